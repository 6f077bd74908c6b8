/*
 * Declares entering and exiting a chat room and loading an expression list. Enter yields
 * ChatRoomInfo directly, without a BaseObject wrapper, and exit yields BaseData.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.SmallEmojiBean;

import io.reactivex.Flowable;

import java.util.Map;

public class ChatRoomContract {
    public interface ChatRoomModel {
        Flowable<ChatRoomInfo> enterChatRoom(Map<String, Object> map);

        Flowable<BaseData> exitChatRoom(Map<String, Object> map);

        /**
         * Only the model declares this call; the view and presenter have no counterpart for it.
         */
        Flowable<SmallEmojiBean> dynamicExpressionList(Map<String, Object> map);
    }

    public interface ChatRoomView {
        void enterSuccess(ChatRoomInfo chatRoomInfo);

        void exitSuccess(BaseData baseData);
    }

    public interface ChatRoomPresenter {
        void enterChatRoom(Map<String, Object> map);

        void exitChatRoom(Map<String, Object> map);
    }
}
