/*
 * Shows one paged list of orders and runs the actions a user can take on a single order. The list
 * is either the anchor list (type 0) or the user list (type 1), fixed by the fragment argument.
 * http(int) is the single entry point for network work: codes 0 and 1 load a page, and codes 2 to
 * 6 send an action for the order in mSelectBean. A tap on a list item sets mSelectBean, opens a
 * confirm dialog and then calls http. The presenter answers through the view callbacks: reOrder
 * fills the list, and each action's success callback sends an order message through
 * MsgSendController and reloads page 1.
 */
package com.melvifen.by.mvp.view.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.CommentOrderDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.OrderListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.AnchorOrderListAdapter;
import com.melvifen.by.mvp.adapter.OrderListAdapter;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;
import com.melvifen.by.mvp.contract.GetOrderContract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.OrderPresenter;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 订单列表
 *
 */
public class OrderListFragment extends BaseFragment implements
        GetOrderContract.GetOrderView,
        PlayWithContract.PlayWithView,
        CommentPlayWithContract.CommentOrderView,
        CommentOrderDialog.CommentScoreCallback {

    /**
     * List kind read from the arguments in initData: 0 routes requests to getAnchorOrder and binds
     * to the anchor adapter, and any other value binds to the user adapter.
     */
    private int mType;

    private RecyclerView mOrderRv;
    /**
     * Only one of the two adapters is ever created, chosen by mType in reOrder, and both attach to
     * the same RecyclerView.
     */
    private OrderListAdapter mOrderListAdapter;
    private AnchorOrderListAdapter mAnchorOrderListAdapter;
    private OrderPresenter mOrderPresenter;

    /**
     * Action codes for http and showConfirmDialog. They start at 2, so they share one switch in
     * http with the list codes 0 and 1 without clashing.
     */
    private final int START_PLAY_WITH = 2;
    private final int END_PLAY_WITH = 3;
    private final int CANCEL_PLAY_WITH = 4;
    private final int COMMENT_ORDER = 5;
    private final int AFFIRM_SERVICE = 6;

    private final int GET_ANCHOR_ORDER = 0;  // 主播接单
    private final int GET_USER_ORDER = 1;    // 用户下单

    /**
     * The order last tapped in either adapter. Every action case in http and every success
     * callback reads it, so it must be set by an item click before any action runs.
     */
    private OrderListInfo.DataBean.OrderListBean mSelectBean;
    private String cancelReason;  // 取消订单原因
    private int mCommentScore;    // 评论分数

    /**
     * Copied from the tapped item's uid, and used only as a message argument in
     * affirmServiceSuccess.
     */
    private int bossUid;
    private String mCancelReasonStr;

    /**
     * One controller reused for every order message sent after a successful action.
     */
    private MsgSendController mMsgSendController = new MsgSendController();

    /**
     * Stores the list kind under the "type" key, which initData reads back into mType.
     */
    public static OrderListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * When EventBus delivers an OrderStatusUpdateEvent, the list reloads from page 1, so changes
     * made elsewhere show up here.
     */
    @Subscribe
    public void OrderStatusUpdateEvent(OrderStatusUpdateEvent event) {
        mCurrentPage = 1;
        refreshHttp();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // The flag is inherited from BaseFragment and is set before the list view is bound.
        isNeedLoading = true;
        mOrderRv = bindViewById(R.id.order_rv);

        // Load-more moves to the next page and appends it. Pull-to-refresh goes back to page 1 so
        // the reply replaces the list. Both request mType's list.
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                http(mType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                refreshHttp();
            }
        });
    }

    @Override
    protected void initData() {
        // mType must be read here before the first request. The paging listeners and reOrder use
        // it later.
        mType = getArguments().getInt("type");
        http(mType);
    }

    @Override
    protected void initRefresh(int layoutRefreshId, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        // This override ignores both parameters and always installs its own paging listener on
        // R.id.layout_refresh. initView calls super.initRefresh directly, so it does not pass
        // through here.
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                http(mType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                refreshHttp();
            }
        });
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Resets mCurrentPage to 1, so the reply replaces the list.
     */
    private void refreshHttp() {
        mCurrentPage = 1;
        http(mType);
    }

    /**
     * Builds one request map and sends it to the presenter method that matches the code. A type
     * outside 0 to 6 matches no case, so nothing is sent.
     */
    private void http(int type) {
        // The presenter is created on the first call and then reused. This fragment is registered
        // as all three of its views, so every reply comes back to a callback here.
        if(mOrderPresenter == null) {
            mOrderPresenter = new OrderPresenter(this);
            mOrderPresenter.setPlayWithView(this);
            mOrderPresenter.setCommentOrderView(this);
        }

        // Every request carries the paging values, action requests included. For example, page 2
        // with a page size of 10 gives {currentPage=2, pageSize=10}.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);

        switch (type) {
            case GET_ANCHOR_ORDER:
                mOrderPresenter.getAnchorOrder(map);
                break;
            case GET_USER_ORDER:
                mOrderPresenter.getUserOrder(map);
                break;

            case START_PLAY_WITH:  // 开始服务
                // The action cases add the tapped order's id, and some add more. Cancel adds the
                // reason taken from showCancelDialog, comment adds the score from getScore, and
                // affirm adds the local user id.
                map.put("orderId", mSelectBean.getOid());
                mOrderPresenter.startPlayWith(map);
                break;
            case END_PLAY_WITH:    // 结束服务
                map.put("orderId", mSelectBean.getOid());
                mOrderPresenter.endPlayWith(map);
                break;
            case CANCEL_PLAY_WITH: // 取消服务
                map.put("orderId", mSelectBean.getOid());
                map.put("why", cancelReason);
                mOrderPresenter.cancelPlayWith(map);
                break;

            case COMMENT_ORDER: // 用户评论
                map.put("orderId", mSelectBean.getOid());
                map.put("serviceScore", mCommentScore);
                mOrderPresenter.comment(map);
                break;

            case AFFIRM_SERVICE: // 接单
                map.put("orderId", mSelectBean.getOid());
                map.put("userId", mLocalUserUtils.getUid());
                mOrderPresenter.affirmService(map);
                break;
        }
    }

    /**
     * On the first non-empty reply this creates the user adapter, attaches it and registers its
     * tap handling. Later replies replace the list when mCurrentPage is 1 and append it for any
     * other page.
     */
    private void bindData(List<OrderListInfo.DataBean.OrderListBean> orderListBeans) {
        if(mOrderListAdapter == null) {
            mOrderListAdapter = new OrderListAdapter(mContext, orderListBeans);
            mOrderRv.setAdapter(mOrderListAdapter);
            mOrderRv.setLayoutManager(new LinearLayoutManager(mContext));

            mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The tapped item is stored before the switch, because the dialogs and the later
                // success callbacks act on mSelectBean and not on the position.
                mSelectBean = (OrderListInfo.DataBean.OrderListBean) adapter.getItem(position);
                bossUid = mSelectBean.getUid();

                switch (view.getId()) {
                    case R.id.cancel_order:
                        showConfirmDialog(CANCEL_PLAY_WITH);
                        break;
                    case R.id.iv_head_photo:
                        UserDetailsActivity.neStart(mContext, mSelectBean.getUid());
                        break;
                    case R.id.order_tv_want_again:
                        // What this button does depends on the order status. Status 0 or 4 opens a
                        // one-to-one chat with the order's uid, status 1 asks to end the service,
                        // and any other status opens the user details page with "newOrder".
                        if(mSelectBean.getStatus() == 0) {
                            //联系商家
                            ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mSelectBean.getUid()), mSelectBean.getNickname());
                        } else if (mSelectBean.getStatus() == 1) {
                            // 结束服务
                            showConfirmDialog(END_PLAY_WITH);
                        } else if(mSelectBean.getStatus() == 4) {
                            //联系商家
                            ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mSelectBean.getUid()), mSelectBean.getNickname());
                        } else {
                            UserDetailsActivity.newStartFrom(mContext, mSelectBean.getUid(), "newOrder");
                        }

                        break;
                }
            });

            mOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
        } else {
            // Page 1 means a refresh or a new event, so the data is replaced. A higher page comes
            // from load-more, so it is appended.
            if(mCurrentPage == 1) {
                mOrderListAdapter.setNewData(orderListBeans);
            } else {
                mOrderListAdapter.addData(orderListBeans);
            }
        }
    }

    /**
     * Mirrors bindData for the anchor list, with the AnchorOrderListAdapter and its own set of
     * buttons.
     */
    private void bindAnchorOrderDate(List<OrderListInfo.DataBean.OrderListBean> orderListBeans) {
        if(mAnchorOrderListAdapter == null) {
            mAnchorOrderListAdapter = new AnchorOrderListAdapter(mContext, orderListBeans);
            mOrderRv.setAdapter(mAnchorOrderListAdapter);
            mOrderRv.setLayoutManager(new LinearLayoutManager(mContext));

            mAnchorOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                mSelectBean = (OrderListInfo.DataBean.OrderListBean) adapter.getItem(position);
                bossUid = mSelectBean.getUid();

                switch (view.getId()) {
                    // Both cancel buttons lead to the same confirm dialog. Confirming it then asks
                    // for a reason before the request is sent.
                    case R.id.cancel_order:
                    case R.id.order_tv_cancel_serve:
                        // 取消服务
                        showConfirmDialog(CANCEL_PLAY_WITH);
                        break;
                    case R.id.iv_head_photo:
                        UserDetailsActivity.neStart(mContext, mSelectBean.getUid());
                        break;

                    case R.id.tv_concat_ta:
                        ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mSelectBean.getUid()), mSelectBean.getNickname());
                        break;

                    case R.id.order_tv_end_serve:
                        showConfirmDialog(END_PLAY_WITH);
                        break;

                    case R.id.order_tv_want_again:
                        // Status 0 maps to the affirm action and status 4 to the start action. Any
                        // other status passes -1, which showConfirmDialog handles in its default
                        // branch.
                        int what = -1;
                        if(mSelectBean.getStatus() == 0) {
                            what = AFFIRM_SERVICE; // 待接单
                        } else if(mSelectBean.getStatus() == 4) {
                            what = START_PLAY_WITH;
                        }
                        showConfirmDialog(what);

                        break;
                }
            });

            mAnchorOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
        } else {
            // Replaces the list on page 1 and appends on later pages, the same way the user list
            // does.
            if(mCurrentPage == 1) {
                mAnchorOrderListAdapter.setNewData(orderListBeans);
            } else {
                mAnchorOrderListAdapter.addData(orderListBeans);
            }
        }
    }

    /**
     * Builds a confirm dialog whose title and text match the action code. A cancel tap only closes
     * the dialog, and a confirm tap carries out the action.
     */
    private void showConfirmDialog(int type) {
        NiceDialog.init().setLayoutId(R.layout.dialog_confirm).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView title = holder.getView(R.id.dialog_title);
                TextView content = holder.getView(R.id.dialog_content);
                TextView cancel = holder.getView(R.id.dialog_cancel);
                TextView confirm = holder.getView(R.id.dialog_confirm);

                switch (type) {
                    case START_PLAY_WITH:
                        title.setText("开始服务");
                        content.setText("确定开始服务");
                        break;
                    case END_PLAY_WITH:
                        title.setText("结束服务");
                        content.setText("确定结束服务");
                        break;
                    case CANCEL_PLAY_WITH:
                        title.setText("取消服务");
                        content.setText("确定取消服务");
                        break;
                    case AFFIRM_SERVICE:
                        title.setText("接单");
                        content.setText("确定接单");
                        break;
                    default:
                        // unknown type: leave the dialog without text or button actions
                        return;
                }

                // Both click subscriptions are handed to addDisPosable, the BaseFragment method
                // that takes each disposable.
                addDisPosable(RxView.clicks(cancel).subscribe(o -> dialog.dismiss()));
                addDisPosable(RxView.clicks(confirm)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Cancel needs a reason, so it opens the input dialog instead of
                            // calling http directly. The other codes go straight to http(type).
                            if(type == CANCEL_PLAY_WITH) {
                                showCancelDialog();
                            } else {
                                http(type);
                            }

                            dialog.dismiss();
                        }));
            }
        }).setHeight(220)
                .setMargin(55)
                .show(getChildFragmentManager());
    }

    /**
     * Asks for a cancel reason and only then sends the cancel request.
     */
    private void showCancelDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_input_cancel_reason).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                EditText editText = holder.getView(R.id.dialog_content_input);

                holder.setOnClickListener(R.id.dialog_confirm, v -> {
                    // The input is trimmed first, so a reason made only of spaces becomes empty
                    // and is rejected with a toast. In that case the dialog stays open.
                    String content = editText.getText().toString().trim();
                    if(TextUtils.isEmpty(content)) {
                        ToastUtils.showToastShort("取消原因不可为空");
                    } else {
                        // The reason has to be stored before http(CANCEL_PLAY_WITH), because http
                        // reads it from this field. cancelSuccess also reuses it in the order
                        // message.
                        cancelReason = content;

                        http(CANCEL_PLAY_WITH);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.dialog_cancel, v -> dialog.dismiss());
            }
        })
                .setHeight(220)
                .setMargin(55)
                .show(getChildFragmentManager());
    }

    @Override
    public void reOrder(OrderListInfo mOrderListInfo) {
        // Load-more stays on only after a full page. For example, with pageSize 10, 10 items gives
        // true and 3 items gives false.
        finishLoadMore(mOrderListInfo.getData().getOrderList().size() == this.mPageSize);
        // Both the load-more and the refresh indicators are stopped on every reply, whether or not
        // the page has any items.
        finishRefresh();

        List<OrderListInfo.DataBean.OrderListBean> orderListBeans = mOrderListInfo.getData().getOrderList();
        // The list is bound only when isHaveData accepts it. Otherwise the adapters are not
        // touched.
        boolean isHaveData = isHaveData(orderListBeans);
        if(isHaveData){
            // The adapter follows mType: 0 uses the anchor adapter, and any other value uses the
            // user adapter.
            if(mType == GET_ANCHOR_ORDER) {
                bindAnchorOrderDate(orderListBeans);
            } else {
                bindData(orderListBeans);
            }
        }
    }

    /**
     * The order message is built from mSelectBean, which still holds the order tapped before the
     * request. After sending it, page 1 is reloaded so the new status appears in the list.
     */
    @Override
    public void startSuccess(BaseData baseData) {
        ToastUtils.showToastShort("开始服务");

        // 开始服务成功发送IM消息
        mMsgSendController
                .sendNewOrderMsg(String.valueOf(mSelectBean.getUid()),
                        mSelectBean.getOid(),
                        mSelectBean.getGameName(),
                        mSelectBean.getIcon(),
                        mSelectBean.getNickname(),
                        mSelectBean.getBuyCount(),
                        mSelectBean.getTotalMoney(),
                        1,     // 服务中
                        mLocalUserUtils.getUid() + "",
                        "",
                        mLocalUserUtils.getUid() + "");

        // The list goes back to page 1, so the updated order replaces the old page.
        refreshHttp();
    }

    /**
     * Same message as startSuccess with code 2. The last argument is the order's getUnderUid
     * instead of the local uid.
     */
    @Override
    public void endSuccess(BaseData baseData) {
        ToastUtils.showToastShort("结束服务");

        // 结束服务成功发送IM消息
        mMsgSendController
                .sendNewOrderMsg(String.valueOf(mSelectBean.getUid()),
                        mSelectBean.getOid(),
                        mSelectBean.getGameName(),
                        mSelectBean.getIcon(),
                        mSelectBean.getNickname(),
                        mSelectBean.getBuyCount(),
                        mSelectBean.getTotalMoney(),
                        2,     // 结束服务
                        mLocalUserUtils.getUid() + "",
                        "",
                        mSelectBean.getUnderUid() + "");

        refreshHttp();
    }

    /**
     * Same as endSuccess with code 3. The cancel reason typed in showCancelDialog is passed as the
     * tenth argument.
     */
    @Override
    public void cancelSuccess(BaseData baseData) {
        ToastUtils.showToastShort("取消服务");

        // 取消服务成功发送IM消息
        mMsgSendController
                .sendNewOrderMsg(String.valueOf(mSelectBean.getUid()),
                        mSelectBean.getOid(),
                        mSelectBean.getGameName(),
                        mSelectBean.getIcon(),
                        mSelectBean.getNickname(),
                        mSelectBean.getBuyCount(),
                        mSelectBean.getTotalMoney(),
                        3,     // 取消服务
                        mLocalUserUtils.getUid() + "",
                        cancelReason,
                        mSelectBean.getUnderUid() + "");
        refreshHttp();
    }

    /**
     * Uses code 4, and the ninth argument is bossUid, which was copied from the tapped item,
     * instead of the local uid.
     */
    @Override
    public void affirmServiceSuccess(BaseData baseData) {
        ToastUtil.toastShortMessage("接单成功");

        // 接单成功发送IM消息
        mMsgSendController
                .sendNewOrderMsg(String.valueOf(mSelectBean.getUid()),
                        mSelectBean.getOid(),
                        mSelectBean.getGameName(),
                        mSelectBean.getIcon(),
                        mSelectBean.getNickname(),
                        mSelectBean.getBuyCount(),
                        mSelectBean.getTotalMoney(),
                        4,     // 确定接单
                        bossUid + "",
                        "",
                        mSelectBean.getUnderUid() + "");

        refreshHttp();
    }

    /**
     * Callback from CommentOrderDialog. The score is stored first because http(COMMENT_ORDER)
     * reads it together with mSelectBean's order id.
     */
    @Override
    public void getScore(int score) {
        this.mCommentScore = score;
        http(COMMENT_ORDER);
    }

    @Override
    public void commentSuccess(BaseData baseData) {
        // Reloads from page 1, so the result replaces the list.
        refreshHttp();
    }
}
