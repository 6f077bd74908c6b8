/*
 * Casts the response to ChatRoomListInfo and forwards it to presenter.collectRoomView. That field
 * is set only by the two-view ChatRoomPresenter constructor and is null on a type-screen
 * presenter.
 */
package unnamed;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomListInfo;

/**
 * 把收藏的聊天室列表交给 presenter 的 collectRoomView。
 */
public class CollectRoomListObserver extends MySubscriber {
    private final ChatRoomPresenter presenter;

    public CollectRoomListObserver(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void next(BaseData baseData) {
        presenter.collectRoomView.onRoomListLoaded((ChatRoomListInfo) baseData);
    }

    @Override
    public void error(BaseData baseData) {
    }
}
