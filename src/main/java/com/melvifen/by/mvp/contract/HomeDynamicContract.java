/*
 * Declares two parallel flows for HomeRecommendDynamicBean, home and random, each with a presenter
 * method taking a map, a model method emitting a Flowable and a view callback. The view callbacks
 * reuse the get names but take the bean instead of the map, so a class implementing both view and
 * presenter overloads them.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.HomeRecommendDynamicBean;

import io.reactivex.Flowable;

import java.util.Map;

public class HomeDynamicContract {
    public interface HomeDynamicView {
        void getHomeDynamic(HomeRecommendDynamicBean bean);
        void getRandomDynamic(HomeRecommendDynamicBean bean);
    }

    public interface HomeDynamicModel {
        Flowable<HomeRecommendDynamicBean> getHomeDynamic(Map<String,Object> map);
        Flowable<HomeRecommendDynamicBean> getRandomDynamic(Map<String,Object> map);
    }

    public interface HomeDynamicPresenter {
        void getHomeDynamic(Map<String,Object> map);
        void getRandomDynamic(Map<String,Object> map);
    }
}
