/*
 * Dialog that only inflates the static VIP blind-date rules layout and adds no behaviour of its
 * own.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

public class DialogShowBlindDateUpVIPRule extends NiceDialog {


    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
    }


    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager);
    }

    @Override
    public int intLayoutId() {
        // All visible content comes from this layout.
        return R.layout.room_blind_date_vip_rule_layout;
    }


}
