/*
 * Runs the host's screen for a game live stream. It reads the start-live data and cover from the
 * intent, fills the room header, and plays the host's own stream back through TXLivePlayer once
 * the push-help dialog's callback fires. IM callbacks from LiveMsgCallback all end in notifyMsg,
 * which appends to the chat list on the main thread. Tapping a user runs getLiveUser, then
 * http(GET_VISITOR); user info arriving in reLiveUserInfo is stored in mVisitorInfo, then a
 * group-member query leads to updateMemberInfo, which opens the user dialog. That dialog's admin,
 * follow, silence and kick actions all read mVisitorInfo, so they depend on this order.
 */
package com.melvifen.by.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.DisplayUtil;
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
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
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
import com.melvifen.by.mvp.view.fragment.live.PushHelpDialog;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvp.view.gift.GiftRootLayout;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * LiveAnchorGameActivity： 游戏直播 主播界面
 */
public class LiveAnchorGameActivity extends BaseActivity implements LiveContract.LiveView, AddLiveOrCtAdminContract.AddLiveAdminView,
        GetVisitInfoContract.GetLiveUserInfoView, ChangeAttentionContract.ChangeAttentionView, DeleteLiveUserContract.DeleteLiveUserView, LiveMsgCallback {

    /**
     * Built lazily on the first http call and registered there as all five view types this
     * activity implements.
     */
    private LivePushPresenter mLivePushPresenter;
    private TXCloudVideoView mTXCloudVideoView;
    private TXLivePlayer mTXLivePlayer;
    /**
     * Read from the "liveinfo" extra in initData; almost every method dereferences it without a
     * null check, so the extra must be present.
     */
    private StartLiveInfo.DataBean mLiveBean;
    private ImageView mImgCover;
    private TextView mTvAnchorName;
    private ImageView mImgAnchorHead;
    private RelativeLayout mRLPusherInfo;
    private TextView mTvAttributeCount;
    private LinearLayout mLlAttributeCount;
    private TextView mTvRoomId;
    private SVGAImageView mGIftAnim;
    /**
     * Queue of decoded gift animations waiting while one is playing; the head is always index 0
     * and is consumed in onFinished.
     */
    private List<SVGAVideoEntity> giftEffects;
    private TextView mTvVisit;
    private TextView mTvSendTalk;
    private RecyclerView mRvChat;
    private TextView mTvShowDanmu;
    private GiftRootLayout mGiftRootLayout;
    private LiveOnlineUserLayout mLiveOnlineUserLayout;
    private TextView mTvShare;
    private TextView mTvClose;
    /**
     * Cover URL from the "cover" extra, used for the blurred background and passed along in invite
     * messages.
     */
    private String mImgUrl;
    private LiveMessageListAdapter mMessageListAdapter;
    private MsgReceivedController mMsgController;
    /**
     * Backing list shared with mMessageListAdapter; it is only mutated inside the Runnable that
     * notifyMsg posts to the main looper.
     */
    private List<CustomMessage> mMessageContents;
    private SVGAParser mSvgaParser;
    private MsgSendController mMsgSendController;
    /**
     * Last single recipient picked in the invite dialog.
     */
    private int toAccount;
    /**
     * Request tags dispatched by http; GET_CHARM reaches a case that does nothing.
     */
    private final int SET_ADMIN = 1;
    private final int DELETE_LIVE_USER = 5; // 删除直播间用户
    private final int GET_CHARM = 6; // 获取人气值
    private final int END_LIVE = 7; // 结束直播
    private final int GET_VISITOR = 8; // 获取游客信息
    private final int ADD_ATTENTION = 9; // 关注 取消关注
    private final int CANCEL_ATTENTION = 10;
    /**
     * Bound to the main looper, so list updates from IM callbacks run on the UI thread whatever
     * thread delivers them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()); // 消息回调
    private GroupController mGroupController;
    /**
     * The user last looked up; null until reLiveUserInfo runs, and read by the dialog actions,
     * sendAdminSet, setSilence and deleteSuccess.
     */
    private LiveUserInfo mVisitorInfo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_game_live;
    }

    @Override
    protected void initView() {
        mTXCloudVideoView = findViewById(R.id.pusher_tx_cloud_view);
        mImgCover = findViewById(R.id.live_cover);
        mTvAnchorName = findViewById(R.id.anchor_name);
        mImgAnchorHead = findViewById(R.id.anchor_iv_head_icon);
        mRLPusherInfo = findViewById(R.id.layout_live_pusher_info);
        mTvAttributeCount = findViewById(R.id.live_push_attribute_count);
        mLlAttributeCount = findViewById(R.id.layout_ll_attribute_weak);
        mTvRoomId = findViewById(R.id.live_play_roomid);
        mGIftAnim = findViewById(R.id.gift_anim);
        mLiveOnlineUserLayout = findViewById(R.id.most_attribute_layout);
        // The layout hands an int user id straight to getLiveUser, which starts the user-info
        // lookup.
        mLiveOnlineUserLayout.setClickUserListener(this::getLiveUser);
        mTvVisit = findViewById(R.id.live_tv_add_friend);
        mTvSendTalk = findViewById(R.id.live_tv_talk);
        mRvChat = findViewById(R.id.chat_rv_view);
        mTvShowDanmu = findViewById(R.id.live_tv_danmu);
        mGiftRootLayout = findViewById(R.id.gift_rrot);
        mTvShare = findViewById(R.id.live_tv_share);
        mTvClose = findViewById(R.id.live_tv_close);

        findViewById(R.id.anchor_tv_attention).setVisibility(View.GONE);
    }

    @Override
    @RequiresApi(api = 23)
    protected void initWindow(boolean isFullScreen) {
        // Ignores the argument and always passes true, so this screen is always full screen.
        super.initWindow(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mLiveBean = intent.getParcelableExtra("liveinfo");
        mImgUrl = intent.getStringExtra("cover");
        // Order matters: preparePlay must create mTXLivePlayer before showPushHelp, whose callback
        // calls startPlay, and initDanmu creates the send controller used by the messaging
        // methods.
        initLiveRoom(mImgUrl, mLiveBean);
        preparePlay();
        initDanmu();
        initGiftAnim();
        showPushHelp();
        // Keeps light status-bar text and pushes the header below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false).titleBarMarginTop(mRLPusherInfo).init();
    }

    private void showPushHelp() {
        // Shows the push URL to the host; only when the dialog's callback fires does playback of
        // the stream URL start.
        PushHelpDialog.with(mContext).showDialog(getSupportFragmentManager(), mLiveBean.getPushUrl(),
                () -> startPlay(mLiveBean.getStreamUrl()));
    }

    @SuppressLint("SetTextI18n")
    private void initLiveRoom(String imgUrl,StartLiveInfo.DataBean liveBean) {
        // Prefixing "" turns a null URL into the text "null" rather than passing null to the image
        // loader.
        PicUtils.blurBgPic(mContext, mImgCover, "" + imgUrl, R.drawable.ic_default_face);
        mTvAnchorName.setText(liveBean.getNickname());
        mTvRoomId.setText("直播间号" + liveBean.getLiveHostUid());
        // The fan count is narrowed to int for the layout.
        mLiveOnlineUserLayout.setFansCount((int) liveBean.getFansCount());
        mTvAttributeCount.setText(StringUtils.getNumUnit(liveBean.getScount()));
        PicUtils.showPicWithCircle(mContext, mImgAnchorHead, "" + liveBean.getHeadPortrait(), R.drawable.ic_default_face);
        if (liveBean.getContributeList() != null) {
            // The contributor list is copied into a new ArrayList before being handed to the
            // layout.
            refreshContribute(new ArrayList<>(liveBean.getContributeList()));
        }
    }

    int mLiveType = -1;
    int mGameId = -1;
    /**
     * Holds -1 until a landscape ratio has been applied; resizePlayView compares against it to
     * skip relayout when the ratio has not changed.
     */
    float playRatio = -1;

    private void preparePlay() {
        mTXLivePlayer = new TXLivePlayer(mContext);
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Both params are read for every event; Bundle.getInt returns 0 when a key is
                // absent, so the values only mean something on a resolution change.
                int videoWidth = bundle.getInt("EVT_PARAM1");
                int videoHeight = bundle.getInt("EVT_PARAM2");
                if (i == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                    resizePlayView(videoWidth, videoHeight);
                    // The player is bound to the view only after the first resolution event, once
                    // the view has been sized.
                    mTXLivePlayer.setPlayerView(mTXCloudVideoView);
                }
                // A network disconnect restarts playback with the same stream URL; no retry limit
                // is applied here.
                if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) startPlay(mLiveBean.getStreamUrl());
                LogUtils.e(TAG, "playEvent__>>" + i + "--w_h__>>" + videoWidth + "||" + videoHeight);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    // 拉流后设置获取到的流宽高比例
    private void resizePlayView(float videoWidth, float videoHeight) {
        // Portrait streams (height greater than width) only cap the chat list at 215dp and leave
        // the video view as it is. Square and landscape streams resize the video to screen width
        // divided by the ratio, set 105dp from the top, with the chat placed below it.
        final RelativeLayout.LayoutParams chatLayoutParams = (RelativeLayout.LayoutParams) mRvChat.getLayoutParams();
        if (videoHeight > videoWidth) {
            chatLayoutParams.height = DisplayUtil.dp2px(mContext, 215);
            mRvChat.requestLayout();
        } else {
            final RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
            // Ratio rounded to 3 places, for example 1280/720 = 1.7777778, which becomes 1.778; on
            // a 1080 px wide screen the height becomes (int)(1080 / 1.778) = 607.
            float ratio = new BigDecimal(videoWidth / videoHeight).setScale(3, RoundingMode.HALF_DOWN).floatValue();
            // Repeated events with the same rounded ratio cause no relayout.
            if (playRatio != ratio) {
                videoLayoutParams.height = (int) (DisplayUtil.getScreenWidth(mContext) / ratio);
                videoLayoutParams.setMargins(0, DisplayUtil.dp2px(mContext, 105), 0, 0);
                chatLayoutParams.addRule(RelativeLayout.BELOW, R.id.pusher_tx_cloud_view);
                mTXCloudVideoView.requestLayout();
                mRvChat.requestLayout();
                playRatio = ratio;
            }
        }
    }

    /**
     * Sets up the chat list and the receive, send and group controllers. The receive controller is
     * registered with TIMManager here and removed in onDestroy.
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
            // A chat row tap looks up its sender; Integer.parseInt throws if userId is not a
            // decimal number.
            getLiveUser(Integer.parseInt(item.userId));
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
                // When an animation ends, the oldest queued one is set, started and then removed
                // from the queue.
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
     * Decodes an SVGA from a URL. It plays the result at once when idle, or queues it while
     * another animation runs. Decode errors and malformed URLs only end in a stack trace.
     */
    private void showGiftAnim(String giftAnimUrl) {
        try {
            mSvgaParser.decodeFromURL(new URL("" + giftAnimUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (mGIftAnim.isAnimating()) {
                        giftEffects.add(videoItem);
                    } else {
                        mGIftAnim.setVideoItem(videoItem);
                        mGIftAnim.startAnimation();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only uid is set here; http adds roomid before the request.
     */
    private void getLiveUser(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        http(GET_VISITOR, map);
    }

    @Override
    public void startLive(StartLiveInfo liveInfo) {

    }

    private void startPlay(String url) {
        // Pulls the stream as live FLV.
        mTXLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    private void stopPlay() {
        // Runs from the end-live confirm and again from onDestroy, so it can execute twice.
        mTXLivePlayer.stopPlay(true);
        mTXCloudVideoView.onDestroy();
    }

    @Override
    protected void setListener() {
        // throttleFirst drops repeat taps within 2 seconds; the talk and danmu buttons below are
        // not throttled.
        addDisPosable(RxView.clicks(mTvClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> endLiveConfirm()));
        addDisPosable(RxView.clicks(mTvVisit).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> sendLiveMessage()));
        addDisPosable(RxView.clicks(mTvSendTalk).subscribe(unit -> addTextDanmu()));
        addDisPosable(RxView.clicks(mTvShowDanmu).subscribe(unit -> {
            // Toggles between VISIBLE and INVISIBLE, so the list keeps its layout space while
            // hidden; the toast reports the new state.
            boolean isShow = mRvChat.getVisibility() == View.VISIBLE;
            mRvChat.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
            ToastUtils.showToastShort(isShow ? "弹幕已关闭" : "弹幕已开启");
        }));

        addDisPosable(RxView.clicks(mLlAttributeCount).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> showAttributeDay()));
        addDisPosable(RxView.clicks(mLiveOnlineUserLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> showOnlineUser()));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; it goes through the end-live confirmation.
        endLiveConfirm();
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        // Unregisters the IM listener before super.onDestroy so that no messages reach this
        // destroyed activity.
        TIMManager.getInstance().removeMessageListener(mMsgController);
        super.onDestroy();
    }

    private void showOnlineUser() {
        // A room id of 0 is treated as no room, and the dialog is skipped.
        if (mLiveBean.getRoomid() != 0) {
            LiveOnlineUserDialog.with(mContext).showOnline(getSupportFragmentManager(), mLiveBean.getRoomid(),
                    mLiveBean.getLiveHostUid(), mLiveBean.getHeadPortrait(), mLiveBean.getNickname());
        }
    }

    private void endLiveConfirm() {
        showConfirm("结束直播", "确定结束直播吗", "取消", "确定", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                // Playback stops before the end request is sent; endLive then opens the summary
                // when the result arrives.
                stopPlay();
                http(END_LIVE, null);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Shared builder for the two-button confirm dialogs used for ending the live and kicking a
     * user.
     */
    private void showConfirm(String title, String content, String cancel, String confirm, ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.with(mContext)
                .setConfirmCallback(callback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(cancel)
                .setConfirmText(confirm)
                .initDialog().show(getSupportFragmentManager());
    }

    private void addTextDanmu() {
        // Text entered in the dialog goes to sendTextMessage.
        InputDanmuDialog.with(mContext)
                .setInputDialogCallback(this::sendTextMessage)
                .show(getSupportFragmentManager());
    }

    private void showVisitor(LiveUserInfo info) {
        // Actions other than jumpToDetails read mVisitorInfo, not info; from updateMemberInfo the
        // two are the same object.
        LiveUserDialog.getInstance(info, mContext).show(getSupportFragmentManager(), new LiveUserDialog.VisitorOperationListener() {

            @Override
            public void jumpToDetails() {
                UserDetailsActivity.neStart(mContext, info.getUid());
            }

            @Override
            public void setAdmin(boolean isAdmin) {
                Map<String, Object> map = new HashMap<>();
                // The server request carries onOff = isAdmin, while the IM notice in sendAdminSet
                // is sent with the negated value.
                map.put("adminId", mVisitorInfo.getUid());
                map.put("onOff", isAdmin);
                http(SET_ADMIN, map);
                sendAdminSet(!isAdmin);
            }

            @Override
            public void addAttention(boolean isAttention) {
                Map<String, Object> map = new HashMap<>();
                map.put("followUserId", mVisitorInfo.getUid());
                // Picks the follow or unfollow request from the dialog's flag.
                int key = isAttention ? ADD_ATTENTION : CANCEL_ATTENTION;
                http(key, map);
            }

            @Override
            public void setSilence(boolean isEntry) {
                setSilenceTime(isEntry);
            }

            @Override
            public void getOut(int pos) {
                // The pos argument is not used; after confirmation the request sends removeId and
                // roomid, and http writes the same roomid again.
                showConfirm("提示", "确定踢出该用户?", "取消", "踢出",
                        new ConfirmDialog.ConfirmCallback() {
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
        // Unlike the other helpers, this one checks mLiveBean for null before use.
        if (mLiveBean != null) {
            LiveAttributeDialog.with(mContext, mLiveBean.getRoomid()).showAttributeDialog(getSupportFragmentManager());
        }
    }

    /**
     * When isEntry is true the dialog picks the duration passed to GroupController; when false, 0L
     * is passed as the duration directly.
     */
    private void setSilenceTime(boolean isEntry) {
        if (isEntry) {
            SilenceDialog.getInstance(mContext, mVisitorInfo.getNickname()).showDialog(getSupportFragmentManager(), silenceInfo -> {
                mGroupController.setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), silenceInfo);
            });
        } else {
            mGroupController.setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), 0L);
        }
    }

    private void sendTextMessage(String text) {
        // The sent message is added to the local list immediately; receivedCustomText skips this
        // user's own echoes, so it does not appear twice.
        notifyMsg(mMsgSendController.sendCustomText(mLiveBean.getGroupId(), text,mLiveBean.getRoomid()));
    }

    /**
     * A single pick sends a live-room card with "直播中"; a multi-pick sends one chat-room card per
     * id with "聊天中". Each success toast is shown right after the send calls return.
     */
    private void sendLiveMessage() {
        InviteDialog.with(mContext).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int to) {
                toAccount = to;
                mMsgSendController.sendLiveMsg(String.valueOf(toAccount),
                        mLiveBean.getRoomid(), mLiveBean.getNickname(), "直播中", mImgUrl);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> intArray) {
                for (Integer i : intArray) {
                    mMsgSendController.sendCtMsg(String.valueOf(i),
                            mLiveBean.getRoomid(), mLiveBean.getNickname(), "聊天中", mImgUrl);
                }
                ToastUtils.showToastShort("一键邀请成功");
            }
        }).show(getSupportFragmentManager());
    }

    private void refreshContribute(List<CommonContributeListBean> group) {
        // A null list is ignored so the layout keeps its current contributors.
        if (group == null) return;
        mLiveOnlineUserLayout.setContribute(group);
    }

    private void sendAdminSet(boolean isAdmin) {
        // Needs mVisitorInfo to be set, which reLiveUserInfo guarantees before the dialog exists.
        mMsgSendController.setAdmin(mLiveBean.getRoomid(), mLiveBean.getGroupId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), isAdmin);
    }

    @Override
    public void endLive(EndLiveInfo info) {
        // Passes the cover and the end-live summary to LiveSummaryActivity inside a bundle stored
        // under "info", then finishes this screen so back does not return to it.
        Intent intent1 = new Intent(mContext, LiveSummaryActivity.class);
        String cover = getIntent().getStringExtra("cover");
        Bundle bundle = new Bundle();
        bundle.putString("cover", cover);
        bundle.putParcelable("summary", info.getData());
        intent1.putExtra("info", bundle);
        startActivity(intent1);
        finish();
    }

    @Override
    public void addResult(BaseData baseData) {

    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> list) {
        // Only the first member entry is used. Its silence end, in epoch seconds, minus the
        // current second gives the time left; for example, an end 600 s ahead gives 600. A past
        // end gives a negative value, which is stored as 0. A null entry gives role 0 with no
        // silence, and an empty or null list marks the user as not a member.
        if (list != null && !list.isEmpty()) {
            TIMGroupMemberInfo info = list.get(0);
            int role = info == null ? 0 : info.getRole();
            int curTimeMill = (int) (System.currentTimeMillis() / 1000);// 获取当前秒数
            long silenceTime = info == null ? 0 : (info.getSilenceSeconds() - curTimeMill);
            LogUtils.e(TAG, "role-->>" + role + "\n" + DateUtils.formatSeconds(silenceTime));
            mVisitorInfo.setIdentity(role);
            mVisitorInfo.silenceTime = silenceTime <= 0 ? 0 : silenceTime;
        } else {
            mVisitorInfo.setIdentity(mVisitorInfo.not_member);
        }
        // The viewer is always marked as host on this screen before the dialog opens.
        mVisitorInfo.setMyIdentity(mVisitorInfo.host);
        showVisitor(mVisitorInfo);
    }

    @Override
    public void deleteSuccess(BaseData baseData) {
        LogUtils.e(TAG, "回调");
        // The kick notice is broadcast over IM only after the server delete succeeds.
        mMsgSendController.sendLiveOutUserMsg(mVisitorInfo.getNickname(), mVisitorInfo.getUid(), mLiveBean.getGroupId());
    }

    @Override
    public void addSuccess(BaseData baseData) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
    }

    @Override
    public void cancelSuccess(BaseData baseData) {
        ToastUtils.showToastShort("取消关注");
    }

    @Override
    public void receivedGiftMsg(LiveGiftMsg msg, List<CommonContributeListBean> topThree, String allGold) {
        // The room total comes straight from the message; the top contributors change only when a
        // non-empty list arrives.
        mTvAttributeCount.setText(allGold);
        if (topThree != null && !topThree.isEmpty()) {
            refreshContribute(topThree);
        }
//        显示礼物动画
        String giftEffect = msg.getGiftEffect();
        if (!TextUtils.isEmpty(giftEffect)) {
            showGiftAnim(giftEffect);
        }
//        余下处理：显示弹幕
        mGiftRootLayout.addGift(msg);

        // Builds the chat line for the gift: the sender's name and id, the host as the receiver,
        // and text made of the send moment, a tab and the gift name.
        CustomMessage custom = new CustomMessage<>();
        custom.nickname = msg.getSendUserName(); // 送礼人
        custom.userId = msg.getSendUserId(); // 送礼人id
        custom.processName = mLiveBean.getNickname(); // 所送对象(直播间主播)
        custom.text = msg.getSendMoment() + "\t" + msg.getGiftName();
        custom.mType = MsgType.LiveGift;
        notifyMsg(custom);
    }

    @Override
    public void joinMsg(CustomMessage message) {
        notifyMsg(message);
    }

    @Override
    public void receivedCustomText(CustomMessage customMessage) {
        // Messages from this user are skipped because sendTextMessage already added them locally;
        // parseInt throws on a non-numeric id.
        if (Integer.parseInt(customMessage.userId) != mMsgSendController.userId) {
            notifyMsg(customMessage);
        }
    }

    @Override
    public void updateMembers(List<CommonContributeListBean> group, int memberCount) {
        // Sets the member count as the fan count and then refreshes contributors, where a null
        // group is ignored.
        mLiveOnlineUserLayout.setFansCount(memberCount);
        refreshContribute(group);
    }

    @Override
    public void setSilence(long time) {
        // Relays the given time in an IM silence notice about the selected user.
        mMsgSendController.sendSilenceMsg(mLiveBean.getGroupId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), time);
    }

    @Override
    public void getSilence(CustomMessage customMessage) {
        notifyMsg(customMessage);
    }

    @Override
    public void adminSet(CustomMessage customMessage) {
        notifyMsg(customMessage);
    }

    @Override
    public void adminSowing(String msg) {

    }

    @Override
    public void getOutRoomMsg(CustomMessage customMessage) {
        notifyMsg(customMessage);
    }

    /**
     * Appends on the main thread, then trims once the list exceeds 120 so that the newest 100
     * remain: at 121 items, subList(0, 21) is cleared. It then refreshes the adapter and scrolls
     * to the last row.
     */
    private void notifyMsg(CustomMessage customMessage) {
        mHandler.post(() -> {
            mMessageContents.add(customMessage);
            int size = mMessageContents.size();
            if (mMessageContents.size() > 120) {
                mMessageContents.subList(0, size - 100).clear();
            }
            mMessageListAdapter.notifyDataSetChanged();
            mRvChat.scrollToPosition(mMessageContents.size() - 1);

        });
    }

    private void http(int tag, Map<String, Object> map) {
        if (mLivePushPresenter == null) {
            mLivePushPresenter = new LivePushPresenter();
            mLivePushPresenter.setLiveView(this);
            mLivePushPresenter.setAddAdminView(this);
            mLivePushPresenter.setGetLiveUserView(this);
            mLivePushPresenter.setChangeAttentionView(this);
            mLivePushPresenter.setDeleteLiveUserView(this);
        }
        // A null map becomes an empty one, and roomid is always written, overwriting any caller
        // value, so every request carries the current room.
        if (map == null) map = new HashMap<>();
        map.put("roomid", mLiveBean.getRoomid());
        // Tags with no matching case, and GET_CHARM, send nothing.
        switch (tag) {
            case SET_ADMIN:
                mLivePushPresenter.addLiveAdmin(map);
                break;
            case END_LIVE:
                mLivePushPresenter.endLive(map);
                break;
            case DELETE_LIVE_USER:
                mLivePushPresenter.deleteRoomUser(map);
                break;
            case GET_CHARM:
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
        }
    }

    @Override
    public void reLiveUserInfo(LiveUserInfo info) {
        // Stores the looked-up user and asks for their group role in this room's group;
        // updateMemberInfo then opens the dialog with that role.
        mVisitorInfo = info;
        mGroupController.getGroupMemberInfo(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()));// 获取被选中用户身份
    }
}
