/*
 * Forwards the online-play request map to the shared BanyouModule singleton and returns its
 * Flowable unchanged, so the presenter that subscribes chooses threading; nothing is cached here.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OnlinePlayBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.OnlinePlayContract;

import io.reactivex.Flowable;

import java.util.Map;

public class OnlinePlayModel implements OnlinePlayContract.OnlinePlayModel {
    @Override
    public Flowable<BaseObject<OnlinePlayBean>> getOnlinePlay(Map<String, Object> map) {
        return BanyouModule.getInstance().getOlinePlay(map);
    }
}
