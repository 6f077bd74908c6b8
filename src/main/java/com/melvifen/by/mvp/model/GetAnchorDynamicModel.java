/*
 * Loads an anchor's dynamics: getAnchorDynamic forwards its parameter map to BanyouModule's
 * getAnchorDynamicList and returns DynamicListInfo, the same type GetDynamicModel emits.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.DynamicListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAnchorDynamicModel implements GetAnchorDynamicContract.GetAnchorDynamicModel{
    @Override
    public Flowable<DynamicListInfo> getAnchorDynamic(Map<String, Object> params) {
        return BanyouModule.getInstance().getAnchorDynamicList(params);
    }
}
