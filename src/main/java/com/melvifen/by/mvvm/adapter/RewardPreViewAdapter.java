/*
 * Lists possible rewards with a diamond value, a probability and a name whose format depends on
 * item type. Types 1 and 4 show the name, an "x" and the duration. Types 2 and 3 show the name,
 * the duration and "日".
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.RewardPreViewListBean;

import java.util.List;

public class RewardPreViewAdapter extends BaseQuickAdapter<RewardPreViewListBean.DataBean, BaseViewHolder> {

    public RewardPreViewAdapter(int layoutResId, @Nullable List<RewardPreViewListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RewardPreViewListBean.DataBean item) {
        // Appending an empty string turns the value into text before it reaches setText.
        helper.setText(R.id.tv_diamonds, item.getDiamond() + "");
        // The probability is formatted with two decimals and a percent sign, so 5.5 shows as
        // "5.50%".
        helper.setText(R.id.tv_possibility, String.format("%.2f", item.getProbability()) + "%");

        // A type outside 1 to 4 leaves tv_name untouched, so it keeps whatever text the reused
        // holder showed before.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_name, item.getItemName()+" x " + item.getDuration());
        } else if(item.getType() == 2){
            helper.setText(R.id.tv_name, item.getItemName());
            helper.setText(R.id.tv_name, item.getItemName() + " " +  item.getDuration() + " 日 ");
        }else if(item.getType() == 3){
            helper.setText(R.id.tv_name, item.getItemName() + " " +  item.getDuration() + " 日 ");
        }else if(item.getType() == 4){
            helper.setText(R.id.tv_name, item.getItemName() + " x " + item.getDuration());
        }
    }
}
