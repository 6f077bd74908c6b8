/*
 * Kept separate from ChatRoomListView so one screen can receive both lists through separate
 * callbacks.
 */
package unnamed;

import com.p.component_data.bean.ChatRoomListInfo;

/**
 * 我收藏的聊天室列表的回调，和普通列表同一种数据。
 */
public interface CollectRoomView {
    void onRoomListLoaded(ChatRoomListInfo info);
}
