/*
 * Main tabbed screen that hosts the home, messages, dynamic-feed and profile fragments under a
 * bottom bar, and switches between them with hide/show transactions in showFragment. It also runs
 * every login path: one-tap phone verification, WeChat through a posted code event, QQ through the
 * Tencent SDK, and results returned by other screens. Each successful path ends in loginSuccess,
 * which stores the user, rebuilds the network client with the token and logs into the IM and
 * voice-room SDKs. Platform gift broadcasts arriving through CtMsgCallback are queued and shown
 * one at a time as floating banners. Room jumps, whether from events or from a banner button, pass
 * through checkRoomLock before the chat room gallery opens.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LocationUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WxUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.ThirdPartiesBean;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.NewMessageEvent;
import com.p.component_data.event.WxCodeEvent;
import com.p.component_retrofit.BanyouModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.dialog.ServiceProtocolDialog;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.model.DoLoginModel;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.view.fragment.FriendFragment;
import com.melvifen.by.mvp.view.fragment.NewHomeFragment;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvp.view.fragment.user.BindPhoneActivity;
import com.melvifen.by.mvp.view.fragment.user.IniviteCodeAndUserInfoActivity;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.bean.GetInstallIniviteCodeBean;
import com.melvifen.by.mvvm.bean.UMCheckPhoneBean;
import com.melvifen.by.mvvm.event.AllRefreshDynamicEvent;
import com.melvifen.by.mvvm.event.DynamicTabEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.event.JumpRoomEvent;
import com.melvifen.by.mvvm.event.ShowMsgFragmentEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomItemLiveModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.BrandUtil;
import com.melvifen.by.mvvm.utils.DeviceIdUtil;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.CircleGuideActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;
import com.melvifen.by.pop.PopYouthModel;
import com.melvifen.by.push.receiver.OPPOPushImpl;
import com.melvifen.by.push.receiver.ThirdPushTokenMgr;
import com.melvifen.by.service.CallService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CtMsgCallback so MsgReceivedController can deliver IM messages here. Of the callbacks
 * overridden in this class, only the two broadcast-banner ones have bodies.
 */
public class NewMainActivity extends BaseActivity implements CtMsgCallback {

    // Tencent TRTC SDK app id
    private static final int TRTC_SDK_APP_ID = 0;

    private LinearLayout layoutIndex;
    private LinearLayout layoutMsg;
    private LinearLayout layoutPerson;
    private TextView tvIndex;
    private TextView tvPerson;
    private ImageView ivIndex;

    private NewHomeFragment homeFragment;
    private UserInfoNewFragment userInfoFragment;
    /**
     * Starts as a bare Fragment that no fragment manager holds, so the first showFragment call
     * always has a non-null fragment to hide; after that it is always the last fragment passed to
     * showFragment.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Time of the last unconfirmed back press, in milliseconds. onBackPressed compares against it
     * with a 2000 ms window.
     */
    private long lastBackTime = 0;
    /**
     * FIFO of pending platform gift banners. The head is the banner on screen now, and it is
     * removed only when that banner's end-of-animation callback runs.
     */
    List<ChatShowAllGiftBean> allGiftBeans = new ArrayList<>();
    /**
     * True from the moment a platform gift banner starts until its endAnimal callback runs. While
     * it is set, a newly arrived broadcast is only queued.
     */
    private boolean isShowAllGift;
    private DynamicFragment mDynamicFragment;
    private FriendFragment friendFragment;
    private LinearLayout layoutDynamic;
    private ImageView ivDynamic;
    private TextView tvDynamic;
    private TextView navTvDot;
    private ImageView ivMsg;
    private ImageView ivPerson;
    private TextView tvMsg;
    /**
     * Random id of the last platform broadcast that was accepted. A repeat delivery with the same
     * id is dropped, but only when it directly follows the earlier one.
     */
    private String random;
    /**
     * Selected tab: 0 home, 1 messages, 2 dynamic, 3 profile. The messages and dynamic handlers
     * set it before their login check, so it changes even when the tab switch does not happen.
     */
    private int selectType = 0;
    /**
     * Read from system prefs in initView. While it is false, the service protocol dialog must be
     * confirmed before the storage permission is requested.
     */
    private boolean isAgressAuth;
    private ServiceProtocolDialog dialog;
    private View layout_root;
    /**
     * Animator for platform gift banners. It is created and bound in initView, and every banner
     * reuses it.
     */
    private FloatingScreenAnim mFloatingScreenAnim;
    /**
     * Separate animator for blind-box banners. It is created on first use so the two banner queues
     * do not share one end listener.
     */
    private FloatingScreenAnim mShowAllGiftAnim;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so its delayed jobs can touch views. what 1 carries a room id in obj; what 2 opens
     * the messages tab.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj holds an Integer boxed by jumpRoomEvent; it is unboxed back to int here.
                    int roomid = (int) msg.obj;
                    // A queued jump is dropped if the user is not logged in when the 1000 ms delay
                    // ends.
                    if (isLogin()) {
                        checkRoomLock(roomid);
                    }
                    break;
                case 2:
                    // Simulates a tap on the messages tab so its registered click handling runs,
                    // including the login check and the unread-dot reset.
                    layoutMsg.performClick();
                    break;
            }
        }
    };

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_main;
    }

    /**
     * Setup runs in a fixed order. Views are bound first, then the tab handlers are registered.
     * The protocol/permission step and the youth-mode check follow. Then come the IM message
     * controller, the room-lock dialog, the network client and the fragments, and the install-data
     * and phone-login setup run last. initPhoneLogin fills deviceCode, mQqLoginModel and mTencent,
     * so the login handlers cannot run usefully before this method finishes.
     */
    @Override
    protected void initView() {
        mFloatingScreenAnim = new FloatingScreenAnim();
        mFloatingScreenAnim.bindActivity(this);
        layoutIndex = findViewById(R.id.layout_index);
        layoutMsg = findViewById(R.id.layout_msg);
        layoutPerson = findViewById(R.id.layout_person);
        tvIndex = findViewById(R.id.tv_index);
        tvPerson = findViewById(R.id.tv_person);
        tvMsg = findViewById(R.id.tv_msg);
        navTvDot = findViewById(R.id.nav_tv_dot);
        // The unread dot stays hidden until a Friend-type NewMessageEvent reports a count above
        // zero.
        navTvDot.setVisibility(View.INVISIBLE);
        ivIndex = findViewById(R.id.iv_index);

        layoutDynamic = findViewById(R.id.layout_dynamic);
        ivDynamic = findViewById(R.id.iv_dynamic);
        tvDynamic = findViewById(R.id.tv_dynamic);
        ivPerson = findViewById(R.id.iv_person);
        ivMsg = findViewById(R.id.iv_msg);

        BanyouApplication.startService();
        Beta.strToastCheckingUpgrade="";
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // A tap on the home tab while another tab is selected switches to home. A tap while home
        // is already selected (selectType 0) only asks the home fragment to refresh.
        addClick(layoutIndex, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectType != 0) {
                    selectType = 0;
                    initTextSet();
                    showFragment(homeFragment);
                    ivIndex.setImageResource(R.drawable.select_home);
                    tvIndex.setTextColor(getResources().getColor(R.color.txt_7b4ef));
                } else {
                    homeFragment.refreshData();
                }
            }
        });
        // The messages tab switches only when isLogin() returns true. Opening it also hides the
        // unread dot.
        addClick(layoutMsg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                selectType = 1;
                if (isLogin()) {
                    initTextSet();
                    showFragment(friendFragment);
                    ivMsg.setImageResource(R.drawable.select_msg);
                    tvMsg.setTextColor(getResources().getColor(R.color.txt_7b4ef));
                    navTvDot.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A tap on the dynamic tab shows the circle guide once per install, because the flag is
        // written right after the first launch. On a repeated tap while the feed is already
        // current, both conditions below are true, so AllRefreshDynamicEvent and then
        // DynamicTabEvent are posted before the no-op showFragment.
        addClick(layoutDynamic, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                selectType = 2;
                if (isLogin()) {
                    // getBooleanSystemInfo returns false until the flag is written on the next
                    // lines, so the guide opens only on the first logged-in visit.
                    if (!SPUserUtils.getBooleanSystemInfo("isShowCircleTips")) {
                        Intent intent2 = new Intent(NewMainActivity.this, CircleGuideActivity.class);
                        startActivity(intent2);
                        SPUserUtils.putBooleanSystemInfo("isShowCircleTips", true);
                    }
                    if (currentFragment instanceof DynamicFragment) {
                        EventBus.getDefault().post(new AllRefreshDynamicEvent());
                    }
                    initTextSet();
                    if (currentFragment == mDynamicFragment) {
                        EventBus.getDefault().post(new DynamicTabEvent());
                    }
                    showFragment(mDynamicFragment);
                    ivDynamic.setImageResource(R.drawable.select_home_dynamic);
                    tvDynamic.setTextColor(getResources().getColor(R.color.txt_7b4ef));
                }
            }
        });
        // The profile tab has no login check and always switches.
        addClick(layoutPerson, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                selectType = 3;
                initTextSet();
                showFragment(userInfoFragment);
                ivPerson.setImageResource(R.drawable.select_person);
                tvPerson.setTextColor(getResources().getColor(R.color.txt_7b4ef));
            }
        });
        layout_root = findViewById(R.id.layout_root);
        // If reading the pref throws, isAgressAuth keeps its default false and the protocol dialog
        // is shown.
        try {
            isAgressAuth = SPUserUtils.getBooleanSystemInfo("isAgressAuth");
        } catch (Exception e){
            e.printStackTrace();
        }
        // When the user has not yet agreed, the storage permission request waits for the dialog's
        // confirm callback; otherwise it runs at once.
        if(!isAgressAuth) {
            dialog = new ServiceProtocolDialog(this);
            dialog.setCallBack(new ServiceProtocolDialog.CallBack() {
                @Override
                public void confirm() {
                    getSavePermission();
                }
            });
            dialog.show();
        } else {
            getSavePermission();
        }
        // When the inherited isLogin flag is already set at creation, the youth-mode check runs
        // directly with a synthetic login event instead of waiting for one on the bus.
        if(isLogin){
            LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
            setYouthMode(mLoginEvent);
        }

        initx5();
        // The controller is attached to and detached from TIMManager in onResume and onPause, so
        // this screen handles IM messages only while it is in the foreground.
        mMsgController = new MsgReceivedController(mContext,this);
        // Password dialog for locked rooms. The entered text is compared with the password in
        // mRoomLockInfo, which checkRoomLock's observer stores. A match opens the room held in
        // roomId; otherwise, including when no lock info has arrived yet, a retry toast is shown.
        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String passwordString) {
                if (mRoomLockInfo != null && mRoomLockInfo.getPassword().equals(passwordString)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        mLocalUserUtils = new LocalUserUtils();
        // If the stored token cannot be read, the client is still built, with an empty token, so
        // later requests have a client to use.
        try {
            String token = mLocalUserUtils.getToken();
            BanyouModule.getInstance().initClientWithToken(token);
        } catch (Exception e) {
            BanyouModule.getInstance().initClientWithToken("");
        }
        // Only the home fragment is added here. The other three are added the first time their tab
        // is shown.
        initFragment();
        mChatRoomItemLiveModelView = new ChatRoomItemLiveModelView(getApplication());
        // Install data is parsed as JSON for an invitation code, which is stored in
        // BanyouApplication.sChannelCode. Empty data is ignored, and a parse failure is only
        // logged, leaving any earlier code in place.
        OpenInstall.getInstall(new AppInstallAdapter() {
            public void onInstall(AppData appData) {
                String data = appData.getData();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        BanyouApplication.sChannelCode = new Gson().fromJson(data, GetInstallIniviteCodeBean.class).getInvitationCode();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        initPhoneLogin();
    }

    private void getLoc() {
        LocationUtils.getCurrentLocation(this, new LocationUtils.LocationCallBack() {
            @Override
            public void onFail(String s) {
            }
            @Override
            public void onSuccess(Location location) {
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Codes 101 and 102 behave the same: a returned MineInfo
     * is logged in and announced, and an isNews flag also opens the invite/profile setup screen.
     * Code 111 closes this screen with RESULT_OK. Any other code is forwarded to the QQ SDK with
     * loginListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The account and password extras are read 1000 ms later inside the posted job;
                // data is captured as a final reference so the lambda can use it.
                new Handler().postDelayed(() -> {
                    String mobile = data.getStringExtra("acc");
                    String password = data.getStringExtra("pwd");
                    Map<String, Object> requestMap = new HashMap<>();
                    requestMap.put("mobile", mobile);
                    requestMap.put("password", password);
                    requestMap.put("deviceCode", deviceCode);
                    http(PHONE_LOGIN, requestMap);
                }, 1000);
            } else if (requestCode == 101) {
                // A missing MineInfo skips the login steps, but isNews is still honoured.
                MineInfo mineInfo = data.getParcelableExtra("mine");
                boolean isNews = data.getBooleanExtra("isNews", false);
                if (mineInfo != null) {
                    loginSuccess(mineInfo);
                    LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(mLoginEvent);
                }
                if (isNews) {
                    startActivity(new Intent(NewMainActivity.this, IniviteCodeAndUserInfoActivity.class));
                    overridePendingTransition(R.anim.bottom_enter_anim, R.anim.anim_no);
                }
            } else if (requestCode == 102) {
                MineInfo mineInfo = data.getParcelableExtra("mine");
                boolean isNews = data.getBooleanExtra("isNews", false);
                if (mineInfo != null) {
                    loginSuccess(mineInfo);
                    LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(mLoginEvent);
                }
                if (isNews) {
                    startActivity(new Intent(NewMainActivity.this, IniviteCodeAndUserInfoActivity.class));
                    overridePendingTransition(R.anim.bottom_enter_anim, R.anim.anim_no);
                }
            } else if (requestCode == 111) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The QQ SDK delivers its login result to loginListener from here, so regQQ must
                // have created that listener first.
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        }
    }

    /**
     * Request types understood by http. WX_LOGIN and QQ_Login each map to their own network call.
     */
    public final int PHONE_LOGIN = 1;
    public final int WX_LOGIN = 2;
    public final int QQ_Login = 3;
    /**
     * Chooses the network call by request type; any other type falls through without sending a
     * request.
     */
    private void http(int type, Map<String, Object> requestMap) {
        switch (type) {
            case PHONE_LOGIN:
                break;
            case WX_LOGIN:
                wxLogin(requestMap);
                break;
            case QQ_Login:
                qqLogin(requestMap);
                break;
            default:
                break;
        }
    }
    /**
     * A non-empty inner data string in the response sends the user to BindPhoneActivity with that
     * string. An empty one means the response already holds the user, which is logged in and
     * announced with a LoginEvent. Error responses are not handled here.
     */
    private void wxLogin(Map<String, Object> requestMap){
        getDetailsFlowable(mQqLoginModel.wxLogin(requestMap),new MineSubscriber<ThirdPartiesBean>() {
            @Override
            public void next(BaseObject<ThirdPartiesBean> dataResult) {
                if (!TextUtils.isEmpty(dataResult.getData().getData())) {
                    BindPhoneActivity.newStart(NewMainActivity.this, dataResult.getData().getData());
                } else {
                    // ThirdPartiesBean is accepted where loginSuccess expects MineInfo, so it is a
                    // MineInfo subtype.
                    loginSuccess(dataResult.getData());
                    LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(mLoginEvent);
                }
            }

            @Override
            public void error(BaseObject<ThirdPartiesBean> dataResult) {

            }
        });

    }
    /**
     * Same response handling as wxLogin, but the request goes through the QQ endpoint of the login
     * model.
     */
    private void qqLogin(Map<String, Object> requestMap){
        getDetailsFlowable(mQqLoginModel.qqLogin(requestMap),new MineSubscriber<ThirdPartiesBean>() {
            @Override
            public void next(BaseObject<ThirdPartiesBean> dataResult) {
                if (!TextUtils.isEmpty(dataResult.getData().getData())) {
                    BindPhoneActivity.newStart(NewMainActivity.this, dataResult.getData().getData());
                } else {
                    loginSuccess(dataResult.getData());
                    LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(mLoginEvent);
                }
            }

            @Override
            public void error(BaseObject<ThirdPartiesBean> dataResult) {

            }
        });

    }
    /**
     * Order matters here. The user must be saved before the token is read back from SPUserUtils
     * under "token" for the new client, and before loginTIM reads the token and userSig from local
     * storage.
     */
    private void loginSuccess(MineInfo mineInfo) {
        LocalUserUtils.saveUserInfo(mineInfo);
        BanyouModule.getInstance().initClientWithToken(SPUserUtils.getString("token"));
        loginTIM();
    }

    /**
     * Runs the request on the IO scheduler and delivers results on the main thread, so subscriber
     * callbacks may update views and start activities.
     */
    protected  <T> void getDetailsFlowable(Flowable<BaseObject<T>> flowable, MineSubscriber<T> subscriber){
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private UMVerifyHelper umVerifyHelper;
    /**
     * Becomes true only when the environment check reports the supported code. It decides whether
     * login() opens the one-tap page or LoginActivity, and whether a token failure falls back to
     * LoginActivity.
     */
    private boolean isSupportPhoneLogin;
    /**
     * Sets up the login helpers used by every login path: the device id sent with each login
     * request, the login model, the QQ SDK instance and the one-tap verify helper. The helper gets
     * a result listener, a custom page layout, UI settings and its SDK info, and then starts an
     * environment check whose result returns through the same listener.
     */
    private void initPhoneLogin() {
        deviceCode = DeviceIdUtil.getDeviceId(this);
        mQqLoginModel =  new DoLoginModel();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        umVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The verify SDK reports results as JSON strings, which are parsed with mGson.
                // Both the environment check and getLoginToken report back through this method,
                // told apart by the code.
                UMCheckPhoneBean umCheckPhoneBean = mGson.fromJson(s,UMCheckPhoneBean.class);
                if ("600024".equals(umCheckPhoneBean.getCode())) {
                    //终端支持认证
                    isSupportPhoneLogin = true;
                } else if ("600000".equals(umCheckPhoneBean.getCode())) {//获取token成功
                    phoneLogin(umCheckPhoneBean);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                UMCheckPhoneBean umCheckPhoneBean = mGson.fromJson(s,UMCheckPhoneBean.class);
                // After a token failure, the fallback to LoginActivity happens only when one-tap
                // was reported as supported and the code is not "700000".
                if (isSupportPhoneLogin && !"700000".equals(umCheckPhoneBean.getCode())) {
                    startActivity(new Intent(NewMainActivity.this, LoginActivity.class));
                }
            }
        });
        // Buttons on the custom one-tap page: close quits the page, "other phone" opens
        // LoginActivity, and the QQ and WeChat buttons quit the page before starting their own
        // login flows.
        umVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder().setLayout(R.layout.dialog_phone_login,  new UMAbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        umVerifyHelper.quitLoginPage();
                    }
                });
                findViewById(R.id.tv_other_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NewMainActivity.this,LoginActivity.class));
                    }
                });
                findViewById(R.id.img_qq_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        umVerifyHelper.quitLoginPage();
                        regQQ();
                    }
                });
                findViewById(R.id.img_wechat_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        umVerifyHelper.quitLoginPage();
                        regWx();
                    }
                });
            }
        }).build());
        umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#FFA283F9"))// 设置协议二的颜色
                .setSwitchAccHidden(true)//切换账号 按钮
                .setPrivacyState(false)//协议默认不勾选
                .setCheckboxHidden(true)//隐藏checkbox
                .setLightColor(true)
                .setSloganText("本机号码一键登录")//标语文本
                .setSloganTextSize(13)//标语字体大小
                .setSloganTextColor(getIntColor(R.color.white))//标语字体颜色
                .setLogBtnBackgroundPath("shape_a283f9_7b4dfd_225_radius")//登陆按钮背景
                .setLogBtnText("同意协议并登录")//登陆按钮文本
                .setLogBtnHeight(44)//登陆按钮高度
                .setLogBtnTextColor(getIntColor(R.color.white))//登陆按钮文本颜色
                .setLogoHidden(false)//显示APP logo
                .setLogoImgPath("icon_logo_login")//logo图标
                .setNumberColor(getIntColor(R.color.white))//手机号码字体颜色
                .setNavReturnHidden(true)
                .setWebNavTextSize(20)
                .setLogoWidth(60)//logo宽度
                .setLogoHeight(60)//logo高度
                .setLogoOffsetY(0)//logo相对于标题栏下边缘y 偏移
                .setLogBtnOffsetY(170)//登陆按钮相对于授权的那个框框 Y轴偏移量
                .setNumFieldOffsetY(120)//手机号码框相对于 header标题 的Y轴的偏移量
                .setStatusBarHidden(true)//隐藏状态栏
                .setNavHidden(true)//隐藏顶部导航栏
                .setSloganOffsetY(70)//标语 Y轴偏移量
                .setNumberSize(27)//手机号码字体大小
                .setVendorPrivacyPrefix("《")//(协议二的名字)运营商协议的前缀
                .setVendorPrivacySuffix("》")//(协议二的名字)运营商协议的后缀
                .create());
        // SDK info must be set before checkEnvAvailable, whose answer arrives in onTokenSuccess or
        // onTokenFailed above.
        umVerifyHelper.setAuthSDKInfo("YOUR_UMENG_VERIFY_SECRET");
        umVerifyHelper.checkEnvAvailable(2);
    }

    /**
     * Sends the one-tap token with deviceCode to the server. Code 0 counts as success: an isNew
     * value of "1" first opens the invite/profile setup screen, then the user is logged in and a
     * LoginEvent is posted. A LOGIN_BAN error opens the ban dialog. The one-tap page is closed
     * right after subscribing, without waiting for the response.
     */
    private void phoneLogin(UMCheckPhoneBean umCheckPhoneBean) {
        Map<String,Object> map  = new HashMap<>();
        map.put("deviceCode",deviceCode);
        map.put("umengToken",umCheckPhoneBean.getToken());
        mQqLoginModel.umengLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                Log.e("umengLogin",baseData.getCode()+"");
                // The cast assumes umengLogin emits LoginResult objects. The error branch makes
                // the same assumption.
                LoginResult result = (LoginResult) baseData;
                if (result.getCode()==0){
                    if ("1".equals(((LoginResult) baseData).getData().getIsNew())){
                        Intent intent = new Intent(NewMainActivity.this, IniviteCodeAndUserInfoActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_enter_anim, R.anim.anim_no);
                    }
                    loginSuccess(result.getData());
                    LoginEvent mLoginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(mLoginEvent);
                }
            }

            @Override
            public void error(BaseData baseData) {
                int code = baseData.getCode();
                LoginResult result = (LoginResult) baseData;
                if(code == BaseData.LOGIN_BAN){
                    banLogin(result);
                }
            }
        });
        umVerifyHelper.quitLoginPage();
    }

    /**
     * Starts WeChat authorization. The resulting code returns later as a WxCodeEvent, which
     * onReceiveWxCodeEvent handles.
     */
    private void regWx() {
        WxUtils.getInstance().getToken(mContext);
    }

    /**
     * Builds the ban notice from the result. A duration of "0" reads as permanent. Any other value
     * is shown as a number of days followed by the end time: for example, duration "7" gives
     * "封禁7天，将于" + endTime + "解封。". Non-empty remarks are appended, then the fixed contact
     * sentence.
     */
    private void banLogin(LoginResult result) {
        NiceDialog.init().setLayoutId(R.layout.pop_ban_login)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String info =  " 您的账号（"+result.getData().getMobile()+"）由于违规操作，已被";
                        if ("0".equals(result.getData().getDuration())) {
                            info = info + "永久封禁。";
                        } else {
                            info = info + "封禁" + result.getData().getDuration() + "天，将于" + result.getData().getEndTime() + "解封。";
                        }
                        if (!TextUtils.isEmpty(result.getData().getRemarks())) {
                            info = info + result.getData().getRemarks();
                        }
                        info = info + "如有疑问，请联系小C官方客服：QQ：100000000（在线时间：周一至周六9:00-17:30）";
                        ((TextView)holder.getView(R.id.tv_info)).setText(info);
                    }
                })
                .setHeight(300)     //dialog高度 dp
                .setMargin(40)      //dialog左右两侧距离屏幕的距离 dp
                .show(getSupportFragmentManager());
    }

    @Subscribe
    public void onReceiveWxCodeEvent(WxCodeEvent event){
        // 微信登录只用于未登录时：已登录时这个一次性的 code 留给发起授权的页面（如账号与安全的绑定）
        if (SPUserUtils.isLogin) {
            return;
        }
        // The sticky code is removed only after the login check, so a logged-in session leaves it
        // for the page that asked for it, and it cannot be handled twice here.
        EventBus.getDefault().removeStickyEvent(event);
        // An empty code is reported as a cancelled WeChat login, and no request is sent.
        if (TextUtils.isEmpty(event.getCode())) {
            ToastUtils.showToastShort("微信登录取消");
        } else {
            Map<String,Object> map  = new HashMap<>();
            map.put("code",event.getCode());
            map.put("deviceCode",deviceCode);
            http(WX_LOGIN,map);
        }
    }
    /**
     * The listener is created once and reused, including by onActivityResult's fallthrough.
     * onComplete reads openid and access_token from the SDK's JSON and sends a QQ_Login request; a
     * JSON error is only logged. When the SDK session is still valid, the stored openid and token
     * are sent directly without opening the QQ login UI.
     */
    private void regQQ() {
        if (loginListener==null) {
            loginListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        Map<String,Object> map  = new HashMap<>();
                        String openID = jsonObject.getString("openid");
                        String access_token = jsonObject.getString("access_token");
                        map.put("openID",openID);
                        map.put("accessToken",access_token);
                        map.put("deviceCode",deviceCode);
                        Log.e("openID", openID);
                        http(QQ_Login,map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.e(TAG,"qqLoginErrer");
                }

                @Override
                public void onCancel() {
                    LogUtils.e(TAG,"qqLoginCancel");
                }
            };
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            Map<String,Object> map  = new HashMap<>();
            map.put("openID",mTencent.getOpenId());
            map.put("accessToken",mTencent.getAccessToken());
            map.put("deviceCode",deviceCode);
            http(QQ_Login,map);
        }
    }
    private DoLoginModel mQqLoginModel;
    private Tencent mTencent;
    private String deviceCode;
    IUiListener loginListener;
    /**
     * Answers any login request on the bus. With one-tap support it asks for a token with a 5000
     * ms timeout, and the result returns through the verify listener (success code leads to
     * phoneLogin). Otherwise it opens LoginActivity.
     */
    @Subscribe
    public void login(LoginOptEvent loginOptEvent){
        if (isSupportPhoneLogin) {
            umVerifyHelper.getLoginToken(this, 5000);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    private ChatRoomItemLiveModelView mChatRoomItemLiveModelView;
    private DialogSetLockRoom dialogSetLockRoom;
    private RoomLockInfo mRoomLockInfo;
    /**
     * Room chosen by the last checkRoomLock call. Both the access observer and the password dialog
     * open this room.
     */
    private int roomId;
    private void startActivity() {
        NewChatRoomGalleryActivity.newStart(this, roomId);
    }
    /**
     * Sticky, so a jump posted before this screen registers is still delivered. A room id of 0 is
     * ignored. Otherwise the jump is queued on the handler 1000 ms later as what 1, where the
     * login check and room-lock check run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void jumpRoomEvent(JumpRoomEvent event) {
        if(event.roomid!=0) {
            Message message = new Message();
            message.what = 1;
            message.obj = event.roomid;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Sticky and delayed by 100 ms, so the tab switch runs after the event is delivered rather
     * than inside it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showMsgFragmentEvent(ShowMsgFragmentEvent event) {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Emulators are skipped. The cached push token is reported to IM first. Then only one vendor
     * branch runs, checked in this order: Huawei, devices that support Heytap push, then vivo.
     * Each branch reports its new token to IM when it receives one.
     */
    private void prepareThirdPushToken() {
        if (Utils.isSimulator()) {
            return;
        }
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM(); //上报缓存的token
        // The Huawei token is requested on a new thread because HmsInstanceId.getToken blocks. An
        // empty token is not reported, and an ApiException is only logged.
        if (BrandUtil.isBrandHuawei()) {
            //华为离线推送
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The config app id is read only to be logged next to the token.
                        String appId = AGConnectServicesConfig.fromContext(NewMainActivity.this).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(NewMainActivity.this).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                        Log.i(TAG, "htest" + token + "appId" + appId);
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        Log.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (HeytapPushManager.isSupportPush()) {
            //开启oppo推送
            OPPOPushImpl impl = new OPPOPushImpl();
            impl.createNotificationChannel(this);
            HeytapPushManager.register(this, "YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET", impl);
        } else if (BrandUtil.isBrandVivo()) {
            //开启vivo推送
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // The registration id is reported only for state 0. Offline push settings are
                    // enabled whatever the state.
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    }
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    TIMManager.getInstance().setOfflinePushSettings(settings);
                }
            });
        }
    }


    /**
     * When the gallery has been started and the application still holds a room id, returning to
     * this screen reopens that room.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The local roomId shadows the field of the same name, so checkRoomLock's choice is not
        // affected.
        int roomId = BanyouApplication.roomId;
        if (NewChatRoomGalleryActivity.isStart && roomId!=0) {
            NewChatRoomGalleryActivity.newStart(this, roomId);
            Log.e("onStart", "toNewChatRoomActivity");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the same controller is never added twice.
        TIMManager.getInstance().addMessageListener(mMsgController);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TIMManager.getInstance().removeMessageListener(mMsgController);
    }

    private boolean isOpenYouthMode;
    /**
     * Acts only on login events. If youth mode is on, YouthModeActivity opens on every login.
     * Otherwise the youth-mode popup appears at most once per date string from DateUtils.getDate:
     * the first login of a day differs from the stored value, shows the popup and stores the date,
     * and later logins that day match and skip it.
     */
    @Subscribe
    public void setYouthMode(LoginEvent tabEvent) {
        SPUserUtils.getStringSystemInfo("youthPwd");
        isOpenYouthMode = SPUserUtils.getBooleanSystemInfo("isOpenYouthMode");
        if(tabEvent.mLoginType== LoginEvent.loginType.login){
            if(isOpenYouthMode ) {
                Intent intent = new Intent(mContext, YouthModeActivity.class);
                startActivity(intent);
            }else {
                String popYouthModelLastTime = SPUserUtils.getStringSystemInfo("popYouthModelLastTime");
                String date = DateUtils.getDate();
                if(!date.equals(popYouthModelLastTime)){
                    new PopYouthModel(this).show(layout_root);
                    SPUserUtils.putStringSystemInfo("popYouthModelLastTime",date);
                }
            }
        }
    }

    /**
     * FileUtil paths are set up only when storage permission is granted. A denial only skips that
     * step.
     */
    @SuppressLint("CheckResult")
    private void getSavePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LogUtils.e("权限获取成功");
                        FileUtil.initPath();
                    }
                });
    }


    /**
     * All four fragments are created once here, and the tab handlers reuse these instances.
     * showFragment tags each by class name, so only one instance per class is ever added.
     */
    private void initFragment() {
        homeFragment = new NewHomeFragment();
        friendFragment = new FriendFragment();
        userInfoFragment = new UserInfoNewFragment();
        mDynamicFragment = new DynamicFragment();
        showFragment(homeFragment);
    }

    /**
     * When the application holds a room id at start, the gallery opens after a 300 ms delay on the
     * root view, and the id is reset to 0 so the jump happens once. The IM login is then attempted
     * with whatever credentials are already stored.
     */
    @Override
    protected void initData() {
        WxUtils.getInstance().regToWx(mContext);
        if (BanyouApplication.roomId != 0) {
            layout_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int roomId = BanyouApplication.roomId;
                    NewChatRoomGalleryActivity.newStart(NewMainActivity.this, roomId);
                    BanyouApplication.roomId = 0;
                }
            },300);
        }
        getBundle();
        loginTIM();
    }
    /**
     * Any LoginEvent closes the one-tap page if the helper exists, so it does not stay open after
     * another path logs the user in.
     */
    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        if (umVerifyHelper!=null) {
            umVerifyHelper.quitLoginPage();
        }
    }
    /**
     * Starts X5 web core initialization with the application context. Its callbacks only log the
     * outcome.
     */
    private void initx5() {
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),callback);
    }
    private LocalUserUtils mLocalUserUtils;
    /**
     * Needs both a stored token and a stored userSig; if either is missing, nothing happens. The
     * IM user id is the stored int "user_id" as a string. On success the app-wide login flag is
     * set, offline push is enabled and vendor tokens are reported. The voice-room SDK is then
     * logged in with the same userSig, its profile is set only when that login returns code 0, and
     * the unread count is computed. Failures are only logged.
     */
    private void loginTIM() {
        String token = "";
        try {
            token = mLocalUserUtils.getToken();
        }catch (Exception e){}
        if(!TextUtils.isEmpty(token)){
            String userSig =  SPUserUtils.getString("userSig");
            if (!TextUtils.isEmpty( userSig)) {
                TUIKit.login(String.valueOf(SPUserUtils.getInt("user_id")), userSig , new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        BanyouApplication.isLogin = true;
                        // Name, avatar and uid are read once here and captured for the nested
                        // voice-room callbacks.
                        final String userName = mLocalUserUtils.getNickname();
                        final String userAvatar =  mLocalUserUtils.getHeadPortrait();
                        final String userId =  mLocalUserUtils.getUid()+"";
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        TIMManager.getInstance().setOfflinePushSettings(settings);
                        prepareThirdPushToken();
                        //登录腾讯音视频房间
                        TRTCVoiceRoom mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(NewMainActivity.this);
                        mTRTCVoiceRoom.login(TRTC_SDK_APP_ID, userId, userSig, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    mTRTCVoiceRoom.setSelfProfile(userName, userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                        @Override
                                        public void onCallback(int code, String msg) {

                                        }
                                    });
                                }
                            }
                        });
                        //消息监听
                        initMsgListener();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LogUtils.e(TAG, "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }
                });
            }
        }
    }

    /**
     * executePendingTransactions runs first so earlier adds are applied before isAdded and the tag
     * lookup are checked. This keeps a quick second tap from adding the same class twice. Passing
     * the current fragment hides it and shows it again, leaving it visible.
     * commitAllowingStateLoss lets the switch go through even after state has been saved.
     */
    private void showFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();
        if (!f.isAdded() && getSupportFragmentManager().findFragmentByTag(f.getClass().getName()) == null) {
            ft.hide(currentFragment).add(R.id.am_frame, f, f.getClass().getName());
        } else {
            ft.hide(currentFragment).show(f);
        }
        currentFragment = f;
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets all four tab icons and labels to the unselected look. Each tab handler then
     * highlights its own tab.
     */
    private void initTextSet() {
        ivIndex.setImageResource(R.drawable.un_select_home);
        ivPerson.setImageResource(R.drawable.un_select_person);
        ivMsg.setImageResource(R.drawable.un_select_msg);
        tvMsg.setTextColor(getResources().getColor(R.color.c_ffffff_30));
        tvIndex.setTextColor(getResources().getColor(R.color.c_ffffff_30));
        tvPerson.setTextColor(getResources().getColor(R.color.c_ffffff_30));
        ivDynamic.setImageResource(R.drawable.unselect_home_dynamic);
        tvDynamic.setTextColor(getResources().getColor(R.color.c_ffffff_30));
    }
    private MsgReceivedController mMsgController;
    /**
     * Posted to a Handler, so the count runs after the login callback returns. Only C2C
     * conversations are counted: for example, unread counts 2 and 3 in two C2C chats plus 5 in a
     * group give 5. A null conversation list posts no event.
     */
    private void initMsgListener() {
        new Handler().post(() -> {
            List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();//获取会话列表
            long unRead = 0;//消息总数
            if (conversationList != null) {
                LogUtils.e(TAG, "size-->" + conversationList.size());
                for (TIMConversation conversation : conversationList) {
                    LogUtils.e(TAG, "type=" + conversation.getType() + "\npeer=" + conversation.getPeer() + "\nlastMessage=" + conversation.getLastMsg());
                    if (conversation.getType() == TIMConversationType.C2C) {//单聊消息，需判断过滤
                        unRead += conversation.getUnreadMessageNum();
                    }
                    LogUtils.e(TAG, "unRead-->>" + unRead);
                }
                EventBus.getDefault().post(new NewMessageEvent(NewMessageEvent.type.Friend, unRead));
            }
        });
    }



    /**
     * Only Friend-type events change the dot. Any count above zero shows it, and zero or below
     * hides it.
     */
    @Subscribe
    public void onEvent(NewMessageEvent event) {
        NewMessageEvent.type type = event.mType;
        long unRead = event.unRead;
        if (type == NewMessageEvent.type.Friend) {
            if (unRead > 0) {
                navTvDot.setVisibility(View.VISIBLE);
            } else {
                navTvDot.setVisibility(View.INVISIBLE);
            }
            LogUtils.e(TAG, "unread-->>" + unRead);
        }
    }

    /**
     * Two presses within 2000 ms exit. A second press 1500 ms after the first exits; one 2500 ms
     * after shows the toast again and resets the baseline. On exit, live display is turned off,
     * ExitChatRoomEvent is posted, the float-to-room flag is cleared and the floating ball is
     * removed.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackTime < 2 * 1000) {
            super.onBackPressed();
            setShowLive(false, 0);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BanyouApplication.isFloatToChatRoom = false;
            FloatingView.get().remove();
        } else {
            ToastUtil.toastShortMessage("再按一次退出~");
            lastBackTime = System.currentTimeMillis();
        }
    }

    /**
     * Stops any background music left playing by the chat room screens when this screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
    }

    @Override
    public void getOutRoomMsg(CustomMessage customMessage) {

    }

    /**
     * 顶部滚动通知信息
     *
     对获取到的公告信息做处理
     @param chatMsg 滚动通知信息
     */
    @Override
    public void getChatPlatformBarrageCallBack(ChatShowAllGiftBean chatMsg) {
        // The size check always passes after the add, so only isShowAllGift decides whether to
        // start now. Example: with nothing showing, A starts at once. B arrives during A and is
        // queued; when A's animation ends, A is removed and B starts.
        if (!chatMsg.getRandom().equals(random)) {
            random = chatMsg.getRandom();
            allGiftBeans.add(chatMsg);
            if (allGiftBeans.size()>0 && !isShowAllGift) {
                startShowAllGift(allGiftBeans.get(0));
            }
        }
    }

    /**
     * Inflates and fills one banner for the queue head. The stop time is the broadcast duration in
     * seconds with a floor of 5: a duration of 3 gives 5000 ms and 8 gives 8000 ms. The to-room
     * button goes through checkRoomLock. The end listener is set again on the shared animator for
     * each banner; it pops the head and starts the next one if any.
     */
    private void startShowAllGift(ChatShowAllGiftBean giftMsg) {
        isShowAllGift = true;
        FloatScreenBean floatBean = new FloatScreenBean(10000, 0, 100);
        int suspendTime;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        } else {
            suspendTime = 5;
        }
        floatBean.setStopTime(1000 * suspendTime);
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_layout, null);
        HorizontalScrollView mHorizontalScrollView = view.findViewById(R.id.mHorizontalScrollView);
        LinearLayout scrollView = view.findViewById(R.id.scroll_view);
        TextView sendName_tv = view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = view.findViewById(R.id.money_tv);
        TextView gift_name_tv = view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = view.findViewById(R.id.gift_count_tv);
        TextView room_name = view.findViewById(R.id.room_name);
        // The room label reads showRoomId, a colon, then the room theme.
        room_name.setText(giftMsg.getShowRoomId() + ":" + giftMsg.getTheme());
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        money_tv.setText(giftMsg.getGiftPrice() + " 星钻");
        gift_name_tv.setText("的" + giftMsg.getGiftName());
        gift_count_tv.setText("x" + giftMsg.getGiftCount());
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRoomLock(giftMsg.getRoomId());
            }
        });
        mFloatingScreenAnim.addFloatingScreen(floatBean, view, this, false);
        int finalSuspendTime = suspendTime;
        mFloatingScreenAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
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

            @Override
            public void startAnimal() {
                // Measured widths are read once the animation starts, after layout. Scrolling runs
                // only when the content is at least half the screen width, so short banners stay
                // still.
                if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(NewMainActivity.this) / 2) {
                    startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
                }
            }
        });
    }

    /**
     * Stores the room for startActivity and the password dialog, then asks the model to check
     * access. The observer is attached only when the LiveData has none, so repeated calls do not
     * stack observers. It is bound to this activity's lifecycle. A result with access opens the
     * room; a null result or no access opens the password dialog.
     */
    private void checkRoomLock(int roomId) {
        this.roomId = roomId;
        mChatRoomItemLiveModelView.checkRoomAccess(roomId);
        if (!mChatRoomItemLiveModelView.getCheckRoomAccessMutableLiveData().hasObservers()) {
            mChatRoomItemLiveModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
                @Override
                public void onChanged(@Nullable RoomLockInfo roomLockInfo) {
                    mRoomLockInfo = roomLockInfo;
                    if (roomLockInfo != null && roomLockInfo.isAccess()) {
                        startActivity();
                    } else {
                        dialogSetLockRoom.show(NewMainActivity.this.getSupportFragmentManager());
                    }
                }
            });
        }
    }

    /**
     * Scrolls the content from the right edge of the viewport (translationX equal to the viewport
     * width) until it has fully left the left edge (minus its own width). Duration is one second
     * less than the stop time: a suspend time of 5 gives 4000 ms. Repeat count 1 plays the pass
     * twice. A zero width skips the animation.
     */
    private void startScroll(float contentWidh, LinearLayout tv, float fViewWidth, int suspendTime) {
        if (contentWidh != 0) {
            float duration = 1000 * suspendTime - 1000;
            ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", fViewWidth, -contentWidh);
            animator.setDuration((long) duration);
            animator.setRepeatCount(1);
            animator.start();
        }
    }

    @Override
    protected void setListener() {

    }

    private Intent mForegroundService;

    private void stopService() {
        Intent mForegroundService = new Intent(this, CallService.class);
        stopService(mForegroundService);
    }

    /**
     * Created at field initialization, so it exists before initPhoneLogin's verify callbacks parse
     * their JSON.
     */
    private Gson mGson = new Gson();
    private ArrayList<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans;
    private boolean isShowRoomSuperBlindBoxGift;
    private String superBlindBoxrandom;
    /**
     * Same queue-and-dedupe scheme as the platform banners, with its own last-seen id, its own
     * list (created on first use) and its own showing flag, so the two kinds of banner queue
     * independently.
     */
    @Override
    public void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean chatMsg) {
        if (!chatMsg.getRandom().equals(superBlindBoxrandom)) {
            superBlindBoxrandom = chatMsg.getRandom();
            if(superBlindBoxGiftBeans==null){
                superBlindBoxGiftBeans = new ArrayList<>();
            }
            superBlindBoxGiftBeans.add(chatMsg);
            if (superBlindBoxGiftBeans.size()>0 && !isShowRoomSuperBlindBoxGift) {
                startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
            }
        }
    }
    /**
     * Mirrors startShowAllGift with the blind-box layout. It sets the box background, a "<box
     * name> 开出了" line and the prize name, and runs on the separate lazily created animator. The
     * stop time also has a floor of 5 seconds, and the end listener pops this queue's head and
     * starts the next entry.
     */
    private void startShowAllBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomSuperBlindBoxGift = true;
        FloatScreenBean floatBean = new FloatScreenBean(10000, 0, 50);
        int suspendTime;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        } else {
            suspendTime = 5;
        }
        floatBean.setStopTime(1000 * suspendTime);
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);
        HorizontalScrollView mHorizontalScrollView = view.findViewById(R.id.mHorizontalScrollView);
        RelativeLayout content_rl = view.findViewById(R.id.content_rl);
        LinearLayout scrollView = view.findViewById(R.id.scroll_view);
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
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        blind_box_type.setText(giftMsg.getBoxName()+" 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());

        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRoomLock(giftMsg.getRoomId());
            }
        });
        if (mShowAllGiftAnim == null) {
            mShowAllGiftAnim = new FloatingScreenAnim();
            mShowAllGiftAnim.bindActivity(this);
        }
        mShowAllGiftAnim.addFloatingScreen(floatBean, view, this, false);
        int finalSuspendTime = suspendTime;
        mShowAllGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomSuperBlindBoxGift = false;
                if (superBlindBoxGiftBeans.size() > 0) {
                    superBlindBoxGiftBeans.remove(0);
                    if (superBlindBoxGiftBeans.size() > 0) {
                        startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
                    }
                }
            }

            @Override
            public void startAnimal() {
                // Same half-screen threshold as the platform banner, with the screen width taken
                // from mContext.
                if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(mContext) / 2) {
                    startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
                }
            }
        });
    }
    private void getBundle() {
    }

    @Override
    public void joinMsg(CustomMessage customMessage) {

    }

    @Override
    public void controllerMic(CustomMessage msg) {

    }

    @Override
    public void setSilence(long duration) {

    }

    @Override
    public void getSilence(CustomMessage msg) {

    }

    @Override
    public void changeMicro(ArrayList<MicroInfo> list) {

    }

    @Override
    public void inviteMicCallBack(CustomMessage message) {

    }

    @Override
    public void adminSet(CustomMessage message) {

    }

    @Override
    public void requestSeat(CustomMessage message) {

    }

    @Override
    public void responseSeat(CustomMessage message) {

    }

    @Override
    public void updateMembers(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void ocMic(CustomMessage message) {

    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> timGroupMemberInfos) {

    }

    @Override
    public void receivedGiftMsg(LiveGiftMsg giftMsg, List<CtGiftReceivedInfo> beanList) {

    }

    @Override
    public void receivedCustomText(CustomMessage customMessage) {

    }

    @Override
    public void chatActivityPictureMessage(JSONObject jsonObject) {

    }
}
