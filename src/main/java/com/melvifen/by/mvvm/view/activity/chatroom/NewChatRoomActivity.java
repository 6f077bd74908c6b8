/*
 * Runs a voice chat room screen. A room info response fixes the seat layout: host at index 0, a
 * boss seat at index 9 in chat type 3, and regular seats in between. It then enters a TRTC room as
 * audience, and later seat updates switch the local user between hearing the CDN stream through
 * TXLivePlayer and speaking as a TRTC anchor. Requests go through the view models, and their
 * answers come back as LiveData observed in initViews; room events come back from the IM message
 * controller. Gifts, join banners, VIP cards, red envelopes, level upgrades and blind-date results
 * each use a list as a queue plus a "showing" flag: the head plays, and its end callback removes
 * it and starts the next. The static isCreate and isStart flags, BanyouApplication.roomId and
 * INTENT_EXTRA_TASK_ID carry state across instances and into floating-window mode, where the back
 * key and close button send the task back instead of finishing.
 */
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
import com.tencent.rtmp.TXLiveConstants;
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
import android.Manifest;
import android.app.ActivityManager;
import android.text.TextUtils;
import android.view.WindowManager;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExploreRequestFinshEvent;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import com.opensource.svgaplayer.SVGACallback;
import com.tencent.rtmp.TXLivePlayConfig;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.ChatUserNewDialog;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import androidx.core.content.ContextCompat;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.DefaultMicListFragment;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.SPUserUtils;
import com.melvifen.by.mvp.listener.CtClickUserListener;
import com.melvifen.by.mvp.view.activity.ChatFriendActivity;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MyMusicListActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.NoticeDialog;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.ShareUtil;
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
import com.p.component_base.utils.DisplayUtil;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.event.PayEvent;
import com.tencent.imsdk.TIMValueCallBack;
import java.util.Objects;
import java.util.regex.Pattern;
import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_data.bean.CustomGiftMsg;
import com.p.component_data.bean.SmallEmojiBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import java.net.URL;
import org.jetbrains.annotations.NotNull;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Environment;
import android.widget.FrameLayout;
import java.net.MalformedURLException;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import androidx.core.app.ActivityCompat;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import org.json.JSONObject;
import com.p.component_data.bean.ApplyRoomVSRoomBean;
import com.p.component_data.bean.StartRoomPkBean;
import com.melvifen.by.mvp.view.fragment.chatroom.Dia_DisposInvite;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_data.bean.ChatRoomHotValue;
import com.p.component_data.bean.ChatRoomRankMsgInfo;
import com.p.component_data.bean.ChatTopUserList;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.p.component_data.bean.UpdateRoomInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.mvp.event.ShowVisitorEvent;
import org.json.JSONException;

/**
 * 新版聊天室
 *
 * Chat room screen that reacts to voice room delegate and custom message callbacks. Nearly every
 * handler first drops messages for another room id.
 */
public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    //chat room model view 聊天室相关请求逻辑
    ChatRoomModelView chatRoomModelView;
    //相亲房数据处理
    private BlindDateChatRoomModelView blindDateChatRoomModelView;
    /**
     * Its explore result is reposted as an ExploreRequestFinshEvent by the observer registered in
     * initData. expore() is the only sender in this class, and only the auto-explore timer calls
     * it.
     */
    private ExploreModelView mExploreModelView;
    /**
     * Sends agreeChooseMicrophone when an admin picks a user in the apply-list dialog. Its answer
     * either closes that dialog or, in chat type 3 rooms, makes it reload its list.
     */
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;

    /**
     * Request codes that http() dispatches on. Call sites pass the literal numbers (for example
     * 256 or 266) rather than these names, so a code has to match both the literal at the call
     * site and the case label in http().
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
    /**
     * 礼物列表
     */
    private List<GiftListInfo.DataBean> mGifts = null; // 礼物列表数据
    /**
     * Filled from the getVipCardList answer just before showGiftDialog runs, and handed to the
     * gift dialog through setPrivilege. It stays null until the first wallet round trip has
     * finished.
     */
    private List<ChatRoomVipCardList.DataBean> vipCardList = null; // vip卡片列表

    // 房间详情的实体类
    /**
     * 聊天室基础信息
     */
    //房间数据
    ChatRoomInfo.DataBean chatRoomInfoData;

    /**
     * Built in setSeatStatus with the full seat list, host first, and kept current by setMicData
     * calls in setChangeMicListData. The older more popup opens it through roomPK().
     */
    DialogPkRoom mDialogPkRoom;
    /**
     * Built in setSeatStatus next to mDialogPkRoom and opened by roomVSRoomPK() from the older
     * more popup.
     */
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    /**
     * Created on the first tap of ivInterstellar and reused afterwards, so whatever state the
     * dialog keeps survives between openings.
     */
    private DialogMainInterstellar mDialogMainInterstellar;// 星空弹窗
    //用户上次发送消息的时间
    private long lastSendMsg = 0;
    /**
     * Seat positions: the host is 0 and the boss seat is 9.
     */
    //点击麦序 其中主持人为0
    private int clickMicPos = 0;
    /**
     * Static, so these flags are shared by every instance. isStart is cleared when the room is sent
     * to the background through the close button, when the user leaves through back or switches
     * rooms, before finishing when jumping to another room, and on a full destroy, which isCreate
     * gates.
     */
    //判断聊天室是否开启
    public static boolean isStart;
    /**
     * Both newStart overloads set this to true before starting the screen, and nothing in this
     * class sets it back. When it is false, onCreate redirects to the app's launch intent and
     * finishes, getContentView returns 0, and onDestroy returns straight after super.onDestroy
     * without any cleanup.
     */
    public static boolean isCreate;

    // app当前身份角色
    //当前角色
    private int mCurrentRole = 21;
    /**
     * Receiver preselected when the gift dialog opens, passed to DialogCtGift.showGift. The user
     * dialog's sendGift sets it to the tapped user. The bottom-bar gift button clears it, so that
     * path opens with no preset receiver.
     */
    private ChatUserInfo mChatUserInfo;
    /**
     * Alpha for an empty host avatar. noAlpha, full opacity, is used once someone sits there, or
     * when the empty seat is styled as a boss-location or locked seat.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1f;
    /**
     * Small-emoji picker. The smallEmoji EventBus handler dismisses it and sends the chosen emoji
     * id to the server.
     */
    private PopSmallEmoji popSmallEmoji;
    /**
     * Older more popup whose OptInterface is wired in setListener. The ivPopMore button opens
     * DialogChatRoomMore instead.
     */
    private PopChatRoomMore popChatRoomMore;
    /**
     * Contribution rank popup opened from ivPopRank. showVisitorEvent closes it before loading a
     * user's card.
     */
    private PopRank popRank;
    //boss麦位
    //房主抢麦按钮
    //老板麦位
    private MicroInfo mBossMic;
    //主持麦位
    /**
     * These must be non-null before setHostEmpty or setBossEmpty runs, because both write into
     * them without a check.
     */
    //上下坐按钮
    private MicroInfo mHostMic;
    private final int hostSeatIndex = 0;//主持的麦位索引
    //公告
    private String mNoticeMsg;
    /**
     * Order-dispatch dialog created once in initViews. The text entered is sent with sendOrders,
     * and a success answer shows a toast.
     */
    DialogCreateChatOrder dialogCreateChatOrder;
    /**
     * Exit choice popup. Its status LiveData is observed in initViews: 0 leaves the room for good,
     * and any other value keeps the room alive as a floating window.
     */
    private PopExitChatroom popExitChatroom;

    //当前是否进入房间
    private boolean isInRoom = false;
    //TRTC 实时音频
    private TRTCCloud mTRTCCloud;
    //开麦闭麦
    private boolean isOpenMic;
    //是否闭麦
    private boolean isCloseMic;
    //语音房配置
    //房间配置 权限 状态
    VoiceRoomConfig mVoiceRoomConfig;
    //房间id
    //直播间id
    int mRoomid;


    /**
     * Decimal text of the local uid, cached in initViews. TRTC callbacks and IM messages carry
     * user ids as Strings, and they are compared against this value.
     */
    private String strUid;
    /**
     * Nickname captured when the user dialog's setAdmin action is chosen. The setAdmin answer
     * carries only adminId and onOff, so its observer passes this saved value as the third
     * argument of setAdmin.
     */
    private String setAdminNickName;
    /**
     * Plays the room's FLV stream while the local user is only listening. Created in initTRTC, and
     * started or stopped by startCDNPlay and stopCDNPlay.
     */
    private TXLivePlayer mTXLivePlayer;
    /**
     * Cover URLs of the top banner, used both as its images and as its titles. dataList holds the
     * matching entries, so a click index maps back to a target URL.
     */
    private List<String> list_path = null;
    /**
     * Icon URLs of the activity banner, rebuilt from each activity answer. activityDataList holds
     * the matching entries for click handling.
     */
    private List<String> mActivityList = null;
    /**
     * Banner entries, index for index with list_path; the banner click reads the URL at the
     * clicked position.
     */
    private List<ChatBannerBean.DataBean.DataListBean> dataList = null;

    // 活动弹出框
    //活动
    private List<RoomActivityBean.DataBean.ListBean> activityDataList = null;
    /**
     * Layout binding, cast in initViews from the base class's dataBinding. Almost every method
     * reads views through it, so none of them may run before initViews.
     */
    private ActivityNewChatRoomBinding binding;
    /**
     * 跨房Pk
     */
    private String mRoomVsRoomPkTheme;

    //用户的魅力值和等级
    private int charmLevel;
    /**
     * Views inside the join-room banner on screen. showJoinRoom rebinds them for each banner, and
     * its end listener sets most of them back to null once that banner is gone.
     */
    private TextView contentTv;
    private RelativeLayout contentView;
    private TextView descriptionTv;
    /**
     * 相亲功能
     */
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    //申请上麦列表 1是申请上麦，2分享列表
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;
    /**
     * Rebuilt by each showGiftDialog call. Send-gift answers, the error callback, bag-gift answers
     * and balance refreshes all talk to whichever instance was built last.
     */
    private DialogCtGift dialogCtGift;
    /**
     * Both PK result dialogs are made non-cancelable by outside touches in initViews, so a result
     * stays until its own controls close it.
     */
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    DialogSetLockRoom dialogSetLockRoom;
    private DialogShowBigPrivilege dialogShowBigPrivilege;
    /**
     * Rebuilt each time showFastRechargeDialog runs. The package the user picks is paid through
     * payRecharge.
     */
    private DialogFastRecharge fastRechargeDialog;
    /**
     * FIFO of gift messages that carry an effect URL. The head is the effect in progress; it is
     * removed when giftAnim1 finishes or when playNextGiftAnim skips it after a download, decode
     * or storage failure.
     */
    private List<LiveGiftMsg> giftEffects;
    private ImageView glamourLevelIv;
    /**
     * Set whenever a chat message is added. While the list is not at its last item, this keeps the
     * "view new messages" label visible; scrolling to the last item clears it and hides the label.
     */
    private boolean haveNewMsg;
    //是否已经申请过
    private boolean isApplySeatRequest;
    /**
     * True while a recharge or blind box balance refresh is pending. It changes what the wallet
     * callback does.
     */
    //是否是充值弹窗充值
    private boolean isFastRecharge;
    /**
     * Listen-toggle state. setChangeMicListData reads it after every seat update, so a seat
     * refresh does not unmute someone who turned listening off.
     */
    private boolean isMuteAll;
    /**
     * Each of these flags is true while its banner or animation is on screen. New items of that
     * kind start at once only when the flag is false; otherwise they wait in their queue until the
     * end listener picks them up.
     */
    private boolean isShowAllGift;
    private boolean isShowGiftAnim;
    private boolean isShowJoinAnim;
    private boolean isShowJoinRoom;
    private boolean isShowLevelUpgrade;
    /**
     * Each banner kind has its own flag, queue and animator. The flag is set when a banner starts
     * and cleared in its end listener.
     */
    //房间内超级盲盒
    private boolean isShowRoomBlindBoxGift;
    private boolean isShowRoomGift;
    //房间外超级盲盒
    private boolean isShowRoomSuperBlindBoxGift;
    /**
     * Lazily created parsers for the left and right effects of the join-room banner. The right one
     * is built with the activity and the left one with mContext.
     */
    private SVGAParser leftSVGAParser;
    private SVGAImageView leftSva;
    /**
     * Lock type of the pending setRoomLock request. The response handler reads it again.
     */
    //加锁功能，单独写
    int lockType;
    /**
     * Bag item chosen in the gift dialog. Its id and type go into useBackpackGoods along with the
     * chosen count and receivers.
     */
    private BagListInfo.DataBean mBagInfoBean;
    /**
     * 文字消息列表Adapter
     */
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    /**
     * Uids this user has muted from the user dialog. It is created lazily and toggled by
     * controllerMic. onRemoteUserLeaveRoom prunes users who left, and updateMemberInfo uses it to
     * mark a looked-up user as muted on the mic.
     */
    private List<String> mCloseMics;
    /**
     * Gift message whose effect is being prepared. The decode callback in showGiftAnimation reads
     * it to choose between the plain effect and the blind-box reveal, and showBlindBoxResult reads
     * its box effect, image, name and price.
     */
    private LiveGiftMsg mCurrentLiveGiftMsg;
    /**
     * Rebuilt on each roomInfo() action with the current role. Its super-admin and cancel-admin
     * callbacks broadcast the change through chatRoomModelView.
     */
    DialogRoomInfo mDialogRoomInfo;
    /**
     * Receiver id text from the gift dialog, sent unchanged as "receiveIds" by sendGiftRequest.
     */
    private String mReceiveds;
    /**
     * Gift chosen in the gift dialog. sendGiftRequest sends its id and stored count, and the price
     * check multiplies its price.
     */
    private GiftListInfo.DataBean mSelectGift;
    /**
     * Floating-screen animators for the four gift banner kinds. Each is created on first use and
     * bound to this activity, and onDestroy unbinds and drops it. The two blind-box animators are
     * also dropped at the end of every banner they play.
     */
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    /**
     * Parser for gift effects, host and boss emoji effects, and downloaded blind-box effects. It
     * decodes at 60 by 60 frames when BanyouApplication.isCompressionSvga is set. onDestroy clears
     * it, and the gift methods recreate it when they find it null.
     */
    private SVGAParser mSvgaParser;
    /**
     * Seat grid fragment picked in setRoomInfo: BlindDateMicListFragment for chat type 3,
     * DefaultMicListFragment otherwise. The methods that cast it to BlindDateMicListFragment do so
     * only after checking for chat type 3.
     */
    private BaseChatMicListFragment micListFragment;
    /**
     * 0 means the last microphone request was to join a seat; any other value means leaving.
     *
     * Sent as the "type" field by changeMicro. Callers must set it before calling changeMicro, as
     * takeSeat does.
     */
    //麦位申请状态
    //麦位状态
    private int micStatus;
    private TextView nameTv;
    /**
     * Admin seat-actions popup shown by adminApplySeat. Each call replaces its MicOptInterface
     * with callbacks bound to the seat that was tapped.
     */
    private PopAdminApplyMic popHostApplyMic;
    private SVGAParser rightSVGAParser;
    private SVGAImageView rightSva;
    /**
     * History of received gifts. receivedGiftMsg stamps every gift in this room with a local
     * receive time and passes it here, and a tap on allSendGiftMsgLl opens the dialog.
     */
    private DialogRoomAllGiftList roomAllGiftListDialog;
    /**
     * Position and timing for join-room banners. It is created together with mShowJoinRoomAnim,
     * using half the screen height, and reused with a 3000 ms stop time for every banner.
     */
    private FloatScreenBean screenBean;
    /**
     * Web popup opened by top-banner clicks; it does not close on an outside touch.
     */
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private TextView tvGlamourLevel;
    private TextView tvWealthLevel;
    private ImageView urlIv;
    private View joinRoomView;
    /**
     * Shown at 314 by 210 when a changeMicro request fails.
     */
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;
    private ImageView wealthLevelIv;

    /**
     * Starts the screen for roomId from any Context. isCreate is set first so the new instance
     * accepts the launch, and the id goes both into BanyouApplication.roomId and into the "roomid"
     * extra.
     */
    public static void newStart(Context mContext, int roomId) {
        isCreate = true;
        Intent intent = new Intent(mContext, NewChatRoomActivity.class);
        intent.putExtra("roomid", roomId);
        BanyouApplication.roomId = roomId;
        mContext.startActivity(intent);
    }

    /**
     * Restarts the auto-explore timer when the event arrives. Any running timer is cancelled
     * first; type 1 then starts a new one that calls expore every 1300 ms, and any other type
     * leaves exploring stopped. synchronized keeps two overlapping events from both creating
     * timers.
     */
    @Subscribe
    public synchronized void startExploreCountTime(ExploreAutoOptEvent event) {
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        if (event.type == 1) {
            // 6,000,000,000 ms is about 69 days, so in practice the timer runs until it is
            // cancelled by the next event, by a failed explore answer in initData, or by
            // onDestroy. onFinish has no work to do.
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

    /**
     * Sends one explore request of type "1". The answer comes back through the LiveData observer
     * registered in initData, which reposts it as an event.
     */
    private void expore() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        mExploreModelView.explore(map);
    }

    /**
     * Auto-explore timer currently running; startExploreCountTime replaces it.
     */
    private CountDownTimer mExploreCountTime;

    //设置禁言
    private ChatUserInfo mVisitorInfo; // 游客信息

    /**
     * Looks up group member info for a tapped user in the room's stream group. The answer arrives
     * in updateMemberInfo, which opens the user dialog.
     */
    private GroupController mGroupController;

    //用户sp工具类
    private LocalUserUtils mLocalUserUtils;

    // 房间麦位
    private List<MicroInfo> allMicroList;

    // 麦位
    private List<MicroInfo> mMicroInfos;

    /**
     * Last successful wallet answer, handed to the fast recharge dialog with the balance.
     */
    private MyWalletInfo mWalletInfo;
    //当前房间唯一的的自己的麦位
    MicroInfo mySelfMicroInfo = null;

    /**
     * Per-kind banner queues, each created lazily by its callback. The head item is the one on
     * screen; the banner's end listener removes it and starts the next if any remain.
     */
    private List<ChatShowRoomGiftBean> roomGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans = null;
    private List<ChatShowAllGiftBean> allGiftBeans = null;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans = null;
    private List<JoinRoomBean> joinRoomBeans = null;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans = null;

    /**
     * FIFO of VIP card uses still to animate. loadAnimation plays the head, and the end listener
     * in setAnimation removes it and starts the next.
     */
    private List<CustomMessage> showVipCardList = new ArrayList<>();

    /**
     * Animator for join-room banners, created on first use together with screenBean.
     */
    private FloatingScreenAnim mShowJoinRoomAnim;
    /**
     * Lucky-star balance from the last successful wallet answer, handed to the gift dialog.
     */
    private double luckyStar;
    /**
     * First-charge state. It is -1 until the first-charge answer arrives and 0 when the user has
     * not charged yet, which shows the banner and makes sendGift offer the popup. reEvent sets it
     * to 1 after a successful payment.
     */
    private int isFirstCharge = -1;
    /**
     * Diamond balance from the latest wallet or send-gift answer. Gift and lucky-star actions
     * compare prices against it before sending anything.
     */
    private double mWallet;
    /**
     * Own wealth level, updated from the user's own join message or own gift. Together with
     * charmLevel it goes with outgoing text messages and into the input dialog.
     */
    private int level;

    /**
     * Data behind the two rank lists. setRankViewData replaces their contents, and setShowRankView
     * rebinds the adapters.
     */
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList = new ArrayList<>();
    private ChatRoomRankListAdapter hostRankAdapter = new ChatRoomRankListAdapter(this);
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList = new ArrayList<>();
    private ChatRoomBossRankListAdapter bossRankAdapter = new ChatRoomBossRankListAdapter(this);
    //收到的红包
    private List<RedEnvelope> receiveRedBags = new ArrayList<>();
    //是否显示着红包弹窗
    private boolean isShowRedBag = false;

    private final int AGREE_APPLY = 0;
    private final int DISAGREE_APPLY = 1;
    /**
     * Starts at -1 before any seat value is stored.
     */
    //申请麦序
    // 点击的麦位
    //申请麦位
    private int mApplySeat = -1;

    /**
     * Countdown of a pending cross-room PK request. showTime replaces it, and
     * hiddeRoomVsRoomApplyView cancels it.
     */
    CountDownTimer timer = null;
    /**
     * Five-minute wait before the collect hint slides in. setRoomInfo() starts it only when the
     * room is not collected yet.
     */
    CountDownTimer collectionTimer = null;
    /**
     * Five-second display time of the collect hint. startShowCollection creates it, and the end of
     * the slide-in starts it.
     */
    CountDownTimer showCollectionTimer = null;
    /**
     * FIFO of blind-date choice results. setShowBlindDataResult shows the head one at a time, and
     * the result dialog's dismiss removes it.
     */
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList = new ArrayList<>();

    /**
     * Random ids of the last platform-wide gift banner and super blind box banner. A message whose
     * id equals the previous one is ignored, so a repeated delivery is not queued twice.
     */
    private String random, superBlindBoxrandom;

    //是否在聊天消息的最后面
    private boolean isAtEndChatMsg;
    /**
     * True while a blind-date result animation or its result dialog is in progress; further
     * results wait in the list.
     */
    private boolean isShowResult;

    /**
     * Created lazily by the join banner and by the level upgrade animation, which both use it to
     * pick badge images and colors.
     */
    private RankUtils mRankUtils;
    //是否显示领取成功动画
    private boolean isShowRedBagSuccess;

    public static long lastStartClickChatRoom = 0;
    /**
     * Id of the task brought to the front when the room is left as a floating window. Static, so
     * the value is shared by every instance of this screen and outlives any one of them. It stays
     * 0 until something assigns it.
     */
    //后台ID
    public static int INTENT_EXTRA_TASK_ID;

    /**
     * Same as the Context overload, but it also records the caller's task id in a static field.
     * Only launches made from an Activity other than this screen update INTENT_EXTRA_TASK_ID; the
     * Context overload leaves the previous value in place.
     */
    public static void newStart(Activity mContext, int roomId) {
        isCreate = true;
        Intent intent = new Intent(mContext, NewChatRoomActivity.class);
        intent.putExtra("roomid", roomId);
        BanyouApplication.roomId = roomId;
        if (!(mContext instanceof NewChatRoomActivity)) {
            INTENT_EXTRA_TASK_ID = mContext.getTaskId();
        }
        mContext.startActivity(intent);
    }

    /**
     * Shared voice room object from BanyouApplication. initViews makes this activity its delegate
     * and logs in with the local uid and user sig; setRoomInfo enters the room.
     */
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    /**
     * Guards against launches that did not come through newStart. super.onCreate still runs after
     * the redirect, and getContentView returns 0 for such an instance.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!isCreate) {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage("com.melvifen.by");
            startActivity(intent);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Marks the room as active again and repeats the IM auto-login, which also re-adds the message
     * listener. It also dismisses a gift dialog that exists but is not showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Only logs IM connection changes. It is registered with TUIKit in initViews and removed in
     * onDestroy.
     */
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

    /**
     * Logs in to the IM SDK with the local uid and ignores the outcome, then registers
     * mMsgController for incoming messages. It runs from onResume, and again when a text send
     * fails with any code other than 10017.
     */
    private void autoLogin() {
        TIMManager.getInstance().autoLogin(String.valueOf(mLocalUserUtils.getUid()), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMManager.getInstance().addMessageListener(mMsgController);
    }

    //消息发送
    private MsgSendController mMsgSendController;

    /**
     * Receives IM messages. It is constructed with this activity, which implements CtMsgCallback,
     * and onDestroy removes it from TIMManager.
     */
    private MsgReceivedController mMsgController;

    //是否正在显示VipCard
    private boolean isShowVipCard;

    /**
     * Parser built on the application context, used for the animated seat frames of the host and
     * boss seats.
     */
    private SVGAParser svgaParser;

    // 礼物动画文件下载完成后播放动画
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        // task.getPath() is the cache path chosen in downGift. A later gift with the same file
        // name is found by fileIsExists and played without downloading again.
        @Override
        protected void completed(BaseDownloadTask task) {
            Log.e("BaseDownloadTask", "completed");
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
            // download logs and moves on to the next queued effect.
            Log.e("hello", String.valueOf(e.getMessage()));
            playNextGiftAnim();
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

        // Clearing isInRoom lets startCDNPlay play the stream again. Removing the listener stops
        // further TRTC callbacks into this activity after the exit.
        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            isInRoom = false;
            mTRTCCloud.setListener(null);
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtils.e(TAG, "\u6211joinTalk\u4e86");
        }

        // Maps the local quality grade to one of three icons. 1 gives signal_1; 0, 2 and 3 give
        // signal_2, because the second test is only "at most 3"; 4 and above give signal_3.
        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            super.onNetworkQuality(localQuality, remoteQuality);
            if (localQuality != null) {
                if (localQuality.quality == 1) {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_1);
                } else if (localQuality.quality <= 3) {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_2);
                } else {
                    binding.ivNetworkStatus.setImageResource(com.melvifen.by.R.drawable.signal_3);
                }
            }
        }

        // Keeps mCloseMics from holding users who have left, so a later lookup of the same user
        // does not show them as muted on the mic.
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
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

        // The volume list goes to the seat grid first. Then the host and boss avatars get a ripple
        // for each entry whose user id equals their seat uid as text, unless that seat's
        // closeMicrophone is 1. The boss check sits inside the host loop, so it runs only while
        // mHostMic is set. The empty-id rewrite reads mVoiceRoomConfig, which setRoomInfo creates
        // before it attaches this listener.
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // TRTC reports the user's own volume with an empty user id.
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                if (TextUtils.isEmpty(info.userId)) {
                    info.userId = mVoiceRoomConfig.userId;
                }
            }
            if (micListFragment != null) {
                micListFragment.setMicListVoiceVolume(userVolumes);
            }
            if (mHostMic != null) {
                for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                    // 主持说话时播放水波纹
                    if (info.userId.equals("" + mHostMic.getUid())
                            && binding.whewView != null
                            && mHostMic.getCloseMicrophone() != 1) {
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

    // Tencent IM / TRTC SDK AppID
    private static final int CHAT_SDK_APP_ID = 0;


    /**
     * Handles a new launch of the running instance. Without a user sig the screen closes. For
     * another room id it starts a fresh instance through newStart and closes this one. For the
     * same room it comes back from floating mode and reopens a red envelope that was left
     * unclaimed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int roomid = intent.getIntExtra("roomid", 0);
        mLocalUserUtils = new LocalUserUtils();
        //如果没有登陆，退出房间
        if (mLocalUserUtils.getUserSig() == null) {
            isStart = false;
            finish();//结束之后会调用ondestroy方法
            return;
        }
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        // Example: while in room 100, an intent for room 200 calls newStart(this, 200). The caller
        // is this activity, so INTENT_EXTRA_TASK_ID keeps its value. A missing extra reads as 0
        // and so also counts as another room unless mRoomid is 0.
        if (roomid != mRoomid) { //如果intent 不一样 创建一个新的房间
            newStart(this, roomid);
            isStart = false;
            finish();//结束之后会调用ondestroy方法
            return;
        }
        // Reverses the setShowLive(true, mRoomid) call made by the floating-window exits (close
        // button, back key, exit popup).
        setShowLive(false, -1);
        //显示红包
        if (isShowRedBag && !isShowRedBagSuccess && receiveRedBags.size() > 0) {
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display awake while the room is shown. An instance that
     * onCreate is already redirecting gets layout id 0.
     */
    @Override
    protected int getContentView() {
        //禁止手机锁屏和休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!isCreate) {
            return 0;
        }
        return R.layout.activity_new_chat_room;
    }

    /**
     * chatRoomModelView is created in initViews, so this relies on initViews having run first. It
     * requests room info (256) and the gift list (259), then activity pictures, the activity list
     * and the first-charge status; each answer is handled by an observer from initViews or by
     * activityList's own observer.
     */
    @Override
    protected void initData() {
        //重置状态
        DialogMainInterstellar.isAutoExplore = false;
        mExploreModelView = new ExploreModelView(getApplication());
        mExploreModelView.getExploreOptBeanMutableLiveData().observe(this, new Observer<ExploreOptBean>() {
            @Override
            public void onChanged(ExploreOptBean exploreOptBean) {
                // Both branches repost the answer the same way. A nonzero code also cancels the
                // auto-explore timer and clears the auto flag, so a failed explore stops the
                // repeat.
                if (exploreOptBean.getCode() == 0) {
                    ExploreRequestFinshEvent event = new ExploreRequestFinshEvent();
                    event.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(event);
                } else {
                    ExploreRequestFinshEvent event = new ExploreRequestFinshEvent();
                    event.exploreOptBean = exploreOptBean;
                    EventBus.getDefault().post(event);
                    if (mExploreCountTime != null) {
                        mExploreCountTime.cancel();
                        DialogMainInterstellar.isAutoExplore = false;

                    }


                }
            }
        });

        // 0 when the intent has no "roomid" extra.
        mRoomid = getIntent().getIntExtra("roomid", 0);
        // One map serves both requests; http() writes "roomid" and "roomId" into it before each
        // dispatch.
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

    /**
     * Sets up IM, controllers, dialogs, the chat list and TRTC, then registers the LiveData
     * observers. They are bound to this activity's lifecycle, so their callbacks arrive only while
     * it is at least started.
     */
    @Override
    protected void initViews() {
        // Posts the same loading-finished event that onNewIntent posts, so whoever opened the room
        // can stop waiting on either path.
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        // The IM UI kit gets the app id in its SDK config plus default face and general configs,
        // and is then initialized with the application context; the same id is used for the voice
        // room login below.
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
        // strUid is derived once here. Later code compares the String user ids from IM and TRTC
        // against it instead of parsing them.
        mLocalUserUtils = new LocalUserUtils();
        strUid = mLocalUserUtils.getUid() + "";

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
        // The host avatar starts dimmed; setHostMicView raises it to full opacity once someone
        // sits there.
        binding.hostHead.setAlpha(alpha);
        //贡献弹窗
        popRank = new PopRank(this);
        popExitChatroom = new PopExitChatroom();
        dialogPKRoomResult = new DialogPKRoomResult();
        dialogRoomPKRoomResult = new DialogRoomPKRoomResult();
        dialogChatRoomUpMicApplyList = new DialogChatRoomUpMicApplyList(this);
        dialogShowBigPrivilege = new DialogShowBigPrivilege();
        vipMicRuleDialog = new DialogShowBlindDateUpVIPRule();
        // Callbacks from the apply-list dialog: cancelMyselfApply resets the apply button, and
        // agreeUpMic seats the chosen user.
        dialogChatRoomUpMicApplyList.setOperateListener(new DialogChatRoomUpMicApplyList.ChatRoomUpMicApplyOperateListener() {
            @Override
            public void cancelMyselfApply() {
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }

            @Override
            public void agreeUpMic(int micPosition, int selectUserId) {
                // micPosition indexes allMicroList, the full seat list with the host at 0.
                // Replacing someone on an occupied seat first needs a confirmation; both paths
                // send type 1 with the chosen user.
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
        dialogPKRoomResult.setOutCancel(false);
        dialogRoomPKRoomResult.setOutCancel(false);
        roomAllGiftListDialog = new DialogRoomAllGiftList();
        showChatRoomBannerDetail = new PopShowChatroomBannerDetail(this);
        showChatRoomBannerDetail.setOutSideDismiss(false);
        // Places the gift counter 100 dp above the bottom. showGiftDialog raises it to 384 dp
        // while the gift dialog is open, and the dialog's onDismiss lowers it again.
        setShowGiftCountHeight(100);
        dialogSetLockRoom = new DialogSetLockRoom(0);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String s) {
                // setLockRoom sets lockType to 1 before showing this dialog, and the lock answer
                // reads the same value to pick its toast.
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
        // 0 leaves the room for good. Any other value keeps the room alive as a floating window
        // and switches to the task that launched it. Either way the popup is dismissed if it is
        // still attached.
        popExitChatroom.getStatus().observe(this, integer -> {
            if (integer == 0) {
                exitChatRoom();
            } else {//以悬浮窗形式离开房间
                // Same steps as the close button and the back key: floating mode on, isStart and
                // the application room id cleared, this task sent back, and the launching task
                // brought forward.
                setShowLive(true, mRoomid);
                isStart = false;
                BanyouApplication.roomId = 0;
                moveTaskToBack(true);
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                mActivityManager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
            }
            if (popExitChatroom.isAdded()) {
                popExitChatroom.dismiss();
            }

        });
        //布置礼物动画
        initGiftAnim();
        // Chat list adapter. Messages are added as MsgBean entries whose msgType this class sets
        // to 1 for joins, 7 for the system reminder, 8 for the user's own gifts, 9 for
        // collections, 10 for VIP cards, 11 for the notice, 12 for envelope claims and 13 for
        // envelopes; plain text keeps the default.
        mChatroomMsgTypeAdapter = new ChatroomMsgTypeAdapter(this,
                R.layout.item_ct_msg, new ArrayList<>());
        binding.chatRvView.setAdapter(mChatroomMsgTypeAdapter);
        // The list counts as at its end only when the last item is completely visible.
        // setReclyScrollToEnd follows new messages only in that state and otherwise shows the
        // label.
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
                    if (haveNewMsg)
                        binding.lookNewMsgTv.setVisibility(View.VISIBLE);
                }
            }

        });
        //查看最新消息
        binding.lookNewMsgTv.setOnClickListener(v -> binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1));

        // Type 10 entries are VIP cards and open the big card image. Any other entry that is not
        // hidden loads the sender's card through request 261; that answer leads on to
        // updateMemberInfo and the user dialog. Hidden entries are texts whose sender name was
        // replaced by a seat number.
        mChatroomMsgTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
            if (item.getMsgType() == 10) {
                dialogShowBigPrivilege.setUrl(item.getCardImgUrl());
                dialogShowBigPrivilege.show(getSupportFragmentManager());
            } else if (!item.isHide()) {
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
        // The login callback is empty. enterRoom is called later from setRoomInfo, once the room
        // info is known.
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
        // Speaking on a seat needs audio recording. A grant only initializes the IM file paths; a
        // denial does nothing here.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (granted) {
                        FileUtil.initPath();
                    }
                }

        );
        // initTRTC has to run before room info arrives, because setRoomInfo and everything it
        // calls use mTRTCCloud and mTXLivePlayer.
        initTRTC();
        /*********************************************数据监听区************************************************/
        chatRoomModelView.getmChatRoomInfo().observe(this, new Observer<ChatRoomInfo>() {
            @Override
            public void onChanged(ChatRoomInfo chatRoomInfo) {
                // A null answer closes the screen. Code 10038 shows the server's message, clears
                // isStart and the application room id, and closes the screen. Every other answer
                // goes to setRoomInfo, which checks the data itself.
                if (chatRoomInfo == null) {
                    finish();
                    return;
                }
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
                // Gift list. showGiftDialog and showFastRechargeDialog do nothing until this has
                // been set.
                mGifts = giftListInfo.getData();
            }
        });
        chatRoomModelView.getRoomActivityBeanMutableLiveData().observe(this, new Observer<RoomActivityBean>() {
            @Override
            public void onChanged(RoomActivityBean roomActivityBean) {
                // An answer without data or without a list leaves the current activity banner as
                // it is.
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
                if (mActivityList.size() > 0) {
                    activityDataList = roomActivityBean.getData().getList();
                    initBannerActivity();
                    binding.bnActivity.setVisibility(View.VISIBLE);
                } else {
                    binding.bnActivity.setVisibility(View.GONE);
                }
            }
        });
        // The new state is found by flipping the local flag, not by reading the answer. Collecting
        // hides the button and the sliding hint and cancels both hint timers; uncollecting shows
        // the button again.
        chatRoomModelView.getmCollectStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (chatRoomInfoData != null) {
                    if (chatRoomInfoData.getIsCollection() == 0) {//收藏
                        chatRoomInfoData.setIsCollection(1);
                        binding.tvCollect.setVisibility(View.GONE);
                        binding.collectionIv.setVisibility(View.GONE);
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
        // The tapped user is kept in mVisitorInfo, then group member info is requested.
        // updateMemberInfo fills in role, mute time and the viewer's identity before opening the
        // user dialog.
        chatRoomModelView.getChatUserInfo().observe(this, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                mVisitorInfo = chatUserInfo;
                if (chatUserInfo != null && chatRoomInfoData != null) {
                    mGroupController.getGroupMemberInfo(chatRoomInfoData.getStreamId(), String.valueOf(chatUserInfo.getUid()));
                }
            }
        });
        chatRoomModelView.getSetAdminParams().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> map) {
                // adminId comes back as an Integer from the request map. setAdmin receives it as
                // text, followed by the nickname saved when the action was chosen.
                String adminId = (Integer) map.get("adminId") + "";
                boolean onOff = (boolean) map.get("onOff");
                setAdmin(onOff, adminId, setAdminNickName);
            }
        });
        // Wallet answers drive two flows. Normally (isFastRecharge false) the VIP card list is
        // requested next, and its answer opens the gift dialog. After a recharge, blind box or
        // lucky-star exchange, the new balance is pushed into the open gift dialog and the flag is
        // cleared.
        chatRoomModelView.getMyWalletInfoMutableLiveData().observe(this, new Observer<MyWalletInfo>() {
            @Override
            public void onChanged(MyWalletInfo myWalletInfo) {
                // A failed answer keeps the old balance but still continues with the flow below.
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
                // The base data is cast to ChatRoomVipCardList. This is the last step of the
                // balance chain, so the gift dialog opens once this list is known.
                ChatRoomVipCardList chatRoomVipCardList = (ChatRoomVipCardList) baseData;
                vipCardList = chatRoomVipCardList.getData();
                showGiftDialog();
            }
        });
        // Using a VIP card broadcasts it to the room, shows the card image, adds a type 10 chat
        // entry and queues the flip animation.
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
                // The size test is always true after the add. Only !isShowVipCard decides whether
                // the card starts now or waits for the one already on screen.
                if (showVipCardList.size() > 0 && !isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        });
        //发送礼物后的回调
        chatRoomModelView.getSendGiftBeanMutableLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // The send button was disabled in selectedGift while the request ran. Success
                // updates the balance, hands the answer to the dialog and re-enables the button;
                // failures re-enable it through Errorinterface.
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
        // A blind box answer refreshes the balance in recharge mode, so the open gift dialog is
        // updated instead of a new dialog being built.
        chatRoomModelView.getUseBlindBoxMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                isFastRecharge = true;
                getBalance();
            }
        });
        //快速充值
        chatRoomModelView.getRechargeLukyStarMutableLiveData().observe(this, new Observer<BaseData>() {
            // Lucky-star exchange answers take the same recharge-mode refresh as blind boxes.
            @Override
            public void onChanged(BaseData baseData) {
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
        // Sends the message as JSON with the "textMSG" command through TRTCVoiceRoom. On code 0 a
        // local entry is added; the second setSendUid replaces the first, so the sender id comes
        // from the message itself.
        chatRoomModelView.getChatMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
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
        // The clear-screen notice goes to the room first. clearAllChatMsg then empties the local
        // list and adds the system reminder back.
        chatRoomModelView.getClearMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                //发送清屏消息
                mMsgSendController.sendCustomMsg(customMessage);
                //清除本地聊天消息
                clearAllChatMsg();
            }
        });
        // Admin change messages built by the view model are only forwarded to the room here.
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
                // Answer to changeMicro. On success micStatus still holds the direction of the
                // last request: 0 takes the seat through joinSeat, and any other value leaves
                // through leaveSeat. A failure shows the VIP seat rule dialog instead.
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
        // lockType, set before the request, tells which way the lock went. The local encryption
        // flag is updated, and the change is broadcast as LockRoom or UnLockRoom.
        chatRoomModelView.getSetRoomLockMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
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
                // 21 is mCurrentRole's starting value and marks a user who is only listening, so
                // the CDN stream is stopped before TRTC is left. onExitRoom then clears isInRoom.
                if (mCurrentRole == 21) {
                    stopCDNPlay();
                }
                mTRTCCloud.exitRoom();
            }
        });
        // A successful kick is announced for mVisitorInfo, the user whose card was loaded last; if
        // that is null nothing is sent.
        chatRoomModelView.getDeleteCtUserMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {//踢出成功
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
                // A successful payment refreshes the balance in recharge mode so the open gift
                // dialog shows it; a failed one does nothing.
                AliPayUtil.getInstance().payV2(aliPayInfo.getData(), NewChatRoomActivity.this, new PayCallback() {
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
        //wx pay info
        chatRoomModelView.getWxPayInfoMutableLiveData().observe(this, new Observer<WxPayInfo>() {
            @Override
            public void onChanged(WxPayInfo wxPayInfo) {
                // Only the payment request is sent here, with no callback attached. reEvent
                // handles PayEvent results.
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
                // Any answer marks the request as pending and changes the button text. Cancelling
                // from the apply list or an admin rejection resets it.
                isApplySeatRequest = true;
                binding.applyStatusTv.setText("申请中");
            }
        });
        // On success the open gift dialog is told through sendBagGiftSuccess.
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
                // Only an explicit 0 shows the first-charge banner; reEvent hides it after a
                // successful payment.
                if (firstChargeBean.getCode() == 0) {
                    isFirstCharge = firstChargeBean.getData();
                    if (isFirstCharge == 0) {//如果没有首充
                        binding.layoutFirstCharge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // In chat type 3 the apply dialog stays open and reloads its list. In other rooms it
        // closes after each agree or reject.
        upMicApplyListViewModel.getAgreeOrRejectMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (chatRoomInfoData.getChatType() != 3) {//chatType不为3时关闭弹窗
                    dialogChatRoomUpMicApplyList.dismiss();
                } else { //刷新列表
                    dialogChatRoomUpMicApplyList.applyForMicrophoneList();
                }
            }
        });

    }

    /**
     * Adds the seat fragment to mic_content_fl and routes its item clicks to setClickMic.
     * commitNow attaches the fragment before the method returns.
     */
    private void setMicListData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mic_content_fl, micListFragment);
        transaction.commitNow();
        micListFragment.setItemClickListtener(new BaseChatMicListFragment.OnMicListItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setClickMic(adapter,view,position);
            }
        });
    }

    /**
     * position indexes mMicroInfos, which leaves out the host, so the seat number is position + 1;
     * for example, the third regular seat has position 2 and is seat 3. Admins get the seat popup
     * for any seat. Others get the join prompt on an empty, unlocked seat and the user's card on
     * an occupied one.
     */
    private void setClickMic(BaseQuickAdapter adapter, View view, int position) {
        MicroInfo mMicroInfo = mMicroInfos.get(position);
        if (mMicroInfo.getUid() == 0) {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                // 管理员上麦
                adminApplySeat(mMicroInfo, position, view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                // 自己上麦
                if (mMicroInfos.get(position).getSeatStatus() == 2) {
                    ToastUtils.showToastShort("麦位已锁");
                    return;
                }
                // Seat status 2 marks a locked seat and was rejected above, so only open seats
                // reach the join prompt.
                clickMoreOperation(position + 1, view.findViewById(R.id.user_name));
            }
        } else {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(mMicroInfo, position, view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else
            {
                clickHead(position + 1);
                clickMicPos = position + 1;
                mApplySeat = clickMicPos;
            }
        }
    }




    /**
     * Code 260 sends the gift id, the receiver ids and the count stored on the gift; the send-gift
     * observer handles the answer.
     */
    private void sendGiftRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", mRoomid);
        map.put("giftId", mSelectGift.getId());
        map.put("receiveIds", mReceiveds);
        map.put("giftCount", mSelectGift.getCount());
        http(260, map);
    }


    /**
     * Lets other screens close the room through EventBus.
     */
    @Subscribe
    public void exitChatRoomEvent(ExitChatRoomEvent event) {
        exitChatRoom();
    }


    /**
     * Leaves the room for good. It stops background music, tells the server, stops the stream and
     * the seat, clears floating mode, isStart and the application room id, finishes, and brings
     * the launching task forward.
     */
    private void exitChatRoom() {
        BackgroundMusicUtils.getInstance(NewChatRoomActivity.this).stopBackGroundMusic();
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomid", mRoomid);
        chatRoomModelView.exitChatRoom(params);
        stopCDNPlay();
        // leaveSeat ends by calling startCDNPlay, which returns at once while isInRoom is still
        // true.
        leaveSeat();
        setShowLive(false,-1);
        NewChatRoomActivity.isStart = false;
        BanyouApplication.roomId=0;
        finish();
        ActivityManager am = (ActivityManager) getSystemService(MyBaseActivity.ACTIVITY_SERVICE);
        am.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
    }

    /**
     * Uses the shared TRTCCloud and a new TXLivePlayer. Both report volumes every 300 ms, and all
     * remote audio starts unmuted.
     */
    private void initTRTC(){
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTXLivePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mTXLivePlayer.setConfig(mPlayConfig);

        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTXLivePlayer.enableAudioVolumeEvaluation(300);

        mTRTCCloud.muteAllRemoteAudio(false);
    }

    /**
     * Type 7 entry with the chat room protocol text. clearAllChatMsg adds it again after every
     * clear.
     */
    private void addSystemInfoInfo() {
        MsgBean mMsgBean = new MsgBean();
        mMsgBean.setMsgType(7);
        mMsgBean.setMsg("系统提醒:" + getString(R.string.chat_room_protocol));
        mChatroomMsgTypeAdapter.addData(mMsgBean);
    }

    /**
     * An empty greeting hides the notice bar and adds nothing. Otherwise the text is kept for the
     * notice dialog and added as a type 11 entry.
     */
    private void addSystemNotice(String noticeMsg) {
        mNoticeMsg = noticeMsg;
        if (TextUtils.isEmpty(mNoticeMsg)) {
            binding.layoutNotice.setVisibility(View.GONE);
            return;
        }
        MsgBean mMsgBean = new MsgBean();
        mMsgBean.setMsgType(11);
        mMsgBean.setMsg(mNoticeMsg);
        mChatroomMsgTypeAdapter.addData(mMsgBean);
    }

    /**
     * Opens the user dialog for info and wires each of its actions to a request from this screen.
     * The dialog gets the chat type and the full seat list, and its listener captures info for
     * every action.
     */
    private void showNewUserVisitor(ChatUserInfo info) {
        ChatUserNewDialog chatUserDialog = ChatUserNewDialog.getInstance(info,mContext);
        chatUserDialog.setChatRoomType(chatRoomInfoData.getChatType());
        chatUserDialog.setAllMicroList(allMicroList);
        chatUserDialog.show(getSupportFragmentManager(), new ChatUserNewDialog.VisitorOperationListener() {
            @Override
            public void Offline(int position) {//下麦
                // The dialog's position value becomes micStatus, so 1 means leaving. When that is
                // about another user, the removal goes through adminOnMicrophone at clickMicPos;
                // the user's own case goes through changeMicro.
                micStatus = position;
                if (info.getUid()!=mLocalUserUtils.getUid()&&micStatus==1){
                    adminOnMicrophone(clickMicPos);
                }else {
                    // -1 means no seat was recorded, so the host seat 0 is used.
                    if (mApplySeat==-1){
                        mApplySeat=0;
                    }
                    changeMicro(mApplySeat);
                }
                chatUserDialog.dismiss();
            }

            @Override
            public void setSuperAdmin(boolean admin) {

            }

            @Override
            public void setAdmin(boolean admin) {
                //设置管理员
                setAdminNickName = info.getNickname();
                // Code 264. The answer's observer calls setAdmin with the nickname saved just
                // above.
                Map<String, Object> map = new HashMap<>();
                map.put("adminId", info.getUid());
                map.put("onOff", admin);
                http(264, map);
            }

            @Override
            public void jumpToDetails(boolean isjump) {
                // true opens the plain detail page; false opens it with "newOrder" as its source.
                if (isjump){
                    UserDetailsActivity.neStart(mContext,info.getUid(),true);
                }else {

                    UserDetailsActivity.newStartFrom(mContext,info.getUid(),"newOrder");
                }
            }

            @Override
            public void setSilence(boolean silence) {
                ///调用接口设置禁言时间，或者取消禁言
                setSilenceTime(silence);
            }

            @Override
            public void setSilenceStatus() {
            }

            @Override
            public void addAttention(boolean is) {
                ///关注，取消关注，调用接口
                Map<String, Object> map = new HashMap<>();
                map.put("followUserId", info.getUid());
                int servicecode;
                if (!is) {
                    servicecode = 262;
                } else {
                    servicecode = 263;
                }
                http(servicecode, map);
                // Earlier observers are removed, and only the one for this action is added, bound
                // to this activity's lifecycle.
                chatRoomModelView.getAddAttentionMutableLiveData().removeObservers(NewChatRoomActivity.this);
                chatRoomModelView.getCancelAttentionMutableLiveData().removeObservers(NewChatRoomActivity.this);
                if (is) {
                    chatRoomModelView.getAddAttentionMutableLiveData().observe(NewChatRoomActivity.this, new Observer<BaseData>() {
                        @Override
                        public void onChanged(BaseData baseData) {
                            chatUserDialog.refreshAttention(true);
                        }
                    });
                } else {
                    chatRoomModelView.getCancelAttentionMutableLiveData().observe(NewChatRoomActivity.this, new Observer<BaseData>() {
                        @Override
                        public void onChanged(BaseData baseData) {
                            chatUserDialog.refreshAttention(false);
                        }
                    });
                }

            }

            @Override
            public void controllerMic(String uId) {
                // Toggles: a uid already muted is unmuted and removed, and any other uid is muted
                // and added. Either way the room is told through controllerMic.
                if (mCloseMics==null){
                    mCloseMics=new ArrayList<>();
                }
                if(mCloseMics.contains(uId)){
                    mCloseMics.remove(uId);
                    mMsgSendController.controllerMic(mRoomid,uId,false);
                }else {
                    mCloseMics.add(uId);
                    // 添加禁麦
                    mMsgSendController.controllerMic(mRoomid,uId,true);
                }
            }



            @Override
            public void getOut(String uId, int uidType) {
                showConfirmDialog("提示", "确定踢出该用户?", "取消", "踢出", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        // 踢出房间
                        deleteCtUser(info);
                    }
                });

            }

            @Override
            public void sendGift() {
                // Preselects this user as the receiver; the balance request then leads to the gift
                // dialog.
                mChatUserInfo = info;
                // 送礼物
                getBalance();
            }

            @Override
            public void inviteMic(int type) {
                if (type==1){
                    ///调用上麦接口
                    adminOnMicrophone(clickMicPos);
                }
            }

            // The host seat is tried first. If it is taken or locked, any unlocked empty regular
            // seat is enough. The seat found only decides whether an invite goes out at all; the
            // invite carries the streamId and pos passed in.
            @Override
            public void inviteMic(int streamId, int pos) {
                if (mHostMic.getUid()==0
                    &&mHostMic.getLockMicrophone()!=1){
                    mMsgSendController.inviteMic(mRoomid,info.getUid(),info.getNickname(),chatRoomInfoData.getStreamId(),streamId,pos);
                    chatUserDialog.dismiss();
                }else {
                    if (micListFragment!=null){
                        for (int i = 0; i < micListFragment.getmMicroInfos().size(); i++) {
                            if (micListFragment.getmMicroInfos().get(i).getLockMicrophone()!=1
                                    &&micListFragment.getmMicroInfos().get(i).getUid()==0){
                                mMsgSendController.inviteMic(mRoomid,info.getUid(),info.getNickname(),chatRoomInfoData.getStreamId(),streamId,pos);
                                chatUserDialog.dismiss();
                                return;
                            }
                        }
                    }
                    ToastUtil.toastLongMessage("抱歉！已没有多余麦位。");
                }

            }


        });
    }

    /**
     * The kick answer's observer announces the kick for mVisitorInfo.
     */
    private void deleteCtUser(ChatUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", info.getUid());
        map.put("roomid", mRoomid);
        chatRoomModelView.deleteCtUser(map);
    }

    /**
     * The gift effect view moves the queue on when a clip finishes. The host, rank-host and boss
     * emoji views play once and hide themselves.
     */
    private void initGiftAnim() {
        mSvgaParser = new SVGAParser(mContext);
        if (BanyouApplication.isCompressionSvga) {
            // Frames are decoded at 60 by 60 when the compression flag is set.
            mSvgaParser.setFrameSize(60,60);
        }
        giftEffects = new ArrayList<>();
        binding.giftAnim1.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            // Clears the view and drops the finished head, then plays the next queued effect, or
            // clears isShowGiftAnim when the queue is empty.
            @Override
            public void onFinished() {
                binding.giftAnim1.setVisibility(View.GONE);
                binding.giftAnim1.clear();
                if (giftEffects.size() > 0) {
                    giftEffects.remove(0);
                    if (giftEffects.size() > 0) {
                        showGiftAnim(giftEffects.get(0));
                    }else {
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
     * Muting opens the duration dialog first, and the request carries only the room id and the
     * target uid. Unmuting sends the remove request directly. Both use mVisitorInfo.
     */
    private void setSilenceTime(boolean silence) {
        if (silence){
            SilenceDialog.getInstance(mContext,mVisitorInfo.getNickname()).showDialog(getSupportFragmentManager(), silenceTime -> {
                Map<String, Object> map = new HashMap<>();
                map.put("roomId", mRoomid);
                map.put("bid", mVisitorInfo.getUid());
                chatRoomModelView.addChatBannedList(map);
            });
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", mRoomid);
            map.put("bid", mVisitorInfo.getUid());
            chatRoomModelView.removeChatBannedList(map);
        }
    }
    /**
     * Adds "roomid" and "roomId" to the caller's map, so the map is changed in place. A code with
     * no case does nothing.
     */
    final void http(int code, Map<String, Object> map) {
        map.put("roomid", mRoomid);
        map.put("roomId", mRoomid);
        switch (code) {
            case 256:
                chatRoomModelView.getRoomInfo( map);
                break;
            case 257:
                chatRoomModelView.collect(map);

                break;
            case 259:
                chatRoomModelView.getGiftList(map);
                break;
            case 260:
                chatRoomModelView.sendGift(map);
                break;
            case 261:
                chatRoomModelView.getChatUserInfo(map);
                break;
            case 262:
                chatRoomModelView.cancelAttention(map);
                break;
            case 263:
                chatRoomModelView.addAttention(map);
                break;
            case 264:
                chatRoomModelView.setCtAdmin(map);
                break;
            case 266:
                chatRoomModelView.getWallet(map);
                break;
        }
    }

    /**
     * payType 0 uses rechargeByAli, and any other value uses rechargeByWx. The matching pay-info
     * observer then starts the payment.
     */
    private void payRecharge(int payType, String package_id) {
        if (payType == 0) {
            chatRoomModelView.rechargeByAli(package_id,payType);
        } else {
            chatRoomModelView.rechargeByWx(package_id,payType);
        }
    }

    /**
     * Applies a room info answer. Missing data, greeting or seat list closes the screen. The voice
     * config and the TRTCVoiceRoom entry happen only on the first answer; the fragment, PK views,
     * rank view, TRTC room and seats are set up again on every answer.
     */
    private void setRoomInfo(ChatRoomInfo bean) {
        chatRoomInfoData = bean.getData();
        if (chatRoomInfoData == null || chatRoomInfoData.getGreeting() == null || chatRoomInfoData.getChatHosts() == null) {
            ToastUtils.showToastLong("获取数据失败");
            this.finish();
            return;
        }
        addSystemNotice(chatRoomInfoData.getGreeting());
        setRoomInfo();
        addSystemInfoInfo();
        // Chat type 3 is the blind-date layout: its own seat fragment, a boss seat and no host
        // gift score.
        if(chatRoomInfoData.getChatType() == 3){
            micListFragment = BlindDateMicListFragment.newInstance(mRoomid,"");
            binding.layoutGift.setVisibility(View.GONE);
            binding.layoutBossMic.setVisibility(View.VISIBLE);
        }else{
            micListFragment = DefaultMicListFragment.newInstance("","");
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutBossMic.setVisibility(View.GONE);
        }
        micListFragment.setChatRoomInfo(chatRoomInfoData);
        setMicListData();

        // mVoiceRoomConfig is built once. setSeatStatus, joinTalk and most click handlers read it,
        // so it has to exist before they run.
        if (mVoiceRoomConfig == null) {
            mVoiceRoomConfig = new VoiceRoomConfig();
            mVoiceRoomConfig.mRole = VoiceRoomConfig.getRoleType(chatRoomInfoData.getRole());
            mVoiceRoomConfig.isHighQuality = true;
            // TRTC SDKAppID placeholder
            mVoiceRoomConfig.sdkAppId = CHAT_SDK_APP_ID;
            mVoiceRoomConfig.roomId = chatRoomInfoData.getRoomid();
            mVoiceRoomConfig.userSig = mLocalUserUtils.getUserSig();
            mVoiceRoomConfig.userId = String.valueOf(mLocalUserUtils.getUid());
            mVoiceRoomConfig.streamId = chatRoomInfoData.getStreamId();
            mVoiceRoomConfig.microphoneWay = chatRoomInfoData.getMicrophoneWay();
            setLiveImageUrl(chatRoomInfoData.getCover());
            mTRTCVoiceRoom.enterRoom(mRoomid, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
            });
            // Admins get the music button and may close an in-room PK.
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(true);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(false);
            }
            if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
                // Shows a cross-room request that was already pending. Type 1 shows the
                // accept/reject panel and type 2 the waiting panel. showTime counts down using the
                // server's end time minus the server's current time.
                if (bean.getData().getChatPkApplyRoomId() != 0 && bean.getData().getChatPkType() != null) {
                    int mRoomType = bean.getData().getChatPkType();
                    //(发起pk房type==1   接受pk房 type==2)
                    if (mRoomType == 1) {
                        binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                        binding.acceptPkNameTv.setText(bean.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(this, binding.acceptPkHeadIv, bean.getData().getChatPkCover(), 0);
                    } else if (mRoomType == 2) {
                        binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                        binding.applyPkNameTv.setText(bean.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(this, binding.applyPkHeadIv, bean.getData().getChatPkCover(), 0);
                    }
                    showTime(bean.getData().getChatPkEndTime(), bean.getData().getChatPkSystemTime());
                }
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
        binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
        // Activity type 1 is an in-room PK, 2 is a cross-room PK, and 3 shows both views.
        switch (bean.getData().getActivityType()) {
            case 3:
                if (bean.getData().getAppChatPk() != null) {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    mRoomVsRoomPkTheme = bean.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(bean.getData().getAppChatPk(), mRoomid);
                }
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(bean.getData().getAppInternalActivity(), mLocalUserUtils.getUid());
                break;
            case 2:
                if (bean.getData().getAppChatPk() != null) {
                    mRoomVsRoomPkTheme = bean.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(bean.getData().getAppChatPk(), mRoomid);
                }
                break;
            case 1:
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(bean.getData().getAppInternalActivity(), mLocalUserUtils.getUid());
                break;
        }
        // A nonzero auction value shows the rank view.
        if (bean.getData().getAuction() == 0) {
            setShowRankView(View.GONE);
        } else {
            setShowRankView(View.VISIBLE);
        }
        // joinTalk sets isInRoom, so the startCDNPlay right after it returns without playing.
        joinTalk();
        startCDNPlay();
        setSeatStatus();
        // allMicroList is the full seat list with the host at index 0; adapters and dialogs index
        // it by seat number.
        allMicroList = chatRoomInfoData.getChatHosts();
        // The TRTC listener is attached last, after the room has been entered and the seats set.
        mTRTCCloud.setListener(mTRTCCloudListener);
    }

    /**
     * Rebinds both rank lists. Visible hides the host header and fills the ranks from the auction
     * info, or shows "虚位以待" (vacant) placeholders when there is none. Gone hides both rank lists
     * and shows the host header again.
     */
    private void setShowRankView(int visibility) {
        binding.onGlamourRankIv.setVisibility(visibility);
        binding.onWealthRankIv.setVisibility(visibility);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.glamourRankRv.setLayoutManager(layoutManager);
        binding.glamourRankRv.setAdapter(hostRankAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.wealthRankRv.setLayoutManager(layoutManager1);
        binding.wealthRankRv.setAdapter(bossRankAdapter);
        if (visibility == View.VISIBLE) {
            binding.hostHeadViewRl.setVisibility(View.GONE);
            ChatRoomInfo.DataBean.AuctionInfo info = chatRoomInfoData.getAuctionInfo();
            if (info != null) {
                setRankViewData(info);
            } else {
                binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
                binding.mlBgIv.setImageResource(R.drawable.icon_ml_bg);
                binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
                binding.cfBgIv.setImageResource(R.drawable.icon_cf_bg);
                binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
                binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
                hostRankList.clear();
                hostRankAdapter.setNewData(hostRankList);
                bossRankList.clear();
                bossRankAdapter.setNewData(bossRankList);
            }
        } else {
            binding.glamourRankLL.setVisibility(visibility);
            binding.wealthRankLl.setVisibility(visibility);
            binding.hostHeadViewRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A first place with userId 0 counts as empty and shows the default image and placeholder
     * name. Scores go through StringUtils.intToKToInt. Both lists are then replaced with the
     * server's lists.
     */
    private void setRankViewData(ChatRoomInfo.DataBean.AuctionInfo info) {
        if (info != null && info.getFirstHostInfo().getUserId() != 0) {
            if (!TextUtils.isEmpty(info.getFirstHostInfo().getHeadPortrait())) {
                PicUtils.showPic(this, binding.glamourRankNumberOneHeadImgCiv, info.getFirstHostInfo().getHeadPortrait(), R.drawable.icon_defualt_ml);
            }
            PicUtils.showPic(this, binding.mlBgIv, info.getFirstHostInfo().getSeatFrameUrl(), R.drawable.icon_ml_bg);
            binding.glamourRankNumberOneNikeNameTv.setText(info.getFirstHostInfo().getNickName());
            binding.glamourRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(info.getFirstHostInfo().getGiftScore()));
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
            binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        if (info != null && info.getFirstBossInfo().getUserId() != 0) {
            if(!TextUtils.isEmpty(info.getFirstBossInfo().getHeadPortrait())) {
                PicUtils.showPic(this, binding.wealthRankNumberOneHeadImgCiv, info.getFirstBossInfo().getHeadPortrait(), R.drawable.icon_defualt_cf);
            }
            PicUtils.showPic(this, binding.cfBgIv, info.getFirstBossInfo().getSeatFrameUrl(), R.drawable.icon_cf_bg);
            binding.wealthRankNumberOneNikeNameTv.setText(info.getFirstBossInfo().getNickName());
            binding.wealthRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(info.getFirstBossInfo().getGiftScore()));
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
            binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        hostRankList.clear();
        List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostListBeans = info.getHostList();
        hostRankList.addAll(hostListBeans);
        hostRankAdapter.setNewData(hostRankList);
        bossRankList.clear();
        List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossListBeans = info.getBossList();
        bossRankList.addAll(bossListBeans);
        bossRankAdapter.setNewData(bossRankList);
    }

    /**
     * 设置房间信息
     */
    private void setRoomInfo() {
        // Sets the title, background, display id and collect button. A room that is not collected
        // yet starts a five-minute timer, after which the collect hint slides in.
        binding.roomName.setText(chatRoomInfoData.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, chatRoomInfoData.getBackground(), R.drawable.icon_roombg);
        binding.tvRootInfo.setText("ID：" + chatRoomInfoData.getShowRoomId());
        if (chatRoomInfoData.getIsCollection() == 0) {
            binding.tvCollect.setText("收藏");
            binding.tvCollect.setBackgroundResource(R.drawable.shape_collect);
            binding.tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
            binding.tvCollect.setVisibility(View.VISIBLE);
            // 300,000 ms is five minutes; the ticks do nothing.
            collectionTimer = new CountDownTimer(300000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // The timer clears itself before the hint starts, so onDestroy finds nothing
                    // left to cancel.
                    if (collectionTimer != null) {
                        collectionTimer.cancel();
                        collectionTimer = null;
                        startShowCollection(binding.collectionIv.getMeasuredWidth(), binding.collectionIv);
                    }
                }
            };
            collectionTimer.start();
        } else {
            binding.tvCollect.setVisibility(View.GONE);
        }
    }

    /**
     * 设置麦位状态
     */
    private void setSeatStatus() {
        // Splits the server seat list. Index 0 is the host. In chat type 3 with more than 9 seats,
        // index 9 is the boss and the regular seats are 1 to size - 2; otherwise they are 1 to
        // size - 1. For example, 10 blind-date seats give regular seats 1 to 8. It then mutes
        // seats whose closeMicrophone is 1, takes the user's own seat and sets the apply buttons.
        binding.layoutLookApplyList.setVisibility(View.GONE);
        // Needs at least two seats; with fewer, only the apply-button logic at the end runs.
        if (chatRoomInfoData.getChatHosts().size() > 1) {
            mHostMic = chatRoomInfoData.getChatHosts().get(0);
            if (chatRoomInfoData.getChatHosts().get(0).getLockMicrophone() == 1) {
                mHostMic.setSeatStatus(2);
            }
            // The boss check comes after the lock check, so a host seat that is both locked and in
            // the boss location ends with status 1.
            if (chatRoomInfoData.getChatHosts().get(0).getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }

            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                if (mCloseMics == null) {
                    mCloseMics = new ArrayList<>();
                }
            }
            setHostMicView();
            if(chatRoomInfoData.getChatType() == 3){
                if(chatRoomInfoData.getChatHosts().size() > 9){
                    mBossMic = chatRoomInfoData.getChatHosts().get(9);
                    // Here the lock check comes last, so a boss seat that is both ends with status
                    // 2.
                    if (mBossMic.getBossLocation() == 1) {
                        mBossMic.setSeatStatus(1);
                    }
                    if (mBossMic.getLockMicrophone() == 1) {
                        mBossMic.setSeatStatus(2);
                    }
                    if (mBossMic.getUid() != 0) {
                        setBossMicView();
                    } else {
                        setBossEmpty(mBossMic.getSeatStatus());
                    }
                    setVipChooseLikeDataView();
                }
            }

            if(chatRoomInfoData.getChatType() == 3){
                if(chatRoomInfoData.getChatHosts().size() > 9){
                    // subList returns a view backed by the server's list, not a copy.
                    mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);
                }
            }else{
                mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size());
            }
            if (micListFragment != null) {
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
                if(chatRoomInfoData.getChatType() == 3){
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic,chatRoomInfoData,chatRoomInfoData.getAppChatBlindDateAudienceDtoList());
                }
            }
            // The user's regular seat at index i is seat i + 1. joinSeat starts local audio as an
            // anchor.
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (mMicroInfos.get(i).getUid() != 0) {
                    if (mMicroInfos.get(i).getCloseMicrophone() == 1) {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), true);
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), false);
                    }
                }
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    mySelfMicroInfo = mMicroInfos.get(i);
                    mApplySeat = i + 1;
                    joinSeat();
                }
            }
            mDialogPkRoom = new DialogPkRoom(this, mRoomid);
            if (mDialogPkRoom != null) {
                mDialogPkRoom.setMicData((ArrayList<MicroInfo>) chatRoomInfoData.getChatHosts());
            }
            mDialogPKRoomAndRoom = new DialogPKRoomAndRoom(this, mRoomid);
        }

        // microphoneWay 0 means joining needs approval. A user with no seat sees the apply button,
        // and a seated admin sees the apply-list button.
        if (mVoiceRoomConfig.microphoneWay == 0) {
            if (mySelfMicroInfo == null) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.layoutApplyList.setVisibility(View.GONE);
            binding.layoutApplyList.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every button. Most handlers use throttleFirst, so taps within one or two seconds of
     * the previous one are ignored.
     */
    @Override
    protected void setListener() {
        // 20 of 255 is about 8% opacity. mutate() gives these views their own drawable state, so
        // other views sharing the same background keep theirs.
        binding.ivPopRank.getBackground().mutate().setAlpha(20);  //0~255透明度值
        binding.ivClose.getBackground().mutate().setAlpha(20);  //0~255透明度值

        addClick(binding.ivFirstCharge, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Storing today's date stops sendGift from popping the first-charge dialog again
                // today.
                SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());//首次充值
                popFirstRecharge();

            }
        });

        // Leaves as a floating window, like the back key.
        addClick(binding.ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                setShowLive(true, mRoomid);
                isStart = false;
                BanyouApplication.roomId = 0;
                moveTaskToBack(true);
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
            }
        });
        addClick(binding.ivInterstellar, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null == mDialogMainInterstellar) {
                    mDialogMainInterstellar = new DialogMainInterstellar(mRoomid);
                }
                mDialogMainInterstellar.show(getSupportFragmentManager());
            }
        });
        add(RxView.clicks(binding.tvCollect)
                .subscribe(c -> {
                    HashMap<String, Object> map = new HashMap<>();
                    http(257, map);
                }));

        // A new menu dialog each time, given the role, room info and whether the user holds a seat
        // in chat type 2.
        addDisPosable(RxView.clicks(binding.ivPopMore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            DialogChatRoomMore dialogMenDianAdmin = new DialogChatRoomMore();
            if (mVoiceRoomConfig!=null){
                dialogMenDianAdmin.setRole(mVoiceRoomConfig.mRole);
            }
            dialogMenDianAdmin.setRoomInfo(chatRoomInfoData);
            if (mySelfMicroInfo != null && chatRoomInfoData.getChatType() == 2) {
                dialogMenDianAdmin.setUpMic(true);
            } else {
                dialogMenDianAdmin.setUpMic(false);
            }
            dialogMenDianAdmin.show(getSupportFragmentManager());

            // NewChatRoomActivityMenuObserver handles the dialog's codes 1-13.
            dialogMenDianAdmin.getIntegerMutableLiveData().observe(this, new NewChatRoomActivityMenuObserver(this));
        }));

        addDisPosable(RxView.clicks(binding.ivSmallEmoji).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            popSmallEmoji.show(binding.layoutRoot);
        }));

        addDisPosable(RxView.clicks(binding.ivPopRank).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            popRank.show(binding.layoutRoot);
        }));
        // This second subscription on ivPopRank also stores the room id under "roomid" before
        // showing the popup.
        addDisPosable(RxView.clicks(binding.ivPopRank).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            SPUserUtils.putStringSystemInfo("roomid", mRoomid + "");
            popRank.show(binding.layoutRoot);
        }));

        // Gift taps are throttled to one per second; sendGift decides between the first-charge
        // popup and the gift dialog.
        addDisPosable(RxView.clicks(binding.sendGiftIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            sendGift();
        }));

        addClick(binding.layoutNotice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setContent(mNoticeMsg);
                noticeDialog.show(getSupportFragmentManager());
            }
        });

        //申请上麦
        addDisPosable(RxView.clicks(binding.layoutApplyList).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The button's current text decides between sending an apply request and opening the
            // list.
            applyUpMicList();
        }));

        //查看申请上麦列表
        addDisPosable(RxView.clicks(binding.layoutLookApplyList).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the apply list at type 0 for admins who review requests.
            showUpMicApplyList(0);
        }));


        add(RxView.clicks(binding.playMusicLl)
                .subscribe(c -> {
                    MyMusicListActivity.startActivity(NewChatRoomActivity.this, mRoomid, false, null);
                }));
        //闭麦
        addDisPosable(RxView.clicks(binding.closeMic).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Selected means the mic is open. isCloseMic records the choice, so
            // setChangeMicListData mutes again after a seat update.
            if (binding.ivMicStatus.isSelected()) {//当前是否为开麦状态，是则为关闭列麦
                isCloseMic = true;
                mTRTCCloud.muteLocalAudio(true);
                binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                binding.ivMicStatus.setSelected(false);

            } else {//开麦
                isCloseMic = false;
                mTRTCCloud.muteLocalAudio(false);
                binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                binding.ivMicStatus.setSelected(true);
            }
        }));

        //监听开关
        addDisPosable(RxView.clicks(binding.ivListen).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Turning listening back on unmutes everyone, then mutes again every seat whose
            // closeMicrophone is 1, so admin mutes still hold.
            if (binding.ivListen.isSelected()) {//当前是否为收听状态，是则关闭收听
                isMuteAll = true;
                binding.ivListen.setSelected(false);
                binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
                mTRTCVoiceRoom.muteAllRemoteAudio(true);
            } else {//开启收听
                binding.ivListen.setSelected(true);
                binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
                mTRTCVoiceRoom.muteAllRemoteAudio(false);
                isMuteAll = false;
                if (null != allMicroList) {
                    for (int i = 0; i < allMicroList.size(); i++) {
                        if (allMicroList.get(i) == null || allMicroList.get(i).getUid() == 0) {
                            continue;
                        }
                        if (allMicroList.get(i).getCloseMicrophone() == 1) {
                            mTRTCVoiceRoom.muteRemoteAudio(allMicroList.get(i).getUid() + "", true);
                        } else {
                            mTRTCVoiceRoom.muteRemoteAudio(allMicroList.get(i).getUid() + "", false);
                        }
                    }
                }
            }
        }));

        //房主上下坐
        addDisPosable(RxView.clicks(binding.hostHead).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // An empty host seat goes to applyHostSeat. On an occupied seat, admins get the popup
            // at position -1 (seat 0) and others get the user's card.
            if (mHostMic != null) {
                if (mHostMic.getUid() == 0) {
                    applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostName);
                } else {
                    if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                        adminApplySeat(mHostMic, -1, binding.hostName, mHostMic.getSeatStatus());
                    } else {
                        clickHead(0);
                        clickMicPos = 0;
                    }
                }
                clickMicPos = 0;
            }
        }));
        //抢麦
        addDisPosable(RxView.clicks(binding.bossHead).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // An empty boss seat is taken at once as seat 9, with no approval step. The boss view
            // is only visible in chat type 3, where mBossMic is set. Admins on an occupied seat
            // get the popup at position 8, which adminApplySeat turns into seat 9.
            if (mBossMic.getUid() == 0) {
                mApplySeat = 9;
                micStatus = 0;
                changeMicro(9);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    adminApplySeat(mBossMic, 8, binding.bossHead, mBossMic.getSeatStatus());
                } else {
                    clickHead(9);
                    clickMicPos = 9;
                }
            }
            clickMicPos = 9;
        }));
        // Same as the host head, for the copy in the rank header.
        addDisPosable(RxView.clicks(binding.hostHeadRank).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mHostMic.getUid() == 0) {
                applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostNameRank);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    adminApplySeat(mHostMic, -1, binding.hostNameRank, mHostMic.getSeatStatus());
                } else {
                    clickHead(0);
                    clickMicPos = 0;
                }
            }
            clickMicPos = 0;
        }));

        //私信
        addDisPosable(RxView.clicks(binding.vChatMsg).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            binding.vChatMsg.hiddenBadge();
            startActivity(new Intent(getApplicationContext(), ChatFriendActivity.class));
        }));
        //发送消息
        addClick(binding.sendMessage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Scrolls to the newest message before opening the input dialog.
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
                addTextDanmu();
            }
        });

        //拒绝PK
        addDisPosable(RxView.clicks(binding.refuseTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.rejectPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //接受PK
        addDisPosable(RxView.clicks(binding.acceptTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.acceptPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //取消PK
        addDisPosable(RxView.clicks(binding.cancelRoomVsRoomPkTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.cancelPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //房主订阅
        addDisPosable(RxView.clicks(binding.collectionIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            HashMap<String, Object> map1 = new HashMap<>();
            http(257, map1);
        }));
        // 房间魅力值榜单开启
        addDisPosable(RxView.clicks(binding.onGlamourRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.glamourRankLL.setVisibility(View.VISIBLE);
            hostRankAdapter.setNewData(hostRankList);
        }));
        // 财富榜单开启
        addDisPosable(RxView.clicks(binding.onWealthRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.wealthRankLl.setVisibility(View.VISIBLE);
            bossRankAdapter.setNewData(bossRankList);
        }));
        // 房间魅力值榜单关闭
        addDisPosable(RxView.clicks(binding.offGlamourRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.glamourRankLL.setVisibility(View.GONE);
        }));
        // 财富榜单关闭
        addDisPosable(RxView.clicks(binding.offWealthRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.wealthRankLl.setVisibility(View.GONE);
        }));

        // Actions of the older more popup; each forwards to a request or dialog in this screen.
        popChatRoomMore.setOptInterface(new PopChatRoomMore.OptInterface() {
            @Override
            public void collect() {
                HashMap<String, Object> map = new HashMap<>();
                http(257, map);
            }

            @Override
            public void share() {
                shareFriend();
            }

            @Override
            public void clearAllMsg() {
                showConfirmDialog("提示", "确认要清理公屏？", "取消",
                        "确认", new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                // Only asks the server to clear. The clear-message observer then
                                // broadcasts the notice and clears the local list.
                                chatRoomModelView.clearChatMsg(chatRoomInfoData.getStreamId(), mRoomid);
                            }

                            @Override
                            public void cancel() {
                            }
                        });

            }

            @Override
            public void managerRoom() {
                RoomManageActivity.startActivity(NewChatRoomActivity.this, mRoomid, null);
            }

            @Override
            public void clearGiftInfo() {
                showConfirmDialog("提示", "确认要计数器清零？", "取消",
                        "确认", new ConfirmDialog.ConfirmCallback() {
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
            public void roomPK() {
                mDialogPkRoom.show(getSupportFragmentManager(), "");
            }

            @Override
            public void roomVSRoomPK() {
                mDialogPKRoomAndRoom.show(getSupportFragmentManager(), "");
            }

            @Override
            public void roomInfo() {
                mDialogRoomInfo = new DialogRoomInfo(mRoomid,mVoiceRoomConfig.mRole);
                mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isSuperAdmin, int adminId, String adminName) {
                        chatRoomModelView.setSuperAdminMsg(isSuperAdmin, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(adminId), adminName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int adminId, String adminName) {
                        chatRoomModelView.setAdminMsg(false, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(adminId),adminName);
                    }
                });
                mDialogRoomInfo.show(getSupportFragmentManager());
            }

            // A locked room is unlocked at once with lockType 0 and an empty password. An open
            // room sets lockType 1 and asks for the password first.
            @Override
            public void setLockRoom() {
                if (chatRoomInfoData.getIsEncryption() == 1) {
                    lockType = 0;
                    chatRoomModelView.setRoomLock(mRoomid, lockType, "");

                } else {
                    lockType = 1;
                    dialogSetLockRoom.show(getSupportFragmentManager());
                }
            }

            @Override
            public void createChatOrder() {
                dialogCreateChatOrder.show(getSupportFragmentManager());
            }

            @Override
            public void report() {

            }
        });

        // A tap on a top contributor with a nonzero id loads that user's card.
        binding.thumFansV.setCtClickUserListener(new CtClickUserListener() {
            @Override
            public void clickUser(int userId) {
                if (userId != 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", userId);
                    http(261, map);
                }
            }
        });

        // roomId 0 means the user asked to end early, so a confirmation comes before the request.
        // Any other value means the PK ended on its own, and the view is just hidden.
        binding.mFloatingMagnetView.setEndRoomPKClickListener(new FloatingMagnetView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int roomId) {
                if (roomId == 0) {
                    //房间内部PK提前结束
                    //弹出对话框询问是否提前结束
                    showConfirmDialog("提示", "确定提前结束该场PK?", "取消",
                            "确认", new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    endInternalPk();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    //房间内部PK自然结束
                    binding.mFloatingMagnetView.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for cross-room PK; ending it early counts as a loss, as the prompt says.
        binding.mRoomVSRoomFloatingView.setEndRoomPKClickListener(new RoomVSRoomPKFloatingView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int roomId) {
                if (roomId == 0) {
                    showConfirmDialog("提示", "确定提前将会被自动判负?", "取消",
                            "确认", new ConfirmDialog.ConfirmCallback() {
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
        // Opens the history of received gifts.
        add(RxView.clicks(binding.allSendGiftMsgLl)
                .subscribe(c -> {
                    roomAllGiftListDialog.show(getSupportFragmentManager());
                }));
    }

    //创建红包显示
    final void showSendRedBagDialog() {
        // Opens the red envelope creation dialog for this room.
        DialogCreateRedBag dialogCreateRedBag = new DialogCreateRedBag();
        dialogCreateRedBag.setRoomId(mRoomid);
        dialogCreateRedBag.show(getSupportFragmentManager());
    }

    /**
     * Envelopes for this room queue in receiveRedBags, and only the head is shown. Each one also
     * adds a type 13 entry to the chat list.
     */
    @Override
    public void getRedEnvelopeCallBack(RedEnvelope redEnvelope) {
        if (redEnvelope.getRoomId() == mRoomid) {
            // 有红包进入
            receiveRedBags.add(redEnvelope);
            if (!isShowRedBag) {
                // 如果当前没在显示领取红包，显示
                showReceiveRedBagDialog(receiveRedBags.get(0));
            }
            // 显示红包消息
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
    }

    /**
     * Another user's claim in this room becomes a type 12 entry.
     */
    @Override
    public void getRedEnvelopeSuccessCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() == mRoomid) {
            addGetRedBagSuccessMsg(customMessage);
        }
    }

    /**
     * Opens the claim dialog for the queue head. A success broadcasts and records the claim, and
     * success or failure marks the envelope as handled. Dismissing removes the head and opens the
     * next: with three queued, dismissing the first shows the second.
     */
    private void showReceiveRedBagDialog(RedEnvelope redEnvelope) {
        isShowRedBag = true;
        isShowRedBagSuccess = false;
        DialogReceiveRedBag dialog = new DialogReceiveRedBag();
        dialog.setStreamId(chatRoomInfoData.getStreamId());
        dialog.setRedEnvelope(redEnvelope);
        dialog.show(getSupportFragmentManager());
        dialog.setSuccessListener(new DialogReceiveRedBag.ReceiveRedBagGetSuccessListener() {
            @Override
            public void getSuccess(CustomMessage customMessage) {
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

    /**
     * Type 12 entry with the claimer, the sender and both envelope numbers from the message.
     */
    private void addGetRedBagSuccessMsg(CustomMessage customMessage) {
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(12);//显示领取文字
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

    //分享群聊
    final void shareFriend() {
        // Opens the share dialog. Type 0 shares to friends in the app, 1 to a WeChat chat, 2 to
        // WeChat Moments and 3 through the QQ helper.
        DialogFriendShare mDialogFriendShare = new DialogFriendShare();
        mDialogFriendShare.show(getSupportFragmentManager());
        mDialogFriendShare.getShareType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // The link carries the room id, theme and cover as query values.
                final String shareUrl = "https://share.example/html/Share.html" + "?roomId=" + mRoomid + "&roomTheme=" + chatRoomInfoData.getTheme() + "&cover=" + chatRoomInfoData.getCover();
                switch (type) {
                    case 0:
                        // 好友
                        selectUserToShare();
                        break;
                    case 1:
                        //微信聊天
                        if (!Utils.isWeixinAvilible(getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        // Loads the cover as a bitmap, compresses it for the thumbnail and shares
                        // with scene 0, the chat. Sharing happens only inside onResourceReady.
                        Glide.with(BanyouApplication.getInstance()).asBitmap().load(chatRoomInfoData.getCover()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                WXMediaMessage wxWeb = ShareUtil.getWxWeb(shareUrl, "小C陪练，找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                wxWeb.setThumbImage(BitmapUtils.compressImage(resource));
                                ShareUtil.WxShare(mContext, 0, wxWeb);
                            }
                        });
                        break;
                    case 2:
                        //朋友圈
                        if (!Utils.isWeixinAvilible(getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        // Same as above, with scene 1 for Moments.
                        Glide.with(BanyouApplication.getInstance()).asBitmap().load(chatRoomInfoData.getCover()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                WXMediaMessage wxWeb = ShareUtil.getWxWeb(shareUrl, "【小C陪练】找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                wxWeb.setThumbImage(BitmapUtils.compressImage(resource));
                                ShareUtil.WxShare(mContext, 1, wxWeb);
                            }
                        });
                        break;
                    case 3:
                        if (Utils.isQQClientAvailable(NewChatRoomActivity.this)) {
                            ShareUtil.QQShare(NewChatRoomActivity.this, "小C陪练，找到属于你的声音", shareUrl, mLocalUserUtils.getNickname() + "喊你来听一听这里的声音", chatRoomInfoData.getCover());
                        } else {
                            ToastUtils.showToastShort(getString(R.string.no_install_qq));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 礼物
     */
    private void sendGift() {
        // Opens the gift flow. With no first charge yet, the first tap of each calendar day shows
        // the first-charge popup instead and stores today's date. Otherwise the receiver is
        // cleared and the balance request leads to the gift dialog. Example: stored date yesterday
        // gives the popup; a second tap today gives the gift dialog.
        String savedDate = SPUserUtils.getStringSystemInfo("popFirstChargeDate");
        String currentDate = TimeUtils.today();
        if (isFirstCharge == 0 && !currentDate.equals(savedDate)) {
            //首冲
            popFirstRecharge();
            SPUserUtils.putStringSystemInfo("popFirstChargeDate", currentDate);
        } else {
            mChatUserInfo = null;
            getBalance();
        }

    }

    /**
     * 弹出首冲弹窗
     */
    private void popFirstRecharge() {
        // Choosing to recharge in the first-charge dialog opens the diamond recharge page.
        FirstChargeDialog dialog = new FirstChargeDialog();
        dialog.show(getSupportFragmentManager());
        dialog.getBooleanMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecharge) {
                if (isRecharge) {
                    //跳转充值页
                    startActivity(new Intent(NewChatRoomActivity.this, RechargeDiamondActivity.class));
                }
            }
        });
    }

    /**
     * 上麦
     */
    private void applyUpMicList() {
        // The button text decides: "申请上麦" (apply) sends an apply request, and any other text
        // (applying) opens the apply list at type 1.
        if (binding.applyStatusTv.getText().equals("申请上麦")) {
            applySeatRequest();
        } else {
            showUpMicApplyList(1);
        }
    }

    /**
     * 1是申请上麦 2 分享列表
     *
     * @param type
     */
    private void showUpMicApplyList(int type) {
        // The dialog gets the chat type and the full seat list; agreeUpMic indexes allMicroList by
        // the chosen seat.
        dialogChatRoomUpMicApplyList.setRoomId(mRoomid);
        dialogChatRoomUpMicApplyList.setShowType(type);
        dialogChatRoomUpMicApplyList.setChatRoomType(chatRoomInfoData.getChatType());
        dialogChatRoomUpMicApplyList.setAllMicroList(allMicroList);
        dialogChatRoomUpMicApplyList.show(getSupportFragmentManager(), "");
    }

    /**
     * 选择用户分享
     */
    private void selectUserToShare() {
        // A single pick sends the cover as the icon, and several picks send the background. An
        // empty icon becomes "".
        InviteDialog.with(mContext).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int id) {
                String icon = chatRoomInfoData.getCover();
                Log.e("cover", icon);
                if (TextUtils.isEmpty(icon)) {
                    icon = "";
                }
                mMsgSendController.sendCtMsg(String.valueOf(id), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), icon);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> ids) {
                String icon = chatRoomInfoData.getBackground();
                if (TextUtils.isEmpty(icon)) {
                    icon = "";
                }
                for (Integer id : ids) {
                    mMsgSendController.sendCtMsg(String.valueOf(id), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), icon);
                }
                ToastUtils.showToastShort("分享成功");
            }
        }).show(getSupportFragmentManager());

    }

    /**
     * Code 266; what the answer does depends on isFastRecharge.
     */
    private void getBalance() {
        Map<String, Object> map = new HashMap<>();
        http(266, map);
    }

    /**
     * 主动
     */
    private void endInternalPk() {
        chatRoomModelView.endInternalPk(mRoomid);
    }

    /**
     * 提前终止pk
     */
    private void earlyTerminationPk() {
        chatRoomModelView.earlyTerminationPk(mLocalUserUtils.getUid(), mRoomid);
    }

    /**
     * 直接结束
     */
    private void endPk() {
        chatRoomModelView.endPk(mLocalUserUtils.getUid(), mRoomid);
    }

    /**
     * 申请上麦
     */
    private void applySeatRequest() {
        chatRoomModelView.applyForMicrophone(mRoomid, mLocalUserUtils.getUid(), 1);
    }

    /**
     * 管理用户
     *
     * @param info
     * @param position 点击的麦位
     * @param view
     */
    private void adminApplySeat(MicroInfo info, int position, View view, int type) {
        // position is the regular seat index, -1 for the host or 8 for the boss, so position + 1
        // is the seat number. The viewer's role is stored on the seat as identity 200, 300, 400 or
        // 500. type is the seat status: 1 boss location, 2 locked.
        clickMicPos = position + 1;
        if (info.getUid() == mLocalUserUtils.getUid()) {
            info.setMySelf(true);
        }
        switch (mVoiceRoomConfig.mRole) {
            case VoiceRoomConfig.ROLE_MEMBER:
                info.setMyIdentity(200);
                break;
            case VoiceRoomConfig.ROLE_ADMIN:
                info.setMyIdentity(300);
                break;
            case VoiceRoomConfig.ROLE_SUPER_ADMIN:
                info.setMyIdentity(400);
                break;
            case VoiceRoomConfig.ROLE_OWNER:
                info.setMyIdentity(500);
                break;
        }

        popHostApplyMic.show(view);
        popHostApplyMic.setStatus(info, type);
        popHostApplyMic.setChatRoomType(chatRoomInfoData);
        popHostApplyMic.setHostMicInfo(mHostMic);
        popHostApplyMic.setMicOptInterface(new PopAdminApplyMic.MicOptInterface() {

            @Override
            public void setBossMic() {
                int boss;
                // Toggles: a seat already in the boss location (type 1) is cleared with 0, and any
                // other seat gets 1.
                if (type == 1) {
                    boss = 0;
                } else {
                    boss = 1;
                }
                chatRoomModelView.setBossLocation(mRoomid + "", position + 1, boss);
            }

            @Override
            public void setCloseMic() {
                // A locked seat (type 2) is unlocked with 0, and any other seat is locked with 1.
                int isClose;
                if (type == 2) {
                    isClose = 0;
                } else {
                    isClose = 2;
                }
                if (isClose == 2) {
                    isClose = 1;
                }
                chatRoomModelView.setLockMicrophone(mRoomid + "", position + 1, isClose);
            }

            @Override
            public void upMic() {
                mApplySeat = position + 1;
                micStatus = 0;
                changeMicro(position + 1);
            }

            @Override
            public void onUserInfo() {
                clickHead(position + 1);
                clickMicPos = position + 1;
            }

            @Override
            public void onMuteMic() {
                // Toggles the seat's mute, based on its current closeMicrophone.
                if (info.getCloseMicrophone() == 1) {
                    chatRoomModelView.closeMicrophone(mRoomid + "", position + 1, 0);
                } else {
                    chatRoomModelView.closeMicrophone(mRoomid + "", position + 1, 1);
                }
            }

            @Override
            public void upOrDownMic(boolean up) {
                // true sets micStatus 1, which changeMicro sends as a leave. false calls
                // adminOnMicrophone with clickMicPos.
                if (up) {
                    mApplySeat = position + 1;
                    micStatus = 1;
                    changeMicro(mApplySeat);
                } else {
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void doShowFace() {
                blindDateChatRoomModelView.showFace(position + 1, mRoomid);
            }

            @Override
            public void doShowLike() {
                blindDateChatRoomModelView.showChooseLike(position + 1, mRoomid);
            }
        });

    }

    /**
     * 清除所有聊天记录 保留系统消息
     */
    private void clearAllChatMsg() {
        // Empties the list in place and adds the system reminder back.
        mChatroomMsgTypeAdapter.getData().clear();
        mChatroomMsgTypeAdapter.notifyDataSetChanged();
        addSystemInfoInfo();
    }

    /**
     * 是否有新消息
     */
    @Subscribe
    public void onEvent(NewMessageEvent event) {
        // Only friend messages update the unread badge; other types are ignored.
        NewMessageEvent.type type = event.mType;
        long unRead = event.unRead;
        if (type == NewMessageEvent.type.Friend) {
            //更新消息未读数
            if (unRead > 0) {
                binding.vChatMsg.showCirclePointBadge();
                binding.vChatMsg.showTextBadge(unRead + "");
            } else {
                binding.vChatMsg.hiddenBadge();
            }
            LogUtils.e(TAG, "unread-->>" + unRead);
        }
    }

    /**
     * 申请上主持位
     *
     * @param applyHostSeat
     * @param micId
     * @param view
     */
    private void applyHostSeat(boolean applyHostSeat, int micId, View view) {
        // Admins get the popup for the host seat, or for the boss seat when micId is 8 in chat
        // type 3. Others get a confirmation that joins seat 0 at once when microphoneWay is 1 and
        // otherwise sends an apply request. A locked host seat stops with a toast.
        if (applyHostSeat) {
            if (mHostMic.getBossLocation() == 1) {
                //在老板的位置
                mHostMic.setSeatStatus(1);
            }
            if (mHostMic.getLockMicrophone() == 1) {
                //锁麦
                mHostMic.setSeatStatus(2);
            }
            if (chatRoomInfoData.getChatType() == 3 && micId == 8) {
                //相亲房
                if (mBossMic.getBossLocation() == 1) {
                    //在老板的位置
                    mBossMic.setSeatStatus(1);
                }
                if (mBossMic.getLockMicrophone() == 1) {
                    //锁麦
                    mBossMic.setSeatStatus(2);
                }
                adminApplySeat(mBossMic, micId, view, mBossMic.getSeatStatus());
            } else {
                adminApplySeat(mHostMic, micId, view, mHostMic.getSeatStatus());
            }

        } else {
            // 用户点击主持麦
            if (mHostMic.getSeatStatus() == 2) {
                ToastUtils.showToastShort("麦位已锁");
                return;
            }
            PopApplyMic popApplyMic = new PopApplyMic(this);
            popApplyMic.setMsg("确认上主持麦位？").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }

                @Override
                public void confirm() {
                    popApplyMic.dismiss();
                    if (mVoiceRoomConfig.microphoneWay == 1) {
                        //无需审核
                        mApplySeat = 0;
                        micStatus = 0;
                        changeMicro(0);
                    } else {
                        // 用户点击主持麦  申请主持麦
                        applySeatRequest();
                    }
                }
            }).show(binding.layoutRoot);
        }
    }

    // 0 为主持麦位，9 为老板麦位，其余为普通麦位
    private void clickHead(int i) {
        // i is the seat number: 0 host, 9 boss, otherwise mMicroInfos[i - 1]. mApplySeat is set
        // only for the host and boss seats. An empty seat (uid 0) does nothing; otherwise request
        // 261 loads the user's card.
        int uid;
        if (i == 0) {
            mApplySeat = 0;
            uid = mHostMic.getUid();
        } else if (i == 9) {
            mApplySeat = 9;
            uid = mBossMic.getUid();
        } else {
            uid = mMicroInfos.get(i - 1).getUid();
        }
        if (uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            http(261, map);
        }
    }

    /**
     * Opens the text input with the time of the last successful send and the user's charm and
     * wealth levels.
     */
    private void addTextDanmu() {
        InputChatDialog.with(mContext, lastSendMsg).setType(InputDanmuDialog.DAN_MU_TYPE).setLevel(charmLevel, level).setInputDialogCallback(new InputChatDialog.InputDialogCallback() {
            @Override
            public void onTextSend(String msg) {
                sendTextMessage(msg);
            }

            @Override
            public void ondismiss(EditText mEditText) {
                hideInputKeyboard(mEditText);
                showOrHide(NewChatRoomActivity.this, NewChatRoomActivity.this);
            }
        }).showInputTxt(getSupportFragmentManager());
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param activity
     */
    public static void showOrHide(Context context, Activity activity) {
        //调用到系统的软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the activity window's token.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends a room text. In chat type 3, a seated user whose face is hidden is named by seat
     * number; the user at mMicroInfos index 2 appears as "3号" with hide set. On success a local
     * entry is added and the send time recorded. Code 10017 shows the muted toast; other errors
     * repeat the IM login and ask the user to retry.
     */
    private void sendTextMessage(String content) {
        if (chatRoomInfoData != null) {
            String name = mLocalUserUtils.getNickname();
            boolean hide = false;
            if (chatRoomInfoData.getChatType() == 3) {//Face模式下不露脸时以麦位号代替昵称
                for (int i = 0; i < mMicroInfos.size(); i++) {
                    if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid() && mMicroInfos.get(i).getIsShowFace() == 0) {
                        hide = true;
                        name = i + 1 + "号";
                    }
                }
            }
            final boolean finalIsHide = hide;
            mMsgSendController.sendCustomText(chatRoomInfoData.getStreamId(),
                    content,
                    name,
                    hide,
                    mRoomid,
                    charmLevel,
                    level,
                    new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            MsgBean msgBean = new MsgBean();
                            msgBean.setSendUid(strUid);
                            msgBean.setSendName("我");
                            msgBean.setMsg(content);
                            msgBean.setHide(finalIsHide);
                            msgBean.setLevel(level);
                            msgBean.setCharm(charmLevel);
                            msgBean.setUserGenre(mLocalUserUtils.getUserGenre());
                            mChatroomMsgTypeAdapter.addData(msgBean);
                            setReclyScrollToEnd();
                            lastSendMsg = System.currentTimeMillis();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (code != 10017) {
                                autoLogin();
                                ToastUtils.showToastShort("请重试");
                            } else {
                                ToastUtils.showToastShort("您已被禁言");
                            }
                        }
                    });
        }
    }

    /**
     * Broadcasts an admin change for the room's stream group.
     */
    private void setAdmin(boolean isAdmin, String nickname0, String headPic0) {
        chatRoomModelView.setAdminMsg(
                isAdmin,
                mRoomid,
                chatRoomInfoData.getStreamId(),
                nickname0,
                headPic0
        );
    }

    /**
     * Joins a seat directly, with micStatus 0 and mApplySeat set first.
     */
    private void takeSeat(int index) { //抱上麦
        mApplySeat = index;
        micStatus = 0;
        changeMicro(index);
    }

    /**
     * Sends a seat change with micStatus as "type": 0 joins and anything else leaves. The
     * onMicrophone observer reads micStatus again when the answer arrives.
     */
    private void changeMicro(int microphoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("microphoneNum", microphoneNum);
        map.put("roomid", mRoomid);
        map.put("type", micStatus);
        chatRoomModelView.changeMicro(map);
    }

    /**
     * Records the seat in mApplySeat, then sends it under "microphoneNum" with "roomId".
     */
    private void adminOnMicrophone(int microphoneNum) {
        mApplySeat = microphoneNum;
        Map<String, Object> map = new HashMap<>();
        map.put("microphoneNum", microphoneNum);
        map.put("roomId", mRoomid);
        chatRoomModelView.adminOnMicrophone(map);
    }

    /**
     * Requests the banner list and observes its answer. Each call adds another observer to the
     * same LiveData; initData is its only caller.
     */
    private void activityList() {
        HashMap<String, Object> params = new HashMap<>();
        chatRoomModelView.activityList(params);
        chatRoomModelView.getActivityListMutableLiveData().observe(this, new Observer<ChatBannerBean>() {
            @Override
            public void onChanged(ChatBannerBean chatBannerBean) {
                if (list_path == null) {
                    list_path = new ArrayList<>();
                }
                list_path.clear();
                for (int i = 0; i < chatBannerBean.getData().getDataList().size(); i++) {
                    list_path.add(chatBannerBean.getData().getDataList().get(i).getCover());
                }
                if (list_path.size() > 0) {
                    dataList = chatBannerBean.getData().getDataList();
                    initBannerView();
                }
            }
        });
    }

    /**
     * Resets the gift counters for this room on behalf of the local user.
     */
    final void resetGiftScore() {
        chatRoomModelView.resetGiftScore(mRoomid, strUid, "");
    }

    /**
     * index is a seat number. Seat 0 for an admin opens the host seat popup. Every other case asks
     * for confirmation, then joins at once when microphoneWay is 1 or sends an apply request.
     */
    private void clickMoreOperation(int index, View view) {
        boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
        if (index == 0 && isAdmin) {
            applyHostSeat(isAdmin, index, view);
        } else {
            PopApplyMic popApplyMic = new PopApplyMic(NewChatRoomActivity.this);
            popApplyMic.setMsg(index + "号麦位").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void confirm() {
                    if (mVoiceRoomConfig.microphoneWay == 1) {//1直接上麦0申请上麦
                        mApplySeat = index;
                        micStatus = 0;
                        changeMicro(index);
                    } else {
                        applySeatRequest();
                    }
                    popApplyMic.dismiss();
                }

                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }
            }).show(binding.layoutRoot);
        }
    }

    /**
     * Builds a new gift dialog once the gift list is loaded, and opens it unless it is already
     * showing, raising the gift counter to 384 dp.
     */
    private void showGiftDialog() {
        if (mGifts != null) {
            dialogCtGift = DialogCtGift.with(mContext).setGiftSelectCallback(new DialogCtGift.GiftSelectCallback() {
                @Override
                public void selectedGift(GiftListInfo.DataBean gift, String receivedUid, int count) {
                    mSelectGift = gift;
                    mReceiveds = receivedUid;
                    // Cost is price × stored gift count × chosen count. Price 10, stored count 1
                    // and chosen 5 cost 50; a balance of 40 opens fast recharge for 50.
                    if (mWallet >= mSelectGift.getGiftPrice() * gift.getCount() * (double) count) {
                        sendGiftRequest();
                        dialogCtGift.setSendGiftEnabled(false);
                    } else {
                        showFastRechargeDialog(mSelectGift.getGiftPrice() * gift.getCount() * (double) count);
                    }
                }

                @Override
                public void selectedBagGift(BagListInfo.DataBean packet, List<String> receivedUid, int count) {
                    mBagInfoBean = packet;
                    chatRoomModelView.useBackpackGoods(mBagInfoBean.getId(), count, mBagInfoBean.getType(), mRoomid, receivedUid);
                }

                @Override
                public void selectedVIPCar(ChatRoomVipCardList.DataBean dataBean) {
                    chatRoomModelView.useVipCard(dataBean, mRoomid, chatRoomInfoData.getStreamId());
                }

                @Override
                public void selectedBlindBox(BlindBoxList.DataBean dataBean, List<String> receivedUid) {
                    chatRoomModelView.useBlindBox(dataBean.getId(), mRoomid, receivedUid);
                }

                // An exchange larger than the balance shows fast recharge for that amount instead.
                @Override
                public void rechargeLuckyStar(int amount) {
                    if (mWallet - amount < 0) {
                        ToastUtil.toastShortMessage("余额不足");
                        showFastRechargeDialog(amount);
                    } else {
                        chatRoomModelView.diamondToLuckyStar(amount, mRoomid);
                    }
                }

                @Override
                public void onDismiss() {
                    setShowGiftCountHeight(100);
                }
            }).setGift(mWallet, luckyStar, mGifts).setPrivilege(vipCardList);
            if (dialogCtGift != null && !dialogCtGift.isShowing()) {
                dialogCtGift.showGift(getSupportFragmentManager(), mHostMic, mBossMic, mMicroInfos, mChatUserInfo, isFirstCharge);
                setShowGiftCountHeight(384);
            }
        }
    }

    /**
     * Opens fast recharge for the missing amount. Like the gift dialog, it needs the gift list to
     * be loaded.
     */
    private void showFastRechargeDialog(double money) {
        if (mGifts != null) {
            fastRechargeDialog = DialogFastRecharge.with(mContext);
            fastRechargeDialog.setFastRechargeCallback(new DialogFastRecharge.FastRechargeCallback() {
                @Override
                public void FastRecharge(int type, String productid) {
                    payRecharge(type, productid);
                }
            });
            if (fastRechargeDialog != null && !fastRechargeDialog.isShowing()) {
                fastRechargeDialog.showDialog(getSupportFragmentManager(), mWalletInfo, mWallet, money);
            }
        }
    }

    /**
     * Payment result from EventBus. 0 is success: the balance is refreshed in recharge mode and
     * the first-charge banner goes away. -1 is a failure, and any other code a cancel.
     */
    @Subscribe
    public void reEvent(PayEvent event) {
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

    /**
     * Sets the gift counter's bottom margin in dp.
     */
    private void setShowGiftCountHeight(int height) {
        RelativeLayout.LayoutParams rexxParams = (RelativeLayout.LayoutParams) binding.giftRrot.getLayoutParams();
        rexxParams.setMargins(0, 0, 0, DisplayUtil.dp2px(Objects.requireNonNull(mContext), height));
        binding.giftRrot.setLayoutParams(rexxParams);
    }

    /**
     * An instance that was never properly created skips all cleanup. Otherwise it stops the timers
     * and animators, removes the IM listener, leaves TRTC, stops the stream and drops references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCreate)
            return;
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        isStart = false;

        TIMManager.getInstance().removeMessageListener(mMsgController);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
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
        binding.mBanner.stopAutoPlay();
        if (mShowAllGiftAnim != null) {
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
        }
        if (mShowRoomGiftAnim != null) {
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
        }
        if (mShowJoinRoomAnim != null) {
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
        }
        if (mShowAllBlindBoxGiftAnim != null) {
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
        }
        if (mShowRoomBlindBoxGiftAnim != null) {
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
        }
        micListFragment = null;
        activity = null;
    }

    /**
     * Shows the host seat as empty and clears its user fields. isClose 1 styles it as the boss
     * location and 2 as locked. The mute icon follows closeMicrophone, and chat type 3 hides the
     * gift score.
     */
    private void setHostEmpty(int isClose) {
        mHostMic.setUid(0);
        mHostMic.setHeadPortrait("");
        mHostMic.setNickname("");
        binding.hostName.setText("主持位");
        binding.hostNameRank.setText("主持位");
        binding.hostHead.setAlpha(alpha);
        binding.hostHeadRank.setAlpha(alpha);
        binding.hostHead.setImageResource(com.melvifen.by.R.drawable.ic_seat_no_person);
        binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.ic_seat_no_person);
        binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.white));
        binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.white));
        binding.hostName.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.white));
        binding.hostNameRank.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.white));
        binding.tvUserType.setVisibility(View.GONE);
        binding.tvUserTypeRank.setVisibility(View.GONE);
        binding.layoutGift.setVisibility(View.INVISIBLE);
        binding.layoutGiftRank.setVisibility(View.INVISIBLE);
        if (isClose == 1) {
            binding.hostHead.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.hostName.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.hostNameRank.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
        } else if (isClose == 2) {//禁麦
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
            binding.hostHead.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
            binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
        }
        if (mHostMic.getCloseMicrophone() == 1) {//禁麦
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        if (chatRoomInfoData.getChatType() == 3) {//Face模式
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as setHostEmpty for the boss seat, with the "vip座" label and waiting icon; its frame
     * animation is also stopped.
     */
    private void setBossEmpty(int isClose) {
        mBossMic.setUid(0);
        mBossMic.setHeadPortrait("");
        mBossMic.setNickname("");
        binding.bossName.setText("vip座");
        binding.bossHead.setImageResource(com.melvifen.by.R.drawable.icon_waite);
        binding.bossHeadBackbround.setImageDrawable(null);
        binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_ffffff_40));
        binding.bossName.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.c_FFF27F));
        binding.tvBossUserType.setVisibility(View.GONE);
        binding.layoutBossGift.setVisibility(View.INVISIBLE);

        if (isClose == 1) {
            binding.bossHead.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.bossName.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
        } else if (isClose == 2) {//禁麦
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
            binding.bossHead.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
        }
        if (mBossMic.getCloseMicrophone() == 1) {//禁麦
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
        binding.bossHeadBackbroundSvga.stopAnimation();
        binding.bossHeadBackbroundSvga.clear();
    }

    /**
     * 上麦
     * @param seatIndex 麦位下标
     * @param info 上麦的用户
     */
    @Override
    public void onAnchorEnterSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo info) {
        Log.d(TAG, "onAnchorEnterSeat callback:");
        // When the local user takes a seat, the role becomes anchor and the mic and emoji buttons
        // appear.
        if (strUid.equals(info.userId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
            binding.closeMic.setVisibility(View.VISIBLE);
            binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaving a seat reverses that and stops background music.
     */
    @Override
    public void onAnchorLeaveSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo info) {
        Log.d(TAG, "onAnchorLeaveSeat callback:");
        if (strUid.equals(info.userId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
            binding.closeMic.setVisibility(View.GONE);
            binding.ivSmallEmoji.setVisibility(View.GONE);
            BackgroundMusicUtils.getInstance(this).stopBackGroundMusic(); //停止BGM
        }
    }

    @Override
    public void onSeatMute(int seatIndex, boolean mute) {
        Log.d(TAG, "onSeatMute callback:");
    }

    @Override
    public void onSeatClose(int seatIndex, boolean isClose) {
        Log.d(TAG, "onSeatClose callback:");
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d(TAG, "onAudienceEnter callback:");
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d(TAG, "onAudienceExit callback:");
    }

    /**
     * 发言音量
     *
     * @param userId
     * @param volume
     */
    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        Log.e("volume", "volume" + volume);

    }

    /**
     * The userId parameter holds the JSON of a CustomMessage. Only Text messages are added, with
     * nickname and text.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("onRecvRoomCustomMsg1111", userId);
        CustomMessage customMessage = new Gson().fromJson(userId, CustomMessage.class);
        if (customMessage.mType == MsgType.Text) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.nickname);
            msgBean.setMsg(customMessage.text);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void onInviteeRejected(String id, String userId) {
        Log.d(TAG, "onInviteeRejected callback:" + userId);
    }

    @Override
    public void onInvitationCancelled(String id, String userId) {
        Log.d(TAG, "onInvitationCancelled callback:");
    }

    /**
     * Sends a seat request addressed to chatRoomInfoData's uid and adminSet, joined by a comma.
     * requestSeat on the receiving side looks for its own uid in that list.
     */
    public void applySeat(int mApplySeat) {


        this.mApplySeat = mApplySeat;

        // 申请上麦
        mMsgSendController.sendRequestSeatMsg(mRoomid, mApplySeat, chatRoomInfoData.getStreamId(), chatRoomInfoData.getUid() + "," + chatRoomInfoData.getAdminSet() );

        ToastUtils.showToastShort("申请已发出，请等待主播处理");
    }

    /**
     * The popup is closed, then the chosen emoji id is sent to the server for this room.
     */
    @Subscribe
    public void smallEmoji(SmallEmojiBean.DataBean dataBean){
        popSmallEmoji.dismiss();
        chatRoomModelView.sendSmallEmoji(strUid, mRoomid, dataBean.getId());

    }

    /**
     * 显示svg
     */
    private void showHostHeadSvg(String svg) {
        // The same URL is decoded twice, once for the normal host view and once for the rank view.
        // An empty URL is skipped, and a malformed one is caught.
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.hostSvga.setImageDrawable(drawable);
                        binding.hostSvga.startAnimation();
                        binding.hostSvga.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.hostSvgaRank.setImageDrawable(drawable);
                        binding.hostSvgaRank.startAnimation();
                        binding.hostSvgaRank.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
    }


    /**
     * Same as showHostHeadSvg for the boss seat, with a single view.
     */
    private void showVipHeadSvg(String svg) {
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.bossSvga.setImageDrawable(drawable);
                        binding.bossSvga.startAnimation();
                        binding.bossSvga.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
    }

    /**
     * The back key does not finish the room. It leaves as a floating window and returns to the
     * launching task, without calling super.
     */
    @Override
    public void onBackPressed() {
       setShowLive(true,mRoomid);
        isStart=false;
        BanyouApplication.roomId=0;

        moveTaskToBack(true);
        // 切换回执行之前的task任务栈
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        manager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
    }

    /**
     * Handles a gift in this room. It queues the effect, adds the gift to the counter, updates the
     * seats from the message, shows the user's own gifts in the chat list, updates the last-gift
     * label and records the gift in the history dialog.
     */
    @Override
    public void receivedGiftMsg(LiveGiftMsg msg, List<CtGiftReceivedInfo> receivedInfoList) {

        if (msg.getRoomId() != mRoomid){
            return;
        }

        if (!TextUtils.isEmpty(msg.getGiftEffect())) {
            giftEffects.add(msg);
            if (giftEffects.size() > 0 && !isShowGiftAnim) {
                showGiftAnim(giftEffects.get(0));
            }
        }

        binding.giftRrot.addGift(msg);
        if (msg.getChatHosts() != null && msg.getChatHosts().size()>0){
            setChangeMicListData((ArrayList) msg.getChatHosts());
        }



        // Receiver names are joined into one text for the chat entry.
        List<String> list = new ArrayList<>();
        for (CtGiftReceivedInfo receivedInfo : receivedInfoList) {
            list.add(receivedInfo.getReceiveName());
        }
        String processName = com.p.component_base.utils.StringUtils.List2StringGift(list);
        CustomMessage<String> msgx = new CustomMessage<>();
        msgx.nickname = msg.getSendUserName();
        msgx.userId = msg.getSendUserId();
        msgx.processName = processName;
        msgx.charm = msg.getCharmLevel();
        msgx.level = msg.getLevel();
        msgx.text = msg.getGiftName();
        msgx.mType = MsgType.CtGift;


        // Only the user's own gifts are added to the chat list here, and the user's charm and
        // level are taken from them.
        if (msg.getSendUserId().equals(strUid)){
            MsgBean msgBean= new MsgBean();
            msgBean.setSendName(msg.getSendUserName());
            msgBean.setSendUid(msg.getSendUserId());
            if(msg.isBlindBox()){
                msgBean.setMsg(msg.getBoxName());
            }else {
                msgBean.setMsg(msg.getGiftName());
            }
            msgBean.setMsgType(8);
            msgBean.setLevel(msg.getLevel());
            msgBean.setCharm(msg.getCharmLevel());
            msgBean.setAcceptName(processName);
            msgBean.setGiftCount(msg.getGiftCount());
            msgBean.setLevel(msg.getLevel());
            msgBean.setBlindBox(msg.isBlindBox());
            msgBean.setBoxEffect(msg.getBoxEffect());
            msgBean.setBoxImg(msg.getBoxImg());
            msgBean.setBoxName(msg.getBoxName());

            charmLevel = msg.getCharmLevel();
            level = msg.getLevel();
            msgBean.setCharm(msg.getCharmLevel());
            mChatroomMsgTypeAdapter.addData(msgBean);
        }
        haveNewMsg = true;
        setReclyScrollToEnd();
        binding.allSendNameTv.setText(msg.getSendUserName());
        // The label names the last receiver in the message's list. A blind box reads "name(奖)xN",
        // for example "rose(奖)x3".
        binding.allReciveNameTv.setText(msg.getList().get(msg.getList().size() - 1).getReceiveName() );
        if(msg.isBlindBox()){
            binding.allGiftNameTv.setText(msg.getGiftName() + "(奖)x" + msg.getGiftCount());
        }else {
            binding.allGiftNameTv.setText(msg.getGiftName() + "x" + msg.getGiftCount());
        }
        binding.lastGiftTv.setVisibility(View.VISIBLE);
        msg.setLocalTime(System.currentTimeMillis());
        roomAllGiftListDialog.setGiftListData(msg);

    }


    /**
     * Shows a room gift banner. It stays for the message's duration in seconds when that is above
     * 5, else for 5 s: 8 gives 8000 ms and 3 gives 5000 ms. The end listener removes the head and
     * starts the next. The row scrolls only when it is at least half the screen wide.
     */
    private void startShowRoomGift(ChatShowRoomGiftBean giftMsg) {
        isShowRoomGift=true;
        final FloatScreenBean floatScreenInfo = new FloatScreenBean(Long.valueOf(10000), 0, 300);
        if (giftMsg.getDuration()>5){
            floatScreenInfo.setStopTime(giftMsg.getDuration()*1000);
        }else {
            floatScreenInfo.setStopTime(5000);
        }
        View view = getLayoutInflater().inflate(R.layout.gift_layout, null);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scrollView);



        TextView tv_name = view.findViewById(R.id.sendName_tv);
        TextView tv_acceptName = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img = view.findViewById(R.id.sendName_img_iv);
        ImageView acceptName_img = view.findViewById(R.id.receiveName_img_iv);
        ImageView giftImg = view.findViewById(R.id.gift_img_iv);
        TextView giftCount = view.findViewById(R.id.giftCount_tv);
        String lastSendUserName;
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())){
            lastSendUserName = giftMsg.getSendUserName();
        }else {
            lastSendUserName = "";
        }
        tv_name.setText(giftMsg.getSendUserName());
        String lastReciveUserName = giftMsg.getReceiveUserName();
        tv_acceptName.setText(lastReciveUserName);
        giftCount.setText(giftMsg.getGiftCount() + "个");
        PicUtils.showPicWithCircle(this, sendName_img, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, acceptName_img, giftMsg.getReceiveUserHeadPortrait(), 0);
        PicUtils.showPic(this, giftImg, giftMsg.getGiftImg(), 0);
        if (mShowRoomGiftAnim == null) {
            mShowRoomGiftAnim = new FloatingScreenAnim();
            mShowRoomGiftAnim.bindActivity(this);
        }
        mShowRoomGiftAnim.addFloatingScreen(floatScreenInfo, view, this, false);
        mShowRoomGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomGift = false;
                if (roomGiftBeans.size() > 0) {
                    roomGiftBeans.remove(0);
                    if (roomGiftBeans.size() > 0) {
                        startShowRoomGift(roomGiftBeans.get(0));
                    }
                }
            }
        });
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        if (scrollView.getMeasuredWidth()>=ScreenUtil.getScreenWidth(this)/2){
            startScroll(scrollView.getMeasuredWidth(), scrollView, suspendTime);
        }
    }


    /**
     * Platform-wide gift banner, timed like the room banner. Its "to room" button switches to the
     * gift's room unless that is this room.
     */
    private void startShowAllGift(final ChatShowAllGiftBean giftMsg) {
        isShowAllGift=true;
        final FloatScreenBean floatScreenInfo = new FloatScreenBean(Long.valueOf(10000), 0, 100);
        if (giftMsg.getDuration()>5){
            floatScreenInfo.setStopTime(giftMsg.getDuration()*1000);
        }else {
            floatScreenInfo.setStopTime(5000);
        }
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_layout, null);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView tv_name = view.findViewById(R.id.sendName_tv);
        TextView tv_acceptName = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img = view.findViewById(R.id.sendName_img_iv);
        ImageView acceptName_img = view.findViewById(R.id.receiveName_img_iv);
        TextView tvMoney = view.findViewById(R.id.money_tv);
        TextView tvGiftName = view.findViewById(R.id.gift_name_tv);
        TextView tv_count = view.findViewById(R.id.gift_count_tv);
        String lastSendUserName;
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())){
            lastSendUserName = giftMsg.getSendUserName();
        }else {
            lastSendUserName = "";
        }
        tv_name.setText(giftMsg.getSendUserName());
        String lastReciveUserName = giftMsg.getReceiveUserName();
        tv_acceptName.setText(lastReciveUserName);
        PicUtils.showPicWithCircle(this, sendName_img, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, acceptName_img, giftMsg.getReceiveUserHeadPortrait(), 0);
        tvMoney.setText(giftMsg.getGiftPrice() + " 星钻");
        tvGiftName.setText("的"+giftMsg.getGiftName());
        tv_count.setText("x" + giftMsg.getGiftCount());


        /**
         * 点击进入直播间
         */
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftMsg.getRoomId()==mRoomid){
                  return;
                }

                // newStart called from this activity keeps INTENT_EXTRA_TASK_ID. isStart is
                // cleared before finishing.
                BanyouApplication.roomId = 0;
                newStart(NewChatRoomActivity.this,giftMsg.getRoomId());
                isStart=false;
                finish();
            }
        });




        if (mShowAllGiftAnim == null) {
            mShowAllGiftAnim = new FloatingScreenAnim();
            mShowAllGiftAnim.bindActivity(this);
        }
        mShowAllGiftAnim.addFloatingScreen(floatScreenInfo, view, this, false);
        mShowAllGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowAllGift = false;
                if (allGiftBeans.size() > 0) {
                    allGiftBeans.remove(0);
                    if (allGiftBeans.size() > 0) {
                        startShowAllGift(allGiftBeans.get(0));
                    }
                }
            }
        });
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        int finalSuspendTime = suspendTime;
        // The width is checked after layout, through post.
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                Log.e("suspendTime","suspendTime----" +scrollView.getWidth());
                if (scrollView.getMeasuredWidth()>=ScreenUtil.getScreenWidth(mContext)/2){
                    startScroll(scrollView.getMeasuredWidth(), scrollView, finalSuspendTime);
                }
            }
        });
    }

    /**
     * Room blind box banner. The animator is unbound and dropped at the end of each banner, so the
     * next one creates a fresh animator.
     */
    private void startShowRoomBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomBlindBoxGift = true;

        FloatScreenBean bean = new FloatScreenBean(10000, 0, 200);
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        bean.setStopTime(suspendTime*1000);

        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);

        RelativeLayout content_rl = view.findViewById(R.id.content_rl);
        LinearLayout scroll_view = view.findViewById(R.id.scroll_view);
        TextView sendName_tv = view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = view.findViewById(R.id.money_tv);
        TextView gift_name_tv = view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = view.findViewById(R.id.blind_box_name_tv);

        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())) {
        }
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setVisibility(View.GONE);
        if (mShowRoomBlindBoxGiftAnim == null) {
            mShowRoomBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowRoomBlindBoxGiftAnim.bindActivity(this);
        }
        mShowRoomBlindBoxGiftAnim.addFloatingScreen(bean, view, this, false);
        mShowRoomBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomBlindBoxGift = false;
                mShowRoomBlindBoxGiftAnim.unBindActivity();
                mShowRoomBlindBoxGiftAnim = null;
                if (roomBlindBoxGiftBeans.size() > 0) {
                    roomBlindBoxGiftBeans.remove(0);
                    if (roomBlindBoxGiftBeans.size() > 0) {
                        startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        if (scroll_view.getMeasuredWidth() >= ScreenUtil.getScreenWidth(this) / 2) {

            startScroll(scroll_view.getMeasuredWidth(), scroll_view, suspendTime );
        }


    }

    /**
     * Platform-wide blind box banner, with the same room switch and the same per-banner animator.
     */
    private void startShowAllBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomSuperBlindBoxGift = true;

        FloatScreenBean bean = new FloatScreenBean(10000, 0, 50);
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        bean.setStopTime(suspendTime*1000);

        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);

        RelativeLayout content_rl = view.findViewById(R.id.content_rl);
        LinearLayout scroll_view = view.findViewById(R.id.scroll_view);
        TextView sendName_tv = view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = view.findViewById(R.id.money_tv);
        TextView gift_name_tv = view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = view.findViewById(R.id.blind_box_name_tv);

        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())) {
        }
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftMsg.getRoomId() == mRoomid) {
                    return;
                }
                BanyouApplication.roomId = 0;
                NewChatRoomActivity.newStart(NewChatRoomActivity.this, giftMsg.getRoomId());
                isStart = false;
                finish();
            }
        });
        if (mShowAllBlindBoxGiftAnim == null) {
            mShowAllBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowAllBlindBoxGiftAnim.bindActivity(this);
        }
        mShowAllBlindBoxGiftAnim.addFloatingScreen(bean, view, this, false);
        mShowAllBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomSuperBlindBoxGift = false;
                mShowAllBlindBoxGiftAnim.unBindActivity();
                mShowAllBlindBoxGiftAnim = null;
                if (superBlindBoxGiftBeans.size() > 0) {
                    superBlindBoxGiftBeans.remove(0);
                    if (superBlindBoxGiftBeans.size() > 0) {
                        startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });



        int finalSuspendTime = suspendTime;
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
                Log.e("suspendTime", "suspendTime----" + scroll_view.getWidth() );

                if (scroll_view.getMeasuredWidth() >= ScreenUtil.getScreenWidth(mContext) / 2) {

                    startScroll(scroll_view.getMeasuredWidth(), scroll_view, finalSuspendTime);
                }

            }
        });
    }

    /**
     * Slides the row left until its right edge sits at mid-screen, then restarts from zero every 3
     * seconds until the row is detached. For example, a 900 px row on a 1080 px screen ends at -900 + 540 = -360
     * px. The screen width is halved with integer division.
     */
    private void startScroll(float distance, LinearLayout item, int suspendTime) {
        // A width of 0 starts nothing.
        if (distance != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(item, "translationX", 0, -distance+ScreenUtil.getScreenWidth(
                    mContext)/2);
            anim.setDuration(3000);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.start();
            // The animation repeats without end, so it is cancelled once the banner row leaves the
            // window.
            item.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    anim.cancel();
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        }
    }

    /**
     * Slides the collect hint in over 2 s. When that ends, the 5 s showCollectionTimer starts, and
     * its finish slides the hint out. The timer is created right after start(), well before the 2
     * s slide can end.
     */
    private void startShowCollection(float distance, View collectionView) {
        if (distance != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(collectionView, "translationX", -distance, 0);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (showCollectionTimer != null) {
                        showCollectionTimer.start();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            binding.collectionIv.setVisibility(View.VISIBLE);
            showCollectionTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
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

    /**
     * Slides the hint back out over 2 s and then hides it.
     */
    private void startHideCollection(float distance, View collectionView) {
        if (distance != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(collectionView, "translationX", 0, -distance);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.collectionIv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Builds and plays a join banner for bean. A URL that names a local drawable becomes the
     * background, and any other URL is loaded as an image. Level and charm badges appear only when
     * above 0. The right effect starts 500 ms after the left.
     */
    private void showJoinRoom(JoinRoomBean bean) {
        if (mShowJoinRoomAnim == null) {
            mShowJoinRoomAnim = new FloatingScreenAnim();
            mShowJoinRoomAnim.bindActivity(this);
            screenBean = new FloatScreenBean(10000, 0, ScreenUtil.getScreenHeight(mContext) / 2);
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

        nameTv.setText(bean.getNickname());
        // a local drawable name is used as background, anything else is loaded as a picture
        int resId = getResources().getIdentifier(bean.getUrl(), "drawable", getApplicationInfo().packageName);
        if (resId == 0) {
            urlIv.setVisibility(View.VISIBLE);
            PicUtils.showPic(this, urlIv, bean.getUrl(), 0);
            contentView.setBackground(null);
        } else {
            urlIv.setVisibility(View.GONE);
            contentView.setBackgroundResource(resId);
        }
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        if (bean.getLevel() > 0) {
            joinRoomView.findViewById(R.id.layout_level).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor imageAndColor = mRankUtils.getLevel(bean.getLevel(), 0);
            wealthLevelIv.setImageResource(imageAndColor.imageResId);
            tvWealthLevel.setText(imageAndColor.subRank + "");
            tvWealthLevel.setBackgroundColor(imageAndColor.color);
        } else {
            joinRoomView.findViewById(R.id.layout_level).setVisibility(View.GONE);
        }
        if (bean.getCharm() > 0) {
            joinRoomView.findViewById(R.id.layout_glamour).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor imageAndColor1 = mRankUtils.getLevel(bean.getCharm(), 1);
            glamourLevelIv.setImageResource(imageAndColor1.imageResId);
            tvGlamourLevel.setText(imageAndColor1.subRank + "");
            tvGlamourLevel.setBackgroundColor(imageAndColor1.color);
        } else {
            joinRoomView.findViewById(R.id.layout_glamour).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getDescription())) {
            descriptionTv.setText("");
        } else {
            descriptionTv.setText(bean.getDescription());
        }
        contentTv.setText(bean.getContent());

        if (TextUtils.isEmpty(bean.getSpecialEffectsUrl())) {
            rightSva.stopAnimation();
        } else {
            if (rightSVGAParser == null) {
                rightSVGAParser = new SVGAParser(this);
            }
            rightSva.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(bean.getSpecialEffectsUrl());
                        rightSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @SuppressLint("StaticFieldLeak")
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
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
        }
        if (TextUtils.isEmpty(bean.getLeftSpecialEffectsUrl())) {
            leftSva.stopAnimation();
        } else {
            if (leftSVGAParser == null) {
                leftSVGAParser = new SVGAParser(mContext);
            }
            try {
                URL url = new URL(bean.getLeftSpecialEffectsUrl());
                leftSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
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
        }
        // The end listener removes the banner from the decor view and clears its references before
        // playing the next.
        mShowJoinRoomAnim.addFloatingScreen(screenBean, joinRoomView, this, true);
        mShowJoinRoomAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                FrameLayout frameLayout = ((FrameLayout) getWindow().getDecorView());
                frameLayout.removeView(joinRoomView);
                leftSva.setImageDrawable(null);
                rightSva.setImageDrawable(null);
                isShowJoinRoom = false;
                contentView.setBackground(null);
                wealthLevelIv.setImageDrawable(null);
                glamourLevelIv.setImageDrawable(null);
                urlIv.setImageDrawable(null);
                contentView = null;
                tvGlamourLevel = null;
                wealthLevelIv = null;
                glamourLevelIv = null;
                tvGlamourLevel = null;
                leftSva = null;
                rightSva = null;
                joinRoomView = null;
                urlIv = null;
                Runtime.getRuntime().gc();
                if (joinRoomBeans.size() > 0) {
                    joinRoomBeans.remove(0);
                    if (joinRoomBeans.size() > 0) {
                        showJoinRoom(joinRoomBeans.get(0));
                    }
                }
            }
        });
    }

    /**
     * Plays an effect on giftAnim1. With external storage mounted, the effect is read from cache
     * or downloaded; otherwise it is skipped.
     */
    private void showGiftAnim(LiveGiftMsg eventBus) {
        mCurrentLiveGiftMsg = eventBus;
        if (mSvgaParser == null) {
            mSvgaParser = new SVGAParser(mContext);
        }
        isShowGiftAnim = true;
        binding.giftAnim1.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(eventBus.getGiftEffect())) {
                    try {
                        binding.giftAnim1.setLoops(1);
                        binding.giftAnim1.setVisibility(View.VISIBLE);
                        if (isSDCardEnable()) {
                            downGift(eventBus.getGiftEffect());
                        } else {
                            playNextGiftAnim();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Drops the current head and plays the next effect, or clears isShowGiftAnim.
     */
    private void playNextGiftAnim() {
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

    /**
     * True when external storage is mounted.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A null or empty path does nothing. A missing file is logged and the next queued effect plays. The stream is closed in
     * onComplete once decoding has produced a result.
     */
    private void showGiftAnimation(String path) {
        // Decoding with the path as cache key; the parser's callback plays the result.
        try {
            if (!TextUtils.isEmpty(path)){
                final InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
                if (mSvgaParser == null) {
                    mSvgaParser = new SVGAParser(mContext);
                }
                mSvgaParser.decodeFromInputStream(inputStream, path,new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        Log.e("BaseDownloadTask","decodeFromInputStream");
                        if (videoItem != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            // Blind boxes play the box reveal first, and showBlindBoxResult plays
                            // this gift effect afterwards.
                            if (mCurrentLiveGiftMsg.isBlindBox()) {
                                showBlindBoxResult(drawable);
                            } else {
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                            try {
                                inputStream.close();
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

    /**
     * Caches effects in "cddd" under the downloader's root, named by the URL's last segment:
     * ".../gifts/rose.svga" becomes "<root>/cddd/rose.svga". A cached file plays at once;
     * otherwise it is downloaded and queueTarget plays it.
     */
    private void downGift(String path) {
        FileDownloader.setup(getApplicationContext());
        String beforePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + path.split("/")[path.split("/").length-1];
        if (fileIsExists(beforePath)){
            Log.e("BaseDownloadTask","fileIsExists");
            showGiftAnimation(beforePath);
        } else {
            FileDownloader.getImpl().create(path)
                    .setPath(beforePath)
                    .setListener(queueTarget)
                    .start();
        }

    }

    /**
     * Any exception during the check counts as missing.
     */
    public boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * Plays the box effect on blindBoxAnim, or the bundled blindbox.svga when the message has
     * none. The result card scales in with four spins over 1.6 s and is filled at 2 s. A second
     * after the spin ends it shrinks over 0.5 s, clearing its fields, and giftAnim1 plays the gift
     * effect, whose finish moves the queue on.
     */
    private void showBlindBoxResult(SVGADrawable drawable) {
        SVGAParser parser = new SVGAParser(this);
        if (TextUtils.isEmpty(mCurrentLiveGiftMsg.getBoxEffect())) {
            parser.decodeFromAssets("blindbox.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.blindBoxAnim.setImageDrawable(drawable);
                    binding.blindBoxAnim.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            String beforePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "cddd" + File.separator + mCurrentLiveGiftMsg.getBoxEffect().split("/")[mCurrentLiveGiftMsg.getBoxEffect().split("/").length-1];
            FileDownloader.getImpl().create(mCurrentLiveGiftMsg.getBoxEffect())
                    .setPath(beforePath)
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
                                final InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(task.getPath())));
                                if (mSvgaParser == null) {
                                    mSvgaParser = new SVGAParser(NewChatRoomActivity.this);
                                }
                                mSvgaParser.decodeFromInputStream(inputStream, task.getPath(), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        binding.blindBoxAnim.setImageDrawable(drawable);
                                        binding.blindBoxAnim.startAnimation();
                                        try {
                                            inputStream.close();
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
                    })
                    .start();
        }
        binding.blindBoxResultNameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                PicUtils.showPic(binding.blindBoxResultImgIv, mCurrentLiveGiftMsg.getGiftImg(), 0);
                binding.blindBoxResultNameTv.setText(mCurrentLiveGiftMsg.getGiftName());
                binding.blindBoxResultMoneyTv.setText(String.valueOf(mCurrentLiveGiftMsg.getGiftPrice()));
                Drawable drawable = getDrawable(R.drawable.ic_diamond_small);
                binding.blindBoxResultMoneyTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }, 2000);
        binding.blindBoxAnim.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                binding.blindBoxAnim.setImageDrawable(null);
                binding.blindBoxAnim.clear();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        binding.blindBoxResultRl.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.blindBoxResultRl.getWidth() / 2.0f;
                final float centerY = binding.blindBoxResultRl.getHeight() / 2.0f;
                Animation animationSize = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                animationSize.setDuration(1600);
                int spinTime = 4;
                // spinTime 4 gives 1440 degrees.
                Animation animationRotate = new Rotate3dAnimation(NewChatRoomActivity.this, 0, 360 * spinTime,centerX,centerY,0,false);
                animationRotate.setDuration(1600);
                animationRotate.setInterpolator(new LinearInterpolator());
                animationRotate.setFillAfter(true);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(animationSize);
                animationSet.setFillAfter(true);
                animationSet.addAnimation(animationRotate);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.blindBoxResultRl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animationSizeShrink = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                                animationSizeShrink.setDuration(500);
                                animationSizeShrink.setAnimationListener(new Animation.AnimationListener() {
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
                                binding.blindBoxResultRl.startAnimation(animationSizeShrink);
                                binding.giftAnim1.setImageDrawable(drawable);
                                binding.giftAnim1.startAnimation();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.blindBoxResultRl.startAnimation(animationSet);
            }
        });
    }

    /**
     * Requests the storage permissions with request code 1 when they are not granted and no
     * rationale is needed.
     */
    public void showConfirmAppPermissions() {
        if(ContextCompat.checkSelfPermission(NewChatRoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){//判断权限
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){//判断是否需要 向用户解释，为什么要申请该权限
                ActivityCompat.requestPermissions(NewChatRoomActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
            }

        }
    }

    /**
     * VIP card animation: the card flips once over 1 s, waits 3 s, then setAnimation shrinks it
     * into the chat list over 1.5 s.
     */
    private void loadAnimation(CustomMessage message) {
        isShowVipCard = true;
        PicUtils.showPic(this, binding.card, message.getCardImgUrl(), 0);
        binding.card.post(new Runnable() {
            @Override
            public void run() {
                final float centerX = binding.card.getWidth() / 2.0f;
                final float centerY = binding.card.getHeight() / 2.0f;
                // 构造需要执行的动画
                int spinTime = 1;
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(NewChatRoomActivity.this, 0, 360 * spinTime,centerX,centerY,0,false);
                // 设置动画持续时长，这里以毫秒为单位
                rotate3dAnimation.setDuration(1000);
                rotate3dAnimation.setInterpolator(new LinearInterpolator());
                rotate3dAnimation.setFillAfter(true);
                // 执行动画
                binding.card.startAnimation(rotate3dAnimation);
                binding.card.setVisibility(View.VISIBLE);
                rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.card.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The end offsets are the chat list's position minus the card's,
                                // so the card travels toward the list's top-left corner.
                                setAnimation(0, -(binding.card.getX() - binding.chatRvView.getX()), 0, -(binding.card.getY() - binding.chatRvView.getY()), 1500, binding.card);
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

    /**
     * Join message for this room. The user's own join updates charm and level, a type 1 entry is
     * added, and only joins with a URL get a banner.
     */
    @Override
    public void joinMsg(CustomMessage message, JoinRoomBean joinRoomBean) {
        if (joinRoomBean.getRoomId() != mRoomid) {
            return;
        }
        if (joinRoomBean.getUserId() == mLocalUserUtils.getUid()) {
            charmLevel = joinRoomBean.getCharm();
            level = joinRoomBean.getLevel();
        }

        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(1);
        msgBean.setCmd("joinMSG");
        msgBean.setSendName(message.getNickname());
        msgBean.setSendUid(message.getUserId());
        msgBean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(msgBean);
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

    /**
     * Level upgrade banner. Type 1 is wealth (cf.svga, wealth badge) and anything else is charm
     * (ml.svga). At 500 ms the info card settles from 1.2× to normal over 500 ms; at 4600 ms it
     * shrinks over 100 ms, and the next queued upgrade starts 1 s later.
     */
    private void showGlamourUpgradeSvga(LevelUpgradePromptUserBean levelUpgradePromptUserBean) {
        isShowLevelUpgrade = true;
        final SVGAParser parser = new SVGAParser(this);
        binding.upgradeSvga.setLoops(1);
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        RankUtils.RankImageAndColor rankImageAndColor;
        String tip;
        if (levelUpgradePromptUserBean.getType() == 1) {
            rankImageAndColor = mRankUtils.getLevel(levelUpgradePromptUserBean.getLevel(), 0);
            tip = "cf.svga";
        } else {
            rankImageAndColor = mRankUtils.getLevel(levelUpgradePromptUserBean.getLevel(), 1);
            tip = "ml.svga";
        }
        PicUtils.showPic(this, binding.upgradeHeadImg, levelUpgradePromptUserBean.getHeadPortrait());
        binding.upgradeNameTv.setText(levelUpgradePromptUserBean.getNickName());
        binding.upgradeLevelDescription.setText(levelUpgradePromptUserBean.getDescription() + rankImageAndColor.subRank + "级");
        binding.ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
        binding.tvGlamourLevel.setText("" + rankImageAndColor.subRank);
        binding.tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        parser.decodeFromAssets(tip, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                binding.upgradeSvga.setImageDrawable(drawable);
                binding.upgradeSvga.startAnimation();
                final float centerX = binding.upgradeUserInfoRl.getWidth() / 2.0f;
                final float centerY = binding.upgradeUserInfoRl.getHeight() / 2.0f;
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.upgradeUserInfoRl.setVisibility(View.VISIBLE);
                        Animation animation = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                        animation.setDuration(500);
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(animation);
                        binding.upgradeUserInfoRl.startAnimation(animationSet);
                    }
                }, 500);
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                        animation.setDuration(100);
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(animation);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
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
                                                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.upgradeUserInfoRl.startAnimation(animationSet);
                    }
                }, 4600);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Follows new messages only when the list was already at its end; otherwise it shows the
     * new-message label.
     */
    private void setReclyScrollToEnd() {
        if (isAtEndChatMsg) {
            if (mChatroomMsgTypeAdapter.getData().size()>0) {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            }else {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size());
            }
        } else {
            binding.lookNewMsgTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds other users' texts in this room, keeping the hidden flag so hidden senders stay
     * unclickable.
     */
    @Override
    public void receivedCustomText(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        MsgBean msgBean = new MsgBean();
        msgBean.setSendName(message.nickname);
        msgBean.setMsg(message.text);
        msgBean.setCharm(message.charm);
        msgBean.setLevel(message.level);
        msgBean.setHide(message.hidden);
        msgBean.setSendUid(message.getUserId());
        msgBean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(msgBean);
        haveNewMsg = true;
        setReclyScrollToEnd();
    }

    /**
     * Reloads the activity pictures when such a message arrives.
     */
    @Override
    public void chatActivityPictureMessage(JSONObject json) {
        chatRoomModelView.activityPictureUserList(mRoomid);
    }

    /**
     * Fills mVisitorInfo from the member info, then opens the user dialog. Remaining mute time is
     * silenceSeconds minus now in seconds: 1000100 against 1000000 leaves 100 s, and a past time
     * gives 0. The viewer's identity comes from the room role, and a uid found in mCloseMics marks
     * the user as muted on the mic.
     */
    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> memberInfo) {
        TIMGroupMemberInfo mInfo;
        if (memberInfo!=null && memberInfo.size()>0) {
            mInfo=memberInfo.get(0);
            int role = mInfo.getRole();//获取本人角色
            long nowTime = System.currentTimeMillis() / 1000;
            long silence = mInfo.getSilenceSeconds() - nowTime;
            LogUtils.e(TAG, "role-->>" + role + "\nsilence__" + mInfo.getSilenceSeconds() + "\nnowTime__" + nowTime + "\n" + silence);

            mVisitorInfo.setIdentity(role);
            if (silence > 0) {//禁言
                mVisitorInfo.silenceTime = silence;
            } else {
                mVisitorInfo.silenceTime = 0;//解禁
            }
        }
        switch (mVoiceRoomConfig.mRole) {
            case VoiceRoomConfig.ROLE_MEMBER://普通用户
                mVisitorInfo.setMyIdentity(mVisitorInfo.member);
                break;
            case VoiceRoomConfig.ROLE_ADMIN://管理员
                mVisitorInfo.setMyIdentity(mVisitorInfo.admin);
                break;
            case VoiceRoomConfig.ROLE_SUPER_ADMIN://超管
                mVisitorInfo.setMyIdentity(mVisitorInfo.superAdmin);
                break;
            case VoiceRoomConfig.ROLE_OWNER://房主
                mVisitorInfo.setMyIdentity(mVisitorInfo.host);
                break;
        }

        //检查是否是麦上关麦用户
        if (mCloseMics != null && mCloseMics.contains(String.valueOf(mVisitorInfo.getUid()))) {
            mVisitorInfo.isBeCloseMic = true;
            mVisitorInfo.setIsMicrophone(1);
        }
        showNewUserVisitor(mVisitorInfo);
    }

    /**
     * Announces a mute of mVisitorInfo with the given time.
     */
    @Override
    public void setSilence(long silenceTime) {
        mMsgSendController.sendSilenceMsg(mRoomid, chatRoomInfoData.getStreamId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), silenceTime);
    }

    /**
     * Only acts when the message names this user; a time of 0 means the mute was lifted.
     */
    @Override
    public void getSilence(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        String idString = String.valueOf(mLocalUserUtils.getUid());
        if (TextUtils.equals(message.processId, idString)) {
            if (message.getSilenceTime() == 0) {
                ToastUtils.showToastShort("你已被取消禁言");

            } else {

                ToastUtils.showToastShort("您已被禁言");

            }
        }

    }

    /**
     * Seat updates for this room.
     */
    @Override
    public void changeMicroCallBack(ArrayList<MicroInfo> microInfos, int roomId) {
        if (roomId != mRoomid) return;
        setChangeMicListData(microInfos);
    }

    /**
     * Applies a new seat list. Without a seat, the user becomes a listener and sees the apply
     * button when approval is needed. With a seat, a listener becomes an anchor and keeps the mic
     * choice. Speaker states are set again last.
     */
    private void setChangeMicListData(ArrayList<MicroInfo> microInfos) {
        mySelfMicroInfo = null;
        allMicroList = microInfos;
        List<String> uidList = new ArrayList<>();
        // Before room info arrives there is no seat list to refill; allMicroList is still updated.
        if (mMicroInfos == null) return;
        if (mDialogPkRoom != null) {
            mDialogPkRoom.setMicData(microInfos);
        }

        mMicroInfos.clear();
        for (int j = 0; j < microInfos.size(); j++) {
            MicroInfo microInfo = microInfos.get(j);

            if (mLocalUserUtils.getUid() == microInfo.getUid()) {
                mySelfMicroInfo = microInfo;
            }
            // 老板麦位
            if (chatRoomInfoData.getChatType() == 3 && j == 9) {
                mBossMic = microInfo;
                if (microInfo.getBossLocation() == 1) {
                    mBossMic.setSeatStatus(1);
                }
                if (microInfo.getLockMicrophone() == 1) {
                    mBossMic.setSeatStatus(2);
                }
                if (microInfo.getUid() != 0) {
                    setBossMicView();
                } else {
                    setBossEmpty(mBossMic.getSeatStatus());
                }

                setVipChooseLikeDataView();
            }
            // With 10 blind-date seats, 0 is the host, 1 to 8 are regular and 9 is the boss.
            if (j == 0) {
                mHostMic = microInfo;
                if (microInfo.getBossLocation() == 1) {
                    mHostMic.setSeatStatus(1);
                }
                if (microInfo.getLockMicrophone() == 1) {
                    mHostMic.setSeatStatus(2);
                }
                if (microInfo.getUid() != 0) {
                    setHostMicView();
                } else {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    setHostEmpty(mHostMic.getSeatStatus());
                }
            } else {
                //添加不同的数据
                MicroInfo tmpMicrInfo = new MicroInfo();

                if (microInfo.getUid() == 0) {
                    tmpMicrInfo.setUid(0);
                } else {
                    tmpMicrInfo.setUid(microInfo.getUid());
                }
                tmpMicrInfo.setSeatStatus(microInfo.getSeatStatus());

                if (chatRoomInfoData.getChatType() == 3) {
                    if (j < 9) {
                        mMicroInfos.add(microInfo);
                    }

                } else {
                    mMicroInfos.add(microInfo);
                }
            }

            if (mLocalUserUtils.getUid() == microInfo.getUid()) {
                mTRTCVoiceRoom.setTakeSeat(j);
            }

            uidList.add(microInfo.getUid() + "");
        }


        if (micListFragment != null) {
            micListFragment.setMicroInfos(mMicroInfos);
            micListFragment.setHostMicroInfo(mHostMic);
            if (chatRoomInfoData.getChatType() == 3) {
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, null);
            }
        }


        binding.layoutLookApplyList.setVisibility(View.GONE);
        binding.layoutApplyList.setVisibility(View.GONE);

        // The user has no seat in the new list.
        if (mySelfMicroInfo == null) {
            binding.ivSmallEmoji.setVisibility(View.GONE);
            binding.closeMic.setVisibility(View.GONE);

            //这里应该停止推流操作
            stopCDNPlay();
            leaveSeat();
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutApplyList.setVisibility(View.VISIBLE);
                if (!isApplySeatRequest) {
                    binding.applyStatusTv.setText("申请上麦");
                } else {
                    binding.applyStatusTv.setText("申请中");
                }
            }

            boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
            //不是麦上的用户，麦的使用方式是自由还是不自由，自由时没有申请按钮，不自由是有申请按钮

            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (isAdmin) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }

            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }
            //为麦上用户，更改是否可以讲话，开麦或借麦
        } else {

            if (mVoiceRoomConfig.microphoneWay == 0) {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    binding.layoutApplyList.setVisibility(View.GONE);
                }

                isApplySeatRequest = false;
            }

            // A seated user who is still a listener (role 21) becomes an anchor and keeps the mic
            // choice.
            if (strUid.equals(String.valueOf(mySelfMicroInfo.getUid()))) {
                if (mCurrentRole == 21) {
                    binding.ivSmallEmoji.setVisibility(View.VISIBLE);
                    binding.closeMic.setVisibility(View.VISIBLE);


                    joinSeat();
                    if (isCloseMic) {
                        mTRTCCloud.muteLocalAudio(true);
                        binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                    } else {
                        mTRTCCloud.muteLocalAudio(false);
                        binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                    }
                }
            }

        }
        //设置麦位喇叭的状态
        if (isMuteAll) {
            // With listening off everyone stays muted; with it on, each seat follows its
            // closeMicrophone.
            mTRTCVoiceRoom.muteAllRemoteAudio(true);
        } else {
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            for (int t = 0; t < allMicroList.size(); t++) {
                if (allMicroList.get(t).getUid() == 0) continue;
                if (allMicroList.get(t).getCloseMicrophone() == 1) {
                    mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(t).getUid(), true);
                } else {
                    mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(t).getUid(), false);
                }
            }
        }

    }

    /**
     * Fills the host seat. SVGA frames animate, and other frames are images. Scores from 1000 up
     * go through StringUtils.intToK. Owner, SuperAdmin and Admin get badges. If the user is the
     * host, seat 0 is joined.
     */
    private void setHostMicView() {
        if(mHostMic.getUid() != 0) {
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHead, mHostMic.getHeadPortrait());
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHeadRank, mHostMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mHostMic.getSeatFrameUrl())) {
                if (mHostMic.getSeatFrameUrl().contains(".svga")) {
                    // setHostHeadBackbroundView hides its first two arguments and sets the other
                    // two, so the order of the arguments picks which pair shows.
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.VISIBLE, binding.hostHeadBackbroundSvgaRank);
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
                            new SVGADrawable(videoItem);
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
                    setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank, binding.hostHeadBackbround, View.VISIBLE, binding.hostHeadBackbroundRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvga.clear();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.clear();
                    PicUtils.showPic(binding.hostHeadBackbround.getContext(), binding.hostHeadBackbround, mHostMic.getSeatFrameUrl());
                    PicUtils.showPic(binding.hostHeadBackbroundRank.getContext(), binding.hostHeadBackbroundRank, mHostMic.getSeatFrameUrl());
                }
            } else {
                setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank, binding.hostHeadBackbround, View.GONE, binding.hostHeadBackbroundRank);
                binding.hostHeadBackbroundSvga.stopAnimation();
                binding.hostHeadBackbroundSvga.clear();
                binding.hostHeadBackbroundSvgaRank.stopAnimation();
                binding.hostHeadBackbroundSvgaRank.clear();
            }

            binding.hostName.setText(mHostMic.getNickname());
            binding.hostNameRank.setText(mHostMic.getNickname());
            int value = mHostMic.getGiftScore();
            if (value >= 1000) {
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
            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mHostMic;
            }
        }else{
            setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
            binding.hostHeadBackbroundSvga.stopAnimation();
            binding.hostHeadBackbroundSvgaRank.stopAnimation();
            setHostEmpty(mHostMic.getSeatStatus());
        }
        if (mHostMic.getCloseMicrophone() == 1) {
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        if (chatRoomInfoData.getChatType() == 3) {
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Boss seat version. The user's own name shows as "我" (me), and seat 9 is joined.
     */
    private void setBossMicView() {
        if(mBossMic.getUid() != 0) {
            PicUtils.showPic(binding.bossHead.getContext(), binding.bossHead, mBossMic.getHeadPortrait());
            if (!TextUtils.isEmpty(mBossMic.getSeatFrameUrl())) {
                if (mBossMic.getSeatFrameUrl().contains(".svga")) {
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
                            new SVGADrawable(videoItem);
                            binding.bossHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.bossHeadBackbroundSvga.startAnimation();

                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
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

            if(mBossMic.getUid() == mLocalUserUtils.getUid()) {
                binding.bossName.setText("我");
            }else {
                binding.bossName.setText(mBossMic.getNickname());
            }

            int value = mBossMic.getGiftScore();
            if (value >= 1000) {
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
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 9;
                joinSeat();
                mySelfMicroInfo = mBossMic;
            }
        }else{
            binding.bossHeadBackbround.setVisibility(View.GONE);
            binding.bossHeadBackbroundSvga.stopAnimation();
            setBossEmpty(mBossMic.getSeatStatus());
        }
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the first two views and gives the third and fifth the requested visibility.
     */
    private void setHostHeadBackbroundView(ImageView hostHeadBackbround, ImageView hostHeadBackbroundRank, ImageView hostHeadBackbroundSvga, int visible, ImageView hostHeadBackbroundSvgaRank) {
        hostHeadBackbround.setVisibility(View.GONE);
        hostHeadBackbroundRank.setVisibility(View.GONE);
        hostHeadBackbroundSvga.setVisibility(visible);
        hostHeadBackbroundSvgaRank.setVisibility(visible);
    }


    /**
     * Shows an apply prompt when the user's uid appears as a whole number in the target list:
     * "12,345" matches uid 12 but not 34. The reply is "同意" (agree) or "拒绝" (refuse) plus the
     * request text.
     */
    @Override
    public void requestSeat(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (Pattern.compile("(^|\\D)" + strUid + "(\\D|$)").matcher(customMessage.getProcessId()).find()) {
            //展示对话框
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

    /**
     * The applicant acts only on "同意" or "拒绝" followed by its own mApplySeat, for example "同意3"
     * for seat 3. Agreement joins that seat.
     */
    @Override
    public void responseSeat(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (TextUtils.equals(customMessage.text, "同意" + mApplySeat)) {
            micStatus = 0;
            changeMicro(mApplySeat);
        } else if (TextUtils.equals(customMessage.text, "拒绝" + mApplySeat)) {
            ToastUtils.showToastShort("主持拒绝了您的连麦请求");
        }
    }

    //房主管理员更该
    @Override
    public void adminSet(CustomMessage message) {
        // Role changes aimed at this user. Set admin gives 300, set super admin 400, cancel super
        // admin 300, and anything else 200. The buttons are then refreshed as in setSeatStatus.
        if (message.getRoomId() != mRoomid) {
            return;
        }
        if (strUid.equals(message.getProcessId())) {
            if (message.getmType().equals(MsgType.SetAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "把你设为管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (message.getmType().equals(MsgType.SetSuperAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "把你设为超级管理员");
                mVoiceRoomConfig.mRole = 400;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (message.getmType().equals(MsgType.CancelSuperAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "取消了你的超级管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else {
                ToastUtils.showToastLong(message.getNickname() + "取消了你的管理员");
                mVoiceRoomConfig.mRole = 200;
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            }

            boolean admin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);

            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {//用户在麦上就不是申请
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (admin) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }

            if (admin) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(true);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(false);
            }
            if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
    }


    /*邀请上麦*/
    @Override
    public void inviteMicCallBack(CustomMessage message) {
        // Only messages for this user. An invite opens the accept dialog. A down-mic message makes
        // the user leave their regular seat; host and boss seats are not searched.
        if (message.getRoomId() != mRoomid) {
            return;
        }
        if (!message.getProcessId().equals(strUid)) {
            return;
        }
        if (message.mType == MsgType.CtInviteMic) {//邀请上麦
            showInviteMic(message.getMicrophoneNum());
        } else if (message.mType == MsgType.CtDownMic) {//下麦
            if (mMicroInfos == null) {
                return;
            }
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    micStatus = 1;
                    changeMicro(i + 1);
                    break;
                }
            }
            BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
            ToastUtils.showToastShort("您已被主持邀请下麦，祝您收听愉快");
        }
    }

    /**
     * Accepting joins the invited seat.
     */
    private void showInviteMic(int microphoneNum) {
        Dia_DisposInvite.with(mContext).showInvite(getSupportFragmentManager(), new Dia_DisposInvite.inviteCallback() {
            @Override
            public void received() {
                mApplySeat = microphoneNum;
                micStatus = 0;
                changeMicro(mApplySeat);
                //上麦
            }

            @Override
            public void refuse() {
            }
        });
    }


    @Override
    public void controllerMic(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        // The local micStatus hides the field of the same name, so the seat direction stays
        // unchanged; only the toast depends on the type.
        boolean micStatus = message.mType == MsgType.CtAllowdMic;//true解禁，false禁麦
        selectMic();
        ToastUtils.showToastShort(micStatus ? "您的禁麦已被解" : "您已被禁麦");
    }

    // 被踢出聊天室
    @Override
    public void getOutRoomMsg(CustomMessage message) {
        // The kick target is compared with the uid saved under "user_id".
        if (message.getRoomId() != mRoomid) {
            return;
        }
        String id = String.valueOf(SPUserUtils.getInt("user_id"));
        if (TextUtils.equals(id, message.getProcessId())) {
            ToastUtils.showToastShort("您已被踢出聊天室");
            exitChatRoom();
        }
    }

    //房内pk
    @Override
    public void getInternalPkMsg(StartRoomPkBean startRoomPkBean) {
        // The PK view is reset only when it is hidden, so a PK already on screen keeps its state.
        if (startRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        if (binding.mFloatingMagnetView.getVisibility() == View.GONE) {
            binding.mFloatingMagnetView.resetView();
        }
        binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
        binding.mFloatingMagnetView.setStartRoomPkBean(startRoomPkBean.getData(), mLocalUserUtils.getUid());
    }

    @Override
    public void getEndInternalPkMsg(StartRoomPkBean startRoomPkBean) {
        if (startRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        dialogPKRoomResult.setDataView(startRoomPkBean);
        dialogPKRoomResult.show(getSupportFragmentManager());
    }

    //跨房pk

    @Override
    public void getChatRoomApplyForPkMsgCallBack(ApplyRoomVSRoomBean applyRoomVSRoomBean) {
        // Owners and super admins only. Type 1 (this room was asked) shows accept/reject; type 2
        // (this room asked) shows the waiting panel.
        if (applyRoomVSRoomBean.getRoomId() != mRoomid) {
            return;
        }
        if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
            int type = applyRoomVSRoomBean.getType();
            switch (type) {
                case 1://被申请
                    binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                    binding.acceptPkNameTv.setText(applyRoomVSRoomBean.getTheme());
                    PicUtils.showPicWithCircle(this, binding.acceptPkHeadIv, applyRoomVSRoomBean.getCover(), 0);
                    break;
                case 2://请求发起方
                    binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                    binding.applyPkNameTv.setText(applyRoomVSRoomBean.getTheme());
                    PicUtils.showPicWithCircle(this, binding.applyPkHeadIv, applyRoomVSRoomBean.getCover(), 0);
                    break;
            }

            showTime(applyRoomVSRoomBean.getEndTime(), applyRoomVSRoomBean.getSystemTime());
        }
    }

    /**
     * Uses the server's times, so the device clock does not matter. Seconds are rounded up: 29,999
     * ms left shows 30.
     */
    private void showTime(long endTime, long systemTime) {


        long msInFuture = endTime - systemTime;
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(msInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.acceptTimeTv.setText("等待对方应战(" + (millisUntilFinished / 1000 + 1) + ")");
                binding.refuseTv.setText("拒绝\n(" + (millisUntilFinished / 1000 + 1) + ")");
            }

            @Override
            public void onFinish() {
                timer.cancel();
                hiddeRoomVsRoomApplyView();
            }
        };
        timer.start();
    }


    //清屏

    @Override
    public void getClearScreenCallBack(CustomMessage message) {
        // Clears the local list when an admin clears the screen.
        if (message.getRoomId() != mRoomid) {
            return;
        }
        clearAllChatMsg();
        ToastUtil.toastLongMessage("管理员清屏了");
    }

    //显示消息
    @Override
    public void getChatShowRoomGiftBeanCallBack(ChatShowRoomGiftBean bean) {
        // Room gift banners for this room wait here in arrival order.
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (roomGiftBeans == null) {
            roomGiftBeans = new ArrayList<>();
        }

        roomGiftBeans.add(bean);

        if (roomGiftBeans.size() > 0 && !isShowRoomGift) {
            startShowRoomGift(roomGiftBeans.get(0));
        }

    }

    /**
     * Platform-wide, so there is no room check; a repeated random id is dropped.
     */
    @Override
    public void getChatPlatformBarrageCallBack(ChatShowAllGiftBean giftMsg) {
        if (!giftMsg.getRandom().equals(random)) {
            random = giftMsg.getRandom();
            if (allGiftBeans == null) {
                allGiftBeans = new ArrayList<>();
            }
            allGiftBeans.add(giftMsg);
            if (allGiftBeans.size() > 0 && !isShowAllGift) {
                startShowAllGift(allGiftBeans.get(0));
            }
        }
    }

    @Override
    public void getChatShowBlindBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean bean) {
        // Room blind box banners queue the same way as room gifts.
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (roomBlindBoxGiftBeans == null) {
            roomBlindBoxGiftBeans = new ArrayList<>();
        }

        roomBlindBoxGiftBeans.add(bean);

        if (roomBlindBoxGiftBeans.size() > 0 && !isShowRoomBlindBoxGift) {
            startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
        }
    }

    @Override
    public void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        // Platform-wide super blind box banners, deduplicated by random id.
        if (!giftMsg.getRandom().equals(superBlindBoxrandom)) {
            superBlindBoxrandom = giftMsg.getRandom();
            if (superBlindBoxGiftBeans == null) {
                superBlindBoxGiftBeans = new ArrayList<>();
            }
            superBlindBoxGiftBeans.add(giftMsg);
            if (superBlindBoxGiftBeans.size() > 0 && !isShowRoomSuperBlindBoxGift) {
                startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
            }
        }
    }

    @Override
    public void getLevelUpgradePromptUserCallBack(LevelUpgradePromptUserBean bean) {
        // The levelUpgradePromptUser kind is shown only when it is about this user; other kinds
        // are shown to everyone in the room.
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (levelUpgradePromptUserBeans == null) {
            levelUpgradePromptUserBeans = new ArrayList<>();
        }
        if (bean.getmType() == MsgType.levelUpgradePromptUser) {
            if (bean.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(bean);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade) {
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                }
            }
        } else {
            //全局等级更新
            levelUpgradePromptUserBeans.add(bean);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade) {
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        }

    }

    @Override
    public void getChatBlindDateStateSwitchCallBack(ChatBlindDateStateSwitch appBlindDateTypeDto) {

        // Updates the blind-date mode and the seats, queues a choice result, and refreshes the
        // boss choice label.
        if (appBlindDateTypeDto.getRoomId() == mRoomid) {
            if (appBlindDateTypeDto.getData() != null) {
                //修改房间的类型
                chatRoomInfoData.setBlindDateType(appBlindDateTypeDto.getData().getNewBlindDateType());
                if (appBlindDateTypeDto.getData().getChatHosts() != null) {
                    mHostMic = appBlindDateTypeDto.getData().getChatHosts().get(0);
                    if (appBlindDateTypeDto.getData().getChatHosts().size() > 9) {
                        mBossMic = appBlindDateTypeDto.getData().getChatHosts().get(9);
                    }
                    mMicroInfos = appBlindDateTypeDto.getData().getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);//8个麦位
                    micListFragment.setMicroInfos(mMicroInfos);
                    micListFragment.setHostMicroInfo(mHostMic);
                }

                if (chatRoomInfoData.getChatType() == 3) {
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, appBlindDateTypeDto.getData().getAppChatBlindDateAudienceDtoList());
                }
            }
            if (appBlindDateTypeDto.getBlindDateChooseResult() != null) {
                appChatBlindDateChooseResultDtoList.add(appBlindDateTypeDto.getBlindDateChooseResult());
                setShowBlindDataResult();
            }
            setVipChooseLikeDataView();

        }


    }

    private void setVipChooseLikeDataView() {
        // Boss choice label, shown only when the boss seat is taken. Mode 3 shows chosen (1), not
        // chosen (0) or choosing (-1). Mode 4 shows the revealed choice: a seat number, or
        // audience for -1.
        binding.chooseStatusTv.setVisibility(View.GONE);
        if (mBossMic == null) {
            return;
        }
        if (mBossMic.getUid() == 0) {
            return;
        } else {
            switch (chatRoomInfoData.getBlindDateType()) {
                case 3:
                    binding.chooseStatusTv.setVisibility(View.VISIBLE);
                    switch (mBossMic.getIsChooseOther()) {
                        case 1:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("已选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                            break;
                        case 0:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("未选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                            break;
                        case -1:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff4210));
                            binding.chooseStatusTv.setText("选择中");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.shape_white_5_radius);
                            break;
                    }
                    break;
                case 2:
                    break;
                case 4:
                    binding.chooseStatusTv.setVisibility(View.VISIBLE);
                    binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                    if (mBossMic.getRedisBlindDateChooseDto() == null) {
                        binding.chooseStatusTv.setText("未选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                    } else {
                        //判断已显示状态
                        if (mBossMic.getIsShowChoose() == 1) {
                            //展示状态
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
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("已选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                        }
                    }
                    break;
            }
        }
    }


    private void setShowBlindDataResult() {

        // Shows the queue head if nothing else is showing. -1 on either side (audience) skips the
        // animation. Both seats up to 8 fly between regular seats; otherwise the boss seat is
        // involved.
        if (appChatBlindDateChooseResultDtoList.size() > 0 && !isShowResult) {
            isShowResult = true;
            ChatBlindDateStateSwitch.BlindDateChooseResult result = appChatBlindDateChooseResultDtoList.get(0);
            //如果等于-1 直接展示数据 ，如果不等于-1 展示动画
            if (result.getBeMicrophoneNum() == -1 || result.getMicrophoneNum() == -1) {
                setShowBlindDataAnimationResult(result);
            } else {
                if (result.getBeMicrophoneNum() <= 8 && result.getMicrophoneNum() <= 8) {//播放飞翔动画
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                } else {
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessVipViewAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), binding.bossHead, binding.layoutRoot, new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                }

            }

        }
    }

    private void setShowBlindDataAnimationResult(ChatBlindDateStateSwitch.BlindDateChooseResult resultDtoList) {
        // Dismissing removes the fragment, drops the head and starts the next result.
        DialogBlindDateResultRoom dateResultRoom = new DialogBlindDateResultRoom();
        dialogBlindDateResultRoom = dateResultRoom;
        dateResultRoom.setResultDtoList(resultDtoList);
        dateResultRoom.setCloseTime(resultDtoList.getCloseTime());
        dateResultRoom.setAnimationTime(resultDtoList.getAnimationTime());
        dateResultRoom.setRoomId(chatRoomInfoData.getShowRoomId());
        dateResultRoom.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dateResultRoom.setOutCancel(false);
        if (!dateResultRoom.isAdded()) {
            dateResultRoom.show(getSupportFragmentManager(), dateResultRoom.getClass().getName());
        } else {
            dateResultRoom.show(getSupportFragmentManager(), dateResultRoom.getClass().getName());
        }
        dateResultRoom.setDismissListener(new DialogBlindDateResultRoom.DismissListener() {
            @Override
            public void onDismiss() {
                isShowResult = false;
                getSupportFragmentManager().beginTransaction().remove(dialogBlindDateResultRoom).commit();
                dialogBlindDateResultRoom = null;
                if (appChatBlindDateChooseResultDtoList.size() > 0) {
                    appChatBlindDateChooseResultDtoList.remove(0);
                }
                setShowBlindDataResult();
            }
        });
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void joinMsg(CustomMessage customMessage) {
    }

    @Override
    public void getSendDynamicExpressionCallBack(SendSmallEmojiBean bean) {
        // Serial 0 is the host and 9 the boss; any other number goes to the seat grid.
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (bean.getSerialNumber() == 0) {
            binding.hostSvga.setVisibility(View.INVISIBLE);
            binding.hostSvga.stopAnimation(); //停止动画
            binding.hostSvga.clear();
            showHostHeadSvg(bean.getUrl());
        } else if (bean.getSerialNumber() == 9) {
            binding.bossSvga.setVisibility(View.INVISIBLE);
            binding.bossSvga.stopAnimation(); //停止动画
            binding.bossSvga.clear();
            showVipHeadSvg(bean.getUrl());
        } else {
            if (micListFragment != null) {
                micListFragment.setPositionMicroInfos(bean);
            }
        }
    }

    @Override
    public void updateRoomInfoCallBack(UpdateRoomInfo roomInfo) {
        // Updates the title and background for this room.
        if (roomInfo.getRoomId() != (mRoomid)) return;
        binding.roomName.setText(roomInfo.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, roomInfo.getBackground());
    }

    @Override
    public void getChatRoomCancelPkCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        ToastUtil.toastLongMessage("对方已经取消跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getChatRoomRejectPkCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        ToastUtil.toastLongMessage("对方已经拒绝跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    //隐藏跨房pk 接受拒绝的视图
    private void hiddeRoomVsRoomApplyView() {
        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
        if (timer != null) timer.cancel();
    }

    @Override
    public void getStartChatRoomPkCallBack(StartRoomVsRoomPkBean pkBean) {
        // Resets the view only when it is hidden, then closes the apply panel.
        if (pkBean.getRoomId() != mRoomid) return;
        mRoomVsRoomPkTheme = pkBean.getData().getTheme();
        //开始跨房pk
        if (binding.mRoomVSRoomFloatingView.getVisibility() == View.GONE) {
            binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
            binding.mRoomVSRoomFloatingView.resetView();
        }
        binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(pkBean.getData(), mLocalUserUtils.getUid());
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getEndChatRoomPkCallBack(EndRoomVsRoomPkBean pkBean) {
        // Shows the result with the theme saved when the PK started.
        if (pkBean.getRoomId() != mRoomid) return;
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
        //结束跨房pk
        dialogRoomPKRoomResult.setDataView(pkBean, mRoomVsRoomPkTheme);
        dialogRoomPKRoomResult.show(getSupportFragmentManager());
    }

    @Override
    public void getSetRoomLockCallBack(CustomMessage customMessage) {
        // Other users' lock changes update the local flag.
        if (customMessage.getRoomId() != mRoomid) return;

        if (customMessage.getmType() == MsgType.LockRoom) {
            chatRoomInfoData.setIsEncryption(1);
        } else {
            chatRoomInfoData.setIsEncryption(0);
        }
    }

    @Override
    public void getCollectionRoomCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        } else {
            MsgBean bean = new MsgBean();
            bean.setSendName(customMessage.getNickname());
            bean.setSendUid(customMessage.getUserId());
            // Collections appear as type 9 entries.
            bean.setMsgType(9);
            mChatroomMsgTypeAdapter.addData(bean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void getCtOnlineListCallBack(ChatTopUserList chatTopUserList) {
        if (chatTopUserList.getRoomId() != mRoomid) return;
        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        } else {
            // At most the first three contributors are shown.
            if (chatTopUserList.getChatRoomContributes().size() > 3) {
                binding.thumFansV.initView(chatTopUserList.getChatRoomContributes().subList(0, 3));
            } else {
                binding.thumFansV.initView(chatTopUserList.getChatRoomContributes());

            }
        }
    }

    @Override
    public void getCtHeatValueCallBack(ChatRoomHotValue chatRoomHotValue) {
        if (chatRoomHotValue.getRoomId() != mRoomid) {
            return;
        } else {
            binding.tvRootInfoHotValue.setText(" 热度值：" + chatRoomHotValue.getHot());
        }
    }

    @Override
    public void getApplyForMicrophoneListCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // The request-count badge is shown only to users who hold a seat.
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
        if (customMessage.getRoomId() == mRoomid) {
            // A rejection aimed at this user resets the apply button.
            if (customMessage.getUserId().equals(strUid)) {
                ToastUtil.toastShortMessage(customMessage.getDescription());
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }
        }
    }

    @Override
    public void getUsedVipCardCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // Another user's card adds a type 10 entry and joins the animation queue.
        MsgBean bean = new MsgBean();
        bean.setMsgType(10);
        bean.setSendName(customMessage.getNickname());
        bean.setSendUid(customMessage.getUserId());
        bean.setCardName(customMessage.getCardName());
        bean.setCardImgUrl(customMessage.getCardImgUrl());
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();

        //控制消息队列
        showVipCardList.add(customMessage);
        if (showVipCardList.size() > 0 && !isShowVipCard) {
            CustomMessage message = showVipCardList.get(0);
            loadAnimation(message);
        }
    }


    @Override
    public void getChatRoomRankCallBack(ChatRoomRankMsgInfo chatRoomRankMsgInfo) {
        if (chatRoomRankMsgInfo.getRoomId() != mRoomid) {
            return;
        } else {
            setRankViewData(chatRoomRankMsgInfo.getData());
        }
    }

    //榜单的显示和隐藏
    @Override
    public void getIsOpenChatRoomRankCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        } else {
            // Type 0 closes the rank and clears the auction info; any other type opens it.
            if (customMessage.getType() == 0) {//关闭
                chatRoomInfoData.setAuction(0);
                chatRoomInfoData.setAuctionInfo(null);
                setShowRankView(View.GONE);
            } else {//打开
                chatRoomInfoData.setAuction(1);
                setShowRankView(View.VISIBLE);
            }
        }
    }

    // 开始CDN播放
    public void startCDNPlay() {
        // Plays the pull stream only when it is not already playing and the user is not in the
        // TRTC room. Only stream message events with data are read, and they are logged as UTF-8.
        if (mTXLivePlayer.isPlaying()) {
            return;
        }
        if (isInRoom) {
            return;
        }
        LogUtils.e(TAG, "开始CDN播放");
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Negative codes and the listed status codes are ignored. Only PLAY_EVT_GET_MESSAGE with a bundle
                // gets past the next check.
                if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || i == TXLiveConstants.PLAY_EVT_PLAY_END || i < 0) {
                    return;
                }
                if (i != TXLiveConstants.PLAY_EVT_GET_MESSAGE || bundle == null) {
                    return;
                }
                // 2012 事件携带流中的消息
                byte[] byteArray = bundle.getByteArray(TXLiveConstants.EVT_GET_MSG);
                if (byteArray != null && byteArray.length > 0) {
                    try {
                        String str = new String(byteArray, "UTF-8");
                        LogUtils.e(TAG, "消息: " + str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        if (chatRoomInfoData != null) {
            mTXLivePlayer.startPlay(chatRoomInfoData.getStreamUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    // 上麦
    private void joinSeat() {
        //停止播放CDN
        stopCDNPlay();
        // Local audio is started only on the first join; later calls just switch the role to
        // anchor and refresh the buttons.
        if (!isOpenMic) {
            mTRTCCloud.enableAudioVolumeEvaluation(300);
            mTRTCCloud.startLocalAudio();
        }
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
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
        if (mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_OWNER || mVoiceRoomConfig.mRole == VoiceRoomConfig.ROLE_SUPER_ADMIN) {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
    }

    private void selectMic() {

    }

    @Override
    public void changeMicro(ArrayList<MicroInfo> microInfoList) {

    }

    @Override
    public void ocMic(CustomMessage customMessage) {
    }

    // 退麦
    private void leaveSeat() {
        // Switches to audience, stops background music and hides the mic buttons.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTRTCCloud.stopLocalAudio();
        mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        isOpenMic = false;
        BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
        binding.closeMic.setVisibility(View.GONE);
        binding.ivSmallEmoji.setVisibility(View.GONE);
        //开启CDN播放
        startCDNPlay();
    }

    /**
     * 进房
     */
    private void joinTalk() {
        // Enters TRTC as audience; businessInfo requests pure audio push mode. isHighQuality is
        // set to true in setRoomInfo, so the rate is 48000. isInRoom is set before TRTC confirms.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userSig = mVoiceRoomConfig.userSig;
        params.roomId = mVoiceRoomConfig.roomId;
        params.sdkAppId = mVoiceRoomConfig.sdkAppId;
        params.role = TRTCCloudDef.TRTCRoleAudience;
        params.userId = mVoiceRoomConfig.userId;
        params.streamId = chatRoomInfoData.getStreamId();
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("pure_audio_push_mod", 1);
            jSONObject.put("Str_uc_params", jSONObject2);
        } catch (Exception unused) {
        }
        params.businessInfo = jSONObject.toString();
        //非高音质时使用16K采样率
        enable16KSampleRate(!mVoiceRoomConfig.isHighQuality);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        isInRoom = true;
    }


    /**
     * 停止cdn播放
     */
    public void stopCDNPlay() {
        mTXLivePlayer.stopPlay(true); // true 是清除最后一帧画面
    }

    /**
     * 设置音频采样率，true 为16K，false 为48K
     */
    public void enable16KSampleRate(boolean enable) {
        // Builds {"api":"setAudioSampleRate","params":{"sampleRate":16000}} for true, with 48000
        // for false.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("api", "setAudioSampleRate");
            JSONObject params = new JSONObject();
            params.put("sampleRate", enable ? 16000 : 48000);
            jSONObject.put("params", params);
            mTRTCCloud.callExperimentalAPI(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onWarning(int code, String msg) {

    }

    @Override
    public void onDebugLog(String msg) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {

    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {
    }

    @Override
    public void updateMembers(JSONObject jsonObject) throws JSONException {
    }

    /**
     * Cover banner: 3 s per slide, autoplay; a click opens the entry's URL in the web popup.
     */
    private void initBannerView() {
        binding.mBanner.setBannerStyle(5);
        binding.mBanner.setImageLoader(new MyLoader());
        binding.mBanner.setImages(list_path);
        binding.mBanner.setBannerTitles(list_path);
        binding.mBanner.setBannerAnimation(Transformer.Default);
        binding.mBanner.setDelayTime(3000);
        binding.mBanner.isAutoPlay(true);
        binding.mBanner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (dataList.size() > 0) {
                            // The current uid is appended as a query, after "&" when the url has
                            // one of its own, e.g. url "…/page" with uid 123 gives "…/page?userId=123".
                            String url = dataList.get(position).getUrl();
                            showChatRoomBannerDetail.setUrl(url + (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid());
                            showChatRoomBannerDetail.show(getWindow().getDecorView());
                        }
                    }
                })
                .start();
    }

    /**
     * Activity banner; a click shows the entry's image.
     */
    private void initBannerActivity() {
        binding.bnActivity.setBannerStyle(5);
        binding.bnActivity.setImageLoader(new MyLoader());
        binding.bnActivity.setImages(mActivityList);
        binding.bnActivity.setBannerTitles(mActivityList);
        binding.bnActivity.setBannerAnimation(Transformer.Default);
        binding.bnActivity.setDelayTime(3000);
        binding.bnActivity.isAutoPlay(true);
        binding.bnActivity.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (activityDataList.size() > 0) {
                            ShowActivityImageActivity showActivityImageActivity = new ShowActivityImageActivity(NewChatRoomActivity.this);
                            showActivityImageActivity.setUrl(activityDataList.get(position).getImage());
                            showActivityImageActivity.show();
                        }
                    }
                })
                .start();
    }


    /**
     * Paths are URL strings.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            PicUtils.showPic(NewChatRoomActivity.this, imageView, (String) path, 0);
        }
    }

    /**
     * Closes the rank popup and loads the user's card.
     */
    @Subscribe
    public void showVisitorEvent(ShowVisitorEvent event) {
        if (popRank != null) {
            if (popRank.isShowing()) {
                popRank.dismiss();
            }
        }
        if (event.uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", event.uid);
            http(261, map);
        }
    }

    @Override
    protected void onPause() {
        // isStart stays true on pause; only the leave paths clear it.
        super.onPause();
        isStart = true;
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
    }

    /**
     * @param startX   X轴的起始坐标
     * @param endX     X轴的结束坐标
     * @param startY   Y轴的起始坐标
     * @param endY     Y轴的结束坐标
     * @param duration 动画的时间
     * @param view     需要执行动画的view
     */
    private void setAnimation(final float startX, float endX, final float startY,
                              final float endY, long duration, final View view) {

        // The card moves and shrinks together; fillAfter is false, and the end listener hides the
        // card and moves the queue on.
        Animation translateAnimation = new TranslateAnimation(startX, endX, startY, endY);
        translateAnimation.setDuration(duration);

        //缩放动画
        Animation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                -1, 0.5f, -1, 0.5f);
        //设置动画效果
        scaleAnimation.setDuration(duration);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(false);  //动画执行完后是否停留在执行完的状态
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (showVipCardList.size() > 0) {
                    showVipCardList.remove(0);
                    if (showVipCardList.size() > 0) {
                        loadAnimation(showVipCardList.get(0));  //下一个循环
                    } else {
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

}
