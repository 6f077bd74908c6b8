/*
 * Lists parent attribute groups, each with a nested three-column grid of child chips. One
 * selection list, mSelectBeans, is shared by every row: a chip click toggles the bean in that
 * list, sets its selected flag and restyles the tapped view directly. In a group whose alias is
 * "price", a new pick first drops the earlier price pick. getSelectAttribute returns this live
 * list, and clearselect clears every flag, empties the list and binds every group again.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.R;

import java.util.ArrayList;
import java.util.List;

//标签页面父标签的子标签（自定义标签）列表适配
public class AttributeParentListAdapter extends MyBaseQuickAdapter<GameAttributeInfo.DataBean, BaseViewHolder> {
    private List<GameAttributeInfo.DataBean.ChildAttrListBean> mSelectBeans;
    public AttributeParentListAdapter(Context context, @Nullable List<GameAttributeInfo.DataBean> data,
                                      @Nullable List<GameAttributeInfo.DataBean.ChildAttrListBean> selectedBeans) {
        super(context,R.layout.item_parent_attribute,data);
        // A non-empty caller list is kept as it is, so picks are added to and removed from the
        // caller's own list; a null or empty list is replaced by a new list the caller never sees.
        if (selectedBeans == null || selectedBeans.isEmpty()){
            mSelectBeans = new ArrayList<>();
        } else {
            mSelectBeans = selectedBeans;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GameAttributeInfo.DataBean item) {
        helper.setText(R.id.game_attribute_parent_name,item.getAttribute());
        // A new child adapter is built on every bind, and selection survives this because it is
        // stored in the beans' selected flags.
        final AttributeChildListAdapter adapter = new AttributeChildListAdapter(mContext,item.getChildAttrList());
        RecyclerView rv = helper.getView(R.id.game_attribute_parent_rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            final GameAttributeInfo.DataBean.ChildAttrListBean childBean = adapter.getItem(position);
            final TextView textView = (TextView) view;
            // contains and remove depend on how the bean defines equals.
            if (mSelectBeans.contains(childBean)){//如果已经包含，则点按将其删除
                mSelectBeans.remove(childBean);
                childBean.setSelected(false);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.c_ffffff_30));
                textView.setBackgroundResource(R.drawable.shape_ffffff_4_radius_aph3);
            }else {
                // The group is recognized by the parent's alias, but the bean to drop is found by
                // its own alias: the first selected child whose alias is "price".
                if (TextUtils.equals(item.getAlias(),"price")){//如果是价位，则取消之前已选的价位
                    for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mSelectBeans) {
                        if (TextUtils.equals(bean.getAlias(),"price")) {
                            bean.setSelected(false);
                            mSelectBeans.remove(bean);
                            // Only this row's child adapter is refreshed, so the dropped chip is
                            // redrawn only if it belongs to this group.
                            adapter.notifyDataSetChanged();
                            // Leaving right after the remove stops the for-each loop before it
                            // steps over the changed list, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
                mSelectBeans.add(childBean);//选中状态
                childBean.setSelected(true);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.c_a283f9_90));
                textView.setBackgroundResource(R.drawable.shape_a283f9_7b4dfd_4_radius_aph10);
            }
        });
    }

    //获取自定义标签
    public List<GameAttributeInfo.DataBean.ChildAttrListBean> getSelectAttribute(){
        return mSelectBeans;
    }

    //清除所有已选自定义标签
    public void clearselect(){
        // With nothing selected it returns without a refresh; otherwise the flags are cleared
        // before the list, because the list is the only way to reach those beans here.
        if (!mSelectBeans.isEmpty()){
            for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mSelectBeans) {
                bean.setSelected(false);
            }
            mSelectBeans.clear();
            notifyDataSetChanged();
        }
    }
}
