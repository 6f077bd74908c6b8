package com.melvifen.by.mvvm.view.activity.chatroom;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ApplyRoomVSRoomBean;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.StartRoomPkBean;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.chatroom.Dia_DisposInvite;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import java.util.ArrayList;
import java.util.List;

public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private FragmentChatRoomBinding binding;
    //麦位列表
    private List<MicroInfo> mMicroInfos;
    //boss的麦位信息
    private MicroInfo mBossMic;
    //主持的麦位信息
    private MicroInfo mHostMic;
    //麦位列表的展示
    private BaseChatMicListFragment micListFragment;

    //语音房配置器
    VoiceRoomConfig mVoiceRoomConfig;
    MicroInfo mySelfMicroInfo;//当前自己的麦信息
    /**
     * Must be set before each changeMicro call, which acts on the seat passed in.
     */
    private int micStatus;// 0-上阵，1-下阵，2-没有在麦位

    ChatRoomInfo.DataBean chatRoomInfoData;
    private boolean isOpenMic;
    private int mApplySeat;//申请上麦的麦位

    private MsgSendController mMsgSendController;//聊天室信息发送器,
    private LocalUserUtils mLocalUserUtils;
    int mRoomid;

    private boolean isShowRoomGift = false;
    private boolean isShowAllGift = false;
    private boolean isShowRoomBlindBoxGift = false;
    private boolean isShowRoomSuperBlindBoxGift = false;
    private boolean isShowLevelUpgrade = false;

    private List<ChatShowRoomGiftBean> roomGiftBeans;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans;
    private List<ChatShowAllGiftBean> allGiftBeans;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans;
    private String random;
    private String superBlindBoxrandom;
    private String levelUpgradeRandom;
    private String strUid;

    private void setHostHeadBackbroundView(ImageView roomVSRoomSvgaImageViewLeftGlamourOnline, ImageView hostHeadBackbroundSvgaTv, ImageView hostHeadBackbroundIv, int status,
                                           ImageView hostHeadBgIv) {
        // The animated frames are always hidden here. Only the static frames follow the given
        // visibility.
        roomVSRoomSvgaImageViewLeftGlamourOnline.setVisibility(View.GONE);
        hostHeadBackbroundSvgaTv.setVisibility(View.GONE);
        hostHeadBackbroundIv.setVisibility(status);
        hostHeadBgIv.setVisibility(status);
        // Version type 2 uses larger frames: 75 and 100 dp instead of 60 and 80 dp.
        if (mHostMic.getVersionType() == 2) {
            setBigHeadBackground(binding.hostHeadBackbroundSvgaRank, 75);
            setBigHeadBackground(binding.hostHeadBackbroundRank, 75);
            setBigHeadBackground(binding.hostHeadBackbroundSvga, 100);
            setBigHeadBackground(binding.hostHeadBackbround, 100);
        } else {
            setBigHeadBackground(binding.hostHeadBackbroundSvgaRank, 60);
            setBigHeadBackground(binding.hostHeadBackbroundRank, 60);
            setBigHeadBackground(binding.hostHeadBackbroundSvga, 80);
            setBigHeadBackground(binding.hostHeadBackbround, 80);
        }
    }

    /**
     * 设置项圈的展示样式
     */
    private void setBigHeadBackground(ImageView imageView, int i) {
        // Hidden frames keep their old size and are resized only while visible.
        if (imageView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

            // The frame is square, and its dp size is converted to pixels for the current screen
            // density.
            headParams.width = ScreenUtil.getPxByDp(i);
            headParams.height = ScreenUtil.getPxByDp(i);
            imageView.setLayoutParams(headParams);
        }
    }


    @Override
    public void requestSeat(final CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // This is a substring match on the target ids, so only a request aimed at this user opens
        // the dialog.
        if (customMessage.getProcessId().contains(strUid)) {
            showConfirmDialog("提示", customMessage.getNickname() + "正在申请上麦", "拒绝", "同意", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void cancel() {

                    // The reply text is the verdict word followed by the request text.
                    // responseSeat matches it against the verdict plus mApplySeat, so for seat 3
                    // the requester expects exactly "同意3" or "拒绝3".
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
        // The seat changes only when the reply names exactly the seat this client asked for.
        // Replies for any other seat are ignored.
        if (TextUtils.equals(customMessage.text, "同意" + mApplySeat)) {
            micStatus = 0;
            changeMicro(mApplySeat);
        } else if (TextUtils.equals(customMessage.text, "拒绝" + mApplySeat)) {
            ToastUtils.showToastShort("主持拒绝了您的连麦请求");
        }
    }

    @Override
    public void adminSet(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (strUid.equals(customMessage.getProcessId())) {
            if (customMessage.getmType().equals(MsgType.SetAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "把你设为管理员");
                // Role codes used here: 300 is admin, 400 is super admin, and 200 is set after
                // losing admin. Cancelling super admin falls back to 300, not 200.
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (customMessage.getmType().equals(MsgType.SetSuperAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "把你设为超级管理员");
                mVoiceRoomConfig.mRole = 400;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (customMessage.getmType().equals(MsgType.CancelSuperAdmin)) {
                ToastUtils.showToastLong(customMessage.getNickname() + "取消了你的超级管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else {
                ToastUtils.showToastLong(customMessage.getNickname() + "取消了你的管理员");
                mVoiceRoomConfig.mRole = 200;
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            }
            boolean isAdmin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);
            // In mic mode 0 both entries are hidden first, then shown by seat and role. A user who
            // is not on a seat always gets the apply entry, whatever the role.
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {  //不是麦上用户
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {  //是麦上的用户
                    if (isAdmin) {//是管理员
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }
            if (isAdmin) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(true);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(false);
            }

            //开麦时显示
            if (isOpenMic) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
            }
            // Room-versus-room PK can be closed only by role 500 or 400. The in-room PK can be
            // closed by any admin role.
            if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
    }

    @Override
    public void inviteMicCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        if (!customMessage.getProcessId().equals(strUid)) return;
        if (customMessage.mType == MsgType.CtInviteMic) {
            showInviteMic(customMessage.getMicrophoneNum());
        } else if (customMessage.mType == MsgType.CtDownMic) {
            if (mMicroInfos == null) return;
            for (int i = 0; i < mMicroInfos.size(); i++) {
                // Seats are numbered from 1, so list index 0 is seat 1. micStatus 1 (down) must be
                // set before changeMicro reads it.
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    micStatus = 1;
                    changeMicro(i + 1);
                    break;
                }
            }
            // Background music stops and the toast shows even if the local user was not found in
            // the seat list.
            BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
            ToastUtils.showToastShort("您已被主持邀请下麦，祝您收听愉快");
        }
    }

    private void showInviteMic(final int microphoneNum) {
        Dia_DisposInvite.with(getContext()).showInvite(getChildFragmentManager(), new Dia_DisposInvite.inviteCallback() {
            @Override
            public void received() {
                // Storing the invited seat lets later seat changes and replies refer to the same
                // seat number.
                mApplySeat = microphoneNum;
                micStatus = 0;
                changeMicro(mApplySeat);
            }

            @Override
            public void refuse() {

            }
        });
    }

    @Override
    public void controllerMic(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // Any control message type other than CtAllowdMic is treated as a mute.
        boolean isCtAllowdMic = customMessage.mType == MsgType.CtAllowdMic;
        selectMic();
        ToastUtils.showToastShort(isCtAllowdMic ? "您的禁麦已被解" : "您已被禁麦");
    }

    @Override
    public void getOutRoomMsg(CustomMessage msg) {
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        // The kick target is compared as text against the stored user id.
        boolean isSelfOutRoom = (TextUtils.equals(String.valueOf(SPUserUtils.getInt("user_id")), msg.processId));  //用来判断是否踢的是自己
        if (isSelfOutRoom) {
            ToastUtils.showToastShort("您已被踢出聊天室");
            // Views are cleaned before the hosting activity leaves the room.
            cleanViewAndExitChatRoom();
            ((NewChatRoomGalleryActivity) getActivity()).exitChatRoom();
        }
    }

    private DialogPKRoomResult dialogPKRoomResult;


    //房间内玩法(PK)
    @Override
    public void getInternalPkMsg(StartRoomPkBean msg) {
        if (msg.getRoomId() != mRoomid) return;
        // The panel is reset only when it was hidden, so a new start message does not wipe a PK
        // panel that is already showing.
        if (binding.mFloatingMagnetView.getVisibility() == View.GONE) binding.mFloatingMagnetView.resetView();
        binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
        binding.mFloatingMagnetView.setStartRoomPkBean(msg.getData(), mLocalUserUtils.getUid());

    }

    @Override
    public void getEndInternalPkMsg(StartRoomPkBean msg) {
        if (msg.getRoomId() != mRoomid) return;
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        // The same result dialog instance is refilled and shown for every end message.
        dialogPKRoomResult.setDataView(msg);
        dialogPKRoomResult.show(getChildFragmentManager());
    }

    CountDownTimer timer;

    //房间与房间的申请和回复
    @Override
    public void getChatRoomApplyForPkMsgCallBack(ApplyRoomVSRoomBean msg) {
        if (msg.getRoomId() != mRoomid) return;
        // Only roles 500 and 400 see room-versus-room requests. Type 1 shows the apply panel, type
        // 2 shows the accept panel, and any other type only restarts the countdown.
        if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
            switch (msg.getType()) {
                case 1:
                    binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                    binding.acceptPkNameTv.setText(msg.getTheme());
                    PicUtils.showPicWithCircle(getContext(), binding.acceptPkHeadIv, msg.getCover(), 0);
                    break;
                case 2:
                    binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                    binding.applyPkNameTv.setText(msg.getTheme());
                    PicUtils.showPicWithCircle(getContext(), binding.applyPkHeadIv, msg.getCover(), 0);
                    break;
                default:
                    break;
            }
            showTime(msg.getEndTime(), msg.getSystemTime());
        }
    }

    private void showTime(long endTime, long systemTime) {
        // The duration comes from the two server timestamps, so the device clock does not matter.
        // For example, endTime 1,030,000 and systemTime 1,000,000 give a 30,000 ms countdown.
        long testTime = endTime - systemTime;

        timer = new CountDownTimer(testTime, 1000) {
            @Override
            public void onTick(long l) {
                // Rounds up to whole seconds so the label never shows 0 while time remains. For
                // example, 29,400 ms left shows 30, and 999 ms left shows 1.
                long s = l / 1000 + 1;
                binding.acceptTimeTv.setText("等待对方应战(" + s + ")");
                binding.refuseTv.setText("拒绝\n(" + s + ")");
            }

            @Override
            public void onFinish() {
                timer.cancel();
                hiddeRoomVsRoomApplyView();
            }
        };
        timer.start();
    }

    @Override
    public void getClearScreenCallBack(CustomMessage msg) {
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        clearAllChatMsg();
        ToastUtil.toastLongMessage("管理员清屏了");
    }

    @Override
    public void getChatShowRoomGiftBeanCallBack(ChatShowRoomGiftBean giftMsg) {
        if (giftMsg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (roomGiftBeans == null) roomGiftBeans = new ArrayList<ChatShowRoomGiftBean>();
        roomGiftBeans.add(giftMsg);
        // Gifts queue in arrival order. A display starts from the head of the list only when none
        // is already running.
        if (roomGiftBeans.size() > 0 && !isShowRoomGift) startShowRoomGift(roomGiftBeans.get(0));
    }

    @Override  //所有房间的聊天室
    public void getChatPlatformBarrageCallBack(ChatShowAllGiftBean giftMsg) {
        // Only compares with the last random value seen. A repeat is dropped only when it arrives
        // straight after its original, and these platform-wide messages are not filtered by room.
        if (giftMsg.getRandom().equals(random)) return;
        random = giftMsg.getRandom();  //过滤重复的消息
        if (allGiftBeans == null) allGiftBeans = new ArrayList<ChatShowAllGiftBean>();
        allGiftBeans.add(giftMsg);
        if (allGiftBeans.size() > 0 && !isShowAllGift) startShowAllGift(allGiftBeans.get(0));
    }

    @Override  //房间的盲盒
    public void getChatShowBlindBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        if (giftMsg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (roomBlindBoxGiftBeans == null) roomBlindBoxGiftBeans = new ArrayList<chatShowBlidBoxGiftBean>();
        roomBlindBoxGiftBeans.add(giftMsg);
        if (roomBlindBoxGiftBeans.size() > 0 && !isShowRoomBlindBoxGift)
            startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));

    }


    @Override  //全平台的超级盲盒礼物
    public void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        if (giftMsg.getRandom().equals(superBlindBoxrandom)) return;
        superBlindBoxrandom = giftMsg.getRandom();  //过滤重复的消息
        if (superBlindBoxGiftBeans == null) superBlindBoxGiftBeans = new ArrayList<chatShowBlidBoxGiftBean>();
        superBlindBoxGiftBeans.add(giftMsg);
        if (superBlindBoxGiftBeans.size() > 0 && !isShowRoomSuperBlindBoxGift)
            startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
    }


    @Override  //本房间的个人升级
    public void getLevelUpgradePromptUserCallBack(LevelUpgradePromptUserBean msg) {
        if (msg.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (levelUpgradePromptUserBeans == null) levelUpgradePromptUserBeans = new ArrayList<LevelUpgradePromptUserBean>();
        // Upgrade prompts of the per-user type are queued only when they are about the local user.
        // Every other type is queued for everyone in the room.
        if (msg.getmType() == MsgType.levelUpgradePromptUser) {
            if (msg.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(msg);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        } else {
            levelUpgradePromptUserBeans.add(msg);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
        }
    }

    @Override  //平台的等级升级
    public void getLevelUpgradePromptPlatformCallBack(LevelUpgradePromptUserBean msg) {
        if (msg.getRandom().equals(levelUpgradeRandom)) return;
        levelUpgradeRandom = msg.getRandom();
        if (levelUpgradePromptUserBeans == null) levelUpgradePromptUserBeans = new ArrayList<LevelUpgradePromptUserBean>();
        // Same rule as the per-room upgrade callback, after dropping a platform message that
        // repeats the last random value.
        if (msg.getmType() == MsgType.levelUpgradePromptUser) {
            if (msg.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(msg);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        } else {
            levelUpgradePromptUserBeans.add(msg);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade)
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
        }
    }

    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList;

    @Override
    public void getChatBlindDateStateSwitchCallBack(ChatBlindDateStateSwitch cbdss) {
        if (cbdss.getRoomId() != mRoomid) return;  //过滤不是本房间的消息
        if (cbdss.getData() != null) {
            //获取房间当前环节
            chatRoomInfoData.setBlindDateType(cbdss.getData().getNewBlindDateType());
            if (cbdss.getData().getChatHosts() != null) {  //获取主持人、嘉宾、bossd的麦位信息
                // The host is always the first entry of the host list.
                mHostMic = (MicroInfo) cbdss.getData().getChatHosts().get(0);
                // The boss seat is read only when the list has more than nine entries. Otherwise
                // mBossMic keeps whatever value it held before.
                if (cbdss.getData().getChatHosts().size() > 9)
                    mBossMic = (MicroInfo) cbdss.getData().getChatHosts().get(9);
                // Drops the first entry (host) and the last entry, so for 10 entries indices 1 to
                // 8 remain as the 8 guest seats. subList returns a view backed by the message's
                // own list, not a copy.
                mMicroInfos = cbdss.getData().getChatHosts().subList(1, cbdss.getData().getChatHosts().size() - 1);   //去除主持和BOSS
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
            }
            // Only chat type 3 uses the blind-date list fragment, so the casts assume that type.
            if (chatRoomInfoData.getChatType() == 3) {  //相亲房才用到
                ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(
                        mHostMic, chatRoomInfoData, cbdss.getData().getAppChatBlindDateAudienceDtoList());
            }
        }

        if (cbdss.getBlindDateChooseResult() != null) {
            appChatBlindDateChooseResultDtoList.add(cbdss.getBlindDateChooseResult());
            setShowBlindDataResult();
        }
        // Runs for every blind-date message of this room, even when it carries no data or result.
        setVipChooseLikeDataView();
    }

}
