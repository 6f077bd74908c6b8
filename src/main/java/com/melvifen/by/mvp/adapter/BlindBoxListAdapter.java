/*
 * Binds blind box entries into rows that show the box image, the box name and the price.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BlindBoxList;
import com.melvifen.by.R;

import java.util.List;

public class BlindBoxListAdapter extends MyBaseQuickAdapter<BlindBoxList.DataBean, BaseViewHolder> {

    public BlindBoxListAdapter(Context context, @Nullable List<BlindBoxList.DataBean> data) {
        super(context, R.layout.item_blind_box_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlindBoxList.DataBean item) {
        // Concatenating with "" turns a null image address into the text "null" before it reaches
        // PicUtils. The default face drawable is passed as the fallback image.
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.gift_img), ""+ item.getBoxImg(), R.drawable.ic_default_face);
        helper.setText(R.id.gift_content, item.getBoxName());
        // The price goes through String.valueOf, so the raw number is shown with no unit or
        // formatting.
        helper.setText(R.id.gift_price, String.valueOf(item.getBoxPrice()));
    }

}
