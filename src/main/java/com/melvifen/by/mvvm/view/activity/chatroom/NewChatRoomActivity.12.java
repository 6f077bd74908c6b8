package com.melvifen.by.mvvm.view.activity.chatroom;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.fragment.chatroom.Dia_DisposInvite;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat room screen that reacts to voice room delegate and custom message callbacks. Nearly every
 * handler first drops messages for another room id.
 */
public class NewChatRoomActivity extends
        MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {


    private ActivityNewChatRoomBinding binding;

    VoiceRoomConfig mVoiceRoomConfig;
    private int mApplySeat;
    private BaseChatMicListFragment micListFragment;
    private String strUid;
    int mRoomid;

    private int micStatus;
    private LocalUserUtils mLocalUserUtils;

    ChatRoomInfo.DataBean chatRoomInfoData;
    private MicroInfo mBossMic;
    private MicroInfo mHostMic;
    private List<MicroInfo> mMicroInfos;

    private DialogPKRoomResult dialogPKRoomResult;

    private String random;
    private String superBlindBoxrandom;
    private boolean isShowRoomGift;
    private boolean isShowAllGift;
    private boolean isShowRoomBlindBoxGift;
    private boolean isShowRoomSuperBlindBoxGift;
    private boolean isShowLevelUpgrade;
    private List<ChatShowRoomGiftBean> roomGiftBeans;
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans;
    private List<ChatShowAllGiftBean> allGiftBeans;
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans;

    MicroInfo mySelfMicroInfo;//当前房间唯一的的自己的麦位


    //房主管理员更该
    @Override
    public void adminSet(CustomMessage message) {
        // Messages from other rooms are ignored.
        if (message.getRoomId() != mRoomid) {
            return;
        }
        // Only a role change aimed at the current user is acted on.
        if (strUid.equals(message.getProcessId())) {
            if (message.getmType().equals(MsgType.SetAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "把你设为管理员");
                // The roles used here are 300 for admin, 400 for super admin and 200 once admin is
                // removed. Cancelling super admin falls back to 300.
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (message.getmType().equals(MsgType.SetSuperAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "把你设为超级管理员");
                mVoiceRoomConfig.mRole = 400;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else if (message.getmType().equals(MsgType.CancelSuperAdmin)) {
                ToastUtils.showToastLong(message.getNickname() + "取消了你的超级管理员");
                mVoiceRoomConfig.mRole = 300;
                binding.layoutApplyList.setVisibility(View.GONE);
            } else {
                ToastUtils.showToastLong(message.getNickname() + "取消了你的管理员");
                mVoiceRoomConfig.mRole = 200;
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            }

            boolean admin = VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole);

            // Both entries are hidden first so each branch only turns on what it needs. With
            // microphoneWay 0, a user off the mic gets the apply entry and an admin on the mic
            // gets the list viewer. Any other way hides both.
            if (mVoiceRoomConfig.microphoneWay == 0) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
                if (mySelfMicroInfo == null) {//用户在麦上就不是申请
                    binding.layoutLookApplyList.setVisibility(View.GONE);
                    binding.layoutApplyList.setVisibility(View.VISIBLE);
                } else {
                    if (admin) {
                        binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutApplyList.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.GONE);
            }

            if (admin) {
                binding.playMusicLl.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(true);
            } else {
                binding.playMusicLl.setVisibility(View.GONE);
                binding.mFloatingMagnetView.setCanCloseRoomPk(false);
            }
            // Closing the room-vs-room view is stricter than isAdmin: only roles 500 and 400.
            if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
    }

    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList;


    /*邀请上麦*/
    @Override
    public void inviteMicCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        if (!message.getProcessId().equals(strUid)) {
            return;
        }
        if (message.mType == MsgType.CtInviteMic) {//邀请上麦
            showInviteMic(message.getMicrophoneNum());
        } else if (message.mType == MsgType.CtDownMic) {//下麦
            if (mMicroInfos == null) {
                return;
            }
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    micStatus = 1;
                    // Seats are numbered from 1 and the list from 0, so a user found at index 2
                    // leaves seat 3. micStatus is set to 1 first to mark the change as going off
                    // the mic.
                    changeMicro(i + 1);
                    break;
                }
            }
            // Background music stops once the user is moved off the mic.
            BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
            ToastUtils.showToastShort("您已被主持邀请下麦，祝您收听愉快");
        }
    }

    private void showInviteMic(int microphoneNum) {
        Dia_DisposInvite.with(mContext).showInvite(getSupportFragmentManager(), new Dia_DisposInvite.inviteCallback() {
            @Override
            public void received() {
                mApplySeat = microphoneNum;
                micStatus = 0;
                // Accepting requests the invited seat with micStatus 0. Refusing does nothing.
                changeMicro(mApplySeat);
                //上麦
            }

            @Override
            public void refuse() {
            }
        });
    }


    @Override
    public void controllerMic(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        // This local value shadows the field and only picks the toast text. selectMic() runs
        // either way.
        boolean micStatus = message.mType == MsgType.CtAllowdMic;//true解禁，false禁麦
        selectMic();
        ToastUtils.showToastShort(micStatus ? "您的禁麦已被解" : "您已被禁麦");
    }

    // 被踢出聊天室
    @Override
    public void getOutRoomMsg(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        // The stored id is turned into a String so it can be compared with the process id text.
        String id = String.valueOf(SPUserUtils.getInt("user_id"));
        if (TextUtils.equals(id, message.getProcessId())) {
            ToastUtils.showToastShort("您已被踢出聊天室");
            exitChatRoom();
        }
    }

    //房内pk
    @Override
    public void getInternalPkMsg(StartRoomPkBean startRoomPkBean) {
        if (startRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        // The view is reset only when it was hidden. A new PK message while it is shown just
        // updates the data.
        if (binding.mFloatingMagnetView.getVisibility() == View.GONE) {
            binding.mFloatingMagnetView.resetView();
        }
        binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
        binding.mFloatingMagnetView.setStartRoomPkBean(startRoomPkBean.getData(), mLocalUserUtils.getUid());
    }

    @Override
    public void getEndInternalPkMsg(StartRoomPkBean startRoomPkBean) {
        if (startRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        binding.mFloatingMagnetView.setVisibility(View.GONE);
        dialogPKRoomResult.setDataView(startRoomPkBean);
        dialogPKRoomResult.show(getSupportFragmentManager());
    }

    //跨房pk

    @Override
    public void getChatRoomApplyForPkMsgCallBack(ApplyRoomVSRoomBean applyRoomVSRoomBean) {
        if (applyRoomVSRoomBean.getRoomId() != mRoomid) {
            return;
        }
        // Only roles 500 and 400 see cross-room PK requests.
        if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
            int type = applyRoomVSRoomBean.getType();
            switch (type) {
                case 1://被申请
                    binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                    binding.acceptPkNameTv.setText(applyRoomVSRoomBean.getTheme());
                    PicUtils.showPicWithCircle(this, binding.acceptPkHeadIv, applyRoomVSRoomBean.getCover(), 0);
                    break;
                case 2://请求发起方
                    binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                    binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                    binding.applyPkNameTv.setText(applyRoomVSRoomBean.getTheme());
                    PicUtils.showPicWithCircle(this, binding.applyPkHeadIv, applyRoomVSRoomBean.getCover(), 0);
                    break;
            }

            // The countdown starts for any type, even one that matched no case above.
            showTime(applyRoomVSRoomBean.getEndTime(), applyRoomVSRoomBean.getSystemTime());
        }
    }


    CountDownTimer timer;

    private void showTime(long endTime, long systemTime) {


        // The length comes from the two server times, so the device clock does not matter. For
        // example, endTime 30000 and systemTime 0 give a 30 s countdown.
        long msInFuture = endTime - systemTime;
        timer = new CountDownTimer(msInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the seconds up. With 29400 ms left, 29400 / 1000 = 29 and 30 is
                // shown, so the last second reads 1, not 0.
                binding.acceptTimeTv.setText("等待对方应战(" + (millisUntilFinished / 1000 + 1) + ")");
                binding.refuseTv.setText("拒绝\n(" + (millisUntilFinished / 1000 + 1) + ")");
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // When time runs out the request views are hidden.
                hiddeRoomVsRoomApplyView();
            }
        };
        timer.start();
    }


    //清屏

    @Override
    public void getClearScreenCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) {
            return;
        }
        clearAllChatMsg();
        ToastUtil.toastLongMessage("管理员清屏了");
    }

    //显示消息
    @Override
    public void getChatShowRoomGiftBeanCallBack(ChatShowRoomGiftBean bean) {
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (roomGiftBeans == null) {
            roomGiftBeans = new ArrayList<>();
        }

        roomGiftBeans.add(bean);

        // After add the size is always above 0. The head is started only while nothing is showing,
        // otherwise the bean waits in the queue.
        if (roomGiftBeans.size() > 0 && !isShowRoomGift) {
            startShowRoomGift(roomGiftBeans.get(0));
        }

    }

    @Override
    public void getChatPlatformBarrageCallBack(ChatShowAllGiftBean giftMsg) {
        // No room filter here. A message is dropped only when its random equals the previous one,
        // so only back-to-back repeats are skipped. random starts null, so the first message
        // always passes.
        if (!giftMsg.getRandom().equals(random)) {
            random = giftMsg.getRandom();
            if (allGiftBeans == null) {
                allGiftBeans = new ArrayList<>();
            }
            allGiftBeans.add(giftMsg);
            if (allGiftBeans.size() > 0 && !isShowAllGift) {
                startShowAllGift(allGiftBeans.get(0));
            }
        }
    }

    @Override
    public void getChatShowBlindBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean bean) {
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (roomBlindBoxGiftBeans == null) {
            roomBlindBoxGiftBeans = new ArrayList<>();
        }

        roomBlindBoxGiftBeans.add(bean);

        if (roomBlindBoxGiftBeans.size() > 0 && !isShowRoomBlindBoxGift) {
            startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
        }
    }

    @Override
    public void getChatShowBlindSuperBoxRoomGiftBeanCallBack(chatShowBlidBoxGiftBean giftMsg) {
        // Same rule as the platform barrage: no room check, and only a repeat of the last random
        // is dropped.
        if (!giftMsg.getRandom().equals(superBlindBoxrandom)) {
            superBlindBoxrandom = giftMsg.getRandom();
            if (superBlindBoxGiftBeans == null) {
                superBlindBoxGiftBeans = new ArrayList<>();
            }
            superBlindBoxGiftBeans.add(giftMsg);
            if (superBlindBoxGiftBeans.size() > 0 && !isShowRoomSuperBlindBoxGift) {
                startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
            }
        }
    }

    @Override
    public void getLevelUpgradePromptUserCallBack(LevelUpgradePromptUserBean bean) {
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        if (levelUpgradePromptUserBeans == null) {
            levelUpgradePromptUserBeans = new ArrayList<>();
        }
        // A levelUpgradePromptUser message is queued only for the local user. Every other type
        // counts as a global upgrade and is queued for everyone in the room.
        if (bean.getmType() == MsgType.levelUpgradePromptUser) {
            if (bean.getUserId() == mLocalUserUtils.getUid()) {
                levelUpgradePromptUserBeans.add(bean);
                if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade) {
                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                }
            }
        } else {
            //全局等级更新
            levelUpgradePromptUserBeans.add(bean);
            if (levelUpgradePromptUserBeans.size() > 0 && !isShowLevelUpgrade) {
                showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
            }
        }

    }

    @Override
    public void getChatBlindDateStateSwitchCallBack(ChatBlindDateStateSwitch appBlindDateTypeDto) {

        if (appBlindDateTypeDto.getRoomId() == mRoomid) {
            if (appBlindDateTypeDto.getData() != null) {
                //修改房间的类型
                chatRoomInfoData.setBlindDateType(appBlindDateTypeDto.getData().getNewBlindDateType());
                if (appBlindDateTypeDto.getData().getChatHosts() != null) {
                    // The first host entry is the host seat. The boss seat is read only when there
                    // are more than 9 entries; otherwise mBossMic keeps its old value.
                    mHostMic = appBlindDateTypeDto.getData().getChatHosts().get(0);
                    if (appBlindDateTypeDto.getData().getChatHosts().size() > 9) {
                        mBossMic = appBlindDateTypeDto.getData().getChatHosts().get(9);
                    }
                    // The end bound comes from chatRoomInfoData's host list, not the incoming one.
                    // With 10 entries there this is subList(1, 9), the eight seats at indices 1 to
                    // 8. Index 0 is the host and index 9 the boss.
                    mMicroInfos = appBlindDateTypeDto.getData().getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);//8个麦位
                    micListFragment.setMicroInfos(mMicroInfos);
                    micListFragment.setHostMicroInfo(mHostMic);
                }

                // Chat type 3 needs micListFragment to be a BlindDateMicListFragment, or the cast
                // throws.
                if (chatRoomInfoData.getChatType() == 3) {
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic, chatRoomInfoData, appBlindDateTypeDto.getData().getAppChatBlindDateAudienceDtoList());
                }
            }
            // Choose results are queued and played one at a time.
            if (appBlindDateTypeDto.getBlindDateChooseResult() != null) {
                appChatBlindDateChooseResultDtoList.add(appBlindDateTypeDto.getBlindDateChooseResult());
                setShowBlindDataResult();
            }
            // Runs on every state switch for this room, even when getData() is null.
            setVipChooseLikeDataView();

        }


    }

    /**
     * The status starts hidden. It stays hidden when there is no boss, the boss uid is 0, or the
     * blind date type is neither 3 nor 4.
     */
    private void setVipChooseLikeDataView() {
        binding.chooseStatusTv.setVisibility(View.GONE);
        if (mBossMic == null) {
            return;
        }
        if (mBossMic.getUid() == 0) {
            return;
        } else {
            switch (chatRoomInfoData.getBlindDateType()) {
                case 3:
                    binding.chooseStatusTv.setVisibility(View.VISIBLE);
                    // Choice states for type 3: 1 means chosen, 0 not chosen, -1 still choosing.
                    switch (mBossMic.getIsChooseOther()) {
                        case 1:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("已选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                            break;
                        case 0:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("未选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                            break;
                        case -1:
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff4210));
                            binding.chooseStatusTv.setText("选择中");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.shape_white_5_radius);
                            break;
                    }
                    break;
                case 2:
                    break;
                case 4:
                    binding.chooseStatusTv.setVisibility(View.VISIBLE);
                    binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                    if (mBossMic.getRedisBlindDateChooseDto() == null) {
                        binding.chooseStatusTv.setText("未选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                    } else {
                        //判断已显示状态
                        if (mBossMic.getIsShowChoose() == 1) {
                            //展示状态
                            if (mBossMic.getGender() == 1) {
                                binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_boy_choose);
                            } else {
                                binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_girl_choose);
                            }
                            // A target seat of -1 means the boss chose someone from the audience.
                            if (mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() == -1) {
                                binding.chooseStatusTv.setText("观众");
                            } else {
                                binding.chooseStatusTv.setText(mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() + "号");
                            }
                        } else {
                            binding.chooseStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                            binding.chooseStatusTv.setText("已选择");
                            binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                        }
                    }
                    break;
            }
        }
    }

    private boolean isShowResult;


    private void setShowBlindDataResult() {

        // isShowResult lets only the head of the queue play at a time. It is set before the
        // animation starts and is never cleared here.
        if (appChatBlindDateChooseResultDtoList.size() > 0 && !isShowResult) {
            isShowResult = true;
            ChatBlindDateStateSwitch.BlindDateChooseResult result = appChatBlindDateChooseResultDtoList.get(0);
            //如果等于-1 直接展示数据 ，如果不等于-1 展示动画
            if (result.getBeMicrophoneNum() == -1 || result.getMicrophoneNum() == -1) {
                setShowBlindDataAnimationResult(result);
            } else {
                // Seats up to 8 fly between two mic list seats. Any larger number, such as 3 with
                // 9, animates through the boss head inside layoutRoot.
                if (result.getBeMicrophoneNum() <= 8 && result.getMicrophoneNum() <= 8) {//播放飞翔动画
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                } else {
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessVipViewAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), binding.bossHead, binding.layoutRoot, new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                }

            }

        }
    }


}
