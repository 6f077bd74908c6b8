/*
 * Declares sending a chat gift. The model emits a raw BaseObject, and the view's sendGiftResult
 * receives it unchanged.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class ChatGiftContract {
    public interface SendChatGiftModel {
        Flowable<BaseObject> sendChatGift(Map<String, Object> map);
    }

    public interface SendChatView {
        void sendGiftResult(BaseObject result);
    }

    public interface SendChatPresenter {
        void sendChatGift(Map<String, Object> map);
    }
}
