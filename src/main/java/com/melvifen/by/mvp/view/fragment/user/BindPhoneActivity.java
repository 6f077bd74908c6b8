/*
 * Binds a phone number to an account: the user enters a phone number and an SMS verification code,
 * and these are sent with the launcher's code and the device id. Taps on the two text buttons are
 * throttled and validated, then passed to http(). http() sends them through one lazily created
 * BindPresenter, which answers in reMsg after a code request and in bindResult after a bind. A
 * text watcher on both fields enables the bind button only while each holds non-blank text. A
 * successful code request starts a 60-second countdown that locks the get-code button.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.SendMsgResult;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.BindPhoneContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.presenter.BindPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.DeviceIdUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/*
 * 绑定手机
 * */
public class BindPhoneActivity extends BaseActivity implements GetMsgContract.MsgView,
        BindPhoneContract.BindPhoneView, TextWatcher {

    private CustomTitleBar mCustomTitleBar;
    private EditText mEdPHone, mEdCode;
    private TextView mTvGetCode, mTvStartBind;
    private BindPresenter mBindPresenter;
    /**
     * code is filled from the "code" extra in initData and deviceCode in initView; startBind sends
     * both with every bind request.
     */
    private String code, deviceCode;

    /**
     * Request kinds for http(), whose switch picks the presenter call by these values.
     */
    private final int GET_VERCODE = 1;
    private final int START_BIND = 2;

    /**
     * Starts this screen for a result with request code 101. On success the caller gets RESULT_OK
     * and the "mine" extra from bindResult. The given code travels as the "code" extra and is
     * later sent as the bind request's "code" field.
     */
    public static void newStart(Activity activity, String code) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        // The device id is read once here and reused for every bind request.
        deviceCode = DeviceIdUtil.getDeviceId(this);
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mEdPHone = findViewById(R.id.bind_phone);
        mEdCode = findViewById(R.id.bind_code);
        mTvGetCode = findViewById(R.id.bind_get_code);
        mTvStartBind = findViewById(R.id.start_bind);
    }

    @Override
    protected void initData() {
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Fills the code field that startBind sends; until this runs it is null.
        getBundle();
    }

    private void getBundle() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void setListener() {
        // Both fields share this activity as their watcher, so afterTextChanged rechecks both
        // fields after an edit to either one.
        mEdPHone.addTextChangedListener(this);
        mEdCode.addTextChangedListener(this);
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap sends one request; the subscription is handed to addDisPosable.
        addDisPosable(RxView.clicks(mTvGetCode).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            getVercode();
        }));
        addDisPosable(RxView.clicks(mTvStartBind).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            startBind();
        }));
    }

    /**
     * The presenter is created on the first call and reused afterwards. A null map is replaced by
     * an empty one, so the presenter always receives a map. A state that matches neither case
     * sends nothing.
     */
    private void http(int state, Map<String, Object> map) {
        if (mBindPresenter == null) {
            mBindPresenter = new BindPresenter(this, this);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        switch (state) {
            case START_BIND:
                mBindPresenter.bindPhone(map);
                break;
            case GET_VERCODE:
                mBindPresenter.getMsg(map);
                break;
        }
    }

    /**
     * Both validators run before the test, so with a bad phone and an empty code each shows its
     * own toast; the request is sent only when both return non-empty text.
     */
    private void startBind() {
        String phone = confirmPhone();
        String vercode = confirmVercode();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vercode)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("code", code);
            map.put("smsCode", vercode);
            map.put("deviceCode", deviceCode);
            http(START_BIND, map);
        }
    }

    /**
     * Only the phone number is sent. An empty return from confirmPhone means its toast has already
     * been shown.
     */
    private void getVercode() {
        String phone = confirmPhone();
        if (!TextUtils.isEmpty(phone)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            http(GET_VERCODE, map);
        }
    }

    /**
     * Returns "" for both blank and malformed input, so callers only test for emptiness. The text
     * is trimmed first, then must be exactly 11 digits: "13800138000" passes, while "1380013800"
     * (10 digits) and "+8613800138000" fail.
     */
    private String confirmPhone() {
        String phone = mEdPHone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号");
            return "";
        }
        if (!phone.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return "";
        }
        LogUtils.e(TAG, "手机号" + phone);
        return phone;
    }

    /**
     * Checks only that the trimmed code is non-blank; its length and content are not checked here.
     */
    private String confirmVercode() {
        String vercode = mEdCode.getText().toString().trim();
        if (TextUtils.isEmpty(vercode)) {
            ToastUtils.showToastShort("请输入验证码");
            return "";
        }
        LogUtils.e(TAG, "验证码");
        return vercode;
    }

    /**
     * Called by the presenter after a successful bind. It stores the user locally, posts a login
     * event, puts the user into the result intent for the caller of newStart, and closes the
     * screen.
     */
    @Override
    public void bindResult(MineInfo info) {
        LocalUserUtils.saveUserInfo(info);
        Intent intent = new Intent();
        intent.putExtra("mine", info);
        // The "isNews" extra is added only when getIsNew() is exactly "1"; for any other value the
        // extra is absent.
        if (info.getIsNew().equals("1")) {//判断是否新注册的账号
            intent.putExtra("isNews", true);
        }
        LoginEvent loginEvent = new LoginEvent(LoginEvent.loginType.login);
        EventBus.getDefault().post(loginEvent);

        setResult(RESULT_OK, intent);
        // Skips finish when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void reMsg(SendMsgResult result) {
        // Any nonzero result code returns here with the button still enabled, so the user can ask
        // again.
        if (result.getCode() != 0) {
            return;
        }
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60, one per second, starting at once. The
        // label therefore counts 60 down to 0, for example l = 15 shows 45, and completion then
        // restores the button. observeOn moves each update to the main thread because the interval
        // emits on a background scheduler.
        addDisPosable(Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    mTvGetCode.setText(String.format(getString(R.string.forget_wait_verification), (60 - l)));
                })
                .doOnComplete(() -> {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.c_ffa74b));
                    mTvGetCode.setText(getString(R.string.register_re_verification));
                })
                .subscribe());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Disables the bind button as soon as either trimmed field is empty and enables it only when
     * both have text. The format is not checked here; startBind validates on tap.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String mobile = mEdPHone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mTvStartBind.setEnabled(false);
            return;
        }
        String vercation = mEdCode.getText().toString().trim();
        if (TextUtils.isEmpty(vercation)) {
            mTvStartBind.setEnabled(false);
            return;
        }
        mTvStartBind.setEnabled(true);
    }
}
