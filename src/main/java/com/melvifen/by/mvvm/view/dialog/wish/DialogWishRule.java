/*
 * Bottom dialog showing the static rule layout; convertView binds nothing, and dismissing posts
 * CLoseWishDialogEvent as the other wish dialogs do.
 */
package com.melvifen.by.mvvm.view.dialog.wish;

import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.event.CLoseWishDialogEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogWishRule extends BaseNiceDialog {
    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

    }

    /**
     * The close event is posted after super.onDismiss has run.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new CLoseWishDialogEvent());
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(320).setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_wish_rule;
    }
}
