/*
 * Fetches the user's profile and runs the checkIc request, each by subscribing to a model's
 * request stream and passing the reply to a view. The profile model and view are ready from
 * construction, but the checkIc model and view are only created in setCheckIcView, so that setter
 * has to run before checkIc. Both requests run on the RxJava IO scheduler and deliver results on
 * the Android main thread, so the view callbacks can touch the UI.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserInfo;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.model.CheckIcModel;
import com.melvifen.by.mvp.model.GetUserInfoModel;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeUserInfoPresenter extends CommentPresenter implements GetUserInfoContract.GetUserPresenter, CheckIcContract.CheckIcPresenter {

    /**
     * Created eagerly, unlike the checkIc model, so getUserInfo works right after construction.
     */
    private GetUserInfoContract.GetUserModel mGetUserModel = new GetUserInfoModel();
    private GetUserInfoContract.GetUserView mGetUserView;
    private CheckIcContract.CheckIcModel mCheckIcModel;
    private CheckIcContract.CheckIcView mCheckIcView;


    public HomeUserInfoPresenter(GetUserInfoContract.GetUserView view) {
        mGetUserView = view;
    }

    /**
     * Calling this again replaces the check model with a new one and sends later results to the
     * new view.
     */
    public void setCheckIcView(CheckIcContract.CheckIcView view){
        mCheckIcModel = new CheckIcModel();
        mCheckIcView = view;
    }

    @Override
    public void getUserInfo(Map<String, Object> params) {

        mGetUserModel.getUserInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(UserInfoNewFragment.class.getSimpleName()) {
                    @Override
                    public void next(BaseData datas) {
                        // The cast assumes the model emits UserInfo; any other BaseData subtype
                        // throws ClassCastException here.
                        mGetUserView.reUserInfo((UserInfo) datas);
                    }

                    @Override
                    public void error(BaseData datas) {

                    }
                });
    }

    @Override
    public void checkIc(Map<String, Object> params) {
        mCheckIcModel.checkIc(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject<String> baseObject) {
                        mCheckIcView.checkResult(baseObject);
                    }

                    @Override
                    public void error(BaseObject<String> baseObject) {

                    }
                });
    }
}
