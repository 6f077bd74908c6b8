/*
 * Sends a room message by passing an untyped Object straight to BanyouModule.sendRoomMsg, so the
 * shape the message must take is set there, not here.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.SendRoomMsgContract;

import io.reactivex.Flowable;

public class SendRoomMsgModel implements SendRoomMsgContract.SendRoomMsgModel {
    @Override
    public Flowable<BaseData> sendLiveMsg(Object message) {
        return BanyouModule.getInstance().sendRoomMsg(message);
    }
}
