/*
 * Loads and removes blacklist entries for one view. setBlankListView must be called before either
 * method, because it creates the BlackListManagerModel that both use. The two methods subscribe
 * differently: getBlackList sets its own io and main-thread schedulers and uses a typed
 * MineSubscriber, while removeBlackList goes through the inherited getCommenFlowable.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.BlackListResult;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.model.BlackListManagerModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BlackListPresenter extends CommentPresenter {
    private BlankListManagerContract.BlankListManagerModule blankListModule;
    private BlankListManagerContract.BlankListView blankListView;

    public void setBlankListView(BlankListManagerContract.BlankListView blankListView) {
        this.blankListView = blankListView;
        blankListModule = new BlackListManagerModel();
    }

    /**
     * 获取黑名单
     * @param params
     */
    public void getBlackList(Map<String, Object> params) {
        // Work runs on the io scheduler and results arrive on the Android main thread, so
        // onGetBlackListCallBack can update the UI directly; only the unwrapped BlackListResult is
        // passed on.
        blankListModule.getBlackList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<BlackListResult>() {
                    @Override
                    public void next(BaseObject<BlackListResult> result) {
                        blankListView.onGetBlackListCallBack(result.getData());
                    }

                    @Override
                    public void error(BaseObject<BlackListResult> result) {

                    }
                });
    }

    /**
     * 移除黑名单
     * @param params
     */
    public void removeBlackList(Map<String, Object> params) {
        getCommenFlowable(blankListModule.removeBlackList(params), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The raw BaseData reply goes to the view unchanged. The error branches here and
                // in getBlackList are empty, so failures produce no callback.
                blankListView.onRemoveBlackListCallBack(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }


}
