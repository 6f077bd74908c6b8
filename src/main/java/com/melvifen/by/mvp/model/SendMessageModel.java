/*
 * Offers two send paths over the BanyouModule singleton. sendMessage takes a parameter map, while
 * sendLiveMessage takes a prebuilt okhttp RequestBody, so the caller must encode that body itself;
 * both return BaseData Flowables.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.MessageConctract;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

public class SendMessageModel implements MessageConctract.MessageModel {
    @Override
    public Flowable<BaseData> sendMessage(Map<String, Object> map) {
        return BanyouModule.getInstance().sendMessage(map);
    }

    @Override
    public Flowable<BaseData> sendLiveMessage(RequestBody body) {
        return BanyouModule.getInstance().sendLiveMessage(body);
    }
}
