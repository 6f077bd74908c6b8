/*
 * Takes a withdrawal amount and submits it after a confirmation dialog. The launch intent supplies
 * the payout account and the withdrawable maximum, which becomes the input hint. A text observer
 * keeps the input to a decimal with at most two places, and the "all" button fills in the maximum.
 * next checks the amount against the maximum and a 5000 minimum. The dialog's confirm then stores
 * the text in mMoney and sends it through http(START_WITHDRAW) to WithDrawPresenter. On success
 * the screen sets RESULT_OK, posts a WithdrawalEvent, opens the success screen and finishes.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.PrepareWithdrawInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.PrepareWithdrawContract;
import com.melvifen.by.mvp.contract.WithdrawContract;
import com.melvifen.by.mvp.presenter.WithDrawPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.WithdrawalEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity implements PrepareWithdrawContract.PrepareWithdrawView,
        WithdrawContract.WithdrawView {
    /**
     * Request codes for http. PREPARE_WITHDRAW sends an empty map, and START_WITHDRAW sends money
     * and platform.
     */
    private final int PREPARE_WITHDRAW = 1;
    private final int START_WITHDRAW = 2;
    private CustomTitleBar mCustomTitleBar;
    private EditText mEdInputCount;
    private TextView mTvWithdrawAll, mTvNext;
    /**
     * The withdrawable maximum from the canWithdraw extra, 0 when the extra is absent. next
     * compares the parsed amount against it.
     */
    private int mCanWithdrawMoney;
    private WithDrawPresenter mWithDrawPresenter;
    private String aliAccount;
    private LocalUserUtils mLocalUserUtils;

    private TextView mTvRight;

    @Override
    protected void initView() {
        mCustomTitleBar = (CustomTitleBar) findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("提现");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mEdInputCount = findViewById(R.id.withdraw_ed_input_count);
        mTvWithdrawAll = findViewById(R.id.withdraw_tv_withdraw_all);
        mTvNext = findViewById(R.id.withdraw_tv_to_withdraw);

        mTvRight = mCustomTitleBar.getTvRight();
        mTvRight.setText("明细");
    }

    @Override
    protected void initData() {
        getBundle();

        mEdInputCount.setHint("最多可提现" + mCanWithdrawMoney + "星尘");
    }

    private void getBundle() {
        Intent intent = getIntent();
        // The account is read from the aliAcount extra and shown both in the account label and in
        // the confirmation dialog.
        aliAccount = intent.getStringExtra("aliAcount");
        mCanWithdrawMoney = intent.getIntExtra("canWithdraw", 0);

        ((TextView) findViewById(R.id.account)).setText("支付宝"+aliAccount);

    }

    @Override
    protected void setListener() {
        // throttleFirst(2, SECONDS) keeps only the first click in each two-second window, so a
        // double tap cannot open two dialogs or two pages.
        addDisPosable(RxView.clicks(mTvNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> next()));
        addDisPosable(RxView.clicks(mTvWithdrawAll).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> allWith()));
        // Runs after every edit and may rewrite the field. Each setText triggers this observer
        // again, so the rules below settle over repeated passes.
        addDisPosable(RxTextView.afterTextChangeEvents(mEdInputCount).subscribe(event -> {
            String temp = mEdInputCount.getText().toString().trim();
            if (temp.length() < 1) return;
            // A leading zero may only be followed by a dot: "05" becomes "0", while "0.5" stays.
            if (temp.startsWith("0") && temp.length() > 1) {
                if (!temp.substring(1, 2).equals(".")) {
                    mEdInputCount.setText("0");
                }
            }
            // An entry starting with a dot, e.g. ".5", is cleared.
            if (temp.startsWith(".")) {
                mEdInputCount.setText("");
            }
            if (temp.contains(".")) {
                int posDot = temp.indexOf(".");
                // Digits past the second decimal place are cut. For "12.345", posDot is 2 and
                // three digits follow, so it becomes substring(0, 5) = "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    mEdInputCount.setText(temp.substring(0, posDot + 3));
                }
            }

            // Moves the cursor back to the end after any rewrite.
            mEdInputCount.setSelection(mEdInputCount.getText().length());
        }));
        addDisPosable(RxView.clicks(mTvRight).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> startActivity(new Intent(this, WithdraDetailsActivity.class))));
    }

    private void allWith() {
        mEdInputCount.setText(String.valueOf(mCanWithdrawMoney));
    }

    private void next() {
        String withMoney = mEdInputCount.getText().toString().trim();
        if (TextUtils.isEmpty(withMoney)) {
            ToastUtil.toastShortMessage("金额不能为空");
            return;
        }

        // The amount is parsed only for the checks. The request carries the trimmed text, so
        // "5000.50" passes and is sent as "5000.50".
        double money = Double.parseDouble(withMoney);
        LogUtils.e(TAG, "withMoney=" + withMoney + ",money=" + money);
        // The maximum is checked before the minimum. With a maximum of 3000, an entry of 4000
        // reports the limit rather than the 5000 minimum.
        if (money > mCanWithdrawMoney) {
            ToastUtils.showToastShort("提现金额超出最大限额");
        } else if (money < 5000) {
            ToastUtils.showToastShort("最小提现星尘为5000");
        } else {
            //弹出对话框二次确认
            confirm("提示", "请确认当前提现账号\n\n" + aliAccount, "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void confirm() {
                    // The text is stored rather than the parsed double, since http reads mMoney
                    // when it builds the request.
                    mMoney = withMoney + "";
                    WithdrawActivity.this.http(START_WITHDRAW);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private void confirm(String title, String content, String cancel, String confirm,
                         ConfirmDialog.ConfirmCallback confirmCallback) {
        ConfirmDialog.with(mContext)
                .setTitle(title).setContent(content)
                .setCancelText(cancel).setConfirmText(confirm)
                .initDialog()
                .setConfirmCallback(confirmCallback)
                .show(getSupportFragmentManager());
    }

    private String mMoney;

    private void http(int code) {
        // Built once and registered as both the prepare and the withdraw view, so either callback
        // returns to this activity.
        if (mWithDrawPresenter == null) {
            mWithDrawPresenter = new WithDrawPresenter();
            mWithDrawPresenter.setPrepareWithdrawView(this);
            mWithDrawPresenter.setWithdrawView(this);
        }
        Map<String, Object> params = new HashMap<>();
        switch (code) {
            case PREPARE_WITHDRAW:
                mWithDrawPresenter.prepareWithdraw(params);
                break;
            case START_WITHDRAW:
                params.put("money", mMoney);
                params.put("platform", 0);
                mWithDrawPresenter.withdraw(params);
                break;
        }
    }

    @Override
    public void repareResult(PrepareWithdrawInfo data) {
        data.getData();
    }

    @Override
    public void withdrawSuccess(BaseData json) {
        // Shows the server's message and then a fixed notice. setResult lets a caller that started
        // this screen for a result see success, and the WithdrawalEvent reaches other subscribers
        // before the success screen replaces this one.
        ToastUtils.showToastShort(json.getMsg());
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new WithdrawalEvent());

        ToastUtils.showToastShort("提现成功，请等待审核结果");

        startActivity(new Intent(this, WithdrawSuccessActivity.class));
        finish();

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw;
    }
}
