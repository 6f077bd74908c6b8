/*
 * Declares only a model call that enters a chat room and emits ChatRoomInfo.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.ChatRoomInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class EnterChatRoomContraact {
    public interface EnterChatRoomModel {
        Flowable<ChatRoomInfo> enterChatRoom(Map<String, Object> map);
    }
}
