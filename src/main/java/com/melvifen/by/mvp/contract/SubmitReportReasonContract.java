/*
 * Declares interfaces named for adding a dynamic. They take a map from field names to OkHttp
 * RequestBody values, one body per named field, and the model returns a Flowable of BaseData for
 * the view.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

public class SubmitReportReasonContract {

    public interface AddDynamicView{

        void addDynamic(BaseData baseData);
    }

    public interface AddDynamicPresenter{

        void addDynamic(Map<String, RequestBody> stringRequestBodyMap);
    }

    public interface AddDynamicModel{

        Flowable<BaseData> addDynamic(Map<String, RequestBody> stringRequestBodyMap);
    }
}
