package com.melvifen.by.mvvm.view.activity.chatroom;
import android.content.Intent;
import android.view.View;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtClickUserListener;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.activity.ChatFriendActivity;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.event.RefreshRankEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MyMusicListActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomInfo;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.NoticeDialog;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.pop.PopChatRoomMore;
import com.melvifen.by.pop.PopSmallEmoji;
import com.melvifen.by.widget.FloatingMagnetView;
import com.melvifen.by.widget.RoomVSRoomPKFloatingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice chat room screen. It receives TRTC voice room delegate callbacks and message callbacks,
 * and wires its controls in initEvent.
 */
public class NewChatRoomFragment extends NewLazyFragment
        implements TRTCVoiceRoomDelegate, CtMsgCallback {

    /**
     * A new dialog is built on each call and bound to the current room id.
     */
    final void showSendRedBagDialog() {
        DialogCreateRedBag sendRedBag = new DialogCreateRedBag();
        sendRedBag.setRoomId(mRoomid);
        sendRedBag.show(getChildFragmentManager());
    }
    /**
     * 接收到红包
     */
    @Override
    public void getRedEnvelopeCallBack(RedEnvelope redEnvelope) {
        // Envelopes for any other room are dropped before they are queued or posted to the public
        // screen.
        if (redEnvelope.getRoomId() != mRoomid) {
            return;
        }
        // Every envelope is queued, but a dialog opens only when none is showing, and it always
        // shows the head of the queue. Later envelopes wait in the list.
        receiveRedBags.add(redEnvelope);
        if (!isShowRedBag) {
            showReceiveRedBagDialog(receiveRedBags.get(0));
        }
        // The public screen line is added for every accepted envelope, whether or not its dialog
        // opened.
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgType(13);
        msgBean.setSendUid(String.valueOf(redEnvelope.getSendUserId()));
        msgBean.setSendName(redEnvelope.getSendUserNickname());
        msgBean.setMsg("发送了");
        msgBean.setSendUserId(redEnvelope.getSendUserId());
        msgBean.setRedEnvelopeNumber(redEnvelope.getRedEnvelopeNumber());
        mChatroomMsgTypeAdapter.addData(msgBean);
        setReclyScrollToEnd();
    }

    /**
     * Most buttons use throttleFirst with a 1 or 2 second window, so extra taps in that window are
     * dropped. Subscriptions go through addDisPosable.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        // mutate() gives this view its own drawable state, so the alpha does not spread to other
        // views sharing the same background. 0x14 is 20 of 255, about 8% opacity.
        binding.ivPopRank.getBackground().mutate().setAlpha(0x14);

        addClick(binding.ivFirstCharge, o -> {
            //保存当前日期
            SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());
            popFirstRecharge();
        });
        // The cast assumes the host activity is NewChatRoomGalleryActivity. Any other host throws
        // ClassCastException.
        addClick(binding.ivClose, o -> ((NewChatRoomGalleryActivity) getActivity()).closeChatRoom(mRoomid));
        // This handler is not throttled, so each tap sends request 257. The same code with an
        // empty map is used by collectionIv and by PopChatRoomMore.collect.
        addDisPosable(RxView.clicks(binding.tvCollect)
                .subscribe(o -> {
                    Map<String, Object> map = new HashMap<>();
                    http(257, map);
                }));
        addDisPosable(RxView.clicks(binding.toCircleTv).subscribe(o -> {
            Intent intent = new Intent(getContext(), CirlceThemeActivity.class);
            intent.putExtra("circleId", mRoomid);
            getActivity().startActivity(intent);
        }));
        //点击更多
        addDisPosable(RxView.clicks(binding.ivPopMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    DialogChatRoomMore dialogChatRoomMore = new DialogChatRoomMore();
                    if (mVoiceRoomConfig != null) {
                        dialogChatRoomMore.setRole(mVoiceRoomConfig.mRole);
                    }
                    dialogChatRoomMore.setRoomInfo(chatRoomInfoData);
                    // mySelfMicroInfo is checked first, so chatRoomInfoData is not read when the
                    // user holds no seat. The up-mic flag is true only in chat type 2.
                    if (mySelfMicroInfo != null && chatRoomInfoData.getChatType() == 2) {
                        dialogChatRoomMore.setUpMic(true);
                    } else {
                        dialogChatRoomMore.setUpMic(false);
                    }
                    dialogChatRoomMore.show(getChildFragmentManager());
                    // The dialog reports the chosen option as an integer. The observer is tied to
                    // this fragment's lifecycle, and a new one is added each time the dialog
                    // opens. Codes 2 and 3 do nothing here. Keep these codes in step with the
                    // PopChatRoomMore options below.
                    dialogChatRoomMore.getIntegerMutableLiveData().observe(this, integer -> {
                        switch (integer) {
                            case 2://分享房间
                            case 3://举报
                                break;
                            case 1://一键上麦
                                applyUpMicList();
                                break;
                            case 4://房间管理
                                RoomManageActivity.startActivity(getActivity(), mRoomid, chatRoomInfoData.getStreamId(), null);
                                break;
                            case 5://房间信息
                                // A new dialog replaces mDialogRoomInfo each time. Admin changes
                                // made in it are relayed through chatRoomModelView using the
                                // room's stream id.
                                mDialogRoomInfo = new DialogRoomInfo(mRoomid, mVoiceRoomConfig.mRole);
                                mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                                    @Override
                                    public void onSetSuperManagerSuccess(boolean isAdmin, int uid, String userName) {
                                        //谈框房管理实体回传
                                        chatRoomModelView.setSuperAdminMsg(isAdmin, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                                    }

                                    @Override
                                    public void onCancelAdminSuccess(int uid, String userName) {
                                        //管理员被取消然后取消房管成功回调
                                        chatRoomModelView.setAdminMsg(false, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                                    }
                                });
                                mDialogRoomInfo.show(getChildFragmentManager());
                                break;
                            case 6://PK房-房与房
                                mDialogPKRoomAndRoom.setRoomId(mRoomid);
                                mDialogPKRoomAndRoom.show(getChildFragmentManager(), "");
                                break;
                            case 7://PK房-死不不停
                                mDialogPkRoom.setRoomId(mRoomid);
                                mDialogPkRoom.show(getChildFragmentManager(), "");
                                break;
                            case 8://上锁
                                // Toggles the lock. An encrypted room (1) is unlocked at once with
                                // an empty password and lockType 0. Otherwise lockType is set to 1
                                // before the password dialog opens, so it matches the state being
                                // requested.
                                if (chatRoomInfoData.getIsEncryption() == 1) {
                                    lockType = 0;
                                    chatRoomModelView.setRoomLock(mRoomid, lockType, "");
                                } else {
                                    lockType = 1;
                                    dialogSetLockRoom.show(getChildFragmentManager());
                                }
                                break;
                            case 9://创建点唱
                                dialogCreateChatOrder.show(getChildFragmentManager());
                                break;
                        }
                    });
                }));
        //点击小表情
        addDisPosable(RxView.clicks(binding.ivSmallEmoji)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    popSmallEmoji.show(binding.layoutRoot);
                }));
        //点击排行榜
        addDisPosable(RxView.clicks(binding.ivPopRank)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The room id is saved as a string before the rank popup opens. The refresh
                    // event is posted first, so the lists reload as it shows.
                    SPUserUtils.putStringSystemInfo("roomid", mRoomid + "");
                    if (popRank != null) {
                        EventBus.getDefault().post(new RefreshRankEvent());
                    }
                    popRank.show(binding.layoutRoot);
                }));
        //送礼物
        addDisPosable(RxView.clicks(binding.sendGiftIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    sendGift();
                }));
        //点击公屏
        addClick(binding.layoutNoticeTv, o -> {
            NoticeDialog noticeDialog = new NoticeDialog();
            noticeDialog.setContent(mNoticeMsg);
            noticeDialog.show(getChildFragmentManager());
        });
        //点击申请列表
        addDisPosable(RxView.clicks(binding.layoutApplyList)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    applyUpMicList();
                }));
        //查看麦上申请列表
        addDisPosable(RxView.clicks(binding.layoutLookApplyList)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    showUpMicApplyList(0);
                }));

        //播放音乐
        addDisPosable(RxView.clicks(binding.playMusicLl)
                .subscribe(o -> {
                    MyMusicListActivity.startActivity(getActivity(), mRoomid, false, null);
                }));

        //点击禁言状态
        addDisPosable(RxView.clicks(binding.closeMic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // isCloseMic true means the local mic is muted. The icon shown is open_voice
                    // while muted and close_voice while live. The state is saved under
                    // sp_save_cim.
                    if (!isCloseMic) {
                        isCloseMic = true;
                        mTRTCCloud.muteLocalAudio(true);
                        binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                        SPUserUtils.putBooleanSystemInfo("sp_save_cim", true);
                    } else {
                        isCloseMic = false;
                        mTRTCCloud.muteLocalAudio(false);
                        binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                        SPUserUtils.putBooleanSystemInfo("sp_save_cim", false);
                    }
                }));

        //点击房间声音
        addDisPosable(RxView.clicks(binding.ivListen)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The selected state means room audio is on. Turning it back on unmutes every
                    // remote stream, then mutes again each seat whose closeMicrophone is 1, so
                    // seats that were closed stay silent. Seats with uid 0 are empty and are
                    // skipped.
                    if (binding.ivListen.isSelected()) {
                        isMuteAll = true;
                        binding.ivListen.setSelected(false);
                        binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
                        mTRTCVoiceRoom.muteAllRemoteAudio(true);
                        SPUserUtils.putBooleanSystemInfo("sp_save_close_all_mic", true);
                    } else {
                        binding.ivListen.setSelected(true);
                        binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
                        mTRTCVoiceRoom.muteAllRemoteAudio(false);
                        isMuteAll = false;
                        SPUserUtils.putBooleanSystemInfo("sp_save_close_all_mic", false);
                        if (allMicroList != null) {
                            for (int i = 0; i < allMicroList.size(); i++) {
                                if (allMicroList.get(i) != null) {
                                    if (allMicroList.get(i).getUid() != 0) {
                                        if (allMicroList.get(i).getCloseMicrophone() == 1) {
                                            mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), true);
                                        } else {
                                            mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }));
        //点击房主
        addDisPosable(RxView.clicks(binding.hostHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Host seat. uid 0 means the seat is empty, and -1 is passed as the position.
                    // Admins get seat management, and others get the user card. clickMicPos is 0
                    // on every path once mHostMic is non-null.
                    if (mHostMic != null) {
                        if (mHostMic.getUid() == 0) {
                            applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostName);
                        } else {
                            if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                                adminApplySeat(mHostMic, -1, binding.hostName, mHostMic.getSeatStatus());
                            } else {
                                clickHead(0);
                                clickMicPos = 0;
                            }
                            clickMicPos = 0;
                        }
                        clickMicPos = 0;
                    }
                }));
        //点击boss

        addDisPosable(RxView.clicks(binding.bossHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Boss seat. An empty seat (uid 0) requests seat 9 with micStatus 0. Occupied
                    // seats follow the same admin and user split as the host seat, and clickMicPos
                    // ends at 9.
                    if (mBossMic.getUid() == 0) {
                        mApplySeat = 9;
                        micStatus = 0;
                        changeMicro(9);
                    } else {
                        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                            adminApplySeat(mBossMic, 8, binding.bossHead, mBossMic.getSeatStatus());
                        } else {
                            clickHead(9);
                            clickMicPos = 9;
                        }
                    }
                    clickMicPos = 9;
                }));
        //分区模式下点击房主
        addDisPosable(RxView.clicks(binding.hostHeadRank)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Host seat in the zoned layout. Same flow as hostHead, but the name view is
                    // hostNameRank.
                    if (mHostMic.getUid() == 0) {
                        applyHostSeat(VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole), -1, binding.hostNameRank);
                    } else {
                        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {//是否超管或者房管
                            adminApplySeat(mHostMic, -1, binding.hostNameRank, mHostMic.getSeatStatus());
                        } else {
                            clickHead(0);
                            clickMicPos = 0;
                        }
                    }
                    clickMicPos = 0;
                }));
        //未读消息数
        addDisPosable(RxView.clicks(binding.vChatMsg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The unread badge is hidden before the chat list opens.
                    binding.vChatMsg.hiddenBadge();
                    startActivity(new Intent(getContext(), ChatFriendActivity.class));
                }));
        //发送消息
        addClick(binding.sendMessage, o -> {
            binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            addTextDanmu();
        });
        //拒绝PK
        addDisPosable(RxView.clicks(binding.refuseTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // PK replies are sent with the local user's uid and this room's id.
                    chatRoomModelView.rejectPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //同意PK
        addDisPosable(RxView.clicks(binding.acceptTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chatRoomModelView.acceptPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //主动取消
        addDisPosable(RxView.clicks(binding.cancelRoomVsRoomPkTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chatRoomModelView.cancelPk(mLocalUserUtils.getUid(), mRoomid);
                }));
        //关注房间或者取消关注
        addDisPosable(RxView.clicks(binding.collectionIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Map<String, Object> map = new HashMap<>();
                    http(257, map);
                }));
        //展开魅力榜
        addDisPosable(RxView.clicks(binding.onGlamourRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The adapter is loaded from hostRankList as it stands at the time of the tap.
                    binding.glamourRankLL.setVisibility(View.VISIBLE);
                    hostRankAdapter.setNewData(hostRankList);
                }));
        //展开财富榜
        addDisPosable(RxView.clicks(binding.onWealthRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The adapter is loaded from bossRankList as it stands at the time of the tap.
                    binding.wealthRankLl.setVisibility(View.VISIBLE);
                    bossRankAdapter.setNewData(bossRankList);
                }));
        //关闭魅力榜
        addDisPosable(RxView.clicks(binding.offGlamourRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.glamourRankLL.setVisibility(View.GONE);
                }));
        //关闭财富榜
        addDisPosable(RxView.clicks(binding.offWealthRankIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    binding.wealthRankLl.setVisibility(View.GONE);
                }));
        //房间更多dailog的一些点击事件
        popChatRoomMore.setOptInterface(new PopChatRoomMore.OptInterface() {
            @Override
            public void collect() {//关注房间
                Map<String, Object> map = new HashMap<>();

                http(257, map);
            }

            @Override
            public void share() {//分享房间

                shareFriend();
            }

            @Override
            public void clearAllMsg() {
                // The public screen is cleared only after confirmation, using both the stream id
                // and the room id.
                showConfirmDialog("提示", "确认要清理公屏？", "取消", "确认",
                        new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                //清理所有消息
                                chatRoomModelView.clearChatMsg(chatRoomInfoData.getStreamId(), mRoomid);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }

            @Override
            public void managerRoom() {//管理房间
                RoomManageActivity.startActivity(getActivity(), mRoomid, chatRoomInfoData.getStreamId(), null);
            }

            @Override
            public void clearGiftInfo() {
                // The gift counter is reset only after confirmation.
                showConfirmDialog("提示", "确认要计数器清零？", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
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
            public void report() {//房间举报

            }

            @Override
            public void roomPK() {//死不停
                mDialogPkRoom.setRoomId(mRoomid);
                mDialogPkRoom.show(getChildFragmentManager(), "");
            }


            @Override
            public void roomVSRoomPK() {//房对房
                mDialogPKRoomAndRoom.setRoomId(mRoomid);
                mDialogPKRoomAndRoom.show(getChildFragmentManager(), "");
            }

            @Override
            public void roomInfo() {//房间信息
                mDialogRoomInfo = new DialogRoomInfo(mRoomid, mVoiceRoomConfig.mRole);
                mDialogRoomInfo.setOnSetSuperAdminListener(new DialogRoomInfo.OnSetSuperAdminListener() {
                    @Override
                    public void onSetSuperManagerSuccess(boolean isAdmin, int uid, String userName) {
                        //谈框房管理实体回传
                        chatRoomModelView.setSuperAdminMsg(isAdmin, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                    }

                    @Override
                    public void onCancelAdminSuccess(int uid, String userName) {
                        //管理员被取消然后取消房管成功回调
                        chatRoomModelView.setAdminMsg(false, mRoomid, chatRoomInfoData.getStreamId(), String.valueOf(uid), userName);
                    }
                });
                mDialogRoomInfo.show(getChildFragmentManager());
            }

            @Override
            public void setLockRoom() {
                if (chatRoomInfoData.getIsEncryption() == 1) {
                    lockType = 0;
                    chatRoomModelView.setRoomLock(mRoomid, lockType, "");
                } else {
                    lockType = 1;
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }

            @Override
            public void createChatOrder() {
                dialogCreateChatOrder.show(getChildFragmentManager());
            }

        });
        //头像点击
        binding.thumFansV.setCtClickUserListener(new CtClickUserListener() {
            @Override
            public void clickUser(int uid) {
                // uid 0 means no user, so no request 261 is sent.
                if (uid != 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", uid);
                    http(261, map);
                }
            }
        });
        binding.mFloatingMagnetView.setEndRoomPKClickListener(new FloatingMagnetView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int status) {
                // Status 0 asks for confirmation before ending the PK early. Any other status only
                // hides the floating view.
                if (status == 0) {
                    showConfirmDialog("提示", "确定提前结束该场PK?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            endInternalPk();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    binding.mFloatingMagnetView.setVisibility(View.GONE);
                }

            }
        });
        binding.mRoomVSRoomFloatingView.setEndRoomPKClickListener(new RoomVSRoomPKFloatingView.EndRoomPKClickListener() {
            @Override
            public void endRoomPK(int status) {
                // Status 0 warns that ending early counts as a loss before calling
                // earlyTerminationPk. Any other status only hides the view.
                if (status == 0) {
                    showConfirmDialog("提示", "确定提前将会被自动判负?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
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
        addDisPosable(RxView.clicks(binding.allSendGiftMsgLl).subscribe(unit -> {
            roomAllGiftListDialog.show(getChildFragmentManager());
        }));
    }

    private FragmentChatRoomBinding binding;
    private boolean isCloseMic;
    /**
     * Mirrors the room audio toggle, which is saved under sp_save_close_all_mic.
     */
    private boolean isMuteAll;
    //是否显示红包
    private boolean isShowRedBag;
    ChatRoomInfo.DataBean chatRoomInfoData;
    int mRoomid;
    private int micStatus;
    int lockType;//上锁状态 0表示开锁 1表示上锁
    //收到但点击开红包的回应
    private List<RedEnvelope> receiveRedBags;
    //PK参数
    DialogPkRoom mDialogPkRoom;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    private MicroInfo mHostMic;
    private MicroInfo mBossMic;
    VoiceRoomConfig mVoiceRoomConfig;
    private TRTCCloud mTRTCCloud;
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private LocalUserUtils mLocalUserUtils;
    /**
     * Seat index being requested. The boss seat uses 9.
     */
    private int mApplySeat;
    MicroInfo mySelfMicroInfo;
    private String mNoticeMsg;
    DialogRoomInfo mDialogRoomInfo;//房间信息dailog
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private List<MicroInfo> allMicroList;
    private PopChatRoomMore popChatRoomMore;
    private PopRank popRank;
    private PopSmallEmoji popSmallEmoji;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    //房间排行
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList;//房主排行数据
    private ChatRoomRankListAdapter hostRankAdapter;
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList;//boss排行数据
    private ChatRoomBossRankListAdapter bossRankAdapter;

    DialogSetLockRoom dialogSetLockRoom;
    DialogCreateChatOrder dialogCreateChatOrder;

    /**
     * Seat last tapped: 0 for the host and 9 for the boss.
     */
    private int clickMicPos;
    ChatRoomModelView chatRoomModelView;
}
