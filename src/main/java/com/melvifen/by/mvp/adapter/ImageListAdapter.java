/*
 * Shows a picture-picker grid in which each item is an image path, and the value "add" marks the
 * add-picture tile, which has no delete button.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;

import java.util.List;

public class ImageListAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter(Context mContext, @Nullable List<String> data) {
        super(mContext, R.layout.item_img, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, String item) {

        if (!"add".equals(item)) {
            PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.item_img), item, 0);
            helper.setVisible(R.id.iv_del, true);
        } else {
            ((ImageView) helper.getView(R.id.item_img)).setImageResource(R.drawable.ic_add_pic);
            helper.setVisible(R.id.iv_del, false);
        }
        helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the tapped picture at its current position. If no "add" tile is left in
                // the list, one is appended at the end and the grid is redrawn.
                remove(helper.getAdapterPosition());
                if (!getData().contains("add")) {
                    getData().add("add");
                    notifyDataSetChanged();
                }
            }
        });

    }
}
