/*
 * Requests the full game list, a checkIc result and a location update, and unlike the other
 * presenters it does not extend CommentPresenter. Each request subscribes itself, running the
 * network work on the RxJava io scheduler and delivering results on the Android main thread. The
 * game-list model is made on first use and its view comes from the constructor. The check model
 * and view are set together by setCheckIcView, which must be called before checkIc. Location
 * updates go straight to BanyouModule rather than through a model.
 */
package com.melvifen.by.mvp.presenter;

import android.text.TextUtils;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.AllGameList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.contract.GetAllGameKindContract;
import com.melvifen.by.mvp.model.CheckIcModel;
import com.melvifen.by.mvp.model.GetAllGameKindModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomePresenter implements GetAllGameKindContract.presenter, CheckIcContract.CheckIcPresenter {
    private GetAllGameKindContract.View mView;
    private CheckIcContract.CheckIcModel mCheckIcModel;
    private CheckIcContract.CheckIcView mCheckIcView;
    private GetAllGameKindContract.Model mModel;
    /**
     * Supplies the login token that is checked before each location update.
     */
    private LocalUserUtils localUserUtils = new LocalUserUtils();

    public HomePresenter(GetAllGameKindContract.View view) {
        this.mView = view;
    }

    public void setCheckIcView(CheckIcContract.CheckIcView v) {
        mCheckIcModel = new CheckIcModel();
        this.mCheckIcView = v;
    }

    @Override
    public void getAllGameList(Map<String, Object> map) {
        if (mModel == null) {
            mModel = new GetAllGameKindModel();
        }
        mModel.getAllGameList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        mView.reAllGameList((AllGameList) baseData);
                    }

                    @Override
                    public void error(BaseData baseData) {
                        // The error path logs the code and then hands the same object to the view,
                        // just as on success. As a result reAllGameList also receives failed
                        // responses, and the cast requires errors to arrive as AllGameList.
                        LogUtils.e("HomePresenter", "code=" + baseData.getCode());
                        mView.reAllGameList((AllGameList) baseData);
                    }
                });
    }

    @Override
    public void checkIc(Map<String, Object> map) {
        mCheckIcModel.checkIc(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject o) {
                        mCheckIcView.checkResult(o);
                    }

                    @Override
                    public void error(BaseObject<String> baseData) {

                    }
                });
    }

    public void updateLocation(Map<String, Object> map) {
        // Skips the request when the token is null or empty, so no location is sent without a
        // stored token.
        if (TextUtils.isEmpty(localUserUtils.getToken()))return;
        BanyouModule.getInstance().updateLocation(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MineSubscriber<String>() {

            @Override
            public void next(BaseObject<String> object) {
                // A successful update is only logged and is not reported to any view.
                LogUtils.e("位置更新成功");
            }

            @Override
            public void error(BaseObject<String> object) {

            }
        });

    }
}
