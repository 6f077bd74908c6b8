/*
 * Sends user feedback: feedback passes its parameter map straight to BanyouModule's feedback and
 * returns the Flowable of BaseData from that call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.FeedBackContract;

import io.reactivex.Flowable;

import java.util.Map;

public class FeedbackModel implements FeedBackContract.FeedBackModel{
    @Override
    public Flowable<BaseData> feedback(Map<String, Object> params) {
        return BanyouModule.getInstance().feedback(params);
    }
}
