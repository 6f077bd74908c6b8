/*
 * Declares the interfaces that send a room text message and report BaseData back to the view.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

/**
 * 房间文字信息发送
 */
public class SendRoomMsgContract {
    public interface SendRoomMsgPresenter{
        /**
         * Accepts any Object rather than a map, so the compiler does not check the message's type.
         */
        void sendLiveMsg(Object object);
    }

    public interface SendRoomMsgModel{
        Flowable<BaseData> sendLiveMsg(Object object);
    }

    public interface SendRoomMsgView{
        void sendLiveMsgSuccess(BaseData baseData);
    }
}
