/*
 * Stateless model that hands dynamic-zan list requests to BanyouModule and returns its Flowable
 * untouched.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicZansModel implements GetDynamicZanContract.GetDynamiZanModel {

    @Override
    public Flowable<DynamicsZanListInfo> getDynamicZanList(Map<String, Object> map) {
        // The map is passed on unchanged, and no threading or error handling is added here.
        return BanyouModule.getInstance().getDynamicZanList(map);
    }
}
