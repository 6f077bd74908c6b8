/*
 * Sets and clears a zan on a dynamic through two mirror calls to the BanyouModule singleton,
 * zanDynamic and cancelZanDynamic, each returning BaseData. No zan state is tracked here, so the
 * caller decides which call fits the current state.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ZanDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ZanDynamicModel implements ZanDynamicContract.ZanDynamicModel {
    @Override
    public Flowable<BaseData> zanDynamic(Map<String, Object> map) {
        return BanyouModule.getInstance().zanDynamic(map);
    }

    @Override
    public Flowable<BaseData> cancelZanDynamic(Map<String, Object> map) {
        return BanyouModule.getInstance().cancelZanDynamic(map);
    }
}
