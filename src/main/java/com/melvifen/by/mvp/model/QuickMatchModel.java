/*
 * Delegates a quick-match request to the BanyouModule singleton and returns a Flowable whose
 * BaseObject wraps a QuickMatchBean; subscribing and choosing threads are left to the presenter.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.QuickMatchBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.QuickMatchContract;

import io.reactivex.Flowable;

import java.util.Map;

public class QuickMatchModel implements QuickMatchContract.QuickMatchModel {
    @Override
    public Flowable<BaseObject<QuickMatchBean>> quickMatch(Map<String, Object> map) {
        return BanyouModule.getInstance().quickMatch(map);
    }
}
