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
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.event.NewMessageEvent;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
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
import com.melvifen.by.pop.PopAdminApplyMic;
import com.melvifen.by.pop.PopApplyMic;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    private List<MicroInfo> mMicroInfos;// 麦位
    private MicroInfo mHostMic;//主持麦位
    private MicroInfo mBossMic;//老板麦位
    private ActivityNewChatRoomBinding binding;
    ChatRoomInfo.DataBean chatRoomInfoData;//房间数据
    VoiceRoomConfig mVoiceRoomConfig;//房间配置 权限 状态
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;

    private ChatUserInfo mChatUserInfo;
    private boolean isShowRedBag; //是否显示着红包弹窗
    private List<RedEnvelope> receiveRedBags; //收到的红包
    private boolean isShowRedBagSuccess; //是否显示领取成功动画
    private MsgSendController mMsgSendController;
    private DialogChatRoomUpMicApplyList dialogChatRoomUpMicApplyList;//申请上麦列表 1是申请上麦，2分享列表
    int mRoomid;
    private List<MicroInfo> allMicroList; // 房间麦位
    ChatRoomModelView chatRoomModelView;//chat room model view 聊天室相关请求逻辑
    private BlindDateChatRoomModelView blindDateChatRoomModelView;//相亲房数据处理
    private PopAdminApplyMic popHostApplyMic;
    private int mApplySeat; // 点击的麦位
    private int isFirstCharge;
    private LocalUserUtils mLocalUserUtils;

    @Override
    public void getRedEnvelopeCallBack(RedEnvelope redEnvelope) {
        // Red envelopes for other rooms are ignored. Matching ones are queued, and only the head
        // of the queue is ever on screen.
        if (redEnvelope.getRoomId() == mRoomid) {
            // 有红包进入
            receiveRedBags.add(redEnvelope);
            // While a dialog is open, new envelopes wait in the queue. onDismiss of the open
            // dialog removes the head and shows the next one.
            if (!isShowRedBag) {
                // 如果当前没在显示领取红包，显示
                showReceiveRedBagDialog(receiveRedBags.get(0));
            }
            // 显示红包消息
            MsgBean msgBean = new MsgBean();
            // Type 13 is the "sent a red envelope" row. Type 12 is the "claimed" row built in
            // addGetRedBagSuccessMsg.
            msgBean.setMsgType(13);
            msgBean.setSendUid(String.valueOf(redEnvelope.getSendUserId()));
            msgBean.setSendName(redEnvelope.getSendUserNickname());
            msgBean.setMsg("发送了");
            msgBean.setSendUserId(redEnvelope.getSendUserId());
            msgBean.setRedEnvelopeNumber(redEnvelope.getRedEnvelopeNumber());
            mChatroomMsgTypeAdapter.addData(msgBean);
            setReclyScrollToEnd();
        }
    }

    @Override
    public void getRedEnvelopeSuccessCallBack(CustomMessage customMessage) {
        // Claim notices for other rooms are dropped, the same as in getRedEnvelopeCallBack.
        if (customMessage.getRoomId() == mRoomid) {
            addGetRedBagSuccessMsg(customMessage);
        }
    }

    /**
     * Must be called only with receiveRedBags.get(0). onDismiss assumes the shown envelope is at
     * index 0 and removes it.
     */
    private void showReceiveRedBagDialog(RedEnvelope redEnvelope) {
        isShowRedBag = true;
        // The flag is reset for each dialog and set to true on either success or failure.
        isShowRedBagSuccess = false;
        DialogReceiveRedBag dialog = new DialogReceiveRedBag();
        dialog.setStreamId(chatRoomInfoData.getStreamId());
        dialog.setRedEnvelope(redEnvelope);
        dialog.show(getSupportFragmentManager());
        dialog.setSuccessListener(new DialogReceiveRedBag.ReceiveRedBagGetSuccessListener() {
            @Override
            public void getSuccess(CustomMessage customMessage) {
                isShowRedBagSuccess = true;
                // Sends the claim notice to the room and adds it locally as well, so the claimer
                // sees the row immediately.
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
                // The size checks keep an empty queue from throwing. Removing the head and showing
                // the new head drains the queue one dialog at a time.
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
        msgBean.setMsgType(12);//显示领取文字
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

    //分享群聊
    final void shareFriend() {
        DialogFriendShare mDialogFriendShare = new DialogFriendShare();
        mDialogFriendShare.show(getSupportFragmentManager());
        mDialogFriendShare.getShareType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Built on every share-type change, so it reflects the current room theme and
                // cover. Values are appended as-is, without URL encoding.
                final String shareUrl = "https://share.example/html/Share.html" + "?roomId=" + mRoomid + "&roomTheme=" + chatRoomInfoData.getTheme() + "&cover=" + chatRoomInfoData.getCover();
                // 0 shares to a friend inside the app, 1 to a WeChat chat, 2 to WeChat Moments, 3
                // to QQ. Other values do nothing.
                switch (type) {
                    case 0:
                        // 好友
                        selectUserToShare();
                        break;
                    case 1:
                        //微信聊天
                        if (!Utils.isWeixinAvilible(getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        // Loaded through the application context, so the Glide request follows the
                        // application lifecycle rather than this activity's. The share fires only
                        // once the cover bitmap is ready.
                        Glide.with(BanyouApplication.getInstance()).asBitmap().load(chatRoomInfoData.getCover()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                WXMediaMessage wxWeb = ShareUtil.getWxWeb(shareUrl, "小C陪练，找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                wxWeb.setThumbImage(BitmapUtils.compressImage(resource));
                                // Scene 0 targets a chat. The Moments branch below passes 1.
                                ShareUtil.WxShare(mContext, 0, wxWeb);
                            }
                        });
                        break;
                    case 2:
                        //朋友圈
                        if (!Utils.isWeixinAvilible(getApplicationContext())) {
                            ToastUtils.showToastShort("未安装微信");
                            return;
                        }
                        Glide.with(BanyouApplication.getInstance()).asBitmap().load(chatRoomInfoData.getCover()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                WXMediaMessage wxWeb = ShareUtil.getWxWeb(shareUrl, "【小C陪练】找到属于你的声音", mLocalUserUtils.getNickname() + "喊你来听一听这里的声音");
                                wxWeb.setThumbImage(BitmapUtils.compressImage(resource));
                                ShareUtil.WxShare(mContext, 1, wxWeb);
                            }
                        });
                        break;
                    case 3:
                        if (Utils.isQQClientAvailable(NewChatRoomActivity.this)) {
                            ShareUtil.QQShare(NewChatRoomActivity.this, "小C陪练，找到属于你的声音", shareUrl, mLocalUserUtils.getNickname() + "喊你来听一听这里的声音", chatRoomInfoData.getCover());
                        } else {
                            ToastUtils.showToastShort(getString(R.string.no_install_qq));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 礼物
     */
    private void sendGift() {
        String savedDate = SPUserUtils.getStringSystemInfo("popFirstChargeDate");
        String currentDate = TimeUtils.today();
        // The first-charge dialog opens at most once per calendar day, and only while
        // isFirstCharge is 0. It replaces the balance request for that tap.
        if (isFirstCharge == 0 && !currentDate.equals(savedDate)) {
            //首冲
            popFirstRecharge();
            SPUserUtils.putStringSystemInfo("popFirstChargeDate", currentDate);
        } else {
            // Clears any previously chosen user before the balance request (266) is sent.
            mChatUserInfo = null;
            getBalance();
        }

    }

    /**
     * 弹出首冲弹窗
     */
    private void popFirstRecharge() {
        FirstChargeDialog dialog = new FirstChargeDialog();
        dialog.show(getSupportFragmentManager());
        dialog.getBooleanMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecharge) {
                if (isRecharge) {
                    //跳转充值页
                    startActivity(new Intent(NewChatRoomActivity.this, RechargeDiamondActivity.class));
                }
            }
        });
    }

    /**
     * 上麦
     */
    private void applyUpMicList() {
        // Branches on the button's current label. If the label text changes, every tap will open
        // the apply list instead.
        if (binding.applyStatusTv.getText().equals("申请上麦")) {
            applySeatRequest();
        } else {
            showUpMicApplyList(1);
        }
    }

    /**
     * 1是申请上麦 2 分享列表
     *
     * @param type
     */
    private void showUpMicApplyList(int type) {
        dialogChatRoomUpMicApplyList.setRoomId(mRoomid);
        dialogChatRoomUpMicApplyList.setShowType(type);
        dialogChatRoomUpMicApplyList.setChatRoomType(chatRoomInfoData.getChatType());
        dialogChatRoomUpMicApplyList.setAllMicroList(allMicroList);
        dialogChatRoomUpMicApplyList.show(getSupportFragmentManager(), "");
    }

    /**
     * 选择用户分享
     */
    private void selectUserToShare() {
        InviteDialog.with(mContext).initDialog().setSelectCardCallback(new InviteDialog.SelectCardCallback() {
            @Override
            public void selected(int id) {
                String icon = chatRoomInfoData.getCover();
                Log.e("cover", icon);
                if (TextUtils.isEmpty(icon)) {
                    icon = "";
                }
                mMsgSendController.sendCtMsg(String.valueOf(id), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), icon);
                ToastUtils.showToastShort("分享成功");
            }

            @Override
            public void selecteds(List<Integer> ids) {
                // The multi-select path uses the room background as the card image, while the
                // single-select path uses the cover. Null or empty becomes "".
                String icon = chatRoomInfoData.getBackground();
                if (TextUtils.isEmpty(icon)) {
                    icon = "";
                }
                // One message is sent per selected id, and there is one toast for the whole batch.
                for (Integer id : ids) {
                    mMsgSendController.sendCtMsg(String.valueOf(id), chatRoomInfoData.getRoomid(), chatRoomInfoData.getTheme(), chatRoomInfoData.getTheme(), icon);
                }
                ToastUtils.showToastShort("分享成功");
            }
        }).show(getSupportFragmentManager());

    }

    private void getBalance() {
        Map<String, Object> map = new HashMap<>();
        http(266, map);
    }

    /**
     * 主动
     */
    private void endInternalPk() {
        chatRoomModelView.endInternalPk(mRoomid);
    }

    /**
     * 提前终止pk
     */
    private void earlyTerminationPk() {
        chatRoomModelView.earlyTerminationPk(mLocalUserUtils.getUid(), mRoomid);
    }

    /**
     * 直接结束
     */
    private void endPk() {
        chatRoomModelView.endPk(mLocalUserUtils.getUid(), mRoomid);
    }

    private int clickMicPos;

    private long lastSendMsg;//用户上次发送消息的时间
    private int charmLevel, level;//用户的魅力值和等级

    private int micStatus;

    /**
     * 申请上麦
     */
    private void applySeatRequest() {
        chatRoomModelView.applyForMicrophone(mRoomid, mLocalUserUtils.getUid(), 1);
    }

    /**
     * 管理用户
     *
     * @param info
     * @param position 点击的麦位
     * @param view
     */
    private void adminApplySeat(MicroInfo info, int position, View view, int type) {
        // Seats are passed on as position + 1. For example, position 2 becomes seat 3.
        clickMicPos = position + 1;
        if (info.getUid() == mLocalUserUtils.getUid()) {
            info.setMySelf(true);
        }
        // Only roles 200–500 are copied onto the seat. Any other role leaves the seat's identity
        // as it was.
        switch (mVoiceRoomConfig.mRole) {
            case 200:
                info.setMyIdentity(200);
                break;
            case 300:
                info.setMyIdentity(300);
                break;
            case 400:
                info.setMyIdentity(400);
                break;
            case 500:
                info.setMyIdentity(500);
                break;
        }

        popHostApplyMic.show(view);
        popHostApplyMic.setStatus(info, type);
        popHostApplyMic.setChatRoomType(chatRoomInfoData);
        popHostApplyMic.setHostMicInfo(mHostMic);
        popHostApplyMic.setMicOptInterface(new PopAdminApplyMic.MicOptInterface() {

            @Override
            public void setBossMic() {
                int boss;
                // Toggles the seat: type 1 sends boss = 0, and any other type sends 1.
                if (type == 1) {
                    boss = 0;
                } else {
                    boss = 1;
                }
                chatRoomModelView.setBossLocation(mRoomid + "", position + 1, boss);
            }

            @Override
            public void setCloseMic() {
                int isClose;
                // The result is always 0 or 1. Type 2 sends 0 (unlock), and every other type ends
                // as 1 (lock).
                if (type == 2) {
                    isClose = 0;
                } else {
                    isClose = 2;
                }
                if (isClose == 2) {
                    isClose = 1;
                }
                chatRoomModelView.setLockMicrophone(mRoomid + "", position + 1, isClose);
            }

            @Override
            public void upMic() {
                mApplySeat = position + 1;
                micStatus = 0;
                changeMicro(position + 1);
            }

            @Override
            public void onUserInfo() {
                clickHead(position + 1);
                clickMicPos = position + 1;
            }

            @Override
            public void onMuteMic() {
                // Toggles on the seat's current state: 1 (closed) sends 0, and anything else sends
                // 1.
                if (info.getCloseMicrophone() == 1) {
                    chatRoomModelView.closeMicrophone(mRoomid + "", position + 1, 0);
                } else {
                    chatRoomModelView.closeMicrophone(mRoomid + "", position + 1, 1);
                }
            }

            @Override
            public void upOrDownMic(boolean up) {
                if (up) {
                    mApplySeat = position + 1;
                    micStatus = 1;
                    changeMicro(mApplySeat);
                } else {
                    // Uses clickMicPos, which is set to position + 1 on entry and again in
                    // onUserInfo.
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void doShowFace() {
                blindDateChatRoomModelView.showFace(position + 1, mRoomid);
            }

            @Override
            public void doShowLike() {
                blindDateChatRoomModelView.showChooseLike(position + 1, mRoomid);
            }
        });

    }

    /**
     * 清除所有聊天记录 保留系统消息
     */
    private void clearAllChatMsg() {
        // Clears the adapter's backing list directly, then re-adds the system info row so it stays
        // on top.
        mChatroomMsgTypeAdapter.getData().clear();
        addSystemInfoInfo();
    }

    /**
     * 是否有新消息
     */
    @Subscribe
    public void onEvent(NewMessageEvent event) {
        NewMessageEvent.type type = event.mType;
        long unRead = event.unRead;
        // Only the friend unread count drives this badge. Other event types are ignored.
        if (type == NewMessageEvent.type.Friend) {
            //更新消息未读数
            if (unRead > 0) {
                binding.vChatMsg.showCirclePointBadge();
                binding.vChatMsg.showTextBadge(unRead + "");
            } else {
                binding.vChatMsg.hiddenBadge();
            }
            LogUtils.e(TAG, "unread-->>" + unRead);
        }
    }

    /**
     * 申请上主持位
     *
     * @param applyHostSeat
     * @param micId
     * @param view
     */
    private void applyHostSeat(boolean applyHostSeat, int micId, View view) {
        if (applyHostSeat) {
            // The lock check runs after the boss check, so a locked boss seat ends with status 2.
            // These checks only raise the status and never reset it.
            if (mHostMic.getBossLocation() == 1) {
                //在老板的位置
                mHostMic.setSeatStatus(1);
            }
            if (mHostMic.getLockMicrophone() == 1) {
                //锁麦
                mHostMic.setSeatStatus(2);
            }
            // In chat type 3, micId 8 refers to the boss mic, not the host mic.
            if (chatRoomInfoData.getChatType() == 3 && micId == 8) {
                //相亲房
                if (mBossMic.getBossLocation() == 1) {
                    //在老板的位置
                    mBossMic.setSeatStatus(1);
                }
                if (mBossMic.getLockMicrophone() == 1) {
                    //锁麦
                    mBossMic.setSeatStatus(2);
                }
                adminApplySeat(mBossMic, micId, view, mBossMic.getSeatStatus());
            } else {
                adminApplySeat(mHostMic, micId, view, mHostMic.getSeatStatus());
            }

        } else {
            // 用户点击主持麦
            if (mHostMic.getSeatStatus() == 2) {
                ToastUtils.showToastShort("麦位已锁");
                return;
            }
            PopApplyMic popApplyMic = new PopApplyMic(this);
            popApplyMic.setMsg("确认上主持麦位？").setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }

                @Override
                public void confirm() {
                    popApplyMic.dismiss();
                    // microphoneWay 1 seats the user on seat 0 directly. Any other value goes
                    // through an apply request.
                    if (mVoiceRoomConfig.microphoneWay == 1) {
                        //无需审核
                        mApplySeat = 0;
                        micStatus = 0;
                        changeMicro(0);
                    } else {
                        // 用户点击主持麦  申请主持麦
                        applySeatRequest();
                    }
                }
            }).show(binding.layoutRoot);
        }
    }

    // 0 为主持麦位，9 为老板麦位，其余为普通麦位
    private void clickHead(int i) {
        // Seat 0 maps to the host mic and seat 9 to the boss mic. Seats 1–8 index mMicroInfos at i
        // - 1, so seat 3 reads index 2. Only seats 0 and 9 update mApplySeat.
        int uid;
        if (i == 0) {
            mApplySeat = 0;
            uid = mHostMic.getUid();
        } else if (i == 9) {
            mApplySeat = 9;
            uid = mBossMic.getUid();
        } else {
            uid = mMicroInfos.get(i - 1).getUid();
        }
        // A uid of 0 means nobody is on the seat, so no user-info request (261) is made.
        if (uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            http(261, map);
        }
    }

    private void addTextDanmu() {
        // lastSendMsg and the two levels are handed to the input dialog along with the danmu type.
        InputChatDialog.with(mContext, lastSendMsg).setType(InputDanmuDialog.DAN_MU_TYPE).setLevel(charmLevel, level).setInputDialogCallback(new InputChatDialog.InputDialogCallback() {
            @Override
            public void onTextSend(String msg) {
                sendTextMessage(msg);
            }

            @Override
            public void ondismiss(EditText mEditText) {
                hideInputKeyboard(mEditText);
                // Hides the keyboard a second time using the window token, after the
                // EditText-based hide.
                showOrHide(NewChatRoomActivity.this, NewChatRoomActivity.this);
            }
        }).showInputTxt(getSupportFragmentManager());
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param activity
     */
    public static void showOrHide(Context context, Activity activity) {
        //调用到系统的软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // The root decor view's token works no matter which view has focus. HIDE_NOT_ALWAYS leaves
        // a keyboard that was shown with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
