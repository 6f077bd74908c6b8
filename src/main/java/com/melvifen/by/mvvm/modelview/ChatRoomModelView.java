/*
 * Chat-room view model that turns screen actions into requests on a ChatRoomModel and reports each
 * outcome through its own MutableLiveData, which the screen observes. Request methods build a
 * parameter map, or a JSON body through BuildParams, and pass an anonymous MySubscriber. Its
 * next() casts the BaseData response to the expected bean and calls setValue, often only when the
 * code is 0. Most error() callbacks are empty, so on failure observers simply receive nothing. A
 * second group of methods makes no request: they fill a CustomMessage with the current user's
 * details from LocalUserUtils and post it. Some channels are shared: both microphone calls post to
 * one LiveData, and the admin and super-admin notices post to another.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatRoomIdList;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_retrofit.BuildParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.event.SilenceEvent;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.ChatRoomManagerBean;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 聊天室viewModel
 */
public class ChatRoomModelView extends BaseViewModel {
    /**
     * Built by its field initializer, which Java runs before the constructor body, so it is ready
     * for the first request. Every request method in this class goes through this one instance,
     * each call passing its own subscriber.
     */
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();//聊天室中的model
    /**
     * Supplies the local user's nickname and uid to every locally built CustomMessage, and also
     * level and charm level to text messages.
     */
    private LocalUserUtils mLocalUserUtils;
    /**
     * Receives the room on a successful enter request and null when that request fails, so an
     * observer must treat null as a failed entry.
     */
    private MutableLiveData<ChatRoomInfo> mChatRoomInfo;//房间信息
    /**
     * Carries the raw response code of the last collect request, not a derived
     * collected/uncollected state.
     */
    private MutableLiveData<Integer> mCollectStatus;//收藏状态
    private MutableLiveData<GiftListInfo> mGiftListInfo;//礼物列表
    private MutableLiveData<VisitorInfo> mVisitorInfo;//访问者列表
    private ActivityNewChatRoomBinding binding;
    private MutableLiveData<ChatUserInfo> mChatUserInfo;
    /**
     * Receives the exact map passed to setCtAdmin after a code 0 reply, so observers learn which
     * room and user were changed without any response body.
     */
    private MutableLiveData<Map<String, Object>> mSetAdminParams;//设置管理员,rid,将要被设置的人
    private MutableLiveData<ChatRoomManagerBean> mChatRoomManagerBean;//管理员列表
    private MutableLiveData<MyWalletInfo> mMyWalletInfoMutableLiveData;//房间内钱包信息
    /**
     * Posted only when the gift response has code 0; see sendGift.
     */
    private MutableLiveData<SendGiftBean> mSendGiftBeanMutableLiveData;


    public MutableLiveData<MyWalletInfo> getMyWalletInfoMutableLiveData() {
        return mMyWalletInfoMutableLiveData;
    }

    public MutableLiveData<ChatUserInfo> getChatUserInfo() {
        return mChatUserInfo;
    }

    /**
     * Every LiveData is created here, including those whose fields are declared further down.
     * Those later fields have no initializers, so these assignments stand. Each getter then
     * returns the same instance for the view model's lifetime, unless
     * setOnMicrophoneMutableLiveData replaces one. The application goes to the base class while
     * the activity itself is kept in a field.
     */
    public ChatRoomModelView(Activity activity) {
        super(activity.getApplication());
        this.activity = activity;
        mLocalUserUtils = new LocalUserUtils();
        mChatRoomInfo = new MutableLiveData<>();
        mCollectStatus = new MutableLiveData<>();
        mGiftListInfo = new MutableLiveData<>();
        mVisitorInfo = new MutableLiveData<>();
        mChatUserInfo = new MutableLiveData<>();
        mSetAdminParams = new MutableLiveData<>();
        mChatRoomManagerBean = new MutableLiveData<>();
        mMyWalletInfoMutableLiveData = new MutableLiveData<>();
        mSendGiftBeanMutableLiveData = new MutableLiveData<>();
        mChatMsgMutableLiveData = new MutableLiveData<>();
        mEmojiMsgMutableLiveData = new MutableLiveData<>();
        mClearMsgMutableLiveData = new MutableLiveData<>();
        mAdminMsgMutableLiveData = new MutableLiveData<>();
        sendGetRedBagSuccessMsgMutableLiveData = new MutableLiveData<>();
        exitChatRoomMutableLiveData = new MutableLiveData<>();
        onMicrophoneMutableLiveData = new MutableLiveData<>();
        setBossMutableLiveData = new MutableLiveData<>();
        mFirstChargeBeanMutableLiveData = new MutableLiveData<>();
        setLockMicrophoneMutableLiveData = new MutableLiveData<>();
        lockMicrophoneMutableLiveData = new MutableLiveData<>();
        deleteCtUserMutableLiveData = new MutableLiveData<>();
        activityListMutableLiveData = new MutableLiveData<>();
        resetGiftScoreListMutableLiveData = new MutableLiveData<>();
        endInternalPkMutableLiveData = new MutableLiveData<>();
        addAttentionMutableLiveData = new MutableLiveData<>();
        cancelAttentionMutableLiveData = new MutableLiveData<>();
        cancelPkMutableLiveData = new MutableLiveData<>();
        rejectPkMutableLiveData = new MutableLiveData<>();
        setRoomLockMutableLiveData = new MutableLiveData<>();
        setSendOrdersMutableLiveData = new MutableLiveData<>();
        setApplyForMicrophoneMutableLiveData = new MutableLiveData<>();
        aliPayInfoMutableLiveData = new MutableLiveData<>();
        wxPayInfoMutableLiveData = new MutableLiveData<>();
        getVipCardListMutableLiveData = new MutableLiveData<>();
        useVipCardMutableLiveData = new MutableLiveData<>();
        getBagMutableLiveData = new MutableLiveData<>();
        useBackpackGoodsMutableLiveData = new MutableLiveData<>();
        mRoomActivityBeanMutableLiveData = new MutableLiveData<>();
        useBlindBoxMutableLiveData = new MutableLiveData<>();
        rechargeLukyStarMutableLiveData = new MutableLiveData<>();
        changeVipCardStatusMutableLiveData = new MutableLiveData<>();
        availableRoomListMutableLiveData = new MutableLiveData<>();
        appointSuperAdminMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<RoomActivityBean> getRoomActivityBeanMutableLiveData() {
        return mRoomActivityBeanMutableLiveData;
    }

    public MutableLiveData<FirstChargeBean> getFirstChargeBeanMutableLiveData() {
        return mFirstChargeBeanMutableLiveData;
    }

    public MutableLiveData<CustomMessage> getAdminMsgMutableLiveData() {
        return mAdminMsgMutableLiveData;
    }

    public MutableLiveData<SendSmallEmojiBean> getEmojiMsgMutableLiveData() {
        return mEmojiMsgMutableLiveData;
    }

    public MutableLiveData<SendGiftBean> getSendGiftBeanMutableLiveData() {
        return mSendGiftBeanMutableLiveData;
    }

    /***
     * 进入房间请求房间信息
     * @param params
     */
    public void getRoomInfo(Map<String, Object> params) {
        // The response is cast straight to ChatRoomInfo without checking its code. On error, null
        // is posted instead, so the observer of getmChatRoomInfo hears back on both paths.
        mChatRoomModel.enterChatRoom(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatRoomInfo mChatRoomInfod = (ChatRoomInfo) data;
                mChatRoomInfo.setValue(mChatRoomInfod);
            }

            @Override
            public void error(BaseData data) {
                mChatRoomInfo.setValue(null);
            }
        });
    }

    /***
     * 清主屏
     * @param roomId
     */
    public void chatClearScreen(int roomId) {
        // Only the room id is sent and both callbacks are empty, so the caller gets no result. The
        // local clear-screen notice is built separately by clearChatMsg.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        mChatRoomModel.chatClearScreen(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {

            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /***
     * 获取在线房间列表
     */
    public void chatRoomModelView() {
        // An empty map is sent, so the room-list request carries no filters. The response is cast
        // to ChatRoomIdList and posted without checking the code.
        HashMap<String, Object> map = new HashMap<>();
        mChatRoomModel.availableRoomList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatRoomIdList mLiveIdData = (ChatRoomIdList) data;
                availableRoomListMutableLiveData.setValue(mLiveIdData);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<ChatRoomIdList> availableRoomListMutableLiveData;

    public MutableLiveData<ChatRoomIdList> getAvailableRoomListMutableLiveData() {
        return availableRoomListMutableLiveData;
    }

    /***
     * 更换麦序并监听
     */
    public void changeMicro(Map<String, Object> map) {
        // The raw BaseData is posted whatever its code, so observers must check getCode()
        // themselves. adminOnMicrophone posts to this same LiveData, so the channel alone does not
        // tell which call produced a value.
        mChatRoomModel.chageMicro(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                onMicrophoneMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    /**
     * The caller supplies the whole parameter map. Like changeMicro, the raw response goes to
     * onMicrophoneMutableLiveData unchecked, and nothing is posted on error.
     */
    public void adminOnMicrophone(Map<String, Object> map) {
        mChatRoomModel.adminOnMicrophone(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                onMicrophoneMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<ChatBannerBean> activityListMutableLiveData;

    /**
     * The caller's map is forwarded as is. The response is cast to ChatBannerBean and posted
     * without a code check.
     */
    public void activityList(Map<String, Object> map) {
        mChatRoomModel.activityList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatBannerBean mChatBannerBean = (ChatBannerBean) data;
                activityListMutableLiveData.setValue(mChatBannerBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public MutableLiveData<ChatBannerBean> getActivityListMutableLiveData() {
        return activityListMutableLiveData;
    }

    private MutableLiveData<BaseData> onMicrophoneMutableLiveData;

    public MutableLiveData<BaseData> getOnMicrophoneMutableLiveData() {
        return onMicrophoneMutableLiveData;
    }

    /**
     * Swaps the LiveData that changeMicro and adminOnMicrophone post to. Observers attached to the
     * previous instance receive nothing further. The argument must not be null, because both
     * callbacks call setValue on it.
     */
    public void setOnMicrophoneMutableLiveData(MutableLiveData<BaseData> onMicrophoneMutableLiveData) {
        this.onMicrophoneMutableLiveData = onMicrophoneMutableLiveData;
    }

    /***
     * 收藏/取消收藏
     * @param params
     */
    public void collect(Map<String, Object> params) {
        // Only data.getCode() is posted, so the screen must work out the new collected state
        // itself. Failures post nothing.
        mChatRoomModel.collect(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mCollectStatus.setValue(data.getCode());
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    public MutableLiveData<GiftListInfo> getGiftListInfo() {
        return mGiftListInfo;
    }

    public void sendGift(Map<String, Object> params) {
        // The cast happens before the code check. The bean is posted and the toast shown only for
        // code 0, and any other code is dropped silently. On error, the registered Errorinterface
        // is told, if there is one.
        mChatRoomModel.giveLiveGift(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                SendGiftBean mSendGiftBeand = (SendGiftBean) data;
                if (data.getCode() == 0) {
                    mSendGiftBeanMutableLiveData.setValue(mSendGiftBeand);
                    ToastUtil.toastLongMessage("赠送礼物成功");
                }
            }

            @Override
            public void error(BaseData data) {
                if (errorinterface != null) {
                    errorinterface.error();
                }
            }
        });
    }

    /**
     * Optional listener called only from sendGift's error callback. While it is null, gift
     * failures reach nobody.
     */
    private Errorinterface errorinterface;

    public void setErrorinterface(Errorinterface errorinterface) {
        this.errorinterface = errorinterface;
    }

    public MutableLiveData<Integer> getmCollectStatus() {
        return mCollectStatus;
    }

    public MutableLiveData<ChatRoomInfo> getmChatRoomInfo() {
        return mChatRoomInfo;
    }


    /***
     * 获取礼物列表
     */
    public void getGiftList(Map<String, Object> params) {
        // The cast to GiftListInfo happens only after the code is confirmed as 0, so observers
        // never see a failed list.
        mChatRoomModel.getGiftList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    GiftListInfo mGiftListInfod = (GiftListInfo) data;
                    mGiftListInfo.setValue(mGiftListInfod);
                }
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    public MutableLiveData<VisitorInfo> getVisitorInfo() {
        return mVisitorInfo;
    }

    /**
     * A code 0 response is cast to BagListInfo and published through getGetBagMutableLiveData.
     * Other codes and errors publish nothing.
     */
    public void userBackpack(Map<String, Object> params) {
        mChatRoomModel.userBackpack(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    BagListInfo mBagListInfo = (BagListInfo) data;
                    getBagMutableLiveData.setValue(mBagListInfo);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BagListInfo> getBagMutableLiveData;

    public MutableLiveData<BagListInfo> getGetBagMutableLiveData() {
        return getBagMutableLiveData;
    }

    /***
     * 获取房间内该用户的信息详情
     * @param params
     */
    public void getChatUserInfo(Map<String, Object> params) {
        // Unlike the other calls, this uses a MineSubscriber typed to ChatUserInfo, so the reply
        // arrives wrapped in BaseObject. The code is read from its public code field and the
        // payload through getData(), with no cast. Only code 0 posts a value.
        mChatRoomModel.getChatRoomUserInfo(params, new MineSubscriber<ChatUserInfo>() {
            @Override
            public void next(BaseObject<ChatUserInfo> data) {
                if (data.code == 0) {
                    mChatUserInfo.setValue(data.getData());
                }
            }

            @Override
            public void error(BaseObject<ChatUserInfo> data) {

            }
        });
    }

    /*****
     * 关注主播
     * @param params
     */
    private MutableLiveData<BaseData> addAttentionMutableLiveData;

    public void addAttention(Map<String, Object> params) {
        // The success toast and the post both need code 0, so observers of
        // getAddAttentionMutableLiveData only ever see successful responses.
        mChatRoomModel.addAttention(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
                    addAttentionMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /****
     * 取消关注
     * @param params
     */
    private MutableLiveData<BaseData> cancelAttentionMutableLiveData;

    public void cancelAttention(Map<String, Object> params) {
        // Mirrors addAttention: toast and post happen only on code 0, and errors are ignored.
        mChatRoomModel.cancelAttention(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    ToastUtils.showToastShort("取消关注");
                    cancelAttentionMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public MutableLiveData<BaseData> getAddAttentionMutableLiveData() {
        return addAttentionMutableLiveData;
    }

    public MutableLiveData<BaseData> getCancelAttentionMutableLiveData() {
        return cancelAttentionMutableLiveData;
    }

    /***
     * 设置管理或取消管理
     * @param params
     */
    public void setCtAdmin(Map<String, Object> params) {
        // The params map itself is posted, not the response. Because it is the same object, any
        // later change the caller makes to it can show up in what observers read.
        mChatRoomModel.setAdmin(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    ToastUtils.showToastShort("设置成功");
                    mSetAdminParams.setValue(params);
                }
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    public MutableLiveData<Map<String, Object>> getSetAdminParams() {
        return mSetAdminParams;
    }

    /***
     * 获取管理列表
     * @param params
     */
    public void getAdminList(Map<String, Object> params) {
        // The response is cast to ChatRoomManagerBean and posted without checking the code.
        mChatRoomModel.getAdminList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatRoomManagerBean adminListBean = (ChatRoomManagerBean) data;
                mChatRoomManagerBean.setValue(adminListBean);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }


    public MutableLiveData<ChatRoomManagerBean> getChatRoomManagerBean() {
        return mChatRoomManagerBean;
    }


    /***
     * 退出聊天室
     * @param params
     */
    public void exitChatRoom(Map<String, Object> params) {
        // The raw response is posted whatever its code, so the observer decides what counts as a
        // successful exit. On error nothing is posted.
        mChatRoomModel.exitChatRoom(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                exitChatRoomMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> exitChatRoomMutableLiveData;

    public MutableLiveData<BaseData> getExitChatRoomMutableLiveData() {
        return exitChatRoomMutableLiveData;
    }

    public void deleteCtUser(Map<String, Object> params) {
        // Same shape as exitChatRoom: the raw result goes to getDeleteCtUserMutableLiveData
        // unchecked, and errors post nothing.
        mChatRoomModel.deleteCtUser(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                deleteCtUserMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> deleteCtUserMutableLiveData;

    public MutableLiveData<BaseData> getDeleteCtUserMutableLiveData() {
        return deleteCtUserMutableLiveData;
    }

    /***
     * 查询我的钱包
     * @param params
     */
    public void getWallet(Map<String, Object> params) {
        // Only a code 0 reply is cast to MyWalletInfo and posted.
        mChatRoomModel.getWalletInfo(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    MyWalletInfo mMyWalletInfo = (MyWalletInfo) data;
                    mMyWalletInfoMutableLiveData.setValue(mMyWalletInfo);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> setBossMutableLiveData;

    /***
     * 设置老板位
     * @param channelId 房间id
     * @param microphoneNum 麦上位置
     * @param status 状态
     */
    public void setBossLocation(String channelId, int microphoneNum, int status) {
        // The room id goes out as the String channelId under the lowercase key roomid, together
        // with the seat number and status. closeMicrophone uses the key roomId instead, so keep
        // each spelling as written.
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomid", channelId);
        params.put("microphoneNum", microphoneNum);
        params.put("status", status);
        mChatRoomModel.setBossLocation(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    setBossMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public MutableLiveData<BaseData> getSetBossMutableLiveData() {
        return setBossMutableLiveData;
    }

    private MutableLiveData<BaseData> setLockMicrophoneMutableLiveData;

    /*****
     * 麦位锁定/解锁
     * @param channelId		房间ID
     * @param microphoneNum	被操作的麦位
     * @param status		状态
     */
    public void setLockMicrophone(String channelId, int microphoneNum, int status) {
        // Same parameters and key spelling as setBossLocation. A code 0 response is posted to
        // setLockMicrophoneMutableLiveData.
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomid", channelId);
        params.put("microphoneNum", microphoneNum);
        params.put("status", status);
        mChatRoomModel.setLockMicrophone(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    setLockMicrophoneMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> lockMicrophoneMutableLiveData;

    public MutableLiveData<BaseData> getLockMicrophoneMutableLiveData() {
        return lockMicrophoneMutableLiveData;
    }

    /**
     * Unlike setBossLocation and setLockMicrophone, this map becomes a JSON request body through
     * BuildParams and uses the key roomId. Code 0 results go to lockMicrophoneMutableLiveData, the
     * instance returned by getLockMicrophoneMutableLiveData.
     */
    public void closeMicrophone(String channelId, int microphoneNum, int type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", channelId);
        params.put("microphoneNum", microphoneNum);
        params.put("type", type);
        mChatRoomModel.closeMicrophone(BuildParams.getInstance().getBodyByJson(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    lockMicrophoneMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<CustomMessage> mChatMsgMutableLiveData;

    /**
     * No request is made. A text CustomMessage is built with the local user's nickname, uid as a
     * string, level and charm level, then posted to mChatMsgMutableLiveData. LiveData.setValue
     * must run on the main thread, so call this from there. A uid of 1024 becomes the userId
     * "1024".
     */
    public void sendTextMsg(String msg) {
        CustomMessage<String> mCustomMessage = new CustomMessage<>();
        mCustomMessage.text = msg;
        mCustomMessage.mType = MsgType.Text;
        mCustomMessage.nickname = mLocalUserUtils.getNickname();
        mCustomMessage.userId = "" + mLocalUserUtils.getUid();
        mCustomMessage.level = mLocalUserUtils.getLevel();
        mCustomMessage.charm = mLocalUserUtils.getCharmLevel();
        mChatMsgMutableLiveData.setValue(mCustomMessage);
    }

    public MutableLiveData<CustomMessage> getChatMsgMutableLiveData() {
        return mChatMsgMutableLiveData;
    }

    private MutableLiveData<SendSmallEmojiBean> mEmojiMsgMutableLiveData;

    /**
     * A roomId of -1 returns before any map is built, so nothing is sent for that value. Any other
     * room id sends userId, roomid and dynamicId, and a code 0 reply is posted as a
     * SendSmallEmojiBean.
     */
    public void sendSmallEmoji(String userId, int roomId, String dynamicId) {
        if (roomId == -1) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomid", roomId);
        params.put("dynamicId", dynamicId);
        mChatRoomModel.sendDynamicExpression(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    SendSmallEmojiBean mEmoji = (SendSmallEmojiBean) data;
                    mEmojiMsgMutableLiveData.setValue(mEmoji);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<CustomMessage> mClearMsgMutableLiveData;

    /**
     * Builds the clear-screen notice locally, addressed by receivedId and roomId, and does not
     * call chatClearScreen. A caller that also needs the server-side clear must call both.
     */
    public void clearChatMsg(String receivedId, int roomId) {
        CustomMessage mCustomMessage = new CustomMessage();
        mCustomMessage.mType = MsgType.clearScreen;
        mCustomMessage.nickname = mLocalUserUtils.getNickname();
        // uid + "" is already a string, so String.valueOf returns the same text that "" + uid
        // gives in the other builders.
        mCustomMessage.userId = String.valueOf(mLocalUserUtils.getUid() + "");
        mCustomMessage.receivedId = receivedId;
        mCustomMessage.text = "清理公屏";
        mCustomMessage.roomId = roomId;
        mClearMsgMutableLiveData.setValue(mCustomMessage);
    }

    public MutableLiveData<CustomMessage> getClearMsgMutableLiveData() {
        return mClearMsgMutableLiveData;
    }

    private MutableLiveData<CustomMessage> mAdminMsgMutableLiveData;

    /**
     * isSet picks both the type and the text. true gives SetAdmin with "把X设置成管理员" for nickname X,
     * and false gives CancelAdmin with the cancel wording. The acting user is the local one, in
     * nickname and userId, while the affected user goes into processId and processName.
     */
    public void setAdminMsg(boolean isSet, int roomId, String receivedId, String userId, String nickname) {
        CustomMessage mCustomMessage = new CustomMessage();
        if (isSet) {
            mCustomMessage.mType = MsgType.SetAdmin;
            mCustomMessage.text = "把" + nickname + "设置成管理员";
        } else {
            mCustomMessage.mType = MsgType.CancelAdmin;
            mCustomMessage.text = "取消了" + nickname + "的管理员";
        }
        mCustomMessage.roomId = roomId;
        mCustomMessage.nickname = mLocalUserUtils.getNickname();
        mCustomMessage.userId = "" + mLocalUserUtils.getUid();
        mCustomMessage.processId = userId;
        mCustomMessage.receivedId = receivedId;
        mCustomMessage.processName = nickname;
        mAdminMsgMutableLiveData.setValue(mCustomMessage);
    }

    private MutableLiveData<CustomMessage> sendGetRedBagSuccessMsgMutableLiveData;

    /**
     * redId is stored in receivedId. The userId and nickname arguments go into sendUserId and
     * sendUserNickname, kept apart from the local user's nickname and userId. The two counts are
     * copied unchanged into RedEnvelopeNumber and GetEnvelopeNumber.
     */
    public void sendGetRedBagSuccessMsg(int roomId, String redId, int userId, String nickname, int RedEnvelope, int GetEnvelope) {
        CustomMessage mCustomMessage = new CustomMessage();
        mCustomMessage.receivedId = redId;
        mCustomMessage.mType = MsgType.GetRedEnvelop;
        mCustomMessage.text = "抢到了";
        mCustomMessage.roomId = roomId;
        mCustomMessage.nickname = mLocalUserUtils.getNickname();
        mCustomMessage.userId = "" + mLocalUserUtils.getUid();
        mCustomMessage.sendUserId = userId;
        mCustomMessage.sendUserNickname = nickname;
        mCustomMessage.RedEnvelopeNumber = RedEnvelope;
        mCustomMessage.GetEnvelopeNumber = GetEnvelope;
        sendGetRedBagSuccessMsgMutableLiveData.setValue(mCustomMessage);
    }

    public MutableLiveData<CustomMessage> getSendGetRedBagSuccessMsgMutableLiveData() {
        return sendGetRedBagSuccessMsgMutableLiveData;
    }

    /**
     * Same field layout as setAdminMsg but with the super-admin types and wording. It posts to the
     * same mAdminMsgMutableLiveData, so observers must branch on mType to tell the four notice
     * kinds apart.
     */
    public void setSuperAdminMsg(boolean isSet, int roomId, String receivedId, String userId, String nickname) {
        CustomMessage mCustomMessage = new CustomMessage();
        if (isSet) {
            mCustomMessage.mType = MsgType.SetSuperAdmin;
            mCustomMessage.text = "把" + nickname + "设置成超级管理员";
        } else {
            mCustomMessage.mType = MsgType.CancelSuperAdmin;
            mCustomMessage.text = "取消了" + nickname + "的超级管理员";
        }
        mCustomMessage.roomId = roomId;
        mCustomMessage.nickname = mLocalUserUtils.getNickname();
        mCustomMessage.userId = "" + mLocalUserUtils.getUid();
        mCustomMessage.processId = userId;
        mCustomMessage.receivedId = receivedId;
        mCustomMessage.processName = nickname;
        mAdminMsgMutableLiveData.setValue(mCustomMessage);
    }

    /***
     * 重置礼物分
     * @param roomId
     * @param userId
     * @param password
     */
    public void resetGiftScore(int roomId, String userId, String password) {
        // The user id is sent under the lowercase key userid. The password is added only when
        // TextUtils.isEmpty is false, so both null and "" leave it out. A code 0 reply is posted.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userid", userId);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        mChatRoomModel.resetGiftScore(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    resetGiftScoreListMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> resetGiftScoreListMutableLiveData;

    public MutableLiveData<BaseData> getResetGiftScoreListMutableLiveData() {
        return resetGiftScoreListMutableLiveData;
    }

    /**
     * Only the room id is sent, and only a code 0 reply reaches getEndInternalPkMutableLiveData.
     */
    public void endInternalPk(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        mChatRoomModel.endInternalPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    endInternalPkMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> endInternalPkMutableLiveData;

    public MutableLiveData<BaseData> getEndInternalPkMutableLiveData() {
        return endInternalPkMutableLiveData;
    }

    /***
     * 拒绝跨房pk
     * @param userId：被拒绝pk的用户id
     */
    public void rejectPk(int userId, int roomId) {
        // The raw response is posted whatever its code, so observers must check getCode() before
        // treating the rejection as done.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        mChatRoomModel.rejectPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                rejectPkMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> rejectPkMutableLiveData;

    public MutableLiveData<BaseData> getRejectPkMutableLiveData() {
        return rejectPkMutableLiveData;
    }

    /***
     * 取消跨房pk
     * @param userId：pk对方的用户id
     */
    public void cancelPk(int userId, int roomId) {
        // Same parameters as rejectPk. The raw response goes to getCancelPkMutableLiveData
        // unchecked.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        mChatRoomModel.cancelPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                cancelPkMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> cancelPkMutableLiveData;

    public MutableLiveData<BaseData> getCancelPkMutableLiveData() {
        return cancelPkMutableLiveData;
    }

    /***
     * 接受pk
     * @param userId：pk对方的用户id
     */
    public void acceptPk(int userId, int roomId) {
        // Both callbacks are empty, so no LiveData, toast or listener reports the outcome of
        // accepting.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        mChatRoomModel.acceptPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {

            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /***
     * 提前终止pk
     * @param userId：pk对方的用户id
     */
    public void earlyTerminationPk(int userId, int roomId) {
        // Sends the same userId and roomId pair as the other pk calls, and publishes nothing on
        // success or failure.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        mChatRoomModel.earlyTerminationPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {

            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Same fire-and-forget shape as earlyTerminationPk: the request is sent and the result is
     * dropped.
     */
    public void endPk(int userId, int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        mChatRoomModel.endPk(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {

            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    /***
     * 设置房间锁，密码为空时不传
     * @param roomId
     * @param password
     */
    public void setRoomLock(int roomId, int type, String password) {
        // When password is null or empty only roomId and type are sent. For example,
        // setRoomLock(5, t, "") sends two keys. The raw response is posted whatever its code.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("type", type);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        mChatRoomModel.setRoomLock(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                setRoomLockMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<BaseData> setRoomLockMutableLiveData;

    public MutableLiveData<BaseData> getSetRoomLockMutableLiveData() {
        return setRoomLockMutableLiveData;
    }

    /***
     * 支付宝充值
     * @param totalMoney
     * @param financePlatform
     */
    public void rechargeByAli(String totalMoney, int financePlatform) {
        // totalMoney travels as the caller's String, unparsed. The response is cast to AliPayInfo
        // and posted without a code check, so the observer must check the code before using the
        // payment data.
        Map<String, Object> params = new HashMap<>();
        params.put("totalMoney", totalMoney);
        params.put("financePlatform", financePlatform);
        mChatRoomModel.rechargeByAli(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                AliPayInfo mAliPayInfo = (AliPayInfo) data;
                aliPayInfoMutableLiveData.setValue(mAliPayInfo);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<AliPayInfo> aliPayInfoMutableLiveData;

    public MutableLiveData<AliPayInfo> getAliPayInfoMutableLiveData() {
        return aliPayInfoMutableLiveData;
    }

    /***
     * 微信充值
     * @param totalMoney
     * @param financePlatform
     */
    public void rechargeByWx(String totalMoney, int financePlatform) {
        // Same as rechargeByAli, but the reply is cast to WxPayInfo and posted to
        // wxPayInfoMutableLiveData without a code check.
        Map<String, Object> params = new HashMap<>();
        params.put("totalMoney", totalMoney);
        params.put("financePlatform", financePlatform);
        mChatRoomModel.rechargeByWx(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                WxPayInfo mWxPayInfo = (WxPayInfo) data;
                wxPayInfoMutableLiveData.setValue(mWxPayInfo);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<WxPayInfo> wxPayInfoMutableLiveData;

    public MutableLiveData<WxPayInfo> getWxPayInfoMutableLiveData() {
        return wxPayInfoMutableLiveData;
    }

//    下单

    public void sendOrders(int roomId, String description) {
        // Room id and description are sent as given, and the raw response is posted for the
        // observer to check.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("description", description);
        mChatRoomModel.sendOrders(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                setSendOrdersMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> setSendOrdersMutableLiveData;

    public MutableLiveData<BaseData> getSetSendOrdersMutableLiveData() {
        return setSendOrdersMutableLiveData;
    }


    /***
     * 申请麦序
     * @param roomId
     * @param voiceId
     * @param isAgree
     */
    public void applyForMicrophone(int roomId, int voiceId, int isAgree) {
        // The voiceId argument goes out under the key userId, and isAgree under applyOrRefused.
        // The raw response is posted whatever its code.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", voiceId);
        params.put("applyOrRefused", isAgree);
        mChatRoomModel.applyForMicrophone(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                setApplyForMicrophoneMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<BaseData> setApplyForMicrophoneMutableLiveData;

    public MutableLiveData<BaseData> getSetApplyForMicrophoneMutableLiveData() {
        return setApplyForMicrophoneMutableLiveData;
    }

    private MutableLiveData<FirstChargeBean> mFirstChargeBeanMutableLiveData;

    /**
     * The request map is empty. The token is read from SPUserUtils under the key "token" and
     * handed to the model as its own argument. The reply is cast to FirstChargeBean and posted
     * unchecked, and the onError override only delegates to MySubscriber.
     */
    public void getFirstRechargeStatus() {
        HashMap<String, Object> map = new HashMap<>();
        String token = SPUserUtils.getString("token");
        mChatRoomModel.getFirstRechargeStatus(map, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                FirstChargeBean mData = (FirstChargeBean) data;
                mFirstChargeBeanMutableLiveData.setValue(mData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<RoomActivityBean> mRoomActivityBeanMutableLiveData;

    /**
     * Only the room id is sent. The response is cast to RoomActivityBean and posted without a code
     * check.
     */
    public void activityPictureUserList(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        mChatRoomModel.activityPictureUserList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                RoomActivityBean mData = (RoomActivityBean) data;
                mRoomActivityBeanMutableLiveData.setValue(mData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<BaseData> getVipCardListMutableLiveData;

    public MutableLiveData<BaseData> getGetVipCardListMutableLiveData() {
        return getVipCardListMutableLiveData;
    }

    /**
     * Activity passed to the constructor, held for as long as this view model lives.
     */
    private Activity activity;

    /**
     * A queryId of 0 leaves out queryUserId. getVipCardList(0) sends an empty map, while
     * getVipCardList(57) sends queryUserId=57. Code 0 replies are posted as plain BaseData, so
     * observers cast them themselves.
     */
    public void getVipCardList(int queryId) {
        Map<String, Object> params = new HashMap<>();
        if (queryId != 0) {
            params.put("queryUserId", queryId);
        }
        mChatRoomModel.getVipCardList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    getVipCardListMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    private MutableLiveData<CustomMessage> useVipCardMutableLiveData;

    public MutableLiveData<CustomMessage> getUseVipCardMutableLiveData() {
        return useVipCardMutableLiveData;
    }


    /**
     * Only the card id is sent. roomId, receivedId and the item are captured by the callback, and
     * a CtUsedCard message is built from them only after a code 0 reply. Because the item is read
     * then, changes made to it before the reply arrives appear in the message.
     */
    public void useVipCard(ChatRoomVipCardList.DataBean item, int roomId, String receivedId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        mChatRoomModel.useVipCard(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    CustomMessage mCustomMessage = new CustomMessage();
                    mCustomMessage.mType = MsgType.CtUsedCard;
                    mCustomMessage.nickname = mLocalUserUtils.getNickname();
                    mCustomMessage.userId = String.valueOf(mLocalUserUtils.getUid() + "");
                    mCustomMessage.text = "使用了";
                    mCustomMessage.roomId = roomId;
                    mCustomMessage.receivedId = receivedId;
                    mCustomMessage.cardName = item.getName();
                    mCustomMessage.cardImgUrl = item.getUrl();
                    useVipCardMutableLiveData.setValue(mCustomMessage);
                }
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }


    private MutableLiveData<BaseData> changeVipCardStatusMutableLiveData;

    public MutableLiveData<BaseData> getChangeVipCardStatusMutableLiveData() {
        return changeVipCardStatusMutableLiveData;
    }

    /***
     * 改变卡的状态
     * @param cardId
     * @param status
     */
    public void changeVipCardStatus(String cardId, int status) {
        // The status goes out under the key operation. A non-zero code shows the server's msg as a
        // toast and posts nothing, so observers only see successes.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("operation", status);
        mChatRoomModel.changeVipCardStatus(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    changeVipCardStatusMutableLiveData.setValue(data);
                } else {
                    ToastUtil.toastShortMessage(data.getMsg());
                }
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }


    private MutableLiveData<BaseData> useBlindBoxMutableLiveData;

    public MutableLiveData<BaseData> getUseBlindBoxMutableLiveData() {
        return useBlindBoxMutableLiveData;
    }

    /***
     * 使用盲盒
     * @param blindBoxId
     * @param roomId
     * @param receiveIds
     */
    public void useBlindBox(String blindBoxId, int roomId, List<String> receiveIds) {
        // The receiveIds list is put into the map as it is, next to the box and room ids. The raw
        // response is posted whatever its code.
        Map<String, Object> params = new HashMap<>();
        params.put("blindBoxId", blindBoxId);
        params.put("receiveIds", receiveIds);
        params.put("roomId", roomId);
        mChatRoomModel.useBlindBox(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                useBlindBoxMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    /**
     * No LiveData, toast or listener is updated, so callers get no signal on success or failure.
     */
    public void startAuction(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        mChatRoomModel.startAuction(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                data.getCode();
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    /**
     * Like startAuction, the result is not published anywhere.
     */
    public void endAuction(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        mChatRoomModel.endAuction(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                data.getCode();
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    /**
     * Shows a toast on code 0 and nothing else. Unlike removeChatBannedList it posts no EventBus
     * event.
     */
    public void addChatBannedList(Map<String, Object> params) {
        mChatRoomModel.addChatBannedList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    ToastUtil.toastShortMessage("禁言成功");
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * On code 0, besides the toast, a SilenceEvent goes onto the default EventBus, so subscribers
     * outside this view model can react to the lifted ban.
     */
    public void removeChatBannedList(Map<String, Object> params) {
        mChatRoomModel.removeChatBannedList(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    ToastUtil.toastShortMessage("取消禁言成功");
                    EventBus.getDefault().post(new SilenceEvent());
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    private MutableLiveData<BaseData> useBackpackGoodsMutableLiveData;

    /***
     * 使用背包道具
     * @param goodsId
     * @param count
     * @param goodsType
     * @param roomid
     * @param receiveIds
     */
    public void useBackpackGoods(String goodsId, int count, int goodsType, int roomid, List<String> receiveIds) {
        // A raw Map carries the goods id, count, type, room and receiver list, then BuildParams
        // turns it into a JSON body. The raw response is posted whatever its code, and errors are
        // written to the log under the tag "BaseData".
        Map map = new HashMap<>();
        map.put("id", goodsId);
        map.put("count", count);
        map.put("type", goodsType);
        map.put("roomId", roomid);
        map.put("receiveIds", receiveIds);
        mChatRoomModel.useBackpackGoods(BuildParams.getInstance().getBodyByJson(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                useBackpackGoodsMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
                Log.e("BaseData", data.toString());
            }
        });
    }

    public MutableLiveData<BaseData> getUseBackpackGoodsMutableLiveData() {
        return useBackpackGoodsMutableLiveData;
    }

    private MutableLiveData<BaseData> rechargeLukyStarMutableLiveData;

    public MutableLiveData<BaseData> getRechargeLukyStarMutableLiveData() {
        return rechargeLukyStarMutableLiveData;
    }

    /***
     * 兑换开运星
     * @param count
     * @param roomId
     */
    public void diamondToLuckyStar(int count, int roomId) {
        // Sends the count and room id, and posts only a code 0 reply to
        // getRechargeLukyStarMutableLiveData.
        Map<String, Object> params = new HashMap<>();
        params.put("count", count);
        params.put("roomId", roomId);
        mChatRoomModel.diamondToLuckyStar(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    rechargeLukyStarMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    private MutableLiveData<BaseData> appointSuperAdminMutableLiveData;

    public MutableLiveData<BaseData> getAppointSuperAdminMutableLiveData() {
        return appointSuperAdminMutableLiveData;
    }

    /***
     * 任命超级管理员
     * @param userId
     * @param roomId
     * @param openOrClose
     */
    public void appointSuperAdmin(int userId, int roomId, boolean openOrClose) {
        // The target user goes out under the key adminId, and openOrClose goes out as a boolean
        // under onOff. Only a code 0 reply is posted.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("adminId", userId);
        params.put("onOff", openOrClose);
        mChatRoomModel.appointSuperAdmin(params, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode() == 0) {
                    appointSuperAdminMutableLiveData.setValue(data);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    /**
     * Callback with no arguments, invoked only from sendGift's error path, so the listener learns
     * that a failure happened but not why.
     */
    public interface Errorinterface {
        public void error();
    }
}
