/*
 * Backs a change-password screen with two requests: fetching a message and submitting the change.
 * Unlike the other presenters it does not extend CommentPresenter, so the constructor builds both
 * models up front. Each method also sets its own schedulers, running work on io and delivering
 * results on the Android main thread.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.mvp.contract.ChangePwdContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.model.ChangePwdModel;
import com.melvifen.by.mvp.model.GetMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChangePwdPresenter implements GetMsgContract.MsgPresenter, ChangePwdContract.Presenter{

    private GetMsgContract.MsgModel mMsgModel;
    private ChangePwdContract.Model mChangePwdModel;

    private GetMsgContract.MsgView mMsgView;
    private ChangePwdContract.View mChangePwdView;

    public ChangePwdPresenter(GetMsgContract.MsgView mMsgView, ChangePwdContract.View mChangePwdView) {
        mMsgModel=new GetMsgModel();
        mChangePwdModel=new ChangePwdModel();
        this.mMsgView = mMsgView;
        this.mChangePwdView = mChangePwdView;
    }

    @Override
    public void getMsg(Map<String, Object> map) {
        mMsgModel.getMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        // The BaseData reply is cast to SendMsgResult before it reaches reMsg,
                        // which works only if the model emits that subtype; error replies are
                        // dropped.
                        mMsgView.reMsg((SendMsgResult) baseData);
                    }

                    @Override
                    public void error(BaseData baseData) {

                    }
                });
    }

    @Override
    public void submit(Map<String, Object> map) {
        mChangePwdModel.submit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject<String> stringBaseObject) {
                        // The whole BaseObject goes to reSubmitResult, not just its String data,
                        // so the view gets both the wrapper and its payload. The error branch is
                        // empty.
                        mChangePwdView.reSubmitResult(stringBaseObject);
                    }

                    @Override
                    public void error(BaseObject<String> stringBaseObject) {

                    }
                });
    }
}
