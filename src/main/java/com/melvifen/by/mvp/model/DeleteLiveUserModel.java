/*
 * Removes a user through DeleteLiveUserContract: deleteRoomUser forwards its parameter map
 * unchanged to BanyouModule's deleteRoomUser and returns that Flowable of BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.DeleteLiveUserContract;

import io.reactivex.Flowable;

import java.util.Map;

public class DeleteLiveUserModel implements DeleteLiveUserContract.DeleteLiveUserModel{
    @Override
    public Flowable<BaseData> deleteRoomUser(Map<String, Object> params) {
        return BanyouModule.getInstance().deleteRoomUser(params);
    }
}
