/*
 * Declares fetching a chat room's online users.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatOnlineUserInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ChatOnlineUserContract {
    public interface getCtOnlineUserModel {
        /**
         * The model method is spelled getChatOnlnieUser, unlike the presenter's getChatOnlineUser,
         * so implementers must match each name exactly.
         */
        Flowable<BaseObject<List<ChatOnlineUserInfo>>> getChatOnlnieUser(Map<String,Object> obj);
    }

    public interface GetCtOnlineUserPresenter {
        void getChatOnlineUser(Map<String,Object> obj);
    }

    public interface reCtOnlineUserView {
        /**
         * Receives the list without its BaseObject wrapper.
         */
        void reChatOnlineUser(List<ChatOnlineUserInfo> list);
    }
}
