/*
 * Builds a filter screen where each row shows an attribute group's name above a three-column grid
 * of that group's child options. One list of tapped options is shared across all groups. Each bind
 * makes a fresh AttributeChildListAdapter whose click listener toggles the tapped option in or out
 * of that list, flips its selected flag and restyles the tapped TextView. Callers read the
 * combined choice with getSelectAttribute and reset it with clearselect.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.R;

import java.util.ArrayList;
import java.util.List;

public class GameScreenAdapter extends MyBaseQuickAdapter<GameAttributeInfo.DataBean, BaseViewHolder> {
    /**
     * Shared by every group's grid and holds the option beans themselves, so contains and remove
     * match beans through their equals method.
     */
    private List<GameAttributeInfo.DataBean.ChildAttrListBean> mSelectBeans;

    public GameScreenAdapter(Context mContext, @Nullable List<GameAttributeInfo.DataBean> data) {
        super(mContext, R.layout.item_screen_parent, data);
        mSelectBeans = new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameAttributeInfo.DataBean item) {
        helper.setText(R.id.game_attribute_parent_name, item.getAttribute());

        // A new child adapter is made on every bind, so a selection survives rebinding only
        // through the beans' selected flag and mSelectBeans.
        AttributeChildListAdapter childAdapter = new AttributeChildListAdapter(mContext, item.getChildAttrList());
        RecyclerView recyclerView = helper.getView(R.id.game_attribute_parent_rv);

        recyclerView.setAdapter(childAdapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);

        childAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                    GameAttributeInfo.DataBean.ChildAttrListBean bean = childAdapter.getItem(position);
                    // The cast relies on the clicked item view being a TextView, because the
                    // colors are set on it directly.
                    TextView v = (TextView) view;
                    if (mSelectBeans.contains(bean)) {

                        mSelectBeans.remove(bean);
                        bean.setSelected(false);
                        v.setTextColor(ContextCompat.getColor(mContext, R.color.txt_33));
                        v.setBackgroundResource(R.drawable.shape_solid_fff);

                    } else {

                        // only one price attribute may be selected at a time
                        if (TextUtils.equals(item.getAlias(), "price")) {
                            // The loop stops at the first earlier price option it finds, and it
                            // breaks right after the removal, so the list is not changed while it
                            // is still being iterated. notifyDataSetChanged redraws this group's
                            // grid so the dropped option loses its highlight.
                            for (GameAttributeInfo.DataBean.ChildAttrListBean temp : mSelectBeans) {
                                if (TextUtils.equals(temp.getAlias(), "price")) {
                                    temp.setSelected(false);
                                    mSelectBeans.remove(temp);
                                    childAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        // The tapped option is added only after any earlier price option has been
                        // dropped.
                        mSelectBeans.add(bean);
                        bean.setSelected(true);
                        v.setTextColor(ContextCompat.getColor(mContext, R.color.txt_fc5));
                        v.setBackgroundResource(R.drawable.shape_stroke_fb0);
                    }

        });

    }

    /**
     * Returns the live shared list rather than a copy, so a caller that changes it also changes
     * the adapter's selection.
     */
    public List<GameAttributeInfo.DataBean.ChildAttrListBean> getSelectAttribute() {
        return mSelectBeans;
    }

    /**
     * Clears the flag on each chosen bean before emptying the list, then rebinds every row so the
     * grids are rebuilt from the cleared flags. With nothing selected it does nothing.
     */
    public void clearselect() {
        if (!mSelectBeans.isEmpty()) {
            for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mSelectBeans) {
                bean.setSelected(false);
            }
            mSelectBeans.clear();
            notifyDataSetChanged();
        }
    }
}
