/*
 * Applies for game anchor status through the contract's model: applyGameAnchor passes its
 * parameter map straight to BanyouModule's applyGameAnchor and returns the Flowable of BaseData it
 * gets.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ApplyGameAnchorContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ApplyGameAnchorModel implements ApplyGameAnchorContract.ApplyGameAnchorModel {
    @Override
    public Flowable<BaseData> applyGameAnchor(Map<String, Object> params) {
        return BanyouModule.getInstance().applyGameAnchor(params);
    }
}
