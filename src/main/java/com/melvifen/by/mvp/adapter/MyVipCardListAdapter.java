/*
 * Lists the user's privilege cards with name, validity, usage counters, a rounded image and an
 * on/off status icon, and reports taps on that icon as child clicks.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;

import java.util.List;

public class MyVipCardListAdapter extends MyBaseQuickAdapter<ChatRoomVipCardList.DataBean, BaseViewHolder> {
    public MyVipCardListAdapter(Context context, @Nullable List<ChatRoomVipCardList.DataBean> data) {
        super(context, R.layout.item_my_privilege, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomVipCardList.DataBean item) {
//                1-有期 2-永久
        helper.setText(R.id.card_name_tv, item.getName());
        // Type 2 shows a permanent validity; any other type shows the end time as supplied.
        if (item.getType() == 2) {
            helper.setText(R.id.end_time_tv, "有效期至：永久");
        } else {
            helper.setText(R.id.end_time_tv, "有效期至：" + item.getEndTime());
        }
        // Two counters in remaining/total form: with 3 of 10 left overall and 1 of 2 left today,
        // the row shows 3/10 and 1/2.
        helper.setText(R.id.remain_Count_tv, "剩余可用：" + item.getTotalRemainCount() + "/" + item.getTotalCount() + "     今日可用：" + item.getDailyRemainCount() + "/" + item.getDailyCount());
        PicUtils.showPicWithRound(mContext, ((ImageView) helper.getView(R.id.privilege_img)), item.getUrl(), 6, R.drawable.ic_default_banner);
        ImageView imageCard = helper.getView(R.id.card_status_iv);
        // Status 1 shows the open icon; every other status shows the off icon.
        if (item.getCardStatus() == 1) {
            imageCard.setImageResource(R.drawable.activity_open);
        } else {
            imageCard.setImageResource(R.drawable.activity_off);
        }
        // Registers the icon with the adapter's child-click listener, again on each bind.
        helper.addOnClickListener(R.id.card_status_iv);
    }
}
