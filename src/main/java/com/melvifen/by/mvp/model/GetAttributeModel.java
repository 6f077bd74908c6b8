/*
 * Loads attributes for GetAttributeContract: getAttributeList passes its parameter map to
 * BanyouModule's getAttributelist, note the lowercase l, and returns AttributeListInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.AttributeListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetAttributeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAttributeModel implements GetAttributeContract.GetAttributetModel{
    @Override
    public Flowable<AttributeListInfo> getAttributeList(Map<String, Object> params) {
        return BanyouModule.getInstance().getAttributelist(params);
    }
}
