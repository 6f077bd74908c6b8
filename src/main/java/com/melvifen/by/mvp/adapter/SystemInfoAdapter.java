/*
 * Binds system notices with a title, a message and a time string. The stored time is treated as
 * seconds and multiplied by 1000 to get milliseconds, so 60 becomes 60000. DateUtils.stampToDate
 * and StringUtils.splitDate then format that value.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.StringUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.bean.SystemInfoBean;
import com.melvifen.by.mvp.utils.DateUtils;

import java.util.List;

public class SystemInfoAdapter extends BaseQuickAdapter<SystemInfoBean, BaseViewHolder> {

    public SystemInfoAdapter(int layoutResId, @Nullable List<SystemInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemInfoBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_msg, item.getMsg());
        helper.setText(R.id.tv_time, StringUtils.splitDate(DateUtils.stampToDate(item.getTime()*1000L)));
        // The flag passed is true only when the title has text, so the title view's state follows
        // whether a title exists.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
    }

}
