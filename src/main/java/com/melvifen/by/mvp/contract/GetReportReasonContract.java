/*
 * Declares a view, model and presenter for report reasons. The model emits a BaseObject holding a
 * List of ReportReason, and the view takes the bare list, so it must be unwrapped before the
 * callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ReportReason;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GetReportReasonContract {
    public interface View {
        void reReportReasonList(List<ReportReason> reasons);
    }

    public interface Model {
        Flowable<BaseObject<List<ReportReason>>> getReportReasonList(Map<String, Object> map);
    }

    public interface Presenter {
        void getReportReasonList(Map<String, Object> map);
    }

}
