/*
 * Carries a bag item and a person count, both in package-private fields. The constructor sets only
 * the item, so the count reads 0 until setSendPersonCount is called. Both values can be replaced
 * afterward through their setters.
 */
package com.p.component_data.event;

import com.p.component_data.bean.BagListInfo;

public class sendBagGiftSuccessEvent {
    BagListInfo.DataBean bagBean;
    int sendPersonCount;

    public sendBagGiftSuccessEvent(BagListInfo.DataBean bagBean) {
        this.bagBean = bagBean;
    }

    public BagListInfo.DataBean getBagBean() {
        return bagBean;
    }

    public void setBagBean(BagListInfo.DataBean bagBean) {
        this.bagBean = bagBean;
    }

    public int getSendPersonCount() {
        return sendPersonCount;
    }

    public void setSendPersonCount(int sendPersonCount) {
        this.sendPersonCount = sendPersonCount;
    }
}
