/*
 * Binds rows of users found in rooms: the avatar, the nickname cut to 4 by StringUtils.stringSub,
 * the room name, a gender badge, the age, and a status line driven by isIsJoinMicrophone. Gender 1
 * selects the male styling. Any other value selects the female drawables and colours the age with
 * c_FF4081 rather than the c_ff6cb8 used by FindFriendsAdapter.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.FindPlayBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class FriendsPlayAdapter extends BaseQuickAdapter<FindPlayBean.DataBean.ListBean, BaseViewHolder> {


    public FriendsPlayAdapter(int layoutResId, @Nullable List<FindPlayBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final FindPlayBean.DataBean.ListBean item) {
        PicUtils.showPic((ImageView) helper.getView(R.id.iv_image), item.getHeadPortrait());
        helper.setText(R.id.tv_name, StringUtils.stringSub(item.getNickname(), 4));
        helper.setText(R.id.room_name, item.getRoomName());
        helper.setBackgroundRes(R.id.layout_sex, item.getGender() == 1 ? R.drawable.shape_find_sex_male : R.drawable.shape_find_sex_female);
        helper.setImageResource(R.id.iv_sex, item.getGender() == 1 ? R.drawable.find_sex_male : R.drawable.find_sex_female);
        helper.setTextColor(R.id.tv_age, mContext.getResources().getColor(item.getGender() == 1 ? R.color.c_8FF8EC : R.color.c_FF4081));
        helper.setText(R.id.tv_age, "" + item.getAge());

        // Users on the mic get the live label and others get the watching label. Both colours are
        // literal ARGB ints with alpha 0xff, not colour resources.
        if (item.isIsJoinMicrophone()) {
            helper.setText(R.id.tv_status, "直播中");
            helper.setTextColor(R.id.tv_status, 0xffff4081);
        } else {
            helper.setText(R.id.tv_status, "围观中");
            helper.setTextColor(R.id.tv_status, 0xff8ff8ec);
        }
    }
}
