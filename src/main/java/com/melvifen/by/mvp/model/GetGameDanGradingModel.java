/*
 * Stateless model whose getDanGrading forwards the parameter map to BanyouModule's
 * getGameDanGrading call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.GameDanGradingInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetGameDanGradingContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGameDanGradingModel implements GetGameDanGradingContract.GetDanGradingModel {

    @Override
    public Flowable<GameDanGradingInfo> getDanGrading(Map<String, Object> map) {
        // The parameter map and the resulting Flowable pass through unchanged.
        return BanyouModule.getInstance().getGameDanGrading(map);
    }
}
