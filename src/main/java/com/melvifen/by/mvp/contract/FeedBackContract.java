/*
 * Declares sending feedback: a model returning a Flowable of BaseData, a presenter taking the same
 * map, and a view callback receiving the BaseData.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class FeedBackContract {
    public interface FeedBackModel {
        Flowable<BaseData> feedback(Map<String, Object> obj);
    }

    public interface FeedbackPresenter {
        void feedback(Map<String, Object> obj);
    }

    public interface FeedbackView {
        void feedback(BaseData fastjson);
    }
}
