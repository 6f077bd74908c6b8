/*
 * Shows the user's album, where an empty string entry acts as an add slot. That slot gets the
 * icon_add_img resource and a hidden delete button. Other entries load as rounded pictures with a
 * visible delete button.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;

import java.util.List;

public class UserPhotoAlbumAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public UserPhotoAlbumAdapter(Context context, @Nullable List<String> data) {
        super(context, R.layout.item_mine_pic_layout, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String localMedia) {
        ImageView img_iv = helper.getView(R.id.img_iv);
        if (TextUtils.isEmpty(localMedia)) {
            helper.setVisible(R.id.del_img_iv, false);
            img_iv.setImageResource(R.mipmap.icon_add_img);
        } else {
            PicUtils.showPicWithRound(mContext, img_iv, localMedia, 10, 0);
            helper.setVisible(R.id.del_img_iv, true);
        }
        // Registered on every row whether the button is hidden or not, so the parent's child click
        // listener receives delete taps along with the row position.
        helper.addOnClickListener(R.id.del_img_iv);
    }
}
