/*
 * Runs a password login screen that gathers an account and password and also offers QQ and WeChat
 * sign-in. Each request map is sent through http() to a LoginPresenter, which calls back into
 * loginResult, loginError, WxLoginResp or qqLoginResp. A successful result goes through
 * loginSuccess, which stores the user, rebuilds the network client and starts the TUIKit and TRTC
 * voice room logins. The caller then posts a LoginEvent, and the subscriber here finishes the
 * activity. Ban codes open a dialog instead, and results from other activities either replay a
 * login, complete one, or are handed to the Tencent SDK.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WxUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.ThirdPartiesBean;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.WxCodeEvent;
import com.p.component_retrofit.BanyouModule;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.presenter.LoginPresenter;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.utils.DeviceIdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under a router path so other modules can open it by path; newStart is the plain
 * Intent route.
 */
@Route(path = "/app/PassWordLoginActivity")
public class PassWordLoginActivity extends BaseActivity implements DoLoginContract.LoginView, DoLoginContract.WxLoginView, DoLoginContract.qqLoginView {

    private EditText mEdAccount;
    private EditText mEdPassword;
    private TextView mTvDoLogin;
    private TextView mTvForgetPwdBtn, mTvPrivateAgreement, privacyClauseTv;
    private ImageView mImgWeChatBtn;
    private ImageView mImgQQBtn;
    private TextView mTvVerify;
    private ImageView backIv;
    private String from;
    private LoginPresenter mLoginPresenter;
    private LocalUserUtils mLocalUserUtils;
    /**
     * These type codes select which presenter request http() makes.
     */
    public final int PHONE_LOGIN = 0x01;
    public final int WX_LOGIN = 0x02;
    public final int QQ_Login = 0x03;
    private Tencent mTencent;
    private View layoutRoot;
    private RelativeLayout otherLoginRl;
    private TextView otherLoginTv;
    /**
     * Reloaded from the anim resource on every tap of the other-login text.
     */
    private Animation moveAnimation;
    private ImageView ivClosePhone;
    private static final String INTENT_PHONE = "phone";
    /**
     * Read once in initView and put into each login request map this class builds.
     */
    private String deviceCode;

    /**
     * A null requestCode starts the screen normally; otherwise the caller gets a result, and
     * RESULT_OK is only set after the voice room profile update succeeds.
     */
    public static void newStart(Activity context, String phone, Integer requestCode) {
        Intent intent = new Intent(context, PassWordLoginActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        if (requestCode == null) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }

    }

    @Override
    protected void initView() {
        // The device id is fetched before any listener can fire, because every login path reads
        // deviceCode.
        deviceCode = DeviceIdUtil.getDeviceId(this);

        String phone = getIntent().getStringExtra(INTENT_PHONE);
        backIv = findViewById(R.id.back_iv);
        mEdAccount = findViewById(R.id.ed_mobile);
        mEdAccount.setText(phone);
        mEdPassword = findViewById(R.id.login_password);
        mTvDoLogin = findViewById(R.id.login_do_login);
        otherLoginTv = findViewById(R.id.other_login_tv);
        otherLoginRl = findViewById(R.id.other_login_rl);
        mTvForgetPwdBtn = findViewById(R.id.tv_forget_pwd_btn);
        mTvPrivateAgreement = findViewById(R.id.login_agreement);
        privacyClauseTv = findViewById(R.id.privacy_clause_tv);
        layoutRoot = findViewById(R.id.layout_root);
        mLocalUserUtils = new LocalUserUtils();
        mImgWeChatBtn = findViewById(R.id.img_wechat_btn);
        mImgQQBtn = findViewById(R.id.img_qq_btn);
        mTvVerify = findViewById(R.id.tv_verify);
        ivClosePhone = findViewById(R.id.iv_close_phone);
    }

    @Override
    protected void initData() {
        // regQQ dereferences mTencent, so it relies on initData having run before the QQ button
        // can be tapped.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    @Override
    protected void setListener() {
        mEdAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is only re-evaluated when the password field is non-blank. For
                // example, with password "abc", clearing the account disables it, but with an
                // empty password the button keeps whatever state it had.
                if (TextUtils.isEmpty(mEdPassword.getText().toString().trim())) {
                    return;
                }
                if (s.length() > 0) {
                    mTvDoLogin.setEnabled(true);
                } else {
                    mTvDoLogin.setEnabled(false);

                }

            }
        });
        mEdPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the account watcher: the account is trimmed for the guard, but the
                // password length is not, so a password of " " enables the button.
                if (TextUtils.isEmpty(mEdAccount.getText().toString().trim())) {
                    return;
                }
                if (s.length() > 0) {
                    mTvDoLogin.setEnabled(true);
                } else {
                    mTvDoLogin.setEnabled(false);

                }
            }
        });
        // Each click stream keeps only the first tap in any 2-second window, and each subscription
        // is handed to addDisPosable from the base activity.
        addDisPosable(RxView.clicks(backIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));

        // prepareLogin checks untrimmed text again and shows a toast; the raw field values, spaces
        // included, go into the request.
        addDisPosable(RxView.clicks(mTvDoLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (prepareLogin()) {
                Map<String, Object> data = new HashMap<>();
                data.put("mobile", mEdAccount.getText().toString());
                data.put("password", mEdPassword.getText().toString());
                data.put("deviceCode", deviceCode);
                http(PHONE_LOGIN, data);
            }

        }));
        addDisPosable(RxView.clicks(ivClosePhone).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            mEdAccount.setText("");
        }));
        addDisPosable(RxView.clicks(otherLoginTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            otherLoginRl.setVisibility(View.VISIBLE);
            // Fill-after keeps the panel at the animation's end position. The trigger text becomes
            // INVISIBLE rather than GONE, so its layout space stays reserved.
            moveAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
            moveAnimation.setFillEnabled(true);
            moveAnimation.setFillAfter(true);
            otherLoginRl.setAnimation(moveAnimation);
            otherLoginTv.setVisibility(View.INVISIBLE);
        }));
        addDisPosable(RxView.clicks(mImgWeChatBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            regWx();
        }));
        addDisPosable(RxView.clicks(mImgQQBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            regQQ();
        }));
        // The verify text only closes this screen, returning to whatever started it.
        addDisPosable(RxView.clicks(mTvVerify).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addDisPosable(RxView.clicks(mTvForgetPwdBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            ForgetPwdActivity.start(mContext, 0);
        }));
        addDisPosable(RxView.clicks(mTvPrivateAgreement).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            WebViewActivity.newStart(mContext, "https://app-host.example/html/TreatyUsers.html", "用户协议");
        }));
        addDisPosable(RxView.clicks(privacyClauseTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            WebViewActivity.newStart(mContext, "https://app-host.example/html/TreatyPrivacy.html", "隐私条款");
        }));

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_password_login;
    }



    private void regWx() {
        // Only asks WxUtils for a token with the current context; no request map is built on this
        // path.
        WxUtils.getInstance().getToken(mContext);
    }
    /**
     * Created lazily once and reused; onActivityResult also passes it to the Tencent SDK so the QQ
     * login result reaches onComplete.
     */
    IUiListener loginListener;

    private void regQQ() {
        if (loginListener == null) {
            loginListener = new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    try {
                        // The response is parsed from its string form. A missing openid or
                        // access_token throws JSONException, which is printed, and then no request
                        // is sent.
                        JSONObject obj = new JSONObject(response.toString());
                        Map<String, Object> data = new HashMap<>();
                        String openID = obj.getString("openid");
                        String accessToken = obj.getString("access_token");
                        data.put("openID", openID);
                        data.put("accessToken", accessToken);
                        data.put("deviceCode", deviceCode);
                        http(QQ_Login, data);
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
        // The SDK login only starts when there is no valid QQ session. With a valid session, the
        // session's openid and access token are sent directly.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("openID", mTencent.getOpenId());
            data.put("accessToken", mTencent.getAccessToken());
            data.put("deviceCode", deviceCode);
            http(QQ_Login, data);
        }
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onReceiveWxCodeEvent(WxCodeEvent event) {

    }

    /**
     * Finishes on any LoginEvent, including the ones this activity posts right after loginSuccess.
     */
    @Subscribe
    public void loginEvent(LoginEvent event) {
        finish();
    }

    /**
     * A new LoginPresenter replaces the field on every call. The switch has no default, so an
     * unknown type sends nothing.
     */
    private void http(int type, Map<String, Object> data) {
        mLoginPresenter = new LoginPresenter(this, this);

        switch (type) {
            case PHONE_LOGIN:
                mLoginPresenter.doLogin(data);
                break;
            case WX_LOGIN:
                mLoginPresenter.WxLoginReq(data);
                break;
            case QQ_Login:
                // Only the QQ request also receives the activity itself.
                mLoginPresenter.qqLoginReq(data, this);
        }
    }

    /**
     * The message begins with the account text currently in the field. A duration of "0" reads as
     * permanent; any other value shows the day count and end time. Remarks are appended only when
     * non-empty.
     */
    private void banLogin(LoginResult loginResult) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ban_login)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String info = " 您的账号（" + mEdAccount.getText().toString() + "）由于违规操作，已被";
                        if ("0".equals(loginResult.getData().getDuration())) {
                            info += "永久封禁。";
                        } else {
                            info += "封禁" + loginResult.getData().getDuration() + "天，将于" + loginResult.getData().getEndTime() + "解封。";
                        }
                        if (!TextUtils.isEmpty(loginResult.getData().getRemarks())) {
                            info += loginResult.getData().getRemarks();
                        }
                        info += "如有疑问，请联系小C官方客服：QQ：10000001（在线时间：周一至周六9:00-17:30）";
                        ((TextView) holder.getView(R.id.tv_info)).setText(info);
                    }
                })
                .setHeight(300)
                .setMargin(40)
                .show(getSupportFragmentManager());
    }

    /**
     * Account is checked first, so with both fields empty only the account toast appears and false
     * is returned.
     */
    private boolean prepareLogin() {
        if (TextUtils.isEmpty(mEdAccount.getText().toString())) {
            ToastUtils.showToastShort("请输入账号/手机号");
            return false;
        }
        if (TextUtils.isEmpty(mEdPassword.getText().toString())) {
            ToastUtils.showToastShort("请输入密码");
            return false;
        }
        return true;
    }


    @Override
    public void loginoutResult() {

    }

    /**
     * The network client is reinitialised with the "token" value read back from SPUserUtils after
     * the user info has been saved, and only then does the IM login start.
     */
    private void loginSuccess(MineInfo mineInfo) {

        LocalUserUtils.saveUserInfo(mineInfo);
        BanyouModule.getInstance().initClientWithToken(SPUserUtils.getString("token"));
        loginTIM(mineInfo.getUserSig(), String.valueOf(mineInfo.getUid()));
        // Callers post the LoginEvent after this returns, so the activity may finish through its
        // own LoginEvent subscriber before the asynchronous IM login above calls back.
    }

    @Override
    public void loginResult(LoginResult loginResult) {
        // The ban code is tested before the generic non-zero check, because a ban is itself
        // non-zero and must still show the dialog. Every other non-zero code returns silently.
        if (loginResult.getCode() == BaseData.LOGIN_BAN) {
            banLogin(loginResult);
            return;
        }
        if (loginResult.getCode() != 0) {
            return;
        }
        loginSuccess(loginResult.getData());
        LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
        EventBus.getDefault().post(loginEvent);
    }

    @Override
    public void loginError(LoginResult loginResult) {
        // A null result is ignored, and only the ban code produces visible feedback here.
        if (loginResult == null) {
            return;
        }
        if (loginResult.getCode() == BaseData.LOGIN_BAN) {
            banLogin(loginResult);
        }
    }

    @Override
    public void WxLoginResp(ThirdPartiesBean thirdPartiesBean) {
        // Empty data means the third-party account can log in directly. Otherwise that data string
        // is handed to BindPhoneActivity and no LoginEvent is posted.
        if (TextUtils.isEmpty(thirdPartiesBean.getData())) {
            loginSuccess(thirdPartiesBean);
            LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
            EventBus.getDefault().post(loginEvent);
        } else {
            BindPhoneActivity.newStart(this, thirdPartiesBean.getData());
        }
    }

    @Override
    public void qqLoginResp(ThirdPartiesBean thirdPartiesBean) {
        // Same branching as the WeChat response: empty data completes the login, non-empty data
        // opens BindPhoneActivity.
        if (TextUtils.isEmpty(thirdPartiesBean.getData())) {
            loginSuccess(thirdPartiesBean);
            LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
            EventBus.getDefault().post(loginEvent);
        } else {
            BindPhoneActivity.newStart(this, thirdPartiesBean.getData());
        }
    }

    /**
     * An empty userSig skips the whole chain, so no IM or voice room login happens and no result
     * is set. Otherwise TUIKit login, voice room login and profile update run in turn, and each
     * step continues only on success, with code 0 for the TRTC callbacks.
     */
    private void loginTIM(String userSig, String uId) {
        if (!TextUtils.isEmpty(userSig)) {
            TUIKit.login(uId, userSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.e(TAG, "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    // The global login flag is set as soon as the IM login succeeds, independent
                    // of the voice room steps that follow.
                    BanyouApplication.isLogin = true;
                    // These values come from the LocalUserUtils instance after loginSuccess has
                    // stored the user through the static saveUserInfo.
                    String roomNickname = mLocalUserUtils.getNickname();
                    String userAvatar = mLocalUserUtils.getHeadPortrait();
                    String userId = mLocalUserUtils.getUid() + "";

                    TRTCVoiceRoom voiceRoom = TRTCVoiceRoom.sharedInstance(PassWordLoginActivity.this);
                    // 0 is a placeholder for the TRTC SDKAppID
                    voiceRoom.login(0, userId, userSig, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                voiceRoom.setSelfProfile(roomNickname, userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            // RESULT_OK reaches a caller that used
                                            // startActivityForResult only on this path, unless the
                                            // activity has already finished through the LoginEvent
                                            // subscriber.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                });

                            }
                        }
                    });

                    // Logged right after the voice room login starts, before its callback has run.
                    LogUtils.e(TAG, "登录Success");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, including for the request codes forwarded to
        // the Tencent SDK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Loading is shown first. After a 1000 ms delay the returned acc and pwd fill both
                // fields, which fires the text watchers, and the same phone login is sent.
                showLoading();
                new Handler().postDelayed(() -> {
                    String acc = data.getStringExtra("acc");
                    String pwd = data.getStringExtra("pwd");
                    mEdAccount.setText(acc);
                    mEdPassword.setText(pwd);
                    Map<String, Object> requestData = new HashMap<>();
                    requestData.put("mobile", acc);
                    requestData.put("password", pwd);
                    requestData.put("deviceCode", deviceCode);
                    http(PHONE_LOGIN, requestData);
                }, 1000);
            } else if (requestCode == 101) {
                // Codes 101 and 102 are handled identically. A null "mine" extra does nothing, and
                // no loading is shown.
                MineInfo mineInfo = data.getParcelableExtra("mine");
                if (mineInfo != null) {
                    showLoading();
                    loginSuccess(mineInfo);
                    LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(loginEvent);
                }
            } else if (requestCode == 102) {
                MineInfo mineInfo = data.getParcelableExtra("mine");
                if (mineInfo != null) {
                    showLoading();
                    loginSuccess(mineInfo);
                    LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
                    EventBus.getDefault().post(loginEvent);
                }
            } else {
                // Every other request code is forwarded to the Tencent SDK with loginListener,
                // which is how a QQ login started through mTencent.login reaches onComplete.
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        }

    }
}
