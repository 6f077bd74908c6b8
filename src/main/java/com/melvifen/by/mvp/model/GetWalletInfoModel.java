/*
 * Stateless model that fetches wallet info by delegating to BanyouModule.getWalletInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.MyWalletInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetWalletContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetWalletInfoModel implements GetWalletContract.GetWalletModel {

    @Override
    public Flowable<MyWalletInfo> getWalletInfo(Map<String, Object> map) {
        // The map and the Flowable pass through unchanged.
        return BanyouModule.getInstance().getWalletInfo(map);
    }
}
