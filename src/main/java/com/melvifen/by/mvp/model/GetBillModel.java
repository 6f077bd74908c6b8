/*
 * Implements GetBillContract's model by passing the parameter map to BanyouModule's getBill and
 * returning its Flowable of BillInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BillInfo;
import com.p.component_retrofit.BanyouModule;

import io.reactivex.Flowable;

import java.util.Map;

public class GetBillModel implements GetBillContract.GetBillModel{

    @Override
    public Flowable<BillInfo> getBill(Map<String, Object> params) {
        return BanyouModule.getInstance().getBill(params);
    }
}
