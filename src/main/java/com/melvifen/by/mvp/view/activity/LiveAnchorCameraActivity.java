/*
 * Runs the anchor's side of a live room: camera preview and RTMP push through TXLivePusher, beauty
 * and filter settings, group chat over the IM SDK, gift animations and moderation of viewers.
 * initData has to run its steps in a fixed order, because preparePush uses the pusher and beauty
 * manager that initPusher creates. A tap on a viewer goes through getLiveUser, and the loaded
 * visitor is kept in mVisitorInfo, which the later moderation actions read. Chat, gift and
 * moderation events all reach the message list through notifyMsg. Ending goes through a confirm
 * dialog that stops the push before the end-live request is sent.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.BeautyFilterDialog;
import com.p.component_base.nicedialog.BeautyStyleDialog;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.nicedialog.PushOperationDialog;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommonContributeListBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.StartLiveInfo;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.LiveMessageListAdapter;
import com.melvifen.by.mvp.contract.AddLiveOrCtAdminContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.DeleteLiveUserContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.LiveContract;
import com.melvifen.by.mvp.listener.LiveMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.LivePushPresenter;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.live.LiveUserDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveAttributeDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveOnlineUserDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveOnlineUserLayout;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvp.view.gift.GiftRootLayout;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 直播
 */
public class LiveAnchorCameraActivity extends BaseActivity
        implements LiveContract.LiveView, AddLiveOrCtAdminContract.AddLiveAdminView, GetVisitInfoContract.GetLiveUserInfoView, ChangeAttentionContract.ChangeAttentionView,
        DeleteLiveUserContract.DeleteLiveUserView, BeautyStyleDialog.BeautyCallback, BeautyFilterDialog.SelectFilterCallback,
        PushOperationDialog.PushOperationCallback, LiveMsgCallback {

    /**
     * Request codes that http() switches on to pick a presenter call; the values only need to stay
     * distinct from one another.
     */
    private final int
            SET_ADMIN = 1,
            DELETE_LIVE_USER = 5,
            GET_CHARM = 6,
            END_LIVE = 7,
            GET_VISITOR = 8,
            ADD_ATTENTION = 9,
            CANCEL_ATTENTION = 10;

    // 直播间房间信息
    private TXCloudVideoView mPusherView;  // 主播直播视频布局

    /**
     * The cover shows a blurred picture while no push is running; startRTMPPush hides it and
     * stopRTMPPush shows it again.
     */
    private ImageView mImgCover, mImgAnchorHead;   // 直播封面
    /**
     * Header and bottom-bar labels; the clickable ones get their click streams in setListener.
     */
    private TextView mTvAnchorName, mTvAttributeCount, mTvRoomId, mTvFansCount,
            mTvOperation, mTvVisit, mTvSendTalk, mTvShowDanmu, mTvClose, mTvShare;

    /**
     * Tapping this container opens LiveAttributeDialog for the current room id.
     */
    private LinearLayout mLlAttributeCount;
    /**
     * Header block that ImmersionBar pushes below the status bar in initData.
     */
    private RelativeLayout mRLPusherInfo;

    /**
     * Plays one SVGA gift effect at a time; effects that are decoded while it is busy wait in
     * giftEffects.
     */
    private SVGAImageView mGIftAnim;


    /**
     * Shows the fans count and the contributors; tapping a user loads that viewer, and tapping the
     * layout opens the online list.
     */
    private LiveOnlineUserLayout mLiveOnlineUserLayout;  // 在线用户成员

    // 弹幕
    private RecyclerView mRvChat;
    private LiveMessageListAdapter mMessageListAdapter; // 滚动消息列表
    /**
     * The same list instance the adapter holds; only notifyMsg changes it, on the main thread,
     * with a size cap.
     */
    private List<CustomMessage> mMessageContents;
    // 礼物
    private GiftRootLayout mGiftRootLayout;

    private TXLivePusher mLivePusher;// 推流器
    private TXLivePushConfig mLivePushConfig; // 推流参数
    /**
     * A boolean field starts false, so the first mirror() call turns mirroring on.
     */
    private boolean mMirror; // 前置摄像头的预览和推流是否开启镜像

    // 直播
    private StartLiveInfo.DataBean mLiveBean;
    /**
     * Cover URL from the launch intent; it is also sent as the card image in invites.
     */
    private String mImgUrl, mFansCount;
    /**
     * Copied from mLiveBean in initData; showOnlineUser treats zero as no room.
     */
    private int mRooomId; // 直播间房间号
    /**
     * Created lazily on the first http() call.
     */
    private LivePushPresenter mLivePushPresenter;
    /**
     * Visitor most recently stored by reLiveUserInfo; the visitor dialog callbacks and several IM
     * send calls read this field, so they act on that latest visitor.
     */
    private LiveUserInfo mVisitorInfo;


    // 美颜
    private TXBeautyManager mTXBeautyManager;

    // IM
    private MsgReceivedController mMsgController; // 消息监听器
    /**
     * Also exposes the local userId, which receivedCustomText compares against to drop echoes of
     * its own messages.
     */
    private MsgSendController mMsgSendController;// 消息发送器
    /**
     * Fetches group member info and sets mute times in the room's IM group.
     */
    private GroupController mGroupController;


    /**
     * Last friend picked in the single-share branch of sendLiveMessage.
     */
    private int toAccount;
    private SVGAParser mSvgaParser;
    /**
     * FIFO of decoded gift effects waiting while another one plays; onFinished always takes index
     * 0.
     */
    private List<SVGAVideoEntity> giftEffects;

    @Override
    public void startLive(StartLiveInfo liveInfo) {

    }

    /**
     * Opens the summary screen with the cover URL from the launch intent and the data in info,
     * then finishes, so Back does not return to the ended room.
     */
    @Override
    public void endLive(EndLiveInfo info) {
        Intent intent = new Intent(mContext, LiveSummaryActivity.class);
        String cover = getIntent().getStringExtra("cover");
        Bundle bundle = new Bundle();
        bundle.putString("cover", cover);
        // The summary sits inside a nested Bundle under the extra key info, so the receiving
        // screen has to read it from that bundle.
        bundle.putParcelable("summary", info.getData());

        intent.putExtra("info", bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the visitor and asks for that user's group membership by uid string; the dialog does
     * not open here but in updateMemberInfo.
     */
    @Override
    public void reLiveUserInfo(LiveUserInfo visitorInfo) {
        mVisitorInfo = visitorInfo;
        mGroupController.getGroupMemberInfo(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()));
    }

    /**
     * Uses only the first entry of the list. Role falls back to 0 when that entry is null, and the
     * remaining mute time is computed from the member's silence seconds. A null or empty list
     * marks the visitor as not a member.
     */
    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> memberInfos) {
        if (memberInfos != null && !memberInfos.isEmpty()) {
            TIMGroupMemberInfo memberInfo = memberInfos.get(0);
            int role = memberInfo == null ? 0 : memberInfo.getRole();
            int currentTime = (int) (System.currentTimeMillis() / 1000);
            // The silence value is taken as an end time in epoch seconds: for example, 1,000,060
            // read at 1,000,000 leaves 60 seconds, while a value in the past gives a negative
            // number that the next lines clamp to 0.
            long silenceScene = memberInfo == null ? 0 : memberInfo.getSilenceSeconds() - currentTime;

            LogUtils.e(TAG, "role-->>" + role + "\n" + DateUtils.formatSeconds(silenceScene));
            mVisitorInfo.setIdentity(role);
            mVisitorInfo.silenceTime = silenceScene <= 0 ? 0 : silenceScene;
        } else {
            mVisitorInfo.setIdentity(mVisitorInfo.not_member);
        }

        // The person opening this dialog is always the host, whatever role the visitor has.
        mVisitorInfo.setMyIdentity(mVisitorInfo.host);

        // The dialog opens only after the membership is known, so it can show the role and the
        // mute state.
        showVisitor(mVisitorInfo);

    }

    @Override
    public void addSuccess(BaseData baseBean) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
    }

    @Override
    public void cancelSuccess(BaseData baseBean) {
        ToastUtils.showToastShort("取消关注");
    }

    /**
     * Announces the kick to the room group with the removed visitor's name and uid.
     */
    @Override
    public void deleteSuccess(BaseData baseBean) {
        mMsgSendController.sendLiveOutUserMsg(mVisitorInfo.getNickname(), mVisitorInfo.getUid(), mLiveBean.getGroupId());
    }

    @Override
    public void addResult(BaseData baseBean) {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_live;
    }

    /**
     * Only looks up views; apart from the online-user click set below, the listeners are attached
     * in setListener.
     */
    @Override
    protected void initView() {
        mPusherView = findViewById(R.id.pusher_tx_cloud_view);
        mImgCover = findViewById(R.id.live_cover);
        mTvAnchorName = findViewById(R.id.anchor_name);
        mImgAnchorHead = findViewById(R.id.anchor_iv_head_icon);
        mRLPusherInfo = findViewById(R.id.layout_live_pusher_info);
        mTvAttributeCount = findViewById(R.id.live_push_attribute_count);
        mLlAttributeCount = findViewById(R.id.layout_ll_attribute_weak);
        mTvRoomId = findViewById(R.id.live_play_roomid);
        mTvFansCount = findViewById(R.id.live_push_fans_count);
        mGIftAnim = findViewById(R.id.gift_anim);

        mLiveOnlineUserLayout = findViewById(R.id.most_attribute_layout);
        // Tapping a contributor loads that user the same way a tap on a chat line does.
        mLiveOnlineUserLayout.setClickUserListener(userId -> getLiveUser(userId));

        mTvOperation = findViewById(R.id.live_tv_operation);
        mTvVisit = findViewById(R.id.live_tv_add_friend);
        mTvSendTalk = findViewById(R.id.live_tv_talk);


        mRvChat = findViewById(R.id.chat_rv_view);

        mTvShowDanmu = findViewById(R.id.live_tv_danmu);
        mGiftRootLayout = findViewById(R.id.gift_rrot);

        mTvShare = findViewById(R.id.live_tv_share);
        mTvClose = findViewById(R.id.live_tv_close);

        // The follow button from the shared layout is hidden on the anchor's own screen.
        findViewById(R.id.anchor_tv_attention).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The liveinfo extra must be present; if it is missing, the next line throws.
        mLiveBean = intent.getParcelableExtra("liveinfo");
        mRooomId = mLiveBean.getRoomid();
        mImgUrl = intent.getStringExtra("cover");

        initLiveRoom(mImgUrl, mLiveBean);
        // initPusher must come before preparePush, which needs mLivePusher and mTXBeautyManager,
        // and the push starts only after the preview is running.
        initPusher();
        initDanmu();
        initGiftAnim();
        preparePush();
        startRTMPPush(mLiveBean.getPushUrl());

        // Keeps the status bar text light and offsets the header block by the status bar height.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBarMarginTop(mRLPusherInfo)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Stops pushing before super, then unregisters the listener added in initDanmu, so the IM
        // manager stops calling into this screen.
        stopRTMPPush();
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(mMsgController);
        mMsgController = null;
    }

    private void initLiveRoom(String img, StartLiveInfo.DataBean liveDataBean) {
        // img + "" passes the text null, rather than a null reference, when no cover was given.
        PicUtils.blurBgPic(mContext, mImgCover, img + "", R.drawable.ic_default_face);
        mTvAnchorName.setText(liveDataBean.getNickname());
        mTvRoomId.setText("直播间号" + liveDataBean.getLiveHostUid());
        // The fans count is cast to int for the layout.
        mLiveOnlineUserLayout.setFansCount((int) liveDataBean.getFansCount());

        if (liveDataBean.getContributeList() != null) {
            // Copies the contribute list, so the layout gets its own list and not the bean's.
            refreshContribute(new ArrayList<>(liveDataBean.getContributeList()));
        }

        // getNumUnit formats the score count for display.
        mTvAttributeCount.setText(StringUtils.getNumUnit(liveDataBean.getScount()));

        PicUtils.showPicWithCircle(mContext, mImgAnchorHead, liveDataBean.getHeadPortrait() + "", R.drawable.ic_default_face);
    }

    private void initPusher() {
        // The config is applied once with its default values; the beauty manager taken from this
        // pusher serves every beauty callback below.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher.setConfig(mLivePushConfig);
        mTXBeautyManager = mLivePusher.getBeautyManager();

    }

    /**
     * Sets up the chat list and the IM controllers; the receive controller is registered with
     * TIMManager here and removed in onDestroy.
     */
    private void initDanmu() {
        mMessageContents = new ArrayList<>();
        mMessageListAdapter = new LiveMessageListAdapter(mContext, mMessageContents);
        mRvChat.setAdapter(mMessageListAdapter);
        mRvChat.setLayoutManager(new LinearLayoutManager(mContext));

        mMsgController = new MsgReceivedController(mContext, this);
        mMsgSendController = new MsgSendController();
        mGroupController = new GroupController(this);

        TIMManager.getInstance().addMessageListener(mMsgController);

        mMessageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomMessage item = mMessageListAdapter.getItem(position);
            // userId has to hold a decimal number; a non-numeric id throws NumberFormatException.
            int id = Integer.parseInt(item.userId);
                getLiveUser(id);
        });
    }

    private void initGiftAnim() {
        mSvgaParser = new SVGAParser(mContext);
        giftEffects = new ArrayList<>();
        mGIftAnim.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Each finish starts the head of the queue and removes it, until the queue is
                // empty.
                if (!giftEffects.isEmpty()) {
                    mGIftAnim.setVideoItem(giftEffects.get(0));
                    mGIftAnim.startAnimation();
                    giftEffects.remove(0);
                }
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
     * Decodes an SVGA file from url; if an effect is already playing, the result is queued,
     * otherwise it plays at once. Example: while A plays, B and C are decoded, so the queue
     * becomes [B, C]; when A finishes B plays and [C] remains, and after B, C plays.
     */
    private void showGiftAnim(String url) {
        try {
            // url + "" turns null into the string null, which has no protocol, so the URL
            // constructor throws MalformedURLException and the catch only prints it.
            mSvgaParser.decodeFromURL(new URL(url + ""), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (mGIftAnim.isAnimating()) {
                        giftEffects.add(svgaVideoEntity);
                    } else {
                        mGIftAnim.setVideoItem(svgaVideoEntity);
                        mGIftAnim.startAnimation();
                    }
                }

                // A failed decode leaves nothing queued and nothing shown.
                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a viewer by uid through the GET_VISITOR request; http() adds the roomid.
     */
    private void getLiveUser(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        http(GET_VISITOR, map);
    }

    private void refreshContribute(List<CommonContributeListBean> commonList) {
        mLiveOnlineUserLayout.setContribute(commonList);
    }

    // 准备直播参数
    private void preparePush() {
        // Binds the camera preview to mPusherView before the beauty settings are applied.
        mLivePusher.startCameraPreview(mPusherView);
        // Default beauty: smooth style, whiteness 2, beauty 5, ruddy 5.
        mTXBeautyManager.setBeautyStyle(BeautyStyleDialog.BEAUTY_SMOOTH);
        mTXBeautyManager.setWhitenessLevel(2);
        mTXBeautyManager.setBeautyLevel(5);
        mTXBeautyManager.setRuddyLevel(5);

        // The same defaults go into mBeautyLevelMap so BeautyStyleDialog opens with the levels in
        // use; the map already exists because field initializers run before initData.
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_WHITE, 2);
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_MP, 5);
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_RUDDY, 5);

    }

    // RTMP 推流开始
    private void startRTMPPush(String pushUrl) {

        // trim() strips spaces around the URL; a null pushUrl throws here.
        int result = mLivePusher.startPusher(pushUrl.trim());
        // The cover stays visible only when the result is -5; any other result hides it.
        if (result != -5) {
            mImgCover.setVisibility(View.GONE);

        }
     }

    //停止 RTMP 推流
    private void stopRTMPPush() {
        // Returns when no pusher was ever created. mLivePusher is not cleared afterwards, so these
        // steps run again when onDestroy follows the end-live confirm.
        if (mLivePusher == null) {
            return;
        }
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        // The listener is cleared before stopPusher, so this screen gets no further push callbacks
        // while shutting down.
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        // Swaps the video view for the cover once pushing has stopped.
        mPusherView.setVisibility(View.GONE);
        mImgCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks to end the live first.
        endLiveConfirm();
    }

    private void endLiveConfirm() {
        showConfirm("结束直播", "确定结束直播吗", "取消", "确定", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                // Pushing stops locally before the end request is sent, so the stream ends
                // whatever the request returns.
                stopRTMPPush();
                // http() replaces the null map with one holding only the roomid.
                http(END_LIVE, null);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showConfirm(String title, String content, String leftStr, String rightStr, ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.with(mContext)
                .setConfirmCallback(callback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(leftStr)
                .setConfirmText(rightStr)
                .initDialog()
                .show(getSupportFragmentManager());
    }

    // UI Listener
    @Override
    protected void setListener() {
        // throttleFirst keeps the first tap and drops further taps for 2 seconds, so a double tap
        // opens one dialog; the talk and danmu taps below have no throttle.
        addDisPosable(RxView.clicks(mTvClose)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> endLiveConfirm()));

        addDisPosable(RxView.clicks(mTvOperation)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> PushOperationDialog.with(mContext).setPushOperationCallback(this).show(getSupportFragmentManager())));

        addDisPosable(RxView.clicks(mTvVisit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> sendLiveMessage()));
        // Each tap opens a new input dialog; a sent text goes through sendTextMessage.
        addDisPosable(RxView.clicks(mTvSendTalk)
                .subscribe(unit -> addTextDanmu()));

        addDisPosable(RxView.clicks(mTvShowDanmu)
                .subscribe(unit -> {
                    int visibility = mRvChat.getVisibility();
                    // INVISIBLE hides the chat but keeps its layout space.
                    mRvChat.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }));

        addDisPosable(RxView.clicks(mLlAttributeCount)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showAttributeDay()));

        addDisPosable(RxView.clicks(mLiveOnlineUserLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showOnlineUser()));

    }

    private void addTextDanmu() {

        InputDanmuDialog.with(mContext)
                .setInputDialogCallback(content -> sendTextMessage(content)).show(getSupportFragmentManager());
    }

    /**
     * The callbacks read the field mVisitorInfo for the uid and name; only jumpToDetails uses the
     * visitorInfo parameter.
     */
    private void showVisitor(LiveUserInfo visitorInfo) {
        LiveUserDialog.getInstance(visitorInfo, mContext).show(getSupportFragmentManager(), new LiveUserDialog.VisitorOperationListener() {
            @Override
            public void jumpToDetails() {
                UserDetailsActivity.neStart(mContext, visitorInfo.getUid());
            }

            @Override
            public void setAdmin(boolean isAdmin) {
                Map<String, Object> map = new HashMap<>();
                map.put("adminId", mVisitorInfo.getUid());
                map.put("onOff", isAdmin);
                // The admin IM message goes out right after this request, without waiting for its
                // result.
                http(SET_ADMIN, map);
                sendAdminSet(!isAdmin);
            }

            @Override
            public void addAttention(boolean add) {
                int command;
                Map<String, Object> map = new HashMap<>();
                map.put("followUserId", mVisitorInfo.getUid());
                // add picks the follow request and otherwise the unfollow one; both send the
                // visitor's uid as followUserId.
                if (add) {
                    command = ADD_ATTENTION;
                } else {
                    command = CANCEL_ATTENTION;
                }
                http(command, map);
            }

            @Override
            public void setSilence(boolean isSilence) {
                setSilenceTime(isSilence);
            }

            @Override
            public void getOut(int userId) {
                // The kick request carries the visitor's uid and the room id; the room message is
                // sent in deleteSuccess.
                showConfirm("提示", "确定踢出该用户?", "取消", "踢出", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("removeId", mVisitorInfo.getUid());
                        map.put("roomid", mLiveBean.getRoomid());
                        http(DELETE_LIVE_USER, map);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });


    }

    private void showAttributeDay() {
        // Opens nothing when no live data was loaded.
        if (mLiveBean != null) {
            LiveAttributeDialog.with(mContext, mLiveBean.getRoomid())
                    .showAttributeDialog(getSupportFragmentManager());
        }
    }

    private void showOnlineUser() {
        // Opens nothing while the room id is zero.
        if (mRooomId != 0)
            LiveOnlineUserDialog.with(mContext)
                    .showOnline(getSupportFragmentManager(), mRooomId, mLiveBean.getLiveHostUid(), mLiveBean.getHeadPortrait(),
                            mLiveBean.getNickname());

    }

    /**
     * Muting asks SilenceDialog for a duration in seconds and passes it on; unmuting passes 0
     * seconds for the same visitor.
     */
    private void setSilenceTime(boolean isSilence) {
        if (isSilence) {
            SilenceDialog.getInstance(mContext, mVisitorInfo.getNickname())
                    .showDialog(getSupportFragmentManager(), seconds ->
                            mGroupController.setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), seconds));
        } else {
            mGroupController.setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), 0L);
        }
    }

    private void sendTextMessage(String text) {
        LogUtils.e("更新自己的消息");
        // Sends to the room group and adds the returned message locally at once;
        // receivedCustomText later drops the IM echo of it.
        CustomMessage message = mMsgSendController.sendCustomText(mLiveBean.getGroupId(), text, mRooomId);
        notifyMsg(message);
    }

    private void sendLiveMessage() {
        // A single pick sends a live card to one friend and keeps the id in toAccount; a multi
        // pick sends a chat card to each id. The toasts follow the send calls directly.
        InviteDialog.with(mContext).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int friendId) {
                toAccount = friendId;
                mMsgSendController.sendLiveMsg(String.valueOf(toAccount), mLiveBean.getRoomid(), mLiveBean.getNickname(),
                        "直播中", mImgUrl);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> list) {
                for (Integer id : list) {
                    mMsgSendController.sendCtMsg(String.valueOf(id), mLiveBean.getRoomid(), mLiveBean.getNickname(),
                            "聊天中", mImgUrl);
                }
                ToastUtils.showToastShort("一键邀请成功");
            }
        }).show(getSupportFragmentManager());
    }

    private void sendAdminSet(boolean isAdmin) {

        // Tells the room group about the admin change for the current visitor.
        mMsgSendController.setAdmin(mRooomId, mLiveBean.getGroupId(), mVisitorInfo.getNickname(),
                mVisitorInfo.getUid(), isAdmin);
    }

    /**
     * Bound to the main looper, so notifyMsg applies list changes on the UI thread whichever
     * thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // ----------------------------美颜 start----------------------------------------------
    private Map<Integer, Integer> mBeautyLevelMap = new HashMap<>();

    /**
     * The style is applied but not stored in mBeautyLevelMap, unlike the three levels below.
     */
    @Override
    public void setBeautyStyle(int style) {
        mTXBeautyManager.setBeautyStyle(style);
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        // Each level setter applies the value and records it under its dialog key, so the next
        // selectBeauty shows the current level.
        mTXBeautyManager.setBeautyLevel(beautyLevel);
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_MP, beautyLevel);
    }

    @Override
    public void setWhitenessLevel(int whiteLevel) {
        mTXBeautyManager.setWhitenessLevel(whiteLevel);
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_WHITE, whiteLevel);
    }

    @Override
    public void setRuddyLevel(int ruddyLevel) {
        mTXBeautyManager.setRuddyLevel(ruddyLevel);
        mBeautyLevelMap.put(BeautyStyleDialog.BEAUTY_RUDDY, ruddyLevel);
    }

    @Override
    public void selectBeauty() {
        // Passes the live map so the dialog starts from the applied levels and reports changes
        // back to this screen.
        BeautyStyleDialog.with(mContext)
                .setBeautyMap(mBeautyLevelMap)
                .setBeautyCallback(this)
                .show(getSupportFragmentManager());
    }

    @Override
    public void selectFiter() {
        BeautyFilterDialog.with(mContext)
                .setSelectFilterCallback(this)
                .show(getSupportFragmentManager());
    }

    @Override
    public void selectChangeCamera() { // 相机切换
        // Switches between the front and back camera on the running pusher.
        mLivePusher.switchCamera();
    }

    @Override
    public void share() {
        sendLiveMessage();
    }

    @Override
    public void mirror() { // 前置摄像头的预览和推流是否开启镜像
        // Flips the stored flag and applies it to both preview and push.
        mMirror = !mMirror;
        mLivePusher.setMirror(mMirror);
    }

    @Override
    public void selectFilter(Bitmap filterBmp) {
        mTXBeautyManager.setFilter(filterBmp);
    }

    // ----------------------------美颜 end----------------------------------------------

    //--------------------------- 设置管理员 start----------------------------------

    @Override
    public void adminSet(CustomMessage message) {
        notifyMsg(message);
    }

    @Override
    public void adminSowing(String info) {

    }

    //--------------------------- 设置管理员 end----------------------------------

    @Override
    public void receivedGiftMsg(LiveGiftMsg giftMsg, List<CommonContributeListBean> contribute, String scount) {
        // The count shown here is the scount string from the gift message.
        mTvAttributeCount.setText(scount);
        // contribute has to be non-null; an empty list leaves the current ranking as it was.
        if (!contribute.isEmpty()) {
            refreshContribute(contribute);
        }

        String giftEffect = giftMsg.getGiftEffect();
        // Only gifts with an effect URL play an SVGA animation; every gift still goes to the gift
        // layout and the chat list.
        if (!TextUtils.isEmpty(giftEffect))
            showGiftAnim(giftEffect);

        mGiftRootLayout.addGift(giftMsg);

        CustomMessage message = new CustomMessage();
        message.nickname = giftMsg.getSendUserName();
        message.userId = giftMsg.getSendUserId();
        message.processName = mLiveBean.getNickname();
        // The chat text is the send moment and the gift name, joined by a tab.
        message.text = giftMsg.getSendMoment() + "\t" + giftMsg.getGiftName();
        message.mType = MsgType.LiveGift;
        notifyMsg(message);
    }

    @Override
    public void joinMsg(CustomMessage message) {
        notifyMsg(message);
    }

    @Override
    public void receivedCustomText(CustomMessage message) {
        // Own messages are skipped because sendTextMessage already showed them; userId has to be
        // numeric.
        if (Integer.parseInt(message.userId) != mMsgSendController.userId)
            notifyMsg(message);
    }

    @Override
    public void updateMembers(List<CommonContributeListBean> userList, int fansCount) {
        // Replaces the fans count and the contributor list with the pushed values.
        mLiveOnlineUserLayout.setFansCount(fansCount);
        refreshContribute(userList);
    }

    @Override
    public void setSilence(long silenceTime) {
        // Broadcasts the mute time for the visitor now in mVisitorInfo to the room group.
        mMsgSendController.sendSilenceMsg(mLiveBean.getGroupId(), mVisitorInfo.getNickname(),
                mVisitorInfo.getUid(), silenceTime);
    }

    @Override
    public void getSilence(CustomMessage message) {
        notifyMsg(message);
    }


    @Override
    public void getOutRoomMsg(CustomMessage message) {
        notifyMsg(message);
    }

    // 超过 120 条时只保留最新的 100 条
    private void notifyMsg(CustomMessage chatMsg) {
        // Example of the trim: the 121st message makes the size 121, so entries 0 to 20 are
        // cleared and 100 remain.
        mHandler.post(() -> {
            mMessageContents.add(chatMsg);
            int size = mMessageContents.size();
            if (mMessageContents.size() > 120) {
                mMessageContents.subList(0, size - 100).clear();
            }
            mMessageListAdapter.notifyDataSetChanged();
            // Scrolls to the newest entry after any trim.
            mRvChat.scrollToPosition(mMessageContents.size() - 1);
        });
    }

    /**
     * Creates the presenter on first use and registers this screen as its view for all five
     * contracts. A null map becomes an empty one, and roomid is always put, replacing any value
     * the caller set with mLiveBean's room id.
     */
    private void http(int method, Map<String, Object> map) {
        if (mLivePushPresenter == null) {
            mLivePushPresenter = new LivePushPresenter();
            mLivePushPresenter.setLiveView(this);
            mLivePushPresenter.setAddAdminView(this);
            mLivePushPresenter.setGetLiveUserView(this);
            mLivePushPresenter.setChangeAttentionView(this);
            mLivePushPresenter.setDeleteLiveUserView(this);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("roomid", mLiveBean.getRoomid());

        switch (method) {
            case SET_ADMIN:
                mLivePushPresenter.addLiveAdmin(map);
                break;

            case DELETE_LIVE_USER:
                mLivePushPresenter.deleteRoomUser(map);
                break;

            case END_LIVE:
                mLivePushPresenter.endLive(map);
                break;
            case GET_VISITOR:
                mLivePushPresenter.getLiveUser(map);
                break;
            case ADD_ATTENTION:
                mLivePushPresenter.addAttention(map);
                break;
            case CANCEL_ATTENTION:
                mLivePushPresenter.cancelAttention(map);
                break;


            default:
                break;
        }
    }
}
