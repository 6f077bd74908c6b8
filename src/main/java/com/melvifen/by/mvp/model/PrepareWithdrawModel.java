/*
 * Fetches withdrawal preparation info by handing the map to the BanyouModule singleton; the
 * returned Flowable is not subscribed here, so scheduling and error handling are left to the
 * caller.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.PrepareWithdrawInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.PrepareWithdrawContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PrepareWithdrawModel implements PrepareWithdrawContract.PrepareWithdrawModel {
    @Override
    public Flowable<PrepareWithdrawInfo> prepareWithdraw(Map<String, Object> map) {
        return BanyouModule.getInstance().prepareWithdraw(map);
    }
}
