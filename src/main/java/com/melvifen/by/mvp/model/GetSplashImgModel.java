/*
 * Stateless model that fetches splash image info, wrapped in BaseObject, from
 * BanyouModule.getSplashImg.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SplashImgInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetSplashImgContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSplashImgModel implements GetSplashImgContract.Model {

    @Override
    public Flowable<BaseObject<SplashImgInfo>> getSplashImg(Map<String, Object> map) {
        // No caching or fallback image is provided here, and the Flowable is returned as is.
        return BanyouModule.getInstance().getSplashImg(map);
    }
}
