/*
 * Declares the view, presenter and model interfaces for one identity check. The model returns an
 * RxJava Flowable, which does no work until it is subscribed. The view has separate success and
 * error callbacks, and both take a raw BaseObject.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 身份验证
 */
public class IdentityCheckContract {
    public interface IdentityCheckView {

        void identityCheck(BaseObject baseObject);

        void identityCheckError(BaseObject baseObject);
    }

    public interface IdentityCheckPresenter {

        void requestIdentityCheck(Map<String, Object> params);
    }

    public interface IdentityCheckModel {

        Flowable<BaseObject<String>> identityCheck(Map<String, Object> params);
    }
}
