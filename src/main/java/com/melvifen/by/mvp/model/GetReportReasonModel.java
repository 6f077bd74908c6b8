/*
 * Stateless model that fetches the list of report reasons, wrapped in BaseObject, from
 * BanyouModule.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ReportReason;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetReportReasonContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GetReportReasonModel implements GetReportReasonContract.Model {

    @Override
    public Flowable<BaseObject<List<ReportReason>>> getReportReasonList(Map<String, Object> map) {
        // The list is returned as BanyouModule gives it, and an empty or missing list is not
        // handled here.
        return BanyouModule.getInstance().getReportReasonList(map);
    }

}
