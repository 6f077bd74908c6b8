/*
 * Stateless model that fetches play-with-anchor data by forwarding the parameter map to
 * BanyouModule.getPlayWithAnchor.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetPlayWithAnchorContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetPlayWithAnchorModel implements GetPlayWithAnchorContract.Model {

    @Override
    public Flowable<PlayWithAnchorInfo> getPlayWithAnchor(Map<String, Object> map) {
        // The returned Flowable is not mapped or scheduled here.
        return BanyouModule.getInstance().getPlayWithAnchor(map);
    }
}
