/*
 * Lists RechargeInfo packages with their limit and a price followed by 元, and keeps one
 * highlighted row through a SelectListener built in the constructor. The caller gets that listener
 * from getSelectListener and passes it the tapped item view. The listener gives the view stored in
 * mOldView its muted style, applies the highlighted background and text colors to the new view,
 * and stores the new view. clear resets the stored view's look but leaves the reference in place.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.RechargeInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.interfaces.SelectListener;

import java.util.List;

public class RechargeListAdapter extends MyBaseQuickAdapter<RechargeInfo, BaseViewHolder> {
    private SelectListener mSelectListener;
    /**
     * Item view currently styled as selected; null until the listener first runs.
     */
    private View mOldView;

    public RechargeListAdapter(Context context, @Nullable List<RechargeInfo> data) {
        super(context, R.layout.item_recharge, data);
        this.initSelectListener();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeInfo item) {
        // The price is concatenated with 元, so a price of 30 shows as 30元.
        helper
                .setText(R.id.recharge_tv_limit, item.getRechargeLimit())
                .setText(R.id.recharge_tv_price, item.getPrice() + "元")
        ;
    }

    public SelectListener getSelectListener() {
        return mSelectListener;
    }

    private void initSelectListener() {
        mSelectListener = view -> {
            // The previous view is restyled first so that only one row looks selected. Passing the
            // same view twice mutes it and then highlights it again in one pass.
            if (mOldView != null) {
                mOldView.setBackgroundResource(R.drawable.shape_ffffff_225_radius_aph3);
                TextView rechargeTvLimitOld = mOldView.findViewById(R.id.recharge_tv_limit);
                TextView rechargeTvPriceOld = mOldView.findViewById(R.id.recharge_tv_price);
                rechargeTvPriceOld.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                rechargeTvLimitOld.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
            }
            view.setBackgroundResource(R.drawable.shape_a283f9_7b4dfd_20_radius);
            TextView rechargeTvLimitNew = view.findViewById(R.id.recharge_tv_limit);
            TextView rechargeTvPriceNew = view.findViewById(R.id.recharge_tv_price);
            rechargeTvPriceNew.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_90));
            rechargeTvLimitNew.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_90));
            // Remembered so the next selection or clear can undo this styling.
            mOldView = view;
        };
    }

    /**
     * mOldView keeps its value after this call, so the next selection mutes that same view again
     * before highlighting the new one.
     */
    public void clear() {
        if (mOldView != null) {
            mOldView.setBackgroundResource(R.drawable.shape_ffffff_20_radius_aph3);
            TextView rechargeTvLimitNew = mOldView.findViewById(R.id.recharge_tv_limit);
            TextView rechargeTvPriceNew = mOldView.findViewById(R.id.recharge_tv_price);
            rechargeTvLimitNew.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
            rechargeTvPriceNew.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
        }
    }
}
