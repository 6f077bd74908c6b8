/*
 * Shows the signed-in user's profile page (avatar, nickname, signature, follow/fan/visitor counts,
 * level badges) and links to many other screens. All rendering reads cached values from
 * LocalUserUtils: initView binds the views and draws once, onResume asks HomeUserInfoPresenter for
 * fresh data, and reUserInfo saves that data back into the local store and redraws. An inherited
 * isLogin flag decides what is shown and whether taps may navigate; logged-out taps post a
 * LoginOptEvent instead. The two "apply" entries may first ask the server for real-name status,
 * holding a one-shot callback in mDIsposableListener until checkResult arrives.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserInfo;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.RefreshUserEvent;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.listener.DIsposableListener;
import com.melvifen.by.mvp.presenter.HomeUserInfoPresenter;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.AttentionListActivity;
import com.melvifen.by.mvp.view.activity.FansListActivity;
import com.melvifen.by.mvp.view.activity.GameSelectActivity;
import com.melvifen.by.mvp.view.activity.LivePrepareActivity;
import com.melvifen.by.mvp.view.activity.MyWalletActivity;
import com.melvifen.by.mvp.view.activity.ProductFeedbackActivity;
import com.melvifen.by.mvp.view.activity.RecentlyVisitorListActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.UserOrderActivity;
import com.melvifen.by.mvp.view.activity.UserTeamActivity;
import com.melvifen.by.mvp.view.activity.VisitHistoryActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.MyDecorateActivity;
import com.melvifen.by.mvvm.view.activity.user.MyVipCarListActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoFragment extends BaseFragment implements GetUserInfoContract.GetUserView, CheckIcContract.CheckIcView {
    /**
     * Created lazily by http() on the first request and reused afterwards; this fragment is
     * registered as both its user-info view and its ID-check view.
     */
    private HomeUserInfoPresenter mHomeUserInfoPresenter;
    /**
     * Local store of the user's cached profile; created in initMyInfo, so every method that reads
     * it assumes initView has already run.
     */
    private LocalUserUtils mLocalUserUtils;


    private RelativeLayout mRlHead;
    private CircleImageView mImgHead;
    private TextView mTvToLogin;                          //请登录
    private TextView mTvNickName;                           //昵称
    private TextView mTvUserDataId;                           //ID
    private TextView mTvSignature;                          //个性签名
    private LinearLayout mLlDetails;                          //资料
    private LinearLayout mLlOrder;                            //我的订单
    private LinearLayout mTvVip;                              //vip
    private LinearLayout mTvTeam;                              //团队
    private LinearLayout mVipCardList;                        //vip卡
    private LinearLayout mTvSetting;                          //设置
    private TextView mTvAttention;                          //关注
    private TextView mTvFans;                               //粉丝
    private TextView mTvVisitor;                            //最近访客
    private TextView mTvBrowseFootprint;                    //浏览足迹
    private LinearLayout mLlAttention;                        //关注
    private LinearLayout mLlFans;                             //粉丝
    private LinearLayout mLlRecentlyVisitor;                  //最近访客
    private LinearLayout mLlVisitHistory;                     //浏览足迹
    private LinearLayout mLlDecorate;                         //我的装饰
    private LinearLayout mLlWallet;                           //我的钱包
    private LinearLayout mTvApplyManito;                          //申请成为大佬
    private TextView mTvApplyLive;                          //申请成为直播
    private TextView mTvApplyChat;
    private LinearLayout mTvKf;
    private RefreshUserEvent mUserEvent;
    /**
     * Pending follow-up for a real-name check started by an apply click; checkResult runs it once
     * with the response code and then clears it.
     */
    private DIsposableListener mDIsposableListener;

    private LinearLayout mLayoutFreeback;
    /**
     * 获取用户信息
     */
    private final int GET_USER_INFO = 1;
    /**
     * 检查用户实名认证
     */
    private final int CHECK_ID_CARD = 2;

    private TextView tvLevel;
    private ImageView ivLevel;
    private ViewGroup layoutLevel;

    private TextView tvGlamourLevel;
    private ViewGroup layoutGlamourLevel;
    private ImageView ivGlamourLevel;

    /**
     * Maps a numeric level to the badge image, sub-rank number and colour; created at the start of
     * initView.
     */
    private RankUtils mRankUtils;


    /**
     * Reads the colour from the application's resources rather than this fragment's context, so it
     * can be called before the fragment is attached.
     */
    public int getIntColor(int resource) {
        return BanyouApplication.getInstance().getResources().getColor(resource);
    }

    /**
     * Binds every view, wires the feedback and help entries, and finishes with initMyInfo so the
     * page draws from cached data before any network response.
     */
    @Override
    protected void initView() {
        mRankUtils = new RankUtils(BanyouApplication.getInstance());

        mRlHead = (RelativeLayout) bindViewById(R.id.user_rl_head);
        mImgHead = (CircleImageView) bindViewById(R.id.user_img_head);
        mTvToLogin = (TextView) bindViewById(R.id.user_tv_to_login);
        mTvNickName = (TextView) bindViewById(R.id.user_tv_nickname);
        mTvSignature = (TextView) bindViewById(R.id.user_tv_signature);
        mLlDetails = (LinearLayout) bindViewById(R.id.user_ll_details);
        mLlOrder = (LinearLayout) bindViewById(R.id.user_ll_order);
        mLlWallet = (LinearLayout) bindViewById(R.id.user_ll_wallet);
        mLlDecorate = (LinearLayout) bindViewById(R.id.user_ll_decorate);

        mLayoutFreeback = (LinearLayout) bindViewById(R.id.user_layout_feedback); //意见反馈

        tvLevel = (TextView) bindViewById(R.id.tv_level);
        ivLevel = (ImageView) bindViewById(R.id.iv_level);
        layoutLevel = (ViewGroup) bindViewById(R.id.layout_level);

        tvGlamourLevel = (TextView) bindViewById(R.id.tv_glamour_level);
        layoutGlamourLevel = (ViewGroup) bindViewById(R.id.layout_glamour);
        ivGlamourLevel = (ImageView) bindViewById(R.id.iv_glamour_level);

        mTvAttention = (TextView) bindViewById(R.id.user_tv_attention);
        mTvFans = (TextView) bindViewById(R.id.user_tv_fanse);
        mTvVisitor = (TextView) bindViewById(R.id.user_tv_recently_visitor);
        mTvBrowseFootprint = (TextView) bindViewById(R.id.user_tv_browse_footprint);
        mLlAttention = (LinearLayout) bindViewById(R.id.user_ll_attention);
        mLlFans = (LinearLayout) bindViewById(R.id.user_ll_fans);
        mLlRecentlyVisitor = (LinearLayout) bindViewById(R.id.user_ll_recently_visitor);
        mLlVisitHistory = (LinearLayout) bindViewById(R.id.user_ll_visit_history);
        mTvApplyManito = (LinearLayout) bindViewById(R.id.user_tv_apply_manito);
        mTvApplyLive = (TextView) bindViewById(R.id.user_tv_apply_live);
        mTvApplyChat = (TextView) bindViewById(R.id.user_tv_apply_chat);
        mTvVip = (LinearLayout) bindViewById(R.id.user_tv_vip);
        mTvTeam = (LinearLayout) bindViewById(R.id.user_tv_team);
        mVipCardList = (LinearLayout) bindViewById(R.id.user_tv_vip_card_list);
        mTvUserDataId = (TextView) bindViewById(R.id.user_data_id);
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a double tap
        // opens the feedback screen only once.
        addDisPosable(RxView.clicks(mLayoutFreeback).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        startActivity(new Intent(mContext, ProductFeedbackActivity.class));
                    }
                }));

        mTvSetting = (LinearLayout) bindViewById(R.id.user_tv_setting);

        // The help centre needs no login check and opens in the in-app WebView with a fixed page
        // title.
        bindViewById(R.id.user_tv_concat_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.newStart(getContext(), "https://web.example/html/Help.html", "帮助中心");
            }
        });

        ImageView imgMore = (ImageView) bindViewById(R.id.user_img_more);
        // Tints the "more" arrow with the txt_ff colour.
        imgMore.setColorFilter(ContextCompat.getColor(mContext, R.color.txt_ff));

        bindViewById(R.id.bar_view);

        // Must come after all bindViewById calls, because initUserInfo writes into these views.
        initMyInfo();
    }

    /**
     * 初始化用户信息
     */
    public void initMyInfo() {
        // Created here rather than in a field initializer, so repeated calls from loginEvent reuse
        // one instance.
        if (mLocalUserUtils == null) {
            mLocalUserUtils = new LocalUserUtils();
        }
        // A uid of -1 means no stored user; the flag is only cleared here, while reEvent is where
        // the shown code sets it from an event.
        if (mLocalUserUtils.getUid() == -1) {
            isLogin = false;
        }
        initUserInfo();
    }

    /**
     * Refreshes on every return to the page, but skips both redraw and request when no user id is
     * stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLocalUserUtils.getUid() == -1) {
            return;
        }
        checkLogin();
    }

    /**
     * Redraws from cache first so the page is current at once, then, only when logged in, requests
     * fresh data that reUserInfo will draw over it.
     */
    private void checkLogin() {
        initUserInfo();
        if (isLogin) {
            http(GET_USER_INFO);
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        /*1.头像，2.昵称，3.关注数，4.粉丝数，5.最近访客，6.浏览足迹，7.个性签名，8.id*/
        String headPortraint = "" + mLocalUserUtils.getHeadPortrait();
        // Logged in: loads the avatar URL with the default head as placeholder; logged out: always
        // shows the default head, ignoring any cached URL.
        if (isLogin) {
            PicUtils.showPic(mContext, mImgHead, headPortraint, R.drawable.icon_default_head);
        } else {
            mImgHead.setImageResource(R.drawable.icon_default_head);
        }
        // The nickname is passed to stringSub with 7 when logged in; logged out it is emptied.
        // Signature and ID both fall back to the same suggestion_tips string.
        mTvNickName.setText(isLogin ? StringUtils.stringSub(mLocalUserUtils.getNickname(), 7) : "");

        mTvSignature.setText(isLogin ? mLocalUserUtils.getAutograph() : getString(R.string.suggestion_tips));
        // The four counts are shown whatever the login state, each formatted by getNumUnit from
        // the cached value.
        mTvAttention.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getFollowCount()));
        mTvFans.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getFansCount()));
        mTvVisitor.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getIntervieweeCount()));
        mTvBrowseFootprint.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getVisitorCount()));
        mTvToLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLlDetails.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Example: uid 10086 gives "ID :  10086", with two spaces after the colon.
        mTvUserDataId.setText(isLogin ? "ID :  " + mLocalUserUtils.getUid() : getString(R.string.suggestion_tips));

        int level = mLocalUserUtils.getLevel();
        int charmLevel = mLocalUserUtils.getCharmLevel();
        // A level of 0 or below hides the whole badge; otherwise RankUtils supplies image,
        // sub-rank text and background colour.
        if (level <= 0) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            // The second argument is 0 for this level badge and 1 for the glamour badge below.
            RankUtils.RankImageAndColor rankImageAndColor = mRankUtils.getLevel(level, 0);
            ivLevel.setImageResource(rankImageAndColor.imageResId);
            tvLevel.setText(rankImageAndColor.subRank + "");
            tvLevel.setBackgroundColor(rankImageAndColor.color);
        }
        if (charmLevel <= 0) {
            layoutGlamourLevel.setVisibility(View.GONE);
        } else {
            layoutGlamourLevel.setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor rankImageAndColor = mRankUtils.getLevel(charmLevel, 1);
            ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
            tvGlamourLevel.setText(rankImageAndColor.subRank + "");
            tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        }
        // Only an isUnionPlayer value of exactly 0 hides the apply-manito entry; any other value
        // shows it.
        if (mLocalUserUtils.getIsUnionPlayer() == 0) {
            mTvApplyManito.setVisibility(View.GONE);
        } else {
            mTvApplyManito.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_user_new;
    }

    @Override
    protected void initData() {
    }

    /**
     * Every entry is throttled (2 seconds, 1 for the login prompt), and each subscription is
     * handed to addDisPosable. Most entries go through prepageJumpActivity, so a logged-out tap
     * asks for login instead of opening the screen.
     */
    @Override
    protected void setListener() {

        //详情
        addDisPosable(RxView.clicks(mRlHead).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Intent intent = new Intent(mContext, UserDetailsActivity.class);
                    // The target screen receives this user's own uid under the "uid" key.
                    intent.putExtra("uid", mLocalUserUtils.getUid());
                    prepageJumpActivity(intent);
                }));

        // Asks for login through the event bus; the subscriber that shows the login flow is
        // elsewhere.
        addDisPosable(RxView.clicks(mTvToLogin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> EventBus.getDefault().post(new LoginOptEvent())));
        //订单
        addDisPosable(RxView.clicks(mLlOrder).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, UserOrderActivity.class))));

        addDisPosable(RxView.clicks(mTvVip).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        // The grade page URL carries the uid as its userid query parameter, e.g.
                        // uid 10086 gives "...grade?userid=10086".
                        String url = "https://web.example/grade?userid=" + mLocalUserUtils.getUid();
                        WebViewActivity.newStart(getContext(), url);
                    }
                }));
        //团队
        addDisPosable(RxView.clicks(mTvTeam).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        // Guarded by isLogin() rather than prepageJumpActivity, so no
                        // LoginOptEvent is posted from here; 0 is passed through to
                        // UserTeamActivity.
                        UserTeamActivity.newStartActivity(getActivity(), 0);
                    }
                }));
        //vip卡列表
        addDisPosable(RxView.clicks(mVipCardList).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, MyVipCarListActivity.class))));
        //设置
        addDisPosable(RxView.clicks(mTvSetting).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, AppSettingActivity.class))));
        //我的装饰
        addDisPosable(RxView.clicks(mLlDecorate).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, MyDecorateActivity.class))));
        //我的钱包
        addDisPosable(RxView.clicks(mLlWallet).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, MyWalletActivity.class))));
        //申请成为大佬
        addDisPosable(RxView.clicks(mTvApplyManito).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Called with null only as a login check: it posts LoginOptEvent and returns
                    // false when logged out, and returns true without navigating otherwise.
                    if (prepageJumpActivity(null)) {
                        // A cached isCert of 1 skips the server check; a successful check stores 1
                        // (see checkResult), so later taps go straight through.
                        if (mLocalUserUtils.getIsCert() == 1) {
                            prepageJumpActivity(new Intent(mContext, GameSelectActivity.class));
                        } else {
                            // The request is sent and the follow-up is stored; checkResult later
                            // calls it with the response code, where 0 opens game selection and
                            // anything else opens real-name verification.
                            http(CHECK_ID_CARD);
                            mDIsposableListener = result -> {
                                if (result == 0) {
                                    prepageJumpActivity(new Intent(mContext, GameSelectActivity.class));
                                } else {
                                    startActivity(new Intent(getContext(), UserAttestationActivity.class));
                                }
                            };
                        }
                    }
                }));

        //关注
        addDisPosable(RxView.clicks(mLlAttention).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, AttentionListActivity.class))));
        //粉丝
        addDisPosable(RxView.clicks(mLlFans).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, FansListActivity.class))));
        //最近访客
        addDisPosable(RxView.clicks(mLlRecentlyVisitor).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, RecentlyVisitorListActivity.class))));
        //浏览历史
        addDisPosable(RxView.clicks(mLlVisitHistory).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> prepageJumpActivity(new Intent(mContext, VisitHistoryActivity.class))));
        //申请成为直播主播
        addDisPosable(RxView.clicks(mTvApplyLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Same flow as apply-manito, but a passed check leads to LivePrepareActivity.
                    if (prepageJumpActivity(null)) {
                        if (mLocalUserUtils.getIsCert() == 1) {
                            prepageJumpActivity(new Intent(mContext, LivePrepareActivity.class));
                        } else {
                            http(CHECK_ID_CARD);
                            mDIsposableListener = result -> {
                                if (result == 0) {
                                    prepageJumpActivity(new Intent(mContext, LivePrepareActivity.class));
                                } else {
                                    startActivity(new Intent(getContext(), UserAttestationActivity.class));
                                }
                            };
                        }
                    }
                }));
        //申请成为语音主播
        addDisPosable(RxView.clicks(mTvApplyChat)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Reads the isLogin flag directly; when logged out the tap does nothing and no
                    // login prompt is posted.
                    if (isLogin) {
                        NewChatRoomGalleryActivity.newStart(getActivity(), 10025);
                    }
                }));
    }

    //请求
    private void http(int requestCode) {
        // The presenter is built on first use; setCheckIcView is what routes checkIc responses to
        // checkResult.
        if (mHomeUserInfoPresenter == null) {
            mHomeUserInfoPresenter = new HomeUserInfoPresenter(this);
            mHomeUserInfoPresenter.setCheckIcView(this);
        }
        Map<String, Object> map = new HashMap<>();
        // Both requests send only the current uid under the "id" key.
        map.put("id", mLocalUserUtils.getUid());
        // A request code other than GET_USER_INFO or CHECK_ID_CARD sends nothing.
        switch (requestCode) {
            case GET_USER_INFO:
                mHomeUserInfoPresenter.getUserInfo(map);
                break;
            case CHECK_ID_CARD:
                mHomeUserInfoPresenter.checkIc(map);
                break;
        }
    }


    /**
     * 页面执行跳转验证登录状态,若未登录则不执行跳转
     *
     * @param intent 要执行跳转的意图
     * @return 是否允许继续执行跳转
     */
    private boolean prepageJumpActivity(Intent intent) {
        // Logged out: posts a login request and returns false whether or not an intent was given.
        if (!isLogin) {
            EventBus.getDefault().post(new LoginOptEvent());
            return false;
        } else {
            // A null intent turns this into a pure login check that still returns true.
            if (intent != null) {
                startActivity(intent);
            }
            return true;
        }
    }

    /**
     * 弹出实名认证窗
     */
    private void showIdentityCard(int from) {
        // Shows a real-name verification prompt as a child-fragment dialog 430 high with margin
        // 31; confirm dismisses it and opens verification, while cancel and close only dismiss.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                        TextView tvConfirm = holder.getView(R.id.dialog_confirm);
                        TextView tvLoadingTitle = holder.getView(R.id.dialog_loading_title);
                        TextView tvLoadingContent = holder.getView(R.id.dialog_loading_content);
                        // A from value of 1 replaces the body text with a live-streaming real-name
                        // notice; other values keep the layout's own text.
                        if (from == 1) {
                            tvLoadingContent.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }
                        // Dialog button subscriptions are added through addDisPosable like the
                        // page's own clicks, each throttled to one tap per 2 seconds.
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    niceDialog.dismiss();
                                    startActivity(new Intent(mContext, UserAttestationActivity.class));
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> niceDialog.dismiss()));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> niceDialog.dismiss()));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getChildFragmentManager());
    }

    /**
     * Stores the new login state from the event without redrawing; the page updates on the next
     * onResume or loginEvent.
     */
    @Subscribe
    public void reEvent(RefreshUserEvent event) {
        isLogin = event.isLogin();
        // Clears the inherited load-complete flag so the base class treats the data as not yet
        // loaded.
        isLoadComplete = false;
    }

    /**
     * 登录状态改变的监听
     */
    @Subscribe
    public void loginEvent(LoginEvent event) {
        // Runs initMyInfo 100 ms later on the avatar view's message queue, redrawing from whatever
        // the local store then holds.
        mImgHead.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMyInfo();
            }
        }, 100);
    }


    @Override
    public void reUserInfo(UserInfo data) {
        // Any non-zero response code is ignored and the cached values stay on screen.
        if (data.getCode() != 0) return;
        // Saved before initUserInfo, because the redraw reads only from the local store, not from
        // the response object.
        LocalUserUtils.saveUserInfo(data.getData());
        initUserInfo();
    }

    /**
     * 是否实名认证的接口回调
     */
    @Override
    public void checkResult(BaseObject data) {
        // The response code doubles as the result: 0 means verified and is cached as isCert 1; any
        // other code leaves the cached value unchanged.
        int from = data.code;
        if (from == 0) {
            mLocalUserUtils.setIsCert(1);
        }
        // With no pending follow-up the response only updates the cache; clearing after the call
        // means one response triggers at most one navigation.
        if (mDIsposableListener != null) {
            mDIsposableListener.result(from);
            mDIsposableListener = null;
        }
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }
}
