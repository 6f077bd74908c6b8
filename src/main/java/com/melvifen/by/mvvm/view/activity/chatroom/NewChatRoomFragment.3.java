package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.finalteam.toolsfinal.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.ChatUserNewDialog;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.widget.BarrageView;
import com.melvifen.by.mvvm.widget.BarrageViewBean;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice chat room screen. It hosts the mic list, messages, barrage and gift animations, and routes
 * numbered requests through http to chatRoomModelView.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {
    private BaseChatMicListFragment micListFragment;
    VoiceRoomConfig mVoiceRoomConfig;
    private SVGAParser mSvgaParser;
    private FragmentTransaction fragmentTransaction;
    private TRTCCloud mTRTCCloud;
    private int clickMicPos;
    private String mNoticeMsg;
    private MsgSendController mMsgSendController;

    private ChatUserInfo mVisitorInfo;
    private List<LiveGiftMsg> giftEffects;
    private ChatUserInfo mChatUserInfo;
    private GiftListInfo.DataBean mSelectGift;
    private List<MicroInfo> mMicroInfos;
    private int micStatus;
    private List<BarrageViewBean> barrageViews;
    private MicroInfo mHostMic;
    private int mApplySeat;
    private List<String> mCloseMics;
    private String setAdminNickName;
    private boolean isShowGiftAnim;
    private List<MicroInfo> allMicroList;
    private String mReceiveds;
    int mRoomid;

    private FragmentChatRoomBinding binding;
    ChatRoomModelView chatRoomModelView;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private int sourceUserId;
    private LocalUserUtils mLocalUserUtils;

    /**
     * 设置麦位数据
     */
    private void setMicListData() {
        // commitNow attaches micListFragment synchronously, replacing whatever was in
        // mic_content_fl.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mic_content_fl, micListFragment);
        fragmentTransaction.commitNow();
        micListFragment.setItemClickListtener(new BaseChatMicListFragment.OnMicListItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setClickMic(adapter, view, position);
            }
        });
    }

    /**
     * 点击麦位处理
     */
    private void setClickMic(BaseQuickAdapter adapter, View view, int position) {
        // position is zero-based, while seat numbers passed on are position + 1. A uid of 0 marks
        // an empty seat.
        MicroInfo micInfo = mMicroInfos.get(position);
        if (micInfo.getUid() == 0) {
            // Admins always go to adminApplySeat, whether the seat is empty or taken. Only
            // non-admins are stopped by a locked seat.
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(micInfo, position, (TextView) view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                // Seat status 2 is treated as locked. A non-admin gets a toast and nothing else
                // happens.
                if (mMicroInfos.get(position).getSeatStatus() == 2) {
                    ToastUtils.showToastShort("麦位已锁");
                    return;
                }
                clickMoreOperation(position + 1, (TextView) view.findViewById(R.id.user_name));
            }
        } else {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(micInfo, position, (TextView) view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                // The tapped seat is stored in both clickMicPos and mApplySeat, which the visitor
                // dialog's callbacks read later.
                int seat = position + 1;
                clickHead(seat);
                clickMicPos = seat;
                mApplySeat = seat;
            }
        }
    }

    /**
     * 发送礼物请求
     */
    private void sendGiftRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", mRoomid);
        params.put("giftId", mSelectGift.getId());
        params.put("receiveIds", mReceiveds);
        params.put("giftCount", mSelectGift.getCount());
        // Code 260 routes to sendGift. http adds the room id again under both keys.
        http(260, params);
    }

    /**
     * 初始化弹幕view
     */
    private void initBarrageView() {
        if (barrageViews == null) {
            barrageViews = new ArrayList<>();
        }
        binding.barrageview.setData(barrageViews, new BarrageView.ViewHolder() {
            @Override
            public View getItemView(Context ctx, Object data, int position) {
                return getItem(ctx, (BarrageViewBean) data, position);
            }
        });

        // There is one line of barrage. Min and max intervals are equal, so a new item starts
        // every 1500 ms, and each takes 6000 ms to slide across.
        binding.barrageview.setDisplayLines(1);// 多少行的弹幕显示
        binding.barrageview.setMinIntervalTime(1500);// 每一列的数据时间间隔
        binding.barrageview.setMaxIntervalTime(1500);// 每一列的数据时间间隔
        binding.barrageview.setAnimationTime(6000);// 滑动时间
        binding.barrageview.start();
    }

    /**
     * 带头像的弹幕
     */
    private RelativeLayout getItem(Context context, final BarrageViewBean viewBean, int position) {
        // The view is inflated without a parent, so its layout params are set by hand. The height
        // is 47 dp, converted to pixels for the device.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_barrageview, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(context, 47)));
        TextView nikeNameTv = layout.findViewById(R.id.nikeName_tv);
        nikeNameTv.setText(viewBean.getNikeName());

        TextView giftTv = layout.findViewById(R.id.content_tv);
        giftTv.setText(viewBean.getContent());

        CircleImageView headPictureIv = layout.findViewById(R.id.iv_headview);
        PicUtils.showPicWithCircle(getContext(), headPictureIv, viewBean.getHeadPictureUrl(), R.drawable.default_user_icon);

        // All three types currently use the same background. Any other type keeps the layout's own
        // background.
        switch (viewBean.getType()) {
            case 1:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
            case 2:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
            case 3:
                layout.setBackgroundResource(R.drawable.shape_barrage_item_bg);
                break;
        }

        // An empty listener makes the item clickable, so taps on the barrage are consumed rather
        // than passed to views beneath.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return layout;
    }

    /**
     * 退出聊天室
     */
    private void exitChatRoom() {
        // -1 means no room is open, so the server exit call is skipped. Music, CDN playback and
        // the seat are still released, and the saved open room id is reset to -1.
        if (mRoomid != -1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("roomid", mRoomid);
            chatRoomModelView.exitChatRoom(params);
        }
        //停止播放音乐
        BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        stopCDNPlay();
        leaveSeat();
        SPUserUtils.putInt("SP_SAVE_OPEN_ROOM_ID", -1);
    }

    /**
     * 初始化TRTC
     */
    private void initTRTC() {
        mTRTCCloud = TRTCCloud.sharedInstance(getContext());
        // TRTC reports audio volumes every 300 ms from here on.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        // Remote audio is explicitly unmuted, so joining never starts with the room silent.
        mTRTCCloud.muteAllRemoteAudio(false);
    }

    /**
     * 设置系统消息顶部 公告
     */
    private void addSystemInfoInfo() {
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(7);
        msgBean.setMsg("系统提醒:" + getString(R.string.chat_room_protocol));
        mChatroomMsgTypeAdapter.addData(msgBean);
    }

    /**
     * 设置系统消息顶部 公告
     */
    private void addSystemNotice(String message) {
        mNoticeMsg = message;
        // An empty or null notice hides the notice view and adds no message.
        if (TextUtils.isEmpty(mNoticeMsg)) {
            binding.layoutNoticeTv.setVisibility(View.GONE);
            return;
        }
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(11);
        msgBean.setMsg(mNoticeMsg);
        mChatroomMsgTypeAdapter.addData(msgBean);
    }

    private void showNewUserVisitor(ChatUserInfo memberList) {
        // A new dialog is built for each visitor. Its callbacks capture memberList, so each action
        // targets that user.
        ChatUserNewDialog dialog = ChatUserNewDialog.getInstance(memberList, getContext());
        dialog.setChatRoomType(chatRoomInfoData.getChatType());
        dialog.setAllMicroList(allMicroList);
        dialog.show(getChildFragmentManager(), new ChatUserNewDialog.VisitorOperationListener() {
            @Override
            public void jumpToDetails(boolean isAdmin) {
                if (isAdmin) {
                    UserDetailsActivity.neStart(getContext(), memberList.getUid(), true);
                } else {
                    UserDetailsActivity.newStartFrom(getContext(), memberList.getUid(), "newOrder");
                }
                dialog.dismiss();
            }

            @Override
            public void Offline(int onLine) {
                micStatus = onLine;
                // If the dialog is for another user and the status is 1, that user is put on
                // clickMicPos. Otherwise changeMicro runs with mApplySeat.
                if (memberList.getUid() != mLocalUserUtils.getUid() && micStatus == 1) {
                    adminOnMicrophone(clickMicPos);
                } else {
                    // -1 in mApplySeat is turned into seat 0 before changeMicro.
                    if (mApplySeat == -1) {
                        mApplySeat = 0;
                    }
                    changeMicro(mApplySeat);
                }
                dialog.dismiss();
            }

            @Override
            public void setAdmin(boolean isAdmin) {
                setAdminNickName = memberList.getNickname();
                Map<String, Object> params = new HashMap<>();
                params.put("adminId", memberList.getUid());
                params.put("onOff", isAdmin);
                http(264, params);
            }

            @Override
            public void setSuperAdmin(boolean isSuperAdmin) {
                setAdminNickName = memberList.getNickname();
                if (isSuperAdmin) {
                    chatRoomModelView.appointSuperAdmin(memberList.getUid(), mRoomid, isSuperAdmin);
                    // appointSuperAdmin reports back through this LiveData. The room message and
                    // toast are sent only when it changes, and the observer is tied to the
                    // activity's lifecycle.
                    chatRoomModelView.getAppointSuperAdminMutableLiveData().observe(getActivity(), new Observer<BaseData>() {
                        @Override
                        public void onChanged(BaseData data) {
                            chatRoomModelView.setSuperAdminMsg(isSuperAdmin, mRoomid, chatRoomInfoData.getStreamId(), memberList.getUid() + "", memberList.getNickname());
                            ToastUtil.toastLongMessage("操作成功");
                        }
                    });

                } else {
                    //取消房管
                    Map<String, Object> params = new HashMap<>();
                    params.put("adminId", memberList.getUid());
                    params.put("onOff", false);
                    http(264, params);
                }
            }

            @Override
            public void addAttention(boolean isAttention) {
                Map<String, Object> params = new HashMap<>();
                params.put("followUserId", memberList.getUid());
                int apiCode;
                if (isAttention) {
                    apiCode = 263;
                } else {
                    apiCode = 262;
                }
                http(apiCode, params);
                //关注
                chatRoomModelView.getAddAttentionMutableLiveData().observe(NewChatRoomFragment.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData data) {
                        dialog.refreshAttention(true);
                    }
                });
                //取消关注
                chatRoomModelView.getCancelAttentionMutableLiveData().observe(NewChatRoomFragment.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData data) {
                        dialog.refreshAttention(false);
                    }
                });
            }

            @Override
            public void setSilence(boolean isSilence) {
                setSilenceTime(isSilence);
            }

            @Override
            public void controllerMic(String uid) {
                if (mCloseMics == null) {
                    mCloseMics = new ArrayList<>();
                }
                // mCloseMics holds the uids whose mic is closed. Each call toggles membership and
                // sends true when closing, false when reopening.
                if (mCloseMics.contains(uid)) {
                    mCloseMics.remove(uid);
                    mMsgSendController.controllerMic(mRoomid, uid, false);
                } else {
                    mCloseMics.add(uid);
                    mMsgSendController.controllerMic(mRoomid, uid, true);
                }
            }

            @Override
            public void setSilenceStatus() {

            }

            @Override
            public void inviteMic(int onmic) {
                if (onmic == 1) {
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void inviteMic(int streamNum, int seatNo) {
                // The host seat is tried first when it is empty and not locked. Otherwise the loop
                // only checks whether any empty, unlocked seat exists. The invite always carries
                // the streamNum and seatNo given by the dialog.
                if (mHostMic.getUid() == 0 && mHostMic.getLockMicrophone() != 1) {
                    mMsgSendController.inviteMic(mRoomid, memberList.getUid(), memberList.getNickname(), chatRoomInfoData.getStreamId(), streamNum, seatNo);
                    dialog.dismiss();
                } else {
                    if (micListFragment != null) {
                        for (int i = 0; i < micListFragment.getmMicroInfos().size(); i++) {
                            if (micListFragment.getmMicroInfos().get(i).getLockMicrophone() != 1 && micListFragment.getmMicroInfos().get(i).getUid() == 0) {
                                mMsgSendController.inviteMic(mRoomid, memberList.getUid(), memberList.getNickname(), chatRoomInfoData.getStreamId(), streamNum, seatNo);
                                dialog.dismiss();
                                return;
                            }
                        }
                    }
                    // This toast is reached only when no empty, unlocked seat was found, or when
                    // micListFragment is null.
                    ToastUtil.toastLongMessage("抱歉！已没有多余麦位。");
                }
            }

            @Override
            public void getOut(String nickName, int userId) {
                // Kicking happens only after the user confirms. Cancel does nothing.
                showConfirmDialog("提示", "确定踢出该用户?", "取消", "踢出", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        deleteCtUser(memberList);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void sendGift() {
                // The receiver is stored before getBalance so later steps in the gift flow can
                // read it.
                mChatUserInfo = memberList;
                getBalance();
            }
        });
    }

    /**
     * 踢出用户请求
     */
    private void deleteCtUser(ChatUserInfo chatUserInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", chatUserInfo.getUid());
        params.put("roomid", mRoomid);
        chatRoomModelView.deleteCtUser(params);
    }

    /**
     * 初始化礼物动画
     */
    private void initGiftAnim() {
        mSvgaParser = new SVGAParser(getContext());
        if (BanyouApplication.isCompressionSvga) {
            // When the compression flag is set, SVGA frames are decoded at 60x60 to cut memory.
            mSvgaParser.setFrameSize(60, 60);
        }
        giftEffects = new ArrayList<>();
        binding.giftAnim1.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.giftAnim1.setVisibility(View.GONE);
                binding.giftAnim1.clear();
                // giftEffects is a queue whose head is the animation now playing. It is removed
                // only when it finishes, then the next one starts. isShowGiftAnim goes back to
                // false only when the queue runs empty.
                if (giftEffects.size() > 0) {
                    giftEffects.remove(0);
                    if (giftEffects.size() > 0) {
                        showGiftAnim(giftEffects.get(0));
                    } else {
                        isShowGiftAnim = false;
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        // With a single loop, onFinished fires after one play, which hides and clears each view
        // below.
        binding.hostSvga.setLoops(1);
        binding.hostSvgaRank.setLoops(1);
        binding.bossSvga.setLoops(1);


        binding.hostSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.hostSvga.setVisibility(View.INVISIBLE);
                binding.hostSvga.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.hostSvgaRank.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.hostSvgaRank.setVisibility(View.INVISIBLE);
                binding.hostSvgaRank.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.bossSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                binding.bossSvga.setVisibility(View.INVISIBLE);
                binding.bossSvga.clear();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * 设置聊天室禁言接口
     */
    private void setSilenceTime(boolean type) {
        if (type) {
            // The value chosen in SilenceDialog is not put in the request. Only room and user ids
            // are sent.
            SilenceDialog.getInstance(getContext(), mVisitorInfo.getNickname()).showDialog(getChildFragmentManager(), aLong -> {
                Map<String, Object> params = new HashMap<>();
                params.put("roomId", mRoomid);
                params.put("bid", mVisitorInfo.getUid());
                chatRoomModelView.addChatBannedList(params);
            });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", mRoomid);
            params.put("bid", mVisitorInfo.getUid());
            chatRoomModelView.removeChatBannedList(params);
        }
    }

    /**
     * 网络请求
     */
    final void http(int requestCode, Map<String, Object> params) {
        // Every request gets the room id under both "roomid" and "roomId", so a caller never needs
        // to pick the key an endpoint expects. Any value the caller already put under either key
        // is overwritten with mRoomid.
        params.put("roomid", mRoomid);
        params.put("roomId", mRoomid);
        switch (requestCode) {
            case 256:
                // sourceUserId is mapped three ways: 0 sends sourceType 0, -1 sends sourceType 2,
                // and any other value sends that id with sourceType 1.
                if (sourceUserId == 0) {
                    params.put("sourceType", 0);
                } else if (sourceUserId == -1) {
                    params.put("sourceType", 2);
                } else {
                    params.put("sourceUserId", sourceUserId);
                    params.put("sourceType", 1);
                }
                chatRoomModelView.getRoomInfo(params);
                break;
            case 257:
                chatRoomModelView.collect(params);
                break;
            case 259:
                chatRoomModelView.getGiftList(params);
                break;
            case 260:
                chatRoomModelView.sendGift(params);
                break;
            case 261:
                chatRoomModelView.getChatUserInfo(params);
                break;
            case 262:
                chatRoomModelView.cancelAttention(params);
                break;
            case 263:
                chatRoomModelView.addAttention(params);
                break;
            case 264:
                chatRoomModelView.setCtAdmin(params);
                break;
            case 266:
                chatRoomModelView.getWallet(params);
                break;
        }
    }

    /**
     * 支付
     */
    private void payRecharge(int paywayType, String paymoney) {
        // paywayType 0 goes to rechargeByAli, and any other value goes to rechargeByWx. The type
        // is passed through in both cases.
        if (paywayType == 0) {
            chatRoomModelView.rechargeByAli(paymoney, paywayType);
        } else {
            chatRoomModelView.rechargeByWx(paymoney, paywayType);
        }
    }


}
