/*
 * Implemented by the screen that lists rooms; ChatRoomListObserver calls it.
 */
package unnamed;

import com.p.component_data.bean.ChatRoomListInfo;

/**
 * 按房间类型请求的聊天室列表的回调。
 */
public interface ChatRoomListView {
    void onRoomListLoaded(ChatRoomListInfo info);
}
