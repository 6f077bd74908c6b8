/*
 * Groups the chat-room calls: entering yields ChatRoomInfo, exiting yields BaseData and
 * dynamicExpressionList yields SmallEmojiBean, each forwarding its parameter map to BanyouModule's
 * same-named method.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.SmallEmojiBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ChatRoomContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ChatRoomModel implements ChatRoomContract.ChatRoomModel{
    /**
     * No state links enter and exit here; pairing the two calls is left to the caller.
     */
    @Override
    public Flowable<ChatRoomInfo> enterChatRoom(Map<String, Object> params) {
        return BanyouModule.getInstance().enterChatRoom(params);
    }

    @Override
    public Flowable<BaseData> exitChatRoom(Map<String, Object> params) {
        return BanyouModule.getInstance().exitChatRoom(params);
    }

    @Override
    public Flowable<SmallEmojiBean> dynamicExpressionList(Map<String, Object> params) {
        return BanyouModule.getInstance().dynamicExpressionList(params);
    }
}
