/*
 * Serves ChangeMicroContract's model: changeMicro hands its parameter map to BanyouModule's
 * changeMicro unchanged and returns the Flowable of BaseData that call produces.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ChangeMicroContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ChangeMicroModel implements ChangeMicroContract.Model {
    @Override
    public Flowable<BaseData> changeMicro(Map<String, Object> params) {
        return BanyouModule.getInstance().changeMicro(params);
    }
}
