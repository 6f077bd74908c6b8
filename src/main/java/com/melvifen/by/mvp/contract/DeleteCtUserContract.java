/*
 * Declares removing a room user: a model returning a Flowable of BaseData, a presenter taking the
 * same map, and a deleteSuccess callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class DeleteCtUserContract {
    public interface DeleteCtUserModel {
        Flowable<BaseData> deleteRoomUser(Map<String, Object> map);
    }

    public interface DeleteCtUserPresenter {
        void deleteRoomUser(Map<String, Object> map);
    }

    public interface DeleteCtUserView {
        void deleteSuccess(BaseData baseData);
    }
}
