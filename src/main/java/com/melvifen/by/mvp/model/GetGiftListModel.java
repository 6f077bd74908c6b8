/*
 * Stateless model that fetches the gift list by delegating to BanyouModule.getGiftList.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.GiftListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetGiftListContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGiftListModel implements GetGiftListContract.GetGiftListModel {
    @Override
    public Flowable<GiftListInfo> getGiftList(Map<String, Object> map) {
        // Nothing is added to the request map or to the returned Flowable here.
        return BanyouModule.getInstance().getGiftList(map);
    }
}
