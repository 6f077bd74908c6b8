/*
 * Requests version info by forwarding the params map to the BanyouModule singleton, returning a
 * Flowable of a BaseObject that wraps VersionInfo for a presenter to subscribe to.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.VersionInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.VersionContract;

import io.reactivex.Flowable;

import java.util.Map;

public class VersionModel implements VersionContract.VersionModel {
    @Override
    public Flowable<BaseObject<VersionInfo>> checkVersion(Map<String,Object> params) {
        return BanyouModule.getInstance().checkVersion(params);
    }
}
