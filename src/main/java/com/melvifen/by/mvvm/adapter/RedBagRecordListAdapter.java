/*
 * Lists red envelope records with time, diamond amount, name and count. The type field picks one
 * of two row styles. Type 1 shows the envelope's own name with the count visible; any other type
 * shows the sender's nickname plus "的红包" and hides the count.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.RedBagRecodListBean;

import java.util.List;

public class RedBagRecordListAdapter extends BaseQuickAdapter<RedBagRecodListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Defaults to 0, which selects the nickname style. setType does not refresh the list, so set
     * it before data is bound or call a notify method afterwards.
     */
    private int type;

    public RedBagRecordListAdapter(@Nullable List<RedBagRecodListBean.DataBean.ListBean> data) {
        super(R.layout.item_red_bag_record_list_layout, data);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RedBagRecodListBean.DataBean.ListBean item) {

        helper.setText(R.id.red_bag_time_tv,item.getCreatedTime());
        // The amount gets the "星钻" suffix, so 100 shows as "100星钻".
        helper.setText(R.id.red_bag_money_tv,item.getDiamond()+"星钻");
        if(type ==1){
            helper.setText(R.id.red_bag_name_tv,item.getRedEnvelopeName());
            // setGone here takes a visibility flag: true shows the view and false sets it to GONE.
            helper.setGone(R.id.red_bag_num_tv,true);
        }else{
            helper.setText(R.id.red_bag_name_tv,item.getNickname() + "的红包");
            helper.setGone(R.id.red_bag_num_tv,false);
        }
        // The count text is always written, even when its view is hidden.
        helper.setText(R.id.red_bag_num_tv,item.getNumber()+"个");


    }
}
