/*
 * Shows every game grouped by category, built from a JSON list cached in shared preferences under
 * "game_list" with no network request. initData parses the cached list and sorts each game into
 * one of five category lists by its type string. Only the non-empty categories, with their
 * matching titles, are passed to the adapter. If parsing yields null, a toast is shown and the
 * screen closes.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.GameInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameKindListAdapter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GameKindListActivity extends BaseActivity {

    private RecyclerView mGameKindRv;
    private CustomTitleBar mCustomTitleBar;

    private GameKindListAdapter mGameKindListAdapter;
    /**
     * Parallel to mGameKinds: index i here holds the games of the category whose title is at index
     * i there.
     */
    private List<List<GameInfo>> mGameKindList;
    private List<String> mGameKinds;
    private List<GameInfo> mGameInfos;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game_kind_list;
    }

    @Override
    protected void initView() {
        mGameKindRv = findViewById(R.id.game_kind_list);
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("更多");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        mGameKindList = new ArrayList<>();
        mGameKinds = new ArrayList<>();
        List<GameInfo> pcGameInfos = new ArrayList<>();
        List<GameInfo> mobileGameInfos = new ArrayList<>();
        List<GameInfo> recreationGameInfos = new ArrayList<>();
        List<GameInfo> mentalityGameInfos = new ArrayList<>();
        List<GameInfo> literatureGameInfos = new ArrayList<>();
        //读取全部游戏
        String gamesStr = SPCommenUtils.getString("game_list", "");
        Gson gson = new Gson();
        mGameInfos = gson.fromJson(gamesStr, new TypeToken<List<GameInfo>>() {
        }.getType());
        // A null result means there is nothing to show, so the screen closes instead of building
        // an empty adapter.
        if (mGameInfos == null) {
            ToastUtil.toastShortMessage("加载出错，请稍后再试");
            finish();
            return;
        }
        for (GameInfo gameInfo : mGameInfos) {
            // Type strings must match exactly. Games with any other type reach the empty default
            // branch and are not shown.
            switch (gameInfo.getType()) {
                case "pc":
                    pcGameInfos.add(gameInfo);
                    break;
                case "mobile":
                    mobileGameInfos.add(gameInfo);
                    break;
                case "recreation":
                    recreationGameInfos.add(gameInfo);
                    break;
                case "mentality":
                    mentalityGameInfos.add(gameInfo);
                    break;
                case "literature":
                    literatureGameInfos.add(gameInfo);
                    break;
                default:
            }
        }
        // Categories are added in a fixed order and empty ones are skipped, so both lists stay
        // aligned. For example, if only mobile and literature games exist, the adapter gets two
        // groups, titled at indices 0 and 1.
        if (!pcGameInfos.isEmpty()) {
            mGameKindList.add(pcGameInfos);
            mGameKinds.add("端游");
        }
        if (!mobileGameInfos.isEmpty()) {
            mGameKindList.add(mobileGameInfos);
            mGameKinds.add("手游");
        }
        if (!recreationGameInfos.isEmpty()) {
            mGameKindList.add(recreationGameInfos);
            mGameKinds.add("娱乐");
        }
        if (!mentalityGameInfos.isEmpty()) {
            mGameKindList.add(mentalityGameInfos);
            mGameKinds.add("心理咨询");
        }
        if (!literatureGameInfos.isEmpty()) {
            mGameKindList.add(literatureGameInfos);
            mGameKinds.add("文艺生活");
        }
        // The adapter is built once here, because nothing else in this screen reloads the cache.
        mGameKindListAdapter = new GameKindListAdapter(mContext, mGameKindList, mGameKinds);
        mGameKindRv.setAdapter(mGameKindListAdapter);
        mGameKindRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void setListener() {

    }
}
