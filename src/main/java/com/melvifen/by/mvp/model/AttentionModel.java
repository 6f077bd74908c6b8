/*
 * Holds both model calls of AttentionContract, attentionAnchor and unAttentionAnchor, each passing
 * its parameter map to the BanyouModule method of the same name and returning BaseData without
 * keeping any state.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.AttentionContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AttentionModel implements AttentionContract.AttentionModel{
    @Override
    public Flowable<BaseData> attentionAnchor(Map<String, Object> params) {
        return BanyouModule.getInstance().attentionAnchor(params);
    }

    @Override
    public Flowable<BaseData> unAttentionAnchor(Map<String, Object> params) {
        return BanyouModule.getInstance().unAttentionAnchor(params);
    }
}
