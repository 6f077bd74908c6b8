/*
 * Implements the shared dynamic-feed model by routing getDynamic to BanyouModule's nearby feed.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.DynamicListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetNearbyDynamicModel implements GetDynamicContract.GetDynamicModel {
    @Override
    public Flowable<DynamicListInfo> getDynamic(Map<String, Object> map) {
        // Swapping this model for GetFollowDymicModel changes the feed without changing the
        // calling code.
        return BanyouModule.getInstance().getNearbyDynamic(map);
    }
}
