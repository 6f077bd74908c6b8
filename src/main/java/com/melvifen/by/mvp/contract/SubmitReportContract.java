/*
 * Declares generic View, Presenter and Model interfaces for submitting a report as a map. The view
 * receives the model's BaseObject<String> exactly as it is emitted.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class SubmitReportContract {


    public interface View{

        void successSubmitReport(BaseObject<String> object);
    }

    public interface Presenter{

        void submitReport(Map<String, Object> map);
    }

    public interface Model{

        Flowable<BaseObject<String>> submitReport(Map<String, Object> map);
    }
}
