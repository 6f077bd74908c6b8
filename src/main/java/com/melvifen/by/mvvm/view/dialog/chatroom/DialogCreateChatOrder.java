/*
 * Shows a centered dialog with one text field; confirming hands the typed text to a
 * SendChatOrderContentListener. convertView wires the cancel and confirm buttons and, once the
 * field is attached, focuses it and toggles the soft keyboard. On confirm, blank input gets a
 * toast. Otherwise the trimmed text goes to the listener, the field is cleared, the keyboard is
 * hidden and the dialog is dismissed. Without a listener set, the text is not passed on, but the
 * dialog still closes.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;

public class DialogCreateChatOrder extends BaseNiceDialog {
    private TextView titleTv;
    private EditText contentEdt;

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

        contentEdt = (EditText)holder.getView(R.id.dialog_content_edt);

        holder.getView(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.getView(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and keeps the dialog open.
                String contentEdtStr = contentEdt.getText().toString().trim();

                if (TextUtils.isEmpty(contentEdtStr)) {
                    ToastUtils.showToastLong("请输入派单要求");
                } else {
                    // The field is cleared before the listener runs, and only when a listener is
                    // set; the keyboard is hidden and the dialog closed either way.
                    if (sendChatOrderContentListener != null) {
                        contentEdt.setText("");
                        sendChatOrderContentListener.getSendChatOrderContent(contentEdtStr);
                    }
                    hideInputKeyboard(contentEdt);
                    dismiss();
                }
            }
        });

        // Posted so focus and the keyboard are requested after the field is attached to the shown
        // window.
        contentEdt.post(new Runnable() {
            @Override
            public void run() {
                contentEdt.setFocusable(true);
                contentEdt.setFocusableInTouchMode(true);
                contentEdt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) contentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling shows the keyboard here, since it starts hidden when the dialog opens.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    /**
     * 隐藏键盘
     * @param focusedView 聚焦的View
     */
    protected void hideInputKeyboard(View focusedView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = focusedView.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
    private SendChatOrderContentListener sendChatOrderContentListener;

    public interface SendChatOrderContentListener {
        void getSendChatOrderContent(String content);
    }

    public void setSendChatOrderContentListener(SendChatOrderContentListener sendChatOrderContentListener) {
        this.sendChatOrderContentListener = sendChatOrderContentListener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_create_chat_order;
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Applies the size 345 by 270 and centers the dialog on the result of the base show.
        return super.show(manager)
                .setWidth(345)
                .setHeight(270)
                .setGravity(Gravity.CENTER);
    }

    @Override
    protected void dismissCallBack() {

    }
}
