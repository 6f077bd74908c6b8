/*
 * Shows a user's profile page and drives the actions offered on it; the page is the signed-in
 * user's own when the uid extra matches the stored user_id, otherwise another user's. The static
 * starters pack the uid and optional flags into the Intent. initView binds views and LiveData
 * observers, initData starts the visitor-info request, and reVisitInfo fills the header, photo
 * banner, level badges and tab pager once the presenter answers. The visitor presenter is built
 * lazily by http and reports back through the view callbacks here: profile, share URL, follow,
 * blacklist and room lock. Entering the user's room runs through a confirm dialog, an
 * accompany-status check, an optional room-lock check and a password dialog, and ends in the
 * private startActivity().
 */
package com.melvifen.by.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.UserDetailsMoreDialog;
import com.p.component_base.utils.AppBarStateChangeListener;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.event.NewOrderEvent;
import com.p.component_data.event.RefreshUserEvent;
import com.tencent.connect.common.Constants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserInforDetailVipCardListAdapter;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.VisitorPresenter;
import com.melvifen.by.mvp.view.activity.live.BlacklistStatusActivity;
import com.melvifen.by.mvp.view.design.ShareDialog;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;
import com.melvifen.by.mvp.view.fragment.user.UserDataFragment;
import com.melvifen.by.mvp.view.fragment.user.UserDynamicFragment;
import com.melvifen.by.mvp.view.fragment.user.UserSkillsFragment;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.MyVipCarListActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Implements the view callbacks of the visitor presenter's contracts and the callbacks of the
 * more-actions and share dialogs, so all their results land back on this screen's fields.
 */
public class UserDetailsActivity extends BaseActivity
        implements CustomAdapt,
        GetVisitInfoContract.GetVisitInfoView,
        SharePageContract.ShareUserView,
        ChangeAttentionContract.ChangeAttentionView,
        UserDetailsMoreDialog.UserDetailsMoreCallback,
        BlankListManagerContract.BlankListView, ShareDialog.ShareCallback {

    /**
     * Request code for EditUserDataActivity, checked in onActivityResult. It has the value 1, like
     * SHARE, but it is compared only against activity request codes, while SHARE is only a case in
     * the http() switch.
     */
    private final int REQUEST_EDIT_USER = 1;
    /**
     * Request kinds passed to http(); each one selects one presenter call in its switch.
     */
    private final int GET_VISIT_INFO = 0;
    private final int SHARE = 1;
    private final int ATTENTION = 6;
    private final int UN_ATTENTION = 7;

    private AppBarLayout mAppBarLayout;

    private ImageView mImgBack;
    private TextView mTvNickName;
    private TextView mTvAge;
    private ImageView mImgCover;
    private LinearLayout layoutTitleFollow;
    private ImageView ivTitleMore;
    private TextView tvFans;
    private TextView mTvAddOrder;
    private LinearLayout mTvChat;
    private TextView mTvEditor;
    private ImageView ivLevel;
    private TextView tvLevel;
    private ViewGroup layoutLevel;
    private ViewGroup layoutGlamourLevel;
    private ImageView ivGlamourLevel;
    private TextView tvGlamourLevel;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    private ImageView headImgIv;
    private LinearLayout layoutHead;
    private int mScrollY;
    private TextView userIDTv;
    private Banner banner;
    private ArrayList<String> list_path;
    private String imgCover;
    /**
     * -2 stays as the uid when the starting Intent carries no uid extra.
     */
    private int mUid = -2;
    /**
     * True when mUid equals the user_id stored in SPUserUtils; selects local data over
     * mVisitorInfo throughout this screen.
     */
    private boolean isMyself;

    private LocalUserUtils mLocalUserUtils;
    private ImageView mImgMore;
    private LinearLayout layoutFollow;
    private ImageView ivTitleImg;
    private TextView tvTitleName;
    private TextView mTvToolBarName;
    /**
     * Share URL from the server, cached by shareResult so later shares skip the request.
     */
    private String mUserInfoURL;
    /**
     * Set by the three-argument neStart; makes the enter-room button just finish back to the
     * caller.
     */
    private boolean isFromRoom;
    private String mActions;
    private VisitorPresenter mVisitorPresenter;
    /**
     * Profile from the last reVisitInfo; null until that callback arrives.
     */
    private VisitorInfo.DataBean mVisitorInfo;
    /**
     * Set true when the IM blacklist contains this uid or after a successful add; chooses between
     * add and remove in clickBlock.
     */
    private boolean mBlockStatus;

    private IWXAPI wxApi;
    private IUiListener mShareListener;

    /**
     * Tab titles; reset to two entries by initTabs and extended in initViewPager, so they stay in
     * step with the fragment list.
     */
    private List<String> titles = new ArrayList<>();
    private boolean isFromChat = false;

    private LinearLayout inToRoomll, showVIPCardLL;
    /**
     * Room to enter; first taken from the profile, then overwritten by the accompany-status reply
     * before it is used.
     */
    private int roomId;
    private SVGAImageView mSVGAImageView;
    private SVGAParser mSvgaParser;
    private ChatRoomModelView chatRoomModelView;
    private TextView lookAllVipCardTv;
    private RecyclerView vipCardListRecyclerView;
    private UserInforDetailVipCardListAdapter vipCardListAdapter;
    /**
     * Backing list handed to vipCardListAdapter; each card-list reply is appended to it.
     */
    private List<ChatRoomVipCardList.DataBean> list = new ArrayList<>();
    private HomeModelView homeModelView;
    private MsgSendController mMsgSendController = new MsgSendController();
    /**
     * Lock info from the last checkRoomAccess reply; the password listener compares against it.
     */
    private RoomLockInfo mRoomLockInfo;
    /**
     * Password dialog for locked rooms; the constructor argument 1 is passed as is.
     */
    private DialogSetLockRoom dialogSetLockRoom;

    /**
     * Opens the profile for uid with no flags, so isFromRoom and isFromChat both read as false.
     */
    public static void neStart(Context context, int uid) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also marks that the caller is a room, so the enter-room
     * button just closes this screen.
     */
    public static void neStart(Context context, int uid, boolean isFromRoom) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isFromRoom", isFromRoom);
        context.startActivity(intent);
    }

    /**
     * actions is stored as mActions; the value newOrder makes initViewPager jump straight into the
     * order flow.
     */
    public static void newStartFrom(Context startContext, int uid, String actions) {
        Intent intent = new Intent(startContext, UserDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("mActions", actions);
        startContext.startActivity(intent);
    }

    /**
     * Adds isFromChat, which makes both chat buttons finish this screen instead of opening a new
     * chat.
     */
    public static void newStartFrom(Context startContext, int uid, String actions, boolean isFromChat) {
        Intent intent = new Intent(startContext, UserDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("mActions", actions);
        intent.putExtra("isFromChat", isFromChat);
        startContext.startActivity(intent);
        Log.e("isFromChat", "isFromChat:" + isFromChat);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {

        chatRoomModelView = new ChatRoomModelView(UserDetailsActivity.this);
        homeModelView = new HomeModelView(getActivity().getApplication());
        // Falls back to the current -2 when the uid extra is absent.
        mUid = getIntent().getIntExtra("uid",mUid);
        mSVGAImageView = findViewById(R.id.svga);
        // Compares the uid with the signed-in user's id; every later branch between local and
        // visitor data depends on this flag.
        isMyself = mUid == SPUserUtils.getInt("user_id");
        isFromRoom = getIntent().getBooleanExtra("isFromRoom", false);
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        mAppBarLayout = findViewById(R.id.user_details_appbar);
        // The small header row shows only while the app bar is fully collapsed; the expanded and
        // in-between states hide it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                mScrollY = verticalOffset;
                if (state == State.EXPANDED) {
                    layoutHead.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    layoutHead.setVisibility(View.VISIBLE);
                } else {
                    layoutHead.setVisibility(View.GONE);
                }
            }
        });
        mTvNickName = (TextView) findViewById(R.id.user_details_nickname);
        mTvAge = (TextView) findViewById(R.id.user_details_age);
        mImgCover = (ImageView) findViewById(R.id.user_details_img_cover);
        ivTitleMore = (ImageView) findViewById(R.id.iv_title_more);
        tvFans = (TextView) findViewById(R.id.tv_fans);
        layoutTitleFollow = (LinearLayout) findViewById(R.id.layout_title_follow);
        mTvAddOrder = (TextView) findViewById(R.id.user_details_tv_add_order);
        mTvChat = (LinearLayout) findViewById(R.id.user_details_tv_chat);
        mTvEditor = bindViewById(R.id.user_data_editor);
        ivLevel = bindViewById(R.id.iv_level);
        tvLevel = bindViewById(R.id.tv_level);
        layoutLevel = bindViewById(R.id.layout_level);
        layoutGlamourLevel = bindViewById(R.id.layout_glamour);
        ivGlamourLevel = bindViewById(R.id.iv_glamour_level);
        tvGlamourLevel = bindViewById(R.id.tv_glamour_level);
        mViewPager = (ViewPager) findViewById(R.id.user_details_view_pager);
        mSlidingTabLayout = findViewById(R.id.tl_10);
        headImgIv = findViewById(R.id.head_img_iv);
        layoutHead = findViewById(R.id.layout_head);
        userIDTv = findViewById(R.id.user_ID_tv);
        banner = findViewById(R.id.mBanner);
        inToRoomll = findViewById(R.id.in_room_tv_two_ll);
        showVIPCardLL = findViewById(R.id.showVIPCardLL);
        lookAllVipCardTv = findViewById(R.id.look_all_vip_card_tv);
        vipCardListRecyclerView = findViewById(R.id.vipCardListRecyclerView);
        dialogSetLockRoom = new DialogSetLockRoom(1);
        // setFollow gets true when the follow buttons are hidden, which happens on the own profile
        // and after a follow (isFans is 1).
        ivTitleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDetailsMoreDialog.with(mContext)
                        .setFollow(layoutFollow.getVisibility() != View.VISIBLE)
                        .setBlockStatus(getBlockStatus())
                        .setMySelf(isMyself)
                        .setUserDetailsMoreCallback(UserDetailsActivity.this)
                        .show(getSupportFragmentManager());
            }
        });
        // Entry needs an exact match with the password in mRoomLockInfo, which checkRoomAccess
        // sets before this dialog is shown; a mismatch only shows a toast.
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String passwordString) {
                if(mRoomLockInfo.getPassword().equals(passwordString)){
                    // This is the private no-argument startActivity below, which opens the room
                    // gallery, not the Activity method.
                    startActivity();
                }else{
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });

        initFinishByImgLeft();
        mTvToolBarName = getMiddleTv();
        ivTitleImg = (ImageView) findViewById(R.id.iv_title_img);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        layoutFollow = (LinearLayout) findViewById(R.id.layout_follow);
        // Both follow buttons send the same ATTENTION request; addSuccess then hides them.
        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                http(ATTENTION);
            }
        });
        layoutTitleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                http(ATTENTION);
            }
        });
        // Hides both follow buttons on the own profile.
        if (isMyself) {
            layoutFollow.setVisibility(View.GONE);
            layoutTitleFollow.setVisibility(View.GONE);
        }

        findViewById(R.id.layout_left_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When opened from a room, finishing returns to that room instead of entering it a second
        // time.
        findViewById(R.id.in_room_tv_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromRoom) {
                    finish();

                } else {
                    // Without a room id the tap does nothing.
                    if(mVisitorInfo.getRoomId()!=null){
                        roomId = mVisitorInfo.getRoomId();
                        showConfirmDialog("提示", "是否立即进入房间?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                // Starts the entry chain; the reply arrives in the
                                // accompany-status observer registered at the end of initView.
                                homeModelView.checkAccompanyStatus(mVisitorInfo.getUid(),0);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }

                }
            }
        });
        mImgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureActivity.start(mContext, imgCover);
            }
        });

        lookAllVipCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full card list with a null second argument.
                MyVipCarListActivity. startActivity(UserDetailsActivity.this,null);
            }
        });

        mImgBack = getImgLeft();
        mImgBack.setImageResource(R.drawable.ic_back_trans);
        mImgMore = getImgRight();
        mSVGAImageView = findViewById(R.id.svga);
        mImgMore.setImageResource(R.drawable.ic_more_trans);

        // Cards scroll horizontally in a single row.
        vipCardListAdapter = new UserInforDetailVipCardListAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipCardListRecyclerView.setLayoutManager(layoutManager);
        vipCardListRecyclerView.setAdapter(vipCardListAdapter);
        // On the own profile a tap opens the card list screen; for other users it opens the tapped
        // card's image URL in the picture viewer.
        vipCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isMyself){
                    MyVipCarListActivity. startActivity(UserDetailsActivity.this,null);
                }else{
                    PictureActivity.start(mContext,((ChatRoomVipCardList.DataBean)adapter.getData().get(position)).getUrl());
                }
            }
        });
        // The request goes out before the observer is attached, which still works because LiveData
        // hands its latest value to an observer that becomes active later.
        chatRoomModelView.getVipCardList(mUid);
        chatRoomModelView.getGetVipCardListMutableLiveData().observe(UserDetailsActivity.this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // The cast assumes this LiveData carries ChatRoomVipCardList; a non-zero code
                // leaves the section as it was.
                ChatRoomVipCardList cardList = (ChatRoomVipCardList) baseData;
                if(cardList.getCode()==0){
                   if(cardList.getData().size()>0){
                       showVIPCardLL.setVisibility(View.VISIBLE);
                       // Only the owner sees the view-all link.
                       if(isMyself){
                           lookAllVipCardTv.setVisibility(View.VISIBLE);
                       }else{
                           lookAllVipCardTv.setVisibility(View.GONE);
                       }
                       // Appends, so a second reply would add its cards after the earlier ones.
                       list.addAll(cardList.getData());
                       vipCardListAdapter.setNewData(list);
                       vipCardListAdapter.notifyDataSetChanged();
                   }else{
                       showVIPCardLL.setVisibility(View.GONE);
                   }
                  }

            }
        });
        homeModelView.getAccompanyStatusBeanMutableLiveData().observe(this, new Observer<CheckAccompanyStatusBean>() {
            @Override
            public void onChanged(CheckAccompanyStatusBean checkAccompanyStatusBean) {

                // A room id means the user can be joined; otherwise the server message is shown as
                // a toast.
                if(checkAccompanyStatusBean.getData().getRoomId()!=null){
                    roomId = checkAccompanyStatusBean.getData().getRoomId();
                    // When isLogin() is false the chain ends here.
                    if(isLogin()){
                        // If the roomId stored in SPUserUtils (default -1) already equals the
                        // target, the room opens without a lock check; otherwise the lock check
                        // runs first.
                        if(SPUserUtils.getInt("roomId",-1)==roomId){
                            startActivity();
                        }else{
                            checkRoomLock(roomId);
                        }
                    }
                }else{
                    ToastUtils.showToastLong(checkAccompanyStatusBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * Asks the presenter for the lock status; the answer arrives in checkRoomAccess. Relies on the
     * presenter that http created in initData.
     */
    private void checkRoomLock(int roomId) {
        mVisitorPresenter.checkRoomAccess(roomId);
    }

    /**
     * Opens the room with the chosen roomId and the profile user's uid, so mVisitorInfo must
     * already be loaded.
     */
    private void startActivity() {
        NewChatRoomGalleryActivity.newStart(UserDetailsActivity.this, roomId, mVisitorInfo.getUid());//声音房
    }

    /**
     * Stores the lock info for the password listener, then enters directly when access is granted
     * and asks for the password otherwise.
     */
    @Override
    public void checkRoomAccess(RoomLockInfo info) {
        mRoomLockInfo = info;
        if(mRoomLockInfo.isAccess()){
            //直接进入房间
            startActivity();
        }else{
            //输入密码
            dialogSetLockRoom.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void initData() {
        // Created here because reVisitInfo and initBannerView fill and read it.
        list_path = new ArrayList<>();
        mActions = getIntent().getStringExtra("mActions");
        // Checks the IM blacklist for this uid. Identifiers are strings, so mUid is compared
        // through String.valueOf; on error mBlockStatus keeps its false default.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                for (TIMFriend friend : timFriends) {
                    if (friend.getIdentifier().equals(String.valueOf(mUid))){
                        setBlockStatus(true);
                    }
                }
            }
        });
        // Starts the loading state that reVisitInfo ends with showSuccess.
        initLoading(null);
        // The own profile is drawn at once from locally stored data and drawn again when the
        // visitor-info reply comes back.
        if (isMyself) {
            mTvAddOrder.setVisibility(View.GONE);
            mTvChat.setVisibility(View.GONE);
            mLocalUserUtils = new LocalUserUtils();
            String photoAlbumListStr = mLocalUserUtils.getPhotoAlbumList();
            http(GET_VISIT_INFO);
            // The album is stored as a JSON array of strings; Gson returns null for a null string,
            // which falls into the no-photo branch.
            List<String> photoAlbumList = new Gson().fromJson(photoAlbumListStr, new TypeToken<List<String>>() {
            }.getType());
            if (photoAlbumList == null || photoAlbumList.size() == 0) {
                headImgIv.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);

            } else {
                list_path.addAll(photoAlbumList);
                initBannerView();
                headImgIv.setVisibility(View.GONE);
            }
            initUserInfo();
            initTabs();
        } else {
            // Other users' profiles stay in the loading state until reVisitInfo fills them in.
            mTvEditor.setVisibility(View.GONE);
            http(GET_VISIT_INFO);
        }
    }

    /**
     * Fills name, gender, age, id, fans count, avatar, room button and level badges, taking them
     * from LocalUserUtils on the own profile and from mVisitorInfo otherwise. It runs again after
     * edits and on RefreshUserEvent.
     */
    @SuppressLint("CheckResult")
    private void initUserInfo() {
        mTvNickName.setText(isMyself ? mLocalUserUtils.getNickname() : mVisitorInfo.getNickname());
        mTvToolBarName.setText(isMyself ? mLocalUserUtils.getNickname() : mVisitorInfo.getNickname());
        tvTitleName.setText(isMyself ? mLocalUserUtils.getNickname() : mVisitorInfo.getNickname());

        ViewUtils.showGender(mContext, mTvAge, isMyself ? mLocalUserUtils.getGender() : mVisitorInfo.getGender());
        // The age text is derived by DateUtils from the stored birthday.
        mTvAge.setText(DateUtils.getAge(isMyself ? mLocalUserUtils.getBirthday() : mVisitorInfo.getBirthday()));

        if (isMyself) {
            userIDTv.setText("id: " + mLocalUserUtils.getUid());
            tvFans.setText(mLocalUserUtils.getFansCount() + "粉丝");
        } else {
            userIDTv.setText("id: " + mVisitorInfo.getUid());
            tvFans.setText(mVisitorInfo.getFansCount() + "粉丝");

        }

        // Avatar URL, kept for the cover-tap viewer; concatenating with an empty string turns the
        // value into a String.
        imgCover = "" + (isMyself ? mLocalUserUtils.getHeadPortrait() : mVisitorInfo.getHeadPortrait());
        PicUtils.showPic(ivTitleImg, imgCover);
        PicUtils.showPic(mImgCover, imgCover);

        // Visitors who already follow the user (isFans is 1) get no follow buttons.
        if (!isMyself && mVisitorInfo.getIsFans() == 1) {
            layoutFollow.setVisibility(View.GONE);
            layoutTitleFollow.setVisibility(View.GONE);
        }
        // The room button shows only when the profile reports a room id.
        if(mVisitorInfo!=null){
            if(mVisitorInfo.getRoomId()!=null){
                inToRoomll.setVisibility(View.VISIBLE);
            }else{
                inToRoomll.setVisibility(View.GONE);
            }
        }else{
            inToRoomll.setVisibility(View.GONE);
        }

        RankUtils rankUtils = new RankUtils(getApplicationContext());
        int level;
        int charmLevel;
        if (isMyself) {
            level = mLocalUserUtils.getLevel();
            charmLevel = mLocalUserUtils.getCharmLevel();
        } else {
            level = mVisitorInfo.getLevel();
            charmLevel = mVisitorInfo.getCharmLevel();
        }
        // A level of 0 or less hides the badge. Otherwise RankUtils maps the level to an icon, a
        // sub-rank number and a colour; the second argument is 0 for this level and 1 for the
        // charm level below.
        if (level <= 0) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor rankImageAndColor = rankUtils.getLevel(level, 0);
            ivLevel.setImageResource(rankImageAndColor.imageResId);
            tvLevel.setText(rankImageAndColor.subRank + "");
            tvLevel.setBackgroundColor(rankImageAndColor.color);
        }
        if (charmLevel <= 0) {
            layoutGlamourLevel.setVisibility(View.GONE);
        } else {
            layoutGlamourLevel.setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor rankImageAndColor = rankUtils.getLevel(charmLevel, 1);
            ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
            tvGlamourLevel.setText(rankImageAndColor.subRank + "");
            tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        }


    }

    /**
     * Binds list_path to the banner as both its images and its titles, with autoplay off, and
     * opens the picture viewer for the tapped photo.
     */
    private void initBannerView() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(17);
        // MyLoader loads each path with Glide.
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        banner.setBannerTitles(list_path);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        //设置轮播间隔
        banner.setDelayTime(2000);
        //设置是否自动轮播
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int dotCount = list_path.size();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Passes the whole list together with the tapped index.
                PictureActivity.start(mContext, list_path, position);
            }
        }).start();
    }

    /**
     * Builds the presenter on first use and registers this activity for attention and blacklist
     * callbacks, then sends the request chosen by type. Each request carries userId = mUid.
     */
    private void http(int type) {

        if (mVisitorPresenter == null) {
            mVisitorPresenter = new VisitorPresenter(this, this);
            mVisitorPresenter.setChangeAttentionView(this);
            mVisitorPresenter.setBlankListView(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUid);
        switch (type) {
            case GET_VISIT_INFO:
                mVisitorPresenter.getVisitInfo(params);
                break;


            case SHARE:
                mVisitorPresenter.shareUser(params);
                break;

            case ATTENTION:
                // Follow and unfollow also need followUserId, which is set to the same uid.
                params.put("followUserId", mUid);
                mVisitorPresenter.addAttention(params);

                break;

            case UN_ATTENTION:
                params.put("followUserId", mUid);
                mVisitorPresenter.cancelAttention(params);

                break;
            // Unknown types send nothing.
            default:
                break;
        }
    }

    /**
     * Resets titles to the two fixed tabs before initViewPager adds the skills tab. The own
     * profile runs this twice, once from initData and once from reVisitInfo, and the reset keeps
     * the titles from repeating.
     */
    private void initTabs() {
        titles.clear();
        List<String> arr = new ArrayList<>();
        arr.add("资料");
        arr.add("动态");
        titles.add("资料");
        titles.add("动态");
        if (isMyself) {
            if (mLocalUserUtils.getIsHost() == 1) {
                arr.add("技能");
            }
        } else {
            if (mVisitorInfo.getIsHost() == 1) {
                arr.add("技能");
            }
        }
        initViewPager();
    }

    /**
     * Builds the tab fragments and binds them to the pager and tab strip. Example: a visited host
     * gets three fragments and three titles with an offscreen limit of 3, so every tab stays
     * loaded. A non-host gets two and swaps the editor and chat buttons for the layout_to_chat
     * bar.
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        list.clear();
        if (isMyself) {
            // The own profile passes null as the relationship argument; visitors pass theirs.
            list.add(UserDataFragment.newInstance(isMyself, mLocalUserUtils.getAutograph(),
                    mLocalUserUtils.getNickname(), mLocalUserUtils.getBirthday(), null, "" + mLocalUserUtils.getUid()));
        } else {
            list.add(UserDataFragment.newInstance(isMyself,
                    mVisitorInfo.getAutograph(),
                    mVisitorInfo.getNickname(), mVisitorInfo.getBirthday(),
                    mVisitorInfo.getRelationship(), "" + mVisitorInfo.getUid()));
        }
        list.add(UserDynamicFragment.newInstance(mUid));
        if (isMyself) {
            if (mLocalUserUtils.getIsHost() == 1) {
                list.add(UserSkillsFragment.newInstance(mUid, mLocalUserUtils.getNickname()));
                titles.add("技能");
            }
        } else {
            if (mVisitorInfo.getIsHost() == 1) {
                list.add(UserSkillsFragment.newInstance(mUid, mVisitorInfo.getNickname()));
                titles.add("技能");
            } else {
                // Non-hosts get the separate chat bar in place of the editor and chat buttons.
                findViewById(R.id.layout_to_chat).setVisibility(View.VISIBLE);
                mTvEditor.setVisibility(View.GONE);
                mTvChat.setVisibility(View.GONE);
            }
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int offset) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The title count has to match the fragment count; this holds because each added skills
        // fragment also adds its title.
        mSlidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[list.size()]));
        // The limit equals the tab count, which keeps every tab alive.
        mViewPager.setOffscreenPageLimit(titles.size());
        // When started with mActions set to newOrder, the jump into the order flow waits until the
        // pager exists.
        if (TextUtils.equals(mActions, "newOrder")) {
            newOrder();
        }
    }

    /**
     * Subscriptions are added through addDisPosable; the throttled ones ignore further taps for 2
     * seconds after the first.
     */
    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mTvChat).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // If this screen was opened from a chat, finishing returns to that chat instead of
            // stacking a new one.
            if (isFromChat) {
                finish();
                Log.e("isFromChat", ":isFromChat" + isFromChat);

            } else {
                // Opens a one-to-one conversation keyed by the uid as a string and titled with the
                // loaded profile's nickname.
                ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mUid), mVisitorInfo.getNickname());
            }
        }));
        addDisPosable(RxView.clicks(findViewById(R.id.layout_to_chat)).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (isFromChat) {
                finish();
                Log.e("isFromChat", ":isFromChat" + isFromChat);

            } else {
                ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mUid), mVisitorInfo.getNickname());
            }
        }));


        // Not throttled, unlike the other buttons.
        addDisPosable(RxView.clicks(mTvAddOrder).subscribe(unit -> {
            newOrder();
        }));

        addDisPosable(RxView.clicks(mTvEditor).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // The result comes back in onActivityResult under REQUEST_EDIT_USER.
            startActivityForResult(new Intent(mContext, EditUserDataActivity.class), REQUEST_EDIT_USER);
        }));

        // Opens the same dialog as the title-bar more button.
        addDisPosable(RxView.clicks(mImgMore).subscribe(unit -> {
            UserDetailsMoreDialog.with(mContext)
                    .setFollow(layoutFollow.getVisibility() != View.VISIBLE)
                    .setBlockStatus(getBlockStatus())
                    .setMySelf(isMyself)
                    .setUserDetailsMoreCallback(UserDetailsActivity.this)
                    .show(getSupportFragmentManager());
        }));

    }

    /**
     * The share URL is fetched only once. The first tap sends SHARE and shareResult opens the
     * dialog; later taps open it directly.
     */
    @Override
    public void clickShare() {
        if (TextUtils.isEmpty(mUserInfoURL)) {
            http(SHARE);
        } else {
            ShareDialog.with(mContext).initDialog().setShareCallback(this).show(getSupportFragmentManager());
        }
    }

    @Override
    public void selectPy() {
        // Sends a profile card to the picked friend id, built from the loaded profile's uid, name,
        // avatar and signature; without a profile it only shows a toast.
        SelectFriendSendCardDialog.with(mContext)
                .setSelectCardCallback(new SelectFriendSendCardDialog.SelectCardCallback() {
                    @Override
                    public void selected(int friendId) {
                        if (null != mVisitorInfo) {
                            mMsgSendController.shareCardMsg("" + friendId, mUid, mVisitorInfo.getNickname(), mVisitorInfo.getHeadPortrait(), mVisitorInfo.getAutograph());
                        } else {
                            ToastUtil.toastLongMessage("用户信息无效");
                        }
                    }
                })
                .initDialog()
                .show(getSupportFragmentManager());
    }

    @Override
    public void selectWx() {
        // selectWx and selectWxFriendGroup differ only in the second argument, 0 here and 1 below;
        // both share mUserInfoURL with a nickname-based title and the signature.
        ShareUtil.WxShare(mContext, 0, ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料", mVisitorInfo.getAutograph()));
    }

    @Override
    public void selectWxFriendGroup() {
        ShareUtil.WxShare(mContext, 1, ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料", mVisitorInfo.getAutograph()));
    }

    /**
     * Keeps the returned listener so onActivityResult can hand the QQ share result to it.
     */
    @Override
    public void selectQQ() {
        //分享至QQ
        mShareListener = ShareUtil.QQShare(this, mVisitorInfo.getNickname() + "的个人资料", mUserInfoURL, mVisitorInfo.getAutograph(), "" + mVisitorInfo.getHeadPortrait());
    }

    @Override
    public void selectLink() {
        ShareUtil.copyUrl(mContext, mUserInfoURL);
    }

    @Override
    public void clickReport() {
        // Passes the name currently shown on screen.
        ReportActivity.newStart(mContext, mUid, mTvNickName.getText().toString());
    }

    /**
     * Chooses remove or add from mBlockStatus. The flag changes only in onAddBlackListCallBack and
     * onRemoveBlackListCallBack. Uses the presenter created by the first http call.
     */
    @Override
    public void clickBlock() {

        Map<String, Object> params = new HashMap<>();
        params.put("bid", mUid);
        if (mBlockStatus) {
            mVisitorPresenter.removeBlackList(params);
        } else {
            mVisitorPresenter.addBlackList(params);
        }
    }

    /**
     * follow comes from the more-actions dialog: true sends ATTENTION, false sends UN_ATTENTION.
     */
    @Override
    public void clickFollow(boolean follow) {
        if (follow) {
            http(ATTENTION);
        } else {
            http(UN_ATTENTION);
        }
    }

    @Override
    public void clickCancel() {

    }

    /**
     * Switches without animation to page index 2, the skills tab when it is present, then posts
     * NewOrderEvent through EventBus 100 ms later via the pager's handler.
     */
    private void newOrder() {
        if (mViewPager.getCurrentItem() != 2) {
            mViewPager.setCurrentItem(2, false);
        }
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new NewOrderEvent());
            }
        }, 100);
    }

    /**
     * Main reply handler. It keeps the profile, replaces the banner photos, plays any
     * special-effect animation, then redraws the header and tabs and ends the loading state.
     */
    @Override
    public void reVisitInfo(VisitorInfo visitInfo) {
        mVisitorInfo = visitInfo.getData();

        // A non-empty album replaces list_path; otherwise the single head image shows instead of
        // the banner.
        if (mVisitorInfo.getPhotoAlbumList() != null && mVisitorInfo.getPhotoAlbumList().size() > 0) {
            list_path.clear();
            list_path.addAll(mVisitorInfo.getPhotoAlbumList());
            headImgIv.setVisibility(View.GONE);
            initBannerView();
        } else {
            headImgIv.setVisibility(View.VISIBLE);
        }
        // A non-empty special-effects value is read as a URL and played once as an SVGA animation.
        // Malformed URLs and parse errors are ignored, and the profile still loads.
        if (!TextUtils.isEmpty(mVisitorInfo.getSpecialEffects())) {

            // The parser is created on the first reply and reused afterwards.
            if (mSvgaParser == null) {
                mSvgaParser = new SVGAParser(this);
            }
            try {
                mSvgaParser.decodeFromURL(new URL(mVisitorInfo.getSpecialEffects()), new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.setLoops(1);
                        mSVGAImageView.startAnimation();

                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
            }
        }
        // These run after mVisitorInfo is set because both read it for other users.
        initUserInfo();
        initTabs();
        mLoadService.showSuccess();
    }

    /**
     * Only codes 10053 and 10054 are handled: each opens BlacklistStatusActivity, with true and
     * false respectively, and closes this screen. Other codes do nothing here.
     */
    @Override
    public void error(BaseData data) {
        if (data.getCode() == 10053) {
            BlacklistStatusActivity.startActivity(this, true, null);
            finish();
        } else if (data.getCode() == 10054) {
            BlacklistStatusActivity.startActivity(this, false, null);
            finish();
        }
    }

    /**
     * Marks the user as followed, hides both follow buttons and raises the stored fans count by
     * one. The result intent carries isFans 1 with RESULT_OK for a caller that started this screen
     * for a result.
     */
    @Override
    public void addSuccess(BaseData baseData) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        mVisitorInfo.setIsFans(1);
        layoutFollow.setVisibility(View.GONE);
        layoutTitleFollow.setVisibility(View.GONE);
        mVisitorInfo.setFansCount(mVisitorInfo.getFansCount() + 1);
        Intent intent = new Intent();
        intent.putExtra("isFans", mVisitorInfo.getIsFans());
        setResult(RESULT_OK, intent);
    }

    /**
     * Mirror of addSuccess: sets isFans to 0, shows both follow buttons again, lowers the count by
     * one and returns isFans 0 with RESULT_OK.
     */
    @Override
    public void cancelSuccess(BaseData baseData) {
        ToastUtils.showToastShort("取消关注成功，并已订阅对方动态~");
        mVisitorInfo.setIsFans(0);
        layoutTitleFollow.setVisibility(View.VISIBLE);
        layoutFollow.setVisibility(View.VISIBLE);
        mVisitorInfo.setFansCount(mVisitorInfo.getFansCount() - 1);
        Intent intent = new Intent();
        intent.putExtra("isFans", mVisitorInfo.getIsFans());
        setResult(RESULT_OK, intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_details;

    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this screen against a 667 dp design height
     * instead of the width.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }


    private boolean getBlockStatus() {
        return mBlockStatus;
    }

    private void setBlockStatus(boolean mBlockStatus) {
        this.mBlockStatus = mBlockStatus;
    }

    /**
     * Forwards QQ share results to the stored listener. After a successful profile edit, it
     * rereads the album from local storage, rebuilds the banner when the list exists and redraws
     * the header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share result
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }
        if (requestCode == REQUEST_EDIT_USER && resultCode == RESULT_OK) {
            if (mLocalUserUtils == null) {
                mLocalUserUtils = new LocalUserUtils();
            }
            String photoAlbumListStr = mLocalUserUtils.getPhotoAlbumList();
            // A fresh list replaces the old one before initBannerView binds it again.
            list_path = new ArrayList<>();
            List<String> s = new Gson().fromJson(photoAlbumListStr, new TypeToken<List<String>>() {
            }.getType());
            // An empty but non-null list still runs initBannerView and hides the head image.
            if (s!=null) {
                list_path.addAll(s);
                initBannerView();
                headImgIv.setVisibility(View.GONE);

            } else {
                headImgIv.setVisibility(View.VISIBLE);
            }

            initUserInfo();
        }
    }

    /**
     * When a RefreshUserEvent is delivered through EventBus, the header is redrawn from the
     * current data.
     */
    @Subscribe
    public void reEvent(RefreshUserEvent event) {
        initUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Posts RefreshUserEvent(true) on the way out so other subscribers can refresh; it is sent
        // before super.onDestroy runs.
        EventBus.getDefault().post(new RefreshUserEvent(true));
        super.onDestroy();
    }

    /**
     * Caches the URL so clickShare skips the request next time, then opens the share dialog.
     */
    @Override
    public void shareResult(String shareURL) {
        mUserInfoURL = shareURL;
        ShareDialog.with(mContext).initDialog().setShareCallback(this).show(getSupportFragmentManager());
    }

    /**
     * The block flag changes only in these success callbacks.
     */
    @Override
    public void onAddBlackListCallBack(BaseData baseData) {
        mBlockStatus = true;
    }

    @Override
    public void onRemoveBlackListCallBack(BaseData baseData) {
        mBlockStatus = false;
    }

    /**
     * Builds a ConfirmDialog from the given texts and callback and shows it.
     */
    private void showConfirmDialog(String title, String content, String cancelText, String confirmText, ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog.with(mContext)
                .setConfirmCallback(callback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .initDialog()
                .show(getSupportFragmentManager());
    }

    /**
     * Banner image loader: casts each path to String and loads it with Glide using the application
     * context, so the load is not tied to this activity's lifecycle.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getApplicationContext()).load((String) path).into(imageView);
        }


    }
}
