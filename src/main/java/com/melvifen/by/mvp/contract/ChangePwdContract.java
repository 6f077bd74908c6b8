/*
 * Declares password change: submit takes a request map, and the view's reSubmitResult receives the
 * BaseObject of String emitted by the model.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class ChangePwdContract {
    public interface Model {
        Flowable<BaseObject<String>> submit(Map<String, Object> map);
    }

    public interface View {
        void reSubmitResult(BaseObject<String> stringBaseObject);
    }

    public interface Presenter {
        void submit(Map<String, Object> map);
    }
}
