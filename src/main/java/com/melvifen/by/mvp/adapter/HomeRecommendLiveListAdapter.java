/*
 * Shows one block per game. Each row's custom live layout gets the game name as its title and that
 * game's live hosts. Tapping the title opens OneKindOfGamesLiveActivity with the game's name and
 * id.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.HomeLiveListBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;
import com.melvifen.by.mvp.view.design.CustomLiveLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendLiveListAdapter extends MyBaseQuickAdapter<HomeLiveListBean.DataBean.LiveHostsBeanX, BaseViewHolder> {
    public HomeRecommendLiveListAdapter(Context mContext, @Nullable List<HomeLiveListBean.DataBean.LiveHostsBeanX> data) {
        super(mContext, R.layout.item_game_live, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeLiveListBean.DataBean.LiveHostsBeanX item) {
        CustomLiveLinearLayout custom_layout = (CustomLiveLinearLayout) helper.getView(R.id.item_custom_live);
        custom_layout.setTvTitle(item.getGameName());
        // The layout receives a new ArrayList, separate from the list held by the bean.
        custom_layout.setNewData(new ArrayList<>(item.getLiveHosts()));
        custom_layout.setOnTitleListener(() -> OneKindOfGamesLiveActivity.newStart(mContext, item.getGameName(),item.getGameId()));
    }
}
