/*
 * Offers a single exchange call that converts the caller's map with BuildParams.getBodyByJson,
 * sends it through banyouRequeseInterface and reports the result to the subscriber through the
 * inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.p.component_retrofit.BuildParams;

import java.util.Map;

public class ExchangeStarDiamodModel extends BaseModel {
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);


    /**
     * 兑换钻石
     * @param map
     * @param mySubscriber
     */
    public void moneyToDiamond(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(banyouRequeseInterface.moneyToDiamond(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

}
