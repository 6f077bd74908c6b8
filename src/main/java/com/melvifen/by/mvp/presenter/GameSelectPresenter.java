/*
 * Presenter for choosing a game. It submits a game application and checks an ic value, each with a
 * model built in the constructor. The application goes through the inherited getCommenFlowable
 * path and returns an ApplyGameListBean to the view. The ic check runs its own RxJava chain and
 * hands the raw response object to the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.ApplyGameListBean;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.melvifen.by.mvp.contract.ApplyGameListContract;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.model.ApplyGameListModel;
import com.melvifen.by.mvp.model.CheckIcModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GameSelectPresenter extends CommentPresenter implements ApplyGameListContract.ApplyGameListPresenter, CheckIcContract.CheckIcPresenter {
    private ApplyGameListContract.ApplyGameListModel mApplyGameListModel;
    private ApplyGameListContract.ApplyGameListView mApplyGameListView;
    private CheckIcContract.CheckIcModel mCheckIcModel;
    private CheckIcContract.CheckIcView mCheckIcView;

    public GameSelectPresenter(ApplyGameListContract.ApplyGameListView applyGameListView, CheckIcContract.CheckIcView checkIcView){
        mApplyGameListModel = new ApplyGameListModel();
        mCheckIcModel = new CheckIcModel();
        mApplyGameListView = applyGameListView;
        mCheckIcView = checkIcView;
    }

    @Override
    public void applyGame(Map<String, Object> map) {
        getCommenFlowable(mApplyGameListModel.applyGame(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The response is cast to ApplyGameListBean, and failures are not reported.
                mApplyGameListView.result((ApplyGameListBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });

    }

    /**
     * 校验ic是否正确
     * @param map
     */
    @Override
    public void checkIc(Map<String, Object> map) {
        // Subscribes on io and observes on the main thread. It then passes the whole BaseObject,
        // code and message included, to checkResult without checking the code, so the view decides
        // the outcome.
        mCheckIcModel.checkIc(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject object) {
                        mCheckIcView.checkResult(object);
                    }

                    @Override
                    public void error(BaseObject<String> object) {

                    }
                });
    }
}
