/*
 * Binds game-name chips for a skill picker. isSelect chooses between a selected and an unselected
 * pair of background and text color.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_data.bean.SkillsListInfo;
import com.melvifen.by.R;

import java.util.List;

public class UserSkillAdapter extends BaseQuickAdapter<SkillsListInfo.DataBean.GamesBean, BaseViewHolder> {
    public UserSkillAdapter(int layoutResId, @Nullable List<SkillsListInfo.DataBean.GamesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillsListInfo.DataBean.GamesBean bean) {
        helper.setText(R.id.tv_game_name,bean.getGameName());
        // Both branches set the background and the color, so reused holders carry no earlier
        // state. Colors are resolved through mContext, the context BaseQuickAdapter holds.
        if(bean.isSelect()){
            helper.setBackgroundRes(R.id.tv_game_name,R.drawable.shape_select_user_skill);
            helper.setTextColor(R.id.tv_game_name,mContext.getResources().getColor(R.color.c_a283f9));
        }else {
            helper.setBackgroundRes(R.id.tv_game_name,R.drawable.shape_unselect_user_skill);
            helper.setTextColor(R.id.tv_game_name,mContext.getResources().getColor(R.color.c_ffffff_30));
        }
    }
}
