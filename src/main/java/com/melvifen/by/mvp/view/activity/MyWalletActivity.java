/*
 * Wallet screen showing the diamond balance and the withdrawable amount, with entries to recharge,
 * withdraw, exchange and read the rules. WalletPresenter delivers data to reWalletInfo, which
 * stores it in mWallet. The withdraw and exchange handlers read that field, so they do nothing
 * useful until it has loaded. The wallet is requested at start, and again whenever a
 * RefreshWalletEvent or WithdrawalEvent reaches the @Subscribe methods. A withdrawal must pass two
 * checks in order: a bound Alipay account in isCanWithdraw, then a server identity check in
 * toWithdraw.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.event.RefreshWalletEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.model.CheckIcModel;
import com.melvifen.by.mvp.presenter.WalletPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.WithdrawalEvent;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.activity.wallet.ExchangeStarDiamondActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends BaseActivity implements GetWalletContract.GetWalletView {
  private CustomTitleBar mCustomTitleBar;
  /**
   * Last wallet data from the server; null until the first reWalletInfo call.
   */
  private MyWalletInfo.DataBean mWallet;

  private TextView mTvDiamondCount;
  private TextView mTvDiamondCountString;
  private TextView mTvRecharge;
  private TextView mTvWithdraw;
  private TextView mTvWithIncome;
  private TextView mTvWithIncomeString;
  private TextView mTvRule;
  private WalletPresenter mWalletPresenter;
  private TextView mTvExchange;
  /**
   * Used directly for the identity check in toWithdraw, without going through the presenter.
   */
  private CheckIcModel mCheckIcModel = new CheckIcModel();
  private String mMoney;

  @Override protected void initView() {
    mCustomTitleBar = bindViewById(R.id.mCustomTitleBar);
    mTvDiamondCount = (TextView) bindViewById(R.id.wallet_diamond_count);
    mTvDiamondCountString = (TextView) bindViewById(R.id.wallet_diamond_count_string);
    mTvRecharge = (TextView) bindViewById(R.id.wallet_tv_recharge);
    mTvWithdraw = (TextView) bindViewById(R.id.withdraw);
    mTvWithIncome = (TextView) bindViewById(R.id.withdraw_income);
    mTvWithIncomeString = (TextView) bindViewById(R.id.withdraw_income_string);
    mTvRule = (TextView) bindViewById(R.id.tv_rule);
    mTvExchange = (TextView) bindViewById(R.id.exchange);

    mCustomTitleBar.setCenterText("我的钱包");
    // The left click closes the screen; the right action is empty.
    mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
      @Override public void leftClick() {
        finish();
      }

      @Override public void rightClick() {

      }
    });
  }

  @Override protected void initData() {
    http();
  }

  @Override protected void setListener() {
    // Recharge is started for result with request code 102, which onActivityResult handles.
    addDisPosable(RxView.clicks(mTvRecharge)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(unit -> startActivityForResult(new Intent(mContext, RechargeDiamondActivity.class), 102)));
    addDisPosable(RxView.clicks(mTvWithdraw).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
      if (isCanWithdraw()) {
        toWithdraw();
      }
    }));
    addDisPosable(RxView.clicks(mTvRule).throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(unit -> WebViewActivity.newStart(this, "https://app.example/html/TreatyCash.html")));

    addDisPosable(RxView.clicks(mTvExchange)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(unit -> {
          // Clicks are ignored without any message until the wallet has loaded.
          if (mWallet != null) {
            Intent intent = new Intent(getApplicationContext(), ExchangeStarDiamondActivity.class);
            // canCarry is narrowed to int for the extra, so any fraction is dropped (12.9 becomes
            // 12).
            intent.putExtra("canWithdraw", (int) mWallet.getCanCarry());
            startActivity(intent);
          }
        }));
  }

  private boolean isCanWithdraw() {
    // Returns false with a toast when the wallet has not loaded yet. If the Alipay account text is
    // null or empty, it shows a confirm dialog and returns false at once, without waiting for the
    // dialog. Confirming opens ModifyAliPayActivity with request code 103.
    if (mWallet == null) {
      ToastUtils.showToastShort("未获取钱包信息");
      return false;
    }

    boolean canWithdraw = !TextUtils.isEmpty(mWallet.getAlipayacount());
    if (!canWithdraw)
      ConfirmDialog.with(mContext)
          .setTitle("提示")
          .setContent("您还未绑定支付宝")
          .setCancelText("取消")
          .setConfirmText("前往绑定")
          .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override public void confirm() {
              startActivityForResult(new Intent(mContext, ModifyAliPayActivity.class), 103);
            }

            @Override public void cancel() {

            }
          })
          .initDialog()
          .show(getSupportFragmentManager());
    return canWithdraw;
  }

  private void toWithdraw() {
    HashMap<String, Object> map = new HashMap<>();
    // Sends an empty map. The call runs on the io scheduler and its result is observed on the main
    // thread, so the callback can start activities.
    mCheckIcModel.checkIc(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MineSubscriber<String>() {
          @Override public void next(BaseObject baseObject) {
            // If the wallet is still loaded, code 0 opens WithdrawActivity for result (104) with
            // the account and the int withdrawable amount. Any other code sends the user to
            // UserAttestationActivity.
            if (baseObject.code == 0) {
              if (mWallet != null) {
                Intent intent = new Intent(mContext, WithdrawActivity.class);
                intent.putExtra("aliAcount", mWallet.getAlipayacount());
                intent.putExtra("canWithdraw", (int) mWallet.getCanCarry());
                startActivityForResult(intent, 104);
              }
            } else {
              startActivity(new Intent(MyWalletActivity.this, UserAttestationActivity.class));
            }
          }

          // A failed check produces no message or navigation.
          @Override public void error(BaseObject<String> baseObject) {

          }
        });
  }

  private void http() {
    // The presenter is created once and reused; the request carries no parameters.
    if (mWalletPresenter == null)
      mWalletPresenter = new WalletPresenter(this);
    HashMap<String, Object> map = new HashMap<>();

    mWalletPresenter.getWalletInfo(map);
  }

  @Override public void reWalletInfo(MyWalletInfo info) {
    closeLoading();
    mWallet = info.getData();
    // The balance is turned into text via String.valueOf and BigDecimal. The same text is
    // displayed and also stored under the key "diamond" with SPUserUtils.
    String wallet = new BigDecimal(String.valueOf(mWallet.getDiamond())).toString();
    mTvDiamondCount.setText(wallet);
    // The label is made visible only once a value has been set.
    mTvDiamondCountString.setVisibility(View.VISIBLE);
    SPUserUtils.putString("diamond", wallet);

    mTvWithIncome.setText(String.valueOf(mWallet.getCanCarry()));
    mTvWithIncomeString.setVisibility(View.VISIBLE);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from recharge (102), Alipay binding (103) or withdraw (104) shows
    // loading and clears the inherited isLoadComplete flag. This method itself makes no request.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 102:
        case 103:
        case 104:
          showLoading();
          isLoadComplete = false;
          break;
        default:
          break;
      }
    }
  }

  /**
   * Any RefreshWalletEvent reloads the wallet from the server.
   */
  @Subscribe public void reEvent (RefreshWalletEvent event) {
    http();
  }

  /**
   * 显示未实名认证界面
   */
  private void showIdentityCard() {
    // Same identity dialog as on the income screen: confirm opens UserAttestationActivity, while
    // cancel and close only dismiss. Each button is throttled to one click per two seconds.
    NiceDialog.init()
        .setLayoutId(R.layout.dialog_identity_tip)
        .setConvertListener(new ViewConvertListener() {
          @Override
          protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
            TextView tvConfirm = holder.getView(R.id.dialog_confirm);
            TextView tvTitle = holder.getView(R.id.dialog_loading_title);
            addDisPosable(
                RxView.clicks(holder.getView(R.id.dialog_confirm)).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                        unit -> {
                          dialog.dismiss();
                          startActivity(new Intent(mContext, UserAttestationActivity.class));
                        })
            );
            addDisPosable(
                RxView.clicks(holder.getView(R.id.dialog_cancel)).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                        unit -> dialog.dismiss())
            );
            addDisPosable(
                RxView.clicks(holder.getView(R.id.dialog_img_close))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                        unit -> dialog.dismiss())
            );
          }
        })
        .setHeight(430)
        .setMargin(31)
        .show(getSupportFragmentManager());
  }

  /**
   * A WithdrawalEvent also reloads the wallet, so the shown amounts reflect the withdrawal.
   */
  @Subscribe public void withdrawalEvent(WithdrawalEvent event) {
    http();
  }

  @Override protected Activity getActivity() {
    return this;
  }

  @Override protected int getContentView() {
    return R.layout.activity_my_wallet;
  }
}
