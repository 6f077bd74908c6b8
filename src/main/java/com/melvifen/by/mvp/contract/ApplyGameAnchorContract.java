/*
 * Declares applying as a game anchor: a model returning a Flowable of BaseData for a request map,
 * a matching presenter call, and an applySuccess view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class ApplyGameAnchorContract {
    public interface ApplyGameAnchorModel {
        Flowable<BaseData> applyGameAnchor(Map<String, Object> map);
    }

    public interface ApplyGameAnchorView {
        void applySuccess(BaseData baseData);
    }

    public interface ApplyGameAnchorPresenter {
        void applyGameAnchor(Map<String, Object> map);
    }
}
