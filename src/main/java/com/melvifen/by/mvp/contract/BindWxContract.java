/*
 * Declares Wx binding: the model emits BaseObject of String, and the view's bindSuccess receives
 * that same wrapped object.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class BindWxContract {
    public interface BindWxModel {
        Flowable<BaseObject<String>> bindWx(Map<String, Object> map);
    }

    public interface BindWxView {
        void bindSuccess(BaseObject<String> baseObject);
    }

    public interface BindWxPresenter {
        void bindWx(Map<String, Object> map);
    }
}
