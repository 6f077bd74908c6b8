/*
 * Shows a list of games for payment selection, with each row from item_game_select_for_pay holding
 * only the game's name, and sets no click handling of its own.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.SkillsListInfo;
import com.melvifen.by.R;

import java.util.List;

public class GameSelectForPayAdapter extends MyBaseQuickAdapter<SkillsListInfo.DataBean.GamesBean, BaseViewHolder> {
    public GameSelectForPayAdapter(Context mContext, @Nullable List<SkillsListInfo.DataBean.GamesBean> data) {
        super(mContext, R.layout.item_game_select_for_pay, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillsListInfo.DataBean.GamesBean item) {
        // The name is set as given, without the empty check used elsewhere.
        helper.setText(R.id.game_name, item.getGameName());
    }
}
