/*
 * Serves a bind-phone screen with two independent requests: getting a message through GetMsgModel
 * and binding the phone. Both views come in through the constructor, while each model is created
 * lazily on its first call. getMsg uses getCommenFlowable with a BaseData subscriber, while
 * bindPhone uses getDetailsFlowable with a typed MineSubscriber because its reply is a BaseObject
 * wrapping MineInfo.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.mvp.contract.BindPhoneContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.model.BindPhoneModel;
import com.melvifen.by.mvp.model.GetMsgModel;

import java.util.Map;

public class BindPresenter extends CommentPresenter implements GetMsgContract.MsgPresenter,BindPhoneContract.BindPHonePresener {
    private GetMsgContract.MsgModel mMsgModel;
    private GetMsgContract.MsgView mMsgView;
    private BindPhoneContract.BindPhoneView mBindPhoneView;
    private BindPhoneContract.BIndPhoneModel mBIndPhoneModel;

    public BindPresenter(GetMsgContract.MsgView mMsgView, BindPhoneContract.BindPhoneView mBindPhoneView) {
        this.mMsgView = mMsgView;
        this.mBindPhoneView = mBindPhoneView;
    }

    @Override
    public void getMsg(Map<String, Object> map) {
        // The null check keeps one GetMsgModel across repeated getMsg calls instead of building a
        // new one each time.
        if (null==mMsgModel){
            mMsgModel=new GetMsgModel();
        }
        getCommenFlowable(mMsgModel.getMsg(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The reply is cast to SendMsgResult for reMsg. Error replies leave the view
                // without a callback.
                mMsgView.reMsg((SendMsgResult) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void bindPhone(Map<String, Object> map) {
        if (null==mBIndPhoneModel){
            mBIndPhoneModel=new BindPhoneModel();
        }
        getDetailsFlowable(mBIndPhoneModel.bindPhone(map), new MineSubscriber<MineInfo>() {
            @Override
            public void next(BaseObject<MineInfo> mineInfoBaseObject) {
              // Only the unwrapped data reaches bindResult, not the BaseObject around it; the
              // error branch is empty, so failures are ignored.
              mBindPhoneView.bindResult(mineInfoBaseObject.getData());
            }

            @Override
            public void error(BaseObject<MineInfo> mineInfoBaseObject) {

            }
        });
    }
}
