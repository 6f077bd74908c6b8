package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BarrageBean;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.event.NewMessageEvent;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.BlindDateChatRoomModelView;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BitmapUtils;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFriendShare;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogReceiveRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.FirstChargeDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.InputChatDialog;
import com.melvifen.by.mvvm.widget.BarrageViewBean;
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopApplyMic;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat room screen: shows the seat grid, chat list, barrage and red-envelope queue, and answers
 * the voice-room and custom-message callbacks for the room in mRoomid.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private List<RedEnvelope> receiveRedBags;
    private boolean isShowRedBag, isShowRedBagSuccess;

    private int clickMicPos;

    private FragmentChatRoomBinding binding;
    private int charmLevel;
    private int level;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private ChatUserInfo mChatUserInfo;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private LocalUserUtils mLocalUserUtils;
    int mRoomid;
    VoiceRoomConfig mVoiceRoomConfig;

    /**
     * Shows the envelope at the head of receiveRedBags. The onDismiss below assumes the envelope
     * shown is always element 0, so callers must pass receiveRedBags.get(0) and keep new envelopes
     * appended at the end.
     */
    private void showReceiveRedBagDialog(RedEnvelope redEnvelope) {
        isShowRedBag = true;
        isShowRedBagSuccess = false;
        DialogReceiveRedBag dialogReceiveRedBag = new DialogReceiveRedBag();
        dialogReceiveRedBag.setStreamId(chatRoomInfoData.getStreamId());
        dialogReceiveRedBag.setRedEnvelope(redEnvelope);
        dialogReceiveRedBag.show(getChildFragmentManager());
        dialogReceiveRedBag.setSuccessListener(new DialogReceiveRedBag.ReceiveRedBagGetSuccessListener() {
            @Override
            public void getSuccess(CustomMessage customMessage) {
                // Set on success and on failure alike, so it marks that the claim has finished,
                // not that it succeeded.
                isShowRedBagSuccess = true;
                mMsgSendController.sendCustomMsg(customMessage);
                addGetRedBagSuccessMsg(customMessage);
            }

            @Override
            public void getFail() {
                isShowRedBagSuccess = true;
            }

            @Override
            public void onDismiss() {
                isShowRedBag = false;
                // Drops the envelope that was just shown, then opens the next one, so queued
                // envelopes appear one at a time in arrival order. An empty list does nothing.
                if (receiveRedBags.size() > 0) {
                    receiveRedBags.remove(0);
                    if (receiveRedBags.size() > 0) {
                        showReceiveRedBagDialog(receiveRedBags.get(0));
                    }
                }
            }

        });
    }

    private void addGetRedBagSuccessMsg(CustomMessage customMessage) {
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(12);
        msgBean.setSendUid(customMessage.getUserId());
        msgBean.setSendName(customMessage.getNickname());
        msgBean.setMsg(customMessage.getText());
        msgBean.setSendUserId(customMessage.getSendUserId());
        msgBean.setSendUsernickName(customMessage.getSendUserNickname());
        msgBean.setRedEnvelopeNumber(customMessage.getRedEnvelopeNumber());
        msgBean.setGetEnvelopeNumber(customMessage.getGetEnvelopeNumber());
        mChatroomMsgTypeAdapter.addData(msgBean);
        setReclyScrollToEnd();
    }

    @Override
    public void getRedEnvelopeSuccessCallBack(CustomMessage customMessage) {
        // Callbacks can carry messages for other rooms; only this room's claims are added to the
        // list.
        if (customMessage.getRoomId() == mRoomid) {
            addGetRedBagSuccessMsg(customMessage);
        }
    }

    private String barrageRandom;

    @Override
    public void getBarrageBeanCallBack(BarrageBean customMessage) {
        // Only the most recent random is remembered, so only back-to-back repeats are dropped.
        // getRandom() must not be null. The value is stored before the room check, so a message
        // from another room also counts as the last one seen.
        if (!customMessage.getRandom().equals(barrageRandom)) {
            barrageRandom = customMessage.getRandom();
            if (customMessage.getRoomId() == mRoomid) {
                BarrageViewBean barrageViewBean = new BarrageViewBean();
                barrageViewBean.setContent(customMessage.getDescription());//内容
                barrageViewBean.setNikeName(customMessage.getSendUserName());//名称
                barrageViewBean.setHeadPictureUrl(customMessage.getSendUserHeadPortrait());//头像
                barrageViewBean.setType(customMessage.getBgType());
                binding.barrageview.addData(barrageViewBean);
            }
        }
    }

    /**
     * 分享
     */
    final void shareFriend() {
        DialogFriendShare dialogFriendShare = new DialogFriendShare();
        dialogFriendShare.show(getChildFragmentManager());
        dialogFriendShare.getShareType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer shareType) {
                // 分享链接
                String shareUrl = "https://share.example/html/Share.html?roomId=" + mRoomid + "&roomTheme=" + chatRoomInfoData.getTheme() + "&cover=" + chatRoomInfoData.getCover();
                switch (shareType) {
                    case 0: // 好友
                        selectUserToShare();
                        break;
                    case 1: // 微信好友
                        // 分享到微信
                        //判断是否安装微信
                        if (!Utils.isWeixinAvilible(getActivity().getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        // The share is sent only after the cover bitmap loads. If the load fails,
                        // nothing is shared. Loading through the application context keeps the
                        // request from being cleared with this fragment.
                        Glide.with(BanyouApplication.getInstance())
                                .asBitmap()
                                .load(chatRoomInfoData.getCover())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        WXMediaMessage msg = ShareUtil.getWxWeb(shareUrl, "小C陪练，找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                        Bitmap thumb = BitmapUtils.compressImage(resource);
                                        msg.setThumbImage(thumb);
                                        // Scene 0 here for a WeChat friend, 1 below for Moments,
                                        // matching the case labels.
                                        ShareUtil.WxShare(getContext(), 0, msg);
                                    }
                                });
                        break;
                    case 2: // 微信朋友圈
                        // 分享朋友圈
                        if (!Utils.isWeixinAvilible(getActivity().getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        Glide.with(BanyouApplication.getInstance())
                                .asBitmap()
                                .load(chatRoomInfoData.getCover())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        WXMediaMessage msg = ShareUtil.getWxWeb(shareUrl, "【小C陪练】找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                        Bitmap thumb = BitmapUtils.compressImage(resource);
                                        msg.setThumbImage(thumb);
                                        ShareUtil.WxShare(getContext(), 1, msg);
                                    }
                                });
                        break;
                    case 3: // qq
                        if (Utils.isQQClientAvailable(getContext())) {
                            ShareUtil.QQShare(getActivity(), "小C陪练，找到属于你的声音", shareUrl,
                                    mLocalUserUtils.getNickname() + "喊你来听一听这里的声音", chatRoomInfoData.getCover());
                        } else {
                            ToastUtils.showToastShort(getString(com.melvifen.by.R.string.no_install_qq));
                        }
                        break;
                }
            }
        });
    }

    private int isFirstCharge; //0, 未首充  other, 已首充

    private void sendGift() {
        String fastPopDate = SPUserUtils.getStringSystemInfo("popFirstChargeDate"); //每天首次点击送礼物时 先弹出首充界面
        String todayDate = TimeUtils.today();
        // The first-charge dialog appears at most once per day, and only while isFirstCharge is 0.
        // On that tap the balance is not requested, so the gift flow does not go on.
        if (isFirstCharge == 0 && !todayDate.equals(fastPopDate)) {
            popFirstRecharge();
            SPUserUtils.putStringSystemInfo("popFirstChargeDate",todayDate);
        } else {
            mChatUserInfo = null;
            getBalance();
        }
    }

    private void popFirstRecharge() {
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog();
        firstChargeDialog.show(getChildFragmentManager());
        firstChargeDialog.getBooleanMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                }
            }
        });
    }

    private void applyUpMicList() {
        // The button's label doubles as state: if it reads exactly "申请上麦" the user has not applied
        // yet. Changing that string changes this branch.
        if (binding.applyStatusTv.getText().equals("申请上麦")) {
            applySeatRequest();
        } else {
            showUpMicApplyList(1);
        }
    }

    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;

    private void showUpMicApplyList(int showType) {
        // The dialog instance must already exist; it is reused and reconfigured on every show.
        dialogChatRoomUpMicApplyList.setRoomId(mRoomid);
        dialogChatRoomUpMicApplyList.setShowType(showType);
        dialogChatRoomUpMicApplyList.setChatRoomType(chatRoomInfoData.getChatType());
        dialogChatRoomUpMicApplyList.setAllMicroList(allMicroList);
        dialogChatRoomUpMicApplyList.show(getChildFragmentManager(), "");
    }

    private void selectUserToShare() {
        InviteDialog.with(getContext()).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int touId) {
                String cover = chatRoomInfoData.getCover();
                Log.e("cover", String.valueOf(cover));
                // isEmpty also covers null, so sendCtMsg never gets a null cover.
                if (TextUtils.isEmpty(cover)) {
                    cover = "";
                }
                mMsgSendController.sendCtMsg(String.valueOf(touId), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), cover);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> touIds) {
                // The multi-select path sends the room background in the cover slot, while the
                // single-select path sends getCover().
                String cover = chatRoomInfoData.getBackground();
                if (TextUtils.isEmpty(cover)) {
                    cover = "";
                }
                for (Integer i : touIds) {
                    mMsgSendController.sendCtMsg(String.valueOf(i), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), cover);
                }
                ToastUtils.showToastShort("分享成功");
            }
        }).show(getChildFragmentManager());
    }

    ChatRoomModelView chatRoomModelView;

    private void getBalance() {
        http(266, new HashMap<>());

    }

    /**
     * 结束内战Pk
     */
    private void endInternalPk() {
        chatRoomModelView.endInternalPk(mRoomid);
    }


    /**
     * 提前终止Pk
     */
    private void earlyTerminationPk() {
        chatRoomModelView.earlyTerminationPk(mLocalUserUtils.getUid(), mRoomid);
    }


    /**
     * 结束Pk
     */
    private void endPk() {
        chatRoomModelView.endPk(mLocalUserUtils.getUid(), mRoomid);
    }


    private BlindDateChatRoomModelView blindDateChatRoomModelView;

    /**
     * 用户申请麦上麦
     */
    private void applySeatRequest() {
        chatRoomModelView.applyForMicrophone(mRoomid, mLocalUserUtils.getUid(), 1);
    }


    /**
     * 房主/管理员相关操作
     */
    private void adminApplySeat(MicroInfo microInfo, int pos, View view, int seatStatus) {
        // Seats are 1-based here while pos is 0-based. For example pos 0 gives seat 1, and pos 8
        // gives seat 9, the boss seat.
        clickMicPos = pos + 1;
        if (microInfo.getUid() == mLocalUserUtils.getUid()) {
            microInfo.setMyIdentity(0);
            microInfo.setMySelf(true);
        }
        // Runs after the own-seat check, so for roles 200 to 500 the role overrides identity 0.
        // Other roles keep whatever identity was set.
        switch (mVoiceRoomConfig.mRole) {
            case 200:
                microInfo.setMyIdentity(200);
                break;
            case 300:
                microInfo.setMyIdentity(300);
                break;
            case 400:
                microInfo.setMyIdentity(400);
                break;
            case 500:
                microInfo.setMyIdentity(500);
                break;
        }
        popHostApplyMic.show(view);
        popHostApplyMic.setStatus(microInfo, seatStatus);
        popHostApplyMic.setChatRoomType(chatRoomInfoData);
        popHostApplyMic.setHostMicInfo(mHostMic);
        popHostApplyMic.setMicOptInterface(new PopAdminApplyMic.MicOptInterface() {
            @Override
            public void setBossMic() {
                int bossLocation = 1;
                // Toggle: seat status 1 means boss seat already set, so 0 is sent to clear it; any
                // other status sends 1.
                if (seatStatus == 1) {
                    bossLocation = 0;
                }
                chatRoomModelView.setBossLocation(mRoomid + "", pos + 1, bossLocation);
            }

            @Override
            public void setCloseMic() {
                // Net effect: status 2 (locked) sends 0 to unlock, and any other status sends 1 to
                // lock. The 2 set in between is always turned into 1 before sending.
                int closeMic = 0;
                if (seatStatus == 2) {
                    closeMic = 0;
                } else {
                    closeMic = 2;
                }
                if (closeMic == 2) {
                    closeMic = 1;
                }
                chatRoomModelView.setLockMicrophone(mRoomid + "", pos + 1, closeMic);
            }

            @Override
            public void upMic() {
                mApplySeat = pos + 1;
                micStatus = 0;
                changeMicro(mApplySeat);
            }

            @Override
            public void onUserInfo() {
                clickHead(pos + 1);
                clickMicPos = pos + 1;
            }

            /**
             * 静音
             */
            @Override
            public void onMuteMic() {
                // Toggles the seat's mute: 1 sends 0, anything else sends 1.
                if (microInfo.getCloseMicrophone() == 1) {
                    chatRoomModelView.closeMicrophone(mRoomid + "", pos + 1, 0);
                } else {
                    chatRoomModelView.closeMicrophone(mRoomid + "", pos + 1, 1);
                }
            }

            @Override
            public void upOrDownMic(boolean isUPMic) {
                //上麦
                if (isUPMic) {
                    mApplySeat = pos + 1;
                    micStatus = 1;
                    changeMicro(mApplySeat);

                } else { // 下麦
                    // clickMicPos was set to pos + 1 above, so this is the same seat as the popup.
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void doShowFace() {
                blindDateChatRoomModelView.showFace(pos + 1, mRoomid);
            }

            @Override
            public void doShowLike() {
                blindDateChatRoomModelView.showChooseLike(pos + 1, mRoomid);
            }
        });
    }

    private void clearAllChatMsg() {
        mChatroomMsgTypeAdapter.getData().clear();
        addSystemInfoInfo();
    }


    @Subscribe
    public void onEvent(NewMessageEvent event) {
        NewMessageEvent.type type = event.mType;
        long unRead = event.unRead;
        if (type == NewMessageEvent.type.Friend) {
            // Only friend messages touch the badge. A count of zero or less hides it.
            if (unRead > 0) {
                binding.vChatMsg.showCirclePointBadge();
                binding.vChatMsg.showTextBadge(unRead + "");

            } else {
                binding.vChatMsg.hiddenBadge();
            }
        }
    }

    /**
     * 点击主持麦位
     */
    private void applyHostSeat(boolean isMyApplySeat, int index, View view) {
        if (isMyApplySeat) {
            // The lock check runs second, so a seat that is both boss and locked ends with status
            // 2.
            if (mHostMic.getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }
            if (mHostMic.getLockMicrophone() == 1) {
                mHostMic.setSeatStatus(2);
            }
            // In chat type 3, index 8 is the boss seat; adminApplySeat turns it into seat 9, which
            // clickHead maps to mBossMic.
            if (chatRoomInfoData.getChatType() == 3 && index == 8) {
                if (mBossMic.getBossLocation() == 1) {
                    mBossMic.setSeatStatus(1);
                }
                if (mBossMic.getLockMicrophone() == 1) {
                    mBossMic.setSeatStatus(2);
                }
                adminApplySeat(mBossMic, index, view, mBossMic.getSeatStatus());
            } else {
                adminApplySeat(mHostMic, index, view, mHostMic.getSeatStatus());
            }
        } else {
            // Only the host seat's lock is checked on this path; a locked seat stops here without
            // any request.
            if (mHostMic.getSeatStatus() == 2) {
                ToastUtils.showToastShort("麦位已锁");
                return;
            }
            PopApplyMic popApplyMic = new PopApplyMic(getContext());
            popApplyMic.setMsg("确认上主持麦位？").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }

                @Override
                public void confirm() {
                    popApplyMic.dismiss();
                    // With microphoneWay 1 the user takes seat 0 (host) directly; otherwise an
                    // application is sent and waits for approval.
                    if (mVoiceRoomConfig.microphoneWay == 1) {
                        mApplySeat = 0;
                        micStatus = 0;
                        changeMicro(mApplySeat);
                    } else {
                        applySeatRequest();
                    }
                }
            }).show(binding.layoutRoot);
        }
    }

    private List<MicroInfo> allMicroList, mMicroInfos;
    private MicroInfo mHostMic, mBossMic;
    private long lastSendMsg;
    private MsgSendController mMsgSendController;

    /**
     * 获取用户信息
     */
    private void clickHead(int index) {
        // Index 0 is the host seat, 9 the boss seat, and 1 to 8 map to mMicroInfos[index - 1]. For
        // example index 3 reads mMicroInfos.get(2). A uid of 0 means an empty seat, so no user
        // lookup is sent.
        int uid = 0;
        if (index == 0) {
            mApplySeat = 0;
            uid = mHostMic.getUid();
        } else if (index == 9) {
            mApplySeat = 9;
            uid = mBossMic.getUid();
        } else {
            uid = mMicroInfos.get(index - 1).getUid();
        }
        if (uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            http(261, map);
        }
    }

    /**
     * 添加文字弹幕
     */
    private void addTextDanmu() {
        InputChatDialog.with(getContext(), lastSendMsg).setType(InputDanmuDialog.DAN_MU_TYPE)
                .setLevel(charmLevel, level).setInputDialogCallback(new InputChatDialog.InputDialogCallback() {
            @Override
            public void onTextSend(String msg) {
                sendTextMessage(msg);
            }

            @Override
            public void ondismiss(EditText editText) {
                hideInputKeyboard(editText);
                showOrHide(getContext(), getActivity());
            }
        }).showInputTxt(getChildFragmentManager());
    }

    /**
     * 隐藏软键盘
     */
    public static void showOrHide(Context context, Activity activity) {
        ((InputMethodManager) context.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 2);
    }

    private PopAdminApplyMic popHostApplyMic;
    /**
     * Seat number being acted on: 0 host, 9 boss, 1 to 8 the numbered seats.
     */
    private int mApplySeat;
    private int micStatus; // 上麦还是下麦

}
