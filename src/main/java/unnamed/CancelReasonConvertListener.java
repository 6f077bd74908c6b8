/*
 * Wires the confirm and cancel buttons of the cancel-reason dialog to NewChatActivity. The reason
 * is stored in activity.cancelReason before handleOrderAction is started, and the dialog closes
 * only when that step was reached.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.melvifen.by.mvp.view.activity.NewChatActivity;

/**
 * 私聊页取消订单的原因弹窗（dialog_input_cancel_reason）：原因去掉首尾空格后不可为空，
 * 存进 activity 的 cancelReason 再执行取消服务（4）；取消按钮只关闭弹窗。
 */
public class CancelReasonConvertListener extends ViewConvertListener {
    private final NewChatActivity activity;

    public CancelReasonConvertListener(NewChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        final EditText editText = holder.getView(R.id.dialog_content_input);
        holder.setOnClickListener(R.id.dialog_confirm, v -> {
            // Trimming means input made only of spaces, for example three blanks, counts as empty;
            // a toast is shown and the dialog stays open.
            String reason = editText.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToastShort("取消原因不可为空");
            } else {
                activity.cancelReason = reason;
                // The dialog is dismissed only in this branch, after the action has started, so
                // failed validation never closes it.
                NewChatActivity.handleOrderAction(activity, 4);
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.dialog_cancel, v -> dialog.dismiss());
    }
}
