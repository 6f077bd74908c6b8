/*
 * Fills a contribution ranking list in which each row shows a head image, a nickname and a score.
 * The row's rank is derived from the item's position in the adapter data. The first three
 * positions get ranking badge backgrounds with no text. Every later position gets a plain
 * background and a 1-based number.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.CommonContributeListBean;
import com.melvifen.by.R;

import java.util.List;

public class DayAttributeItemAdapter extends MyBaseQuickAdapter<CommonContributeListBean, BaseViewHolder> {

    public DayAttributeItemAdapter(Context context, @Nullable List<CommonContributeListBean> data) {
        super(context, R.layout.item_day_attribute, data);
        // A null list is logged as size 0, so constructing with null data is reported rather than
        // failing here.
        LogUtils.e("ContributeList","dataSize=" + (data == null ? 0 : data.size()));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonContributeListBean contributeListBean) {

        String headimg = "";
        String name = "";
        String score = "";
        // An item with id 0 keeps the empty head, name and score, so the row shows the default
        // face and blank text.
        if(contributeListBean.getId() != 0){
            headimg += contributeListBean.getHeadPortrait();
            name = contributeListBean.getNickname();
            score = StringUtils.getNumUnit(contributeListBean.getScount());
        }
        PicUtils.showPic(mContext,(ImageView) helper.getView(R.id.img_attribute_head), headimg, R.drawable.ic_default_face);
        helper.setText(R.id.tv_attribute_name,name)
                .setText(R.id.tv_attribute_attribute,score);
        // Rows are reused, so the rank text is cleared first; otherwise a top-three badge could
        // keep a number left over from an earlier bind.
        helper.setText(R.id.tv_attribute_ranking, "");

        // The rank comes from the item's index in mData, not from the holder position. Equal items
        // resolve to the first match.
        switch (mData.indexOf(contributeListBean)){
            case 0:
                helper.getView(R.id.tv_attribute_ranking).setBackgroundResource(R.drawable.ic_attribute_ranking1);
                break;
            case 1:
                helper.getView(R.id.tv_attribute_ranking).setBackgroundResource(R.drawable.ic_attribute_ranking2);
                break;
            case 2:
                helper.getView(R.id.tv_attribute_ranking).setBackgroundResource(R.drawable.ic_attribute_ranking3);
                break;
            default:
                helper.getView(R.id.tv_attribute_ranking).setBackgroundResource(R.drawable.shape_tv_213);
                // The label is the index plus one, so index 3 shows "4" and index 9 shows "10".
                int num = mData.indexOf(contributeListBean)+1;
                helper.setText(R.id.tv_attribute_ranking,String.valueOf(num));
                break;
        }
    }
}
