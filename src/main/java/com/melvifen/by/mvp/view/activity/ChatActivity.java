/*
 * Opens a one-to-one chat screen and handles the order actions raised from inside that chat.
 * newStart asks the server whether private chat with the target is allowed before it launches the
 * screen. initData then reads the ChatInfo extra, builds a ChatFragment and shows it only after a
 * second allowed-check succeeds. Order events arriving through EventBus store the chosen
 * ChatOrderBean in mSelectBean, optionally ask for confirmation in a dialog, and call http, which
 * routes to OrderPresenter. The presenter's success callbacks read that same mSelectBean, send an
 * order message through MsgSendController and post OrderStatusUpdateEvent.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.CancelOrderBean;
import com.p.component_base.event.CloseChatEvent;
import com.p.component_base.event.OrderStatusOptEvent;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.CommentOrderDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatOrderBean;
import com.p.component_data.bean.OrderListInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;
import com.melvifen.by.mvp.contract.GetOrderContract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.OrderPresenter;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.melvifen.by.mvp.view.fragment.interfaces.ChatInputMoreActionCallback;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseActivity implements ChatInputMoreActionCallback,
        GetOrderContract.GetOrderView, PlayWithContract.PlayWithView, CommentPlayWithContract.CommentOrderView,
        CommentOrderDialog.CommentScoreCallback {

    /**
     * Created anew by each chat() call; onBackPressed dereferences it, so it must be set before a
     * back press reaches this activity.
     */
    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;
    private ChatRoomModel mChatRoomModel;
    private OrderPresenter mOrderPresenter;
    /**
     * Order that the latest status or cancel event refers to; http and the start, end, cancel and
     * accept callbacks all read it, so a newer event replaces the order those callbacks report on.
     */
    private ChatOrderBean mSelectBean;
    /**
     * Set only by the reason dialog and read by the cancel request and by cancelSuccess, so it
     * must be assigned before http(CANCEL_PLAY_WITH) runs.
     */
    private String cancelReason;

    //开始服务
    private final int START_PLAY_WITH = 2;
    //结束订单
    private final int END_PLAY_WITH = 3;
    //取消服务
    private final int CANCEL_PLAY_WITH = 4;
    //评论
    private final int COMMENT_ORDER = 5;
    //接单
    private final int AFFIRM_SERVICE = 6;

    /**
     * Request codes for http: 0 and 1 fetch order lists, while 2 to 6 act on mSelectBean's order;
     * the same codes select the confirm dialog's text.
     */
    private final int GET_ANCHOR_ORDER = 0;

    private final int GET_USER_ORDER = 1;

    /**
     * Refuses a chat with the logged-in user by comparing id with the stored user_id, and
     * otherwise launches only after the server's canPrivateChat answer succeeds. For example, id
     * "42" with a stored user_id of 42 shows a toast and returns, while any other id waits for the
     * network reply. The error callback is empty, so a refused chat opens nothing and shows
     * nothing.
     */
    public static void newStart(Context context, TIMConversationType type, final String id, final String name) {
        if (TextUtils.equals(id, String.valueOf(SPUserUtils.getInt("user_id")))) {
            ToastUtils.showToastShort("无法和自己说话");
            return;
        }
        ChatRoomModel model = new ChatRoomModel();
        Map<String, String> map = new HashMap<>();
        map.put("queryUserId", id);
        model.canPrivateChat(map, new MySubscriber() {
            @Override
            public void next(BaseData o) {
                // The ChatInfo travels as the serializable "chatInfo" extra, which initData reads
                // back.
                ChatInfo info = new ChatInfo();
                info.setType(type);
                info.setId(id);
                info.setChatName(name);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatInfo", info);
                context.startActivity(intent);
            }

            @Override
            public void error(BaseData error) {

            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initWindow(boolean translucentStatusBar) {
        // Ignores the caller's flag and always asks the base class for a translucent status bar.
        super.initWindow(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that initData's getIntent sees the new extras rather than
        // the ones the activity was first started with.
        setIntent(intent);
        initData();
    }

    @Override
    public void onBackPressed() {
        // The fragment's listener decides: true lets normal back handling finish the activity,
        // while false consumes the press and keeps the screen open.
        if (mChatFragment.getOnBackPressListener().inputMoreLayoutInput()) {
            super.onBackPressed();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        if (mChatInfo == null) {//没有聊天信息
            // finish only schedules the close, so the toast after it still shows.
            finish();
            ToastUtil.toastShortMessage("用户不存在");
        } else {
            // Asks the IM SDK for the partner's profile; no callback is passed, so the result is
            // not used here.
            TIMFriendshipManager.getInstance().queryUserProfile(mChatInfo.getId());
            chat(intent);
        }
    }

    private void chat(Intent intent) {
        // 会话界面
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", mChatInfo);
        // The fragment is created here but not attached; canPrivateChat attaches it only if the
        // server allows the chat.
        mChatFragment = ChatFragment.newInstance(bundle);
        mChatFragment.setChatActionCallback(this);

        //网络请求类初始化
        mChatRoomModel = new ChatRoomModel();
        // 展示聊天界面
        canPrivateChat();
    }

    /**
     * Placeholder so the first showFragment call has something to pass to hide; after that it
     * tracks whichever fragment was shown last.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Adds the fragment with its class name as tag the first time and only shows it on later
     * calls, hiding the previous fragment in both cases. commitAllowingStateLoss lets the commit
     * go through even when it is called from a network callback after the activity's state was
     * saved, though that change may then be lost on restore.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment)
                    .add(R.id.chat_content_view, fragment, fragment.getClass().getName());
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Second allowed-check for the current partner id: success shows the chat fragment and any
     * error closes the activity, so the fragment is only ever shown after a positive answer.
     */
    private void canPrivateChat() {
        Map<String, String> map = new HashMap<>();
        map.put("queryUserId", mChatInfo.getId());
        mChatRoomModel.canPrivateChat(map, new MySubscriber() {
            @Override
            public void next(BaseData o) {
                showFragment(mChatFragment);
            }

            @Override
            public void error(BaseData error) {
                finish();
            }
        });
    }

    @Override
    public void sendCard() {

    }

    @Override
    public void newOrder() {
        // Parses the partner id as an int, so an id that is not numeric throws
        // NumberFormatException here.
        UserDetailsActivity.newStartFrom(mContext
                , Integer.parseInt(mChatInfo.getId()), "newOrder", true);
    }

    @Override
    public void reOrder(OrderListInfo orderListInfo) {

    }

    /**
     * Identity 0 sends the request at once: status 0 accepts the order and status 1 ends the
     * service. Any other identity asks first: status 0 confirms accepting and status 4 confirms
     * starting. Other status values do nothing, although mSelectBean is still replaced.
     */
    @Subscribe
    public void OrderStatusOptEvent(OrderStatusOptEvent event) {
        mSelectBean = event.getChatOrderBean();
        if (event.getIdentity() == 0) {
            switch (event.getStatus()) {
                case 0:
                    http(AFFIRM_SERVICE);
                    break;
                case 1:
                    http(END_PLAY_WITH);
                    break;
            }
        } else {
            switch (event.getStatus()) {
                case 0:
                    showConfirmDialog(AFFIRM_SERVICE);
                    break;
                case 4:
                    showConfirmDialog(START_PLAY_WITH);
                    break;
            }
        }
    }

    /**
     * Fills a shared confirm layout with the title and text for one request code. Only codes 6, 2,
     * 3 and 4 have text; for any other code the listener returns before setting text or wiring the
     * buttons.
     */
    private void showConfirmDialog(final int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_title = holder.getView(R.id.dialog_title);
                        TextView tv_content = holder.getView(R.id.dialog_content);
                        TextView tv_cancel = holder.getView(R.id.dialog_cancel);
                        TextView tv_confirm = holder.getView(R.id.dialog_confirm);

                        String title, content;
                        switch (type) {
                            default:
                                return;
                            case AFFIRM_SERVICE:
                                title = "接单";
                                content = "确定接单";
                                break;
                            case START_PLAY_WITH:
                                title = "开始服务";
                                content = "确定开始服务";
                                break;
                            case END_PLAY_WITH:
                                title = "结束服务";
                                content = "确定结束服务";
                                break;
                            case CANCEL_PLAY_WITH:
                                title = "取消服务";
                                content = "确定取消服务";
                                break;
                        }
                        tv_title.setText(title);
                        tv_content.setText(content);
                        addDisPosable(RxView.clicks(tv_cancel).subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Exception {
                                dialog.dismiss();
                            }
                        }));
                        // throttleFirst drops taps within 2 seconds of an accepted one, so a
                        // double tap sends only one request. The cancel code opens the reason
                        // dialog instead of sending a request, because that request needs
                        // cancelReason.
                        addDisPosable(RxView.clicks(tv_confirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Exception {
                                if (type == CANCEL_PLAY_WITH) {
                                    showCancelDialog();
                                } else {
                                    http(type);
                                }
                                dialog.dismiss();
                            }
                        }));
                    }
                })
                .setHeight(220)
                .setMargin(55)
                .show(getSupportFragmentManager());
    }

    /**
     * Collects the cancel reason. An entry that trims to empty shows a toast and keeps the dialog
     * open; otherwise the reason is stored and the cancel request is sent before the dialog is
     * dismissed.
     */
    private void showCancelDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_cancel_reason)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = holder.getView(R.id.dialog_content_input);
                        holder.setOnClickListener(R.id.dialog_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String reason = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(reason)) {
                                    ToastUtils.showToastShort("取消原因不可为空");
                                } else {
                                    cancelReason = reason;
                                    http(CANCEL_PLAY_WITH);
                                    dialog.dismiss();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setHeight(220)
                .setMargin(55)
                .show(getSupportFragmentManager());
    }

    /**
     * Builds a request map for every code, always carrying the paging values inherited from the
     * base activity, then adds order-specific keys. The presenter is created on first use and
     * wired to this activity as its play-with and comment view, so later calls reuse the same
     * instance.
     */
    private void http(int type) {

        if (mOrderPresenter == null) {
            mOrderPresenter = new OrderPresenter(this);
            mOrderPresenter.setPlayWithView(this);
            mOrderPresenter.setCommentOrderView(this);
        }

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
            case START_PLAY_WITH:
                // Codes 2, 3, 4 and 6 read mSelectBean, so they must run after an event has set
                // it.
                map.put("orderId", mSelectBean.getData().getOid());
                mOrderPresenter.startPlayWith(map);
                break;
            case END_PLAY_WITH:
                map.put("orderId", mSelectBean.getData().getOid());
                mOrderPresenter.endPlayWith(map);
                break;
            case CANCEL_PLAY_WITH:
                map.put("orderId", mSelectBean.getData().getOid());
                // The reason entered in the dialog is sent under the "why" key.
                map.put("why", cancelReason);
                mOrderPresenter.cancelPlayWith(map);
                break;
            case COMMENT_ORDER:
                mOrderPresenter.comment(map);
                break;
            case AFFIRM_SERVICE:
                map.put("orderId", mSelectBean.getData().getOid());
                // Accepting also sends the logged-in user's id as userId.
                map.put("userId", mLocalUserUtils.getUid());
                mOrderPresenter.affirmService(map);
                break;
        }
    }

    @Override
    public void commentSuccess(BaseData baseData) {

    }

    /**
     * One controller sends all the order messages; the number after the total money marks the
     * action: 1 start, 2 end, 3 cancel, 4 accept.
     */
    MsgSendController mMsgSendController = new MsgSendController();

    @Override
    public void startSuccess(BaseData baseData) {
        // The start message is addressed to the order's underUid, and underUid is also passed as
        // the last argument.
        mMsgSendController.sendNewOrderMsg("" + mSelectBean.getData().getUnderUid(), mSelectBean.getData().getOid(), mSelectBean.getData().getGameName(),
                mSelectBean.getData().getIcon(), mSelectBean.getData().getNickname(),
                mSelectBean.getData().getBuyCount(), mSelectBean.getData().getTotalMoney(),
                1, mLocalUserUtils.getUid() + "", "", mSelectBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    @Override
    public void endSuccess(BaseData baseData) {
        ToastUtils.showToastShort("结束服务");
        // Unlike start and accept, the end message is addressed to the order's uid rather than its
        // underUid.
        mMsgSendController.sendNewOrderMsg("" + mSelectBean.getData().getUid(), mSelectBean.getData().getOid(), mSelectBean.getData().getGameName(),
                mSelectBean.getData().getIcon(), mSelectBean.getData().getNickname(),
                mSelectBean.getData().getBuyCount(), mSelectBean.getData().getTotalMoney(),
                2, mLocalUserUtils.getUid() + "", "", mSelectBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    /**
     * Supplies the logged-in user's id for request maps and outgoing messages; as a field
     * initializer it exists before any event or callback arrives.
     */
    protected LocalUserUtils mLocalUserUtils = new LocalUserUtils();


    @Subscribe
    public void CloseChatEvent(CloseChatEvent event) {
        finish();
    }

    @Override
    public void getScore(int score) {

    }

    /**
     * The cancel confirmation opens whatever the identity is. OrderStatusUpdateEvent is posted as
     * soon as the dialog is shown, before the user confirms or the request returns.
     */
    @Subscribe
    public void cancelOrderBean(CancelOrderBean order) {
        mSelectBean = order.getChatOrderBean();
        if (order.getIdentity() == 0) {
            showConfirmDialog(CANCEL_PLAY_WITH);
        } else {
            showConfirmDialog(CANCEL_PLAY_WITH);
        }
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    @Override
    public void cancelSuccess(BaseData baseData) {
        // Despite its name, this holds the order's uid, and the message goes to the other party.
        // Example: with uid 10 and underUid 20, a local user of 10 sends to 20, and any other
        // local user sends to 10.
        int identity = mSelectBean.getData().getUid();
        int identityUid = identity == mLocalUserUtils.getUid() ? mSelectBean.getData().getUnderUid() : identity;
        mMsgSendController.sendNewOrderMsg("" + identityUid, mSelectBean.getData().getOid(), mSelectBean.getData().getGameName(),
                mSelectBean.getData().getIcon(), mSelectBean.getData().getNickname(),
                mSelectBean.getData().getBuyCount(), mSelectBean.getData().getTotalMoney(),
                3, mLocalUserUtils.getUid() + "", cancelReason, mSelectBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    @Override
    public void affirmServiceSuccess(BaseData baseData) {
        ToastUtil.toastShortMessage("接单成功");
        mMsgSendController.sendNewOrderMsg("" + mSelectBean.getData().getUnderUid(), mSelectBean.getData().getOid(), mSelectBean.getData().getGameName(),
                mSelectBean.getData().getIcon(), mSelectBean.getData().getNickname(),
                mSelectBean.getData().getBuyCount(), mSelectBean.getData().getTotalMoney(),
                4, mLocalUserUtils.getUid() + "", "", mSelectBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

}
