/*
 * Stateless model that fetches payment info through two separate BanyouModule calls, getAliPay and
 * getWxPay.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.NewOrderContract;

import io.reactivex.Flowable;

import java.util.Map;

public class NewOrderModel implements NewOrderContract.GetPayModel {

    @Override
    public Flowable<AliPayInfo> getAliPay(Map<String, Object> map) {
        return BanyouModule.getInstance().getAliPay(map);
    }

    @Override
    public Flowable<WxPayInfo> getWxPay(Map<String, Object> map) {
        // The two calls are independent, and this class does not choose between them.
        return BanyouModule.getInstance().getWxPay(map);
    }
}
