/*
 * Resets a forgotten password (type 0) or changes the current one (type 1), using a phone number,
 * the new password entered twice and an SMS code. The mode comes from the "type" extra. In mode 1
 * the phone row is hidden and filled from the locally stored mobile, and the screen closes if no
 * mobile is stored. Taps on get-code and submit are throttled and validated, then http() builds
 * the request for a lazily created ChangePwdPresenter, whose replies arrive in reMsg and
 * reSubmitResult. A successful submit saves the new password locally and closes the screen.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.ChangePwdContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.presenter.ChangePwdPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
* 修改密码 / 忘记密码
* */
public class ChangePwdActivity extends BaseActivity implements GetMsgContract.MsgView, ChangePwdContract.View {
    /**
     * Request kinds passed to http() to choose between requesting a code and submitting.
     */
    private final int GET_MSG = 0;
    private final int CHANGE_PWD = 1;
    /**
     * Read in initView from the "type" extra; a missing extra gives 0.
     */
    private int mType;  //0 忘记密码, 1 修改密码
    private ChangePwdPresenter mChangePwdPresenter;
    private CustomTitleBar mCustomTitleBar;
    private EditText mEdMobile;
    private EditText mEdPassword;
    private EditText mEdConfirmPassword;
    private EditText mEdVerification;
    private TextView mTvGetVerification;
    private TextView mTvSubmitBtn;
    private LocalUserUtils mLocalUserUtils;
    private String mUserMobile;

    /**
     * Starts the screen without a result. A type other than 0 or 1 gets the change title but keeps
     * the phone row, because only 1 hides it.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 0);
        mCustomTitleBar = bindViewById(R.id.mCustomTitleBar);
        mEdMobile = bindViewById(R.id.ed_mobile);
        mEdPassword = bindViewById(R.id.ed_password);
        mEdConfirmPassword = bindViewById(R.id.ed_password_confirm);
        mEdVerification = bindViewById(R.id.ed_verification);
        mTvGetVerification = bindViewById(R.id.tv_get_verification);
        mTvSubmitBtn = bindViewById(R.id.tv_submit_btn);

        // The title is chosen by mType == 0, while hiding depends on mType == 1; only 0 and 1 give
        // a matching title and layout.
        mCustomTitleBar.setCenterText(mType == 0 ? "找回密码" : "修改密码");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The phone field is hidden along with its dividers and country selector, but it stays in
        // place and is filled in initData, because http() always reads it.
        if (mType == 1){
            mEdMobile.setVisibility(View.GONE);
            bindViewById(R.id.divider_mobile).setVisibility(View.GONE);
            bindViewById(R.id.ll_country_select).setVisibility(View.GONE);
            bindViewById(R.id.divider_country_select).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mLocalUserUtils = new LocalUserUtils();
        // Change mode depends on the stored mobile. When it is empty, a toast is shown, the screen
        // closes, and the return skips filling the field.
        if (mType == 1) {// 修改密码  手机号禁用修改并且需要是已登陆用户
            mUserMobile = mLocalUserUtils.getMobile();
            if (TextUtils.isEmpty(mUserMobile)){
                ToastUtils.showToastShort("获取账户手机号失败");
                if (!isFinishing()){
                    finish(  );
                }
                return;
            }
            mEdMobile.setText(mUserMobile);
            // The field is disabled so the stored number cannot be edited, but prepareRegister
            // still validates it.
            mEdMobile.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {
        // Each button passes its first tap per 2 seconds. A request is sent only when its
        // validator returns true, and the validator has already shown its toast otherwise.
        addDisPosable(RxView.clicks(mTvGetVerification).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (sendVerification()) {
                http(GET_MSG);
            }
        }));
        addDisPosable(RxView.clicks(mTvSubmitBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (prepareRegister()) {
                http(CHANGE_PWD);
            }
        }));
    }

    /**
     * The same phone check as the first step of prepareRegister: trimmed, non-blank, exactly 11
     * digits. For example, "1380013800" (10 digits) is rejected.
     */
    private boolean sendVerification() {
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        }
        if (!mobile.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks, in order: phone, both passwords non-blank, password length, match, and verification
     * code. It stops at the first failure with a single toast.
     */
    private boolean prepareRegister() {
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort("请输入手机号");
            return false;
        }
        if (!mobile.matches("\\d{11}")) {
            ToastUtils.showToastShort("请输入正确的手机号");
            return false;
        }
        String password = mEdPassword.getText().toString().trim();
        String confirmPassword = mEdConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToastShort("请再次输入新密码");
            return false;
        }
        // The length is taken after trimming and must be 6 to 14 inclusive: "  abcde  " counts as
        // 5 and fails, 6 characters pass, 15 fail.
        if (password.length()<6||password.length()>14){
            ToastUtils.showToastShort("新密码长度请设置为6至14位");
            return false;
        }
        // Compares the trimmed texts, so spaces around either entry do not affect the match.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showToastShort("两次输入的密码不一致");
            return false;
        }
        if (TextUtils.isEmpty(mEdVerification.getText().toString().trim())) {
            ToastUtils.showToastShort("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * The presenter is created on the first call. The code request sends the phone text as typed,
     * while the submit branch overwrites "mobile" with the trimmed text.
     */
    private void http(int state) {
        if (mChangePwdPresenter == null) {
            mChangePwdPresenter = new ChangePwdPresenter(this, this);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mEdMobile.getText().toString());
        switch (state) {
            case GET_MSG:
                mChangePwdPresenter.getMsg(param);
                break;
            case CHANGE_PWD:
                param.put("mobile", mEdMobile.getText().toString().trim());
                // Only the first password field is sent; the confirmation field serves validation
                // alone.
                param.put("newPassword", mEdPassword.getText().toString().trim());
                param.put("code", mEdVerification.getText().toString().trim());
                mChangePwdPresenter.submit(param);
                break;
        }
    }

    @Override
    public void reMsg(SendMsgResult result) {
        // A nonzero result code returns here with the button still enabled, so the user can ask
        // again.
        if (result.getCode() != 0) {
            return;
        }
        ToastUtils.showToastShort("获取验证码成功");
        mTvGetVerification.setEnabled(false);
        mTvGetVerification.setBackgroundResource(R.drawable.shape_tv_e8);

        // Emits 0 through 60 once per second, so the label counts 60 down to 0, for example l = 60
        // shows 0. Completion then restores the enabled state, background and text.
        addDisPosable(Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l ->
                        mTvGetVerification.setText(String.format(getString(R.string.register_wait_verification), (60 - l)))
                )
                .doOnComplete(() -> {
                    mTvGetVerification.setEnabled(true);
                    mTvGetVerification.setBackgroundResource(R.drawable.shape_login_tv);
                    mTvGetVerification.setText(getString(R.string.register_re_verification_again));
                })
                .subscribe()
        );

    }

    @Override
    public void reSubmitResult(BaseObject object) {
        // A nonzero code returns and leaves the screen open for another try.
        if (object.code != 0) {
            return;
        }
        ToastUtils.showToastShort("修改成功");
        // Saves the same trimmed text that http() sent as newPassword.
        String password = mEdPassword.getText().toString().trim();
        mLocalUserUtils.setPassword(password);
        if (!isFinishing()) {
            finish();
        }
    }
}
