/*
 * Sends a single hostSwitch request: the caller's parameter map goes unchanged to the
 * BanyouRequeseInterface service, and the resulting call goes with the subscriber to the inherited
 * flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;

import java.util.Map;

public class GameSelectModel extends BaseModel {
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);

    public void hostSwitch(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.hostSwitch(params), mySubscribe);
    }
}
