/*
 * Stateless model that loads the recently-visitor list through
 * BanyouModule.getRecentlyVisitorList.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.RecentlyVisitorListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetRecentlyVisitorContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetRecentlyVisitorModel implements GetRecentlyVisitorContract.GetRecentlyVisitorModel {

    @Override
    public Flowable<RecentlyVisitorListInfo> getRecentlyVisitorList(Map<String, Object> map) {
        // The request map and the resulting Flowable pass through unchanged, and no paging or
        // filtering is applied in this class.
        return BanyouModule.getInstance().getRecentlyVisitorList(map);
    }
}
