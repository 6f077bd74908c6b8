/*
 * Binds VipRuleModel items to item_authority rows, each showing a level, the experience it needs
 * and an icon.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.VipRuleModel;
import com.melvifen.by.R;

import java.util.List;

public class VipAuthorityListAdapter extends MyBaseQuickAdapter<VipRuleModel, BaseViewHolder> {

    public VipAuthorityListAdapter(Context context, @Nullable List<VipRuleModel> data) {
        super(context, R.layout.item_authority, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipRuleModel item) {
        // getLevel and getNeedExp go straight to setText with no formatting.
        helper.setText(R.id.tv_level, item.getLevel())
                .setText(R.id.tv_need_exp, item.getNeedExp());
        // setImageDrawable takes a ready Drawable, so the model supplies the icon itself rather
        // than a resource id or URL.
        helper.setImageDrawable(R.id.iv_icon, item.getIcon());
    }
}
