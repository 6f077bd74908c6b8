/*
 * Shows each owned decoration with its image, name, selection outline and a status label. The
 * label reads "永久" when there is no end time, or the days left until the end time. Status 2
 * overwrites it with "失效", and status 4 shows the wear layout.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class MyDecorAdapter extends BaseQuickAdapter<MyDecorateBean.DataBean, BaseViewHolder> {
    public MyDecorAdapter(int layoutResId, @Nullable List<MyDecorateBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDecorateBean.DataBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The holder is kept out of recycling, so each row keeps its own views across binds.
        helper.setIsRecyclable(false);
        // The image falls back in order: picture, then seatFrameUrl, then effectsImage. An item
        // with only an effects image still shows a picture.
        String picture = item.getPicture();
        if(TextUtils.isEmpty(picture)){
            picture = item.getSeatFrameUrl();
        }
        PicUtils.showPic(iv_image,TextUtils.isEmpty(picture) ? item.getEffectsImage(): picture);
        View layout_is_select = helper.getView(R.id.layout_is_select);
        helper.setText(R.id.tv_name,item.getSeatFrameName());
        if(item.isSelect()){
            layout_is_select.setBackgroundResource(R.drawable.shape_a283f9_8_radius);
        }else {
            layout_is_select.setBackground(null);
        }
        // Hidden on every bind, and shown again only by status 4 below.
        helper.setVisible(R.id.layout_wear, false);

        String endTime = item.getEndTime();
        if (TextUtils.isEmpty(endTime)) {
            helper.setText(R.id.tv_status, "永久");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_ff6cb8));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_ff6cb8_4_radius_aph10);
        } else {
            // 两个日期计算剩余多少天
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            try {
                Date now = new Date(System.currentTimeMillis());
                // The end time must match "yyyy-MM-dd HH:mm:ss". differentDays receives now first
                // and the end time second. On a parse failure the stack trace is printed and no
                // text is set, but the color and background below are still applied.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                cal1.setTime(format.parse(endTime));
                cal2.setTime(now);
                helper.setText(R.id.tv_status, "剩余" + TimeUtils.differentDays(cal2, cal1) + "天");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_8FF8EC));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_8ff8ec_4_radius_aph10);
        }
        // Runs after the time label is set, so status 2 replaces the remaining-days or permanent
        // text. Statuses 1 and 3, and any value not listed, leave the label unchanged.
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
