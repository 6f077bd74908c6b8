/*
 * A password prompt for locking a room or entering a locked one. The title depends on lockType,
 * and the soft keyboard is raised once the view is laid out. A non-empty trimmed entry is passed
 * to the LockRoomCommitListener before the dialog closes.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;

public class DialogSetLockRoom extends BaseNiceDialog {

    private TextView titleTv;
    private EditText contentEdt;
    /**
     * 0 means setting a new password, and any other value shows the room-is-locked title. The
     * no-argument constructor leaves it at 0.
     */
    public int lockType;
    private LockRoomCommitListener lockRoomCommitListener;

    public DialogSetLockRoom(int type){
        lockType = type;
    }

    public DialogSetLockRoom() {
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_set_lock;
    }

    @Override
    public void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
        titleTv = viewHolder.getView(R.id.dialog_title);
        if (lockType == 0) {
            titleTv.setText("设置房间密码");
        } else {
            titleTv.setText("房间已上锁");
        }
        contentEdt = viewHolder.getView(R.id.dialog_content_edt);
        viewHolder.getView(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewHolder.getView(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String psdStr = contentEdt.getText().toString().trim();
                // Only an entry that is empty after trimming is rejected; any other text is
                // accepted as the password.
                if (!TextUtils.isEmpty(psdStr)) {
                    // Without a listener the entry is dropped, but the keyboard is still hidden
                    // and the dialog still closes.
                    if (lockRoomCommitListener != null) {
                        contentEdt.setText("");
                        lockRoomCommitListener.getPasswordString(psdStr);
                    }
                    hideInputKeyboard(contentEdt);

                    dismiss();
                } else {
                    ToastUtils.showToastLong("请输入4位数字密码");
                }
            }
        });


        //先弹出键盘
        contentEdt.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the view is attached. Focus is requested first, so the
                // keyboard toggled below opens for this field.
                contentEdt.setFocusable(true);
                contentEdt.setFocusableInTouchMode(true);
                contentEdt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) contentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Uses the host activity, so it must run while the dialog is still attached, which is why it
     * is called before dismiss.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void dismissCallBack() {

    }

    public void setLockRoomCommitListener(LockRoomCommitListener lockRoomCommitListener) {
        this.lockRoomCommitListener = lockRoomCommitListener;
    }

    /**
     * 回调接口
     */
    public interface LockRoomCommitListener {
        void getPasswordString(String psd);
    }

}
