package com.melvifen.by.mvvm.view.activity.chatroom;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.event.ExploreAutoOptEvent;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatUpMicApplyListViewModel;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBlindDateResultRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFastRecharge;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBigPrivilege;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBlindDateUpVIPRule;
import com.melvifen.by.mvvm.view.pop.chatroom.PopExitChatroom;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import com.melvifen.by.mvvm.widget.WhewView2;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    ChatRoomModelView chatRoomModelView;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private ExploreModelView mExploreModelView;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;

    private final int GET_ROOM_INFO = 256;
    private final int COLLECT = 257;
    private final int GET_GIFT_LIST = 259;
    private final int SEND_GIFT = 260;
    private final int GET_CHAT_USER_INFO = 261;
    private final int CANCEL_ATTENTION = 262;
    private final int ADD_ATTENTION = 263;
    private final int SET_ADMIN = 264;
    private final int GET_Wallet = 266;
    private List<GiftListInfo.DataBean> mGifts = null; // 礼物列表数据
    private List<ChatRoomVipCardList.DataBean> vipCardList = null; // vip卡片列表

    // 房间详情的实体类
    ChatRoomInfo.DataBean chatRoomInfoData;

    DialogPkRoom mDialogPkRoom;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    private DialogMainInterstellar mDialogMainInterstellar;// 星空弹窗
    private long lastSendMsg = 0;
    private int clickMicPos = 0;
    public static boolean isStart;
    public static boolean isCreate;

    // app当前身份角色
    private int mCurrentRole = 21;
    private ChatUserInfo mChatUserInfo;
    private float alpha = 0.2f;
    private float noAlpha = 1f;
    private PopSmallEmoji popSmallEmoji;
    private PopChatRoomMore popChatRoomMore;
    private PopRank popRank;
    //boss麦位
    private MicroInfo mBossMic;
    //主持麦位
    private MicroInfo mHostMic;
    private final int hostSeatIndex = 0;//主持的麦位索引
    private String mNoticeMsg;
    DialogCreateChatOrder dialogCreateChatOrder;
    private PopExitChatroom popExitChatroom;

    private boolean isInRoom = false;
    //TRTC 实时音频
    private TRTCCloud mTRTCCloud;
    //开麦闭麦
    private boolean isOpenMic;
    private boolean isCloseMic;
    //语音房配置
    VoiceRoomConfig mVoiceRoomConfig;
    //房间id
    int mRoomid;


    private String strUid;
    private String setAdminNickName;
    /**
     * Holds the live player instance; lists below start as null until their data has been loaded.
     */
    private TXLivePlayer mTXLivePlayer;
    private List<String> list_path = null;
    private List<String> mActivityList = null;
    private List<ChatBannerBean.DataBean.DataListBean> dataList = null;

    // 活动弹出框
    private List<RoomActivityBean.DataBean.ListBean> activityDataList = null;
    private ActivityNewChatRoomBinding binding;
    private String mRoomVsRoomPkTheme;

    private int charmLevel;
    private TextView contentTv;
    private RelativeLayout contentView;
    private TextView descriptionTv;
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    private DialogCtGift dialogCtGift;
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    DialogSetLockRoom dialogSetLockRoom;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    private DialogFastRecharge fastRechargeDialog;
    private List<LiveGiftMsg> giftEffects;
    private ImageView glamourLevelIv;
    private boolean haveNewMsg;
    private boolean isApplySeatRequest;
    private boolean isFastRecharge;
    private boolean isMuteAll;
    private boolean isShowAllGift;
    private boolean isShowGiftAnim;
    private boolean isShowJoinAnim;
    private boolean isShowJoinRoom;
    private boolean isShowLevelUpgrade;
    private boolean isShowRoomBlindBoxGift;
    private boolean isShowRoomGift;
    private boolean isShowRoomSuperBlindBoxGift;
    private SVGAParser leftSVGAParser;
    private SVGAImageView leftSva;
    int lockType;
    private BagListInfo.DataBean mBagInfoBean;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private List<String> mCloseMics;
    private LiveGiftMsg mCurrentLiveGiftMsg;
    DialogRoomInfo mDialogRoomInfo;
    private String mReceiveds;
    private GiftListInfo.DataBean mSelectGift;
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    private SVGAParser mSvgaParser;
    private BaseChatMicListFragment micListFragment;
    private int micStatus;
    private TextView nameTv;
    private PopAdminApplyMic popHostApplyMic;
    private SVGAParser rightSVGAParser;
    private SVGAImageView rightSva;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private FloatScreenBean screenBean;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private TextView tvGlamourLevel;
    private TextView tvWealthLevel;
    private ImageView urlIv;
    private View view1;
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private ImageView wealthLevelIv;

    /**
     * Sets isCreate before starting the activity so the guard in onCreate lets this launch
     * through.
     */
    public static void newStart(Context mContext, int roomId) {
        isCreate = true;
        Intent intent = new Intent(mContext, NewChatRoomActivity.class);
        intent.putExtra("roomid", roomId);
        // The room id is kept in the application-wide field as well as in the "roomid" extra.
        BanyouApplication.roomId = roomId;
        mContext.startActivity(intent);
    }

    /**
     * Synchronized so that two events arriving close together cannot each start a timer. Only one
     * explore timer is ever running after this method returns.
     */
    @Subscribe
    public synchronized void startExploreCountTime(ExploreAutoOptEvent event) {
        // The old timer is always stopped first. An event with a type other than 1 therefore just
        // stops the explore loop without starting a new one.
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        if (event.type == 1) {
            // The total span stands in for "until cancelled": 6,000,000,000 ms is about 69 days.
            // The tick interval is 1300 ms, so explore requests go out about every 1.3 s until the
            // timer is cancelled or replaced.
            mExploreCountTime = new CountDownTimer(6000000000L, 1300) {
                @Override
                public void onTick(long l) {
                    expore();
                }

                @Override
                public void onFinish() {

                }
            };
            mExploreCountTime.start();
        }
    }

    private void expore() {
        Map<String, Object> map = new HashMap<>();
        // The server parameter is sent as the string "1", not as the number 1.
        map.put("type", "1");
        mExploreModelView.explore(map);
    }

    private CountDownTimer mExploreCountTime;

    private ChatUserInfo mVisitorInfo; // 游客信息

    private GroupController mGroupController;

    private LocalUserUtils mLocalUserUtils;

    private List<MicroInfo> allMicroList;

    private List<MicroInfo> mMicroInfos;

    private MyWalletInfo mWalletInfo;
    MicroInfo mySelfMicroInfo = null;

    private List<ChatShowRoomGiftBean> roomGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans = null;
    private List<ChatShowAllGiftBean> allGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans = null;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;

    private List<CustomMessage> showVipCardList = new ArrayList<>();

    private FloatingScreenAnim mShowJoinRoomAnim;
    private double luckyStar;
    /**
     * Starts at -1 before a value is stored.
     */
    private int isFirstCharge = -1;
    private double mWallet;
    private int level;

    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList = new ArrayList<>();
    /**
     * The rank adapters are created with the activity as their argument when the field is
     * initialised, before onCreate runs.
     */
    private ChatRoomRankListAdapter hostRankAdapter = new ChatRoomRankListAdapter(this);
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList = new ArrayList<>();
    private ChatRoomBossRankListAdapter bossRankAdapter = new ChatRoomBossRankListAdapter(this);
    private List<RedEnvelope> receiveRedBags = new ArrayList<>();
    private boolean isShowRedBag = false;

    private final int AGREE_APPLY = 0;
    private final int DISAGREE_APPLY = 1;
    /**
     * Starts at -1 before any seat value is stored.
     */
    private int mApplySeat = -1;

    CountDownTimer timer = null;
    CountDownTimer collectionTimer = null;
    CountDownTimer showCollectionTimer = null;
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList = new ArrayList<>();

    private String random, superBlindBoxrandom;

    private boolean isAtEndChatMsg;
    private boolean isShowResult;

    private RankUtils mRankUtils;
    private boolean isShowRedBagSuccess;

    public static long lastStartClickChatRoom = 0;
    public static int INTENT_EXTRA_TASK_ID;

    /**
     * Same as the Context overload, but it also records the caller's task id in a static field.
     * Only launches made from an Activity update INTENT_EXTRA_TASK_ID; the Context overload leaves
     * the previous value in place.
     */
    public static void newStart(Activity mContext, int roomId) {
        isCreate = true;
        Intent intent = new Intent(mContext, NewChatRoomActivity.class);
        intent.putExtra("roomid", roomId);
        BanyouApplication.roomId = roomId;
        INTENT_EXTRA_TASK_ID = mContext.getTaskId();
        mContext.startActivity(intent);
    }

    protected TRTCVoiceRoom mTRTCVoiceRoom;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Entry is allowed only through newStart, which sets isCreate first. Any other launch (for
        // example the system recreating this activity on its own) opens the app's launch screen
        // instead and finishes this one.
        if (!isCreate) {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage("com.melvifen.by");
            startActivity(intent);
            finish();
        }
        // super.onCreate still runs on the finish path above. Android requires every onCreate to
        // call through to the superclass, and throws if it does not, even when the activity is
        // about to finish.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static flag, set on every resume and visible to other classes without an instance.
        isStart = true;
        autoLogin();
        if (null != dialogCtGift && !dialogCtGift.isShowing()) {
            dialogCtGift.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("NewChatRoomActivity", "onStart");
    }

    private IMEventListener imEventListener = new IMEventListener() {

        @Override
        public void onConnected() {
            super.onConnected();
            Log.e("imEventListener", "onConnected");
        }

        @Override
        public void onDisconnected(int code, String desc) {
            super.onDisconnected(code, desc);
            Log.e("imEventListener", "onDisconnected" + desc);
        }
    };

    private void autoLogin() {
        // The login result is not acted on: both callbacks are empty. The message listener below
        // is registered right after the call starts, without waiting for login to finish.
        TIMManager.getInstance().autoLogin(String.valueOf(mLocalUserUtils.getUid()), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // This runs on every onResume, so the message controller is added to TIMManager each time
        // the screen comes back to the foreground.
        TIMManager.getInstance().addMessageListener(mMsgController);
    }

    private MsgSendController mMsgSendController;

    private MsgReceivedController mMsgController;

    private boolean isShowVipCard;

    private SVGAParser svgaParser;

    // 礼物动画文件下载完成后播放动画
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Log.e("BaseDownloadTask", "completed");
            // The local path of the finished file is what the SVGA player loads. Only a completed
            // download reaches showGiftAnimation.
            String path = task.getPath();
            showGiftAnimation(path);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // getMessage() can be null. String.valueOf turns that into the text "null", because
            // android.util.Log rejects a null message with a NullPointerException. A failed
            // download only logs; no animation is played for it.
            Log.e("hello", String.valueOf(e.getMessage()));
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }
    };

    // TRTC 回调：退房、网络质量、说话音量
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            isInRoom = false;
            // The listener is detached once TRTC reports the exit, so no later callbacks reach
            // this activity. isInRoom is cleared first so other code sees the room as left.
            mTRTCCloud.setListener(null);
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtils.e(TAG, "\u6211joinTalk\u4e86");
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            super.onNetworkQuality(localQuality, remoteQuality);
            if (localQuality != null) {
                // Quality 1 shows signal_1. Values 0, 2 and 3 all show signal_2, and anything
                // above 3 shows signal_3. A null quality leaves the current icon unchanged.
                if (localQuality.quality == 1) {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_1);
                } else if (localQuality.quality <= 3) {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_2);
                } else {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_3);
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // mCloseMics may still be null when a user leaves. Only users already in the list are
            // removed.
            if (mCloseMics != null && mCloseMics.contains(userId)) {
                mCloseMics.remove(userId);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            LogUtils.e(TAG, "\u6709\u4eba\u8fdb\u5165\u9ea6\u4f4d\u4e86-->>" + userId);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtils.e(TAG, "\u6709\u4eba\u5728\u8bf4\u8bdd");
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // The mic list fragment may not exist yet when the first volume report arrives.
            // Per-seat volume is skipped until it does.
            if (micListFragment != null) {
                micListFragment.setMicListVoiceVolume(userVolumes);
            }
            // The host ripple and the boss ripple are both checked inside this loop. When no host
            // seat is known, the boss ripple does not play either, even if mBossMic is set.
            if (mHostMic != null) {
                // TRTC reports user ids as strings, so the numeric uid is compared as text. A seat
                // with getCloseMicrophone() equal to 1 shows no ripple even if volume is reported
                // for it.
                for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                    // 主持说话时播放水波纹
                    if (info.userId.equals("" + mHostMic.getUid())
                            && binding.whewView != null
                            && mHostMic.getCloseMicrophone() != 1) {
                        // The host ripple runs on two views at once, whewView and whewViewRank.
                        // Both receive their own end callback.
                        binding.whewView.start();
                        binding.whewViewRank.start();
                        binding.whewView.setAnimEnd(new WhewView2.AnimEnd() {
                            @Override
                            public void end() {
                            }
                        });
                        binding.whewViewRank.setAnimEnd(new WhewView2.AnimEnd() {
                            @Override
                            public void end() {
                            }
                        });
                    }
                    // boss说话时播放水波纹
                    if (mBossMic != null
                            && info.userId.equals("" + mBossMic.getUid())
                            && binding.bossWhewView != null
                            && mBossMic.getCloseMicrophone() != 1) {
                        binding.bossWhewView.start();
                        binding.bossWhewView.setAnimEnd(new WhewView2.AnimEnd() {
                            @Override
                            public void end() {
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
        }
    };


}
