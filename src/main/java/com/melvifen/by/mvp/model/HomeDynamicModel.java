/*
 * Stateless model with two calls to BanyouModule that both yield HomeRecommendDynamicBean, one for
 * the home dynamic feed and one for the random dynamic feed.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.HomeDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class HomeDynamicModel implements HomeDynamicContract.HomeDynamicModel {

    @Override
    public Flowable<HomeRecommendDynamicBean> getHomeDynamic(Map<String, Object> map) {
        return BanyouModule.getInstance().getHomeDynamic(map);
    }

    @Override
    public Flowable<HomeRecommendDynamicBean> getRandomDynamic(Map<String, Object> map) {
        // Both methods share the result type, so a caller can handle either Flowable the same way.
        return BanyouModule.getInstance().getRandomDynamic(map);
    }
}
