/*
 * Shows a gift-sending dialog at the bottom of a chat room screen, with five tabs: gifts,
 * exclusive gifts, blind boxes, privilege cards and backpack items. The static with() factory
 * creates the shared instance, and builder-style setters load chunked item pages, balances and the
 * room id. showGift() then builds the recipient list and inflates the layout. Each tab switch sets
 * showGiftType and calls setContentViewData(), which rebuilds the ViewPager of item-page fragments
 * for that tab; item clicks store a per-tab selection and move the single highlight kept in mView.
 * The send button checks selection, recipients and count, then reports to GiftSelectCallback,
 * while ChatRoomModel requests and EventBus events refresh lists and balances in the background.
 */
package com.melvifen.by.mvp.view.fragment.live;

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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvp.view.fragment.chatroom.CtMicAdapter;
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
 * 送礼弹窗
 */
public class DialogCtGift extends NiceDialog {
    /**
     * 送礼物type
     */
    public static final int SHOW_SEND_GIFT = 1;

    /**
     * 送盲盒type
     */
    public static final int SHOW_SEND_BLIND_BOX = 2;

    /**
     * 送特权卡type
     */
    public static final int SHOW_SEND_PRIVILEGE = 3;

    /**
     * 背包礼物
     */
    public static final int SHOW_SEND_BACK_BAG = 4;

    /**
     * 专属礼物
     */
    public static final int SHOW_EXCLUSIVE_GIFT = 5;


    /**
     * Replaced by every call to with(); the fluent setters return this static field rather than
     * this, so a chain started from with() keeps acting on the newest dialog.
     */
    private static DialogCtGift instance;
    //========== 送礼视图 ==========

    private ViewPager giftPager;
    private CircleIndicator circleIndicator;
    private RelativeLayout giftPagerRl;

    /**
     * Horizontal recipient list shown above the item pages; bound in initSendGiftLayout().
     */
    private RecyclerView mRvHost;
    /**
     * Recipients built by initSendGiftData() for each showGift() call; their isSelect flags are
     * the only record of which recipients the send listener will use.
     */
    private List<MicroInfo> mMicroInfos;

    private TextView mTvWallet;

    private TextView sendGift; // 送礼
    private TextView sendBlindBoxGift; // 盲盒送礼按钮

    /**
     * Gift pages of at most 8 items, built by setGift(). The gift tab iterates this list directly,
     * so setGift() has to run before the dialog is shown.
     */
    private List<List<GiftListInfo.DataBean>> mGifts;

    /**
     * Pages of at most 6 cards, filled by setPrivilege(); stays null when no cards were given,
     * which hides the privilege content.
     */
    private List<List<ChatRoomVipCardList.DataBean>> mPrivileges;//特权卡数据
    /**
     * Pages of at most 8 items, rebuilt on every getBackBag() response.
     */
    private List<List<BagListInfo.DataBean>> mBagList; //背包礼物
    /**
     * Pages of at most 8 gifts, rebuilt on every non-empty getUniqueGift() response.
     */
    private List<List<GiftListInfo.DataBean>> mExclusiveGifts; //专属礼物
    /**
     * Pages of at most 2 boxes, filled by setBlindBoxListInfo().
     */
    private List<List<BlindBoxList.DataBean>> mBlindBoxList; //盲盒
    /**
     * Each tab keeps its own selection, so switching tabs does not clear the others; the send
     * listener reads only the field for the current showGiftType.
     */
    private GiftListInfo.DataBean mSelectBean = null;//礼物
    private GiftListInfo.DataBean mSelectExclusiveGiftsBean = null;//选择的专属礼物
    private ChatRoomVipCardList.DataBean mSelectVipCardBean = null;//特权卡
    private BagListInfo.DataBean mSelectBagBean = null;//包裹礼物
    private BlindBoxList.DataBean mSelectBlindBoxBean = null;
    private LocalUserUtils mLocalUserUtils;

    /**
     * Diamond balance shown in mTvWallet; set by setGift(), setWalletData(), updateData() and the
     * SendGiftBean event, and passed to the lucky-star recharge dialog.
     */
    private double mWallet;
    /**
     * Current tab. It chooses which pages setContentViewData() builds, whether recipient taps
     * select one or many, and which checks the send listener runs.
     */
    private int showGiftType = SHOW_SEND_GIFT;

    private CtMicAdapter mCtHostAdapter;
    private TextView tvAllMic; //全麦
    /**
     * Holds the gift count as text; the send listener parses it, and the count popup, the custom
     * input dialog and GiftNumEvent write it.
     */
    private TextView etNum;//送礼个数
    private RelativeLayout sendGiftRl;
    private RelativeLayout exclusiveGiftRl;
    private RelativeLayout sendBlindBoxRl;
    private RelativeLayout sendPrivilegeRl;
    private RelativeLayout sendBagRl;
    private LinearLayout edtNumberLl;

    /**
     * Item view that currently carries the selection background. All tabs share it, so a tap on
     * any tab clears the previous highlight before setting the new one.
     */
    private View mView = null;
    private TextView tvRecharge;//充值按钮
    private ChatRoomModel mChatRoomModel;
    private GiftSelectCallback mGiftSelectCallback;
    /**
     * Uids of the selected recipients as strings, cleared and refilled in list order on each send.
     */
    private List<String> mSelectHost; //选中要发送的麦位
    private Context mContext;
    /**
     * A value of 0 gives the recharge button its first-charge text and background; any other value
     * gives the plain recharge style.
     */
    private int isFirstCharge;
    /**
     * Sent as the roomId parameter of the exclusive-gift request, so setRoomId() has to run before
     * showGift() starts that request.
     */
    private int roomId;
    private PopCustomGiftNum popCustomGiftNum;
    private TextView mTvStarWallet;
    private DialogRechargeSLuckyStar dialogRechargeSLuckyStar;
    /**
     * Lucky-star balance. Blind boxes are paid from it, and the send listener compares it with the
     * box price times the recipient count.
     */
    private double LuckyStar;
    /**
     * User given to showGift(); initSendGiftData() puts this user in the recipient list, and
     * setSendGiftLayoutData() preselects them.
     */
    private ChatUserInfo mChatUserInfo;

    /**
     * Updates mWallet and the label, as in sendGiftBean().
     */
    public void updateData(SendGiftBean sendGiftBean) {
        // A response without data leaves the balance and the label as they were; the balance still
        // updates when the label is not yet bound.
        if (sendGiftBean.getData() != null) {
            mWallet = sendGiftBean.getData().getDiamond();
            if (mTvWallet != null) {
                mTvWallet.setText(sendGiftBean.getData().getDiamond() + "");
            }
        }
    }

    /**
     * The send controls row. When a locked exclusive gift is tapped, it is swapped for
     * showIsLockGiftTv, which shows the gift description.
     */
    private LinearLayout showSendGiftLl;
    private RelativeLayout bottomDefualtRl;
    private RelativeLayout bottomStarRl;
    private TextView showIsLockGiftTv;

    private ViewPager privilegeViewPage;
    private CircleIndicator privilegeCircleIndicator;
    /**
     * Occupant of the VIP seat; initSendGiftData() gives it position 9 and adds it to the
     * recipients unless it is the chat user.
     */
    private MicroInfo vipMicroInfo;

    //========== 送礼视图 end ==========

    public DialogCtGift() {

    }

    /**
     * Each call builds a new dialog holding the context and makes it the shared instance that the
     * fluent setters return.
     */
    public static DialogCtGift with(Context context) {
        instance = new DialogCtGift(context);
        return instance;
    }

    /**
     * Stored on this object but returns the shared instance, which is the same object only when
     * called straight after with().
     */
    public DialogCtGift setGiftSelectCallback(GiftSelectCallback callback) {
        this.mGiftSelectCallback = callback;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to SendGiftBean and GiftNumEvent for the fragment's lifetime; onDestroy()
        // removes the subscription.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void sendGiftBean(SendGiftBean sendGiftBean) {
        // Unlike updateData(), this updates mWallet only when the label is already bound, so an
        // event that arrives before the layout leaves the balance unchanged.
        SendGiftBean.DataBean data1 = sendGiftBean.getData();
        if (data1 != null) {
            if (mTvWallet != null) {
                mWallet = data1.getDiamond();
                // Converts through String.valueOf first, as the other wallet labels do, so 0.1
                // shows as "0.1".
                BigDecimal decimal = new BigDecimal(String.valueOf(mWallet));
                String str = decimal.toString();
                mTvWallet.setText(str);
            }
        }
    }

    @Subscribe
    public void giftNumEvent(GiftNumEvent giftNumEvent) {
        // Writes straight into etNum, so it relies on initSendGiftLayout() having bound the view
        // before the event arrives.
        etNum.setText(giftNumEvent.giftNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Set true right after show() in showGift() and false in the dismiss listener; setShowing()
     * also lets callers override it.
     */
    private boolean isShowing;

    /**
     * Reached only through with(). It creates the model used for all list requests and the count
     * popup that fills etNum.
     */
    private DialogCtGift(Context context) {
        this.mContext = context;
        mChatRoomModel = new ChatRoomModel();
        popCustomGiftNum = new PopCustomGiftNum(mContext, new PopCustomGiftNum.OnGetGiftCountCallBack() {
            @Override
            public void count(String num) {
                if (etNum != null) {
                    // The popup reports "-1" for its custom entry; that opens a text input dialog
                    // whose result goes into etNum, while any other choice is written directly.
                    if ("-1".equals(num)) {
                        InputDanmuDialog.with(mContext)
                                .setType(InputDanmuDialog.GIFT_NUM_TYPE)
                                .setInputDialogCallback(s -> etNum.setText(s))
                                .show(getChildFragmentManager());
                    } else {
                        etNum.setText(num);
                    }
                }
            }
        });
    }

    /**
     * 展示礼物界面
     */
    public void showGift(FragmentManager fragmentManager, MicroInfo compere, MicroInfo vipMicroInfo, List<MicroInfo> viewPoints, ChatUserInfo userInfo, int isFirstCharge) {
        // Every call resets the recipient and selected-host lists, so recipients from an earlier
        // showing never carry over.
        mChatUserInfo = userInfo;
        this.vipMicroInfo = vipMicroInfo;
        this.isFirstCharge = isFirstCharge;
        mMicroInfos = new ArrayList<>();
        mSelectHost = new ArrayList<>();
        // Without a host on the host seat, only a toast is shown: no recipient list is built and
        // the dialog is not shown.
        if (compere == null) {
            ToastUtils.showToastShort("当前主持位无人");
        } else {
            // Needs mMicroInfos created just above, because initSendGiftData() clears and fills
            // it.
            initSendGiftData(compere, viewPoints);
            // Views are bound only when the dialog inflates R.layout.dialog_ct_gift and calls
            // convertView; until then the view fields stay null.
            instance
                    .setLayoutId(R.layout.dialog_ct_gift)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                            //发送礼物
                            sendGiftRl = holder.getView(R.id.send_gift_rl);
                            exclusiveGiftRl = holder.getView(R.id.exclusive_gift_rl);
                            sendBlindBoxRl = holder.getView(R.id.send_blind_box_rl);
                            sendPrivilegeRl = holder.getView(R.id.send_privilege_rl);
                            sendBagRl = holder.getView(R.id.send_bag_rl);
                            sendBlindBoxGift = holder.getView(R.id.send_blind_box_gift);
                            bottomDefualtRl = holder.getView(R.id.bottom_defalt_rl);
                            bottomStarRl = holder.getView(R.id.bottom_star_rl);
                            blindBoxHelp = holder.getView(R.id.blind_box_help);


                            // Per-tab labels and underlines are local finals; only the click
                            // handlers below use them, through setViewVisible().
                            final TextView sendGiftTv = holder.getView(R.id.send_gift_tv);
                            final TextView exclusiveGiftTv = holder.getView(R.id.exclusive_gift_tv);
                            final TextView sendBlindBoxTv = holder.getView(R.id.send_blind_box_tv);
                            final TextView sendPrivilegeTv = holder.getView(R.id.send_privilege_tv);
                            final TextView sendBagTv = holder.getView(R.id.send_bag_tv);

                            final View sendGiftLine = holder.getView(R.id.send_gift_line);
                            final View exclusiveGiftLine = holder.getView(R.id.exclusive_gift_line);
                            final View sendBlindBoxLine = holder.getView(R.id.send_blind_box_line);
                            final View sendPrivilegeLine = holder.getView(R.id.send_privilege_line);
                            final View sendBagLine = holder.getView(R.id.send_bag_line);
                            showSendGiftLl = holder.getView(R.id.show_send_gift_ll);
                            showIsLockGiftTv = holder.getView(R.id.show_isLock_gift_tv);
                            // Both requests start as soon as the views are bound; their responses
                            // show or hide the blind-box and exclusive tabs and refresh the pages
                            // when they arrive.
                            blindBoxList();
                            getUniqueGift();
                            sendGiftRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // showGiftType is set first, because setSendGiftLayoutData()
                                    // and setContentViewData() branch on it.
                                    showGiftType = SHOW_SEND_GIFT;
                                    holder.getView(R.id.send_gift_content_ll).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.send_privilege_content_ll).setVisibility(View.GONE);
                                    bottomDefualtRl.setVisibility(View.VISIBLE);
                                    bottomStarRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);
                                    // The active tab gets the orange label and a visible
                                    // underline; the other four get the white label and a hidden
                                    // underline.
                                    setViewVisible(sendGiftTv, exclusiveGiftTv, sendBlindBoxTv, sendPrivilegeTv, sendBagTv, sendGiftLine, exclusiveGiftLine, sendBlindBoxLine, sendPrivilegeLine, sendBagLine
                                            , R.color.c_ff7c03, R.color.txt_ff, R.color.txt_ff, R.color.txt_ff, R.color.txt_ff,
                                            View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                                    setSendGiftLayoutData(holder, dialog);
                                }
                            });
                            exclusiveGiftRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showGiftType = SHOW_EXCLUSIVE_GIFT;
                                    holder.getView(R.id.send_gift_content_ll).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.send_privilege_content_ll).setVisibility(View.GONE);
                                    bottomDefualtRl.setVisibility(View.VISIBLE);
                                    bottomStarRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);
                                    setViewVisible(sendGiftTv, exclusiveGiftTv, sendBlindBoxTv, sendPrivilegeTv, sendBagTv, sendGiftLine, exclusiveGiftLine, sendBlindBoxLine, sendPrivilegeLine, sendBagLine
                                            , R.color.txt_ff, R.color.c_ff7c03, R.color.txt_ff, R.color.txt_ff, R.color.txt_ff,
                                            View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                                    // Fetches the exclusive list again on every visit.
                                    // setSendGiftLayoutData() shows the pages already held, and
                                    // the response rebuilds them with the fresh list.
                                    getUniqueGift();
                                    setSendGiftLayoutData(holder, dialog);
                                }
                            });
                            sendBlindBoxRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showGiftType = SHOW_SEND_BLIND_BOX;
                                    holder.getView(R.id.send_gift_content_ll).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.send_privilege_content_ll).setVisibility(View.GONE);
                                    // Blind boxes are paid in lucky stars, so the lucky-star
                                    // bottom bar and the help icon replace the diamond bar on this
                                    // tab only.
                                    bottomDefualtRl.setVisibility(View.GONE);
                                    bottomStarRl.setVisibility(View.VISIBLE);
                                    blindBoxHelp.setVisibility(View.VISIBLE);

                                    setViewVisible(sendGiftTv, exclusiveGiftTv, sendBlindBoxTv, sendPrivilegeTv, sendBagTv, sendGiftLine, exclusiveGiftLine, sendBlindBoxLine, sendPrivilegeLine, sendBagLine
                                            , R.color.txt_ff, R.color.txt_ff, R.color.c_ff7c03, R.color.txt_ff, R.color.txt_ff
                                            , View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                                    // Rebuilds the blind-box pages; setSendGiftLayoutData()
                                    // rebuilds them again and also reruns recipient setup in
                                    // single-select mode.
                                    setContentViewData();

                                    setSendGiftLayoutData(holder, dialog);
                                }
                            });
                            sendPrivilegeRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This tab only swaps the visible content; the privilege pager
                                    // and its send button were set up once when the layout was
                                    // bound.
                                    showGiftType = SHOW_SEND_PRIVILEGE;
                                    holder.getView(R.id.send_gift_content_ll).setVisibility(View.GONE);
                                    holder.getView(R.id.send_privilege_content_ll).setVisibility(View.VISIBLE);
                                    bottomDefualtRl.setVisibility(View.VISIBLE);
                                    bottomStarRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);

                                    setViewVisible(sendGiftTv, exclusiveGiftTv, sendBlindBoxTv, sendPrivilegeTv, sendBagTv, sendGiftLine, exclusiveGiftLine, sendBlindBoxLine, sendPrivilegeLine, sendBagLine
                                            , R.color.txt_ff, R.color.txt_ff, R.color.txt_ff, R.color.c_ff7c03, R.color.txt_ff
                                            , View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                                }
                            });
                            sendBagRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the old pages before the request; getBackBag()
                                    // rebuilds them through setContentViewData() when its response
                                    // arrives.
                                    giftPager.removeAllViews();
                                    showGiftType = SHOW_SEND_BACK_BAG;
                                    holder.getView(R.id.send_gift_content_ll).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.send_privilege_content_ll).setVisibility(View.GONE);
                                    bottomDefualtRl.setVisibility(View.VISIBLE);
                                    bottomStarRl.setVisibility(View.GONE);
                                    blindBoxHelp.setVisibility(View.GONE);

                                    setViewVisible(sendGiftTv, exclusiveGiftTv, sendBlindBoxTv, sendPrivilegeTv, sendBagTv, sendGiftLine, exclusiveGiftLine, sendBlindBoxLine, sendPrivilegeLine, sendBagLine
                                            , R.color.txt_ff, R.color.txt_ff, R.color.txt_ff, R.color.txt_ff, R.color.c_ff7c03
                                            , View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                                    getBackBag();
                                }
                            });
                            // The empty listener makes the lock description clickable, so taps on
                            // it go no further.
                            showIsLockGiftTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            // Views must be bound before the data methods below use them, which is
                            // why both init calls come first.
                            initSendPrivilegeLayout(holder);

                            initSendGiftLayout(holder);
                            //初始化数据   这里是因为第一次加载页面不会进上面的点击事件
                            setSendGiftLayoutData(holder, dialog);
                            // Builds the privilege pages once from mPrivileges; the privilege tab
                            // handler does not rebuild them.
                            setSendPrivilegeLayoutData(holder, dialog);
                        }
                    })
                    .setOnDismissListener(new NiceDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The callback has to be set before the dialog is dismissed, because
                            // it is called here without a check.
                            mGiftSelectCallback.onDismiss();
                            isShowing = false;
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setHeight(384)
                    .setDimAmount(0.4f)
                    .show(fragmentManager);
            // Set right after show() is requested, so isShowing() returns true before the dialog
            // is actually drawn.
            isShowing = true;
        }
    }


    /**
     * Arguments come in three groups of five, in tab order: gift, exclusive, blind box, privilege,
     * bag. The groups are labels and underlines, label color resource ids, and underline
     * visibility values.
     */
    private void setViewVisible(TextView sendGiftTv, TextView exclusiveGiftTv, TextView sendBlindBoxTv, TextView sendPrivilegeTv, TextView sendBagTv, View sendGiftLine, View exclusiveGiftLine, View sendBlindBoxLine, View sendPrivilegeLine, View sendBagLine,
                                int sendGiftColor, int exclusiveGiftColor, int sendBlindBoxColor, int sendPrivilegeColor, int sendBagColor,
                                int sendGiftV, int exclusiveGiftV, int sendBlindBoxV, int sendPrivilegeV, int sendBagV) {
        sendGiftTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), sendGiftColor));
        exclusiveGiftTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), exclusiveGiftColor));
        sendBlindBoxTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), sendBlindBoxColor));
        sendPrivilegeTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), sendPrivilegeColor));
        sendBagTv.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), sendBagColor));

        sendGiftLine.setVisibility(sendGiftV);
        exclusiveGiftLine.setVisibility(exclusiveGiftV);
        sendBlindBoxLine.setVisibility(sendBlindBoxV);
        sendPrivilegeLine.setVisibility(sendPrivilegeV);
        sendBagLine.setVisibility(sendBagV);
    }

    /**
     * 请求背包接口
     */
    public void getBackBag() {
        // Sends an empty parameter map. Only a response with code 0 is used; error responses leave
        // the current bag pages in place.
        HashMap<String, Object> paramsMap = new HashMap<>();
        mChatRoomModel.userBackpack(paramsMap, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    BagListInfo bagListInfo = (BagListInfo) baseData;
                    setBagListInfo(bagListInfo);
                    // Clears the bag selection, so an item from the old list, possibly already
                    // used up, cannot be sent.
                    mSelectBagBean = null;
                    // The response can arrive after the fragment is removed; setContentViewData()
                    // needs the child fragment manager, so it runs only while the fragment is
                    // added.
                    if (isAdded()) {
                        setContentViewData();
                    }
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }


    /**
     * 请求专属礼物接口
     */
    public void getUniqueGift() {
        Map<String, Object> params = new HashMap<>();
        // Uses the room id from setRoomId(); with no call made it sends the field's default of 0.
        params.put("roomId", roomId);
        mChatRoomModel.getUniqueGift(params, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                GiftListInfo rankBanner = (GiftListInfo) baseData;
                int size = rankBanner.getData().size();
                // An empty list hides the exclusive tab and keeps any earlier mExclusiveGifts
                // pages.
                if (size == 0) {
                    exclusiveGiftRl.setVisibility(View.GONE);
                    return;
                } else {
                    exclusiveGiftRl.setVisibility(View.VISIBLE);
                }
                Iterator<GiftListInfo.DataBean> iterator = rankBanner.getData().iterator();
                // Chunks the gifts into pages of 8; for example, 17 gifts become pages of 8, 8 and
                // 1.
                mExclusiveGifts = new ArrayList<>();
                //每页8个item
                List<GiftListInfo.DataBean> temp1 = new ArrayList<>();
                while (iterator.hasNext()) {
                    temp1.add(iterator.next());
                    if (temp1.size() == 8) {
                        mExclusiveGifts.add(temp1);
                        temp1 = new ArrayList<>();
                    }
                }
                if (temp1.size() > 0) {
                    mExclusiveGifts.add(temp1);
                }
                if (isAdded()) {
                    setContentViewData();
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * 请求盲盒列表
     */
    public void blindBoxList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        mChatRoomModel.blindBoxList(paramsMap, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Only code 0 is used. The tab is shown only when at least one box exists, and the
                // pages are stored for the blind-box tab to render when it is opened.
                if (baseData.getCode() == 0) {
                    if (baseData.getCode() == 0) {
                        BlindBoxList bagListInfo = (BlindBoxList) baseData;
                        if (bagListInfo.getData().size() > 0) {
                            sendBlindBoxRl.setVisibility(View.VISIBLE);
                        } else {
                            sendBlindBoxRl.setVisibility(View.GONE);
                        }
                        //显示盲盒数据
                        setBlindBoxListInfo(bagListInfo);
                    }
                }
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * The room id is read by getUniqueGift(), which showGift() starts when the layout is bound, so
     * it must be set before showGift().
     */
    public DialogCtGift setRoomId(int RoomId) {
        this.roomId = RoomId;
        return instance;
    }

    private void setSendPrivilegeLayoutData(final ViewHolder holder, BaseNiceDialog dialog) {
        // Without privilege pages, the privilege content is hidden and the send button gets no
        // listener.
        if (mPrivileges != null && mPrivileges.size() > 0) {
            holder.getView(R.id.send_privilege_content_rl).setVisibility(View.VISIBLE);
            final List fragments = new ArrayList<>();
            for (int i = 0; i < mPrivileges.size(); i++) {
                // One SendPrivilegeFragment per page of up to 6 cards; the click listener below is
                // shared by all pages.
                SendPrivilegeFragment fragment = SendPrivilegeFragment.newInstance(mPrivileges.get(i), new SendPrivilegeFragment.VIPCardClickListener() {
                    @Override
                    public void click(View view, ChatRoomVipCardList.DataBean giftsBean) {
                        if (mView != null) {
                            mView.setBackground(null);
                        }
                        mView = view;
                        // Only cards with uses left today become the selection and get
                        // highlighted. A used-up card clears the selection and shows a toast but
                        // still becomes mView, so its background is cleared on the next tap.
                        if (giftsBean.getDailyRemainCount() > 0) {
                            mSelectVipCardBean = giftsBean;
                            mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                        } else {
                            mSelectVipCardBean = null;
                            //特权卡今日次数已用尽,请改日再试
                            ToastUtils.showToastLong("该特权卡今日次数已用尽,请改日再试");
                        }
                    }
                });
                fragments.add(fragment);
            }
            // Pages are hosted by the child fragment manager, so this needs the fragment to be
            // attached, which holds inside convertView.
            CommenFragmentPagerAdapter adapter = new CommenFragmentPagerAdapter(
                    getChildFragmentManager(), null, fragments);
            privilegeViewPage.setAdapter(adapter);
            privilegeCircleIndicator.setViewPager(privilegeViewPage);

            holder.getView(R.id.send_privilege).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the selected card to the callback and dismisses; with nothing
                    // selected, the dialog stays open and a toast asks for a card.
                    if (mSelectVipCardBean != null) {
                        if (mGiftSelectCallback != null) {
                            mGiftSelectCallback.selectedVIPCar(mSelectVipCardBean);
                        }
                        dialog.dismiss();
                    } else {
                        ToastUtils.showToastLong("请选择要使用的特权卡");
                    }
                }
            });

        } else {
            holder.getView(R.id.send_privilege_content_rl).setVisibility(View.GONE);
        }


    }

    private void initSendPrivilegeLayout(final ViewHolder holder) {
        privilegeViewPage = holder.getView(R.id.send_privilege_viewpage);
        privilegeCircleIndicator = holder.getView(R.id.privilege_circleIndicator);
    }

    /**
     * Builds mMicroInfos in order: a placeholder entry for the chat user when that user is not the
     * host, then the host, then occupied seats, then the VIP seat. Entries matching the local user
     * are removed. Empty seats still use up a position number, so seats [A, empty, B] give A
     * position 1 and B position 3.
     */
    private void initSendGiftData(MicroInfo compere, List<MicroInfo> viewPoints) {
        mMicroInfos.clear();
        mLocalUserUtils = new LocalUserUtils();
        if (mChatUserInfo != null) {
            //证明当前有人
            if (compere.getUid() != 0) {
                // When the chat user is not the host, a placeholder entry for that user is put at
                // index 0. Its position is 9 if the user holds the VIP seat, otherwise -1 for no
                // seat.
                if (compere.getUid() != mChatUserInfo.getUid()) {
                    //加入vip
                    MicroInfo chatUserInfo = new MicroInfo();
                    chatUserInfo.setHeadPortrait(mChatUserInfo.getHeadPortrait());
                    chatUserInfo.setUid(mChatUserInfo.getUid());
                    if (vipMicroInfo != null && vipMicroInfo.getUid() != 0) {
                        //证明vip有人
                        if (mChatUserInfo.getUid() == vipMicroInfo.getUid()) {
                            chatUserInfo.setPos(9);
                        } else {
                            chatUserInfo.setPos(-1);
                        }
                    } else {
                        chatUserInfo.setPos(-1);
                    }
                    mMicroInfos.add(chatUserInfo);
                }
                // The host entry keeps the position it came with; only seat and VIP entries get
                // new positions here.
                mMicroInfos.add(compere);
            } else {
                //证明当前麦位没人
                //加入vip
                MicroInfo chatUserInfo = new MicroInfo();
                // With an empty host seat, the chat user is still added so they can receive gifts,
                // using the same position rule as above.
                chatUserInfo.setHeadPortrait(mChatUserInfo.getHeadPortrait());
                chatUserInfo.setUid(mChatUserInfo.getUid());
                chatUserInfo.setPos(vipMicroInfo != null && vipMicroInfo.getUid() != 0 && mChatUserInfo.getUid() == vipMicroInfo.getUid() ? 9 : -1);
                mMicroInfos.add(chatUserInfo);
            }

        } else {
            // Without a chat user, an empty host seat adds no entry.
            if (compere.getUid() != 0) {
                mMicroInfos.add(compere);
            }
        }
        int pos = 1;
        for (MicroInfo microInfo : viewPoints) {
            if (microInfo.getUid() != 0) {
                // A seated chat user replaces the placeholder at index 0. For example, chat user C
                // at seat 2 with host H: [C(-1), H] becomes [H] and then [H, C(2)].
                if (mChatUserInfo != null && microInfo.getUid() == mChatUserInfo.getUid()) {
                    mMicroInfos.remove(0);
                }
                microInfo.setPos(pos);
                // Seat positions are assigned before this check, so the local user's own seat
                // still counts toward later seat numbers.
                if (microInfo.getUid() != mLocalUserUtils.getUid()) {
                    mMicroInfos.add(microInfo);
                }
            }
            pos++;
        }
        // The VIP seat always gets position 9. It is added as its own entry unless it is the chat
        // user, who is already in the list from the steps above.
        if (vipMicroInfo != null && vipMicroInfo.getUid() != 0) {
            vipMicroInfo.setPos(9);
            if (mChatUserInfo != null) {
                if (vipMicroInfo.getUid() != mChatUserInfo.getUid()) {
                    mMicroInfos.add(vipMicroInfo);
                }
            } else {
                mMicroInfos.add(vipMicroInfo);
            }

        }
        // The removal goes through the iterator because the list is changed while it is walked.
        // With a chat user present, the local user is removed only if they are also the chat user;
        // otherwise any entry for the local user is removed.
        for (Iterator<MicroInfo> iterator = mMicroInfos.iterator(); iterator.hasNext(); ) {
            MicroInfo value = iterator.next();
            int uid = value.getUid();
            if (mChatUserInfo != null) {
                //证明VIP是有人的
                if (uid == mLocalUserUtils.getUid() && uid == mChatUserInfo.getUid()) {
                    iterator.remove();
                }
            } else {
                if (uid == mLocalUserUtils.getUid()) {
                    iterator.remove();
                }
            }
        }
    }

    private ImageView blindBoxHelp;

    /**
     * Binds the recipient list, pager, balance labels, count field and recharge button.
     * setSendGiftLayoutData() and setContentViewData() use these fields without null checks, so
     * this must run first.
     */
    private void initSendGiftLayout(final ViewHolder holder) {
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


        // A first-charge value of 0 shows the first-charge label and artwork; any other value
        // shows the plain black recharge button.
        if (isFirstCharge == 0) {
            tvRecharge.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.txt_ff));
            tvRecharge.setText("首充有礼");
            tvRecharge.setBackgroundResource(R.drawable.icon_first);
        } else {
            tvRecharge.setTextColor(ContextCompat.getColor(BanyouApplication.getInstance(), R.color.black));
            tvRecharge.setText("充值");
            tvRecharge.setBackgroundResource(R.drawable.shape_recharge_btn);
        }
    }

    /**
     * Runs on the first display and again on each gift, exclusive or blind-box tab switch. Each run
     * resets seat selection so that only the chat user, if present among the recipients, starts
     * selected.
     */
    private void setSendGiftLayoutData(final ViewHolder holder, final BaseNiceDialog dialog) {
        // The count field opens the count popup instead of typing in place; the choice comes back
        // through the popup callback set in the constructor.
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击显示自定义弹窗
                popCustomGiftNum.show(etNum);
            }
        });
        // String.valueOf keeps the shortest decimal text, so a balance of 12.5 shows as "12.5";
        // the lucky-star label below uses String.valueOf alone, so 5 shows as "5.0".
        BigDecimal decimal = new BigDecimal(String.valueOf(mWallet));
        String str = decimal.toString();
        mTvWallet.setText(str);
        mTvStarWallet.setText(String.valueOf(LuckyStar));
        // With no recipients the list is hidden, and the all-mic button keeps whatever visibility
        // it had.
        if (mMicroInfos.isEmpty()) {
            mRvHost.setVisibility(View.GONE);
        } else {
            mRvHost.setVisibility(View.VISIBLE);
            // Blind boxes go to one recipient at a time, so the select-all button is hidden on
            // that tab.
            if (showGiftType == SHOW_SEND_BLIND_BOX) {
                tvAllMic.setVisibility(View.GONE);
            } else {
                tvAllMic.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < mMicroInfos.size(); i++) {
                // Only the chat user, if present, starts selected; every other selection from an
                // earlier tab is dropped.
                mMicroInfos.get(i).setSelect(false);
                if (mChatUserInfo != null) {
                    if (mChatUserInfo.getUid() == mMicroInfos.get(i).getUid()) {
                        mMicroInfos.get(i).setSelect(true);
                    }
                }
            }
            // A new adapter is made each time, so the listeners below always see the current
            // showGiftType when they run.
            mCtHostAdapter = new CtMicAdapter(mContext, mMicroInfos);
            mRvHost.setAdapter(mCtHostAdapter);
            mRvHost.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mCtHostAdapter.setOnItemClickListener((adapter, view, position) -> {
                // On the blind-box tab, a tap selects only that recipient. On other tabs it
                // toggles the recipient, and the all-mic background shows whether every recipient
                // is now selected.
                if (showGiftType == SHOW_SEND_BLIND_BOX) {
                    for (int i = 0; i < mMicroInfos.size(); i++) {
                        mMicroInfos.get(i).setSelect(false);
                    }
                    mMicroInfos.get(position).setSelect(true);
                    mCtHostAdapter.notifyDataSetChanged();
                } else {
                    MicroInfo microInfo = (MicroInfo) adapter.getItem(position);
                    microInfo.setSelect(!microInfo.isSelect());
                    mCtHostAdapter.notifyDataSetChanged();
                    //根据是否全部选中切换全麦的背景
                    List<MicroInfo> data = adapter.getData();
                    if (IsAllSelect(data)) {
                        tvAllMic.setBackgroundResource(R.drawable.shape_all_mic);
                    } else {
                        tvAllMic.setBackgroundResource(R.drawable.shape_not_mic);
                    }
                }
            });
            tvAllMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If every recipient is selected, all are cleared; otherwise all are selected,
                    // so a partial selection becomes a full one.
                    boolean allSelect = IsAllSelect(mMicroInfos);
                    if (allSelect) {
                        for (MicroInfo microInfo : mMicroInfos) {
                            microInfo.setSelect(false);
                        }
                        tvAllMic.setBackgroundResource(R.drawable.shape_not_mic);
                    } else {
                        for (MicroInfo microInfo : mMicroInfos) {
                            microInfo.setSelect(true);
                        }
                        tvAllMic.setBackgroundResource(R.drawable.shape_all_mic);
                    }
                    mCtHostAdapter.notifyDataSetChanged();
                }
            });
        }
        // Rebuilds the item pages for the current tab after recipient setup.
        setContentViewData();

        // Both send buttons share one listener, which branches on showGiftType when clicked.
        sendBlindBoxGift.setOnClickListener(sendOnlickListener);

        holder.setOnClickListener(R.id.send_gift, sendOnlickListener);

        // Opens the diamond recharge screen and dismisses the dialog.
        holder.setOnClickListener(R.id.tv_recharge, (view) -> {
                    mContext.startActivity(new Intent(mContext, RechargeDiamondActivity.class));
                    dialog.dismiss();
                }
        );

        // The lucky-star recharge opens a second dialog over this one and leaves this one open.
        holder.setOnClickListener(R.id.tv_star_recharge, (view) -> {
                    showRechargeLuckyDialog();
                }
        );

        // Opens the blind-box rules page in the in-app web view.
        blindBoxHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.newStart(getContext(),"https://h5.example/html/BlindBox.html");
            }
        });
    }

    /**
     * Reuses one recharge dialog across calls and gives it the current diamond balance. The chosen
     * option is passed on to GiftSelectCallback.rechargeLuckyStar and not handled here.
     */
    private void showRechargeLuckyDialog() {
        if (null == dialogRechargeSLuckyStar) {
            dialogRechargeSLuckyStar = new DialogRechargeSLuckyStar();
        }
        dialogRechargeSLuckyStar.setWallet(mWallet);
        dialogRechargeSLuckyStar.setOnRechargeLukyStarListener(new DialogRechargeSLuckyStar.OnRechargeLukyStarListener() {
            @Override
            public void rechargeLukyStar(int selectPosition) {
                if (mGiftSelectCallback != null) {
                    mGiftSelectCallback.rechargeLuckyStar(selectPosition);
                }
            }
        });
        // Uses this fragment's own manager, so the recharge dialog is a sibling of this dialog and
        // not a child.
        dialogRechargeSLuckyStar.show(getFragmentManager());
    }

    /**
     * Called from tab handlers and from network responses, so it returns early when the fragment
     * is no longer added; creating the pager adapter needs the child fragment manager.
     */
    private void setContentViewData() {
        //当前是否加入了这个Fragment
        if (!isAdded()) {
            return;
        }
        final List fragments = new ArrayList<>();
        //展示有无解锁
        showIsLockGiftTv.setVisibility(View.GONE);
        showSendGiftLl.setVisibility(View.VISIBLE);
        // Each case adds one page fragment per chunk of its list. Page clicks move the shared
        // highlight and store the tab's own selection, and a null list for a tab simply yields no
        // pages.
        switch (showGiftType) {
            case SHOW_SEND_GIFT: {
                giftPagerRl.setVisibility(View.VISIBLE);
                for (int i = 0; i < mGifts.size(); i++) {
                    fragments.add(LiveGiftFragment.newInstance(mGifts.get(i), new LiveGiftFragment.GiftClickListener() {
                                @Override
                                public void click(View view, GiftListInfo.DataBean data) {
                                    if (mView != null) {
                                        mView.setBackground(null);
                                    }
                                    mView = view;
                                    mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                                    mSelectBean = data;
                                }
                            })
                    );
                }
            }
            break;
            case SHOW_SEND_BLIND_BOX: {
                giftPagerRl.setVisibility(View.GONE);
                if (mBlindBoxList != null) {
                    for (int i = 0; i < mBlindBoxList.size(); i++) {
                        fragments.add(ChatBindBoxListFragment.newInstance(mBlindBoxList.get(i), new ChatBindBoxListFragment.GiftClickListener() {
                            @Override
                            public void click(View view, BlindBoxList.DataBean data) {
                                if (mView != null) {
                                    mView.setBackground(null);
                                }
                                mView = view;
                                mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                                mSelectBlindBoxBean = data;
                            }
                        }));
                    }
                }

            }
            break;
            case SHOW_SEND_PRIVILEGE: {
                // The privilege tab has its own pager, so this shared pager is left empty for it.
                giftPagerRl.setVisibility(View.GONE);
            }
            break;
            case SHOW_SEND_BACK_BAG: {
                giftPagerRl.setVisibility(View.GONE);
                if (mBagList != null) {
                    for (int i = 0; i < mBagList.size(); i++) {
                        fragments.add(ChatBagFragment.newInstance(mBagList.get(i), new ChatBagFragment.GiftClickListener() {
                            @Override
                            public void click(View view, BagListInfo.DataBean data) {
                                if (mView != null) {
                                    mView.setBackground(null);
                                }
                                mView = view;
                                mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                                mSelectBagBean = data;
                            }
                        }));
                    }
                }

            }
            break;
            case SHOW_EXCLUSIVE_GIFT: {
                if (mExclusiveGifts != null) {
                    giftPagerRl.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mExclusiveGifts.size(); i++) {
                        fragments.add(LiveGiftFragment.newInstance(mExclusiveGifts.get(i), new LiveGiftFragment.GiftClickListener() {
                                    @Override
                                    public void click(View view, GiftListInfo.DataBean data) {
                                        if (mView != null) {
                                            mView.setBackground(null);
                                        }
                                        mView = view;
                                        mView.setBackgroundResource(R.drawable.shape_gift_backgroud);
                                        mSelectExclusiveGiftsBean = data;
                                        // A gift with isLock equal to 1 replaces the send row with
                                        // its description, so it cannot be sent from here;
                                        // choosing an unlocked gift brings the send row back.
                                        if (mSelectExclusiveGiftsBean.getIsLock() == 1) {
                                            //点击锁住了 展示
                                            showIsLockGiftTv.setText(mSelectExclusiveGiftsBean.getGiftDescribe());
                                            showIsLockGiftTv.setVisibility(View.VISIBLE);
                                            showSendGiftLl.setVisibility(View.GONE);
                                        } else {
                                            showIsLockGiftTv.setVisibility(View.GONE);
                                            showSendGiftLl.setVisibility(View.VISIBLE);
                                        }

                                    }
                                })
                        );
                    }
                }

            }
            break;
        }
        // A new adapter is made on every rebuild, and the indicator is bound to the pager again so
        // its dots match the new page count.
        CommenFragmentPagerAdapter adapter = new CommenFragmentPagerAdapter(
                getChildFragmentManager(), null, fragments);
        giftPager.setAdapter(adapter);
        // With no pages, the indicator area keeps the visibility the switch gave it; with pages,
        // it is shown on every tab except privilege.
        if (adapter.getCount() > 0) {
            //特权卡页隐藏礼物分页
            if (showGiftType == SHOW_SEND_PRIVILEGE) {
                giftPagerRl.setVisibility(View.GONE);
            } else {
                giftPagerRl.setVisibility(View.VISIBLE);
            }
        }
        circleIndicator.setViewPager(giftPager);
    }

    /**
     * 设置发送礼物可点击
     *
     * @param clickable
     */
    public void setSendGiftEnabled(boolean clickable) {
        // Does nothing until the layout is bound.
        if (sendGift != null) {
            sendGift.setEnabled(clickable);
        }
    }


    /**
     * 判断集合里面的MircoInfo对象的选中状态全部都是true 这里不需要判断对象为空 只需要判断是否存在麦位未选中就可以
     *
     * @return
     */
    private boolean IsAllSelect(List<MicroInfo> microInfos) {
        // Returns true for an empty list and stops at the first unselected entry.
        boolean allSelect = true;
        for (MicroInfo microInfo : microInfos) {
            if (!microInfo.isSelect()) {
                allSelect = false;
                return allSelect;
            }
        }
        return allSelect;
    }

    //点击送礼之后的回调
    private View.OnClickListener sendOnlickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first pass checks that the gift, bag and exclusive tabs have a
                    // selection. Blind boxes are checked later, after recipients and count, and
                    // the privilege tab has no check here.
                    switch (showGiftType) {
                        case SHOW_SEND_GIFT: {
                            if (mSelectBean == null) {
                                ToastUtils.showToastShort("未选择礼物");
                                return;
                            }
                        }
                        break;
                        case SHOW_SEND_BACK_BAG: {
                            if (mSelectBagBean == null) {
                                ToastUtils.showToastShort("未选择礼物");
                                return;
                            }
                        }
                        break;
                        case SHOW_EXCLUSIVE_GIFT: {
                            if (mSelectExclusiveGiftsBean == null) {
                                ToastUtils.showToastShort("未选择礼物");
                                return;
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    // Collects the uids of selected recipients in list order; the callbacks get
                    // either the joined string or this list.
                    mSelectHost.clear();

                    for (MicroInfo microInfo : mMicroInfos) {
                        if (microInfo.isSelect()) {
                            mSelectHost.add(microInfo.getUid() + "");
                        }
                    }
                    //获取发送的接收者
                    String sendHostId = StringUtils.List2String(mSelectHost);
                    // An empty joined string means no recipient is selected, and the send stops
                    // with a toast.
                    if (TextUtils.isEmpty(sendHostId)) {
                        ToastUtils.showToastShort("请选择要送礼的对象");
                        return;
                    }
                    try {
                        // parseInt throws on empty text, non-digits, or values beyond the int
                        // range, which resets the count to 1 and shows the count error.
                        int etNumStr = Integer.parseInt(etNum.getText().toString());
                        // A count of 0 or less stops the send but keeps the text, unlike a parse
                        // failure, which resets it to 1.
                        if (etNumStr <= 0) {
                            ToastUtils.showToastShort("请填写礼物数量");
                            return;
                        }
                        hideInputKeyboard(etNum);
                        switch (showGiftType) {
                            case SHOW_SEND_GIFT://发送礼物的时候
                                // The count is stored on the selected bean itself, and the
                                // callback's third argument is the number of recipients.
                                mSelectBean.setCount(etNumStr);
                                mGiftSelectCallback.selectedGift(mSelectBean, sendHostId, mSelectHost.size());
                                break;
                            case SHOW_SEND_BLIND_BOX: {
                                //送盲盒的时候
                                if (mSelectBlindBoxBean == null) {
                                    ToastUtils.showToastShort("请选择要赠送的盲盒");
                                } else {
                                    //判断星钻 够不够
                                    if (LuckyStar < mSelectBlindBoxBean.getBoxPrice() * mSelectHost.size()) {
                                        showRechargeLuckyDialog();
                                    } else {
                                        mGiftSelectCallback.selectedBlindBox(mSelectBlindBoxBean, mSelectHost);
                                        // Only the blind-box branch dismisses the dialog itself;
                                        // the other branches leave closing to the callback owner.
                                        dismiss();
                                    }
                                }
                                break;
                            }
                            case SHOW_SEND_PRIVILEGE: {//发送特权卡的时候
                            }
                            break;
                            case SHOW_SEND_BACK_BAG://发送背包礼物的时候
                                // Only bag items of type 1 can be given. The entered count must
                                // not exceed the owned count: owning 5 and entering 6 stops the
                                // send.
                                if (mSelectBagBean.getType() != 1) {
                                    ToastUtils.showToastShort("该物品暂时不能赠送");
                                    return;
                                }
                                if (etNumStr > mSelectBagBean.getCount()) {
                                    ToastUtils.showToastShort("您赠送的背包物品数量不足");
                                    return;
                                }
                                // The bag count goes both onto the bean as its use count and into
                                // the callback as the count argument.
                                mSelectBagBean.setUseCount(etNumStr);
                                mGiftSelectCallback.selectedBagGift(mSelectBagBean, mSelectHost, etNumStr);
                                break;
                            case SHOW_EXCLUSIVE_GIFT://发送专属礼物的时候
                                mSelectExclusiveGiftsBean.setCount(etNumStr);
                                mGiftSelectCallback.selectedGift(mSelectExclusiveGiftsBean, sendHostId, mSelectHost.size());
                                break;
                            default:
                                break;
                        }
                    } catch (NumberFormatException e) {
                        etNum.setText("1");
                        ToastUtils.showToastShort("礼物数量错误");
                        e.printStackTrace();
                    }
                }
            };


    /**
     * Writes the label right away, so it must be called only after the layout is bound.
     */
    public void setWalletData(double wallet) {
        this.mWallet = wallet;
        BigDecimal decimal = new BigDecimal(String.valueOf(mWallet));
        String str = decimal.toString();
        mTvWallet.setText(str);
    }

    /**
     * Writes the lucky-star label right away, so it also needs the bound layout.
     */
    public void setLuckyStar(double wallet) {
        this.LuckyStar = wallet;
        // Converts through String.valueOf first, as setWalletData() does.
        BigDecimal decimal = new BigDecimal(String.valueOf(LuckyStar));

        String str = decimal.toString();
        mTvStarWallet.setText(str);
    }


    /**
     * Stores both balances and chunks the gifts into pages of 8; for example, 20 gifts become 8, 8
     * and 4, and an empty list gives no pages. The labels are written later, by
     * setSendGiftLayoutData().
     */
    public DialogCtGift setGift(double wallet, double luckyStar, List<GiftListInfo.DataBean> gifts) {
        this.LuckyStar = luckyStar;
        this.mWallet = wallet;
        int size = gifts.size();
        Iterator<GiftListInfo.DataBean> iterator = gifts.iterator();
        mGifts = new ArrayList<>();
        //每页8个item
        List<GiftListInfo.DataBean> temp1 = new ArrayList<>();
        while (iterator.hasNext()) {
            temp1.add(iterator.next());
            if (temp1.size() == 8) {
                mGifts.add(temp1);
                temp1 = new ArrayList<>();
            }
        }
        if (temp1.size() > 0) {
            mGifts.add(temp1);
        }
        return instance;
    }

    /**
     * Chunks the cards into pages of 6; for example, 13 cards become 6, 6 and 1. An empty list
     * leaves mPrivileges as it was, which is null on a fresh dialog, so the privilege content
     * stays hidden.
     */
    public DialogCtGift setPrivilege(List<ChatRoomVipCardList.DataBean> vipCardList) {
        int size = vipCardList.size();
        if (size > 0) {
            Iterator<ChatRoomVipCardList.DataBean> iterator = vipCardList.iterator();
            mPrivileges = new ArrayList<>();
            //每页6个item
            List<ChatRoomVipCardList.DataBean> temp1 = new ArrayList<>();
            while (iterator.hasNext()) {
                temp1.add(iterator.next());
                if (temp1.size() == 6) {
                    mPrivileges.add(temp1);
                    temp1 = new ArrayList<>();
                }
            }
            if (temp1.size() > 0) {
                mPrivileges.add(temp1);
            }
        }
        return instance;
    }

    /**
     * Pages of 8. A null or empty bag leaves mBagList with no pages.
     */
    public DialogCtGift setBagListInfo(BagListInfo bagListInfo) {
        // Always replaced first, so a failed or empty response still clears the old bag pages.
        mBagList = new ArrayList<>();
        if (bagListInfo != null && bagListInfo.getData().size() > 0) {
            //切割集合
            Iterator<BagListInfo.DataBean> iterator = bagListInfo.getData().iterator();
            List<BagListInfo.DataBean> temp = new ArrayList<>();
            while (iterator.hasNext()) {
                temp.add(iterator.next());
                if (temp.size() == 8) {
                    mBagList.add(temp);
                    temp = new ArrayList<>();
                }
            }
            if (temp.size() > 0) {
                mBagList.add(temp);
            }
        }
        return instance;
    }

    /**
     * Chunks the boxes into pages of 2; for example, 5 boxes become 2, 2 and 1. A null or empty
     * list keeps any earlier pages.
     */
    public DialogCtGift setBlindBoxListInfo(BlindBoxList blindBoxList) {
        if (blindBoxList != null && blindBoxList.getData().size() > 0) {
            //切割集合
            Iterator<BlindBoxList.DataBean> iterator = blindBoxList.getData().iterator();
            mBlindBoxList = new ArrayList<>();
            List<BlindBoxList.DataBean> temp = new ArrayList<>();
            while (iterator.hasNext()) {
                temp.add(iterator.next());
                if (temp.size() == 2) {
                    mBlindBoxList.add(temp);
                    temp = new ArrayList<>();
                }
            }
            if (temp.size() > 0) {
                mBlindBoxList.add(temp);
            }
        }
        return instance;
    }

    /**
     * 隐藏键盘
     */
    protected void hideInputKeyboard(View view) {
        // Needs the hosting activity, so it works only while the dialog is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reflects the flag set in showGift() and cleared on dismiss, not the window state.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }


    /**
     * Receives the sends chosen in the dialog; the dialog itself makes no network call to send
     * anything.
     */
    public interface GiftSelectCallback {
        /**
         * 发送礼物
         *
         * @param giftsBean 发送的礼物
         * @param hostIds   要发送人的id
         * @param type      选中的送礼对象数量
         */
        void selectedGift(GiftListInfo.DataBean giftsBean, String hostIds, int type);

        /**
         * 发送背包礼物
         *
         * @param giftsBean 背包的礼物
         * @param hostIds   要发送人的id列表
         * @param etNumStr  礼物的数量
         */
        void selectedBagGift(BagListInfo.DataBean giftsBean, List<String> hostIds, int etNumStr);

        /**
         * 发送特权卡
         *
         * @param giftsBean 选中的特权卡
         */
        void selectedVIPCar(ChatRoomVipCardList.DataBean giftsBean);

        /**
         * 发送盲盒
         *
         * @param giftsBean 盲盒
         */
        void selectedBlindBox(BlindBoxList.DataBean giftsBean, List<String> hostIds);

        /**
         * 充值
         */
        void rechargeLuckyStar(int selectPosition);

        /**
         * Default no-op, so implementers may skip it; the dialog calls it on every dismissal.
         */
        default void onDismiss() {

        }
    }

    /**
     * Refetches the backpack after a bag send so that counts match what was spent; the refetch
     * also clears the bag selection.
     */
    public void sendBagGiftSuccess() {
        getBackBag();
    }
}
