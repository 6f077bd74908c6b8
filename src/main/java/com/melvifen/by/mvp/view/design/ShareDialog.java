/*
 * Shows a bottom share sheet with five targets. Each tap forwards to the matching ShareCallback
 * method and then closes the dialog. Each with() call creates a separate instance. Callers chain
 * setShareCallback(), initDialog() and show(), and show() does nothing until initDialog() has
 * created the dialog.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

public class ShareDialog {

    private NiceDialog mNiceDialog;

    private Context mContext;

    /**
     * Every call makes a new instance. A null context returns null, so
     * callers must check before chaining.
     */
    public static ShareDialog with(Context context) {
        if (null != context) {
            return new ShareDialog(context);
        } else {
            return null;
        }
    }

    private ShareDialog(Context context) {
        mContext = context;
    }

    /**
     * Each button handler calls this with no null check, so it must be set before the sheet is
     * shown.
     */
    private ShareCallback mShareCallback;

    public ShareDialog setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;

        return this;
    }


    /**
     * Keeps an existing NiceDialog, so calling this again only replaces the layout and the click
     * handlers.
     */
    public ShareDialog initDialog() {
        if (null == mNiceDialog) {
            mNiceDialog = NiceDialog.init();
        }

        mNiceDialog.setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Every handler dismisses through the dialog passed into convertView, and
                        // only after the callback has returned.
                        holder.setOnClickListener(R.id.dialog_share_py, v -> {
                            mShareCallback.selectPy();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.dialog_share_wx, v -> {
                            mShareCallback.selectWx();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.dialog_share_wx_friend_group, v -> {
                            mShareCallback.selectWxFriendGroup();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.dialog_share_qq, v -> {
                            mShareCallback.selectQQ();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.dialog_share_link, v -> {
                            mShareCallback.selectLink();
                            dialog.dismiss();
                        });
                    }
                })
                .setHeight(247)
                .setGravity(Gravity.BOTTOM);
        return this;
    }

    /**
     * Does nothing when initDialog() has not run.
     */
    public void show(FragmentManager fragmentManager) {
        if (null != mNiceDialog) {
            mNiceDialog.show(fragmentManager);
        }
    }

    public interface ShareCallback {
        void selectPy();
        void selectWx();
        void selectWxFriendGroup();
        void selectQQ();
        void selectLink();
    }
}
