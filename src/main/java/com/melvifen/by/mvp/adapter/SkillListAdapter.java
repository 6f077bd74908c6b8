/*
 * Binds a user's game skills: a cover from the first screenshot, the game name, the price with its
 * unit, and the order count and score formatted through string resources. The layout id is
 * supplied by the caller and must contain every view id used in convert.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.SkillsListInfo;
import com.melvifen.by.R;

import java.util.List;

public class SkillListAdapter extends BaseQuickAdapter<SkillsListInfo.DataBean.GamesBean, BaseViewHolder> {

    public SkillListAdapter(int layoutResId, @Nullable List<SkillsListInfo.DataBean.GamesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillsListInfo.DataBean.GamesBean item) {
        String icon = item.getGameScreenshots();
        String url = icon;
        // Screenshots arrive as one comma-separated string, and only the part before the first
        // comma is used, so "a,b" gives "a". A string without a comma is used whole. Because the
        // limit is -1, a leading comma yields an empty first part.
        if (!TextUtils.isEmpty(icon) && icon.contains(",")) {
            String[] images = icon.split(",", -1);
            url = images[0];
        }
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.skill_img_cover), "" + url, R.drawable.ic_default_user);
        // Both counts are turned into strings before formatting, so the format resources receive a
        // string argument rather than a number.
        helper.setText(R.id.skill_tv_game_name, item.getGameName())
                .setText(R.id.skill_tv_price, String.valueOf(item.getPrice()))
                .setText(R.id.skill_tv_unit, item.getUnit())
                .setText(R.id.skill_tv_order_count, String.format(mContext.getString(R.string.user_order_count), String.valueOf(item.getOrderCount())))
                .setText(R.id.skill_tv_score, String.format(mContext.getString(R.string.user_order_score), String.valueOf(item.getGameScore())))
        ;
    }
}
