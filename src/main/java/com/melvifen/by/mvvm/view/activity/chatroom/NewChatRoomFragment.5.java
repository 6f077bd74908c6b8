package com.melvifen.by.mvvm.view.activity.chatroom;

import android.util.Log;
import android.view.View;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice chat room screen: it keeps the seat list from the room data, applies per-user remote mute
 * through TRTCVoiceRoom, and puts the local user on a seat after the audio permission is granted.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {
    private FragmentChatRoomBinding binding;

    private BaseChatMicListFragment micListFragment;
    private List<MicroInfo>         mMicroInfos;                //座位信息（不包含主坐和贵宾座）
    int                              mRoomid;                             //房间id
    ChatRoomInfo.DataBean          chatRoomInfoData;    //房间全部信息
    protected  TRTCVoiceRoom           mTRTCVoiceRoom;           //核心类
    private MicroInfo                 mHostMic;           //主坐信息
    private MicroInfo                 mBossMic;           //贵宾坐信息

    private List<String>                   mCloseMics;              //静音哪些人，做逻辑注意
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;
    private TRTCCloud                mTRTCCloud;                //用户腾讯云sdk
    private LocalUserUtils           mLocalUserUtils;           //本地用户sp缓存
    private boolean                  isMuteAll;                 //房间是否静音（true为全部静音）
    DialogPkRoom mDialogPkRoom;
    VoiceRoomConfig               mVoiceRoomConfig;          //用户角色
    MicroInfo                     mySelfMicroInfo;           //自己的坐位信息
    private boolean                  isCloseMic;                //自己本地是否静音 true为静音，false为释放
    private List<MicroInfo>                allMicroList;              //所有麦序数据
    private int mApplySeat;//申请上麦位置

    /**
     * Rebuilds the seat state from chatRoomInfoData. The host is index 0 of getChatHosts(). In a
     * type 3 room with more than 9 entries, the VIP seat is index 9.
     */
    private void setSeatStatus() {
        allMicroList = chatRoomInfoData.getChatHosts();
        binding.layoutLookApplyList.setVisibility(View.GONE);
        //1.房间存在
        if (chatRoomInfoData.getChatHosts().size() > 1) {
            //设置主坐信息
            mHostMic = chatRoomInfoData.getChatHosts().get(0);
            //是否存在封麦
            if (chatRoomInfoData.getChatHosts().get(0).getLockMicrophone() == 1) {
                // If both flags are 1, the later check wins, so the host seat ends with status 1.
                mHostMic.setSeatStatus(2);
            }

            if (chatRoomInfoData.getChatHosts().get(0).getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }
            // The mute list is only created when the local user holds the host seat, and is never
            // replaced once it exists.
            if (mHostMic.getUid() == mLocalUserUtils.getUid()&&mCloseMics == null) {
                mCloseMics = new ArrayList<>();
            }
                setHostMicView();

            //房间类型为相亲房
            if (chatRoomInfoData.getChatType() == 3) {
                //有贵宾坐
                if (chatRoomInfoData.getChatHosts().size() > 9) {
                    //贵宾坐信息
                    mBossMic = chatRoomInfoData.getChatHosts().get(9);
                    //贵宾坐是否锁
                    if (mBossMic.getBossLocation() == 1) {
                        // Here the order is reversed: if both flags are 1, the VIP seat ends with
                        // status 2.
                        mBossMic.setSeatStatus(1);
                    }
                    if (mBossMic.getLockMicrophone() == 1) {
                        mBossMic.setSeatStatus(2);
                    }

                    //有贵宾坐麦
                    if (mBossMic.getUid() != 0) {

                        setBossMicView();
                    } else {
                        setBossEmpty(mBossMic.getSeatStatus());
                    }
                    setVipChooseLikeDataView();

                } else {
                    mBossMic = null;
                }
            } else {
                mBossMic = null;
            }
            //多余麦坐
            //相亲房筛出贵宾坐信息
            if (chatRoomInfoData.getChatType() == 3) {
                if (chatRoomInfoData.getChatHosts().size() > 9) {
                    // This drops index 0 and the last entry. With 10 entries, seats 1 to 8 remain.
                    // In a type 3 room with 9 or fewer entries, mMicroInfos keeps whatever it held
                    // before.
                    mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);
                }
            } else {
                // subList is a view backed by getChatHosts(), not a copy.
                mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size());
            }
            //设置麦序信息
            if (micListFragment != null) {
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
                if (chatRoomInfoData.getChatType() == 3) {
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, chatRoomInfoData.getAppChatBlindDateAudienceDtoList());
                }
            }
            //刷新，自己能看货位，若在麦上主动关麦，刷新后自己变为闭麦
            for (int i = 0; i < mMicroInfos.size(); i++) {
                // A uid of 0 is treated as an empty seat, and no mute call is made for it.
                if (mMicroInfos.get(i).getUid() != 0) {
                    if (mMicroInfos.get(i).getCloseMicrophone() == 1) {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), true);
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), false);
                    }


                }
                //判断自己是否在麦上
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                        // Copied into a local variable so the lambda below can capture the index.
                        int seatIndex = i;
                        // The callback may run later, so mySelfMicroInfo can still be null when
                        // the apply-list check below runs.
                        new RxPermissions(getActivity()).request(android.Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                            if (granted) {
                                mySelfMicroInfo = mMicroInfos.get(seatIndex);
                                // mMicroInfos starts at index 1 of the full list, so list position
                                // 0 is seat 1.
                                mApplySeat = seatIndex+1;
                                joinSeat();
                                Log.e("isCloseMic",isCloseMic + "----joinSeat");
                                // A local mute (isCloseMic) overrides the seat's closeMicrophone
                                // flag. Only when it is false does the server flag decide.
                                if (isCloseMic){
                                    mTRTCCloud.muteLocalAudio(true);
                                    binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                                } else {
                                    if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                                        mTRTCCloud.muteLocalAudio(true);
                                    } else {
                                        mTRTCCloud.muteLocalAudio(false);
                                    }
                                    binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                                }
                            } else {
                                ToastUtil.toastLongMessage("上麦需要录音权限，同意后才可以上麦");
                            }
                        });



                }
            }


            mDialogPkRoom = new DialogPkRoom(getContext(), mRoomid);
            if (mDialogPkRoom != null)
                mDialogPkRoom.setMicData((ArrayList<MicroInfo>) chatRoomInfoData.getChatHosts());
            mDialogPKRoomAndRoom = new DialogPKRoomAndRoom(getContext(), mRoomid);
        }
        // With microphoneWay 0, a user who is not yet seated sees the apply button. A seated admin
        // sees the list of applicants.
        if (mVoiceRoomConfig.microphoneWay == 0) {
            if (mySelfMicroInfo==null){
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            } else if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                binding.layoutLookApplyList.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutApplyList.setVisibility(View.GONE);
            binding.layoutApplyList.setVisibility(View.GONE);
        }

        //房间是否静音
        if (isMuteAll) {
            binding.ivListen.setSelected(false);
            binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
            //全麦静音
            mTRTCVoiceRoom.muteAllRemoteAudio(true);
        } else {
            binding.ivListen.setSelected(true);
            binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
            //全麦不静音
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            //刷新，自己能看货位，若在麦上主动关麦，刷新后自己变为闭麦
            for (int i = 0; i < allMicroList.size(); i++) {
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
