/*
 * Declares the interfaces for sending a message built from a parameter map. The model's Flowable
 * yields BaseData, which the view callback takes as it is.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

public class MessageConctract {

    public interface MessageView{

        void sendSuccess(BaseData baseData);
    }

    public interface MessagePresenter{

        void sendMessage(Map<String, Object> params);
    }

    public interface MessageModel{

        Flowable<BaseData> sendMessage(Map<String, Object> params);

        /**
         * Sends an OkHttp RequestBody that is already built, rather than a map, so the caller
         * controls how the body is encoded.
         */
        Flowable<BaseData> sendLiveMessage(RequestBody body);
    }
}
