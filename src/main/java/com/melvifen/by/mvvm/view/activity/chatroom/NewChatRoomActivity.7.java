package com.melvifen.by.mvvm.view.activity.chatroom;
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
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.MyBaseActivity;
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
 * 新版聊天室
 */
public class NewChatRoomActivity extends MyBaseActivity
        implements TRTCVoiceRoomDelegate, CtMsgCallback {
    /**
     * Static, so these flags are shared by every instance. isStart is cleared on a full destroy,
     * and isCreate gates that teardown.
     */
    public static boolean isStart = false;
    public static boolean isCreate = false;
    int mRoomid;
    ChatRoomModelView chatRoomModelView;
    private long lastSendMsg = 0;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private TRTCCloud mTRTCCloud;
    private LocalUserUtils mLocalUserUtils;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    VoiceRoomConfig mVoiceRoomConfig;

    private MsgReceivedController mMsgController;
    private MsgSendController mMsgSendController;
    private SVGAParser mSvgaParser;

    private ActivityNewChatRoomBinding binding;
    private List<ChatRoomVipCardList.DataBean> vipCardList;
    private DialogCtGift dialogCtGift;
    private DialogFastRecharge fastRechargeDialog;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;

    private double mWallet = 0.00;
    private double luckyStar = 0.00;
    private List<GiftListInfo.DataBean> mGifts;
    private MyWalletInfo mWalletInfo;
    private GiftListInfo.DataBean mSelectGift;
    private BagListInfo.DataBean mBagInfoBean;
    private ChatUserInfo mChatUserInfo;
    private int isFirstCharge;
    /**
     * These must be non-null before setHostEmpty or setBossEmpty runs, because both write into
     * them without a check.
     */
    private MicroInfo mHostMic, mBossMic;
    private List<MicroInfo> mMicroInfos;
    private boolean isFastRecharge;//是否是充值弹窗充值
    private BaseChatMicListFragment micListFragment;
    private int level;
    private int charmLevel;

    private FloatingScreenAnim mShowAllGiftAnim, mShowRoomGiftAnim, mShowJoinRoomAnim, mShowAllBlindBoxGiftAnim, mShowRoomBlindBoxGiftAnim;
    private float alpha;
    private float noAlpha;
    private CountDownTimer mExploreCountTime;
    private IMEventListener imEventListener;

    private int mApplySeat;

    /**
     * Does nothing until room info is loaded. The message is shown locally only after the IM send
     * succeeds.
     */
    private void sendTextMessage(String content) {
        if (chatRoomInfoData != null) {
            String name = mLocalUserUtils.getNickname();
            boolean hide = false;
            // In Face mode (chat type 3), a sender on a mic seat with face hidden is named by seat
            // number, so index 0 becomes "1号". The loop does not break, so the last matching seat
            // wins. mMicroInfos must be non-null here.
            if (chatRoomInfoData.getChatType() == 3) {//Face模式下不露脸时以麦位号代替昵称
                for (int i = 0; i < mMicroInfos.size(); i++) {
                    if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid() && mMicroInfos.get(i).getIsShowFace() == 0) {
                        hide = true;
                        name = i + 1 + "号";
                    }
                }
            }
            // hide is reassigned in the loop, so a final copy is needed for the anonymous callback
            // to capture.
            final boolean finalIsHide = hide;
            mMsgSendController.sendCustomText(chatRoomInfoData.getStreamId(),
                    content,
                    name,
                    hide,
                    mRoomid,
                    charmLevel,
                    level,
                    new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            MsgBean msgBean = new MsgBean();
                            // The local echo is always labelled "我", even when the outgoing
                            // message hides the name. The hide flag is still stored so the adapter
                            // can tell.
                            msgBean.setSendUid(strUid);
                            msgBean.setSendName("我");
                            msgBean.setMsg(content);
                            msgBean.setHide(finalIsHide);
                            msgBean.setLevel(level);
                            msgBean.setCharm(charmLevel);
                            msgBean.setUserGenre(mLocalUserUtils.getUserGenre());
                            mChatroomMsgTypeAdapter.addData(msgBean);
                            setReclyScrollToEnd();
                            // Updated only on success, so a failed send leaves the previous send
                            // time in place.
                            lastSendMsg = System.currentTimeMillis();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Error 10017 is shown as the muted message. Every other error
                            // triggers autoLogin and asks the user to retry.
                            if (code != 10017) {
                                autoLogin();
                                ToastUtils.showToastShort("请重试");
                            } else {
                                ToastUtils.showToastShort("您已被禁言");
                            }
                        }
                    });
        }
    }

    /**
     * Requires chatRoomInfoData to be loaded, because its stream id is read without a null check.
     */
    private void setAdmin(boolean isAdmin, String nickname0, String headPic0) {
        chatRoomModelView.setAdminMsg(
                isAdmin,
                mRoomid,
                chatRoomInfoData.getStreamId(),
                nickname0,
                headPic0
        );
    }

    /**
     * The order matters: mApplySeat and micStatus must be set before changeMicro builds its
     * request.
     */
    private void takeSeat(int index) { //抱上麦
        mApplySeat = index;
        micStatus = 0;
        changeMicro(index);
    }

    /**
     * Sent as the "type" field by changeMicro. Callers must set it before calling changeMicro, as
     * takeSeat does.
     */
    private int micStatus;

    private void changeMicro(int microphoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("microphoneNum", microphoneNum);
        map.put("roomid", mRoomid);
        map.put("type", micStatus);
        chatRoomModelView.changeMicro(map);
    }

    private void adminOnMicrophone(int microphoneNum) {
        mApplySeat = microphoneNum;
        Map<String, Object> map = new HashMap<>();
        map.put("microphoneNum", microphoneNum);
        map.put("roomId", mRoomid);
        chatRoomModelView.adminOnMicrophone(map);
    }

    private String strUid;

    private List<String> list_path;
    private List<ChatBannerBean.DataBean.DataListBean> dataList;

    private void activityList() {
        HashMap<String, Object> params = new HashMap<>();
        chatRoomModelView.activityList(params);
        // This activity is the lifecycle owner, so the observer stops on destroy. Each call to
        // activityList registers one more observer.
        chatRoomModelView.getActivityListMutableLiveData().observe(this, new Observer<ChatBannerBean>() {
            @Override
            public void onChanged(ChatBannerBean chatBannerBean) {
                if (list_path == null) {
                    list_path = new ArrayList<>();
                }
                // The path list is reused and cleared, so it reflects only the latest response.
                list_path.clear();
                for (int i = 0; i < chatBannerBean.getData().getDataList().size(); i++) {
                    list_path.add(chatBannerBean.getData().getDataList().get(i).getCover());
                }
                // An empty response leaves dataList and the existing banner untouched.
                if (list_path.size() > 0) {
                    dataList = chatBannerBean.getData().getDataList();
                    initBannerView();
                }
            }
        });
    }

    final void resetGiftScore() {
        chatRoomModelView.resetGiftScore(mRoomid, strUid, "");
    }

    private void clickMoreOperation(int index, View view) {
        // Only an admin tapping seat 0 takes the host-seat path. Every other seat, and every
        // non-admin, gets the confirm popup.
        boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
        if (index == 0 && isAdmin) {
            applyHostSeat(isAdmin, index, view);
        } else {
            PopApplyMic popApplyMic = new PopApplyMic(NewChatRoomActivity.this);
            popApplyMic.setMsg(index + "号麦位").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void confirm() {
                    // microphoneWay 1 takes the seat directly with type 0. Any other value sends
                    // an apply request instead.
                    if (mVoiceRoomConfig.microphoneWay == 1) {//1直接上麦0申请上麦
                        mApplySeat = index;
                        micStatus = 0;
                        changeMicro(index);
                    } else {
                        applySeatRequest();
                    }
                    popApplyMic.dismiss();
                }

                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }
            }).show(binding.layoutRoot);
        }
    }

    private void showGiftDialog() {
        if (mGifts != null) {
            dialogCtGift = DialogCtGift.with(mContext).setGiftSelectCallback(new DialogCtGift.GiftSelectCallback() {
                @Override
                public void selectedGift(GiftListInfo.DataBean gift, String receivedUid, int count) {
                    mSelectGift = gift;
                    mReceiveds = receivedUid;
                    // The total cost is price × gift.getCount() × count, e.g. 10 × 1 × 5 = 50. A
                    // balance equal to the total is enough.
                    if (mWallet >= mSelectGift.getGiftPrice() * gift.getCount() * (double) count) {
                        sendGiftRequest();
                        // The send button is disabled once the request is issued. Nothing in this
                        // callback enables it again.
                        dialogCtGift.setSendGiftEnabled(false);
                    } else {
                        // The full total is passed, not the shortfall.
                        showFastRechargeDialog(mSelectGift.getGiftPrice() * gift.getCount() * (double) count);
                    }
                }

                @Override
                public void selectedBagGift(BagListInfo.DataBean packet, List<String> receivedUid, int count) {
                    mBagInfoBean = packet;
                    chatRoomModelView.useBackpackGoods(mBagInfoBean.getId(), count, mBagInfoBean.getType(), mRoomid, receivedUid);
                }

                @Override
                public void selectedVIPCar(ChatRoomVipCardList.DataBean dataBean) {
                    chatRoomModelView.useVipCard(dataBean, mRoomid, chatRoomInfoData.getStreamId());
                }

                @Override
                public void selectedBlindBox(BlindBoxList.DataBean dataBean, List<String> receivedUid) {
                    chatRoomModelView.useBlindBox(dataBean.getId(), mRoomid, receivedUid);
                }

                @Override
                public void rechargeLuckyStar(int amount) {
                    // A balance exactly equal to the amount is accepted. Only a negative remainder
                    // opens the recharge dialog.
                    if (mWallet - amount < 0) {
                        ToastUtil.toastShortMessage("余额不足");
                        showFastRechargeDialog(amount);
                    } else {
                        chatRoomModelView.diamondToLuckyStar(amount, mRoomid);
                    }
                }

                @Override
                public void onDismiss() {
                    // The gift counter sits at 100dp while the dialog is closed and 384dp while it
                    // is open.
                    setShowGiftCountHeight(100);
                }
            }).setGift(mWallet, luckyStar, mGifts).setPrivilege(vipCardList);
            // Guards against stacking a second copy when the dialog is already showing. Nothing
            // opens while mGifts is null.
            if (dialogCtGift != null && !dialogCtGift.isShowing()) {
                dialogCtGift.showGift(getSupportFragmentManager(), mHostMic, mBossMic, mMicroInfos, mChatUserInfo, isFirstCharge);
                setShowGiftCountHeight(384);
            }
        }
    }

    private String mReceiveds;

    private void showFastRechargeDialog(double money) {
        // Recharge is also gated on the gift list having loaded, so it is a no-op before that.
        if (mGifts != null) {
            fastRechargeDialog = DialogFastRecharge.with(mContext);
            fastRechargeDialog.setFastRechargeCallback(new DialogFastRecharge.FastRechargeCallback() {
                @Override
                public void FastRecharge(int type, String productid) {
                    payRecharge(type, productid);
                }
            });
            if (fastRechargeDialog != null && !fastRechargeDialog.isShowing()) {
                fastRechargeDialog.showDialog(getSupportFragmentManager(), mWalletInfo, mWallet, money);
            }
        }
    }

    @Subscribe
    public void reEvent(PayEvent event) {
        // Code 0 is success and -1 is failure. Every other code is treated as a cancel.
        if (event.code == 0) {
            ToastUtils.showToastShort("支付成功");
            isFastRecharge = true;
            getBalance();
            // The first-charge entry is hidden only on the first successful payment.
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
        RelativeLayout.LayoutParams rexxParams = (RelativeLayout.LayoutParams) binding.giftRrot.getLayoutParams();
        // The margin is given in dp and converted to px. This throws if mContext is null.
        rexxParams.setMargins(0, 0, 0, DisplayUtil.dp2px(Objects.requireNonNull(mContext), height));
        binding.giftRrot.setLayoutParams(rexxParams);
    }

    CountDownTimer collectionTimer;
    CountDownTimer showCollectionTimer;
    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When isCreate is false, only super.onDestroy runs and none of the teardown below
        // happens.
        if (!isCreate)
            return;
        if (mExploreCountTime != null) {
            mExploreCountTime.cancel();
        }
        isStart = false;

        // Listeners are removed first, so IM callbacks stop reaching this activity while it is
        // torn down.
        TIMManager.getInstance().removeMessageListener(mMsgController);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        stopCDNPlay();
        if (dialogRoomPKRoomResult != null) {
            dialogRoomPKRoomResult.setDialogDismiss();
        }
        TUIKit.removeIMEventListener(imEventListener);

        // Each timer is cancelled and nulled, so no tick runs after destroy.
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
        binding.mBanner.stopAutoPlay();
        // Each animation is unbound from the activity and dropped, so it holds no reference to it.
        if (mShowAllGiftAnim != null) {
            mShowAllGiftAnim.unBindActivity();
            mShowAllGiftAnim = null;
        }
        if (mShowRoomGiftAnim != null) {
            mShowRoomGiftAnim.unBindActivity();
            mShowRoomGiftAnim = null;
        }
        if (mShowJoinRoomAnim != null) {
            mShowJoinRoomAnim.unBindActivity();
            mShowJoinRoomAnim = null;
        }
        if (mShowAllBlindBoxGiftAnim != null) {
            mShowAllBlindBoxGiftAnim.unBindActivity();
            mShowAllBlindBoxGiftAnim = null;
        }
        if (mShowRoomBlindBoxGiftAnim != null) {
            mShowRoomBlindBoxGiftAnim.unBindActivity();
            mShowRoomBlindBoxGiftAnim = null;
        }
        micListFragment = null;
        activity = null;
    }

    /**
     * isClose 1 shows the boss-style seat, isClose 2 the closed-mic seat, and any other value the
     * plain empty seat.
     */
    private void setHostEmpty(int isClose) {
        mHostMic.setUid(0);
        mHostMic.setHeadPortrait("");
        mHostMic.setNickname("");
        binding.hostName.setText("主持位");
        binding.hostNameRank.setText("主持位");
        binding.hostHead.setAlpha(alpha);
        binding.hostHeadRank.setAlpha(alpha);
        // The default empty look is applied first, and the isClose branches below override parts
        // of it.
        binding.hostHead.setImageResource(com.melvifen.by.R.drawable.ic_seat_no_person);
        binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.ic_seat_no_person);
        binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.white));
        binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.white));
        binding.hostName.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.white));
        binding.hostNameRank.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.white));
        binding.tvUserType.setVisibility(View.GONE);
        binding.tvUserTypeRank.setVisibility(View.GONE);
        binding.layoutGift.setVisibility(View.INVISIBLE);
        binding.layoutGiftRank.setVisibility(View.INVISIBLE);
        if (isClose == 1) {
            binding.hostHead.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.hostName.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.hostNameRank.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
        } else if (isClose == 2) {//禁麦
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);
            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);
            binding.hostHead.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.hostHeadRank.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.hostHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
            binding.hostHeadRank.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
        }
        // The mute icon follows the seat's own closeMicrophone flag, not isClose.
        if (mHostMic.getCloseMicrophone() == 1) {//禁麦
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        // Needs chatRoomInfoData to be non-null.
        if (chatRoomInfoData.getChatType() == 3) {//Face模式
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same scheme as setHostEmpty: 1 is the boss style, 2 is closed mic, and anything else is the
     * plain waiting seat.
     */
    private void setBossEmpty(int isClose) {
        mBossMic.setUid(0);
        mBossMic.setHeadPortrait("");
        mBossMic.setNickname("");
        binding.bossName.setText("vip座");
        binding.bossHead.setImageResource(com.melvifen.by.R.drawable.icon_waite);
        binding.bossHeadBackbround.setImageDrawable(null);
        binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_ffffff_40));
        binding.bossName.setTextColor(ContextCompat.getColor(this, com.melvifen.by.R.color.c_FFF27F));
        binding.tvBossUserType.setVisibility(View.GONE);
        binding.layoutBossGift.setVisibility(View.INVISIBLE);

        if (isClose == 1) {
            binding.bossHead.setImageResource(com.melvifen.by.R.drawable.mic_boss);
            binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_FFE17A));
            binding.bossName.setTextColor(getIntColor(com.melvifen.by.R.color.c_ffcc00));
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
        } else if (isClose == 2) {//禁麦
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
            binding.bossHead.setImageResource(com.melvifen.by.R.drawable.ic_close_mic_status);
            binding.bossHead.setBorderColor(getIntColor(com.melvifen.by.R.color.c_33ffffff));
        }
        if (mBossMic.getCloseMicrophone() == 1) {//禁麦
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
        // Stops and clears the SVGA background so a departed user's animation does not keep
        // playing on the empty seat.
        binding.bossHeadBackbroundSvga.stopAnimation();
        binding.bossHeadBackbroundSvga.clear();
    }

}
