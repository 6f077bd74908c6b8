/*
 * Runs a global search by passing the query map to the BanyouModule singleton and returning its
 * Flowable of SearchResultInfo; subscription and threading belong to the caller.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.SearchResultInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.SearchGlobalContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SearchGlobalModel implements SearchGlobalContract.SearchGlobalModel {
    @Override
    public Flowable<SearchResultInfo> getSearchResult(Map<String, Object> map) {
        return BanyouModule.getInstance().getSearchResult(map);
    }
}
