/*
 * Declares a view, model and presenter for fetching AllGameList with a parameter map. The
 * presenter method returns void, so the list reaches callers only through the view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AllGameList;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAllGameKindContract {
    public interface View {
        void reAllGameList(AllGameList allGameList);
    }

    public interface Model {
        Flowable<AllGameList> getAllGameList(Map<String,Object> map);
    }

    public interface presenter{
        void getAllGameList(Map<String,Object> map);
    }
}
