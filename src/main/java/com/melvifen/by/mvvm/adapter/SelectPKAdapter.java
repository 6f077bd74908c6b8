/*
 * Binds seat entries (MicroInfo) for picking PK participants, where a uid of 0 marks an empty
 * seat. An empty seat shows the fallback avatar and a fixed label, is dimmed to 0.2 alpha, and has
 * its avatar disabled. The checked flag and the isShowSelect switch, changed through showSelect,
 * then decide whether the select mark shows and which icon it uses.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectPKAdapter extends BaseQuickAdapter<MicroInfo, BaseViewHolder> {
    /**
     * Alpha for empty seats. Occupied seats are set back to noAlpha because holders are reused and
     * would otherwise keep the dimming.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;
    public boolean isShowSelect = true;

    public SelectPKAdapter(int layoutResId, @Nullable List<MicroInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MicroInfo microInfo) {
        CircleImageView avatar = holder.getView(R.id.head_img_iv);
        if (microInfo.getUid() != 0) {
            PicUtils.showPic(mContext,avatar,microInfo.getHeadPortrait(),R.drawable.ic_seat_no_person);

            holder.setText(R.id.user_name_tv, microInfo.getNickname());
            // Registers the avatar with the adapter's child-click callback. Empty seats are not
            // registered here and instead rely on setEnabled(false) to block taps.
            holder.addOnClickListener(R.id.head_img_iv);
            holder.setEnabled(R.id.head_img_iv, true);
            holder.getConvertView().setAlpha(noAlpha);
            holder.setVisible(R.id.iv_select, true);
        } else {
            PicUtils.showPic(mContext,avatar,microInfo.getHeadPortrait(),R.drawable.ic_seat_no_person);
            holder.setText(R.id.user_name_tv, "无");
            holder.setEnabled(R.id.head_img_iv, false);
            holder.getConvertView().setAlpha(alpha);
            holder.setVisible(R.id.iv_select, false);
        }
        // This overrides the visibility set above. A checked entry always shows select_pk, even on
        // an empty seat. An unchecked one shows unselect_pk only when isShowSelect is on and the
        // uid is non-zero.
        if (microInfo.isChecked()) {
            holder.setImageResource(R.id.iv_select, R.drawable.select_pk);
            holder.setVisible(R.id.iv_select, true);
        } else {
            if (isShowSelect && 0 != microInfo.getUid()) {
                holder.setVisible(R.id.iv_select, true);
            } else {
                holder.setVisible(R.id.iv_select, false);
            }
            holder.setImageResource(R.id.iv_select, R.drawable.unselect_pk);
        }
    }

    /**
     * Only the flag changes here, so rows already bound keep their mark until the caller refreshes
     * the adapter, for example with notifyDataSetChanged.
     */
    public void showSelect(boolean show) {
        isShowSelect = show;
    }
}
