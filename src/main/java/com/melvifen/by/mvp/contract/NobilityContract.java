/*
 * Declares the interfaces for buying nobility through the Ali or the Wx payment path. Each path
 * has one presenter method, one model method and one view callback. The model Flowables emit the
 * pay info types unwrapped, which matches what the view callbacks take.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class NobilityContract {

    public interface BuyNobilityView{

        void reAliPayInfo(AliPayInfo aliPayInfo);

        void reWxPayInfo(WxPayInfo wxPayInfo);
    }

    public interface BuyNobilityPresenter{

        void buyNobilityAli(Map<String, Object> params);

        void buyNobilityWx(Map<String, Object> params);
    }

    public interface BuyNobilityModel{

        Flowable<AliPayInfo> buyNobilityAli(Map<String, Object> params);

        Flowable<WxPayInfo> buyNobilityWx(Map<String, Object> params);
    }
}
