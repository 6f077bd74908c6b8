/*
 * Draws one game cell, with an icon and a name. A null item is drawn as a "more" cell with a fixed
 * icon and the label "更多". GameKindListAdapter relies on this when handling clicks.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;

import java.util.List;

public class GameListAdapter extends MyBaseQuickAdapter<GameInfo, BaseViewHolder> {



    public GameListAdapter(Context context, @Nullable List<GameInfo> data) {
        super(context, R.layout.item_game_kind, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameInfo gameNameInfo) {

        //更多
        String name;
        // A null entry in the data is how the "more" cell is represented, so null items are
        // expected here.
        if (null == gameNameInfo) {
            name = "更多";
            ((ImageView) helper.getView(R.id.img_game_title)).setImageResource(R.drawable.ic_more_game);
        } else {
            //图标
            String imgurl = "" + gameNameInfo.getIcon();
            // Prefixing "" keeps a null icon from reaching the loader as null; it becomes the
            // string "null".
            PicUtils.showPic((ImageView) helper.getView(R.id.img_game_title), imgurl);

            //名称
            name = TextUtils.isEmpty(gameNameInfo.getGameName()) ? "" : gameNameInfo.getGameName();
        }

        helper.setText(R.id.tv_game_name, name);
        TextView textView = helper.getView(R.id.tv_game_name);
    }

    @Override
    public int getItemCount() {
        // Delegates to the base count unchanged.
        return super.getItemCount();
    }
}
