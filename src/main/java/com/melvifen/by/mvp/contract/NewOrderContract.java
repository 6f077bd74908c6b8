/*
 * Declares the interfaces for fetching payment data for an order through either the Wx path or the
 * Ali path. The caller chooses the path by which presenter method it calls.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class NewOrderContract {

    public interface GetPayView{

        /**
         * Each view callback pairs with the model method of the same payment path and takes that
         * Flowable's item type directly, with no wrapper.
         */
        void reWxPayInfo(WxPayInfo wxPayInfo);

        void reAliPayInfo(AliPayInfo aliPayInfo);
    }

    public interface GetPayPresenter{

        void getWxPay(Map<String, Object> params);

        void getAliPay(Map<String, Object> params);
    }

    public interface GetPayModel{

        Flowable<WxPayInfo> getWxPay(Map<String, Object> params);

        Flowable<AliPayInfo> getAliPay(Map<String, Object> params);
    }
}
