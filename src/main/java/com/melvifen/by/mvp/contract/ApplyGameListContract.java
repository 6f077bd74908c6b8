/*
 * Declares the apply-game request: the model returns a Flowable of ApplyGameListBean, the
 * presenter takes the same map, and the view's result callback receives the bean.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.ApplyGameListBean;

import io.reactivex.Flowable;

import java.util.Map;

public class ApplyGameListContract {
    public interface ApplyGameListModel {
        Flowable<ApplyGameListBean> applyGame(Map<String, Object> map);
    }

    public interface ApplyGameListView {
        void result(ApplyGameListBean applyGameListBean);
    }

    public interface ApplyGameListPresenter {
        void applyGame(Map<String, Object> map);
    }
}
