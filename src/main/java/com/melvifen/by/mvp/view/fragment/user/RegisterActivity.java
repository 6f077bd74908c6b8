/*
 * Phone-number registration screen: the user enters a mobile number, password and SMS code, asks
 * for the code, and then registers. Each button click is throttled and checked locally before
 * http() passes a parameter map to a lazily created RegisterPresenter. The presenter answers
 * through the reMsg and reRegisterResult view callbacks. A successful code request starts a
 * 60-second resend countdown. A successful registration stores the uid and shows the invite-code
 * popup. The IniviteCodeEvent that follows returns the account and password to the calling
 * activity and closes this one.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.contract.RegisterContract;
import com.melvifen.by.mvp.event.IniviteCodeEvent;
import com.melvifen.by.mvp.presenter.RegisterPresenter;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.pop.PopIniviteCode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity implements GetMsgContract.MsgView, RegisterContract.RegisterView {
    private EditText mEdMobile;
    private EditText mEdPassword;
    private EditText mEdVerification;
    private TextView mTvAgreement;
    private TextView mTvGetVerification;
    private TextView mTvStartRegister;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Request selectors read by http() to choose which presenter call to make and which fields to
     * send.
     */
    private final int GET_MSG = 0;
    private final int START_REGISTER = 1;
    private PopIniviteCode popIniviteCode;
    private LocalUserUtils localUserUtils = new LocalUserUtils();
    private View layoutRoot;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        bindTitleMiddle("手机号注册");
        mEdMobile = bindViewById(R.id.register_ed_mobile);
        mEdPassword = bindViewById(R.id.register_ed_password);
        mEdVerification = bindViewById(R.id.register_ed_verification);
        mTvAgreement = bindViewById(R.id.register_tv_agreement);
        mTvGetVerification = bindViewById(R.id.register_tv_get_verification);
        mTvStartRegister = bindViewById(R.id.register_tv_start_register);
        layoutRoot = bindViewById(R.id.layout_root);
        popIniviteCode = new PopIniviteCode(this);
        SpannableString spannableString = new SpannableString(getString(R.string.register_tips));
        // Colour the last 9 characters of the tips (the agreement link)
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_5bf));
        // The tips string must have at least 9 characters, or setSpan gets a negative start and
        // throws. EXCLUSIVE_INCLUSIVE also colours any text later inserted at the end.
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 9, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableString);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // With throttleFirst, only the first click in each 2-second window gets through, so double
        // taps cannot send duplicate requests.
        addDisPosable(RxView.clicks(mTvGetVerification)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (sendVerification()) http(GET_MSG);
                }));
        addDisPosable(RxView.clicks(mTvStartRegister)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (prepareRegister()) http(START_REGISTER);
                }));
        addDisPosable(RxView.clicks(mTvAgreement)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext,"https://privacy.example/html/TreatyPrivacy.html","登录");
                }));
    }

    private boolean sendVerification() {
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        } else if (!mobile.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean prepareRegister() {
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        } else if (!mobile.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        String password = mEdPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort("请输入密码");
            return false;
        } else if (password.length() < 6 || password.length() > 14) {
            ToastUtils.showToastShort("密码长度请设置为6至14位");
            return false;
        } else if (TextUtils.isEmpty(mEdVerification.getText().toString().trim())) {
            ToastUtils.showToastShort("请输入验证码");
            return false;
        }
        return true;
    }

    private void http(int request) {
        // The presenter is created on the first request and reused afterwards, with this activity
        // as both the message view and the register view.
        if (mRegisterPresenter == null) {
            mRegisterPresenter = new RegisterPresenter(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mEdMobile.getText().toString().trim());
        if (request == GET_MSG) {
            mRegisterPresenter.getMsg(params);
        } else if (request == START_REGISTER) {
            params.put("password", mEdPassword.getText().toString().trim());
            // The code is sent exactly as typed, while mobile and password are trimmed first.
            params.put("code", mEdVerification.getText().toString());
            mRegisterPresenter.startRegister(params);
        }
    }

    @Override
    public void reMsg(SendMsgResult result) {
        // The server's message is shown whatever the outcome; only code 0 goes on to lock the
        // button.
        ToastUtils.showToastShort(result.getMsg());
        if (result.getCode() != 0) return;
        mTvGetVerification.setEnabled(false);
        mTvGetVerification.setBackgroundResource(R.drawable.shape_tv_e8);
        // 60 second countdown before the code can be requested again
        addDisPosable(Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l ->
                        mTvGetVerification.setText(String.format(getString(R.string.register_wait_verification), 60 - l)))
                .doOnComplete(() -> {
                    mTvGetVerification.setEnabled(true);
                    mTvGetVerification.setBackgroundResource(R.drawable.shape_login_tv);
                    mTvGetVerification.setText(getString(R.string.register_re_verification_again));
                })
                .subscribe());
    }

    @Override
    public void reRegisterResult(LoginResult result) {
        // A non-zero code leaves the screen unchanged. On success the uid is saved locally before
        // the invite-code popup is anchored to the root layout.
        if (result.getCode() != 0) return;
        localUserUtils.setUid(result.getData().getUid());
        popIniviteCode.show(layoutRoot);
    }

    @Subscribe
    public void iniviteCodeEvent(IniviteCodeEvent event) {
        Intent intent = new Intent();
        String mobile = mEdMobile.getText().toString().trim();
        String pwd = mEdPassword.getText().toString().trim();
        intent.putExtra("acc", mobile);
        intent.putExtra("pwd", pwd);
        setResult(RESULT_OK, intent);
        // The guard stops a second delivered event from calling finish() on an activity that is
        // already closing.
        if (!isFinishing())
            finish();
    }
}
