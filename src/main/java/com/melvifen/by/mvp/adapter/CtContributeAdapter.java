/*
 * Binds contribution ranking entries into rows that show an avatar, a nickname, a formatted
 * contribution sum and a rank badge. The rank comes from the item's position in the adapter's data
 * list, so the order of the list is the order of the ranking.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.CtContributeInfo;
import com.melvifen.by.R;

import java.util.List;

public class CtContributeAdapter extends MyBaseQuickAdapter<CtContributeInfo, BaseViewHolder> {

    public CtContributeAdapter(Context context, @Nullable List<CtContributeInfo> data) {
        super(context, R.layout.item_ct_contribute, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CtContributeInfo item) {
        PicUtils.showPicWithCircle(mContext,
                (ImageView) helper.getView(R.id.img_attribute_head),
                item.getHeadPortrait(), R.drawable.ic_default_face);

        helper.setText(R.id.tv_attribute_name, item.getNickname())
                .setText(R.id.tv_attribute_attribute,
                        String.format(mContext.getString(R.string.attribute_sum),
                                StringUtils.getNumUnit(item.getScount())));
        // indexOf scans the list in order. It returns the index of the first equal element, or -1
        // if the item is absent.
        int pos = mData.indexOf(item);
        setRanking((TextView) helper.getView(R.id.tv_attribute_ranking), pos);
    }

    /**
     * Positions 0 to 2 get medal backgrounds and no text. Every other position gets a plain
     * background and its one-based number, so position 3 shows "4" and -1 shows "0".
     */
    private void setRanking(TextView tvRank, int pos) {
        // The text is cleared first so that a recycled badge that showed a number does not keep it
        // when it becomes a medal row.
        tvRank.setText("");
        switch (pos) {
            case 0:
                tvRank.setBackgroundResource(R.drawable.ic_attribute_ranking1);
                break;
            case 1:
                tvRank.setBackgroundResource(R.drawable.ic_attribute_ranking2);
                break;
            case 2:
                tvRank.setBackgroundResource(R.drawable.ic_attribute_ranking3);
                break;
            default:
                tvRank.setBackgroundResource(R.drawable.shape_tv_213);
                tvRank.setText(String.valueOf(pos + 1));
                break;
        }
    }

}
