/*
 * Shows room management log rows as a time plus a sentence. The sentence joins the admin's name,
 * the operation description and, when present, the affected user's name, separated by single
 * spaces.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.RoomLogBean;

import java.util.List;

public class RoomManagerLogAdapter extends BaseQuickAdapter<RoomLogBean.DataBean, BaseViewHolder> {
    public RoomManagerLogAdapter(int layoutId, @Nullable List<RoomLogBean.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomLogBean.DataBean item) {
        // Drops the first 11 characters of the created time. For a value shaped yyyy-MM-dd
        // HH:mm:ss that leaves HH:mm:ss, and a shorter string throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, item.getCreatedTime().substring(11));
        String content = item.getAdminName() + " " + item.getOperationDesc();
        // An empty or null user name is left out, which also avoids a trailing space.
        if (!TextUtils.isEmpty(item.getUserName())) {
            content = content + " " + item.getUserName();
        }
        helper.setText(R.id.tv_content,content);
    }
}
