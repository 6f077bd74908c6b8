/*
 * Stateless model that fetches the online users of a live session as a BaseObject-wrapped list
 * from BanyouModule.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.LiveOnlineUserContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GetLiveOnlineUserModel implements LiveOnlineUserContract.getLiveOnlineUserModel {
    @Override
    public Flowable<BaseObject<List<LiveOnlineUserInfo>>> getLiveOnlineUser(Map<String, Object> map) {
        // The map and the Flowable pass through unchanged, and the list inside BaseObject is
        // neither unwrapped nor checked for emptiness here.
        return BanyouModule.getInstance().getLiveOnlineUser(map);
    }
}
