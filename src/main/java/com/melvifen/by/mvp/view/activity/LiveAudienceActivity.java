package com.melvifen.by.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.callback.LiveBeOutCallback;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.AudienceEndInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CommonContributeListBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.LiveRoomInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.SendLiveMsgInfo;
import com.p.component_data.bean.SilenceInfo;
import com.p.component_data.bean.UserInfo;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.LiveMessageListAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.contract.GetLiveRoomInfoContract;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.contract.LiveMessageContract;
import com.melvifen.by.mvp.listener.LiveMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MobilePlayPresenter;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.live.LiveUserDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveAttributeDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveOnlineUserDialog;
import com.melvifen.by.mvp.view.fragment.live.LiveOnlineUserLayout;
import com.melvifen.by.mvp.view.fragment.live.SelectGiftDialog;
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
 * Acts as the view for every presenter contract it implements and as the IM message callback, so
 * one instance receives room, gift, wallet, user, follow and group-message results.
 */
public class LiveAudienceActivity extends BaseActivity implements LiveMsgCallback, GetLiveRoomInfoContract.GetLiveRoomView,
        GetGiftListContract.GetGiftListView, LiveMessageContract.LiveMsgView, GetVisitInfoContract.GetLiveUserInfoView,
        ChangeAttentionContract.ChangeAttentionView, GetUserInfoContract.GetUserView, GetWalletContract.GetWalletView {

    /**
     * Request kinds understood by http(); each maps to exactly one presenter call in its switch.
     */
    private final int
            ENTER_ROOM = 1, GET_GIFT_LIST = 2, SEND_GIFT = 3, EXIT_ROOM = 4
            , GET_VISITOR = 7, ADD_ATTENTION = 8, CANCEL_ATTENTION = 9,
            GET_WALLET_INFO = 10, GET_USER_INFO = 11;


    /**
     * Room id read from the "room" extra; -1 when the extra is absent, and added as "roomid" to
     * every request.
     */
    private int mRooomId;
    private String mCover;
    private TXCloudVideoView mTXCloudVideoView;
    private TextView mTvClose, mTvSendTalk, mTvAnchorName, mTvAttributeCount,
            mTvRoomId, mTvSelectGift, mTvShare, mAttention;
    private ImageView mImgAnchorHead;
    private SVGAImageView mGIftAnim;
    private SVGAParser mSvgaParser;
    private LinearLayout mLlAttributeCount;

    private LiveRoomInfo.DataBean mLiveBean;
    private RecyclerView mRvChat;
    private GiftRootLayout mGiftRootLayout;

    private TXLivePlayer mTXLivePlayer;
    private MobilePlayPresenter mMobilePlayPresenter;
    private List<SVGAVideoEntity> giftEffects;
    private List<GiftListInfo.DataBean> mGifts;
    private GiftListInfo.DataBean mSelectGift;

    private List<CustomMessage> mMessageContents;
    private LiveMessageListAdapter mCustomMsgAdapter;
    private MsgReceivedController mMsgController;
    private MsgSendController mMsgSendController;
    /**
     * Id of the last single user picked in the share dialog.
     */
    private int toAccount;

    private int mRole;
    private double mWallet;

    /**
     * Bound to the main looper so notifyMsg can post list updates from any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LiveOnlineUserLayout mLiveOnlineUserLayout;
    private LiveUserInfo mVisitorInfo;
    private GroupController mGroupController;
    private LocalUserUtils mLocalUserUtils;
    /**
     * Follow state of the anchor as the server reports it (1 means followed); it picks between add
     * and cancel in changeAttention.
     */
    private int isFans;
    /**
     * Set once adminSowing has run; only then does a network disconnect send the viewer to the end
     * screen.
     */
    private boolean isSowing;
    private AudienceEndInfo mInfo;
    /**
     * Marks whether the pending follow request concerns the anchor (true) or a visitor from the
     * user dialog (false), because both kinds share the addSuccess and cancelSuccess callbacks.
     */
    private boolean mAnchorAttention;


    /**
     * Starts this screen with the extras "room" (read in initData) and "cover" (read in initView).
     */
    public static void newStart(Context context, int roomid, String cover) {
        Intent intent = new Intent(context, LiveAudienceActivity.class);
        intent.putExtra("room", roomid);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mobile;
    }

    @Override
    protected void initView() {
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        ImageView anchorCover = findViewById(R.id.live_cover);
        mTvAnchorName = findViewById(R.id.anchor_name);
        mImgAnchorHead = findViewById(R.id.anchor_iv_head_icon);
        mTvAttributeCount = findViewById(R.id.live_play_attribute_count);
        mLlAttributeCount = findViewById(R.id.layout_ll_attribute_weak);
        mTvRoomId = findViewById(R.id.live_play_roomid);
        mAttention = findViewById(R.id.anchor_tv_attention);
        mGIftAnim = findViewById(R.id.gift_anim);
        mLiveOnlineUserLayout = findViewById(R.id.most_attribute_layout);
        // Tapping a user in the online strip opens that user's card through the same GET_VISITOR
        // path as tapping a chat message.
        mLiveOnlineUserLayout.setClickUserListener(this::getLiveUser);
        mTvSendTalk = findViewById(R.id.live_tv_talk);
        mRvChat = findViewById(R.id.chat_rv_view);
        mGiftRootLayout = findViewById(R.id.gift_rrot);
        mTvSelectGift = findViewById(R.id.live_select_gift);
        mTvShare = findViewById(R.id.live_tv_share);
        mTvClose = findViewById(R.id.live_tv_close);

        initLoading(null);
        // Concatenation with an empty string turns a missing extra into the text "null" rather
        // than a null reference, so later URL and picture calls always get a string.
        mCover = "" + getIntent().getStringExtra("cover");
        PicUtils.blurBgPic(mContext, anchorCover, mCover, R.color.black);
    }

    @Override
    protected void initData() {
        // The room id has to be set before the first http() call, because http() adds it to every
        // request map.
        mRooomId = getIntent().getIntExtra("room", -1);
        mLocalUserUtils = new LocalUserUtils();
        http(GET_GIFT_LIST, null);
        http(GET_WALLET_INFO, null);
        http(GET_USER_INFO, null);
        http(ENTER_ROOM, null);
        // The player is built here; reLiveRoomInfo later calls startPlay on it, and stopPlay on it
        // also runs in onDestroy.
        preparePlay();
        initDanmu();
        initGiftAnim();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The IM listener registered in initDanmu is removed here, so no message callbacks keep
        // reaching this finished activity.
        stopPlay();
        TIMManager.getInstance().removeMessageListener(mMsgController);
        mMsgController = null;
    }

    @SuppressLint("SetTextI18n")
    private void bindAnchorData() {
        // Assumes mLiveBean is already set; it is called only from reLiveRoomInfo after the null
        // check.
        LiveRoomInfo.DataBean data = mLiveBean;
        mTvAnchorName.setText(data.getNickname());
        mTvRoomId.setText("直播间号" + data.getRoomid());
        mLiveOnlineUserLayout.setFansCount(data.getFansCount());
        mTvAttributeCount.setText(StringUtils.getNumUnit(data.getScount()));

        // Prefixing "" turns a null portrait into the text "null" rather than a null reference, so
        // the default face drawable is shown instead.
        PicUtils.showPicWithCircle(mContext, mImgAnchorHead, "" + data.getHeadPortrait(), R.drawable.ic_default_face);
    }

    private void initDanmu() {
        // The backing list is shared with the adapter, so notifyMsg changes it in place and then
        // refreshes the adapter.
        mMessageContents = new ArrayList<>();
        mCustomMsgAdapter = new LiveMessageListAdapter(mContext, mMessageContents);
        mRvChat.setAdapter(mCustomMsgAdapter);
        mRvChat.setLayoutManager(new LinearLayoutManager(mContext));

        mMsgController = new MsgReceivedController(mContext, this);
        mMsgSendController = new MsgSendController();
        mGroupController = new GroupController(this);

        TIMManager.getInstance().addMessageListener(mMsgController);
        // Tapping a chat line parses the sender's userId as an int and looks that user up; the
        // result opens the visitor dialog through reLiveUserInfo and updateMemberInfo.
        mCustomMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomMessage msg = mCustomMsgAdapter.getItem(position);
            getLiveUser(Integer.parseInt(msg.userId));
        });
    }

    private void getLiveUser(int uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        http(GET_VISITOR, param);
    }


    private void initGiftAnim() {
        // giftEffects serves as a first-in-first-out queue of decoded animations waiting for the
        // SVGA view to become free.
        mSvgaParser = new SVGAParser(mContext);
        giftEffects = new ArrayList<>();
        mGIftAnim.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // When one effect finishes, the oldest queued one is played and removed, so
                // effects play one after another in arrival order.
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

    private void showGiftAnim(String url) {
        try {
            // Decoding runs asynchronously; a malformed URL is only printed, and decode errors are
            // ignored, so that gift simply shows no effect.
            mSvgaParser.decodeFromURL(new URL(url + ""), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // A busy view queues the new effect for onFinished to play later; an idle view
                    // plays it at once.
                    if (mGIftAnim.isAnimating()) giftEffects.add(svgaVideoEntity);
                    else {
                        mGIftAnim.setVideoItem(svgaVideoEntity);
                        mGIftAnim.startAnimation();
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

    private void refreshContribute(List<CommonContributeListBean> list) {
        mLiveOnlineUserLayout.setContribute(list);
    }

    private void preparePlay() {
        mTXLivePlayer = new TXLivePlayer(mContext);
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Both resolution values are read for every event, but they are only used on a
                // resolution change.
                int width = bundle.getInt("EVT_PARAM1");
                int height = bundle.getInt("EVT_PARAM2");
                // On each resolution change the view is resized first and then attached to the
                // player again.
                if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                    resizePlayView(width, height);
                    mTXLivePlayer.setPlayerView(mTXCloudVideoView);
                }

                // A disconnect counts as the show ending only after adminSowing has filled mInfo;
                // before that, disconnect events are just logged.
                if (isSowing) {
                    if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        finish();
                        LiveAudienceEndActivity.newStart(mContext, mInfo);
                    }
                }
                LogUtils.e(TAG, "playEvent__>>" + event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * Last landscape aspect ratio applied to the video view; it starts at -1 so the first
     * landscape event always resizes.
     */
    float playRatio = -1;

    private void resizePlayView(float width, float height) {
        RelativeLayout.LayoutParams lpChat = (RelativeLayout.LayoutParams) mRvChat.getLayoutParams();
        // Portrait streams leave the video view as it is and only cap the chat list at 215dp.
        if (height > width) {
            lpChat.height = DisplayUtil.dp2px(mContext, 215);
            mRvChat.requestLayout();
            return;
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
            // Ratio is rounded to three decimals, so tiny float differences do not trigger a
            // relayout. Example: 1280x720 gives 1.7777… which becomes 1.778.
            float ratio = new BigDecimal(width / height).setScale(3, RoundingMode.HALF_DOWN).floatValue();
            if (playRatio != ratio) {
                // Video height follows the screen width; for a 1080px screen and ratio 1.778 that
                // is 1080 / 1.778 = 607.4, truncated to 607px. It sits 105dp from the top with the
                // chat list placed below it.
                lp.height = (int) (DisplayUtil.getScreenWidth(mContext) / ratio);
                lp.setMargins(0, DisplayUtil.dp2px(mContext, 105), 0, 0);
                lpChat.addRule(RelativeLayout.BELOW, R.id.anchor_video_view);
                mTXCloudVideoView.requestLayout();
                playRatio = ratio;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the viewer has to confirm, and confirming runs
        // exitRoom.
        exitConfirm();
    }


    private void exitConfirm() {
        ConfirmDialog.with(mContext).setTitle("提示").setContent("确定退出").setCancelText("取消").setConfirmText("确定")
                .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        exitRoom();
                    }

                    @Override
                    public void cancel() {
                    }
                }).initDialog().show(getSupportFragmentManager());
    }

    private void exitRoom() {
        // The exit request is sent before playback stops and the activity finishes; its result
        // callback exitSuccess does nothing.
        http(EXIT_ROOM, null);
        stopPlay();
        finish();
    }


    private void startPlay(String url) {
        // The URL is always played as a live FLV stream.
        mTXLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    private void stopPlay() {
        // Passing true stops the player and clears the last frame; the cloud view is then
        // released.
        mTXLivePlayer.stopPlay(true);
        mTXCloudVideoView.onDestroy();
    }

    @Override
    protected void setListener() {
        // Sending chat is not throttled; the other buttons ignore repeat taps for one or two
        // seconds after a tap.
        addDisPosable(RxView.clicks(mTvSendTalk).subscribe(o -> addTextDanmu()));
        addDisPosable(RxView.clicks(mTvSelectGift).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showGiftDialog()));
        addDisPosable(RxView.clicks(mTvShare).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> selectUserToShare()));
        addDisPosable(RxView.clicks(mTvClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> exitConfirm()));
        addDisPosable(RxView.clicks(mLlAttributeCount).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showAttribute()));
        addDisPosable(RxView.clicks(mAttention).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> changeAttention()));
        // Opening the anchor's profile reads mLiveBean, so it relies on the room info having
        // loaded.
        addDisPosable(RxView.clicks(mTvAnchorName).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> UserDetailsActivity.neStart(mContext, mLiveBean.getLiveHostUid())));
        addDisPosable(RxView.clicks(mImgAnchorHead).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> UserDetailsActivity.neStart(mContext, mLiveBean.getLiveHostUid())));
        addDisPosable(RxView.clicks(mLiveOnlineUserLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showOnlineUser()));
    }

    private void changeAttention() {
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", mLiveBean.getLiveHostUid());
        // Set before the request so addSuccess or cancelSuccess updates the anchor's follow
        // button.
        mAnchorAttention = true;
        http(isFans == 1 ? CANCEL_ATTENTION : ADD_ATTENTION, map);
    }

    private void showGiftDialog() {
        // Does nothing until reGiftList has filled mGifts; the dialog is given the current diamond
        // balance mWallet.
        if (mGifts != null) {
            SelectGiftDialog.with(mContext).setGiftSelectCallback(gift -> {
                mSelectGift = gift;
                Map<String, Object> map = new HashMap<>();
                map.put("type", "giftElem");
                map.put("giftId", mSelectGift.getId());
                map.put("giftCount", mSelectGift.getCount());
                // http() adds roomid; sendResult then refreshes the local user's level and diamond
                // values.
                http(SEND_GIFT, map);
            }).setGift(mWallet, mGifts).showGift(getSupportFragmentManager());
        }
    }

    private void showAttribute() {
        if (mLiveBean != null)
            LiveAttributeDialog.with(mContext, mLiveBean.getRoomid()).showAttributeDialog(getSupportFragmentManager());
    }


    private void showOnlineUser() {
        // mRooomId is -1, not 0, when the extra is absent, so this guard only blocks an explicit
        // 0; mLiveBean must be loaded as well.
        if (mRooomId != 0)
            LiveOnlineUserDialog.with(mContext).showOnline(getSupportFragmentManager(), mRooomId, mLiveBean.getLiveHostUid(), mLiveBean.getHeadPortrait(), mLiveBean.getNickname());
    }


    private void addTextDanmu() {
        // The text entered in the dialog goes to sendTextMessage.
        InputDanmuDialog.with(mContext).setInputDialogCallback(this::sendTextMessage).show(getSupportFragmentManager());
    }

    private void showVisitor(final LiveUserInfo info) {
        LiveUserDialog.getInstance(info, mContext).show(getSupportFragmentManager(),
                new LiveUserDialog.VisitorOperationListener() {
                    @Override
                    public void jumpToDetails() {
                        UserDetailsActivity.neStart(mContext, info.getUid());
                    }

                    @Override
                    public void addAttention(boolean isFans) {
                        // Uses mVisitorInfo, which is the same user as info because reLiveUserInfo
                        // stores it before this dialog opens.
                        Map param = new HashMap();
                        param.put("followUserId", mVisitorInfo.getUid());
                        // The boolean from the dialog picks the request: true sends ADD_ATTENTION,
                        // false sends CANCEL_ATTENTION; mAnchorAttention is cleared so the
                        // anchor's button stays unchanged.
                        int type = isFans ? ADD_ATTENTION : CANCEL_ATTENTION;
                        mAnchorAttention = false;
                        http(type, param);
                    }

                    @Override
                    public void getOut(int toAccount) {
                    }

                    @Override
                    public void setAdmin(boolean isSet) {

                    }

                    @Override
                    public void setSilence(boolean isSilence) {
                        setSilenceTime(isSilence);
                    }
                });
    }

    private void setSilenceTime(boolean isSilence) {
        // Muting first asks for a duration in a dialog; unmuting sends a time of 0 straight away.
        if (isSilence) {
            SilenceDialog.getInstance(mContext, mVisitorInfo.getNickname())
                    .showDialog(getSupportFragmentManager(),
                            time -> mGroupController
                                    .setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), time));
        } else {
            mGroupController.setSilence(mLiveBean.getGroupId(), String.valueOf(mVisitorInfo.getUid()), 0);
        }
    }


    private void selectUserToShare() {
        InviteDialog.with(mContext).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int the) {
                // A single pick sends a live-room card to that user; a multi-pick loop sends a
                // card of the other kind to each chosen id, and both branches show a success toast
                // without waiting for a send result.
                toAccount = the;
                mMsgSendController.sendLiveMsg(String.valueOf(toAccount),
                        mRooomId, mLiveBean.getNickname(), "这个直播我在看，你也来康康", mCover);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> users) {
                for (Integer i : users) {
                    mMsgSendController.sendCtMsg(String.valueOf(i),
                            mRooomId, mLiveBean.getNickname(), "聊天中", mCover);
                }
                ToastUtils.showToastShort("一键邀请成功");
            }
        }).show(getSupportFragmentManager());
    }

    private void sendTextMessage(String message) {
        // The sent message is added to the local list right away; receivedCustomText drops the
        // echo from the same sender so it does not appear twice.
        CustomMessage msg = mMsgSendController.sendCustomText(mLiveBean.getGroupId(), message, mLiveBean.getRoomid());
        notifyMsg(msg);
    }

    @Override
    public void joinMsg(CustomMessage msg) {
        notifyMsg(msg);
    }

    @Override
    public void receivedGiftMsg(LiveGiftMsg msg, List<CommonContributeListBean> list, String count) {
        // The count text from the message replaces the room's total; an empty contributor list
        // leaves the strip unchanged.
        mTvAttributeCount.setText(count);
        if (!list.isEmpty()) refreshContribute(list);
        String effect = msg.getGiftEffect();
        // Only gifts with an effect URL play a full-screen animation; every gift is still shown in
        // the gift row and as a chat line.
        if (!TextUtils.isEmpty(effect)) showGiftAnim(effect);
        mGiftRootLayout.addGift(msg);
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = msg.getSendUserName();
        customMessage.userId = msg.getSendUserId();
        customMessage.processName = mLiveBean.getNickname();
        customMessage.text = msg.getSendMoment() + "\t" + msg.getGiftName();
        customMessage.mType = MsgType.LiveGift;
        notifyMsg(customMessage);
    }

    @Override
    public void receivedCustomText(CustomMessage msg) {
        // Messages whose userId matches the sender controller's own id are skipped, as
        // sendTextMessage already showed them.
        if (Integer.parseInt(msg.userId) != mMsgSendController.userId) notifyMsg(msg);
    }

    @Override
    public void updateMembers(List<CommonContributeListBean> members, int fans) {
        mLiveOnlineUserLayout.setFansCount(fans);
        refreshContribute(members);
    }

    @Override
    public void setSilence(long timeStamp) {
        // Announces a mute to the group using mVisitorInfo, the user last opened in the visitor
        // dialog.
        mMsgSendController.sendSilenceMsg(mLiveBean.getGroupId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), timeStamp);
    }

    @Override
    public void getSilence(CustomMessage msg) {
        SilenceInfo info = (SilenceInfo) msg.data;
        // Toasts appear only when the current user is the target; a silenceTime of 0 means the
        // mute was lifted. Every silence message is still added to the chat list.
        if (Integer.parseInt(msg.processId) == mLocalUserUtils.getUid()) {
            if (info.silenceTime == 0) {
                ToastUtils.showToastShort("你已被取消禁言");
            } else {
                ToastUtils.showToastShort("您已被禁言");
            }
        }
        notifyMsg(msg);
    }

    private void notifyMsg(final CustomMessage msg) {
        // Every change to the message list runs on the main thread, whatever thread calls this
        // method.
        mHandler.post(() -> {
            mMessageContents.add(msg);
            // Trimming removes the oldest entries: at 121 messages, subList(0, 21) is cleared and
            // 100 remain. The list then scrolls to its last item.
            int position = mMessageContents.size();
            // Past 120 messages, keep only the latest 100
            if (mMessageContents.size() > 120)
                mMessageContents.subList(0, position - 100).clear();
            mCustomMsgAdapter.notifyDataSetChanged();
            mRvChat.scrollToPosition(mMessageContents.size() - 1);
        });
    }

    @Override
    public void adminSet(CustomMessage msg) {
        String userId = String.valueOf(mLocalUserUtils.getUid());
        // The toast appears only when the current user is the one whose admin state changed; the
        // message is shown to everyone.
        if (TextUtils.equals(msg.processId, userId))
            if (msg.mType == MsgType.SetAdmin) ToastUtils.showToastShort("您已被设为管理员");
            else ToastUtils.showToastShort("您已被取消管理员");
        notifyMsg(msg);
    }

    @Override
    public void adminSowing(String info) {
        // The end-of-show data arrives as JSON; the stored cover is added so the end screen can
        // show it once the stream disconnects.
        isSowing = true;
        mInfo = new Gson().fromJson(info, AudienceEndInfo.class);
        mInfo.setCover(mCover);
    }


    @Override
    public void getOutRoomMsg(CustomMessage msg) {
        notifyMsg(msg);
        // The viewer leaves the room only when the message targets the stored user_id; others just
        // see the message.
        if (TextUtils.equals(String.valueOf(SPUserUtils.getInt("user_id")), msg.processId)) {
            exitRoom();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWindow(boolean transparent) {
        // The caller's flag is ignored and true is always passed, so this screen always uses the
        // transparent window.
        super.initWindow(true);
    }

    @Override
    protected Activity getActivity() {
        return LiveAudienceActivity.this;
    }

    private void http(int type, Map<String, Object> params) {
        // The presenter is created on first use and wired to this activity for every result type,
        // so later calls reuse the same instance.
        if (mMobilePlayPresenter == null) {
            mMobilePlayPresenter = new MobilePlayPresenter();
            mMobilePlayPresenter.setGetLiveRoomView(this);
            mMobilePlayPresenter.setGetGiftListView(this);
            mMobilePlayPresenter.setLiveMsgView(this);
            mMobilePlayPresenter.setGetVisitInfoView(this);
            mMobilePlayPresenter.setChangeAttentionView(this);
            mMobilePlayPresenter.setGetWalletView(this);
            mMobilePlayPresenter.setGetUserInfoView(this);
        }
        // A null map is replaced by a new one, so each request can still carry roomid.
        if (params == null)
            params = new HashMap<>();
        // roomid is written last and overwrites any roomid the caller put in the map.
        params.put("roomid", mRooomId);
        // Unknown type codes fall to default and send nothing.
        switch (type) {
            case GET_GIFT_LIST:
                mMobilePlayPresenter.getGiftList(params);
                break;
            case ENTER_ROOM:
                mMobilePlayPresenter.getLiveRoomInfo(params);
                break;
            case SEND_GIFT:
                mMobilePlayPresenter.sendLiveMsg(params);
                break;
            case EXIT_ROOM:
                mMobilePlayPresenter.exitLiveRoom(params);
                break;
            case GET_VISITOR:
                mMobilePlayPresenter.getLiveUser(params);
                break;
            case ADD_ATTENTION:
                mMobilePlayPresenter.addAttention(params);
                break;
            case CANCEL_ATTENTION:
                mMobilePlayPresenter.cancelAttention(params);
                break;
            case GET_WALLET_INFO:
                mMobilePlayPresenter.getWalletInfo(params);
                break;
            case GET_USER_INFO:
                mMobilePlayPresenter.getUserInfo(params);
                break;
            default:
                break;
        }

    }

    @Override
    public void reGiftList(GiftListInfo gifts) {
        // Stores the gift list; until this runs the gift button does nothing.
        mGifts = gifts.getData();
    }

    @Override
    public void reLiveRoomInfo(LiveRoomInfo roomInfo) {
        // A fresh end-info with zero spent time is prepared first, so the end screen has data even
        // when the room cannot be entered.
        mInfo = new AudienceEndInfo();
        mInfo.setSpendTime(0);

        int code = roomInfo.getCode();
        // Code 10038 only swaps the loading view for the LiveBeOutCallback page; the screen stays
        // open.
        if (code == 10038) {
            mLoadService.showCallback(LiveBeOutCallback.class);
            return;
        }

        mLiveBean = roomInfo.getData();
        // Any other non-zero code, or a missing payload, sends the viewer to the end screen and
        // closes this one.
        if (code != 0 || mLiveBean == null) {
            LiveAudienceEndActivity.newStart(mContext, mInfo);
            finish();
            return;
        }

        int status = mLiveBean.getStatus();
        isFans = mLiveBean.getIsFans();
        // Only status 1 starts playback and fills the header; any other status counts as an ended
        // show.
        if (status == 1) {
            mLoadService.showSuccess();
            startPlay(mLiveBean.getStreamUrl());
            bindAnchorData();
            if (mLiveBean.getContributeList() != null)
                refreshContribute(new ArrayList<>(mLiveBean.getContributeList()));
            if (isFans == 1) {
                ViewUtils.attention(mContext, mAttention);
            } else {
                ViewUtils.unAttention(mContext, mAttention);
            }
        } else {
            LiveAudienceEndActivity.newStart(mContext, mInfo);
            finish();
        }
    }

    @Override
    public void sendResult(BaseObject<SendLiveMsgInfo> data) {
        SendLiveMsgInfo info = data.getData();
        // Gift sending changes the user's level, diamonds and experience, so the local copy is
        // refreshed from the response.
        mLocalUserUtils.setLevel(info.getLevel());
        mLocalUserUtils.setDiamond(String.valueOf(info.getDiamond()));
        mLocalUserUtils.setExperience(info.getExperience());
        mLocalUserUtils.setLastExperience(info.getLastExperience());
        mLocalUserUtils.setNextExperience(info.getNextExperience());
        // Posts 0 on the "pop_gift" bus channel for whatever code listens to it.
        LiveEventBus.get("pop_gift").post(0);
    }

    @Override
    public void addSuccess(BaseData data) {
        // Results for visitor follows return early, so only anchor follows change isFans and the
        // anchor's button.
        if (!mAnchorAttention) return;
        isFans = 1;
        ViewUtils.attention(mContext, mAttention);
    }

    @Override
    public void cancelSuccess(BaseData data) {
        if (!mAnchorAttention) return;
        isFans = 0;
        ViewUtils.unAttention(mContext, mAttention);

    }

    @Override
    public void reLiveUserInfo(LiveUserInfo data) {
        // Visitor lookup is a two-step flow: this stores the user and asks the group for both the
        // visitor's and the current user's member info, and updateMemberInfo then opens the
        // dialog.
        mVisitorInfo = data;
        List<String> memberList = new ArrayList<>();
        memberList.add(String.valueOf(mVisitorInfo.getUid()));
        memberList.add(String.valueOf(SPUserUtils.getInt("user_id")));
        // The list order is visitor first and current user second.
        mGroupController.getGroupMembersInfo(mLiveBean.getGroupId(), memberList);
    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> info) {
        // Current Unix time in seconds, used to turn each member's silence end time into remaining
        // seconds for the log.
        int now = (int) (System.currentTimeMillis() / 1000);
        int vRole;
        int myRole;
        // With two entries, the first is taken as the visitor's role and the second as the current
        // user's; with one entry, it is taken as the current user's role and the visitor gets
        // identity 0.
        if (info != null && info.size() == 2) {
            vRole = info.get(0).getRole();
            myRole = info.get(1).getRole();
            mVisitorInfo.setIdentity(vRole);
            mVisitorInfo.setMyIdentity(myRole);
        } else if (info != null && info.size() == 1) {
            myRole = info.get(0).getRole();
            mVisitorInfo.setIdentity(0);
            mVisitorInfo.setMyIdentity(myRole);
        }
        // The dialog opens after the roles are set, so it can show actions that fit both users'
        // roles.
        showVisitor(mVisitorInfo);
        long sTime;
        // The loop only logs each member's role and remaining silence time; it changes no state.
        for (TIMGroupMemberInfo infos : info) {
            int role = infos.getRole();
            sTime = infos.getSilenceSeconds() - now;
            LogUtils.e(TAG, "role-->>" + role + "\nsilence__" + infos.getSilenceSeconds()
                    + "\n" + DateUtils.formatSeconds(sTime));
        }
    }

    @Override
    public void exitSuccess(BaseData data) {
    }

    @Override
    public void reWalletInfo(MyWalletInfo info) {
        // Stores the diamond balance passed to the gift dialog.
        mWallet = info.getData().getDiamond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is handled: its "diamond" extra becomes the new balance, and the
        // gift dialog reopens with it.
        if (resultCode == 102) {
            String amount = data.getStringExtra("diamond");
            mWallet = Double.parseDouble(amount);
            showGiftDialog();
        }
    }

    @Override
    public void reUserInfo(UserInfo userInfo) {
        // Saves the fetched user profile to local storage.
        LocalUserUtils.saveUserInfo(userInfo.getData());
    }
}
