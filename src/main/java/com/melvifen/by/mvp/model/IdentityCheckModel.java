/*
 * Stateless model whose identityCheck forwards the map to BanyouModule's userCertCallback call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.IdentityCheckContract;

import io.reactivex.Flowable;

import java.util.Map;

public class IdentityCheckModel implements IdentityCheckContract.IdentityCheckModel {
    @Override
    public Flowable<BaseObject<String>> identityCheck(Map<String, Object> map) {
        // The BaseObject-wrapped String result is returned unchanged.
        return BanyouModule.getInstance().userCertCallback(map);
    }
}
