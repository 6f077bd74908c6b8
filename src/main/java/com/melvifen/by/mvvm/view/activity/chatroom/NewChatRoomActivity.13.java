package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.NetworkUtils;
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
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.event.ShowVisitorEvent;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBlindDateResultRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;
import com.melvifen.by.mvvm.view.pop.chatroom.PopShowChatroomBannerDetail;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private ActivityNewChatRoomBinding binding;
    int mRoomid;
    private PopRank popRank;

    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private LocalUserUtils mLocalUserUtils;
    private String strUid;

    private TXLivePlayer mTXLivePlayer;
    private TRTCCloud mTRTCCloud;
    //当前角色
    private int mCurrentRole;
    //当前是否进入房间
    private boolean isInRoom;

    private PopShowChatroomBannerDetail showChatRoomBannerDetail;
    private List<String> list_path;
    private List<String> mActivityList;
    private List<ChatBannerBean.DataBean.DataListBean> dataList;
    private List<RoomActivityBean.DataBean.ListBean> activityDataList;
    private BaseChatMicListFragment micListFragment;

    MicroInfo mySelfMicroInfo;
    private boolean isApplySeatRequest;
    private boolean isOpenMic;

    /**
     * 跨房Pk
     */
    private String mRoomVsRoomPkTheme;
    private DialogRoomPKRoomResult dialogRoomPKRoomResult;

    CountDownTimer timer;


    private boolean isShowVipCard = false;//是否正在显示VipCard
    private List<CustomMessage> showVipCardList;

    public static boolean isStart;

    /**
     * 相亲功能
     */
    private DialogBlindDateResultRoom dialogBlindDateResultRoom;
    private boolean isShowResult;
    private List<ChatBlindDateStateSwitch.BlindDateChooseResult> appChatBlindDateChooseResultDtoList;

    /**
     * Shows one blind-date result at a time. When it closes, the head of
     * appChatBlindDateChooseResultDtoList is removed and setShowBlindDataResult() is called, so
     * the queue moves forward one entry per closed dialog.
     */
    private void setShowBlindDataAnimationResult(ChatBlindDateStateSwitch.BlindDateChooseResult resultDtoList) {
        DialogBlindDateResultRoom dateResultRoom = new DialogBlindDateResultRoom();
        dialogBlindDateResultRoom = dateResultRoom;
        dateResultRoom.setResultDtoList(resultDtoList);
        dateResultRoom.setCloseTime(resultDtoList.getCloseTime());
        dateResultRoom.setAnimationTime(resultDtoList.getAnimationTime());
        dateResultRoom.setRoomId(chatRoomInfoData.getShowRoomId());
        dateResultRoom.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dateResultRoom.setOutCancel(false);
        if (!dateResultRoom.isAdded()) {
            dateResultRoom.show(getSupportFragmentManager(), dateResultRoom.getClass().getName());
        } else {
            dateResultRoom.show(getSupportFragmentManager(), dateResultRoom.getClass().getName());
        }
        dateResultRoom.setDismissListener(new DialogBlindDateResultRoom.DismissListener() {
            @Override
            public void onDismiss() {
                isShowResult = false;
                // The field still points at this dialog here, so the fragment is removed before
                // the reference is cleared.
                getSupportFragmentManager().beginTransaction().remove(dialogBlindDateResultRoom).commit();
                dialogBlindDateResultRoom = null;
                // The size check keeps an empty queue from throwing IndexOutOfBoundsException when
                // a dismiss arrives after the list was drained.
                if (appChatBlindDateChooseResultDtoList.size() > 0) {
                    appChatBlindDateChooseResultDtoList.remove(0);
                }
                setShowBlindDataResult();
            }
        });
    }

    ChatRoomInfo.DataBean chatRoomInfoData;
    VoiceRoomConfig mVoiceRoomConfig;

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void joinMsg(CustomMessage customMessage) {
    }

    @Override
    public void getSendDynamicExpressionCallBack(SendSmallEmojiBean bean) {
        if (bean.getRoomId() != mRoomid) {
            return;
        }
        // Serial 0 targets the host avatar and 9 the boss avatar. Any other serial goes to a mic
        // seat. Each avatar animation is stopped and cleared before the new one, so two never
        // overlap.
        if (bean.getSerialNumber() == 0) {
            binding.hostSvga.setVisibility(View.INVISIBLE);
            binding.hostSvga.stopAnimation(); //停止动画
            binding.hostSvga.clear();
            showHostHeadSvg(bean.getUrl());
        } else if (bean.getSerialNumber() == 9) {
            binding.bossSvga.setVisibility(View.INVISIBLE);
            binding.bossSvga.stopAnimation(); //停止动画
            binding.bossSvga.clear();
            showVipHeadSvg(bean.getUrl());
        } else {
            if (micListFragment != null) {
                micListFragment.setPositionMicroInfos(bean);
            }
        }
    }

    @Override
    public void updateRoomInfoCallBack(UpdateRoomInfo roomInfo) {
        if (roomInfo.getRoomId() != (mRoomid)) return;
        binding.roomName.setText(roomInfo.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, roomInfo.getBackground());
    }

    @Override
    public void getChatRoomCancelPkCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        ToastUtil.toastLongMessage("对方已经取消跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getChatRoomRejectPkCallBack(CustomMessage message) {
        if (message.getRoomId() != mRoomid) return;
        ToastUtil.toastLongMessage("对方已经拒绝跨房pk申请");
        hiddeRoomVsRoomApplyView();
    }

    //隐藏跨房pk 接受拒绝的视图
    private void hiddeRoomVsRoomApplyView() {
        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
        if (timer != null) timer.cancel();
    }

    @Override
    public void getStartChatRoomPkCallBack(StartRoomVsRoomPkBean pkBean) {
        if (pkBean.getRoomId() != mRoomid) return;
        mRoomVsRoomPkTheme = pkBean.getData().getTheme();
        //开始跨房pk
        if (binding.mRoomVSRoomFloatingView.getVisibility() == View.GONE) {
            binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
            binding.mRoomVSRoomFloatingView.resetView();
        }
        binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(pkBean.getData(), mLocalUserUtils.getUid());
        // Once the PK starts, the apply/accept views are hidden and their countdown is cancelled.
        hiddeRoomVsRoomApplyView();
    }

    @Override
    public void getEndChatRoomPkCallBack(EndRoomVsRoomPkBean pkBean) {
        if (pkBean.getRoomId() != mRoomid) return;
        binding.mRoomVSRoomFloatingView.setVisibility(View.GONE);
        //结束跨房pk
        dialogRoomPKRoomResult.setDataView(pkBean, mRoomVsRoomPkTheme);
        dialogRoomPKRoomResult.show(getSupportFragmentManager());
    }

    @Override
    public void getSetRoomLockCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;

        // LockRoom sets encryption to 1. Every other type clears it to 0.
        if (customMessage.getmType() == MsgType.LockRoom) {
            chatRoomInfoData.setIsEncryption(1);
        } else {
            chatRoomInfoData.setIsEncryption(0);
        }
    }

    @Override
    public void getCollectionRoomCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        } else {
            MsgBean bean = new MsgBean();
            bean.setSendName(customMessage.getNickname());
            bean.setSendUid(customMessage.getUserId());
            bean.setMsgType(9);
            mChatroomMsgTypeAdapter.addData(bean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void getCtOnlineListCallBack(ChatTopUserList chatTopUserList) {
        if (chatTopUserList.getRoomId() != mRoomid) return;
        if (chatTopUserList.getRoomId() != mRoomid) {
            return;
        } else {
            // At most three contributors are shown. subList(0, 3) is a view of the source list,
            // not a copy.
            if (chatTopUserList.getChatRoomContributes().size() > 3) {
                binding.thumFansV.initView(chatTopUserList.getChatRoomContributes().subList(0, 3));
            } else {
                binding.thumFansV.initView(chatTopUserList.getChatRoomContributes());

            }
        }
    }

    @Override
    public void getCtHeatValueCallBack(ChatRoomHotValue chatRoomHotValue) {
        if (chatRoomHotValue.getRoomId() != mRoomid) {
            return;
        } else {
            binding.tvRootInfoHotValue.setText(" 热度值：" + chatRoomHotValue.getHot());
        }
    }

    @Override
    public void getApplyForMicrophoneListCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        // The pending-request badge is updated only once this user's own mic info is known. A
        // count of 0 hides it.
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
        if (customMessage.getRoomId() == mRoomid) {
            // Only the user whose request was rejected resets the apply state and button text.
            if (customMessage.getUserId().equals(strUid)) {
                ToastUtil.toastShortMessage(customMessage.getDescription());
                isApplySeatRequest = false;
                binding.applyStatusTv.setText("申请上麦");
            }
        }
    }

    @Override
    public void getUsedVipCardCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) return;
        MsgBean bean = new MsgBean();
        bean.setMsgType(10);
        bean.setSendName(customMessage.getNickname());
        bean.setSendUid(customMessage.getUserId());
        bean.setCardName(customMessage.getCardName());
        bean.setCardImgUrl(customMessage.getCardImgUrl());
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();

        //控制消息队列
        showVipCardList.add(customMessage);
        // A new chain starts only when none is running. Otherwise this card waits until
        // onAnimationEnd reaches it.
        if (showVipCardList.size() > 0 && !isShowVipCard) {
            CustomMessage message = showVipCardList.get(0);
            loadAnimation(message);
        }
    }


    @Override
    public void getChatRoomRankCallBack(ChatRoomRankMsgInfo chatRoomRankMsgInfo) {
        if (chatRoomRankMsgInfo.getRoomId() != mRoomid) {
            return;
        } else {
            setRankViewData(chatRoomRankMsgInfo.getData());
        }
    }

    //榜单的显示和隐藏
    @Override
    public void getIsOpenChatRoomRankCallBack(CustomMessage customMessage) {
        if (customMessage.getRoomId() != mRoomid) {
            return;
        } else {
            // Type 0 closes the ranking and clears the auction info. Any other value opens it.
            if (customMessage.getType() == 0) {//关闭
                chatRoomInfoData.setAuction(0);
                chatRoomInfoData.setAuctionInfo(null);
                setShowRankView(View.GONE);
            } else {//打开
                chatRoomInfoData.setAuction(1);
                setShowRankView(View.VISIBLE);
            }
        }
    }

    // 开始CDN播放
    public void startCDNPlay() {
        // Stream playback runs only when it is not already playing and the user is not in the TRTC
        // room. joinTalk() sets isInRoom, so after entering the room this returns early.
        if (mTXLivePlayer.isPlaying()) {
            return;
        }
        if (isInRoom) {
            return;
        }
        LogUtils.e(TAG, "开始CDN播放");
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Negative codes and the listed status codes are ignored. Only 2012 with a bundle
                // gets past the next check.
                if (i == 2004 || i == 2006 || i < 0) {
                    return;
                }
                if (i != 2012 || bundle == null) {
                    return;
                }
                // 2012 事件携带流中的消息
                byte[] byteArray = bundle.getByteArray("EVT_GET_MSG");
                if (byteArray != null && byteArray.length > 0) {
                    try {
                        // It is decoded as UTF-8 and only logged. A decode failure is printed and
                        // dropped.
                        String str = new String(byteArray, "UTF-8");
                        LogUtils.e(TAG, "消息: " + str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        // Without room data the listener is installed but no stream is started.
        if (chatRoomInfoData != null) {
            mTXLivePlayer.startPlay(chatRoomInfoData.getStreamUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    // 上麦
    private void joinSeat() {
        //停止播放CDN
        stopCDNPlay();
        // Capture starts only if the mic is not already open, so calling joinSeat twice does not
        // restart local audio. Volume evaluation reports every 300 ms.
        if (!isOpenMic) {
            mTRTCCloud.enableAudioVolumeEvaluation(300);
            mTRTCCloud.startLocalAudio();
        }
        // mCurrentRole mirrors the role just given to the SDK.
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        isOpenMic = true;
        binding.closeMic.setVisibility(View.VISIBLE);
        binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        // Admins get the music controls and may close the PK in mFloatingMagnetView. The
        // room-vs-room view is closable only for the roles 500 and 400.
        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(true);
        } else {
            binding.playMusicLl.setVisibility(View.GONE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(false);
        }
        if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
    }

    private void selectMic() {

    }

    @Override
    public void changeMicro(ArrayList<MicroInfo> microInfoList) {

    }

    @Override
    public void ocMic(CustomMessage customMessage) {
    }

    // 退麦
    private void leaveSeat() {
        // Local audio stops before the switch to audience. Background music is stopped because
        // this user no longer publishes audio.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTRTCCloud.stopLocalAudio();
        mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        isOpenMic = false;
        BackgroundMusicUtils.getInstance(this).stopBackGroundMusic();
        binding.closeMic.setVisibility(View.GONE);
        binding.ivSmallEmoji.setVisibility(View.GONE);
        //开启CDN播放
        startCDNPlay();
    }

    /**
     * 进房
     */
    private void joinTalk() {
        // The room is always entered as audience. joinSeat() switches to anchor later.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userSig = mVoiceRoomConfig.userSig;
        params.roomId = mVoiceRoomConfig.roomId;
        params.sdkAppId = mVoiceRoomConfig.sdkAppId;
        params.role = TRTCCloudDef.TRTCRoleAudience;
        params.userId = mVoiceRoomConfig.userId;
        params.streamId = chatRoomInfoData.getStreamId();
        // Produces {"Str_uc_params":{"pure_audio_push_mod":1}}. If a put fails, businessInfo
        // carries whatever was added before the failure.
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("pure_audio_push_mod", 1);
            jSONObject.put("Str_uc_params", jSONObject2);
        } catch (Exception unused) {
        }
        params.businessInfo = jSONObject.toString();
        //非高音质时使用16K采样率
        enable16KSampleRate(!mVoiceRoomConfig.isHighQuality);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        // This is set as soon as enterRoom is called, not when the SDK confirms entry. It is what
        // makes startCDNPlay() return early.
        isInRoom = true;
    }


    /**
     * 停止cdn播放
     */
    public void stopCDNPlay() {
        // true also clears the last rendered frame.
        mTXLivePlayer.stopPlay(true); // true 是清除最后一帧画面
    }

    /**
     * 设置音频采样率，true 为16K，false 为48K
     */
    public void enable16KSampleRate(boolean enable) {
        // For enable = true this sends {"api":"setAudioSampleRate","params":{"sampleRate":16000}}.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("api", "setAudioSampleRate");
            JSONObject params = new JSONObject();
            params.put("sampleRate", enable ? 16000 : 48000);
            jSONObject.put("params", params);
            mTRTCCloud.callExperimentalAPI(jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onWarning(int code, String msg) {

    }

    @Override
    public void onDebugLog(String msg) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {

    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {

    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {
    }

    @Override
    public void updateMembers(JSONObject jsonObject) throws JSONException {
    }

    private boolean haveNewMsg;

    /**
     * The slides rotate every 3000 ms. list_path and dataList must share order and length, because
     * a click index from one is used on the other.
     */
    private void initBannerView() {
        binding.mBanner.setBannerStyle(5);
        binding.mBanner.setImageLoader(new MyLoader());
        binding.mBanner.setImages(list_path);
        binding.mBanner.setBannerTitles(list_path);
        binding.mBanner.setBannerAnimation(Transformer.Default);
        binding.mBanner.setDelayTime(3000);
        binding.mBanner.isAutoPlay(true);
        binding.mBanner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (dataList.size() > 0) {
                            // The current uid is appended as a query, e.g. url "…/page" with uid
                            // 123 gives "…/page?userId=123".
                            showChatRoomBannerDetail.setUrl(dataList.get(position).getUrl() + "?userId=" + mLocalUserUtils.getUid());
                            showChatRoomBannerDetail.show(getWindow().getDecorView());
                        }
                    }
                })
                .start();
    }

    private void initBannerActivity() {
        binding.bnActivity.setBannerStyle(5);
        binding.bnActivity.setImageLoader(new MyLoader());
        binding.bnActivity.setImages(mActivityList);
        binding.bnActivity.setBannerTitles(mActivityList);
        binding.bnActivity.setBannerAnimation(Transformer.Default);
        binding.bnActivity.setDelayTime(3000);
        binding.bnActivity.isAutoPlay(true);
        binding.bnActivity.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes activityDataList, so it must stay parallel to
                        // mActivityList.
                        if (activityDataList.size() > 0) {
                            ShowActivityImageActivity showActivityImageActivity = new ShowActivityImageActivity(NewChatRoomActivity.this);
                            showActivityImageActivity.setUrl(activityDataList.get(position).getImage());
                            showActivityImageActivity.show();
                        }
                    }
                })
                .start();
    }


    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner entries are cast to String, so only string paths may be passed to setImages.
            PicUtils.showPic(NewChatRoomActivity.this, imageView, (String) path, 0);
        }
    }

    @Subscribe
    public void showVisitorEvent(ShowVisitorEvent event) {
        if (popRank != null) {
            if (popRank.isShowing()) {
                popRank.dismiss();
            }
        }
        // A uid of 0 means there is no visitor to load. The ranking popup is closed either way.
        if (event.uid != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", event.uid);
            http(261, map);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is static, so the flag is shared by every instance of this activity.
        isStart = true;
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
    }

    /**
     * @param startX   X轴的起始坐标
     * @param endX     X轴的结束坐标
     * @param startY   Y轴的起始坐标
     * @param endY     Y轴的结束坐标
     * @param duration 动画的时间
     * @param view     需要执行动画的view
     */
    private void setAnimation(final float startX, float endX, final float startY,
                              final float endY, long duration, final View view) {

        Animation translateAnimation = new TranslateAnimation(startX, endX, startY, endY);
        translateAnimation.setDuration(duration);

        //缩放动画
        Animation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                -1, 0.5f, -1, 0.5f);
        //设置动画效果
        scaleAnimation.setDuration(duration);
        // With false, each child keeps its own interpolator. Scale and translate run together for
        // the same duration.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        // Without fillAfter the view would snap back to its start. It is hidden in onAnimationEnd
        // instead.
        animationSet.setFillAfter(false);  //动画执行完后是否停留在执行完的状态
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Pops the card that just finished, then either plays the next head or clears
                // isShowVipCard so the next arrival starts a fresh chain.
                view.setVisibility(View.GONE);
                if (showVipCardList.size() > 0) {
                    showVipCardList.remove(0);
                    if (showVipCardList.size() > 0) {
                        loadAnimation(showVipCardList.get(0));  //下一个循环
                    } else {
                        isShowVipCard = false;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }


}
