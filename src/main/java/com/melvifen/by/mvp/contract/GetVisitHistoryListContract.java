/*
 * Declares a view, model and presenter for the visit history list, VisitorListInfo. The view
 * method's parameter is named visitInfo but holds the whole list type.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.VisitorListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetVisitHistoryListContract {
    public interface GetVisitorListView{
        void reVisitHistoryList(VisitorListInfo visitInfo);
    }

    public interface GetVisitorListModel{
        Flowable<VisitorListInfo> getVisitHistoryList(Map<String,Object> map);

    }

    public interface GetVisitorListPresenter{
        void getVisitHistoryList(Map<String,Object> map);
    }
}
