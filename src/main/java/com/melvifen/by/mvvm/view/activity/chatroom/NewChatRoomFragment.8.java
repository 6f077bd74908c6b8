package com.melvifen.by.mvvm.view.activity.chatroom;

import android.Manifest;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.event.PayEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGiftNew;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFastRecharge;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.pop.PopApplyMic;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;

/**
 * Voice chat room screen that implements the TRTC voice room callbacks and the custom message
 * callback. It keeps room, seat, wallet and gift state in fields that the dialogs and message
 * handlers below read.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private ChatUserInfo mChatUserInfo;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;
    private FloatingScreenAnim mShowJoinRoomAnim;
    private List<ChatBannerBean.DataBean.DataListBean> dataList;
    int mRoomid;
    VoiceRoomConfig mVoiceRoomConfig;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private BagListInfo.DataBean mBagInfoBean;
    private List<GiftListInfo.DataBean> mGifts;
    private List<ChatRoomVipCardList.DataBean> vipCardList;
    private MsgSendController mMsgSendController;
    private MsgReceivedController mMsgController;
    private String strUid;
    private MicroInfo mHostMic;
    private MicroInfo mBossMic;
    private List<MicroInfo> mMicroInfos;
    private double mWallet;
    private double luckyStar;
    private MyWalletInfo mWalletInfo;
    private BaseChatMicListFragment micListFragment;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;
    private int level;
    private int charmLevel;
    private FragmentChatRoomBinding binding;
    private TRTCCloud mTRTCCloud;
    ChatRoomModelView chatRoomModelView;
    private LocalUserUtils mLocalUserUtils;
    private DialogCtGiftNew dialogCtGift;
    private GiftListInfo.DataBean mSelectGift;
    private String mReceiveds;
    private DialogFastRecharge fastRechargeDialog;
    private boolean isFastRecharge;
    /**
     * Static, so it is shared by every instance. onDestroy skips all of its teardown while this is
     * false.
     */
    public static boolean isCreate = false;
    private SVGAParser mSvgaParser;
    private List<String> list_path;
    private IMEventListener imEventListener;
    CountDownTimer timer;
    CountDownTimer collectionTimer;
    CountDownTimer showCollectionTimer;

    private float alpha;
    private float noAlpha;

    /**
     * Does nothing when chatRoomInfoData is null. The message is shown locally only after the IM
     * send succeeds, so a failed send never appears in the list.
     */
    private void sendTextMessage(final String content) {
        if (null != chatRoomInfoData) {
            final String nickname = mLocalUserUtils.getNickname();
            if (chatRoomInfoData.getChatType() == 3) {
                for (int i = 0; i < mMicroInfos.size(); i++) {
                }
            }
            mMsgSendController.sendCustomText(chatRoomInfoData.getStreamId(), content, nickname, false, mRoomid, charmLevel, level, new TIMValueCallBack() {
                @Override
                public void onError(int i, String s) {
                    // Any error other than 10017 triggers autoLogin and a retry prompt. Error
                    // 10017 only shows the muted toast and does not log in again.
                    if (i != 10017) {
                        autoLogin();
                        ToastUtils.showToastShort("请重试");
                    } else {
                        ToastUtils.showToastShort("您已被禁言");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // This is the local echo of the sent text. The sender name is fixed to "我" and
                    // the levels come from this fragment's fields rather than from the server.
                    MsgBean msgBean = new MsgBean();
                    msgBean.setSendUid(strUid);
                    msgBean.setSendName("我");
                    msgBean.setMsg(content);
                    msgBean.setHide(false);
                    msgBean.setLevel(level);
                    msgBean.setCharm(charmLevel);
                    msgBean.setUserGenre(mLocalUserUtils.getUserGenre());
                    mChatroomMsgTypeAdapter.addData(msgBean);
                    setReclyScrollToEnd();
                    // Set only on success, in milliseconds, so failed sends do not update the
                    // last-send time.
                    lastSendMsg = System.currentTimeMillis();
                }
            });
        }
    }


    /**
     * 设置身份
     */
    private void setAdmin(boolean admin, String streamId, String pusher) {
        // Sends the room's own stream id and the target's streamId together. This requires
        // chatRoomInfoData to be non-null.
        chatRoomModelView.setAdminMsg(admin, mRoomid, chatRoomInfoData.getStreamId(), streamId, pusher);
    }


    /**
     * On permission grant this sets micStatus to 0, so changeMicro asks for RECORD_AUDIO a second
     * time before it sends the request.
     */
    private void takeSeat(int position) {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if(granted) {
                        FileUtil.initPath();
                        mApplySeat = position;
                        micStatus = 0;
                        changeMicro(position);
                    }
                });
    }


    /**
     * A micStatus of 0 sends the request only after RECORD_AUDIO is granted, and shows a toast if
     * it is refused. Any other value sends at once. The "type" key carries micStatus.
     */
    private void changeMicro(int position) {
        if (micStatus == 0) {
            RxPermissions permissions = new RxPermissions(getActivity());
            permissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        if(granted) {
                            FileUtil.initPath();
                            Map<String, Object> params = new HashMap<>();
                            params.put("microphoneNum", position);
                            params.put("roomid", mRoomid);
                            // The field is read when the permission result arrives, not when
                            // changeMicro was called.
                            params.put("type", micStatus);
                            chatRoomModelView.changeMicro(params);
                        }else{
                            ToastUtil.toastLongMessage("上麦需要录音权限，同意后才可以上麦");
                        }
                    });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("microphoneNum", position);
            params.put("roomid", mRoomid);
            params.put("type", micStatus);
            chatRoomModelView.changeMicro(params);

        }
    }

    private int micStatus;

    private int mApplySeat;//申请麦位

    /**
     * Always sends type 1 and skips the permission check. mApplySeat is updated to the given
     * position first.
     */
    private void adminOnMicrophone(int position) {
        mApplySeat = position;
        Map<String, Object> params = new HashMap<>();
        params.put("microphoneNum", mApplySeat);
        params.put("roomid", mRoomid);
        params.put("type", 1);
        chatRoomModelView.changeMicro(params);
    }

    private void activityList() {
        HashMap<String, Object> params = new HashMap<>();
        chatRoomModelView.activityList(params);
        chatRoomModelView.getActivityListMutableLiveData().observe(this, new Observer<ChatBannerBean>() {
            @Override
            public void onChanged(ChatBannerBean mLowBannerBean) {
                if (list_path == null) {
                    list_path = new ArrayList<>();
                }
                // Cleared before refilling so the list mirrors only the latest response. With zero
                // covers, dataList and the banner keep their previous contents.
                list_path.clear();
                for (int i = 0; i < mLowBannerBean.getData().getDataList().size(); i++) {
                    list_path.add(mLowBannerBean.getData().getDataList().get(i).getCover());
                }
                if (list_path.size() > 0) {
                    dataList = mLowBannerBean.getData().getDataList();
                    initBannerView();
                }
            }
        });
    }

    private long lastSendMsg;

    // 重置分数
    final void resetGiftScore() {
        chatRoomModelView.resetGiftScore(mRoomid, strUid, "");
    }

    private void clickMoreOperation(int position, View view) {
        // An admin tapping seat 0 goes straight to the host seat flow with no confirm popup. Every
        // other case asks for confirmation first.
        boolean aBoolean = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
        if (position == 0 && aBoolean) {
            applyHostSeat(aBoolean, position, view);
            return;
        }
        PopApplyMic popApplyMic = new PopApplyMic(getActivity());
        // The label uses position as it is, so seat 0 reads "0号麦位".
        popApplyMic.setMsg(position + "号麦位")
                .setCallback(new PopApplyMic.ConfirmCallback() {
                    @Override
                    public void cancel() {
                        popApplyMic.dismiss();
                    }

                    @Override
                    public void confirm() {
                        // microphoneWay 1 takes the seat directly as a mic-on change. Any other
                        // way sends an apply request instead.
                        if (mVoiceRoomConfig.microphoneWay == 1) {//直接上麦
                            mApplySeat = position;
                            micStatus = 0;
                            changeMicro(position);
                        } else {
                            applySeatRequest();
                        }
                        popApplyMic.dismiss();
                    }
                }).show(binding.layoutRoot);
    }

    private void showGiftDialog() {
        // The dialog is built once and reused. Its callbacks read the fields at call time, and the
        // values passed to the dialog are refreshed before each show.
        if (dialogCtGift == null) {
            dialogCtGift = DialogCtGiftNew.with(getContext())
                    .setRoomId(mRoomid)
                    .setMicroInfos(mHostMic, mMicroInfos)
                    .setGift(mWallet, luckyStar)
                    .setPrivilege(vipCardList) //贵族查卡
                    .setGiftSelectCallback(new DialogCtGiftNew.GiftSelectCallback() {
                        @Override
                        public void selectedGift(GiftListInfo.DataBean bean, String toUids, int sendNum) {
                            mSelectGift = bean;
                            mReceiveds = toUids;
                            // Total cost is price × count × sendNum. For example, price 10, count
                            // 1 and sendNum 99 gives 990, so mWallet must be at least 990.
                            // Otherwise the recharge dialog opens with 990 as the amount.
                            if (mWallet >= mSelectGift.getGiftPrice() * bean.getCount() * (double) sendNum) {
                                sendGiftRequest();
                                // Disabled right after the request is sent, which blocks a second
                                // send from the same dialog.
                                dialogCtGift.setSendGiftEnabled(false);
                            } else {
                                showFastRechargeDialog(mSelectGift.getGiftPrice() * bean.getCount() * (double) sendNum);
                            }
                        }

                        @Override
                        public void selectedBagGift(BagListInfo.DataBean bagGift, List<String> toUids, int type) {
                            mBagInfoBean = bagGift;
                            // Backpack gifts do not go through the wallet check.
                            chatRoomModelView.useBackpackGoods(mBagInfoBean.getId(), type, mBagInfoBean.getType(), mRoomid, toUids);
                        }

                        @Override
                        public void selectedVIPCar(ChatRoomVipCardList.DataBean vipCarBean) {//使用vip卡
                            chatRoomModelView.useVipCard(vipCarBean, mRoomid, chatRoomInfoData.getStreamId());
                        }

                        @Override
                        public void selectedBlindBox(BlindBoxList.DataBean vipCarBean, List<String> uids) {
                            chatRoomModelView.useBlindBox(vipCarBean.getId(), mRoomid, uids);
                        }

                        @Override
                        public void rechargeLuckyStar(int diamond) {
                            /*
                            钻石余额不足时，直接提示：余额不足，并弹出钻石充值框
                             */
                            if (mWallet - diamond < 0) {
                                // For example, a wallet of 50 and a diamond amount of 80 gives
                                // -30. That shows the toast and opens recharge for 80. An exact
                                // balance is allowed.
                                ToastUtil.toastShortMessage("余额不足");
                                showFastRechargeDialog(diamond);
                            } else {
                                chatRoomModelView.diamondToLuckyStar(diamond,mRoomid);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // 100 dp is the resting bottom margin of the gift count view. 384 dp
                            // is used while the gift dialog is open.
                            setShowGiftCountHeight(100);
                        }
                    });
        }

        if (null != dialogCtGift) {
            if (!dialogCtGift.isShowing()) {
                dialogCtGift.setRoomId(mRoomid);
                dialogCtGift.setWalletData(mWallet);
                dialogCtGift.setLuckyStar(luckyStar);
                dialogCtGift.setPrivilege(vipCardList);
                dialogCtGift.showGift(getChildFragmentManager(), mHostMic, mBossMic, mMicroInfos, mChatUserInfo, isFirstCharge);
                setShowGiftCountHeight(384);
            }
        }
    }

    private void showFastRechargeDialog(double diamond) {
        // No recharge dialog opens while mGifts is null. Each call builds a new dialog with a
        // fresh callback.
        if (null != mGifts) {
            fastRechargeDialog = DialogFastRecharge.with(getContext());
            fastRechargeDialog.setFastRechargeCallback(new DialogFastRecharge.FastRechargeCallback() {
                @Override
                public void FastRecharge(int payType, String goodsSubject) {
                    payRecharge(payType, goodsSubject);
                }
            });
            if (null != fastRechargeDialog) {
                if (!fastRechargeDialog.isShowing()) {
                    fastRechargeDialog.showDialog(getChildFragmentManager(), mWalletInfo, mWallet, diamond);
                }
            }
        }
    }

    private int isFirstCharge;

    @Subscribe
    public void reEvent(PayEvent event) {
        // Code 0 means success, -1 means failure, and any other code is treated as cancelled. Only
        // success refreshes the balance.
        if (event.code == 0) {
            ToastUtils.showToastShort("支付成功");
            isFastRecharge = true;
            getBalance();
            // The first charge flag changes only from 0 to 1, so the first charge layout is hidden
            // once and the flag is passed to later gift dialogs.
            if (isFirstCharge == 0) {
                isFirstCharge = 1;
                binding.layoutFirstCharge.setVisibility(View.GONE);
            }
        } else if (event.code == -1) {
            ToastUtils.showToastShort("支付失败");
        } else {
            ToastUtils.showToastShort("支付取消");
        }
    }

    private void setShowGiftCountHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.giftRrot.getLayoutParams();
        // Throws if the fragment is no longer attached to a context.
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px(Objects.requireNonNull(getContext()), height));
        binding.giftRrot.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing below runs unless isCreate is set. That includes listener removal and timer
        // cancellation.
        if (!isCreate) {
            return;
        }
        NewChatRoomGalleryActivity.isStart = false;
        // Removed so incoming IM messages no longer reach this fragment's views.
        TIMManager.getInstance().removeMessageListener(mMsgController);

        if (mTRTCCloud != null) mTRTCCloud.exitRoom();
        stopCDNPlay();

        if (dialogRoomPKRoomResult != null) {
            dialogRoomPKRoomResult.setDialogDismiss();
        }
        TUIKit.removeIMEventListener(imEventListener);

        // A CountDownTimer keeps ticking until it is cancelled, so each timer is cancelled and
        // nulled to stop callbacks after destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (collectionTimer != null) {
            collectionTimer.cancel();
            collectionTimer = null;
        }

        if (showCollectionTimer != null) {
            showCollectionTimer.cancel();
            showCollectionTimer = null;
        }

        mSvgaParser = null;
        /*摧毁banner*/
        binding.mBanner.stopAutoPlay();
        binding.mBannerGame.stopAutoPlay();

        // Each animation is unbound from the activity and dropped so it does not keep a reference
        // after destroy.
        if (null != mShowAllGiftAnim) {
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
        }

        if (null != mShowRoomGiftAnim) {
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
        }

        if (null != mShowJoinRoomAnim) {
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
        }

        if (null != mShowAllBlindBoxGiftAnim) {
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
        }

        if (null != mShowRoomBlindBoxGiftAnim) {
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
        }
        micListFragment = null;
    }

    /**
     * Clears the host seat and resets both the normal and the "Rank" views in pairs. Type 1 is the
     * boss seat style, type 2 is a locked seat, and any other value keeps the plain empty look.
     */
    private void setHostEmpty(int type) {
        // A uid of 0 marks the host seat as empty.
        mHostMic.setUid(0);
        mHostMic.setHeadPortrait("");
        mHostMic.setNickname("");
        binding.hostName.setText("主持位");
        binding.hostNameRank.setText("主持位");
        binding.hostHead.setAlpha(alpha);
        binding.hostHeadRank.setAlpha(alpha);
        binding.hostHead.setImageResource(R.drawable.ic_seat_no_person);
        binding.hostHeadRank.setImageResource(R.drawable.ic_seat_no_person);
        binding.hostHead.setBorderColor(getIntColor(R.color.white));
        binding.hostHeadRank.setBorderColor(getIntColor(R.color.white));
        binding.hostName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.hostNameRank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.tvUserType.setVisibility(View.GONE);
        binding.tvUserTypeRank.setVisibility(View.GONE);
        binding.layoutGift.setVisibility(View.INVISIBLE);
        binding.layoutGiftRank.setVisibility(View.INVISIBLE);
        if (type == 1) {
            binding.hostHead.setImageResource(R.drawable.mic_boss);
            binding.hostHeadRank.setImageResource(R.drawable.mic_boss);
            binding.hostHead.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.hostHeadRank.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.hostName.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.hostNameRank.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);

        } else if (type == 2) {
//          被封锁的麦位
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
            binding.hostHead.setImageResource(R.drawable.ic_close_mic_status);
            binding.hostHeadRank.setImageResource(R.drawable.ic_close_mic_status);
            binding.hostHead.setBorderColor(getIntColor(R.color.c_33ffffff));
            binding.hostHeadRank.setBorderColor(getIntColor(R.color.c_33ffffff));
        }
        // closeMicrophone is not reset above, so the mute icon keeps its previous state after the
        // seat is emptied.
        if (mHostMic.getCloseMicrophone() == 1) {
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        if (chatRoomInfoData.getChatType() == 3) {
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }
}
