/*
 * Binds game live entries into anchor rows. It fills only the distance text and leaves the rest of
 * the item_anchor layout as declared.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameLiveBean;
import com.melvifen.by.R;

import java.util.List;

public class CustomAnchorListAdapter extends MyBaseQuickAdapter<GameLiveBean, BaseViewHolder> {

    public CustomAnchorListAdapter(Context context, @Nullable List<GameLiveBean> data) {
        super(context, R.layout.item_anchor, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameLiveBean item) {
        // The distance value is placed into the view as-is, with no unit or formatting added.
        helper.setText(R.id.tv_anchor_address, item.getDistance());
    }
}
