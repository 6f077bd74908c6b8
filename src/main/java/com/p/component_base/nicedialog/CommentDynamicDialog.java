/*
 * Shows a bottom-anchored text input dialog for writing a comment or a reply, and hands the typed
 * text to a callback supplied by the caller. with() makes the object, setInputDialogCallback
 * stores the callback, and show() configures a NiceDialog whose convert listener binds the input
 * field and the send button when the dialog view is built. The commentId passed to show picks
 * which callback overload receives the text: -1 means a new comment, and any other value means a
 * reply to that id.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;
import com.p.component_base.utils.ToastUtils;

public class CommentDynamicDialog {
    /**
     * 评论动态弹框
     */
    private NiceDialog mNiceDialog;
    private Context mContext;
    private EditText mEd;
    private InputDialogCallback mInputDialogCallback;
    InputMethodManager methodManager;
    private int mCommentId;

    /**
     * Every call makes a new instance. setInputDialogCallback returns the instance it is called on.
     */
    public static CommentDynamicDialog with(Context context) {
        return new CommentDynamicDialog(context);
    }


    private CommentDynamicDialog(Context context) {
        //输入法管理器
        methodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.mContext = context;
    }


    /**
     * commentId and name are captured by the convert listener, so each show() call binds the send
     * button to the values passed in that call.
     */
    public void show(int commentId, String name, FragmentManager activity) {

        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }

        mNiceDialog.setLayoutId(R.layout.dialog_input_danmu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        mEd = holder.getView(R.id.dialog_danmu_input);
                        // The "@name:" hint appears only when a name is given; for a null or empty
                        // name the layout's own hint stays.
                        if (!TextUtils.isEmpty(name)) {
                            mEd.setHint("@" + name + ":");
                        }

                        // Posting defers focus and the keyboard request until the view's message
                        // queue runs, after the field has been attached, so the keyboard opens
                        // together with the dialog.
                        mEd.post(() -> {
                            mEd.setFocusable(true);
                            mEd.setFocusableInTouchMode(true);
                            mEd.requestFocus();
                            InputMethodManager imm = (InputMethodManager) mEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEd, InputMethodManager.SHOW_IMPLICIT);

                        });
                        holder.setOnClickListener(R.id.dialog_danmu_send, v -> {
                            //发送
                            String message = mEd.getText().toString();
                            // Untrimmed text is checked, so whitespace alone counts as content;
                            // empty text shows a toast and keeps the dialog open.
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.showToastShort("内容为空");
                            } else {//发送
                                if (commentId != -1) {//回复
                                    // The callback is used without a null check, so
                                    // setInputDialogCallback must be called before the user can
                                    // tap send.
                                    mInputDialogCallback.onTextSend(commentId, message);
                                } else {
                                    mInputDialogCallback.onTextSend(message);
                                }
                                dialog.dismiss();
                            }

                        });

                    }
                }).setGravity(Gravity.BOTTOM)
                .setHeight(50)
                .show(activity);

    }


    public CommentDynamicDialog setInputDialogCallback(InputDialogCallback inputDialogCallback) {
        this.mInputDialogCallback = inputDialogCallback;
        return this;
    }

    /**
     * The one-argument method receives new comments and the two-argument method receives replies,
     * with the id passed to show().
     */
    public interface InputDialogCallback {

        void onTextSend(String msg);

        void onTextSend(int id, String msg);

    }


}
