/*
 * Declares a view, model and presenter for an order list, OrderListInfo. Every method is keyed on
 * a map of request parameters, and the view takes the type the model emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.OrderListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetOrderContract {

    public interface GetOrderView {
        void reOrder(OrderListInfo orderListInfo);
    }

    public interface GetOrderModel {
        Flowable<OrderListInfo> getOrder(Map<String, Object> map);

    }

    public interface GetOrderPresenter {
        void getOrder(Map<String, Object> map);
    }
}
