/*
 * Shows one received-gift tile per UserReceiveGift.ListBean: the gift image, its name, and the
 * count prefixed with "x", so a count of 12 reads "x12".
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.UserReceiveGift;
import com.melvifen.by.R;

import java.util.List;

/**
 * 礼物详情
 */
public class GiftGalleryAdapter extends BaseQuickAdapter<UserReceiveGift.ListBean, BaseViewHolder> {

    /**
     * The layout passed here must contain gift_img, gift_name_tv and gift_count_tv, because
     * convert looks up all three ids in every row.
     */
    public GiftGalleryAdapter(int layoutResId, @Nullable List<UserReceiveGift.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserReceiveGift.ListBean item) {
        PicUtils.showPic((ImageView) helper.getView(R.id.gift_img), item.getGiftImg(), 0);
        helper.setText(R.id.gift_name_tv, item.getGiftName());
        helper.setText(R.id.gift_count_tv, "x" + item.getGiftCount());
    }
}
