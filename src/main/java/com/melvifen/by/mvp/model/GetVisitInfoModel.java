/*
 * One stateless class serves four model interfaces across two contracts, and each method forwards
 * its map to a different BanyouModule call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.SharePageContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Because it implements all four interfaces, a single instance can be handed to any presenter that
 * needs one of these user lookups.
 */
public class GetVisitInfoModel implements GetVisitInfoContract.GetVisitInfoModel, GetVisitInfoContract.GetLiveUserInfoModel,
        GetVisitInfoContract.GetChatUserInfoModel, SharePageContract.ShareUserModel {

    @Override
    public Flowable<VisitorInfo> getVisitInfo(Map<String, Object> param) {
        return BanyouModule.getInstance().getVisitInfo(param);
    }

    @Override
    public Flowable<BaseObject<LiveUserInfo>> getLiveUser(Map<String, Object> map) {
        return BanyouModule.getInstance().getLiveUser(map);
    }

    @Override
    public Flowable<BaseObject<ChatUserInfo>> getChatUser(Map<String, Object> map) {
        return BanyouModule.getInstance().getChatUser(map);
    }

    @Override
    public Flowable<BaseObject<String>> shareUser(Map<String, Object> map) {
        // shareUser maps onto BanyouModule's getShareUserPage and returns its BaseObject-wrapped
        // String as is.
        return BanyouModule.getInstance().getShareUserPage(map);
    }
}
