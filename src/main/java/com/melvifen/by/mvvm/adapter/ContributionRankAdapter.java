/*
 * Binds rows of a contribution ranking. Each row shows an avatar, a shortened nickname,
 * this-period and total scores, a rank number, and level and charm badges. The rank number comes
 * from the adapter position, so it follows list order: the first three positions get their own
 * colours and the rest share one. setContributionRank switches the total-contribution line on or
 * off for all rows bound after the call. Avatar taps reach the host as child clicks.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class ContributionRankAdapter extends BaseQuickAdapter<ContributionBean.DataBean, BaseViewHolder> {

    /**
     * Defaults to true, which shows tv_all_score.
     */
    private boolean isContributionRank = true;
    private RankUtils mRankUtils;

    public void setContributionRank(boolean isContributionRank) {
        this.isContributionRank = isContributionRank;
    }

    /**
     * Resolves the colour through the application's resources instead of mContext.
     */
    public int getIntColor(int color) {
        Resources resources = BanyouApplication.getInstance().getResources();
        return resources.getColor(color);
    }


    public ContributionRankAdapter(int layoutResId, @Nullable List<ContributionBean.DataBean> data) {
        super(layoutResId, data);
        // Built once from the application instance and reused for every level and charm lookup.
        mRankUtils = new RankUtils(BanyouApplication.getInstance());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContributionBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        PicUtils.showPic(mContext, imageView, item.getHeadPortrait());
        // A null or empty nickname is shown as blank text.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_name, "");
        } else {
            // Names longer than 6 characters keep the first 6 and gain "..", so "abcdefgh" shows
            // as "abcdef..". The cut counts UTF-16 units.
            if (item.getNickname().length() > 6) {
                helper.setText(R.id.tv_name, item.getNickname().substring(0, 6) + "..");
            } else {
                helper.setText(R.id.tv_name, item.getNickname());
            }
        }

        // Both scores are formatted by StringUtils.doubleToK.
        helper.setText(R.id.tv_score, StringUtils.doubleToK(item.getScount()));

        helper.setText(R.id.tv_all_score, "总贡献" + StringUtils.doubleToK(item.getAllScount()));

        TextView tv_pos = helper.getView(R.id.tv_pos);
        // Uses setGone in both branches because holders are reused and can carry the other state.
        if (isContributionRank) {
            helper.setGone(R.id.tv_all_score, false);
        } else {
            helper.setGone(R.id.tv_all_score, true);
        }

        tv_pos.getPaint().setFakeBoldText(true);

        // The position is 1-based. Positions 1, 2 and 3 each get their own colour, and every later
        // position shares c_6e6e70.
        int pos = helper.getAdapterPosition() + 1;
        tv_pos.setText(pos + "");
        switch (pos) {
            case 1:
                tv_pos.setTextColor(getIntColor(R.color.c_fff672));

                break;
            case 2:
                tv_pos.setTextColor(getIntColor(R.color.c_fff0f0));
                break;
            case 3:
                tv_pos.setTextColor(getIntColor(R.color.c_c3866b));
                break;
            default:
                tv_pos.setTextColor(getIntColor(R.color.c_6e6e70));
                break;
        }
        helper.addOnClickListener(R.id.iv_photo);

        // A level of 0 hides the badge. Otherwise getLevel(level, 0) supplies the icon, the
        // sub-rank text and the label background colour.
        if (item.getLevel() == 0) {
            helper.setGone(R.id.layout_level, false);
        } else {
            helper.setGone(R.id.layout_level, true);
            RankUtils.RankImageAndColor level = mRankUtils.getLevel(item.getLevel(), 0);
            helper.setImageResource(R.id.iv_level, level.imageResId);
            helper.setText(R.id.tv_level, level.subRank + "");
            helper.setBackgroundColor(R.id.tv_level, level.color);

        }

        // The charm badge follows the same pattern but calls getLevel with 1 as the second
        // argument. It is hidden when charm is 0.
        if (item.getCharm() == 0) {
            helper.setGone(R.id.layout_glamour, false);
        } else {
            helper.setGone(R.id.layout_glamour, true);
            RankUtils.RankImageAndColor rankImageAndColor = mRankUtils.getLevel(item.getCharm(), 1);
            helper.setImageResource(R.id.iv_glamour_level, rankImageAndColor.imageResId);
            helper.setText(R.id.tv_glamour_level, rankImageAndColor.subRank + "");
            helper.setBackgroundColor(R.id.tv_glamour_level, rankImageAndColor.color);

        }


    }
}
