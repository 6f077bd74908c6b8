/*
 * Shows a bottom sheet for a quick recharge. It displays a RechargeInfo's limit and price, lets
 * the user pick one of two payment rows, and reports that choice through
 * FastRechargePayWayCallback. with(context) stores a new dialog in the static instance field, and
 * showDialog always configures and shows that stored dialog whatever its receiver is, so with()
 * must run first or instance is null. The row listeners set type, and the confirm button checks
 * it, passes it with the price to selectedPayWay, then calls onDismiss and closes the sheet.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.RechargeInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.Utils;

/**
 * 立即充值选择支付方式弹窗
 */
public class DialogFastRechargePay extends NiceDialog {
    private View mView = null;
    /**
     * Selected payment: -1 means nothing is chosen yet, 0 is the pay_money_alypay_ll row and 1 is
     * the pay_money_wechat_ll row; only the two row listeners change it.
     */
    private int type = -1;
    private Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static DialogFastRechargePay instance;

    private DialogFastRechargePay(Context context) {
        mContext = context;
    }

    /**
     * Used by the system when it recreates the dialog.
     */
    public DialogFastRechargePay() {
    }

    public static DialogFastRechargePay with(Context context) {
        instance = new DialogFastRechargePay(context);
        return instance;
    }

    /**
     * Set true by showDialog; only setShowing clears it, so callers that track visibility must
     * reset it themselves.
     */
    private boolean isShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private FastRechargePayWayCallback fastRechargePayWayCallback;

    /**
     * Must be set before the confirm button is tapped; with no callback, the tap passes the checks
     * but neither reports nor dismisses.
     */
    public void setFastRechargePayWayCallback(FastRechargePayWayCallback fastRechargePayWayCallback) {
        this.fastRechargePayWayCallback = fastRechargePayWayCallback;
    }

    public void showDialog(FragmentManager fragmentManager, RechargeInfo rechargeInfo) {
        instance.setLayoutId(R.layout.dialog_fast_recharge_pay_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The listener runs when the dialog builds its view, so rechargeInfo is
                        // captured here and read on each later click.
                        TextView payDiamondsMoneyTv = holder.getView(R.id.get_money_tv);
                        LinearLayout payMoneyAliPayLl = holder.getView(R.id.pay_money_alypay_ll);
                        LinearLayout payMoneyWechatLl = holder.getView(R.id.pay_money_wechat_ll);
                        TextView payMoneyAliPayTv = holder.getView(R.id.pay_money_alypay_tv);
                        TextView payMoneyWechatTv = holder.getView(R.id.pay_money_wechat_tv);
                        payDiamondsMoneyTv.setText(String.valueOf(rechargeInfo.getRechargeLimit()));
                        // Both rows show the same price with a yuan suffix, e.g. a price of "30"
                        // reads "30元".
                        payMoneyAliPayTv.setText(rechargeInfo.getPrice() + "元");
                        payMoneyWechatTv.setText(rechargeInfo.getPrice() + "元");
                        payMoneyAliPayLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = 0;
                                // Highlighting the chosen row and resetting the other to the
                                // neutral background keeps exactly one row looking checked.
                                payMoneyAliPayLl.setBackgroundResource(R.drawable.icon_checked_alypay);
                                payMoneyWechatLl.setBackgroundResource(R.drawable.icon_pay_way_bg);
                            }
                        });
                        payMoneyWechatLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = 1;
                                payMoneyAliPayLl.setBackgroundResource(R.drawable.icon_pay_way_bg);
                                payMoneyWechatLl.setBackgroundResource(R.drawable.icon_checked_wechat);
                            }
                        });
                        holder.getView(R.id.commit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in order: no choice gives a toast, then for type 1
                                // Utils.isWeixinAvilible must pass on the application context, and
                                // only then is the callback reached.
                                if (type == -1) {
                                    ToastUtils.showToastShort("请选择支付方式");
                                    return;
                                }
                                if (type == 1 && !Utils.isWeixinAvilible(getContext().getApplicationContext())) {
                                    ToastUtils.showToastShort("您未安装微信,请换一种支付方式");
                                    return;
                                }
                                if (fastRechargePayWayCallback != null) {
                                    // The second argument is the price string from RechargeInfo,
                                    // not the recharge limit shown in get_money_tv.
                                    fastRechargePayWayCallback.selectedPayWay(type, rechargeInfo.getPrice());
                                    if (fastRechargePayWayCallback != null) {
                                        fastRechargePayWayCallback.onDismiss();
                                    }
                                    // dismiss() sits inside the callback branch, so the sheet
                                    // closes only after selectedPayWay and onDismiss have run.
                                    dismiss();
                                }
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(235)
                .setDimAmount(0.4f)
                .show(fragmentManager);
        isShowing = true;
    }

    protected void hideInputKeyboard(View view) {
        // getActivity() must be non-null, so call this only while the dialog is attached; the
        // view's window token picks the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * onDismiss has an empty default, so implementers need only selectedPayWay; payType is the
     * type field (0 or 1) and payMoney is the price as RechargeInfo returns it.
     */
    public interface FastRechargePayWayCallback {
        default void onDismiss() {}

        void selectedPayWay(int payType, String payMoney);
    }
}
