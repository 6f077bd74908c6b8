/*
 * Declares a view, model and presenter for RecentlyVisitorListInfo. GetVisitHistoryListContract
 * uses the separate VisitorListInfo type, so the two lists are fetched through different models.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.RecentlyVisitorListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetRecentlyVisitorContract {
    public interface GetRecentlyVisitorView{
        void reRecentlyVisitorList(RecentlyVisitorListInfo recentlyVisitorListInfo);
    }

    public interface GetRecentlyVisitorModel{
        Flowable<RecentlyVisitorListInfo> getRecentlyVisitorList(Map<String,Object> map);

    }

    public interface GetRecentlyVisitorPresenter{
        void getRecentlyVisitorList(Map<String,Object> map);
    }
}
