/*
 * Each row shows an attribute group's name next to the options picked within that group. The
 * picked options come from a map keyed by the row's alias. convert reads the map field directly,
 * so setMap has to be called before rows are bound.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.ModifyGameInfo;
import com.melvifen.by.R;

import java.util.List;
import java.util.Map;

public class ModifySkillListAdapter extends MyBaseQuickAdapter<ModifyGameInfo.DataBean.AttributeBean, BaseViewHolder> {
    Map<String, List<ModifyGameInfo.DataBean.AttributeBean>> map;

    public ModifySkillListAdapter(Context context, @Nullable List<ModifyGameInfo.DataBean.AttributeBean> data) {
        super(context, R.layout.item_modify_skill, data);
    }
    public void setMap(Map<String, List<ModifyGameInfo.DataBean.AttributeBean>> map) {
        this.map = map;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModifyGameInfo.DataBean.AttributeBean item) {
        helper.setText(R.id.modify_tv_attribute, item.getAttribute());
        List<ModifyGameInfo.DataBean.AttributeBean> list = map.get(item.getAlias());
        StringBuilder sBuilder = new StringBuilder();

        // A group with no map entry, or an empty list, leaves the selection text view untouched.
        if (list != null && !list.isEmpty()) {
            for (ModifyGameInfo.DataBean.AttributeBean bean : list) {
                if (bean.isSelection()) {
                    sBuilder.append(bean.getAttribute()).append("/");
                }
            }
            // Drops the separator after the last pick, so selecting A and B gives "A/B"; with
            // nothing selected the builder stays empty and the row shows empty text.
            if (sBuilder.length() > 0) {
                sBuilder.deleteCharAt(sBuilder.length() - 1);
            }
            helper.setText(R.id.modify_tv_select_attribute, sBuilder.toString());
        }
    }
}
