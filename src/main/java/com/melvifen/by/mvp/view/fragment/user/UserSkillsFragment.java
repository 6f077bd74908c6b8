/*
 * Lists a user's game skills in a profile tab and runs the flow for ordering one of them. initData
 * loads the skills through SkillsPresenter, and reSkillsInfo stores and binds them. A
 * NewOrderEvent then either waits for that load or refreshes the diamond balance, and opens a
 * bottom dialog where the chosen game, count and notes set mPayCount and mPayPrice. Confirming
 * sends the order request. reAliPayInfo, reWxPayInfo and reEvent handle the payment result; on
 * success they post an order update, send an order message and offer to open a chat. mHttpStatus
 * and isRequestNewOrder coordinate the order event with the skill load.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.CloseChatEvent;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.SkillsListInfo.DataBean.GamesBean;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_data.event.NewOrderEvent;
import com.p.component_data.event.PayEvent;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameSelectForPayAdapter;
import com.melvifen.by.mvp.adapter.SkillListAdapter;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.SkillsPresenter;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.IdentityGameAnchorActivity;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvvm.adapter.UserSkillAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSkillsFragment extends BaseFragment implements GetSkillsContract.GetSKillView, NewOrderContract.GetPayView, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRvSkill;
    private TextView mTvEmptyView;
    /**
     * Id of the profile's user, read from the arguments; comparing it with the stored user_id
     * decides isMySelf.
     */
    private int mUid;
    private String nickName;
    private List<SkillsListInfo.DataBean.GamesBean> mGamesBeans;
    private SkillListAdapter mSkillListAdapter;
    private NiceDialog mAddOrderDialog;
    private SkillsPresenter mSkillsPresenter;
    private GetWalletInfoModel mGetWalletModel;
    /**
     * GET_SKILL and NEW_ORDER are the request types http switches on; the NEW_ORDER_* values match
     * the pay types selectPay assigns (0 Alipay, 1 WeChat, 3 diamond).
     */
    private final int GET_SKILL = 2;
    private final int NEW_ORDER = 4;
    private final int NEW_ORDER_ALIPAY = 0;
    private final int NEW_ORDER_WXPAY = 1;
    private final int NEW_ORDER_DIAMOND = 3;
    /**
     * 0 before another user's skills are requested, 1 while that request is in flight, 2 once
     * reSkillsInfo has run; getEvent only acts directly at 2.
     */
    private int mHttpStatus = 0;
    /**
     * Set by selectPay, and forced to NEW_ORDER_DIAMOND by the pay dialog's button.
     */
    private int mPayType = 1;
    private String mNotes;
    /**
     * Quantity from the order dialog, starting at 1; it is not reset between dialog openings, so a
     * reopened dialog shows the last count.
     */
    private int mPayCount = 1;
    /**
     * Count times the selected unit price, recomputed on every change of the count field; 0 blocks
     * the confirm button.
     */
    private double mPayPrice;
    /**
     * Skill being ordered; initAddOrder defaults it to the first skill, and both the order request
     * and the order message read it.
     */
    private GamesBean mSelectBeans;
    /**
     * Order id from the latest pay response, sent in sendOrderMsg.
     */
    private long orderId;
    /**
     * Set when an order event arrives, so that reSkillsInfo opens the order dialog once a pending
     * load finishes.
     */
    private boolean isRequestNewOrder;
    private boolean isMySelf;

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_user_skills;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        mRvSkill = (RecyclerView) bindViewById(R.id.user_skill_rv);
        mTvEmptyView = (TextView) bindViewById(R.id.tv_empty_tips);
        mGetWalletModel = new GetWalletInfoModel();
        new HashMap<>();
        isNeedLoading = true;
        isLoadComplete = false;
    }

    private void getWalletInfo() {
        // Refreshes the balance before opening the order dialog, so the dialog shows the current
        // diamonds; on error nothing happens and no dialog opens.
        mGetWalletModel.getWalletInfo(new HashMap<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData res) {
                MyWalletInfo bean = (MyWalletInfo) res;
                // Stored as a string because initAddOrder puts mLocalUserUtils.getDiamond()
                // straight into tv_diamonds.
                mLocalUserUtils.setDiamond(bean.getData().getDiamond() + "");
                showAddOrderDialog();
            }

            @Override
            public void error(BaseData res) {

            }
        });
    }

    @Override
    protected void initData() {
        // The arguments come from newInstance; a fragment created another way has none here.
        mUid = getArguments().getInt("uid");
        nickName = getArguments().getString("nickName");
        isMySelf = mUid == SPUserUtils.getInt("user_id");
        http(GET_SKILL);
    }

    /**
     * Creates the presenter on first use and registers this fragment as its pay view too, so the
     * order responses come back to reAliPayInfo and reWxPayInfo.
     */
    private void http(int type) {
        if (mSkillsPresenter == null) {
            mSkillsPresenter = new SkillsPresenter(this);
            mSkillsPresenter.setGetPayView(this);
        }
        Map map = new HashMap();
        switch (type) {
            // Builds the order from the dialog's current state; mSelectBeans must already be set.
            // financePlatform is fixed at 3, and the request always goes through getAliPay, whose
            // response arrives in reAliPayInfo.
            case NEW_ORDER:
                map.put("pickUser", mUid);
                map.put("gameId", mSelectBeans.getGameId());
                map.put("buyCount", mPayCount);
                map.put("note", TextUtils.isEmpty(mNotes) ? "" : mNotes);
                map.put("totalMoney", mPayPrice);
                map.put("financePlatform", 3);
                mSkillsPresenter.getAliPay(map);
                break;
            case GET_SKILL:
                // Own skills are fetched with no userId and no guard. Another user's skills are
                // fetched only while mHttpStatus is 0, which moves it to 1, so repeat calls send
                // no second request.
                if (isMySelf) {
                    mSkillsPresenter.getSkills(map);
                } else {
                    if (mHttpStatus == 0) {
                        map.put("userId", mUid);
                        mHttpStatus = 1;
                        mSkillsPresenter.getAnchorSkills(map);
                    }
                }
                break;
            default:
                break;
        }
    }

    public static UserSkillsFragment newInstance(int uid, String nickName) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("nickName", nickName);
        UserSkillsFragment fragment = new UserSkillsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first call creates and attaches the adapter; later calls leave the existing adapter
     * and its list in place.
     */
    private void bindData(List<SkillsListInfo.DataBean.GamesBean> gamesBeans) {
        if (mSkillListAdapter == null) {
            mSkillListAdapter = new SkillListAdapter(R.layout.item_skill, gamesBeans);
            mRvSkill.setAdapter(mSkillListAdapter);
            mRvSkill.setLayoutManager(new LinearLayoutManager(mContext));
            mSkillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps are ignored unless logged in. The owner opens the edit screen for that
                // skill; anyone else opens the anchor's skill page.
                if (isLogin()) {
                    SkillsListInfo.DataBean.GamesBean gameBean = (SkillsListInfo.DataBean.GamesBean) adapter.getItem(position);
                    if (isMySelf) {
                        Intent intent = new Intent(mContext, IdentityGameAnchorActivity.class);
                        intent.putExtra("hid", gameBean.getHid());
                        intent.putExtra("isModify", true);
                        intent.putExtra("gameId", gameBean.getGameId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                        intent.putExtra("id", gameBean.getUid());
                        intent.putExtra("game", gameBean.getGameId());
                        startActivity(intent);
                    }
                }
            });
            mSkillListAdapter.setOnLoadMoreListener(this);
            // Marks the list as having no further pages right away, so the empty
            // onLoadMoreRequested is never needed.
            mSkillListAdapter.loadMoreEnd();
        }
    }

    private void showAddOrderDialog() {
        // A new dialog is built on each call and kept in mAddOrderDialog, so a successful payment
        // can dismiss it later.
        mAddOrderDialog = NiceDialog.init();
        mAddOrderDialog.setLayoutId(R.layout.dialog_add_order).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                initAddOrder(holder, dialog);
            }
        }).setGravity(Gravity.BOTTOM).setHeight(350).show(getChildFragmentManager());
    }

    private void initAddOrder(ViewHolder holder, BaseNiceDialog dialog) {
        // Falls back to the first skill; callers open this dialog only after checking that
        // mGamesBeans is not empty.
        if (mSelectBeans == null) {
            mSelectBeans = mGamesBeans.get(0);
            mSelectBeans.setSelect(true);
        }
        // The adapter shares mGamesBeans, so the select flags set on its items drive which skill
        // is highlighted.
        UserSkillAdapter adapter = new UserSkillAdapter(R.layout.item_user_skill, mGamesBeans);
        LinearLayout linearLayout = holder.getView(R.id.dialog_ll_order_name);
        ImageView mImgAdd = holder.getView(R.id.dialog_img_add);
        TextView tvNeedPay = holder.getView(R.id.tv_need_pay);
        ImageView mImgSub = holder.getView(R.id.dialog_img_sub);
        EditText mEdInput = holder.getView(R.id.dialog_ed_input_sum);
        EditText notesInput = holder.getView(R.id.dialog_tv_notes);
        TextView mTvOnePrice = holder.getView(R.id.dialog_tv_price);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        holder.setText(R.id.tv_diamonds, mLocalUserUtils.getDiamond());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        holder.setOnClickListener(R.id.tv_recharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RechargeDiamondActivity.class));
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before marking the tapped skill. Setting the count text to "1"
                // fires the count watcher, which recomputes mPayCount and mPayPrice; for example,
                // a skill priced 20 gives a count of 1 and a total of 20.
                for (GamesBean game : mGamesBeans) {
                    game.setSelect(false);
                }
                mSelectBeans = mGamesBeans.get(position);
                mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());
                mSelectBeans.setSelect(true);
                mEdInput.setText("1");
                tvNeedPay.setText(String.valueOf(mSelectBeans.getPrice()));
                adapter.notifyDataSetChanged();
            }
        });
        // Restores the last count; the watcher below is attached afterwards, so mPayPrice is first
        // computed on the next text change.
        mEdInput.setText(String.valueOf(mPayCount));
        mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());
        TextView mTvConfirm = holder.getView(R.id.dialog_start_select_pay);
        // An empty field gives count 0 and total 0, which disables confirm. BigInteger compares
        // long digit strings without the overflow that parseInt would hit. Anything above 48 is
        // clamped, and the text is rewritten, which fires this watcher again with "48". For
        // example, typing 100 at price 10 gives count 48 and total 480. The total is shown cast to
        // int, so 12.5 shows as 12.
        addDisPosable(RxTextView.afterTextChangeEvents(mEdInput).subscribe(t -> {
            Editable editable = t.getEditable();
            if (TextUtils.isEmpty(editable)) {
                mPayCount = 0;
            } else {
                if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(48)) > 0) {
                    mPayCount = 48;
                    mEdInput.setText(mPayCount + "");
                } else {
                    mPayCount = Integer.parseInt(editable.toString());
                }
            }
            mPayPrice = mPayCount * mSelectBeans.getPrice();
            tvNeedPay.setText(String.valueOf((int) mPayPrice));
        }));
        addDisPosable(RxTextView.afterTextChangeEvents(notesInput).subscribe(t -> {
            mNotes = notesInput.getText().toString();
        }));
        // No upper bound here; the setText fires the watcher, which clamps at 48, so a tap at 48
        // shows 49 and then returns to 48.
        addDisPosable(RxView.clicks(mImgAdd).subscribe(t -> {
            mPayCount++;
            mEdInput.setText(String.valueOf(mPayCount));
        }));
        addDisPosable(RxView.clicks(mImgSub).subscribe(t -> {
            // Stops decreasing at a count of 1.
            if (mPayCount != 1) {
                mPayCount--;
                mEdInput.setText(String.valueOf(mPayCount));
            }
        }));
        // throttleFirst drops repeat taps within 2 seconds, so one tap cannot send several orders.
        addDisPosable(RxView.clicks(mTvConfirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(t -> {
            if (mPayPrice != 0) {
                http(NEW_ORDER);
            }
        }));
    }

    /**
     * Callback that receives the skill picked in showGameListDialog.
     */
    interface GameSelectListener {
        void selected(GamesBean sell);
    }

    /**
     * Shows the skills in a two-column grid. A tap stores the pick in mSelectBeans, passes it to
     * the listener and closes the dialog.
     */
    private void showGameListDialog(GameSelectListener selected) {
        NiceDialog.init().setLayoutId(R.layout.dialog_game_select).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView rv = holder.getView(R.id.dialog_game_rv);
                GameSelectForPayAdapter adapter = new GameSelectForPayAdapter(mContext, mGamesBeans);
                rv.setAdapter(adapter);
                rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    mSelectBeans = (GamesBean) adapter1.getItem(position);
                    selected.selected(mSelectBeans);
                    dialog.dismiss();
                });
            }
        }).setGravity(Gravity.BOTTOM | Gravity.RIGHT).setHeight(330).show(getChildFragmentManager());
    }

    /**
     * Opens with the diamond option selected. Tapping a row calls selectPay with that row's
     * checkbox first. The pay button sets the diamond type, sends the order and closes the dialog.
     */
    private void showPayDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_select_pay).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvPay = holder.getView(R.id.dialog_start_pay);
                LinearLayout mLlWx = holder.getView(R.id.pay_ll_wx);
                LinearLayout mLlAli = holder.getView(R.id.pay_ll_ali);
                LinearLayout mLlDimond = holder.getView(R.id.pay_ll_zs);
                CheckBox mCkWxPay = holder.getView(R.id.dialog_check_wxpay);
                CheckBox mCkAliPay = holder.getView(R.id.dialog_check_alipay);
                CheckBox mCkDimond = holder.getView(R.id.dialog_check_dimond);
                selectPay(mCkDimond, mCkAliPay, mCkWxPay, tvPay);
                addDisPosable(RxView.clicks(mLlWx).subscribe(unit -> {
                    selectPay(mCkWxPay, mCkAliPay, mCkDimond, tvPay);
                }));
                addDisPosable(RxView.clicks(mLlAli).subscribe(unit -> {
                    selectPay(mCkAliPay, mCkDimond, mCkWxPay, tvPay);
                }));
                addDisPosable(RxView.clicks(mLlDimond).subscribe(unit -> {
                    selectPay(mCkDimond, mCkWxPay, mCkAliPay, tvPay);
                }));
                addDisPosable(RxView.clicks(tvPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(t -> {
                    mPayType = NEW_ORDER_DIAMOND;
                    http(NEW_ORDER);
                    dialog.dismiss();
                }));
            }
        }).setGravity(Gravity.BOTTOM | Gravity.RIGHT).setHeight(330).show(getChildFragmentManager());

    }

    /**
     * Works like a radio group: the first checkbox is checked and the other two are cleared. The
     * selected box's id sets mPayType and the button text. Both Alipay and WeChat use the RMB
     * string, and the diamond option uses the diamond string. mPayPrice is formatted as a double,
     * so a total of 40 appears as "40.0".
     */
    private void selectPay(CheckBox mCkSelected, CheckBox mCkNo1, CheckBox mCkNo2, TextView tvPay) {
        String wxPrice = String.format(getString(R.string.order_pay_price_rmb), String.valueOf(mPayPrice));
        String zsPrice = String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice));
        mCkSelected.setChecked(true);
        mCkNo1.setChecked(false);
        mCkNo2.setChecked(false);
        switch (mCkSelected.getId()) {
            case R.id.dialog_check_dimond:
                mPayType = 3;
                tvPay.setText(zsPrice);
                break;
            case R.id.dialog_check_wxpay:
                mPayType = 1;
                tvPay.setText(wxPrice);
                break;
            case R.id.dialog_check_alipay:
                mPayType = 0;
                tvPay.setText(wxPrice);
                break;
        }
    }

    @Subscribe
    public void getEvent(NewOrderEvent event) {
        isRequestNewOrder = true;
        if (mHttpStatus == 2) {
            if (mGamesBeans == null || mGamesBeans.isEmpty()) {
                ToastUtils.showToastShort("该用户暂无可接单技能");
            } else {
                getWalletInfo();
            }
        }
    }

    @Override
    public void reSkillsInfo(SkillsListInfo skillsListInfo) {
        mHttpStatus = 2;
        mGamesBeans = new ArrayList<>(skillsListInfo.getData().getGames());
        if (isHaveData(mGamesBeans))
            bindData(mGamesBeans);
        if (isRequestNewOrder) {
            isRequestNewOrder = false;
            if (mGamesBeans == null || mGamesBeans.isEmpty()) {
                ToastUtils.showToastShort("该用户暂无可下单技能");
            } else {
                showAddOrderDialog();
            }
        }
    }

    @Override
    protected boolean isHaveData(List<?> list) {
        showSuccess();
        if (list == null || list.isEmpty()) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            return false;
        } else {
            mTvEmptyView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Sends the order message to the profile user, with the order id, game name and screenshots,
     * the sender's nickname, the count and the total. orderId and mSelectBeans must be set before
     * this runs.
     */
    private void sendOrderMsg() {
        String nickname = SPUserUtils.getString("nickname");
        MsgSendController msgSendController = new MsgSendController();
        msgSendController.sendNewOrderMsg(String.valueOf(mUid), orderId, mSelectBeans.getGameName(), mSelectBeans.getGameScreenshots(),
                nickname, mPayCount, mPayPrice, 0, mLocalUserUtils.getUid() + "", "", mLocalUserUtils.getUid() + "");
    }

    @Override
    public void reAliPayInfo(AliPayInfo aliPayInfo) {
        String paymentUrl = aliPayInfo.getData();
        orderId = aliPayInfo.getOrderId();
        if (TextUtils.isEmpty(paymentUrl)) {
            showPaySuccess();
            sendOrderMsg();
            if (mAddOrderDialog != null)
                mAddOrderDialog.dismiss();
        } else {
            AliPayUtil.getInstance().payV2(paymentUrl, getActivity(), new PayCallback() {
                @Override
                public void Succeess() {
                    sendOrderMsg();
                    showPaySuccess();
                    if (mAddOrderDialog != null)
                        mAddOrderDialog.dismiss();
                }

                @Override
                public void Error() {

                }
            });
        }
    }

    @Override
    public void reWxPayInfo(WxPayInfo wxPayInfo) {
        orderId = wxPayInfo.getOrderId();
        WxpayUtil.getInstance().sendReq(getActivity(), wxPayInfo.getData());
    }

    private void showPaySuccess() {
        // Returns when the fragment has no context, so nothing is shown after detach.
        // OrderStatusUpdateEvent is posted before the dialog, whether or not the user chooses to
        // chat.
        if (mContext == null) {
            return;
        }
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
        ConfirmDialog.with(mContext).setTitle("下单成功").setContent("是否现在去和TA聊一聊？").setCancelText("取消").setConfirmText("现在前去")
                .initDialog().setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                //关闭聊天界面并跳转
                EventBus.getDefault().post(new CloseChatEvent());
                mRvSkill.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                        ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mUid), nickName);
                    }
                }, 200);
            }

            @Override
            public void cancel() {

            }
        }).show(getChildFragmentManager());
    }

    @Subscribe
    public void reEvent(PayEvent event) {
        if (event.code == 0) {
            showPaySuccess();
            sendOrderMsg();
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
