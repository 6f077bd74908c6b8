/*
 * Runs the screen of one voice chat room, from loading its data to leaving it. Room info and the
 * gift list are requested through ChatRoomModelView, and every response comes back through a
 * LiveData observer set up in initView. The room response drives setRoomInfo, which enters the
 * TRTC room as audience and lays out the seats: host at index 0, a boss seat at index 9 in
 * blind-date rooms, and the rest in a child mic-list fragment. IM messages arrive through the
 * CtMsgCallback methods, most of which ignore other rooms by comparing room ids, and they update
 * chat rows, seats, PK panels and several animation queues; each queue is a list whose head is on
 * screen plus a busy flag, and its end callback removes the head and starts the next. Seat changes
 * need micStatus and mApplySeat set before changeMicro, and the server's new seat list then flows
 * through setChangeMicListData, which calls joinSeat or leaveSeat to switch the TRTC role.
 */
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
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.event.UpdateExtensionEvent;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.LayoutInflater;
import cn.finalteam.toolsfinal.DeviceUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.ChatUserNewDialog;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.widget.BarrageView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.core.content.ContextCompat;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.DefaultMicListFragment;
import com.melvifen.by.pop.PopChatRoomTips;
import com.tbruyelle.rxpermissions2.RxPermissions;
import android.content.Intent;
import com.jakewharton.rxbinding3.view.RxView;
import com.melvifen.by.mvp.listener.CtClickUserListener;
import com.melvifen.by.mvp.view.activity.ChatFriendActivity;
import com.melvifen.by.mvvm.event.RefreshRankEvent;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MyMusicListActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.NoticeDialog;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.ShareUtil;
import com.p.component_data.bean.BarrageBean;
import com.p.component_data.event.NewMessageEvent;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.utils.BitmapUtils;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFriendShare;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogReceiveRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.FirstChargeDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.InputChatDialog;
import com.melvifen.by.pop.PopApplyMic;
import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.event.PayEvent;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import java.util.Objects;
import java.util.regex.Pattern;
import android.annotation.SuppressLint;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_data.bean.SmallEmojiBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import java.net.URL;
import org.jetbrains.annotations.NotNull;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import android.content.pm.PackageManager;
import android.view.ViewTreeObserver;
import androidx.core.app.ActivityCompat;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.pop.PopShowFallowIntoChatRoomDownMic;
import org.json.JSONObject;
import razerdp.basepopup.BasePopupWindow;
import com.p.component_data.bean.ApplyRoomVSRoomBean;
import com.p.component_data.bean.StartRoomPkBean;
import com.melvifen.by.mvp.view.fragment.chatroom.Dia_DisposInvite;
import android.view.ViewGroup;
import com.p.component_data.bean.ChatRoomHotValue;
import com.p.component_data.bean.ChatRoomRankMsgInfo;
import com.p.component_data.bean.ChatTopUserList;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.p.component_data.bean.UpdateRoomInfo;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import org.json.JSONException;
import android.view.animation.TranslateAnimation;
import com.melvifen.by.mvp.event.ShowVisitorEvent;
import com.melvifen.by.mvvm.view.activity.home.FontanaDiTreviActivity;

/**
 * Receives two kinds of events: TRTCVoiceRoomDelegate callbacks from the shared voice-room
 * wrapper, which initView points at this fragment, and CtMsgCallback callbacks from the
 * MsgReceivedController built with this fragment. Many callbacks of both interfaces have empty
 * bodies. The active ones mostly compare the message's room id with mRoomid first, so that
 * messages carrying another room's id are ignored.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    /**
     * Static, so the value is shared by every instance and outlives any single fragment.
     *
     * Static, so it is shared by every instance. onDestroy skips all of its teardown while this is
     * false.
     */
    public static boolean isCreate = false;
    public static long lastStartClickChatRoom;

    /**
     * Bundle keys that newInstance writes and onCreate reads back: room id, source user id, the
     * auto-take-seat flag and the back-running flag. Because the values sit in the arguments
     * rather than only in fields, they survive the system recreating the fragment.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "isAutoUpMic";
    private static final String ARG_PARAM4 = "backRunning";

    /**
     * Request codes for http(). The switch in http() matches on the same literal numbers (256,
     * 257, 259 to 266) rather than on these names, so a new request needs both a constant and a
     * case with the identical number. An unknown code only gets the room id keys added and sends
     * nothing.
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

    //房间id
    // 当前的直播间ID
    int mRoomid;
    // 当前房间的userId
    private int sourceUserId;
    /**
     * When true, setRoomInfo requests the first empty seat in allMicroList as soon as the seats
     * are known. setmRoomid clears it, so sliding to another room never takes a seat on its own.
     */
    private boolean isAutoUpMic;
    /**
     * Read from the arguments. When true, initData starts loading the room and then immediately
     * asks the gallery activity to close this room through closeChatRoom.
     */
    private boolean backRunning;

    //核心类
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    /**
     * Local user id as a decimal string. It is compared with IM and TRTC user ids, which arrive as
     * strings (onAnchorEnterSeat, adminSet, requestSeat, receivedGiftMsg). It is written once in
     * initView, so nothing may read it before initView runs.
     */
    private String strUid;
    //聊天室信息发送器,
    private MsgSendController mMsgSendController;
    /**
     * Turns IM messages into CtMsgCallback calls on this fragment. setRoomInfo and autoLogin add
     * it to TIMManager; onDestroy and cleanViewAndExitChatRoom remove it again.
     */
    private MsgReceivedController mMsgController;
    /**
     * Built with this fragment as its callback; getGroupMemberInfo results come back through
     * updateMemberInfo, which then opens the user card.
     */
    private GroupController mGroupController;
    /**
     * Gift catalogue from the gift-list response. showFastRechargeDialog does nothing while this
     * is still null, so the recharge dialog cannot open before the list has loaded.
     */
    private List<GiftListInfo.DataBean> mGifts = null;
    /**
     * Gift last chosen in the gift dialog. sendGiftRequest reads its id and count, and the
     * affordability check in showGiftDialog reads its price.
     */
    private GiftListInfo.DataBean mSelectGift;
    //本地用户sp缓存
    private LocalUserUtils mLocalUserUtils;
    /**
     * Diamond balance, set by the wallet response and by each successful gift send. The gift
     * dialog compares it with price × count × send number before sending, and rechargeLuckyStar
     * compares it with the diamond amount to convert.
     */
    private double mWallet;
    private List<ChatRoomVipCardList.DataBean> vipCardList = null;
    /**
     * The gift effect currently loading or playing, which is the head of giftEffects.
     * showGiftAnimation and showBlindBoxResult read it after asynchronous decoding, so it must
     * keep pointing at the head until that effect has finished.
     */
    private LiveGiftMsg mCurrentLiveGiftMsg;
    /**
     * Time in milliseconds of the last successful text send; it is handed to InputChatDialog each
     * time the input opens.
     */
    private long lastSendMsg = 0;
    private DialogFastRecharge fastRechargeDialog;
    //用户腾讯云sdk
    private TRTCCloud mTRTCCloud;
    //麦位数据
    //所有麦序数据
    //麦位所有人
    private List<MicroInfo> allMicroList;
    //座位信息（不包含主坐和贵宾座）
    //麦位信息集合(嘉宾数据)
    //麦位列表
    private List<MicroInfo> mMicroInfos;
    //主坐信息
    //房主麦位
    //主持的麦位信息
    private MicroInfo mHostMic;
    //贵宾坐信息
    //老板麦位
    //boss的麦位信息
    private MicroInfo mBossMic;
    /**
     * Seat number of the last seat tapped: 0 host, 9 boss, 1 to 8 the numbered seats. Kicking
     * someone down through adminOnMicrophone uses this number, so every path that opens a seat
     * popup or a seated user's card sets it first.
     */
    private int clickMicPos = 0;
    /**
     * Current TRTC role of the local user. joinSeat and leaveSeat store the TRTCCloudDef anchor
     * and audience constants, onAnchorEnterSeat and onAnchorLeaveSeat store the literals 20 and
     * 21, and the exit observer compares with 21 to decide whether to stop CDN playback.
     */
    private int mCurrentRole = 21;
    //用户角色
    //上麦信息
    //语音房配置器
    VoiceRoomConfig mVoiceRoomConfig;
    /**
     * Alpha of an empty host head, 20% opaque; noAlpha restores full opacity when someone sits or
     * the seat shows the lock or boss style.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    private final int hostSeatIndex = 0;
    /**
     * Set by joinTalk once enterRoom has been called, and cleared by onExitRoom in the TRTC
     * listener.
     */
    private boolean isInRoom = false;
    //自己的坐位信息
    //当前自己的麦信息
    MicroInfo mySelfMicroInfo;

    /**
     * View model that sends every server request of this screen. Each response comes back through
     * a LiveData observed in initView, so the request calls here return nothing and the follow-up
     * work lives in those observers.
     */
    ChatRoomModelView chatRoomModelView;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;
    /**
     * Float settings of the join banner, made together with mShowJoinRoomAnim and reused for every
     * later banner; only the 3 s stop time is set again per banner.
     */
    private FloatScreenBean screenBean;
    private RelativeLayout contentView;
    //主题
    private TextView nameTv;
    //简介
    private TextView descriptionTv;
    //公告
    private TextView contentTv;
    /**
     * Greeting of the room; addSystemNotice stores it and the notice button shows it in
     * NoticeDialog.
     */
    private String mNoticeMsg;
    /**
     * The join banner now on screen. showJoinRoom inflates a new one each time, and the banner's
     * end callback removes it from the decor view and nulls it with the other banner views.
     */
    private View joinRoomView;

    private BagListInfo.DataBean mBagInfoBean;
    /**
     * Data binding of the room layout, cast from the base class in initView. Nearly every method
     * touches it, so none of them may run before initView.
     */
    private FragmentChatRoomBinding binding;
    private FragmentTransaction fragmentTransaction;
    /**
     * Maps a numeric level to an icon, a sub-rank and a colour; created on first need by
     * showJoinRoom or showGlamourUpgradeSvga.
     */
    private RankUtils mRankUtils;

    /**
     * Busy flags of the floating queues. Each is set when its start method begins showing the head
     * of its list and cleared in that animation's end callback. A new item starts playback only
     * while the flag is false; otherwise it waits in the list.
     */
    private boolean isShowRoomGift = false;
    /**
     * True from the start of a room floater until its animation ends.
     */
    //是否播放盲盒礼物
    private boolean isShowRoomBlindBoxGift = false;
    //是否播放超级盲盒礼物
    private boolean isShowRoomSuperBlindBoxGift = false;
    /**
     * Busy flag of the platform-wide gift queue allGiftBeans.
     */
    private boolean isShowAllGift = false;
    /**
     * Busy flag of the join-banner queue joinRoomBeans.
     */
    private boolean isShowJoinRoom;
    /**
     * True while giftEffects has an effect loading or playing; receivedGiftMsg starts the head
     * only while this is false.
     */
    private boolean isShowGiftAnim = false;
    /**
     * True while a blind-date result animation or dialog is on screen; setShowBlindDataResult
     * shows the next result only while this is false.
     */
    private boolean isShowResult = false;
    /**
     * True while a level-up animation runs; cleared when its closing scale animation ends.
     */
    private boolean isShowLevelUpgrade = false;
    /**
     * True while a VIP card animation runs; setAnimation clears it once showVipCardList runs
     * empty.
     */
    private boolean isShowVipCard = false;
    /**
     * Set once the open red-envelope dialog reports success or failure. showRedBag reopens the
     * head envelope only while a dialog was shown and no outcome has come back.
     */
    private boolean isShowRedBagSuccess = false;
    //是否点击了欢迎语
    private boolean isCallHello;
    //快速充值
    private boolean isFastRecharge;

    /**
     * Lucky-star balance from the wallet response, handed to the gift dialog next to the diamond
     * balance.
     */
    private double luckyStar;
    private SVGAImageView leftSva;
    private SVGAImageView rightSva;
    /**
     * Parser for the seat-frame animations of the host and boss seats in setHostMicView and
     * setBossMicView.
     */
    private SVGAParser svgaParser;
    /**
     * Parsers for the left and right effects of the join banner, each made on first use and then
     * reused.
     */
    private SVGAParser leftSVGAParser;
    /**
     * Parser for gift effects, expressions and rank frames. Teardown sets it to null;
     * showGiftAnim, showGiftAnimation and showBlindBoxResult create a new one when they find it
     * null.
     */
    private SVGAParser mSvgaParser;
    private SVGAParser rightSVGAParser;

    /**
     * Must be set before each changeMicro call, which acts on the seat passed in.
     */
    // 上麦还是下麦
    // 0-上阵，1-下阵，2-没有在麦位
    private int micStatus;

    //麦位列表的展示
    private BaseChatMicListFragment micListFragment;
    private PopChatRoomMore popChatRoomMore;
    private PopSmallEmoji popSmallEmoji;
    private PopExitChatroom popExitChatroom;
    private PopRank popRank;
    private PopShowCollectTime popShowCollectTime;
    /**
     * One popup reused for every seat an admin manages. adminApplySeat calls setMicOptInterface on
     * each open, so the callbacks always act on the seat tapped last.
     */
    private PopAdminApplyMic popHostApplyMic;
    private PopShowFallowIntoChatRoomOnMic popShowFallowIntoChatRoom;
    /**
     * The local user's own join message when that user entered by following someone (non-zero
     * sourceUserId). setChangeMicListData uses it to track which seat the followed user holds now.
     */
    private JoinRoomBean fallowBean;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;

    private TextView tvWealthLevel;
    private TextView tvGlamourLevel;
    private ImageView wealthLevelIv;
    private ImageView glamourLevelIv;
    private ImageView urlIv;

    /**
     * Adapter of the public chat list. MsgBean.msgType selects the row kind: 1 join, 7 system
     * notice, 8 gift, 9 collection, 10 VIP card, 11 greeting, 12 envelope opened, 13 envelope
     * sent; rows left at the default type are plain text.
     */
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;

    /**
     * Theme of the running room-versus-room PK, kept so the result dialog can still show it after
     * the PK has ended.
     */
    private String mRoomVsRoomPkTheme;
    /**
     * Recipient ids string from the gift dialog, sent as receiveIds by sendGiftRequest.
     */
    private String mReceiveds;
    /**
     * Nickname captured before a set-admin request, because the response observer only gets the id
     * and the on/off flag back and still needs the name for the broadcast message.
     */
    private String setAdminNickName;

    /**
     * Gift dialog, built once in showGiftDialog and then reused. Several observers call methods on
     * it directly (send result, error, bag gift), so they rely on it having been opened at least
     * once.
     */
    private DialogCtGiftNew dialogCtGift;
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    /**
     * Apply-list dialog, shared by the apply button (show type 1) and the admin's look button
     * (show type 0).
     */
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    /**
     * Shown when the server refuses a seat change, which the seat-change observer reads as missing
     * VIP rights.
     */
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private DialogMainInterstellar mDialogMainInterstellar;
    DialogCreateChatOrder dialogCreateChatOrder;
    DialogSetLockRoom dialogSetLockRoom;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    //PK参数
    DialogPkRoom mDialogPkRoom;
    //房间信息dailog
    DialogRoomInfo mDialogRoomInfo;
    //1是加密
    //上锁状态 0表示开锁 1表示上锁
    int lockType;

    //是否开麦
    private boolean isOpenMic;
    //自己本地是否静音 true为静音，false为释放
    //是否关麦
    private boolean isCloseMic;
    /**
     * Mirrors the room audio toggle, which is saved under sp_save_close_all_mic.
     */
    //房间是否静音（true为全部静音）
    //所有人
    private boolean isMuteAll;
    /**
     * Room gift history; receivedGiftMsg adds each received gift with a local time stamp, and the
     * all-gift row opens it.
     */
    private DialogRoomAllGiftList roomAllGiftListDialog;
    /**
     * Floating animators of the four gift queues and the join banner. Each is made and bound to
     * the activity on first use, and teardown unbinds and nulls it.
     */
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    //盲盒
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;
    //超级盲盒
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowJoinRoomAnim;

    private boolean isShowJoinAnim;

    /**
     * Whether the local user has a seat request pending. It drives the apply label: set by the
     * apply response, cleared by cancelling, by an admin rejection and by getting a seat in apply
     * mode.
     */
    private boolean isApplySeatRequest;

    /**
     * Cover urls of the banner, rebuilt on each activity-list response.
     */
    private List<String> list_path = null;
    private ExploreModelView mExploreModelView;
    /**
     * Icon urls of the activity banner; activityDataList holds the items behind them in the same
     * order, so a click position maps to its item.
     */
    private List<String> mActivityList = null;
    /**
     * Banner items in the same order as list_path, so a click position picks the matching url.
     */
    private List<ChatBannerBean.DataBean.DataListBean> dataList = null;
    private List<RoomActivityBean.DataBean.ListBean> activityDataList = null;

    /**
     * True while the chat list shows its last row, kept up to date by the scroll listener. New
     * rows scroll the list down only in that case; otherwise the new-message button appears.
     */
    private boolean isAtEndChatMsg;

    /**
     * Set when a row arrives and cleared when the user reaches the bottom; the scroll listener
     * shows the new-message button only while it is set.
     */
    private boolean haveNewMsg;
    /**
     * Random tokens of the last platform message of each kind (upgrade, gift, super blind box,
     * barrage). A message whose token equals the stored one is dropped, which filters a message
     * delivered twice in a row but not a repeat of an older one.
     */
    private String levelUpgradeRandom;
    private String random;
    private String superBlindBoxrandom;
    private String barrageRandom;

    /**
     * Preselected recipient for the gift dialog: the user card sets it before getBalance, and the
     * gift button clears it, so that path opens the dialog without a target.
     */
    private ChatUserInfo mChatUserInfo;
    /**
     * Last successful wallet response, passed whole to the fast recharge dialog.
     */
    private MyWalletInfo mWalletInfo;
    /**
     * Queue of VIP card animations; the head plays and setAnimation removes it when its flight
     * ends.
     */
    private List<CustomMessage> showVipCardList = new ArrayList<>();
    /**
     * User whose card is open. The user-info observer stores it, updateMemberInfo fills in role
     * and silence time, and the silence, kick and mute actions read it.
     */
    private ChatUserInfo mVisitorInfo;
    /**
     * Queues of the floating animations, each made on its first message. The head is the item on
     * screen, and each end callback removes the head and starts the next.
     */
    private List<ChatShowRoomGiftBean> roomGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans = null;
    private List<ChatShowAllGiftBean> allGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans = null;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;

    /**
     * Local user's wealth and charm levels. The user's own join message and own gift echoes update
     * them, and sendTextMessage and InputChatDialog send them along with each message.
     */
    private int level;
    private int charmLevel;

    //0, 未首充  other, 已首充
    private int isFirstCharge = -1;
    /**
     * Adapters of the charm and wealth rank lists. setShowRankView attaches them, and hostRankList
     * and bossRankList are their backing lists.
     */
    private ChatRoomBossRankListAdapter bossRankAdapter = new ChatRoomBossRankListAdapter(getContext());
    private ChatRoomRankListAdapter hostRankAdapter = new ChatRoomRankListAdapter(getContext());
    //上榜贵族
    //boss排行数据
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList = new ArrayList<>();
    //房间排行
    //房主排行数据
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList = new ArrayList<>();

    //是否显示红包
    private boolean isShowRedBag = false;
    //收到但点击开红包的回应
    private List<RedEnvelope> receiveRedBags = new ArrayList<>();


    /**
     * Created in initGiftAnim; receivedGiftMsg appends only gifts that carry an effect url.
     */
    private List<LiveGiftMsg> giftEffects;
    //静音哪些人，做逻辑注意
    private List<String> mCloseMics;
    //房间全部信息
    ChatRoomInfo.DataBean chatRoomInfoData;
    //跟随进来之前的麦位
    private int lastFallowPosition = -1;
    //跟随进来换的麦位
    private int changeFallowPosition = -1;

    //房间IM消息
    private List<BarrageViewBean> barrageViews;

    private final int AGREE_APPLY = 0;
    private final int DISAGREE_APPLY = 1;
    /**
     * Seat index being requested. The boss seat uses 9.
     *
     * Seat number being acted on: 0 host, 9 boss, 1 to 8 the numbered seats.
     */
    //申请上麦位置
    //申请麦位
    //申请上麦的麦位
    private int mApplySeat = -1;
    /**
     * Countdown of a pending room-versus-room PK request. Each showTime call replaces it, and
     * hiding the request panels cancels it.
     */
    CountDownTimer timer = null;
    /**
     * Five-minute timer started when the room is not collected; when it runs out the collect
     * prompt slides in. Collecting the room cancels it.
     */
    CountDownTimer collectionTimer = null;
    /**
     * Five-second timer that keeps the collect prompt on screen; startShowCollection makes it and
     * the slide-in's end starts it.
     */
    CountDownTimer showCollectionTimer = null;
    /**
     * Queue of blind-date pairing results. The head is animated and shown, and the result dialog's
     * dismiss removes it and shows the next.
     */
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList = new ArrayList<>();

    /**
     * Only logs connection changes. Reconnecting and any UI reaction are not handled here.
     */
    //房间tim消息监听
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
            // The file now sits at the path downGift gave the task, so it can be decoded and
            // played.
            String path = task.getPath();
            showGiftAnimation(path);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failed download drops the head of giftEffects and starts the next effect, so one
            // bad url does not hold up the queue.
            playNextGiftAnim();
            Log.e("hello", String.valueOf(e.getMessage()));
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
     * Logs in to IM again with the local uid and adds the message listener again. sendTextMessage
     * calls it when a send fails with any code other than 10017. The login result is not checked,
     * so the listener is added whether or not the login succeeds.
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

        TIMManager.getInstance().addMessageListener(mMsgController);    //设置消息监听在消息控制层,处理消息通知类型
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; callers use
     * newInstance, which puts the values in the arguments.
     */
    public NewChatRoomFragment() {
    }

    /**
     * @param roomIds roomID
     * @return A new instance of fragment NewChatRoomFragment.
     */
    public static NewChatRoomFragment newInstance(int roomIds, int sourceId, boolean isAutoUpMic, boolean backRunning) {
        // Example: newInstance(1001, 0, true, false) opens room 1001 with no source user, which
        // the room request sends as sourceType 0, and takes a free seat once the room has loaded.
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
        // Without arguments the fields keep their defaults: room 0, source user 0 and both flags
        // false.
        if (getArguments() != null) {
            mRoomid = getArguments().getInt(ARG_PARAM1);
            sourceUserId = getArguments().getInt(ARG_PARAM2);
            isAutoUpMic = getArguments().getBoolean(ARG_PARAM3);
            backRunning = getArguments().getBoolean(ARG_PARAM4);
        }
    }

    /**
     * Switches this fragment to another room without recreating it; a room id of -1 is ignored. It
     * needs mTRTCVoiceRoom and binding from initView, resets the mute flags from preferences,
     * clears the chat rows and then reloads everything through getChatRoomData.
     */
    public void setmRoomid(int roomId) {
        if(roomId == -1) return;
        this.mRoomid = roomId;
        BanyouApplication.roomId = mRoomid;
        // All remote audio is unmuted first; the saved mute-all flag read next is applied by
        // setSeatStatus once the new room's seats arrive.
        mTRTCVoiceRoom.muteAllRemoteAudio(false);
        isMuteAll = SPUserUtils.getBooleanSystemInfo(SP_SAVE_CLOSE_ALL_MIC);
        isCloseMic = SPUserUtils.getBooleanSystemInfo(SP_SAVE_CIM);
        isAutoUpMic = false;
        binding.closeMic.setVisibility(View.GONE);
        // The rank button writes the same key before the rank popup opens, so readers of it always
        // see the room shown now.
        SPUserUtils.putStringSystemInfo("roomid", "" + mRoomid);
        setViewDataDefault();
        // The content stays hidden until setRoomInfo shows it, so the old room's seats never
        // appear under the new room id.
        binding.contentRl.setVisibility(View.GONE);
        if(mChatroomMsgTypeAdapter != null){
            mChatroomMsgTypeAdapter.setNewData(new ArrayList<>());
            binding.chatRvView.removeAllViews();
        }
        getChatRoomData();
        initBarrageView();
    }

    /**
     * Preference keys. Elsewhere the code writes these same values as string literals, so changing
     * one here also means changing the matching literals.
     */
    public static final String SP_SAVE_OPEN_ROOM_ID = "SP_SAVE_OPEN_ROOM_ID";
    public static final String SP_SAVE_CLOSE_ALL_MIC = "sp_save_close_all_mic";
    public static final String SP_SAVE_CIM = "sp_save_cim";

    /**
     * Attached to the shared TRTCCloud at the end of setRoomInfo and detached by its own
     * onExitRoom.
     */
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            super.onError(errorCode, errorMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {

        }

        // After the exit the listener detaches itself, so volume and network events stop until the
        // next setRoomInfo attaches it again.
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

        // Drops the departed user from the local mute list, so if they come back the next mute
        // toggle starts from unmuted.
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if(mCloseMics != null && mCloseMics.contains(userId)){
                mCloseMics.remove(userId);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // TRTC reports the user's own volume with an empty user id.
            for (TRTCCloudDef.TRTCVolumeInfo volumeInfo : userVolumes) {
                if (TextUtils.isEmpty(volumeInfo.userId)) {
                    volumeInfo.userId = mVoiceRoomConfig.userId;
                }
            }
            // The mic list fragment animates the numbered seats; the host and boss ripples are
            // started below, because those seats live outside that fragment.
            if (micListFragment != null) {
                micListFragment.setMicListVoiceVolume(userVolumes);
            }
            if(mHostMic != null){
                for (TRTCCloudDef.TRTCVolumeInfo volumeInfo: userVolumes){
                    // User ids arrive as strings, so the host uid is turned into a decimal string
                    // to compare. A muted host seat (closeMicrophone 1) gets no ripple even if
                    // audio is still reported for it.
                    if(volumeInfo.userId.equals(mHostMic.getUid() + "") && binding.whewView != null){
                        if(mHostMic.getCloseMicrophone() != 1){
                            binding.whewView.start();
                            binding.whewViewRank.start();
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
                    // The boss check sits inside the loop over volumes, so each reported user is
                    // compared with both the host and the boss seat.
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
            // Quality 1 shows signal_1; 0, 2 and 3 show signal_2, since each is at most 3; 4 and
            // above show signal_3. Example: quality 5 gives signal_3.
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

    /**
     * Resets the labels that belong to the old room, including the local apply state, before
     * setmRoomid loads a new one.
     */
    private void setViewDataDefault() {
        binding.roomName.setText("");
        binding.allSendNameTv.setText("");
        binding.allReciveNameTv.setText("");
        binding.allGiftNameTv.setText("");

        binding.lastGiftTv.setVisibility(View.GONE);

        isApplySeatRequest = false;
        binding.applyStatusTv.setText("申请上麦");
    }

    /**
     * Starts all loading for mRoomid: room info and gift list through http (which adds the room id
     * keys to the empty map), activity pictures, the banner lists, the game banner and the
     * first-recharge status. Results arrive through the observers set up in initView, so initView
     * must have run first.
     */
    private void getChatRoomData() {
        DialogMainInterstellar.isAutoExplore = false;
        HashMap<String, Object> params = new HashMap<>();
        http(256, params);
        http(259, params);
        chatRoomModelView.activityPictureUserList(mRoomid);
        activityList();
        initBannerGameView();
        chatRoomModelView.getFirstRechargeStatus();
    }

    /**
     * The saved mic and mute-all flags are read before the room request goes out, so setSeatStatus
     * applies them when the room info arrives.
     */
    @Override
    public void initData() {
        super.initData();
        isCloseMic = SPUserUtils.getBooleanSystemInfo("sp_save_cim");
        isMuteAll = SPUserUtils.getBooleanSystemInfo("sp_save_close_all_mic");
        getChatRoomData();
        if(backRunning){
            ((NewChatRoomGalleryActivity)getActivity()).closeChatRoom(mRoomid);
        }
    }

    /**
     * Builds everything that does not depend on the room: IM setup, message controllers, popups
     * and dialogs, the chat list, the TRTC login and all LiveData observers. The observers use
     * this fragment as lifecycle owner, so responses that arrive after it is destroyed are not
     * delivered.
     */
    @Override
    protected void initView() {
        super.initView();
        // Posted first so listeners learn the room page exists before any data has loaded.
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(BanyouApplication.SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // TUIKit is set up here with the app's SDK id and default face and general configs; the IM
        // listener is added here and again in setRoomInfo.
        TUIKit.init(getActivity().getApplicationContext(), BanyouApplication.SDK_APP_ID, configs);
        TUIKit.addIMEventListener(imEventListener);

        svgaParser = new SVGAParser(BanyouApplication.getInstance());
        mMsgSendController = new MsgSendController();
        // The received-message controller gets this fragment as its callback, so IM messages reach
        // the CtMsgCallback methods below.
        mMsgController = new MsgReceivedController(getContext(), this);
        popRank = new PopRank(getContext());
        getLayoutInflater().inflate(R.layout.pop_rank_fragment, (ViewGroup) popRank.getContentView());

        mGroupController = new GroupController(this);
        mLocalUserUtils = new LocalUserUtils();
        strUid = mLocalUserUtils.getUid() + "";

        // All view access goes through binding, so this cast must come before initBarrageView and
        // every later view call.
        binding = (FragmentChatRoomBinding) dataBinding;
        // The internal PK view stays invisible until room info or a PK message turns it on.
        binding.mFloatingMagnetView.setVisibility(View.INVISIBLE);

        initBarrageView();
        chatRoomModelView = new ChatRoomModelView(getActivity());
        upMicApplyListViewModel = new ChatUpMicApplyListViewModel(getActivity().getApplication());
        blindDateChatRoomModelView = new BlindDateChatRoomModelView(getActivity());
        popChatRoomMore = new PopChatRoomMore(getActivity());
        popSmallEmoji = new PopSmallEmoji(getContext());
        getLayoutInflater().inflate(R.layout.pop_small_emoji_fragment, (ViewGroup) popSmallEmoji.getContentView());
        binding.hostHead.setAlpha(alpha);
        popExitChatroom = new PopExitChatroom();
        dialogPKRoomResult = new DialogPKRoomResult();
        dialogRoomPKRoomResult = new DialogRoomPKRoomResult();

        dialogChatRoomUpMicApplyList = new DialogChatRoomUpMicApplyList(getActivity());

        dialogShowBigPrivilege = new DialogShowBigPrivilege();
        vipMicRuleDialog = new DialogShowBlindDateUpVIPRule();

        // Handles the apply-list dialog: cancelling your own apply resets the apply label, and
        // agreeing asks for confirmation first when the chosen seat is taken.
        dialogChatRoomUpMicApplyList.setOperateListener(new DialogChatRoomUpMicApplyList.ChatRoomUpMicApplyOperateListener(){

            @Override
            public void cancelMyselfApply() {
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }

            @Override
            public void agreeUpMic(int micPosition,int selectUserId) {
                // micPosition indexes allMicroList, where 0 is the host seat and, in blind-date
                // rooms, 9 the boss seat. A non-zero uid means the seat is taken, so the admin
                // confirms replacing that user first.
                if(allMicroList.get(micPosition).getUid()!=0){
                    showConfirmDialog("提示", "该麦位已有人，确认替换?","取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            // The 1 is the agree flag for the chosen user at this seat.
                            upMicApplyListViewModel.agreeChooseMicrophone(mRoomid,selectUserId,1,micPosition);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                upMicApplyListViewModel.agreeChooseMicrophone(mRoomid,selectUserId,1,micPosition);
            }

        });

        // The PK result dialogs cannot be closed by tapping outside them.
        dialogPKRoomResult.setOutCancel(false);
        dialogRoomPKRoomResult.setOutCancel(false);
        roomAllGiftListDialog = new DialogRoomAllGiftList();
        showChatRoomBannerDetail = new PopShowChatroomBannerDetail(getActivity());
        showChatRoomBannerDetail.setOutSideDismiss(false);
        // Starts the gift-count overlay 100 dp above the bottom; showGiftDialog raises it to 384
        // dp while the gift dialog is open, and the dialog's dismiss sets 100 back.
        setShowGiftCountHeight(100);

        //锁房间密码
        dialogSetLockRoom = new DialogSetLockRoom(0);
        // The password dialog is opened only by setLockRoom after it set lockType to 1, so the
        // request sent here is a lock request with the typed password.
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String passordString) {
                chatRoomModelView.setRoomLock(mRoomid,lockType,passordString);
            }
        });

        dialogCreateChatOrder = new DialogCreateChatOrder();
        // The order text from the dialog is sent as an order for this room; the response observer
        // confirms success.
        dialogCreateChatOrder.setSendChatOrderContentListener(new DialogCreateChatOrder.SendChatOrderContentListener() {
            @Override
            public void getSendChatOrderContent(String content) {
                chatRoomModelView.sendOrders(mRoomid,content);
            }
        });

        // The exit popup reports 0 to leave the room fully (server exit, seat, TRTC) and any other
        // value to close it through the gallery activity.
        popExitChatroom.getStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0)
                    exitChatRoom();
                else {
                    ((NewChatRoomGalleryActivity) getActivity()).closeChatRoom(mRoomid);
                }
                if (popExitChatroom.isAdded()) popExitChatroom.dismiss();
            }
        });

        initGiftAnim();

        mChatroomMsgTypeAdapter = new ChatroomMsgTypeAdapter(getContext(),com.melvifen.by.R.layout.item_ct_msg, new ArrayList<>());
        binding.chatRvView.setAdapter(mChatroomMsgTypeAdapter);
        // Decides whether the user is at the bottom. Example: with 20 rows and last fully visible
        // position 19 the list is at the end, so the badge hides; at position 17 with new rows
        // pending the badge shows. An empty list gives -1 for both values, which counts as at the
        // end.
        binding.chatRvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    isAtEndChatMsg = true;
                    haveNewMsg = false;
                    binding.lookNewMsgTv.setVisibility(View.GONE);
                } else {
                    isAtEndChatMsg = false;
                    if (haveNewMsg) {
                        binding.lookNewMsgTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.lookNewMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the last row; with no rows the position is -1.
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            }
        });

        // Tapping a VIP card row (type 10) shows the card image; tapping any visible row opens the
        // sender's card. The card path is: user-info request (261), the user-info observer, the
        // group member query, updateMemberInfo, then showNewUserVisitor.
        mChatroomMsgTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
            if (item.getMsgType() == 10) {
                dialogShowBigPrivilege.setUrl(item.getCardImgUrl());
                dialogShowBigPrivilege.show(getFragmentManager());
            } else if (!item.isHide()) {
                // An empty sender id becomes 0, which opens nothing; a non-empty one must be
                // numeric for parseInt.
                int userId = TextUtils.isEmpty(item.getSendUid()) ? 0 : Integer.parseInt(item.getSendUid());
                if (userId != 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", userId);
                    http(261, params);
                }
            }
        });
        mChatroomMsgTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
                if (view.getId() == com.melvifen.by.R.id.content_tv) {
                    // isCallHello is set by the greeting callback during the same tap, so a tap on
                    // the greeting button sends the greeting without also opening the sender's
                    // card; the flag is then reset for the next tap.
                    if (!isCallHello  && !item.isHide()) {
                        int userId = TextUtils.isEmpty(item.getSendUid()) ? 0 : Integer.parseInt(item.getSendUid());
                        if (userId != 0) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("uid", userId);
                            http(261, params);
                        }
                    }
                    isCallHello = false;
                }
            }
        });

        mChatroomMsgTypeAdapter.setOnCallHelloCallBack(new ChatroomMsgTypeAdapter.OnCallHelloCallBack() {
            @Override
            public void onCallHello(int position) {
                // Marks the row as greeted so the adapter can redraw it, and sends the greeting as
                // an ordinary text message.
                isCallHello = true;
                MsgBean msgBean = mChatroomMsgTypeAdapter.getData().get(position);
                msgBean.setCall(true);
                sendTextMessage("欢迎 " + msgBean.getSendName());
                mChatroomMsgTypeAdapter.setData(position, msgBean);
            }
        });


        // The voice room object is an application-wide singleton, so setting this fragment as its
        // delegate replaces any earlier delegate. The login result is ignored.
        mTRTCVoiceRoom = BanyouApplication.getTRTCVoiceRoom();
        popHostApplyMic = new PopAdminApplyMic(getContext());
        mTRTCVoiceRoom.setDelegate(this);

        mTRTCVoiceRoom.login(BanyouApplication.SDK_APP_ID, mLocalUserUtils.getUid() + "", mLocalUserUtils.getUserSig(), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });

        // TRTCCloud is shared too; initTRTC turns on the volume reports that drive the seat
        // ripples.
        initTRTC();

        // Room info response: null finishes the activity; code 10038 shows the server message,
        // clears the static room state and finishes; anything else posts an extension update and
        // builds the room.
        chatRoomModelView.getmChatRoomInfo().observe(this, new Observer<ChatRoomInfo>() {
            @Override
            public void onChanged(ChatRoomInfo info) {
                if (info == null) {
                    getActivity().finish();
                    return;
                }
                if (info.getCode() == 10038) {
                    ToastUtils.showToastShort(info.getMsg());
                    NewChatRoomGalleryActivity.isStart = false;
                    BanyouApplication.roomId = 0;
                    getActivity().finish();
                    return;
                }
                EventBus.getDefault().post(new UpdateExtensionEvent());
                setRoomInfo(info);
            }
        });
        // Stores the gift catalogue, which showFastRechargeDialog needs.
        chatRoomModelView.getGiftListInfo().observe(this, new Observer<GiftListInfo>() {
            @Override
            public void onChanged(GiftListInfo info) {
                mGifts = info.getData();
            }
        });

        // Collects the icon urls of the room activities. An empty or absent list keeps the
        // activity banner hidden; otherwise the banner is rebuilt with the new items.
        chatRoomModelView.getRoomActivityBeanMutableLiveData().observe(this, new Observer<RoomActivityBean>() {
            @Override
            public void onChanged(RoomActivityBean bean) {
                if (bean.getData() == null) return;
                if (bean.getData().getList() == null) return;
                if (mActivityList == null) mActivityList = new ArrayList<>();
                mActivityList.clear();
                if (bean.getData().getList() != null) {
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        mActivityList.add(bean.getData().getList().get(i).getIcon());
                    }
                }
                if (mActivityList.size() > 0) {
                    activityDataList = bean.getData().getList();
                    initBannerActivity();
                    binding.bnActivity.setVisibility(View.VISIBLE);
                } else {
                    binding.bnActivity.setVisibility(View.GONE);
                }
            }
        });

        // The response carries only an integer, so the local collection flag is flipped: 0 becomes
        // 1 (collect button hidden, circle entry shown, the collect prompt timers cancelled) and 1
        // becomes 0. Other screens are told through ManageCircleEvent.
        chatRoomModelView.getmCollectStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(chatRoomInfoData!=null){
                    if (chatRoomInfoData.getIsCollection() == 0) {            //0：未收藏 1：已收藏
                        chatRoomInfoData.setIsCollection(1);
                        binding.tvCollect.setVisibility(View.GONE);
                        binding.toCircleTv.setVisibility(View.VISIBLE);
                        binding.collectionIv.setVisibility(View.GONE);
                        if(collectionTimer!=null) collectionTimer.cancel();
                        if(showCollectionTimer!=null) showCollectionTimer.cancel();
                    }else{
                        chatRoomInfoData.setIsCollection(0);
                        binding.tvCollect.setVisibility(View.VISIBLE);
                        binding.toCircleTv.setVisibility(View.GONE);
                    }
                }
                EventBus.getDefault().post(new ManageCircleEvent());
            }
        });

        chatRoomModelView.getVisitorInfo().observe(this, new Observer<VisitorInfo>() {
            @Override
            public void onChanged(VisitorInfo visitorInfo) {
            }
        });
        chatRoomModelView.getChatUserInfo().observe(this, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo info) {
                mVisitorInfo = info;
                // The group member query uses the room's stream id as the group id, so the card
                // can show role and silence time inside this room.
                if (info != null&&chatRoomInfoData!=null){
                    mGroupController.getGroupMemberInfo(chatRoomInfoData.getStreamId(), String.valueOf(info.getUid()));
                }
            }
        });
        chatRoomModelView.getSetAdminParams().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                // The map is the same one sent with the set-admin request: adminId is the user id
                // and onOff the new state. The id goes to setAdmin as its second argument.
                String userId = stringObjectMap.get("adminId") + "";
                boolean isAdd = (boolean) stringObjectMap.get("onOff");
                setAdmin(isAdd, userId, setAdminNickName);
            }
        });
        // Wallet response. When it follows a recharge or a blind-box use (isFastRecharge), only
        // the open gift dialog's balances are refreshed. Otherwise this is the gift button path:
        // wallet, then the VIP card list, whose observer opens the gift dialog.
        chatRoomModelView.getMyWalletInfoMutableLiveData().observe(this, new Observer<MyWalletInfo>() {
            @Override
            public void onChanged(MyWalletInfo myWalletInfo) {
                if (myWalletInfo.getCode() == 0){
                    mWalletInfo = myWalletInfo;
                    mWallet = mWalletInfo.getData().getDiamond();
                    luckyStar = mWalletInfo.getData().getLuckyStar();
                }
                if (isFastRecharge) {
                    if (dialogCtGift != null) {
                        dialogCtGift.setWalletData(mWallet);
                        dialogCtGift.setLuckyStar(luckyStar);
                    }
                    isFastRecharge = false;
                }
                else {
                    chatRoomModelView.getVipCardList(mLocalUserUtils.getUid());
                }
            }
        });
        chatRoomModelView.getGetVipCardListMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // The response is cast to the VIP card list type and stored, and the gift dialog
                // then opens with the updated wallet and cards.
                ChatRoomVipCardList vipCardList = (ChatRoomVipCardList) baseData;
                NewChatRoomFragment.this.vipCardList = vipCardList.getData();
                showGiftDialog();
            }
        });
        chatRoomModelView.getUseVipCardMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                // Using a card is broadcast first, then shown locally as a type 10 row and queued
                // for the card animation; the animation starts only when none is running.
                mMsgSendController.sendCustomMsg(customMessage);
                PicUtils.showPic(getContext(),binding.card, customMessage.getCardImgUrl(),0);
                MsgBean msgBean = new MsgBean();
                msgBean.setMsgType(10);
                msgBean.setSendName(customMessage.getNickname());
                msgBean.setSendUid(customMessage.getUserId());
                msgBean.setCardName(customMessage.getCardName());
                msgBean.setCardImgUrl(customMessage.getCardImgUrl());
                mChatroomMsgTypeAdapter.addData(msgBean);
                haveNewMsg = true;
                setReclyScrollToEnd();
                showVipCardList.add(customMessage);
                if (showVipCardList.size() > 0 && !isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        });

        chatRoomModelView.getSendGiftBeanMutableLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // On success the balance comes from the response, and the send button, disabled
                // while the request ran, is enabled again.
                if (sendGiftBean.getCode() == 0) {
                    mWallet = sendGiftBean.getData().getDiamond();
                    dialogCtGift.sendGiftBean(sendGiftBean);
                    dialogCtGift.setSendGiftEnabled(true);
                }
            }
        });

        chatRoomModelView.setErrorinterface(new ChatRoomModelView.Errorinterface() {
            @Override
            public void error() {
                // Any request error re-enables sending, so a failed gift request does not leave
                // the button stuck.
                dialogCtGift.setSendGiftEnabled(true);
            }
        });

        chatRoomModelView.getUseBlindBoxMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Blind-box use and lucky-star conversion change the balance, so it is fetched
                // again with isFastRecharge set, which keeps the wallet observer from reopening
                // the dialog.
                isFastRecharge = true;
                getBalance();
            }
        });
        chatRoomModelView.getRechargeLukyStarMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                isFastRecharge = true;
                getBalance();
            }
        });
        chatRoomModelView.getEmojiMsgMutableLiveData().observe(this, new Observer<SendSmallEmojiBean>() {
            @Override
            public void onChanged(SendSmallEmojiBean sendSmallEmojiBean) {
            }
        });
        chatRoomModelView.getChatMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                // This path sends text as a TRTC room custom message with the command textMSG; the
                // chat row is added only when the send returns code 0.
                String json = new Gson().toJson(customMessage);
                mTRTCVoiceRoom.sendRoomCustomMsg("textMSG", json, new TRTCVoiceRoomCallback.ActionCallback() {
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

                        } else ToastUtils.showToastShort("发送消息失败[" + code + "]" + msg);
                    }
                });
            }
        });
        //清空消息
        chatRoomModelView.getClearMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                // The clear is broadcast to the room before the local list is cleared.
                mMsgSendController.sendCustomMsg(customMessage);
                clearAllChatMsg();
            }
        });
        chatRoomModelView.getAdminMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                mMsgSendController.sendCustomMsg(customMessage);
            }
        });
        chatRoomModelView.getOnMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Response to a changeMicro request. micStatus still holds the direction set
                // before the request: 0 takes the seat through joinSeat, any other value leaves
                // it. A non-zero response code is read as missing rights and shows the VIP seat
                // rule dialog.
                if (baseData.getCode() == 0) {
                    if (micStatus == 0) { //点击上麦
                        joinSeat();
                    } else { //点击下麦
                        leaveSeat();
                        if(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)){
                            binding.playMusicLl.setVisibility(View.VISIBLE);
                        }else {
                            binding.playMusicLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    vipMicRuleDialog.setWidth(314).setHeight(210);
                    vipMicRuleDialog.show(getChildFragmentManager());
                }
            }
        });

        chatRoomModelView.getSetRoomLockMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // lockType was set before the request, so it tells which way the change went; the
                // local flag is updated and the lock state broadcast to the room.
                if(lockType==1){
                    ToastUtils.showToastLong("锁房间成功");
                    chatRoomInfoData.setIsEncryption(1);
                    mMsgSendController.responseSetLockMsg(mRoomid,chatRoomInfoData.getStreamId(),"", MsgType.LockRoom);
                }else{
                    ToastUtils.showToastLong("解锁房间成功");
                    chatRoomInfoData.setIsEncryption(0);
                    mMsgSendController.responseSetLockMsg(mRoomid,chatRoomInfoData.getStreamId(),"",MsgType.UnLockRoom);
                }
            }
        });

        chatRoomModelView.getExitChatRoomMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Runs after the server has recorded the exit; CDN playback stops only for an
                // audience member, then TRTC leaves the room.
                if (mCurrentRole == 21) {
                    stopCDNPlay();
                }
                mTRTCCloud.exitRoom();
            }
        });

        chatRoomModelView.getDeleteCtUserMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    // The kick broadcast names the user whose card was open; without one the
                    // success stays silent.
                    if (mVisitorInfo==null)return;
                    ToastUtils.showToastShort("踢出成功");
                    mMsgSendController.sendCtOutUserMsg(mVisitorInfo.getNickname(), mVisitorInfo.getUid(),chatRoomInfoData.getStreamId(),mRoomid);
                }
            }
        });

        chatRoomModelView.getRejectPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Both a rejected and a cancelled request hide the PK request panels and stop
                // their countdown.
                hiddeRoomVsRoomApplyView();
            }
        });
        chatRoomModelView.getCancelPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                hiddeRoomVsRoomApplyView();
            }
        });

        chatRoomModelView.getAliPayInfoMutableLiveData().observe(this, new Observer<AliPayInfo>() {
            @Override
            public void onChanged(AliPayInfo aliPayInfo) {
                // Alipay success refreshes the balance with isFastRecharge set, so only the open
                // gift dialog is updated; a failure does nothing.
                AliPayUtil.getInstance().payV2(aliPayInfo.getData(), getActivity(), new PayCallback() {
                    @Override
                    public void Succeess() {
                        isFastRecharge = true;
                        getBalance();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }
        });
        chatRoomModelView.getWxPayInfoMutableLiveData().observe(this, new Observer<WxPayInfo>() {
            @Override
            public void onChanged(WxPayInfo payInfo) {
                // WeChat Pay reports its result later as a PayEvent, handled in reEvent.
                WxpayUtil.getInstance().sendReq(getActivity(), payInfo.getData());
            }
        });
        chatRoomModelView.getEndInternalPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
            }
        });
        chatRoomModelView.getSetSendOrdersMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if(baseData.getCode()==0){
                    ToastUtil.toastShortMessage("派单成功");
                }
            }
        });
        //申请上麦
        chatRoomModelView.getSetApplyForMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // A successful apply switches the apply label to the pending state.
                isApplySeatRequest = true;
                binding.applyStatusTv.setText("申请中");
            }
        });

        chatRoomModelView.getUseBackpackGoodsMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if(baseData.getCode()==0){
                    //礼物背包送出成功
                    if(dialogCtGift!=null){
                        // Lets the gift dialog update its backpack after a bag gift was sent.
                        dialogCtGift.sendBagGiftSuccess();
                    }
                }
            }
        });

        chatRoomModelView.getFirstChargeBeanMutableLiveData().observe(this, new Observer<FirstChargeBean>() {
            @Override
            public void onChanged(FirstChargeBean bean) {
                if(bean.getCode() == 0){
                    // 0 means the user has never recharged, so the first-recharge entry shows;
                    // other values leave it hidden.
                    isFirstCharge = bean.getData();
                    if (isFirstCharge == 0){
                        binding.layoutFirstCharge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        upMicApplyListViewModel.getAgreeOrRejectMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // After agreeing or rejecting, ordinary rooms close the apply list, while
                // blind-date rooms (type 3) reload it so the admin can keep handling requests.
                if(chatRoomInfoData.getChatType()!=3){
                    dialogChatRoomUpMicApplyList.dismiss();

                }else {
                    dialogChatRoomUpMicApplyList.applyForMicrophoneList();
                }
            }
        });
    }

    /**
     * 设置麦位数据
     */
    private void setMicListData() {
        // commitNow attaches the mic list fragment at once, because setSeatStatus and
        // setChangeMicListData call into it right afterwards.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mic_content_fl, micListFragment);
        fragmentTransaction.commitNow();
        micListFragment.setItemClickListtener(new BaseChatMicListFragment.OnMicListItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setClickMic(adapter, view, position);
            }
        });
    }

    /**
     * 点击麦位处理
     */
    private void setClickMic(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mMicroInfos, which leaves out the host, so the seat number is position
        // + 1. Example: the first numbered seat is position 0 and seat 1.
        MicroInfo micInfo = mMicroInfos.get(position);
        if (micInfo.getUid() == 0) {
            // Admins get the seat popup for empty and taken seats alike. Others can request an
            // empty seat unless it is locked (status 2), or open the card of whoever sits on a
            // taken one.
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(micInfo, position, (TextView) view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                if (mMicroInfos.get(position).getSeatStatus() == 2) {
                    ToastUtils.showToastShort("麦位已锁");
                    return;
                }
                clickMoreOperation(position + 1, (TextView) view.findViewById(R.id.user_name));
            }
        } else {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(micInfo, position, (TextView) view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                int seat = position + 1;
                clickHead(seat);
                clickMicPos = seat;
                // The seat is remembered both for kicking (clickMicPos) and for moving
                // (mApplySeat).
                mApplySeat = seat;
            }
        }
    }

    /**
     * 发送礼物请求
     */
    private void sendGiftRequest() {
        // Sends the gift chosen in the dialog; http adds the room id keys, and the result comes
        // back through the send-gift observer.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", mRoomid);
        params.put("giftId", mSelectGift.getId());
        params.put("receiveIds", mReceiveds);
        params.put("giftCount", mSelectGift.getCount());
        http(260, params);
    }

    /**
     * 初始化弹幕view
     */
    private void initBarrageView() {
        // Keeps the list if it exists and binds it to the barrage view again, so setmRoomid can
        // call this after the view served another room. One line, 1.5 s between items and 6 s to
        // cross the screen.
        if (barrageViews == null) {
            barrageViews = new ArrayList<>();
        }
        binding.barrageview.setData(barrageViews, new BarrageView.ViewHolder() {
            @Override
            public View getItemView(Context ctx, Object data, int position) {
                return getItem(ctx, (BarrageViewBean) data, position);
            }
        });

        binding.barrageview.setDisplayLines(1);// 多少行的弹幕显示
        binding.barrageview.setMinIntervalTime(1500);// 每一列的数据时间间隔
        binding.barrageview.setMaxIntervalTime(1500);// 每一列的数据时间间隔
        binding.barrageview.setAnimationTime(6000);// 滑动时间
        binding.barrageview.start();
    }

    /**
     * 带头像的弹幕
     */
    private RelativeLayout getItem(Context context, final BarrageViewBean viewBean, int position) {
        // Builds one barrage item 47 dp tall with name, text and round avatar. Types 1 to 3 get
        // the same background; other types keep the layout's own.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_barrageview, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(context, 47)));
        TextView nikeNameTv = layout.findViewById(R.id.nikeName_tv);
        nikeNameTv.setText(viewBean.getNikeName());

        TextView giftTv = layout.findViewById(R.id.content_tv);
        giftTv.setText(viewBean.getContent());

        CircleImageView headPictureIv = layout.findViewById(R.id.iv_headview);
        PicUtils.showPicWithCircle(getContext(), headPictureIv, viewBean.getHeadPictureUrl(), R.drawable.default_user_icon);

        switch (viewBean.getType()) {
            case 1:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
            case 2:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
            case 3:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return layout;
    }

    /**
     * 退出聊天室
     */
    private void exitChatRoom() {
        // Leaves the room in this order: server exit (unless the room id is -1), background music,
        // CDN playback, seat and TRTC audio, then the voice room's IM group and TRTC room. The
        // saved open room id is reset to -1 afterwards.
        if (mRoomid != -1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("roomid", mRoomid);
            chatRoomModelView.exitChatRoom(params);
        }
        //停止播放音乐
        BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        stopCDNPlay();
        leaveSeat();
        //退出房间的 IM 群和 TRTC 房间
        mTRTCVoiceRoom.exitRoom(null);
        SPUserUtils.putInt("SP_SAVE_OPEN_ROOM_ID", -1);
    }

    /**
     * 初始化TRTC
     */
    private void initTRTC() {
        // Volume reports every 300 ms feed onUserVoiceVolume, which drives the seat ripples.
        mTRTCCloud = TRTCCloud.sharedInstance(getContext());
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTRTCCloud.muteAllRemoteAudio(false);
    }

    /**
     * 设置系统消息顶部 公告
     */
    private void addSystemInfoInfo() {
        // Adds the platform notice as a type 7 row; clearAllChatMsg adds it again so the notice
        // stays at the top after a clear.
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(7);
        msgBean.setMsg("系统提醒:" + getString(R.string.chat_room_protocol));
        mChatroomMsgTypeAdapter.addData(msgBean);
    }

    /**
     * 设置系统消息顶部 公告
     */
    private void addSystemNotice(String message) {
        // An empty greeting hides the notice button and adds no row; otherwise the greeting
        // becomes a type 11 row.
        mNoticeMsg = message;
        if (TextUtils.isEmpty(mNoticeMsg)) {
            binding.layoutNoticeTv.setVisibility(View.GONE);
            return;
        }
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(11);
        msgBean.setMsg(mNoticeMsg);
        mChatroomMsgTypeAdapter.addData(msgBean);
    }

    /**
     * Opens the card of a user and handles its actions. Every callback captures memberList, the
     * user the card was opened for.
     */
    private void showNewUserVisitor(ChatUserInfo memberList) {
        ChatUserNewDialog dialog = ChatUserNewDialog.getInstance(memberList, getContext());
        dialog.setChatRoomType(chatRoomInfoData.getChatType());
        dialog.setAllMicroList(allMicroList);
        dialog.show(getChildFragmentManager(), new ChatUserNewDialog.VisitorOperationListener() {
            @Override
            public void jumpToDetails(boolean isAdmin) {
                if (isAdmin) {
                    UserDetailsActivity.neStart(getContext(), memberList.getUid(), true);
                } else {
                    UserDetailsActivity.newStartFrom(getContext(), memberList.getUid(), "newOrder");
                }
                dialog.dismiss();
            }

            @Override
            public void Offline(int onLine) {
                // The dialog passes the wanted direction. For another user with direction 1 this
                // kicks them from the seat tapped last (clickMicPos); otherwise the local user
                // moves via changeMicro to mApplySeat, which falls back to the host seat 0 when no
                // seat was chosen.
                micStatus = onLine;
                if (memberList.getUid() != mLocalUserUtils.getUid() && micStatus == 1) {
                    adminOnMicrophone(clickMicPos);
                } else {
                    if (mApplySeat == -1) {
                        mApplySeat = 0;
                    }
                    changeMicro(mApplySeat);
                }
                dialog.dismiss();
            }

            @Override
            public void setAdmin(boolean isAdmin) {
                // The nickname is kept for the broadcast that the set-admin observer sends after
                // the server replies.
                setAdminNickName = memberList.getNickname();
                Map<String, Object> params = new HashMap<>();
                params.put("adminId", memberList.getUid());
                params.put("onOff", isAdmin);
                http(264, params);
            }

            @Override
            public void setSuperAdmin(boolean isSuperAdmin) {
                setAdminNickName = memberList.getNickname();
                if (isSuperAdmin) {
                    // Appointing a super admin has its own request; its observer, tied to the
                    // activity, broadcasts the change and confirms it. Removal goes through the
                    // normal set-admin request with onOff false.
                    chatRoomModelView.appointSuperAdmin(memberList.getUid(), mRoomid, isSuperAdmin);
                    chatRoomModelView.getAppointSuperAdminMutableLiveData().observe(getActivity(), new Observer<BaseData>() {
                        @Override
                        public void onChanged(BaseData data) {
                            chatRoomModelView.setSuperAdminMsg(isSuperAdmin, mRoomid, chatRoomInfoData.getStreamId(), memberList.getUid() + "", memberList.getNickname());
                            ToastUtil.toastLongMessage("操作成功");
                        }
                    });

                } else {
                    //取消房管
                    Map<String, Object> params = new HashMap<>();
                    params.put("adminId", memberList.getUid());
                    params.put("onOff", false);
                    http(264, params);
                }
            }

            @Override
            public void addAttention(boolean isAttention) {
                Map<String, Object> params = new HashMap<>();
                params.put("followUserId", memberList.getUid());
                // 263 follows and 262 unfollows. Both response observers are replaced on every
                // tap, so only the latest card's dialog is refreshed.
                int apiCode;
                if (isAttention) {
                    apiCode = 263;
                } else {
                    apiCode = 262;
                }
                http(apiCode, params);
                //关注
                chatRoomModelView.getAddAttentionMutableLiveData().removeObservers(NewChatRoomFragment.this);
                chatRoomModelView.getAddAttentionMutableLiveData().observe(NewChatRoomFragment.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData data) {
                        dialog.refreshAttention(true);
                    }
                });
                //取消关注
                chatRoomModelView.getCancelAttentionMutableLiveData().removeObservers(NewChatRoomFragment.this);
                chatRoomModelView.getCancelAttentionMutableLiveData().observe(NewChatRoomFragment.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData data) {
                        dialog.refreshAttention(false);
                    }
                });
            }

            @Override
            public void setSilence(boolean isSilence) {
                setSilenceTime(isSilence);
            }

            @Override
            public void controllerMic(String uid) {
                // mCloseMics holds uids the local user has muted; each tap toggles membership and
                // sends the matching mute or unmute message.
                if (mCloseMics == null) {
                    mCloseMics = new ArrayList<>();
                }
                if (mCloseMics.contains(uid)) {
                    mCloseMics.remove(uid);
                    mMsgSendController.controllerMic(mRoomid, uid, false);
                } else {
                    mCloseMics.add(uid);
                    mMsgSendController.controllerMic(mRoomid, uid, true);
                }
            }

            @Override
            public void setSilenceStatus() {

            }

            @Override
            public void inviteMic(int onmic) {
                if (onmic == 1) {
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void inviteMic(int streamNum, int seatNo) {
                // An invite goes out only if a seat can take the user: the host seat when empty
                // and unlocked, or else any empty unlocked seat in the mic list; with none free a
                // toast says so.
                if (mHostMic.getUid() == 0 && mHostMic.getLockMicrophone() != 1) {
                    mMsgSendController.inviteMic(mRoomid, memberList.getUid(), memberList.getNickname(), chatRoomInfoData.getStreamId(), streamNum, seatNo);
                    dialog.dismiss();
                } else {
                    if (micListFragment != null) {
                        for (int i = 0; i < micListFragment.getmMicroInfos().size(); i++) {
                            if (micListFragment.getmMicroInfos().get(i).getLockMicrophone() != 1 && micListFragment.getmMicroInfos().get(i).getUid() == 0) {
                                mMsgSendController.inviteMic(mRoomid, memberList.getUid(), memberList.getNickname(), chatRoomInfoData.getStreamId(), streamNum, seatNo);
                                dialog.dismiss();
                                return;
                            }
                        }
                    }
                    ToastUtil.toastLongMessage("抱歉！已没有多余麦位。");
                }
            }

            @Override
            public void getOut(String nickName, int userId) {
                showConfirmDialog("提示", "确定踢出该用户?", "取消", "踢出", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        // Kicking is confirmed first; the kick observer broadcasts it once the
                        // server agrees.
                        deleteCtUser(memberList);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void sendGift() {
                // Preselects this user in the gift dialog, then runs the same wallet-first path as
                // the gift button.
                mChatUserInfo = memberList;
                getBalance();
            }
        });
    }

    /**
     * 踢出用户请求
     */
    private void deleteCtUser(ChatUserInfo chatUserInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", chatUserInfo.getUid());
        params.put("roomid", mRoomid);
        chatRoomModelView.deleteCtUser(params);
    }

    /**
     * 初始化礼物动画
     */
    private void initGiftAnim() {
        // Gift effects use their own parser; with compression enabled the frames are decoded at 60
        // × 60 to save memory.
        mSvgaParser = new SVGAParser(getContext());
        if (BanyouApplication.isCompressionSvga) {
            mSvgaParser.setFrameSize(60, 60);
        }
        giftEffects = new ArrayList<>();
        binding.giftAnim1.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.giftAnim1.setVisibility(View.GONE);
                binding.giftAnim1.clear();
                // giftEffects is a queue whose head is the animation now playing. It is removed
                // when it finishes (or fails to load), then the next one starts. isShowGiftAnim
                // goes back to false only when the queue runs empty.
                if (giftEffects.size() > 0) {
                    giftEffects.remove(0);
                    if (giftEffects.size() > 0) {
                        showGiftAnim(giftEffects.get(0));
                    } else {
                        isShowGiftAnim = false;
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        // Expression animations on the host, rank-host and boss seats play once; the callbacks
        // below hide and clear each view when done, so the next expression starts from a clean
        // view.
        binding.hostSvga.setLoops(1);
        binding.hostSvgaRank.setLoops(1);
        binding.bossSvga.setLoops(1);


        binding.hostSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.hostSvga.setVisibility(View.INVISIBLE);
                binding.hostSvga.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.hostSvgaRank.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.hostSvgaRank.setVisibility(View.INVISIBLE);
                binding.hostSvgaRank.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.bossSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.bossSvga.setVisibility(View.INVISIBLE);
                binding.bossSvga.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * 设置聊天室禁言接口
     */
    private void setSilenceTime(boolean type) {
        // true opens the silence dialog and adds the user to the banned list when confirmed; false
        // removes them at once. Both act on the user whose card is open.
        if (type) {
            SilenceDialog.getInstance(getContext(), mVisitorInfo.getNickname()).showDialog(getChildFragmentManager(), aLong -> {
                Map<String, Object> params = new HashMap<>();
                params.put("roomId", mRoomid);
                params.put("bid", mVisitorInfo.getUid());
                chatRoomModelView.addChatBannedList(params);
            });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", mRoomid);
            params.put("bid", mVisitorInfo.getUid());
            chatRoomModelView.removeChatBannedList(params);
        }
    }

    /**
     * 网络请求
     */
    final void http(int requestCode, Map<String, Object> params) {
        // Both key spellings are added because the endpoints differ in which name they read. The
        // caller's map is changed in place.
        params.put("roomid", mRoomid);
        params.put("roomId", mRoomid);
        switch (requestCode) {
            case 256:
                // Source of entry: 0 means none (sourceType 0), -1 gives sourceType 2, and any
                // other value is a user id sent with sourceType 1. Example: sourceUserId 57 sends
                // sourceType 1 and sourceUserId 57.
                if (sourceUserId == 0) {
                    params.put("sourceType", 0);
                } else if (sourceUserId == -1) {
                    params.put("sourceType", 2);
                } else {
                    params.put("sourceUserId", sourceUserId);
                    params.put("sourceType", 1);
                }
                chatRoomModelView.getRoomInfo(params);
                break;
            case 257:
                chatRoomModelView.collect(params);
                break;
            case 259:
                chatRoomModelView.getGiftList(params);
                break;
            case 260:
                chatRoomModelView.sendGift(params);
                break;
            case 261:
                chatRoomModelView.getChatUserInfo(params);
                break;
            case 262:
                chatRoomModelView.cancelAttention(params);
                break;
            case 263:
                chatRoomModelView.addAttention(params);
                break;
            case 264:
                chatRoomModelView.setCtAdmin(params);
                break;
            case 266:
                chatRoomModelView.getWallet(params);
                break;
        }
    }

    /**
     * 支付
     */
    private void payRecharge(int paywayType, String paymoney) {
        // payway 0 is Alipay and any other value WeChat Pay; the order info comes back through the
        // matching pay observer.
        if (paywayType == 0) {
            chatRoomModelView.rechargeByAli(paymoney, paywayType);
        } else {
            chatRoomModelView.rechargeByWx(paymoney, paywayType);
        }
    }

    /**
     * Five minutes, 300,000 ms, before the collect prompt, ticking once a second.
     */
    private static final long CHAT_ROOM_JOINED = 5 * 60 * 1000L;
    private static final long CHAT_ROOM_JOINED_INTERVAL = 1000L;

    /**
     * Builds the room from the server response: checks it, registers IM listeners, adds the notice
     * rows, picks the mic list by room type, fills the voice config, enters the rooms, shows
     * pending and running PKs and the auction ranks, joins TRTC as audience, lays out the seats,
     * attaches the TRTC listener and shows the content.
     */
    private void setRoomInfo(ChatRoomInfo roomInfo) {

        chatRoomInfoData = roomInfo.getData();
        // The greeting and the seat list are required, since later steps read them without checks;
        // without them the activity finishes.
        if (chatRoomInfoData == null || chatRoomInfoData.getGreeting() == null || chatRoomInfoData.getChatHosts() == null) {
            ToastUtils.showToastLong("获取数据失败");
            getActivity().finish();
            return;
        }

        // Listeners are added on every room load, including after setmRoomid.
        TUIKit.addIMEventListener(imEventListener);
        TIMManager.getInstance().addMessageListener(mMsgController);
        addSystemNotice(chatRoomInfoData.getGreeting());
        setRoomInfo();
        addSystemInfoInfo();
        
        // Room type 3 is the blind-date room, which has a boss seat and its own mic list; other
        // types use the default list and show the host gift count.
        if (chatRoomInfoData.getChatType() == 3) {
            micListFragment =
                    BlindDateMicListFragment.newInstance(mRoomid, "");
            binding.layoutGift.setVisibility(View.GONE);
            binding.layoutBossMic.setVisibility(View.VISIBLE);
        } else {
            micListFragment =
                    DefaultMicListFragment.newInstance("", "");
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutBossMic.setVisibility(View.GONE);
        }
        // The room info must reach the mic list before setMicListData commits it, since the list
        // reads it to build its seats.
        micListFragment.setChatRoomInfo(chatRoomInfoData);
        setMicListData();

        if (mVoiceRoomConfig == null) mVoiceRoomConfig = new VoiceRoomConfig();
        // The role string from the server becomes the numeric role that VoiceRoomConfig.isAdmin
        // and the role switches in this class compare against.
        mVoiceRoomConfig.mRole = VoiceRoomConfig.getRoleType(chatRoomInfoData.getRole());
        mVoiceRoomConfig.isHighQuality = true;
        mVoiceRoomConfig.sdkAppId = 0; // TRTC SDKAppID placeholder
        mVoiceRoomConfig.roomId = chatRoomInfoData.getRoomid();
        mVoiceRoomConfig.userSig = mLocalUserUtils.getUserSig();
        mVoiceRoomConfig.userId = String.valueOf(mLocalUserUtils.getUid());
        mVoiceRoomConfig.streamId = chatRoomInfoData.getStreamId();
        mVoiceRoomConfig.microphoneWay = chatRoomInfoData.getMicrophoneWay();
        ((NewChatRoomGalleryActivity)getActivity()).setImageUrl(chatRoomInfoData.getCover());
        // The voice room wrapper enters the room separately from joinTalk, which enters TRTCCloud
        // directly; the result is ignored.
        mTRTCVoiceRoom.enterRoom(mRoomid, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(true);
        } else {
            binding.playMusicLl.setVisibility(View.GONE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(false);
        }

        // Only the owner and super admins see PK requests and may close the room PK. A stored
        // request (non-zero apply room id with a type) restores the panels: type 1 shows the
        // sent-request panel, 2 the incoming one, and showTime counts down the time left.
        if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN){
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            if (roomInfo.getData().getChatPkApplyRoomId() != 0 &&roomInfo.getData().getChatPkType()!= null){
                switch (roomInfo.getData().getChatPkType()){
                    case 1 :
                        binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                        binding.acceptPkNameTv.setText(roomInfo.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(getContext(), binding.acceptPkHeadIv,roomInfo.getData().getChatPkCover(),0);
                        break;
                    case 2:
                        binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                        binding.applyPkNameTv.setText(roomInfo.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(getContext(), binding.applyPkHeadIv,roomInfo.getData().getChatPkCover(),0);
                        break;
                }
                showTime(roomInfo.getData().getChatPkEndTime(),roomInfo.getData().getChatPkSystemTime());
            }
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
        binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
        // Activity type: 0 none, 1 internal PK, 2 room-versus-room PK, 3 both. Each PK view that
        // is shown is reset before it gets its data.
        switch (roomInfo.getData().getActivityType()){
            case 0:
                //无活动
                break;
            case 1:
                //单Pk
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(roomInfo.getData().getAppInternalActivity(), mLocalUserUtils.getUid());
                break;
            case 2:
                //房间pk
                if (roomInfo.getData().getAppChatPk() != null){
                    mRoomVsRoomPkTheme = roomInfo.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(roomInfo.getData().getAppChatPk(), mRoomid);
                }
                break;
            case 3:
                //多Pk
                if (roomInfo.getData().getAppChatPk() != null) {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    mRoomVsRoomPkTheme = roomInfo.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(roomInfo.getData().getAppChatPk(), mRoomid);
                }

                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(roomInfo.getData().getAppInternalActivity(), mLocalUserUtils.getUid());

                break;
        }
        // Auction 0 hides the rank panels and shows the plain host head; otherwise the ranks take
        // its place.
        if (roomInfo.getData().getAuction() == 0){
            //拍卖不显示
            setShowRankView(View.GONE);
        }else {
            //拍卖显示
            setShowRankView(View.VISIBLE);
        }
        // joinTalk enters TRTC as audience before setSeatStatus, because setSeatStatus may call
        // joinSeat, which switches the role inside the entered room.
        joinTalk();
        setSeatStatus();
        mTRTCCloud.setListener(mTRTCCloudListener);
        binding.contentRl.setVisibility(View.VISIBLE);
        // The first empty entry of allMicroList is requested, host seat 0 included, and the method
        // returns right after that request.
        if (isAutoUpMic) {
            for (int i = 0; i < allMicroList.size(); i++) {
                if (allMicroList.get(i).getUid() == 0) {
                    changeMicro(i);
                    return;
                }
            }
        }
        // Remembers the room the user is in; exitChatRoom resets it to -1.
        SPUserUtils.putInt("SP_SAVE_OPEN_ROOM_ID", mRoomid);
    }
    /**
     * Fills the header: theme, background, display id and collect state. An uncollected room shows
     * the collect button and starts the five-minute prompt timer; a collected one shows the circle
     * entry and, once per device, the room tips.
     */
    private void setRoomInfo() {
        binding.roomName.setText(chatRoomInfoData.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, chatRoomInfoData.getBackground(),
                R.drawable.icon_roombg);
        binding.tvRootInfo.setText("ID：" + chatRoomInfoData.getShowRoomId());
        if (chatRoomInfoData.getIsCollection() == 0) {
            binding.tvCollect.setText("收藏");
            binding.tvCollect.setBackgroundResource(R.drawable.shape_collect);
            binding.tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
            binding.tvCollect.setVisibility(View.VISIBLE);
            binding.toCircleTv.setVisibility(View.GONE);
            collectionTimer = new CountDownTimer(CHAT_ROOM_JOINED, CHAT_ROOM_JOINED_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (collectionTimer != null){
                        collectionTimer.cancel();
                        collectionTimer = null;
                        // The timer nulls itself before sliding the prompt in, so the teardown
                        // checks treat it as done.
                        startShowCollection(binding.collectionIv.getMeasuredWidth(),binding.collectionIv);}
                }
            };
            collectionTimer.start();
        } else {
            binding.tvCollect.setVisibility(View.GONE);
            binding.toCircleTv.setVisibility(View.VISIBLE);
            // The tips flag is shared with joinMsg, so the tips appear once on this device
            // whichever path reaches them first.
            if (!SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips")) {
                new PopChatRoomTips(getContext())
                        .show(binding.getRoot());
                SPUserUtils.putBooleanSystemInfo("isShowChatRoomTips", true);
            }
        }
    }



    /**
     * Divides each millisecond time stamp by 86,400,000 to get a whole-day count since the epoch,
     * so days are counted in UTC. Example: 86,399,999 and 1,000 both give day 0 (true); 86,400,000
     * gives day 1 (false).
     */
    public boolean isSameDate(long date1, long date2) {
        long day1 = date1 / (24 * 60 * 60 * 1000);
        long day2 = date2 / (24 * 60 * 60 * 1000);
        return day1 == day2;
    }
    /**
     * Both rank lists always get a fresh layout manager and their adapter. GONE hides the panels
     * and shows the plain host head; VISIBLE hides that head and fills the first places, or shows
     * placeholders when no boss is ranked yet.
     */
    private void setShowRankView(int show) {

        binding.onGlamourRankIv.setVisibility(show);
        binding.onWealthRankIv.setVisibility(show);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.glamourRankRv.setLayoutManager(layoutManager);
        binding.glamourRankRv.setAdapter(hostRankAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        binding.wealthRankRv.setLayoutManager(layoutManager2);
        binding.wealthRankRv.setAdapter(bossRankAdapter);

        if (show != View.VISIBLE){
            binding.glamourRankLL.setVisibility(show);
            binding.wealthRankLl.setVisibility(show);
            //N位房主
            binding.hostHeadViewRl.setVisibility(View.VISIBLE);
        }else{
            binding.hostHeadViewRl.setVisibility(View.GONE);

            ChatRoomInfo.DataBean.AuctionInfo auctionInfo = chatRoomInfoData.getAuctionInfo();
            // Ranks are filled only when the first boss has a user; otherwise both first places
            // show the placeholder and the lists empty, while the seat frames still load when
            // auction info exists.
            if (auctionInfo != null&&auctionInfo.getFirstBossInfo().getUserId()!= 0) {
                setRankViewData(auctionInfo);
            } else {
                //显示虚位以待
                binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
                if (auctionInfo != null) {
                    showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
                }
                binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
                if (auctionInfo != null) {
                    showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
                }


                //数值
                binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);

                binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
                //生成列表
                hostRankList.clear();
                hostRankAdapter.setNewData(hostRankList);
                bossRankList.clear();
                bossRankAdapter.setNewData(bossRankList);
            }
        }
    }


    /**
     * Fills first place of both ranks, each with a placeholder when its user id is 0, then
     * replaces both lists. getChatRoomRankCallBack calls it with live rank updates.
     */
    private void setRankViewData(ChatRoomInfo.DataBean.AuctionInfo auctionInfo) {
        //N位房主
        if (auctionInfo != null&&auctionInfo.getFirstHostInfo().getUserId()!= 0) {
            if (!TextUtils.isEmpty(auctionInfo.getFirstHostInfo().getHeadPortrait())) {
                PicUtils.showPic(getContext(), binding.glamourRankNumberOneHeadImgCiv
                        , auctionInfo.getFirstHostInfo().getHeadPortrait(), R.drawable.icon_defualt_ml);
            }
            showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
            binding.glamourRankNumberOneNikeNameTv.setText(auctionInfo.getFirstHostInfo().getNickName());
            // intToKToInt shortens large scores for the label.
            binding.glamourRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(auctionInfo.getFirstHostInfo().getGiftScore()));
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        }else {
            binding.glamourRankNumberOneHeadImgCiv
                    .setImageResource(R.drawable.icon_defualt_ml);
            binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
            showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
        }
        if (auctionInfo != null&&auctionInfo.getFirstBossInfo().getUserId()!= 0) {
            if (!TextUtils.isEmpty(auctionInfo.getFirstBossInfo().getHeadPortrait())) {
                PicUtils.showPic(getContext(),binding.wealthRankNumberOneHeadImgCiv, auctionInfo.getFirstBossInfo().getHeadPortrait(),
                        R.drawable.icon_defualt_cf);
            }
            showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
            binding.wealthRankNumberOneNikeNameTv.setText(auctionInfo.getFirstBossInfo().getNickName());
            binding.wealthRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(auctionInfo.getFirstBossInfo().getGiftScore()));
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
            binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
            showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        //生成列表
        hostRankList.clear();
        hostRankList.addAll(auctionInfo.getHostList());
        hostRankAdapter.setNewData(hostRankList);
        bossRankList.clear();
        bossRankList.addAll(auctionInfo.getBossList());
        bossRankAdapter.setNewData(bossRankList);

    }

    /**
     * Reads the seat list of a freshly loaded room: index 0 is the host seat, index 9 the boss
     * seat in blind-date rooms with more than nine entries, and the rest are numbered seats. It
     * also sets mute states and restores the local user's seat and audio.
     */
    private void setSeatStatus() {
        allMicroList = chatRoomInfoData.getChatHosts();
        binding.layoutLookApplyList.setVisibility(View.GONE);
        //1.房间存在
        if (chatRoomInfoData.getChatHosts().size() > 1) {
            //设置主坐信息
            mHostMic = chatRoomInfoData.getChatHosts().get(0);
            //是否存在封麦
            if (chatRoomInfoData.getChatHosts().get(0).getLockMicrophone() == 1) {
                // The lock (2) is applied after the boss style (1), so a seat with both flags ends
                // up locked. Example: lock 1 and boss 1 give status 2.
                mHostMic.setSeatStatus(2);
            }

            if (chatRoomInfoData.getChatHosts().get(0).getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }
            // The host keeps the local mute list, so the list is made when the local user holds
            // the host seat.
            if (mHostMic.getUid() == mLocalUserUtils.getUid()&&mCloseMics == null) {
                mCloseMics = new ArrayList<>();
            }
                setHostMicView();

            //房间类型为相亲房
            if (chatRoomInfoData.getChatType() == 3) {
                //有贵宾坐
                if (chatRoomInfoData.getChatHosts().size() > 9) {
                    //贵宾坐信息
                    mBossMic = chatRoomInfoData.getChatHosts().get(9);
                    //贵宾坐是否锁
                    if (mBossMic.getBossLocation() == 1) {
                        mBossMic.setSeatStatus(1);
                    }
                    if (mBossMic.getLockMicrophone() == 1) {
                        mBossMic.setSeatStatus(2);
                    }

                    //有贵宾坐麦
                    if (mBossMic.getUid() != 0) {

                        setBossMicView();
                    } else {
                        setBossEmpty(mBossMic.getSeatStatus());
                    }
                    setVipChooseLikeDataView();

                } else {
                    mBossMic = null;
                }
            } else {
                mBossMic = null;
            }
            //多余麦坐
            //相亲房筛出贵宾坐信息
            if (chatRoomInfoData.getChatType() == 3) {
                if (chatRoomInfoData.getChatHosts().size() > 9) {
                    // subList(1, size − 1) drops the host and the last entry, the boss seat.
                    // Example: 10 entries give indexes 1 to 8, eight numbered seats. Other rooms
                    // use subList(1, size), so 9 entries also give eight. Both are views over the
                    // server list, not copies.
                    mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);
                }
            } else {
                mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size());
            }
            //设置麦序信息
            if (micListFragment != null) {
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
                if (chatRoomInfoData.getChatType() == 3) {
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, chatRoomInfoData.getAppChatBlindDateAudienceDtoList());
                }
            }
            //刷新，自己能看货位，若在麦上主动关麦，刷新后自己变为闭麦
            for (int i = 0; i < mMicroInfos.size(); i++) {
                // Each taken numbered seat is muted or unmuted for this listener according to its
                // closeMicrophone flag.
                if (mMicroInfos.get(i).getUid() != 0) {
                    if (mMicroInfos.get(i).getCloseMicrophone() == 1) {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), true);
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), false);
                    }


                }
                //判断自己是否在麦上
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                        // The local user already holds this seat, so audio restarts once recording
                        // permission is granted. The seat number is index + 1, and the saved
                        // manual mute wins over the seat's own flag.
                        int seatIndex = i;
                        new RxPermissions(getActivity()).request(android.Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                            if (granted) {
                                mySelfMicroInfo = mMicroInfos.get(seatIndex);
                                mApplySeat = seatIndex+1;
                                joinSeat();
                                Log.e("isCloseMic",isCloseMic + "----joinSeat");
                                if (isCloseMic){
                                    mTRTCCloud.muteLocalAudio(true);
                                    binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                                } else {
                                    if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                                        mTRTCCloud.muteLocalAudio(true);
                                    } else {
                                        mTRTCCloud.muteLocalAudio(false);
                                    }
                                    binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                                }
                            } else {
                                ToastUtil.toastLongMessage("上麦需要录音权限，同意后才可以上麦");
                            }
                        });



                }
            }


            // The PK dialogs are made again for each room with the full seat list.
            mDialogPkRoom = new DialogPkRoom(getContext(), mRoomid);
            if (mDialogPkRoom != null)
                mDialogPkRoom.setMicData((ArrayList<MicroInfo>) chatRoomInfoData.getChatHosts());
            mDialogPKRoomAndRoom = new DialogPKRoomAndRoom(getContext(), mRoomid);
        }
        // microphoneWay 0 is apply mode, where a request must be approved; 1 lets users take a
        // seat directly, as clickMoreOperation shows. In apply mode an unseated user sees the
        // apply button and a seated admin sees the apply list.
        if (mVoiceRoomConfig.microphoneWay == 0) {
            if (mySelfMicroInfo==null){
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            } else if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                binding.layoutLookApplyList.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutApplyList.setVisibility(View.GONE);
            binding.layoutApplyList.setVisibility(View.GONE);
        }

        //房间是否静音
        if (isMuteAll) {
            // Applies the saved mute-all choice. When not muted, each taken seat is still muted or
            // unmuted by its own closeMicrophone flag.
            binding.ivListen.setSelected(false);
            binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
            //全麦静音
            mTRTCVoiceRoom.muteAllRemoteAudio(true);
        } else {
            binding.ivListen.setSelected(true);
            binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
            //全麦不静音
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            //刷新，自己能看货位，若在麦上主动关麦，刷新后自己变为闭麦
            for (int i = 0; i < allMicroList.size(); i++) {
                if (allMicroList.get(i).getUid() != 0) {
                    if (allMicroList.get(i).getCloseMicrophone() == 1) {
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), true);
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), false);
                    }
                }
            }
        }

    }

    final void showSendRedBagDialog() {
        // Opens the send dialog for this room; sent envelopes reach every client as IM messages.
        DialogCreateRedBag sendRedBag = new DialogCreateRedBag();
        sendRedBag.setRoomId(mRoomid);
        sendRedBag.show(getChildFragmentManager());
    }
    /**
     * 接收到红包
     */
    @Override
    public void getRedEnvelopeCallBack(RedEnvelope redEnvelope) {
        // Envelopes queue in receiveRedBags; only the head is shown, and the dialog's dismiss
        // shows the next. Each one also adds a type 13 row naming the sender and the envelope
        // count.
        if (redEnvelope.getRoomId() != mRoomid) {
            return;
        }
        receiveRedBags.add(redEnvelope);
        if (!isShowRedBag) {
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(13);
        msgBean.setSendUid(String.valueOf(redEnvelope.getSendUserId()));
        msgBean.setSendName(redEnvelope.getSendUserNickname());
        msgBean.setMsg("发送了");
        msgBean.setSendUserId(redEnvelope.getSendUserId());
        msgBean.setRedEnvelopeNumber(redEnvelope.getRedEnvelopeNumber());
        mChatroomMsgTypeAdapter.addData(msgBean);
        setReclyScrollToEnd();
    }

    @Override
    protected void initEvent() {
        // Wires the buttons. Most use RxView with throttleFirst, so taps within one or two seconds
        // of the previous one are ignored.
        super.initEvent();

        // mutate gives this view its own drawable copy, so the alpha of 0x14 (about 8%) does not
        // change other views sharing that drawable.
        binding.ivPopRank.getBackground().mutate().setAlpha(0x14);

        addClick(binding.ivFirstCharge, o -> {
            //保存当前日期
            SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());
            // Storing today's date keeps sendGift from popping the first-recharge dialog again
            // today.
            popFirstRecharge();
        });
        addClick(binding.ivClose, o -> ((NewChatRoomGalleryActivity) getActivity()).closeChatRoom(mRoomid));
        addDisPosable(RxView.clicks(binding.tvCollect)
                .subscribe(o -> {
                    Map<String, Object> map = new HashMap<>();
                    // Collect and uncollect both send COLLECT; the collect observer flips the
                    // local state.
                    http(257, map);
                }));
        addDisPosable(RxView.clicks(binding.toCircleTv).subscribe(o -> {
            Intent intent = new Intent(getContext(), CirlceThemeActivity.class);
            intent.putExtra("circleId", mRoomid);
            getActivity().startActivity(intent);
        }));
        //点击更多
        addDisPosable(RxView.clicks(binding.ivPopMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The More dialog is built per tap with the current role and room; upMic is
                    // true only when the local user is seated in a type 2 room.
                    DialogChatRoomMore dialogChatRoomMore = new DialogChatRoomMore();
                    if (mVoiceRoomConfig != null) {
                        dialogChatRoomMore.setRole(mVoiceRoomConfig.mRole);
                    }
                    dialogChatRoomMore.setRoomInfo(chatRoomInfoData);
                    if (mySelfMicroInfo != null && chatRoomInfoData.getChatType() == 2) {
                        dialogChatRoomMore.setUpMic(true);
                    } else {
                        dialogChatRoomMore.setUpMic(false);
                    }
                    dialogChatRoomMore.show(getChildFragmentManager());
                    // The dialog reports the chosen option as an integer. The observer is tied to
                    // this fragment's lifecycle, and a new one is added each time the dialog
                    // opens. NewChatRoomFragmentMenuObserver handles the dialog's codes 0-13.
                    dialogChatRoomMore.getIntegerMutableLiveData().observe(this, new NewChatRoomFragmentMenuObserver(this));
                }));
        //点击小表情
        addDisPosable(RxView.clicks(binding.ivSmallEmoji)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    popSmallEmoji.show(binding.layoutRoot);
                }));
        //点击排行榜
        addDisPosable(RxView.clicks(binding.ivPopRank)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The rank popup reads the room id from preferences, so it is written before
                    // the popup opens.
                    SPUserUtils.putStringSystemInfo("roomid", mRoomid + "");
                    if (popRank != null) {
                        EventBus.getDefault().post(new RefreshRankEvent());
                    }
                    popRank.show(binding.layoutRoot);
                }));
        //送礼物
        addDisPosable(RxView.clicks(binding.sendGiftIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    sendGift();
                }));
        //点击公屏
        addClick(binding.layoutNoticeTv, o -> {
            // Shows the full greeting kept by addSystemNotice.
            NoticeDialog noticeDialog = new NoticeDialog();
            noticeDialog.setContent(mNoticeMsg);
            noticeDialog.show(getChildFragmentManager());
        });
        //点击申请列表
        addDisPosable(RxView.clicks(binding.layoutApplyList)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Depending on the label this sends an apply or shows the pending list.
                    applyUpMicList();
                }));
        //查看麦上申请列表
        addDisPosable(RxView.clicks(binding.layoutLookApplyList)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Show type 0 is the admin view of all requests.
                    showUpMicApplyList(0);
                }));

        //播放音乐
        addDisPosable(RxView.clicks(binding.playMusicLl)
                .subscribe(o -> {
                    MyMusicListActivity.startActivity(getActivity(), mRoomid, false, null);
                }));

        //点击禁言状态
        addDisPosable(RxView.clicks(binding.closeMic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Manual local mute, saved under sp_save_cim so it survives room changes.
                    // open_voice is the icon shown while muted and close_voice while the mic is
                    // live.
                    if (!isCloseMic) {
                        isCloseMic = true;
                        mTRTCCloud.muteLocalAudio(true);
                        binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                        SPUserUtils.putBooleanSystemInfo("sp_save_cim", true);
                    } else {
                        isCloseMic = false;
                        mTRTCCloud.muteLocalAudio(false);
                        binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                        SPUserUtils.putBooleanSystemInfo("sp_save_cim", false);
                    }
                }));

        //点击房间声音
        addDisPosable(RxView.clicks(binding.ivListen)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Selected means room audio is on. Turning it back on re-applies each seat's
                    // own closeMicrophone mute, since muteAllRemoteAudio(false) unmutes everyone.
                    if (binding.ivListen.isSelected()) {
                        isMuteAll = true;
                        binding.ivListen.setSelected(false);
                        binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
                        mTRTCVoiceRoom.muteAllRemoteAudio(true);
                        SPUserUtils.putBooleanSystemInfo("sp_save_close_all_mic", true);
                    } else {
                        binding.ivListen.setSelected(true);
                        binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
                        mTRTCVoiceRoom.muteAllRemoteAudio(false);
                        isMuteAll = false;
                        SPUserUtils.putBooleanSystemInfo("sp_save_close_all_mic", false);
                        if (allMicroList != null) {
                            for (int i = 0; i < allMicroList.size(); i++) {
                                if (allMicroList.get(i) != null) {
                                    if (allMicroList.get(i).getUid() != 0) {
                                        if (allMicroList.get(i).getCloseMicrophone() == 1) {
                                            mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), true);
                                        } else {
                                            mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }));
        //点击房主
        addDisPosable(RxView.clicks(binding.hostHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Host seat tap: an empty seat opens the apply flow, admins get the seat
                    // popup, and others open the host's card. clickMicPos ends as 0 in each case.
                    if (mHostMic != null) {
                        if (mHostMic.getUid() == 0) {
                            applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostName);
                        } else {
                            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                                adminApplySeat(mHostMic, -1, binding.hostName, mHostMic.getSeatStatus());
                            } else {
                                clickHead(0);
                                clickMicPos = 0;
                            }
                            clickMicPos = 0;
                        }
                        clickMicPos = 0;
                    }
                }));
        //点击boss

        addDisPosable(RxView.clicks(binding.bossHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The boss seat exists only in blind-date rooms. An empty boss seat is
                    // requested at once as seat 9 without confirmation; a taken one opens the
                    // popup for admins (pos 8, so seat 9) or the card for others.
                    if (mBossMic.getUid() == 0) {
                        mApplySeat = 9;
                        micStatus = 0;
                        changeMicro(9);
                    } else {
                        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                            adminApplySeat(mBossMic, 8, binding.bossHead, mBossMic.getSeatStatus());
                        } else {
                            clickHead(9);
                            clickMicPos = 9;
                        }
                    }
                    clickMicPos = 9;
                }));
        //分区模式下点击房主
        addDisPosable(RxView.clicks(binding.hostHeadRank)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Same as the host tap, for the host head shown beside the auction ranks.
                    if (mHostMic.getUid() == 0) {
                        applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostNameRank);
                    } else {
                        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                            adminApplySeat(mHostMic, -1, binding.hostNameRank, mHostMic.getSeatStatus());
                        } else {
                            clickHead(0);
                            clickMicPos = 0;
                        }
                    }
                    clickMicPos = 0;
                }));
        //未读消息数
        addDisPosable(RxView.clicks(binding.vChatMsg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.vChatMsg.hiddenBadge();
                    startActivity(new Intent(getContext(), ChatFriendActivity.class));
                }));
        //发送消息
        addClick(binding.sendMessage, o -> {
            // Scrolls to the newest row before opening the input dialog.
            binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            addTextDanmu();
        });
        //拒绝PK
        addDisPosable(RxView.clicks(binding.refuseTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Reject, accept and cancel all hide the request panels through their
                    // observers.
                    chatRoomModelView.rejectPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //同意PK
        addDisPosable(RxView.clicks(binding.acceptTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chatRoomModelView.acceptPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //主动取消
        addDisPosable(RxView.clicks(binding.cancelRoomVsRoomPkTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chatRoomModelView.cancelPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //关注房间或者取消关注
        addDisPosable(RxView.clicks(binding.collectionIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Map<String, Object> map = new HashMap<>();
                    http(257, map);
                }));
        //展开魅力榜
        addDisPosable(RxView.clicks(binding.onGlamourRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Opening a rank panel binds the latest list to its adapter again.
                    binding.glamourRankLL.setVisibility(View.VISIBLE);
                    hostRankAdapter.setNewData(hostRankList);
                }));
        //展开财富榜
        addDisPosable(RxView.clicks(binding.onWealthRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.wealthRankLl.setVisibility(View.VISIBLE);
                    bossRankAdapter.setNewData(bossRankList);
                }));
        //关闭魅力榜
        addDisPosable(RxView.clicks(binding.offGlamourRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.glamourRankLL.setVisibility(View.GONE);
                }));
        //关闭财富榜
        addDisPosable(RxView.clicks(binding.offWealthRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.wealthRankLl.setVisibility(View.GONE);
                }));
        //房间更多dailog的一些点击事件
        popChatRoomMore.setOptInterface(new PopChatRoomMore.OptInterface() {
            @Override
            public void collect() {//关注房间
                Map<String, Object> map = new HashMap<>();

                http(257, map);
            }

            @Override
            public void share() {//分享房间

                shareFriend();
            }

            @Override
            public void clearAllMsg() {
                // Clearing is confirmed first; the clear observer broadcasts and clears locally.
                showConfirmDialog("提示", "确认要清理公屏？", "取消", "确认",
                        new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                //清理所有消息
                                chatRoomModelView.clearChatMsg(chatRoomInfoData.getStreamId(), mRoomid);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }

            @Override
            public void managerRoom() {//管理房间
                RoomManageActivity.startActivity(getActivity(), mRoomid, chatRoomInfoData.getStreamId(), null);
            }

            @Override
            public void clearGiftInfo() {
                showConfirmDialog("提示", "确认要计数器清零？", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        resetGiftScore();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void report() {//房间举报

            }

            @Override
            public void roomPK() {//死不停
                // The PK dialogs are made in setSeatStatus, so these actions need a loaded room.
                mDialogPkRoom.setRoomId(mRoomid);
                mDialogPkRoom.show(getChildFragmentManager(), "");
            }


            @Override
            public void roomVSRoomPK() {//房对房
                mDialogPKRoomAndRoom.setRoomId(mRoomid);
                mDialogPKRoomAndRoom.show(getChildFragmentManager(), "");
            }

            @Override
            public void roomInfo() {//房间信息
                // A new room info dialog each time; its callbacks broadcast super-admin changes
                // and admin removal.
                mDialogRoomInfo = new DialogRoomInfo(mRoomid, mVoiceRoomConfig.mRole);
                mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isAdmin, int uid, String userName) {
                        //谈框房管理实体回传
                        chatRoomModelView.setSuperAdminMsg(isAdmin, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int uid, String userName) {
                        //管理员被取消然后取消房管成功回调
                        chatRoomModelView.setAdminMsg(false, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                    }
                });
                mDialogRoomInfo.show(getChildFragmentManager());
            }

            @Override
            public void setLockRoom() {
                // An encrypted room is unlocked at once with lockType 0 and an empty password;
                // otherwise lockType becomes 1 and the password dialog sends the lock.
                if (chatRoomInfoData.getIsEncryption() == 1) {
                    lockType = 0;
                    chatRoomModelView.setRoomLock(mRoomid, lockType, "");
                } else {
                    lockType = 1;
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }

            @Override
            public void createChatOrder() {
                dialogCreateChatOrder.show(getChildFragmentManager());
            }

        });
        //头像点击
        binding.thumFansV.setCtClickUserListener(new CtClickUserListener() {
            @Override
            public void clickUser(int uid) {
                // Tapping a top contributor opens that user's card.
                if (uid != 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", uid);
                    http(261, map);
                }
            }
        });
        binding.mFloatingMagnetView.setEndRoomPKClickListener(new FloatingMagnetView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int status) {
                // Status 0 means the PK is running, so ending it early needs confirmation; other
                // states just hide the view.
                if (status == 0) {
                    showConfirmDialog("提示", "确定提前结束该场PK?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            endInternalPk();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    binding.mFloatingMagnetView.setVisibility(View.GONE);
                }

            }
        });
        binding.mRoomVSRoomFloatingView.setEndRoomPKClickListener(new RoomVSRoomPKFloatingView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int status) {
                // Ending a room-versus-room PK early counts as a loss, as the confirmation warns,
                // and uses its own request.
                if (status == 0) {
                    showConfirmDialog("提示", "确定提前将会被自动判负?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            earlyTerminationPk();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
                }
            }
        });
        addDisPosable(RxView.clicks(binding.allSendGiftMsgLl).subscribe(unit -> {
            // Opens the room gift history filled by receivedGiftMsg.
            roomAllGiftListDialog.show(getChildFragmentManager());
        }));
    }

    private void showReceiveRedBagDialog(RedEnvelope redEnvelope) {
        // Shows one envelope. isShowRedBag stays true until the dialog is dismissed, and
        // isShowRedBagSuccess records whether it has already answered.
        isShowRedBag = true;
        isShowRedBagSuccess = false;
        DialogReceiveRedBag dialogReceiveRedBag = new DialogReceiveRedBag();
        dialogReceiveRedBag.setStreamId(chatRoomInfoData.getStreamId());
        dialogReceiveRedBag.setRedEnvelope(redEnvelope);
        dialogReceiveRedBag.show(getChildFragmentManager());
        dialogReceiveRedBag.setSuccessListener(new DialogReceiveRedBag.ReceiveRedBagGetSuccessListener() {
            @Override
            public void getSuccess(CustomMessage customMessage) {
                // Opening succeeded: the result is broadcast and added as a type 12 row.
                isShowRedBagSuccess = true;
                mMsgSendController.sendCustomMsg(customMessage);
                addGetRedBagSuccessMsg(customMessage);
            }

            @Override
            public void getFail() {
                isShowRedBagSuccess = true;
            }

            @Override
            public void onDismiss() {
                // On dismiss the head is removed and the next envelope, if any, opens.
                isShowRedBag = false;
                if (receiveRedBags.size() > 0) {
                    receiveRedBags.remove(0);
                    if (receiveRedBags.size() > 0) {
                        showReceiveRedBagDialog(receiveRedBags.get(0));
                    }
                }
            }

        });
    }

    private void addGetRedBagSuccessMsg(CustomMessage customMessage) {
        // Type 12 row: who opened whose envelope, with the counts from the message.
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(12);
        msgBean.setSendUid(customMessage.getUserId());
        msgBean.setSendName(customMessage.getNickname());
        msgBean.setMsg(customMessage.getText());
        msgBean.setSendUserId(customMessage.getSendUserId());
        msgBean.setSendUsernickName(customMessage.getSendUserNickname());
        msgBean.setRedEnvelopeNumber(customMessage.getRedEnvelopeNumber());
        msgBean.setGetEnvelopeNumber(customMessage.getGetEnvelopeNumber());
        mChatroomMsgTypeAdapter.addData(msgBean);
        setReclyScrollToEnd();
    }

    @Override
    public void getRedEnvelopeSuccessCallBack(CustomMessage customMessage) {
        // Other users' envelope openings in this room are shown as rows too.
        if (customMessage.getRoomId() == mRoomid) {
            addGetRedBagSuccessMsg(customMessage);
        }
    }

    @Override
    public void getBarrageBeanCallBack(BarrageBean customMessage) {
        // The token is stored before the room check, so a repeat is dropped even when it belongs
        // to another room. Matching items go to the barrage view as one line with avatar.
        if (!customMessage.getRandom().equals(barrageRandom)) {
            barrageRandom = customMessage.getRandom();
            if (customMessage.getRoomId() == mRoomid) {
                BarrageViewBean barrageViewBean = new BarrageViewBean();
                barrageViewBean.setContent(customMessage.getDescription());//内容
                barrageViewBean.setNikeName(customMessage.getSendUserName());//名称
                barrageViewBean.setHeadPictureUrl(customMessage.getSendUserHeadPortrait());//头像
                barrageViewBean.setType(customMessage.getBgType());
                binding.barrageview.addData(barrageViewBean);
            }
        }
    }

    /**
     * 分享
     */
    final void shareFriend() {
        // Each open adds an observer on this fragment for the chosen share type: 0 sends to in-app
        // friends, 1 and 2 send a web link with the cover as thumbnail to a WeChat chat (scene 0)
        // or moments (scene 1), and 3 shares through QQ.
        DialogFriendShare dialogFriendShare = new DialogFriendShare();
        dialogFriendShare.show(getChildFragmentManager());
        dialogFriendShare.getShareType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer shareType) {
                // 分享链接
                String shareUrl = "https://share.example/html/Share.html?roomId=" + mRoomid + "&roomTheme=" + chatRoomInfoData.getTheme() + "&cover=" + chatRoomInfoData.getCover();
                switch (shareType) {
                    case 0: // 好友
                        selectUserToShare();
                        break;
                    case 1: // 微信好友
                        // 分享到微信
                        //判断是否安装微信
                        if (!Utils.isWeixinAvilible(getActivity().getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        // The cover is loaded as a bitmap and compressed before it becomes the
                        // thumbnail.
                        Glide.with(BanyouApplication.getInstance())
                                .asBitmap()
                                .load(chatRoomInfoData.getCover())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        WXMediaMessage msg = ShareUtil.getWxWeb(shareUrl, "小C陪练，找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                        Bitmap thumb = BitmapUtils.compressImage(resource);
                                        msg.setThumbImage(thumb);
                                        ShareUtil.WxShare(getContext(), 0, msg);
                                    }
                                });
                        break;
                    case 2: // 微信朋友圈
                        // 分享朋友圈
                        if (!Utils.isWeixinAvilible(getActivity().getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        Glide.with(BanyouApplication.getInstance())
                                .asBitmap()
                                .load(chatRoomInfoData.getCover())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        WXMediaMessage msg = ShareUtil.getWxWeb(shareUrl, "【小C陪练】找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                        Bitmap thumb = BitmapUtils.compressImage(resource);
                                        msg.setThumbImage(thumb);
                                        ShareUtil.WxShare(getContext(), 1, msg);
                                    }
                                });
                        break;
                    case 3: // qq
                        if (Utils.isQQClientAvailable(getContext())) {
                            ShareUtil.QQShare(getActivity(), "小C陪练，找到属于你的声音", shareUrl,
                                    mLocalUserUtils.getNickname() + "喊你来听一听这里的声音", chatRoomInfoData.getCover());
                        } else {
                            ToastUtils.showToastShort(getString(com.melvifen.by.R.string.no_install_qq));
                        }
                        break;
                }
            }
        });
    }

    private void sendGift() {
        // A user who has never recharged (isFirstCharge 0) sees the first-recharge dialog on the
        // first gift tap of each day; the date is stored so later taps that day go to the gift
        // dialog.
        String fastPopDate = SPUserUtils.getStringSystemInfo("popFirstChargeDate"); //每天首次点击送礼物时 先弹出首充界面
        String todayDate = TimeUtils.today();
        if (isFirstCharge == 0 && !todayDate.equals(fastPopDate)) {
            popFirstRecharge();
            SPUserUtils.putStringSystemInfo("popFirstChargeDate",todayDate);
        } else {
            // The gift button opens the dialog without a preselected recipient.
            mChatUserInfo = null;
            getBalance();
        }
    }

    private void popFirstRecharge() {
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog();
        firstChargeDialog.show(getChildFragmentManager());
        // Confirming opens the diamond recharge page.
        firstChargeDialog.getBooleanMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                }
            }
        });
    }

    private void applyUpMicList() {
        // The label text is the state: the idle label sends an apply, any other text shows the
        // user's own pending request (type 1).
        if (binding.applyStatusTv.getText().equals("申请上麦")) {
            applySeatRequest();
        } else {
            showUpMicApplyList(1);
        }
    }

    private void showUpMicApplyList(int showType) {
        // The dialog gets room, type and current seats so an admin can place a user on a seat.
        dialogChatRoomUpMicApplyList.setRoomId(mRoomid);
        dialogChatRoomUpMicApplyList.setShowType(showType);
        dialogChatRoomUpMicApplyList.setChatRoomType(chatRoomInfoData.getChatType());
        dialogChatRoomUpMicApplyList.setAllMicroList(allMicroList);
        dialogChatRoomUpMicApplyList.show(getChildFragmentManager(), "");
    }

    private void selectUserToShare() {
        InviteDialog.with(getContext()).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int touId) {
                // Sharing to one friend uses the room cover as image; sharing to several uses the
                // background. Null or empty becomes an empty string.
                String cover = chatRoomInfoData.getCover();
                Log.e("cover", String.valueOf(cover));
                if (TextUtils.isEmpty(cover)) {
                    cover = "";
                }
                mMsgSendController.sendCtMsg(String.valueOf(touId), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), cover);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> touIds) {
                String cover = chatRoomInfoData.getBackground();
                if (TextUtils.isEmpty(cover)) {
                    cover = "";
                }
                for (Integer i : touIds) {
                    mMsgSendController.sendCtMsg(String.valueOf(i), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), cover);
                }
                ToastUtils.showToastShort("分享成功");
            }
        }).show(getChildFragmentManager());
    }

    private void getBalance() {
        // Every gift and recharge path starts here; the wallet observer decides what follows.
        http(266, new HashMap<>());

    }

    /**
     * 结束内战Pk
     */
    private void endInternalPk() {
        chatRoomModelView.endInternalPk(mRoomid);
    }


    /**
     * 提前终止Pk
     */
    private void earlyTerminationPk() {
        chatRoomModelView.earlyTerminationPk(mLocalUserUtils.getUid(), mRoomid);
    }


    /**
     * 结束Pk
     */
    private void endPk() {
        chatRoomModelView.endPk(mLocalUserUtils.getUid(), mRoomid);
    }

    /**
     * 用户申请麦上麦
     */
    private void applySeatRequest() {
        // The 1 marks an apply; the response switches the label to pending.
        chatRoomModelView.applyForMicrophone(mRoomid, mLocalUserUtils.getUid(), 1);
    }


    /**
     * 房主/管理员相关操作
     */
    private void adminApplySeat(MicroInfo microInfo, int pos, View view, int seatStatus) {
        // Opens the admin popup for a seat. pos is the index in mMicroInfos, -1 for the host and 8
        // for the boss, so the seat number is pos + 1 (0 and 9). The seat learns the viewer's role
        // as 200 member, 300 admin, 400 super admin or 500 owner, and whether it is the viewer's
        // own seat.
        clickMicPos = pos + 1;
        if (microInfo.getUid() == mLocalUserUtils.getUid()) {
            // Identity 0 marks the viewer's own seat, but the role switch below overwrites it for
            // the four known roles, leaving the mySelf flag set.
            microInfo.setMyIdentity(0);
            microInfo.setMySelf(true);
        }
        switch (mVoiceRoomConfig.mRole) {
            case VoiceRoomConfig.ROLE_MEMBER:
                microInfo.setMyIdentity(200);
                break;
            case VoiceRoomConfig.ROLE_ADMIN:
                microInfo.setMyIdentity(300);
                break;
            case VoiceRoomConfig.ROLE_SUPER_ADMIN:
                microInfo.setMyIdentity(400);
                break;
            case VoiceRoomConfig.ROLE_OWNER:
                microInfo.setMyIdentity(500);
                break;
        }
        popHostApplyMic.show(view);
        popHostApplyMic.setStatus(microInfo, seatStatus);
        popHostApplyMic.setChatRoomType(chatRoomInfoData);
        popHostApplyMic.setHostMicInfo(mHostMic);
        popHostApplyMic.setMicOptInterface(new PopAdminApplyMic.MicOptInterface() {
            @Override
            public void setBossMic() {
                // Toggles the boss style: a seat already in boss style (status 1) sends 0, any
                // other sends 1.
                int bossLocation = 1;
                if (seatStatus == 1) {
                    bossLocation = 0;
                }
                chatRoomModelView.setBossLocation(mRoomid + "", pos + 1, bossLocation);
            }

            @Override
            public void setCloseMic() {
                // Toggles the lock: a locked seat (status 2) sends 0 to unlock, any other sends 1.
                // Example: status 1 first gives 2, which becomes 1.
                int closeMic = 0;
                if (seatStatus == 2) {
                    closeMic = 0;
                } else {
                    closeMic = 2;
                }
                if (closeMic == 2) {
                    closeMic = 1;
                }
                chatRoomModelView.setLockMicrophone(mRoomid + "", pos + 1, closeMic);
            }

            @Override
            public void upMic() {
                // An admin takes this seat directly; the permission check happens inside
                // changeMicro.
                mApplySeat = pos + 1;
                micStatus = 0;
                changeMicro(mApplySeat);
            }

            @Override
            public void onUserInfo() {
                clickHead(pos + 1);
                clickMicPos = pos + 1;
            }

            /**
             * 静音
             */
            @Override
            public void onMuteMic() {
                // Flips the seat's mute: closeMicrophone 1 sends 0, anything else sends 1.
                if (microInfo.getCloseMicrophone() == 1) {
                    chatRoomModelView.closeMicrophone(mRoomid + "", pos + 1, 0);
                } else {
                    chatRoomModelView.closeMicrophone(mRoomid + "", pos + 1, 1);
                }
            }

            @Override
            public void upOrDownMic(boolean isUPMic) {
                //上麦
                if (isUPMic) {
                    // Either branch uses seat pos + 1; the down branch reads clickMicPos, which
                    // this method already set to that same value.
                    mApplySeat = pos + 1;
                    micStatus = 1;
                    changeMicro(mApplySeat);

                } else { // 下麦
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void doShowFace() {
                // Blind-date stage controls for this seat number.
                blindDateChatRoomModelView.showFace(pos + 1, mRoomid);
            }

            @Override
            public void doShowLike() {
                blindDateChatRoomModelView.showChooseLike(pos + 1, mRoomid);
            }
        });
    }

    private void clearAllChatMsg() {
        // Clears in place, refreshes, and puts the notice row back.
        mChatroomMsgTypeAdapter.getData().clear();
        mChatroomMsgTypeAdapter.notifyDataSetChanged();
        addSystemInfoInfo();
    }


    @Subscribe
    public void onEvent(NewMessageEvent event) {
        // Only friend unread counts show here: a positive count shows the number, zero hides the
        // badge.
        NewMessageEvent.type type = event.mType;
        long unRead = event.unRead;
        if (type == NewMessageEvent.type.Friend) {
            if (unRead > 0) {
                binding.vChatMsg.showCirclePointBadge();
                binding.vChatMsg.showTextBadge(unRead + "");

            } else {
                binding.vChatMsg.hiddenBadge();
            }
        }
    }

    /**
     * 点击主持麦位
     */
    private void applyHostSeat(boolean isMyApplySeat, int index, View view) {
        // Admins get the lock and boss styles recomputed and the popup, for the boss seat when
        // index is 8 in a blind-date room. Others are stopped at a locked host seat, then confirm:
        // direct mode takes seat 0, apply mode sends a request.
        if (isMyApplySeat) {
            if (mHostMic.getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }
            if (mHostMic.getLockMicrophone() == 1) {
                mHostMic.setSeatStatus(2);
            }
            if (chatRoomInfoData.getChatType() == 3 && index == 8) {
                if (mBossMic.getBossLocation() == 1) {
                    mBossMic.setSeatStatus(1);
                }
                if (mBossMic.getLockMicrophone() == 1) {
                    mBossMic.setSeatStatus(2);
                }
                adminApplySeat(mBossMic, index, view, mBossMic.getSeatStatus());
            } else {
                adminApplySeat(mHostMic, index, view, mHostMic.getSeatStatus());
            }
        } else {
            if (mHostMic.getSeatStatus() == 2) {
                ToastUtils.showToastShort("麦位已锁");
                return;
            }
            PopApplyMic popApplyMic = new PopApplyMic(getContext());
            popApplyMic.setMsg("确认上主持麦位？").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }

                @Override
                public void confirm() {
                    popApplyMic.dismiss();
                    if (mVoiceRoomConfig.microphoneWay == 1) {
                        mApplySeat = 0;
                        micStatus = 0;
                        changeMicro(mApplySeat);
                    } else {
                        applySeatRequest();
                    }
                }
            }).show(binding.layoutRoot);
        }
    }

    /**
     * 获取用户信息
     */
    private void clickHead(int index) {
        // Maps a seat number to its user: 0 host, 9 boss, otherwise mMicroInfos[index − 1]. Only
        // host and boss set mApplySeat here, and an empty seat (uid 0) opens nothing.
        int uid = 0;
        if (index == 0) {
            mApplySeat = 0;
            uid = mHostMic.getUid();
        } else if (index == 9) {
            mApplySeat = 9;
            uid = mBossMic.getUid();
        } else {
            uid = mMicroInfos.get(index - 1).getUid();
        }
        if (uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            http(261, map);
        }
    }

    /**
     * 添加文字弹幕
     */
    private void addTextDanmu() {
        // Opens the text input with the levels and the last send time; dismissing hides the
        // keyboard.
        InputChatDialog.with(getContext(), lastSendMsg).setType(InputDanmuDialog.DAN_MU_TYPE)
                .setLevel(charmLevel, level).setInputDialogCallback(new InputChatDialog.InputDialogCallback() {
            @Override
            public void onTextSend(String msg) {
                sendTextMessage(msg);
            }

            @Override
            public void ondismiss(EditText editText) {
                hideInputKeyboard(editText);
                showOrHide(getContext(), getActivity());
            }
        }).showInputTxt(getChildFragmentManager());
    }

    /**
     * 隐藏软键盘
     */
    public static void showOrHide(Context context, Activity activity) {
        ((InputMethodManager) context.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 2);
    }

    /**
     * Sends text to the room's IM group with the levels. Code 10017 means the user is silenced;
     * any other error logs in again and asks to retry. On success the row is added as the local
     * user and lastSendMsg is updated.
     */
    private void sendTextMessage(final String content) {
        if (null != chatRoomInfoData) {
            final String nickname = mLocalUserUtils.getNickname();
            if (chatRoomInfoData.getChatType() == 3) {
                for (int i = 0; i < mMicroInfos.size(); i++) {
                }
            }
            mMsgSendController.sendCustomText(chatRoomInfoData.getStreamId(), content, nickname, false, mRoomid, charmLevel, level, new TIMValueCallBack() {
                @Override
                public void onError(int i, String s) {
                    if (i != 10017) {
                        autoLogin();
                        ToastUtils.showToastShort("请重试");
                    } else {
                        ToastUtils.showToastShort("您已被禁言");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setSendUid(strUid);
                    msgBean.setSendName("我");
                    msgBean.setMsg(content);
                    msgBean.setHide(false);
                    msgBean.setLevel(level);
                    msgBean.setCharm(charmLevel);
                    msgBean.setUserGenre(mLocalUserUtils.getUserGenre());
                    mChatroomMsgTypeAdapter.addData(msgBean);
                    setReclyScrollToEnd();
                    lastSendMsg = System.currentTimeMillis();
                }
            });
        }
    }


    /**
     * 设置身份
     */
    private void setAdmin(boolean admin, String streamId, String pusher) {
        // streamId here is the target user's id, which the set-admin observer passes; the room's
        // stream id is read from chatRoomInfoData.
        chatRoomModelView.setAdminMsg(admin, mRoomid, chatRoomInfoData.getStreamId(), streamId, pusher);
    }


    private void takeSeat(int position) {
        // Takes a seat after recording permission, with micStatus 0 so changeMicro requests the
        // seat.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if(granted) {
                        FileUtil.initPath();
                        mApplySeat = position;
                        micStatus = 0;
                        changeMicro(position);
                    }
                });
    }


    private void changeMicro(int position) {
        // micStatus must be set first: 0 asks for recording permission before sending the
        // take-seat request; other values send at once. The response observer reads micStatus
        // again, so it must not change in between. Example: micStatus 1 and seat 3 send
        // microphoneNum 3 with type 1.
        if (micStatus == 0) {
            RxPermissions permissions = new RxPermissions(getActivity());
            permissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        if(granted) {
                            FileUtil.initPath();
                            Map<String, Object> params = new HashMap<>();
                            params.put("microphoneNum", position);
                            params.put("roomid", mRoomid);
                            params.put("type", micStatus);
                            chatRoomModelView.changeMicro(params);
                        }else{
                            ToastUtil.toastLongMessage("上麦需要录音权限，同意后才可以上麦");
                        }
                    });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("microphoneNum", position);
            params.put("roomid", mRoomid);
            params.put("type", micStatus);
            chatRoomModelView.changeMicro(params);

        }
    }

    private void adminOnMicrophone(int position) {
        // Type 1 for the given seat, used to move another user off it; mApplySeat is overwritten
        // with that seat.
        mApplySeat = position;
        Map<String, Object> params = new HashMap<>();
        params.put("microphoneNum", mApplySeat);
        params.put("roomid", mRoomid);
        params.put("type", 1);
        chatRoomModelView.changeMicro(params);
    }

    private void activityList() {
        // The observer is removed and added again on each call, so repeated loads do not stack
        // observers.
        HashMap<String, Object> params = new HashMap<>();
        chatRoomModelView.activityList(params);
        chatRoomModelView.getActivityListMutableLiveData().removeObservers(this);
        chatRoomModelView.getActivityListMutableLiveData().observe(this, new Observer<ChatBannerBean>() {
            @Override
            public void onChanged(ChatBannerBean mLowBannerBean) {
                // A new list is built for each update, so it mirrors only the latest response and
                // the running banner keeps its own list. With zero covers, dataList and the banner
                // keep their previous contents.
                list_path = new ArrayList<>();
                for (int i = 0; i < mLowBannerBean.getData().getDataList().size(); i++) {
                    list_path.add(mLowBannerBean.getData().getDataList().get(i).getCover());
                }
                if (list_path.size() > 0) {
                    dataList = mLowBannerBean.getData().getDataList();
                    initBannerView();
                }
            }
        });
    }

    // 重置分数
    final void resetGiftScore() {
        // Resets the gift score counters of this room.
        chatRoomModelView.resetGiftScore(mRoomid, strUid, "");
    }

    private void clickMoreOperation(int position, View view) {
        // position is a seat number here. An admin with seat 0 goes to the host flow; everyone
        // else confirms the numbered seat, then takes it directly in direct mode or sends an apply
        // in apply mode.
        boolean aBoolean = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
        if (position == 0 && aBoolean) {
            applyHostSeat(aBoolean, position, view);
            return;
        }
        PopApplyMic popApplyMic = new PopApplyMic(getActivity());
        popApplyMic.setMsg(position + "号麦位")
                .setCallback(new PopApplyMic.ConfirmCallback() {
                    @Override
                    public void cancel() {
                        popApplyMic.dismiss();
                    }

                    @Override
                    public void confirm() {
                        if (mVoiceRoomConfig.microphoneWay == 1) {//直接上麦
                            mApplySeat = position;
                            micStatus = 0;
                            changeMicro(position);
                        } else {
                            applySeatRequest();
                        }
                        popApplyMic.dismiss();
                    }
                }).show(binding.layoutRoot);
    }

    private void showGiftDialog() {
        // The dialog is built once with the callbacks below; each later call only refreshes room,
        // balances and cards before showing it, and raises the gift-count overlay.
        if (dialogCtGift == null) {
            dialogCtGift = DialogCtGiftNew.with(getContext())
                    .setRoomId(mRoomid)
                    .setMicroInfos(mHostMic, mMicroInfos)
                    .setGift(mWallet, luckyStar)
                    .setPrivilege(vipCardList) //贵族查卡
                    .setGiftSelectCallback(new DialogCtGiftNew.GiftSelectCallback() {
                        @Override
                        public void selectedGift(GiftListInfo.DataBean bean, String toUids, int sendNum) {
                            mSelectGift = bean;
                            mReceiveds = toUids;
                            // Total cost is price × count × send number. Example: price 10, count
                            // 2, send number 3 cost 60; with 50 diamonds the fast recharge dialog
                            // opens for 60, and with 60 or more the request goes out and sending
                            // stays disabled until a response.
                            if (mWallet >= mSelectGift.getGiftPrice() * bean.getCount() * (double) sendNum) {
                                sendGiftRequest();
                                dialogCtGift.setSendGiftEnabled(false);
                            } else {
                                showFastRechargeDialog(mSelectGift.getGiftPrice() * bean.getCount() * (double) sendNum);
                            }
                        }

                        @Override
                        public void selectedBagGift(BagListInfo.DataBean bagGift, List<String> toUids, int type) {
                            mBagInfoBean = bagGift;
                            chatRoomModelView.useBackpackGoods(mBagInfoBean.getId(), type, mBagInfoBean.getType(), mRoomid, toUids);
                        }

                        @Override
                        public void selectedVIPCar(ChatRoomVipCardList.DataBean vipCarBean) {//使用vip卡
                            chatRoomModelView.useVipCard(vipCarBean, mRoomid, chatRoomInfoData.getStreamId());
                        }

                        @Override
                        public void selectedBlindBox(BlindBoxList.DataBean vipCarBean, List<String> uids) {
                            chatRoomModelView.useBlindBox(vipCarBean.getId(), mRoomid, uids);
                        }

                        @Override
                        public void rechargeLuckyStar(int diamond) {
                            /*
                            钻石余额不足时，直接提示：余额不足，并弹出钻石充值框
                             */
                            if (mWallet - diamond < 0) {
                                // A conversion larger than the balance opens fast recharge for
                                // that amount instead.
                                ToastUtil.toastShortMessage("余额不足");
                                showFastRechargeDialog(diamond);
                            } else {
                                chatRoomModelView.diamondToLuckyStar(diamond,mRoomid);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Closing the dialog moves the gift-count overlay back down.
                            setShowGiftCountHeight(100);
                        }
                    });
        }

        if (null != dialogCtGift) {
            if (!dialogCtGift.isShowing()) {
                dialogCtGift.setRoomId(mRoomid);
                dialogCtGift.setWalletData(mWallet);
                dialogCtGift.setLuckyStar(luckyStar);
                dialogCtGift.setPrivilege(vipCardList);
                // Host, boss and seats give the dialog its recipients; mChatUserInfo preselects
                // one when set.
                dialogCtGift.showGift(getChildFragmentManager(), mHostMic, mBossMic, mMicroInfos, mChatUserInfo, isFirstCharge);
                setShowGiftCountHeight(384);
            }
        }
    }

    private void showFastRechargeDialog(double diamond) {
        // Needs the gift catalogue loaded; the dialog gets the wallet info, the balance and the
        // amount required.
        if (null != mGifts) {
            fastRechargeDialog = DialogFastRecharge.with(getContext());
            fastRechargeDialog.setFastRechargeCallback(new DialogFastRecharge.FastRechargeCallback() {
                @Override
                public void FastRecharge(int payType, String goodsSubject) {
                    payRecharge(payType, goodsSubject);
                }
            });
            if (null != fastRechargeDialog) {
                if (!fastRechargeDialog.isShowing()) {
                    fastRechargeDialog.showDialog(getChildFragmentManager(), mWalletInfo, mWallet, diamond);
                }
            }
        }
    }

    @Subscribe
    public void reEvent(PayEvent event) {
        // Payment events: 0 success (balance refreshed into the dialog, first-recharge entry
        // hidden), -1 failure, anything else cancelled.
        if (event.code == 0) {
            ToastUtils.showToastShort("支付成功");
            isFastRecharge = true;
            getBalance();
            if (isFirstCharge == 0) {
                isFirstCharge = 1;
                binding.layoutFirstCharge.setVisibility(View.GONE);
            }
        } else if (event.code == -1) {
            ToastUtils.showToastShort("支付失败");
        } else {
            ToastUtils.showToastShort("支付取消");
        }
    }

    private void setShowGiftCountHeight(int height) {
        // Sets the bottom margin of the gift-count overlay in dp, converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.giftRrot.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px(Objects.requireNonNull(getContext()), height));
        binding.giftRrot.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isCreate) {
            return;
        }
        // This teardown covers much of cleanViewAndExitChatRoom: IM listener, TRTC exit, timers,
        // banners and floating animators.
        NewChatRoomGalleryActivity.isStart = false;
        TIMManager.getInstance().removeMessageListener(mMsgController);

        if (mTRTCCloud != null) mTRTCCloud.exitRoom();
        stopCDNPlay();

        if (dialogRoomPKRoomResult != null) {
            dialogRoomPKRoomResult.setDialogDismiss();
        }
        TUIKit.removeIMEventListener(imEventListener);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (collectionTimer != null) {
            collectionTimer.cancel();
            collectionTimer = null;
        }

        if (showCollectionTimer != null) {
            showCollectionTimer.cancel();
            showCollectionTimer = null;
        }

        mSvgaParser = null;
        /*摧毁banner*/
        binding.mBanner.stopAutoPlay();
        binding.mBannerGame.stopAutoPlay();

        if (null != mShowAllGiftAnim) {
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
        }

        if (null != mShowRoomGiftAnim) {
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
        }

        if (null != mShowJoinRoomAnim) {
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
        }

        if (null != mShowAllBlindBoxGiftAnim) {
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
        }

        if (null != mShowRoomBlindBoxGiftAnim) {
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
        }
        micListFragment = null;
    }

    private void setHostEmpty(int type) {
        // Clears the host seat model and shows the empty look on both host heads. type 1 draws the
        // boss style and type 2 the locked look; the mute badge follows the seat's own flag.
        mHostMic.setUid(0);
        mHostMic.setHeadPortrait("");
        mHostMic.setNickname("");
        binding.hostName.setText("主持位");
        binding.hostNameRank.setText("主持位");
        binding.hostHead.setAlpha(alpha);
        binding.hostHeadRank.setAlpha(alpha);
        binding.hostHead.setImageResource(R.drawable.ic_seat_no_person);
        binding.hostHeadRank.setImageResource(R.drawable.ic_seat_no_person);
        binding.hostHead.setBorderColor(getIntColor(R.color.white));
        binding.hostHeadRank.setBorderColor(getIntColor(R.color.white));
        binding.hostName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.hostNameRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.tvUserType.setVisibility(View.GONE);
        binding.tvUserTypeRank.setVisibility(View.GONE);
        binding.layoutGift.setVisibility(View.INVISIBLE);
        binding.layoutGiftRank.setVisibility(View.INVISIBLE);
        if (type == 1) {
            binding.hostHead.setImageResource(R.drawable.mic_boss);
            binding.hostHeadRank.setImageResource(R.drawable.mic_boss);
            binding.hostHead.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.hostHeadRank.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.hostName.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.hostNameRank.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);

        } else if (type == 2) {
//          被封锁的麦位
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
            binding.hostHead.setImageResource(R.drawable.ic_close_mic_status);
            binding.hostHeadRank.setImageResource(R.drawable.ic_close_mic_status);
            binding.hostHead.setBorderColor(getIntColor(R.color.c_33ffffff));
            binding.hostHeadRank.setBorderColor(getIntColor(R.color.c_33ffffff));
        }
        if (mHostMic.getCloseMicrophone() == 1) {
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        // In blind-date rooms the host gift count stays hidden.
        if (chatRoomInfoData.getChatType() == 3) {
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        // TRTC reports the local user taking a seat, so the role becomes 20 and the seat controls
        // show.
        if (strUid.equals(userInfo.userId)) {
            mCurrentRole = 20;
            binding.closeMic.setVisibility(View.VISIBLE);
            binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        }
    }

    private void setBossEmpty(int closeMic) {
        // Clears the boss seat model and shows the empty VIP seat; 1 draws the boss style, 2 the
        // locked look, and the frame animation stops.
        mBossMic.setUid(0);
        mBossMic.setHeadPortrait("");
        mBossMic.setNickname("");
        binding.bossName.setText("vip座");
        binding.bossHead.setImageResource(R.drawable.icon_waite);
        binding.bossHeadBackbround.setImageDrawable(null);
        binding.bossHead.setBorderColor(getIntColor(R.color.c_ffffff_40));
        binding.bossName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FFF27F));
        binding.tvBossUserType.setVisibility(View.GONE);
        binding.layoutBossGift.setVisibility(View.INVISIBLE);
        if (closeMic == 1) {
            binding.bossHead.setImageResource(R.drawable.mic_boss);
            binding.bossHead.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.bossName.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
        } else if (closeMic == 2) {
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
            binding.bossHead.setImageResource(R.drawable.ic_close_mic_status);
            binding.bossHead.setBorderColor(getIntColor(R.color.c_33ffffff));
        }
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
        binding.bossHeadBackbroundSvga.stopAnimation();
        binding.bossHeadBackbroundSvga.clear();
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        // The local user left a seat: audience role, seat controls hidden, background music
        // stopped.
        if (strUid.equals(userInfo.userId)) {
            mCurrentRole = 21;
            binding.closeMic.setVisibility(View.GONE);
            binding.ivSmallEmoji.setVisibility(View.GONE);
            BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        }
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        Log.e("volume", "volume" + volume);
    }

    @Override
    public void onRecvRoomCustomMsg(String userId, String userName, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("onRecvRoomCustomMsg1111", userName);
        // The second parameter carries the message JSON; only Text messages become rows, without
        // sender id or levels.
        CustomMessage customMessage = new Gson().fromJson(userName, CustomMessage.class);
        if (customMessage.mType == MsgType.Text) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.nickname);
            msgBean.setMsg(customMessage.text);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    public void applySeat(int seat) {
        // processId of the request is the owner uid and the admin set joined by a comma; receivers
        // look for their own uid in it.
        mApplySeat = seat;
        mMsgSendController.sendRequestSeatMsg(mRoomid, seat, chatRoomInfoData.getStreamId(), chatRoomInfoData.getUid() + "," + chatRoomInfoData.getAdminSet());
        ToastUtils.showToastShort("申请已发出，请等待主播处理");
    }

    @Subscribe
    public void smallEmoji(SmallEmojiBean.DataBean emojiBean) {
        // Closes the expression popup, then sends the chosen expression for the local user in this
        // room.
        popSmallEmoji.dismiss();
        chatRoomModelView.sendSmallEmoji(strUid, mRoomid, emojiBean.getId());
    }

    private void showHostHeadSvg(String url) {
        showSvga(url, binding.hostSvga);
        showSvga(url, binding.hostSvgaRank);
    }

    private void showSvga(String url, SVGAImageView svgaImage) {
        // Decodes a remote SVGA and plays it in the given view. Empty urls do nothing; parse
        // errors and malformed urls are ignored.
        if (!TextUtils.isEmpty(url)) {
            try {
                URL url1 = null;
                url1 = new URL(url);
                mSvgaParser.decodeFromURL(url1, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                        svgaImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                System.out.print(true);
            }
        }
    }

    private void showVipHeadSvg(String url) {
        showSvga(url, binding.bossSvga);
    }

    @Override
    public void receivedGiftMsg(LiveGiftMsg newTag, List<CtGiftReceivedInfo> mCtGiftReceivedInfos) {//收到礼物
        // Handles a received gift: effects with a url join giftEffects, the combo view shows the
        // gift, seat scores refresh from the attached seat list, the sender's own gift adds a type
        // 8 row, and the latest-gift bar and history update.
        if (newTag.getRoomId() != mRoomid)
            return;

        if (!TextUtils.isEmpty(newTag.getGiftEffect())) {
            giftEffects.add(newTag);
            // The effect starts only when none is playing; otherwise it waits in the queue.
            if (giftEffects.size()>0&&!isShowGiftAnim)
                showGiftAnim(giftEffects.get(0));
        }

        binding.giftRrot.addGift(newTag);
        if (newTag.getChatHosts() != null && newTag.getChatHosts().size() > 0) {
            // The seat list comes with the gift, so scores refresh without waiting for a seat
            // change; true selects the mic list's score update.
            setChangeMicListData((ArrayList) newTag.getChatHosts(), true);
        }
        List<String> list = new ArrayList<>();
        for (CtGiftReceivedInfo mCtGiftReceivedInfo : mCtGiftReceivedInfos) {
            list.add(mCtGiftReceivedInfo.getReceiveName());
        }
        String processName = com.p.component_base.utils.StringUtils.List2StringGift(list);
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = newTag.getSendUserName();
        customMessage.userId = newTag.getSendUserId();
        customMessage.processName = processName;
        customMessage.charm = newTag.getCharmLevel();
        customMessage.level = newTag.getLevel();
        customMessage.text = newTag.getGiftName();
        customMessage.mType = MsgType.CtGift;

        // Only the local user's own gifts become chat rows here, and they also refresh that user's
        // levels.
        if (newTag.getSendUserId().equals(strUid)) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(newTag.getSendUserName());
            msgBean.setSendUid(newTag.getSendUserId());
            if (newTag.isBlindBox()){
                msgBean.setMsg(newTag.getBoxName());
            }else
                msgBean.setMsg(newTag.getGiftName());
            msgBean.setMsgType(8);
            msgBean.setLevel(newTag.getLevel());
            msgBean.setCharm(newTag.getCharmLevel());
            msgBean.setAcceptName(processName);
            msgBean.setGiftCount(newTag.getGiftCount());
            msgBean.setLevel(newTag.getLevel());

            msgBean.setBlindBox(newTag.isBlindBox());
            msgBean.setBoxEffect(newTag.getBoxEffect());
            msgBean.setBoxImg(newTag.getBoxImg());
            msgBean.setBoxName(newTag.getBoxName());
            charmLevel = newTag.getCharmLevel();
            level = newTag.getLevel();
            msgBean.setCharm(newTag.getCharmLevel());
            mChatroomMsgTypeAdapter.addData(msgBean);
        }
        haveNewMsg = true;
        setReclyScrollToEnd();
        Log.e("all", "dgdgdfgf");
        binding.allSendNameTv.setText(newTag.getSendUserName());
        // The bar names the last receiver in the list, so the list needs at least one entry.
        binding.allReciveNameTv.setText(newTag.getList().get(newTag.getList().size() - 1).getReceiveName());
        if (newTag.isBlindBox()){
            binding.allGiftNameTv.setText(newTag.getGiftName()+"(奖)x" + newTag.getGiftCount());
        }else{
            binding.allGiftNameTv.setText(newTag.getGiftName()+"x" + newTag.getGiftCount());
        }
        binding.lastGiftTv.setVisibility(View.VISIBLE);
        newTag.setLocalTime(System.currentTimeMillis());
        roomAllGiftListDialog.setGiftListData(newTag);
    }

    private void startShowRoomGift(ChatShowRoomGiftBean giftMsg) {
        // Shows a room gift float whose stop time is the gift's duration with a floor of 5 s.
        // Example: duration 3 gives 5 s, duration 8 gives 8 s.
        isShowRoomGift = true;
        FloatScreenBean bean = new FloatScreenBean( 10000, 0, 300);
        int suspendTime = giftMsg.getDuration() > 5 ? giftMsg.getDuration() : 5;
        bean.setStopTime(suspendTime * 1000);
        View gift = getLayoutInflater().inflate(R.layout.gift_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) gift.findViewById(R.id.mHorizontalScrollView);
        LinearLayout scrollView = gift.findViewById(R.id.scrollView);
        TextView sendName_tv = gift.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = gift.findViewById(R.id.receiveName_tv);
        ImageView sendUserImg = gift.findViewById(R.id.sendName_img_iv);
        ImageView receiveUserImg = gift.findViewById(R.id.receiveName_img_iv);
        ImageView giftImg = gift.findViewById(R.id.gift_img_iv);
        TextView giftCount = gift.findViewById(R.id.giftCount_tv);
        if (TextUtils.isEmpty(giftMsg.getSendUserName())) {
            sendName_tv.setText(giftMsg.getSendUserName());
        } else {
            sendName_tv.setText(giftMsg.getSendUserName());
        }
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        giftCount.setText(giftMsg.getGiftCount() + "个");
        PicUtils.showPicWithCircle(getContext(), sendUserImg, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveUserImg, giftMsg.getReceiveUserHeadPortrait(), 0);
        PicUtils.showPic(getContext(), giftImg, giftMsg.getGiftImg(), 0);
        if (mShowRoomGiftAnim == null) {
            mShowRoomGiftAnim = new FloatingScreenAnim();
            mShowRoomGiftAnim.bindActivity(getActivity());
        }
        mShowRoomGiftAnim.addFloatingScreen(bean, gift, getActivity(), false);
        mShowRoomGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void startAnimal() {
                // The text scrolls only when its content is at least half the screen wide.
                if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(getContext()) / 2) {
                    startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), suspendTime);

                }
            }

            @Override
            public void endAnimal() {
                // When done, the head is removed and the next room gift starts.
                isShowRoomGift = false;
                if (roomGiftBeans.size()>0){
                    roomGiftBeans.remove(0);
                    if (roomGiftBeans.size()>0){
                        startShowRoomGift(roomGiftBeans.get(0));
                    }
                }
            }
        });
    }

    private void startShowAllGift(ChatShowAllGiftBean giftMsg) {
        // Platform-wide gift float; its room button jumps to the gift's room unless it is this
        // one.
        isShowAllGift = true;
        FloatScreenBean bean = new FloatScreenBean( 10000, 0, 100);
        int suspendTime = giftMsg.getDuration() > 5 ? giftMsg.getDuration() : 5;
        bean.setStopTime(suspendTime * 1000);
        View gift = getLayoutInflater().inflate(R.layout.gift_all_super_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) gift.findViewById(R.id.mHorizontalScrollView);
        LinearLayout scrollView = gift.findViewById(R.id.scroll_view);
        TextView sendName_tv = gift.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = gift.findViewById(R.id.receiveName_tv);
        ImageView sendUserImg = gift.findViewById(R.id.sendName_img_iv);
        ImageView receiveUserImg = gift.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = gift.findViewById(R.id.money_tv);
        TextView gift_name_tv = gift.findViewById(R.id.gift_name_tv);
        TextView giftCount = gift.findViewById(R.id.gift_count_tv);
        TextView roomName = gift.findViewById(R.id.room_name);

        roomName.setText(giftMsg.getShowRoomId() + ":" + giftMsg.getTheme());
        if (TextUtils.isEmpty(giftMsg.getSendUserName())) {
            sendName_tv.setText(giftMsg.getSendUserName());
        } else {
            sendName_tv.setText(giftMsg.getSendUserName());
        }
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendUserImg, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveUserImg, giftMsg.getReceiveUserHeadPortrait(), 0);
        money_tv.setText(giftMsg.getGiftPrice() + " 星钻");
        gift_name_tv.setText("的" + giftMsg.getGiftName());
        giftCount.setText("x" + giftMsg.getGiftCount());
        gift.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching rooms starts a new gallery activity for the gift's room and finishes
                // this one, after clearing the static room state.
                if (giftMsg.getRoomId() == mRoomid) return;
                BanyouApplication.roomId = 0;
                NewChatRoomGalleryActivity.newStart(getContext(),giftMsg.getRoomId());
                NewChatRoomGalleryActivity.isStart = false;
                getActivity().finish();
            }
        });
        if (mShowAllGiftAnim == null) {
            mShowAllGiftAnim = new FloatingScreenAnim();
            mShowAllGiftAnim.bindActivity(getActivity());
        }
        mShowAllGiftAnim.addFloatingScreen(bean, gift, getActivity(), false);
        mShowAllGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void startAnimal() {
                // The width is measured after layout via post, so the scroll check sees real
                // sizes.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(getContext()) / 2) {
                            startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), suspendTime);
                        }
                    }
                });
            }

            @Override
            public void endAnimal() {
                isShowAllGift = false;
                if (allGiftBeans.size()>0){
                    allGiftBeans.remove(0);
                    if (allGiftBeans.size()>0){
                        startShowAllGift(allGiftBeans.get(0));
                    }
                }
            }
        });
    }

    private void startShowRoomBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        // Room blind-box float with the same 5 s floor. Its animator is unbound and dropped after
        // each item and made again for the next.
        isShowRoomBlindBoxGift = true;
        /****************************创建浮屏动画信息实体*****************************/
        FloatScreenBean bean3 = new FloatScreenBean(10000, 0, 200);
        int suspendTime = 5;
        if (giftMsg.getDuration() > suspendTime) {
            suspendTime = giftMsg.getDuration();
        }
        bean3.setStopTime(suspendTime * 1000);

        /********************************创建View**********************************/
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.mHorizontalScrollView);
        RelativeLayout content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView sendName_tv = (TextView) view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = (TextView) view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = (ImageView) view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = (ImageView) view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = (TextView) view.findViewById(R.id.money_tv);
        TextView gift_name_tv = (TextView) view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = (TextView) view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = (TextView) view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = (TextView) view.findViewById(R.id.blind_box_name_tv);

        /******************************设置View内容********************************/
        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);

        TextUtils.isEmpty(giftMsg.getSendUserName());
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);

        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setVisibility(View.GONE);


        /******************************动画扩展**********************************/
        if (mShowRoomBlindBoxGiftAnim == null) {
            mShowRoomBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowRoomBlindBoxGiftAnim.bindActivity(getActivity());
        }

        /*****************************播放浮屏礼物动画*****************************/
        mShowRoomBlindBoxGiftAnim.addFloatingScreen(bean3, view, getActivity(), false);
        mShowRoomBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                //动画结束后调用show放方法，且在方法中进行判断处理
                isShowRoomBlindBoxGift = false;
                mShowRoomBlindBoxGiftAnim.unBindActivity();
                mShowRoomBlindBoxGiftAnim = null;
                //每次播放完移除当前播放
                if (roomBlindBoxGiftBeans.size() > 0) {
                    roomBlindBoxGiftBeans.remove(0);
                    //判断剩余任务，开始下一个盲盒礼物
                    if (roomBlindBoxGiftBeans.size() > 0) {
                        startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        int finalSuspendTime = suspendTime;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Short content does not scroll.
                if (scrollView.getMeasuredWidth() < ScreenUtil.getScreenWidth(getContext()) / 2) {
                    return;
                }
                startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
            }
        });

    }


    private void startShowAllBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        // Platform-wide super blind-box float; same steps as the room one, with a room button that
        // switches rooms.
        isShowRoomSuperBlindBoxGift = true;
        /****************************创建浮屏动画信息实体*****************************/
        FloatScreenBean bean3 = new FloatScreenBean(10000, 0, 50);
        int suspendTime = 5;
        if (giftMsg.getDuration() > suspendTime) {
            suspendTime = giftMsg.getDuration();
        }
        bean3.setStopTime(suspendTime * 1000);

        /********************************创建View**********************************/
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.mHorizontalScrollView);
        RelativeLayout content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView sendName_tv = (TextView) view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = (TextView) view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = (ImageView) view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = (ImageView) view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = (TextView) view.findViewById(R.id.money_tv);
        TextView gift_name_tv = (TextView) view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = (TextView) view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = (TextView) view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = (TextView) view.findViewById(R.id.blind_box_name_tv);

        /******************************设置View内容********************************/
        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);

        TextUtils.isEmpty(giftMsg.getSendUserName());
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);

        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftMsg.getRoomId() == mRoomid) {
                    return;
                }
                BanyouApplication.roomId = 0;
                NewChatRoomGalleryActivity.newStart(getContext(), giftMsg.getRoomId());
                NewChatRoomGalleryActivity.isStart = false;
                getActivity().finish();
            }
        });


        /******************************动画扩展**********************************/
        if (mShowAllBlindBoxGiftAnim == null) {
            mShowAllBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowAllBlindBoxGiftAnim.bindActivity(getActivity());
        }

        /*****************************播放浮屏礼物动画*****************************/
        mShowAllBlindBoxGiftAnim.addFloatingScreen(bean3, view, getActivity(), false);
        mShowAllBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                //动画结束后调用show放方法，且在方法中进行判断处理
                isShowRoomSuperBlindBoxGift = false;
                mShowAllBlindBoxGiftAnim.unBindActivity();
                mShowAllBlindBoxGiftAnim = null;
                //每次播放完移除当前播放
                if (superBlindBoxGiftBeans.size() > 0) {
                    superBlindBoxGiftBeans.remove(0);
                    //判断剩余任务，开始下一个盲盒礼物
                    if (superBlindBoxGiftBeans.size() > 0) {
                        startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        int finalSuspendTime = suspendTime;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Log.e("suspendTime", "suspendTime----" + finalSuspendTime);
                if (scrollView.getMeasuredWidth() < ScreenUtil.getScreenWidth(getContext()) / 2) {
                    return;
                }
                startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
            }
        });

    }

    private void startScroll(float scrollWidth, LinearLayout scrollView, float mHorizontalScrollViewWidth, int suspendTime) {
        // Scrolls the text from the container's right edge until it is fully out on the left, over
        // the stop time, and repeats once, so it crosses twice. Example: content 800 px, container
        // 600 px, 5 s: translationX goes from 600 to −800 in 5 s, then again. Zero width skips it.
        Log.e("suspendTime", "suspendTime--scrollView--" + scrollWidth);
        Log.e("suspendTime", "suspendTime--mHorizontalScrollView--" + mHorizontalScrollViewWidth);
        if (scrollWidth != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(scrollView, "translationX", mHorizontalScrollViewWidth, -scrollWidth);
            anim.setDuration(suspendTime * 1000);
            anim.setRepeatCount(1);
            anim.start();
        }
    }

    private void startShowCollection(float w, View view) {
        // Slides the collect prompt in from its own width to the left over 2 s, then keeps it for
        // 5 s before sliding it out. The hold timer is created after the animation starts, so the
        // end listener finds it. Zero width does nothing.
        if (w != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", -w, 0);
            anim.setDuration(2000);
            anim.start();
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (showCollectionTimer != null) {
                        showCollectionTimer.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            binding.collectionIv.setVisibility(View.VISIBLE);
            showCollectionTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    showCollectionTimer.cancel();
                    showCollectionTimer = null;
                    startHideCollection(binding.collectionIv.getMeasuredWidth(), binding.collectionIv);
                }
            };
        }
    }

    private void startHideCollection(float w, View view) {
        // Slides the prompt back out over 2 s and then hides it.
        if (w != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -w);
            anim.setDuration(2000);
            anim.start();
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.collectionIv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private void showJoinRoom(JoinRoomBean joinRoomBean) {
        // Shows the join banner for one user. versionType 2 makes it 150 dp tall, others 100 dp.
        // url is first looked up as a drawable name, and only when none exists is it loaded as an
        // image url. Levels above 0 show badges, and the left and right effects play when given.
        if (mShowJoinRoomAnim == null) {
            mShowJoinRoomAnim = new FloatingScreenAnim();
            mShowJoinRoomAnim.bindActivity(getActivity());
            screenBean = new FloatScreenBean(10000, 0, ScreenUtil.getScreenHeight(getContext()) / 2);
        }
        isShowJoinRoom = true;
        screenBean.setStopTime(3000);
        joinRoomView = getLayoutInflater().inflate(R.layout.join_room_layout, null);
        contentView = joinRoomView.findViewById(R.id.content_view);
        urlIv = joinRoomView.findViewById(R.id.url_iv);
        leftSva = joinRoomView.findViewById(R.id.left_sva);
        rightSva = joinRoomView.findViewById(R.id.right_sva);
        descriptionTv = joinRoomView.findViewById(R.id.description_tv);
        nameTv = joinRoomView.findViewById(R.id.name_tv);
        contentTv = joinRoomView.findViewById(R.id.content_tv);
        wealthLevelIv = joinRoomView.findViewById(R.id.iv_wealth_level);
        tvWealthLevel = joinRoomView.findViewById(R.id.tv_wealth_level);
        glamourLevelIv = joinRoomView.findViewById(R.id.iv_glamour_level);
        tvGlamourLevel = joinRoomView.findViewById(R.id.tv_glamour_level);
        RelativeLayout layout = joinRoomView.findViewById(R.id.content_ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (joinRoomBean.getVersionType() == 2) {
            layoutParams.height = ScreenUtil.getPxByDp(150);
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        } else {
            layoutParams.height = ScreenUtil.getPxByDp(100);
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        }
        layout.setLayoutParams(layoutParams);
        nameTv.setText(joinRoomBean.getNickname());
        // getIdentifier returns 0 when no drawable has that name.
        int identifier = getResources().getIdentifier(joinRoomBean.getUrl(), "drawable", getActivity().getApplicationInfo().packageName);
        if (identifier == 0) {
            urlIv.setVisibility(View.VISIBLE);
            PicUtils.showPic(getContext(), urlIv, joinRoomBean.getUrl(), 0);
            contentView.setBackground(null);
        } else {
            urlIv.setVisibility(View.GONE);
            contentView.setBackgroundResource(identifier);
        }
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        if (joinRoomBean.getLevel() > 0) {//财富等级
            joinRoomView.findViewById(R.id.layout_level).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor level = mRankUtils.getLevel(joinRoomBean.getLevel(), 0);
            wealthLevelIv.setImageResource(level.imageResId);
            tvWealthLevel.setText(level.subRank + "");
            tvWealthLevel.setBackgroundColor(level.color);
        } else {
            joinRoomView.findViewById(R.id.layout_level).setVisibility(View.GONE);
        }
        if (joinRoomBean.getCharm() > 0) {//魅力等级
            joinRoomView.findViewById(R.id.layout_glamour).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor level = mRankUtils.getLevel(joinRoomBean.getCharm(), 1);
            glamourLevelIv.setImageResource(level.imageResId);
            tvGlamourLevel.setText(level.subRank + "");
            tvGlamourLevel.setBackgroundColor(level.color);
        } else {
            joinRoomView.findViewById(R.id.layout_glamour).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(joinRoomBean.getDescription())) {
            descriptionTv.setText("");
        } else {
            descriptionTv.setText(joinRoomBean.getDescription());
        }
        contentTv.setText(joinRoomBean.getContent());
        if (!TextUtils.isEmpty(joinRoomBean.getSpecialEffectsUrl())) {//大动画
            if (rightSVGAParser == null)
                rightSVGAParser = new SVGAParser(getContext());
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rightSva.getLayoutParams();
            if (joinRoomBean.getVersionType() == 2) {
                layoutParams1.height = ScreenUtil.getPxByDp(150);
                layoutParams1.width = ScreenUtil.getPxByDp(150);
            } else {
                layoutParams1.height = ScreenUtil.getPxByDp(100);
                layoutParams1.width = ScreenUtil.getPxByDp(100);
            }
            rightSva.setLayoutParams(layoutParams1);
            // The right effect is decoded 500 ms later.
            rightSva.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(joinRoomBean.getSpecialEffectsUrl());
                        rightSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @SuppressLint("StaticFieldLeak")
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                if (rightSva != null) {
                                    rightSva.setImageDrawable(drawable);
                                    rightSva.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        } else {
            rightSva.stopAnimation();
            rightSva.clear();
        }

        if (!TextUtils.isEmpty(joinRoomBean.getLeftSpecialEffectsUrl())) {//大动画
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) leftSva.getLayoutParams();
            if (joinRoomBean.getVersionType() == 2) {
                layoutParams1.height = ScreenUtil.getPxByDp(150);
                layoutParams1.width = ScreenUtil.getPxByDp(150);
            } else {
                layoutParams1.height = ScreenUtil.getPxByDp(100);
                layoutParams1.width = ScreenUtil.getPxByDp(100);
            }
            leftSva.setLayoutParams(layoutParams1);
            if (leftSVGAParser == null)
                leftSVGAParser = new SVGAParser(getContext());
            try {
                URL url = new URL(joinRoomBean.getLeftSpecialEffectsUrl());
                leftSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (leftSva != null) {
                            leftSva.setImageDrawable(drawable);
                            leftSva.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            leftSva.stopAnimation();
            leftSva.clear();
        }
        mShowJoinRoomAnim.addFloatingScreen(screenBean, joinRoomView, getActivity(), true);
        mShowJoinRoomAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                // Without an activity the view cannot be removed, so the queue stops here.
                if (getActivity() == null) {
                    return;
                }
                FrameLayout viewGroup = (FrameLayout) getActivity().getWindow().getDecorView();

                // The banner is removed from the decor view and its views nulled before the next
                // banner inflates new ones.
                viewGroup.removeView(joinRoomView);
                leftSva.setImageDrawable(null);
                rightSva.setImageDrawable(null);
                isShowJoinRoom = false;
                contentView.setBackground(null);
                wealthLevelIv.setImageDrawable(null);
                glamourLevelIv.setImageDrawable(null);
                urlIv.setImageDrawable(null);

                contentView = null;

                wealthLevelIv = null;
                glamourLevelIv = null;
                tvGlamourLevel = null;
                leftSva = null;
                rightSva = null;
                joinRoomView = null;
                urlIv = null;
                Runtime.getRuntime().gc();
                // Head removed, next banner started.
                if (joinRoomBeans.size() > 0) {
                    joinRoomBeans.remove(0);
                    if (joinRoomBeans.size() > 0) {
                        showJoinRoom(joinRoomBeans.get(0));
                    }
                }
            }
        });
    }

    private void showGiftAnim(LiveGiftMsg liveGiftMsg) {
        // Marks the effect as current and the queue as busy before any loading, so gifts arriving
        // during the download only queue up.
        mCurrentLiveGiftMsg = liveGiftMsg;
        if (mSvgaParser == null)
            mSvgaParser = new SVGAParser(getContext());
        isShowGiftAnim = true;
        binding.giftAnim1.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(liveGiftMsg.getGiftEffect())) {
                    try {
                        binding.giftAnim1.setLoops(1);
                        binding.giftAnim1.setVisibility(View.VISIBLE);
                        // The download happens only when external storage is mounted. Otherwise
                        // the next queued effect plays.
                        if (isSDCardEnable())
                            downGift(liveGiftMsg.getGiftEffect());
                        else
                            playNextGiftAnim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void playNextGiftAnim() {
        // Drops the head and starts the next effect, or clears the busy flag when none remain.
        binding.giftAnim1.setVisibility(View.GONE);
        if (giftEffects.size() > 0) {
            giftEffects.remove(0);
        }
        if (giftEffects.size() > 0) {
            showGiftAnim(giftEffects.get(0));
        } else {
            isShowGiftAnim = false;
        }
    }

    public static boolean isSDCardEnable() {
        // Reports whether external storage is mounted; gift files are cached there.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * This plays a gift from a local file. Nothing happens for an empty path; a missing file or a
     * decode error moves on to the next queued effect.
     * The stream is closed only when decoding completes with a result.
     */
    private void showGiftAnimation(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
                if (mSvgaParser == null)
                    mSvgaParser = new SVGAParser(getContext());
                mSvgaParser.decodeFromInputStream(bis, path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        Log.e("BaseDownloadTask", "decodeFromInputStream");
                        if (videoItem != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            if (mCurrentLiveGiftMsg.isBlindBox()) {
                                showBlindBoxResult(drawable);
                            } else {
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                            try {
                                bis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        playNextGiftAnim();
                    }
                }, true);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            playNextGiftAnim();
        }
    }

    private void downGift(String url) {
        FileDownloader.setup(getContext().getApplicationContext());
        // The cache path is the downloader's default root, then cddd, then the last url segment.
        // Example: a url ending in /gift/rose.svga caches as …/cddd/rose.svga, and a later gift
        // with that name plays from the file without downloading.
        String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + (url.split("/")[url.split("/").length - 1]);
        if (fileIsExists(path)) {
            Log.e("BaseDownloadTask", "fileIsExists");
            showGiftAnimation(path);
        } else
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(queueTarget)
                    .start();
    }

    public boolean fileIsExists(String strFile) {
        // Any error while checking counts as not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private void showBlindBoxResult(final SVGADrawable svgaGiftDrawable) {
        // Plays the blind-box reveal before the gift itself: the box effect (the bundled
        // blindbox.svga when none is given), the result card after 2 s, a 1.6 s spin and grow, a 1
        // s hold, a 0.5 s shrink, and then the gift drawable in giftAnim1.
        SVGAParser parser = new SVGAParser(getContext());
        if (TextUtils.isEmpty(mCurrentLiveGiftMsg.getBoxEffect())) {
            parser.decodeFromAssets("blindbox.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    binding.blindBoxAnim.setImageDrawable(drawable);
                    binding.blindBoxAnim.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } else {
            String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + (mCurrentLiveGiftMsg.getBoxEffect().split("/")[mCurrentLiveGiftMsg.getBoxEffect().split("/").length - 1]);
            FileDownloader.getImpl().create(mCurrentLiveGiftMsg.getBoxEffect())
                    .setPath(path)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            try {
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(task.getPath())));
                                if (mSvgaParser == null)
                                    mSvgaParser = new SVGAParser(getContext());
                                mSvgaParser.decodeFromInputStream(bis, task.getPath(), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        binding.blindBoxAnim.setImageDrawable(drawable);
                                        binding.blindBoxAnim.startAnimation();

                                        try {
                                            bis.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }, true);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();
        }
        binding.blindBoxResultNameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                PicUtils.showPic(binding.blindBoxResultImgIv, mCurrentLiveGiftMsg.getGiftImg(), 0);
                binding.blindBoxResultNameTv.setText(mCurrentLiveGiftMsg.getGiftName());
                binding.blindBoxResultMoneyTv.setText(String.valueOf(mCurrentLiveGiftMsg.getGiftPrice()));
                Drawable diamondDrawable = BanyouApplication.getInstance().getDrawable(R.drawable.ic_diamond_small);
                binding.blindBoxResultMoneyTv.setCompoundDrawablesWithIntrinsicBounds(diamondDrawable, null, null, null);
            }
        }, 2000);
        binding.blindBoxAnim.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.blindBoxAnim.setImageDrawable(null);
                binding.blindBoxAnim.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        binding.blindBoxResultRl.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.blindBoxResultRl.getWidth() / 2.0f;
                final float centerY = binding.blindBoxResultRl.getHeight() / 2.0f;
                Animation anim1 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                anim1.setDuration(1600);
                // 1440 degrees is four full turns in 1.6 s.
                Rotate3dAnimation anim2 = new Rotate3dAnimation(getContext(), 0, 1440, centerX, centerY, 0.0f, false);
                anim2.setDuration(1600);
                anim2.setInterpolator(new LinearInterpolator());
                anim2.setFillAfter(true);
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(anim1);
                set.setFillAfter(true);
                set.addAnimation(anim2);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.blindBoxResultRl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation anim3 = new ScaleAnimation(1f, 0, 1f, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                                anim3.setDuration(500);
                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        binding.blindBoxResultImgIv.setImageDrawable(null);
                                        binding.blindBoxResultNameTv.setText("");
                                        binding.blindBoxResultMoneyTv.setText("");
                                        binding.blindBoxResultMoneyTv.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                binding.blindBoxResultRl.startAnimation(anim3);
                                // The gift effect starts as the card shrinks, so giftAnim1's
                                // finish callback advances the queue as for any other gift.
                                binding.giftAnim1.setImageDrawable(svgaGiftDrawable);
                                binding.giftAnim1.startAnimation();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.blindBoxResultRl.startAnimation(set);
            }
        });

    }

    public void showConfirmAppPermissions() {
        // Asks for storage permission only when it is not granted and no rationale should be
        // shown.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 播放卡片动画
     */
    private void loadAnimation(CustomMessage message) {
        // Shows a VIP card: a 1 s 3D turn, a 3 s pause, then setAnimation flies it toward the chat
        // list's top-left while shrinking.
        isShowVipCard = true;
        PicUtils.showPic(getContext(), binding.card, message.getCardImgUrl(), 0);
        binding.card.post(new Runnable() {
            @Override
            public void run() {
                float cx = binding.card.getWidth() / 2.0f;
                float cy = binding.card.getHeight() / 2.0f;
                Rotate3dAnimation rotation = new Rotate3dAnimation(getContext() ,0, 360, cx, cy, 0f, false);
                rotation.setDuration(1000);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setFillAfter(true);
                binding.card.startAnimation(rotation);
                binding.card.setVisibility(View.VISIBLE);
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.card.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The offsets are the distances from the card to the chat list, so
                                // the card ends at the list's corner.
                                setAnimation(0, -(binding.card.getX() - binding.chatRvView.getX()), 0
                                        , -(binding.card.getY() - binding.chatRvView.getY()), 1500, binding.card);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }


    @Override
    public void joinMsg(CustomMessage message, JoinRoomBean joinRoomBean) {
        // Join rows for this room. A follow join of the local user looks for the followed user's
        // seat; with none, a popup offers to message them, otherwise the seat is highlighted. The
        // local user's own join sets levels and name, may prompt collecting and shows tips once. A
        // banner is queued when the join has a url.
        int roomid = joinRoomBean.getRoomId();
        if (roomid != mRoomid) {
            return;
        }
        MsgBean bean = new MsgBean();
        bean.setMsgType(1);
        bean.setCmd("joinMSG");
        bean.setSendName(message.getNickname());
        bean.setSendUid(message.getUserId());
        bean.setUserGenre(message.getUserGenre());
        bean.setIsNewUser(joinRoomBean.getIsNewUser());

        if (joinRoomBean.getSourceUserId() != 0) {
            bean.setSourceUserId(joinRoomBean.getSourceUserId());
            bean.setSourceNickname(joinRoomBean.getSourceNickname());
            bean.setSourceHeadPortrait(joinRoomBean.getSourceHeadPortrait());
            if (message.getUserId().equals(String.valueOf(mLocalUserUtils.getUid()))) {
                fallowBean = joinRoomBean;
                // The last matching index wins; lastFallowPosition stays -1 when the followed user
                // has no seat.
                for (int i=0; i<allMicroList.size();i++) {
                    if (fallowBean.getSourceUserId() == allMicroList.get(i).getUid()) {
                        lastFallowPosition = i;
                    }
                }
                if (lastFallowPosition == -1) {
                    PopShowFallowIntoChatRoomDownMic popShowFallowIntoChatRoomDownMic = new PopShowFallowIntoChatRoomDownMic(getContext(), fallowBean);
                    popShowFallowIntoChatRoomDownMic.setJoinRoomBean(joinRoomBean);
                    popShowFallowIntoChatRoomDownMic.setCallHelloInterface(new PopShowFallowIntoChatRoomDownMic.CallHelloInterface() {
                        @Override
                        public void call() {
                            popShowFallowIntoChatRoomDownMic.dismiss();
                            ChatActivity.newStart(getContext(), TIMConversationType.C2C, String.valueOf(joinRoomBean.getSourceUserId()),joinRoomBean.getSourceNickname());
                        }
                    });
                    popShowFallowIntoChatRoomDownMic.show(0, ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.getPxByDp(120));
                } else {
                    showFallowIntoChatRoomOnMic(joinRoomBean);
                }
            }
        }
        if (joinRoomBean.getUserId() == mLocalUserUtils.getUid()) {
            charmLevel = joinRoomBean.getCharm();
            level = joinRoomBean.getLevel();
            mLocalUserUtils.setNickname(joinRoomBean.getNickname());
            if (chatRoomInfoData.getIsCollection() == 0) {
                // The prompt shows at most once per day, and only after an earlier prompt time has
                // been stored.
                if (SPUserUtils.getLong("showCollectTime") != 0 && !isSameDate(SPUserUtils.getLong("showCollectTime"), System.currentTimeMillis())) {
                    SPUserUtils.putLong("showCollectTime", System.currentTimeMillis());
                    binding.roomName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so the prompt is made once after the
                            // first layout, when widths are known.
                            binding.roomName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            popShowCollectTime = new PopShowCollectTime(getContext(), binding.roomName.getMeasuredWidth() + binding.tvCollect.getMeasuredWidth() / 2);
                            popShowCollectTime.show(binding.roomName);
                        }
                    });
                }
            }
            if (!SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips")) {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PopChatRoomTips(getContext()).show(binding.getRoot());
                        SPUserUtils.putBooleanSystemInfo("isShowChatRoomTips", true);
                    }
                }, 1000);
            }
        }
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();
        if (joinRoomBeans == null) {
            joinRoomBeans = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(joinRoomBean.getUrl())) {
            joinRoomBeans.add(joinRoomBean);
            if (joinRoomBeans.size() > 0 && !isShowJoinRoom) {
                showJoinRoom(joinRoomBeans.get(0));
            }
        }
    }

    private void showFallowIntoChatRoomOnMic(JoinRoomBean joinRoomBean) {
        // With a known seat the popup opens on that seat's head: the mic list's head when found,
        // else the host or boss head. Without one, an open popup is closed and the tracking reset.
        if (lastFallowPosition != -1) {
            if (micListFragment.getFollowedSeatHead(fallowBean.getSourceUserId()) != null) {
                popShowFallowIntoChatRoom = new PopShowFallowIntoChatRoomOnMic(getContext());
                showFallowIntoRoom(micListFragment.getFollowedSeatHead(fallowBean.getSourceUserId()));
            } else {

                popShowFallowIntoChatRoom = new PopShowFallowIntoChatRoomOnMic(getContext());
                if (chatRoomInfoData.getChatType() == 3) {
                    if (fallowBean.getSourceUserId() == mHostMic.getUid()) {
                        CircleImageView hostHead = binding.hostHead;
                        binding.hostCheckedIv.setVisibility(View.VISIBLE);
                        showFallowIntoRoom(hostHead);
                    }
                    if (mBossMic != null && fallowBean.getSourceUserId() == mBossMic.getUid()) {
                        CircleImageView bossHead = binding.bossHead;
                        binding.bossCheckedIv.setVisibility(View.VISIBLE);
                        showFallowIntoRoom(bossHead);
                    }
                } else {
                    if (fallowBean.getSourceUserId() == mHostMic.getUid()) {
                        if (chatRoomInfoData.getAuction() == 1) {
                            CircleImageView hostHead = binding.hostHeadRank;
                            binding.hostRankCheckedIv.setVisibility(View.VISIBLE);
                            showFallowIntoRoom(hostHead);
                        } else {
                            CircleImageView hostHead = binding.hostHead;
                            binding.hostCheckedIv.setVisibility(View.VISIBLE);
                            showFallowIntoRoom(hostHead);
                        }
                    }
                }
            }
            if (popShowFallowIntoChatRoom != null) {
                popShowFallowIntoChatRoom.setCallHelloInterface(new PopShowFallowIntoChatRoomOnMic.CallHelloInterface() {
                    @Override
                    public void call() {
                        popShowFallowIntoChatRoom.dismiss();
                        popShowFallowIntoChatRoom = null;
                        ChatActivity.newStart(getContext(), TIMConversationType.C2C, String.valueOf(joinRoomBean.getSourceUserId()),joinRoomBean.getSourceNickname());
                    }
                });
                popShowFallowIntoChatRoom.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing clears the highlights and resets the follow tracking.
                        binding.hostRankCheckedIv.setVisibility(View.GONE);
                        binding.bossCheckedIv.setVisibility(View.GONE);
                        binding.hostCheckedIv.setVisibility(View.GONE);
                        micListFragment.getFollowedSeatHead(0);
                        lastFallowPosition = -1;
                        changeFallowPosition = -1;
                        popShowFallowIntoChatRoom = null;
                    }
                });
            }
        } else {
            if (popShowFallowIntoChatRoom != null) {
                popShowFallowIntoChatRoom.dismiss();
                lastFallowPosition = -1;
                changeFallowPosition = -1;
                popShowFallowIntoChatRoom = null;
            }
        }
    }

    private void showFallowIntoRoom(View view) {
        // Waits for layout, then shows the popup on the view when it is not already showing.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popShowFallowIntoChatRoom != null && !popShowFallowIntoChatRoom.isShowing()) {
                    popShowFallowIntoChatRoom.show(view);
                }
            }
        });
    }


    /**
     * 升级弹窗
     */
    private void showGlamourUpgradeSvga(LevelUpgradePromptUserBean bean) {
        // Level-up animation: type 1 is wealth (cf.svga), others charm (ml.svga). The card grows
        // in at 500 ms, shrinks at 4.6 s, and the next queued item starts 1 s later.
        isShowLevelUpgrade = true;
        SVGAParser parser = new SVGAParser(getContext());
        binding.upgradeSvga.setLoops(1);
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        String svgaPath = "";
        RankUtils.RankImageAndColor rankImageAndColor;
        if (bean.getType() == 1) {
            rankImageAndColor = mRankUtils.getLevel(bean.getLevel(), 0);
            svgaPath = "cf.svga";
        } else {
            rankImageAndColor = mRankUtils.getLevel(bean.getCharmLevel(), 1);
            svgaPath = "ml.svga";
        }
        PicUtils.showPic(getContext(), binding.upgradeHeadImg, bean.getHeadPortrait());
        binding.upgradeNameTv.setText(bean.getNickName());
        // The description is followed by the sub-rank and the level word, e.g. sub-rank 3 gives
        // the description, 3 and that word.
        binding.upgradeLevelDescription.setText(bean.getDescription() + rankImageAndColor.subRank + "级");
        binding.ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
        binding.tvGlamourLevel.setText(rankImageAndColor.subRank + "");
        binding.tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                binding.upgradeSvga.setImageDrawable(drawable);
                binding.upgradeSvga.startAnimation();

                float cx = binding.upgradeUserInfoRl.getWidth() / 2.0f;
                float cy = binding.upgradeUserInfoRl.getHeight() / 2.0f;
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.upgradeUserInfoRl.setVisibility(View.VISIBLE);
                        Animation anim = new ScaleAnimation(
                                1.2f, 1.0f, 1.2f, 1.0f, Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy);
                        anim.setDuration(500);

                        AnimationSet set = new AnimationSet(false);
                        set.addAnimation(anim);
                        binding.upgradeUserInfoRl.startAnimation(set);
                    }
                }, 500);

                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation anim = new ScaleAnimation(
                                1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy);
                        anim.setDuration(100);

                        AnimationSet set = new AnimationSet(false);
                        set.addAnimation(anim);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                binding.upgradeSvga.clear();
                                binding.upgradeUserInfoRl.setVisibility(View.INVISIBLE);
                                isShowLevelUpgrade = false;

                                if (levelUpgradePromptUserBeans.size() > 0) {
                                    levelUpgradePromptUserBeans.remove(0);
                                    if (levelUpgradePromptUserBeans.size() > 0) {
                                        binding.upgradeSvga.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Checked again because the list can change during
                                                // the delay.
                                                if (levelUpgradePromptUserBeans.size() > 0) {
                                                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                                                }
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.upgradeUserInfoRl.startAnimation(set);
                    }
                }, 4600);
            }

            @Override
            public void onError() { }
        });
    }

    private void setReclyScrollToEnd() {
        // At the bottom new rows scroll into view; otherwise the new-message button shows. An
        // empty list scrolls to position 0.
        if (isAtEndChatMsg) {
            if (mChatroomMsgTypeAdapter.getData().size() > 0) {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            } else {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size());
            }
        } else {
            binding.lookNewMsgTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void receivedCustomText(CustomMessage message) {
        // Text messages of this room become rows with levels, hidden flag and sender.
        int roomid = message.getRoomId();
        if (roomid != mRoomid) {
            return;
        }
        MsgBean bean = new MsgBean();
        bean.setSendName(message.nickname);
        bean.setMsg(message.text);
        bean.setCharm(message.charm);
        bean.setLevel(message.level);
        bean.setHide(message.hidden);
        bean.setSendUid(message.getUserId());
        bean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();
    }

    /**
     * Refreshes the activity picture user list on each activity picture message.
     */
    @Override
    public void chatActivityPictureMessage(JSONObject data) {
        //刷新正在活动的活动图的用户列表
        chatRoomModelView.activityPictureUserList(mRoomid);
    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> timGroupCacheInfoList) {
        // Silence left in seconds is silence end minus now, floored at 0. Example: end 1,000,060
        // and now 1,000,000 give 60; a past end gives 0. The card then gets the viewer's identity
        // by role and the muted flag from mCloseMics.
        if (timGroupCacheInfoList != null && timGroupCacheInfoList.size() > 0) {
            TIMGroupMemberInfo timGroupCacheInfo = timGroupCacheInfoList.get(0);
            int role = timGroupCacheInfo.getRole();
            long silenceTime = System.currentTimeMillis() / 1000;// 当前时间戳(秒)
            long silenceSecond = timGroupCacheInfo.getSilenceSeconds() - silenceTime;
            silenceSecond = silenceSecond > 0 ? silenceSecond : 0;
            mVisitorInfo.setIdentity(role);
            mVisitorInfo.silenceTime = silenceSecond;
        }
        switch (mVoiceRoomConfig.mRole) {
            case VoiceRoomConfig.ROLE_OWNER:
                mVisitorInfo.setMyIdentity(mVisitorInfo.host);
                break;
            case VoiceRoomConfig.ROLE_SUPER_ADMIN:
                mVisitorInfo.setMyIdentity(mVisitorInfo.superAdmin);
                break;
            case VoiceRoomConfig.ROLE_ADMIN:
                mVisitorInfo.setMyIdentity(mVisitorInfo.admin);
                break;
            case VoiceRoomConfig.ROLE_MEMBER:
                mVisitorInfo.setMyIdentity(mVisitorInfo.member);
                break;
        }
        if (mCloseMics != null && mCloseMics.contains(String.valueOf(mVisitorInfo.getUid()))) {
            mVisitorInfo.isBeCloseMic = true;
            mVisitorInfo.setIsMicrophone(1);
        }
        showNewUserVisitor(mVisitorInfo);
    }

    @Override
    public void setSilence(long silenceTime) {
        // Broadcasts the silence for the user whose card is open.
        mMsgSendController.sendSilenceMsg(mRoomid, chatRoomInfoData.getStreamId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), silenceTime);
    }

    @Override
    public void getSilence(CustomMessage customMessage) {
        // Only the silenced user gets a toast; a time of 0 means the silence was lifted.
        if (customMessage.getRoomId() != mRoomid) return;
        String str = String.valueOf(mLocalUserUtils.getUid());
        if (TextUtils.equals(customMessage.processId, str)) {
            if (customMessage.getSilenceTime() == 0) {
                ToastUtils.showToastShort("你已被取消禁言");
            } else {
                ToastUtils.showToastShort("您已被禁言");
            }
        }
    }

    @Override
    public void changeMicroCallBack(ArrayList<MicroInfo> microNotifyList, int roomId) {
        // Seat change broadcast for this room.
        if (roomId != mRoomid) return;
        setChangeMicListData(microNotifyList, false);
    }

    //更新麦位信息
    private void setChangeMicListData(ArrayList<MicroInfo> microNotifyList, boolean canGiftScore) {
        // Rebuilds seat state from a full seat list: host at index 0, boss at index 9 in
        // blind-date rooms, the rest into mMicroInfos. It then updates the mic list, the apply
        // controls, the local seat audio, mute states and follow tracking. mySelfMicroInfo is
        // reset first, so it ends up set only when the local user is in the list.
        mySelfMicroInfo = null;
        allMicroList = microNotifyList;
        List<String> uidList = new ArrayList<>();
        // Before the first room load there is no seat model, so nothing else is updated.
        if (mMicroInfos == null) return;
        if (mDialogPkRoom != null) {
            mDialogPkRoom.setMicData(microNotifyList);
        }
        mMicroInfos.clear();
        for (int i = 0; i < microNotifyList.size(); i++) {
            MicroInfo mic = microNotifyList.get(i);
            if (mLocalUserUtils.getUid() == mic.getUid()) {
                mySelfMicroInfo = mic;
            }
            //置顶老板
            if (chatRoomInfoData.getChatType() == 3) {//配对
                // Index 9 is the boss seat in blind-date rooms.
                if (i == 9) {
                    mBossMic = mic;
                    if (mic.getBossLocation() == 1) {//服务器设置自己
                        mBossMic.setSeatStatus(1);
                    }
                    if (mic.getLockMicrophone() == 1) {//1麦位已锁定
                        mBossMic.setSeatStatus(2);
                    }
                    if (mic.getUid() != 0) {
                        setBossMicView();
                    } else {
                        setBossEmpty(mBossMic.getSeatStatus());
                    }
                    setVipChooseLikeDataView();
                } else {
                    mBossMic = null;
                }
            } else {
                mBossMic = null;
            }
            if (i == 0) {
                mHostMic = mic;
                if (mic.getBossLocation() == 1) {//服务器设置自己
                    mHostMic.setSeatStatus(1);
                }
                if (mic.getLockMicrophone() == 1) {//1麦位已锁定
                    mHostMic.setSeatStatus(2);
                }
                if (mic.getUid() != 0) {
                    setHostMicView();
                } else {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                            binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    setHostEmpty(mHostMic.getSeatStatus());
                }

            } else {
                MicroInfo microInfo = new MicroInfo();
                if (mic.getUid() == 0) {
                    microInfo.setUid(0);
                } else {
                    microInfo.setUid(mic.getUid());
                }
                microInfo.setSeatStatus(mic.getSeatStatus());
                // Blind-date rooms keep indexes 1 to 8; other rooms keep every index from 1 on.
                if (chatRoomInfoData.getChatType() == 3) {
                    if (i < 9) {
                        mMicroInfos.add(mic);
                    }
                } else {
                    mMicroInfos.add(mic);
                }
            }
            if (mLocalUserUtils.getUid() == mic.getUid()) {
                // Tells the voice room which seat index the local user holds.
                mTRTCVoiceRoom.setTakeSeat(i);
            }
            uidList.add("" + mic.getUid());
        }

        if (micListFragment != null) {
            if (canGiftScore) {
                micListFragment.setMicroInfosGiftScore(mMicroInfos);
            } else {
                micListFragment.setMicroInfos(mMicroInfos);
            }
            micListFragment.setHostMicroInfo(mHostMic);
            if (chatRoomInfoData.getChatType() == 3) {//配对
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, null);
            }
        }

        //设置申请上麦list界面
        binding.layoutLookApplyList.setVisibility(View.GONE);
        binding.layoutApplyList.setVisibility(View.GONE);
        // Not seated: seat controls hidden, audio stopped and back to audience, then the apply
        // controls shown in apply mode.
        if (mySelfMicroInfo == null) {//没有上麦
            binding.ivSmallEmoji.setVisibility(View.GONE);
            binding.closeMic.setVisibility(View.GONE);
            stopCDNPlay();//停止拉流
            leaveSeat();

            boolean isMaster = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);//房主或管理员

            if (isMaster) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
            }

            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutApplyList.setVisibility(View.VISIBLE);
                if (!isApplySeatRequest) {
                    binding.applyStatusTv.setText("申请上麦");
                } else {
                    binding.applyStatusTv.setText("申请中");
                }
            }
            //房主观众看申请页面
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {//没上麦
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (isMaster) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }

        } else {//上麦了
            //申请条件控制
            if (mVoiceRoomConfig.microphoneWay == 0) {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    binding.layoutApplyList.setVisibility(View.GONE);
                }

                isApplySeatRequest = false;
            }

            // Seated: controls shown and audio started if not already on; the manual mute wins
            // over the seat flag.
            if (strUid.equals(String.valueOf(mySelfMicroInfo.getUid()))) {//自己上麦
                binding.ivSmallEmoji.setVisibility(View.VISIBLE);
                binding.closeMic.setVisibility(View.VISIBLE);
                if (!isOpenMic) {
                    joinSeat();//推流
                }

                if (isCloseMic) {//手动
                    mTRTCCloud.muteLocalAudio(true);//true:mute false:unmute  禁止本地音频
                    binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                } else {
                    if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                        mTRTCCloud.muteLocalAudio(true);
                    } else {
                        mTRTCCloud.muteLocalAudio(false);
                    }
                    binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                }
            }
        }
        //所有人开关麦
        if (isMuteAll) {
            binding.ivListen.setSelected(false);
            binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
            mTRTCVoiceRoom.muteAllRemoteAudio(true);//关闭播放房间内所有用户的音频数据。
        } else {
            binding.ivListen.setSelected(true);
            binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            for (int i = 0; i < allMicroList.size(); i++) {
                if (allMicroList.get(i).getUid() != 0) {
                    if (allMicroList.get(i).getCloseMicrophone() == 1) {//有人关麦！
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), true);//true为禁止 false为允许
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), false);
                    }
                }
            }
        }

        // Follow tracking: a new seat for the followed user makes lastFallowPosition -1, so the
        // popup closes or moves.
        if (fallowBean != null) {
            for (int i = 0; i < allMicroList.size(); i++) {
                if (fallowBean.getSourceUserId() == allMicroList.get(i).getUid()) {
                    if (lastFallowPosition != i) {
                        changeFallowPosition = i;
                    }
                }
            }
        }

        if (changeFallowPosition != lastFallowPosition) {
            lastFallowPosition = -1;
        }

        showFallowIntoChatRoomOnMic(fallowBean);

    }


    private void setHostMicView() {
        // Draws the host seat. A frame url containing .svga plays as an animation and any other
        // url as an image; the role badge comes from the role string; and if the local user is the
        // host, audio starts with the seat's mute flag.
        if (mHostMic.getUid() != 0) {
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHead, mHostMic.getHeadPortrait());
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHeadRank, mHostMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mHostMic.getSeatFrameUrl())) {
                //带帧 svg
                if (mHostMic.getSeatFrameUrl().contains(".svga")) {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                            binding.hostHeadBackbroundSvga, View.VISIBLE, binding.hostHeadBackbroundSvgaRank);
                    URL url = null;
                    try {
                        url = new URL(mHostMic.getSeatFrameUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            binding.hostHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.hostHeadBackbroundSvgaRank.setImageDrawable(new SVGADrawable(videoItem));
                            binding.hostHeadBackbroundSvga.startAnimation();
                            binding.hostHeadBackbroundSvgaRank.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    //正常
                    setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank,
                            binding.hostHeadBackbround, View.VISIBLE, binding.hostHeadBackbroundRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvga.clear();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.clear();

                    PicUtils.showPic(binding.hostHeadBackbround.getContext(), binding.hostHeadBackbround, mHostMic.getSeatFrameUrl());
                    PicUtils.showPic(binding.hostHeadBackbroundRank.getContext(), binding.hostHeadBackbroundRank, mHostMic.getSeatFrameUrl());
                }
            } else {
                setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank,
                        binding.hostHeadBackbround, View.GONE, binding.hostHeadBackbroundRank);
                binding.hostHeadBackbroundSvga.stopAnimation();
                binding.hostHeadBackbroundSvga.clear();
                binding.hostHeadBackbroundSvgaRank.stopAnimation();
                binding.hostHeadBackbroundSvgaRank.clear();
            }
            binding.hostName.setText(mHostMic.getNickname());
            binding.hostNameRank.setText(mHostMic.getNickname());
            //刷新K值
            if (mHostMic.getGiftScore() >= 1000) {
                // Scores of 1000 and up use the K form: 1500 goes through intToK, 999 is shown as
                // is.
                binding.giftScoreTv.setText(StringUtils.intToK(mHostMic.getGiftScore()));
                binding.giftScoreTvRank.setText(StringUtils.intToK(mHostMic.getGiftScore()));
            } else {
                binding.giftScoreTv.setText(String.valueOf(mHostMic.getGiftScore()));
                binding.giftScoreTvRank.setText(String.valueOf(mHostMic.getGiftScore()));
            }
            mHostMic.setUid(mHostMic.getUid());
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);

            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);

            binding.tvUserType.setVisibility(View.VISIBLE);
            binding.tvUserTypeRank.setVisibility(View.VISIBLE);
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutGiftRank.setVisibility(View.VISIBLE);

            // Role strings Owner, SuperAdmin and Admin give a badge; others hide it.
            if (mHostMic.getRole().equals("Owner")) {
                binding.tvUserType.setText("房");
                binding.tvUserTypeRank.setText("房");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_ff2f7f);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_ff2f7f);
            } else if (mHostMic.getRole().equals("SuperAdmin")) {
                binding.tvUserType.setText("超");
                binding.tvUserTypeRank.setText("超");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_00bfff);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_00bfff);
            } else if (mHostMic.getRole().equals("Admin")) {
                binding.tvUserType.setText("管");
                binding.tvUserTypeRank.setText("管");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_chat_room_manage);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_chat_room_manage);
            } else {
                binding.tvUserType.setVisibility(View.GONE);
                binding.tvUserTypeRank.setVisibility(View.GONE);
                binding.tvUserType.setText("");
                binding.tvUserTypeRank.setText("");
            }
            //如果自己上麦（上在host麦上）
            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                // The host seat is seat 0.
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mHostMic;
                if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                    mTRTCCloud.muteLocalAudio(true);
                } else {
                    mTRTCCloud.muteLocalAudio(false);
                }
            }
        } else {
            setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                    binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
            binding.hostHeadBackbroundSvga.stopAnimation();
            binding.hostHeadBackbroundSvgaRank.stopAnimation();
            setHostEmpty(mHostMic.getSeatStatus());
        }
        //麦位静音
        if (mHostMic.getCloseMicrophone() == 1) {
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        if (chatRoomInfoData.getChatType() == 3) {//觅友房
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }


    private void setBossMicView() {
        // Same steps as the host seat, for the boss; frame size follows the host's versionType (75
        // dp for 2, else 60 dp), and the local user's own seat is labelled as them.
        if (mBossMic.getUid() != 0) {
            PicUtils.showPic(binding.bossHead.getContext(), binding.bossHead, mBossMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mBossMic.getSeatFrameUrl())) {
                //带帧 svg
                if (mBossMic.getSeatFrameUrl().contains(".svga")) {
                    //大头像
                    if (mHostMic.getVersionType() == 2) {
                        setBigHeadBackground(binding.bossHeadBackbroundSvga, 75);
                    } else {
                        setBigHeadBackground(binding.bossHeadBackbroundSvga, 60);
                    }
                    binding.bossHeadBackbround.setVisibility(View.GONE);
                    URL url = null;
                    try {
                        url = new URL(mBossMic.getSeatFrameUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            binding.bossHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.bossHeadBackbroundSvga.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    if (mHostMic.getVersionType() == 2) {
                        setBigHeadBackground(binding.bossHeadBackbround, 75);
                    } else {
                        setBigHeadBackground(binding.bossHeadBackbround, 60);
                    }
                    binding.bossHeadBackbround.setVisibility(View.VISIBLE);
                    binding.bossHeadBackbroundSvga.stopAnimation();
                    binding.bossHeadBackbroundSvga.clear();
                    PicUtils.showPic(binding.bossHeadBackbround.getContext(), binding.bossHeadBackbround, mBossMic.getSeatFrameUrl());
                }
            } else {
                binding.bossHeadBackbround.setVisibility(View.GONE);
                binding.bossHeadBackbroundSvga.stopAnimation();
                binding.bossHeadBackbroundSvga.clear();
            }
            binding.layoutBossGift.setVisibility(View.VISIBLE);
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                binding.bossName.setText("我");
            } else {
                binding.bossName.setText(mBossMic.getNickname());
            }

            //刷新K值
            if (mBossMic.getGiftScore() >= 1000) {
                binding.bossGiftScoreTv.setText(StringUtils.intToK(mBossMic.getGiftScore()));
            } else {
                binding.bossGiftScoreTv.setText(String.valueOf(mBossMic.getGiftScore()));
            }
            mBossMic.setUid(mBossMic.getUid());
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);

            binding.tvBossUserType.setVisibility(View.VISIBLE);
            binding.bossGiftScoreTv.setVisibility(View.VISIBLE);

            if (mBossMic.getRole().equals("Owner")) {
                binding.tvBossUserType.setText("房");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_ff2f7f);
            } else if (mBossMic.getRole().equals("SuperAdmin")) {
                binding.tvBossUserType.setText("超");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_00bfff);
            } else if (mBossMic.getRole().equals("Admin")) {
                binding.tvBossUserType.setText("管");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_chat_room_manage);
            } else {
                binding.tvBossUserType.setVisibility(View.GONE);
                binding.tvBossUserType.setText("");
            }
            //如果自己上麦（上在boss麦上）
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                // The boss seat is seat 9.
                mApplySeat = 9;
                joinSeat();
                mySelfMicroInfo = mBossMic;
                if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                    mTRTCCloud.muteLocalAudio(true);
                } else {
                    mTRTCCloud.muteLocalAudio(false);
                }
            }
        } else {
            binding.bossHeadBackbround.setVisibility(View.GONE);
            binding.bossHeadBackbroundSvga.stopAnimation();
            setBossEmpty(mBossMic.getSeatStatus());
        }
        //麦位静音
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
    }

    private void setHostHeadBackbroundView(ImageView roomVSRoomSvgaImageViewLeftGlamourOnline, ImageView hostHeadBackbroundSvgaTv, ImageView hostHeadBackbroundIv, int status,
                                           ImageView hostHeadBgIv) {
        // Hides the first two views and sets the last two to status, then sizes all four host
        // frames: versionType 2 uses 75 dp for the rank frames and 100 dp for the main ones,
        // others 60 and 80.
        roomVSRoomSvgaImageViewLeftGlamourOnline.setVisibility(View.GONE);
        hostHeadBackbroundSvgaTv.setVisibility(View.GONE);
        hostHeadBackbroundIv.setVisibility(status);
        hostHeadBgIv.setVisibility(status);
        if (mHostMic.getVersionType() == 2) {
            setBigHeadBackground(binding.hostHeadBackbroundSvgaRank, 75);
            setBigHeadBackground(binding.hostHeadBackbroundRank, 75);
            setBigHeadBackground(binding.hostHeadBackbroundSvga, 100);
            setBigHeadBackground(binding.hostHeadBackbround, 100);
        } else {
            setBigHeadBackground(binding.hostHeadBackbroundSvgaRank, 60);
            setBigHeadBackground(binding.hostHeadBackbroundRank, 60);
            setBigHeadBackground(binding.hostHeadBackbroundSvga, 80);
            setBigHeadBackground(binding.hostHeadBackbround, 80);
        }
    }

    /**
     * 设置项圈的展示样式
     */
    private void setBigHeadBackground(ImageView imageView, int i) {
        // Only visible views are resized, so callers set visibility first.
        if (imageView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

            headParams.width = ScreenUtil.getPxByDp(i);
            headParams.height = ScreenUtil.getPxByDp(i);
            imageView.setLayoutParams(headParams);
        }
    }


    @Override
    public void requestSeat(final CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // The target ids are matched as whole numbers, so only a request aimed at this user opens
        // the dialog.
        if (Pattern.compile("(^|\\D)" + strUid + "(\\D|$)").matcher(customMessage.getProcessId()).find()) {
            // The admin answers with the request text after the agree or reject word, addressed to
            // the requester.
            showConfirmDialog("提示", customMessage.getNickname() + "正在申请上麦", "拒绝", "同意", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void cancel() {

                    mMsgSendController.responseSeatMsg(mRoomid, "拒绝" + customMessage.getText(), chatRoomInfoData.getStreamId(), customMessage.getUserId() + "");

                }

                @Override
                public void confirm() {
                    mMsgSendController.responseSeatMsg(mRoomid, "同意" + customMessage.getText(), chatRoomInfoData.getStreamId(), customMessage.getUserId() + "");

                }
            });
        }
    }

    @Override
    public void responseSeat(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // Matches the answer to this user's pending seat. Example: with mApplySeat 3, the agree
        // word followed by 3 takes seat 3, the reject word followed by 3 shows the toast, and
        // answers for other seats are ignored.
        if (TextUtils.equals(customMessage.text, "同意" + mApplySeat)) {
            micStatus = 0;
            changeMicro(mApplySeat);
        } else if (TextUtils.equals(customMessage.text, "拒绝" + mApplySeat)) {
            ToastUtils.showToastShort("主持拒绝了您的连麦请求");
        }
    }

    @Override
    public void adminSet(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // Only the target user reacts. New roles: 300 admin, 400 super admin, 300 after super
        // admin is removed, 200 after admin is removed; the same visibility rules as on load
        // follow.
        if (strUid.equals(customMessage.getProcessId())) {
            if (customMessage.getmType().equals(MsgType.SetAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "把你设为管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (customMessage.getmType().equals(MsgType.SetSuperAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "把你设为超级管理员");
                mVoiceRoomConfig.mRole = 400;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (customMessage.getmType().equals(MsgType.CancelSuperAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "取消了你的超级管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else {
                ToastUtils.showToastLong(customMessage.getNickname() + "取消了你的管理员");
                mVoiceRoomConfig.mRole = 200;
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            }
            boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {  //不是麦上用户
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {  //是麦上的用户
                    if (isAdmin) {//是管理员
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }
            if (isAdmin) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(true);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(false);
            }

            //开麦时显示
            if (isOpenMic) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
            }
            if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
    }

    @Override
    public void inviteMicCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // Invite or kick-down for this user: an invite opens the accept dialog; a kick-down leaves
        // the numbered seat (index + 1), stops music and shows a notice.
        if (!customMessage.getProcessId().equals(strUid)) return;
        if (customMessage.mType == MsgType.CtInviteMic) {
            showInviteMic(customMessage.getMicrophoneNum());
        } else if (customMessage.mType == MsgType.CtDownMic) {
            if (mMicroInfos == null) return;
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    micStatus = 1;
                    changeMicro(i + 1);
                    break;
                }
            }
            BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
            ToastUtils.showToastShort("您已被主持邀请下麦，祝您收听愉快");
        }
    }

    private void showInviteMic(final int microphoneNum) {
        Dia_DisposInvite.with(getContext()).showInvite(getChildFragmentManager(), new Dia_DisposInvite.inviteCallback() {
            @Override
            public void received() {
                // Accepting takes the invited seat.
                mApplySeat = microphoneNum;
                micStatus = 0;
                changeMicro(mApplySeat);
            }

            @Override
            public void refuse() {

            }
        });
    }

    @Override
    public void controllerMic(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // The message only produces a toast here, saying whether the mic was allowed or muted.
        boolean isCtAllowdMic = customMessage.mType == MsgType.CtAllowdMic;
        selectMic();
        ToastUtils.showToastShort(isCtAllowdMic ? "您的禁麦已被解" : "您已被禁麦");
    }

    @Override
    public void getOutRoomMsg(CustomMessage msg) {
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        // The kicked id is compared with the stored numeric user id as strings.
        boolean isSelfOutRoom = (TextUtils.equals(String.valueOf(SPUserUtils.getInt("user_id")), msg.processId));  //用来判断是否踢的是自己
        if (isSelfOutRoom) {
            ToastUtils.showToastShort("您已被踢出聊天室");
            cleanViewAndExitChatRoom();
            ((NewChatRoomGalleryActivity) getActivity()).exitChatRoom();
        }
    }


    //房间内玩法(PK)
    @Override
    public void getInternalPkMsg(StartRoomPkBean msg) {
        if (msg.getRoomId() != mRoomid) return;
        // A hidden view is reset before new data, so a new PK does not keep old state.
        if (binding.mFloatingMagnetView.getVisibility() == View.GONE) binding.mFloatingMagnetView.resetView();
        binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
        binding.mFloatingMagnetView.setStartRoomPkBean(msg.getData(), mLocalUserUtils.getUid());

    }

    @Override
    public void getEndInternalPkMsg(StartRoomPkBean msg) {
        // PK ended: view hidden and the result dialog shown.
        if (msg.getRoomId() != mRoomid) return;
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        dialogPKRoomResult.setDataView(msg);
        dialogPKRoomResult.show(getChildFragmentManager());
    }

    //房间与房间的申请和回复
    @Override
    public void getChatRoomApplyForPkMsgCallBack(ApplyRoomVSRoomBean msg) {
        if (msg.getRoomId() != mRoomid) return;
        // Only the owner and super admins see the request panels: 1 for a request sent, 2 for one
        // received; showTime runs the countdown.
        if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
            switch (msg.getType()) {
                case 1:
                    binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                    binding.acceptPkNameTv.setText(msg.getTheme());
                    PicUtils.showPicWithCircle(getContext(), binding.acceptPkHeadIv, msg.getCover(), 0);
                    break;
                case 2:
                    binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                    binding.applyPkNameTv.setText(msg.getTheme());
                    PicUtils.showPicWithCircle(getContext(), binding.applyPkHeadIv, msg.getCover(), 0);
                    break;
                default:
                    break;
            }
            showTime(msg.getEndTime(), msg.getSystemTime());
        }
    }

    private void showTime(long endTime, long systemTime) {
        // Counts down end minus now. The label shows seconds rounded up by adding 1 to the whole
        // part. Example: 4,300 ms left shows 5. When done, the request panels hide.
        long testTime = endTime - systemTime;

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(testTime, 1000) {
            @Override
            public void onTick(long l) {
                long s = l / 1000 + 1;
                binding.acceptTimeTv.setText("等待对方应战(" + s + ")");
                binding.refuseTv.setText("拒绝\n(" + s + ")");
            }

            @Override
            public void onFinish() {
                timer.cancel();
                hiddeRoomVsRoomApplyView();
            }
        };
        timer.start();
    }

    @Override
    public void getClearScreenCallBack(CustomMessage msg) {
        // Another admin cleared the screen.
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        clearAllChatMsg();
        ToastUtil.toastLongMessage("管理员清屏了");
    }

    @Override
    public void getChatShowRoomGiftBeanCallBack(ChatShowRoomGiftBean giftMsg) {
        // Room gifts queue up; the head plays when idle.
        if (giftMsg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (roomGiftBeans == null) roomGiftBeans = new ArrayList<ChatShowRoomGiftBean>();
        roomGiftBeans.add(giftMsg);
        if (roomGiftBeans.size() > 0 && !isShowRoomGift) startShowRoomGift(roomGiftBeans.get(0));
    }

    @Override  //所有房间的聊天室
    public void getChatPlatformBarrageCallBack(ChatShowAllGiftBean giftMsg) {
        // Platform gifts are not filtered by room; the token check drops a repeat of the last one.
        if (giftMsg.getRandom().equals(random)) return;
        random = giftMsg.getRandom();  //过滤重复的消息
        if (allGiftBeans == null) allGiftBeans = new ArrayList<ChatShowAllGiftBean>();
        allGiftBeans.add(giftMsg);
        if (allGiftBeans.size() > 0 && !isShowAllGift) startShowAllGift(allGiftBeans.get(0));
    }

    @Override  //房间的盲盒
    public void getChatShowBlindBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        if (giftMsg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (roomBlindBoxGiftBeans == null) roomBlindBoxGiftBeans = new ArrayList<chatShowBlidBoxGiftBean>();
        roomBlindBoxGiftBeans.add(giftMsg);
        if (roomBlindBoxGiftBeans.size() > 0 && !isShowRoomBlindBoxGift)
            startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));

    }


    @Override  //全平台的超级盲盒礼物
    public void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        if (giftMsg.getRandom().equals(superBlindBoxrandom)) return;
        superBlindBoxrandom = giftMsg.getRandom();  //过滤重复的消息
        if (superBlindBoxGiftBeans == null) superBlindBoxGiftBeans = new ArrayList<chatShowBlidBoxGiftBean>();
        superBlindBoxGiftBeans.add(giftMsg);
        if (superBlindBoxGiftBeans.size() > 0 && !isShowRoomSuperBlindBoxGift)
            startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
    }


    @Override  //本房间的个人升级
    public void getLevelUpgradePromptUserCallBack(LevelUpgradePromptUserBean msg) {
        // A levelUpgradePromptUser message is shown only for the local user; other types are shown
        // for anyone in the room.
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (levelUpgradePromptUserBeans == null) levelUpgradePromptUserBeans = new ArrayList<LevelUpgradePromptUserBean>();
        if (msg.getmType() == MsgType.levelUpgradePromptUser) {
            if (msg.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(msg);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        } else {
            levelUpgradePromptUserBeans.add(msg);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
        }
    }

    @Override  //平台的等级升级
    public void getLevelUpgradePromptPlatformCallBack(LevelUpgradePromptUserBean msg) {
        // Platform upgrades follow the same rules as room ones, after the repeat check.
        if (msg.getRandom().equals(levelUpgradeRandom)) return;
        levelUpgradeRandom = msg.getRandom();
        if (levelUpgradePromptUserBeans == null) levelUpgradePromptUserBeans = new ArrayList<LevelUpgradePromptUserBean>();
        if (msg.getmType() == MsgType.levelUpgradePromptUser) {
            if (msg.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(msg);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        } else {
            levelUpgradePromptUserBeans.add(msg);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
        }
    }

    @Override
    public void getChatBlindDateStateSwitchCallBack(ChatBlindDateStateSwitch cbdss) {
        // Blind-date stage change: updates the stage, the seat models (host 0, boss 9, numbered 1
        // to size − 2) and the mic list, queues a pairing result, and redraws the boss status.
        if (cbdss.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (cbdss.getData() != null) {
            //获取房间当前环节
            chatRoomInfoData.setBlindDateType(cbdss.getData().getNewBlindDateType());
            if (cbdss.getData().getChatHosts() != null) {  //获取主持人、嘉宾、bossd的麦位信息
                mHostMic = cbdss.getData().getChatHosts().get(0);
                if (cbdss.getData().getChatHosts().size() > 9)
                    mBossMic = cbdss.getData().getChatHosts().get(9);
                mMicroInfos = cbdss.getData().getChatHosts().subList(1, cbdss.getData().getChatHosts().size() - 1);   //去除主持和BOSS
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
            }
            if (chatRoomInfoData.getChatType() == 3) {  //相亲房才用到
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(
                        mHostMic, chatRoomInfoData, cbdss.getData().getAppChatBlindDateAudienceDtoList());
            }
        }

        if (cbdss.getBlindDateChooseResult() != null) {
            appChatBlindDateChooseResultDtoList.add(cbdss.getBlindDateChooseResult());
            setShowBlindDataResult();
        }
        setVipChooseLikeDataView();
    }

    /**
     * Loader for the banners: Integer paths are drawable ids loaded with Glide, others are url
     * strings.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof Integer){
                Glide.with(context.getApplicationContext())
                        .load(Integer.parseInt(path.toString()))
                        .into(imageView);
            }else {
                PicUtils.showPic(getContext(), imageView, (String) path, 0);
            }
        }

    }

    /**
     * Boss seat status in the blind-date stages; nothing for an empty or absent boss. Stage 3: -1
     * choosing, 0 not chosen, 1 chosen. Stage 4: no result shows not chosen, a shown choice shows
     * the chosen seat (-1 audience), a hidden choice shows chosen.
     */
    private void setVipChooseLikeDataView() {

        binding.chooseStatusTv.setVisibility(View.GONE);

        if (mBossMic == null) {
            return;
        }
        if (mBossMic.getUid() == 0) {
            return;
        }

        switch (chatRoomInfoData.getBlindDateType()) {
            case 0:
            case 1:
                break;
            case 2:
                break;
            case 3:
                binding.chooseStatusTv.setVisibility(View.VISIBLE);
                switch (mBossMic.getIsChooseOther()) {
                    case -1:
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff4210));
                        binding.chooseStatusTv.setText("选择中");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.shape_white_5_radius);
                        break;
                    case 0:
                        //未选择
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        binding.chooseStatusTv.setText("未选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                        break;
                    case 1:
                        //已选择
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        binding.chooseStatusTv.setText("已选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                        break;
                }
                break;
            case 4:
                binding.chooseStatusTv.setVisibility(View.VISIBLE);
                binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                //没结果
                if (mBossMic.getRedisBlindDateChooseDto() == null) {
                    binding.chooseStatusTv.setText("未选择");
                    binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                } else if (mBossMic.getIsShowChoose() == 1) {

                    if (mBossMic.getGender() == 1) {
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_boy_choose);
                    } else {
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_girl_choose);
                    }

                    if (mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() == -1) {
                        binding.chooseStatusTv.setText("观众");
                    } else {
                        binding.chooseStatusTv.setText(mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() + "号");
                    }

                } else {
                    binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                    binding.chooseStatusTv.setText("已选择");
                    binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                }
                break;
        }
    }

    private void setShowBlindDataResult() {
        // Shows the head result when idle. An audience side (-1) goes straight to the dialog; a
        // seat above 8 includes the boss and plays the VIP animation first; others play the pair
        // animation first.
        if (appChatBlindDateChooseResultDtoList.size() > 0) {
            if (!isShowResult) {
                isShowResult = true;
                ChatBlindDateStateSwitch.BlindDateChooseResult result = appChatBlindDateChooseResultDtoList.get(0);
                if (result.getBeMicrophoneNum() == -1 || result.getMicrophoneNum() == -1) {
                    setShowBlindDataAnimationResult(result);
                } else {
                    if (result.getBeMicrophoneNum() > 8 || result.getMicrophoneNum() > 8) {
                        ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessVipViewAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), binding.bossHead, binding.layoutRoot, new BlindDateMicListFragment.endAnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                setShowBlindDataAnimationResult(result);
                            }
                        });
                        return;
                    }
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                }
            }
        }
    }

    private void setShowBlindDataAnimationResult(ChatBlindDateStateSwitch.BlindDateChooseResult result) {
        // A new full-height dialog per result; its dismiss removes it, drops the head and shows
        // the next.
        dialogBlindDateResultRoom = new DialogBlindDateResultRoom();
        dialogBlindDateResultRoom.setResultDtoList(result);
        dialogBlindDateResultRoom.setCloseTime(result.getCloseTime());
        dialogBlindDateResultRoom.setAnimationTime(result.getAnimationTime());
        dialogBlindDateResultRoom.setRoomId(chatRoomInfoData.getShowRoomId());
        dialogBlindDateResultRoom.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogBlindDateResultRoom.setOutCancel(false);
        if (!dialogBlindDateResultRoom.isAdded()) {
            dialogBlindDateResultRoom.show(getChildFragmentManager(), dialogBlindDateResultRoom.getClass().getName());
        } else {
            dialogBlindDateResultRoom.show(getChildFragmentManager(), dialogBlindDateResultRoom.getClass().getName());
        }
        dialogBlindDateResultRoom.setDismissListener(new DialogBlindDateResultRoom.DismissListener() {
            @Override
            public void onDismiss() {
                isShowResult = false;
                getChildFragmentManager().beginTransaction().remove(dialogBlindDateResultRoom).commit();
                dialogBlindDateResultRoom = null;

                if (appChatBlindDateChooseResultDtoList.size() > 0) {
                    appChatBlindDateChooseResultDtoList.remove(0);
                }
                setShowBlindDataResult();
            }
        });
    }

    @Override
    public void getSendDynamicExpressionCallBack(SendSmallEmojiBean sendSmallEmojiBean) {
        // Expressions sent in this room.
        if (sendSmallEmojiBean.getRoomId() != mRoomid) {
            return;
        }
        // 0 为主持位，9 为老板位，其余交给麦位列表
        if (sendSmallEmojiBean.getSerialNumber() == 0) {
            binding.hostSvga.setVisibility(View.INVISIBLE);
            binding.hostSvga.stopAnimation();
            binding.hostSvga.clear();
            showHostHeadSvg(sendSmallEmojiBean.getUrl());

        } else if (sendSmallEmojiBean.getSerialNumber() == 9) {
            binding.bossSvga.setVisibility(View.INVISIBLE);
            binding.bossSvga.stopAnimation();
            binding.bossSvga.clear();
            showVipHeadSvg(sendSmallEmojiBean.getUrl());
        } else {
            if (micListFragment != null) {
                micListFragment.setPositionMicroInfos(sendSmallEmojiBean);
            }
        }
    }

    @Override
    public void updateRoomInfoCallBack(UpdateRoomInfo updateRoomInfo) {
        // Live theme and background change.
        if (updateRoomInfo.getRoomId() != mRoomid) {
            return;
        }
        binding.roomName.setText(updateRoomInfo.getTheme());
        if (binding.ctCover != null) {
            PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, updateRoomInfo.getBackground());
        }
    }

    @Override
    public void getChatRoomCancelPkCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        ToastUtil.toastLongMessage("对方已经取消跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getChatRoomRejectPkCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        ToastUtil.toastLongMessage("对方已经拒绝跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    private void hiddeRoomVsRoomApplyView() {
        // Hides the request panels and stops their countdown.
        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void getStartChatRoomPkCallBack(StartRoomVsRoomPkBean startRoomVsRoomPk) {
        if (startRoomVsRoomPk.getRoomId() != mRoomid) {
            return;
        }
        // The theme is kept for the result dialog; a hidden view is reset before it shows.
        mRoomVsRoomPkTheme = startRoomVsRoomPk.getData().getTheme();
        if (binding.mRoomVSRoomFloatingView.getVisibility() == View.GONE) {
            binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
            binding.mRoomVSRoomFloatingView.resetView();
        }
        binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(startRoomVsRoomPk.getData(), mLocalUserUtils.getUid());
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getEndChatRoomPkCallBack(EndRoomVsRoomPkBean endRoomVsRoomPkBean) {
        if (endRoomVsRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
        // Shows the result with the stored theme.
        dialogRoomPKRoomResult.setDataView(endRoomVsRoomPkBean, mRoomVsRoomPkTheme);
        dialogRoomPKRoomResult.show(getChildFragmentManager());
    }

    @Override
    public void getSetRoomLockCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // Keeps the local lock flag in line with broadcasts from other admins.
        if (customMessage.getmType() == MsgType.LockRoom) {
            chatRoomInfoData.setIsEncryption(1);
        } else {
            chatRoomInfoData.setIsEncryption(0);
        }
    }

    @Override
    public void getCollectionRoomCallBack(CustomMessage customMessage) {
        // Someone collected this room: a type 9 row.
        if (customMessage.getRoomId() == mRoomid) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.getNickname());
            msgBean.setSendUid(customMessage.getUserId());
            msgBean.setMsgType(9);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void getCtOnlineListCallBack(ChatTopUserList chatTopUserList) {
        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        }

        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        }
        // At most three contributors are shown.
        if (chatTopUserList.getChatRoomContributes().size() > 3) {
            binding.thumFansV.initView(chatTopUserList.getChatRoomContributes().subList(0, 3));
        } else {
            binding.thumFansV.initView(chatTopUserList.getChatRoomContributes());
        }
    }

    @Override
    public void getCtHeatValueCallBack(ChatRoomHotValue chatRoomHot) {
        if (chatRoomHot.getRoomId() != mRoomid) {
            return;
        }
        // Room heat from the server.
        binding.tvRootInfoHotValue.setText(" 热度值：" + chatRoomHot.getHot());
    }

    @Override
    public void getApplyForMicrophoneListCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // Only seated users see the apply count badge.
        if (mySelfMicroInfo != null) {
            if (customMessage.getCount() > 0) {
                binding.vMsgNum.showTextBadge(String.valueOf(customMessage.getCount()));
            } else {
                binding.vMsgNum.hiddenBadge();
            }
        }
    }

    @Override
    public void getAdminRejectMicrophoneCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // A rejection for this user resets the apply label.
        if (customMessage.getUserId().equals(strUid)) {
            ToastUtil.toastShortMessage(customMessage.getDescription());
            isApplySeatRequest = false;
            binding.applyStatusTv.setText("申请上麦");
        }
    }

    @Override
    public void getUsedVipCardCallBack(CustomMessage customMessage) {
        // Another user's VIP card: a row and a queued animation.
        if (customMessage.getRoomId() == mRoomid) {
            MsgBean msgBean = new MsgBean();
            msgBean.setMsgType(10);
            msgBean.setSendName(customMessage.getNickname());
            msgBean.setSendUid(customMessage.getUserId());
            msgBean.setCardName(customMessage.getCardName());
            msgBean.setCardImgUrl(customMessage.getCardImgUrl());
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
            showVipCardList.add(customMessage);
            if (showVipCardList.size() > 0) {
                if (!isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        }
    }

    @Override
    public void getChatRoomRankCallBack(ChatRoomRankMsgInfo chatRoomRankMsgInfo) {
        // Live rank update.
        if (chatRoomRankMsgInfo.getRoomId() == mRoomid) {
            setRankViewData(chatRoomRankMsgInfo.getData());
        }
    }

    @Override
    public void getIsOpenChatRoomRankCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() == mRoomid) {
            // Type 0 turns the auction off and clears its info; other types turn it on.
            if (customMessage.getType() == 0) {
                chatRoomInfoData.setAuction(0);
                chatRoomInfoData.setAuctionInfo(null);
                setShowRankView(View.GONE);
            } else {
                chatRoomInfoData.setAuction(1);
                setShowRankView(View.VISIBLE);
            }
        }
    }

    private void joinSeat() {
        // Takes the seat in TRTC: anchor role, local audio at quality 3, seat controls shown,
        // admin and PK controls by role, and the room pager locked so the user cannot swipe away
        // while seated.
        stopCDNPlay();
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.startLocalAudio(3);
        isOpenMic = true;
        binding.closeMic.setVisibility(View.VISIBLE);
        binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(true);
        } else {
            binding.playMusicLl.setVisibility(View.GONE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(false);
        }
        if (isOpenMic) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
        }
        if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
        ((NewChatRoomGalleryActivity) getActivity()).setViewPagerScrollable(false);
        mChatroomMsgTypeAdapter.setUpMicPlaying(true);
    }

    private void joinTalk() {
        // Enters TRTC as audience with the voice chat room scene. The business info asks for pure
        // audio push. High quality uses 48 kHz, otherwise 16 kHz.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.userSig = mVoiceRoomConfig.userSig;
        trtcParams.roomId = mVoiceRoomConfig.roomId;
        trtcParams.sdkAppId = mVoiceRoomConfig.sdkAppId;
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        trtcParams.userId = mVoiceRoomConfig.userId;
        trtcParams.streamId = chatRoomInfoData.getStreamId();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectChild = new JSONObject();
        try {
            jsonObjectChild.put("pure_audio_push_mod", 1);
            jsonObject.put("Str_uc_params", jsonObjectChild);
        } catch (Exception e) {
        }
        trtcParams.businessInfo = jsonObject.toString();
        if (mVoiceRoomConfig.isHighQuality) {
            enable16KSampleRate(false);
        } else {
            enable16KSampleRate(true);
        }
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        isInRoom = true;
    }

    private void leaveSeat() {
        // Back to audience: local audio stopped, music stopped, controls hidden and the room pager
        // unlocked.
        mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        mTRTCCloud.stopLocalAudio();
        isOpenMic = false;
        BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        binding.closeMic.setVisibility(View.GONE);
        binding.ivSmallEmoji.setVisibility(View.GONE);
        if (((NewChatRoomGalleryActivity) getActivity()) != null) {
            ((NewChatRoomGalleryActivity) getActivity()).setViewPagerScrollable(true);
        }
        mChatroomMsgTypeAdapter.setUpMicPlaying(false);
    }

    public void enable16KSampleRate(boolean enable) {
        // Sets the TRTC capture rate through the experimental API. Example: true sends api
        // setAudioSampleRate with sampleRate 16000; false sends 48000.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setAudioSampleRate");
            JSONObject jsonObjectParam = new JSONObject();
            jsonObjectParam.put("sampleRate", enable ? 16000 : 48000);
            jsonObject.put("params", jsonObjectParam);
            mTRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initBannerView() {
        // Banner of activity covers, rebuilt on each activity-list response; a click maps its
        // position into dataList.
        binding.mBanner.setBannerStyle(5);
        binding.mBanner.setImageLoader(new MyLoader());
        binding.mBanner.setImages(list_path);
        binding.mBanner.setBannerTitles(list_path);
        binding.mBanner.setBannerAnimation(Transformer.Default);
        binding.mBanner.setDelayTime(3000);
        binding.mBanner.isAutoPlay(true);
        binding.mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes dataList, so dataList must line up with list_path. Example: url
                // "…/a" and uid 123 give "…/a?userId=123", and "…/a?b=1" gives "…/a?b=1&userId=123".
                if (dataList.size() > 0) {
                    String url = dataList.get(position).getUrl();
                    showChatRoomBannerDetail.setUrl(url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid());
                    showChatRoomBannerDetail.show(getActivity().getWindow().getDecorView());
                }
            }
        }).start();
    }

    /**
     * 初始化布局
     */
    private void initBannerGameView() {
        // Game banner with two fixed images: position 0 opens the explorer dialog for this room,
        // any other position the wish page.
        binding.mBannerGame.setBannerStyle(5);
        //设置图片加载器
        binding.mBannerGame.setImageLoader(new MyLoader());
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.explore_enter);
        images.add(R.drawable.ic_wish_enter);
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        binding.mBannerGame.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        binding.mBannerGame.setBannerTitles(titles);
        //设置轮播动画效果
        binding.mBannerGame.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        binding.mBannerGame.setDelayTime(6000);
        //设置是否循环播放
        binding.mBannerGame.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.mBannerGame.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position == 0){
                            if (mDialogMainInterstellar == null){
                                mDialogMainInterstellar = new DialogMainInterstellar(mRoomid);
                            }else {
                                mDialogMainInterstellar.setmRoomid(mRoomid);
                            }
                            mDialogMainInterstellar.show(getChildFragmentManager());
                        }else {
                            startActivity(new Intent(getActivity(), FontanaDiTreviActivity.class));
                        }
                    }
                }).start();
    }

    /**
     * 初始化布局
     */
    private void initBannerActivity() {
        // Activity banner; a click shows the full image of that activity.
        binding.bnActivity.setBannerStyle(5);
        //设置图片加载器
        binding.bnActivity.setImageLoader(new MyLoader());
        binding.bnActivity.setImages(mActivityList);
        //设置标题集合（当banner样式有显示title时）
        binding.bnActivity.setBannerTitles(mActivityList);
        //设置轮播动画效果
        binding.bnActivity.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        binding.bnActivity.setDelayTime(3000);
        //设置是否循环播放
        binding.bnActivity.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        binding.bnActivity.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (activityDataList.size() > 0){
                            ShowActivityImageActivity showActivityImageActivity = new ShowActivityImageActivity(getContext());
                            showActivityImageActivity.setUrl(activityDataList.get(position).getImage());
                            showActivityImageActivity.show();
                        }
                    }
                }).start();
    }

    /**
     * 显示访客标签
     *
     * @param showVisitorEvent
     */
    @Subscribe
    public void showVisitorEvent(ShowVisitorEvent showVisitorEvent) {

        // Closes the rank popup, then opens the user's card when the uid is non-zero.
        if (popRank != null && popRank.isShowing()) popRank.dismiss();

        if (showVisitorEvent.uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", showVisitorEvent.uid);
            http(261, map);
        }
    }

    /**
     * 创建一个动画，实现View的平移、缩放
     */
    private void setAnimation(float fromX, float toX, float fromY, float toY, long time, final View view) {
        //创建一个动画AnimationSet对象
        //平移动画，该动画实现了平移效果
        Animation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        // Flies the card while shrinking it to nothing over the given time; at the end it hides
        // and the card queue moves on.
        translateAnimation.setDuration(time);
        //逐渐变小，由大变为没有，就不动了
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0, -1, 0.5f, -1, 0.5f);
        scaleAnimation.setDuration(time);
//从代表该对象，AnimationSet把包含的多个Animation转变为一个组合动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);//添加缩放动画
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);//添加提前做的平移动画
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Card done: head removed; the next card plays, or the busy flag clears when the
                // queue is empty.
                view.setVisibility(View.GONE);
                if (showVipCardList.size() > 0){
                    showVipCardList.remove(0);
                    if (showVipCardList.size() > 0){
                        loadAnimation(showVipCardList.get(0));
                    }else {
                        isShowVipCard = false;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    public void showLast() {
        // Placeholders while paging between rooms: showLast and showNext hide the room content and
        // show a neutral cover, and showHide puts back the room background placeholder.
        if (binding.contentRl != null) {
            binding.contentRl.setVisibility(View.GONE);
        }

        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_last_room);
        }
    }

    public void showNext() {
        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_next_room);
        }
        if (binding.contentRl != null) {
            binding.contentRl.setVisibility(View.GONE);
        }
    }

    public void showHide() {
        Log.e("setRoomInfo", "showHide");
        if (binding.ctCover != null) {
            binding.ctCover.setImageResource(R.drawable.icon_roombg);
        }
    }

    public void showRedBag(){
        // Reopens the head envelope when a dialog was shown and has not answered yet, for example
        // after returning to the page.
        if (isShowRedBag && !isShowRedBagSuccess && receiveRedBags.size() > 0){
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The barrage view pauses and resumes with the fragment.
        binding.barrageview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.barrageview.onPause();
    }

    /**
     * 清空页面所有控件
     */
    public void cleanViewAndExitChatRoom() {
        // Full cleanup before leaving: exits the room, removes the mic list fragment, clears the
        // PK views, IM listeners, chat rows, TRTC, dialogs, timers, banners and the gift effect,
        // and empties each floating queue with its busy flag. After this a room shows again only
        // through a new room load.
        stopCDNPlay();
        exitChatRoom();
        sourceUserId = 0;
        if (((NewChatRoomGalleryActivity)getActivity())  != null){
            ((NewChatRoomGalleryActivity)getActivity()).isUpMicPlaying = false;
        }

        if (barrageViews != null) {
            barrageViews.clear();
            barrageViews = null;
        }
        binding.barrageview.onDestroy();

        if (micListFragment != null) {
            // commitAllowingStateLoss lets this run even after the fragment state has been saved.
            getChildFragmentManager().beginTransaction().remove(micListFragment).commitAllowingStateLoss();
            micListFragment = null;
        }
        binding.mFloatingMagnetView.cleanView();
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        binding.mRoomVSRoomFloatingView.cleanView();
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);

        NewChatRoomGalleryActivity.isStart = false;
        // 移除消息通道
        TIMManager.getInstance().removeMessageListener(mMsgController);
        mChatroomMsgTypeAdapter.setNewData(new ArrayList<>());
        binding.chatRvView.removeAllViews();


        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        if (mDialogMainInterstellar != null) {
            mDialogMainInterstellar.dismiss();
            mDialogMainInterstellar = null;
        }

        if (dialogRoomPKRoomResult != null){
            dialogRoomPKRoomResult.setDialogDismiss();
        }

        TUIKit.removeIMEventListener(imEventListener);

        if (timer != null){
            timer.cancel();
            timer = null;
        }

        if (collectionTimer != null){
            collectionTimer.cancel();
            collectionTimer = null;
        }

        if (showCollectionTimer != null){
            showCollectionTimer.cancel();
            showCollectionTimer = null;
        }

        mSvgaParser = null;
        binding.mBanner.stopAutoPlay();
        binding.bnActivity.stopAutoPlay();
        binding.giftAnim1.stopAnimation();
        binding.giftAnim1.clear();

        if (mShowAllGiftAnim!=null){
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
            isShowAllGift = false;
            // The queue is cleared with its flag, so a later message starts a fresh float.
            allGiftBeans.clear();
        }

        if (mShowRoomGiftAnim!=null){
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
            isShowRoomGift = false;
            roomGiftBeans.clear();
        }

        if (mShowJoinRoomAnim!=null){
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
            isShowJoinRoom = false;
            joinRoomBeans.clear();
        }

        if (mShowAllBlindBoxGiftAnim!=null){
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
            isShowRoomSuperBlindBoxGift = false;
            superBlindBoxGiftBeans.clear();
        }

        if (mShowRoomBlindBoxGiftAnim!=null){
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
            isShowRoomBlindBoxGift = false;
            roomBlindBoxGiftBeans.clear();
        }
        micListFragment = null;
    }


    private void selectMic() {
    }


    @Override
    public void joinMsg(CustomMessage message) {

    }

    @Override
    public void changeMicro(ArrayList<MicroInfo> list) {
    }

    @Override
    public void ocMic(CustomMessage message) {


    }


    @Override
    public void onDebugLog(String s) {

    }


    @Override
    public void updateMembers(JSONObject object) throws JSONException {

    }

    /**
     * Layout the base class inflates into dataBinding.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setLister() {

    }




    public void startCDNPlay() {

    }

    public void stopCDNPlay() {

    }

    // 当出现异常回调时，会执行该函数
    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    // 如果有警告回调，会执行这个函数
    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }


    @Override
    public void onInvitationCancelled(String inviteID, String invitee) {
    }

    @Override
    public void onSeatMute(int index, boolean mute) {

    }


    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onSeatClose(int index, boolean isClose) {

    }

    // 收到邀请的回调
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

    }

    // 邀请被接受的回调
    @Override
    public void onInviteeAccepted(String id, String invitee) {

    }

    // 邀请被拒绝的回调
    @Override
    public void onInviteeRejected(String id, String invitee) {

    }

    // 音量回调的回调，其中有一路是您自己的音量（对应 userId 是 ""）
    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {

    }

}
