/*
 * Lists one user's skills (games) and handles placing a paid order for a chosen skill. initData
 * reads the user id and name, and http(GET_SKILL) fetches the skills. reSkillsInfo stores them in
 * mGamesBeans and binds a list whose item clicks open SkillForAnchorActivity. Ordering starts from
 * the NewOrderListener exposed by getNewOrderListener, and the pay dialog's button calls
 * http(NEW_ORDER). That request reads state shared through fields: mSelectBeans, mPayCount,
 * mNotes, mPayPrice and mPayType. Payment results come back through reAliPayInfo, where success is
 * handled in a callback, or through reWxPayInfo, where success arrives later as a PayEvent in
 * reEvent. Both routes end in sendOrderMsg.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_data.event.PayEvent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameSelectForPayAdapter;
import com.melvifen.by.mvp.adapter.SkillListAdapter;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.listener.NewOrderListener;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.SkillsPresenter;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快速匹配_技能
 */
public class QuickSkillFragment extends BaseFragment implements GetSkillsContract.GetSKillView, NewOrderContract.GetPayView {
    /**
     * GET_SKILL and NEW_ORDER choose the request built in http. NEW_ORDER_ALIPAY, NEW_ORDER_WXPAY
     * and NEW_ORDER_DIAMOND (0, 1, 3) match the mPayType values that selectPay assigns for the
     * Alipay, WeChat and diamond boxes.
     */
    private final int NEW_ORDER_ALIPAY = 0, //支付宝
            NEW_ORDER_WXPAY = 1,//微信
            GET_SKILL = 2,//技能列表
            NEW_ORDER_DIAMOND = 3,//砖石
            NEW_ORDER = 4;//下单

    private int userId;
    private String userName;
    private RecyclerView rvSkills;
    private SkillsPresenter mSkillsPresenter;
    private SkillListAdapter mSkillListAdapter;
    private NiceDialog mAddOrderDialog;
    private long mOrderId;
    /**
     * Sent as buyCount in the order request and passed again to the order message.
     */
    private int mPayCount = 1;
    private int mPayType = 1;//默认微信支付
    private double mPayPrice;
    private List<SkillsListInfo.DataBean.GamesBean> mGamesBeans;
    private SkillsListInfo.DataBean.GamesBean mSelectBeans;
    private String mNotes;

    public static QuickSkillFragment newInstance(int uid, String userName) {
        Bundle args = new Bundle();
        args.putInt("id", uid);
        args.putString("name", userName);
        QuickSkillFragment fragment = new QuickSkillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lambda checks mGamesBeans each time it runs, not when it is created. Until reSkillsInfo
     * has delivered a non-empty list, triggering it shows a toast and returns instead of opening
     * the dialog.
     */
    public QuickSkillFragment() {
        mNewOrderListener = () -> {
            if (mGamesBeans == null || mGamesBeans.isEmpty()) {
                ToastUtils.showToastShort("该用户无可接单技能");
                return;
            }
            showAddOrderDialog();
        };
    }

    /**
     * The field has no initializer, so the value set in the constructor above is not overwritten.
     */
    private NewOrderListener mNewOrderListener;

    public NewOrderListener getNewOrderListener() {
        return mNewOrderListener;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_quick_skill;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {
        rvSkills = (RecyclerView) bindViewById(R.id.user_skill_rv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        getBundle();
        http(GET_SKILL);
    }

    @Override
    protected void initRefresh(int id, OnRefreshLoadMoreListener listener) {
        // The refresh layout gets no listener, and both pull directions are switched off, so the
        // skill list loads only once, from initData.
        super.initRefresh(R.id.layout_refresh, null);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    private void getBundle() {
        userId = getArguments().getInt("id");
        userName = getArguments().getString("name");
    }

    /**
     * One presenter serves both the skill list and the payment requests. setGetPayView routes the
     * payment answers to reAliPayInfo and reWxPayInfo.
     */
    private void http(int type) {
        if (mSkillsPresenter == null) {
            mSkillsPresenter = new SkillsPresenter(this);
            mSkillsPresenter.setGetPayView(this);
        }
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case GET_SKILL:
                map.put("userId", userId);
                mSkillsPresenter.getAnchorSkills(map);
                break;
            // This branch needs mSelectBeans to be set already, since it dereferences it. A null
            // or empty note is sent as "". mPayType goes out as financePlatform, and only the
            // value 1 uses getWxPay; 0 and 3 both go through getAliPay.
            case NEW_ORDER: {
                map.put("pickUser", userId);
                map.put("gameId", mSelectBeans.getGameId());
                map.put("buyCount", mPayCount);
                map.put("note", TextUtils.isEmpty(mNotes) ? "" : mNotes);
                map.put("totalMoney", mPayPrice);
                map.put("financePlatform", mPayType);
                if (mPayType == NEW_ORDER_WXPAY) {
                    mSkillsPresenter.getWxPay(map);
                } else {
                    mSkillsPresenter.getAliPay(map);
                }
            }
            break;
        }
    }

    private void showAddOrderDialog() {
        // The dialog is kept in a field so that the payment callbacks can dismiss it once an order
        // succeeds.
        if (mAddOrderDialog == null) {
            mAddOrderDialog = NiceDialog.init();
        }
        mAddOrderDialog.setLayoutId(R.layout.dialog_add_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        initAddOrder(holder, dialog);
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(350)
                .show(getChildFragmentManager());
    }


    private void showGameListDialog(GameSelectListener listener) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_game_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView rvGame = (RecyclerView) holder.getView(R.id.dialog_game_rv);
                        // The adapter shows mGamesBeans. A click stores the chosen game in
                        // mSelectBeans before notifying the listener, so later order requests and
                        // messages use that selection.
                        GameSelectForPayAdapter gameSelectAdapter = new GameSelectForPayAdapter(mContext, mGamesBeans);
                        rvGame.setAdapter(gameSelectAdapter);
                        rvGame.setLayoutManager(new GridLayoutManager(mContext, 2));
                        gameSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                            mSelectBeans = gameSelectAdapter.getItem(position);
                            listener.selected(mSelectBeans);
                            dialog.dismiss();
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .setHeight(330)
                .show(getChildFragmentManager());
    }

    private void showPayDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_select_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        TextView tvStartPay = (TextView) holder.getView(R.id.dialog_start_pay);
                        tvStartPay.setText(String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice)));
                        LinearLayout llWxPay = (LinearLayout) holder.getView(R.id.pay_ll_wx);
                        LinearLayout llAliPay = (LinearLayout) holder.getView(R.id.pay_ll_ali);
                        LinearLayout llZs = (LinearLayout) holder.getView(R.id.pay_ll_zs);
                        CheckBox cbWx = (CheckBox) holder.getView(R.id.dialog_check_wxpay);
                        CheckBox cbAli = (CheckBox) holder.getView(R.id.dialog_check_alipay);
                        CheckBox cbZs = (CheckBox) holder.getView(R.id.dialog_check_dimond);

                        // When the dialog opens, the diamond box is checked. mPayType becomes 3
                        // and the button shows the diamond price until the user picks another row.
                        selectPay(cbZs, cbAli, cbWx, tvStartPay);

                        // Each row passes its own checkbox first, as the one to check; the other
                        // two are cleared. Together they act like a radio group.
                        addDisPosable(RxView.clicks(llWxPay).subscribe(aVoid -> {
                            selectPay(cbWx, cbAli, cbZs, tvStartPay);
                        }));

                        addDisPosable(RxView.clicks(llAliPay).subscribe(aVoid -> {
                            selectPay(cbAli, cbZs, cbWx, tvStartPay);
                        }));

                        addDisPosable(RxView.clicks(llZs).subscribe(aVoid -> {
                            selectPay(cbZs, cbWx, cbAli, tvStartPay);
                        }));

                        // throttleFirst drops any further taps for two seconds after the first, so
                        // a quick double tap sends a single order request.
                        addDisPosable(RxView.clicks(tvStartPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
                            http(NEW_ORDER);
                            dialog.dismiss();
                        }));
                    }
                })
                .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .setHeight(330)
                .show(getChildFragmentManager());
    }

    /**
     * The checked box's view id decides the result. Alipay sets mPayType 0, diamond sets 3 and
     * WeChat sets 1. Alipay and WeChat show the RMB price text, and diamond shows the diamond
     * price text, both formatted from mPayPrice.
     */
    private void selectPay(CheckBox checked, CheckBox unchecked1, CheckBox unchecked2, TextView txtBtn) {
        String strPrice = String.format(getString(R.string.order_pay_price_rmb), String.valueOf(mPayPrice));
        String strZs = String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice));
        checked.setChecked(true);
        unchecked1.setChecked(false);
        unchecked2.setChecked(false);
        switch (checked.getId()) {
            case R.id.dialog_check_alipay:
                mPayType = 0;
                txtBtn.setText(strPrice);
                break;
            case R.id.dialog_check_dimond:
                mPayType = 3;
                txtBtn.setText(strZs);
                break;
            case R.id.dialog_check_wxpay:
                mPayType = 1;
                txtBtn.setText(strPrice);
                break;
        }
    }

    private void initAddOrder(ViewHolder holder, BaseNiceDialog dialog) {
    }

    /**
     * The adapter and click handler are built only on the first call. A later call leaves the
     * existing adapter and its data as they are.
     */
    private void bindSKills(List<SkillsListInfo.DataBean.GamesBean> gamesBeans) {
        if (mSkillListAdapter == null) {
            mSkillListAdapter = new SkillListAdapter(R.layout.item_skill, gamesBeans);
            rvSkills.setAdapter(mSkillListAdapter);
            rvSkills.setLayoutManager(new LinearLayoutManager(mContext));
            mSkillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Clicks do nothing unless isLogin() is true. The item's uid and gameId are passed
                // as the "id" and "game" extras.
                if (isLogin()) {
                    SkillsListInfo.DataBean.GamesBean itemBean = (SkillsListInfo.DataBean.GamesBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                    intent.putExtra("id", itemBean.getUid());
                    intent.putExtra("game", itemBean.getGameId());
                    startActivity(intent);
                }
            });
        }
    }

    private void sendOrderMsg() {
        // The sender id and nickname come from SPUserUtils. The message also reads mOrderId and
        // mSelectBeans, so both must already hold the current order's values.
        int fromId = SPUserUtils.getInt("user_id");
        String fromName = SPUserUtils.getString("nickname");

        LocalUserUtils localUserUtils = new LocalUserUtils();
        MsgSendController msgController = new MsgSendController();
        msgController.sendNewOrderMsg(fromId + "", mOrderId, mSelectBeans.getGameName(), mSelectBeans.getGameScreenshots(),
                fromName, mPayCount, mPayPrice, 0, localUserUtils.getUid() + "", "", localUserUtils.getUid() + "");
    }

    @Override
    public void reAliPayInfo(AliPayInfo data) {
        // mOrderId is saved first so that sendOrderMsg can include it. An empty order string means
        // no SDK payment step is needed: the order is treated as paid straight away, the message
        // is sent and the add-order dialog is dismissed.
        mOrderId = data.getOrderId();
        String orderInfo = data.getData();
        if (TextUtils.isEmpty(orderInfo)) {
            showPaySuccess();
            sendOrderMsg();
            if (mAddOrderDialog != null) {
                mAddOrderDialog.dismiss();
            }
            return;
        }
        // Otherwise the order string goes to the Alipay SDK. Only the success callback sends the
        // message and dismisses the dialog; Error does nothing.
        AliPayUtil.getInstance().payV2(orderInfo, getActivity(), new PayCallback() {
            @Override
            public void Succeess() {
                sendOrderMsg();
                showPaySuccess();
                if (mAddOrderDialog != null) {
                    mAddOrderDialog.dismiss();
                }
            }

            @Override
            public void Error() {

            }
        });
    }

    @Override
    public void reWxPayInfo(WxPayInfo data) {
        // There is no callback on this path. mOrderId is stored here, as in reAliPayInfo, because
        // for WeChat the order message is sent from reEvent when a PayEvent with code 0 arrives.
        mOrderId = data.getOrderId();
        WxpayUtil.getInstance().sendReq(getActivity(), data.getData());
    }

    private void showPaySuccess() {
        if (mContext == null) {
        }
    }

    @Override
    public void reSkillsInfo(SkillsListInfo data) {
        // This replaces the list that the NewOrderListener and the game-select dialog read.
        mGamesBeans = data.getData().getGames();
        bindSKills(mGamesBeans);
    }

    /**
     * This is an EventBus subscriber, called only while the fragment is registered with EventBus.
     * Code 0 is the only case handled; it completes a WeChat order with the mOrderId stored in
     * reWxPayInfo.
     */
    @Subscribe
    public void reEvent(PayEvent event) {
        if (event.code == 0) {
            sendOrderMsg();
            showPaySuccess();
        }
    }

    /**
     * Called by showGameListDialog with the game the user tapped, after mSelectBeans has been
     * updated.
     */
    interface GameSelectListener {
        void selected(SkillsListInfo.DataBean.GamesBean beans);
    }
}
