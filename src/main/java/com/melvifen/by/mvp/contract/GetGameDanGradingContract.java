/*
 * Declares a view, model and presenter for GameDanGradingInfo, each keyed on a parameter map. The
 * view receives the exact type that the model's Flowable emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.GameDanGradingInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGameDanGradingContract {

    public interface GetDanGradingView{
        void reDanGrading(GameDanGradingInfo gameDanGradingInfo);
    }

    public interface GetDanGradingModel{
        Flowable<GameDanGradingInfo> getDanGrading(Map<String,Object> map);

    }

    public interface GetDanGradingPresenter{
        void getDanGrading(Map<String,Object> map);
    }
}
