/*
 * Lets an anchor fill in a live session before going on air (cover image, title, live type and,
 * for game lives, a game), restoring the previous entries from SP_LivePrepare when the screen
 * opens. A click on the start button runs startLive, which checks the fields and then either calls
 * http(START_LIVE) directly or first uploads a newly picked cover through http(UPLOAD_IMG). The
 * presenter answers through uploadSuccess, which stores the returned URL in imgUrl and then
 * requests the start. It also answers through startLive(StartLiveInfo), which saves the entries
 * and hands over to an anchor screen. The cover picker, game dialog and type popup each write the
 * fields that startLive later reads.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.esy_pop.EasyPopup;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SP_LivePrepare;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.StartLiveInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.LiveContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.presenter.LivePushPresenter;
import com.melvifen.by.mvp.view.fragment.live.GameSelectDialog;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * 直播准备页面
 */
public class LivePrepareActivity extends BaseActivity implements LiveContract.LiveView, UploadFileContract.UploadFileView {

    /**
     * START_LIVE and UPLOAD_IMG select the branch taken in http; REQUEST_GAME_PIC identifies the
     * photo picker result in onActivityResult.
     */
    private final int START_LIVE = 1;

    /**
     * selectType sets liveType, with 1 for a game live and 2 for an entertainment live; gameId -1
     * means no game is chosen, which startLive rejects for type 1.
     */
    private int gameId,liveType;//游戏id，直播类型
    /**
     * Set once a photo is picked, so startLive uploads it even when a saved cover URL already
     * exists.
     */
    private boolean isUpdateCover;//是否更新了封面
    /**
     * imgUrl holds a server URL for the cover, either restored or returned by an upload, while
     * filePath holds a locally picked file; mTheme is read from the edit box only in startLive.
     */
    private String mTheme, imgUrl, mGameName, filePath;
    private RelativeLayout mLLTitle;
    private TextView mTvType,mTvStartLive,mTvGamename,mTvLicense;
    private ImageView mImgLiveCover, mImgBlurCover;
    private EditText mEdTheme;

    private LivePushPresenter mLivePushPresenter;
    /**
     * Built by updatePhoto and consumed by the UPLOAD_IMG branch of http.
     */
    private List<MultipartBody.Part> mPartList;
    private final int UPLOAD_IMG=2;
    private final int REQUEST_GAME_PIC = 3;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_prepare;
    }

    @Override
    protected void initView(){
        mTvType= (TextView) findViewById(R.id.live_type);
        mLLTitle = (RelativeLayout) findViewById(R.id.dialog_live_title);
        mTvLicense= (TextView) findViewById(R.id.tv_license);
        mTvStartLive = (TextView) findViewById(R.id.start_live);
        mImgBlurCover = (ImageView) findViewById(R.id.img_bg);
        mImgLiveCover = (ImageView) findViewById(R.id.live_cover);
        mEdTheme = (EditText) findViewById(R.id.ed_theme);
        mTvGamename=findViewById(R.id.tv_game_name);
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(mLLTitle)
                .init();
    }

    @Override
    protected void initData() {

        ImmersionBar.with(this). statusBarDarkFont(false) .init();
        //直播协议
        SpannableString licenSpan=new SpannableString("开播默认已阅读并同意《陪玩主播入驻协议》");
        //点击条款
        licenSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                // Opens the agreement page in the in-app web view, with the agreement name as its
                // title.
                WebViewActivity.newStart(mContext,"https://docs.example/html/TreatyUsers.html","陪玩主播入驻协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link color but removes the underline; the span range 10 to 20 covers
                // the ten characters of the bracketed agreement name that follow the ten-character
                // lead text.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        },10,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击颜色
        licenSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_5bf)), 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan is drawn but does not react to taps.
        mTvLicense.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLicense.setText(licenSpan);
        //加载上次的数据
        initLoadData();
        //封面
        if (TextUtils.isEmpty(imgUrl)) {
            // With no saved cover, both the blurred background and the cover preview show the
            // default drawable.
            PicUtils.blurBgPic(BanyouApplication.getInstance(), mImgBlurCover, R.drawable.ic_default_dynamic, 0);
            PicUtils.showPic(BanyouApplication.getInstance(),mImgLiveCover,R.drawable.ic_default_dynamic,0);
        } else {
            String url=""+imgUrl;
            PicUtils.blurBgPic(BanyouApplication.getInstance(), mImgBlurCover, url, R.drawable.ic_default_dynamic);
            PicUtils.showPic(BanyouApplication.getInstance(),mImgLiveCover,url,R.drawable.ic_default_dynamic);
        }
    }

    //加载上次填写的数据，没有则默认
    private void initLoadData() {
        // Must run before the cover branch in initData, because that branch reads the imgUrl set
        // here.
        imgUrl= SP_LivePrepare.getCover();
        mGameName= SP_LivePrepare.getGameName();
        String theme= SP_LivePrepare.getLiveTheme();
        mEdTheme.setText(theme);
        gameId= SP_LivePrepare.getGameId();
        int type= SP_LivePrepare.getLiveType();
        // selectType stores liveType; for type 2 it also resets gameId to -1 and clears mGameName,
        // overriding the values just restored.
        selectType(type);
        // Only a game live shows a game label; an empty saved name leaves the plain prompt.
        if (type==1) {
            if (TextUtils.isEmpty(mGameName)) {
                mTvGamename.setText("选择游戏");
            }else {
                mTvGamename.setText("选择游戏:  "+ mGameName);
            }
        }
        LogUtils.e(TAG,"封面"+imgUrl);
    }

    //保存本次填写的数据
    private void saveLoadData() {
        // Called only after the server accepts the start, so the next visit reopens with these
        // entries. The game id and name are written only for game lives, so earlier saved values
        // stay in place otherwise.
        SP_LivePrepare.setCover(imgUrl);
        SP_LivePrepare.setLiveType(liveType);
        if (liveType==1) {
            SP_LivePrepare.setGameId(gameId);
            SP_LivePrepare.setGameName(mGameName);
        }
        SP_LivePrepare.setLiveTheme(mTheme);
    }

    /**
     * Creates the presenter on first use and registers this activity for both live and upload
     * callbacks, so uploadSuccess and startLive(StartLiveInfo) arrive here.
     */
    private void http(int type){
        if (mLivePushPresenter==null) {
            mLivePushPresenter = new LivePushPresenter();
            mLivePushPresenter.setLiveView(this);
            mLivePushPresenter.setUploadFileView(this);
        }
        Map<String,Object> map=new HashMap<>();
        switch (type){
            case START_LIVE:
                map.put("theme", mTheme);
                map.put("cover", imgUrl);
                map.put("roomtype",liveType);
                // gameId is sent only for game lives; for entertainment lives the key is left out.
                if (liveType==1) {
                    map.put("gameId",gameId);
                }
                mLivePushPresenter.startLive(map);
                break;
            case UPLOAD_IMG:
                // The loading indicator shown here is closed in uploadSuccess.
                showLoading();
                mLivePushPresenter.uploadFile(mPartList);
                break;
        }
    }

    @Override
    protected void setListener() {
        // throttleFirst keeps only the first click in each two-second window, so a double tap
        // cannot send two start or upload requests.
        addDisPosable(RxView.clicks(mTvStartLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    startLive();
                }));
        addDisPosable(RxView.clicks(mTvType)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The popup offers two choices; each one calls selectType with 2 or 1 and then
                    // dismisses the popup.
                    EasyPopup.create()
                            .setContentView(mContext, R.layout.pop_live_type)
                            .setAnchorView(mTvType)
                            .setAnimationStyle(R.style.TopPopAnim)
                            .setOnViewListener((view, popup) -> {
                                view.findViewById(R.id.tv_live_yule).setOnClickListener(view1 -> {
                                    selectType(2);
                                    popup.dismiss();
                                });
                                view.findViewById(R.id.tv_live_game).setOnClickListener(view1 -> {
                                    selectType(1);
                                    popup.dismiss();
                                });
                            })
                            .setBackgroundDimEnable(true)
                            .setDimValue(0.4f)
                            .apply()
                            .showAsDropDown();
                }));
        //点击更换封面
        addDisPosable(RxView.clicks(mImgLiveCover)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Asks for a single photo; the result comes back in onActivityResult under
                    // REQUEST_GAME_PIC.
                    PhotoUtils.selectPhotos(this, 1, REQUEST_GAME_PIC);
                }));
        addDisPosable(RxView.clicks(mTvGamename)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    showGameSelect(getSupportFragmentManager());
                }));
        addDisPosable(RxView.clicks(findViewById(R.id.img_finish))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    finish();
                }));
    }

    /**
     * Checks run in this order: cover, title, type, then game for type 1. The first failed check
     * shows a toast and stops.
     */
    private void startLive() {
        // A cover counts as present if either a saved URL or a freshly picked local file exists.
        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(filePath)) {
            ToastUtils.showToastShort("请选择封面");
            return;
        }
        mTheme = mEdTheme.getText().toString();
        if (TextUtils.isEmpty(mTheme)) {
            ToastUtils.showToastShort("直播标题不能少");
            return;
        }
        if(liveType==-1){
            ToastUtils.showToastShort("请选择直播类型");
            return;
        }
        if (liveType==1&&gameId==-1) {
            ToastUtils.showToastShort("请选择游戏");
            return;
        }
        // An upload is needed when there is no server URL yet or a new picture has replaced it.
        // For example, with a restored imgUrl and no new pick, http(START_LIVE) runs at once;
        // after a new pick, updatePhoto runs and uploadSuccess then calls http(START_LIVE).
        if (TextUtils.isEmpty(imgUrl) || isUpdateCover) {
            updatePhoto();
        } else {
            http(START_LIVE);
        }
    }

    //选择直播类型
    private void selectType(int type) {
        // Any value is stored, but only 1 and 2 change the views.
        liveType=type;
        if (type==1) {
            mTvGamename.setVisibility(View.VISIBLE);
            mTvType.setText("游戏直播");
        }else if (type==2){
            mTvType.setText("娱乐直播");
            mTvGamename.setVisibility(View.INVISIBLE);
            mGameName="";
            mTvGamename.setText("选择游戏:");
            // -1 is the no-game marker that startLive checks.
            gameId=-1;
        }
    }

    //上传图片
    private void updatePhoto() {
        // Sends one part named fileNames whose file name passes through StringUtils.hanzi2base64,
        // typed as image/jpg.
        mPartList = new ArrayList<>();
        File file = new File(filePath);
        // If building the part throws, the exception is only printed and no upload request is
        // made.
        try {
            mPartList.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()),
                    RequestBody.create(MediaType.parse("image/jpg"), file)));
            http(UPLOAD_IMG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG,"result__>>"+requestCode+"_"+resultCode+"_");
        if (resultCode == RESULT_OK && requestCode == REQUEST_GAME_PIC) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Only the first path is used, matching the single-photo request made in setListener.
            filePath = paths.get(0);
            PicUtils.showPic(mContext,mImgLiveCover, filePath, 0);
            PicUtils.blurBgPic(mContext,mImgBlurCover, filePath, 0);
            // Makes the next startLive upload this file instead of reusing the restored URL.
            isUpdateCover = true;
        }
    }

    private void showGameSelect(FragmentManager fragmentManager) {

        // The callback overwrites the game fields that startLive reads and refreshes the label.
        GameSelectDialog.with(mContext).showDialog(fragmentManager, (gameId, gameName) -> {
            this.gameId=gameId;
            mGameName=gameName;
            mTvGamename.setText("选择游戏:  "+mGameName);
        });
    }

    @Override
    public void startLive(StartLiveInfo data) {
        saveLoadData();
        // liveType 1 opens the game anchor screen and any other type opens the camera anchor
        // screen; finish means the back button does not return to this form.
        Intent intent = new Intent(mContext, liveType==1?LiveAnchorGameActivity.class:LiveAnchorCameraActivity.class);
        intent.putExtra("liveinfo", data.getData());
        intent.putExtra("cover", imgUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void endLive(EndLiveInfo data) {
    }

    @Override
    public void uploadSuccess(UploadFilesResult data) {
        closeLoading();
        // A missing or empty URL list leaves no cover to send, so the start is abandoned with a
        // toast.
        if (data.getData()==null||data.getData().isEmpty()) {
            ToastUtils.showToastShort("开始失败，请联系客服");
            return;
        }
        // The first returned URL becomes the cover sent with START_LIVE, later saved by
        // saveLoadData and passed to the anchor screen.
        imgUrl = data.getData().get(0);
        http(START_LIVE);
    }

}
