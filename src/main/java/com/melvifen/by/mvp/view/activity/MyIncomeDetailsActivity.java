/*
 * Shows one income amount with an explanatory tip, and puts identity verification in front of the
 * withdraw button. The launch extras set the screen up: "type" chooses the tip and the withdraw
 * target, "count" is the displayed amount, and "money" is passed on to WithdrawActivity. A click
 * first checks the certification flag cached in LocalUserUtils. Only when that flag is not 1 does
 * it ask the server through MyIncomeDetailsPresenter, whose answer arrives in checkResult.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseObject;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.presenter.MyIncomeDetailsPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyIncomeDetailsActivity extends BaseActivity implements CheckIcContract.CheckIcView {
  private final int CHECK_ID_CARD = 0;
  private final String TYPE_DIAMOND = "diamond";
  private final String TYPE_CHARM = "charm";
  private final String TYPE_STAR = "star";

  /**
   * Income kind from the "type" extra, compared with the three TYPE_ constants. It must be
   * non-null, because a Java switch on a null String throws NullPointerException.
   */
  private String mType;
  private MyIncomeDetailsPresenter mMyIncomeDetailsPresenter;
  private TextView mTvWithdraw;
  private TextView mTvTips;
  private TextView mTvCount;

  private LocalUserUtils mLocalUserUtils;

  @Override protected void initView() {
    bindTitleMiddle("我的收入");
    initFinishByImgLeft();

    mTvTips = (TextView) bindViewById(R.id.income_tips);
    mTvCount = (TextView) bindViewById(R.id.income_tv_count);
    mTvWithdraw = (TextView) bindViewById(R.id.income_tv_withdraw);
  }

  @Override protected void initData() {
    Intent intent = getIntent();
    mType = intent.getStringExtra("type");
    String count = intent.getStringExtra("count");
    // An empty or missing count leaves the layout's own text in place.
    if (!TextUtils.isEmpty(count)) {
      mTvCount.setText(count);
    }

    initTips();
    mLocalUserUtils = new LocalUserUtils();
  }

  private void initTips() {
    String tips = "";
    switch (mType) {
      case TYPE_DIAMOND:
        tips = "星尘收入是由各种服务获得收入的总称";
        break;
      case TYPE_CHARM:
        tips = "魅力值收入是由聊天礼物收入和别人打赏后获得的利益";
        break;
      case TYPE_STAR:
        tips = "星尘收入是收到别人打赏后获得的利益";
        break;
      default:
        tips = "你当前的收入";
        break;
    }

    mTvTips.setText(tips);
  }

  @Override protected void setListener() {
    // throttleFirst keeps only the first click in each two-second window, so repeated taps do not
    // start several checks or screens.
    addDisPosable(RxView.clicks(mTvWithdraw).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
      if (mLocalUserUtils.getIsCert() == 1) {
        enterActivity();
      } else {
        http(CHECK_ID_CARD);
      }
    }));
  }

  private void http(int type) {
    // The presenter is created once and reused. Only CHECK_ID_CARD sends a request; any other type
    // builds the map and then does nothing.
    if (mMyIncomeDetailsPresenter == null)
      mMyIncomeDetailsPresenter = new MyIncomeDetailsPresenter(this);

    Map<String, Object> map = new HashMap<>();
    map.put("id", mLocalUserUtils.getUid());
    if (type == CHECK_ID_CARD) {
      mMyIncomeDetailsPresenter.checkIc(map);
    }
  }

  @Override public void checkResult(BaseObject object) {
    // Code 0 means the identity check passed, so the flag is cached as 1 and later clicks skip the
    // request. Any other code opens UserAttestationActivity instead.
    if (object.code == 0) {
      enterActivity();
      mLocalUserUtils.setIsCert(1);
    } else {
      startActivity(new Intent(this, UserAttestationActivity.class));
    }
  }

  private void enterActivity() {
    // Only the diamond type opens WithdrawActivity, passing on the "money" extra this screen was
    // launched with. Charm, star and unknown types only show a toast.
    switch (mType) {
      case TYPE_DIAMOND:
        Intent intent = new Intent(mContext, WithdrawActivity.class);
        intent.putExtra("money", getIntent().getStringExtra("money"));
        startActivity(intent);
        break;
      case TYPE_CHARM:
      case TYPE_STAR:
      default:
        ToastUtils.showToastShort("除星尘外其他提现操作暂无");
        break;
    }
  }

  private void showIdentityCard() {
    // Dialog built from dialog_identity_tip. Confirm dismisses it and opens
    // UserAttestationActivity; cancel and the close image only dismiss it. Each button has the
    // same two-second click throttle.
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

  @Override protected Activity getActivity() {
    return this;
  }

  @Override protected int getContentView() {
    return R.layout.activity_my_income;
  }
}
