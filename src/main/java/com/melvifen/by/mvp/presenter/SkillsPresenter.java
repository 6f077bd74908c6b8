/*
 * Loads skill lists for a screen and, once setGetPayView has run, requests Alipay or WeChat
 * payment data. Each call builds a stream from a model and hands it, with a subscriber, to
 * getCommenFlowable from the base class. getSkills and getAnchorSkills use different models, both
 * created lazily, but both deliver their lists through the same view method, reSkillsInfo.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.WxPayInfo;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.model.GetAnchorSkillListModel;
import com.melvifen.by.mvp.model.GetSKillsModel;
import com.melvifen.by.mvp.model.NewOrderModel;

import java.util.Map;

public class SkillsPresenter extends CommentPresenter implements GetSkillsContract.GetSKillPresenter,NewOrderContract.GetPayPresenter {

    /**
     * Both fields have the GetSkillsContract model type, so the anchor list model is also queried
     * through its getSkills method.
     */
    GetSkillsContract.GetSkillsModel mGetSkillsModel, mGetAnchorSkillListModel;
    GetSkillsContract.GetSKillView mGetSKillView;
    private NewOrderContract.GetPayView mGetPayView;
    private NewOrderContract.GetPayModel mPayModel, mWxPayModel;

    public SkillsPresenter(GetSkillsContract.GetSKillView getSKillView) {
        this.mGetSKillView = getSKillView;
    }

    /**
     * The only place mPayModel is created; getAliPay and getWxPay need this to have run first.
     */
    public void setGetPayView(NewOrderContract.GetPayView mGetPayView) {
        mPayModel = new NewOrderModel();
        this.mGetPayView = mGetPayView;
    }

    @Override
    public void getSkills(Map<String, Object> params) {
        // Created on the first call and reused afterwards.
        if (mGetSkillsModel == null) {
            mGetSkillsModel = new GetSKillsModel();
        }
        getCommenFlowable(mGetSkillsModel.getSkills(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                // The result is cast to SkillsListInfo; the error callback is empty, so a failure
                // reaches no view method.
                mGetSKillView.reSkillsInfo((SkillsListInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    /**
     * Its result arrives at the same reSkillsInfo callback as getSkills, so the view cannot tell
     * from the callback alone which of the two requests produced a list.
     */
    public void getAnchorSkills(Map<String, Object> params) {
        if (mGetAnchorSkillListModel == null) {
            mGetAnchorSkillListModel = new GetAnchorSkillListModel();
        }
        getCommenFlowable(mGetAnchorSkillListModel.getSkills(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mGetSKillView.reSkillsInfo((SkillsListInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void getAliPay(Map<String, Object> params) {
        // Same shape as getWxPay below; both read mPayModel and cast to their own payment info
        // type.
        getCommenFlowable(mPayModel.getAliPay(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mGetPayView.reAliPayInfo((AliPayInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void getWxPay(Map<String, Object> params) {
        getCommenFlowable(mPayModel.getWxPay(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mGetPayView.reWxPayInfo((WxPayInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }
}
