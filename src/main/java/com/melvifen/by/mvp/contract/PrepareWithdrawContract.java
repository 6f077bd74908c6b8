/*
 * Declares the interfaces that prepare a withdrawal using a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.PrepareWithdrawInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class PrepareWithdrawContract {


    public interface PrepareWithdrawView{

        /**
         * Takes the same PrepareWithdrawInfo type that the model's Flowable emits, with no
         * BaseObject wrapper in between.
         */
        void repareResult(PrepareWithdrawInfo prepareWithdrawInfo);
    }

    public interface PrepareWithdrawPresenter{

        void prepareWithdraw(Map<String, Object> params);
    }

    public interface PrepareWithdrawModel{

        Flowable<PrepareWithdrawInfo> prepareWithdraw(Map<String, Object> params);
    }
}
