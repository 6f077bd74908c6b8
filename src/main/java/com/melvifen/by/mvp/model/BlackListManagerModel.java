/*
 * Backs BlankListManagerContract's model with three independent calls that add to, remove from and
 * fetch a black list, each relaying its parameter map to the matching BanyouModule method.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.BlackListResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.BlankListManagerContract;

import io.reactivex.Flowable;

import java.util.Map;

public class BlackListManagerModel implements BlankListManagerContract.BlankListManagerModule{
    @Override
    public Flowable<BaseData> addBlackList(Map<String, Object> params) {
        return BanyouModule.getInstance().addBlackList(params);
    }

    @Override
    public Flowable<BaseData> removeBlackList(Map<String, Object> params) {
        return BanyouModule.getInstance().removeBlackList(params);
    }

    /**
     * Only this call returns a payload, a BaseObject holding BlackListResult; add and remove give
     * back plain BaseData.
     */
    @Override
    public Flowable<BaseObject<BlackListResult>> getBlackList(Map<String, Object> params) {
        return BanyouModule.getInstance().getBlackList(params);
    }
}
