/*
 * Declares a fetch of withdrawal details using a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.WithdrawInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class WithdrawDetailsContract {

    public interface DetailsView{

        /**
         * Takes the bare WithdrawInfo, but the model emits it wrapped in a BaseObject, so it must
         * be unwrapped before delivery.
         */
        void reWithdraw(WithdrawInfo withdrawInfo);
    }

    public interface DetailsPresenter{

        void getWithdraw(Map<String, Object> params);
    }

    public interface DetailsModel{

        Flowable<BaseObject<WithdrawInfo>> getWithdraw(Map<String, Object> params);
    }
}
