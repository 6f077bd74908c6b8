/*
 * Declares two flows for a live room, one that loads LiveRoomInfo and one that exits the room.
 * Each flow has a model method, a presenter method and a view callback, and both take parameter
 * maps. The exit flow emits BaseData, and exitSuccess receives that same type.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LiveRoomInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetLiveRoomInfoContract {

    public interface GetLiveRoomView {

        void reLiveRoomInfo(LiveRoomInfo liveRoomInfo);

        void exitSuccess(BaseData data);

    }

    public interface GetLiveRoomModel {

        Flowable<LiveRoomInfo> getLiveRoomInfo(Map<String, Object> map);

        Flowable<BaseData> exitLiveRoom(Map<String, Object> map);

    }

    public interface GetLiveRoomPresenter {

        void getLiveRoomInfo(Map<String, Object> map);

        void exitLiveRoom(Map<String, Object> map);

    }

}
