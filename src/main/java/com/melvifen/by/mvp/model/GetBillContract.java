/*
 * Declares the bill MVP triple: the presenter takes a parameter map, the model turns it into a
 * Flowable of BillInfo, and the view receives that BillInfo through reBill.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BillInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetBillContract {
    public GetBillContract() {
    }

    public interface GetBillPresenter{
        void getBill(Map<String ,Object> params);
    }

    public interface GetBillView{
        void reBill(BillInfo billInfo);
    }

    public interface GetBillModel{
        Flowable<BillInfo> getBill(Map<String , Object> params);
    }
}
