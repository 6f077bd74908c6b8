/*
 * Submits a report by forwarding the map to the BanyouModule singleton and yields a Flowable of
 * BaseObject<String>; it implements the contract's interface that is named plain Model.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.SubmitReportContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SubmitReportModel implements SubmitReportContract.Model {
    @Override
    public Flowable<BaseObject<String>> submitReport(Map<String, Object> map) {
        return BanyouModule.getInstance().submitReport(map);
    }
}
