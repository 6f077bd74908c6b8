/*
 * Shows game categories, each with a title and a four-column grid of games. The titles come from a
 * separate list that is matched to the data by adapter position. Tapping a game opens its live
 * list. Tapping a null entry, which GameListAdapter draws as the "more" cell, opens the full game
 * category screen.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;

import java.util.List;

public class GameKindListAdapter extends MyBaseQuickAdapter<List<GameInfo>, BaseViewHolder> {

    /**
     * Titles are held parallel to the data: the title at index i belongs to the category list at
     * index i.
     */
    List<String> mTitles;

    public GameKindListAdapter(Context context, @Nullable List<List<GameInfo>> data, List<String> titles) {
        super(context, R.layout.item_game_kind_list, data);
        this.mTitles = titles;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<GameInfo> list) {

        // The holder's adapter position indexes mTitles, so mTitles needs at least as many entries
        // as the data.
        helper.setText(R.id.game_kind_type, mTitles.get(helper.getAdapterPosition()));
        RecyclerView recyclerView = helper.getView(R.id.game_kind_rv);

        // Every bind builds a new inner adapter and grid for this category's games.
        GameListAdapter adapter = new GameListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        //点击监听
        adapter.setOnItemClickListener(((baseQuickAdapter, view, index) -> {
            //是否为更多
            GameInfo gameNameInfo = (GameInfo) baseQuickAdapter.getItem(index);

            // A null item stands for the "more" cell. A real game opens its live list by name and
            // id, while null opens the category list screen.
            if (null != gameNameInfo) {
                OneKindOfGamesLiveActivity.newStart(mContext, gameNameInfo.getGameName(), gameNameInfo.getId());
            } else {
                Intent intent = new Intent(mContext, GameKindListActivity.class);
                mContext.startActivity(intent);
            }


        }));
    }

}
