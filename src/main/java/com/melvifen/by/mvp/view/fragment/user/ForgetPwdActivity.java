/*
 * Resets a forgotten password (type 0) or changes the current one (type 1), using a phone number,
 * one new-password field and an SMS code. In mode 1 the phone field is filled from the locally
 * stored mobile and disabled rather than hidden, and the screen closes if no mobile is stored.
 * Throttled taps on get-code and submit are validated, then http() builds the request for a lazily
 * created ChangePwdPresenter, which answers in reMsg and reSubmitResult. A text watcher on all
 * three fields enables submit only while each holds non-blank text, and a successful submit saves
 * the password locally and closes the screen.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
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
public class ForgetPwdActivity extends BaseActivity implements GetMsgContract.MsgView, ChangePwdContract.View, TextWatcher {
    /**
     * Request kinds passed to http() to choose between requesting a code and submitting.
     */
    private final int GET_MSG = 0;
    private final int CHANGE_PWD = 1;
    /**
     * Read in initView from the "type" extra; a missing extra gives 0. It only changes behaviour
     * in initData.
     */
    private int mType;  //0 忘记密码, 1 修改密码
    private ChangePwdPresenter mChangePwdPresenter;
    private EditText mEdMobile;
    private EditText mEdPassword;
    private EditText mEdVerification;
    private TextView mTvGetVerification;
    private TextView mTvSubmitBtn;
    private LocalUserUtils mLocalUserUtils;
    private String mUserMobile;

    /**
     * Starts the screen without a result; the type picks the mode through mType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        initFinishByImgLeft();
        mType = getIntent().getIntExtra("type", 0);
        mEdMobile = bindViewById(R.id.ed_mobile);
        mEdPassword = bindViewById(R.id.ed_password);
        mEdVerification = bindViewById(R.id.ed_verification);
        mTvGetVerification = bindViewById(R.id.tv_get_verification);
        mTvSubmitBtn = bindViewById(R.id.tv_submit_btn);

    }

    @Override
    protected void initData() {
        mLocalUserUtils = new LocalUserUtils();
        // Mode 1 depends on the stored mobile. When it is empty, a toast is shown, the screen
        // closes, and the return skips filling the field.
        if (mType == 1) {// 修改密码    手机号禁用修改并且需要是已登陆用户
            mUserMobile = mLocalUserUtils.getMobile();
            if (TextUtils.isEmpty(mUserMobile)){
                ToastUtils.showToastShort("获取账户手机号失败");
                if (!isFinishing()){
                    finish();
                }
                return;
            }
            mEdMobile.setText(mUserMobile);
            // The number stays visible but cannot be edited; prepareRegister still validates it.
            mEdMobile.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {
        // All three fields share this activity as their watcher, so afterTextChanged rechecks
        // every field after any edit.
        mEdMobile.addTextChangedListener(this);
        mEdVerification.addTextChangedListener(this);
        mEdPassword.addTextChangedListener(this);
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
     * Trimmed phone text must be non-blank and exactly 11 digits. For example, "13800138000"
     * passes and "1380013800" fails.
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
     * Checks, in order: phone, password non-blank, password length, and code. It stops at the
     * first failure with a single toast.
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
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort("请输入新密码");
            return false;
        }
        // The length is taken after trimming and must be 6 to 14 inclusive: 5 characters fail, 6
        // and 14 pass, 15 fail.
        if (password.length()<6||password.length()>14){
            ToastUtils.showToastShort("新密码长度请设置为6至14位");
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
     * and the submit branch overwrites "mobile" with the trimmed text and adds the password and
     * code.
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
        mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_999999));

        // Emits 0 through 60 once per second on the main thread, so the label counts 60 down to 0,
        // for example l = 20 shows 40. Completion then restores the enabled state, colour and
        // text.
        addDisPosable(Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l ->
                        mTvGetVerification.setText(String.format(getString(R.string.forget_wait_verification), (60 - l)))
                )
                .doOnComplete(() -> {
                    mTvGetVerification.setEnabled(true);
                    mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.c_ffa74b));
                    mTvGetVerification.setText(getString(R.string.register_re_verification));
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Disables submit at the first empty trimmed field, checking phone, then password, then code,
     * and enables it only when all three have text. The format and length are checked by
     * prepareRegister on tap.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mTvSubmitBtn.setEnabled(false);
            return;
        }
        String vercation = mEdPassword.getText().toString().trim();
        if (TextUtils.isEmpty(vercation)) {
            mTvSubmitBtn.setEnabled(false);
            return;
        }

        String code =mEdVerification.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mTvSubmitBtn.setEnabled(false);
            return;
        }

        mTvSubmitBtn.setEnabled(true);
    }
}
