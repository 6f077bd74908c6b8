/*
 * The two constructors fill different view fields, so one instance serves either the type screen
 * or the list screen, and the other fields stay null. Only room types are requested here. List and
 * favourite results arrive through ChatRoomListObserver and CollectRoomListObserver, which read
 * listView and collectRoomView from this object.
 */
package unnamed;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.mvp.contract.GetChatRoomTypeContract;
import com.melvifen.by.mvvm.model.HomeModel;

import java.util.Map;

/**
 * 聊天室列表页用的 presenter：房间类型（typeView）、某类型的房间列表（listView）和收藏的房间（collectRoomView）。
 * 请求都走 model（HomeModel），结果在主线程回调。
 */
public class ChatRoomPresenter extends CommentPresenter {
    public HomeModel model;
    public GetChatRoomTypeContract.GetChatRoomTypeView typeView;
    public ChatRoomListView listView;
    public CollectRoomView collectRoomView;

    /**
     * Constructor for the room-type screen; listView and collectRoomView stay null.
     */
    public ChatRoomPresenter(GetChatRoomTypeContract.GetChatRoomTypeView typeView) {
        this.model = new HomeModel();
        this.typeView = typeView;
    }

    /**
     * Constructor for the room-list screen; typeView stays null, so requestRoomTypes is meant for
     * the other constructor's instances.
     */
    public ChatRoomPresenter(ChatRoomListView listView, CollectRoomView collectRoomView) {
        this.model = new HomeModel();
        this.listView = listView;
        this.collectRoomView = collectRoomView;
    }

    /**
     * 房间类型，结果交给 typeView.reChatRoomType
     */
    public void requestRoomTypes(Map<String, Object> params) {
        model.getChatRoomType(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                typeView.reChatRoomType((ChatRoomTypeInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {
            }
        });
    }
}
