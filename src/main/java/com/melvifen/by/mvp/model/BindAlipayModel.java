/*
 * Binds a payout account for BindAlipayContract: bindAlipay relays its parameter map unaltered to
 * BanyouModule's bindAlipay and returns the Flowable of BaseData from that call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.BindAlipayContract;

import io.reactivex.Flowable;

import java.util.Map;

public class BindAlipayModel implements BindAlipayContract.BindAlipayModel{
    @Override
    public Flowable<BaseData> bindAlipay(Map<String, Object> params) {
        return BanyouModule.getInstance().bindAlipay(params);
    }
}
