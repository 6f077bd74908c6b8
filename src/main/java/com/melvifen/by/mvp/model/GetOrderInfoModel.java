/*
 * Stateless model that loads order info, which is returned wrapped in BaseObject straight from
 * BanyouModule.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OrderInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetOrderInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetOrderInfoModel implements GetOrderInfoContract.GetInfoModel {

    @Override
    public Flowable<BaseObject<OrderInfo>> getOrderInfo(Map<String, Object> map) {
        // The map is forwarded unchanged, and the BaseObject is not unwrapped here.
        return BanyouModule.getInstance().getOrderInfo(map);
    }
}
