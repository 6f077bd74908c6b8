package com.melvifen.by.mvvm.view.activity.chatroom;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import androidx.lifecycle.Observer;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtClickUserListener;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.activity.ChatFriendActivity;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MyMusicListActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.HistoryApplyForSeatListDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.NoticeDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.OfflineChatRoomListDialog;
import com.melvifen.by.mvvm.view.dialog.chatroom.VoiceRoomHalfListUtilsDialog;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;

import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    ChatRoomModelView chatRoomModelView;
    private LocalUserUtils mLocalUserUtils;//用户sp工具类
    private ActivityNewChatRoomBinding binding;
    private boolean isCloseMic = false, isMuteAll = false;
    private List<MicroInfo> allMicroList;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private TRTCCloud mTRTCCloud;
    private DialogMainInterstellar mDialogMainInterstellar;
    private PopChatRoomMore popChatRoomMore;
    private PopSmallEmoji popSmallEmoji;
    private PopRank popRank;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    /**
     * Seat positions: the host is 0 and the boss seat is 9.
     */
    private int clickMicPos;//点击麦序 其中主持人为0
    /**
     * Static, so the value is shared by every instance of this screen and outlives any one of
     * them.
     */
    public static int INTENT_EXTRA_TASK_ID = 0;//后台ID
    /**
     * Static flag. It is cleared when the room is sent to the background through the close button.
     */
    public static boolean isStart = false;//判断聊天室是否开启
    private String mNoticeMsg; //公告
    int mRoomid;

    //加锁功能，单独写
    int lockType;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    DialogRoomInfo mDialogRoomInfo;

    DialogPkRoom mDialogPkRoom;
    /***************TRTC相关***************/
    MicroInfo mySelfMicroInfo;
    VoiceRoomConfig mVoiceRoomConfig;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private MicroInfo mHostMic;//上下坐按钮
    private MicroInfo mBossMic;//房主抢麦按钮

    private int mApplySeat;//申请麦序

    /***************TRTC相关***************/

    /***************拍卖相关***************/
    private int micStatus;//麦位申请状态
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList;
    private ChatRoomRankListAdapter hostRankAdapter;
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList;
    private ChatRoomBossRankListAdapter bossRankAdapter;
    DialogCreateChatOrder dialogCreateChatOrder;

    DialogSetLockRoom dialogSetLockRoom;

    @Override
    protected void setListener() {
        // mutate() gives this view its own drawable state, so the alpha of 20 (about 8% of 255)
        // does not also dim other views that share the same background resource.
        binding.ivPopRank.getBackground().mutate().setAlpha(20);  //0~255透明度值
        binding.ivClose.getBackground().mutate().setAlpha(20);  //0~255透明度值

        addClick(binding.ivFirstCharge, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Today's date is stored under "popFirstChargeDate" before the first-charge popup
                // is shown.
                SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());//首次充值
                popFirstRecharge();

            }
        });

        // Closing only backgrounds the room: the activity stays alive, isStart and
        // BanyouApplication.roomId are cleared, and the task whose id is stored in
        // INTENT_EXTRA_TASK_ID is brought to the front.
        addClick(binding.ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // setShowLive runs before any cleanup, while mRoomid still holds the room being
                // left.
                setShowLive(true, mRoomid);
                isStart = false;
                BanyouApplication.roomId = 0;
                moveTaskToBack(true);
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // INTENT_EXTRA_TASK_ID is static, so this uses whatever task id was last stored
                // there, which may come from another instance.
                activityManager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
            }
        });
        addClick(binding.ivInterstellar, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog is built once with the room id current at the first tap and reused
                // afterwards. Later changes to mRoomid do not reach it.
                if (null == mDialogMainInterstellar) {
                    mDialogMainInterstellar = new DialogMainInterstellar(mRoomid);
                }
                mDialogMainInterstellar.show(getSupportFragmentManager());
            }
        });
        // This click has no throttle, so every tap sends request 257 again. The same empty-map
        // request is also made from collectionIv and the more-menu collect.
        add(RxView.clicks(binding.tvCollect)
                .subscribe(c -> {
                    HashMap<String, Object> map = new HashMap<>();
                    http(257, map);
                }));

        // throttleFirst keeps only the first tap in each 2-second window. Each kept tap builds a
        // new menu dialog and adds a new observer tied to this activity's lifecycle.
        addDisPosable(RxView.clicks(binding.ivPopMore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            DialogChatRoomMore dialogMenDianAdmin = new DialogChatRoomMore();
            if (mVoiceRoomConfig!=null){
                dialogMenDianAdmin.setRole(mVoiceRoomConfig.mRole);
            }
            dialogMenDianAdmin.setRoomInfo(chatRoomInfoData);
            // The "up mic" entry is offered only when this user holds a seat and the room's chat
            // type is 2. chatRoomInfoData must already be loaded when this runs.
            if (mySelfMicroInfo != null && chatRoomInfoData.getChatType() == 2) {
                dialogMenDianAdmin.setUpMic(true);
            } else {
                dialogMenDianAdmin.setUpMic(false);
            }
            dialogMenDianAdmin.show(getSupportFragmentManager());

            dialogMenDianAdmin.getIntegerMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Menu result 1 opens the offline room list and 2 opens the seat-apply
                    // history. Any other value opens the half list, but only once the seat list
                    // has loaded.
                    if (integer==1){
                        OfflineChatRoomListDialog offlineChatRoomListDialog = new OfflineChatRoomListDialog();
                        offlineChatRoomListDialog.show(getSupportFragmentManager());
                        return;
                    }
                    if (integer==2){
                        HistoryApplyForSeatListDialog listDialog = new HistoryApplyForSeatListDialog(mRoomid);
                        listDialog.show(getSupportFragmentManager());
                        return;
                    }

                    if (null != allMicroList) {
                        VoiceRoomHalfListUtilsDialog.newInstance(mLocalUserUtils.getUid(), 0, mRoomid, chatRoomInfoData).show(getSupportFragmentManager());

                    }
                }
            });
        }));

        addDisPosable(RxView.clicks(binding.ivSmallEmoji).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            popSmallEmoji.show(binding.layoutRoot);
        }));

        addDisPosable(RxView.clicks(binding.ivPopRank).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            popRank.show(binding.layoutRoot);
        }));
        addDisPosable(RxView.clicks(binding.ivPopRank).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // The room id is stored as a string under "roomid" before the rank popup opens.
            SPUserUtils.putStringSystemInfo("roomid", mRoomid + "");
            popRank.show(binding.layoutRoot);
        }));

        addDisPosable(RxView.clicks(binding.sendGiftIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            sendGift();
        }));

        addClick(binding.layoutNotice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setContent(mNoticeMsg);
                noticeDialog.show(getSupportFragmentManager());
            }
        });

        //申请上麦
        addDisPosable(RxView.clicks(binding.layoutApplyList).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            applyUpMicList();
        }));

        //查看申请上麦列表
        addDisPosable(RxView.clicks(binding.layoutLookApplyList).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showUpMicApplyList(0);
        }));


        add(RxView.clicks(binding.playMusicLl)
                .subscribe(c -> {
                    MyMusicListActivity.startActivity(NewChatRoomActivity.this, mRoomid, false, null);
                }));
        //闭麦
        addDisPosable(RxView.clicks(binding.closeMic).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The view's selected flag is what this branch reads to decide open or closed.
            // isCloseMic is only written here, so both must be kept in step by hand.
            if (binding.ivMicStatus.isSelected()) {//当前是否为开麦状态，是则为关闭列麦
                isCloseMic = true;
                mTRTCCloud.muteLocalAudio(true);
                binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                binding.ivMicStatus.setSelected(false);

            } else {//开麦
                isCloseMic = false;
                mTRTCCloud.muteLocalAudio(false);
                binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                binding.ivMicStatus.setSelected(true);
            }
        }));

        //监听开关
        addDisPosable(RxView.clicks(binding.ivListen).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Same pattern as the mic button: ivListen's selected flag means remote audio is
            // currently playing, so a tap while selected mutes everyone.
            if (binding.ivListen.isSelected()) {//当前是否为收听状态，是则关闭收听
                isMuteAll = true;
                binding.ivListen.setSelected(false);
                binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
                // When listening is turned back on, every occupied seat is muted again one by one,
                // so seats with closeMicrophone 1 stay silent. Null entries and uid 0 (empty
                // seats) are skipped.
                mTRTCVoiceRoom.muteAllRemoteAudio(true);
            } else {//开启收听
                binding.ivListen.setSelected(true);
                binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
                mTRTCVoiceRoom.muteAllRemoteAudio(false);
                isMuteAll = false;
                if (null != allMicroList) {
                    for (int i = 0; i < allMicroList.size(); i++) {
                        if (allMicroList.get(i) == null || allMicroList.get(i).getUid() == 0) {
                            continue;
                        }
                        if (allMicroList.get(i).getCloseMicrophone() == 1) {
                            // The seat uid is turned into a string because that is the user id
                            // form the voice room mute calls take.
                            mTRTCVoiceRoom.muteRemoteAudio(allMicroList.get(i).getUid() + "", true);
                        } else {
                            mTRTCVoiceRoom.muteRemoteAudio(allMicroList.get(i).getUid() + "", false);
                        }
                    }
                }
            }
        }));

        //房主上下坐
        addDisPosable(RxView.clicks(binding.hostHead).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // A host seat uid of 0 means the seat is empty, so the tap applies for it. Otherwise
            // admins get seat management and other users get the profile for position 0.
            if (mHostMic != null) {
                if (mHostMic.getUid() == 0) {
                    applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostName);
                } else {
                    if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                        adminApplySeat(mHostMic, -1, binding.hostName, mHostMic.getSeatStatus());
                    } else {
                        clickHead(0);
                        clickMicPos = 0;
                    }
                }
                // clickMicPos ends up 0 on every path where mHostMic exists, so later seat actions
                // treat the host as position 0.
                clickMicPos = 0;
            }
        }));
        //抢麦
        addDisPosable(RxView.clicks(binding.bossHead).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The boss seat is position 9. mApplySeat and micStatus are reset before
            // changeMicro(9) so the request starts from a clean apply state.
            if (mBossMic.getUid() == 0) {
                mApplySeat = 9;
                micStatus = 0;
                changeMicro(9);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    // The admin path passes 8 here while clickMicPos is still set to 9 below.
                    // These values must be changed together with adminApplySeat.
                    adminApplySeat(mBossMic, 8, binding.bossHead, mBossMic.getSeatStatus());
                } else {
                    clickHead(9);
                    clickMicPos = 9;
                }
            }
            clickMicPos = 9;
        }));
        // Same logic as the host head tap, but the result is shown on the rank layout's name
        // label.
        addDisPosable(RxView.clicks(binding.hostHeadRank).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mHostMic.getUid() == 0) {
                applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostNameRank);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    adminApplySeat(mHostMic, -1, binding.hostNameRank, mHostMic.getSeatStatus());
                } else {
                    clickHead(0);
                    clickMicPos = 0;
                }
            }
            clickMicPos = 0;
        }));

        //私信
        addDisPosable(RxView.clicks(binding.vChatMsg).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            binding.vChatMsg.hiddenBadge();
            startActivity(new Intent(getApplicationContext(), ChatFriendActivity.class));
        }));
        //发送消息
        addClick(binding.sendMessage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The list scrolls to the last message index (size - 1) before the new text is
                // added.
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
                addTextDanmu();
            }
        });

        //拒绝PK
        addDisPosable(RxView.clicks(binding.refuseTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.rejectPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //接受PK
        addDisPosable(RxView.clicks(binding.acceptTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.acceptPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //取消PK
        addDisPosable(RxView.clicks(binding.cancelRoomVsRoomPkTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            chatRoomModelView.cancelPk(mLocalUserUtils.getUid(), mRoomid);
        }));

        //房主订阅
        addDisPosable(RxView.clicks(binding.collectionIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            HashMap<String, Object> map1 = new HashMap<>();
            http(257, map1);
        }));
        // 房间魅力值榜单开启
        addDisPosable(RxView.clicks(binding.onGlamourRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.glamourRankLL.setVisibility(View.VISIBLE);
            // The adapter is reloaded from the current list every time the panel opens, so it
            // shows whatever rank data was stored last.
            hostRankAdapter.setNewData(hostRankList);
        }));
        // 财富榜单开启
        addDisPosable(RxView.clicks(binding.onWealthRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.wealthRankLl.setVisibility(View.VISIBLE);
            bossRankAdapter.setNewData(bossRankList);
        }));
        // 房间魅力值榜单关闭
        addDisPosable(RxView.clicks(binding.offGlamourRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.glamourRankLL.setVisibility(View.GONE);
        }));
        // 财富榜单关闭
        addDisPosable(RxView.clicks(binding.offWealthRankIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            binding.wealthRankLl.setVisibility(View.GONE);
        }));

        // popChatRoomMore, popSmallEmoji, popRank and the PK and lock dialogs are used without
        // null checks, so they must be created before setListener runs.
        popChatRoomMore.setOptInterface(new PopChatRoomMore.OptInterface() {
            @Override
            public void collect() {
                HashMap<String, Object> map = new HashMap<>();
                http(257, map);
            }

            @Override
            public void share() {
                shareFriend();
            }

            @Override
            public void clearAllMsg() {
                showConfirmDialog("提示", "确认要清理公屏？", "取消",
                        "确认", new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                chatRoomModelView.clearChatMsg(chatRoomInfoData.getStreamId(), mRoomid);
                            }

                            @Override
                            public void cancel() {
                            }
                        });

            }

            @Override
            public void managerRoom() {
                RoomManageActivity.startActivity(NewChatRoomActivity.this, mRoomid, null);
            }

            @Override
            public void clearGiftInfo() {
                showConfirmDialog("提示", "确认要计数器清零？", "取消",
                        "确认", new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                resetGiftScore();
                            }

                            @Override
                            public void cancel() {
                            }
                        });

            }

            @Override
            public void roomPK() {
                // The PK dialogs are shared instances that are reused, not rebuilt, on each menu
                // pick.
                mDialogPkRoom.show(getSupportFragmentManager(), "");
            }

            @Override
            public void roomVSRoomPK() {
                mDialogPKRoomAndRoom.show(getSupportFragmentManager(), "");
            }

            @Override
            public void roomInfo() {
                // A new info dialog is built on each pick so that it carries the role current at
                // that moment.
                mDialogRoomInfo = new DialogRoomInfo(mRoomid,mVoiceRoomConfig.mRole);
                mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isSuperAdmin, int adminId, String adminName) {
                        // A successful admin change is also sent to the room's stream, so other
                        // members learn of it.
                        chatRoomModelView.setSuperAdminMsg(isSuperAdmin, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(adminId), adminName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int adminId, String adminName) {
                        chatRoomModelView.setAdminMsg(false, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(adminId),adminName);
                    }
                });
                mDialogRoomInfo.show(getSupportFragmentManager());
            }

            @Override
            public void setLockRoom() {
                // An encrypted room (1) is unlocked right away with lockType 0. Otherwise lockType
                // 1 is kept, and the lock dialog takes over.
                if (chatRoomInfoData.getIsEncryption() == 1) {
                    lockType = 0;
                    chatRoomModelView.setRoomLock(mRoomid, lockType, "");

                } else {
                    lockType = 1;
                    dialogSetLockRoom.show(getSupportFragmentManager());
                }
            }

            @Override
            public void createChatOrder() {
                dialogCreateChatOrder.show(getSupportFragmentManager());
            }

            @Override
            public void report() {

            }
        });

        binding.thumFansV.setCtClickUserListener(new CtClickUserListener() {
            @Override
            public void clickUser(int userId) {
                // A user id of 0 is ignored. Any other id triggers request 261 with that uid.
                if (userId != 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", userId);
                    http(261, map);
                }
            }
        });

        binding.mFloatingMagnetView.setEndRoomPKClickListener(new FloatingMagnetView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int roomId) {
                // roomId 0 means the user asked to end early and must confirm first. Any other
                // value only hides the floating view.
                if (roomId == 0) {
                    //房间内部PK提前结束
                    //弹出对话框询问是否提前结束
                    showConfirmDialog("提示", "确定提前结束该场PK?", "取消",
                            "确认", new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    endInternalPk();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    //房间内部PK自然结束
                    binding.mFloatingMagnetView.setVisibility(View.GONE);
                }
            }
        });
        binding.mRoomVSRoomFloatingView.setEndRoomPKClickListener(new RoomVSRoomPKFloatingView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int roomId) {
                // Same split as the in-room PK view: 0 asks for confirmation before
                // earlyTerminationPk, and any other value just hides the view.
                if (roomId == 0) {
                    showConfirmDialog("提示", "确定提前将会被自动判负?", "取消",
                            "确认", new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void confirm() {
                                    earlyTerminationPk();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
                }
            }
        });
        add(RxView.clicks(binding.allSendGiftMsgLl)
                .subscribe(c -> {
                    roomAllGiftListDialog.show(getSupportFragmentManager());
                }));
    }

    //创建红包显示
    final void showSendRedBagDialog() {
        DialogCreateRedBag dialogCreateRedBag = new DialogCreateRedBag();
        dialogCreateRedBag.setRoomId(mRoomid);
        dialogCreateRedBag.show(getSupportFragmentManager());
    }
}
