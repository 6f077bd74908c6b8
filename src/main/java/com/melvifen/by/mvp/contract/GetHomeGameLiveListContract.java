/*
 * Declares a view, model and presenter for HomeLiveListBean. Its view method has the same name,
 * reGameLive, as the one in GetAllGameLiveListContract but takes a different type, so one class
 * can overload both.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.HomeLiveListBean;

import io.reactivex.Flowable;

import java.util.Map;

public class GetHomeGameLiveListContract {
    public interface View {
        void reGameLive(HomeLiveListBean homeLiveListBean);
    }

    public interface Model {
        Flowable<HomeLiveListBean> getHomeLive(Map<String, Object> map);
    }

    public interface Presenter {
        void getHomeLive(Map<String, Object> map);
    }
}
