/*
 * Implements the shared dynamic-feed model by routing getDynamic to BanyouModule's follow feed.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.DynamicListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetFollowDymicModel implements GetDynamicContract.GetDynamicModel {
    @Override
    public Flowable<DynamicListInfo> getDynamic(Map<String, Object> map) {
        // GetNearbyDynamicModel implements the same getDynamic but calls getNearbyDynamic, so the
        // feed loaded depends on which model is supplied.
        return BanyouModule.getInstance().getFollowDynamic(map);
    }
}
