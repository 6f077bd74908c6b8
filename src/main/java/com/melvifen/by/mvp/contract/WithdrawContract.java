/*
 * Declares a withdrawal request. The presenter's parameter map goes to the model, and the BaseData
 * emitted by the model's Flowable reaches the view unchanged.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class WithdrawContract {

    public interface WithdrawView{

        void withdrawSuccess(BaseData baseData);
    }

    public interface WithdrawPresenter{

        void withdraw(Map<String, Object> params);
    }

    public interface WithdrawModel{

        Flowable<BaseData> withdraw(Map<String, Object> params);
    }
}
