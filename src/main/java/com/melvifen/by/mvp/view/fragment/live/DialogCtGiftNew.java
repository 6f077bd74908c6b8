/*
 * Bottom-sheet gift dialog for a chat room: it builds a list of seated users who can receive
 * gifts, shows tabbed pages of ordinary, exclusive, blind-box, privilege-card and backpack items,
 * and turns the chosen item, recipients and quantity into calls on a GiftSelectCallback. Callers
 * get an instance from with(), configure it with the chained setters, then call showGift, which
 * filters the seats and shows the layout. Once the view is bound, a blind-box request chains into
 * an exclusive-gift request, and only that result lets initTab decide which optional tabs exist.
 * Child fragments report selections into shared fields such as showGiftType and the mSelect beans,
 * which the send listener reads.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.GiftNumEvent;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.event.sendBagGiftSuccessEvent;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvp.view.fragment.chatroom.CtMicAdapter;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRechargeSLuckyStar;
import com.melvifen.by.pop.PopCustomGiftNum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Layout, gravity, height and dim amount come from NiceDialog's fluent setters in showGift, and
 * the views are wired inside the ViewConvertListener rather than in onCreateView.
 */
public class DialogCtGiftNew extends NiceDialog {
    private Context mContext;
    private MicroInfo hostInfo,vipMicroInfo;
    /**
     * microInfos holds the caller's mic seats as given; mMicroInfos is the derived recipient list
     * shown by the host adapter, and its select flags decide who receives a gift.
     */
    private List<MicroInfo> microInfos,mMicroInfos;
    private GiftSelectCallback mGiftSelectCallback;
    /**
     * Holds the object made by the latest with() call; the fluent setters return this field rather
     * than this, so chaining configures the most recently created dialog.
     */
    private static DialogCtGiftNew instance;
    private RecyclerView mRvHost;
    private RelativeLayout giftPagerRl;
    private CircleIndicator circleIndicator;
    private ViewPager giftPager,mViewPager;
    private LocalUserUtils mLocalUserUtils;
    private TextView mTvWallet,mTvStarWallet,tvAllMic,etNum,tvRecharge,tvStarRecharge;
    private LinearLayout edtNumberLl;
    private PopCustomGiftNum popCustomGiftNum;
    /**
     * Diamond and lucky-star balances shown at the bottom; LuckyStar is also the budget checked
     * before a blind box is sent.
     */
    private double mWallet,LuckyStar;
    private CtMicAdapter mCtHostAdapter;
    /**
     * UIDs, as strings, of the recipients picked on the latest send attempt; its size is the
     * person count given to the callbacks and to sendBagGiftSuccess.
     */
    private List<String> mSelectHost;
    private TextView sendGift,sendBlindBoxGift;
    private ImageView blindBoxHelp;
    private @SuppressLint("StaticFieldLeak") SlidingTabLayout tabLayout;
    private int roomId;
    private BaseGiftFragment baseGiftFragment;
    private RelativeLayout bottomDefaultRl,bottomStarRl,bottomRl;
    private BlindBoxGiftFragment blindBoxGiftFragment;
    private BackBagGiftFragment backBagGiftFragment;
    private BaseGiftFragment exclusiveGiftFragment;
    private PrivilegeCardFragment privilegeCardFragment;
    private DialogRechargeSLuckyStar dialogRechargeSLuckyStar;
    /**
     * Both flags are set by the two requests before initTab runs; they decide whether the
     * exclusive and blind-box tabs exist, and so how page indexes map to tabs in onPageSelected.
     */
    private boolean isUniqueGift = false;
    private boolean isAddBlindBox = false;
    private LinearLayout hostLl,showSendGiftLl;
    private TextView showIsLockGiftTv;
    /**
     * Privilege cards in pages of at most six, built by setPrivilege; stays null unless
     * setPrivilege gets a non-empty list.
     */
    private List<List<ChatRoomVipCardList.DataBean>> mPrivileges;
    private View mView = null;
    private ChatUserInfo mChatUserInfo;
    private ChatRoomModel mChatRoomModel;
    /**
     * Values of showGiftType; each child fragment hands one back with its selection, and the send
     * listener switches on it.
     */
    public static final int SHOW_SEND_GIFT = 1;  //普通礼物
    public static final int SHOW_SEND_BLIND_BOX = 2; //盲盒礼物
    public static final int SHOW_SEND_PRIVILEGE = 3; //特权卡
    public static final int SHOW_SEND_BACK_BAG = 4; //背包
    public static final int SHOW_EXCLUSIVE_GIFT = 5; //专属
    private int showGiftType = SHOW_SEND_GIFT;
    /**
     * One selection per tab, kept separately, so switching tabs does not clear an earlier tab's
     * choice.
     */
    private GiftListInfo.DataBean mSelectBean = null;
    private GiftListInfo.DataBean mSelectExclusiveGiftsBean = null;
    private ChatRoomVipCardList.DataBean mSelectVipCardBean = null;
    private BagListInfo.DataBean mSelectBagBean = null;
    private BlindBoxList.DataBean mSelectBlindBoxBean = null;
    /**
     * Zero gives the recharge button its first-charge text and background in initSendGiftLayout;
     * any other value gives the plain recharge button.
     */
    private int isFirstCharge;

    /**
     * Public no-argument constructor, as Android requires for fragment recreation; it leaves
     * mContext, mChatRoomModel and the quantity popup null.
     */
    public DialogCtGiftNew() {}

    /**
     * Creates the model and the quantity popup up front, so both exist before the layout is bound.
     */
    private DialogCtGiftNew(Context context) {
        mContext = context;
        mChatRoomModel = new ChatRoomModel();
        popCustomGiftNum = new PopCustomGiftNum(mContext, new PopCustomGiftNum.OnGetGiftCountCallBack() {
            @Override
            public void count(String count) {
                // Before the layout is bound etNum is null, and a count reported then is ignored.
                if(etNum != null){
                    // A count of "-1" means the user asked for a custom amount: a text-input
                    // dialog opens and its answer goes into the quantity field. Any other count is
                    // written directly.
                    if ("-1".equals(count)) {
                        InputDanmuDialog.with(mContext)
                                .setType(InputDanmuDialog.GIFT_NUM_TYPE)
                                .setInputDialogCallback(giftNum -> {
                                    etNum.setText(giftNum);
                                }).show(getChildFragmentManager());
                    } else {
                        etNum.setText(count);
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the static instance with a new dialog; the setters below then act on that
     * object.
     */
    public static DialogCtGiftNew with(Context context) {
        instance = new DialogCtGiftNew(context);
        return instance;
    }

    public DialogCtGiftNew setGiftSelectCallback(GiftSelectCallback giftSelectCallback) {
        mGiftSelectCallback = giftSelectCallback;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so giftNumEvent and sendGiftBean only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * Becomes true once showGift has called show(), and is reset in the dismiss listener.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    private boolean isShowing;

    /**
     * Writes a quantity posted on EventBus into the quantity field; it expects the layout to be
     * bound already, since etNum is only assigned then.
     */
    @Subscribe
    public void giftNumEvent(GiftNumEvent giftNumEvent){
        etNum.setText(giftNumEvent.giftNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only stores the seats; showGift receives both values again and overwrites them.
     */
    public DialogCtGiftNew setMicroInfos(MicroInfo hostInfo, List<MicroInfo> microInfos) {
        this.hostInfo = hostInfo;
        this.microInfos = microInfos;
        return instance;
    }
    /**
     * Display entry point. fc is stored in isFirstCharge before the view is bound, because
     * initSendGiftLayout reads it during binding.
     */
    public void showGift(FragmentManager manager, MicroInfo hostInfo, MicroInfo vipMicroInfo,
                         List<MicroInfo> microInfos, ChatUserInfo userInfo,int fc) {
        mChatUserInfo = userInfo;
        this.vipMicroInfo = vipMicroInfo;
        isFirstCharge = fc;
        this.hostInfo = hostInfo;
        this.microInfos = microInfos;
        // Fresh lists on each call, so a second showGift keeps no recipients or selections from
        // the first.
        mMicroInfos = new ArrayList<>();
        mSelectHost = new ArrayList<>();
        // Without a host record the dialog is not shown at all; a toast appears and no callback
        // runs.
        if (hostInfo == null) {
            ToastUtils.showToastShort("当前主持位无人");
            return;
        }
        // Recipients are computed before binding because setSendGiftLayoutData, called inside
        // convertView, reads mMicroInfos.
        initSendGiftData(hostInfo,microInfos);
        instance.setLayoutId(R.layout.dialog_ct_gift_new)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        initSendGiftLayout(holder);
                        // Every bind starts on the ordinary gift tab, matching the first page that
                        // initTab will select.
                        showGiftType = SHOW_SEND_GIFT;
                        tabLayout = holder.getView(R.id.giftTabLayout);
                        mViewPager = holder.getView(R.id.mViewPager);
                        hostLl = holder.getView(R.id.ll_host);
                        showSendGiftLl = holder.getView(R.id.show_send_gift_ll);
                        showIsLockGiftTv = holder.getView(R.id.show_isLock_gift_tv);
                        sendBlindBoxGift = holder.getView(R.id.send_blind_box_gift);
                        bottomDefaultRl = holder.getView(R.id.bottom_defalt_rl);
                        bottomStarRl = holder.getView(R.id.bottom_star_rl);
                        blindBoxHelp = holder.getView(R.id.blind_box_help);
                        bottomRl = holder.getView(R.id.bottom_rl);
                        // Starts the request chain that ends in initTab; setSendGiftLayoutData
                        // runs right away, so the recipient row and buttons work before the tabs
                        // arrive.
                        blindBoxList();
                        setSendGiftLayoutData();
                    }
                }).setOnDismissListener(new NiceDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // isShowing is reset only inside this check, so with no callback set it stays true
                // after dismissal.
                if (mGiftSelectCallback != null){
                    mGiftSelectCallback.onDismiss();
                    isShowing = false;
                }
            }
        })                .setGravity(Gravity.BOTTOM)
                .setHeight(384)
                .setDimAmount(0.4f)
                .show(manager);
        // Set after show() returns; the dialog binds its view later, so widget fields can still be
        // null at this point.
        isShowing = true;
    }
    /**盲盒礼物列表**/
    public void blindBoxList() {
        // Asks for blind boxes with no parameters. A code-0 reply with at least one box enables
        // the blind-box tab; both that reply and an error go on to getUniqueGift, so the order is
        // blind boxes, exclusive gifts, then initTab. A reply with any other code stops the chain
        // and no tabs are built.
        HashMap<String, Object> map = new HashMap<>();
        mChatRoomModel.blindBoxList(map, new MySubscriber() {
            @Override
            public void next(BaseData o) {
                if (o.getCode() == 0) {
                    if (o.getCode() == 0) {
                        if (((BlindBoxList) o).getData().size()>0) {
                            isAddBlindBox = true;
                        } else {
                            isAddBlindBox = false;
                        }
                        getUniqueGift();
                    }
                }
            }
            @Override
            public void error(BaseData o) {
                getUniqueGift();
            }
        });
    }
    /**
     * 判断是否有专属礼物
     */
    public void getUniqueGift() {
        Map<String, Object> map = new HashMap<>();
        // Exclusive gifts are requested for roomId, so setRoomId must be called before showGift; a
        // non-empty reply enables the exclusive tab, and both reply and error go on to build the
        // tabs.
        map.put("roomId", roomId);
        mChatRoomModel.getUniqueGift(map, new MySubscriber() {
            @Override
            public void next(BaseData o) {
                if (((GiftListInfo) o).getData().size() == 0) {
                    isUniqueGift = false;
                } else {
                    isUniqueGift = true;
                }
                initTab();
            }
            @Override
            public void error(BaseData o) {
                initTab();
            }
        });
    }
    private void initSendGiftData(MicroInfo hostInfo,List<MicroInfo> microInfos) {
        /*主持信息加入主持集合 下面带上位置信息 和用户信息作比较*/
        mMicroInfos.clear();
        // Created on each rebuild; its getUid() supplies the local user's UID, which is kept out
        // of the recipient list below.
        mLocalUserUtils = new LocalUserUtils();
        // With a chat user given, an entry for that user goes first: avatar and UID are copied,
        // and its position is 9 if the user holds the VIP seat, otherwise -1. The host record
        // follows unless the host is that same user; an empty host seat (UID 0) yields only the
        // chat-user entry.
        if (mChatUserInfo != null) {
            if (hostInfo.getUid() != 0) {
                if (hostInfo.getUid() != mChatUserInfo.getUid()) {
                    MicroInfo host = new MicroInfo();
                    host.setHeadPortrait(mChatUserInfo.getHeadPortrait());
                    host.setUid(mChatUserInfo.getUid());
                    if ((vipMicroInfo != null&&vipMicroInfo.getUid()!=0)&&mChatUserInfo.getUid() == vipMicroInfo.getUid()){
                        host.setPos(9);
                    }else {
                        host.setPos(-1);
                    }
                    mMicroInfos.add(host);
                }
                mMicroInfos.add(hostInfo);
            } else if(hostInfo.getUid() == 0){
                MicroInfo host = new MicroInfo();
                host.setHeadPortrait(mChatUserInfo.getHeadPortrait());
                host.setUid(mChatUserInfo.getUid());
                host.setPos((vipMicroInfo != null&&vipMicroInfo.getUid()!=0)&&mChatUserInfo.getUid() == vipMicroInfo.getUid() ? 9 : -1);
                mMicroInfos.add(host);
            }
        }else {
            // With no chat user, the host is listed only when the seat is occupied.
            if (hostInfo.getUid() != 0){
                mMicroInfos.add(hostInfo);
            }
        }
        // Seats are numbered from 1 by index, counting empty ones too: seats with UIDs [0, 42, 0,
        // 7] give users 42 and 7 positions 2 and 4.
        int pos = 1;
        for (MicroInfo microInfo:microInfos) {
            if (microInfo.getUid()!=0){
                // If the chat user also sits on a mic seat, index 0 is removed, dropping the first
                // entry added above so that user is not listed twice.
                if (mChatUserInfo != null&&microInfo.getUid() == mChatUserInfo.getUid())
                    mMicroInfos.remove(0);
                microInfo.setPos(pos);
                // A seat held by the local user still gets its position but is not added as a
                // recipient.
                if (microInfo.getUid() != mLocalUserUtils.getUid())
                    mMicroInfos.add(microInfo);
            }
            pos++;
        }
        // The VIP seat is numbered 9 and added, except when its occupant is the chat user, who
        // already has an entry with position 9.
        if (vipMicroInfo != null&&vipMicroInfo.getUid()!=0){
            vipMicroInfo.setPos(9);
            if (mChatUserInfo != null){
                if (vipMicroInfo.getUid() != mChatUserInfo.getUid()){
                    mMicroInfos.add(vipMicroInfo);
                }
            }else {
                mMicroInfos.add(vipMicroInfo);
            }
        }

        // Explicit iterator so entries can be removed during the loop. With a chat user, only an
        // entry that is both the local user and the chat user is dropped; without one, every
        // local-user entry is dropped.
        for (Iterator<MicroInfo> iterator = mMicroInfos.iterator(); iterator.hasNext();) {
            MicroInfo microInfo = iterator.next();
            int userId = microInfo.getUid();
            if (mChatUserInfo != null) {
                if ((userId == mLocalUserUtils.getUid() && userId == mChatUserInfo.getUid())) {
                    iterator.remove();
                }
            }else{
                if (userId == mLocalUserUtils.getUid()) {
                    iterator.remove();
                }
            }
        }

    }
    private void initSendGiftLayout(ViewHolder holder) {
        // Looks up the widgets the other methods write to; it must run before
        // setSendGiftLayoutData, which uses them without null checks.
        mRvHost = holder.getView(R.id.dialog_host_rv);
        giftPagerRl = holder.getView(R.id.gift_page_rl);
        circleIndicator = holder.getView(R.id.circleIndicator);
        giftPager = holder.getView(R.id.gift_page);
        mTvWallet = holder.getView(R.id.tv_wallet);
        mTvStarWallet = holder.getView(R.id.tv_star_wallet);
        tvAllMic = holder.getView(R.id.tv_all_mic);
        edtNumberLl = holder.getView(R.id.number_ll);
        sendGift = holder.getView(R.id.send_gift);
        etNum = holder.getView(R.id.et_num);
        tvRecharge = holder.getView(R.id.tv_recharge);
        tvStarRecharge = holder.getView(R.id.tv_star_recharge);

        tvAllMic.setVisibility(View.VISIBLE);
        // isFirstCharge is 0 here only if showGift passed 0 as fc, since that is where it is set
        // before binding.
        if (isFirstCharge == 0){
            tvRecharge.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_ff));
            tvRecharge.setText("首充有礼");
            tvRecharge.setBackgroundResource(R.drawable.icon_first);
        }else {
            tvRecharge.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.black));
            tvRecharge.setText("充值");
            tvRecharge.setBackgroundResource(R.drawable.shape_recharge_btn);
        }
    }
    /**
     * Only stores the balances; they reach the labels when setSendGiftLayoutData runs during
     * binding.
     */
    public DialogCtGiftNew setGift(double wallet,double luckyStar) {
        this.LuckyStar = luckyStar;
        this.mWallet = wallet;
        return instance;
    }

    public void setWalletData(double wallet){
        // The balance is stored even before the view exists, so a later bind shows it; the label
        // itself is updated only once bound.
        mWallet = wallet;
        String money = new BigDecimal(String.valueOf(mWallet)).toString();
        if (mTvWallet == null){
            return;
        }
        mTvWallet.setText(money);
    }

    public void setLuckyStar(double luckyStar){
        LuckyStar = luckyStar;
        // Converts through String.valueOf first, as the wallet path does, so 0.1 prints as 0.1.
        String star = new BigDecimal(String.valueOf(LuckyStar)).toString();
        if (mTvStarWallet == null){
            return;
        }
        mTvStarWallet.setText(star);
    }

    @Subscribe
    public void sendGiftBean(SendGiftBean sendGiftBean){
        // Takes the diamond balance from a send result posted on EventBus; it returns before
        // storing anything when the result has no data or the view is not bound yet.
        SendGiftBean.DataBean data = sendGiftBean.getData();
        if (data == null)return;
        if (mTvWallet == null)return;
        mWallet = data.getDiamond();
        String money = new BigDecimal(mWallet).toString();
        mTvWallet.setText(money);
    }
    public DialogCtGiftNew setPrivilege(List<ChatRoomVipCardList.DataBean> privilege) {
        // Groups cards six to a page for PrivilegeCardFragment: 13 cards become pages of 6, 6 and
        // 1. An empty list leaves mPrivileges unchanged.
        if (privilege.size() > 0) {
            Iterator<ChatRoomVipCardList.DataBean> iterator2 = privilege.iterator();
            mPrivileges = new ArrayList<>();
            List<ChatRoomVipCardList.DataBean> mPrivilegeGroup = new ArrayList<>();
            while (iterator2.hasNext()) {
                mPrivilegeGroup.add(iterator2.next());
                if (mPrivilegeGroup.size() == 6) {
                    mPrivileges.add(mPrivilegeGroup);
                    mPrivilegeGroup = new ArrayList<>();
                }
            }
            if (mPrivilegeGroup.size() > 0)
                mPrivileges.add(mPrivilegeGroup);
        }
        return instance;
    }
    /**
     * Runs on the first bind and again after every tab change; each run rebuilds the adapter and
     * resets selection, so only the chat-user entry starts selected.
     */
    private void setSendGiftLayoutData() {
        /**输入自定义数量**/
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the quantity field and reports back through the
                // callback set up in the private constructor.
                popCustomGiftNum.show(etNum);
            }
        });
        String money = new BigDecimal(String.valueOf(mWallet)).toString();
        mTvWallet.setText(money);
        mTvStarWallet.setText(String.valueOf(LuckyStar));

        // With no recipients the row is hidden and gets no click handlers; the send button then
        // stops at the no-recipient toast.
        if (mMicroInfos.isEmpty()) {
            mRvHost.setVisibility(View.GONE);
        } else {
            mRvHost.setVisibility(View.VISIBLE);
            // The all-mic toggle is hidden on the blind-box tab, where taps below allow only one
            // recipient.
            if (showGiftType == SHOW_SEND_BLIND_BOX){
                tvAllMic.setVisibility(View.GONE);
            }else {
                tvAllMic.setVisibility(View.VISIBLE);
            }
            // Clears every flag, then preselects the entry whose UID matches the chat user, if
            // any.
            for (int i = 0; i < mMicroInfos.size(); i++) {
                mMicroInfos.get(i).setSelect(false);
                if (mChatUserInfo != null&&mChatUserInfo.getUid() == mMicroInfos.get(i).getUid()) {
                    mMicroInfos.get(i).setSelect(true);
                }
            }
            mCtHostAdapter = new CtMicAdapter(mContext, mMicroInfos);
            mRvHost.setAdapter(mCtHostAdapter);
            mRvHost.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mCtHostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // On the blind-box tab a tap makes that entry the only selected one; on other
                    // tabs it toggles that entry, and the all-mic button's background shows
                    // whether every entry is now selected.
                    if (showGiftType == SHOW_SEND_BLIND_BOX){
                        for (int i = 0; i < mMicroInfos.size(); i++) {
                            mMicroInfos.get(i).setSelect(false);
                        }
                        mMicroInfos.get(position).setSelect(true);
                        mCtHostAdapter.notifyDataSetChanged();
                    }else {
                        MicroInfo microInfo = (MicroInfo) adapter.getItem(position);
                        microInfo.setSelect(!microInfo.isSelect());
                        mCtHostAdapter.notifyDataSetChanged();
                        List data = adapter.getData();
                        if (IsAllSelect(data)) {
                            tvAllMic.setBackgroundResource(R.drawable.shape_all_mic);
                        } else {
                            tvAllMic.setBackgroundResource(R.drawable.shape_not_mic);
                        }
                    }
                }
            });
            tvAllMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If everyone is selected, all are cleared; otherwise all are selected,
                    // including anyone already selected.
                    if (IsAllSelect(mMicroInfos)) {
                        for (MicroInfo microInfo:mMicroInfos) {
                            microInfo.setSelect(false);
                        }
                        tvAllMic.setBackgroundResource(R.drawable.shape_not_mic);
                    } else {
                        for (MicroInfo microInfo:mMicroInfos) {
                            microInfo.setSelect(true);
                        }
                        tvAllMic.setBackgroundResource(R.drawable.shape_all_mic);
                    }
                    mCtHostAdapter.notifyDataSetChanged();
                }
            });
        }
        // Both send buttons share one listener; what it does depends on showGiftType, not on which
        // button was pressed.
        sendBlindBoxGift.setOnClickListener(sendOnlickListener);
        sendGift.setOnClickListener(sendOnlickListener);
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the diamond recharge screen and closes the gift dialog.
                mContext.startActivity(new Intent(mContext, RechargeDiamondActivity.class));
                instance.dismiss();
            }
        });
        tvStarRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lucky-star recharge button opens the same dialog that a blind-box send with
                // too few lucky stars opens.
                showRechargeLuckyDialog();
            }
        });

        blindBoxHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the blind-box help page in the in-app web view.
                WebViewActivity.newStart(getContext(), "https://h5.example/html/BlindBox.html");
            }
        });
    }

    /**
     * Returns true for an empty list, since no entry is unselected.
     */
    private boolean IsAllSelect(List<MicroInfo> microInfos) {
        for (MicroInfo microInfo:microInfos) {
            if (!microInfo.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only stores both balances; unlike the one-argument setLuckyStar it never touches the labels.
     */
    public void setLuckyStar(double wallet,double luckyStar) {
        mWallet = wallet;
        this.LuckyStar = luckyStar;
    }

    private void initTab() {
        // Runs from a request callback, so it returns early if the dialog is no longer attached by
        // then, since the child fragment manager is needed below.
        if (!isAdded()) return;
        // Pages are always gifts first and privilege then backpack last; exclusive and blind box
        // are inserted only when their flags are set, giving three to five pages.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        /**普通礼物**/
        baseGiftFragment = BaseGiftFragment.newInstance("", SHOW_SEND_GIFT)
                .setmRoomid(roomId)
                .setGiftSelectCallback(new BaseGiftFragment.GiftSelectCallback() {
                    @Override
                    public void selectedGift(GiftListInfo.DataBean dataBean, int showGiftType) {
                        mSelectBean = dataBean;
                        DialogCtGiftNew.this.showGiftType = showGiftType;
                    }
                });
        fragments.add(baseGiftFragment);
        titles.add("礼物");
        /**专属**/
        if (isUniqueGift) {
            exclusiveGiftFragment = BaseGiftFragment.newInstance("", SHOW_EXCLUSIVE_GIFT)
                    .setmRoomid(roomId)
                    .setGiftSelectCallback(new BaseGiftFragment.GiftSelectCallback() {
                        @Override
                        public void selectedGift(GiftListInfo.DataBean dataBean, int showGiftType) {
                            mSelectExclusiveGiftsBean = dataBean;
                            DialogCtGiftNew.this.showGiftType = showGiftType;
                            // A locked exclusive gift swaps the send bar for its description, so
                            // it cannot be sent until an unlocked one is chosen.
                            if (mSelectExclusiveGiftsBean.getIsLock() == 1) {
                                showIsLockGiftTv.setText(mSelectExclusiveGiftsBean.getGiftDescribe());
                                showIsLockGiftTv.setVisibility(View.VISIBLE);
                                showSendGiftLl.setVisibility(View.GONE);
                            } else {
                                showIsLockGiftTv.setVisibility(View.GONE);
                                showSendGiftLl.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            fragments.add(exclusiveGiftFragment);
            titles.add("专属");
        }
        /**盲盒**/
        if (isAddBlindBox) {
            blindBoxGiftFragment = BlindBoxGiftFragment.newInstance("", SHOW_SEND_BLIND_BOX)
                    .setGiftSelectCallback(new BlindBoxGiftFragment.GiftSelectCallback() {
                        @Override
                        public void selectedGift(BlindBoxList.DataBean dataBean, int showGiftType) {
                            mSelectBlindBoxBean = dataBean;
                            DialogCtGiftNew.this.showGiftType = showGiftType;
                        }
                    });
            fragments.add(blindBoxGiftFragment);
            titles.add("盲盒");
        }
        /**特权**/
        privilegeCardFragment = PrivilegeCardFragment.newInstance("", SHOW_SEND_PRIVILEGE)
                .setPrivilege(mPrivileges)
                .setGiftSelectCallback(new PrivilegeCardFragment.GiftSelectCallback() {
                    @Override
                    public void selectedGift(ChatRoomVipCardList.DataBean dataBean, int showGiftType) {
                        // Choosing a privilege card passes it straight to the callback and closes
                        // the dialog; the send listener's privilege case does nothing.
                        DialogCtGiftNew.this.showGiftType = showGiftType;
                        mSelectVipCardBean = dataBean;
                        if (mGiftSelectCallback != null){
                            mGiftSelectCallback.selectedVIPCar(mSelectVipCardBean);
                        }
                        instance.dismiss();
                    }
                });
        fragments.add(privilegeCardFragment);
        titles.add("特权");
        /**背包**/
        backBagGiftFragment = BackBagGiftFragment.newInstance("", SHOW_SEND_BACK_BAG)
                .setGiftSelectCallback(new BackBagGiftFragment.GiftSelectCallback() {
                    @Override
                    public void selectedGift(BagListInfo.DataBean bagBean, int showGiftType) {
                        mSelectBagBean = bagBean;
                        DialogCtGiftNew.this.showGiftType = showGiftType;
                    }
                });
        fragments.add(backBagGiftFragment);
        titles.add("背包");
        String[] tabTitles = titles.toArray(new String[titles.size()]);
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(mViewPager, tabTitles);
        // Keeps every page alive, so switching tabs never destroys and recreates a gift fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setCurrentTab(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                /*每次切换刷新单选*/
                for (MicroInfo microInfo:mMicroInfos) {
                    microInfo.setSelect(false);
                }
                tvAllMic.setBackgroundResource(R.drawable.shape_not_mic);
                tvAllMic.setVisibility(View.VISIBLE);

                switch (position){
                    case 0:
                        if (baseGiftFragment != null) {
                            showGiftType = SHOW_SEND_GIFT;
                            baseGiftFragment.refreshData();
                            hostLl.setVisibility(View.VISIBLE);
                            bottomRl.setVisibility(View.VISIBLE);
                            bottomDefaultRl.setVisibility(View.VISIBLE);
                            bottomStarRl.setVisibility(View.GONE);
                            blindBoxHelp.setVisibility(View.GONE);
                            /**隐藏锁定礼物说明，显示送礼栏*/
                            showIsLockGiftTv.setVisibility(View.GONE);
                            showSendGiftLl.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // Index 1 is the exclusive tab when it exists; otherwise it is blind box
                        // if that exists, else privilege, which hides the recipient row and bottom
                        // bar because cards are sent by selection alone.
                        if (isUniqueGift && exclusiveGiftFragment != null) {
                            showGiftType = SHOW_EXCLUSIVE_GIFT;
                            exclusiveGiftFragment.initData();
                            hostLl.setVisibility(View.VISIBLE);
                            bottomRl.setVisibility(View.VISIBLE);
                            bottomDefaultRl.setVisibility(View.VISIBLE);
                            bottomStarRl.setVisibility(View.GONE);
                            blindBoxHelp.setVisibility(View.GONE);
                        } else {
                            /**隐藏锁定礼物说明，显示送礼栏*/
                            showIsLockGiftTv.setVisibility(View.GONE);
                            showSendGiftLl.setVisibility(View.VISIBLE);
                            if (isAddBlindBox && blindBoxGiftFragment != null) {
                                showGiftType = SHOW_SEND_BLIND_BOX;
                                blindBoxGiftFragment.initData();
                                tvAllMic.setVisibility(View.GONE);
                                hostLl.setVisibility(View.VISIBLE);
                                bottomRl.setVisibility(View.VISIBLE);
                                bottomDefaultRl.setVisibility(View.GONE);
                                bottomStarRl.setVisibility(View.VISIBLE);
                                blindBoxHelp.setVisibility(View.VISIBLE);
                            } else if (privilegeCardFragment != null) {
                                showGiftType = SHOW_SEND_PRIVILEGE;
                                privilegeCardFragment.initData();
                                hostLl.setVisibility(View.GONE);
                                bottomRl.setVisibility(View.GONE);
                                blindBoxHelp.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2:
                        /**隐藏锁定礼物说明，显示送礼栏*/
                        showIsLockGiftTv.setVisibility(View.GONE);
                        showSendGiftLl.setVisibility(View.VISIBLE);
                        // Index 2 is blind box when both optional tabs exist, backpack when
                        // neither exists, and privilege when exactly one exists.
                        if (isUniqueGift && isAddBlindBox && blindBoxGiftFragment != null) {
                            showGiftType = SHOW_SEND_BLIND_BOX;
                            blindBoxGiftFragment.initData();
                            tvAllMic.setVisibility(View.GONE);
                            hostLl.setVisibility(View.VISIBLE);
                            bottomRl.setVisibility(View.VISIBLE);
                            bottomDefaultRl.setVisibility(View.GONE);
                            bottomStarRl.setVisibility(View.VISIBLE);
                            blindBoxHelp.setVisibility(View.VISIBLE);
                        } else if (!isUniqueGift && !isAddBlindBox) {
                            if (backBagGiftFragment != null) {
                                showGiftType = SHOW_SEND_BACK_BAG;
                                backBagGiftFragment.initData();
                                hostLl.setVisibility(View.VISIBLE);
                                bottomRl.setVisibility(View.VISIBLE);
                                bottomDefaultRl.setVisibility(View.VISIBLE);
                                bottomStarRl.setVisibility(View.GONE);
                                blindBoxHelp.setVisibility(View.GONE);
                            }
                        } else if (privilegeCardFragment != null) {
                            showGiftType = SHOW_SEND_PRIVILEGE;
                            privilegeCardFragment.initData();
                            hostLl.setVisibility(View.GONE);
                            bottomRl.setVisibility(View.GONE);
                            blindBoxHelp.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        /**隐藏锁定礼物说明，显示送礼栏*/
                        showIsLockGiftTv.setVisibility(View.GONE);
                        showSendGiftLl.setVisibility(View.VISIBLE);
                        // Index 3 is privilege when both optional tabs exist and backpack when
                        // exactly one does; with neither there is no fourth page.
                        if (isUniqueGift || isAddBlindBox) {
                            if (isUniqueGift && isAddBlindBox) {
                                if (privilegeCardFragment != null) {
                                    showGiftType = SHOW_SEND_PRIVILEGE;
                                    privilegeCardFragment.initData();
                                    hostLl.setVisibility(View.GONE);
                                    bottomRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);
                                }
                            } else {
                                if (backBagGiftFragment != null) {
                                    showGiftType = SHOW_SEND_BACK_BAG;
                                    backBagGiftFragment.initData();
                                    hostLl.setVisibility(View.VISIBLE);
                                    bottomRl.setVisibility(View.VISIBLE);
                                    bottomDefaultRl.setVisibility(View.VISIBLE);
                                    bottomStarRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 4:
                        /**隐藏锁定礼物说明，显示送礼栏*/
                        showIsLockGiftTv.setVisibility(View.GONE);
                        showSendGiftLl.setVisibility(View.VISIBLE);
                        // Index 4 exists only when both optional tabs exist, and it is always the
                        // backpack.
                        if (backBagGiftFragment != null) {
                            showGiftType = SHOW_SEND_BACK_BAG;
                            backBagGiftFragment.initData();
                            hostLl.setVisibility(View.VISIBLE);
                            bottomRl.setVisibility(View.VISIBLE);
                            bottomDefaultRl.setVisibility(View.VISIBLE);
                            bottomStarRl.setVisibility(View.GONE);
                            blindBoxHelp.setVisibility(View.GONE);
                        }
                        break;
                }
                // Rebuilds recipients from the stored seats and rebinds the row, so the adapter
                // picks up the single-select rule of the new tab.
                initSendGiftData(hostInfo,microInfos);
                setSendGiftLayoutData();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    public DialogCtGiftNew setRoomId(int roomId) {
        // Must be called before showGift, because getUniqueGift and the fragments built in initTab
        // read roomId.
        this.roomId = roomId;
        return instance;
    }
    public void sendBagGiftSuccess(){
        // Posts the last selected backpack item with the number of recipients from the latest send
        // attempt.
        sendBagGiftSuccessEvent sendBagGiftSuccessEvent = new sendBagGiftSuccessEvent(mSelectBagBean);
        sendBagGiftSuccessEvent.setSendPersonCount(mSelectHost.size());
        EventBus.getDefault().post(sendBagGiftSuccessEvent);
    }
    /**
     * selectedGift gets recipients as one string built by StringUtils.List2String plus their
     * count; the backpack and blind-box methods get the UID list itself.
     */
    public interface GiftSelectCallback {
        void selectedGift(GiftListInfo.DataBean bean, String uid,int personCount);                      //普通礼物、专属礼物
        void selectedBagGift(BagListInfo.DataBean bagBean,List<String> giftUid,int count);         //普通背包礼物
        void selectedBlindBox(BlindBoxList.DataBean blindBoxBean, List<String> giftUid);          //盲盒礼物
        void selectedVIPCar(ChatRoomVipCardList.DataBean vipCardBean);                            //特权卡
        void rechargeLuckyStar(int rechargeDiamond);                                             //充值幸运星
        default void onDismiss(){}
    }
    private View.OnClickListener sendOnlickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The selection checks run for ordinary, backpack and exclusive gifts; blind-box
            // selection is checked in the switch below.
            if (showGiftType == SHOW_SEND_GIFT) {
                if (mSelectBean == null) {
                    ToastUtils.showToastShort("未选择礼物");
                    return;
                }
            } else if (showGiftType == SHOW_SEND_BACK_BAG){
                if (mSelectBagBean == null){
                    ToastUtils.showToastShort("未选择礼物");
                    return;
                }
            } else if (showGiftType == SHOW_EXCLUSIVE_GIFT){
                if (mSelectExclusiveGiftsBean == null){
                    ToastUtils.showToastShort("未选择礼物");
                    return;
                }
            }
            // Rebuilt on each press from the current select flags, so it always matches what the
            // row shows.
            mSelectHost.clear();
            for (MicroInfo microInfo:mMicroInfos) {
                if (microInfo.isSelect()) {
                    mSelectHost.add(microInfo.getUid()+"");
                }
            }
            String userIds = StringUtils.List2String(mSelectHost);
            // Sending stops here when no recipient is selected.
            if (TextUtils.isEmpty(userIds)) {
                ToastUtils.showToastShort("请选择要送礼的对象");
                return;
            }
            try {
                // The quantity counts per recipient. A non-number falls to the catch below, which
                // resets the field to 1; zero or less is refused.
                int giftNum = Integer.parseInt(etNum.getText().toString());
                if (giftNum <= 0) {
                    ToastUtils.showToastShort("请填写礼物数量");
                    return;
                }
                hideInputKeyboard(etNum);
                switch (showGiftType){
                    case SHOW_SEND_GIFT:
                        mSelectBean.setCount(giftNum);
                        mGiftSelectCallback.selectedGift(mSelectBean, userIds,mSelectHost.size());
                        break;
                    case SHOW_SEND_BLIND_BOX:
                        if (mSelectBlindBoxBean == null){
                            ToastUtils.showToastShort("请选择要赠送的盲盒");
                            return;
                        }
                        // The price is charged once per recipient: 2 recipients with a box price
                        // of 10 need 20, so a balance of 15 opens the recharge dialog instead of
                        // sending.
                        if (LuckyStar < (mSelectHost.size()*mSelectBlindBoxBean.getBoxPrice())){
                            showRechargeLuckyDialog();
                            return;
                        }
                        mGiftSelectCallback.selectedBlindBox(mSelectBlindBoxBean, mSelectHost);
                        break;
                    case SHOW_SEND_PRIVILEGE:
                        break;
                    case SHOW_SEND_BACK_BAG:
                        // Only backpack items of type 1 may be given; the others show a toast.
                        if (mSelectBagBean.getType() != 1){
                            ToastUtils.showToastShort("该物品暂时不能赠送");
                            return;
                        }
                        /*包裹礼物需要判断背包的个数*/
                        if (mSelectHost.size()*giftNum > mSelectBagBean.getCount()){
                            ToastUtils.showToastShort("您赠送的背包物品数量不足");
                            return;
                        }
                        // The per-recipient quantity is stored on the bean before the callback,
                        // which also gets it as giftNum.
                        mSelectBagBean.setUseCount(giftNum);
                        mGiftSelectCallback.selectedBagGift(mSelectBagBean, mSelectHost,giftNum);
                        break;
                    case SHOW_EXCLUSIVE_GIFT:
                        mSelectExclusiveGiftsBean.setCount(giftNum);
                        mGiftSelectCallback.selectedGift(mSelectExclusiveGiftsBean, userIds,mSelectHost.size());
                        break;
                }
            } catch (NumberFormatException e) {
                etNum.setText("1");
                ToastUtils.showToastShort("礼物数量错误");
                e.printStackTrace();
            }
        }
    };

    public void setSendGiftEnabled(boolean enabled){
        // Does nothing before binding, when sendGift is still null.
        if (sendGift!= null)
            sendGift.setEnabled(enabled);
    }
    protected void hideInputKeyboard(View view) {
        // Uses the host activity's input method service with the view's window token, so the view
        // must be attached to a window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 充值幸运星
     */
    private void showRechargeLuckyDialog() {
        // Created once and reused for later openings.
        if (dialogRechargeSLuckyStar == null) {
            dialogRechargeSLuckyStar = new DialogRechargeSLuckyStar();
        }
        // Refreshed on every opening so the recharge dialog sees the current diamond balance.
        dialogRechargeSLuckyStar.setWallet(mWallet);
        dialogRechargeSLuckyStar.setOnRechargeLukyStarListener(new DialogRechargeSLuckyStar.OnRechargeLukyStarListener() {
            @Override
            public void rechargeLukyStar(int rechargeDiamond) {
                if (mGiftSelectCallback != null){
                    // The diamond amount chosen in the recharge dialog goes to the callback; with
                    // no callback set nothing happens.
                    mGiftSelectCallback.rechargeLuckyStar(rechargeDiamond);
                }
            }
        });
        // Shown through this dialog's own fragment manager, not the child manager used for the tab
        // pages.
        dialogRechargeSLuckyStar.show(getFragmentManager());
    }
}
