/*
 * Runs a one-to-one or read-only chat screen on top of the Tencent IM UI kit's ChatLayout, and
 * adds profile, follow, share, block and paid-order features around it. initView wires the title
 * bar, message list and input bar and looks up the IM blacklist. initData then reads the ChatInfo
 * argument, installs message handlers and, for ids longer than five characters, loads the peer's
 * profile and skills. Those requests go through a lazily built ChatPresenter that reports back
 * into this fragment's contract methods. An order flows from getWalletInfo to showAddOrderDialog,
 * where the selected skill, count, notes and price are held in shared fields, then to a presenter
 * pay request whose reply (reAliPayInfo, reWxPayInfo or a PayEvent) sends an order message and
 * posts OrderStatusUpdateEvent, which reruns initData.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.esy_pop.EasyPopup;
import com.p.component_base.event.OrderStatusUpdateEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.UserDetailsMoreDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_data.event.PayEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameSelectForPayAdapter;
import com.melvifen.by.mvp.adapter.SkillListAdapter;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetSkillsContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.NewOrderContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.presenter.ChatPresenter;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.utils.ImageCompressUtils;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.BlacklistStatusActivity;
import com.melvifen.by.mvp.view.design.ShareDialog;
import com.melvifen.by.mvp.view.fragment.interfaces.ChatInputMoreActionCallback;
import com.melvifen.by.mvvm.adapter.UserSkillAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.model.CommModel;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天界面实现类
 */
public class ChatFragment extends BaseFragment implements MessageConctract.MessageView,
        GetVisitInfoContract.GetVisitInfoView, CustomGiftFragment.SelectGiftCallback, GetSkillsContract.GetSKillView,
        ChangeAttentionContract.ChangeAttentionView, NewOrderContract.GetPayView, SharePageContract.ShareUserView,
        BlankListManagerContract.BlankListView, UserDetailsMoreDialog.UserDetailsMoreCallback {

    private ChatLayout mChatLayout;
    private InputLayout mInputLayout;
    private TitleBarLayout mTitleBarLayout;
    private MessageLayout mMessageLayout;
    private ChatInfo mChatInfo; // 聊天基本信息
    private onBackPressListent mOnBackPressListent;
    private ChatInputMoreActionCallback mChatActionCallback;
    private CommModel mCommModel;
    private ImageView mImgMoreOperation;
    private MsgSendController mMsgSendController;
    private LinearLayout layoutFollow;
    private ImageView mImgBack;
    private ImageView mImgShare;
    private RecyclerView mRvGames;
    private TextView mAttention;
    private TextView mTvAttention;
    private GetWalletInfoModel mGetWalletModel;
    /**
     * Rebuilt on every showPayDialog call; reEvent and the Alipay success callback dismiss it when
     * a payment completes.
     */
    private NiceDialog payDialog;
    /**
     * Created on the first http() call, which also registers this fragment as every view the
     * presenter reports to; code that calls it directly relies on http() having run before.
     */
    private ChatPresenter mChatPresenter;
    /**
     * Peer profile taken from reVisitInfo; it stays null until that reply arrives, so follow,
     * share and more() check it before use.
     */
    private VisitorInfo.DataBean mVisitorInfo;
    /**
     * A null argument bundle is replaced by an empty one, but initData still expects a "chatInfo"
     * Serializable in it, so callers must supply one.
     */
    public static ChatFragment newInstance(Bundle arguments) {
        Bundle args;
        if (arguments == null) {
            args = new Bundle();
        } else {
            args = arguments;
        }
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Looks up the chat layout first, because the title bar, message list and input bar are
        // all obtained from it.
        mChatLayout = bindViewById(R.id.chat_layout);
        mTitleBarLayout = mChatLayout.getTitleBar();
        mGetWalletModel = new GetWalletInfoModel();
        layoutFollow = bindViewById(R.id.layout_follow);
        // The close icon only hides the follow banner for this view; reVisitInfo can show it again
        // on the next profile load.
        bindViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFollow.setVisibility(View.GONE);
            }
        });
        mTitleBarLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_ff));
        mRvGames = mTitleBarLayout.getRvGames();
        mImgBack = mTitleBarLayout.getLeftIcon();
        mAttention = mTitleBarLayout.getAttention();
        mAttention.setVisibility(View.GONE);
        mImgShare = mTitleBarLayout.mImgShare();
        mMessageLayout = mChatLayout.getMessageLayout();
        // 头像圆角尺寸
        mMessageLayout.setAvatarRadius(8);
        mInputLayout = mChatLayout.getInputLayout();
        // Hides the kit's send-file entry, leaving the built-in actions plus the card and order
        // units added by addMoreActionUnit.
        mInputLayout.disableSendFileAction(true);
        //完成一次权限申请
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // 用户已经同意权限
                        LogUtils.e("权限获取成功");
                    }
                });

        // The blacklist comes back asynchronously, and the match runs only if initData has already
        // set mChatInfo by then. An identifier equal to the chat id sets mBlockStatus, which
        // decides whether clickBlock adds or removes; on error the flag stays false.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                if (mChatInfo != null) {
                    for (TIMFriend timFriend : timFriends) {
                        if (timFriend.getIdentifier().equals(String.valueOf(mChatInfo.getId()))) {
                            mBlockStatus = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * A finished order posts this event from sendOrderMsg, and handling it reruns initData to
     * refresh the layout, visitor data and skills; addMoreActionUnit's guard keeps the input
     * actions from being added twice.
     */
    @Subscribe
    public void orderStatusUpdateEvent (OrderStatusUpdateEvent event) {
        initData();
    }

    @Override
    protected void initData() {
        // 获取聊天信息
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");

        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        // Ids longer than five characters are the one-to-one chats that trigger the loading state;
        // reVisitInfo calls showSuccess only when this flag is set.
        if (mChatInfo.getId().length() > 5) {
            isNeedLoading = true;
        }
        mCommModel = new CommModel();
        mMsgSendController = new MsgSendController();
        mMessageLayout.setOnCustomMessageDrawListener(new CustomMessageonDraw(getActivity()));
        mMessageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mMessageLayout.showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                LogUtils.e(messageInfo.getFromUser());
                // The sender id must parse as an int, and only ids above 10000 open the user
                // details screen; taps on other avatars do nothing.
                int userId = Integer.parseInt(messageInfo.getFromUser());
                if (userId > 10000) {
                    UserDetailsActivity.newStartFrom(mContext, userId, "", true);
                }
            }
        });

        // Long ids get the order/card actions, profile and skill requests and a left-aligned
        // nickname title. Short ids get a read-only view with the input bar, follow banner, share
        // and follow controls hidden and the name in the middle title.
        if (mChatInfo.getId().length() > 5) {
            addMoreActionUnit();
            http(GET_VISITOR);
            http(GET_SKILLS);
            // 单聊内容为用户昵称
            mTitleBarLayout.setTitle(StringUtils.stringSub(mChatInfo.getChatName(), 7), ITitleBarLayout.POSITION.LEFT);
            mTitleBarLayout.getMiddleTitle().setText("");
        } else {
            mInputLayout.setVisibility(View.GONE);
            mTitleBarLayout.getMiddleTitle().setText(mChatInfo.getChatName());
            mAttention.setVisibility(View.GONE);
            mImgShare.setVisibility(View.GONE);
            layoutFollow.setVisibility(View.GONE);
        }
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo message) {
                // Images are compressed and sent to checkPhoto before they reach the IM channel;
                // every other message type is sent straight through the chat layout.
                if (message.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                    List<MultipartBody.Part> params = new ArrayList<>();
                    File file = ImageCompressUtils.compressImage(message.getDataPath());
                    // The upload part is named "file", and the compressed file's name is passed
                    // through hanzi2base64 first.
                    params.add(MultipartBody.Part.createFormData("file",
                            com.p.component_base.utils.StringUtils.hanzi2base64(file.getName()),
                            RequestBody.create(MediaType.parse("audio/*"), file)));
                    mCommModel.checkPhoto(params, new MySubscriber() {
                        @Override
                        public void next(BaseData data) {
                            // Only a response code of 0 sends the image and deletes the compressed
                            // temp file; any other code or an error leaves the message unsent with
                            // no feedback.
                            if (data.getCode() == 0) {
                                mChatLayout.sendMessage(message, false);
                                ImageCompressUtils.DeleteImage(BanyouApplication.getInstance(), file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void error(BaseData data) {

                        }
                    });
                } else {
                    mChatLayout.sendMessage(message, false);

                }

            }
        });
    }

    /**
     * Guards against adding the action units twice when initData runs again; onDestroyView resets
     * it so a recreated view gets them back.
     */
    private boolean mMoreActionAdded;

    /**
     * Adds two custom units to the input "more" panel: a business card that opens the friend
     * picker, and a new order that starts with a wallet refresh.
     */
    private void addMoreActionUnit() {
        if (mMoreActionAdded) {
            return;
        }
        mMoreActionAdded = true;
        //自定义消息需要自己实现
        InputMoreActionUnit cardAction = new InputMoreActionUnit();
        cardAction.setIconResId(R.drawable.ic_unit_business_card);
        cardAction.setTitleId(R.string.business_card);
        cardAction.setOnClickListener(view -> sendCardMessage());
        mInputLayout.addAction(cardAction);

        InputMoreActionUnit orderAction = new InputMoreActionUnit();
        orderAction.setIconResId(R.drawable.ic_unit_new_order);
        orderAction.setTitleId(R.string.order_new_order);
        // The order unit fetches the wallet first so the add-order dialog can show a current
        // diamond balance.
        orderAction.setOnClickListener(view -> getWalletInfo());
        mInputLayout.addAction(orderAction);

    }
    /**
     * Kept across calls so the same dialog object is reused and can be dismissed after payment
     * from reEvent or reAliPayInfo.
     */
    private NiceDialog mAddOrderDialog;
    /**
     * Filled by reSkillsInfo with a fresh copy of the peer's games; it is null until that reply
     * arrives, and the order dialogs both read and change its items.
     */
    private List<SkillsListInfo.DataBean.GamesBean> mGameInfos;

    /**
     * Refuses to open when no skills have loaded, for example when the skills request failed or
     * the peer has none, and shows a toast instead.
     */
    private void showAddOrderDialog() {
        if (mAddOrderDialog == null) {
            mAddOrderDialog = NiceDialog.init();
        }
        if (mGameInfos == null || mGameInfos.isEmpty()) {
            ToastUtils.showToastShort("该用户暂无可接单技能");
            return;
        }
        // The dialog is bottom-aligned at height 350, and its views are bound in initAddOrder each
        // time the layout is converted.
        mAddOrderDialog.setLayoutId(R.layout.dialog_add_order)                     //设置dialog布局文件id
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        if(mGameInfos.size() > 0){
                            initAddOrder(holder,dialog);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(350)
                .show(getChildFragmentManager());
    }
    /**
     * Order total in diamonds, equal to mPayCount times the selected skill's price. The diamond
     * path sends it unchanged, and the Alipay and WeChat paths divide it by 100.
     */
    private double mPayPrice;
    /**
     * Units to buy; the input watcher keeps it between 0 (empty field) and 48, and the minus
     * button stops at 1.
     */
    private int mPayCount = 1;
    /**
     * Latest note text; it is sent as an empty string when null or empty.
     */
    private String mNotes;
    /**
     * Selected skill; it persists across dialog openings and is read by both pay submit paths and
     * by sendOrderMsg.
     */
    private SkillsListInfo.DataBean.GamesBean mSelectBeans;
    private void initAddOrder(ViewHolder holder, BaseNiceDialog dialog) {
        // The first opening selects the first skill. Later openings mark the item whose gameId
        // matches the earlier choice, because reSkillsInfo may have replaced the list with new
        // objects.
        if (mSelectBeans == null) {
            mSelectBeans = mGameInfos.get(0);
            mSelectBeans.setSelect(true);
        } else {
            for (SkillsListInfo.DataBean.GamesBean gamesBean : mGameInfos) {
                if (mSelectBeans.getGameId() == gamesBean.getGameId()) {
                    gamesBean.setSelect(true);
                }
            }
        }
        UserSkillAdapter adapter = new UserSkillAdapter(R.layout.item_user_skill, mGameInfos);
        LinearLayout llOrderName;
        ImageView imgAdd;
        TextView tvNeedPay;
        ImageView imgSub;
        EditText edInput;
        EditText edNotes;
        TextView mTvOnePrice;
        llOrderName = holder.getView(R.id.dialog_ll_order_name);
        imgAdd = holder.getView(R.id.dialog_img_add);
        tvNeedPay = holder.getView(R.id.tv_need_pay);
        imgSub = holder.getView(R.id.dialog_img_sub);
        edInput = holder.getView(R.id.dialog_ed_input_sum);
        edNotes = holder.getView(R.id.dialog_tv_notes);
        mTvOnePrice = holder.getView(R.id.dialog_tv_price);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);

        // Shows the balance stored by getWalletInfo just before the dialog opened.
        holder.setText(R.id.tv_diamonds ,mLocalUserUtils.getDiamond());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // 设置按键点击事件

        holder.setOnClickListener(R.id.tv_recharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RechargeDiamondActivity.class));
                dialog.dismiss();
            }
        });

        // Choosing a skill clears every other selection flag, and setting the count text to "1"
        // re-enters the input watcher, which recomputes mPayPrice as 1 × price.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (SkillsListInfo.DataBean.GamesBean gamesBean : mGameInfos) {
                    gamesBean.setSelect(false);
                }
                mSelectBeans = mGameInfos.get(position);
                mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());
                mSelectBeans.setSelect(true);
                edInput.setText("1");
                tvNeedPay.setText(String.valueOf(mSelectBeans.getPrice()));
                adapter.notifyDataSetChanged();
            }
        });

        edInput.setText(String.valueOf(mPayCount));
        mTvOnePrice.setText(mSelectBeans.getPrice() + "星钻/" + mSelectBeans.getUnit());
        TextView tvStartSelectPay = holder.getView(R.id.dialog_start_select_pay);
        // Clamps the typed count. Empty text gives 0, more than 48 gives 48, and anything else is
        // used as typed. For example, typing "100" sets 48 and rewrites the field, and that
        // rewrite re-enters this watcher with "48".
        addDisPosable(RxTextView.afterTextChangeEvents(edInput)
                .subscribe(textViewAfterTextChangeEvent -> {
                    Editable editable = textViewAfterTextChangeEvent.getEditable();
                    if (TextUtils.isEmpty(editable)) {
                        mPayCount = 0;
                    } else if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(48)) > 0) {
                        mPayCount = 48;
                        edInput.setText(mPayCount +"");
                    }else {
                        mPayCount = Integer.parseInt(editable.toString());
                    }
                    // The price is recomputed on every text change: with a price of 30 and a count
                    // of 3, mPayPrice is 90.0 and the label shows 90, since the cast drops any
                    // fraction.
                    mPayPrice = mPayCount * mSelectBeans.getPrice();
                    tvNeedPay.setText(String.valueOf((int) mPayPrice));
                })
        );
        addDisPosable(RxTextView.afterTextChangeEvents(edNotes)
                .subscribe(textViewAfterTextChangeEvent -> mNotes = edNotes.getText().toString())
        );

        // Opens the grid picker; the chosen skill is written to mSelectBeans before the callback
        // resets the count to 1 and clears the notes. Throttling drops repeat taps within two
        // seconds.
        addDisPosable(RxView.clicks(llOrderName)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    LogUtils.e("点了服务");
                    showGameListDialog(gamesBean -> {
                        mPayCount = 1;
                        edInput.setText(String.valueOf(mPayCount));
                        mTvOnePrice.setText(String.valueOf(mSelectBeans.getPrice()));
                        edNotes.setText("");
                    });
                })
        );

        // The plus button has no cap of its own. At 48, a tap makes the count 49, the field shows
        // "49", and the watcher brings it back to 48.
        addDisPosable(RxView.clicks(imgAdd)
                .subscribe(o -> {
                    mPayCount++;
                    edInput.setText(String.valueOf(mPayCount));
                })
        );
        addDisPosable(RxView.clicks(imgSub)
                .subscribe(o -> {
                    // The minus button never goes below 1, although clearing the field by hand can
                    // still make the count 0.
                    if (mPayCount != 1) {
                        mPayCount--;
                        edInput.setText(String.valueOf(mPayCount));
                    }
                })
        );

        // Submits a diamond-paid order (financePlatform 3) with the raw diamond total through
        // getAliPay; the reply arrives in reAliPayInfo. The two-second throttle stops duplicate
        // submits from quick repeated taps.
        addDisPosable(RxView.clicks(tvStartSelectPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pickUser", mChatInfo.getId());
                    map.put("gameId", mSelectBeans.getGameId());
                    map.put("buyCount", mPayCount);
                    map.put("note", TextUtils.isEmpty(mNotes) ? "" : mNotes);
                    map.put("financePlatform", 3);
                    map.put("totalMoney", mPayPrice);
                    mChatPresenter.getAliPay(map);
                    dialog.dismiss();

                })
        );
    }

    /**
     * Fetches the wallet off the main thread and stores the diamond balance before opening the
     * add-order dialog, so the dialog never opens with a stale balance from this path; on error
     * nothing opens.
     */
    private void getWalletInfo() {
        mGetWalletModel.getWalletInfo(new HashMap<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {

            @Override
            public void next(BaseData data) {
                MyWalletInfo myWalletInfo = (MyWalletInfo) data;
                mLocalUserUtils.setDiamond("" + myWalletInfo.getData().getDiamond());
                showAddOrderDialog();
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }

    /**
     * Builds a payment picker with WeChat, Alipay and diamond rows, each selecting its own
     * checkbox through selectPay. The submit button posts the current order fields with a total
     * that depends on mPayType.
     */
    private void showPayDialog() {
        payDialog = NiceDialog.init().setLayoutId(R.layout.dialog_select_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog1) {
                        TextView tvPay = holder.getView(R.id.dialog_start_pay);
                        tvPay.setText(String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice)));
                        LinearLayout llWx = holder.getView(R.id.pay_ll_wx);
                        LinearLayout llAli = holder.getView(R.id.pay_ll_ali);
                        LinearLayout llZs = holder.getView(R.id.pay_ll_zs);
                        CheckBox checkWx = holder.getView(R.id.dialog_check_wxpay);
                        CheckBox checkAli = holder.getView(R.id.dialog_check_alipay);
                        CheckBox checkDiamond = holder.getView(R.id.dialog_check_dimond);
                        // Starts with diamonds selected, which also sets mPayType to 3 and shows
                        // the diamond price text.
                        selectPay(checkDiamond, checkAli, checkWx, tvPay);
                        addDisPosable(RxView.clicks(llWx).subscribe(o -> {
                            selectPay(checkWx, checkAli, checkDiamond, tvPay);
                        }));

                        addDisPosable(RxView.clicks(llAli).subscribe(o -> {
                            selectPay(checkAli, checkDiamond, checkWx, tvPay);
                        }));

                        addDisPosable(RxView.clicks(llZs).subscribe(o -> {
                            selectPay(checkDiamond, checkWx, checkAli, tvPay);
                        }));

                        // For WeChat and Alipay, totalMoney is the diamond total divided by 100
                        // (300 diamonds become 3.0), and any other type sends the raw total.
                        // WeChat goes to getWxPay; both other types go to getAliPay.
                        addDisPosable(RxView.clicks(tvPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("pickUser", mChatInfo.getId());
                            map.put("gameId", mSelectBeans.getGameId());
                            map.put("buyCount", mPayCount);
                            map.put("note", TextUtils.isEmpty(mNotes) ? "" : mNotes);
                            map.put("financePlatform", mPayType);
                            if (mPayType == NEW_ORDER_WXPAY) {
                                map.put("totalMoney", mPayPrice / 100);
                                mChatPresenter.getWxPay(map);
                            } else {
                                if (mPayType == NEW_ORDER_ALIPAY) {
                                    map.put("totalMoney", mPayPrice / 100);

                                } else {
                                    map.put("totalMoney", mPayPrice);
                                }
                                mChatPresenter.getAliPay(map);
                            }
                        }));
                    }
                });

        payDialog.setGravity(Gravity.RIGHT | Gravity.BOTTOM).setHeight(330)
                .show(getChildFragmentManager());
    }

    /**
     * Payment channel sent as financePlatform: 0 for Alipay, 1 for WeChat, 3 for diamonds.
     * selectPay overwrites it whenever the pay dialog binds.
     */
    private int mPayType = 1;
    /**
     * Checks the first box, unchecks the other two, and uses the first box's id to set mPayType
     * and the button label. RMB labels show mPayPrice / 100, so 250 diamonds read as 2.5, while
     * diamond labels show the raw total.
     */
    private void selectPay(CheckBox checkBox, CheckBox checkBox1, CheckBox checkBox2, TextView tvPay) {
        String rmb = String.format(getString(R.string.order_pay_price_rmb), String.valueOf(mPayPrice / 100));
        String diamond = String.format(getString(R.string.order_pay_price_diamond), String.valueOf(mPayPrice));
        checkBox.setChecked(true);
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        switch (checkBox.getId()) {
            case R.id.dialog_check_alipay:
                mPayType = NEW_ORDER_ALIPAY;
                tvPay.setText(rmb);
                break;
            case R.id.dialog_check_wxpay:
                mPayType = NEW_ORDER_WXPAY;
                tvPay.setText(rmb);
                break;
            case R.id.dialog_check_dimond:
                mPayType = 3;
                tvPay.setText(diamond);
                break;
            default:
        }

    }

    private final int NEW_ORDER_ALIPAY = 0;
    private final int NEW_ORDER_WXPAY = 1;
    private final String NEW_ORDER = "NEW_ORDER";

    /**
     * Shows the peer's skills in a two-column grid. A tap stores the item as mSelectBeans, runs
     * the caller's callback and closes the picker.
     */
    private void showGameListDialog(GameSelectListener gameSelectListener) {
        NiceDialog.init().setLayoutId(R.layout.dialog_game_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog2) {
                        RecyclerView view = holder.getView(R.id.dialog_game_rv);
                        GameSelectForPayAdapter adapter = new GameSelectForPayAdapter(mContext, mGameInfos);
                        view.setAdapter(adapter);
                        view.setLayoutManager(new GridLayoutManager(mContext, 2));
                        adapter.setOnItemClickListener((adapter1, view1, position) -> {
                            mSelectBeans = (SkillsListInfo.DataBean.GamesBean) adapter1.getItem(position);
                            gameSelectListener.selected(mSelectBeans);
                            dialog2.dismiss();
                        });
                    }
                }).setGravity(Gravity.RIGHT | Gravity.BOTTOM).setHeight(330)
                .show(getChildFragmentManager());
    }

    interface GameSelectListener {
        void selected(SkillsListInfo.DataBean.GamesBean gamesBean);
    }

    /**
     * A PayEvent with code 0 counts as a completed payment: it closes both dialogs and sends the
     * order message. Other codes are ignored, so the dialogs stay open.
     */
    @Subscribe
    public void reEvent(PayEvent event) {
        if (event.code == 0) {
            payDialog.dismiss();
            sendOrderMsg();
            showPaySuccess();
            if (mAddOrderDialog != null) {
                mAddOrderDialog.dismiss();
            }
        }
    }

    /**
     * Order id from the latest pay reply; sendOrderMsg puts it in the order message, so the reply
     * must arrive before that runs.
     */
    private long mOrderId;
    @Override
    public void reAliPayInfo(AliPayInfo aliPayInfo) {
        mOrderId = aliPayInfo.getOrderId();
        String data = aliPayInfo.getData();
        if (TextUtils.isEmpty(data)) {
            showPaySuccess();
            sendOrderMsg();
            if (mAddOrderDialog != null) {
                mAddOrderDialog.dismiss();
            }
        } else {
            Log.e("阿里值", data);
            // On success the pay dialog and add-order dialog close and the order message is sent;
            // an Alipay error leaves everything open with no message.
            AliPayUtil.getInstance().payV2(data,
                    getActivity(), new PayCallback() {
                        @Override
                        public void Succeess() {
                            payDialog.dismiss();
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
    }

    private void showPaySuccess() {
        if (mContext == null) {
            return;
        }
    }

    /**
     * Sends a custom new-order message to the peer's IM id with the order id, game name,
     * screenshots, stored nickname, count and diamond total. It then posts OrderStatusUpdateEvent,
     * which makes orderStatusUpdateEvent reload this screen.
     */
    private void sendOrderMsg() {
        // The chat id must be numeric, because it is parsed to an int here before being turned
        // back into a string.
        int ononAnchorImUserid = Integer.parseInt(mChatInfo.getId());
        String s = SPUserUtils.getString("nickname");
        new LocalUserUtils();
        MsgSendController sendController = new MsgSendController();
        sendController.sendNewOrderMsg(String.valueOf(ononAnchorImUserid), mOrderId, mSelectBeans.getGameName(), mSelectBeans.getGameScreenshots(), s, mPayCount, mPayPrice, 0, mLocalUserUtils.getUid() + "", "", String.valueOf(mLocalUserUtils.getUid()));
        EventBus.getDefault().post(new OrderStatusUpdateEvent());
    }

    /**
     * Only stores the order id and launches the WeChat request; the result comes back later as a
     * PayEvent handled by reEvent.
     */
    @Override
    public void reWxPayInfo(WxPayInfo wxPayInfo) {
        mOrderId = wxPayInfo.getOrderId();
        WxpayUtil.getInstance().sendReq(getActivity(), wxPayInfo.getData());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void setListener() {
        // The back icon finishes the host activity unless it is already finishing; the two-second
        // throttle stops repeated taps from acting twice.
        addDisPosable(RxView.clicks(mImgBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                })
        );

        // The banner's follow button and clickFollow share the same toggle request.
        addDisPosable(RxView.clicks(bindViewById(R.id.iv_follow))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> http(CHANGE_ATTENTION))
        );

        addDisPosable(RxView.clicks(mImgShare)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> more()));

    }

    /**
     * Opens the peer's details screen, and does nothing until reVisitInfo has supplied
     * mVisitorInfo.
     */
    private void more() {
        if (mVisitorInfo == null) {
            return;
        }
        UserDetailsActivity.neStart(getActivity(), mVisitorInfo.getUid());

    }

    public void setChatActionCallback(ChatInputMoreActionCallback chatActionCallback) {
        mChatActionCallback = chatActionCallback;
    }
    private final String GET_VISITOR = "getVisitor";
    private final String GET_SKILLS = "getSkills";
    private final String CHANGE_ATTENTION = "unattention";
    private final String SHARE = "share";

    private int toAccount = -1;
    private int mSelectGiftId = -1;

    /**
     * Routes each named request to the presenter, which reports back through the matching view
     * callback on this fragment. Codes with no matching case send nothing.
     */
    private void http(String code) {
        if (mChatPresenter == null) {
            mChatPresenter = new ChatPresenter();
            mChatPresenter.setMessageView(this);
            mChatPresenter.setGetVisitInfoView(this);
            mChatPresenter.setGetSKillView(this);
            mChatPresenter.setChangeAttentionView(this);
            mChatPresenter.setShareUserView(this);
            mChatPresenter.setBlankListView(this);
            mChatPresenter.setGetPayView(this);
        }
        switch (code) {
            case GET_VISITOR:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", mChatInfo.getId());
                mChatPresenter.getVisitInfo(map);
                break;
            case CHANGE_ATTENTION:
                // Chooses the action from the cached fan flag: 0 sends a follow and anything else
                // an unfollow. addSuccess and cancelSuccess flip the flag so the next tap does the
                // opposite.
                if (mVisitorInfo != null) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("followUserId", mVisitorInfo.getUid());
                    if (mVisitorInfo.getIsFans() == 0) {
                        mChatPresenter.addAttention(map2);
                    } else {
                        mChatPresenter.cancelAttention(map2);
                    }
                }
                break;
            case GET_SKILLS:
                Map<String, Object> mapSkill = new HashMap<>();
                mapSkill.put("userId", mChatInfo.getId());
                mChatPresenter.getSkills(mapSkill);
                break;
            case SHARE:
                if (mVisitorInfo != null) {
                    Map<String, Object> mapShare = new HashMap<>();
                    mapShare.put("userId", mVisitorInfo.getUid());
                    mChatPresenter.shareUser(mapShare);
                }
                break;
            // Sends the gift chosen in selectGift to the current chat id through the presenter's
            // sendMessage.
            case "giftElem":
                Map<String, Object> mapGift = new HashMap<>();
                mapGift.put("giftId", mSelectGiftId);
                mapGift.put("toAccount", mChatInfo.getId());
                mChatPresenter.sendMessage(mapGift);
                break;
            default:
        }
    }

    /**
     * Builds a business-card custom message for the chosen friend and sends it into this chat. An
     * empty signature is replaced by a default text.
     */
    private void sendCardMessage() {
        SelectFriendSendCardDialog.with(mContext)
                .initDialog()
                .setSelectFriendCallback(bean -> {
                    MessageInfo info = MessageInfoUtil
                            .buildCustomMessage(mMsgSendController.sendCardMsg(mChatInfo.getId(), bean.getId(),
                                    bean.getNickname(), bean.getHeadPortrait(),
                                    TextUtils.isEmpty(bean.getAutograph()) ? "这个人很懒，什么也没有留下" : bean.getAutograph()));
                    mChatLayout.sendMessage(info, false);
                }).show(getChildFragmentManager());
    }

    private void sendGiftMessage() {
        http("giftElem");
    }

    /**
     * 发送话题消息
     */
    private void sendDynamicMessage() {
        http("dynamicElem");
    }

    /**
     * 发送定位消息
     */
    private void sendLocation() {
        http("TIMLocationElem");
    }

    /**
     * Leaves the IM conversation when the view goes away and clears the action guard so a
     * recreated view adds its input units again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 退出聊天会话界面
        mChatLayout.exitChat();
        mMoreActionAdded = false;
    }

    /**
     * Built once and reused. When the input panel is on page 1 it switches back to the more panel
     * and returns false to consume the back press; otherwise it returns true so the host does its
     * normal handling.
     */
    public onBackPressListent getOnBackPressListener() {
        if (mOnBackPressListent == null)
            mOnBackPressListent = () -> {
                if (mInputLayout != null &&
                        mInputLayout.getInputActionsPage() == 1) {
                    mInputLayout.showInputMoreLayout();
                    return false;
                }
                return true;
            };
        return mOnBackPressListent;
    }

    /**
     * Stores the chosen gift id before sending, since http reads it from mSelectGiftId.
     */
    @Override
    public void selectGift(int code) {
        mSelectGiftId = code;
        sendGiftMessage();

    }

    /**
     * On code 0, copies the avatar and signature into mChatInfo and caches the profile. A non-zero
     * code only shows the server message.
     */
    @Override
    public void reVisitInfo(VisitorInfo visitorInfo) {
        if (visitorInfo.getCode() == 0) {
            if (isNeedLoading) {
                showSuccess();
            }
            if (visitorInfo != null && mChatInfo != null) {
                mChatInfo.setHead(visitorInfo.getData().getHeadPortrait());
                mChatInfo.setSign(visitorInfo.getData().getAutograph());
                mVisitorInfo = visitorInfo.getData();
                // A fan flag of 0 means the user does not follow the peer yet, so the follow
                // banner is shown and the title's follow view gets the not-followed style.
                if (mVisitorInfo.getIsFans() == 0) {
                    layoutFollow.setVisibility(View.VISIBLE);
                    ViewUtils.unAttention(BanyouApplication.getInstance(), mAttention);
                } else {
                    ViewUtils.attention(BanyouApplication.getInstance(), mAttention);
                }
            } else {
                if (!Objects.requireNonNull(getActivity()).isFinishing()) {
                    getActivity().finish();
                }
                ToastUtils.showToastShort("用户不存在");
            }
        } else {
            ToastUtils.showToastShort(visitorInfo.getMsg());
        }
    }

    /**
     * Two specific server codes open the blacklist status screen, with true for one and false for
     * the other, and close this chat; all other errors are ignored here.
     */
    @Override
    public void error(BaseData data) {
        if (data.getCode() == 10053) {
            BlacklistStatusActivity.startActivity(getActivity(),true,null);
            getActivity().finish();
        } else if (data.getCode() == 10054) {
            BlacklistStatusActivity.startActivity(getActivity(),false,null);
            getActivity().finish();
        }
    }

    /**
     * Copies the games into a new list, then shows up to six icons in the title bar, each opening
     * the full skill popup.
     */
    @Override
    public void reSkillsInfo(SkillsListInfo skillsListInfo) {
        mGameInfos = new ArrayList<>(skillsListInfo.getData().getGames());
        List<String> strs = new ArrayList<>();
        if (!mGameInfos.isEmpty()) {
            for (int i = 0; i < mGameInfos.size(); i++) {
                strs.add(mGameInfos.get(i).getIcon());
                // The break comes after the add, so indexes 0 through 5 are collected: a list of
                // ten games shows six icons, and a list of three shows all three.
                if (i == 5) {
                    break;
                }
            }
            GamesSmallAdapter adapter = new GamesSmallAdapter(mContext, strs);
            adapter.setOnItemClickListener((adapter1, view, position) -> showSkills(mGameInfos));
            mRvGames.setAdapter(adapter);
            mRvGames.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        } else {
            return;
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field itself. An
     * empty or null list shows a toast instead of the popup.
     */
    private void showSkills(List<SkillsListInfo.DataBean.GamesBean> mGameInfos) {
        if (mGameInfos == null || mGameInfos.isEmpty()) {
            ToastUtils.showToastShort("暂未获取到大神技能");
            return;
        }
        LogUtils.e(TAG, "show");
        EasyPopup.create()
                .setContentView(mContext, R.layout.pop_user_skill)
                .setAnimationStyle(R.style.TopPopAnim)
                .setOnViewListener((view, mEasyPopup) -> {
                    RecyclerView skillRv = view.findViewById(R.id.user_skill_rv);
                    SkillListAdapter skillListAdapter = new SkillListAdapter(R.layout.item_skill, mGameInfos);
                    skillRv.setAdapter(skillListAdapter);
                    skillRv.setLayoutManager(new LinearLayoutManager(mContext));
                    // Each skill opens the skill page with the skill's owner id as "id" and its
                    // game id as "game".
                    skillListAdapter.setOnItemClickListener((adapter, view1, position) -> {
                        SkillsListInfo.DataBean.GamesBean bean = (SkillsListInfo.DataBean.GamesBean) adapter.getItem(position);
                        // 跳转技能页
                        Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                        intent.putExtra("id", bean.getUid());
                        intent.putExtra("game", bean.getGameId());
                        startActivity(intent);
                    });
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .apply()
                .showAsDropDown(mTitleBarLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the BaseFragment load flag each time the fragment comes back to the foreground.
        isLoadComplete = false;
    }

    /**
     * Updates the local fan flag to 1 after a follow, so the next toggle sends an unfollow, and
     * hides the follow banner.
     */
    @Override
    public void addSuccess(BaseData data) {
        layoutFollow.setVisibility(View.GONE);
        ViewUtils.attention(BanyouApplication.getInstance(), mAttention);
        mVisitorInfo.setIsFans(1);

    }

    /**
     * Sets the fan flag back to 0 so the next toggle sends a follow; the banner stays hidden until
     * reVisitInfo runs again.
     */
    @Override
    public void cancelSuccess(BaseData data) {
        ViewUtils.unAttention(BanyouApplication.getInstance(), mAttention);
        mVisitorInfo.setIsFans(0);
    }

    private String mUserInfoURL;
    private IUiListener mShareListener;

    /**
     * The share link from the server is kept in a field so that every share option built below
     * uses the same URL and the peer's cached profile.
     */
    @Override
    public void shareResult(String data) {
        mUserInfoURL = data;
        ShareDialog.with(getActivity())
                .initDialog()
                .setShareCallback(new ShareDialog.ShareCallback() {
                    @Override
                    public void selectPy() {
                        // Sharing to an in-app friend sends the peer's profile card to the chosen
                        // friend id.
                        SelectFriendSendCardDialog.with(getActivity())
                                .setSelectCardCallback(id -> mMsgSendController.shareCardMsg("" + id,
                                        mVisitorInfo.getUid(), mVisitorInfo.getNickname(), mVisitorInfo.getHeadPortrait(), mVisitorInfo.getAutograph()))
                                .initDialog()
                                .show(getChildFragmentManager());
                    }

                    @Override
                    public void selectWx() {
                        // 微信会话
                        ShareUtil.WxShare(getActivity(), 0,
                                ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料",
                                        mVisitorInfo.getAutograph()));
                    }

                    @Override
                    public void selectWxFriendGroup() {
                        // 微信朋友圈
                        ShareUtil.WxShare(getActivity(), 1,
                                ShareUtil.getWxWeb(mUserInfoURL, mVisitorInfo.getNickname() + "的个人资料",
                                        mVisitorInfo.getAutograph()));
                    }

                    @Override
                    public void selectQQ() {
                        // The QQ listener is kept so onActivityResult can pass the QQ share result
                        // to it.
                        mShareListener = ShareUtil.QQShare(getActivity(), mVisitorInfo.getNickname() + "的个人资料",
                                mUserInfoURL, mVisitorInfo.getAutograph(),
                                mVisitorInfo.getHeadPortrait() + "");
                    }

                    @Override
                    public void selectLink() {
                        ShareUtil.copyUrl(mContext, mUserInfoURL);
                    }
                }).show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only QQ share results are forwarded to the Tencent SDK; other request codes stop at the
        // superclass.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }

    }

    @Override
    public void checkRoomAccess(RoomLockInfo data) {
    }

    @Override
    public void clickCancel() {

    }

    @Override
    public void sendSuccess(BaseData data) {
    }

    /**
     * The share request runs through http so the presenter exists; its reply comes back in
     * shareResult.
     */
    @Override
    public void clickShare() {
        http(SHARE);
    }

    @Override
    public void clickReport() {
        // The report screen needs the chat id as an int, so this requires a numeric id.
        ReportActivity.newStart(mContext, Integer.parseInt(mChatInfo.getId()), mChatInfo.getChatName());
    }

    /**
     * True when the peer is on the blacklist. It is set by the lookup in initView and by the add
     * and remove callbacks, and clickBlock reads it to choose which request to send.
     */
    private boolean mBlockStatus;

    /**
     * Toggles the block state by sending the chat id as "bid". It uses mChatPresenter directly, so
     * it relies on an earlier http call having created the presenter.
     */
    @Override
    public void clickBlock() {
        Map<String, Object> map = new HashMap<>();
        map.put("bid", mChatInfo.getId());
        if (mBlockStatus) {
            mChatPresenter.removeBlackList(map);
        } else {
            mChatPresenter.addBlackList(map);
        }
    }

    @Override
    public void clickFollow(boolean isFavor) {
        http(CHANGE_ATTENTION);
    }

    /**
     * Blocking the peer closes the chat right away, after the flag is set.
     */
    @Override
    public void onAddBlackListCallBack(BaseData data) {
        mBlockStatus = true;
        getActivity().finish();
    }

    @Override
    public void onRemoveBlackListCallBack(BaseData data) {
        // Unblocking only updates the flag, so the next clickBlock sends an add request.
        mBlockStatus = false;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    public interface onBackPressListent {
        /**
         * back按键事件处理
         *
         * @return true:走通用处理(退出当前)
         * false:消费按键(自己处理了)
         */
        boolean inputMoreLayoutInput();
    }

}
