/*
 * Stateless model that sends a user certification request by forwarding the map to
 * BanyouModule.userCert.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserCertResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.IdentityCardContract;

import io.reactivex.Flowable;

import java.util.Map;

public class IdentityCardModel implements IdentityCardContract.IdentityCardModel {
    @Override
    public Flowable<BaseObject<UserCertResult>> userCert(Map<String, Object> map) {
        // The BaseObject-wrapped UserCertResult is returned without unwrapping.
        return BanyouModule.getInstance().userCert(map);
    }
}
