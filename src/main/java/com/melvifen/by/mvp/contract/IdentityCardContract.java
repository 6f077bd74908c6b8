/*
 * Declares a view, model and presenter for identity certification. The presenter method is
 * requestUserCert and the model's is userCert. The model wraps UserCertResult in BaseObject, while
 * certSuccess takes it bare.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserCertResult;

import io.reactivex.Flowable;

import java.util.Map;

public class IdentityCardContract {
    public interface IdentityCardView {
        void certSuccess(UserCertResult msg);
    }

    public interface IdentityCardModel {
        Flowable<BaseObject<UserCertResult>> userCert(Map<String, Object> map);
    }

    public interface IdentityCardPresenter {
        void requestUserCert(Map<String, Object> map);
    }
}
