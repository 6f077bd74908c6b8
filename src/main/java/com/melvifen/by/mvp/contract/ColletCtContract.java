/*
 * Declares a collect request: the model emits BaseObject of String, and the view's collectResult
 * receives it as a raw BaseObject.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class ColletCtContract {
    public interface CollectCtModel {
        Flowable<BaseObject<String>> CollectCt(Map<String, Object> map);
    }

    public interface CollectCtView {
        void collectResult(BaseObject fastJson);
    }

    public interface CollectCtPresenter {
        void collectCt(Map<String, Object> map);
    }
}
