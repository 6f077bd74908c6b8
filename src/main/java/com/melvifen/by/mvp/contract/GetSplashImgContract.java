/*
 * Declares a view, model and presenter for SplashImgInfo. The model wraps it in BaseObject and the
 * view takes it bare, and all three methods share the name getSplashImg.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SplashImgInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSplashImgContract {

    public interface View {
        void getSplashImg(SplashImgInfo splashImgInfo);
    }

    public interface Model {
        Flowable<BaseObject<SplashImgInfo>> getSplashImg(Map<String, Object> map);
    }

    public interface Presenter {
        void getSplashImg(Map<String, Object> map);
    }
}
