/*
 * Binds one game tile: its cover, its name and an audit badge chosen from the game's examine code.
 * Each bind first hides the edit area and order switch and shows the badge, and then the switch
 * turns back on what applies. A recycled tile therefore never keeps another game's state. Child
 * clicks on the switch and the edit area are registered only for approved games.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;

import java.util.List;

/**
 * 游戏选择 item
 */
public class GameSelectItemAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public GameSelectItemAdapter(int layoutResId, @Nullable List<GameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameInfo item) {
        PicUtils.showPic((ImageView) helper.getView(R.id.game_img_cover), item.getIcon());
        Log.e("hello", item.getIcon() + "xxx");
        // A null or empty name is shown as an empty string.
        helper.setText(R.id.game_tv_name, TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName());
        ImageView img_aud_status = (ImageView) helper.getView(R.id.game_img_status);
        ImageView img_select_status = (ImageView) helper.getView(R.id.is_select_iv);
        helper.setGone(R.id.edt_info_iv, false);
        img_select_status.setVisibility(View.GONE);
        img_aud_status.setVisibility(View.VISIBLE);
        // Codes 1 and 2 show the same pending badge. Any other code, such as -1, makes the badge
        // INVISIBLE, so it still takes up its space.
        switch (item.getIs_examine()) {
            case 0://审核通过
                helper.setGone(R.id.edt_info_iv, true);
                img_select_status.setVisibility(View.VISIBLE);
                // Any nonzero orderSwitch shows the switch as selected.
                img_select_status.setSelected(item.getOrderSwitch() != 0);
                helper.addOnClickListener(R.id.is_select_iv);
                helper.addOnClickListener(R.id.edt_info_ll);
                img_aud_status.setImageResource(R.drawable.ic_auditor_pass);
                break;
            case 1://待审核
                img_aud_status.setImageResource(R.drawable.ic_auditor_ing);
                break;
            case 2://审核未通过
                img_aud_status.setImageResource(R.drawable.ic_auditor_ing);

                break;
            default:
                img_aud_status.setVisibility(View.INVISIBLE);

                break;
        }

    }
}
