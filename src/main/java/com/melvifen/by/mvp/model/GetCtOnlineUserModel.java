/*
 * Loads online chat users: getChatOnlnieUser, spelled as the contract declares it, forwards its
 * parameter map to BanyouModule's getChatOnlineUser and returns a BaseObject wrapping a List of
 * ChatOnlineUserInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatOnlineUserInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ChatOnlineUserContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GetCtOnlineUserModel implements ChatOnlineUserContract.getCtOnlineUserModel{
    @Override
    public Flowable<BaseObject<List<ChatOnlineUserInfo>>> getChatOnlnieUser(Map<String, Object> params) {
        return BanyouModule.getInstance().getChatOnlineUser(params);
    }
}
