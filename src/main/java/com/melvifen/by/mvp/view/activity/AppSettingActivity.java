/*
 * Settings screen that opens the privacy, blacklist, help, feedback and youth-mode pages, shows
 * and clears the local cache size, and logs the user out. Most buttons are Rx click streams
 * throttled to one tap per two seconds and registered with addDisPosable; the cache button has no
 * throttle and opens a confirm dialog. Logout goes through the presenter, which answers on
 * loginoutResult; that callback tears down live-room state, wipes stored user data, resets the
 * network client and closes the screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.CacheUtils;
import com.p.component_base.utils.FileUtil;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.event.LoginEvent;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.presenter.AppSettingPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;
import com.melvifen.by.service.CallService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AppSettingActivity extends BaseActivity implements DoLoginContract.LoginView {
    TextView mTvCacheSpace;
    private final int LOGIN_OUT = 0;
    /**
     * Created lazily by http and reused for later calls.
     */
    private AppSettingPresenter mAppSettingPresenter;
    private TextView mTvLoginOut;
    private TextView mTvBlackListBtn;
    private LinearLayout mLlCleanCacheBtn;
    private LinearLayout mLlAppSettinHttp;
    private TextView mTvIdeal;
    private TextView mTvHelp;

    @Override
    protected int getContentView() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initView() {
        mTvLoginOut = findViewById(R.id.setting_login_out);
        mTvBlackListBtn = findViewById(R.id.tv_black_list_btn);
        mTvCacheSpace = findViewById(R.id.tv_cache_space);
        mLlCleanCacheBtn = findViewById(R.id.ll_clean_cache_btn);
        mTvHelp = findViewById(R.id.user_tv_help);
        mTvIdeal = bindViewById(R.id.suggest_product_ideal);
        // One tap opens the feedback page; further taps within the throttle window are dropped.
        addDisPosable(RxView.clicks(mTvIdeal)
                .throttleFirst(2, TimeUnit.SECONDS) // 最后的双击速度间隔（秒）
                .subscribe(unit -> {
                    Intent intent = new Intent(mContext, ProductFeedbackActivity.class);
                    startActivity(intent);
                }));
    }

    @Override
    protected void initData() {
        initFinishByImgLeft();
        bindTitleMiddle("设置");
        initTvCacheSpace();
    }

    /**
     * Shows the app's data size plus the size of Glide's photo cache folder, formatted by
     * CacheUtils.
     */
    private void initTvCacheSpace() {
        // Kept as the shown value if any step below throws, including requireNonNull when Glide
        // returns no cache folder.
        String totalCacheSize = "0 B";
        try {
            // 缓存的数据存储
            long size = CacheUtils.getApplicationDataSize(mContext);
            // 这个 glide的缓存文件夹
            size += FileUtil.getDirectorySize(Objects.requireNonNull(Glide.getPhotoCacheDir(mContext)));
            totalCacheSize = CacheUtils.getApplicationDataSizeStr(mContext, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCacheSpace.setText(totalCacheSize);
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(findViewById(R.id.app_setting_account_privacy))
                .throttleFirst(2, TimeUnit.SECONDS) // 最后的双击速度间隔（秒）
                .subscribe(unit -> {
                    Intent intent = new Intent(mContext, UserPrivacyActivity.class);
                    startActivity(intent);
                }));
        // The tap only sends the logout request; the local teardown waits for loginoutResult.
        addDisPosable(RxView.clicks(mTvLoginOut)
                .throttleFirst(2, TimeUnit.SECONDS) // 最后的双击速度间隔（秒）
                .subscribe(unit -> {
                    http(0);
                }));
        addDisPosable(RxView.clicks(mTvBlackListBtn)
                .throttleFirst(2, TimeUnit.SECONDS) // 最后的双击速度间隔（秒）
                .subscribe(unit -> {
                    BlackListActivity.newStart(mContext);
                }));
        addDisPosable(RxView.clicks(mTvHelp)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Intent intent = new Intent(mContext, SuggestAndHelpActivity.class);
                    startActivity(intent);
                }));
        // No throttle here: each tap opens a new confirm dialog.
        addDisPosable(RxView.clicks(mLlCleanCacheBtn)
                .subscribe(unit -> {
                    // 清除缓存对话框
                    ConfirmDialog.with(mContext)
                            .setContent("确定要清除所有缓存吗?")
                            .initDialog()
                            .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    // The wipe runs on the io scheduler because Glide's
                                    // clearDiskCache must not run on the main thread; the emitter
                                    // never emits, so the stream only carries the side effect.
                                    addDisPosable(Observable.create(emitter -> {
                                                CacheUtils.cleanApplicationData(mContext, "");
                                                Glide.get(mContext).clearDiskCache();
                                            }).subscribeOn(Schedulers.io())
                                                    .subscribe());
                                    // The label is set to 0 B straight away, before the background
                                    // wipe has finished.
                                    mTvCacheSpace.setText("0 B");
                                }

                                @Override
                                public void cancel() {
                                }
                            }).show(getSupportFragmentManager());
                }));
        // Plain click listener with no throttle, unlike the other buttons, and it starts the page
        // from the application context.
        findViewById(R.id.tv_youth_mode)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), YouthModelOneActivity.class));
                    }
                });
    }

    private void setHttpCN() {
        Intent intent = new Intent(AppSettingActivity.this, SetHttpCN.class);
        startActivity(intent);
    }

    //0 退出登录
    private void http(int type) {
        // Builds the presenter on first use so every request shares one instance bound to this
        // view.
        if (mAppSettingPresenter == null) {
            mAppSettingPresenter = new AppSettingPresenter();
            mAppSettingPresenter.setLoginView(this);
        }
        // Only type 0, logout, is handled; any other value does nothing.
        switch (type) {
            case 0:
                mAppSettingPresenter.loginOut();
                break;
        }
    }

    @Override
    public void loginError(LoginResult loginResult) {

    }

    @Override
    public void loginResult(LoginResult loginResult) {

    }

    @Override
    public void loginoutResult() {
        //退出登录后移除悬浮球，不管开关开启与否
        FloatingView.get().remove();
        // Live-room flags are reset and listeners told to leave the chat room before the stored
        // user data is wiped.
        SPUserUtils.putBoolean("isShowLive", false);
        SPUserUtils.putInt("roomId", -1);
        EventBus.getDefault().post(new ExitChatRoomEvent());
        BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
        // Wipes the stored user data; the token read on the next line comes from the store after
        // this clear.
        SPUserUtils.clear();
        // Rebuilds the network client with whatever token the cleared store now returns.
        BanyouModule.getInstance().initClientWithToken(SPUserUtils.getString("token"));
        // Other screens learn of the logout through this event before this screen closes.
        EventBus.getDefault().post(new LoginEvent(LoginEvent.loginType.out));
        finish();
    }

    private void stopService() {
        Intent intent = new Intent(this, CallService.class);
        stopService(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
