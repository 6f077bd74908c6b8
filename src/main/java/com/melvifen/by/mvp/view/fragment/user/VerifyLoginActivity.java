/*
 * Screen for the second step of phone login. It shows the phone number passed in the intent and
 * runs a 60-second resend countdown. Tapping the resend link requests a new verification code, and
 * filling the code input submits the phone, code and device id. Requests go through a
 * VerifyLoginPresenter built on first use, which calls back into reMsg, loginResult or loginError.
 * A successful login ends the screen with RESULT_OK and the user data under "mine"; a ban result
 * opens a dialog instead.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.event.IniviteCodeEvent;
import com.melvifen.by.mvp.presenter.VerifyLoginPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.DeviceIdUtil;
import com.melvifen.by.pop.PopIniviteCode;
import com.melvifen.by.widget.VerificationCodeInputView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class VerifyLoginActivity extends BaseActivity implements GetMsgContract.MsgView, DoLoginContract.VerifyLoginView {


    /**
     * Request selectors for http(): GET_MSG asks for a new code and START_LOGIN submits the
     * entered code.
     */
    private final int GET_MSG = 0;
    private final int START_LOGIN = 1;

    private CustomTitleBar mCustomTitleBar;

    private TextView mTvGetVerification, phoneTv;

    private View layoutRoot;

    private VerificationCodeInputView codeInputView;

    /**
     * phone comes from the launching intent, verifyCode from the input view's onComplete and
     * deviceCode from DeviceIdUtil in initView; all three go into the login request.
     */
    private String phone, verifyCode, deviceCode;

    private LocalUserUtils localUserUtils = new LocalUserUtils();

    private static final String INTENT_DATA_PHONE = "phone";

    /**
     * A null requestCode starts the screen without expecting a result. Otherwise the caller
     * receives, in onActivityResult, the RESULT_OK intent set by loginResult or iniviteCodeEvent.
     */
    public static void startActivity(Activity activity, String phone, Integer requestCode ){
        Intent intent = new Intent(activity, VerifyLoginActivity.class);
        intent.putExtra(INTENT_DATA_PHONE, phone);
        if(requestCode == null){
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private VerifyLoginPresenter mVerifyLoginPresenter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_login;
    }


    @Override
    protected void initData() {

    }

    private PopIniviteCode popIniviteCode;

    @Override
    protected void initView() {
        deviceCode = DeviceIdUtil.getDeviceId(this);

        popIniviteCode = new PopIniviteCode(this);

        mCustomTitleBar = bindViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        phoneTv = bindViewById(R.id.phone_tv);
        mTvGetVerification = bindViewById(R.id.get_verify_tv);
        codeInputView = bindViewById(R.id.codeInputView);
        layoutRoot = bindViewById(R.id.layout_root);

        initFinishByImgLeft();

        // The number is shown at once without any check; it is validated only just before a
        // request is sent.
        phone = getIntent().getStringExtra(INTENT_DATA_PHONE);
        phoneTv.setText(getString(R.string.phone_str, phone));
        // The resend link starts disabled. intervalRange emits 0 through 60, one second apart and
        // starting immediately, so the label counts 60, 59 … 0. doOnComplete re-enables the link
        // after about 60 seconds.
        mTvGetVerification.setEnabled(false);
        mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
        addDisPosable(Flowable.intervalRange(0,61,0,1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    mTvGetVerification.setText(String.format(getString(R.string.register_wait_verification),60-aLong));
                }).doOnComplete(() -> {
                    mTvGetVerification.setEnabled(true);
                    mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_ffa74b));
                    mTvGetVerification.setText(getString(R.string.register_re_verification));
                }).subscribe());
    }

    private boolean sendVerification() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        }
        // Accepts exactly eleven digits. A ten-digit number, or one with a leading plus sign and
        // country code, shows a toast and blocks the request.
        if (!phone.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Runs the same checks as sendVerification, but before the login request instead of the code
     * request.
     */
    private boolean prepareRegister() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        }
        if (!phone.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }


    /**
     * Builds the presenter on first use and registers this activity as both its message view and
     * its login view, so later calls reuse it. Every request carries the mobile number, and
     * START_LOGIN also adds code and deviceCode. Any other type sends nothing.
     */
    private void http(int type){

        if(mVerifyLoginPresenter == null){
            mVerifyLoginPresenter = new VerifyLoginPresenter();
            mVerifyLoginPresenter.setVerifyLoginView(this);
            mVerifyLoginPresenter.setMsgView(this);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        switch (type){
            case GET_MSG:
                mVerifyLoginPresenter.getMsg(map);
                break;
            case START_LOGIN:
                map.put("code", verifyCode);
                map.put("deviceCode", deviceCode);
                mVerifyLoginPresenter.verifyLogin(map);
                break;
            default:
        }
    }

    @Override
    protected void setListener() {
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // Runs once the input view reports a complete code. The code is stored first
                // because http() reads it from this field.
                verifyCode = code;
                if(prepareRegister()){
                    http(START_LOGIN);
                }
            }

            @Override
            public void onInput() {

            }
        });
        // throttleFirst passes the first tap and drops further taps for the next two seconds, so a
        // double tap sends one request. During the countdown the link is disabled, which also
        // blocks taps.
        addDisPosable(RxView.clicks(mTvGetVerification)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(en -> {
                    if (sendVerification()) {
                        http(GET_MSG);
                    }
                }));
    }


    private MineInfo info;

    @Override
    public void loginResult(MineInfo info) {
        // Kept so that iniviteCodeEvent can return it later.
        this.info = info;

        // For a new user ("1") the uid is saved locally and an extra isNews flag tells the caller.
        // Otherwise only the user data is returned.
        if ("1".equals(info.getIsNew())) {
            localUserUtils.setUid(info.getUid());

            Intent intent = new Intent();
            intent.putExtra("mine", info);
            intent.putExtra("isNews", true);
            setResult(RESULT_OK, intent);

            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("mine", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * EventBus handler that closes the screen with the stored info. That info is still null if no
     * login result has arrived yet.
     */
    @Subscribe
    public void iniviteCodeEvent(IniviteCodeEvent iniviteCodeEvent) {
        Intent intent = new Intent();
        intent.putExtra("mine", info);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void reMsg(SendMsgResult result) {
        // Any non-zero code is ignored without feedback and leaves the link as it was. On success
        // the same 60-second countdown as in initView restarts.
        if (result.getCode() != 0) return;
        ToastUtils.showToastShort("获取验证码成功");
        mTvGetVerification.setEnabled(false);
        mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
        addDisPosable(Flowable.intervalRange(0,61,0,1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    mTvGetVerification.setText(String.format(getString(R.string.register_wait_verification),60-aLong));
                }).doOnComplete(() -> {
                    mTvGetVerification.setEnabled(true);
                    mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_ffa74b));
                    mTvGetVerification.setText(getString(R.string.register_re_verification));
                }).subscribe());
    }

    @Override
    public void loginError(MineInfo result) {
        // A null payload shows nothing; otherwise the ban dialog is built from it.
        if(result == null) return;
        banLogin(result);
    }



    private void banLogin(MineInfo result) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ban_login)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String infoStr = " 您的账号（"+phone+"）由于违规操作，已被";
                        // A duration of "0" gives the permanent-ban text. Any other value is shown
                        // as a number of days followed by getEndTime(); for example, "7" gives a
                        // seven-day ban. Remarks are appended only when non-empty, and the
                        // R.string.service_qq contact always ends the message.
                        if("0".equals(result.getDuration())){
                            infoStr += "永久封禁。";
                        } else {
                            infoStr += "封禁"+result.getDuration()+"天，将于"+result.getEndTime()+"解封。";
                        }
                        if(!TextUtils.isEmpty(result.getRemarks())){
                            infoStr += result.getRemarks();
                        }
                        infoStr += "如有疑问，请联系小C官方客服："+getString(R.string.service_qq)+"（在线时间：周一至周六9:00-17:30）";

                        TextView tvInfo = holder.getView(R.id.tv_info);
                        tvInfo.setText(infoStr);
                    }
                })
                .setHeight(300)
                .setMargin(40)
                .show(getSupportFragmentManager());
    }



}
