/*
 * Model for ChangeAttentionContract: addAttention and cancelAttention relay their parameter map to
 * BanyouModule and return BaseData, while checkRoomAccess forwards a caller-supplied url as well.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ChangeAttentionModel implements ChangeAttentionContract.ChangeAttentionModel{

    @Override
    public Flowable<BaseData> addAttention(Map<String, Object> params) {
        return BanyouModule.getInstance().addAttention(params);
    }

    @Override
    public Flowable<BaseData> cancelAttention(Map<String, Object> params) {
        return BanyouModule.getInstance().cancelAttention(params);
    }

    /**
     * The url goes to BanyouModule unaltered next to params, so the caller, not this class, picks
     * its value; the reply wraps RoomLockInfo in BaseObject.
     */
    @Override
    public Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(String url, Map<String, Object> params) {
        return BanyouModule.getInstance().checkRoomAccess(url, params);
    }
}
