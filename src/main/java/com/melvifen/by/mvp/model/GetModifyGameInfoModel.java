/*
 * Stateless model that fetches modify-game info by passing the map to
 * BanyouModule.getModifyGameInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.ModifyGameInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetModifyGameInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetModifyGameInfoModel implements GetModifyGameInfoContract.GameModifyGameInfoModel {
    @Override
    public Flowable<ModifyGameInfo> getModifyGameInfo(Map<String, Object> map) {
        // The Flowable comes back unaltered, with no mapping or error handling added.
        return BanyouModule.getInstance().getModifyGameInfo(map);
    }
}
