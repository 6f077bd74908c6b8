/*
 * Groups a banner request. The model emits BannerList from a parameter map, the view takes a
 * BannerList, and the presenter accepts only the map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BannerList;

import io.reactivex.Flowable;

import java.util.Map;

public class GetBannerContract {


    public interface Model{
        Flowable<BannerList> getBanner(Map<String,Object> map);

    }

    public interface View{
        void reBanner(BannerList bannerList);
    }

    public interface Presenter{
        void getBanner(Map<String,Object> map);
    }
}
