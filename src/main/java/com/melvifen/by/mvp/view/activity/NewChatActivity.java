/*
 * Hosts a one-to-one chat screen built on the IM UI kit's ChatLayout, with order and social
 * actions added on top. The static start method packs a ChatInfo into the intent. initData reads
 * it back, resolves the peer's nickname and configures the message and input layouts. For peer ids
 * longer than two characters, it also adds business-card and new-order input actions and asks
 * ChatPresenter for the visitor profile and skills. Order changes arrive as EventBus events, which
 * either run an OrderPresenter request directly or first show a confirm dialog. The presenter
 * callbacks then call MsgSendController.sendNewOrderMsg and post OrderStatusUpdateEvent, whose
 * handler reruns initData, with chatOrderBean as the order state all these steps read.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatOrderBean;
import com.p.component_data.bean.OrderListInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.VisitorInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;
import com.gyf.immersionbar.ImmersionBar;
import com.p.component_base.event.CancelOrderBean;
import com.p.component_base.event.OrderStatusOptEvent;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetOrderContract;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.presenter.ChatPresenter;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.OrderPresenter;
import com.melvifen.by.mvp.view.fragment.friend.CustomMessageonDraw;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CancelReasonConvertListener;

/**
 * 聊天界面
 */
public class NewChatActivity extends BaseActivity implements GetVisitInfoContract.GetVisitInfoView, GetSkillsContract.GetSKillView,
        MessageConctract.MessageView, SharePageContract.ShareUserView, GetOrderContract.GetOrderView, PlayWithContract.PlayWithView,
        NetStateChangeObserver {

    /**
     * Read from the "chatInfo" intent extra in initData; its id drives every request and the
     * blacklist match, and its name is overwritten with the peer's profile nickname when one is
     * found.
     */
    public ChatInfo chatInfo;

    public ChatLayout chatLayout;
    public ImageView leftIcon;
    public TitleBarLayout titleBarLayout;
    public MessageLayout messageLayout;
    public InputLayout inputLayout;
    /**
     * Set only by a successful reVisitInfo; the "attention" and "share" requests read its uid, so
     * they need the visitor request to have returned first.
     */
    public VisitorInfo.DataBean visitorData;
    public ImageView shareImage;

    public RecyclerView gamesRecyclerView;
    public TextView attentionText;

    /**
     * True when the peer id has more than five characters; reVisitInfo switches the load service
     * to its success state only in that case.
     */
    public boolean isLongId = false;

    //状态栏模式标记
    public int statusBarMode = -1;

    //对方是否在黑名单中
    public boolean isInBlackList;

    /**
     * Guards the input-bar actions so that reruns of initData, triggered by every
     * OrderStatusUpdateEvent, do not add the card and order entries a second time.
     */
    private boolean mMoreActionAdded;

    /**
     * Replaced by each CancelOrderBean or OrderStatusOptEvent; performOrderAction and the
     * presenter success callbacks read its data, so one of those events must have arrived first.
     */
    public ChatOrderBean chatOrderBean;
    public OrderPresenter orderPresenter;

    /**
     * Created lazily on the first requestData call and reused for every later request.
     */
    public ChatPresenter userPresenter;
    //礼物ID
    public int giftId = -1;

    /**
     * Refuses to open a chat with the logged-in user by comparing the target id with the stored
     * "user_id" as text, showing a toast instead. Otherwise it builds a ChatInfo and starts this
     * activity with it as the serializable "chatInfo" extra that initData reads back.
     */
    public static void start(Context context, TIMConversationType type, String id, String chatName) {
        if (TextUtils.equals(id, String.valueOf(SPUserUtils.getInt("user_id")))) {
            ToastUtils.showToastShort("无法和自己说话");
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(type);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(context, NewChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        Log.e("chat_layout", "chat_layout");
        return R.layout.activity_chat;
    }

    /**
     * Looks up the chat layout's title bar, message and input parts and keeps them in fields for
     * initData and the callbacks; the customised title bar also supplies a games list, follow text
     * and share icon.
     */
    @Override
    public void initView() {
        chatLayout = (ChatLayout) bindViewById(R.id.chat_layout);
        titleBarLayout = chatLayout.getTitleBar();
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(mContext, com.p.component_data.R.color.main_ff));
        gamesRecyclerView = titleBarLayout.getRvGames();
        leftIcon = titleBarLayout.getLeftIcon();
        attentionText = titleBarLayout.getAttention();
        shareImage = titleBarLayout.mImgShare();

        messageLayout = chatLayout.getMessageLayout();
        messageLayout.setAvatarRadius(8);
        inputLayout = chatLayout.getInputLayout();
        inputLayout.disableSendFileAction(true);
        //检查并请求必要权限
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    // RxPermissions emits one boolean that is true only if every listed permission
                    // was granted; only that case shows a toast, and a denial is ignored.
                    if (granted) ToastUtils.showToastShort("权限获取成功");
                });

        // Fetches the IM blacklist asynchronously and flags the current peer if an identifier
        // matches the chat id; onError does nothing, leaving isInBlackList false.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // The loop does not stop at the first match; any matching identifier sets the
                // flag, and nothing in this class clears it.
                for (TIMFriend friend : timFriends) {
                    if (friend.getIdentifier().equals(String.valueOf(chatInfo.getId()))) {
                        isInBlackList = true;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initWindow(boolean statusBarMode) {
        super.initWindow(statusBarMode);
        // Forces a white status bar after the base window setup.
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void initData() {

        // The extra must be present, since the next lines dereference chatInfo straight away.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        String friend = "大神";
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(chatInfo.getId());
        // When queryUserProfile returns null the fixed placeholder name is kept; otherwise the
        // profile nickname replaces whatever name start passed in.
        if (profile != null) friend = profile.getNickName();
        chatInfo.setChatName(friend);
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);

        // Only ids longer than five characters count as long: "123456" sets isLongId, "10001" does
        // not.
        if (chatInfo.getId().length() > 5) {
            isLongId = true;
        }

        // Replaces the field's initial MsgSendController with a fresh instance on every initData
        // run.
        orderHelper = new MsgSendController();
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageonDraw(mContext));
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {
                ToastUtils.showToastShort(info.getFromUser());
                // The sender id is parsed as an int, so a non-numeric id throws
                // NumberFormatException. Only ids above 10000 open the profile screen: 10001 opens
                // it, 10000 does not.
                int userId = Integer.parseInt(info.getFromUser());
                if (userId > 10000) {
                    UserDetailsActivity.newStartFrom(NewChatActivity.getContext(NewChatActivity.this), userId, "", true);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

            }
        });
        // Peer ids of more than two characters get the full chat: card and order actions, visitor
        // and skills requests and a left-aligned title. Shorter ids hide the input bar, follow
        // text and share icon and show the name in the middle title, leaving the chat read-only.
        if (chatInfo.getId().length() > 2) {
            // 名片入口
            InputMoreActionUnit psydont = new InputMoreActionUnit();
            psydont.setIconResId(R.drawable.ic_unit_business_card);
            psydont.setTitleId(com.p.component_data.R.string.business_card);
            psydont.setOnClickListener(v -> {
                showBusinessCard();
            });
            // 新订单入口
            InputMoreActionUnit action = new InputMoreActionUnit();
            action.setIconResId(R.drawable.ic_unit_new_order);
            action.setTitleId(com.p.component_data.R.string.order_new_order);
            action.setOnClickListener(v -> {
            });
            // The action units are rebuilt on every run but attached to the input bar only once.
            if (!mMoreActionAdded) {
                mMoreActionAdded = true;
                inputLayout.addAction(psydont);
                inputLayout.addAction(action);
            }

            // Both requests go through the same lazily created ChatPresenter, and their results
            // arrive in reVisitInfo and reSkillsInfo.
            requestData("getVisitor");
            requestData("getSkills");

            titleBarLayout.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.LEFT);
            titleBarLayout.getMiddleTitle().setText("");
        } else {
            inputLayout.setVisibility(View.GONE);
            titleBarLayout.getMiddleTitle().setText(chatInfo.getChatName());
            attentionText.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }

    }


    public static Context getContext(NewChatActivity context) {
        return context.mContext;
    }

    /**
     * 显示个人名片
     *
     */
    public final void showBusinessCard() {
        // 选择好友后，把其名片作为自定义消息发送
        SelectFriendSendCardDialog.with(mContext).initDialog().setSelectFriendCallback(bean -> {
            // The card fields come from the friend picked in the dialog, with an empty signature
            // replaced by a fixed default text; the resulting custom message goes into the current
            // chat.
            MessageInfo messageIno = MessageInfoUtil.buildCustomMessage(orderHelper.sendCardMsg(chatInfo.getId(),
                    bean.getId(),
                    bean.getNickname(),
                    bean.getHeadPortrait(), TextUtils.isEmpty(bean.getAutograph()) ? "这个人很懒，什么也没有留下" : bean.getAutograph()));
            chatLayout.sendMessage(messageIno, false);
        }).show(getSupportFragmentManager());


    }

    /**
     * Stores the event's order and opens the cancel confirmation (flag 4). It then posts
     * OrderStatusUpdateEvent at once, before the user answers, which reruns initData.
     */
    @Subscribe
    public void cancelOrderBean(CancelOrderBean getUserOrderBean) {
        chatOrderBean = getUserOrderBean.getChatOrderBean();
        if (getUserOrderBean.getIdentity() == 0) {
            showOrderConfirmDialog(4);
        } else {
            showOrderConfirmDialog(4);
        }
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }


    @Override
    public void reOrder(OrderListInfo orderListInfo) {

    }

    public void onRequestStart() {

    }

    public void onRequestEnd() {

    }

    @Override
    public void sendSuccess(BaseData baseData) {

    }

    public void onFollowResult(BaseData baseData) {

    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    public void onLoadEmpty() {

    }

    public void onLoadError(String message) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType netType) {

    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * Runs after startPlayWith succeeds: passes the order's details to sendNewOrderMsg with status
     * code 1, the under uid as first and last argument and the current uid. It then posts
     * OrderStatusUpdateEvent so initData reruns.
     */
    @Override
    public void startSuccess(BaseData baseData) {
        orderHelper.sendNewOrderMsg(String.valueOf(chatOrderBean.getData().getUnderUid()),
                chatOrderBean.getData().getOid(),
                chatOrderBean.getData().getGameName()
                ,
                chatOrderBean.getData().getIcon(),
                chatOrderBean.getData().getNickname(),
                chatOrderBean.getData().getBuyCount(),
                chatOrderBean.getData().getTotalMoney(), 1, userManager.getUid() + "", "", chatOrderBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    /**
     * Same pattern as startSuccess with status code 4, after the accept request succeeds.
     */
    @Override
    public void affirmServiceSuccess(BaseData baseData) {
        ToastUtil.toastShortMessage("接单成功");
        orderHelper.sendNewOrderMsg(String.valueOf(chatOrderBean.getData().getUnderUid()),
                chatOrderBean.getData().getOid(),
                chatOrderBean.getData().getGameName()
                ,
                chatOrderBean.getData().getIcon(),
                chatOrderBean.getData().getNickname(),
                chatOrderBean.getData().getBuyCount(),
                chatOrderBean.getData().getTotalMoney(), 4, userManager.getUid() + "", "", chatOrderBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    @Override
    public void shareResult(String result) {

    }

    /**
     * Unlike the start and accept callbacks, this passes the order's uid, not the under uid, as
     * the first argument, with status code 2.
     */
    @Override
    public void endSuccess(BaseData baseData) {
        ToastUtils.showToastShort("结束服务");
        orderHelper.sendNewOrderMsg(String.valueOf(chatOrderBean.getData().getUid()),
                chatOrderBean.getData().getOid(),
                chatOrderBean.getData().getGameName()
                ,
                chatOrderBean.getData().getIcon(),
                chatOrderBean.getData().getNickname(),
                chatOrderBean.getData().getBuyCount(),
                chatOrderBean.getData().getTotalMoney(), 2, userManager.getUid() + "", "", chatOrderBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    /**
     * Read by performOrderAction(4) as "why" and by cancelSuccess; no method in this class assigns
     * it, so it stays null until code outside the class sets the public field.
     */
    public String cancelReason;

    @Override
    public void cancelSuccess(BaseData baseData) {

        // Picks the other party as the first argument: if the order's uid is the current user, the
        // under uid is used. For example, uid 7 and underUid 9 give 9 for current user 7 and keep
        // 7 for current user 9.
        int uid = chatOrderBean.getData().getUid();
        if (uid == userManager.getUid()) {
            uid = chatOrderBean.getData().getUnderUid();
        }
        orderHelper.sendNewOrderMsg(String.valueOf(uid),
                chatOrderBean.getData().getOid(),
                chatOrderBean.getData().getGameName()
                ,
                chatOrderBean.getData().getIcon(),
                chatOrderBean.getData().getNickname(),
                chatOrderBean.getData().getBuyCount(),
                chatOrderBean.getData().getTotalMoney(), 3, userManager.getUid() + "", cancelReason, chatOrderBean.getData().getUnderUid() + "");
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    public void onFollowStateChanged(int code) {

    }

    /**
     * Only delegates to the base; the new intent is not read, so chatInfo keeps the one from the
     * launching intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Initial instance; initData replaces it on each run.
     */
    public MsgSendController orderHelper = new MsgSendController();

    /**
     * Source of the logged-in uid used in order requests, order messages and the cancel-side
     * choice in cancelSuccess.
     */
    public LocalUserUtils userManager = new LocalUserUtils();

    /**
     * Maps a request name to an internal code, then to a ChatPresenter call with a map of the
     * needed ids. The presenter is wired to this activity on first use, and follow results go
     * through an anonymous view that forwards to onFollowResult and onFollowStateChanged.
     */
    public final void requestData(String type) {
        if (userPresenter == null) {
            userPresenter = new ChatPresenter();
            userPresenter.setGetVisitInfoView(this);
            userPresenter.setGetSKillView(this);
            userPresenter.setMessageView(this);
            userPresenter.setChangeAttentionView(new ChangeAttentionContract.ChangeAttentionView() {
                @Override
                public void addSuccess(BaseData baseData) {
                    onFollowResult(baseData);
                }

                @Override
                public void cancelSuccess(BaseData baseData) {
                    onFollowStateChanged(baseData.getCode());
                }
            });
            userPresenter.setShareUserView(this);
        }
        // An unknown name leaves the code at -1, which matches no case, so nothing is sent. For
        // example, "getSkills" maps to 2 and calls getSkills with userId set to the chat id.
        int switchCode = -1;
        switch (type) {
            case "getVisitor":
                switchCode = 0;
                break;
            case "getSkills":
                switchCode = 2;
                break;
            case "attention":
                switchCode = 3;
                break;
            case "giftElem":
                switchCode = 1;
                break;
            case "share":
                switchCode = 4;
                break;
        }
        switch (switchCode) {
            case 0:
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", chatInfo.getId());
                userPresenter.getVisitInfo(map);
                break;

            case 1:
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("giftId",giftId);//礼物id
                map1.put("toAccount",chatInfo.getId());//接收礼物的账号
                userPresenter.sendMessage(map1);
                break;
            //获取技能
            case 2:
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("userId", chatInfo.getId());
                userPresenter.getSkills(map2);
                break;

            //关注
            case 3:
                HashMap<String, Object> map5 = new HashMap<>();
                // Needs visitorData from a finished visitor request; isFans 0 follows the user,
                // and any other value unfollows.
                map5.put("followUserId", visitorData.getUid());
                if (visitorData.getIsFans() == 0) {
                    userPresenter.addAttention(map5);
                } else {
                    userPresenter.cancelAttention(map5);
                }
                break;
            case 4:
                HashMap<String, Object> map3 = new HashMap<>();
                // Also reads visitorData, so sharing has the same ordering requirement as
                // following.
                map3.put("userId", visitorData.getUid());
                userPresenter.shareUser(map3);
                break;
        }
    }

    @Override
    public void reVisitInfo(VisitorInfo visitorInfo) {
        // Only code 0 counts as success; any other code just shows the server message.
        if (visitorInfo.getCode() == 0) {
            // For long ids, the load service is switched to its success view. If statusBarMode has
            // been set, the status-bar font is reapplied afterwards.
            if (isLongId) {
                if (mLoadService != null) {
                    mLoadService.showCallback(SuccessCallback.class);
                    if (statusBarMode != -1) {
                        ImmersionBar immersionBar = ImmersionBar.with(this);
                        // statusBarMode 1 gives dark text and any other non -1 value light text;
                        // 0.2F is the alpha ImmersionBar applies when the device cannot show dark
                        // status-bar text.
                        immersionBar.statusBarDarkFont(statusBarMode == 1, 0.2F);
                        immersionBar.init();
                    }
                }
            }

            if (chatInfo != null) {
                // Stores the peer's head and signature in chatInfo and keeps the profile for
                // follow and share. The follow text is styled by isFans, where 0 shows the
                // not-followed look.
                chatInfo.setHead(visitorInfo.getData().getHeadPortrait());
                chatInfo.setSign(visitorInfo.getData().getAutograph());
                visitorData = visitorInfo.getData();
                if (visitorInfo.getData().getIsFans() == 0) {
                    ViewUtils.unAttention(mContext, attentionText);
                } else {
                    ViewUtils.attention(mContext, attentionText);
                }
            } else {
                // With no chatInfo the screen closes and a user-not-found toast shows; the
                // isFinishing check avoids finishing twice.
                if (!this.isFinishing()) {
                    this.finish();
                }
                ToastUtils.showToastShort("用户不存在");
            }
        } else {
            ToastUtils.showToastShort(visitorInfo.getMsg());
        }

    }


    @Override
    public void error(BaseData data) {

    }

    //显示订单操作的确认框
    public final void showOrderConfirmDialog(int optFlag) {
        // The dialog's title and text depend on the flag: 6 accept, 2 start, 3 end, 4 cancel. Any
        // other flag returns from convertView early, so no text or button handlers are set.
        NiceDialog dialog = NiceDialog.init();
        dialog.setLayoutId(R.layout.dialog_confirm);
        dialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView content = (TextView) holder.getView(R.id.content_id);

                TextView cancel = (TextView) holder.getView(R.id.dialog_cancel);
                TextView confirm = (TextView) holder.getView(R.id.dialog_confirm);
                String title = "";
                String msg = "";
                switch (optFlag) {
                    case 6:
                        title = "接单";
                        msg = "确定接单";
                        break;
                    case 2:
                        title = "开始服务";
                        msg = "确定开始服务";
                        break;
                    case 3:
                        title = "结束服务";
                        msg = "确定结束服务";
                        break;
                    case 4:
                        title = "取消服务";
                        msg = "确定取消服务";
                        break;
                    default:
                        return;
                }
                tvTitle.setText(title);
                content.setText(msg);
                NewChatActivity.addDisposable(NewChatActivity.this, RxView.clicks(cancel).subscribe(v -> dialog.dismiss()));
                // Confirm clicks are throttled to the first one per 2 seconds, so a double tap
                // does not fire the order action twice. Cancel (flag 4) opens the reason dialog
                // instead of calling performOrderAction directly.
                addDisPosable(RxView.clicks(confirm).throttleFirst(2L, TimeUnit.SECONDS).subscribe(v -> {
                    if (optFlag == 4) {
                        showCancelReasonDialog();
                    } else {
                        performOrderAction(optFlag);
                    }
                    dialog.dismiss();
                }));
            }
        });
        // Height 220 and margin 55 are passed to NiceDialog; showCancelReasonDialog uses the same
        // sizing.
        dialog.setHeight(220);
        dialog.setMargin(55);
        dialog.show(getSupportFragmentManager());
    }

    private void showCancelReasonDialog() {
        NiceDialog dialog = NiceDialog.init();
        dialog.setLayoutId(R.layout.dialog_input_cancel_reason);
        // View binding for the reason input is done by CancelReasonConvertListener, which receives
        // this activity.
        dialog.setConvertListener(new CancelReasonConvertListener(this));
        dialog.setHeight(220);
        dialog.setMargin(55);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 执行订单的各种操作
     */
    public final void performOrderAction(int optFlag) {
        // The OrderPresenter is created on first use and bound as this activity's PlayWith view,
        // so start, end, cancel and accept results come back to the callbacks above.
        if (orderPresenter == null) {
            orderPresenter = new OrderPresenter(this);
            orderPresenter.setPlayWithView(this);
        }
        // Every request carries mCurrentPage and mPageSize, even the single-order actions.
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        // Flags 2, 3, 4 and 6 use chatOrderBean's order id, so an order event must have set it
        // first. Flags 0, 1 and 5 only fetch order lists, and an unknown flag sends nothing.
        switch (optFlag) {
            case 0:
                orderPresenter.getAnchorOrder(map);
                break;
            case 1:
                orderPresenter.getUserOrder(map);
                break;
            case 2://开始服务
                map.put("orderId", chatOrderBean.getData().getOid());
                orderPresenter.startPlayWith(map);
                break;
            case 3://结束服务
                map.put("orderId", chatOrderBean.getData().getOid());
                orderPresenter.endPlayWith(map);
                break;
            case 4://取消服务
                map.put("orderId", chatOrderBean.getData().getOid());
                map.put("why", cancelReason);
                orderPresenter.cancelPlayWith(map);
                break;
            case 5:
                orderPresenter.getOrder(map);
                break;
            case 6://接单
                map.put("orderId", chatOrderBean.getData().getOid());
                map.put("userId", userManager.getUid());
                orderPresenter.affirmService(map);
                break;
        }

    }

    @Override
    public void reSkillsInfo(SkillsListInfo orderListInfo) {

    }

    /**
     * Routes an order event by identity. Identity 0 acts without asking: status 0 accepts (flag 6)
     * and status 1 ends (flag 3). Any other identity asks first: status 0 confirms accepting and
     * status 4 confirms starting. Other statuses do nothing, though chatOrderBean is still
     * replaced.
     */
    @Subscribe
    public void OrderStatusOptEvent(OrderStatusOptEvent getUserOrderBean) {

        chatOrderBean = getUserOrderBean.getChatOrderBean();
        Log.e("getIdentity", getUserOrderBean.toString());
        if (getUserOrderBean.getIdentity() == 0) {
            switch (getUserOrderBean.getStatus()) {
                case 0:
                    performOrderAction(6);
                    break;
                case 1:
                    performOrderAction(3);
                    break;
            }
        } else {
            switch (getUserOrderBean.getStatus()) {
                case 0:
                    showOrderConfirmDialog(6);
                    break;
                case 4:
                    showOrderConfirmDialog(2);
                    break;
            }
        }
    }

    /**
     * Shows the same success toast as initView's permission callback; a null Boolean would throw
     * when unboxed.
     */
    public static void onPermissionResult(Boolean granted) {
        if (granted) {
            ToastUtils.showToastShort("权限获取成功");
        }
    }

    /**
     * This reruns all of initData, repeating the profile lookup, layout setup and data requests;
     * the input actions are added only the first time.
     */
    @Subscribe
    public void orderStatusUpdateEvent(OrderStatusUpdateEvent getUserOrderBean) {
        //订单信息更新 刷新订单信息页面
        initData();
    }

    /**
     * These static bridges let code outside the class reach performOrderAction, addDisPosable and
     * the private showCancelReasonDialog through an activity reference.
     */
    public static void handleOrderAction(NewChatActivity newChatActivity, int i) {
        newChatActivity.performOrderAction(i);
    }

    public static void addDisposable(NewChatActivity newChatActivity, Disposable d) {
        newChatActivity.addDisPosable(d);
    }

    public static void showCancelReasonDialog(NewChatActivity newChatActivity) {
        newChatActivity.showCancelReasonDialog();
    }
}
