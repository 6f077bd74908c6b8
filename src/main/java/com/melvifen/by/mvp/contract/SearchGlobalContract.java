/*
 * Declares a global search. The presenter's parameter map is handed to the model, whose Flowable
 * emits SearchResultInfo unwrapped, and that result is delivered straight to the view.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.SearchResultInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class SearchGlobalContract {

    public interface SearchGlobalView{

        void reSearchResult(SearchResultInfo searchResultInfo);
    }

    public interface SearchGlobalPresenter{

        void getSearchResult(Map<String, Object> params);
    }

    public interface SearchGlobalModel{

        Flowable<SearchResultInfo> getSearchResult(Map<String, Object> params);
    }
}
