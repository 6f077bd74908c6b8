/*
 * Stateless model with two pass-through calls to BanyouModule, one loading live room info and one
 * exiting the room.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LiveRoomInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetLiveRoomInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetLiveRoomInfoModel implements GetLiveRoomInfoContract.GetLiveRoomModel {

    @Override
    public Flowable<LiveRoomInfo> getLiveRoomInfo(Map<String, Object> map) {
        return BanyouModule.getInstance().getLiveRoomInfo(map);
    }

    @Override
    public Flowable<BaseData> exitLiveRoom(Map<String, Object> map) {
        // Exiting yields a plain BaseData rather than room data, and the map is sent unchanged.
        return BanyouModule.getInstance().exitLiveRoom(map);
    }
}
