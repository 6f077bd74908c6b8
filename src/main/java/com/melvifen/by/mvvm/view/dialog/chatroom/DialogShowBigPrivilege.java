/*
 * A popup that shows one image loaded from a URL with rounded corners. setUrl must be called
 * before show, and a null or empty URL leaves the image view as the layout defines it.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;

public class DialogShowBigPrivilege extends NiceDialog {

    private String url;
    ImageView imageView;

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        getView(holder);
        if (!TextUtils.isEmpty(url)){
            PicUtils.showPicWithRound(getContext(),imageView,url,10,0);
        }
    }

    private void getView(ViewHolder holder){
        imageView = holder.getView(R.id.img);

    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager);
    }

    /**
     * Only stores the URL; the image loads in convertView, so a URL set after the view is built is
     * not shown until the view is built again.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int intLayoutId() {
        return R.layout.room_big_privilege_layout;
    }
}
