/*
 * Shows one skill requirement row from a map, writing a key with " : " into the alias view and its
 * value into the content view.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.melvifen.by.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

//主播技能标签适配
public class AnchorSkillImposeAdapter extends MyBaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public AnchorSkillImposeAdapter(Context context, @Nullable List<Map<String, String>> data) {
        super(context,R.layout.item_impose ,data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Map<String, String> item) {
        final Iterator<Map.Entry<String,String>> iterator = item.entrySet().iterator();
        // Every entry writes into the same two views, so after the loop the row shows the last
        // entry in the map's iteration order; an empty map sets nothing and leaves the holder's
        // earlier text.
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            helper.setText(R.id.game_impose_alias, next.getKey() + " : ")
                    .setText(R.id.game_impose_content, next.getValue());
        }
    }
}
