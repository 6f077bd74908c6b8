package com.melvifen.by.mvvm.view.activity.chatroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Voice chat room screen. It receives TRTC voice room events and custom room messages, and keeps
 * the host, boss and guest seat views in step with the server's seat list.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    VoiceRoomConfig mVoiceRoomConfig;//上麦信息
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private BaseChatMicListFragment micListFragment;

    private FragmentChatRoomBinding binding;
    int mRoomid = 0;
    ChatRoomInfo.DataBean chatRoomInfoData;
    MicroInfo mySelfMicroInfo;
    private List<MicroInfo> mMicroInfos;//麦位信息集合(嘉宾数据)
    private MicroInfo mHostMic;//房主麦位
    DialogPkRoom mDialogPkRoom;
    private LocalUserUtils mLocalUserUtils;
    private String strUid;
    private MicroInfo mBossMic;//老板麦位
    private boolean isOpenMic;//是否开麦
    private boolean isCloseMic = false;//是否关麦
    private boolean isMuteAll = false;//所有人
    private List<MicroInfo> allMicroList;//麦位所有人

    private TRTCCloud mTRTCCloud;
    private boolean isApplySeatRequest = false;
    private SVGAParser svgaParser;
    private float noAlpha;
    private int mApplySeat;
    private JoinRoomBean fallowBean;
    private int changeFallowPosition;//跟随进来换的麦位
    private int lastFallowPosition;//跟随进来之前的麦位

    @Override
    public void getSilence(CustomMessage customMessage) {
        // Messages for other rooms are ignored. A toast shows only when processId equals the local
        // uid as a string. A silence time of 0 means the mute was lifted.
        if (customMessage.getRoomId() != mRoomid) return;
        String str = String.valueOf(mLocalUserUtils.getUid());
        if (TextUtils.equals(customMessage.processId, str)) {
            if (customMessage.getSilenceTime() == 0) {
                ToastUtils.showToastShort("你已被取消禁言");
            } else {
                ToastUtils.showToastShort("您已被禁言");
            }
        }
    }

    @Override
    public void changeMicroCallBack(ArrayList<MicroInfo> microNotifyList, int roomId) {
        if (roomId != mRoomid) return;
        setChangeMicListData(microNotifyList, false);
    }

    //更新麦位信息
    private void setChangeMicListData(ArrayList<MicroInfo> microNotifyList, boolean canGiftScore) {
        // Cleared before the scan, so it stays null when the local uid is on no seat. The code
        // below then treats the user as off-seat and leaves the seat.
        mySelfMicroInfo = null;
        // allMicroList is stored before the mMicroInfos check, so the mute loop and follow lookup
        // use the latest list even after an early return.
        allMicroList = microNotifyList;
        List<String> uidList = new ArrayList<>();
        if (mMicroInfos == null) return;
        if (mDialogPkRoom != null) {
            mDialogPkRoom.setMicData(microNotifyList);
        }
        mMicroInfos.clear();
        for (int i = 0; i < microNotifyList.size(); i++) {
            MicroInfo mic = microNotifyList.get(i);
            if (mLocalUserUtils.getUid() == mic.getUid()) {
                mySelfMicroInfo = mic;
            }
            //置顶老板
            if (chatRoomInfoData.getChatType() == 3) {//配对
                if (i == 9) {
                    mBossMic = mic;
                    // The lock check runs after the server-placed check, so a locked seat ends
                    // with status 2 even when bossLocation is also 1. The host seat below follows
                    // the same order.
                    if (mic.getBossLocation() == 1) {//服务器设置自己
                        mBossMic.setSeatStatus(1);
                    }
                    if (mic.getLockMicrophone() == 1) {//1麦位已锁定
                        mBossMic.setSeatStatus(2);
                    }
                    if (mic.getUid() != 0) {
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
            if (i == 0) {
                mHostMic = mic;
                if (mic.getBossLocation() == 1) {//服务器设置自己
                    mHostMic.setSeatStatus(1);
                }
                if (mic.getLockMicrophone() == 1) {//1麦位已锁定
                    mHostMic.setSeatStatus(2);
                }
                if (mic.getUid() != 0) {
                    setHostMicView();
                } else {
                    // An empty host seat hides the frame views and stops both animations before
                    // the empty-seat status is drawn.
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                            binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    setHostEmpty(mHostMic.getSeatStatus());
                }

            } else {
                MicroInfo microInfo = new MicroInfo();
                if (mic.getUid() == 0) {
                    microInfo.setUid(0);
                } else {
                    microInfo.setUid(mic.getUid());
                }
                microInfo.setSeatStatus(mic.getSeatStatus());
                if (chatRoomInfoData.getChatType() == 3) {
                    if (i < 9) {
                        mMicroInfos.add(mic);
                    }
                } else {
                    mMicroInfos.add(mic);
                }
            }
            // The TRTC room is given the list index of the local user's seat. With the layout
            // above this is 0 for the host seat and 9 for the boss seat.
            if (mLocalUserUtils.getUid() == mic.getUid()) {
                mTRTCVoiceRoom.setTakeSeat(i);
            }
            uidList.add("" + mic.getUid());
        }

        // canGiftScore only picks which setter the seat fragment receives. The host seat is passed
        // either way.
        if (micListFragment != null) {
            if (canGiftScore) {
                micListFragment.setMicroInfosGiftScore(mMicroInfos);
            } else {
                micListFragment.setMicroInfos(mMicroInfos);
            }
            micListFragment.setHostMicroInfo(mHostMic);
            // The cast relies on chat type 3 always being paired with a BlindDateMicListFragment.
            if (chatRoomInfoData.getChatType() == 3) {//配对
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, null);
            }
        }

        //设置申请上麦list界面
        binding.layoutLookApplyList.setVisibility(View.GONE);
        // Both apply panels are hidden first. Each branch below re-shows only the one that fits
        // the user's seat state and role.
        binding.layoutApplyList.setVisibility(View.GONE);
        if (mySelfMicroInfo == null) {//没有上麦
            binding.ivSmallEmoji.setVisibility(View.GONE);
            binding.closeMic.setVisibility(View.GONE);
            // Off-seat: the CDN pull stops and the local seat is released before the panels are
            // set.
            stopCDNPlay();//停止拉流
            leaveSeat();

            boolean isMaster = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);//房主或管理员

            if (isMaster) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
            }

            // When microphoneWay is 0, a seat is taken by applying. The button shows "申请中" while a
            // request is pending.
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutApplyList.setVisibility(View.VISIBLE);
                if (!isApplySeatRequest) {
                    binding.applyStatusTv.setText("申请上麦");
                } else {
                    binding.applyStatusTv.setText("申请中");
                }
            }
            //房主观众看申请页面
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {//没上麦
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (isMaster) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }

        } else {//上麦了
            //申请条件控制
            if (mVoiceRoomConfig.microphoneWay == 0) {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    binding.layoutApplyList.setVisibility(View.GONE);
                }

                // Once seated, any pending apply request is considered done, so the button reads
                // "申请上麦" again after leaving.
                isApplySeatRequest = false;
            }

            if (strUid.equals(String.valueOf(mySelfMicroInfo.getUid()))) {//自己上麦
                binding.ivSmallEmoji.setVisibility(View.VISIBLE);
                binding.closeMic.setVisibility(View.VISIBLE);
                // Pushing starts only when isOpenMic is false, so a repeated seat refresh does not
                // push twice.
                if (!isOpenMic) {
                    joinSeat();//推流
                }

                // A manual close takes priority over the server flag. Otherwise local audio
                // follows the seat's closeMicrophone value, where 1 means muted.
                if (isCloseMic) {//手动
                    mTRTCCloud.muteLocalAudio(true);//true:mute false:unmute  禁止本地音频
                    binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                } else {
                    if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                        mTRTCCloud.muteLocalAudio(true);
                    } else {
                        mTRTCCloud.muteLocalAudio(false);
                    }
                    binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                }
            }
        }
        //所有人开关麦
        if (isMuteAll) {
            binding.ivListen.setSelected(false);
            binding.ivListen.setImageResource(R.drawable.close_chat_room_voice);
            mTRTCVoiceRoom.muteAllRemoteAudio(true);//关闭播放房间内所有用户的音频数据。
        } else {
            binding.ivListen.setSelected(true);
            binding.ivListen.setImageResource(R.drawable.open_chat_room_voice);
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            for (int i = 0; i < allMicroList.size(); i++) {
                if (allMicroList.get(i).getUid() != 0) {
                    if (allMicroList.get(i).getCloseMicrophone() == 1) {//有人关麦！
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), true);//true为禁止 false为允许
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(i).getUid(), false);
                    }
                }
            }
        }

        // Finds the followed user's current seat index. It is only recorded when it differs from
        // the seat held before following in.
        if (fallowBean != null) {
            for (int i = 0; i < allMicroList.size(); i++) {
                if (fallowBean.getSourceUserId() == allMicroList.get(i).getUid()) {
                    if (lastFallowPosition != i) {
                        changeFallowPosition = i;
                    }
                }
            }
        }

        // When the followed user has moved, the earlier position is reset to -1.
        // showFallowIntoChatRoomOnMic is still called when fallowBean is null.
        if (changeFallowPosition != lastFallowPosition) {
            lastFallowPosition = -1;
        }

        showFallowIntoChatRoomOnMic(fallowBean);

    }


    /**
     * Fills the host seat and its rank copy. Every view change is made on both so they stay in
     * step.
     */
    private void setHostMicView() {
        if (mHostMic.getUid() != 0) {
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHead, mHostMic.getHeadPortrait());
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHeadRank, mHostMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mHostMic.getSeatFrameUrl())) {
                //带帧 svg
                if (mHostMic.getSeatFrameUrl().contains(".svga")) {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                            binding.hostHeadBackbroundSvga, View.VISIBLE, binding.hostHeadBackbroundSvgaRank);
                    URL url = null;
                    try {
                        url = new URL(mHostMic.getSeatFrameUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            // Each view gets its own SVGADrawable built from the same parsed
                            // entity.
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            binding.hostHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.hostHeadBackbroundSvgaRank.setImageDrawable(new SVGADrawable(videoItem));
                            binding.hostHeadBackbroundSvga.startAnimation();
                            binding.hostHeadBackbroundSvgaRank.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    //正常
                    setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank,
                            binding.hostHeadBackbround, View.VISIBLE, binding.hostHeadBackbroundRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvga.clear();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.clear();

                    PicUtils.showPic(binding.hostHeadBackbround.getContext(), binding.hostHeadBackbround, mHostMic.getSeatFrameUrl());
                    PicUtils.showPic(binding.hostHeadBackbroundRank.getContext(), binding.hostHeadBackbroundRank, mHostMic.getSeatFrameUrl());
                }
            } else {
                setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank,
                        binding.hostHeadBackbround, View.GONE, binding.hostHeadBackbroundRank);
                binding.hostHeadBackbroundSvga.stopAnimation();
                binding.hostHeadBackbroundSvga.clear();
                binding.hostHeadBackbroundSvgaRank.stopAnimation();
                binding.hostHeadBackbroundSvgaRank.clear();
            }
            binding.hostName.setText(mHostMic.getNickname());
            binding.hostNameRank.setText(mHostMic.getNickname());
            //刷新K值
            if (mHostMic.getGiftScore() >= 1000) {
                binding.giftScoreTv.setText(StringUtils.intToK(mHostMic.getGiftScore()));
                binding.giftScoreTvRank.setText(StringUtils.intToK(mHostMic.getGiftScore()));
            } else {
                binding.giftScoreTv.setText(String.valueOf(mHostMic.getGiftScore()));
                binding.giftScoreTvRank.setText(String.valueOf(mHostMic.getGiftScore()));
            }
            mHostMic.setUid(mHostMic.getUid());
            binding.hostHead.setAlpha(noAlpha);
            binding.hostHeadRank.setAlpha(noAlpha);

            binding.muteIv.setAlpha(noAlpha);
            binding.muteIvRank.setAlpha(noAlpha);

            binding.tvUserType.setVisibility(View.VISIBLE);
            binding.tvUserTypeRank.setVisibility(View.VISIBLE);
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutGiftRank.setVisibility(View.VISIBLE);

            // The badge is chosen by exact role string: Owner shows "房", SuperAdmin "超", Admin
            // "管". Any other role hides the badge and clears its text.
            if (mHostMic.getRole().equals("Owner")) {
                binding.tvUserType.setText("房");
                binding.tvUserTypeRank.setText("房");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_ff2f7f);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_ff2f7f);
            } else if (mHostMic.getRole().equals("SuperAdmin")) {
                binding.tvUserType.setText("超");
                binding.tvUserTypeRank.setText("超");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_00bfff);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_00bfff);
            } else if (mHostMic.getRole().equals("Admin")) {
                binding.tvUserType.setText("管");
                binding.tvUserTypeRank.setText("管");
                binding.tvUserType.setBackgroundResource(R.drawable.shape_chat_room_manage);
                binding.tvUserTypeRank.setBackgroundResource(R.drawable.shape_chat_room_manage);
            } else {
                binding.tvUserType.setVisibility(View.GONE);
                binding.tvUserTypeRank.setVisibility(View.GONE);
                binding.tvUserType.setText("");
                binding.tvUserTypeRank.setText("");
            }
            //如果自己上麦（上在host麦上）
            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mHostMic;
                if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                    mTRTCCloud.muteLocalAudio(true);
                } else {
                    mTRTCCloud.muteLocalAudio(false);
                }
            }
        } else {
            setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank,
                    binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
            binding.hostHeadBackbroundSvga.stopAnimation();
            binding.hostHeadBackbroundSvgaRank.stopAnimation();
            setHostEmpty(mHostMic.getSeatStatus());
        }
        //麦位静音
        if (mHostMic.getCloseMicrophone() == 1) {
            binding.muteIv.setVisibility(View.VISIBLE);
            binding.muteIvRank.setVisibility(View.VISIBLE);
        } else {
            binding.muteIv.setVisibility(View.GONE);
            binding.muteIvRank.setVisibility(View.GONE);
        }
        // In chat type 3 the host gift layout is hidden but keeps its space. The rank copy is left
        // visible.
        if (chatRoomInfoData.getChatType() == 3) {//觅友房
            binding.layoutGift.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills the boss seat, which exists only in chat type 3 rooms, from mBossMic.
     */
    private void setBossMicView() {
        if (mBossMic.getUid() != 0) {
            PicUtils.showPic(binding.bossHead.getContext(), binding.bossHead, mBossMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mBossMic.getSeatFrameUrl())) {
                //带帧 svg
                if (mBossMic.getSeatFrameUrl().contains(".svga")) {
                    //大头像
                    if (mHostMic.getVersionType() == 2) {
                        setBigHeadBackground(binding.bossHeadBackbroundSvga, 75);
                    } else {
                        setBigHeadBackground(binding.bossHeadBackbroundSvga, 60);
                    }
                    binding.bossHeadBackbround.setVisibility(View.GONE);
                    URL url = null;
                    try {
                        url = new URL(mBossMic.getSeatFrameUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            binding.bossHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.bossHeadBackbroundSvga.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    if (mHostMic.getVersionType() == 2) {
                        setBigHeadBackground(binding.bossHeadBackbround, 75);
                    } else {
                        setBigHeadBackground(binding.bossHeadBackbround, 60);
                    }
                    binding.bossHeadBackbround.setVisibility(View.VISIBLE);
                    binding.bossHeadBackbroundSvga.stopAnimation();
                    binding.bossHeadBackbroundSvga.clear();
                    PicUtils.showPic(binding.bossHeadBackbround.getContext(), binding.bossHeadBackbround, mBossMic.getSeatFrameUrl());
                }
            } else {
                binding.bossHeadBackbround.setVisibility(View.GONE);
                binding.bossHeadBackbroundSvga.stopAnimation();
                binding.bossHeadBackbroundSvga.clear();
            }
            binding.layoutBossGift.setVisibility(View.VISIBLE);
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                // The local user sees "我" instead of their own nickname on the boss seat.
                binding.bossName.setText("我");
            } else {
                binding.bossName.setText(mBossMic.getNickname());
            }

            //刷新K值
            if (mBossMic.getGiftScore() >= 1000) {
                binding.bossGiftScoreTv.setText(StringUtils.intToK(mBossMic.getGiftScore()));
            } else {
                binding.bossGiftScoreTv.setText(String.valueOf(mBossMic.getGiftScore()));
            }
            mBossMic.setUid(mBossMic.getUid());
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);

            binding.tvBossUserType.setVisibility(View.VISIBLE);
            binding.bossGiftScoreTv.setVisibility(View.VISIBLE);

            if (mBossMic.getRole().equals("Owner")) {
                binding.tvBossUserType.setText("房");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_ff2f7f);
            } else if (mBossMic.getRole().equals("SuperAdmin")) {
                binding.tvBossUserType.setText("超");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_00bfff);
            } else if (mBossMic.getRole().equals("Admin")) {
                binding.tvBossUserType.setText("管");
                binding.tvBossUserType.setBackgroundResource(R.drawable.shape_chat_room_manage);
            } else {
                binding.tvBossUserType.setVisibility(View.GONE);
                binding.tvBossUserType.setText("");
            }
            //如果自己上麦（上在boss麦上）
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mBossMic;
                if (mySelfMicroInfo.getCloseMicrophone() == 1) {
                    mTRTCCloud.muteLocalAudio(true);
                } else {
                    mTRTCCloud.muteLocalAudio(false);
                }
            }
        } else {
            binding.bossHeadBackbround.setVisibility(View.GONE);
            binding.bossHeadBackbroundSvga.stopAnimation();
            setBossEmpty(mBossMic.getSeatStatus());
        }
        //麦位静音
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
    }
}
