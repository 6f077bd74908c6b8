/*
 * Stateless model with two BanyouModule calls that start and end a live session, returning
 * StartLiveInfo and EndLiveInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.StartLiveInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.LiveContract;

import io.reactivex.Flowable;

import java.util.Map;

public class LiveModel implements LiveContract.LiveModel {

    @Override
    public Flowable<StartLiveInfo> startLive(Map<String, Object> map) {
        return BanyouModule.getInstance().startLive(map);
    }

    @Override
    public Flowable<EndLiveInfo> endLive(Map<String, Object> map) {
        // Neither call tracks whether a session is running, and both simply forward their maps.
        return BanyouModule.getInstance().endLive(map);
    }
}
