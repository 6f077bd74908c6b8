/*
 * Shows one order's details and runs its service steps: loading, starting, ending, cancelling and
 * rating. initData reads the order id from the intent and requests the order through http.
 * reOrderInfo stores the result, decides from the order's uid whether the current user is the
 * anchor, and then renders the status and the details. Button taps go through throttled click
 * listeners and confirmation or input dialogs, then back into http with a request code. The start,
 * end and cancel success callbacks hide their buttons, send an order message through
 * MsgSendController and request the order again; a successful comment only requests it again.
 */
package com.melvifen.by.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.basedesign.CustomGradeLayout;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.CommentOrderDialog;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.OrderInfo;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;
import com.melvifen.by.mvp.contract.GetOrderInfoContract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.OrderInfoPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Acts as the view for three presenter contracts, all of which are served by one
 * OrderInfoPresenter created lazily in http.
 */
public class OrderDetailsActivity extends BaseActivity implements GetOrderInfoContract.GetInfoView, PlayWithContract.PlayWithView, CommentPlayWithContract.CommentOrderView {
    private OrderInfoPresenter mOrderInfoPresenter;

    private ImageView mImgClose;
    private TextView mTvStatus;
    private TextView mTvStatusContent;
    private TextView mTvContactService;
    private TextView mTvRewardAnchor;
    private TextView mTvCancel;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvComment;
    private TextView mTvContact;
    private TextView mTvAddAgain;

    /**
     * Read from the orderId extra, and 0 when that extra is missing. Every request sends it as
     * orderId.
     */
    private long mOrderId;
    /**
     * Holds the latest order from reOrderInfo. It is null until the first load succeeds, and the
     * click handlers and success callbacks read it without a null check.
     */
    private OrderInfo mOrderInfo;
    //是否为主播
    private boolean isAnchor;
    /**
     * Holds the score chosen in the comment dialog. It is stored before http(COMMENT_ORDER) sends
     * it as serviceScore.
     */
    private int mCommentScore;

    /**
     * Request codes understood by http. Any other value still creates the presenter but sends no
     * request.
     */
    private final int GET_INFO = 1;
    private final int START_PLAY_WITH = 2;
    private final int END_PLAY_WITH = 3;
    private final int CANCEL_PLAY_WITH = 4;
    private final int COMMENT_ORDER = 5;
    /**
     * Holds the trimmed, non-empty reason from the cancel dialog. It is sent as why, and
     * cancelSuccess reuses it in the order message.
     */
    private String cancelReason;
    private MsgSendController mMsgSendController = new MsgSendController();
    private LocalUserUtils localUserUtils = new LocalUserUtils();;

    /**
     * Opens the screen for one order. The id goes into the orderId extra that initData reads.
     */
    public static void newStart(Context context, long mOrderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", mOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        mTvStatus = findViewById(R.id.order_status);
        mTvStatusContent = findViewById(R.id.status_content);
        mImgClose = findViewById(R.id.order_close);
        mTvContactService = findViewById(R.id.contact_service);
        mTvRewardAnchor = findViewById(R.id.reward_anchor);//打赏
        mTvStart = findViewById(R.id.start_order);
        mTvEnd = findViewById(R.id.end_order);
        mTvCancel = findViewById(R.id.cancel_order);
        mTvComment = findViewById(R.id.to_comment);
        mTvContact = findViewById(R.id.contact_user);
        mTvAddAgain = findViewById(R.id.add_again);
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getLongExtra("orderId", 0);
        // The loading state ends only when reOrderInfo receives a non-null order and calls
        // showSuccess.
        initLoading(null);
        LogUtils.e(TAG, "orderId-->" + mOrderId);
        http(GET_INFO);
    }

    /**
     * 网络请求
     *
     * @param method 请求分类
     */
    final void http(int method) {
        // The presenter is created on first use and registered as all three view types, so every
        // later callback reaches this activity.
        if (mOrderInfoPresenter == null) {
            mOrderInfoPresenter = new OrderInfoPresenter();
            mOrderInfoPresenter.setGetInfoView(this);
            mOrderInfoPresenter.setPlayWithView(this);
            mOrderInfoPresenter.setCommentOrderView(this);
        }
        Map<String, Object> map = new HashMap<>();
        // Every request carries the order id. Comment and cancel each add one field, read from
        // mCommentScore or cancelReason, so those fields must be set before the call.
        map.put("orderId", mOrderId);
        switch (method) {
            case START_PLAY_WITH:
                mOrderInfoPresenter.startPlayWith(map);
                break;
            case END_PLAY_WITH:
                mOrderInfoPresenter.endPlayWith(map);
                break;
            case COMMENT_ORDER:
                map.put("serviceScore", mCommentScore);
                mOrderInfoPresenter.comment(map);
                break;
            case GET_INFO:
                mOrderInfoPresenter.getOrderInfo(map);
                break;
            case CANCEL_PLAY_WITH:
                map.put("why", cancelReason);
                mOrderInfoPresenter.cancelPlayWith(map);
                break;
        }
    }

    /**
     * 初始化订单状态
     */
    private void initOrderStatus() {
        int status = mOrderInfo.getStatus();
        // Status values 0 to 3 each choose a heading and a button layout. Any other value leaves
        // the heading, status text and buttons unchanged.
        switch (status) {
            case 0://服务等待接单
                mTvStatus.setText("等待接单");
                waitStatus();
                break;
            case 3://服务取消
                mTvStatus.setText("服务已被取消");
                cancelStatus();
                break;
            case 2://服务结束
                mTvStatus.setText("服务已结束");
                endStatus();
                break;
            case 1://服务进行中
                mTvStatus.setText("服务进行中");
                onProgress();
                break;
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout when the current user
        // is the anchor.
        mTvRewardAnchor.setVisibility(isAnchor ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 订单详情
     */
    @SuppressLint("SetTextI18n")
    private void initOrderDetails() {
        ImageView ivGameIcon = findViewById(R.id.game_icon);
        PicUtils.showPic(mContext, ivGameIcon, mOrderInfo.getIcon() + "", R.drawable.test_ic_game);

        TextView userName = findViewById(R.id.user_name);//用户名字
        TextView gameName = findViewById(R.id.game_name);//游戏名字
        TextView gameTvPrice = findViewById(R.id.game_tv_price);//单价
        TextView gameSum = findViewById(R.id.game_sum);//数量
        TextView orderTotalPrice = findViewById(R.id.order_total_price);//总价
        TextView orderNumber = findViewById(R.id.order_number);
        TextView createTime = findViewById(R.id.create_time);
        TextView serviceTime = findViewById(R.id.service_time);
        TextView tvEndTime = findViewById(R.id.end_time);
        // Shows the under-user's nickname when the current user is the order's uid, and the uid's
        // nickname otherwise. Tapping the name opens the matching user's profile.
        userName.setText(isAnchor ? mOrderInfo.getUnderNickname() : mOrderInfo.getNickname());
        userName.setOnClickListener(v -> {
            if (isAnchor) {
                UserDetailsActivity.neStart(mContext, mOrderInfo.getUnderUid());
            } else {
                UserDetailsActivity.neStart(mContext, mOrderInfo.getUid());
            }
        });
        gameName.setText(mOrderInfo.getGameName());
        gameTvPrice.setText(String.valueOf(mOrderInfo.getTotalMoney() / mOrderInfo.getBuyCount()));
        // The total is shown through the unit_price format string. The price field above shows the
        // total per unit bought, without formatting.
        orderTotalPrice.setText(String.format(getString(R.string.unit_price), String.valueOf(mOrderInfo.getTotalMoney())));
        gameSum.setText("x" + mOrderInfo.getBuyCount());
        String tip = mOrderInfo.getNote();
        // The note row is only ever made visible here, so an empty note leaves it as the layout
        // defines it.
        if (!TextUtils.isEmpty(tip)) {
            findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.game_tip)).setText(tip);
        }
        if (isAnchor) {
            mTvAddAgain.setVisibility(View.GONE);
        }

        orderNumber.setText(String.valueOf(mOrderInfo.getOid()));
        createTime.setText(mOrderInfo.getCreateTime());
        String startTime = mOrderInfo.getStartTime();
        String endTime = mOrderInfo.getEndTime();
        int status = mOrderInfo.getStatus();
        // The start row shows once the status is 1 or 2, and the end row only at 2. For example,
        // status 1 shows the start time but no end time.
        if (status == 1 || status == 2) {
            findViewById(R.id.ll_start).setVisibility(View.VISIBLE);
            serviceTime.setText(startTime);
        }
        if (status == 2) {
            findViewById(R.id.ll_end).setVisibility(View.VISIBLE);
            tvEndTime.setText(endTime);
        }
    }

    /**
     * 等待接单的状态
     */
    private void waitStatus() {
        if (isAnchor) {
            mTvStatusContent.setText("订单提交成功，开始接单吧");
            mTvStart.setVisibility(View.VISIBLE);//主播需要展示开始服务按钮
            mTvCancel.setVisibility(View.VISIBLE);
        } else {
            mTvStatusContent.setText("订单提交成功，请耐心等待大神接单");
        }

    }

    /**
     * 服务进行中的状态
     */
    private void onProgress() {
        if (isAnchor) {
            mTvEnd.setVisibility(View.VISIBLE);//主播需要展示结束服务按钮
            mTvStatusContent.setText("服务正在进行中，祝您收获满满");
        } else {//非主播
            mTvStatusContent.setText("服务正在进行中，祝您体验愉快");
            //不需要展示任何按钮
        }
    }

    /**
     * 服务结束的状态
     */
    @SuppressLint("SetTextI18n")
    protected void endStatus() {
        int serviceScore = mOrderInfo.getServiceScore();
        // A score of 0 counts as not yet rated. The anchor gets a reminder, while the other user
        // gets the comment button. Any other score hides the button and draws the score in the
        // grade layout.
        if (isAnchor && serviceScore == 0) {
            mTvStatusContent.setText("服务结束啦，记得提醒ta留下评价哟");
        } else if (!isAnchor && serviceScore == 0) {
            mTvStatusContent.setText("服务结束啦，记得留下评价哟");
            //展示评论按钮
            mTvComment.setVisibility(View.VISIBLE);
        } else {
            mTvComment.setVisibility(View.INVISIBLE);
            mTvStatusContent.setText("服务结束啦,谢谢光临");
            CustomGradeLayout layout = findViewById(R.id.order_grade);
            layout.setVisibility(View.VISIBLE);
            layout.setGrade(serviceScore);
        }
    }

    /**
     * 订单取消的状态
     */
    private void cancelStatus() {
        mTvStatusContent.setText("订单已被取消");
        TextView cancelReason = findViewById(R.id.cancel_reason);
        String cancelReasonStr = mOrderInfo.getWhy();
        // Falls back to a fixed text when the reason is null or empty. Otherwise it formats the
        // reason into order_cancel_reason.
        String tipStr = TextUtils.isEmpty(cancelReasonStr) ? "ta没写取消原因" : String.format(getString(R.string.order_cancel_reason), cancelReasonStr);
        cancelReason.setVisibility(View.VISIBLE);
        cancelReason.setText(tipStr);
    }

    @Override
    protected void setListener() {
        // Every listener here goes through the throttled setListener below, so a repeated tap
        // within two seconds is dropped.
        setListener(mImgClose, unit -> finish());
        setListener(mTvContactService, unit -> {//联系客服
            // Opens a one-to-one chat with the order's uid and nickname.
            ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(mOrderInfo.getUid()), mOrderInfo.getNickname());
        });
        // Chats with the under-user when the current user is the order's uid, and with the uid
        // otherwise. The contact button below does the same.
        setListener(mTvRewardAnchor, unit -> {
            String nickName;
            String userAccount;
            if (isAnchor) {
                userAccount = String.valueOf(mOrderInfo.getUnderUid());
                nickName = String.valueOf(mOrderInfo.getUnderNickname());
            } else {
                userAccount = String.valueOf(mOrderInfo.getUid());
                nickName = String.valueOf(mOrderInfo.getNickname());
            }
            ChatActivity.newStart(mContext, TIMConversationType.C2C, userAccount, nickName);
        });
        setListener(mTvContact, unit -> {
            String nickName;
            String userAccount;
            if (isAnchor) {
                userAccount = String.valueOf(mOrderInfo.getUnderUid());
                nickName = String.valueOf(mOrderInfo.getUnderNickname());
            } else {
                userAccount = String.valueOf(mOrderInfo.getUid());
                nickName = String.valueOf(mOrderInfo.getNickname());
            }
            ChatActivity.newStart(mContext, TIMConversationType.C2C, userAccount, nickName);
        });
        // Start and end send their request only after the user confirms. Cancelling the dialog
        // does nothing.
        setListener(mTvStart, unit -> showConfirm("开始服务", "确定开始服务", "确定", "取消", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                http(START_PLAY_WITH);
            }

            @Override
            public void cancel() {

            }
        }));
        setListener(mTvEnd, unit -> showConfirm("结束服务", "确定结束服务", "确定", "取消", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                http(END_PLAY_WITH);
            }

            @Override
            public void cancel() {

            }
        }));
        // Confirming here opens a second dialog for the reason. The cancel request is sent only
        // from that dialog.
        setListener(mTvCancel, unit -> showConfirm("取消服务", "确定取消服务", "确定", "取消", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                showCancelDialog();
            }

            @Override
            public void cancel() {

            }
        }));
        // The score from the dialog is stored in the field before http reads it for serviceScore.
        // The lambda parameter shadows the field, which is why this is needed.
        setListener(mTvComment, unit -> CommentOrderDialog.with(mContext).setCommentScoreCallback(mCommentScore -> {
            this.mCommentScore = mCommentScore;
            http(COMMENT_ORDER);
        }).show(getSupportFragmentManager()));
        setListener(mTvAddAgain, unit -> addAgain());
    }

    private void addAgain() {
        // Passes the order's uid as id and its gid as game to the skill screen.
        Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
        intent.putExtra("id", mOrderInfo.getUid());
        intent.putExtra("game", mOrderInfo.getGid());
        startActivity(intent);
    }

    /**
     * 通用的确认dialog
     */
    private void showConfirm(String title, String content, String confirmText, String cancelText, ConfirmDialog.ConfirmCallback confirmCallback) {
        // Builds and shows a confirmation dialog. confirmCallback receives both the confirm tap
        // and the cancel tap.
        ConfirmDialog.with(mContext)
                .setTitle(title)
                .setContent(content)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmCallback(confirmCallback)
                .initDialog()
                .show(getSupportFragmentManager());
    }

    /**
     * 显示输入取消服务原因的dialog
     */
    final void showCancelDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_cancel_reason)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        EditText cancelReasonInput = (EditText) holder.getView(R.id.dialog_content_input);
                        // An empty or whitespace-only reason shows a toast and keeps the dialog
                        // open. Otherwise the reason is stored before http reads it, and then the
                        // dialog closes.
                        holder.setOnClickListener(R.id.dialog_confirm, v -> {//确定按钮点击事件
                            //判断是否输入的内容为空
                            String cancelReasonStr = cancelReasonInput.getText().toString().trim();
                            if (TextUtils.isEmpty(cancelReasonStr)) {
                                ToastUtils.showToastShort("取消原因不可为空");
                            } else {//不为空则提交接口
                                cancelReason = cancelReasonStr;
                                http(CANCEL_PLAY_WITH);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.dialog_cancel, v -> dialog.dismiss());
                    }
                })
                .setHeight(220)
                .setMargin(55)
                .show(getSupportFragmentManager());
    }

    private void setListener(View v, Consumer<Unit> consumer) {
        // throttleFirst passes the first click and ignores further clicks for two seconds, which
        // stops a double tap from sending a request twice. The subscription is handed to
        // addDisPosable.
        addDisPosable(RxView.clicks(v).throttleFirst(2, TimeUnit.SECONDS).subscribe(consumer));
    }

    @Override
    public void reOrderInfo(OrderInfo bean) {
        // A null order leaves the screen in its loading state and keeps the previous mOrderInfo.
        if (bean == null) {
            return;
        }
        mLoadService.showSuccess();
        this.mOrderInfo = bean;
        // The current user counts as the anchor when the order's uid equals the stored user_id.
        // Every role branch in rendering and in the click handlers reads this flag.
        isAnchor = mOrderInfo.getUid() == SPUserUtils.getInt("user_id");
        //加载订单状态
        initOrderStatus();
        //加载订单详情
        initOrderDetails();
    }

    @Override
    public void affirmServiceSuccess(BaseData bean) {

    }

    @Override
    public void commentSuccess(BaseData o) {
        // Reloads the order so that endStatus sees the new score, shows the grade and hides the
        // comment button.
        http(GET_INFO);
    }

    @Override
    public void startSuccess(BaseData o) {
        // Rendering only ever makes start and cancel visible, so they are hidden here. The reload
        // then shows the end button through onProgress.
        mTvStart.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        http(GET_INFO);
        // Sends the order message with code 1, which initOrderStatus labels in progress, with the
        // local user's uid as the last argument.
        mMsgSendController.sendNewOrderMsg(String.valueOf(mOrderInfo.getUnderUid()), mOrderInfo.getOid(), mOrderInfo.getGameName(), mOrderInfo.getIcon(),
                mOrderInfo.getNickname(), mOrderInfo.getBuyCount(),
                mOrderInfo.getTotalMoney(), 1,
                localUserUtils.getUid()+"",
                "",
                localUserUtils.getUid()+"");
    }

    @Override
    public void endSuccess(BaseData o) {
        mTvEnd.setVisibility(View.GONE);
        // Sends the same message with code 2, which initOrderStatus labels ended, with the
        // under-user's uid as the last argument.
        mMsgSendController.sendNewOrderMsg(String.valueOf(mOrderInfo.getUnderUid()), mOrderInfo.getOid(), mOrderInfo.getGameName(), mOrderInfo.getIcon(),
                mOrderInfo.getNickname(), mOrderInfo.getBuyCount(),
                mOrderInfo.getTotalMoney(), 2,
                localUserUtils.getUid()+"",
                "",
                mOrderInfo.getUnderUid()+"");
        http(GET_INFO);
    }

    @Override
    public void cancelSuccess(BaseData o) {
        mTvCancel.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
        // Sends code 3, which initOrderStatus labels cancelled, carrying the reason typed in
        // showCancelDialog.
        mMsgSendController.sendNewOrderMsg(String.valueOf(mOrderInfo.getUnderUid()), mOrderInfo.getOid(), mOrderInfo.getGameName(), mOrderInfo.getIcon(),
                mOrderInfo.getNickname(), mOrderInfo.getBuyCount(),
                mOrderInfo.getTotalMoney(), 3,
                localUserUtils.getUid()+"",
                cancelReason,
                mOrderInfo.getUnderUid()+"");
        http(GET_INFO);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
