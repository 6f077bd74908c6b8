/*
 * Binds bill entries into bill-detail rows that show each entry's description, payoff time and
 * signed total amount.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.BillInfo;
import com.melvifen.by.R;

import java.util.List;

public class BillItemListAdapter extends MyBaseQuickAdapter<BillInfo.DataBean.ListBean, BaseViewHolder> {

    public BillItemListAdapter(Context context, @Nullable List<BillInfo.DataBean.ListBean> data) {
        super(context, R.layout.item_bill_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillInfo.DataBean.ListBean item) {
        TextView goldAmount = (TextView)helper.getView(R.id.bill_detail_price);
        // The sign depends only on the income value. An income of "0" gives "-", and any other
        // value, null included, gives "+". So an entry with income "0" and total "50" shows "-50".
        String val = "0".equals(item.getIncome())?"-":"+";
        helper.setText(R.id.bill_detail_content,item.getDescription())
                .setText(R.id.bill_detail_time,item.getPayoffTime())
                .setText(R.id.bill_detail_price,val+ item.getTotalAmount());
    }
}
