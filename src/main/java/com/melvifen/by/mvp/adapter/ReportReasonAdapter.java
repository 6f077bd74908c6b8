/*
 * Shows report reasons as a single-choice list with checkboxes. mSelectItem holds the chosen
 * reason. A row click stores its item, informs the optional OnSelectChangedListener and rebinds
 * every row, and convert checks only the row whose item is that same object.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.ReportReason;
import com.melvifen.by.R;

import java.util.List;

public class ReportReasonAdapter extends MyBaseQuickAdapter<ReportReason, BaseViewHolder> {
    private OnSelectChangedListener mSelectCallback;
    private ReportReason mSelectItem;

    public ReportReasonAdapter(Context context, @Nullable List<ReportReason> data) {
        super(context, R.layout.item_report_reason, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportReason item) {
        // Null or empty reason text is shown as an empty string.
        helper.setText(R.id.tv_item_name, TextUtils.isEmpty(item.getItem()) ? "" : item.getItem());
        CheckBox mSelectButton = helper.getView(R.id.report_reason_sel_check);
        // Compared by reference, so an equal but distinct ReportReason object does not count as
        // selected.
        if (mSelectItem == item) {
            mSelectButton.setChecked(true);
        } else {
            mSelectButton.setChecked(false);
        }
        helper.getView(R.id.ll_report_reason_item).setOnClickListener(view -> {
            mSelectItem = item;
            if (mSelectCallback != null) {
                mSelectCallback.onSelectChanged(mSelectItem);
            }
            // Rebinding all rows is what unchecks the previously chosen one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener callback) {
        mSelectCallback = callback;
    }

    /**
     * Receives the chosen reason after each row click, including a repeat click on the same row.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(ReportReason item);
    }
}
