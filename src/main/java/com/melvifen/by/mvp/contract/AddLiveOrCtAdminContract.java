/*
 * Declares adding an admin: a model call addLiAdmin returning a Flowable of BaseData, a presenter
 * addLiveAdmin taking the same map, and a view addResult callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class AddLiveOrCtAdminContract {
    public interface AddLiveAdminView {
        void addResult(BaseData baseData);
    }

    public interface AddLiveAdminPresenter {
        void addLiveAdmin(Map<String, Object> map);
    }

    public interface AddLiveOrAdminModel {
        Flowable<BaseData> addLiAdmin(Map<String, Object> map);
    }
}
