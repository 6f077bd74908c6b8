/*
 * Carries a list of banner data items; the getter returns the same list reference passed to the
 * constructor.
 */
package com.p.component_data.event;

import com.p.component_data.bean.BannerList;

import java.util.List;

public class BannerEvent extends BaseEvent {


    private List<BannerList.DataBean> mAdvsBeans;

    public BannerEvent(List<BannerList.DataBean> advsBeans) {
        mAdvsBeans = advsBeans;

    }

    public List<BannerList.DataBean> getAdvsBeans() {
        return mAdvsBeans;
    }
}
