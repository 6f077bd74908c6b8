/*
 * Binds received-gift history rows: the sender avatar and gift image, the sender nickname,
 * stardust and charm with "+" prefixes, the created time, and the gift line. Both images pass
 * ranking_default_head as the third PicUtils argument.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.UserReceiveGiftList;
import com.melvifen.by.R;

import java.util.List;

public class GiftListDetailsAdapter extends BaseQuickAdapter<UserReceiveGiftList.ListBean, BaseViewHolder> {

    public GiftListDetailsAdapter(int layoutResId, @Nullable List<UserReceiveGiftList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserReceiveGiftList.ListBean item) {
        PicUtils.showPic((ImageView) helper.getView(R.id.head_img_iv), item.getHeadPortrait(), R.drawable.ranking_default_head);
        PicUtils.showPic((ImageView) helper.getView(R.id.gift_img), item.getGiftImg(), R.drawable.ranking_default_head);
        helper.setText(R.id.user_name_tv, item.getNickname());
        helper.setText(R.id.star_count_tv, "星尘+" + item.getStardust());
        helper.setText(R.id.charm_tv, "魅力值+" + item.getCharm());
        // createdTime is shown exactly as received, unlike ExplorationRecordAdapter, which formats
        // its time through TimeUtils.
        helper.setText(R.id.time_tv, item.getCreatedTime());
        // Name and count are joined with no spaces, so "Rose" with count 3 reads "Rosex3".
        helper.setText(R.id.gift_name_tv, item.getGiftName() + "x" + item.getGiftCount());
    }
}
