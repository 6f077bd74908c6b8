/*
 * Shows a bottom dialog of actions on one chat-room manager and reports the tapped action as an
 * integer code through a LiveData that the caller observes. The owner role gets a set button that
 * publishes 1 when the target's role is "Admin" and 3 otherwise, while every other role has that
 * row hidden. The btn_cancle button publishes 2 for any role, and tv_cancel only closes the
 * dialog. The target bean and role come only from the two-argument constructor.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.VoiceRoomConfig;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;

public class DialogHostOperationManager extends BaseNiceDialog {
    /**
     * Carries the action codes 1, 2 and 3, written with setValue on the click thread just before
     * dismissing, so observers get the code even though the dialog closes.
     */
    private MutableLiveData<Integer> mIntegerMutableLiveData = new MutableLiveData<>();
    private ChatRoomManagerInfoBean.DataBean.UserItemsBean mUserItemsBean;
    private int mRole;
    private TextView tvCancel;

    public DialogHostOperationManager() {
    }

    /**
     * Both values are kept only in fields and are not saved, so a framework-recreated instance
     * arrives with a null bean.
     */
    public DialogHostOperationManager(ChatRoomManagerInfoBean.DataBean.UserItemsBean usersBean, int role) {
        mUserItemsBean = usersBean;
        mRole = role;
    }

    public MutableLiveData<Integer> getIntegerMutableLiveData() {
        return mIntegerMutableLiveData;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_host_operation_manager;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        if (mUserItemsBean == null) {
            // Recreated by the framework without its target; nothing observes it, so close it.
            // The dialog is not showing yet, so dismiss() would do nothing here.
            dismissAllowingStateLoss();
            return;
        }
        // Only an exact ROLE_OWNER match gets the set row; the height in show uses the wider
        // isHost check instead.
        if (mRole == VoiceRoomConfig.ROLE_OWNER) {
            if ("Admin".equals(mUserItemsBean.getRole())) {
                holder.setOnClickListener(R.id.btn_set, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntegerMutableLiveData.setValue(1);
                        dismiss();
                    }
                });
            } else {
                // For a non-"Admin" target the layout's default button label is replaced, and the
                // tap publishes 3 instead of 1.
                holder.setText(R.id.btn_set, "降级为普通管理员");
                holder.setOnClickListener(R.id.btn_set, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //降为普通管理员
                        mIntegerMutableLiveData.setValue(3);
                        dismiss();
                    }
                });
            }
        } else {
            holder.getView(R.id.layout_set).setVisibility(View.GONE);
        }
        // Registered for every role, so non-owners still have this action even with the set row
        // hidden.
        holder.setOnClickListener(R.id.btn_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntegerMutableLiveData.setValue(2);
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        holder.setText(R.id.tv_name, mUserItemsBean.getNickname());
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // The sheet is 230 tall when isHost(mRole) holds, leaving room for the set row, and 180
        // otherwise.
        return super.show(manager).setHeight(VoiceRoomConfig.isHost(mRole)?230:180).setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void dismissCallBack() {
    }
}
