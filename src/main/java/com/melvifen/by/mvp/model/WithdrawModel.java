/*
 * Submits a withdrawal by handing the map to the BanyouModule singleton and returning its BaseData
 * Flowable; it keeps no state between calls.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.WithdrawContract;

import io.reactivex.Flowable;

import java.util.Map;

public class WithdrawModel implements WithdrawContract.WithdrawModel {
    @Override
    public Flowable<BaseData> withdraw(Map<String, Object> map) {
        return BanyouModule.getInstance().withdraw(map);
    }
}
