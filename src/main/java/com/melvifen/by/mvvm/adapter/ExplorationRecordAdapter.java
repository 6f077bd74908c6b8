/*
 * Binds exploration-record rows in a BaseQuickAdapter list. Each item's creation time goes through
 * TimeUtils.getWxtime into tv_time, and tv_name gets a label built from the item's type, item name
 * and duration.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ExploreListBean;
import com.melvifen.by.mvvm.utils.TimeUtils;

import java.util.List;

public class ExplorationRecordAdapter extends BaseQuickAdapter<ExploreListBean.DataBean.ListBean, BaseViewHolder> {

    public ExplorationRecordAdapter(int layoutResId, @Nullable List<ExploreListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExploreListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_time, TimeUtils.getWxtime(item.getCreatedTime()));
        // Types 1 and 4 append the duration as a count, and types 2 and 3 append it followed by a
        // day unit. For example, type 3 with name "A" and duration 7 gives "座驾 - A 7 日 ". Any
        // other type leaves tv_name untouched, so a recycled row keeps the previous item's text.
        if (item.getType() == 1) {//礼物
            helper.setText(R.id.tv_name, "礼物" + " - " + item.getItemName() + " x " + item.getDuration());
        } else if (item.getType() == 2) {//头像框
            helper.setText(R.id.tv_name, "头像框" + " - " + item.getItemName());
            helper.setText(R.id.tv_name, "头像框" + " - " + item.getItemName() + " " + item.getDuration() + " 日 ");
        } else if (item.getType() == 3) {//座驾
            helper.setText(R.id.tv_name, "座驾" + " - " + item.getItemName() + " " + item.getDuration() + " 日 ");
        } else if (item.getType() == 4) {
            helper.setText(R.id.tv_name, item.getItemName() + " x " + item.getDuration());
        }

    }
}
