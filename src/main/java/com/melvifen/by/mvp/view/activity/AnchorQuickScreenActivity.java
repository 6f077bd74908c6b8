/*
 * Shows a quick-match filter screen for one game and hands the chosen filters to the result
 * screen. The game id arrives as an intent extra, and initData looks the game up in a JSON game
 * list cached in shared preferences to fill the name and cover, then asks the presenter for that
 * game's attributes. The presenter answers on reAttentionList's counterpart here, reGameAttribute,
 * which builds the filter list adapter once; until that reply arrives the adapter is null and the
 * clear and start buttons do nothing. Start turns the adapter's selection into a price id plus a
 * comma-joined id string for the result screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.AppBarStateChangeListener;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameScreenAdapter;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.presenter.QuickScreenPreparePresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnchorQuickScreenActivity extends BaseActivity implements GetGameAttributeContract.GetGameAttributeView {
    /**
     * Created on the first http call and kept, so the attribute request is sent once per activity
     * instance.
     */
    private QuickScreenPreparePresenter mQuickScreenPreparePresenter;
    //游戏封面
    private ImageView mImgCover;
    /**
     * Compact title row, shown only while the app bar is fully collapsed.
     */
    private RelativeLayout mRlGameTitle;
    private RecyclerView mRvScreen;
    //清除筛选
    private TextView mTvClearScreen;
    //开始匹配
    private TextView mTvStartMatch;
    private GameScreenAdapter mGameScreenAdapter;
    //筛选的属性
    private List<GameAttributeInfo.DataBean.ChildAttrListBean> mAttributes;
    /**
     * Id of the selected attribute whose alias is price; set by startMatch and passed to the
     * result screen apart from the other ids.
     */
    private long mPriceId;
    private int mGameId;
    /**
     * Entry of the cached game list whose id matches mGameId; filled by getBundle and read right
     * after it in initData.
     */
    private GameInfo mInfo;
    private TextView mTvGameName;
    private ImageView mImgBack;

    /**
     * Starts this screen for one game; the id travels under the key gameid, which getBundle reads
     * back.
     */
    public static void newStart(Context context, int gameId) {
        Intent intent = new Intent(context, AnchorQuickScreenActivity.class);
        intent.putExtra("gameid", gameId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_quick_screen;
    }

    @Override
    protected void initView() {
        mRvScreen = bindViewById(R.id.game_screen_rv);
        mTvClearScreen = bindViewById(R.id.tv_clear_screen);
        mTvStartMatch = bindViewById(R.id.tv_start_match);
        mImgCover = findViewById(R.id.game_play_with_cover);
        mRlGameTitle = findViewById(R.id.rl_game_title);
        mImgBack = bindViewById(R.id.img_back);
        mTvGameName = findViewById(R.id.game_name);
    }

    @Override
    protected void initData() {
        // getBundle must run first: it sets mGameId, which the request uses, and mInfo, which the
        // next two lines read.
        getBundle();
        http();
        mTvGameName.setText(mInfo.getGameName());
        PicUtils.showPic(mContext, mImgCover, mInfo.getCover() + "", 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWindow(boolean isShown) {
        // Ignores the passed flag and always hands false to the base class.
        super.initWindow(false);
    }

    private void getBundle() {
        // Falls back to 0 when the extra is missing.
        mGameId = getIntent().getIntExtra("gameid", 0);
        String game_list = SPCommenUtils.getString("game_list", "");
        // The cached value is a JSON array of games; Gson needs the TypeToken to keep the List
        // element type at runtime.
        List<GameInfo> infoList = new Gson().fromJson(game_list, new TypeToken<List<GameInfo>>() {
        }.getType());
        // Takes the first game whose id matches; if none matches, mInfo stays unset.
        for (GameInfo gameInfo : infoList) {
            if (gameInfo.getId() == mGameId) {
                mInfo = gameInfo;
                break;
            }
        }
    }

    @Override
    protected void setListener() {
        // Clearing only resets the adapter's selection; no request is sent.
        addDisPosable(RxView.clicks(mTvClearScreen).subscribe(unit -> {
            if (mGameScreenAdapter != null) {
                mGameScreenAdapter.clearselect();
            }
        }));
        // throttleFirst lets the first tap through and drops further taps for two seconds, so one
        // press opens one result screen.
        addDisPosable(RxView.clicks(mTvStartMatch).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            startMatch();
        }));
        AppBarLayout mAppbar = findViewById(R.id.game_play_with_appbar);
        // The title row is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                if (state == State.COLLAPSED) {
                    mRlGameTitle.setVisibility(View.VISIBLE);
                } else {
                    mRlGameTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        addDisPosable(RxView.clicks(mImgBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            finish();
        }));
    }

    private void startMatch() {
        if (mGameScreenAdapter == null) {
            return;
        }
        mAttributes = mGameScreenAdapter.getSelectAttribute();
        StringBuilder stringBuilder = new StringBuilder();
        // An empty selection shows a toast instead of opening the result screen.
        if (mAttributes != null && !mAttributes.isEmpty()) {
            // Price is split out because the result screen takes it as its own argument; every
            // other id is appended with a leading comma. Example: ids 5 (price), 7 and 9 give
            // mPriceId 5 and the text ",7,9".
            for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mAttributes) {
                if (TextUtils.equals(bean.getAlias(), "price")) {
                    mPriceId = bean.getId();
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(bean.getId());
                }
            }
            //如果以，开头的话，去掉开头的逗号
            if (stringBuilder.indexOf(",") == 0) {
                stringBuilder.deleteCharAt(0);
                LogUtils.e(TAG, stringBuilder.toString());
            }
            QuickScreenResultActivity.newStart(mContext, mGameId, mPriceId, stringBuilder.toString());
        } else {
            ToastUtils.showToastShort("请选择你要快速匹配的属性");
        }
    }

    private void http() {
        if (mQuickScreenPreparePresenter == null) {
            mQuickScreenPreparePresenter = new QuickScreenPreparePresenter();
            mQuickScreenPreparePresenter.setGetGameAttributeView(this);
            Map<String, Object> map = new HashMap<>();
            map.put("gameId", mGameId);
            mQuickScreenPreparePresenter.getGameAttribute(map);
        }
    }

    /**
     * Builds the adapter only once; a later reply while the adapter exists is ignored.
     */
    private void bindScreen(List<GameAttributeInfo.DataBean> list) {
        if (mGameScreenAdapter == null) {
            mGameScreenAdapter = new GameScreenAdapter(mContext, list);
            mRvScreen.setAdapter(mGameScreenAdapter);
            mRvScreen.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void reGameAttribute(GameAttributeInfo gameAttributeInfo) {
        // Passes the attribute groups from the reply straight to the list.
        bindScreen(gameAttributeInfo.getData());
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
