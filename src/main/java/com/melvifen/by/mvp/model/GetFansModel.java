/*
 * Stateless model that fetches the fans list by delegating to BanyouModule.getFansList.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.FansListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetFansContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetFansModel implements GetFansContract.GetFansModel {
    @Override
    public Flowable<FansListInfo> getFansList(Map<String, Object> map) {
        // The request map and the returned Flowable pass through unchanged, with nothing added
        // here.
        return BanyouModule.getInstance().getFansList(map);
    }
}
