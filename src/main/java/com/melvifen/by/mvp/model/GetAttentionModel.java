/*
 * Loads the attention list: getAttentionList forwards its parameter map unchanged to
 * BanyouModule's getAttentionList and returns a Flowable emitting AttentionListInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.AttentionListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetAttentionContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAttentionModel implements GetAttentionContract.GetAttentionModel{
    @Override
    public Flowable<AttentionListInfo> getAttentionList(Map<String, Object> params) {
        return BanyouModule.getInstance().getAttentionList(params);
    }
}
