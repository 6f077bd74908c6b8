/*
 * Binds one child attribute chip in a grid, drawing it in the highlighted or plain style according
 * to the bean's selected flag.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.R;

import java.util.List;

//自定义子标签适配
public class AttributeChildListAdapter extends MyBaseQuickAdapter<GameAttributeInfo.DataBean.ChildAttrListBean, BaseViewHolder> {
    public AttributeChildListAdapter(Context context, @Nullable List<GameAttributeInfo.DataBean.ChildAttrListBean> data) {
        super(context,R.layout.item_child_attribute,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameAttributeInfo.DataBean.ChildAttrListBean item) {
        TextView child = helper.getView(R.id.game_attribute_child_name);
        child.setText(item.getAttribute());
        // The style comes from the bean's flag, not from a selection list, so
        // AttributeParentListAdapter sets the flag whenever it changes its list; its click handler
        // applies these same drawable and color pairs directly, and the two places must stay in
        // step.
        if (item.isSelected()){ //选中状态
            child.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_a283f9_7b4dfd_4_radius_aph10));
            child.setTextColor(ContextCompat.getColor(mContext,R.color.c_a283f9_90));
        }else { //非选中状态
            child.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_ffffff_4_radius_aph3));
            child.setTextColor(ContextCompat.getColor(mContext,R.color.c_ffffff_30));
        }

    }
}
