/*
 * Shows a full-screen splash that fades in the cover image, fetches game kinds and a splash image
 * through SplashPresenter, then leaves for NewMainActivity. It leaves after a countdown, a skip
 * tap, a presenter signal or a tap on the cover. Deep-link room ids and push launches become
 * sticky EventBus events before anything else. The end of the fade triggers initData, whose
 * splash-image request leads to getSplashImg, which starts countDown. Every exit goes through
 * jumpToMain, which stops the countdown and, when a room id was saved in SPUserUtils, checks room
 * access before opening that room alongside the main screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.liulishuo.filedownloader.FileDownloader;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.utils.ContriesUtil;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.AllGameList;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SplashImgInfo;
import com.p.component_data.bean.VersionInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetAllGameKindContract;
import com.melvifen.by.mvp.contract.GetSplashImgContract;
import com.melvifen.by.mvp.contract.VersionContract;
import com.melvifen.by.mvp.presenter.SplashPresenter;
import com.melvifen.by.mvvm.event.JumpRoomEvent;
import com.melvifen.by.mvvm.event.ShowMsgFragmentEvent;
import com.melvifen.by.mvvm.model.FindModel;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for three presenter contracts at once; http registers this one instance as all
 * three views on the same SplashPresenter.
 */
public class SplashActivity extends FragmentActivity implements GetAllGameKindContract.View, VersionContract.VersionView , GetSplashImgContract.View {
    protected String TAG = "SplashActivity";
    private VersionInfo mVersionInfo;
    /**
     * Request flags that http dispatches to the matching presenter call.
     */
    public static final int  CHECK_VERSION = 1;
    public static final int GET_GAME_KIND = 2;
    public static final int GET_SPLASH_IMG = 3;
    private TextView mTvSkip;
    private ImageView mImgCover;
    /**
     * Countdown length in seconds; getSplashImg lowers it to 1 when no splash image comes back, so
     * the countdown ends almost at once.
     */
    private int LOADING_COOL_DOWN = 4;
    private SplashPresenter mSplashPresenter;
    private RelativeLayout loginContentRl;
    private Disposable mCountDownDisposable;
    private CompositeDisposable mCompositeDisposable;
    private LocalUserUtils mLocalUserUtils;

    private Context mContext;
    /**
     * Launch count read before this launch was recorded, so 0 means no earlier launch was stored.
     */
    private int mUseTimes;            //使用application的次数
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mLocalUserUtils = new LocalUserUtils();

        // A link carrying roomid becomes a sticky JumpRoomEvent. EventBus keeps sticky events for
        // subscribers that register later, and this runs before the task-root check, so the event
        // is posted even when this instance finishes at once. An empty roomid or "0" posts
        // nothing.
        Uri uri = getIntent().getData();
        FileDownloader.setup(getApplicationContext());
        if(uri != null){
            String roomid = uri.getQueryParameter("roomid");
            if(!TextUtils.isEmpty(roomid) && !"0".equals(roomid)){
                JumpRoomEvent event = new JumpRoomEvent();
                event.roomid = Integer.parseInt(roomid);
                EventBus.getDefault().postSticky(event);
            }
            Log.e("hello",uri.getPath()+"xxxx");
        }
        // A launch with this action asks, through a sticky event, for the message screen to be
        // shown.
        if("com.melvifen.by.push".equals(getIntent().getAction())){
            EventBus.getDefault().postSticky(new ShowMsgFragmentEvent());
        }

        // When the activity is not the root of its task, it closes before any layout is set or any
        // request is sent.
        if(!isTaskRoot()){
            finish();
            return;
        }

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除系统任务栏，即全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The preference helpers get the application context here, before any read or write below
        // uses them.
        SPUserUtils.setmContext(getApplicationContext());
        SPCommenUtils.setmContext(getApplicationContext());

        SPUserUtils.putBoolean("isShowLive", false);

        LogUtils.init(true);
        // Fades the cover from 20% to full opacity over 2000 ms and keeps the final state. Only
        // when the fade ends does initData request the splash image, so the countdown cannot start
        // sooner than about 2 seconds after launch.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1.0f);
        alphaAnim.setDuration(2000);
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                initData();
            }
        });
        initView();
        mImgCover.startAnimation(alphaAnim);

        SPUserUtils.putBoolean("isShowLive", false);
        setListener();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Game kinds are requested before the views are looked up; the answer arrives through
     * reAllGameList.
     */
    protected void initView() {
        httpGetGameKinds();
        loginContentRl = findViewById(R.id.login_content_rl);
        mTvSkip = findViewById(R.id.splash_tv_skip);
        mImgCover = findViewById(R.id.splash_img_cover);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initWindow();
        }
    }

    protected void initData() {
        // Runs the launcher-intent check again, then records this launch, then requests the splash
        // image.
        isTaskRoo();
        checkUseTimes();
        httpGetSplashImg();

        // On the first recorded launch, the GB2260 data is initialised on a pool thread so the
        // main thread stays free.
        if (mUseTimes == 0) {
            Executors.newFixedThreadPool(2).execute(() ->ContriesUtil.getInstance().initGB2260(mContext));
        }

    }

    /**
     * Marked for API 23 because of the light status-bar flag, and initView calls it only on 23 and
     * above. It clears translucency, lays content under a transparent status bar and asks for dark
     * status icons.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected  void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads the stored count (0 when absent) and writes it back incremented; for example, a stored
     * 3 gives mUseTimes 3 and stores 4.
     */
    private void checkUseTimes() {
        mUseTimes = SPCommenUtils.getInt("use_times",0);
        SPCommenUtils.putInt("use_times",mUseTimes + 1);
    }

    /**
     * Finishes the activity only when it is not the task root and was started by a launcher MAIN
     * intent; otherwise it does nothing.
     */
    private void isTaskRoo() {
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }

    private void httpGetSplashImg() {
        http(GET_SPLASH_IMG,null);
    }

    private void httpGetGameKinds() {
        http(GET_GAME_KIND,null);
    }

    /**
     * Sends a version request with the platform name and a fixed code; getVersion keeps the
     * answer.
     */
    private void httpCheckVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform","Android");
        params.put("code", 44);
        http(CHECK_VERSION,params);
    }

    /**
     * Creates the presenter once, on first use, and registers this activity as all three views. It
     * also observes the presenter's integer LiveData for the activity's lifetime, and a value of 0
     * leaves the splash through jumpToMain. Null params become an empty map, and an unknown flag
     * sends nothing.
     */
    private void http(int flag, Map<String,Object> params) {
        if (mSplashPresenter == null) {
            mSplashPresenter = new SplashPresenter();
            mSplashPresenter.setVersionView(this);
            mSplashPresenter.setView(this);
            mSplashPresenter.setSplashImgView(this);

            mSplashPresenter.getIntegerMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer result) {
                    if (result == 0) {
                        jumpToMain();
                    }
                }
            });

        }


        if (params == null) {
            params = new HashMap<>();
        }

        switch (flag) {
            case CHECK_VERSION:
                mSplashPresenter.checkVersion(params);
                break;
            case GET_GAME_KIND:
                mSplashPresenter.getAllGameList(params);
                break;
            case GET_SPLASH_IMG:
                mSplashPresenter.getSplashImg(params);
                break;
            default:
                break;
        }
    }

    /**
     * Emits counts 0 to LOADING_COOL_DOWN-1 on the main thread, the first at once and then one per
     * second, and shows the remaining seconds on the skip label. With 4, the label reads 3, 2, 1,
     * 0 over about 3 seconds, and completion then calls jumpToMain; with 1, it shows 0 and
     * completes right away.
     */
    private void countDown() {
        mCountDownDisposable = Flowable.intervalRange(0, LOADING_COOL_DOWN, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(count -> {
                    long tempNumber = LOADING_COOL_DOWN- count - 1;
                    if (tempNumber < 0) {
                        tempNumber = 0;
                    }
                    String text = String.format(getString(R.string.skil_count_down), String.valueOf(tempNumber));
                    mTvSkip.setText(text);

                })
                .doOnComplete(() -> {
                    jumpToMain();
                })
                .subscribe();
    }


    protected void setListener() {

        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        //2秒内只响应第一次点击
        mCompositeDisposable.add(RxView.clicks(mTvSkip).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // A skip tap leaves directly, without waiting for the countdown.
                    jumpToMain();
                }));
    }

    /**
     * Every exit path comes here, so it first disposes the countdown, which stops the countdown's
     * completion from calling this again after a skip or tap. A saved room id other than -1 goes
     * through checkRoomAccess; otherwise the main screen opens and the splash finishes.
     */
    private void jumpToMain() {
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
        }
        if(SPUserUtils.getInt("SP_SAVE_OPEN_ROOM_ID") != -1){
            checkRoomAccess(SPUserUtils.getInt("SP_SAVE_OPEN_ROOM_ID"));
        }else {
            startNewMainActivity();
            finish();
        }
    }

    /**
     * Resets the saved room id to -1 before opening the main screen, so the next jumpToMain goes
     * straight there.
     */
    private void startNewMainActivity(){
        SPUserUtils.putInt("SP_SAVE_OPEN_ROOM_ID",-1);
        startActivity(new Intent(this, NewMainActivity.class));
    }

    /**
     * Asks FindModel whether the stored token may enter the room. With access, the main screen
     * opens first and the room activity starts on top of it. Without access or on error, only the
     * main screen opens; only these two paths reset the saved room id. The splash finishes in
     * every case.
     */
    public void checkRoomAccess(int roomid){
        FindModel findModel = new FindModel();
        Map<String,Object> map = new HashMap<>();
        map.put("roomId",roomid);
        findModel.checkRoomAccess(map, SPUserUtils.getString("token"), new MineSubscriber<RoomLockInfo>() {
            @Override
            public void next(BaseObject<RoomLockInfo> response) {
                if(response.getData().isAccess()){
                    Intent intent=new Intent(SplashActivity.this, NewMainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    NewChatRoomGalleryActivity.backRunningStart(SplashActivity.this,roomid,true);
                }else {
                    startNewMainActivity();
                }
                SplashActivity.this.finish();
            }

            @Override
            public void error(BaseObject error) {
                startNewMainActivity();
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Merges mobile, then PC, then recreation entries into one GameInfo list, skipping null or
     * empty groups, and stores it as JSON under "game_list".
     */
    @Override
    public void reAllGameList(AllGameList allGameList) {
        AllGameList.DataBean dataBean = allGameList.getData();
        List<AllGameList.DataBean.PcBean> pcBeanList = dataBean.getPc();
        List<AllGameList.DataBean.MobileBean> mobileBeanList = dataBean.getMobile();
        List<AllGameList.DataBean.RecreationBean> recreationBeanList = dataBean.getRecreation();
        List<GameInfo> allGameKindList = new ArrayList<>();
        if (mobileBeanList != null && !mobileBeanList.isEmpty()) {
            allGameKindList.addAll(mobileBeanList);
        }
        if (pcBeanList != null && !pcBeanList.isEmpty()) {
            allGameKindList.addAll(pcBeanList);
        }
        if (recreationBeanList != null && !recreationBeanList.isEmpty()) {
            allGameKindList.addAll(recreationBeanList);
        }
        saveAllGameKind(allGameKindList);
    }


    private void saveAllGameKind(List<GameInfo> list) {
        SPCommenUtils.putString("game_list",new Gson().toJson(list));
    }


    @Override
    public void getVersion(VersionInfo versionInfo) {
        mVersionInfo = versionInfo;
    }

    @Override
    public void getSplashImg(SplashImgInfo info) {
        // With no image, a one-second countdown leaves almost at once and the layout stays
        // unchanged.
        if (info == null) {
            LOADING_COOL_DOWN = 1;
            countDown();
        } else {
            // With an image, the countdown starts, the login content is hidden and the skip label
            // is shown. The picture address is stored under "splash_img" for later screens and
            // loaded into the cover.
            countDown();
            loginContentRl.setVisibility(View.GONE);
            mTvSkip.setVisibility(View.VISIBLE);
            String startPic = "" + info.getStartPic();
            SPCommenUtils.putString("splash_img",info.getStartPic()); //启动页后留存
            if (!TextUtils.isEmpty(startPic)) {
                PicUtils.showPic(mContext,mImgCover,startPic);
            }
            // A tap on the cover opens the image's page only when the image has a target address:
            // the splash exits through jumpToMain and the page opens in WebViewActivity.
            if (!TextUtils.isEmpty(info.getUrl())) {
                mImgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToMain();
                        String url;
                        // A logged-in user id is added as a query parameter, joined with "&" when
                        // the address already has "?" and with "?" otherwise; for example, "a?x=1"
                        // and id 5 give "a?x=1&userId=5".
                        if (mLocalUserUtils.getUid() != 0) {
                            url = info.getUrl() + (info.getUrl().contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid();
                        } else {
                            url = info.getUrl();
                        }
                        WebViewActivity.newStart(SplashActivity.this, url);
                    }
                });
            }
        }

    }
}
