/*
 * Passes each play-with action (start, end, cancel, affirm service) straight to the BanyouModule
 * singleton with the caller's map, and returns the Flowable untouched. No state is held between
 * calls, so the order of actions is left to the presenter that subscribes.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.PlayWithContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PlayWithModel implements PlayWithContract.PlayWithModel {
    @Override
    public Flowable<BaseData> startPlayWith(Map<String, Object> map) {
        return BanyouModule.getInstance().startPlayWith(map);
    }

    @Override
    public Flowable<BaseData> endPlayWith(Map<String, Object> map) {
        return BanyouModule.getInstance().endPlayWith(map);
    }

    @Override
    public Flowable<BaseData> cancelPlayWith(Map<String, Object> map) {
        return BanyouModule.getInstance().cancelPlayWith(map);
    }

    @Override
    public Flowable<BaseData> affirmService(Map<String, Object> map) {
        return BanyouModule.getInstance().affirmService(map);
    }
}
