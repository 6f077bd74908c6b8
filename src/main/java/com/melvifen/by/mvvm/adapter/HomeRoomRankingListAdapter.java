/*
 * Binds room ranking rows with a circular cover, the room theme and a rank number. It uses
 * MyBaseQuickAdapter's context-and-layout constructor, so it starts with no list.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.RoomRankingBean;
import com.melvifen.by.R;

public class HomeRoomRankingListAdapter extends MyBaseQuickAdapter<RoomRankingBean, BaseViewHolder> {

    public HomeRoomRankingListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RoomRankingBean item) {
        ImageView userHeadImg  = helper.getView(R.id.user_img_head);
        PicUtils.showPicWithCircle(mContext,userHeadImg,item.getCover(),0);
        // The rank is the adapter position plus 4, so position 0 shows 4. in_room_tv is always
        // hidden, and avatar taps go to the child-click listener.
        helper.setText(R.id.ranking_number_tv, String.valueOf(helper.getAdapterPosition() + 4));
        helper.setText(R.id.nikeName_tv, item.getTheme());
        helper.setVisible(R.id.in_room_tv,false);
        helper.addOnClickListener(R.id.user_img_head);
    }
}
