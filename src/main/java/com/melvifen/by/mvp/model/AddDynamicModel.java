/*
 * Implements the add-dynamic model contract by passing the caller's parameter map, unchanged and
 * unchecked, to BanyouModule's addDynamic and returning that Flowable of BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.AddDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AddDynamicModel implements AddDynamicContract.AddDynamicModel{
    @Override
    public Flowable<BaseData> addDynamic(Map<String, Object> params) {
        return BanyouModule.getInstance().addDynamic(params);
    }
}
