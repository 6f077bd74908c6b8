/*
 * Shows a dialog that asks for a whole number of lucky stars to exchange, shows a balance, and
 * passes the number to a registered listener. Call setWallet before the view is built, because
 * convertView reads the balance only once. The recharge button opens RechargeDiamondActivity and
 * closes the dialog. Once laid out, the input field takes focus and the soft keyboard is forced
 * open.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.content.Intent;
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
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;

import java.math.BigDecimal;

/**
 * 兑换幸运星
 */
public class DialogRechargeSLuckyStar extends BaseNiceDialog {
    private EditText contentEdt;

    private OnRechargeLukyStarListener onRechargeLukyStarListener;

    private double mWallet;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_recharge_lucky_star;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        //兑换幸运星
        contentEdt = holder.getView(R.id.dialog_content_edt);
        TextView tvWallet = holder.getView(R.id.tv_wallet);
        // The double goes through String.valueOf before BigDecimal, so the label shows that
        // decimal text; for example, 12.5 shows as 12.5.
        tvWallet.setText("星钻余额:"+ new BigDecimal(String.valueOf(mWallet)).toString());
        holder.getView(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                dismiss();
            }
        });
        holder.getView(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = contentEdt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastLong("请输入要兑换的幸运星数量");
                    return;
                } else if (parseQuantity(content) < 1) {
                    ToastUtils.showToastLong("请输入要兑换的幸运星数量");
                    return;
                }
                // With no listener set, the tap does nothing: the keyboard stays up and the dialog
                // stays open.
                if (onRechargeLukyStarListener != null) {
                    onRechargeLukyStarListener.rechargeLukyStar(parseQuantity(content));
                    // The keyboard is hidden before dismiss, while the field still has the window
                    // token that hideInputKeyboard needs.
                    hideInputKeyboard(contentEdt);
                    dismiss();
                }
            }
        });
        //显示输入法
        contentEdt.post(new Runnable() {
            @Override
            public void run() {
                contentEdt.setFocusable(true);
                contentEdt.setFocusableInTouchMode(true);
                contentEdt.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) contentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Only convertView reads this value, so a call after the dialog is shown does not change the
     * label.
     */
    public void setWallet(double wallet) {
        mWallet = wallet;
    }

    /**
     * Returns 0 on any NumberFormatException, which the confirm handler treats the same as a
     * quantity below 1.
     */
    private int parseQuantity(String content) {
        try {
            return Integer.parseInt(content);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param v 任意控件
     */
    protected void hideInputKeyboard(View v) {
        // Uses getActivity, so it only works while the dialog is attached to an activity.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public interface OnRechargeLukyStarListener {
        /**
         * Called only with a quantity of at least 1 that parsed as an int.
         */
        void rechargeLukyStar(int quantity);
    }

    public OnRechargeLukyStarListener getOnRechargeLukyStarListener() {
        return onRechargeLukyStarListener;
    }

    public void setOnRechargeLukyStarListener(OnRechargeLukyStarListener onRechargeLukyStarListener) {
        this.onRechargeLukyStarListener = onRechargeLukyStarListener;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // The size and gravity are set on the dialog that super.show returns. The units are
        // whatever BaseNiceDialog's setters use.
        return super.show(manager).setWidth(273).setHeight(180).setGravity(Gravity.CENTER);
    }
}
