package com.melvifen.by.mvvm.view.activity.chatroom;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExploreRequestFinshEvent;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatUpMicApplyListViewModel;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBigPrivilege;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBlindDateUpVIPRule;
import com.melvifen.by.mvvm.view.pop.chatroom.PopExitChatroom;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    // Tencent IM / TRTC SDK AppID
    private static final int CHAT_SDK_APP_ID = 0;

    //活动
    private List<RoomActivityBean.DataBean.ListBean> activityDataList;
    int mRoomid;
    private GroupController mGroupController;
    private ActivityNewChatRoomBinding binding;
    ChatRoomModelView chatRoomModelView;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private PopChatRoomMore popChatRoomMore;
    private PopRank popRank;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private PopSmallEmoji popSmallEmoji;
    private PopExitChatroom popExitChatroom;
    /**
     * 文字消息列表Adapter
     */
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    /**
     * 礼物列表
     */
    private List<GiftListInfo.DataBean> mGifts;
    private ChatUserInfo mVisitorInfo;
    /**
     * 聊天室基础信息
     */
    ChatRoomInfo.DataBean chatRoomInfoData;
    private double mWallet;
    private double luckyStar;
    private MyWalletInfo mWalletInfo;
    private ExploreModelView mExploreModelView;
    private CountDownTimer mExploreCountTime;
    private int mCurrentRole;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private DialogPKRoomResult dialogPKRoomResult;
    private SVGAParser svgaParser;
    private PopAdminApplyMic popHostApplyMic;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    private boolean isApplySeatRequest;
    private String strUid;
    /**
     * Task brought to the front when the room is left as a floating window.
     */
    public static int INTENT_EXTRA_TASK_ID;
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private MsgSendController mMsgSendController;
    private LocalUserUtils mLocalUserUtils;
    private List<ChatRoomVipCardList.DataBean> vipCardList;
    /**
     * 0 means the last microphone request was to join a seat; any other value means leaving.
     */
    private int micStatus;
    private boolean isAtEndChatMsg;//是否在聊天消息的最后面
    /**
     * Set when a message is added and cleared once the list is scrolled to the end.
     */
    private boolean haveNewMsg;
    private MsgReceivedController mMsgController;
    private List<MicroInfo> allMicroList;
    DialogCreateChatOrder dialogCreateChatOrder;
    /**
     * Lock type of the pending setRoomLock request. The response handler reads it again.
     */
    int lockType;
    DialogSetLockRoom dialogSetLockRoom;
    private String setAdminNickName;
    private DialogCtGift dialogCtGift;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    /**
     * True while a recharge or blind box balance refresh is pending. It changes what the wallet
     * callback does.
     */
    private boolean isFastRecharge;
    private boolean isShowRedBagSuccess;
    private boolean isShowVipCard;
    private int level;
    private TRTCCloud mTRTCCloud;
    private float alpha;
    private List<String> mActivityList;
    /**
     * Queue of VIP card animations still to play. The head is the one playing or about to play.
     */
    private List<CustomMessage> showVipCardList;
    private int isFirstCharge;
    private List<RedEnvelope> receiveRedBags;
    private boolean isShowRedBag;
    private IMEventListener imEventListener;
    CountDownTimer collectionTimer;
    /**
     * Both collection timers are cancelled once the room is collected.
     */
    CountDownTimer showCollectionTimer;


    /**
     * Runs when this activity is brought back with a new intent. Without a user signature it
     * finishes. A different room id starts that room and finishes this one. The same room id just
     * leaves floating mode.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives 0, which differs from any loaded room id other than 0 and so
        // starts a new room.
        int roomid = intent.getIntExtra("roomid", 0);
        mLocalUserUtils = new LocalUserUtils();
        //如果没有登陆，退出房间
        if (mLocalUserUtils.getUserSig() == null) {
            // Cleared before finish() so the static flag is already false when onDestroy runs.
            isStart = false;
            finish();//结束之后会调用ondestroy方法
            return;
        }
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        if (roomid != mRoomid) { //如果intent 不一样 创建一个新的房间
            newStart(this, roomid);
            isStart = false;
            finish();//结束之后会调用ondestroy方法
        }
        // Undoes setShowLive(true, mRoomid) from the floating-window exit when the room comes back
        // to the front.
        setShowLive(false, -1);
        //显示红包
        if (isShowRedBag && !isShowRedBagSuccess && receiveRedBags.size() > 0) {
            // Only the first pending red bag is shown, and only if none has been shown yet.
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
    }

    public static boolean isStart;
    public static boolean isCreate;

    @Override
    protected int getContentView() {
        //禁止手机锁屏和休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Returns 0 instead of the layout until isCreate is set. The keep-screen-on flag is added
        // in both cases.
        if (!isCreate) {
            return 0;
        }
        return R.layout.activity_new_chat_room;
    }

    /**
     * Uses chatRoomModelView, which is assigned only in initViews, so initViews must already have
     * run when this is called.
     */
    @Override
    protected void initData() {
        //重置状态
        DialogMainInterstellar.isAutoExplore = false;
        mExploreModelView = new ExploreModelView(getApplication());
        mExploreModelView.getExploreOptBeanMutableLiveData().observe(this, new Observer<ExploreOptBean>() {
            @Override
            public void onChanged(ExploreOptBean exploreOptBean) {
                if (exploreOptBean.getCode() == 0) {
                    ExploreRequestFinshEvent event = new ExploreRequestFinshEvent();
                    event.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(event);
                } else {
                    ExploreRequestFinshEvent event = new ExploreRequestFinshEvent();
                    event.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(event);
                    // On a failed explore request the countdown is cancelled and auto explore is
                    // switched off. The finish event is posted on success and on failure.
                    if (mExploreCountTime != null) {
                        mExploreCountTime.cancel();
                        DialogMainInterstellar.isAutoExplore = false;

                    }


                }
            }
        });

        mRoomid = getIntent().getIntExtra("roomid", 0);
        HashMap<String, Object> map = new HashMap<>();
        http(256, map);
        http(259, map);
        //获取聊天室活动图片信息
        chatRoomModelView.activityPictureUserList(mRoomid);
        //获取活动列表
        activityList();
        //获取首冲信息
        chatRoomModelView.getFirstRechargeStatus();

    }

    @Override
    protected void initViews() {
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        // The IM config and init must come before the listener is added. The same app id is later
        // used for the voice room login.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(CHAT_SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(getApplicationContext(), CHAT_SDK_APP_ID, configs);
        TUIKit.addIMEventListener(imEventListener);
        svgaParser = new SVGAParser(BanyouApplication.getInstance());
        mMsgSendController = new MsgSendController();
        mMsgController = new MsgReceivedController(mContext, this);
        mGroupController = new GroupController(this);
        mLocalUserUtils = new LocalUserUtils();
        // Computed once here. It is used as the sender id of local chat echoes.
        strUid = mLocalUserUtils.getUid() + "";

        // Must be set before any binding.* call below.
        binding = (ActivityNewChatRoomBinding) dataBinding;
        //悬浮view消失
        binding.mFloatingMagnetView.setVisibility(View.INVISIBLE);
        //初始化模型
        chatRoomModelView = new ChatRoomModelView(this);
        upMicApplyListViewModel = new ChatUpMicApplyListViewModel(getApplication());
        blindDateChatRoomModelView = new BlindDateChatRoomModelView(this);
        //更多弹窗
        popChatRoomMore = new PopChatRoomMore(this);
        popSmallEmoji = new PopSmallEmoji(this);
        binding.hostHead.setAlpha(alpha);
        //贡献弹窗
        popRank = new PopRank(this);
        popExitChatroom = new PopExitChatroom();
        dialogPKRoomResult = new DialogPKRoomResult();
        dialogRoomPKRoomResult = new DialogRoomPKRoomResult();
        dialogChatRoomUpMicApplyList = new DialogChatRoomUpMicApplyList(this);
        dialogShowBigPrivilege = new DialogShowBigPrivilege();
        vipMicRuleDialog = new DialogShowBlindDateUpVIPRule();
        dialogChatRoomUpMicApplyList.setOperateListener(new DialogChatRoomUpMicApplyList.ChatRoomUpMicApplyOperateListener() {
            @Override
            public void cancelMyselfApply() {
                // Withdrawing one's own application resets the flag and the button label together.
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }

            @Override
            public void agreeUpMic(int micPosition, int selectUserId) {
                // allMicroList must already hold an entry at micPosition. A non-zero uid means the
                // seat is taken, so the host must confirm replacing that user.
                if (allMicroList.get(micPosition).getUid() != 0) {
                    showConfirmDialog("提示", "该麦位已有人，确认替换?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            upMicApplyListViewModel.agreeChooseMicrophone(mRoomid, selectUserId, 1, micPosition);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    upMicApplyListViewModel.agreeChooseMicrophone(mRoomid, selectUserId, 1, micPosition);
                }
            }
        });
        // Both PK result dialogs can be closed only from inside the dialog, not by touching
        // outside.
        dialogPKRoomResult.setOutCancel(false);
        dialogRoomPKRoomResult.setOutCancel(false);
        roomAllGiftListDialog = new DialogRoomAllGiftList();
        showChatRoomBannerDetail = new PopShowChatroomBannerDetail(this);
        showChatRoomBannerDetail.setOutSideDismiss(false);
        setShowGiftCountHeight(100);
        dialogSetLockRoom = new DialogSetLockRoom(0);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String s) {
                // The lock type comes from the lockType field, not from the dialog; set lockType
                // before showing the dialog.
                chatRoomModelView.setRoomLock(mRoomid, lockType, s);
            }
        });
        dialogCreateChatOrder = new DialogCreateChatOrder();
        dialogCreateChatOrder.setSendChatOrderContentListener(new DialogCreateChatOrder.SendChatOrderContentListener() {
            @Override
            public void getSendChatOrderContent(String content) {
                chatRoomModelView.sendOrders(mRoomid, content);
            }
        });
        // Status 0 means a full exit. Any other value leaves the room as a floating window,
        // keeping the voice session and returning to the task saved in INTENT_EXTRA_TASK_ID.
        popExitChatroom.getStatus().observe(this, integer -> {
            if (integer == 0) {
                exitChatRoom();
            } else {//以悬浮窗形式离开房间
                setShowLive(true, mRoomid);
                isStart = false;
                // Cleared so the application no longer treats this room as the current one while
                // only the floating window remains.
                BanyouApplication.roomId = 0;
                moveTaskToBack(true);
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // INTENT_EXTRA_TASK_ID must hold the task to return to before the user can choose
                // to leave as a floating window.
                mActivityManager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
            }
            // dismiss() is called only while the popup is still attached.
            if (popExitChatroom.isAdded()) {
                popExitChatroom.dismiss();
            }

        });
        //布置礼物动画
        initGiftAnim();
        mChatroomMsgTypeAdapter = new ChatroomMsgTypeAdapter(this,
                R.layout.item_ct_msg, new ArrayList<>());
        binding.chatRvView.setAdapter(mChatroomMsgTypeAdapter);
        // With an empty list getItemCount() - 1 is -1, and findLastCompletelyVisibleItemPosition()
        // also returns -1 (NO_POSITION), so an empty chat counts as being at the end and hides the
        // new-message button.
        binding.chatRvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                    isAtEndChatMsg = true;
                    haveNewMsg = false;
                    binding.lookNewMsgTv.setVisibility(View.GONE);
                } else {
                    isAtEndChatMsg = false;
                    // The jump button appears only when something new arrived while the list was
                    // not at the end.
                    if (haveNewMsg)
                        binding.lookNewMsgTv.setVisibility(View.VISIBLE);
                }
            }

        });
        //查看最新消息
        binding.lookNewMsgTv.setOnClickListener(v -> binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1));

        mChatroomMsgTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
            // Type 10 is the VIP card message built in the VIP card observer. Clicking it shows
            // the card image full size.
            if (item.getMsgType() == 10) {
                dialogShowBigPrivilege.setUrl(item.getCardImgUrl());
                dialogShowBigPrivilege.show(getSupportFragmentManager());
            } else if (!item.isHide()) {
                // An empty sender id maps to 0, and 0 means no user lookup is made.
                int sendUid = TextUtils.isEmpty(item.getSendUid()) ? 0 : Integer.parseInt(item.getSendUid());
                if (sendUid != 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", sendUid);
                    http(261, map);
                }
            }
        });
        mChatroomMsgTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        // The voice room is one application-wide instance. The delegate is set to this activity
        // before login so its callbacks reach this screen.
        mTRTCVoiceRoom = BanyouApplication.getTRTCVoiceRoom();
        popHostApplyMic = new PopAdminApplyMic(this);
        mTRTCVoiceRoom.setDelegate(this);
        mTRTCVoiceRoom.login(CHAT_SDK_APP_ID, "" + mLocalUserUtils.getUid()
                , mLocalUserUtils.getUserSig()
                , new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                    }
                });
        //麦克风图标先为打开（亮）状态
        binding.ivMicStatus.setSelected(true);
        binding.ivListen.setSelected(true);
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (granted) {
                        FileUtil.initPath();
                    }
                }

        );
        // Runs after the delegate and login call above.
        initTRTC();
        /*********************************************数据监听区************************************************/
        chatRoomModelView.getmChatRoomInfo().observe(this, new Observer<ChatRoomInfo>() {
            @Override
            public void onChanged(ChatRoomInfo chatRoomInfo) {
                // A null room info ends the screen, since nothing below can run without it.
                if (chatRoomInfo == null) {
                    finish();
                    return;
                }
                // The server message is shown, and the static room state is cleared before
                // finishing so no floating or current-room state points at this room.
                if (chatRoomInfo.getCode() == 10038) {
                    ToastUtils.showToastShort(chatRoomInfo.getMsg());
                    isStart = false;
                    BanyouApplication.roomId = 0;
                    finish();
                    return;
                }

                setRoomInfo(chatRoomInfo);
            }
        });
        chatRoomModelView.getGiftListInfo().observe(this, new Observer<GiftListInfo>() {
            @Override
            public void onChanged(GiftListInfo giftListInfo) {
                mGifts = giftListInfo.getData();
            }
        });
        chatRoomModelView.getRoomActivityBeanMutableLiveData().observe(this, new Observer<RoomActivityBean>() {
            @Override
            public void onChanged(RoomActivityBean roomActivityBean) {
                if (roomActivityBean.getData() == null) {
                    return;
                }
                if (roomActivityBean.getData().getList() == null) {
                    return;
                }
                if (mActivityList == null) {
                    mActivityList = new ArrayList<>();
                }
                mActivityList.clear();
                if (roomActivityBean.getData().getList() != null) {
                    for (int i = 0; i < roomActivityBean.getData().getList().size(); i++) {
                        mActivityList.add(roomActivityBean.getData().getList().get(i).getIcon());
                    }
                }
                // activityDataList is replaced only when icons exist, so the banner keeps its old
                // data when the list comes back empty.
                if (mActivityList.size() > 0) {
                    activityDataList = roomActivityBean.getData().getList();
                    initBannerActivity();
                    binding.bnActivity.setVisibility(View.VISIBLE);
                } else {
                    binding.bnActivity.setVisibility(View.GONE);
                }
            }
        });
        chatRoomModelView.getmCollectStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The response value is not read. The local collection flag is toggled, and the
                // observer does nothing until room info has loaded.
                if (chatRoomInfoData != null) {
                    if (chatRoomInfoData.getIsCollection() == 0) {//收藏
                        chatRoomInfoData.setIsCollection(1);
                        binding.tvCollect.setVisibility(View.GONE);
                        binding.collectionIv.setVisibility(View.GONE);
                        // After collecting, both collection prompt timers are cancelled so the
                        // prompt does not come back.
                        if (collectionTimer != null) {
                            collectionTimer.cancel();
                        }
                        if (showCollectionTimer != null) {
                            showCollectionTimer.cancel();
                        }
                    } else {//取消收藏
                        chatRoomInfoData.setIsCollection(0);
                        binding.tvCollect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        chatRoomModelView.getVisitorInfo().observe(this, new Observer<VisitorInfo>() {
            @Override
            public void onChanged(VisitorInfo visitorInfo) {
            }
        });
        chatRoomModelView.getChatUserInfo().observe(this, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                // Stored even when null. The kick handler below reads this field, so it always
                // refers to the last user fetched.
                mVisitorInfo = chatUserInfo;
                if (chatUserInfo != null && chatRoomInfoData != null) {
                    // The group member lookup needs the stream id, so it is skipped until room
                    // info has loaded.
                    mGroupController.getGroupMemberInfo(chatRoomInfoData.getStreamId(), String.valueOf(chatUserInfo.getUid()));
                }
            }
        });
        chatRoomModelView.getSetAdminParams().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> map) {
                // The map must hold an Integer under adminId and a Boolean under onOff, or the
                // casts throw. setAdminNickName must be set before the request is made.
                String adminId = (Integer) map.get("adminId") + "";
                boolean onOff = (boolean) map.get("onOff");
                setAdmin(onOff, adminId, setAdminNickName);
            }
        });
        // A normal balance refresh goes on to fetch the VIP card list, and that callback opens the
        // gift dialog. A fast recharge only pushes the new balance into the already open gift
        // dialog and then clears the flag. Values are updated only on code 0, but the branch below
        // runs either way.
        chatRoomModelView.getMyWalletInfoMutableLiveData().observe(this, new Observer<MyWalletInfo>() {
            @Override
            public void onChanged(MyWalletInfo myWalletInfo) {
                if (myWalletInfo.getCode() == 0) {
                    mWalletInfo = myWalletInfo;
                    mWallet = myWalletInfo.getData().getDiamond();
                    luckyStar = myWalletInfo.getData().getLuckyStar();
                }
                //如果不是快速充值
                if (!isFastRecharge) {
                    //查看用户vip状态
                    chatRoomModelView.getVipCardList(mLocalUserUtils.getUid());
                    return;
                }
                if (dialogCtGift != null) {
                    dialogCtGift.setWalletData(mWallet);
                    dialogCtGift.setLuckyStar(luckyStar);
                }
                isFastRecharge = false;
            }
        });
        //查看用户有没有vip的回调
        chatRoomModelView.getGetVipCardListMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                ChatRoomVipCardList chatRoomVipCardList = (ChatRoomVipCardList) baseData;
                vipCardList = chatRoomVipCardList.getData();
                showGiftDialog();
            }
        });
        chatRoomModelView.getUseVipCardMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                //使用vip后向聊天室发自定义消息
                mMsgSendController.sendCustomMsg(customMessage);
                //显示卡片图片
                PicUtils.showPic(NewChatRoomActivity.this,
                        binding.card, customMessage.getCardImgUrl(), 0);
                //显示使用的卡
                MsgBean msgBean = new MsgBean();
                msgBean.setMsgType(10);
                msgBean.setSendName(customMessage.getNickname());
                msgBean.setSendUid(customMessage.getUserId());
                msgBean.setCardName(customMessage.getCardName());
                msgBean.setCardImgUrl(customMessage.getCardImgUrl());
                mChatroomMsgTypeAdapter.addData(msgBean);
                haveNewMsg = true;
                setReclyScrollToEnd();
                //播放使用vip的动画
                showVipCardList.add(customMessage);
                if (showVipCardList.size() > 0 && !isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        });
        //发送礼物后的回调
        chatRoomModelView.getSendGiftBeanMutableLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // On success the balance and the gift dialog are updated. On failure, error()
                // below re-enables the send button, so it never stays disabled after a reply.
                if (sendGiftBean.getCode() == 0) {
                    mWallet = sendGiftBean.getData().getDiamond();
                    dialogCtGift.sendGiftBean(sendGiftBean);//显示礼物，发送消息
                    dialogCtGift.setSendGiftEnabled(true);
                }

            }
        });
        chatRoomModelView.setErrorinterface(new ChatRoomModelView.Errorinterface() {
            @Override
            public void error() {
                dialogCtGift.setSendGiftEnabled(true);
            }
        });
        chatRoomModelView.getUseBlindBoxMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Set before getBalance() so the wallet callback refreshes the open gift dialog
                // instead of fetching VIP cards and reopening it.
                isFastRecharge = true;
                getBalance();
            }
        });
        //快速充值
        chatRoomModelView.getRechargeLukyStarMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Same rule as the blind box path: the flag must be set before the balance request
                // returns.
                isFastRecharge = true;
                getBalance();
            }
        });
        //发送表情 回调
        chatRoomModelView.getEmojiMsgMutableLiveData().observe(this, new Observer<SendSmallEmojiBean>() {
            @Override
            public void onChanged(SendSmallEmojiBean sendSmallEmojiBean) {
            }
        });
        chatRoomModelView.getChatMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                // The message travels as JSON under the custom command "textMSG". It is echoed
                // into the local list only when the send returns code 0.
                String message = new Gson().toJson(customMessage);
                mTRTCVoiceRoom.sendRoomCustomMsg("textMSG", message, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showToastShort("发送成功");
                            MsgBean msgBean = new MsgBean();
                            msgBean.setSendUid(strUid);
                            msgBean.setSendName("我");
                            msgBean.setSendUid(customMessage.userId);
                            msgBean.setMsg(customMessage.text);
                            msgBean.setLevel(customMessage.level);
                            msgBean.setCharm(customMessage.charm);
                            msgBean.setUserGenre(customMessage.userGenre);
                            mChatroomMsgTypeAdapter.addData(msgBean);
                        } else {
                            ToastUtils.showToastShort("发送消息失败[" + code + "]" + msg);
                        }
                    }
                });
            }
        });
        chatRoomModelView.getClearMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                //发送清屏消息
                mMsgSendController.sendCustomMsg(customMessage);
                //清除本地聊天消息
                clearAllChatMsg();
            }
        });
        chatRoomModelView.getAdminMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                //回调收到
                mMsgSendController.sendCustomMsg(customMessage);
            }
        });
        //上麦反应
        chatRoomModelView.getOnMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // On success micStatus decides the direction: 0 joins a seat, anything else
                // leaves. On failure the VIP rule dialog is shown at 314 by 210.
                if (baseData.getCode() == 0) {
                    // micStatus为0时上麦
                    if (micStatus == 0) {
                        joinSeat();
                    } else { //下麦
                        leaveSeat();
                    }
                } else {
                    vipMicRuleDialog.setWidth(314).setHeight(210);
                    vipMicRuleDialog.show(getSupportFragmentManager());
                }
            }
        });
        chatRoomModelView.getSetRoomLockMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // lockType is read again when the response arrives, so it must not change between
                // setRoomLock() and this callback. Both branches update the local room data and
                // then broadcast the change with an empty password string.
                if (lockType == 1) {
                    ToastUtils.showToastLong("锁房间成功");
                    //修改房间数据
                    chatRoomInfoData.setIsEncryption(1);
                    mMsgSendController.responseSetLockMsg(mRoomid, chatRoomInfoData.getStreamId(), "", MsgType.LockRoom);
                } else {
                    ToastUtils.showToastLong("解锁房间成功");
                    //修改房间数据
                    chatRoomInfoData.setIsEncryption(0);
                    mMsgSendController.responseSetLockMsg(mRoomid, chatRoomInfoData.getStreamId(), "", MsgType.UnLockRoom);
                }
            }
        });
        chatRoomModelView.getExitChatRoomMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // For role 21 CDN playback is stopped before the TRTC room is left.
                if (mCurrentRole == 21) {
                    stopCDNPlay();
                }
                mTRTCCloud.exitRoom();
            }
        });
        chatRoomModelView.getDeleteCtUserMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {//踢出成功
                    // The kick message uses mVisitorInfo, the last user fetched, so that user must
                    // be the one who was removed.
                    if (mVisitorInfo == null) return;
                    ToastUtils.showToastShort("踢出成功");
                    mMsgSendController.sendCtOutUserMsg(mVisitorInfo.getNickname(), mVisitorInfo.getUid(),
                            chatRoomInfoData.getStreamId(), mRoomid);
                }
            }
        });
        //拒绝Pk
        chatRoomModelView.getRejectPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Rejecting and cancelling a PK both just hide the room-versus-room apply view.
                hiddeRoomVsRoomApplyView();
            }
        });
        //取消Pk
        chatRoomModelView.getCancelPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                hiddeRoomVsRoomApplyView();
            }
        });
        //aliPay info
        chatRoomModelView.getAliPayInfoMutableLiveData().observe(this, new Observer<AliPayInfo>() {
            @Override
            public void onChanged(AliPayInfo aliPayInfo) {
                AliPayUtil.getInstance().payV2(aliPayInfo.getData(), NewChatRoomActivity.this, new PayCallback() {
                    @Override
                    public void Succeess() {
                        // A successful Alipay payment is handled like a fast recharge, so only the
                        // open gift dialog's balance is refreshed.
                        isFastRecharge = true;
                        getBalance();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }
        });
        //wx pay info
        chatRoomModelView.getWxPayInfoMutableLiveData().observe(this, new Observer<WxPayInfo>() {
            @Override
            public void onChanged(WxPayInfo wxPayInfo) {
                // The WeChat request is only sent here; this observer does nothing with its
                // result.
                WxpayUtil.getInstance().sendReq(NewChatRoomActivity.this, wxPayInfo.getData());
            }
        });
        //pk结束的回调
        chatRoomModelView.getEndInternalPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {

            }
        });
        //派单成功的回调
        chatRoomModelView.getSetSendOrdersMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    ToastUtil.toastShortMessage("派单成功");
                }
            }
        });
        //观众申请上麦
        chatRoomModelView.getSetApplyForMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                isApplySeatRequest = true;
                binding.applyStatusTv.setText("申请中");
            }
        });
        chatRoomModelView.getUseBackpackGoodsMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    if (dialogCtGift != null)
                        dialogCtGift.sendBagGiftSuccess();
                }
            }
        });
        //观察首冲的信息
        chatRoomModelView.getFirstChargeBeanMutableLiveData().observe(this, new Observer<FirstChargeBean>() {
            @Override
            public void onChanged(FirstChargeBean firstChargeBean) {
                // The first-charge banner is only ever shown here, when data is 0. It is not
                // hidden again in this observer.
                if (firstChargeBean.getCode() == 0) {
                    isFirstCharge = firstChargeBean.getData();
                    if (isFirstCharge == 0) {//如果没有首充
                        binding.layoutFirstCharge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        upMicApplyListViewModel.getAgreeOrRejectMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // For chatType 3 the apply list stays open and is refreshed after each agree or
                // reject. Other room types close it.
                if (chatRoomInfoData.getChatType() != 3) {//chatType不为3时关闭弹窗
                    dialogChatRoomUpMicApplyList.dismiss();
                } else { //刷新列表
                    dialogChatRoomUpMicApplyList.applyForMicrophoneList();
                }
            }
        });

    }
}
