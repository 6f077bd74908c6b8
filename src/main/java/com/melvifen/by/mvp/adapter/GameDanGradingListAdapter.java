/*
 * Shows one text row per dan grading entry, using the entry's attribute as the label.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.GameDanGradingInfo;
import com.melvifen.by.R;

import java.util.List;

public class GameDanGradingListAdapter extends MyBaseQuickAdapter<GameDanGradingInfo.DataBean.DanBean, BaseViewHolder> {


    public GameDanGradingListAdapter(Context context, @Nullable List<GameDanGradingInfo.DataBean.DanBean> data) {
        super(context, R.layout.item_dan_grading, data);
    }

    /**
     * Only the attribute text is bound; no click handling is registered here.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameDanGradingInfo.DataBean.DanBean contributeListBean) {
        ((TextView)helper.getView(R.id.game_dan_grading)).setText(contributeListBean.getAttribute());
    }

}
