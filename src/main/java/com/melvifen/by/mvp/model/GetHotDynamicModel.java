/*
 * Implements the hot-dynamic side of the dynamic contract by forwarding the map to
 * BanyouModule.getHotDynamic.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.HotDynamicListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetHotDynamicModel implements GetDynamicContract.GetHotDynamicModel {
    @Override
    public Flowable<HotDynamicListInfo> getHotDynamic(Map<String, Object> map) {
        // The result type is HotDynamicListInfo, not the DynamicListInfo used by the follow and
        // nearby feeds.
        return BanyouModule.getInstance().getHotDynamic(map);
    }
}
