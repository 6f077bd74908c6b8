/*
 * Collects a real name and ID card number, asks the server to start a face-based real-name check,
 * and hands the returned body to the Alipay app through an alipays scheme link. startIdentity
 * validates the form before http builds the request through identityPresenter. certSuccess stores
 * the returned certId for IdentityCheckActivity, keeps the built link in the url field and
 * launches it. The copy button puts that same link on the clipboard, and an IdentitySuccseEvent
 * closes this screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.UserCertResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.IdentityCardContract;
import com.melvifen.by.mvp.presenter.identityPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.IdentitySuccseEvent;
import com.melvifen.by.mvvm.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/IdentityIdCardActivity")
public class IdentityIdCardActivity extends BaseActivity implements IdentityCardContract.IdentityCardView {

    private identityPresenter mIdentityPresenter;

    /**
     * Request selector used by http's switch; it is the only case handled there.
     */
    private final int IDENTITY_CARD = 0x00;

    private CheckBox mCheckIsRead;
    private EditText mEdRealName;
    private EditText mEdIdCard;
    private TextView mTvLicense;
    private TextView mTvIdentityStart;
    private TextView toAlipayTv;
    private TextView toQQChatTv;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_identity_id_card;
    }

    @Override
    protected void initView() {
        mCheckIsRead = findViewById(R.id.check_is_read);
        mEdRealName = findViewById(R.id.ed_real_name);
        mEdIdCard = findViewById(R.id.ed_id_card);
        mTvLicense = findViewById(R.id.tv_license);
        mTvIdentityStart = findViewById(R.id.identity_start);
        toAlipayTv = findViewById(R.id.to_alipay_tv);
        toQQChatTv = findViewById(R.id.to_QQ_chat_tv);
        bindTitleMiddle("实名认证");
        initFinishByImgLeft();

        toAlipayTv.setText(Html.fromHtml("<font color=\"#ff002a\">注：</font>如无法打开支付宝，请点击<font color=\"#FF6100\">复制</font>到浏览器打开进行实名认证!"));
    }

    @RequiresApi(api = 23)
    @Override
    protected void initWindow(boolean isLightStatusBar) {
        super.initWindow(isLightStatusBar);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.main_ff));
    }

    @Override
    protected void setListener() {
        // throttleFirst passes the first click and drops further clicks for two seconds, which
        // keeps double taps from opening pages or sending requests twice. Each subscription is
        // handed to addDisPosable.
        addDisPosable(RxView.clicks(mTvLicense).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            WebViewActivity.newStart(mContext, "https://docs.example/html/TreatyRealNameAuth.html", "实名认证协议");
        }));
        addDisPosable(
                RxView.clicks(mTvIdentityStart).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                    startIdentity();
                })
        );
        addDisPosable(
                RxView.clicks(toAlipayTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                    copyUrl();
                })
        );
        addDisPosable(
                RxView.clicks(toQQChatTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                    toQQChat();
                })
        );
    }

    private void toQQChat() {
        if (Utils.isQQClientAvailable(getApplicationContext())){
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+"100000000"+"&version=1"));
            startActivity(intent);
        }else {
            ToastUtils.showToastShort("未检测到QQ,无法咨询客服");
        }
    }

    /**
     * Empty until certSuccess builds an Alipay link, so copyUrl can only copy after a verification
     * has been started.
     */
    private String url;
    private void copyUrl() {
        // An empty url means certSuccess has not run yet, so the user is told to start
        // verification first.
        if (TextUtils.isEmpty(url)){
            ToastUtil.toastShortMessage("请先点开始认证");
        }else {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(url, url));
            ToastUtils.showToastShort("复制成功");
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears. Alipay
     * must be installed, the agreement box ticked, and both fields non-blank after trimming.
     */
    private void startIdentity(){
        //检测是否安装支付宝才能实名认证
        if (!Utils.isAliPayInstalled(getApplicationContext())){
            ToastUtils.showToastShort("检测到未安装支付宝，无法进行实名认证");
        }else if(!mCheckIsRead.isChecked()){
            ToastUtils.showToastShort("请先阅读并同意《实名认证协议》");
        } else if(TextUtils.isEmpty(mEdRealName.getText().toString().trim())){
            ToastUtils.showToastShort("请填写真实姓名");
        } else if(TextUtils.isEmpty(mEdIdCard.getText().toString().trim())){
            ToastUtils.showToastShort("请填写身份证号码");
        } else {
            http(IDENTITY_CARD);
        }
    }

    /**
     * The presenter is created on first use and reused for later requests.
     */
    private void http(int what) {
        if(mIdentityPresenter==null)
            mIdentityPresenter = new identityPresenter(this);
        Map<String, Object> params = new HashMap<>();
        switch (what){
            case IDENTITY_CARD:
                // Values are trimmed here too, so the server gets the same text that passed the
                // emptiness checks in startIdentity.
                params.put("certName", mEdRealName.getText().toString().trim());
                params.put("certNo", mEdIdCard.getText().toString().trim());
                params.put("certType", "FACE");
                mIdentityPresenter.requestUserCert(params);
                break;
        }
    }

    @Override
    protected void initData() {

    }



    @Override
    public void certSuccess(UserCertResult bean) {
        String info = bean.getBody();
        // This local url is separate from the url field; the field is only set further down, once
        // encoding has succeeded.
        String url  = null;
        try {
            url = URLEncoder.encode(info,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // url stays null only when encoding throws, and then nothing is stored or launched.
        if(url==null){
            ToastUtils.showToastShort("发生未知错误");
        }else {
            // The certId has to be saved before Alipay is opened, because IdentityCheckActivity
            // reads it when the user returns.
            SPUserUtils.putString("user_cert_id",  bean.getCertId()); // 存入certId,认证成功跳转回app后，调用查询接口

            // The URL-encoded body is appended as the url query parameter of the alipays scheme
            // link; that same string is what copyUrl later copies.
            url = "alipays://platformapi/startapp?appId=20000067&url="+url;
            this.url = url;
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app handles the alipays link, so the
            // user is told to install Alipay instead of the launch failing.
            if (mIntent.resolveActivity(mContext.getPackageManager()) == null) {
                ToastUtils.showToastShort("检测到你未安装支付宝,请先安装后再进行认证");
            }else {
                // The copy hint is shown only once a link exists, as a fallback when Alipay does
                // not open.
                toAlipayTv.setVisibility(View.VISIBLE);
                startActivity(mIntent);
            }

        }
    }

    /**
     * Delivered when IdentityCheckActivity reports a passed check, so this form closes as well.
     */
    @Subscribe
    public void succseEvent(IdentitySuccseEvent identitySuccseEvent){
        finish();
    }
}
