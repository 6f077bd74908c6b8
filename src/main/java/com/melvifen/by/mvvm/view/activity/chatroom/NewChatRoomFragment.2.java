package com.melvifen.by.mvvm.view.activity.chatroom;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.bean.WxPayInfo;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.GroupController;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGiftNew;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.event.UpdateExtensionEvent;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatUpMicApplyListViewModel;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBigPrivilege;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogShowBlindDateUpVIPRule;
import com.melvifen.by.mvvm.view.pop.chatroom.PopExitChatroom;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private IMEventListener imEventListener;
    private MyWalletInfo mWalletInfo;
    private ChatUserInfo mVisitorInfo;
    private DialogCtGiftNew dialogCtGift;
    private List<GiftListInfo.DataBean> mGifts;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private ChatUpMicApplyListViewModel upMicApplyListViewModel;
    private boolean isCallHello;           //是否点击了欢迎语
    private boolean isFastRecharge;        //快速充值
    private double mWallet;
    private double luckyStar;
    private int mCurrentRole;
    private boolean isCloseMic;
    private boolean isMuteAll;
    private boolean isShowVipCard;
    private List<CustomMessage> showVipCardList;
    private int level;
    private int micStatus;

    ChatRoomModelView chatRoomModelView;
    private BlindDateChatRoomModelView blindDateChatRoomModelView;

    DialogSetLockRoom dialogSetLockRoom;
    int lockType;//1是加密

    DialogCreateChatOrder dialogCreateChatOrder;
    private MsgReceivedController mMsgController;

    private PopRank popRank;
    private PopSmallEmoji popSmallEmoji;
    private GroupController mGroupController;
    private LocalUserUtils mLocalUserUtils;
    private String strUid;

    private SVGAParser svgaParser;
    private TRTCCloud mTRTCCloud;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private int isFirstCharge;
    private PopAdminApplyMic popHostApplyMic;
    ChatRoomInfo.DataBean chatRoomInfoData;
    VoiceRoomConfig mVoiceRoomConfig;
    private String setAdminNickName;

    private PopChatRoomMore popChatRoomMore;
    private PopExitChatroom popExitChatroom;
    private DialogPKRoomResult dialogPKRoomResult;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private DialogShowBlindDateUpVIPRule vipMicRuleDialog;

    private FragmentChatRoomBinding binding;

    private MsgSendController mMsgSendController;

    private boolean isApplySeatRequest;
    private boolean isAtEndChatMsg;
    private boolean haveNewMsg;
    private List<ChatRoomVipCardList.DataBean> vipCardList;
    private DialogShowBigPrivilege dialogShowBigPrivilege;

    private boolean backRunning;
    int mRoomid;
    private float alpha;

    private List<String> mActivityList;

    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;

    private List<MicroInfo> allMicroList;

    private List<RoomActivityBean.DataBean.ListBean> activityDataList;

    CountDownTimer collectionTimer;

    CountDownTimer showCollectionTimer;

    /**
     * Clears the room labels and puts the seat-apply state back to "not applying", so the button
     * text and isApplySeatRequest always agree.
     */
    private void setViewDataDefault() {
        binding.roomName.setText("");
        binding.allSendNameTv.setText("");
        binding.allReciveNameTv.setText("");
        binding.allGiftNameTv.setText("");

        binding.lastGiftTv.setVisibility(View.GONE);

        isApplySeatRequest = false;
        binding.applyStatusTv.setText("申请上麦");
    }

    /**
     * Clears the static auto-explore flag first, then fires every room-level request. The two http
     * calls share one empty params map.
     */
    private void getChatRoomData() {
        DialogMainInterstellar.isAutoExplore = false;
        HashMap<String, Object> params = new HashMap<>();
        http(256, params);
        http(259, params);
        chatRoomModelView.activityPictureUserList(mRoomid);
        activityList();
        initBannerGameView();
        chatRoomModelView.getFirstRechargeStatus();
    }

    /**
     * Saved mic settings are read before any request goes out. When backRunning is set, the room
     * is closed through the gallery activity right after the requests are issued.
     */
    @Override
    public void initData() {
        super.initData();
        isCloseMic = SPUserUtils.getBooleanSystemInfo("sp_save_cim");
        isMuteAll = SPUserUtils.getBooleanSystemInfo("sp_save_close_all_mic");
        getChatRoomData();
        if(backRunning){
            ((NewChatRoomGalleryActivity)getActivity()).closeChatRoom(mRoomid);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().post(new ChatRoomLoadingFinshingEvent());
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The same numeric id is passed to TIMSdkConfig, TUIKit.init and mTRTCVoiceRoom.login.
        // Changing one without the others makes them differ.
        configs.setSdkConfig(new TIMSdkConfig(1400353563));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(getActivity().getApplicationContext(), 1400353563, configs);
        TUIKit.addIMEventListener(imEventListener);

        svgaParser = new SVGAParser(BanyouApplication.getInstance());
        mMsgSendController = new MsgSendController();
        mMsgController = new MsgReceivedController(getContext(), this);
        popRank = new PopRank(getContext());

        mGroupController = new GroupController(this);
        mLocalUserUtils = new LocalUserUtils();
        // String form of the local uid. Adding "" turns the number into text, for example 1024
        // becomes "1024".
        strUid = mLocalUserUtils.getUid() + "";

        binding = (FragmentChatRoomBinding) dataBinding;
        binding.mFloatingMagnetView.setVisibility(View.INVISIBLE);

        initBarrageView();
        chatRoomModelView = new ChatRoomModelView(getActivity());
        upMicApplyListViewModel = new ChatUpMicApplyListViewModel(getActivity().getApplication());
        blindDateChatRoomModelView = new BlindDateChatRoomModelView(getActivity());
        popChatRoomMore = new PopChatRoomMore(getActivity());
        popSmallEmoji = new PopSmallEmoji(getContext());
        binding.hostHead.setAlpha(alpha);
        popExitChatroom = new PopExitChatroom();
        dialogPKRoomResult = new DialogPKRoomResult();
        dialogRoomPKRoomResult = new DialogRoomPKRoomResult();

        dialogChatRoomUpMicApplyList = new DialogChatRoomUpMicApplyList(getActivity());

        dialogShowBigPrivilege = new DialogShowBigPrivilege();
        vipMicRuleDialog = new DialogShowBlindDateUpVIPRule();

        dialogChatRoomUpMicApplyList.setOperateListener(new DialogChatRoomUpMicApplyList.ChatRoomUpMicApplyOperateListener(){

            @Override
            public void cancelMyselfApply() {
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }

            @Override
            public void agreeUpMic(int micPosition,int selectUserId) {
                // A slot counts as occupied when its uid is non-zero. Only then is a confirmation
                // shown, and both paths send the same agree request.
                if(allMicroList.get(micPosition).getUid()!=0){
                    showConfirmDialog("提示", "该麦位已有人，确认替换?","取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            upMicApplyListViewModel.agreeChooseMicrophone(mRoomid,selectUserId,1,micPosition);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                upMicApplyListViewModel.agreeChooseMicrophone(mRoomid,selectUserId,1,micPosition);
            }

        });

        dialogPKRoomResult.setOutCancel(false);
        dialogRoomPKRoomResult.setOutCancel(false);
        roomAllGiftListDialog = new DialogRoomAllGiftList();
        showChatRoomBannerDetail = new PopShowChatroomBannerDetail(getActivity());
        showChatRoomBannerDetail.setOutSideDismiss(false);
        setShowGiftCountHeight(100);

        //锁房间密码
        dialogSetLockRoom = new DialogSetLockRoom(0);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String passordString) {
                chatRoomModelView.setRoomLock(mRoomid,lockType,passordString);
            }
        });

        dialogCreateChatOrder = new DialogCreateChatOrder();
        dialogCreateChatOrder.setSendChatOrderContentListener(new DialogCreateChatOrder.SendChatOrderContentListener() {
            @Override
            public void getSendChatOrderContent(String content) {
                chatRoomModelView.sendOrders(mRoomid,content);
            }
        });

        // Status 0 leaves the room through exitChatRoom. Any other value closes it through the
        // gallery activity.
        popExitChatroom.getStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0)
                    exitChatRoom();
                else {
                    ((NewChatRoomGalleryActivity) getActivity()).closeChatRoom(mRoomid);
                }
                // dismiss only runs while the dialog is attached.
                if (popExitChatroom.isAdded()) popExitChatroom.dismiss();
            }
        });

        initGiftAnim();

        mChatroomMsgTypeAdapter = new ChatroomMsgTypeAdapter(getContext(),com.melvifen.by.R.layout.item_ct_msg, new ArrayList<>());
        binding.chatRvView.setAdapter(mChatroomMsgTypeAdapter);
        // The list counts as "at end" when the last fully visible row is the last item. With an
        // empty list both sides are -1 (NO_POSITION), so it also counts as at end.
        binding.chatRvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    isAtEndChatMsg = true;
                    haveNewMsg = false;
                    binding.lookNewMsgTv.setVisibility(View.GONE);
                } else {
                    isAtEndChatMsg = false;
                    // The "new messages" hint only appears when the user has scrolled away and a
                    // message has arrived since.
                    if (haveNewMsg) {
                        binding.lookNewMsgTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.lookNewMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the newest row. The target is -1 when the list is empty.
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            }
        });

        mChatroomMsgTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
            // Type 10 is the VIP card row built in the use-vip-card observer below. Tapping it
            // shows the card image.
            if (item.getMsgType() == 10) {
                dialogShowBigPrivilege.setUrl(item.getCardImgUrl());
                dialogShowBigPrivilege.show(getFragmentManager());
            } else if (!item.isHide()) {
                // An empty sender id maps to 0, and 0 skips the user-info request.
                int userId = TextUtils.isEmpty(item.getSendUid()) ? 0 : Integer.parseInt(item.getSendUid());
                if (userId != 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", userId);
                    http(261, params);
                }
            }
        });
        mChatroomMsgTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MsgBean item = mChatroomMsgTypeAdapter.getItem(position);
                if (view.getId() == com.melvifen.by.R.id.content_tv) {
                    // A welcome tap sets isCallHello, so the content click that goes with it does
                    // not open the user card. The flag is cleared after every content click.
                    if (!isCallHello  && !item.isHide()) {
                        int userId = TextUtils.isEmpty(item.getSendUid()) ? 0 : Integer.parseInt(item.getSendUid());
                        if (userId != 0) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("uid", userId);
                            http(261, params);
                        }
                    }
                    isCallHello = false;
                }
            }
        });

        mChatroomMsgTypeAdapter.setOnCallHelloCallBack(new ChatroomMsgTypeAdapter.OnCallHelloCallBack() {
            @Override
            public void onCallHello(int position) {
                isCallHello = true;
                MsgBean msgBean = mChatroomMsgTypeAdapter.getData().get(position);
                // The row is marked as greeted and written back with setData so it redraws.
                msgBean.setCall(true);
                sendTextMessage("欢迎 " + msgBean.getSendName());
                mChatroomMsgTypeAdapter.setData(position, msgBean);
            }
        });


        mTRTCVoiceRoom = BanyouApplication.getTRTCVoiceRoom();
        popHostApplyMic = new PopAdminApplyMic(getContext());
        // The delegate is set before login, so callbacks raised during login reach this fragment.
        mTRTCVoiceRoom.setDelegate(this);

        mTRTCVoiceRoom.login(1400353563, mLocalUserUtils.getUid() + "", mLocalUserUtils.getUserSig(), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });

        initTRTC();

        chatRoomModelView.getmChatRoomInfo().observe(this, new Observer<ChatRoomInfo>() {
            @Override
            public void onChanged(ChatRoomInfo info) {
                // A null result means the room could not be loaded, so the screen closes.
                if (info == null) {
                    getActivity().finish();
                    return;
                }
                // For code 10038 the server message is shown, and the static room state (isStart,
                // roomId) is cleared before finishing.
                if (info.getCode() == 10038) {
                    ToastUtils.showToastShort(info.getMsg());
                    NewChatRoomGalleryActivity.isStart = false;
                    BanyouApplication.roomId = 0;
                    getActivity().finish();
                    return;
                }
                // The extension event is posted before the room info is applied.
                EventBus.getDefault().post(new UpdateExtensionEvent());
                setRoomInfo(info);
            }
        });
        chatRoomModelView.getGiftListInfo().observe(this, new Observer<GiftListInfo>() {
            @Override
            public void onChanged(GiftListInfo info) {
                mGifts = info.getData();
            }
        });

        chatRoomModelView.getRoomActivityBeanMutableLiveData().observe(this, new Observer<RoomActivityBean>() {
            @Override
            public void onChanged(RoomActivityBean bean) {
                // A missing data or list returns early and keeps the previous banner as it was.
                if (bean.getData() == null) return;
                if (bean.getData().getList() == null) return;
                if (mActivityList == null) mActivityList = new ArrayList<>();
                mActivityList.clear();
                if (bean.getData().getList() != null) {
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        mActivityList.add(bean.getData().getList().get(i).getIcon());
                    }
                }
                // activityDataList is replaced only when there is at least one icon. An empty list
                // only hides the banner.
                if (mActivityList.size() > 0) {
                    activityDataList = bean.getData().getList();
                    initBannerActivity();
                    binding.bnActivity.setVisibility(View.VISIBLE);
                } else {
                    binding.bnActivity.setVisibility(View.GONE);
                }
            }
        });

        chatRoomModelView.getmCollectStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Flips the local collected flag rather than reading it from the response.
                // Collecting also stops both collection timers.
                if(chatRoomInfoData!=null){
                    if (chatRoomInfoData.getIsCollection() == 0) {            //0：未收藏 1：已收藏
                        chatRoomInfoData.setIsCollection(1);
                        binding.tvCollect.setVisibility(View.GONE);
                        binding.toCircleTv.setVisibility(View.VISIBLE);
                        binding.collectionIv.setVisibility(View.GONE);
                        if(collectionTimer!=null) collectionTimer.cancel();
                        if(showCollectionTimer!=null) showCollectionTimer.cancel();
                    }else{
                        chatRoomInfoData.setIsCollection(0);
                        binding.tvCollect.setVisibility(View.VISIBLE);
                        binding.toCircleTv.setVisibility(View.GONE);
                    }
                }
                // Posted even when the room data is still null.
                EventBus.getDefault().post(new ManageCircleEvent());
            }
        });

        chatRoomModelView.getVisitorInfo().observe(this, new Observer<VisitorInfo>() {
            @Override
            public void onChanged(VisitorInfo visitorInfo) {
            }
        });
        chatRoomModelView.getChatUserInfo().observe(this, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo info) {
                mVisitorInfo = info;
                // A group lookup needs both the user and the room stream id.
                if (info != null&&chatRoomInfoData!=null){
                    mGroupController.getGroupMemberInfo(chatRoomInfoData.getStreamId(), String.valueOf(info.getUid()));
                }
            }
        });
        chatRoomModelView.getSetAdminParams().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                // adminId may be numeric and is turned into text. The nickname comes from
                // setAdminNickName, which must be set before the request.
                String userId = stringObjectMap.get("adminId") + "";
                boolean isAdd = (boolean) stringObjectMap.get("onOff");
                setAdmin(isAdd, userId, setAdminNickName);
            }
        });
        chatRoomModelView.getMyWalletInfoMutableLiveData().observe(this, new Observer<MyWalletInfo>() {
            @Override
            public void onChanged(MyWalletInfo myWalletInfo) {
                // Only code 0 updates the balance. Otherwise the previous values stay in place.
                if (myWalletInfo.getCode() == 0){
                    mWalletInfo = myWalletInfo;
                    mWallet = mWalletInfo.getData().getDiamond();
                    luckyStar = mWalletInfo.getData().getLuckyStar();
                }
                // After a recharge or blind-box purchase only the open gift dialog is refreshed
                // and the flag is reset. Otherwise the chain continues: balance, then VIP card
                // list, then showGiftDialog.
                if (isFastRecharge) {
                    if (dialogCtGift != null) {
                        dialogCtGift.setWalletData(mWallet);
                        dialogCtGift.setLuckyStar(luckyStar);
                    }
                    isFastRecharge = false;
                }
                else {
                    chatRoomModelView.getVipCardList(mLocalUserUtils.getUid());
                }
            }
        });
        chatRoomModelView.getGetVipCardListMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // The cast assumes this live data always carries a ChatRoomVipCardList.
                ChatRoomVipCardList vipCardList = (ChatRoomVipCardList) baseData;
                NewChatRoomFragment.this.vipCardList = vipCardList.getData();
                showGiftDialog();
            }
        });
        // The card message is broadcast, shown locally as a type-10 row, and queued.
        chatRoomModelView.getUseVipCardMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                mMsgSendController.sendCustomMsg(customMessage);
                PicUtils.showPic(getContext(),binding.card, customMessage.getCardImgUrl(),0);
                MsgBean msgBean = new MsgBean();
                msgBean.setMsgType(10);
                msgBean.setSendName(customMessage.getNickname());
                msgBean.setSendUid(customMessage.getUserId());
                msgBean.setCardName(customMessage.getCardName());
                msgBean.setCardImgUrl(customMessage.getCardImgUrl());
                mChatroomMsgTypeAdapter.addData(msgBean);
                haveNewMsg = true;
                setReclyScrollToEnd();
                showVipCardList.add(customMessage);
                // The queue head is animated only when no card is currently showing. Later cards
                // wait in showVipCardList.
                if (showVipCardList.size() > 0 && !isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        });

        chatRoomModelView.getSendGiftBeanMutableLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // On success the balance is taken from the response and sending is enabled again.
                // The error callback re-enables it too, so a failed send does not leave the button
                // disabled.
                if (sendGiftBean.getCode() == 0) {
                    mWallet = sendGiftBean.getData().getDiamond();
                    dialogCtGift.sendGiftBean(sendGiftBean);
                    dialogCtGift.setSendGiftEnabled(true);
                }
            }
        });

        chatRoomModelView.setErrorinterface(new ChatRoomModelView.Errorinterface() {
            @Override
            public void error() {
                dialogCtGift.setSendGiftEnabled(true);
            }
        });

        chatRoomModelView.getUseBlindBoxMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Marks the next wallet result as a refresh of the open dialog, so the gift dialog
                // is not opened again.
                isFastRecharge = true;
                getBalance();
            }
        });
        chatRoomModelView.getRechargeLukyStarMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                isFastRecharge = true;
                getBalance();
            }
        });
        chatRoomModelView.getEmojiMsgMutableLiveData().observe(this, new Observer<SendSmallEmojiBean>() {
            @Override
            public void onChanged(SendSmallEmojiBean sendSmallEmojiBean) {
            }
        });
        chatRoomModelView.getChatMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                String json = new Gson().toJson(customMessage);
                // Sent as a room custom message of type "textMSG". The local row is added only
                // when code is 0.
                mTRTCVoiceRoom.sendRoomCustomMsg("textMSG", json, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            ToastUtils.showToastShort("发送成功");
                            MsgBean msgBean = new MsgBean();
                            msgBean.setSendUid(strUid);
                            msgBean.setSendName("我");
                            msgBean.setSendUid(customMessage.userId);
                            msgBean.setMsg(customMessage.text);
                            msgBean.setLevel(customMessage.level);
                            msgBean.setCharm(customMessage.charm);
                            msgBean.setUserGenre(customMessage.userGenre);
                            mChatroomMsgTypeAdapter.addData(msgBean);

                        } else ToastUtils.showToastShort("发送消息失败[" + code + "]" + msg);
                    }
                });
            }
        });
        //清空消息
        chatRoomModelView.getClearMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                // The clear command goes out to the room first, then the local list is emptied.
                mMsgSendController.sendCustomMsg(customMessage);
                clearAllChatMsg();
            }
        });
        chatRoomModelView.getAdminMsgMutableLiveData().observe(this, new Observer<CustomMessage>() {
            @Override
            public void onChanged(CustomMessage customMessage) {
                mMsgSendController.sendCustomMsg(customMessage);
            }
        });
        chatRoomModelView.getOnMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // micStatus 0 means the user tapped to go on the mic. Any other value means
                // leaving. A non-zero code shows the VIP mic rule dialog at 314 by 210.
                if (baseData.getCode() == 0) {
                    if (micStatus == 0) { //点击上麦
                        joinSeat();
                    } else { //点击下麦
                        leaveSeat();
                        // After leaving the mic, the music controls stay visible only for admin
                        // roles.
                        if(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)){
                            binding.playMusicLl.setVisibility(View.VISIBLE);
                        }else {
                            binding.playMusicLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    vipMicRuleDialog.setWidth(314).setHeight(210);
                    vipMicRuleDialog.show(getChildFragmentManager());
                }
            }
        });

        chatRoomModelView.getSetRoomLockMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Uses lockType as it was when the request was sent. The room state is updated
                // locally and a lock or unlock message is broadcast with an empty string.
                if(lockType==1){
                    ToastUtils.showToastLong("锁房间成功");
                    chatRoomInfoData.setIsEncryption(1);
                    mMsgSendController.responseSetLockMsg(mRoomid,chatRoomInfoData.getStreamId(),"", MsgType.LockRoom);
                }else{
                    ToastUtils.showToastLong("解锁房间成功");
                    chatRoomInfoData.setIsEncryption(0);
                    mMsgSendController.responseSetLockMsg(mRoomid,chatRoomInfoData.getStreamId(),"",MsgType.UnLockRoom);
                }
            }
        });

        chatRoomModelView.getExitChatRoomMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // When mCurrentRole is 21, CDN playback is stopped before the TRTC room is exited.
                if (mCurrentRole == 21) {
                    stopCDNPlay();
                }
                mTRTCCloud.exitRoom();
            }
        });

        chatRoomModelView.getDeleteCtUserMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    // Needs mVisitorInfo, which is set by the chat-user-info observer. Without it
                    // no kick message is sent.
                    if (mVisitorInfo==null)return;
                    ToastUtils.showToastShort("踢出成功");
                    mMsgSendController.sendCtOutUserMsg(mVisitorInfo.getNickname(), mVisitorInfo.getUid(),chatRoomInfoData.getStreamId(),mRoomid);
                }
            }
        });

        chatRoomModelView.getRejectPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                hiddeRoomVsRoomApplyView();
            }
        });
        chatRoomModelView.getCancelPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                hiddeRoomVsRoomApplyView();
            }
        });

        chatRoomModelView.getAliPayInfoMutableLiveData().observe(this, new Observer<AliPayInfo>() {
            @Override
            public void onChanged(AliPayInfo aliPayInfo) {
                AliPayUtil.getInstance().payV2(aliPayInfo.getData(), getActivity(), new PayCallback() {
                    @Override
                    public void Succeess() {
                        // A successful Alipay payment follows the same refresh path as a blind box
                        // or lucky-star recharge.
                        isFastRecharge = true;
                        getBalance();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }
        });
        chatRoomModelView.getWxPayInfoMutableLiveData().observe(this, new Observer<WxPayInfo>() {
            @Override
            public void onChanged(WxPayInfo payInfo) {
                WxpayUtil.getInstance().sendReq(getActivity(), payInfo.getData());
            }
        });
        chatRoomModelView.getEndInternalPkMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
            }
        });
        chatRoomModelView.getSetSendOrdersMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if(baseData.getCode()==0){
                    ToastUtil.toastShortMessage("派单成功");
                }
            }
        });
        //申请上麦
        chatRoomModelView.getSetApplyForMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                isApplySeatRequest = true;
                binding.applyStatusTv.setText("申请中");
            }
        });

        chatRoomModelView.getUseBackpackGoodsMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if(baseData.getCode()==0){
                    //礼物背包送出成功
                    if(dialogCtGift!=null){
                        dialogCtGift.sendBagGiftSuccess();
                    }
                }
            }
        });

        chatRoomModelView.getFirstChargeBeanMutableLiveData().observe(this, new Observer<FirstChargeBean>() {
            @Override
            public void onChanged(FirstChargeBean bean) {
                if(bean.getCode() == 0){
                    isFirstCharge = bean.getData();
                    // The first-charge banner is shown only when data is 0. Nothing here hides it
                    // again.
                    if (isFirstCharge == 0){
                        binding.layoutFirstCharge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        upMicApplyListViewModel.getAgreeOrRejectMicrophoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // In chat type 3 the apply list stays open and reloads. Every other type closes
                // it.
                if(chatRoomInfoData.getChatType()!=3){
                    dialogChatRoomUpMicApplyList.dismiss();

                }else {
                    dialogChatRoomUpMicApplyList.applyForMicrophoneList();
                }
            }
        });
    }


}
