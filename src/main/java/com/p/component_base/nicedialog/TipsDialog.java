/*
 * A NiceDialog subclass that shows a title and a text message. with() stores a new dialog in a
 * static field, and showTip configures and shows that static dialog rather than this, so with()
 * must be called first. onDestroy clears the field only when it still points at the dialog being
 * destroyed, so a newer instance survives.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;

public class TipsDialog extends NiceDialog {
    private Context mContext;
    private static TipsDialog instance;


    public static TipsDialog with(Context context) {

        instance = new TipsDialog(context);
        return instance;

    }


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; an object
     * built this way has no context.
     */
    public TipsDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps the destruction of an older dialog from clearing a newer
        // instance made by a later with() call.
        if (instance == this) {
            instance = null;
        }
    }

    private TipsDialog(Context context) {
        this.mContext = context;
    }


    public void showTip(FragmentManager fragmentManager, String title, String tip) {

        // A null or empty title or tip is replaced by a default text, so both labels always get a
        // value.
        String dialogTitle = TextUtils.isEmpty(title) ? "提示" : title;
        String dialogTip = TextUtils.isEmpty(tip) ? "暂无内容" : tip;
        TipsDialog.instance
                .setLayoutId(R.layout.dialog_tips)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setText(R.id.dialog_title, dialogTitle);
                        holder.setText(R.id.dialog_content, dialogTip);


                    }
                }).setHeight(500).setMargin(20).show(fragmentManager);
    }


}
