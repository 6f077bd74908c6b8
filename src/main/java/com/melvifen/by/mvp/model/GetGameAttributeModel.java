/*
 * Stateless model that fetches game attributes by forwarding the parameter map to
 * BanyouModule.getGameAttribute.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGameAttributeModel implements GetGameAttributeContract.GetGameAttributeModel {
    @Override
    public Flowable<GameAttributeInfo> getGameAttribute(Map<String, Object> map) {
        // The Flowable from BanyouModule is returned without any added mapping or error handling.
        return BanyouModule.getInstance().getGameAttribute(map);
    }
}
