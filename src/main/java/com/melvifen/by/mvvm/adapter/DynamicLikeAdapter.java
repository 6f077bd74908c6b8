/*
 * Binds liked-user rows with name, avatar and a follow button. The button is shown only when
 * isFollow is 0 and is hidden for the current user's own row. setVisible makes hidden views
 * INVISIBLE, so they still keep their space.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.DynamicLikeBean;

import java.util.List;

public class DynamicLikeAdapter extends BaseQuickAdapter<DynamicLikeBean.PageBean.ListBean, BaseViewHolder> {
    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();

    public DynamicLikeAdapter(int layoutResId, @Nullable List<DynamicLikeBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicLikeBean.PageBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setVisible(R.id.layout_follow, item.getIsFollow() == 0);
        ImageView header_view = helper.getView(R.id.iv_image);
        PicUtils.showPic(header_view, item.getHeadPortrait());
        helper.addOnClickListener(R.id.layout_follow);
        // Runs after the isFollow check so that the current user never gets a follow button,
        // whatever isFollow says.
        if (mLocalUserUtils.getUid() == item.getUserId()) {
            helper.setVisible(R.id.layout_follow, false);
        }
    }

}
