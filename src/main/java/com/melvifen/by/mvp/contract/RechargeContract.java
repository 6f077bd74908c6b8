/*
 * Declares the interfaces for recharging through the Wx or the Ali payment path. Each path has its
 * own presenter method, model method and view callback. The model Flowables emit WxPayInfo or
 * AliPayInfo unwrapped, which are exactly the types the view callbacks take.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class RechargeContract {

    public interface RechargeView{

        void reWxPayInfo(WxPayInfo wxPayInfo);

        void reAliPayInfo(AliPayInfo aliPayInfo);

    }

    public interface RechargePresenter{

        void rechargeByWx(Map<String, Object> params);

        void rechargeByAli(Map<String, Object> params);

    }

    public interface RechargeModel{

        Flowable<WxPayInfo> rechargeByWx(Map<String, Object> params);

        Flowable<AliPayInfo> rechargeByAli(Map<String, Object> params);
    }
}
