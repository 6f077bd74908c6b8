/*
 * Presenter for a voice chat room screen that forwards each room action (entering and leaving,
 * microphone change, admin setting, follow and unfollow, user info, gift list, gift sending,
 * wallet, collecting and deleting room users) to a model and passes the result to the matching
 * view callback. Each feature has its own view and model pair, and only its set…View method fills
 * that pair in, so the setter must run before the request method or the request dereferences a
 * null model. Most requests go through getCommenFlowable from CommentPresenter with a
 * MySubscriber. getChatUser, collectCt and deleteRoomUser subscribe themselves, running on the io
 * scheduler and delivering on the Android main thread. sendChatGift skips the models and sends an
 * okhttpfinal GET directly.
 */
package com.melvifen.by.mvp.presenter;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.ChangeMicroContract;
import com.melvifen.by.mvp.contract.ChatGiftContract;
import com.melvifen.by.mvp.contract.ChatRoomContract;
import com.melvifen.by.mvp.contract.ColletCtContract;
import com.melvifen.by.mvp.contract.DeleteCtUserContract;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.contract.ManageCtRoomContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.ChangeMicroModel;
import com.melvifen.by.mvp.model.ChatGiftModel;
import com.melvifen.by.mvp.model.ChatRoomModel;
import com.melvifen.by.mvp.model.CollectCtModel;
import com.melvifen.by.mvp.model.DeleteCtUserModel;
import com.melvifen.by.mvp.model.GetGiftListModel;
import com.melvifen.by.mvp.model.GetVisitInfoModel;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.model.ManageCtRoomModel;
import com.melvifen.by.mvvm.bean.SendGiftBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One instance can serve any subset of these contracts; a feature can be used only after its
 * setter has been called.
 */
public class VoiceChatRoomPresenter extends CommentPresenter implements ChatRoomContract.ChatRoomPresenter,GetVisitInfoContract.GetChatUserInfoPresenter,GetGiftListContract.GetGiftListPresenter,ChangeMicroContract.Presenter,
        ManageCtRoomContract.ManageCtPresenter,ChatGiftContract.SendChatPresenter,ChangeAttentionContract.ChangeAttentionPresenter,ColletCtContract.CollectCtPresenter,
GetWalletContract.GetWalletPresenter,DeleteCtUserContract.DeleteCtUserPresenter{

    private ChatRoomContract.ChatRoomView mChatRoomView;

    private ManageCtRoomContract.ManageCtView mManageCtView;
    private ChatRoomContract.ChatRoomModel mChatRoomModel;
    private ManageCtRoomContract.ManageCtModel mManageCtModel;
    private ChatGiftContract.SendChatView mSendChatView;
    private ChatGiftContract.SendChatGiftModel mSendChatGiftModel;

    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private  ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;
    /**
     * Parses the raw JSON text that sendChatGift receives; the same instance is reused for every
     * call.
     */
    private Gson gson = new Gson();

    private ChangeMicroContract.View mChangeMicView;

    private ChangeMicroContract.Model mChangeMicModel;
    private ColletCtContract.CollectCtView mCollectCtView;
    private ColletCtContract.CollectCtModel mCollectCtModel;

    private GetVisitInfoContract.GetChatUserInfoView mGetVisitInfoView;
    private  GetVisitInfoContract.GetChatUserInfoModel mGetVisitInfoModel;
    private GetGiftListContract.GetGiftListView mGetGiftListView;
    private GetGiftListContract.GetGiftListModel mGetGiftListModel;

    private  DeleteCtUserContract.DeleteCtUserModel mDeleteCtUserModel;
    private DeleteCtUserContract.DeleteCtUserView mDeleteCtUserView;

    private GetWalletContract.GetWalletView mGetWalletView;
    private GetWalletContract.GetWalletModel mGetWalletModel;

    /**
     * Every setter in this class creates a new model on each call, so calling it again replaces
     * the previous model; deleteRoomUser needs this setter first.
     */
    public void setDeleteCtUserView(DeleteCtUserContract.DeleteCtUserView deleteCtUserView) {
        this.mDeleteCtUserModel = new DeleteCtUserModel();
        this.mDeleteCtUserView = deleteCtUserView;
    }

    public void setCollectCtView(ColletCtContract.CollectCtView collectCtView) {
        this.mCollectCtModel = new CollectCtModel();
        this.mCollectCtView = collectCtView;
    }

    public void setSendChatView(ChatGiftContract.SendChatView sendChatView) {
        this.mSendChatGiftModel = new ChatGiftModel();
        this.mSendChatView = sendChatView;
    }

    public void setGetGiftListView(GetGiftListContract.GetGiftListView getGiftListView) {
        this.mGetGiftListModel = new GetGiftListModel();
        this.mGetGiftListView = getGiftListView;
    }

    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView changeAttentionView) {
        this.mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = changeAttentionView;
    }

    public void setManageCtView(ManageCtRoomContract.ManageCtView manageCtView) {
        this.mManageCtModel = new ManageCtRoomModel();
        this.mManageCtView = manageCtView;
    }

    public void setGetVisitInfoView(GetVisitInfoContract.GetChatUserInfoView getVisitInfoView) {
        this.mGetVisitInfoModel = new GetVisitInfoModel();
        this.mGetVisitInfoView = getVisitInfoView;
    }

    /**
     * Must run before enterChatRoom or exitChatRoom, because both read mChatRoomModel.
     */
    public void setChatRoomView(ChatRoomContract.ChatRoomView chatRoomView) {
        this.mChatRoomModel = new ChatRoomModel();
        this.mChatRoomView = chatRoomView;
    }
    public void setGetWalletView(GetWalletContract.GetWalletView getWalletView) {
        this.mGetWalletModel = new GetWalletInfoModel();
        this.mGetWalletView = getWalletView;
    }
    @Override
    public void enterChatRoom(Map<String, Object> params) {
        // The model's result is cast to ChatRoomInfo, so it must emit that subtype of BaseData.
        getCommenFlowable(mChatRoomModel.enterChatRoom(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChatRoomView.enterSuccess((ChatRoomInfo) data);
            }

            // a failed enter is also reported to the view
            @Override
            public void error(BaseData data) {
                mChatRoomView.enterSuccess((ChatRoomInfo) data);
            }
        });
    }

    @Override
    public void exitChatRoom(Map<String, Object> params) {
        getCommenFlowable(mChatRoomModel.exitChatRoom(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChatRoomView.exitSuccess(data);
            }

            // A failed exit produces no view callback; only a successful result reaches
            // exitSuccess.
            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Needed before changeMicro, the only user of mChangeMicModel.
     */
    public void setChangeMicView(ChangeMicroContract.View ChangeMicView) {
        this.mChangeMicModel = new ChangeMicroModel();
        this.mChangeMicView = ChangeMicView;
    }

    @Override
    public void changeMicro(Map<String, Object> params) {
        getCommenFlowable(mChangeMicModel.changeMicro(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChangeMicView.changeMicroResult(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void setAdmin(Map<String, Object> params) {
        getCommenFlowable(mManageCtModel.setAdmin(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mManageCtView.setSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.addAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChangeAttentionView.addSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChangeAttentionView.cancelSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void getChatUser(Map<String, Object> params) {
        // Subscribes directly instead of using getCommenFlowable: the request runs on the io
        // scheduler and the callback on the main thread, and next unwraps the BaseObject so the
        // view receives the ChatUserInfo payload itself.
        mGetVisitInfoModel.getChatUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<ChatUserInfo>() {
                    @Override
                    public void next(BaseObject<ChatUserInfo> data) {
                        mGetVisitInfoView.reChatUserInfo(data.getData());
                    }

                    @Override
                    public void error(BaseObject<ChatUserInfo> data) {

                    }
                });
    }

    @Override
    public void getGiftList(Map<String, Object> params) {
        getCommenFlowable(mGetGiftListModel.getGiftList(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The result is cast to GiftListInfo before it reaches the view.
                mGetGiftListView.reGiftList((GiftListInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void sendChatGift(Map<String, Object> params) {
        // Copies every entry of params into form-data parts; the order follows the key iteration
        // order of the Map that was passed in.
        RequestParams requestParams = new RequestParams();
        for (String key : params.keySet()) {
            // String.valueOf turns each value into text, for example an Integer 5 becomes "5" and
            // a null value becomes "null".
            String parameter = String.valueOf(params.get(key));
            requestParams.addFormDataPart(key, parameter);
        }
        // The stored "token" preference is sent as a request header.
        requestParams.addHeader("token", SPUserUtils.getString("token"));
        // Goes straight to HttpRequest instead of mSendChatGiftModel, so this call does not depend
        // on setSendChatView, and mSendChatView never receives the outcome.
        HttpRequest.get("https://chat.example/zsc/chat/giveLiveGift?", requestParams, new BaseHttpRequestCallback<String>() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                SendGiftBean bean = gson.fromJson(s, SendGiftBean.class);
                // A code of 0 counts as success and shows nothing; any other code shows the
                // server's message as a short toast.
                if (bean.getCode() != 0){
                    ToastUtil.toastShortMessage(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A transport-level failure shows the failure message as a toast.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    @Override
    public void getWalletInfo(Map<String, Object> params) {
        getCommenFlowable(mGetWalletModel.getWalletInfo(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The result is cast to MyWalletInfo; setGetWalletView must have been called
                // first.
                mGetWalletView.reWalletInfo((MyWalletInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void collectCt(Map<String, Object> params) {

        // Unlike getChatUser, this passes the whole BaseObject<String> to the view, not just its
        // payload.
        mCollectCtModel.CollectCt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject<String> data) {
                            mCollectCtView.collectResult(data);
                    }

                    @Override
                    public void error(BaseObject<String> data) {

                    }
                });

    }

    @Override
    public void deleteRoomUser(Map<String, Object> params) {

        // Uses the same io and main-thread scheduling as getChatUser, but with the untyped
        // MySubscriber, so the view receives the BaseData as it is.
        mDeleteCtUserModel.deleteRoomUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mDeleteCtUserView.deleteSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }


}
