/*
 * Renders cash-out records from CashOutListBean into item_withdraw rows. convert reads the status
 * twice: first to choose the status label and the colour of the reason text, then to choose the
 * sign on the amount. The reason text is the record's remarks, or an empty string when the remarks
 * are empty.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.CashOutListBean;
import com.melvifen.by.R;

import java.util.List;

public class WithdrawListAdapter extends MyBaseQuickAdapter<CashOutListBean, BaseViewHolder> {
    public WithdrawListAdapter(Context context, @Nullable List<CashOutListBean> data) {
        super(context, R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CashOutListBean item) {
        String content = "";
        String reason = "";

        // Status 0 depends on type: type 2 shows 已兑换 ("exchanged") in c_ffffff_30, and any other
        // type shows 已提现 ("withdrawn") in c_8ff8eC. Statuses 1, 2 and 3 map to pending, rejected
        // and transaction closed. Any other status leaves content empty and sets no colour.
        switch (item.getStatus()) {
            case 0:
                if (item.getType() == 2){
                    ((TextView) helper.getView(R.id.item_reason)).setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                    content = "已兑换";
                }else {
                    ((TextView) helper.getView(R.id.item_reason)).setTextColor(ContextCompat.getColor(mContext, R.color.c_8ff8eC));
                    content = "已提现";
                }
                break;
            case 1:
                ((TextView) helper.getView(R.id.item_reason)).setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                content = "待处理";
                break;
            case 2:
                ((TextView) helper.getView(R.id.item_reason)).setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4081));
                content = "驳回";
                break;
            case 3:
                ((TextView) helper.getView(R.id.item_reason)).setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                content = "交易关闭";
                break;
        }

        helper.setText(R.id.item_time, item.getCreatetime())
                .setText(R.id.item_content, content)
                .setText(R.id.item_reason, TextUtils.isEmpty(item.getRemarks()) ? reason : item.getRemarks());

        // If getMoney gives 50, status 0 shows -50, status 2 shows +50, and any other status shows
        // 50 unsigned.
        switch (item.getStatus()){
            case 0:
                helper.setText(R.id.item_price, "-" + item.getMoney());
                break;
            case 2:
                helper.setText(R.id.item_price, "+" + item.getMoney());
                break;
            default:
                helper.setText(R.id.item_price, String.valueOf(item.getMoney()));
                break;
        }

    }
}
