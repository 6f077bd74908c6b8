/*
 * Shows recharge options in a dialog list, binding each RechargeInfo's limit text and its price
 * followed by "元" into the item_recharge_dialog layout.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.RechargeInfo;
import com.melvifen.by.R;

import java.util.List;

public class RechargeDialogListAdapter extends MyBaseQuickAdapter<RechargeInfo, BaseViewHolder> {

    public RechargeDialogListAdapter(Context context, @Nullable List<RechargeInfo> data) {
        super(context, R.layout.item_recharge_dialog, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeInfo item) {
        // The price is concatenated with "元", so a price of 30 shows as "30元".
        helper.setText(R.id.recharge_tv_limit,item.getRechargeLimit())
        .setText(R.id.recharge_tv_price,item.getPrice() + "元");
    }

}
