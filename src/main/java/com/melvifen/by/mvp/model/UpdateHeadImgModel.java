/*
 * Updates the head image by passing the parameter map to the BanyouModule singleton and returning
 * its BaseData Flowable; this class sends only the map and uploads no file itself.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;

import io.reactivex.Flowable;

import java.util.Map;

public class UpdateHeadImgModel implements UpdateHeadImgContract.UpdateHeadImgModel {
    @Override
    public Flowable<BaseData> updateHeadImg(Map<String, Object> map) {
        return BanyouModule.getInstance().updateHeadImg(map);
    }
}
