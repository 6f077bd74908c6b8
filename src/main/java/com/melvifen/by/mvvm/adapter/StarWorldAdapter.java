/*
 * Binds item cards showing a name, price, picture and a selection background taken from
 * getIsSelect. Items whose getType is not 1 get their duration in days appended to the name. Items
 * whose fragment type is not 1 get the mark icon.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.FragmentStarWorldBean;

import java.util.List;

public class StarWorldAdapter extends BaseQuickAdapter<FragmentStarWorldBean.DataBean.ListBean, BaseViewHolder> {

    private int type = 0;
    public StarWorldAdapter(int layoutResId, @Nullable List<FragmentStarWorldBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setType(int type2) {
        type = type2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FragmentStarWorldBean.DataBean.ListBean listBean) {
        helper.setText(R.id.tv_name, listBean.getItemName());
        // Appending "" turns the price into text. Without it, setText with a bare int would be
        // taken as a string resource id.
        helper.setText(R.id.tv_price, listBean.getPrice()+"");
        ImageView tvManGrab=helper.getView(R.id.iv_image);
        PicUtils.showPic(tvManGrab, listBean.getUrl());
        helper.setBackgroundRes(R.id.layout_bg, listBean.getIsSelect()?R.drawable.shape_5_radius_de0d9c:R.drawable.shape_star_world_icon);

        // Only items whose fragment type is not 1 set iv_icon. For type 1 the view keeps what the
        // layout or an earlier bind put there.
        if(listBean.getFragmentType()!=1){
            helper.setImageResource(R.id.iv_icon,R.drawable.star_world_mark);
        }
        // This replaces the name set at the top. For example, name "Crown" with duration 7 becomes
        // "Crown 7 日 ".
        if (listBean.getType() != 1) {
            helper.setText(R.id.tv_name, listBean.getItemName()+" "+listBean.getDuration()+" 日 ");
        }
    }
}
