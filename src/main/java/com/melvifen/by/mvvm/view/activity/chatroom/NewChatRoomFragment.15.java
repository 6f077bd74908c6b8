package com.melvifen.by.mvvm.view.activity.chatroom;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomHotValue;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatRoomRankMsgInfo;
import com.p.component_data.bean.ChatTopUserList;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.p.component_data.bean.UpdateRoomInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBlindDateResultRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One room page in the chat room gallery. Every message callback first drops messages whose room
 * id differs from mRoomid, because the shared callbacks can carry messages for other rooms and
 * this page should only show its own.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private FragmentChatRoomBinding binding;
    private TRTCCloud mTRTCCloud;
    VoiceRoomConfig mVoiceRoomConfig;
    private String mRoomVsRoomPkTheme;
    ChatRoomInfo.DataBean chatRoomInfoData;
    MicroInfo mySelfMicroInfo;
    private int mCurrentRole;
    private String strUid;
    CountDownTimer timer;
    int mRoomid;
    private LocalUserUtils mLocalUserUtils;
    private boolean isInRoom, isOpenMic;
    private BaseChatMicListFragment micListFragment;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;

    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    private boolean isShowResult;
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList;

    private MicroInfo mBossMic;

    private List<String> list_path;

    /**
     * Integer paths are drawable resource ids and are loaded through Glide with the application
     * context. Every other path is cast to String, so any other type throws ClassCastException.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof Integer) {
                Glide.with(context.getApplicationContext()).load(Integer.parseInt(path.toString())).into(imageView);
            } else {
                PicUtils.showPic(getContext(), imageView, (String) path, 0);
            }
        }
    }

    /**
     * Hides the status first, so every early return leaves it hidden. Only blind-date types 3 and
     * 4 make it visible again.
     */
    private void setVipChooseLikeDataView() {

        binding.chooseStatusTv.setVisibility(View.GONE);

        if (mBossMic == null) {
            return;
        }
        // A uid of 0 is treated like having no mic at all: the status stays hidden.
        if (mBossMic.getUid() == 0) {
            return;
        }

        switch (chatRoomInfoData.getBlindDateType()) {
            case 0:
            case 1:
                break;
            case 2:
                break;
            case 3:
                binding.chooseStatusTv.setVisibility(View.VISIBLE);
                // Any value other than -1, 0 or 1 leaves the view visible with whatever text and
                // background it already had.
                switch (mBossMic.getIsChooseOther()) {
                    case -1:
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff4210));
                        binding.chooseStatusTv.setText("选择中");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.shape_white_5_radius);
                        break;
                    case 0:
                        //未选择
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        binding.chooseStatusTv.setText("未选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                        break;
                    case 1:
                        //已选择
                        binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        binding.chooseStatusTv.setText("已选择");
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                        break;
                }
                break;
            case 4:
                binding.chooseStatusTv.setVisibility(View.VISIBLE);
                binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                //没结果
                if (mBossMic.getRedisBlindDateChooseDto() == null) {
                    binding.chooseStatusTv.setText("未选择");
                    binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_unchoose);
                } else if (mBossMic.getIsShowChoose() == 1) {

                    if (mBossMic.getGender() == 1) {
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_boy_choose);
                    } else {
                        binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_girl_choose);
                    }

                    // -1 shows the audience label. Any other number is shown with the seat suffix,
                    // for example 3 becomes "3号".
                    if (mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() == -1) {
                        binding.chooseStatusTv.setText("观众");
                    } else {
                        binding.chooseStatusTv.setText(mBossMic.getRedisBlindDateChooseDto().getMicrophoneNum() + "号");
                    }

                } else {
                    binding.chooseStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                    binding.chooseStatusTv.setText("已选择");
                    binding.chooseStatusTv.setBackgroundResource(R.drawable.icon_blind_date_select);
                }
                break;
        }
    }

    /**
     * Shows queued blind-date results one at a time, starting with the head of the list. The list
     * must be non-null. isShowResult blocks a second result while one is still animating or on
     * screen. The dismiss listener removes the head and calls this method again, so the whole
     * queue drains in order.
     */
    private void setShowBlindDataResult() {
        if (appChatBlindDateChooseResultDtoList.size() > 0) {
            if (!isShowResult) {
                isShowResult = true;
                ChatBlindDateStateSwitch.BlindDateChooseResult result = appChatBlindDateChooseResultDtoList.get(0);
                // A -1 on either side skips the seat animation and goes straight to the result
                // dialog.
                if (result.getBeMicrophoneNum() == -1 || result.getMicrophoneNum() == -1) {
                    setShowBlindDataAnimationResult(result);
                } else {
                    // A seat number above 8 on either side uses the VIP animation, which needs
                    // bossHead and the root layout. Both animation branches cast micListFragment
                    // to BlindDateMicListFragment, so it must be that type whenever results
                    // arrive.
                    if (result.getBeMicrophoneNum() > 8 || result.getMicrophoneNum() > 8) {
                        ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessVipViewAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), binding.bossHead, binding.layoutRoot, new BlindDateMicListFragment.endAnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                setShowBlindDataAnimationResult(result);
                            }
                        });
                        return;
                    }
                    ((BlindDateMicListFragment) micListFragment).setBlindDateSuccessAnimal(result.getBeMicrophoneNum(), result.getMicrophoneNum(), new BlindDateMicListFragment.endAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            setShowBlindDataAnimationResult(result);
                        }
                    });
                }
            }
        }
    }

    /**
     * A new dialog is built for every result. Touching outside does not close it, so the queue
     * only moves on through the dismiss listener.
     */
    private void setShowBlindDataAnimationResult(ChatBlindDateStateSwitch.BlindDateChooseResult result) {
        dialogBlindDateResultRoom = new DialogBlindDateResultRoom();
        dialogBlindDateResultRoom.setResultDtoList(result);
        dialogBlindDateResultRoom.setCloseTime(result.getCloseTime());
        dialogBlindDateResultRoom.setAnimationTime(result.getAnimationTime());
        dialogBlindDateResultRoom.setRoomId(chatRoomInfoData.getShowRoomId());
        dialogBlindDateResultRoom.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogBlindDateResultRoom.setOutCancel(false);
        if (!dialogBlindDateResultRoom.isAdded()) {
            dialogBlindDateResultRoom.show(getChildFragmentManager(), dialogBlindDateResultRoom.getClass().getName());
        } else {
            dialogBlindDateResultRoom.show(getChildFragmentManager(), dialogBlindDateResultRoom.getClass().getName());
        }
        dialogBlindDateResultRoom.setDismissListener(new DialogBlindDateResultRoom.DismissListener() {
            @Override
            public void onDismiss() {
                isShowResult = false;
                // The fragment is removed from the child manager before the reference is cleared,
                // so the next result starts with a fresh dialog.
                getChildFragmentManager().beginTransaction().remove(dialogBlindDateResultRoom).commit();
                dialogBlindDateResultRoom = null;

                // The size check keeps remove(0) from throwing if the list was emptied while the
                // dialog was open.
                if (appChatBlindDateChooseResultDtoList.size() > 0) {
                    appChatBlindDateChooseResultDtoList.remove(0);
                }
                setShowBlindDataResult();
            }
        });
    }

    private List<CustomMessage> showVipCardList;
    private boolean isShowVipCard;
    private boolean haveNewMsg;
    private boolean isApplySeatRequest;
    private List<ChatBannerBean.DataBean.DataListBean> dataList;
    private PopShowChatroomBannerDetail showChatRoomBannerDetail;

    @Override
    public void getSendDynamicExpressionCallBack(SendSmallEmojiBean sendSmallEmojiBean) {
        if (sendSmallEmojiBean.getRoomId() != mRoomid) {
            return;
        }
        // 0 为主持位，9 为老板位，其余交给麦位列表
        if (sendSmallEmojiBean.getSerialNumber() == 0) {
            // The running svga is hidden, stopped and cleared before the new one plays, so the old
            // frame does not linger.
            binding.hostSvga.setVisibility(View.INVISIBLE);
            binding.hostSvga.stopAnimation();
            binding.hostSvga.clear();
            showHostHeadSvg(sendSmallEmojiBean.getUrl());

        } else if (sendSmallEmojiBean.getSerialNumber() == 9) {
            binding.bossSvga.setVisibility(View.INVISIBLE);
            binding.bossSvga.stopAnimation();
            binding.bossSvga.clear();
            showVipHeadSvg(sendSmallEmojiBean.getUrl());
        } else {
            if (micListFragment != null) {
                micListFragment.setPositionMicroInfos(sendSmallEmojiBean);
            }
        }
    }

    @Override
    public void updateRoomInfoCallBack(UpdateRoomInfo updateRoomInfo) {
        if (updateRoomInfo.getRoomId() != mRoomid) {
            return;
        }
        binding.roomName.setText(updateRoomInfo.getTheme());
        if (binding.ctCover != null) {
            PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, updateRoomInfo.getBackground());
        }
    }

    @Override
    public void getChatRoomCancelPkCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        ToastUtil.toastLongMessage("对方已经取消跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getChatRoomRejectPkCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        ToastUtil.toastLongMessage("对方已经拒绝跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    /**
     * Closes both the apply and accept panels. The countdown may never have been started, hence
     * the null check.
     */
    private void hiddeRoomVsRoomApplyView() {
        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void getStartChatRoomPkCallBack(StartRoomVsRoomPkBean startRoomVsRoomPk) {
        if (startRoomVsRoomPk.getRoomId() != mRoomid) {
            return;
        }
        // The theme is kept for the result dialog shown when the PK ends.
        mRoomVsRoomPkTheme = startRoomVsRoomPk.getData().getTheme();
        // The view is reset only when it was hidden, so a PK already on screen is updated in
        // place.
        if (binding.mRoomVSRoomFloatingView.getVisibility() == View.GONE) {
            binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
            binding.mRoomVSRoomFloatingView.resetView();
        }
        binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(startRoomVsRoomPk.getData(), mLocalUserUtils.getUid());
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getEndChatRoomPkCallBack(EndRoomVsRoomPkBean endRoomVsRoomPkBean) {
        if (endRoomVsRoomPkBean.getRoomId() != mRoomid) {
            return;
        }
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
        // dialogRoomPKRoomResult must already be set when the end message arrives. The theme is
        // null if no start message was seen.
        dialogRoomPKRoomResult.setDataView(endRoomVsRoomPkBean, mRoomVsRoomPkTheme);
        dialogRoomPKRoomResult.show(getChildFragmentManager());
    }

    private DialogRoomPKRoomResult dialogRoomPKRoomResult;

    @Override
    public void getSetRoomLockCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // LockRoom sets encryption to 1. Every other message type through this callback clears it
        // to 0.
        if (customMessage.getmType() == MsgType.LockRoom) {
            chatRoomInfoData.setIsEncryption(1);
        } else {
            chatRoomInfoData.setIsEncryption(0);
        }
    }

    @Override
    public void getCollectionRoomCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() == mRoomid) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.getNickname());
            msgBean.setSendUid(customMessage.getUserId());
            msgBean.setMsgType(9);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void getCtOnlineListCallBack(ChatTopUserList chatTopUserList) {
        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        }

        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        }
        // Shows at most the first three contributors. subList is a view over the received list,
        // not a copy.
        if (chatTopUserList.getChatRoomContributes().size() > 3) {
            binding.thumFansV.initView(chatTopUserList.getChatRoomContributes().subList(0, 3));
        } else {
            binding.thumFansV.initView(chatTopUserList.getChatRoomContributes());
        }
    }

    @Override
    public void getCtHeatValueCallBack(ChatRoomHotValue chatRoomHot) {
        if (chatRoomHot.getRoomId() != mRoomid) {
            return;
        }
        binding.tvRootInfoHotValue.setText(" 热度值：" + chatRoomHot.getHot());
    }

    @Override
    public void getApplyForMicrophoneListCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // The badge only changes while mySelfMicroInfo is set. A count of 0 or less hides it.
        if (mySelfMicroInfo != null) {
            if (customMessage.getCount() > 0) {
                binding.vMsgNum.showTextBadge(String.valueOf(customMessage.getCount()));
            } else {
                binding.vMsgNum.hiddenBadge();
            }
        }
    }

    @Override
    public void getAdminRejectMicrophoneCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        }
        // Only a rejection aimed at this user resets the apply state. getUserId() must be
        // non-null.
        if (customMessage.getUserId().equals(strUid)) {
            ToastUtil.toastShortMessage(customMessage.getDescription());
            isApplySeatRequest = false;
            binding.applyStatusTv.setText("申请上麦");
        }
    }

    @Override
    public void getUsedVipCardCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() == mRoomid) {
            MsgBean msgBean = new MsgBean();
            msgBean.setMsgType(10);
            msgBean.setSendName(customMessage.getNickname());
            msgBean.setSendUid(customMessage.getUserId());
            msgBean.setCardName(customMessage.getCardName());
            msgBean.setCardImgUrl(customMessage.getCardImgUrl());
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
            // The card is queued after its chat line. An animation starts only when none is
            // running, and always from the head of the queue.
            showVipCardList.add(customMessage);
            if (showVipCardList.size() > 0) {
                if (!isShowVipCard) {
                    loadAnimation(showVipCardList.get(0));
                }
            }
        }
    }

    @Override
    public void getChatRoomRankCallBack(ChatRoomRankMsgInfo chatRoomRankMsgInfo) {
        if (chatRoomRankMsgInfo.getRoomId() == mRoomid) {
            setRankViewData(chatRoomRankMsgInfo.getData());
        }
    }

    @Override
    public void getIsOpenChatRoomRankCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() == mRoomid) {
            // Type 0 turns the auction off and clears its info. Any other value turns it on.
            if (customMessage.getType() == 0) {
                chatRoomInfoData.setAuction(0);
                chatRoomInfoData.setAuctionInfo(null);
                setShowRankView(View.GONE);
            } else {
                chatRoomInfoData.setAuction(1);
                setShowRankView(View.VISIBLE);
            }
        }
    }

    /**
     * CDN playback stops before the switch to anchor. mCurrentRole is kept equal to the role last
     * given to the SDK.
     */
    private void joinSeat() {
        stopCDNPlay();
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.startLocalAudio(3);
        isOpenMic = true;
        binding.closeMic.setVisibility(View.VISIBLE);
        binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(true);
        } else {
            binding.playMusicLl.setVisibility(View.GONE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(false);
        }
        if (isOpenMic) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
        }
        if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
        ((NewChatRoomGalleryActivity) getActivity()).setViewPagerScrollable(false);
        mChatroomMsgTypeAdapter.setUpMicPlaying(true);
    }

    /**
     * Enters the TRTC room as audience. joinSeat switches to anchor later. Volume is evaluated
     * every 300 ms. businessInfo becomes {"Str_uc_params":{"pure_audio_push_mod":1}}.
     */
    private void joinTalk() {
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.userSig = mVoiceRoomConfig.userSig;
        trtcParams.roomId = mVoiceRoomConfig.roomId;
        trtcParams.sdkAppId = mVoiceRoomConfig.sdkAppId;
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        trtcParams.userId = mVoiceRoomConfig.userId;
        trtcParams.streamId = chatRoomInfoData.getStreamId();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectChild = new JSONObject();
        try {
            jsonObjectChild.put("pure_audio_push_mod", 1);
            jsonObject.put("Str_uc_params", jsonObjectChild);
        } catch (Exception e) {
        }
        trtcParams.businessInfo = jsonObject.toString();
        // High quality uses 48000 Hz and everything else 16000 Hz. The rate is set before
        // enterRoom.
        if (mVoiceRoomConfig.isHighQuality) {
            enable16KSampleRate(false);
        } else {
            enable16KSampleRate(true);
        }
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        // isInRoom is set right after the enterRoom call returns, not on the SDK's enter callback.
        isInRoom = true;
    }

    /**
     * Undoes joinSeat. Background music is stopped together with local audio.
     */
    private void leaveSeat() {
        mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        mTRTCCloud.stopLocalAudio();
        isOpenMic = false;
        BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        binding.closeMic.setVisibility(View.GONE);
        binding.ivSmallEmoji.setVisibility(View.GONE);
        // getActivity() is null once the fragment is detached, so the pager is only re-enabled
        // while attached.
        if (((NewChatRoomGalleryActivity) getActivity()) != null) {
            ((NewChatRoomGalleryActivity) getActivity()).setViewPagerScrollable(true);
        }
        mChatroomMsgTypeAdapter.setUpMicPlaying(false);
    }

    /**
     * true gives 16000 Hz and false gives 48000 Hz, sent as
     * {"api":"setAudioSampleRate","params":{"sampleRate":16000}}. A JSON error is only logged and
     * leaves the rate unchanged.
     */
    public void enable16KSampleRate(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setAudioSampleRate");
            JSONObject jsonObjectParam = new JSONObject();
            jsonObjectParam.put("sampleRate", enable ? 16000 : 48000);
            jsonObject.put("params", jsonObjectParam);
            mTRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * list_path supplies both images and titles. Pages change every 3000 ms.
     */
    private void initBannerView() {
        binding.mBanner.setBannerStyle(5);
        binding.mBanner.setImageLoader(new MyLoader());
        binding.mBanner.setImages(list_path);
        binding.mBanner.setBannerTitles(list_path);
        binding.mBanner.setBannerAnimation(Transformer.Default);
        binding.mBanner.setDelayTime(3000);
        binding.mBanner.isAutoPlay(true);
        binding.mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes dataList, so dataList must line up with list_path. Example: url
                // "…/a" and uid 123 give "…/a?userId=123".
                if (dataList.size() > 0) {
                    showChatRoomBannerDetail.setUrl(dataList.get(position).getUrl() + "?userId=" + mLocalUserUtils.getUid());
                    showChatRoomBannerDetail.show(getActivity().getWindow().getDecorView());
                }
            }
        }).start();
    }
}
