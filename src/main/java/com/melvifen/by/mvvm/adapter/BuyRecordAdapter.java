/*
 * Formats a purchase record row by type: 1 shows the gift name alone, 2 an avatar frame with its
 * duration in days, and any other type a vehicle item with its duration in days. The purchase time
 * is formatted by TimeUtils.getWxtime.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.BuyRecordBean;
import com.melvifen.by.mvvm.utils.TimeUtils;

import java.util.List;

/**
 * The row layout is chosen by the caller through the constructor.
 */
public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean.DataBean.ListBean, BaseViewHolder> {


    public BuyRecordAdapter(int layoutResId, @Nullable List<BuyRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BuyRecordBean.DataBean.ListBean item) {

        if (item.getType()==1){
            helper.setText(R.id.tv_name,"礼物"+" - "+item.getItemName());
        }else if (item.getType()==2){
            helper.setText(R.id.tv_name,"头像框"+" - "+item.getItemName());
            // For type 2 this second call overwrites the text set just above.
            helper.setText(R.id.tv_name,"头像框"+" - "+item.getItemName()+" "+item.getDuration()+" 日 ");
        }else {
            helper.setText(R.id.tv_name,"座驾"+" - "+item.getItemName() +" "+item.getDuration()+" 日 ");
        }
        helper.setText(R.id.tv_time,TimeUtils.getWxtime(item.getCreatedTime()));
    }
}
