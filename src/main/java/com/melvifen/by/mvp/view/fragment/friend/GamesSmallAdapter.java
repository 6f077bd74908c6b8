/*
 * Binds a list of image URL strings to rows of item_thum_games, showing each one as a circular
 * picture with a default face placeholder.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;

import java.util.List;

public class GamesSmallAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public GamesSmallAdapter(Context context, @Nullable List<String> data) {
        super(context, R.layout.item_thum_games, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Concatenating with "" turns a null item into the text "null" rather than passing null to
        // PicUtils.
        PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.fans_head), "" + item, R.drawable.ic_default_face);
    }
}
