/*
 * Binds each activity-room entry into a row showing its name, an icon and a larger image loaded by
 * URL. Tapping either picture opens it in PictureActivity. The status area shows either a text
 * label or a toggle image, depending on the item's status. Taps on the toggle image are passed to
 * whatever child-click listener the adapter's owner sets.
 */
package com.melvifen.by.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvvm.bean.ActivityRoomListBean;

import java.util.List;

public class AddActiveAdapter extends BaseQuickAdapter<ActivityRoomListBean.DataBean.ListBean,BaseViewHolder> {

    public AddActiveAdapter(int layoutResId, @Nullable List<ActivityRoomListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityRoomListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());

        // Both picture listeners are replaced on every bind, so a recycled row always opens the
        // current item's URL and not the one it showed before.
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        PicUtils.showPic(ivIcon,item.getIcon());

        ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
        PicUtils.showPic(ivImage,item.getImage());

        // Registers iv_status with the adapter's child-click mechanism. The owner's handler
        // receives the position, so it can tell which activity was toggled.
        helper.addOnClickListener(R.id.iv_status);

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureActivity.start(mContext,item.getIcon());
            }
        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureActivity.start(mContext,item.getImage());
            }
        });

        // setGone's flag means visible. Statuses 0, 3 and 4 show only the text and 1 and 2 show only
        // the toggle image. Other values leave visibility as the recycled row last had
        // it.
        switch (item.getStatus()) {
            case 0:    //审核中
                helper.setText(R.id.tv_status, "审核中");
                helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.c_ff7c03));
                helper.setGone(R.id.iv_status,false);
                helper.setGone(R.id.tv_status, true);

                break;
            // Statuses 1 and 2 use the same visibility and differ only in the toggle drawable: off
            // for 1, open for 2.
            case 1:
                helper.setGone(R.id.iv_status,true);
                helper.setGone(R.id.tv_status, false);
                helper.setImageResource(R.id.iv_status, R.drawable.activity_off);
                break;
            case 2:
                helper.setText(R.id.tv_status, "审核中");
                helper.setGone(R.id.iv_status,true);
                helper.setGone(R.id.tv_status, false);
                helper.setImageResource(R.id.iv_status, R.drawable.activity_open);
                break;
            // Status 3 shows its label in red, while status 0 uses orange.
            case 3:
                helper.setGone(R.id.iv_status,false);
                helper.setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "审核未通过");
                helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.c_ff4545));
                break;
            // Status 4 sets no text colour, so the label keeps the colour the recycled row last
            // had. For example, it stays red after the row held a status 3 item.
            case 4:
                helper.setText(R.id.tv_status, "已删除");
                helper.setGone(R.id.iv_status,false);
                helper.setGone(R.id.tv_status, true);
                break;
        }


    }

}
