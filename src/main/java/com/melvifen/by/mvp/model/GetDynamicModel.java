/*
 * Loads the dynamic feed: getDynamic forwards its parameter map to BanyouModule's getDynamic and
 * returns DynamicListInfo, the type the anchor-specific list also uses.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.DynamicListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicModel implements GetDynamicContract.GetDynamicModel{
    @Override
    public Flowable<DynamicListInfo> getDynamic(Map<String, Object> params) {
        return BanyouModule.getInstance().getDynamic(params);
    }
}
