/*
 * Loads anchor orders for GetOrderContract: getOrder forwards its parameter map to BanyouModule's
 * getAnchorOrder and returns a Flowable emitting OrderListInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.OrderListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetOrderContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAnchorOrder implements GetOrderContract.GetOrderModel{
    @Override
    public Flowable<OrderListInfo> getOrder(Map<String, Object> params) {
        return BanyouModule.getInstance().getAnchorOrder(params);
    }
}
