/*
 * Binds bag items into gift-style cells that show a picture, a name and a count, and highlights
 * items whose isChecked flag is set. Selection lives on each item, so callers change the flag and
 * rebind to move the highlight.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BagListInfo;
import com.melvifen.by.R;

import java.util.List;

public class ChatRoomBagAdapter extends MyBaseQuickAdapter<BagListInfo.DataBean, BaseViewHolder> {

    public ChatRoomBagAdapter(Context context, @Nullable List<BagListInfo.DataBean> data) {
        super(context, R.layout.item_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BagListInfo.DataBean item) {
        RelativeLayout rl = helper.getView(R.id.content_rl);

        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.gift_img), ""+ item.getPicture(), R.drawable.ic_default_face);
        helper.setText(R.id.gift_content, item.getItemName());
        // The count gets a "个" suffix, so 3 shows "3个". The next line removes any compound
        // drawables from the same view, so only the count text is shown.
        helper.setText(R.id.gift_price, item.getCount() + "个");
        ((TextView)helper.getView(R.id.gift_price)).setCompoundDrawables(null,null,null,null);

        // The background is cleared before the checked test because cells are recycled. Without
        // this, an unchecked item could keep the highlight of a checked item bound earlier.
        if(rl != null){
            rl.setBackground(null);
        }
        if(item.isChecked()){
            rl.setBackgroundResource(R.drawable.shape_gift_backgroud);
        }
    }

}
