/*
 * Builds a two-button confirmation dialog with a configurable title, message and button texts, and
 * reports the user's choice through ConfirmCallback. The setters only store fields. initDialog
 * creates the NiceDialog and registers a convert listener that reads those fields when the view is
 * built, so setters called after initDialog but before the dialog shows still take effect. show()
 * displays the dialog only if initDialog has run; otherwise it does nothing. A null or empty text
 * falls back to a built-in default.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;

public class ConfirmDialog {
    private String mTitle;
    private String mContent;
    private String mCancel;
    private String mConfirm;
    private ConfirmCallback mConfirmCallback;
    private Context mContext;
    /**
     * Defaults to 0, which equals View.VISIBLE, so the title shows unless setTitleVisibility is
     * called.
     */
    private int mTitleVisibility;
    private NiceDialog mNiceDialog;

    /**
     * Returns null for a null context, so callers must check before chaining. Every call makes a
     * new instance.
     */
    public static ConfirmDialog with(Context context) {
        if (context != null) {
            return new ConfirmDialog(context);
        }
        return null;
    }


    public ConfirmDialog setConfirmCallback(ConfirmCallback confirmCallback) {
        this.mConfirmCallback = confirmCallback;
        return this;
    }

    private ConfirmDialog(Context context) {
        this.mContext = context;
    }

    /**
     * initDialog must come before show(). It returns this so the call can sit in the builder
     * chain.
     */
    public ConfirmDialog initDialog() {


        if (mNiceDialog == null) {
            mNiceDialog = NiceDialog.init();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView textView = holder.getView(R.id.dialog_title);
                        textView.setVisibility(mTitleVisibility);
                        // The title text is set even when the title is hidden; mTitleVisibility
                        // alone decides whether it appears.
                        holder.setText(R.id.dialog_title, TextUtils.isEmpty(mTitle) ? "提示" : mTitle);
                        holder.setText(R.id.dialog_content, TextUtils.isEmpty(mContent) ? "确认?" : mContent);
                        holder.setText(R.id.dialog_cancel, TextUtils.isEmpty(mCancel) ? "取消" : mCancel);
                        holder.setText(R.id.dialog_confirm, TextUtils.isEmpty(mConfirm) ? "确定" : mConfirm);
                        holder.setOnClickListener(R.id.dialog_confirm, v -> {
                            // Both buttons dismiss only when a callback is set. Without one, taps
                            // on either button do nothing and the dialog stays open.
                            if (mConfirmCallback != null) {
                                mConfirmCallback.confirm();
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.dialog_cancel, v -> {
                            if (mConfirmCallback != null) {
                                mConfirmCallback.cancel();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(20).setHeight(213);

        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public ConfirmDialog setTitleVisibility(int visibility) {
        this.mTitleVisibility = visibility;
        return this;
    }


    public ConfirmDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public ConfirmDialog setCancelText(String cancel) {
        this.mCancel = cancel;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirm) {
        this.mConfirm = confirm;
        return this;
    }

    /**
     * Silently does nothing when initDialog was never called.
     */
    public void show(FragmentManager activity) {
        if (mNiceDialog != null)
            mNiceDialog.show(activity);
    }

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }


}
