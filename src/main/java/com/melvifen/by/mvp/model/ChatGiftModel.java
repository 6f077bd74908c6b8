/*
 * Sends a chat gift: sendChatGift forwards its parameter map to BanyouModule's sendChatGift and
 * returns a Flowable of the raw, untyped BaseObject that call yields.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ChatGiftContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ChatGiftModel implements ChatGiftContract.SendChatGiftModel {
    @Override
    public Flowable<BaseObject> sendChatGift(Map<String, Object> params) {
        return BanyouModule.getInstance().sendChatGift(params);
    }
}
