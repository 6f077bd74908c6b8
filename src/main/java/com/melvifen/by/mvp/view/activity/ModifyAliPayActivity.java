/*
 * Binds an Alipay account to the user: the name and account typed in are sent through
 * ModifyPayPresenter when the bind button is clicked. Clicks are throttled, and both fields must
 * be non-empty before any request goes out. On bindSuccess the account is stored in SPUserUtils
 * under "alipayAcount" and returned to the caller as the extra "aliAcount" with RESULT_OK.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.BindAlipayContract;
import com.melvifen.by.mvp.presenter.ModifyPayPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class ModifyAliPayActivity extends BaseActivity implements BindAlipayContract.BindAlipayView {

    private CustomTitleBar mCustomTitleBar;
    /**
     * The only request type that http() acts on.
     */
    private final int BIND_ALI_PAY = 1;
    private ModifyPayPresenter mModifyPayPresenter;
    private String mName, mAccount;
    private EditText mEdName, mEdAccount;
    private TextView mTvStartBind, tvDesc;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_alipay;
    }

    /**
     * Uses mCustomTitleBar, so initView must already have assigned it.
     */
    @Override
    protected void initData() {
        mCustomTitleBar.setCenterText("支付宝绑定");

        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });


    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mEdName = findViewById(R.id.modify_alipay_name);
        mEdAccount = findViewById(R.id.modify_alipay_account);
        mTvStartBind = (TextView) bindViewById(R.id.modify_start_bind);
        tvDesc = (TextView) bindViewById(R.id.tv_desc);
        String desc = "请确保支付宝账号与实名认证的账号一致并且输入正确， 否则无法提现";
        SpannableString ss = new SpannableString(desc);
        // The character offsets cover the whole 32-character text in four ranges, alternating the
        // dim colour and c_ff4081; if the text changes, these indices must be recomputed.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_ffffff_30)), 0, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_ff4081)), 20, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_ffffff_30)), 24, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_ff4081)), 28, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesc.setText(ss);
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps only the first click in each 2-second window, so repeated taps send
        // one bind request; the subscription is registered through addDisPosable.
        addDisPosable(
                RxView.clicks(mTvStartBind).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        startBind();
                    }
                })
        );
    }

    private void startBind() {
        mName = mEdName.getText().toString();
        mAccount = mEdAccount.getText().toString();
        // The check is only for empty strings, with no trimming, so input made only of spaces
        // still passes.
        if (!TextUtils.isEmpty(mName) && (!TextUtils.isEmpty(mAccount))) {
            http(BIND_ALI_PAY);
        } else {
            ToastUtils.showToastShort("请完善绑定信息");
        }
    }

    /**
     * The presenter is created once, and its view is attached before the first request so that
     * bindSuccess can be called back.
     */
    private void http(int type) {
        if (mModifyPayPresenter == null) {
            mModifyPayPresenter = new ModifyPayPresenter();
            mModifyPayPresenter.setBindAlipayView(this);
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("username", mName);
        parms.put("alipayAcount", mAccount);
        if (type == BIND_ALI_PAY) {
            mModifyPayPresenter.bindAlipay(parms);
        }
    }

    @Override
    public void bindSuccess(BaseData data) {
        SPUserUtils.putString("alipayAcount", mAccount);
        ToastUtils.showToastShort("绑定成功");
        Intent intent = new Intent();
        intent.putExtra("aliAcount", mAccount);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
