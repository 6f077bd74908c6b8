/*
 * Renders gift grid cells. Locked gifts get a lock badge and half opacity. An optional corner icon
 * appears only when the gift has one. The price drops its fraction when it is a whole number.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.R;

import java.util.List;

public class NewLiveGiftAdapter extends MyBaseQuickAdapter<GiftListInfo.DataBean, BaseViewHolder> {

    public NewLiveGiftAdapter(Context context, @Nullable List<GiftListInfo.DataBean> data) {
        super(context, R.layout.item_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftListInfo.DataBean item) {
        RelativeLayout layout = helper.getView(R.id.content_rl);
        // Any isLock value other than 1 shows the cell unlocked at full opacity.
        if (item.getIsLock()==1){
            helper.setGone(R.id.isLock_img_iv,true);
            layout.setAlpha(0.5f);
        }else {
            helper.setGone(R.id.isLock_img_iv,false);
            layout.setAlpha(1f);
        }
        PicUtils.showPic(mContext, helper.getView(R.id.gift_img), "" + item.getGiftImg(), R.drawable.ic_default_face);
        helper.setText(R.id.gift_content, item.getGiftName());
        // Hidden first, so a recycled cell from a gift that had an icon does not keep it.
        helper.getView(R.id.type_img_iv).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getGiftIcon())) {
            helper.getView(R.id.type_img_iv).setVisibility(View.VISIBLE);
            PicUtils.showPicWithRound(mContext, (ImageView) helper.getView(R.id.type_img_iv), item.getGiftIcon(), 1, 0);
        }
        //如果是整数不带小数
        int giftPrice = new Double(item.getGiftPrice()).intValue();
        // intValue truncates toward zero. For 9.5 it gives 9, which is less than 9.5, so the cell
        // keeps "9.5". For 10.0 it gives 10, which is not less, so the cell shows "10".
        if(giftPrice < item.getGiftPrice()){
            helper.setText(R.id.gift_price, String.valueOf(item.getGiftPrice()));
        }else {
            helper.setText(R.id.gift_price, String.valueOf(giftPrice));
        }

    }
}
