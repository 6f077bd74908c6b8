/*
 * Binds chance-encounter user cards: a nickname shortened by StringUtils.stringSub, the avatar, a
 * gender badge, the age, and a status label. Gender 1 picks the male background, icon and age
 * colour. Any other value, including 0, falls to the female set.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class FindFriendsAdapter extends BaseQuickAdapter<ChanceEncounterBean.DataBean.ListBean, BaseViewHolder> {


    public FindFriendsAdapter(int layoutResId, @Nullable List<ChanceEncounterBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ChanceEncounterBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, StringUtils.stringSub(item.getNickname()));

        PicUtils.showPic((ImageView) helper.getView(R.id.iv_image), item.getHeadPortrait());
        helper.setBackgroundRes(R.id.layout_sex, item.getGender() == 1 ? R.drawable.shape_find_sex_male : R.drawable.shape_find_sex_female);
        helper.setImageResource(R.id.iv_sex, item.getGender() == 1 ? R.drawable.find_sex_male : R.drawable.find_sex_female);
        helper.setTextColor(R.id.tv_age, mContext.getResources().getColor(item.getGender() == 1 ? R.color.c_8FF8EC : R.color.c_ff6cb8));
        helper.setText(R.id.tv_age, "" + item.getAge());
        // Status colour reuses the two gender colours but keys on peopleNumber: 1 gets c_8FF8EC
        // and every other count gets c_ff6cb8.
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(item.getPeopleNumber() == 1 ? R.color.c_8FF8EC : R.color.c_ff6cb8));
        // peopleNumber 1 shows the waiting label and 2 shows an empty string. Every other value,
        // such as 0 or 5, shows the group-chat label.
        if (item.getPeopleNumber() == 1) {
            helper.setText(R.id.tv_status, "独自等待");
        } else if (item.getPeopleNumber() == 2) {
            helper.setText(R.id.tv_status, "");
        } else {
            helper.setText(R.id.tv_status, "多人嗨聊");
        }


    }
}
