/*
 * Implements getWithdraw by calling BanyouModule.queryWithdraw with the map, so the method names
 * differ; the Flowable carries a BaseObject wrapping WithdrawInfo for the presenter.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.WithdrawInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.WithdrawDetailsContract;

import io.reactivex.Flowable;

import java.util.Map;

public class WithdrawDetailsModel implements WithdrawDetailsContract.DetailsModel {
    @Override
    public Flowable<BaseObject<WithdrawInfo>> getWithdraw(Map<String, Object> map) {
        return BanyouModule.getInstance().queryWithdraw(map);
    }
}
