/*
 * Bottom sheet shown when the wallet cannot cover a price. It shows the balance, the shortfall, a
 * grid of fixed recharge packages, and links to exchange, the full recharge screen and a
 * customer-service chat. Create it with with(context), then call setFastRechargeCallback and
 * showDialog. with(context) stores the new instance in a static field and wires a
 * DialogFastRechargePay whose chosen pay way is passed on to FastRechargeCallback. Tapping a
 * package saves it in mRechargeInfo and runs checkIc, which queries the server. Depending on the
 * answer, the user goes to identity verification, the pay dialog opens, or a toast explains the
 * refusal.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RechargeInfo;
import com.p.component_data.bean.UnauthorizedTopUpBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.model.CheckIcModel;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvvm.adapter.RechargeDialogListAdapter;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.activity.wallet.ExchangeStarDiamondActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogFastRecharge extends NiceDialog {

    @SuppressLint("StaticFieldLeak")
    private static DialogFastRecharge instance;
    private CheckIcModel mCheckIcModel;
    private Context mContext;
    private View mView = null;

    private LocalUserUtils mLocalUserUtils;

    private FastRechargeCallback fastRechargeCallback;
    private RechargeInfo mRechargeInfo;
    /**
     * Created only by the context constructor. When it reports onDismiss, this sheet is dismissed
     * as well, so both close together.
     */
    private DialogFastRechargePay fastRechargePayDialog;

    /**
     * Set to true by showDialog. In this class it is cleared only when a caller uses setShowing.
     */
    private boolean isShowing;

    /**
     * FastRecharge receives the pay way and name picked in the pay dialog. onDismiss has an empty
     * default, so implementers may skip it.
     */
    public interface FastRechargeCallback {
        void FastRecharge(int payWay, String payName);

        default void onDismiss() {
        }
    }


    /**
     * On this path mContext and fastRechargePayDialog stay null. Only the private constructor used
     * by with() sets them.
     */
    public DialogFastRecharge() {
        mCheckIcModel = new CheckIcModel();
    }


    private DialogFastRecharge(Context context) {
        mCheckIcModel = new CheckIcModel();
        mContext = context;
        fastRechargePayDialog = DialogFastRechargePay.with(mContext);
        // The pay choice is forwarded only if a callback has been set by then; otherwise it is
        // dropped without notice.
        fastRechargePayDialog.setFastRechargePayWayCallback(new DialogFastRechargePay.FastRechargePayWayCallback() {
            @Override
            public void selectedPayWay(int payWay, String payName) {
                if (null != fastRechargeCallback) {
                    fastRechargeCallback.FastRecharge(payWay, payName);
                }
            }

            @Override
            public void onDismiss() {
                DialogFastRecharge.this.dismiss();
            }
        });
    }

    public static DialogFastRecharge with(Context context) {
        instance = new DialogFastRecharge(context);
        return instance;
    }


    public void setFastRechargeCallback(FastRechargeCallback fastRechargeCallback) {
        this.fastRechargeCallback = fastRechargeCallback;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The shortfall is needPrice minus mWallet, printed as a double. For example, needPrice 100
     * and balance 30 give a shortfall of 70.0, inserted into the text as "70.0".
     */
    public void showDialog(FragmentManager fragmentManager, MyWalletInfo walletInfo, double mWallet, double needPrice) {
        instance.setLayoutId(R.layout.dialog_fast_recharge_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView mWalletTv = holder.getView(R.id.mWallet_tv);
                        TextView needPriceTv = holder.getView(R.id.need_price_tv);
                        mWalletTv.setText(String.valueOf(mWallet));
                        needPriceTv.setText("还差" + String.valueOf(needPrice - mWallet) + "星钻");
                        RecyclerView rcv = holder.getView(R.id.fast_recharge_rcv);
                        // Six fixed packages, each built from two strings, shown three per row by
                        // the grid layout manager.
                        List<RechargeInfo> infos = new ArrayList<>();
                        infos.add(new RechargeInfo("6", "600"));
                        infos.add(new RechargeInfo("30", "3000"));
                        infos.add(new RechargeInfo("60", "6000"));
                        infos.add(new RechargeInfo("128", "12800"));
                        infos.add(new RechargeInfo("418", "41800"));
                        infos.add(new RechargeInfo("648", "64800"));
                        RechargeDialogListAdapter adapter = new RechargeDialogListAdapter(getContext(), infos);
                        rcv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        rcv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes the same local list given to the adapter,
                                // so the saved package is the one tapped. It is kept in a field
                                // because checkIc's asynchronous reply needs it later.
                                mRechargeInfo = infos.get(position);
                                checkIc();
                            }
                        });
                        holder.getView(R.id.exchange).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), ExchangeStarDiamondActivity.class);
                                // Passes walletInfo's canCarry value to the exchange screen under
                                // the extra key "canWithdraw".
                                intent.putExtra("canWithdraw", walletInfo.getData().getCanCarry());
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.moreRechargeTv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                            }
                        });
                        holder.getView(R.id.to_QQ_chat_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toQQChat();
                            }
                        });
                    }
                }).setGravity(Gravity.BOTTOM).setHeight(349).setDimAmount(0.4f).show(fragmentManager);
        isShowing = true;
    }

    // 充值前检查实名认证状态和剩余充值次数
    private void checkIc() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map. The request runs on the io scheduler and its result is
        // handled on the main thread, because the handling starts activities and dialogs.
        mCheckIcModel.getNauthorizedTopUp(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData s) {
                        // The sheet may have been closed before the answer came; its next steps
                        // need it attached, so the answer is then dropped.
                        if (!isAdded()) return;
                        // Only code 0 is treated as success, and only then is the reply cast to
                        // UnauthorizedTopUpBean. isCert 0 sends the user to verification.
                        // Otherwise, a count above 0 opens the pay dialog for the saved package,
                        // and a count of 0 or less shows the used-up toast. Any other code shows
                        // the server's message.
                        if (s.getCode() == 0) {
                            UnauthorizedTopUpBean unauthorizedTopUpBean = (UnauthorizedTopUpBean) s;
                            if (unauthorizedTopUpBean.getData().getIsCert() == 0) {
                                startActivity(new Intent(getContext(), UserAttestationActivity.class));
                            } else {
                                if (unauthorizedTopUpBean.getData().getCount() > 0) {
                                    fastRechargePayDialog.showDialog(getFragmentManager(), mRechargeInfo);
                                } else {
                                    ToastUtil.toastShortMessage("您的充值次数已用完");
                                }
                            }
                        } else {
                            ToastUtil.toastShortMessage(s.getMsg());
                        }
                    }

                    // Failed requests arrive here and get no response, so the user sees nothing.
                    @Override
                    public void error(BaseData s) {
                    }
                });
    }

    /**
     * Builds a separate confirm dialog. Type 1 replaces the body text; any other type keeps the
     * layout's own text. Confirm opens verification using mContext and closes the dialog, while
     * cancel and close only close it.
     */
    private void showIdentityCard(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView confirm = holder.getView(R.id.dialog_confirm);
                        TextView title = holder.getView(R.id.dialog_loading_title);
                        TextView content = holder.getView(R.id.dialog_loading_content);
                        if (type == 1) {
                            content.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }
                        holder.getView(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, UserAttestationActivity.class));
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.dialog_img_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getFragmentManager());
    }


    /**
     * If Utils reports the chat client as available, its chat link is opened with ACTION_VIEW.
     * Otherwise a toast says the customer-service chat cannot be reached.
     */
    private void toQQChat() {
        if (Utils.isQQClientAvailable(getContext())) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            ToastUtil.toastLongMessage("未检测到QQ,无法咨询客服");
        }
    }

    protected void hideInputKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }
}
