/*
 * Converts an entered amount through ExchangeStarDiamondViewModel. The maximum arrives in the
 * canWithdraw intent extra, and the typed amount is confirmed in a dialog before being passed to
 * sumbit. The view model's BaseData LiveData reports the outcome: code 0 closes the screen, shows
 * a toast and posts a WithdrawalEvent on the default EventBus, while any other code shows the
 * server message. The binding is created in initViews and handed to the view model, so both work
 * on the same views.
 */
package com.melvifen.by.mvvm.view.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityExchangeStarDiamondBinding;
import com.melvifen.by.mvp.view.activity.WithdraDetailsActivity;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.event.WithdrawalEvent;
import com.melvifen.by.mvvm.modelview.ExchangeStarDiamondViewModel;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 星尘兑换星钻页面
 */
public class ExchangeStarDiamondActivity extends MyBaseActivity {
    private ExchangeStarDiamondViewModel mExchangeStarDiamondViewModel;
    /**
     * Upper bound read from the intent, 0 when the extra is missing. The fill-all click reads it
     * at tap time, so it is current even though it is assigned after the click handlers are
     * registered.
     */
    private int mCanWithdrawMoney;
    private ActivityExchangeStarDiamondBinding databinding;
    @Override
    protected void initViews() {

        // Inflates and sets the layout here and keeps the generated binding in this class's own
        // databinding field, which the view model also receives.
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_star_diamond);
        mExchangeStarDiamondViewModel = new ExchangeStarDiamondViewModel(databinding, this);
        addClick(databinding.withdrawTvWithdrawAll, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Fills the input with the full maximum as text, so a limit of 500 becomes the
                // string 500.
                databinding.withdrawEdInputCount.setText(mCanWithdrawMoney+"");
            }
        });

        addClick(databinding.withdrawTvToWithdraw, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

                String money = databinding.withdrawEdInputCount.getText().toString();

                // Only an empty field is rejected here; the text goes to sumbit as typed, without
                // parsing or comparison with the maximum.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToastShort("请输入要兑换的星尘");
                    return;
                }

                // sumbit runs only from the confirm button; cancel leaves the input unchanged.
                showConfirmDialog("提示", "确定兑换星钻?", "取消", "兑换", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        mExchangeStarDiamondViewModel.sumbit(money);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        mExchangeStarDiamondViewModel.getIntegerMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Code 0 is treated as success. finish() is called first, and the toast and event
                // still follow in the same call.
                if (baseData.getCode() == 0) {
                    finish();
                    ToastUtils.showToastShort("转换成功");
                    EventBus.getDefault().post(new WithdrawalEvent());
                } else {
                    ToastUtils.showToastShort(baseData.getMsg());
                }

            }
        });

        mCanWithdrawMoney = getIntent().getIntExtra("canWithdraw", 0);
        // With canWithdraw 500 the hint shows the limit of 500 in the empty field until the user
        // types.
        databinding.withdrawEdInputCount.setHint("最多可兑换"+ mCanWithdrawMoney+"星尘");
        initTitle();
    }

    private void initTitle() {
        databinding.mCustomTitleBar.setCenterText("兑换星钻");
        databinding.mCustomTitleBar.setRightText("明细");
        // The left button closes the screen, and the right button, labelled by setRightText above,
        // opens WithdraDetailsActivity.
        databinding. mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                startActivity(new Intent(ExchangeStarDiamondActivity.this, WithdraDetailsActivity.class));
            }
        });

    }


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_star_diamond;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }


}
