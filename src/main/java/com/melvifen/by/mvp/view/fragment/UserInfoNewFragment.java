/*
 * A profile screen for the current user that fills its views from the locally cached user record
 * and refreshes that record from the server each time it resumes. The cycle is onResume →
 * checkLogin → http(GET_USER_INFO) → reUserInfo. reUserInfo saves the returned data, asks for the
 * first-charge status and redraws through initUserInfo. The inherited isLogin flag gates most
 * actions: prepageJumpActivity either starts a screen or posts a LoginOptEvent. The live and
 * companion entries may need an ID-card check. That check sends http(CHECK_ID_CARD), parks a
 * one-shot callback in mDIsposableListener, and is answered in checkResult.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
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
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.UserOrderActivity;
import com.melvifen.by.mvp.view.activity.UserTeamActivity;
import com.melvifen.by.mvp.view.activity.VisitHistoryActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.MyDecorateActivity;
import com.melvifen.by.mvvm.view.activity.user.MyVipCarListActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.FirstChargeDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both presenter view contracts, so the one presenter built in http() can hand
 * user-info replies to reUserInfo and ID-check replies to checkResult.
 */
public class UserInfoNewFragment extends BaseFragment implements GetUserInfoContract.GetUserView, CheckIcContract.CheckIcView {
    private RelativeLayout mRlHead;
    private CircleImageView mImgHead;
    private TextView mTvToLogin;
    private TextView mTvNickName;
    private TextView mTvSignature;
    private LinearLayout mLlDetails;
    private LinearLayout mLlOrder;
    private LinearLayout mLlWallet;
    private LinearLayout mLlDecorate;
    private RelativeLayout mLayoutFreeback;

    private TextView mTvAttention;
    private TextView mTvFans;
    private TextView mTvVisitor;
    private TextView mTvBrowseFootprint;
    private LinearLayout mLlAttention;
    private LinearLayout mLlFans;
    private LinearLayout mLlRecentlyVisitor;
    private LinearLayout mLlVisitHistory;

    private RelativeLayout mTvApplyManito;
    private TextView mTvApplyLive;
    private TextView mTvApplyChat;
    private LinearLayout mTvVip;
    private LinearLayout mTvTeam;
    private LinearLayout mVipCardList;
    private LinearLayout mTvSetting;
    private TextView mTvUserDataId;

    private LocalUserUtils mLocalUserUtils;

    private TextView tvLevel;
    private ImageView ivLevel;
    private ViewGroup layoutLevel;
    private TextView tvGlamourLevel;
    private ViewGroup layoutGlamourLevel;
    private ImageView ivGlamourLevel;

    private HomeUserInfoPresenter mHomeUserInfoPresenter;
    private RefreshUserEvent mUserEvent;

    /**
     * Request selectors for http(); any other value sends nothing.
     */
    private final int GET_USER_INFO = 1;
    private final int CHECK_ID_CARD = 2;

    /**
     * Callback for the ID check now in flight. The click handlers set it right after sending the
     * request, and checkResult consumes it once and then clears it.
     */
    private DIsposableListener mDIsposableListener;
    private RankUtils mRankUtils;

    /**
     * The view binding and the first-charge observer in initView make it visible only for
     * logged-in users whose status is 0.
     */
    private ImageView firstChargeIv;//首充图标

    private ChatRoomModelView chatRoomModelView;//查询首充状态

    /**
     * Starts at 0, the uncharged value, so a logged-in user sees the first-charge icon until the
     * observer stores a nonzero status.
     */
    private int isFirstCharge;//是否首充

    private TextView copyIdTv;

    private ImageView copyIdIv;
    /**
     * Resolves the colour through the application's resources rather than the fragment's context,
     * so it does not depend on the fragment being attached.
     */
    public int getIntColor(int id) {
        return BanyouApplication.getInstance().getResources().getColor(id);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_user_new;
    }

    /**
     * Binds the views, wires the feedback and help entries, draws the cached profile and
     * subscribes to first-charge results. mRankUtils must exist before initMyInfo runs, because
     * initUserInfo uses it whenever a cached level is above 0.
     */
    @Override
    protected void initView() {
        chatRoomModelView = new ChatRoomModelView(getActivity());
        mRankUtils = new RankUtils(BanyouApplication.getInstance());

        mRlHead = bindViewById(R.id.user_rl_head);
        mImgHead = bindViewById(R.id.user_img_head);
        mTvToLogin = bindViewById(R.id.user_tv_to_login);
        mTvNickName = bindViewById(R.id.user_tv_nickname);
        mTvSignature = bindViewById(R.id.user_tv_signature);
        mLlDetails = bindViewById(R.id.user_ll_details);
        mLlOrder = bindViewById(R.id.user_ll_order);
        mLlWallet = bindViewById(R.id.user_ll_wallet);
        mLlDecorate = bindViewById(R.id.user_ll_decorate);

        mLayoutFreeback = bindViewById(R.id.user_layout_feedback);

        tvLevel = bindViewById(R.id.tv_level);
        ivLevel = bindViewById(R.id.iv_level);
        layoutLevel = bindViewById(R.id.layout_level);

        tvGlamourLevel = bindViewById(R.id.tv_glamour_level);
        layoutGlamourLevel = bindViewById(R.id.layout_glamour);
        ivGlamourLevel = bindViewById(R.id.iv_glamour_level);

        mTvAttention = bindViewById(R.id.user_tv_attention);
        mTvFans = bindViewById(R.id.user_tv_fanse);
        mTvVisitor = bindViewById(R.id.user_tv_recently_visitor);
        mTvBrowseFootprint = bindViewById(R.id.user_tv_browse_footprint);
        mLlAttention = bindViewById(R.id.user_ll_attention);
        mLlFans = bindViewById(R.id.user_ll_fans);
        mLlRecentlyVisitor = bindViewById(R.id.user_ll_recently_visitor);
        mLlVisitHistory = bindViewById(R.id.user_ll_visit_history);

        mTvApplyManito = bindViewById(R.id.user_tv_apply_manito);
        mTvApplyLive = bindViewById(R.id.user_tv_apply_live);
        mTvApplyChat = bindViewById(R.id.user_tv_apply_chat);
        mTvVip = bindViewById(R.id.user_tv_vip);
        mTvTeam = bindViewById(R.id.user_tv_team);
        mVipCardList = bindViewById(R.id.user_tv_vip_card_list);
        mTvUserDataId = bindViewById(R.id.user_data_id);
        firstChargeIv = bindViewById(R.id.first_charge_iv);
        copyIdTv = bindViewById(R.id.copy_id_tv);
        copyIdIv = bindViewById(R.id.copy_id_iv);

        // Feedback clicks inside a 2-second window are dropped after the first, and a tap only
        // opens the screen when the inherited isLogin() check passes.
        addDisPosable(RxView.clicks(mLayoutFreeback)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        startActivity(new Intent(mContext, ProductFeedbackActivity.class));
                    }
                }));

        mTvSetting = bindViewById(R.id.user_tv_setting);
        bindViewById(R.id.user_tv_concat_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.newStart(getContext(), "https://app.example/html/Help.html", "帮助中心");
            }
        });

        ImageView imgMore = bindViewById(R.id.user_img_more);
        imgMore.setColorFilter(ContextCompat.getColor(mContext, R.color.txt_ff));

        // Also creates mLocalUserUtils, which onResume reads without a null check.
        initMyInfo();

        // The observer is bound to this fragment's lifecycle. A reply with code 0 carries the
        // status in getData(). Status 0 shows the icon; any other status, or any nonzero code,
        // hides it.
        chatRoomModelView.getFirstChargeBeanMutableLiveData().observe(this, new Observer<FirstChargeBean>() {
            @Override
            public void onChanged(FirstChargeBean firstChargeBean) {
                if (firstChargeBean.getCode() == 0) {
                    isFirstCharge = firstChargeBean.getData();
                    if (isFirstCharge == 0) {//未首充
                        firstChargeIv.setVisibility(View.VISIBLE);
                    } else {
                        firstChargeIv.setVisibility(View.GONE);
                    }
                } else {
                    firstChargeIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    /**
     * Only starts the request; the answer arrives in the LiveData observer registered in initView.
     * It is called only after a user-info reply with code 0.
     */
    private void getFirstRechargeStatus() {
        chatRoomModelView.getFirstRechargeStatus();
    }

    /**
     * A uid of -1 means no user is stored, so this clears isLogin. It never sets the flag to true;
     * that happens in reEvent. After that it redraws from the cache either way.
     */
    public void initMyInfo() {
        if (mLocalUserUtils == null)
            mLocalUserUtils = new LocalUserUtils();

        if (mLocalUserUtils.getUid() == -1) {
            isLogin = false;
        }
        initUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored user, the cached view drawn at setup is left as it is and no request is
        // sent.
        if (mLocalUserUtils.getUid() == -1) {
            return;
        }
        checkLogin();
    }

    private void checkLogin() {
        initUserInfo();
        // The cache is redrawn first, so the stored values show at once; the fresh data then lands
        // in reUserInfo.
        if (isLogin) {
            http(GET_USER_INFO);
        }
    }

    private void initUserInfo() {
        // String concatenation gives a non-null String even if the stored path is null.
        String path = "" + mLocalUserUtils.getHeadPortrait();
        if (isLogin) {
            PicUtils.showPic(mContext, mImgHead, path, R.drawable.icon_defualt_head1);
        } else {
            mImgHead.setImageResource(R.drawable.icon_defualt_head1);
        }

        // Logged-out users get an empty nickname, and the suggestion tip appears in both the
        // signature line and the ID line.
        mTvNickName.setText(isLogin ? StringUtils.stringSub(mLocalUserUtils.getNickname(), 7) : "");
        mTvSignature.setText(isLogin ? mLocalUserUtils.getAutograph() : getString(R.string.suggestion_tips));

        // The four counters are written whether or not the user is logged in, so they always show
        // the cached counts.
        mTvAttention.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getFollowCount()));
        mTvFans.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getFansCount()));
        mTvVisitor.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getIntervieweeCount()));
        mTvBrowseFootprint.setText(com.p.component_base.utils.StringUtils.getNumUnit(mLocalUserUtils.getVisitorCount()));

        // Login-dependent views: the login prompt is shown only when logged out, while details and
        // the copy icon are shown only when logged in.
        mTvToLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLlDetails.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        copyIdIv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Logged-in users get the icon here unless the last known status says charged. The
        // first-charge observer updates it once the status arrives.
        firstChargeIv.setVisibility(isLogin && isFirstCharge == 0 ? View.VISIBLE : View.GONE);
        mTvUserDataId.setText(isLogin ? "ID :  " + mLocalUserUtils.getUid() : getString(R.string.suggestion_tips));

        int level = mLocalUserUtils.getLevel();
        int charmLevel = mLocalUserUtils.getCharmLevel();
        // Badges are only rewritten for levels above 0. A level of 0 or less leaves the image,
        // text and colour from the previous draw in place. The wealth level is passed with 0 as
        // the second argument and the charm level with 1.
        if (level > 0) {
            RankUtils.RankImageAndColor rankImageAndColor = mRankUtils.getLevel(level, 0);
            ivLevel.setImageResource(rankImageAndColor.imageResId);
            tvLevel.setText("" + rankImageAndColor.subRank);
            tvLevel.setBackgroundColor(rankImageAndColor.color);
        }
        if (charmLevel > 0) {
            RankUtils.RankImageAndColor rankImageAndColor = mRankUtils.getLevel(charmLevel, 1);
            ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
            tvGlamourLevel.setText("" + rankImageAndColor.subRank);
            tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        }
        // A union-player value of 0 hides the companion-apply entry; any other value shows it.
        if(mLocalUserUtils.getIsUnionPlayer() == 0){
            mTvApplyManito.setVisibility(View.GONE);
        }else{
            mTvApplyManito.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Registers the click streams. Each one accepts the first tap and drops repeats within 2
     * seconds, except the login prompt, which uses 1 second. Every subscription goes through
     * addDisPosable.
     */
    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mRlHead)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Passes the cached uid as the "uid" extra; prepageJumpActivity starts the
                    // screen only when logged in.
                    Intent intent = new Intent(mContext, UserDetailsActivity.class);
                    intent.putExtra("uid", mLocalUserUtils.getUid());
                    prepageJumpActivity(intent);
                }));

        addDisPosable(RxView.clicks(mTvToLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The fragment only posts the request here; it does not open a login screen
                    // itself.
                    EventBus.getDefault().post(new LoginOptEvent());
                }));

        addDisPosable(RxView.clicks(mLlOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, UserOrderActivity.class));
                }));

        addDisPosable(RxView.clicks(mTvVip)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        // The cached uid is appended as the userid query value of the grade page
                        // URL.
                        String url = "https://app.example/grade?userid=" + mLocalUserUtils.getUid();
                        WebViewActivity.newStart(getContext(), url);
                    }
                }));

        addDisPosable(RxView.clicks(mTvTeam)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        UserTeamActivity.newStartActivity(getActivity(), 0);
                    }
                }));

        addDisPosable(RxView.clicks(mVipCardList)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, MyVipCarListActivity.class));
                }));

        addDisPosable(RxView.clicks(mTvSetting)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, AppSettingActivity.class));
                }));

        addDisPosable(RxView.clicks(mLlDecorate)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, MyDecorateActivity.class));
                }));

        addDisPosable(RxView.clicks(mLlWallet)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, MyWalletActivity.class));
                }));

        // prepageJumpActivity(null) is used purely as a login test. When logged out it posts the
        // login event and returns false; when logged in it returns true without starting anything.
        addDisPosable(RxView.clicks(mTvApplyManito)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if(prepageJumpActivity(null)){
                        // A cached cert flag of 1 skips the server check. Any other value sends
                        // CHECK_ID_CARD and defers the decision to the callback below.
                        if(mLocalUserUtils.getIsCert() == 1){
                            prepageJumpActivity(new Intent(mContext, GameSelectActivity.class));
                        }else{
                            http(CHECK_ID_CARD);

                            // Receives the code passed on by checkResult. Code 0 opens game
                            // selection; by then checkResult has already stored isCert 1, so the
                            // next tap goes straight through. Any other code opens the attestation
                            // screen.
                            mDIsposableListener = new DIsposableListener() {
                                @Override
                                public void result(int code) {
                                    if(code == 0){//认证成功
                                        prepageJumpActivity(new Intent(mContext, GameSelectActivity.class));
                                    }else{
                                        startActivity(new Intent(getContext(), UserAttestationActivity.class));//去认证
                                    }
                                }
                            };
                        }
                    }
                }));

        addDisPosable(RxView.clicks(mLlAttention)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, AttentionListActivity.class));
                }));

        addDisPosable(RxView.clicks(mLlFans)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, FansListActivity.class));
                }));

        addDisPosable(RxView.clicks(mLlRecentlyVisitor)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, RecentlyVisitorListActivity.class));
                }));

        addDisPosable(RxView.clicks(mLlVisitHistory)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    prepageJumpActivity(new Intent(mContext, VisitHistoryActivity.class));
                }));

        // Same flow as the companion entry, but it leads to LivePrepareActivity. Both entries
        // share mDIsposableListener, so whichever was tapped last decides where the next check
        // result goes.
        addDisPosable(RxView.clicks(mTvApplyLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if(prepageJumpActivity(null)){
                        if(mLocalUserUtils.getIsCert() == 1){
                            prepageJumpActivity(new Intent(mContext, LivePrepareActivity.class));
                        }else{
                            http(CHECK_ID_CARD);

                            mDIsposableListener = new DIsposableListener() {
                                @Override
                                public void result(int code) {
                                    if(code == 0){//认证成功
                                        prepageJumpActivity(new Intent(mContext, LivePrepareActivity.class));
                                    }else{
                                        startActivity(new Intent(getContext(), UserAttestationActivity.class));//去认证
                                    }
                                }
                            };
                        }
                    }
                }));

        addDisPosable(RxView.clicks(mTvApplyChat)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Reads the isLogin field directly instead of calling prepageJumpActivity, so
                    // a logged-out tap is ignored and no login prompt is posted.
                    if (isLogin) {
                        NewChatRoomGalleryActivity.newStart(getActivity(), 10025);
                    }
                }));

        // The icon is only visible when logged in, and the isLogin check guards taps that happen
        // after a logout.
        addDisPosable(RxView.clicks(firstChargeIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin) {
                            popFirstRecharge();
                    }
                }));

        // Both copy views run the same action: the cached uid goes onto the clipboard as plain
        // text without a label, followed by a short confirmation toast. Only the text view skips a
        // login test; the icon is hidden while logged out.
        addDisPosable(RxView.clicks(copyIdTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(mLocalUserUtils.getUid())));
                        ToastUtil.toastShortMessage("复制成功");
                }));

        addDisPosable(RxView.clicks(copyIdIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(mLocalUserUtils.getUid())));
                    ToastUtil.toastShortMessage("复制成功");
                }));
    }

    /**
     * Each call creates a new dialog and a new observer bound to the host activity's lifecycle.
     * When the dialog reports true, the recharge screen opens.
     */
    private void popFirstRecharge() {
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog();
        firstChargeDialog.show(getFragmentManager());//显示对话框
        firstChargeDialog.getBooleanMutableLiveData().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                }
            }
        });
    }

    /**
     * Builds the presenter on first use and registers this fragment as its check view too. Every
     * request carries a single "id" entry holding the cached uid.
     */
    private void http(int status) {
        if (mHomeUserInfoPresenter == null) {
            mHomeUserInfoPresenter = new HomeUserInfoPresenter(this);
            mHomeUserInfoPresenter.setCheckIcView(this);
        }

        Map<String, Object> map = new HashMap<>();

        map.put("id", mLocalUserUtils.getUid());

        // Status values other than the two constants fall through without sending a request.
        switch (status) {
            case GET_USER_INFO:
                mHomeUserInfoPresenter.getUserInfo(map);
                break;

            case CHECK_ID_CARD:
                mHomeUserInfoPresenter.checkIc(map);
                break;
        }
    }

    /**
     * Returns the login state. A null intent turns this into a check only. When logged out it
     * posts LoginOptEvent instead of starting anything.
     */
    private boolean prepageJumpActivity(Intent intent) {
        if (!isLogin) {
            EventBus.getDefault().post(new LoginOptEvent());
            return false;
        } else {
            if (intent != null) {
                startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Shows the real-name prompt dialog. Status 1 replaces the body text with the live-streaming
     * notice; any other status keeps the layout's own text.
     */
    private void showIdentityCard(int status) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvBtn = holder.getView(R.id.dialog_confirm);
                        TextView tvHead = holder.getView(R.id.dialog_loading_title);
                        TextView tvContent = holder.getView(R.id.dialog_loading_content);
                        if (status == 1) {
                            tvContent.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }
                        // Confirm closes the dialog before opening attestation, while cancel and
                        // the close icon only dismiss it. These subscriptions join the fragment's
                        // disposables rather than the dialog's.
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(mContext, UserAttestationActivity.class));
                                }));

                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                }));

                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(unit -> {
                                    dialog.dismiss();
                                }));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getChildFragmentManager());
    }

    @Subscribe
    public void reEvent(RefreshUserEvent event) {
        // Stores the login state only and does not redraw; the new flag takes effect the next time
        // onResume runs checkLogin.
        isLogin = event.isLogin();
        isLoadComplete = false;
    }

    @Subscribe
    public void loginEvent(LoginEvent event){
        // Re-reads the cache 100 ms later through the head view's message queue, not at once.
        mImgHead.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMyInfo();
            }
        },100);
    }

    @Override
    public void reUserInfo(UserInfo userInfo) {
        // A nonzero code leaves both the cache and the screen unchanged.
        if (userInfo.getCode() != 0) {
            return;
        }

        // Order matters: the data is saved first so that initUserInfo, which reads through
        // mLocalUserUtils, can draw it. The first-charge request then updates the icon through its
        // own observer.
        LocalUserUtils.saveUserInfo(userInfo.getData());
        getFirstRechargeStatus();
        initUserInfo();
    }

    @Override
    public void checkResult(BaseObject baseObject) {
        int code = baseObject.code;

        // A passed check is cached as cert 1, so later taps on live or companion apply skip the
        // server round trip.
        if(code == 0){
            mLocalUserUtils.setIsCert(1);
        }

        if(mDIsposableListener != null){
            mDIsposableListener.result(code);
            // Cleared after a single use, so the same callback cannot act on a later result.
            mDIsposableListener = null;
        }
    }
}
