/*
 * Declares a view, model and presenter for a single OrderInfo. The model emits it wrapped in
 * BaseObject and the view takes it bare, so the unwrapping sits between them.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OrderInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetOrderInfoContract {
    public interface GetInfoView{
        void reOrderInfo(OrderInfo orderInfo);
    }

    public interface GetInfoModel{
        Flowable<BaseObject<OrderInfo>> getOrderInfo(Map<String,Object> map);

    }

    public interface GetInfoPresenter{
        void getOrderInfo(Map<String,Object> map);
    }
}
