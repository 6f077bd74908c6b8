/*
 * Builds a bottom-anchored NiceDialog offering share, report and cancel, plus delete for the
 * user's own content, and routes the taps to an OperationCallback. Callers chain with,
 * setOperationCallback and initDialog, and then call show. The callback is a field read at tap
 * time, so it may be set before or after initDialog.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

public class MoreOperationDialog {


    private Context mContext;
    private  NiceDialog mNiceDialog;
    private OperationCallback mOperationCallback;

    /**
     * Returns null when the context is null, so a chained call on the result then throws
     * NullPointerException.
     */
    public static MoreOperationDialog with(Context context) {
        MoreOperationDialog dialog = null;
        if (context != null) {
            dialog = new MoreOperationDialog(context);
        }
        return dialog;
    }
    public  MoreOperationDialog setOperationCallback(OperationCallback operationCallback){
        mOperationCallback = operationCallback;
        return this;
    }

    private MoreOperationDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Reuses the NiceDialog made by an earlier call and replaces its layout, convert listener,
     * height and gravity.
     */
    public MoreOperationDialog initDialog(boolean iSMyOperation) {
        if (null == mNiceDialog) {
            mNiceDialog = NiceDialog.init();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_more_operation)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView mShareTextView = holder.getView(R.id.dialog_share);
                        TextView mReportTextView = holder.getView(R.id.dialog_report);
                        // With true, the report option is hidden and the ll_delete row is shown;
                        // with false both keep the visibility set in the layout.
                        if(iSMyOperation){
                            mReportTextView.setVisibility(View.GONE);
                            holder.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
                        }
                        TextView mCancelTextView = holder.getView(R.id.dialog_cancel);
                        // Without a callback, tapping share, report or delete leaves the dialog
                        // open; only cancel dismisses it regardless.
                        mShareTextView.setOnClickListener(v -> {
                            if (mOperationCallback != null) {
                                mOperationCallback.share();
                                dialog.dismiss();
                            }
                        });
                        mReportTextView.setOnClickListener(v -> {
                            if (mOperationCallback != null){
                                mOperationCallback.report();
                                dialog.dismiss();
                            }
                        });
                        mCancelTextView.setOnClickListener(v -> {
                            mNiceDialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOperationCallback != null){
                                    mOperationCallback.delete();
                                    mNiceDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setHeight(170)
                .setGravity(Gravity.BOTTOM);
        return this;


    }

    /**
     * Does nothing when initDialog was never called, as mNiceDialog is then still null.
     */
    public void show(FragmentManager fragmentManager) {
        if (mNiceDialog != null) {
            mNiceDialog.show(fragmentManager);
        }
    }

    /**
     * Implemented by the caller; one method runs per tap on share, report or delete, and only when
     * the callback is set.
     */
    public interface OperationCallback {
        void share();
        void report();
        void delete();
    }
}
