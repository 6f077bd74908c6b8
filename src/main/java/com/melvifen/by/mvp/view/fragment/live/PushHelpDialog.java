/*
 * Bottom dialog that shows a push URL and lets the user copy it, open a help page, or confirm
 * going live. with() creates an instance that holds the context and stores it in a static field.
 * showDialog then configures and shows that stored instance, so the two are called in that order
 * and showDialog acts on the latest with() result. The views are filled in the convert listener
 * when NiceDialog builds the layout, and the click handlers use the url and callback captured from
 * showDialog. onDestroy clears the static field only when it still points at the instance being
 * destroyed.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.WebViewActivity;

public class PushHelpDialog extends NiceDialog {

    /**
     * Latest instance created by with(); showDialog works on this field rather than on this.
     */
    private static PushHelpDialog instance;

    private Context mContext;

    /**
     * Leaves mContext null. The help and copy buttons use mContext, so they depend on the instance
     * having come from with().
     */
    public PushHelpDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older dialog's destruction from clearing a newer instance
        // stored by a later with() call.
        if (instance == this) {
            instance = null;
        }
    }

    private PushHelpDialog(Context mContext) {
        this.mContext = mContext;
    }

    public static PushHelpDialog with(Context context){
        instance = new PushHelpDialog(context);
        return instance;
    }


    public void showDialog(FragmentManager fragmentManager, final String url, final PushConfirmCallback confirmCallback){
        instance.setLayoutId(R.layout.dialog_push_help)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.push_url, url);
                        holder.setOnClickListener(R.id.img_help, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewActivity.newStart(mContext, "https://help.example/help.html","OBS直播推流说明");
                            }
                        });
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callback runs before the dialog is dismissed.
                                confirmCallback.confirm();
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The URL is used both as the clip label and as the copied text.
                                ClipData clipData = ClipData.newPlainText(url, url);
                                cm.setPrimaryClip(clipData);
                                ToastUtils.showToastShort("复制成功");
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(410)
                .setOutCancel(false)
                .show(fragmentManager);
    }


    //确认直播的回调
    public interface PushConfirmCallback{
        void confirm();
    }

}
