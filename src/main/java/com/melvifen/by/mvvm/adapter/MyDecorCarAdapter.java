/*
 * Binds decoration entries into list rows: image, name, selection highlight, a remaining-time
 * badge and a wear marker. convert draws the image first, grayscaled when status is 2, then builds
 * the badge from the end time. A status switch runs last and may override that badge or reveal the
 * wear layout, so status 2 always shows the "失效" label whatever the end time was.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.MyDecorateBean;
import com.melvifen.by.mvvm.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class MyDecorCarAdapter extends BaseQuickAdapter<MyDecorateBean.DataBean, BaseViewHolder> {

    public MyDecorCarAdapter(int layoutId, @Nullable List<MyDecorateBean.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDecorateBean.DataBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Marks the holder as not recyclable, so RecyclerView does not hand its views to another
        // position while this row is in use.
        helper.setIsRecyclable(false);
        // Status 2 loads the image through Glide with a grayscale transformation; every other
        // status goes through PicUtils with the plain image.
        if (item.getStatus() == 2) {
            Glide.with(mContext.getApplicationContext())
                    .load(item.getDemonstrateUrl())
                    .transforms(new GrayscaleTransformation())
                    .into(ivImage);
        } else {
            PicUtils.showPic(ivImage, item.getDemonstrateUrl());
        }
        View layoutIsSelect = helper.getView(R.id.layout_is_select);
        helper.setText(R.id.tv_name, item.getCarName());
        // Both branches write the background, so rebinding an item that is no longer selected
        // clears the highlight.
        if(item.isSelect()){
            layoutIsSelect.setBackgroundResource(R.drawable.shape_a283f9_8_radius);
        }else{
            layoutIsSelect.setBackground(null);
        }

        // The wear layout starts hidden on each bind, and only status 4 in the switch below shows
        // it again.
        helper.setVisible(R.id.layout_wear, false);
        String endTime = item.getEndTime();
        // An empty or null end time means no expiry and gets the "永久" badge in the pink style.
        if (TextUtils.isEmpty(endTime)) {
            helper.setText(R.id.tv_status, "永久");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_ff6cb8));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_ff6cb8_4_radius_aph10);
        } else {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            try {
                Date date = new Date(System.currentTimeMillis());
                // The end time must match yyyy-MM-dd HH:mm:ss. The day count comes from
                // TimeUtils.differentDays between now and that time, so a result of 3 prints
                // "剩余3天".
                calendar1.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime));
                calendar2.setTime(date);
                int diffDay = TimeUtils.differentDays(calendar2, calendar1);
                helper.setText(R.id.tv_status, "剩余" + diffDay + "天");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_8FF8EC));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_8ff8ec_4_radius_aph10);
        }

        // Statuses 1 and 3 keep the badge built above, 2 swaps it for the "失效" label in
        // translucent white, and 4 only shows the wear layout. Any other value changes nothing.
        switch (item.getStatus()) {
            case 1:
                break;
            case 2:
                helper.setText(R.id.tv_status, "失效");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_ffffff_30));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_ffffff_4_radius_aph10);
                break;
            case 3:
                break;
            case 4:
                helper.setVisible(R.id.layout_wear, true);
                break;
        }
    }
}
