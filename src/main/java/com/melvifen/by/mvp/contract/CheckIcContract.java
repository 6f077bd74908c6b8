/*
 * Declares checkIc plus two top-up lookups, topUpIsHidden and getNauthorizedTopUp.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.TopUpIsHiddenBean;
import com.p.component_data.bean.UnauthorizedTopUpBean;

import io.reactivex.Flowable;

import java.util.Map;

public class CheckIcContract {
    public interface CheckIcModel {
        Flowable<BaseObject<String>> checkIc(Map<String, Object> map);

        /**
         * Of the three model calls, only checkIc has matching presenter and view methods.
         */
        Flowable<TopUpIsHiddenBean> topUpIsHidden(Map<String, Object> map);

        Flowable<UnauthorizedTopUpBean> getNauthorizedTopUp(Map<String, Object> map);
    }

    public interface CheckIcView {
        /**
         * Takes a raw BaseObject even though the model emits BaseObject of String.
         */
        void checkResult(BaseObject result);
    }

    public interface CheckIcPresenter {
        void checkIc(Map<String, Object> map);
    }
}
