/*
 * Starts a recharge through one of two payment channels, each a one-line hand-off of the same kind
 * of map to the BanyouModule singleton. The Ali path yields AliPayInfo and the Wx path yields
 * WxPayInfo, so callers pick the method by channel.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.RechargeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RechargeModel implements RechargeContract.RechargeModel {
    @Override
    public Flowable<AliPayInfo> rechargeByAli(Map<String, Object> map) {
        return BanyouModule.getInstance().rechargeByAli(map);
    }

    @Override
    public Flowable<WxPayInfo> rechargeByWx(Map<String, Object> map) {
        return BanyouModule.getInstance().rechargeByWx(map);
    }
}
