/*
 * Declares a view, model and presenter for fetching FansListInfo. The presenter returns void, so
 * the list reaches callers only through reFansList.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.FansListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetFansContract {

    public interface GetFansView{
        void reFansList(FansListInfo fansListInfo);
    }

    public interface GetFansModel{
        Flowable<FansListInfo> getFansList(Map<String,Object> map);

    }

    public interface GetFansPresenter{
        void getFansList(Map<String,Object> map);
    }
}
