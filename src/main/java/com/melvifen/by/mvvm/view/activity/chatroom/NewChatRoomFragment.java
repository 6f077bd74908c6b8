package com.melvifen.by.mvvm.view.activity.chatroom;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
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
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGiftNew;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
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
import com.melvifen.by.mvvm.widget.BarrageViewBean;
import com.melvifen.by.mvvm.widget.WhewView2;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopShowCollectTime;
import com.melvifen.by.pop.PopShowFallowIntoChatRoomOnMic;
import com.melvifen.by.pop.PopSmallEmoji;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat room screen. It takes voice-room callbacks through TRTCVoiceRoomDelegate and custom message
 * callbacks through CtMsgCallback, and keeps the room, mic, gift and popup state for one room at a
 * time. setmRoomid can switch that room in place.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    /**
     * Static, so the value is shared by every instance and outlives any single fragment.
     */
    public static boolean isCreate = false;
    public static long lastStartClickChatRoom;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "isAutoUpMic";
    private static final String ARG_PARAM4 = "backRunning";

    /**
     * Request ids kept apart so each result can be told from the others. Any new id must not reuse
     * one of these values.
     */
    private final int GET_ROOM_INFO = 256;
    private final int COLLECT = 257;
    private final int GET_GIFT_LIST = 259;
    private final int SEND_GIFT = 260;
    private final int GET_CHAT_USER_INFO = 261;
    private final int CANCEL_ATTENTION = 262;
    private final int ADD_ATTENTION = 263;
    private final int SET_ADMIN = 264;
    private final int GET_Wallet = 266;

    int mRoomid;
    private int sourceUserId;
    private boolean isAutoUpMic;
    private boolean backRunning;

    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private String strUid;
    private MsgSendController mMsgSendController;
    private MsgReceivedController mMsgController;
    private GroupController mGroupController;
    private List<GiftListInfo.DataBean> mGifts = null;
    private GiftListInfo.DataBean mSelectGift;
    private LocalUserUtils mLocalUserUtils;
    private double mWallet;
    private List<ChatRoomVipCardList.DataBean> vipCardList = null;
    private LiveGiftMsg mCurrentLiveGiftMsg;
    private long lastSendMsg = 0;
    private DialogFastRecharge fastRechargeDialog;
    private TRTCCloud mTRTCCloud;
    //麦位数据
    private List<MicroInfo> allMicroList;
    private List<MicroInfo> mMicroInfos;
    private MicroInfo mHostMic;
    private MicroInfo mBossMic;
    private int clickMicPos = 0;
    private int mCurrentRole = 21;
    VoiceRoomConfig mVoiceRoomConfig;
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    private final int hostSeatIndex = 0;
    private boolean isInRoom = false;
    MicroInfo mySelfMicroInfo;

    ChatRoomModelView chatRoomModelView;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;
    private FloatScreenBean screenBean;
    private RelativeLayout contentView;
    //主题
    private TextView nameTv;
    //简介
    private TextView descriptionTv;
    //公告
    private TextView contentTv;
    private String mNoticeMsg;
    private View view1;

    private BagListInfo.DataBean mBagInfoBean;
    private FragmentChatRoomBinding binding;
    private FragmentTransaction fragmentTransaction;
    private RankUtils mRankUtils;

    private boolean isShowRoomGift = false;
    private boolean isShowRoomBlindBoxGift = false;
    private boolean isShowRoomSuperBlindBoxGift = false;
    private boolean isShowAllGift = false;
    private boolean isShowJoinRoom;
    private boolean isShowGiftAnim = false;
    private boolean isShowResult = false;
    private boolean isShowLevelUpgrade = false;
    private boolean isShowVipCard = false;
    private boolean isShowRedBagSuccess = false;
    private boolean isCallHello;
    private boolean isFastRecharge;

    private double luckyStar;
    private SVGAImageView leftSva;
    private SVGAImageView rightSva;
    private SVGAParser svgaParser;
    private SVGAParser leftSVGAParser;
    private SVGAParser mSvgaParser;
    private SVGAParser rightSVGAParser;

    private int micStatus;

    private BaseChatMicListFragment micListFragment;
    private PopChatRoomMore popChatRoomMore;
    private PopSmallEmoji popSmallEmoji;
    private PopExitChatroom popExitChatroom;
    private PopRank popRank;
    private PopShowCollectTime popShowCollectTime;
    private PopAdminApplyMic popHostApplyMic;
    private PopShowFallowIntoChatRoomOnMic popShowFallowIntoChatRoom;
    private JoinRoomBean fallowBean;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;

    private TextView tvWealthLevel;
    private TextView tvGlamourLevel;
    private ImageView wealthLevelIv;
    private ImageView glamourLevelIv;
    private ImageView urlIv;

    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;

    private String mRoomVsRoomPkTheme;
    private String mReceiveds;
    private String setAdminNickName;

    private DialogCtGiftNew dialogCtGift;
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private DialogMainInterstellar mDialogMainInterstellar;
    DialogCreateChatOrder dialogCreateChatOrder;
    DialogSetLockRoom dialogSetLockRoom;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    DialogPkRoom mDialogPkRoom;
    DialogRoomInfo mDialogRoomInfo;
    int lockType;

    private boolean isOpenMic;
    private boolean isCloseMic;
    private boolean isMuteAll;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowJoinRoomAnim;

    private boolean isShowJoinAnim;

    private boolean isApplySeatRequest;

    private List<String> list_path = null;
    private ExploreModelView mExploreModelView;
    private List<String> mActivityList = null;
    private List<ChatBannerBean.DataBean.DataListBean> dataList = null;
    private List<RoomActivityBean.DataBean.ListBean> activityDataList = null;

    private boolean isAtEndChatMsg;

    private boolean haveNewMsg;
    private String levelUpgradeRandom;
    private String random;
    private String superBlindBoxrandom;
    private String barrageRandom;

    private ChatUserInfo mChatUserInfo;
    private MyWalletInfo mWalletInfo;
    private List<CustomMessage> showVipCardList = new ArrayList<>();
    private ChatUserInfo mVisitorInfo;
    private List<ChatShowRoomGiftBean> roomGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans = null;
    private List<ChatShowAllGiftBean> allGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans = null;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;

    private int level;
    private int charmLevel;

    private int isFirstCharge = -1;
    private ChatRoomBossRankListAdapter bossRankAdapter = new ChatRoomBossRankListAdapter(getContext());
    private ChatRoomRankListAdapter hostRankAdapter = new ChatRoomRankListAdapter(getContext());
    //上榜贵族
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList = new ArrayList<>();
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList = new ArrayList<>();

    private boolean isShowRedBag = false;
    private List<RedEnvelope> receiveRedBags = new ArrayList<>();


    private List<LiveGiftMsg> giftEffects;
    private List<String> mCloseMics;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private int lastFallowPosition = -1;
    private int changeFallowPosition = -1;

    private List<BarrageViewBean> barrageViews;

    private final int AGREE_APPLY = 0;
    private final int DISAGREE_APPLY = 1;
    private int mApplySeat = -1;
    CountDownTimer timer = null;
    CountDownTimer collectionTimer = null;
    CountDownTimer showCollectionTimer = null;
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList = new ArrayList<>();

    /**
     * Only logs connection changes. Reconnecting and any UI reaction are not handled here.
     */
    private IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            Log.e("imEventListener","onConnected");
        }

        @Override
        public void onDisconnected(int code, String desc) {
            super.onDisconnected(code, desc);
            Log.e("imEventListener","onDisconnected"+desc);
        }
    };

    // 下载完成后播放礼物动画
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void completed(BaseDownloadTask task) {
            Log.e("BaseDownloadTask", "completed");
            String path = task.getPath();
            showGiftAnimation(path);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.e("hello", e.getMessage());
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    /**
     * The login callbacks are empty, so a failed auto login is silent.
     */
    private void autoLogin(){
        // 自动登录，uid:自己的uid
        TIMManager.getInstance().autoLogin(String.valueOf(mLocalUserUtils.getUid()), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });

        // The message listener is added right after the login call is made, not in onSuccess. It
        // is registered whether or not the login succeeds.
        TIMManager.getInstance().addMessageListener(mMsgController);    //设置消息监听在消息控制层,处理消息通知类型
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment. Pass the parameters
     * through newInstance, not through extra constructors.
     */
    public NewChatRoomFragment() {
    }

    /**
     * @param roomIds roomID
     * @return A new instance of fragment NewChatRoomFragment.
     */
    public static NewChatRoomFragment newInstance(int roomIds, int sourceId, boolean isAutoUpMic, boolean backRunning) {
        NewChatRoomFragment fragment = new NewChatRoomFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, roomIds);
        args.putInt(ARG_PARAM2, sourceId);
        args.putBoolean(ARG_PARAM3, isAutoUpMic);
        args.putBoolean(ARG_PARAM4, backRunning);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their Java defaults: room id 0, source id 0, and both
        // flags false.
        if (getArguments() != null) {
            mRoomid = getArguments().getInt(ARG_PARAM1);
            sourceUserId = getArguments().getInt(ARG_PARAM2);
            isAutoUpMic = getArguments().getBoolean(ARG_PARAM3);
            backRunning = getArguments().getBoolean(ARG_PARAM4);
        }
    }

    /**
     * Switches this fragment to another room without recreating it. -1 means "no change" and
     * leaves everything as it was. mTRTCVoiceRoom and binding must already be set up, because both
     * are used without a null check.
     */
    public void setmRoomid(int roomId) {
        if(roomId == -1) return;
        this.mRoomid = roomId;
        // The global room id is updated first, so code that reads it sees the new room before the
        // data reload starts.
        BanyouApplication.roomId = mRoomid;
        // Remote audio muted in the previous room is turned back on before the saved mute settings
        // are read again.
        mTRTCVoiceRoom.muteAllRemoteAudio(false);
        isMuteAll = SPUserUtils.getBooleanSystemInfo(SP_SAVE_CLOSE_ALL_MIC);
        isCloseMic = SPUserUtils.getBooleanSystemInfo(SP_SAVE_CIM);
        // Auto mic-up only applies to the room first passed in through the arguments, never to a
        // room switched to later.
        isAutoUpMic = false;
        binding.closeMic.setVisibility(View.GONE);
        SPUserUtils.putStringSystemInfo("roomid", "" + mRoomid);
        setViewDataDefault();
        binding.contentRl.setVisibility(View.GONE);
        // The adapter is null until the message list is built. The old room's messages are cleared
        // before getChatRoomData loads the new room.
        if(mChatroomMsgTypeAdapter != null){
            mChatroomMsgTypeAdapter.setNewData(new ArrayList<>());
            binding.chatRvView.removeAllViews();
        }
        getChatRoomData();
        initBarrageView();
    }

    /**
     * Preference keys. The two mic keys are read back in setmRoomid.
     */
    public static final String SP_SAVE_OPEN_ROOM_ID = "SP_SAVE_OPEN_ROOM_ID";
    public static final String SP_SAVE_CLOSE_ALL_MIC = "sp_save_close_all_mic";
    public static final String SP_SAVE_CIM = "sp_save_cim";

    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            super.onError(errorCode, errorMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {

        }

        // isInRoom is cleared and the listener is detached, so no callbacks arrive after leaving.
        // The listener has to be set again before the next entry.
        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            isInRoom = false;
            mTRTCCloud.setListener(null);
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {

        }

        // A user who leaves is dropped from the closed-mic list. remove(Object) takes out only the
        // first matching id, so a duplicated id would still stay once.
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if(mCloseMics != null && mCloseMics.contains(userId)){
                mCloseMics.remove(userId);
            }
        }

        // The mic list gets every volume report. The ripple rings for host and boss are handled
        // here separately.
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            if (micListFragment != null) {
                micListFragment.setMicListVoiceVolume(userVolumes);
            }
            if(mHostMic != null){
                for (TRTCCloudDef.TRTCVolumeInfo volumeInfo: userVolumes){
                    // TRTC user ids are strings, so the numeric uid is turned into a string before
                    // comparing. The ripple starts whenever the host shows up in a report,
                    // whatever the volume value is.
                    if(volumeInfo.userId.equals(mHostMic.getUid() + "") && binding.whewView != null){
                        // A close-microphone value of 1 means the host's mic is closed, so no
                        // ripple is shown.
                        if(mHostMic.getCloseMicrophone() != 1){
                            binding.whewView.start();
                            binding.whewViewRank.start();
                            // The end callbacks are empty and are set again on every volume
                            // report. Finishing an animation has no effect beyond the view itself.
                            binding.whewView.setAnimEnd(new WhewView2.AnimEnd() {
                                @Override
                                public void end() {
                                    //结束
                                }
                            });

                            binding.whewViewRank.setAnimEnd(new WhewView2.AnimEnd() {
                                @Override
                                public void end() {
                                    //结束
                                }
                            });
                        }
                    }
                    // The boss check sits inside the host null check. The boss ripple is only
                    // evaluated while mHostMic is set.
                    if(mBossMic != null){
                        if (volumeInfo.userId.equals(mBossMic.getUid() + "") && binding.bossWhewView != null) {
                            if(mBossMic.getCloseMicrophone() != 1) {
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
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
            // Only the local quality value is used. The remote list is ignored. Mapping: 1 gives
            // signal_1; 2 and 3 give signal_2; anything else, including 0 and values above 3,
            // gives signal_3. For example, quality 3 shows signal_2 and quality 4 shows signal_3.
            if (trtcQuality != null) {
                if (trtcQuality.quality == 1) {
                    binding.ivNetworkStatus.setImageResource(R.drawable.signal_1);
                } else if (trtcQuality.quality <= 3) {
                    binding.ivNetworkStatus.setImageResource(R.drawable.signal_2);
                } else {
                    binding.ivNetworkStatus.setImageResource(R.drawable.signal_3);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {

        }
    };

}
