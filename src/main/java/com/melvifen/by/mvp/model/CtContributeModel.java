/*
 * Fetches contribution entries: getCtContribute passes its parameter map to BanyouModule's
 * getCtContribute and returns a Flowable of BaseObject wrapping a List of CtContributeInfo, ready
 * for list display.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CtContributeInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.CtContributeContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CtContributeModel implements CtContributeContract.CtContributeModel{

    @Override
    public Flowable<BaseObject<List<CtContributeInfo>>> getCtContribute(Map<String ,Object> params) {
        return BanyouModule.getInstance().getCtContribute(params);
    }
}
