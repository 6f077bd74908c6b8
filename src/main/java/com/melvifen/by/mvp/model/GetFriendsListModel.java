/*
 * Stateless model with two pass-through calls to BanyouModule, one loading the friends list and
 * one checking access to a room.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.FriendsListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetFriendsListContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetFriendsListModel implements GetFriendsListContract.GetFriendsListModel {
    @Override
    public Flowable<FriendsListInfo> getFriendList(Map<String, Object> map) {
        return BanyouModule.getInstance().getFriendsList(map);
    }

    @Override
    public Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(String url, Map<String, Object> map) {
        // The caller-supplied url goes to BanyouModule together with the map, and neither is
        // checked or altered here.
        return BanyouModule.getInstance().checkRoomAccess(url, map);
    }
}
