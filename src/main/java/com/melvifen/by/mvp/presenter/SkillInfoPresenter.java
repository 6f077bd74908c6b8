/*
 * Drives a skill detail screen: each public method takes a request parameter map, asks a model for
 * a stream and hands it, with a subscriber, to the base class helper getCommenFlowable. The
 * subscriber casts the result and forwards it to the matching view. Skill info and anchor dynamics
 * use the views passed to the constructor, with models built lazily on the first call. Follow and
 * payment requests depend on setChangeAttentionView and setGetPayView, which create their models,
 * so those setters must run before the related methods.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.SkillInfo;
import com.p.component_data.bean.WxPayInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;
import com.melvifen.by.mvp.contract.GetSkillInfoContract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetAnchorDynamicModel;
import com.melvifen.by.mvp.model.GetSkillInfoModel;
import com.melvifen.by.mvp.model.NewOrderModel;

import java.util.Map;

public class SkillInfoPresenter extends CommentPresenter implements GetSkillInfoContract.GetSkillInfoPresenter,
        GetAnchorDynamicContract.GetAnchorDynamicPresenter, ChangeAttentionContract.ChangeAttentionPresenter,NewOrderContract.GetPayPresenter {

    private GetSkillInfoContract.GetSkillInfoView mGetSkillInfoView;
    /**
     * Stays null until the first getSkillInfo call, which creates it; later calls reuse that one
     * instance.
     */
    private GetSkillInfoContract.GetSkillInfoModel mGetSkillInfoModel;

    private GetAnchorDynamicContract.GetAnchorDynamicView mGetAnchorDynamicView;
    private GetAnchorDynamicContract.GetAnchorDynamicModel mGetAnchorDynamicModel;

    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;

    private NewOrderContract.GetPayView mGetPayView;
    /**
     * mPayModel serves both the Alipay and the WeChat requests, and stays null until setGetPayView
     * runs.
     */
    private NewOrderContract.GetPayModel mPayModel, mWxPayModel;

    public SkillInfoPresenter(GetSkillInfoContract.GetSkillInfoView mGetSkillInfoView, GetAnchorDynamicContract.GetAnchorDynamicView mGetAnchorDynamicView) {
        this.mGetSkillInfoView = mGetSkillInfoView;
        this.mGetAnchorDynamicView = mGetAnchorDynamicView;
    }

    /**
     * Each call creates a fresh NewOrderModel, replacing any earlier one, and stores the view that
     * receives payment results; getAliPay and getWxPay need this to have run first.
     */
    public void setGetPayView(NewOrderContract.GetPayView mGetPayView) {
        mPayModel = new NewOrderModel();
        this.mGetPayView = mGetPayView;
    }

    /**
     * The only place mChangeAttentionModel is assigned, so addAttention and cancelAttention
     * require this call beforehand.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView mChangeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = mChangeAttentionView;
    }

    @Override
    public void getSkillInfo(Map<String, Object> params) {
        // Lazy creation keeps the model out of the constructor; repeated calls share the same
        // instance.
        if (mGetSkillInfoModel == null) {
            mGetSkillInfoModel = new GetSkillInfoModel();
        }
        getCommenFlowable(mGetSkillInfoModel.getSkillInfo(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                // The cast assumes the model's stream emits SkillInfo; any other BaseData subtype
                // arriving here throws ClassCastException.
                mGetSkillInfoView.reSkillInfo((SkillInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
                // Unlike the other requests in this class, failures also reach the view, with the
                // payload cast to SkillInfo in the same way as a success.
                mGetSkillInfoView.error((SkillInfo) baseObject);
            }
        });
    }

    @Override
    public void getAnchorDynamic(Map<String, Object> params) {
        if (mGetAnchorDynamicModel == null) {
            mGetAnchorDynamicModel = new GetAnchorDynamicModel();
        }
        getCommenFlowable(mGetAnchorDynamicModel.getAnchorDynamic(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                // Dynamics results are cast to DynamicListInfo; the error callback below leaves
                // the view untouched.
                mGetAnchorDynamicView.reAnchorDynamic((DynamicListInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> params) {
        // Uses the model created by setChangeAttentionView and passes the raw BaseData to the view
        // without a cast.
        getCommenFlowable(mChangeAttentionModel.addAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mChangeAttentionView.addSuccess(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mChangeAttentionView.cancelSuccess(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void getAliPay(Map<String, Object> params) {
        // The Alipay and WeChat requests both go through mPayModel; only the model method, the
        // response type and the view callback differ.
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
