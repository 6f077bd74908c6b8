package com.melvifen.by.mvvm.view.activity.chatroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.trtc.TRTCCloud;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvvm.base.MyBaseActivity;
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

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {


    private BaseChatMicListFragment micListFragment;

    private ActivityNewChatRoomBinding binding;

    ChatRoomInfo.DataBean chatRoomInfoData;

    VoiceRoomConfig mVoiceRoomConfig;

    DialogPkRoom mDialogPkRoom;

    private List<MicroInfo> allMicroList;
    private MicroInfo mHostMic;
    private MicroInfo mBossMic;
    private SVGAParser svgaParser;
    private float noAlpha;

    int mRoomid;//直播间id
    private LocalUserUtils mLocalUserUtils;
    private String strUid;
    private MsgSendController mMsgSendController;//消息发送



    private int mCurrentRole;//当前角色
    private TRTCCloud mTRTCCloud;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private boolean isApplySeatRequest;//是否已经申请过
    private int mApplySeat;//申请麦位
    private int micStatus;//麦位状态
    private boolean isCloseMic;//是否闭麦
    private boolean isMuteAll;




    private ChatUserInfo mVisitorInfo;//设置禁言

    @Override
    public void setSilence(long silenceTime) {
        mMsgSendController.sendSilenceMsg(mRoomid, chatRoomInfoData.getStreamId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), silenceTime);
    }

    @Override
    public void getSilence(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        String idString = String.valueOf(mLocalUserUtils.getUid());
        if (TextUtils.equals(message.processId, idString)) {
            if (message.getSilenceTime() == 0) {
                ToastUtils.showToastShort("你已被取消禁言");

            } else {

                ToastUtils.showToastShort("您已被禁言");

            }
        }

    }

    @Override
    public void changeMicroCallBack(ArrayList<MicroInfo> microInfos, int roomId) {
        if (roomId != mRoomid) return;
        setChangeMicListData(microInfos);
    }

    private List<MicroInfo> mMicroInfos;

    private void setChangeMicListData(ArrayList<MicroInfo> microInfos) {
        mySelfMicroInfo = null;
        allMicroList = microInfos;
        List<String> uidList = new ArrayList<>();
        if (mMicroInfos == null) return;
        if (mDialogPkRoom != null) {
            mDialogPkRoom.setMicData(microInfos);
        }

        mMicroInfos.clear();
        for (int j = 0; j < microInfos.size(); j++) {
            MicroInfo microInfo = microInfos.get(j);

            if (mLocalUserUtils.getUid() == microInfo.getUid()) {
                mySelfMicroInfo = microInfo;
            }
            // 老板麦位
            if (chatRoomInfoData.getChatType() == 3 && j == 9) {
                mBossMic = microInfo;
                if (microInfo.getBossLocation() == 1) {
                    mBossMic.setSeatStatus(1);
                }
                if (microInfo.getLockMicrophone() == 1) {
                    mBossMic.setSeatStatus(2);
                }
                if (microInfo.getUid() != 0) {
                    setBossMicView();
                } else {
                    setBossEmpty(mBossMic.getSeatStatus());
                }

                setVipChooseLikeDataView();
            }
            if (j == 0) {
                mHostMic = microInfo;
                if (microInfo.getBossLocation() == 1) {
                    mHostMic.setSeatStatus(1);
                }
                if (microInfo.getLockMicrophone() == 1) {
                    mHostMic.setSeatStatus(2);
                }
                if (microInfo.getUid() != 0) {
                    setHostMicView();
                } else {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    setHostEmpty(mHostMic.getSeatStatus());
                }
            } else {
                //添加不同的数据
                MicroInfo tmpMicrInfo = new MicroInfo();

                if (microInfo.getUid() == 0) {
                    tmpMicrInfo.setUid(0);
                } else {
                    tmpMicrInfo.setUid(microInfo.getUid());
                }
                tmpMicrInfo.setSeatStatus(microInfo.getSeatStatus());

                if (chatRoomInfoData.getChatType() == 3) {
                    if (j < 9) {
                        mMicroInfos.add(microInfo);
                    }

                } else {
                    mMicroInfos.add(microInfo);
                }
            }

            if (mLocalUserUtils.getUid() == microInfo.getUid()) {
                mTRTCVoiceRoom.setTakeSeat(j);
            }

            uidList.add(microInfo.getUid() + "");
        }


        if (micListFragment != null) {
            micListFragment.setMicroInfos(mMicroInfos);
            micListFragment.setHostMicroInfo(mHostMic);
            if (chatRoomInfoData.getChatType() == 3) {
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, null);
            }
        }


        binding.layoutLookApplyList.setVisibility(View.GONE);
        binding.layoutApplyList.setVisibility(View.GONE);

        if (mySelfMicroInfo == null) {
            binding.ivSmallEmoji.setVisibility(View.GONE);
            binding.closeMic.setVisibility(View.GONE);

            //这里应该停止推流操作
            stopCDNPlay();
            leaveSeat();
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutApplyList.setVisibility(View.VISIBLE);
                if (!isApplySeatRequest) {
                    binding.applyStatusTv.setText("申请上麦");
                } else {
                    binding.applyStatusTv.setText("申请中");
                }
            }

            boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
            //不是麦上的用户，麦的使用方式是自由还是不自由，自由时没有申请按钮，不自由是有申请按钮

            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (isAdmin) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }

            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }
            //为麦上用户，更改是否可以讲话，开麦或借麦
        } else {

            if (mVoiceRoomConfig.microphoneWay == 0) {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    binding.layoutApplyList.setVisibility(View.GONE);
                }

                isApplySeatRequest = false;
            }

            if (strUid.equals(String.valueOf(mySelfMicroInfo.getUid()))) {
                if (mCurrentRole == 21) {
                    binding.ivSmallEmoji.setVisibility(View.VISIBLE);
                    binding.closeMic.setVisibility(View.VISIBLE);


                    joinSeat();
                    if (isCloseMic) {
                        mTRTCCloud.muteLocalAudio(true);
                        binding.ivMicStatus.setImageResource(R.drawable.open_voice);
                    } else {
                        mTRTCCloud.muteLocalAudio(false);
                        binding.ivMicStatus.setImageResource(R.drawable.close_voice);
                    }
                }
            }

        }
        //设置麦位喇叭的状态
        if (isMuteAll) {
            mTRTCVoiceRoom.muteAllRemoteAudio(true);
        } else {
            mTRTCVoiceRoom.muteAllRemoteAudio(false);
            for (int t = 0; t < allMicroList.size(); t++) {
                if (allMicroList.get(t).getUid() == 0) continue;
                if (allMicroList.get(t).getCloseMicrophone() == 1) {
                    mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(t).getUid(), true);
                } else {
                    mTRTCVoiceRoom.muteRemoteAudio("" + allMicroList.get(t).getUid(), false);
                }
            }
        }

    }

    MicroInfo mySelfMicroInfo;

    private void setHostMicView() {
        if(mHostMic.getUid() != 0) {
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHead, mHostMic.getHeadPortrait());
            PicUtils.showPic(binding.hostHead.getContext(), binding.hostHeadRank, mHostMic.getHeadPortrait());

            if (!TextUtils.isEmpty(mHostMic.getSeatFrameUrl())) {
                if (mHostMic.getSeatFrameUrl().contains(".svga")) {
                    setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.VISIBLE, binding.hostHeadBackbroundSvgaRank);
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
                            new SVGADrawable(videoItem);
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
                    setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank, binding.hostHeadBackbround, View.VISIBLE, binding.hostHeadBackbroundRank);
                    binding.hostHeadBackbroundSvga.stopAnimation();
                    binding.hostHeadBackbroundSvga.clear();
                    binding.hostHeadBackbroundSvgaRank.stopAnimation();
                    binding.hostHeadBackbroundSvgaRank.clear();
                    PicUtils.showPic(binding.hostHeadBackbround.getContext(), binding.hostHeadBackbround, mHostMic.getSeatFrameUrl());
                    PicUtils.showPic(binding.hostHeadBackbroundRank.getContext(), binding.hostHeadBackbroundRank, mHostMic.getSeatFrameUrl());
                }
            } else {
                setHostHeadBackbroundView(binding.hostHeadBackbroundSvga, binding.hostHeadBackbroundSvgaRank, binding.hostHeadBackbround, View.GONE, binding.hostHeadBackbroundRank);
                binding.hostHeadBackbroundSvga.stopAnimation();
                binding.hostHeadBackbroundSvga.clear();
                binding.hostHeadBackbroundSvgaRank.stopAnimation();
                binding.hostHeadBackbroundSvgaRank.clear();
            }

            binding.hostName.setText(mHostMic.getNickname());
            binding.hostNameRank.setText(mHostMic.getNickname());
            int value = mHostMic.getGiftScore();
            if (value >= 1000) {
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
            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mHostMic;
            }
        }else{
            setHostHeadBackbroundView(binding.hostHeadBackbround, binding.hostHeadBackbroundRank, binding.hostHeadBackbroundSvga, View.GONE, binding.hostHeadBackbroundSvgaRank);
            binding.hostHeadBackbroundSvga.stopAnimation();
            binding.hostHeadBackbroundSvgaRank.stopAnimation();
            setHostEmpty(mHostMic.getSeatStatus());
        }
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

    private void setBossMicView() {
        if(mBossMic.getUid() != 0) {
            PicUtils.showPic(binding.bossHead.getContext(), binding.bossHead, mBossMic.getHeadPortrait());
            if (!TextUtils.isEmpty(mBossMic.getSeatFrameUrl())) {
                if (mBossMic.getSeatFrameUrl().contains(".svga")) {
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
                            new SVGADrawable(videoItem);
                            binding.bossHeadBackbroundSvga.setImageDrawable(new SVGADrawable(videoItem));
                            binding.bossHeadBackbroundSvga.startAnimation();

                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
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

            if(mBossMic.getUid() == mLocalUserUtils.getUid()) {
                binding.bossName.setText("我");
            }else {
                binding.bossName.setText(mBossMic.getNickname());
            }

            int value = mBossMic.getGiftScore();
            if (value >= 1000) {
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
            if (mBossMic.getUid() == mLocalUserUtils.getUid()) {
                mApplySeat = 0;
                joinSeat();
                mySelfMicroInfo = mBossMic;
            }
        }else{
            binding.bossHeadBackbround.setVisibility(View.GONE);
            binding.bossHeadBackbroundSvga.stopAnimation();
            setBossEmpty(mBossMic.getSeatStatus());
        }
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
    }

    private void setHostHeadBackbroundView(ImageView hostHeadBackbround, ImageView hostHeadBackbroundRank, ImageView hostHeadBackbroundSvga, int visible, ImageView hostHeadBackbroundSvgaRank) {
        hostHeadBackbround.setVisibility(View.GONE);
        hostHeadBackbroundRank.setVisibility(View.GONE);
        hostHeadBackbroundSvga.setVisibility(visible);
        hostHeadBackbroundSvgaRank.setVisibility(visible);
    }


    @Override
    public void requestSeat(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (customMessage.getProcessId().contains(strUid)) {
            //展示对话框
            showConfirmDialog("提示", customMessage.getNickname() + "正在申请上麦", "拒绝", "同意", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void cancel() {
                    mMsgSendController.responseSeatMsg(mRoomid, "拒绝" + customMessage.getText(), chatRoomInfoData.getStreamId(), customMessage.getUserId() + "");
                }

                @Override
                public void confirm() {
                    mMsgSendController.responseSeatMsg(mRoomid, "同意" + customMessage.getText(), chatRoomInfoData.getStreamId(), customMessage.getUserId() + "");
                }
            });
        }
    }

    @Override
    public void responseSeat(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (TextUtils.equals(customMessage.text, "同意" + mApplySeat)) {
            micStatus = 0;
            changeMicro(mApplySeat);
        } else if (TextUtils.equals(customMessage.text, "拒绝" + mApplySeat)) {
            ToastUtils.showToastShort("主持拒绝了您的连麦请求");
        }
    }


}
