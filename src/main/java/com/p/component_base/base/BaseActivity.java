/*
 * Base activity with a fixed startup order. onCreate makes the status bar transparent with light
 * icons and sets the layout when getContentView is non-zero. It then calls initView, setListener
 * and initData in that order, so views exist before listeners are attached and data loads. RxJava
 * subscriptions added through addDisPosable are cleared in onDestroy. The toolbar helpers look up
 * fixed ids and do nothing when the layout lacks them. The floating live-room values are read and
 * written straight through SPUserUtils keys, so every activity sees the same values.
 */
package com.p.component_base.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kingja.loadsir.core.LoadService;
import com.p.component_base.R;
import com.p.component_base.utils.SPUserUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * mvp 页面的基类：onCreate 里依次 setContentView(getContentView()) -> initView -> setListener -> initData。
 * 标题栏用布局里的 toolbar_tv_title / toolbar_img_left。悬浮的聊天室小窗状态（isShowLive、
 * liveName、liveImageUrl、roomId）存在 SPUserUtils 里，和 mvvm 的 BaseActivity 共用。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Runtime class name, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    public Context mContext;
    protected LoadService mLoadService;
    protected int mCurrentPage = 1;
    protected int mPageSize = 10;
    private TextView mTvTitle;
    private ImageView mImgLeft;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Light icons are requested here; calling initWindow(false) afterwards replaces the flags
        // and gives dark icons on API 23 and up.
        initWindow(true);
        // Zero means the subclass supplies no layout resource.
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    //布局
    public abstract int getContentView();

    //初始化view
    public abstract void initView();

    //设置监听
    public abstract void setListener();

    //加载数据
    public abstract void initData();

    /**
     * 状态栏透明、布局延伸到状态栏下面。true 时状态栏图标为浅色，false 时为深色
     */
    protected void initWindow(boolean lightStatusIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent-status flag has to be cleared for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let content draw under the status bar and keep the layout stable when
            // system bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-status-bar flag, which darkens the icons, exists only from API 23; below
            // that the icons stay light.
            if (!lightStatusIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //绑定控件
    protected <T extends View> T bindViewById(int resourcesId) {
        return findViewById(resourcesId);
    }

    //防止RxJava内存泄漏：订阅（点击等）在 onDestroy 时一起取消
    protected void addDisPosable(Disposable disposable) {
        // The container is created on first use; clear() in onDestroy disposes everything added to
        // it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void bindTitleMiddle(String title) {
        mTvTitle = bindViewById(R.id.toolbar_tv_title);
        if (null != mTvTitle) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 标题栏左边的返回键，点了关闭页面
     */
    protected void initFinishByImgLeft() {
        // The lookup is cached, so repeated calls reuse the same view.
        if (mImgLeft == null) {
            mImgLeft = bindViewById(R.id.toolbar_img_left);
        }
        if (mImgLeft == null) {
            return;
        }
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(v -> {
            // Keeps a repeated tap from calling finish on an activity that is already finishing.
            if (!isFinishing()) {
                finish();
            }
        });
    }

    public boolean isShowLive() {
        return SPUserUtils.getBoolean("isShowLive", false);
    }

    /**
     * 退出聊天室但保留小窗时为 true
     */
    public void setShowLive(boolean showLive) {
        SPUserUtils.putBoolean("isShowLive", showLive);
    }

    /**
     * Writes both preferences; this is the only place here that writes the roomId key.
     */
    public void setShowLive(boolean showLive, int roomId) {
        setShowLive(showLive);
        SPUserUtils.putInt("roomId", roomId);
    }

    public String getLiveImageUrl() {
        return SPUserUtils.getString("liveImageUrl");
    }

    public void setLiveImageUrl(String liveImageUrl) {
        SPUserUtils.putString("liveImageUrl", liveImageUrl);
    }

    public String getLiveName() {
        return SPUserUtils.getString("liveName");
    }

    public void setLiveName(String liveName) {
        SPUserUtils.putString("liveName", liveName);
    }
}
