/*
 * Stateless model that fetches stream group info by forwarding the map to
 * BanyouModule.getStreamGroup.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.StreamGroupInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.StreamGroupContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetStreamGroupModel implements StreamGroupContract.StreamGroupModel {

    @Override
    public Flowable<StreamGroupInfo> getStreamGroup(Map<String, Object> map) {
        // The Flowable is returned without added mapping.
        return BanyouModule.getInstance().getStreamGroup(map);
    }
}
