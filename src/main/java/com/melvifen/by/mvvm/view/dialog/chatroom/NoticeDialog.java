/*
 * Shows a centred announcement dialog whose text comes from setContent. That must be called before
 * showing, since convertView reads the field when it binds the layout.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

/**
 * 公告
 */

public class NoticeDialog extends NiceDialog {

    private String content;

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog nikeDialog){
        // ScrollingMovementMethod lets long notices scroll inside the text view.
        TextView content_tv = (TextView)holder.getView(R.id.tv_content);
        content_tv.setText(content);
        content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_notice;
    }


    public void setContent(String content){
        this.content = content;
    }

    /**
     * Applies centre gravity, a margin of 35 and a height of 240 to the dialog returned by the
     * base show.
     */
    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setGravity(Gravity.CENTER).setMargin(35).setHeight(240);
    }
}
