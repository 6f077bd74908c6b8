/*
 * Shows each gift's name, image and price in the gift list, printing the price as a whole number
 * when it has no fraction.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.R;

import java.util.List;

public class LiveGiftAdapter extends MyBaseQuickAdapter<GiftListInfo.DataBean, BaseViewHolder> {

    public LiveGiftAdapter(Context context, @Nullable List<GiftListInfo.DataBean> data) {
        super(context, R.layout.item_gift, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftListInfo.DataBean item) {

        helper.setText(R.id.gift_content,item.getGiftName());
        PicUtils.showPic(mContext, helper.getView(R.id.gift_img), item.getGiftImg() + "", 0);
        // Truncating toward zero and comparing shows whether a fraction exists. For 5.5 the
        // truncated value 5 is smaller, so "5.5" is shown. For 5.0 the value 5 is not smaller, so
        // "5" is shown rather than "5.0".
        int giftPrice = new Double(item.getGiftPrice()).intValue();
        if (giftPrice < item.getGiftPrice())
            helper.setText(R.id.gift_price, String.valueOf(item.getGiftPrice()));
        else
            helper.setText(R.id.gift_price, String.valueOf(giftPrice));
    }

}
