/*
 * Casts the response to ChatRoomListInfo and forwards it to presenter.listView. listView is set
 * only by the two-view ChatRoomPresenter constructor, and the error override is empty.
 */
package unnamed;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomListInfo;

/**
 * 把某一类型的聊天室列表交给 presenter 的 listView。
 */
public class ChatRoomListObserver extends MySubscriber {
    private final ChatRoomPresenter presenter;

    public ChatRoomListObserver(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void next(BaseData baseData) {
        presenter.listView.onRoomListLoaded((ChatRoomListInfo) baseData);
    }

    @Override
    public void error(BaseData baseData) {
    }
}
