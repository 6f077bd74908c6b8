/*
 * Declares a view, model and presenter for AllGameLiveInfo. The model returns a Flowable over the
 * request map, and the view method takes the same type that the Flowable emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AllGameLiveInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAllGameLiveListContract {
    public interface View {
        void reGameLive(AllGameLiveInfo allGameLiveInfo);
    }

    public interface Model {
        Flowable<AllGameLiveInfo> getAllGameLive(Map<String,Object> map);
    }

    public interface Presenter{
        void getAllGameLive(Map<String,Object> map);
    }
}
