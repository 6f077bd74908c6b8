/*
 * Fills joined-circle rows with a cover image, a shortened circle name and a live marker. A
 * getIsStartLiveBroadcast value of 1 shows the iv_partying icon and puts the shape_my_join_circle
 * background on the row; any other value hides the icon and clears the background.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.UseJoinBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class MyJoinCircleAdapter extends BaseQuickAdapter<UseJoinBean.DataBean, BaseViewHolder> {
    public MyJoinCircleAdapter(int layoutId, @Nullable List<UseJoinBean.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UseJoinBean.DataBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        PicUtils.showPic(ivImage, item.getCover());
        // The name goes through StringUtils.stringSub with a limit of 4 before display.
        helper.setText(R.id.tv_name, StringUtils.stringSub(item.getCircleName(), 4));
        helper.setVisible(R.id.iv_partying, item.getIsStartLiveBroadcast() == 1);

        RelativeLayout layout_circle = helper.getView(R.id.layout_circle);
        //有开播房间显示背景
        if (item.getIsStartLiveBroadcast() == 1) {
            layout_circle.setBackgroundResource(R.drawable.shape_my_join_circle);
        } else {
            // Clearing the background matters because holders are reused, and a row that once
            // showed a live circle would otherwise keep its background.
            layout_circle.setBackground(null);
        }

    }
}
