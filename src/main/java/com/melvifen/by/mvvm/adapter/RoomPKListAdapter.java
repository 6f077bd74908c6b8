/*
 * Shows PK gift rankings in which each row holds two independent sides: side a comes from the x
 * boss and side b from the y boss. When a side's boss is present, that side shows the nickname,
 * the gift score and a circular head image, with ranking_default_head as the fallback. A null boss
 * hides that side's three views, and either side can be empty while the other is shown.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.RoomPkGiftBossBean;
import com.melvifen.by.R;

import java.util.List;

public class RoomPKListAdapter extends BaseQuickAdapter<RoomPkGiftBossBean, BaseViewHolder> {

    public RoomPKListAdapter(@Nullable List<RoomPkGiftBossBean> data) {
        super(R.layout.item_pk_room_gift_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomPkGiftBossBean item) {
        // Visibility is set in both branches because holders are reused, and a side hidden for one
        // row must be shown again when a later row has a boss there.
        if (item.getxBossListBean() != null) {
            helper.setText(R.id.pk_a_boss_name_tv, item.getxBossListBean().getNickName());
            // The score is converted with String.valueOf, so setText receives text rather than a
            // number.
            helper.setText(R.id.pk_a_boss_score_tv, String.valueOf(item.getxBossListBean().getGiftScore()));
            PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.pk_a_head_iv)
                    , item.getxBossListBean().getHeadPortrait(), R.drawable.ranking_default_head);
            helper.setVisible(R.id.pk_a_boss_name_tv, true);
            helper.setVisible(R.id.pk_a_boss_score_tv, true);
            helper.setVisible(R.id.pk_a_head_iv, true);
        } else {
            helper.setVisible(R.id.pk_a_boss_name_tv, false);
            helper.setVisible(R.id.pk_a_boss_score_tv, false);
            helper.setVisible(R.id.pk_a_head_iv, false);
        }
        if (item.getyBossListBean() != null) {
            helper.setText(R.id.pk_b_boss_name_tv, item.getyBossListBean().getNickName());
            helper.setText(R.id.pk_b_boss_score_tv, String.valueOf(item.getyBossListBean().getGiftScore()));
            PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.pk_b_head_iv)
                    , item.getyBossListBean().getHeadPortrait(), R.drawable.ranking_default_head);
            helper.setVisible(R.id.pk_b_boss_name_tv, true);
            helper.setVisible(R.id.pk_b_boss_score_tv, true);
            helper.setVisible(R.id.pk_b_head_iv, true);
        } else {
            helper.setVisible(R.id.pk_b_boss_name_tv, false);
            helper.setVisible(R.id.pk_b_boss_score_tv, false);
            helper.setVisible(R.id.pk_b_head_iv, false);
        }
    }
}
