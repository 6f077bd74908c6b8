/*
 * Shows one user's skill profile for a game and lets the viewer follow, block, share, chat, enter
 * the user's live room, play their voice sample and place a paid order. initData starts three
 * independent loads. The visitor profile comes through GetVisitInfoModel, while skill info and the
 * first page of dynamics come through SkillInfoPresenter and arrive in reSkillInfo and
 * reAnchorDynamic. Most later actions read mSkillInfo or mVisitorInfo, so they rely on those loads
 * having succeeded. Ordering runs getWalletInfo, then the add-order dialog, then http(NEW_ORDER),
 * and ends in reAliPayInfo, reWxPayInfo or a PayEvent, each of which can lead to sendOrderMsg.
 * Entering a room passes an accompany-status check, a room-access check and, when locked, a
 * password dialog before startActivity.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.CloseChatEvent;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.UserDetailsMoreDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_base.utils.WeekFormatUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.DynamicBean;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SkillInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_data.event.PayEvent;
import com.tencent.connect.common.Constants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.AnchorSkillImposeAdapter;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;
import com.melvifen.by.mvp.contract.GetSkillInfoContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.model.GetVisitInfoModel;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.SkillInfoPresenter;
import com.melvifen.by.mvp.presenter.VisitorPresenter;
import com.melvifen.by.mvp.view.activity.live.BlacklistStatusActivity;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.design.ShareDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.adapter.DynamicFollowAdapter;
import com.melvifen.by.mvvm.adapter.UserSkillAdapter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;
import com.melvifen.by.mvvm.widget.SuperLikeLayout;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Presenters and dialogs call back into the activity through the view and callback interfaces
 * listed here, so each callback method below runs in response to a request made elsewhere in this
 * class.
 */
public class SkillForAnchorActivity extends BaseActivity implements CustomAdapt
        , GetSkillInfoContract.GetSkillInfoView
        , GetAnchorDynamicContract.GetAnchorDynamicView
        , ChangeAttentionContract.ChangeAttentionView
        , NewOrderContract.GetPayView
        , UserDetailsMoreDialog.UserDetailsMoreCallback, ShareDialog.ShareCallback, SharePageContract.ShareUserView, GetVisitInfoContract.GetVisitInfoView, BlankListManagerContract.BlankListView {
    /**
     * Request code for UserDetailsActivity; its result carries an updated isFans flag, which
     * onActivityResult handles.
     */
    private final int REQUEST_USER_DETAIL = 1;
    private LinearLayout mTvTalk;
    private TextView mTvAnchorName;
    private TextView mTvAge;
    private ImageView mImgUserHead;
    private TextView mTvOrderCount2;
    private TextView mTvAcceptOrderTime;
    private RecyclerView mRvImpose;
    private RecyclerView mUserDynamicRv;
    private TextView mTvDynamicCount;
    private TextView mTvToLookAllDynamic;
    private TextView mTvNewOrder;
    /**
     * Flags passed to http(int) to choose which request it builds.
     */
    private final int GET_SKILL_INFO = 0;
    private final int NEW_ORDER = 2;
    private final int GET_DYNAMIC_LIST = 3;
    private final int ATTENTION = 5;
    private final int CANCEL_ATTENTION = 6;
    private final int SHARE = 7;
    /**
     * Adapter position of the dynamic whose more menu was opened last; the delete confirmation
     * removes this position from the adapter.
     */
    private int moreItemPos;
    /**
     * Set from mPayPrice just before an order request, either unchanged or divided by 100 in the
     * pay dialog, and sent as totalMoney.
     */
    private double totalMoney;       //商品总金额

    private SkillInfoPresenter mSkillInfoPresenter;
    private NiceDialog mAddOrderDialog;
    private SkillsListInfo.DataBean.GamesBean mSelectBeans;
    private List<SkillsListInfo.DataBean.GamesBean> mGamesBeans;
    private ImageView ivGameImgBg;
    private Banner banner;
    /**
     * 添加轮播图的集合
     */
    private ArrayList<String> list_path;
    private NiceDialog payDialog;
    /**
     * Starts as 1; selectPay overwrites it with the method whose checkbox was ticked, and the pay
     * dialog uses it to choose how totalMoney is scaled.
     */
    private int mPayType = 1;    //0 支付宝  1 微信   3 钻石
    /**
     * Quantity times unit price, recomputed on every change of the quantity field; e.g. 3 at 200
     * per unit gives 600.
     */
    private double mPayPrice;     // 支付金额
    /**
     * Kept in a field, so a later opening of the order dialog starts from the last chosen
     * quantity; the input listener keeps it between 0 and 48.
     */
    private int mPayCount = 1;   //选择下单的数量
    private String mNotes;       //备注
    /**
     * Stays -1 until a pay response returns an order id, which sendOrderMsg then sends to the
     * anchor.
     */
    private long mOrderId = -1;

    private SkillInfo.DataBean.HostInfoBean mSkillInfo;

    /**
     * Both are read from the intent extras "id" and "game" in initData and keep -1 when the extra
     * is absent.
     */
    private int mUserId = -1;
    private int mGameId = -1;
    /**
     * Filled in reSkillInfo from the attribute whose alias is "dan".
     */
    private String mDan;
    /**
     * 游戏背景图
     */
    private String mUrlImage;
    private String mUserInfoURL;

    private DynamicFollowModelView mModelView;
    private DynamicBean mSelectListBean;
    /**
     * Shared sender for dynamic-share messages; sendOrderMsg creates its own instance instead.
     */
    private MsgSendController mMsgSendController = new MsgSendController();
    private SuperLikeLayout superLikeLayout;
    /**
     * Window in milliseconds within which a repeated tap on a dynamic's like button does not
     * toggle the like again.
     */
    private long duration = 1000; //双击时间间隔1000ms

    /**
     * Last like-tap time per adapter position, read and written only in the layout_zan branch of
     * bindDynamic.
     */
    HashMap<Integer, Long> lastClickTimeMap = new LinkedHashMap<>();
    private GifImageView mGifImageView;
    private MediaPlayer mediaPlayer;
    private LinearLayout layoutPlayVoice;
    private TextView tvVoiceTime;
    /**
     * Target room for startActivity; set from the visitor info on tap, then replaced by the room
     * id returned from the accompany-status check.
     */
    private int roomId;
    private LinearLayout layoutInRoom;      //点击加入所在房间
    private TextView tvFans;
    private TextView tvUserID;
    private LinearLayout layoutFollow;
    private VisitorPresenter mVisitorPresenter;
    private ImageView ivLevel;
    private TextView tvLevel;
    private ViewGroup layoutLevel;
    private ImageView ivGlamourLevel;//排行等级
    private TextView tvGlamourLevel;//排行等级
    private ViewGroup layoutGlamourLevel;//排行等级
    private LocalUserUtils mLocalUserUtils;
    private IUiListener mShareListener;
    private ImageView mImgMore;
    /**
     * isSelf compares the local uid with the intent's user id and blocks self-ordering; isMyself
     * compares the visitor uid with the stored "user_id" and drives the follow button and the more
     * menu.
     */
    private boolean isSelf;
    private ImageView mImgBack;
    private EnterChatRoomProgressDialog mProgressDialog;
    private boolean isMyself;
    /**
     * Result of the last room-access check; the lock dialog compares the typed password against
     * its password.
     */
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;
    private VisitorInfo.DataBean mVisitorInfo;
    /**
     * Set to true by the IM blacklist lookup or by a successful add, and to false by a successful
     * removal; clickBlock reads it to choose between removing and adding.
     */
    private boolean mBlockStatus;//黑名单状态

    private boolean getBlockStatus() {
        return mBlockStatus;
    }

    private void setBlockStatus(boolean blockStatus) {
        mBlockStatus = blockStatus;
    }

    private GetVisitInfoModel mGetVisitInfoModel;
    private GetWalletInfoModel mGetWalletModel;

    private HomeModelView homeModelView;


    /**
     * 添加轮播图的片段
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Casts path to String, so every banner entry must be a URL string like those in
            // list_path; Glide gets the application context, so the load follows the application
            // lifecycle rather than this activity's.
            Glide.with(SkillForAnchorActivity.this.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBannerView() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(17);
        banner.setImageLoader(new MyLoader());
        banner.setImages(list_path);
        // Titles reuse the same path list as the images.
        banner.setBannerTitles(list_path);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(2000);
        // With autoplay off, pages change only by swiping.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                list_path.size();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The indicator gravity set here replaces the one set earlier. Tapping a page opens
        // PictureActivity on the whole path list at that page's index, and start() is called after
        // every setting so the pages are built with them.
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PictureActivity.start(mContext, list_path, position);
            }
        }).start();
    }

    /**
     * AutoSize hook: because isBaseOnWidth returns false, the layout is scaled against a design
     * height of getSizeInDp dp instead of the screen width.
     */
    @Override
    public float getSizeInDp() {
        return 752;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game_details;
    }

    /**
     * Creates the models and presenters and binds the views. mVisitorPresenter is registered as
     * the black-list and attention view so its results reach this activity. initData and
     * setListener read the fields set here.
     */
    @Override
    protected void initView() {
        mModelView = new DynamicFollowModelView(getActivity().getApplication());
        mGetWalletModel = new GetWalletInfoModel();
        mGetVisitInfoModel = new GetVisitInfoModel();
        homeModelView = new HomeModelView(getActivity().getApplication());
        list_path = new ArrayList<>();

        superLikeLayout = (SuperLikeLayout) bindViewById(R.id.super_like_layout);
        tvFans = (TextView) bindViewById(R.id.tv_fans);
        layoutFollow = (LinearLayout) findViewById(R.id.layout_follow);
        ivGameImgBg = (ImageView) bindViewById(R.id.game_img_bg_iv);
        layoutInRoom = (LinearLayout) bindViewById(R.id.in_room_tv_two_ll);
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        tvUserID = (TextView) bindViewById(R.id.user_ID_tv);
        mVisitorPresenter = new VisitorPresenter(this, this);
        mVisitorPresenter.setBlankListView(this);
        mVisitorPresenter.setChangeAttentionView(this);
        ivLevel = (ImageView) bindViewById(R.id.iv_level);
        tvLevel = (TextView) bindViewById(R.id.tv_level);
        layoutPlayVoice = (LinearLayout) bindViewById(R.id.layout_play_voice);
        layoutLevel = (ViewGroup) bindViewById(R.id.layout_level);

        layoutGlamourLevel = (ViewGroup) bindViewById(R.id.layout_glamour);
        ivGlamourLevel = (ImageView) bindViewById(R.id.iv_glamour_level);
        tvGlamourLevel = (TextView) bindViewById(R.id.tv_glamour_level);
        mImgBack = getImgLeft();
        mImgBack.setImageResource(R.drawable.ic_back_trans);
        tvVoiceTime = (TextView) bindViewById(R.id.tv_voice_time);
        // The lock dialog only hands back the typed password. startActivity runs when the password
        // equals the one in mRoomLockInfo, which checkRoomAccess stores before it ever shows this
        // dialog.
        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String pwd) {
                if (mRoomLockInfo.getPassword().equals(pwd)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        mImgMore = getImgRight();
        mImgMore.setImageResource(R.drawable.ic_more_trans);

        banner = (Banner) bindViewById(R.id.mBanner);
        // gameImposeHour is declared further down, next to reSkillInfo.
        gameImposeHour = (TextView) bindViewById(R.id.game_impose_hour);
        mGifImageView = (GifImageView) bindViewById(R.id.iv_play_anim);
        mTvAnchorName = (TextView) bindViewById(R.id.game_user_name);//主播姓名
        mTvAge = (TextView) bindViewById(R.id.game_user_age);//主播性别
        mImgUserHead = (ImageView) bindViewById(R.id.game_user_head);//用户头像
        mTvOrderCount2 = (TextView) bindViewById(R.id.game_impose_order_count);//累计接单 次数
        mTvAcceptOrderTime = (TextView) bindViewById(R.id.game_impose_time);//接单时间
        mRvImpose = (RecyclerView) bindViewById(R.id.game_impose_rv);//技能
        mUserDynamicRv = (RecyclerView) bindViewById(R.id.game_user_dynamic_rv);//动态recyclerView
        mTvDynamicCount = (TextView) bindViewById(R.id.game_user_dynamic_sum); //动态总数量
        mTvToLookAllDynamic = (TextView) bindViewById(R.id.game_user_to_look_all); //查看全部动态
        mTvTalk = (LinearLayout) bindViewById(R.id.game_tv_talk); //聊天
        mTvNewOrder = (TextView) bindViewById(R.id.game_tv_new_order);   //下单
    }


    /**
     * The share URL is fetched lazily. The first tap requests it through http(SHARE), and
     * shareResult opens the dialog; later taps reuse the cached mUserInfoURL and open the dialog
     * at once.
     */
    @Override
    public void clickShare() {
        if (TextUtils.isEmpty(mUserInfoURL)) {
            http(SHARE);
        } else {
            ShareDialog.with(mContext).initDialog()
                    .setShareCallback(this)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void clickReport() {
        ReportActivity.newStart(mContext, mVisitorInfo.getUid(), mVisitorInfo.getNickname());
    }

    /**
     * Chooses the request from the current block status. The flag itself changes only in the two
     * black-list callbacks or the IM lookup, so a request that never calls back leaves it as it
     * was.
     */
    @Override
    public void clickBlock() {
        Map<String, Object> map = new HashMap<>();
        map.put("bid", mVisitorInfo.getUid());
        if (mBlockStatus) {
            mVisitorPresenter.removeBlackList(map);
        } else {
            mVisitorPresenter.addBlackList(map);
        }
    }

    /**
     * Shows the entering-room progress dialog before launching the gallery room;
     * chatRoomLoadingFinshingEvent closes it when that event arrives.
     */
    private void startActivity() {
        EnterChatRoomProgressDialog.show(mProgressDialog, activity);
        NewChatRoomGalleryActivity.newStart(this, roomId, mVisitorInfo.getUid());
    }

    /**
     * Closes the progress dialog opened by startActivity once the room reports it has finished
     * loading.
     */
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    /**
     * Called from the more dialog; true sends a follow request and false an unfollow, and
     * addSuccess or cancelSuccess then updates the UI.
     */
    @Override
    public void clickFollow(boolean isFollow) {
        if (isFollow) {
            http(ATTENTION);
        } else {
            http(CANCEL_ATTENTION);
        }
    }

    @Override
    public void selectWx() {
        // 0 会话
        ShareUtil.WxShare(mContext, 0,
                ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料", mVisitorInfo.getAutograph()));
    }

    @Override
    public void selectWxFriendGroup() {
        // 1 朋友圈
        ShareUtil.WxShare(mContext, 1,
                ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料", mVisitorInfo.getAutograph()));
    }

    /**
     * Keeps the returned listener so onActivityResult can hand the QQ share result back to the
     * SDK.
     */
    @Override
    public void selectQQ() {
        mShareListener = ShareUtil.QQShare(this, mVisitorInfo.getNickname() + "的个人资料", mUserInfoURL, mVisitorInfo.getAutograph(), mVisitorInfo.getHeadPortrait() + "");
    }

    @Override
    public void selectPy() {

    }

    /**
     * Copies the cached share URL, which shareResult set before the dialog offering this option
     * was shown.
     */
    @Override
    public void selectLink() {
        ShareUtil.copyUrl(mContext, mUserInfoURL);
    }

    /**
     * Caches the URL so the next clickShare skips the request and opens the dialog directly.
     */
    @Override
    public void shareResult(String userInfoURL) {
        mUserInfoURL = userInfoURL;
        ShareDialog.with(mContext).initDialog()
                .setShareCallback(this)
                .show(getSupportFragmentManager());
    }

    /**
     * Updates only the local flag; the next clickBlock uses it to pick the opposite request.
     */
    @Override
    public void onAddBlackListCallBack(BaseData data) {
        mBlockStatus = true;
    }

    @Override
    public void onRemoveBlackListCallBack(BaseData data) {
        mBlockStatus = false;
    }

    /**
     * initLoading starts the loading state that reSkillInfo ends with loadingSucess.
     */
    @Override
    protected void initData() {
        initLoading(null);
        Intent intent = getIntent();
        // Missing extras leave -1, which is still sent in the requests below.
        mUserId = intent.getIntExtra("id", -1);
        mGameId = intent.getIntExtra("game", -1);

        Map<String, Object> mapHttp = new HashMap<>();
        mapHttp.put("userId", mUserId);
        // The result is observed on the main thread, so next runs after initData returns, and
        // mLocalUserUtils, assigned further down, is already set when next reads it.
        mGetVisitInfoModel.getVisitInfo(mapHttp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData t) {
                        // The cast expects getVisitInfo to emit a VisitorInfo; a null data body
                        // stops here and leaves the profile views unfilled.
                        final VisitorInfo.DataBean dataBean = ((VisitorInfo) t).getData();
                        mVisitorInfo = dataBean;
                        if (dataBean == null) {
                            return;
                        }
                        ViewUtils.showGender(mContext, mTvAge, dataBean.getGender());
                        mTvAge.setText(DateUtils.getAge(dataBean.getBirthday()));
                        tvFans.setText(dataBean.getFansCount() + "粉丝");
                        tvUserID.setText("id:" + dataBean.getUid());
                        // Compares against the id stored under "user_id"; unlike isSelf, this
                        // check uses the uid returned by the server.
                        isMyself = dataBean.getUid() == SPUserUtils.getInt("user_id");
                        // This button only ever follows; unfollowing is reached only through the
                        // more dialog.
                        layoutFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                http(ATTENTION);
                            }
                        });
                        // The follow button is hidden both on one's own profile and when isFans is
                        // 1. setListener later reads a hidden button as already following.
                        if (isMyself) {
                            layoutFollow.setVisibility(View.GONE);
                        }
                        if (!isMyself) {         //已关注过ta
                            if (dataBean.getIsFans() == 1) {
                                layoutFollow.setVisibility(View.GONE);
                            }
                        }

                        // The IM blacklist lookup runs asynchronously and can only set the block
                        // status to true, when an entry's identifier equals this uid as a string;
                        // no match leaves the earlier value.
                        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMFriend> timFriends) {
                                for (TIMFriend timFriend : timFriends) {
                                    if (timFriend.getIdentifier().equals(String.valueOf(dataBean.getUid()))) {
                                        setBlockStatus(true);
                                    }
                                }

                            }
                        });


                        RankUtils rankUtils = new RankUtils(getApplicationContext());
                        int level;
                        int charmLevel;
                        // Own levels come from the local user store and other users' levels from
                        // the visitor info; a level of 0 or less hides that badge.
                        if (isMyself) {   //自己
                            level = mLocalUserUtils.getLevel();
                            charmLevel = mLocalUserUtils.getCharmLevel();
                        } else { //他人
                            level = mVisitorInfo.getLevel();
                            charmLevel = mVisitorInfo.getCharmLevel();
                        }
                        //排行等级
                        if (level <= 0) {
                            layoutLevel.setVisibility(View.GONE);
                        } else {
                            layoutLevel.setVisibility(View.VISIBLE);
                            // The same lookup serves both badges: it is called with 0 here for the
                            // rank level and with 1 below for the charm level.
                            RankUtils.RankImageAndColor rankImgAndColor = rankUtils.getLevel(level, 0);
                            ivLevel.setImageResource(rankImgAndColor.imageResId);
                            tvLevel.setText(rankImgAndColor.subRank + "");
                            tvLevel.setBackgroundColor(rankImgAndColor.color);
                        }
                        //魅力
                        if (charmLevel <= 0) {
                            layoutGlamourLevel.setVisibility(View.GONE);
                        } else {
                            layoutGlamourLevel.setVisibility(View.VISIBLE);
                            RankUtils.RankImageAndColor rankImgAndColor = rankUtils.getLevel(charmLevel, 1);
                            ivGlamourLevel.setImageResource(rankImgAndColor.imageResId);
                            tvGlamourLevel.setText(rankImgAndColor.subRank + "");
                            tvGlamourLevel.setBackgroundColor(rankImgAndColor.color);
                        }

                        // Room entry is offered only when the visitor info carries a room id.
                        if (mVisitorInfo != null && mVisitorInfo.getRoomId() != null) {
                            layoutInRoom.setVisibility(View.VISIBLE);
                        } else {
                            layoutInRoom.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(BaseData t) {

                    }
                });


        // isSelf needs the local uid; it is what blocks placing an order on one's own page.
        mLocalUserUtils = new LocalUserUtils();
        isSelf = mLocalUserUtils.getUid() == mUserId;
        // Skill info and the first dynamics page are requested alongside the visitor info; their
        // results come back in reSkillInfo and reAnchorDynamic.
        http(GET_SKILL_INFO);
        http(GET_DYNAMIC_LIST);
    }

    /**
     * Ignores the argument and always passes true to the base implementation.
     */
    @Override
    @RequiresApi(api = 23)
    protected void initWindow(boolean StatusBar) {
        super.initWindow(true);
    }

    @Override
    protected void setListener() {
        addClick(mImgBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // The more dialog gets the follow state from the follow button: a hidden button counts as
        // followed, which also holds on one's own profile.
        addDisPosable(RxView
                .clicks(mImgMore)
                .subscribe(unit -> UserDetailsMoreDialog.with(mContext)
                        .setFollow(layoutFollow.getVisibility()!=View.VISIBLE)
                        .setBlockStatus(getBlockStatus())
                        .setMySelf(isMyself)
                        .setUserDetailsMoreCallback(this)
                        .show(getSupportFragmentManager())));
        // throttleFirst keeps the first tap and drops taps during the next 2 seconds, so a double
        // tap sends one wallet request. The wallet is refreshed before the order dialog so the
        // dialog shows the current diamond balance.
        addDisPosable(RxView
                .clicks(mTvNewOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        if (!isSelf) {
                            getWalletInfo();
                        } else {
                            ToastUtils.showToastShort("不能自己给自己下单");
                        }
                    }
                }));
        addDisPosable(RxView
                .clicks(mTvTalk)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        jumpToChat();
                    }
                }));
        // Reads mSkillInfo, so it relies on reSkillInfo having run; the detail page's isFans
        // result comes back through onActivityResult.
        addDisPosable(RxView
                .clicks(mImgUserHead)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Intent detailIntent = new Intent(mContext, UserDetailsActivity.class);
                    detailIntent.putExtra("uid", mSkillInfo.getUid());
                    startActivityForResult(detailIntent, REQUEST_USER_DETAIL);
                }));
        addDisPosable(RxView
                .clicks(mTvToLookAllDynamic)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    AllDynamicActivity.neStart(mContext, mUserId);
                }));

        // Each tap restarts playback. The previous player is released, a new one is created and
        // prepared asynchronously, and playback begins in onPrepared.
        addClick(layoutPlayVoice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The GIF runs at half speed while the audio loads and plays; it is swapped back
                // to the static icon on completion or when setting the data source fails.
                GifDrawable drawable = new GifDrawable(getResources(), R.drawable.play_voice_yellow_gif);
                drawable.setSpeed(0.5f);
                mGifImageView.setImageDrawable(drawable);
                drawable.start();
                mediaPlayer = new MediaPlayer();//重新创建播放器
                // If setDataSource throws, for example on a null voice URL, the new player is
                // released at once, the field is cleared and the static icon is restored.
                try {
                    mediaPlayer.setDataSource(mSkillInfo.getVoice());
                } catch (Exception e) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mGifImageView.setImageResource(R.drawable.play_yellow_voice);
                    return;
                }
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ToastUtil.toastShortMessage("开始播放");
                        mp.start();//开始播放
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mGifImageView.setImageResource(R.drawable.play_yellow_voice);
                    }
                });
                // prepareAsync returns immediately; nothing plays until onPrepared fires.
                mediaPlayer.prepareAsync();
            }
        });
        //走直播间流程
        addClick(layoutInRoom, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The visitor's room id only gates the prompt here; the room actually entered
                // comes from the accompany-status result handled below.
                if (mVisitorInfo.getRoomId() != null) {
                    roomId = mVisitorInfo.getRoomId();
                    showConfirmDialog("提示", "是否立即进入房间?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            homeModelView.checkAccompanyStatus(mVisitorInfo.getUid(), 0);

                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
            }
        });
        // LiveData observer bound to this activity's lifecycle; every status result from
        // checkAccompanyStatus lands here.
        homeModelView.getAccompanyStatusBeanMutableLiveData().observe(this, new Observer<CheckAccompanyStatusBean>() {
            @Override
            public void onChanged(CheckAccompanyStatusBean accompanyStatusBean) {
                if (accompanyStatusBean.getData().getRoomId() != null) {
                    roomId = accompanyStatusBean.getData().getRoomId();
                    if (isLogin()) {
                        // When the stored "roomId" (default -1) equals the target, the user is
                        // already in that room, so the lock check is skipped.
                        if (SPUserUtils.getInt("roomId", -1) == roomId) {//说明已经在该房间了
                            startActivity();
                        } else {
                            checkRoomLock(roomId);
                        }
                    }
                } else {
                    // Without a room id, the server's message is shown and the user details page
                    // opens instead.
                    ToastUtils.showToastLong(accompanyStatusBean.getData().getMsg());
                    UserDetailsActivity.neStart(mContext, mVisitorInfo.getUid());
                }
            }

        });
    }
    /**
     * 房间加密设置
     * @param roomId
     */

    private void checkRoomLock(int roomId){
        // The result comes back asynchronously in checkRoomAccess.
        mVisitorPresenter.checkRoomAccess(roomId);
    }

    /**
     * Stores the info before anything else because the password dialog's listener reads
     * mRoomLockInfo. When access is granted the room opens directly; otherwise the password dialog
     * is shown.
     */
    @Override
    public void checkRoomAccess(RoomLockInfo roomLockInfo) {
        mRoomLockInfo = roomLockInfo;
        if (mRoomLockInfo.isAccess()) {
            startActivity();
        } else {
            dialogSetLockRoom.show(getSupportFragmentManager());
        }
    }


    private void showConfirmDialog(String title, String content, String cancelText, String confirmBtnText, ConfirmDialog.ConfirmCallback confirmCallback) {
        ConfirmDialog.with(mContext)
                .setConfirmCallback(confirmCallback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmBtnText)
                .initDialog()
                .show(getSupportFragmentManager());
    }

    /**
     * The conversation id is the intent's user id as a string and the title is the skill info
     * nickname, so this needs reSkillInfo to have run.
     */
    private void jumpToChat() {
        ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mUserId), mSkillInfo.getNickname());
    }


    /**
     * Builds a fresh parameter map per call. It creates the presenter lazily on first use and
     * registers it as the attention and pay view, so those results reach this activity.
     */
    private void http(int flag) {
        if (mSkillInfoPresenter == null) {
            mSkillInfoPresenter = new SkillInfoPresenter(this, this);
            mSkillInfoPresenter.setChangeAttentionView(this);
            mSkillInfoPresenter.setGetPayView(this);
        }

        Map<String, Object> Http = new HashMap<>();
        switch (flag) {
            case GET_SKILL_INFO:
                Http.put("userId", mUserId);
                Http.put("gameId", mGameId);
                mSkillInfoPresenter.getSkillInfo(Http);
                break;
            case ATTENTION:
                Http.put("followUserId", mUserId);
                mSkillInfoPresenter.addAttention(Http);
                break;
            case CANCEL_ATTENTION:
                Http.put("followUserId", mUserId);
                mSkillInfoPresenter.cancelAttention(Http);
                break;
            // totalMoney must be set by the caller just before this request; an empty note is sent
            // as an empty string rather than null, and financePlatform is a constant here.
            case NEW_ORDER:
                Log.e("hello", "xxxxx");
                Http.put("pickUser", mUserId);
                Http.put("gameId", mSkillInfo.getGameId());
                Http.put("buyCount", mPayCount);
                Http.put("note", TextUtils.isEmpty(mNotes) ? "" : mNotes);
                Http.put("totalMoney", totalMoney);
                Http.put("financePlatform", 3);
                mSkillInfoPresenter.getAliPay(Http);
                break;
            // Only the first page of three dynamics is loaded here; AllDynamicActivity shows the
            // full list.
            case GET_DYNAMIC_LIST:
                Http.put("userId", mUserId);
                Http.put("currentPage", 1);
                Http.put("pageSize", 3);
                mSkillInfoPresenter.getAnchorDynamic(Http);
                break;
            // Sharing goes through the visitor presenter, whose result arrives in shareResult.
            case SHARE:
                Http.put("userId", mUserId);
                mVisitorPresenter.shareUser(Http);
                break;
        }
    }

    /**
     * Keeps only the first comma-separated screenshot as the game image; e.g. "a.jpg,b.jpg" gives
     * "a.jpg", and a value without a comma is used whole.
     */
    private void bindSKillInfo() {
        String gameScreenshots = mSkillInfo.getGameScreenshots();
        String Url = gameScreenshots;
        if (!TextUtils.isEmpty(gameScreenshots)) {
            if (gameScreenshots.contains(",")) {
                // Limit -1 keeps trailing empty parts, but only index 0 is read.
                String[] split = gameScreenshots.split(",", -1);
                Url = split[0];
            }
        }
        mUrlImage = "" + Url;     //取第一张截图
    }

    /**
     * The age text is also set from the visitor info in initData, so whichever load finishes last
     * decides it; an empty birthday here keeps the existing text.
     */
    private void bindAnchorInfo() {
        mTvAnchorName.setText(mSkillInfo.getNickname());
        if (!TextUtils.isEmpty(mSkillInfo.getBirthday())) {
            mTvAge.setText(DateUtils.getAge(mSkillInfo.getBirthday()));
        }

        mSkillInfo.getIsFans();
        ViewUtils.showGender(mContext, mTvAge, mSkillInfo.getGender());
        PicUtils.showPicWithRound(mContext, mImgUserHead, mSkillInfo.getHeadPortrait() + "", 10, R.drawable.ic_default_play_with);
    }

    /**
     * The order time is split on a literal "|" (escaped because split takes a regex), and part 1
     * is shown as the hours; e.g. "A|B" shows "B". A missing "|" or a null value throws, which is
     * caught and logged so the attribute list below is still bound.
     */
    private void bindImposeInfo(List<Map<String, String>> list) {
        //累计接单次数+接单时间
        mTvOrderCount2.setText("累计接单" + mSkillInfo.getOrderCount() + "次");
        try {
            mTvAcceptOrderTime.setText(WeekFormatUtils.getInstance().httpString2Week(mSkillInfo.getOrderTime()));
            gameImposeHour.setText(mSkillInfo.getOrderTime().split("\\|")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty attribute list hides the list instead of attaching an empty adapter.
        if (list.size() > 0) {
            AnchorSkillImposeAdapter adapter = new AnchorSkillImposeAdapter(mContext, list);
            mRvImpose.setAdapter(adapter);
            mRvImpose.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            mRvImpose.setVisibility(View.GONE);
        }
    }


    /**
     * The adapter is built before the empty check. An empty or null list only makes the section
     * title INVISIBLE, which keeps its space in the layout.
     */
    private void bindDynamic(List<DynamicBean> mDynamicBeans) {         //动态列表展示
        DynamicFollowAdapter dynamicAdapter = new DynamicFollowAdapter(this, R.layout.item_dynamic_follow, mDynamicBeans);
        if (mDynamicBeans == null || mDynamicBeans.isEmpty()) {
            findViewById(R.id.ll_dynamic_title).setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // A row tap opens the detail page with the dynamic's id and its position in this list.
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicBean bean = (DynamicBean) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity.class);

                intent.putExtra("id", bean.getId());
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One map serves like, unlike and follow: the dynamic id plus the author's uid as
                // followUserId.
                Map<String, Object> zanMap = new HashMap<>();

                DynamicBean item = (DynamicBean) adapter.getItem(position);

                zanMap.put("dynamicId", item.getId());
                zanMap.put("followUserId", item.getUid());
                ArrayList<String> imgs_path = new ArrayList<>();

                // Comma-separated image URLs become the gallery list; with no images the list
                // stays empty.
                if (!TextUtils.isEmpty(item.getImgs())) {
                    imgs_path = new ArrayList<>(Arrays.asList(item.getImgs().split(",")));
                }
                // Stored before dispatch because the share and more-menu callbacks run later and
                // read this field rather than item.
                mSelectListBean = item;
                switch (view.getId()) {
                    case R.id.layout_select_circle:
                        Intent intent = new Intent(getActivity(), CirlceThemeActivity.class);
                        intent.putExtra("circleId", mSelectListBean.getCircleId());
                        getActivity().startActivity(intent);
                        break;

                    // Image ids end in their place within the grid, so iv_type_N_k opens the
                    // gallery at index k minus 1, and the single image iv_one opens at 0.
                    case R.id.iv_one:
                    case R.id.iv_type_1:
                    case R.id.iv_type_3_1:
                    case R.id.iv_type_4_1:
                    case R.id.iv_type_5_1:
                    case R.id.iv_type_6_1:
                    case R.id.iv_type_7_1:
                    case R.id.iv_type_8_1:
                    case R.id.iv_type_9_1:
                        PictureActivity.start(getActivity(), imgs_path, 0);
                        break;
                    case R.id.iv_type_2:
                    case R.id.iv_type_3_2:
                    case R.id.iv_type_4_2:
                    case R.id.iv_type_5_2:
                    case R.id.iv_type_6_2:
                    case R.id.iv_type_7_2:
                    case R.id.iv_type_8_2:
                    case R.id.iv_type_9_2:
                        PictureActivity.start(getActivity(), imgs_path, 1);
                        break;
                    case R.id.iv_type_3_3:
                    case R.id.iv_type_4_3:
                    case R.id.iv_type_5_3:
                    case R.id.iv_type_6_3:
                    case R.id.iv_type_7_3:
                    case R.id.iv_type_8_3:
                    case R.id.iv_type_9_3:
                        PictureActivity.start(getActivity(), imgs_path, 2);
                        break;
                    case R.id.iv_type_4_4:
                    case R.id.iv_type_5_4:
                    case R.id.iv_type_6_4:
                    case R.id.iv_type_7_4:
                    case R.id.iv_type_8_4:
                    case R.id.iv_type_9_4:
                        PictureActivity.start(getActivity(), imgs_path, 3);
                        break;
                    case R.id.iv_type_5_5:
                    case R.id.iv_type_6_5:
                    case R.id.iv_type_7_5:
                    case R.id.iv_type_8_5:
                    case R.id.iv_type_9_5:
                        PictureActivity.start(getActivity(), imgs_path, 4);
                        break;
                    case R.id.iv_type_6_6:
                    case R.id.iv_type_7_6:
                    case R.id.iv_type_8_6:
                    case R.id.iv_type_9_6:
                        PictureActivity.start(getActivity(), imgs_path, 5);
                        break;
                    case R.id.iv_type_7_7:
                    case R.id.iv_type_8_7:
                    case R.id.iv_type_9_7:
                        PictureActivity.start(getActivity(), imgs_path, 6);
                        break;
                    case R.id.iv_type_8_8:
                    case R.id.iv_type_9_8:
                        PictureActivity.start(getActivity(), imgs_path, 7);
                        break;
                    case R.id.iv_type_9_9:
                        PictureActivity.start(getActivity(), imgs_path, 8);
                        break;

                    // Like taps are debounced per position. Example: an unliked item tapped at 0
                    // ms is liked and its time stored. A tap at 500 ms falls inside the 1000 ms
                    // window, so it does not toggle; the item is liked, so the animation replays
                    // and 500 is stored. A tap at 1600 ms comes 1100 ms later and unlikes it.
                    case R.id.layout_zan:
                        Long lastClick = lastClickTimeMap.get(position);
                        if (lastClick == null || System.currentTimeMillis() - lastClick > duration) {
                            //超时了，可以再次点赞
                            if (item.getIsZan() == 0) {
                                // The flag and count change locally at once, without waiting for
                                // the request's result.
                                mModelView.zan(zanMap);
                                item.setIsZan(1);
                                item.setZanCount(item.getZanCount() + 1);
                            } else {
                                mModelView.unZan(zanMap);
                                item.setIsZan(0);
                                item.setZanCount(item.getZanCount() - 1);
                            }
                            adapter.notifyItemChanged(position);
                        }
                        if (item.getIsZan() == 1) {
                            lastClickTimeMap.put(position, System.currentTimeMillis());
                            //播放点赞动画
                            int[] location = new int[2];
                            // The burst starts at the tapped view's centre, with x in screen
                            // coordinates and y relative to the like layout. Example: a view at
                            // (100, 900) sized 60x40, with the layout at screen y 200, gives x 130
                            // and y 720.
                            int[] superLocation = new int[2];
                            view.getLocationOnScreen(location);
                            superLikeLayout.getLocationOnScreen(superLocation);
                            int x = location[0] + view.getWidth() / 2;
                            int y = location[1] - superLocation[1] + view.getHeight() / 2;
                            superLikeLayout.launch(x, y);
                        }

                        break;
                    // Follow is optimistic: the flag is set and the row redrawn without waiting
                    // for the request, and this branch has no unfollow.
                    case R.id.layout_follow:
                        mModelView.addAttention(zanMap);
                        item.setIsFollow(1);
                        adapter.notifyItemChanged(position);
                        break;
                    // A single recipient goes through sendShare. With several recipients each one
                    // gets a message, followed by one share report for the dynamic.
                    case R.id.layout_share:
                        if (isLogin()) {
                            mSelectListBean = (DynamicBean) adapter.getItem(position);
                            InviteDialog.with(getActivity())
                                    .initDialog()
                                    .setSelectCardCallback(new InviteDialog.SelectCardCallback() {
                                        @Override
                                        public void selected(int mPosition) {
                                            sendShare(mPosition);
                                        }

                                        @Override
                                        public void selecteds(List<Integer> seletList) {
                                            // The video URL is preferred over the images as the
                                            // message preview.
                                            String sendImg = "";
                                            if (!TextUtils.isEmpty(mSelectListBean.getVideo())) {
                                                sendImg = mSelectListBean.getVideo();
                                            } else {
                                                sendImg = PicUtils.getImgInList(mSelectListBean.getImgs());
                                            }
                                            for (Integer id : seletList) {
                                                mMsgSendController.sendDynamicMsg(String.valueOf(id), mSelectListBean.getId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), sendImg);
                                            }
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("dynamicId", mSelectListBean.getId());
                                            mModelView.dynamicShareCallback(map);
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                        }
                        break;

                    case R.id.iv_right:

                        // Remembered for the delete confirmation, which removes this position once
                        // confirmed.
                        moreItemPos = position;
                        // The dialog is built in owner mode when the author's uid equals the
                        // stored user_id.
                        MoreOperationDialog.with(getActivity())
                                .initDialog(item.getUid() == SPUserUtils.getInt("user_id") ? true : false)
                                .setOperationCallback(new MoreOperationDialog.OperationCallback() {
                                    @Override
                                    public void report() {
                                        if (isLogin()) {
                                            ReportActivity.newStart(getActivity(), mSelectListBean.getUid(), mSelectListBean.getNickname());
                                        }
                                    }

                                    @Override
                                    public void share() {
                                        if (isLogin()) {
                                            InviteDialog.with(getActivity())
                                                    .initDialog()
                                                    .setSelectCardCallback(new InviteDialog.SelectCardCallback() {
                                                        @Override
                                                        public void selected(int mPosition) {
                                                            sendShare(mPosition);
                                                        }

                                                        @Override
                                                        public void selecteds(List<Integer> seletList) {
                                                            String sendImg = "";
                                                            if (!TextUtils.isEmpty(mSelectListBean.getVideo())) {
                                                                sendImg = mSelectListBean.getVideo();
                                                            } else {
                                                                sendImg = PicUtils.getImgInList(mSelectListBean.getImgs());
                                                            }
                                                            for (Integer id : seletList) {
                                                                mMsgSendController.sendDynamicMsg(String.valueOf(id), mSelectListBean.getId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), sendImg);
                                                            }
                                                            Map<String, Object> map = new HashMap<>();
                                                            map.put("dynamicId", mSelectListBean.getId());
                                                            mModelView.dynamicShareCallback(map);
                                                        }
                                                    })
                                                    .show(getSupportFragmentManager());
                                        }
                                    }

                                    @Override
                                    public void delete() {
                                        ConfirmDialog.with(getActivity())
                                                .setTitle("提示")
                                                .setContent("确定删除该动态?")
                                                .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                                                    @Override
                                                    public void confirm() {
                                                        Map<String, Object> delteMap = new HashMap<>();
                                                        delteMap.put("dynamicId", mSelectListBean.getId());
                                                        mModelView.deleteDynamic(delteMap);
                                                        // Removes the row locally right after sending the
                                                        // delete request, without waiting for its result.
                                                        adapter.remove(moreItemPos);
                                                    }

                                                    @Override
                                                    public void cancel() {

                                                    }
                                                })
                                                .initDialog()
                                                .show(getSupportFragmentManager());
                                    }
                                })
                                .show(getSupportFragmentManager());
                        break;

                    case R.id.tv_name:
                        UserDetailsActivity.neStart(getActivity(), item.getUid());
                        break;

                }
            }
        });
        // Set on every call, replacing any previous adapter on the list.
        mUserDynamicRv.setAdapter(dynamicAdapter);
        mUserDynamicRv.setLayoutManager(manager);
    }

    /**
     * Sends one dynamic message to the chosen id, preferring the video URL over the first image as
     * the preview, then reports the share once.
     */
    private void sendShare(int id) {
        String sendImg = "";
        if (!TextUtils.isEmpty(mSelectListBean.getVideo())) {
            sendImg = mSelectListBean.getVideo();
        } else {
            sendImg = PicUtils.getImgInList(mSelectListBean.getImgs());
        }
        mMsgSendController.sendDynamicMsg(String.valueOf(id), mSelectListBean.getId(), mSelectListBean.getNickname(), mSelectListBean.getContent(), sendImg);
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mSelectListBean.getId());
        mModelView.dynamicShareCallback(map);
    }

    /**
     * Bottom-aligned dialog of height 350 whose views are bound in initAddOrder through the
     * convert listener; it is kept in mAddOrderDialog so the payment callbacks can dismiss it.
     */
    private void showAddOrderDialog() {
        mAddOrderDialog = NiceDialog.init();
        mAddOrderDialog.setLayoutId(R.layout.dialog_add_order)     // dialog布局文件id
                .setConvertListener(new ViewConvertListener() {     //ViewConvertListener用于绑定dialog子View上的事件
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        initAddOrder(holder);
                    }
                })
                .setGravity(Gravity.BOTTOM)                     //底部弹出
                .setHeight(350)
                .show(getSupportFragmentManager());             //显示dialog
    }

    /**
     * Builds a one-item game list from the loaded skill info, so the selection list holds exactly
     * this skill, preselected.
     */
    private void initAddOrder(ViewHolder holder) {
        mSelectBeans = new SkillsListInfo.DataBean.GamesBean();
        mSelectBeans.setGameId(mSkillInfo.getGameId());
        mSelectBeans.setGameName(mSkillInfo.getGameName());
        mSelectBeans.setUnit(mSkillInfo.getUnit());
        mSelectBeans.setUid(mSkillInfo.getUid());
        // The price is cast to int, dropping any fraction; e.g. 19.9 becomes 19, and every total
        // below is computed from this int price.
        mSelectBeans.setPrice((int) (mSkillInfo.getPrice()));
        mGamesBeans = new ArrayList<>();
        mGamesBeans.add(mSelectBeans);
        mSelectBeans.setSelect(true);

        UserSkillAdapter skillAdapter = new UserSkillAdapter(R.layout.item_user_skill, mGamesBeans);
        LinearLayout llOrderName = holder.getView(R.id.dialog_ll_order_name);
        ImageView imgAdd = holder.getView(R.id.dialog_img_add);
        TextView tvNeedPay = holder.getView(R.id.tv_need_pay);
        ImageView imgSub = holder.getView(R.id.dialog_img_sub);
        EditText edInput = holder.getView(R.id.dialog_ed_input_sum);
        EditText edNotes = holder.getView(R.id.dialog_tv_notes);
        TextView mTvOnePrice = holder.getView(R.id.dialog_tv_price);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // Shows the balance that getWalletInfo cached just before this dialog opened.
        holder.setText(R.id.tv_diamonds, mLocalUserUtils.getDiamond());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(skillAdapter);
        // Recharge closes the dialog; a new order needs another tap, which fetches the wallet
        // again.
        holder.setOnClickListener(R.id.tv_recharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkillForAnchorActivity.this, RechargeDiamondActivity.class));
                mAddOrderDialog.dismiss();
            }
        });

        // Selecting an item resets the quantity text to 1. That fires the input listener, which
        // recomputes mPayPrice from the newly selected unit price.
        skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {   //选择游戏段位的监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (SkillsListInfo.DataBean.GamesBean game : mGamesBeans) {
                    game.setSelect(false);
                }
                mSelectBeans = mGamesBeans.get(position);
                mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());
                mSelectBeans.setSelect(true);
                edInput.setText("1");
                tvNeedPay.setText(String.valueOf(mSelectBeans.getPrice()));
                adapter.notifyDataSetChanged();

            }
        });

        // afterTextChangeEvents emits the current text on subscription, so mPayPrice is computed
        // from this seeded quantity as soon as the dialog is bound.
        edInput.setText(String.valueOf(mPayCount));
        mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());   //设置下单默认价格为该种游戏的价格eg. 200星钻/把
        TextView tvStartSelectPay = holder.getView(R.id.dialog_start_select_pay);

        // Quantity rules: an empty field gives 0, anything above 48 is clamped to 48 and written
        // back, and everything else is parsed. BigInteger compares long digit strings without int
        // overflow. Example: typing 120 at unit price 200 clamps to 48; writing "48" back
        // re-enters this listener and gives mPayPrice 9600.
        addDisPosable(RxTextView.afterTextChangeEvents(edInput).subscribe(afterTextChangeEvent -> {
            Editable editables = afterTextChangeEvent.getEditable();
            if (TextUtils.isEmpty(editables)) {
                mPayCount = 0;
            } else if (new BigInteger(editables.toString()).compareTo(BigInteger.valueOf(48)) > 0) {
                mPayCount = 48;
                edInput.setText(mPayCount + "");
            } else {
                mPayCount = Integer.parseInt(editables.toString());
            }

            mPayPrice = (mPayCount * mSelectBeans.getPrice());  //乘种游戏的价格
            tvNeedPay.setText(String.valueOf((int) mPayPrice));
        }));
        addDisPosable(RxTextView.afterTextChangeEvents(edNotes).subscribe(afterTextChangeEvent -> {
            mNotes = edNotes.getText().toString();
        }));
        // There is no upper check here: from 48, a tap writes 49, which the input listener clamps
        // back to 48.
        addDisPosable(RxView.clicks(imgAdd).subscribe(unit -> {
            mPayCount = mPayCount + 1;
            edInput.setText(String.valueOf(mPayCount));
        }));
        addDisPosable(RxView.clicks(imgSub).subscribe(unit -> {
            // Stops at 1, although typing can still set the quantity to 0.
            if (mPayCount == 1) return;
            mPayCount = mPayCount - 1;
            edInput.setText(String.valueOf(mPayCount));
        }));
        addDisPosable(RxView
                .clicks(tvStartSelectPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Log.e("mPayPrice", "mPayPrice" + mPayPrice);
                    // A price of zero, e.g. from an empty quantity, places no order; otherwise the
                    // diamond price is sent as totalMoney.
                    if(mPayPrice!=0) {
                        totalMoney = mPayPrice;
                        http(NEW_ORDER);
                    }
                }));
    }


    /**
     * Opens with diamond selected by default; each row tap calls selectPay with the tapped box
     * passed first.
     */
    private void showPayDialog() {
        payDialog = NiceDialog.init().setLayoutId(R.layout.dialog_select_pay)     // dialog布局文件id
                .setConvertListener(new ViewConvertListener() {     //ViewConvertListener用于绑定dialog子View上的事件
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvStartPay = holder.getView(R.id.dialog_start_pay);

                        LinearLayout llWx = holder.getView(R.id.pay_ll_wx);
                        LinearLayout llAli = holder.getView(R.id.pay_ll_ali);
                        LinearLayout llZs = holder.getView(R.id.pay_ll_zs);

                        CheckBox checkWx = holder.getView(R.id.dialog_check_wxpay);
                        CheckBox checkAli = holder.getView(R.id.dialog_check_alipay);
                        CheckBox checkDiamond = holder.getView(R.id.dialog_check_dimond);

                        selectPay(checkDiamond, checkAli, checkWx, tvStartPay);
                        addDisPosable(RxView.clicks(llWx).subscribe(unit -> selectPay(checkWx, checkAli, checkDiamond, tvStartPay)));
                        addDisPosable(RxView.clicks(llAli).subscribe(unit -> selectPay(checkAli, checkDiamond, checkWx, tvStartPay)));
                        addDisPosable(RxView.clicks(llZs).subscribe(unit -> selectPay(checkDiamond, checkWx, checkAli, tvStartPay)));
                        addDisPosable(RxView
                                .clicks(tvStartPay)
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    if (mSkillInfo == null) return;

                                    // Money methods send the price divided by 100, e.g. 1500
                                    // becomes 15.0; diamonds send it unchanged; any other mPayType
                                    // keeps the previous totalMoney.
                                    switch (mPayType) {         //本身单位为分
                                        case 0:  // 0 支付宝
                                        case 1:   // 1 微信
                                            totalMoney = mPayPrice / 100;
                                            break;
                                        case 3:   // 3 钻石
                                            totalMoney = mPayPrice;
                                            break;
                                    }
                                    http(NEW_ORDER);
                                }));
                    }
                });
        payDialog.setGravity(Gravity.RIGHT | Gravity.BOTTOM) // 右下对齐
                .setHeight(330)
                .show(getSupportFragmentManager());
    }

    /**
     * The first box is the chosen one: it is checked, the other two are cleared, and its id sets
     * mPayType and the button label. The cash label divides by 100, so a price of 1500 reads 15.0
     * through String.valueOf(double).
     */
    private void selectPay(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, TextView tvStartPay) {
        String rmb = String.format(getString(R.string.order_pay_price_rmb), String.valueOf(mPayPrice / 100));
        String zs = String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice));
        checkBox.setChecked(true);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        switch (checkBox.getId()) {
            case R.id.dialog_check_wxpay:
                mPayType = 1;
                tvStartPay.setText(rmb);
                break;
            case R.id.dialog_check_alipay:
                mPayType = 0;
                tvStartPay.setText(rmb);
                break;
            case R.id.dialog_check_dimond:
                mPayType = 3;
                tvStartPay.setText(zs);
                break;
            default:
                break;
        }
    }


    private TextView gameImposeHour;

    /**
     * Ends the loading state and binds the skill data; every later use of mSkillInfo depends on
     * this having run.
     */
    @Override
    public void reSkillInfo(SkillInfo skillInfo) {
        loadingSucess();
        mSkillInfo = skillInfo.getData().getHostInfo();
        if(TextUtils.isEmpty(mSkillInfo.getVoice())){//如果没有声音
            layoutPlayVoice.setVisibility(View.GONE);
        }else{
            layoutPlayVoice.setVisibility(View.VISIBLE);
            // Durations under 10 get a leading zero, e.g. 7 shows as 07.
            if(mSkillInfo.getVoiceTime()<10){
                tvVoiceTime.setText("0"+mSkillInfo.getVoiceTime()+"’’");
            }else{
                tvVoiceTime.setText(mSkillInfo.getVoiceTime()+"’’");
            }
        }
        // Screenshots are split on commas and appended to the banner paths before the banner
        // starts; without screenshots, only the background image view is hidden.
        if (mSkillInfo.getGameScreenshots() != null) {
            list_path.addAll(Arrays.asList(mSkillInfo.getGameScreenshots().split(",")));
            initBannerView();
            banner.setVisibility(View.VISIBLE);
        } else {
            ivGameImgBg.setVisibility(View.GONE);
        }

        List<Map<String, String>> skillImposeList = new ArrayList<>();
        // Each inner list is one attribute group: element 0 gives the title and the rest are
        // joined with "/". Example: [Rank, Gold, Silver] yields {Rank: "Gold/Silver"}, and a
        // one-element group yields an empty value.
        for (List<SkillInfo.DataBean.GameInfoBean> attributes : skillInfo.getData().getGameInfo()) {
            Map<String, String> skillMap = new HashMap<>();
            StringBuilder attribute = new StringBuilder();
            String title = null;
            for (int i = 0; i < attributes.size(); i++) {
                if (i == 0) {
                    title = attributes.get(0).getAttribute();
                    continue;
                }
                String name = attributes.get(i).getAttribute();
                if (attributes.get(i).getAlias().equals("dan")) {
                    mDan = name;
                }
                attribute.append(name); //段位
                // Breaking at the last element avoids a trailing slash.
                if (i == attributes.size() - 1) break;
                attribute.append("/");
            }
            skillMap.put(title, attribute.toString()); //游戏名,段位
            skillImposeList.add(skillMap);
        }

        bindSKillInfo();
        bindAnchorInfo();
        bindImposeInfo(skillImposeList);
    }


    /**
     * Codes 10053 and 10054 both open the blacklist status screen, passing true and false
     * respectively, and close this page; other codes leave the page as it is.
     */
    @Override
    public void error(SkillInfo skillInfo) {
        if (skillInfo.getCode()== 10053){
            BlacklistStatusActivity.startActivity(this,true,null);
            finish();
        }else if (skillInfo.getCode()== 10054){
            BlacklistStatusActivity.startActivity(this,false,null);
            finish();
        }
    }

    /**
     * Refreshes the diamond balance in mLocalUserUtils and only then opens the order dialog; on
     * error nothing opens.
     */
    private void getWalletInfo() {
        Map<String, Object> map = new HashMap<>();
        mGetWalletModel.getWalletInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        MyWalletInfo myWalletInfo = (MyWalletInfo) data;
                        mLocalUserUtils.setDiamond(myWalletInfo.getData().getDiamond() + "");
                        showAddOrderDialog();
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }

    /**
     * The count shows the server's total, which can be larger than the three rows loaded.
     */
    @Override
    public void reAnchorDynamic(DynamicListInfo dynamicListInfo) {          //动态列表
        bindDynamic(dynamicListInfo.getData().getDynamicList());
        int total = dynamicListInfo.getData().getTotal();
        mTvDynamicCount.setText(String.valueOf(total));
    }

    /**
     * Also updates isFans in the skill info, so the comparison in onActivityResult uses the
     * current state.
     */
    @Override
    public void addSuccess(BaseData data) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        layoutFollow.setVisibility(View.GONE);
        mSkillInfo.setIsFans(1);
    }

    @Override
    public void cancelSuccess(BaseData data) {
        ToastUtils.showToastShort("取消关注成功，并已订阅对方动态~");
        layoutFollow.setVisibility(View.VISIBLE);
        mSkillInfo.setIsFans(0);
    }

    /**
     * An empty payment string means no Alipay step is needed, and the order is reported as paid at
     * once. Otherwise the Alipay SDK is launched and its success path continues the same way,
     * while Error does nothing.
     */
    @Override
    public void reAliPayInfo(AliPayInfo aliPayInfo) {
        mOrderId = aliPayInfo.getOrderId();
        String alipayInfo = aliPayInfo.getData();
        aliPayInfo.getOrderId();
        if (TextUtils.isEmpty(alipayInfo)) {
            ToastUtils.showToastShort("支付成功");
            sendOrderMsg();
            if (mAddOrderDialog != null) mAddOrderDialog.dismiss();
            return;
        }
        AliPayUtil.getInstance().payV2(alipayInfo, SkillForAnchorActivity.this, new PayCallback() {
            @Override
            public void Succeess() {
                if (payDialog != null) payDialog.dismiss();
                sendOrderMsg();
                if (mAddOrderDialog != null) mAddOrderDialog.dismiss();
            }

            @Override
            public void Error() {
            }
        });
    }

    /**
     * Closes the order dialog and starts the WeChat request; the outcome comes back as a PayEvent
     * handled by reEvent.
     */
    @Override
    public void reWxPayInfo(WxPayInfo wxPayInfo) {              //微信支付信息
        mOrderId = wxPayInfo.getOrderId();
        if (mAddOrderDialog != null) mAddOrderDialog.dismiss();
        WxpayUtil.getInstance().sendReq(SkillForAnchorActivity.this, wxPayInfo.getData());
    }

    /**
     * Code 0 counts as success and sends the order message; other codes are ignored.
     */
    @Subscribe
    public void reEvent(PayEvent payEvent) {
        if (payEvent.code == 0) {
            if (payDialog != null) payDialog.dismiss();
            sendOrderMsg();
        }
    }

    /**
     * Sends the order card to the anchor with the current count and mPayPrice, filling both sender
     * fields with the local uid, then shows the success prompt.
     */
    private void sendOrderMsg() {
        new MsgSendController().sendNewOrderMsg(String.valueOf(mSkillInfo.getUid()), mOrderId, mSkillInfo.getGameName(), mSkillInfo.getGameScreenshots(),
                mSkillInfo.getNickname(), mPayCount, mPayPrice, 0, mLocalUserUtils.getUid() + "", "", mLocalUserUtils.getUid() + "");
        showPaySuccess();
    }


    /**
     * 下单成功，弹框提示是否跳转到聊天界面
     */
    private void showPaySuccess() {
        // Returns early when the context is gone. The order-status event is posted before the
        // prompt; on confirm a CloseChatEvent is posted and the chat opens 200 ms later through a
        // view post.
        if (mContext == null) return;
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
        ConfirmDialog.with(mContext)
                .setTitle("下单成功")
                .setContent("是否现在去和TA聊一聊？")
                .setCancelText("取消")
                .setConfirmText("现在前去")
                .initDialog()
                .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        EventBus.getDefault().post(new CloseChatEvent());
                        mTvAge.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mSkillInfo.getUid()), mSkillInfo.getNickname());
                            }
                        }, 200);
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void clickCancel() {

    }

    @Override
    public void error(BaseData data) {

    }

    @Override
    public void reVisitInfo(VisitorInfo visitorInfo) {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    /**
     * Releases the voice player and clears the field so playback stops with the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Missing data or an unchanged value leaves mSkillInfo alone; otherwise its isFans is updated.
     * The QQ check is separate, so every result is tested against both request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_DETAIL && resultCode == RESULT_OK) {
            final int isFans = data == null ? -1 : data.getIntExtra("isFans", -1);
            if (isFans == -1 || isFans == mSkillInfo.getIsFans()) return;
            mSkillInfo.setIsFans(isFans);
        }
        // QQ 分享回调
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }
    }
}
