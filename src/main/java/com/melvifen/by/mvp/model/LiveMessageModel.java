/*
 * Stateless model whose sendLiveMsg forwards the map to BanyouModule's sendGiftAndBarrage call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SendLiveMsgInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.LiveMessageContract;

import io.reactivex.Flowable;

import java.util.Map;

public class LiveMessageModel implements LiveMessageContract.LiveMsgModel {

    @Override
    public Flowable<BaseObject<SendLiveMsgInfo>> sendLiveMsg(Map<String, Object> map) {
        // The BaseObject-wrapped SendLiveMsgInfo comes back unchanged, with no mapping added.
        return BanyouModule.getInstance().sendGiftAndBarrage(map);
    }
}
