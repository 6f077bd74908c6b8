/*
 * Declares four operations: start, end, affirm service and cancel. For each one, the presenter
 * passes a parameter map to the model, the model returns a Flowable of BaseData, and the result
 * goes to that operation's own view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class PlayWithContract {

    /**
     * Keeps one callback per operation, because all four return the same BaseData type and the
     * callback is the only way the view can tell which request finished.
     */
    public interface PlayWithView{

        void startSuccess(BaseData baseData);

        void endSuccess(BaseData baseData);

        void affirmServiceSuccess(BaseData baseData);

        void cancelSuccess(BaseData baseData);
    }

    public interface PlayWithPresenter{

        void startPlayWith(Map<String, Object> params);

        void endPlayWith(Map<String, Object> params);

        void affirmService(Map<String, Object> params);

        void cancelPlayWith(Map<String, Object> params);
    }

    public interface PlayWithModel{

        Flowable<BaseData> startPlayWith(Map<String, Object> params);

        Flowable<BaseData> endPlayWith(Map<String, Object> params);

        Flowable<BaseData> affirmService(Map<String, Object> params);

        Flowable<BaseData> cancelPlayWith(Map<String, Object> params);
    }
}
