/*
 * Stateless model whose setAdmin forwards the map to BanyouModule's setCtAdmin call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ManageCtRoomContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ManageCtRoomModel implements ManageCtRoomContract.ManageCtModel {

    @Override
    public Flowable<BaseData> setAdmin(Map<String, Object> map) {
        // The BaseData Flowable is returned unchanged.
        return BanyouModule.getInstance().setCtAdmin(map);
    }
}
