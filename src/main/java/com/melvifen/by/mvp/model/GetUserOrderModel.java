/*
 * Stateless model whose getOrder forwards the map to BanyouModule's getUserOrder call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.OrderListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetOrderContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetUserOrderModel implements GetOrderContract.GetOrderModel {

    @Override
    public Flowable<OrderListInfo> getOrder(Map<String, Object> map) {
        // The OrderListInfo Flowable is returned unchanged.
        return BanyouModule.getInstance().getUserOrder(map);
    }
}
