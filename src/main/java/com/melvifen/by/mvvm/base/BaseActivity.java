/*
 * Abstract base activity. When getContentView is non-zero, onCreate injects routed extras,
 * registers with EventBus, sets the layout and then calls the subclass hooks getActivity, initView
 * and setListener. onResume calls initData until isLoadComplete is set, and a LoginEvent clears
 * that flag again. A floating chat-room ball is attached in onStart, rebuilt from SPUserUtils
 * preferences by setFloatStatus on each resume, and detached in onStop. Dragging the ball onto a
 * bottom strip added by initFloatBall removes it and posts ExitChatRoomEvent. Shared helpers cover
 * toolbar views, LoadSir states, SmartRefreshLayout paging, throttled clicks, keyboard handling,
 * and a CompositeDisposable that is cleared in onDestroy.
 */
package com.melvifen.by.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.p.component_base.callback.EmptyCallback;
import com.p.component_base.callback.LoadingCallback;
import com.p.component_base.callback.TimeoutCallback;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.receiver.NetStateChangeReceiver;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.event.BaseEvent;
import com.p.component_data.event.LoginEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.VibratorUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.widget.floatball.FloatingMagnetView;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;
import com.melvifen.by.mvvm.widget.floatball.MagnetViewListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * When needRegisterNetworkChangeObserver returns true, the activity is registered with
 * NetStateChangeReceiver in onResume and unregistered in onStop, so the network callbacks only
 * arrive between those two points.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetStateChangeObserver {
    protected String TAG = this.getClass().getSimpleName();
    public Context mContext;
    protected SmartRefreshLayout mSmartRefreshLayout;
    private NiceDialog mNiceDialog;
    /**
     * Cached login state. It is read from SPUserUtils.isLogin in onCreate and isLogin(), and it is
     * overwritten by reEvent(LoginEvent).
     */
    protected boolean isLogin;
    /**
     * Gates initData so that onResume calls it only once per load; reEvent(LoginEvent) resets it
     * to false to force a reload.
     */
    public boolean isLoadComplete;
    private CompositeDisposable mCompositeDisposable;
    protected LoadService mLoadService;
    /**
     * Subclasses advance this page counter. finishLoadMore uses it only to decide whether the
     * end-of-list toast is shown.
     */
    protected int mCurrentPage = 1;
    protected int mPageSize = 10;

    /**
     * Filled from the "className" Intent extra by ARouter injection in onCreate.
     */
    @Autowired
    public String className;

    @Autowired
    public int result;

    private TextView mTvTitle, mTvRight;
    private ImageView mImgLeft, mImgRight, ivPhotoImage, deleteIv;
    protected Activity activity;

    //    点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it; the press is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Mirrors the default dispatch: when no view in the window consumed the event, the
        // activity's own onTouchEvent gets it.
        return onTouchEvent(ev);
    }

    //过滤时间间隔
    private long windowDuration = 2;
    /**
     * throttleFirst passes only the first click of each windowDuration-second window to consumer.
     * For example, taps at 0.0s, 0.5s and 2.1s deliver the first and third.
     */
    public void addClick(View view , io.reactivex.functions.Consumer consumer){
        RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.SECONDS)
                .subscribe(consumer);
    }

    /**
     * Same throttling as above, with the window length given in seconds by timeInterval.
     */
    public void addClick(View view , io.reactivex.functions.Consumer consumer , int timeInterval){
        RxView.clicks(view)
                .throttleFirst(timeInterval, TimeUnit.SECONDS)
                .subscribe(consumer);
    }


    /**
     * Compares the touch point against the EditText's window rectangle. For example, with left=0,
     * top=100, width=300 and height=50, a touch at y=200 is not below bottom=150, so the method
     * returns true.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge (x == left, for instance)
            // counts as outside the field.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 skips all of this setup, including EventBus registration, view
        // setup and the float strip.
        if (getContentView() != 0) {
            mContext = this;
            try {
                // Injection failures are printed and ignored, so className and result keep their
                // defaults and creation continues.
                ARouter.getInstance().inject(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passing true selects the fullscreen and stable layout flags without the
            // light-status-bar flag.
            initWindow(true);
            EventBus.getDefault().register(this);
            isLogin = SPUserUtils.isLogin;
            setContentView(getContentView());
            // Stored so that the float ball's click and onStart can compare it with
            // BanyouApplication.activity.
            activity = getActivity();
            initView();
            setListener();

            //悬浮窗
            floatView = FloatingView.get().getView();
            // This runs after setContentView, so the strip is added last to the content
            // FrameLayout and draws above the layout.
            initFloatBall();
        }
    }

    /**
     * Adds a 60dp-high strip pinned to the bottom of the content frame. It stays INVISIBLE until
     * the ball is dragged, and it serves as the drop zone for removing the ball.
     */
    private void initFloatBall(){
        FrameLayout rl = getWindow().getDecorView().findViewById(android.R.id.content);
        floatBottom = getLayoutInflater().inflate(R.layout.float_bottom, null);
        int dimension = (int) getResources().getDimension(R.dimen.dp_60) ;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dimension);
        params.gravity = Gravity.BOTTOM;
        floatBottom.setLayoutParams(params);
        rl.addView(floatBottom);
        floatBottom.setVisibility(View.INVISIBLE);
    }

    private View floatView;
    private View floatBottom;
    private boolean isVibrator;
    /**
     * Uses screen coordinates on both sides, and the edges count as inside. A view at (0,1800)
     * sized 1080x160 contains raw y=1960 but not y=1961.
     */
    private boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];

        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return !(ev.getRawX() < x ||
                ev.getRawX() > (x + view.getWidth()) ||
                ev.getRawY() < y ||
                ev.getRawY() > (y + view.getHeight()));
    }


    //接口
    protected abstract Activity getActivity();

    //布局
    protected abstract int getContentView();

    //初始化view
    protected abstract void initView();

    //加载数据
    protected abstract void initData();

    //设置监听
    protected abstract void setListener();

    /**
     * Empty default that subclasses may override.
     */
    protected void showLoading() {
    }

    public int getDimension(int resId){
        return (int) mContext.getResources().getDimension(resId);
    }

    public boolean isShowLive() {
        return isShowLive;
    }
    private ImageView ivFloatClose;
    private TextView tvLiveBaseName;
    protected String liveImageUrl = "";
    protected String liveName = "";

    public String getLiveImageUrl() {
        return liveImageUrl;
    }

    /**
     * Each setter also persists its value, so setFloatStatus in any activity reads the same data.
     */
    public void setLiveImageUrl(String liveImageUrl) {
        this.liveImageUrl = liveImageUrl;
        SPUserUtils.putString("liveImageUrl", liveImageUrl);

    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
        SPUserUtils.putString("liveName", liveName);
    }

    private boolean isShowLive;

    /**
     * Persists both the flag and roomId; the next setFloatStatus rebuilds the ball from these
     * values.
     */
    public void setShowLive(boolean showLive, int roomId) {
        isShowLive = showLive;
        SPUserUtils.putBoolean("isShowLive", isShowLive);
        SPUserUtils.putInt("roomId", roomId);
    }
    private void setFloatData(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoadComplete) {
            initData();
            isLoadComplete = true;
        }
        // Runs on every resume, so the ball reflects changes made while another activity was in
        // front.
        setFloatStatus();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    /**
     * Rebuilds the ball from persisted preferences each time it runs, replacing the ball's
     * listener and the delete button's handler. When isShowLive is false, it only removes the
     * ball.
     */
    public void setFloatStatus(){
        isShowLive = SPUserUtils.getBoolean("isShowLive", false);
        liveImageUrl = SPUserUtils.getString("liveImageUrl");
        int roomId = SPUserUtils.getInt("roomId");
        if (isShowLive) {
            Log.e("ChatRoomBackRunning", isShowLive + "ADD");
            FloatingView.get().add();
            ivPhotoImage = FloatingView.get().getView().findViewById(R.id.icon);
            deleteIv = FloatingView.get().getView().findViewById(R.id.delete);
            FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                    BackgroundMusicUtils.getInstance(mContext).stopBackGroundMusic();
                }

                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    BanyouApplication.activity = activity;
                    // The current activity is recorded before opening the room; onStart later
                    // compares against it to decide whether to reopen the room.
                    NewChatRoomGalleryActivity.newStart(BaseActivity.this, roomId);
                }

                @Override
                public void onMove(FloatingMagnetView magnetView, MotionEvent event) {
                    // Vibrates once per entry into the strip. isVibrator is true while the drag is
                    // outside, so the first move inside vibrates and clears the flag, and later
                    // moves inside stay silent until the drag leaves.
                    floatBottom.setVisibility(View.VISIBLE);
                    if (inRangeOfView(floatBottom, event)) {
                        if (isVibrator) {
                            VibratorUtils.startVibrator();
                        }
                        isVibrator = false;
                    } else {
                        isVibrator = true;
                    }
                }

                @Override
                public void onCancel(FloatingMagnetView magnetView, MotionEvent event) {
                    // On release, the strip is hidden. Only a release over the strip tears the
                    // room down, and unlike the delete button this path leaves the stored roomId
                    // unchanged.
                    BanyouApplication.isFloatToChatRoom = false;
                    floatBottom.setVisibility(View.GONE);
                    if (inRangeOfView(floatBottom, event)) {
                        FloatingView.get().remove();
                        SPUserUtils.putBoolean("isShowLive", false);
                        EventBus.getDefault().post(new ExitChatRoomEvent());
                        BackgroundMusicUtils.getInstance(BaseActivity.this).stopBackGroundMusic();
                    }
                }
            });
            Log.e("liveImageUrl", "liveImageUrl:"+liveImageUrl );
            // The delete button does a full teardown: it clears the application room id, hides the
            // strip, removes the ball, posts the exit event, stops the music and stores roomId -1.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BanyouApplication.isFloatToChatRoom = false;
                    BanyouApplication.roomId = 0;
                    floatBottom.setVisibility(View.GONE);
                    FloatingView.get().remove();
                    SPUserUtils.putBoolean("isShowLive", false);
                    EventBus.getDefault().post(new ExitChatRoomEvent());
                    BackgroundMusicUtils.getInstance(BaseActivity.this).stopBackGroundMusic();
                    SPUserUtils.putInt("roomId", -1);
                }
            });

            PicUtils.showPic(ivPhotoImage, liveImageUrl);
        } else {
            // Removes the ball when the flag was cleared elsewhere, so an activity does not keep
            // showing a stale ball.
            FloatingView.get().remove();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors the registration in onResume, using the same override check.
        if (needRegisterNetworkChangeObserver()){
            NetStateChangeReceiver.unregisterObserver(this);
        }
        // Pairs with attach in onStart, so the ball lives only in the window of the started
        // activity.
        FloatingView.get().detach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any exception from reading preferences or attaching the ball is swallowed, and the rest
        // of onStart still runs.
        try {
            isShowLive = SPUserUtils.getBoolean("isShowLive");
            FloatingView.get().attach(this);
        } catch (Exception e) {
        }
        int roomId = BanyouApplication.roomId;
        // Reopens the chat room only when this activity launched it from the ball,
        // NewChatRoomGalleryActivity.isStart is set, and a non-zero room id is stored.
        if (activity != null && BanyouApplication.activity == activity && NewChatRoomGalleryActivity.isStart && roomId != 0) {
            NewChatRoomGalleryActivity.newStart(activity, roomId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxJava subscriptions that were added through addDisPosable before leaving
        // EventBus.
        clearDisposable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subclasses override this and return false to skip network-state observation.
     */
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }
    protected void showNetError() {
        // This registers LoadSir on the whole activity with the default callbacks when no loading
        // service exists yet.
        if (mLoadService == null) {
            initLoading(null);
        }
        mLoadService.showCallback(EmptyCallback.class);
    }

    /**
     * Empty catch-all subscriber that subclasses can override to react to any BaseEvent.
     */
    @Subscribe
    public void reEvent(BaseEvent event) {
    }

    protected void bindTitleMiddle(String title) {
        mTvTitle = bindViewById(R.id.toolbar_tv_title);
        if (null != mTvTitle) {
            mTvTitle.setText(title);
        }
    }

    /**
     * The lookup result is not stored, so each call repeats findViewById unless bindTitleMiddle
     * has set mTvTitle.
     */
    protected TextView getMiddleTv() {
        return null == mTvTitle ? bindViewById(R.id.toolbar_tv_title) : mTvTitle;
    }

    protected ImageView getImgLeft() {
        return null == mImgLeft ? bindViewById(R.id.toolbar_img_left) : mImgLeft;
    }

    /**
     * Shows a back arrow that finishes the activity, taking at most one tap every 2 seconds. The
     * subscription is added to the composite so that onDestroy disposes it.
     */
    protected void initFinishByImgLeft() {
        getImgLeft().setVisibility(View.VISIBLE);
        getImgLeft().setImageResource(R.drawable.white_left_back);
        addDisPosable(RxView.clicks(getImgLeft())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (!isFinishing()) {
                        finish();
                    }
                }));
    }

    protected void setLeftImg(int resource) {
        getImgLeft().setImageResource(resource);
    }


    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Forcing the soft input mode to ALWAYS_VISIBLE on the window returned by getActivity keeps
     * that mode for the rest of the window's life.
     */
    protected void showInputKeyboard(EditText edittext) {
//使EditText获取焦点
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
//弹出虚拟键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);

    }

    protected TextView getTvRight() {
        return null == mTvRight ? bindViewById(R.id.toolbar_tv_right) : mTvRight;
    }

    /**
     * Caches the view on first use and makes it visible on every call, so fetching it also shows
     * it.
     */
    protected ImageView getImgRight() {
        if (null == mImgRight) {
            mImgRight = bindViewById(R.id.toolbar_img_right);
        }
        mImgRight.setVisibility(View.VISIBLE);
        return mImgRight;
    }

    /**
     * With a view, builds a LoadSir that wraps only that view, with TimeoutCallback added and
     * LoadingCallback as the default. With null, wraps the whole activity using the global default
     * LoadSir. In both cases a retry shows loading and then calls onReload.
     */
    protected void initLoading(View view) {
        if (view != null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(new TimeoutCallback())
                    .setDefaultCallback(LoadingCallback.class)
                    .build()
                    .register(view, v -> {
                        // mLoadService is read when the user taps retry, after the assignment
                        // above has completed.
                        mLoadService.showCallback(LoadingCallback.class);
                        onReload();
                    });
        } else {
            mLoadService = LoadSir.getDefault().register(this, v -> {
                mLoadService.showCallback(LoadingCallback.class);
                onReload();
            });
        }
    }

    protected void onReload() {

    }

    /**
     * Does nothing when initLoading was never called.
     */
    protected void loadingSucess() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    /**
     * Re-reads the shared flag each time. When the user is logged out, it posts LoginOptEvent so a
     * listener can prompt for login, then returns false.
     */
    protected boolean isLogin() {
        isLogin = SPUserUtils.isLogin;
        if (isLogin) {
            return true;
        }
        EventBus.getDefault().post(new LoginOptEvent());
        return false;
    }

    //是否登录（用于引导登录）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEvent(LoginEvent loginEvent) {
        // Any login type other than out counts as logged in.
        if (loginEvent.mLoginType == LoginEvent.loginType.out) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        // Clearing this flag makes the next onResume call initData again, using the new login
        // state.
        isLoadComplete = false;
    }

    /**
     * Returns quietly when the id is missing from the layout. A null listener disables both
     * refresh and load-more.
     */
    protected void initRefresh(int id, OnRefreshLoadMoreListener listener) {
        mSmartRefreshLayout = bindViewById(id);
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (listener == null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    protected void finishRefresh(boolean hasMore) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh();
        // When the refresh returned the last page, load more is turned off. Pull-to-refresh stays enabled.
        if (!hasMore) {
            mSmartRefreshLayout.setEnableLoadMore(hasMore);
        }
    }

    //结束加载更多
    protected void finishLoadMore(boolean hasMore) {
        // Load-more is enabled exactly when hasMore is true. The toast appears only past page 1:
        // page 3 with no more data shows it, while page 1 stays silent.
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.setEnableLoadMore(hasMore);
        if (!hasMore) {
            if (mCurrentPage != 1) {
                ToastUtils.showToastShort("刷新到底啦");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initWindow(boolean lightStatusIcons) {
        // lightStatusIcons true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons;
        // false adds it, giving dark icons, but drops LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clear translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (lightStatusIcons) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Finally, let's set the color for status bar
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Created lazily, so activities that never add a subscription allocate no composite.
     */
    public void addDisPosable(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the container usable for later
            // additions.
            mCompositeDisposable.clear();
        }
    }

    protected void closeLoading() {
        if (mNiceDialog != null) {
            mNiceDialog.dismiss();
        }
    }


    /**
     * Returns false when there is no dialog; otherwise it reports the dialog's isResumed state.
     */
    protected boolean isLoading() {
        if (mNiceDialog != null) {
            return mNiceDialog.isResumed();
        }
        return false;
    }


    public int getIntColor(int id) {
        return getResources().getColor(id);
    }


    //绑定控件
    protected <T extends View> T bindViewById(int resourcesId) {
        // Returns null when the id is not in the current layout. The cast to T is unchecked, so a
        // wrong type fails at the caller.
        return findViewById(resourcesId);
    }

    /**
     * Both network callbacks are empty so that subclasses can override only the one they need.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {

    }

    @Override
    public void onNetDisconnected() {

    }
}
