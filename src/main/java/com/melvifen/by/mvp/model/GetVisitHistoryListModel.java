/*
 * Stateless model that loads the visit history list through BanyouModule.getVisitHistoryList.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.VisitorListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetVisitHistoryListContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetVisitHistoryListModel implements GetVisitHistoryListContract.GetVisitorListModel {

    @Override
    public Flowable<VisitorListInfo> getVisitHistoryList(Map<String, Object> map) {
        // The request map and the resulting Flowable are passed through unchanged.
        return BanyouModule.getInstance().getVisitHistoryList(map);
    }
}
