/*
 * Declares binding an Alipay account: a model returning a Flowable of BaseData for a request map,
 * a presenter taking that map, and a bindSuccess view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class BindAlipayContract {
    public interface BindAlipayModel {
        Flowable<BaseData> bindAlipay(Map<String, Object> map);
    }

    public interface BindAlipayView {
        void bindSuccess(BaseData baseData);
    }

    public interface BindAlipayPresenter {
        void bindAlipay(Map<String, Object> map);
    }
}
