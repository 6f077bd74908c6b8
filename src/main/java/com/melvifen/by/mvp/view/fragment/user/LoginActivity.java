/*
 * Drives phone, WeChat and QQ login and closes once a user session is set up. The phone flow
 * checks for an 11-digit number, asks LoginPresenter for an SMS code, and on success opens
 * VerifyLoginActivity with request code 102; password login goes through PassWordLoginActivity
 * with code 111. QQ login builds an openid/access-token map and sends it through http(), and the
 * presenter answers through loginResult, WxLoginResp, qqLoginResp and reMsg. Successful answers
 * funnel into loginSuccess, which stores the user, rebuilds the network client with the saved
 * token and logs into the IM SDK, then a LoginEvent is posted that this activity itself subscribes
 * to in order to finish. Third-party answers with non-empty data go to BindPhoneActivity instead.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WxUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.SendMsgResult;
import com.p.component_data.bean.ThirdPartiesBean;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.WxCodeEvent;
import com.p.component_retrofit.BanyouModule;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.presenter.LoginPresenter;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.DeviceIdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseActivity implements DoLoginContract.LoginView, DoLoginContract.WxLoginView, DoLoginContract.qqLoginView, GetMsgContract.MsgView {
    private EditText phoneEdt;
    private TextView getVerifyTv;
    /**
     * Selector values passed to http() to choose which presenter request is sent.
     */
    public final int PHONE_LOGIN = 1;
    public final int WX_LOGIN = 2;
    public final int QQ_Login = 3;
    private LoginPresenter mLoginPresenter;
    /**
     * Device id read once in initView and added to every phone-password and QQ login map as
     * "deviceCode".
     */
    private String deviceCode;
    private Animation moveAnimation;

    private ImageView backIv;
    private TextView otherLoginTv, privacyClauseTv;
    private RelativeLayout otherLoginRl;
    private ImageView ivBack;
    private TextView passwordLoginTv;

    private ImageView mImgWeChatBtn;
    private ImageView mImgQQBtn;

    private String from;

    private Tencent mTencent;

    private TextView mTvPrivateAgreement;

    public static void newStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Read before any listener is attached, so every login map built later already has a
        // device id to send.
        deviceCode = DeviceIdUtil.getDeviceId(this);
        backIv = findViewById(R.id.back_iv);
        phoneEdt = findViewById(R.id.ed_mobile);
        getVerifyTv = findViewById(R.id.get_verify_tv);
        otherLoginTv = findViewById(R.id.other_login_tv);
        otherLoginRl = findViewById(R.id.other_login_rl);
        ivBack = findViewById(R.id.iv_close);
        mImgWeChatBtn = findViewById(R.id.img_wechat_btn);
        mImgQQBtn = findViewById(R.id.img_qq_btn);
        passwordLoginTv = findViewById(R.id.password_login_tv);
        mTvPrivateAgreement = findViewById(R.id.login_agreement);
        privacyClauseTv = findViewById(R.id.privacy_clause_tv);

        // The presenter receives this activity as login, WeChat and QQ view; the SMS callback view
        // (reMsg) is registered separately through setMsgView.
        mLoginPresenter = new LoginPresenter(this, this);
        mLoginPresenter.setMsgView(this);

        // Focus plus the forced keyboard let the user type the number as soon as the screen opens.
        phoneEdt.setFocusable(true);
        phoneEdt.setFocusableInTouchMode(true);
        phoneEdt.requestFocus();

        showInputKeyboard(phoneEdt);
    }

    @Override
    protected void initData() {
        // Created in initData; regQQ and the QQ branch of onActivityResult both use this instance,
        // so QQ login depends on initData having run.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

    }

    @Override
    protected void setListener() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button only unlocks once at least two characters are typed, so "1" keeps it
                // disabled and "13" enables it; the full 11-digit check happens in
                // sendVerification on click.
                if (s.length() > 1) {
                    getVerifyTv.setEnabled(true);
                } else {
                    getVerifyTv.setEnabled(false);
                }

            }
        });

        // throttleFirst keeps the first tap and drops further taps for two seconds, so a burst of
        // taps triggers one action. The same applies to every click stream below.
        addDisPosable(RxView.clicks(backIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> finish()));


        // This close icon clears the typed number instead of leaving the screen.
        addDisPosable(RxView.clicks(ivBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> phoneEdt.setText("")));

        // The code request sends only the raw field text as "mobile", after sendVerification has
        // accepted its trimmed form.
        addDisPosable(RxView.clicks(getVerifyTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (sendVerification()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", phoneEdt.getText().toString());
                        mLoginPresenter.getMsg(map);
                    }
                }));
        // Reveals the other-login panel with a slide-up animation; fill-after keeps the panel at
        // its end position, and the link turns INVISIBLE rather than GONE, so its layout space
        // stays.
        addDisPosable(RxView.clicks(otherLoginTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    otherLoginRl.setVisibility(View.VISIBLE);
                    moveAnimation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_bottom_to_top);
                    moveAnimation.setFillEnabled(true);
                    moveAnimation.setFillAfter(true);
                    otherLoginRl.setAnimation(moveAnimation);
                    otherLoginTv.setVisibility(View.INVISIBLE);

                }));

        addDisPosable(RxView.clicks(mImgWeChatBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    regWx();

                }));


        // 注册腾讯登录
        addDisPosable(RxView.clicks(mImgQQBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    regQQ();

                }));

        addDisPosable(RxView.clicks(passwordLoginTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Request code 111 brings the password screen's result back to
                    // onActivityResult, where RESULT_OK closes this screen too.
                    PassWordLoginActivity.newStart(LoginActivity.this, phoneEdt.getText().toString().trim(), 111);

                }));

        addDisPosable(RxView.clicks(mTvPrivateAgreement)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    WebViewActivity.newStart(mContext, "https://app.example/html/TreatyUsers.html", "用户协议");
                }));

        addDisPosable(RxView.clicks(privacyClauseTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    WebViewActivity.newStart(mContext, "https://app.example/html/TreatyPrivacy.html", "隐私条款");
                }));
    }


    /**
     * The trimmed number must be exactly eleven digits for the whole string: ten digits, or digits
     * with spaces inside, both fail with the "wrong number" toast; an empty field gets its own
     * toast.
     */
    private boolean sendVerification() {
        String phone = phoneEdt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        } else if (!phone.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void regWx() {
        WxUtils.getInstance().getToken(mContext);

    }

    /**
     * Built on the first QQ tap and reused afterwards; the same listener is handed to
     * Tencent.onActivityResultData so the SDK's login result reaches onComplete.
     */
    IUiListener loginListener;

    private void regQQ() {

        if (loginListener == null) {
            loginListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // The SDK response is parsed from its string form; if "openid" or
                    // "access_token" is missing, JSONException is caught and only printed, so no
                    // login request is sent.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(o.toString());
                        Map<String, Object> map = new HashMap<>();
                        String openID = jsonObject.getString("openid");
                        String token = jsonObject.getString("access_token");
                        map.put("openID", openID);
                        map.put("accessToken", token);
                        map.put("deviceCode", deviceCode);
                        Log.e("openID", openID);
                        http(QQ_Login, map);
                        LogUtils.e(TAG, "qqLoginComplete");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                @Override
                public void onError(UiError uiError) {
                    LogUtils.e(TAG, "qqLoginErrer");
                }

                @Override
                public void onCancel() {
                    LogUtils.e(TAG, "qqLoginCancel");
                }
            };
        }
        // Login starts only when there is no valid session. Otherwise the session's openid and
        // access token are sent directly.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("openID", mTencent.getOpenId());
            map.put("accessToken", mTencent.getAccessToken());
            map.put("deviceCode", deviceCode);
            http(QQ_Login, map);
        }
    }

    //1手机号登录 2微信登录 3QQ登陆
    private void http(int what, Map<String, Object> map) {
        switch (what) {
            case PHONE_LOGIN:
                mLoginPresenter.doLogin(map);
                Log.e("hello", "hello");
                break;
            case WX_LOGIN:
                mLoginPresenter.WxLoginReq(map);
                break;

            case QQ_Login:
                mLoginPresenter.qqLoginReq(map, this);

                break;

        }
    }

    /**
     * Order matters: the user is saved first, then the network client is rebuilt with the token
     * read back from SPUserUtils under "token", and only then the IM login runs with the user's
     * sig and the uid as a string.
     */
    private void loginSuccess(MineInfo mineInfo) {
        LocalUserUtils.saveUserInfo(mineInfo);
        BanyouModule.getInstance().initClientWithToken(SPUserUtils.getString("token"));
        loginTIM(mineInfo.getUserSig(), String.valueOf(mineInfo.getUid()));
    }

    @Override
    public void loginResult(LoginResult loginResult) {
        // A non-zero code is ignored here; the form stays open with no message.
        if (loginResult.getCode() == 0) {
            Log.e("hello", "hello");
            loginSuccess(loginResult.getData());
            LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
            EventBus.getDefault().post(loginEvent);
        }
    }

    @Override
    public void loginError(LoginResult loginResult) {
        loginResult.getCode();
        int loginBan = BaseData.LOGIN_BAN;
    }

    @Override
    public void WxLoginResp(ThirdPartiesBean thirdPartiesBean) {
        if (TextUtils.isEmpty(thirdPartiesBean.getData())) {
            loginSuccess(thirdPartiesBean);
            LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
            EventBus.getDefault().post(loginEvent);
        } else {
            BindPhoneActivity.newStart(LoginActivity.this, thirdPartiesBean.getData());
        }
    }


    /**
     * When registered with EventBus, any LoginEvent closes this screen, including the ones this
     * activity posts right after loginSuccess.
     */
    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        finish();
    }

    @Override
    public void qqLoginResp(ThirdPartiesBean thirdPartiesBean) {
        if (TextUtils.isEmpty(thirdPartiesBean.getData())) {
            loginSuccess(thirdPartiesBean);
            LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
            EventBus.getDefault().post(loginEvent);
        } else {
            BindPhoneActivity.newStart(LoginActivity.this, thirdPartiesBean.getData());
        }
    }

    @Override
    public void loginoutResult() {

    }

    /**
     * 对接IM登陆
     */
    private void loginTIM(String userSig, String uid) {
        LogUtils.e(TAG, "userSig");
        // An empty userSig skips IM login entirely, so this method then sets neither isLogin nor
        // RESULT_OK. On success it marks the app as logged in, returns RESULT_OK, enables offline
        // push and closes the screen.
        if (!TextUtils.isEmpty(userSig)) {
            TUIKit.login(uid, userSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.e(TAG, "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);

                }

                @Override
                public void onSuccess(Object data) {
                    BanyouApplication.isLogin = true;
                    setResult(RESULT_OK);
                    TIMOfflinePushSettings timOfflinePushSettings = new TIMOfflinePushSettings();
                    timOfflinePushSettings.setEnabled(true);
                    TIMManager.getInstance().setOfflinePushSettings(timOfflinePushSettings);
                    finish();
                    LogUtils.e(TAG , "登录Su111ccess");
                }
            });
        }
    }


    /**
     * 验证码登录/密码登录/三方注册数据返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here, so the Tencent forwarding in the last
        // branch only runs for an OK result whose request code is none of 100, 101, 102 or 111.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                showLoading();
                // 延迟一秒后再发起手机号密码登录请求
                final Handler handler = new Handler();
                // The runnable reads "acc" and "pwd" from the returned intent one second later and
                // sends them with the device id as a phone-password login.
                final Runnable r = () -> {
                    String phone = data.getStringExtra("acc");
                    String pwd = data.getStringExtra("pwd");
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("password", pwd);
                    map.put("deviceCode", deviceCode);
                    http(PHONE_LOGIN, map);
                };
                handler.postDelayed(r, 1000);
            } else if (requestCode == 101) {
                // Branches 101 and 102 act the same except that 101 shows loading first. A
                // non-null user logs in immediately; "isNews" is checked separately, so a new user
                // also gets the invite/user-info screen with a bottom-enter animation.
                MineInfo mineInfo = data.getParcelableExtra("mine");
                boolean isNews = data.getBooleanExtra("isNews", false);
                if (mineInfo != null) {
                    showLoading();
                    loginSuccess(mineInfo);
                    LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(loginEvent);
                }
                if (isNews) {
                    Intent intent = new Intent(getActivity(), IniviteCodeAndUserInfoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_enter_anim, R.anim.anim_no);
                }
            } else if (requestCode == 102) {
                MineInfo mineInfo = data.getParcelableExtra("mine");
                boolean isNews = data.getBooleanExtra("isNews", false);
                if (mineInfo != null) {
                    loginSuccess(mineInfo);
                    LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(loginEvent);
                }
                if (isNews) {
                    Intent intent = new Intent(getActivity(), IniviteCodeAndUserInfoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_enter_anim, R.anim.anim_no);
                }
            } else if (requestCode == 111) {
                // The password screen already finished the login, so this screen passes RESULT_OK
                // on and closes.
                setResult(RESULT_OK);
                finish();
            }else{
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        }
    }

    @Override
    public void reMsg(SendMsgResult sendMsgResult) {
        // Code 0 opens the code-entry screen with request code 102, whose result lands in the 102
        // branch of onActivityResult; any other code is ignored silently.
        if (sendMsgResult.getCode() == 0) {
            ToastUtils.showToastShort("获取验证码成功");
            VerifyLoginActivity.startActivity(LoginActivity.this, phoneEdt.getText().toString(), 102);
        }

    }

    @Subscribe
    public void onReceiveWxCodeEvent(WxCodeEvent event) {
    }

    /**
     * Returns this activity for BaseActivity and for the intents built in onActivityResult.
     */
    @Override
    protected Activity getActivity() {
        return LoginActivity.this;
    }
}
