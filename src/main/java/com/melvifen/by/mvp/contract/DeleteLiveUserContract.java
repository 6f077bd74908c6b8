/*
 * Declares removing a live room user: a model returning a Flowable of BaseData, a presenter taking
 * the same map, and a deleteSuccess callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class DeleteLiveUserContract {
    public interface DeleteLiveUserModel {
        Flowable<BaseData> deleteRoomUser(Map<String, Object> map);
    }

    public interface DeleteLiveUserPresenter {
        void deleteRoomUser(Map<String, Object> map);
    }

    public interface DeleteLiveUserView {
        void deleteSuccess(BaseData baseData);
    }
}
