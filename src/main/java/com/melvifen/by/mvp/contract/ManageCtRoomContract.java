/*
 * Declares a single admin-setting call. Its parameter map goes from the presenter to the model,
 * and its BaseData result, emitted by a Flowable, reaches the view unchanged.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class ManageCtRoomContract {


    public interface ManageCtView{

        void setSuccess(BaseData baseData);
    }

    public interface ManageCtPresenter{

        void setAdmin(Map<String, Object> params);
    }

    public interface ManageCtModel{

        Flowable<BaseData> setAdmin(Map<String, Object> params);
    }
}
