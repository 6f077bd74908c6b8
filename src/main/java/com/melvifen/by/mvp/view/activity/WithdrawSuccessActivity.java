/*
 * Confirmation screen shown after a withdrawal request is submitted. It takes its data-bound
 * layout from MyBaseActivity, casts the binding to set the header text, and closes when the title
 * bar's left button is tapped.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;

import com.p.component_base.widget.CustomTitleBar;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityWithdrawSuccessBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;

/**
 * 提现成功
 */
public class WithdrawSuccessActivity extends MyBaseActivity {
    private ActivityWithdrawSuccessBinding binding;

    @Override
    protected void initViews() {
        binding = (ActivityWithdrawSuccessBinding) dataBinding;
        binding.mCustomTitleBar.setCenterText("申请提交成功");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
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
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw_success;
    }
}
