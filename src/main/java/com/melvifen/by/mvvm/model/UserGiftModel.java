/*
 * Requests gift-wall data through one BanyouRequeseInterface instance and gives each call to the
 * inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.UserReceiveGift;
import com.p.component_data.bean.UserReceiveGiftList;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;

import java.util.Map;

public class UserGiftModel extends BaseModel {

    /**
     * Despite its name, this field holds the BanyouRequeseInterface service and not a music
     * manager.
     */
    private BanyouRequeseInterface managerService = BanyouModule.createService(BanyouRequeseInterface.class);


    /**
     * The subscriber's type parameter binds the response type: UserReceiveGift here, and
     * UserReceiveGiftList for giftWallList.
     */
    public void giftWall(Map<String, Object> body, MineSubscriber<UserReceiveGift> subscriber) {
        flowableOpt(managerService.giftWall( body), subscriber);
    }

    public void giftWallList(Map<String, Object> body, MineSubscriber<UserReceiveGiftList> subscriber) {
        flowableOpt(managerService.giftWallList( body), subscriber);
    }
}
