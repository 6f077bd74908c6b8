/*
 * Presenter for a chat screen that passes requests from a view to a model and hands each result
 * back to the matching view. The requests are send message, visitor info, skills, add and cancel
 * attention, share user, block list, and Alipay and WeChat pay info. Each feature has its own
 * model and view pair, and all but skills get their model created in the setter that installs the
 * view, so that setter must run before the feature's request methods. Each request passes the
 * model's call to an inherited flowable helper, together with a subscriber whose next callback
 * forwards the reply to the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.model.BlackListManagerModel;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetAnchorSkillListModel;
import com.melvifen.by.mvp.model.GetVisitInfoModel;
import com.melvifen.by.mvp.model.NewOrderModel;
import com.melvifen.by.mvp.model.SendMessageModel;

import java.util.Map;

public class ChatPresenter extends CommentPresenter implements MessageConctract.MessagePresenter,
        GetSkillsContract.GetSKillPresenter, GetVisitInfoContract.GetVisitInfoPresenter,
        ChangeAttentionContract.ChangeAttentionPresenter, SharePageContract.ShareUserPresenter,
        NewOrderContract.GetPayPresenter {
    /**
     * Both fields are filled by setMessageView, and sendMessage uses them without a null check.
     */
    private MessageConctract.MessageModel mMessageModel;
    private MessageConctract.MessageView mMessageView;

    /**
     * setGetSKillView stores only this view; its model, mGetSkillsModel, is created lazily inside
     * getSkills instead.
     */
    private GetSkillsContract.GetSKillView mGetSKillView;

    private GetVisitInfoContract.GetVisitInfoModel mGetVisitInfoModel;
    private GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView;

    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    /**
     * mShareUserModel is built as a GetVisitInfoModel, so that class serves both the visitor-info
     * and the share-user contracts, here as two separate instances.
     */
    private SharePageContract.ShareUserModel mShareUserModel;
    private SharePageContract.ShareUserView mShareUserView;

    private GetSkillsContract.GetSkillsModel mGetSkillsModel;
    /**
     * setBlankListView sets this pair together, and both addBlackList and removeBlackList depend
     * on it.
     */
    private BlankListManagerContract.BlankListView blankListView;
    private BlankListManagerContract.BlankListManagerModule blankListModule;

    /**
     * Calling any of these setters again replaces both the view and its model with a fresh
     * instance.
     */
    public void setShareUserView(SharePageContract.ShareUserView mShareUserView) {
        mShareUserModel = new GetVisitInfoModel();
        this.mShareUserView = mShareUserView;
    }

    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView mChangeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = mChangeAttentionView;
    }

    public void setGetSKillView(GetSkillsContract.GetSKillView mGetSKillView) {
        this.mGetSKillView = mGetSKillView;
    }

    public void setGetVisitInfoView(GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView) {
        mGetVisitInfoModel = new GetVisitInfoModel();
        this.mGetVisitInfoView = mGetVisitInfoView;
    }

    public void setMessageView(MessageConctract.MessageView mMessageView) {
        mMessageModel = new SendMessageModel();
        this.mMessageView = mMessageView;
    }

    public void setBlankListView(BlankListManagerContract.BlankListView blankListView) {
        this.blankListView = blankListView;
        blankListModule = new BlackListManagerModel();
    }

    /**
     * One pay model serves both getAliPay and getWxPay; setGetPayView fills both fields.
     */
    private NewOrderContract.GetPayModel mPayModel;
    private NewOrderContract.GetPayView mGetPayView;

    public void setGetPayView(NewOrderContract.GetPayView mGetPayView) {
        mPayModel = new NewOrderModel();
        this.mGetPayView = mGetPayView;
    }

    @Override
    public void sendMessage(Map<String, Object> map) {
        // On next, the reply goes to sendSuccess as the plain BaseData, without a cast.
        getCommenFlowable(mMessageModel.sendMessage(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mMessageView.sendSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getVisitInfo(Map<String, Object> map) {
        // next casts the reply to VisitorInfo, so the model's flow has to emit that subtype.
        getCommenFlowable(mGetVisitInfoModel.getVisitInfo(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetVisitInfoView.reVisitInfo((VisitorInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {
                // The failure reply is also cast to VisitorInfo before it reaches the view's error
                // callback.
                mGetVisitInfoView.error((VisitorInfo) baseData);
            }
        });
    }

    @Override
    public void getSkills(Map<String, Object> map) {
        // The model is created on the first call and reused after that, which is why
        // setGetSKillView does not create it.
        if (mGetSkillsModel == null)
            mGetSkillsModel = new GetAnchorSkillListModel();
        getCommenFlowable(mGetSkillsModel.getSkills(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The reply is cast to SkillsListInfo before it reaches reSkillsInfo.
                mGetSKillView.reSkillsInfo((SkillsListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        // addAttention and cancelAttention share mChangeAttentionModel, which exists only after
        // setChangeAttentionView has run.
        getCommenFlowable(mChangeAttentionModel.addAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.addSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> map) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.cancelSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void shareUser(Map<String, Object> map) {
        // This uses getDetailsFlowable with a MineSubscriber typed to String, so the reply arrives
        // as a BaseObject wrapper and only its getData() string is passed to shareResult.
        getDetailsFlowable(mShareUserModel.shareUser(map), new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                mShareUserView.shareResult(baseObject.getData());
            }

            @Override
            public void error(BaseObject<String> baseObject) {

            }
        });
    }

    /**
     * This method belongs to none of the implemented contract interfaces, so a caller needs a
     * ChatPresenter reference; setBlankListView must run first.
     */
    public void addBlackList(Map<String, Object> map) {
        getCommenFlowable(blankListModule.addBlackList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                blankListView.onAddBlackListCallBack(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    public void removeBlackList(Map<String, Object> map) {
        getCommenFlowable(blankListModule.removeBlackList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                blankListView.onRemoveBlackListCallBack(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getAliPay(Map<String, Object> map) {
        // The reply is cast to AliPayInfo for reAliPayInfo.
        getCommenFlowable(mPayModel.getAliPay(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetPayView.reAliPayInfo((AliPayInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getWxPay(Map<String, Object> map) {
        // The reply is cast to WxPayInfo for reWxPayInfo; the model is the same mPayModel used for
        // Alipay.
        getCommenFlowable(mPayModel.getWxPay(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetPayView.reWxPayInfo((WxPayInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
