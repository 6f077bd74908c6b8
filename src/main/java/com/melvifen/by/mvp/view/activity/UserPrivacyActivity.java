/*
 * Runs the account and security screen: it shows the stored Alipay account, ID-certification state
 * and a fixed version label, and opens screens or runs actions from throttled row taps. Binding
 * WeChat is asynchronous: the tap asks WxUtils for a token, the authorisation code comes back as a
 * WxCodeEvent, and only then is a bind request sent. Network work goes through http, which lazily
 * creates a single UserPrivacyPresenter, and the presenter reports back through bindSuccess and
 * getVersion.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.UpdateDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WxUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.VersionInfo;
import com.p.component_data.event.WxCodeEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.BindWxContract;
import com.melvifen.by.mvp.contract.VersionContract;
import com.melvifen.by.mvp.presenter.UserPrivacyPresenter;
import com.melvifen.by.mvp.view.fragment.user.ChangePwdActivity;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 账号与安全（用户）
 */
public class UserPrivacyActivity extends BaseActivity implements BindWxContract.BindWxView, VersionContract.VersionView {

    private CustomTitleBar mCustomTitleBar;
    private TextView mTvModifyPassword , mTvWxpay;
    private LocalUserUtils mLocalUserUtils;
    /**
     * Request kinds that http switches on.
     */
    private final int WX_BIND = 1;
    private final int CHECK_UPDATE = 2;
    private UserPrivacyPresenter mPresenter;
    private LinearLayout mLlModifyIdCard,mLlCheckUpdate,mTvAlipay;
    private TextView mTvIdCard, mTvVersion,tvAccount;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_privacy;
    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mTvModifyPassword = findViewById(R.id.modify_password);
        mTvAlipay=findViewById(R.id.modify_alipay);
        mTvWxpay=findViewById(R.id.modify_wxpay);
        mLlModifyIdCard = findViewById(R.id.modify_ll_id_card);
        mLlCheckUpdate = findViewById(R.id.ll_check_update);
        mTvIdCard = findViewById(R.id.modify_id_card);
        mTvVersion = findViewById(R.id.modify_version);
        tvAccount=findViewById(R.id.tv_account);
    }

    @Override
    protected void initData() {
        mCustomTitleBar.setCenterText("账号与安全");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // mLocalUserUtils is created here and reused by onResume, so initData must run before the
        // first onResume.
        mLocalUserUtils = new LocalUserUtils();
        String aliPayAcount=mLocalUserUtils.getAliPayAcount();
        tvAccount.setText(aliPayAcount);
        // A certified user sees the ID row disabled and marked as verified, so it cannot be tapped
        // to start certification again.
        if (mLocalUserUtils.getIsCert() == 1) {
            mLlModifyIdCard.setEnabled(false);
            mTvIdCard.setText("已认证");
            mTvIdCard.setTextColor(ContextCompat.getColor(mContext, R.color.txt_3af));
        }
        mTvVersion.setText("2.6.2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the Alipay account on every resume so an edit made in ModifyAliPayActivity
        // shows up on return.
        String aliPayAcount=mLocalUserUtils.getAliPayAcount();
        tvAccount.setText(aliPayAcount);
    }

    @Override
    protected void setListener() {
        // Each row uses throttleFirst(2 s): only the first tap in a two-second window acts, which
        // stops double-opened screens or duplicate requests.
        addDisPosable(RxView.clicks(mTvModifyPassword).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> ChangePwdActivity.start(mContext,1)));
        addDisPosable(RxView.clicks(mTvAlipay).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> startActivity(new Intent(mContext, ModifyAliPayActivity.class))));
        addDisPosable(RxView.clicks(mTvWxpay).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // WeChat authorisation can only start when the WeChat app is present.
            if (!Utils.isWeixinAvilible(getApplicationContext())) {
                ToastUtils.showToastShort("未安装微信");
                return;
            }
            WxUtils.getInstance().getToken(mContext);
        }));
        addDisPosable(RxView.clicks(mLlModifyIdCard).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> startActivity(new Intent(mContext, UserAttestationActivity.class))));
        addDisPosable(RxView.clicks(mLlCheckUpdate).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            Map<String, Object> paramsMap = new HashMap<>();
            // The update check sends the platform and this build's code, 44; getVersion compares
            // the reply against the same constant.
            paramsMap.put("platform", "Android");
            paramsMap.put("code", 44);
            http(CHECK_UPDATE, paramsMap);
        }));
    }

    //微信绑定
    @Subscribe
    public void onReceiveWxCodeEvent(WxCodeEvent event) {
        // Clears the event in case it was posted sticky, so it is not delivered again later.
        EventBus.getDefault().removeStickyEvent(event);
        LogUtils.e(TAG, "code=" + event.getCode());
        // An empty code means the user backed out of WeChat authorisation; only a non-empty code
        // is sent to the server.
        if (TextUtils.isEmpty(event.getCode())) {
            ToastUtils.showToastShort("微信绑定取消");
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("code", event.getCode());
            http(WX_BIND, paramsMap);
        }
    }

    /**
     * Creates the presenter on first use and registers this activity for the version callback, so
     * both request kinds share one presenter. Unknown request kinds fall through the switch and do
     * nothing.
     */
    private void http(int netWorkType, Map<String, Object> map) {
        if (mPresenter == null) {
            mPresenter = new UserPrivacyPresenter(this);
            mPresenter.setVersionView(this);
        }
        switch (netWorkType) {
            case WX_BIND:
                mPresenter.bindWx(map);
                break;
            case CHECK_UPDATE:
                mPresenter.checkVersion(map);
                break;
        }
    }

    @Override
    public void bindSuccess(BaseObject<String> t) {
        ToastUtils.showToastShort("微信绑定成功");
        SPUserUtils.putString("wxAcount", "wxAccount");
    }

    @Override
    public void getVersion(VersionInfo versionInfo) {
        // The dialog appears only for a strictly newer code: a server code of 45 gives 45 − 44 = 1
        // > 0 and shows it, while 44 gives 0 and shows nothing. A null reply is ignored.
        if (versionInfo != null && versionInfo.getCode() - 44 > 0) {
            UpdateDialog.with(mContext).showUpdateInfo(getSupportFragmentManager(), versionInfo);
        }
    }
}
