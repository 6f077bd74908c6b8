/*
 * Stateless model whose getHomeLive forwards the parameter map to BanyouModule's getHomeGameLive
 * call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.HomeLiveListBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetHomeGameLiveListContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetHomeLiveModel implements GetHomeGameLiveListContract.Model {

    @Override
    public Flowable<HomeLiveListBean> getHomeLive(Map<String, Object> map) {
        // The returned Flowable is passed back to the caller unchanged.
        return BanyouModule.getInstance().getHomeGameLive(map);
    }
}
