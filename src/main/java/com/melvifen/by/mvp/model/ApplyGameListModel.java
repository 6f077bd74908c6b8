/*
 * Fetches the game application list: applyGame forwards its parameter map to BanyouModule's
 * applyGameList and returns a Flowable that emits ApplyGameListBean rather than plain BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.ApplyGameListBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.ApplyGameListContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ApplyGameListModel implements ApplyGameListContract.ApplyGameListModel{
    @Override
    public Flowable<ApplyGameListBean> applyGame(Map<String, Object> params) {
        return BanyouModule.getInstance().applyGameList(params);
    }
}
