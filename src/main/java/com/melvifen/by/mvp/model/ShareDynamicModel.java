/*
 * Implements shareDynamic by calling BanyouModule.getShareDynamicPage with the map, so the names
 * differ and the result is a BaseObject wrapping a String rather than plain BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.SharePageContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ShareDynamicModel implements SharePageContract.ShareDynamicModel {
    @Override
    public Flowable<BaseObject<String>> shareDynamic(Map<String, Object> map) {
        return BanyouModule.getInstance().getShareDynamicPage(map);
    }
}
