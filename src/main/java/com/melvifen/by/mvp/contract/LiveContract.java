/*
 * Declares the interfaces for starting and ending a live session, each of which takes a parameter
 * map. The model's Flowables emit StartLiveInfo or EndLiveInfo without a wrapper, which are the
 * same types the view callbacks take.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.StartLiveInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class LiveContract {

    public interface LiveView{

        void startLive(StartLiveInfo startLiveInfo);

        void endLive(EndLiveInfo endLiveInfo);
    }

    public interface LivePresenter{

        void startLive(Map<String, Object> params);

        void endLive(Map<String, Object> params);
    }

    public interface LiveModel{

        Flowable<StartLiveInfo> startLive(Map<String, Object> params);

        Flowable<EndLiveInfo> endLive(Map<String, Object> params);
    }
}
