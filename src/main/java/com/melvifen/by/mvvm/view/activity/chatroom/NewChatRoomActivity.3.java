package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.ChatUserNewDialog;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    ChatRoomInfo.DataBean chatRoomInfoData;
    public static int INTENT_EXTRA_TASK_ID;
    public static boolean isStart = false;
    private ActivityNewChatRoomBinding binding;
    ChatRoomModelView chatRoomModelView;
    private SVGAParser mSvgaParser;
    private MicroInfo mHostMic;
    private ChatUserInfo mVisitorInfo;
    private boolean isShowGiftAnim;
    private List<LiveGiftMsg> giftEffects;
    private List<MicroInfo> allMicroList;
    private List<MicroInfo> mMicroInfos;
    private ChatUserInfo mChatUserInfo;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private String mNoticeMsg;
    private LocalUserUtils mLocalUserUtils;
    private int micStatus;
    private String setAdminNickName;
    private int clickMicPos;
    private int mApplySeat;
    private List<String> mCloseMics;
    VoiceRoomConfig mVoiceRoomConfig;
    private GiftListInfo.DataBean mSelectGift;
    private String mReceiveds;
    private BaseChatMicListFragment micListFragment;
    private MsgSendController mMsgSendController;
    int mRoomid;
    private TXLivePlayer mTXLivePlayer;
    private TRTCCloud mTRTCCloud;

    private void setMicListData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mic_content_fl, micListFragment);
        // commitNow adds the fragment synchronously, so it is attached before the click listener
        // is set on it.
        transaction.commitNow();
        micListFragment.setItemClickListtener(new BaseChatMicListFragment.OnMicListItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setClickMic(adapter,view,position);
            }
        });
    }

    /**
     * Position is the zero-based index into mMicroInfos, while seat numbers passed on are
     * one-based (position 0 becomes seat 1). A uid of 0 marks an empty seat. Admins always go
     * through adminApplySeat, whether the seat is empty or taken.
     */
    private void setClickMic(BaseQuickAdapter adapter, View view, int position) {
        MicroInfo mMicroInfo = mMicroInfos.get(position);
        if (mMicroInfo.getUid() == 0) {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                // 管理员上麦
                adminApplySeat(mMicroInfo, position, view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else {
                // 自己上麦
                if (mMicroInfos.get(position).getSeatStatus() == 2) {
                    ToastUtils.showToastShort("麦位已锁");
                    return;
                }
                clickMoreOperation(position + 1, view.findViewById(R.id.user_name));
            }
        } else {
            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                adminApplySeat(mMicroInfo, position, view.findViewById(R.id.user_name), mMicroInfos.get(position).getSeatStatus());
            } else
            {
                // Non-admins tapping an occupied seat open that user's card. The one-based seat is
                // kept in both clickMicPos and mApplySeat for later dialog actions.
                clickHead(position + 1);
                clickMicPos = position + 1;
                mApplySeat = clickMicPos;
            }
        }
    }




    /**
     * Room id is put here and again inside http(260).
     */
    private void sendGiftRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", mRoomid);
        map.put("giftId", mSelectGift.getId());
        map.put("receiveIds", mReceiveds);
        map.put("giftCount", mSelectGift.getCount());
        http(260, map);
    }


    @Subscribe
    public void exitChatRoomEvent(ExitChatRoomEvent event) {
        exitChatRoom();
    }


    /**
     * Order matters: media and the seat are released and the shared static room state is reset
     * before finish(), then the task saved in INTENT_EXTRA_TASK_ID is brought back to the front.
     */
    private void exitChatRoom() {
        BackgroundMusicUtils.getInstance(NewChatRoomActivity.this).stopBackGroundMusic();
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomid", mRoomid);
        chatRoomModelView.exitChatRoom(params);
        stopCDNPlay();
        leaveSeat();
        setShowLive(false,-1);
        // Static flags are read outside this activity, so they must be reset even though the
        // activity is finishing.
        NewChatRoomActivity.isStart = false;
        BanyouApplication.roomId=0;
        finish();
        ActivityManager am = (ActivityManager) getSystemService(MyBaseActivity.ACTIVITY_SERVICE);
        am.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
    }

    private void initTRTC(){
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTXLivePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mTXLivePlayer.setConfig(mPlayConfig);

        // Volume callbacks fire every 300 ms for both the TRTC room and the CDN player.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTXLivePlayer.enableAudioVolumeEvaluation(300);

        // Remote audio is explicitly unmuted so listeners hear the room as soon as it starts.
        mTRTCCloud.muteAllRemoteAudio(false);
    }

    private void addSystemInfoInfo() {
        MsgBean mMsgBean = new MsgBean();
        mMsgBean.setMsgType(7);
        mMsgBean.setMsg("系统提醒:" + getString(R.string.chat_room_protocol));
        mChatroomMsgTypeAdapter.addData(mMsgBean);
    }

    private void addSystemNotice(String noticeMsg) {
        mNoticeMsg = noticeMsg;
        // A null or empty notice hides the notice bar and adds no message. Otherwise it goes into
        // the message list as type 11, while the fixed protocol reminder uses type 7.
        if (TextUtils.isEmpty(mNoticeMsg)) {
            binding.layoutNotice.setVisibility(View.GONE);
            return;
        }
        MsgBean mMsgBean = new MsgBean();
        mMsgBean.setMsgType(11);
        mMsgBean.setMsg(mNoticeMsg);
        mChatroomMsgTypeAdapter.addData(mMsgBean);
    }

    private void showNewUserVisitor(ChatUserInfo info) {
        ChatUserNewDialog chatUserDialog = ChatUserNewDialog.getInstance(info,mContext);
        chatUserDialog.setChatRoomType(chatRoomInfoData.getChatType());
        chatUserDialog.setAllMicroList(allMicroList);
        chatUserDialog.show(getSupportFragmentManager(), new ChatUserNewDialog.VisitorOperationListener() {
            @Override
            public void Offline(int position) {//下麦
                micStatus = position;
                // Picking 1 for another user puts them on the seat last tapped. Any other case
                // changes the current user's own seat.
                if (info.getUid()!=mLocalUserUtils.getUid()&&micStatus==1){
                    adminOnMicrophone(clickMicPos);
                }else {
                    // -1 stands for no chosen seat and is turned into 0 before the seat change is
                    // sent.
                    if (mApplySeat==-1){
                        mApplySeat=0;
                    }
                    changeMicro(mApplySeat);
                }
                chatUserDialog.dismiss();
            }

            @Override
            public void setSuperAdmin(boolean admin) {

            }

            @Override
            public void setAdmin(boolean admin) {
                //设置管理员
                setAdminNickName = info.getNickname();
                Map<String, Object> map = new HashMap<>();
                map.put("adminId", info.getUid());
                map.put("onOff", admin);
                http(264, map);
            }

            @Override
            public void jumpToDetails(boolean isjump) {
                // true opens the details page through neStart, and false opens it tagged with the
                // "newOrder" source.
                if (isjump){
                    UserDetailsActivity.neStart(mContext,info.getUid(),true);
                }else {

                    UserDetailsActivity.newStartFrom(mContext,info.getUid(),"newOrder");
                }
            }

            @Override
            public void setSilence(boolean silence) {
                ///调用接口设置禁言时间，或者取消禁言
                setSilenceTime(silence);
            }

            @Override
            public void setSilenceStatus() {
            }

            @Override
            public void addAttention(boolean is) {
                ///关注，取消关注，调用接口
                Map<String, Object> map = new HashMap<>();
                map.put("followUserId", info.getUid());
                int servicecode;
                // false sends 262 (cancel follow) and true sends 263 (follow). The dialog is
                // refreshed only through the two observers below, not by this call.
                if (!is) {
                    servicecode = 262;
                } else {
                    servicecode = 263;
                }
                http(servicecode, map);
                // These observers are added again on every follow click, each bound to this
                // activity's lifecycle.
                chatRoomModelView.getAddAttentionMutableLiveData().observe(NewChatRoomActivity.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData baseData) {
                        chatUserDialog.refreshAttention(true);
                    }
                });
                chatRoomModelView.getCancelAttentionMutableLiveData().observe(NewChatRoomActivity.this, new Observer<BaseData>() {
                    @Override
                    public void onChanged(BaseData baseData) {
                        chatUserDialog.refreshAttention(false);
                    }
                });

            }

            @Override
            public void controllerMic(String uId) {
                // The list is created on first use. A uid in the list means its mic is closed, so
                // a second call for the same uid reopens it.
                if (mCloseMics==null){
                    mCloseMics=new ArrayList<>();
                }
                if(mCloseMics.contains(uId)){
                    mCloseMics.remove(uId);
                    mMsgSendController.controllerMic(mRoomid,uId,false);
                }else {
                    mCloseMics.add(uId);
                    // 添加禁麦
                    mMsgSendController.controllerMic(mRoomid,uId,true);
                }
            }



            @Override
            public void getOut(String uId, int uidType) {
                // Only confirm removes the user. Cancel does nothing.
                showConfirmDialog("提示", "确定踢出该用户?", "取消", "踢出", new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        // 踢出房间
                        deleteCtUser(info);
                    }
                });

            }

            @Override
            public void sendGift() {
                // The target user is stored before the balance request so the gift can be sent to
                // them afterwards.
                mChatUserInfo = info;
                // 送礼物
                getBalance();
            }

            @Override
            public void inviteMic(int type) {
                if (type==1){
                    ///调用上麦接口
                    adminOnMicrophone(clickMicPos);
                }
            }

            @Override
            public void inviteMic(int streamId, int pos) {
                // The host seat is tried first, and only if it is empty and not locked.
                if (mHostMic.getUid()==0
                    &&mHostMic.getLockMicrophone()!=1){
                    mMsgSendController.inviteMic(mRoomid,info.getUid(),info.getNickname(),chatRoomInfoData.getStreamId(),streamId,pos);
                    chatUserDialog.dismiss();
                }else {
                    if (micListFragment!=null){
                        // At most one invite is sent: the first empty, unlocked seat found ends
                        // the scan. If the fragment is null or no seat qualifies, the toast below
                        // is shown.
                        for (int i = 0; i < micListFragment.getmMicroInfos().size(); i++) {
                            if (((MicroInfo) micListFragment.getmMicroInfos().get(i)).getLockMicrophone()!=1
                                    &&((MicroInfo) micListFragment.getmMicroInfos().get(i)).getUid()==0){
                                mMsgSendController.inviteMic(mRoomid,info.getUid(),info.getNickname(),chatRoomInfoData.getStreamId(),streamId,pos);
                                chatUserDialog.dismiss();
                                return;
                            }
                        }
                    }
                    ToastUtil.toastLongMessage("抱歉！已没有多余麦位。");
                }

            }


        });
    }

    private void deleteCtUser(ChatUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", info.getUid());
        map.put("roomid", mRoomid);
        chatRoomModelView.deleteCtUser(map);
    }

    private void initGiftAnim() {
        mSvgaParser = new SVGAParser(mContext);
        // A smaller decode size is used only when the app-wide compression flag is set.
        if (BanyouApplication.isCompressionSvga) {
            mSvgaParser.setFrameSize(60,60);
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
                // The head of giftEffects is the animation that just ended. It is dropped, then
                // the next one plays, or the busy flag is cleared once the queue is empty.
                if (giftEffects.size() > 0) {
                    giftEffects.remove(0);
                    if (giftEffects.size() > 0) {
                        showGiftAnim(giftEffects.get(0));
                    }else {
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
        // Each of these plays once. Its onFinished below then hides and clears it, using INVISIBLE
        // so the view keeps its layout space, unlike giftAnim1 which uses GONE.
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
    private void setSilenceTime(boolean silence) {
        // Banning first asks for a time in a dialog and sends the request only from its callback.
        // Unbanning is sent at once. Both use mVisitorInfo, not the user shown in the dialog.
        if (silence){
            SilenceDialog.getInstance(mContext,mVisitorInfo.getNickname()).showDialog(getSupportFragmentManager(), silenceTime -> {
                Map<String, Object> map = new HashMap<>();
                map.put("roomId", mRoomid);
                map.put("bid", mVisitorInfo.getUid());
                chatRoomModelView.addChatBannedList(map);
            });
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", mRoomid);
            map.put("bid", mVisitorInfo.getUid());
            chatRoomModelView.removeChatBannedList(map);
        }
    }
    /**
     * Every request gets the room id under both "roomid" and "roomId", replacing any value the
     * caller put there. Codes not listed in the switch, such as 258 or 265, send nothing.
     */
    final void http(int code, Map<String, Object> map) {
        map.put("roomid", mRoomid);
        map.put("roomId", mRoomid);
        switch (code) {
            case 256:
                chatRoomModelView.getRoomInfo( map);
                break;
            case 257:
                chatRoomModelView.collect(map);

                break;
            case 259:
                chatRoomModelView.getGiftList(map);
                break;
            case 260:
                chatRoomModelView.sendGift(map);
                break;
            case 261:
                chatRoomModelView.getChatUserInfo(map);
                break;
            case 262:
                chatRoomModelView.cancelAttention(map);
                break;
            case 263:
                chatRoomModelView.addAttention(map);
                break;
            case 264:
                chatRoomModelView.setCtAdmin(map);
                break;
            case 266:
                chatRoomModelView.getWallet(map);
                break;
        }
    }

    private void payRecharge(int payType, String package_id) {
        // 0 selects Alipay, and any other value selects WeChat Pay.
        if (payType == 0) {
            chatRoomModelView.rechargeByAli(package_id,payType);
        } else {
            chatRoomModelView.rechargeByWx(package_id,payType);
        }
    }

}
