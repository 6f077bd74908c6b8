package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.RoomLockInfo;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Declares adding and cancelling attention, and checking access to a room.
 */
public class ChangeAttentionContract {
    public interface ChangeAttentionModel {
        Flowable<BaseData> addAttention(Map<String, Object> map);

        Flowable<BaseData> cancelAttention(Map<String, Object> map);

        /**
         * Unlike the other calls here, this one takes a path string as well as the request map,
         * and its result comes wrapped in BaseObject.
         */
        Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(String path, Map<String, Object> map);

    }

    public interface ChangeAttentionPresenter {
        void addAttention(Map<String, Object> map);

        void cancelAttention(Map<String, Object> map);
    }

    public interface ChangeAttentionView {
        void addSuccess(BaseData baseData);

        void cancelSuccess(BaseData baseData);

        /**
         * A default no-op, so views that never check room access need not implement it.
         */
        default void checkRoomAccess(RoomLockInfo roomLockInfo) {

        }
    }
}
