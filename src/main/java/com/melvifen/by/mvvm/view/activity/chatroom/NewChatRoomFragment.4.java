package com.melvifen.by.mvvm.view.activity.chatroom;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgReceivedController;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.DefaultMicListFragment;
import com.melvifen.by.pop.PopChatRoomTips;
import java.util.List;

public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    
    private static final long CHAT_ROOM_JOINED = 5 * 60 * 1000L;
    private static final long CHAT_ROOM_JOINED_INTERVAL = 1000L;

    private FragmentChatRoomBinding binding;

    private boolean isAutoUpMic;
    int mRoomid;
    private BaseChatMicListFragment micListFragment;
    private String mRoomVsRoomPkTheme;
    private IMEventListener imEventListener;
    private TRTCCloudListener mTRTCCloudListener;
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private MsgReceivedController mMsgController;
    private LocalUserUtils mLocalUserUtils;
    private TRTCCloud mTRTCCloud;
    VoiceRoomConfig mVoiceRoomConfig;
    ChatRoomInfo.DataBean chatRoomInfoData;

    private List<MicroInfo> allMicroList;

    private void setRoomInfo(ChatRoomInfo roomInfo) {

        chatRoomInfoData = roomInfo.getData();
        // Greeting and host list are required. On failure the activity closes before any IM or
        // message listener is added, so nothing is left registered.
        if (chatRoomInfoData == null || chatRoomInfoData.getGreeting() == null || chatRoomInfoData.getChatHosts() == null) {
            ToastUtils.showToastLong("获取数据失败");
            getActivity().finish();
            return;
        }

        TUIKit.addIMEventListener(imEventListener);
        TIMManager.getInstance().addMessageListener(mMsgController);
        addSystemNotice(chatRoomInfoData.getGreeting());
        setRoomInfo();
        addSystemInfoInfo();
        
        // Chat type 3 uses the blind-date seat layout, which hides the gift bar and shows the boss
        // seat. Every other type uses the default layout.
        if (chatRoomInfoData.getChatType() == 3) {
            micListFragment =
                    BlindDateMicListFragment.newInstance(mRoomid, "");
            binding.layoutGift.setVisibility(View.GONE);
            binding.layoutBossMic.setVisibility(View.VISIBLE);
        } else {
            micListFragment =
                    DefaultMicListFragment.newInstance("", "");
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutBossMic.setVisibility(View.GONE);
        }
        // The seat fragment gets the room data before setMicListData fills the seats.
        micListFragment.setChatRoomInfo(chatRoomInfoData);
        setMicListData();

        // An existing config is reused; every field below is overwritten on each call.
        if (mVoiceRoomConfig == null) mVoiceRoomConfig = new VoiceRoomConfig();
        mVoiceRoomConfig.mRole = VoiceRoomConfig.getRoleType(chatRoomInfoData.getRole());
        mVoiceRoomConfig.isHighQuality = true;
        mVoiceRoomConfig.sdkAppId = 0; // TRTC SDKAppID placeholder
        mVoiceRoomConfig.roomId = chatRoomInfoData.getRoomid();
        mVoiceRoomConfig.userSig = mLocalUserUtils.getUserSig();
        mVoiceRoomConfig.userId = String.valueOf(mLocalUserUtils.getUid());
        mVoiceRoomConfig.streamId = chatRoomInfoData.getStreamId();
        mVoiceRoomConfig.microphoneWay = chatRoomInfoData.getMicrophoneWay();
        ((NewChatRoomGalleryActivity)getActivity()).setImageUrl(chatRoomInfoData.getCover());
        // The enter-room result code and message are not acted on here.
        mTRTCVoiceRoom.enterRoom(mRoomid, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
        if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
            binding.playMusicLl.setVisibility(View.VISIBLE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(true);
        } else {
            binding.playMusicLl.setVisibility(View.GONE);
            binding.mFloatingMagnetView.setCanCloseRoomPk(false);
        }

        // Only roles 500 and 400 may close a room-vs-room PK.
        if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400){
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
            // A pending room PK is shown only when both an apply room id and a PK type exist. Type
            // 1 shows the apply panel and type 2 the accept panel. Any other type shows neither,
            // but the countdown still starts.
            if (roomInfo.getData().getChatPkApplyRoomId() != 0 &&roomInfo.getData().getChatPkType()!= null){
                switch (roomInfo.getData().getChatPkType()){
                    case 1 :
                        binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                        binding.acceptPkNameTv.setText(roomInfo.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(getContext(), binding.acceptPkHeadIv,roomInfo.getData().getChatPkCover(),0);
                        break;
                    case 2:
                        binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                        binding.applyPkNameTv.setText(roomInfo.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(getContext(), binding.applyPkHeadIv,roomInfo.getData().getChatPkCover(),0);
                        break;
                }
                showTime(roomInfo.getData().getChatPkEndTime(),roomInfo.getData().getChatPkSystemTime());
            }
        } else {
            binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
        }
        binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
        // The activity type picks the floating panels. Type 0 shows none, 1 the single PK panel, 2
        // the room PK panel, and 3 both.
        switch (roomInfo.getData().getActivityType()){
            case 0:
                //无活动
                break;
            case 1:
                //单Pk
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(roomInfo.getData().getAppInternalActivity(), mLocalUserUtils.getUid());
                break;
            case 2:
                //房间pk
                if (roomInfo.getData().getAppChatPk() != null){
                    mRoomVsRoomPkTheme = roomInfo.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(roomInfo.getData().getAppChatPk(), mRoomid);
                }
                break;
            case 3:
                //多Pk
                if (roomInfo.getData().getAppChatPk() != null) {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    mRoomVsRoomPkTheme = roomInfo.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(roomInfo.getData().getAppChatPk(), mRoomid);
                }

                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(roomInfo.getData().getAppInternalActivity(), mRoomid);

                break;
        }
        // Auction 0 hides the rank view; any other value shows it.
        if (roomInfo.getData().getAuction() == 0){
            //拍卖不显示
            setShowRankView(View.GONE);
        }else {
            //拍卖显示
            setShowRankView(View.VISIBLE);
        }
        joinTalk();
        setSeatStatus();
        mTRTCCloud.setListener(mTRTCCloudListener);
        binding.contentRl.setVisibility(View.VISIBLE);
        // Auto-up-mic takes the first seat whose uid is 0. Taking a seat returns early, so
        // SP_SAVE_OPEN_ROOM_ID is written only when no seat is taken.
        if (isAutoUpMic) {
            for (int i = 0; i < allMicroList.size(); i++) {
                if (allMicroList.get(i).getUid() == 0) {
                    changeMicro(i);
                    return;
                }
            }
        }
        SPUserUtils.putInt("SP_SAVE_OPEN_ROOM_ID", mRoomid);
    }
    
    CountDownTimer collectionTimer;
    private void setRoomInfo() {
        binding.roomName.setText(chatRoomInfoData.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, chatRoomInfoData.getBackground(),
                R.drawable.icon_roombg);
        binding.tvRootInfo.setText("ID：" + chatRoomInfoData.getShowRoomId());
        // For a room not yet collected, a timer waits CHAT_ROOM_JOINED = 5 * 60 * 1000 = 300000
        // ms, ticking every 1000 ms with no per-tick work, then plays the collect animation.
        if (chatRoomInfoData.getIsCollection() == 0) {
            binding.tvCollect.setText("收藏");
            binding.tvCollect.setBackgroundResource(R.drawable.shape_collect);
            binding.tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
            binding.tvCollect.setVisibility(View.VISIBLE);
            binding.toCircleTv.setVisibility(View.GONE);
            collectionTimer = new CountDownTimer(CHAT_ROOM_JOINED, CHAT_ROOM_JOINED_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Clearing the field marks the timer as spent, so the animation runs once per
                    // timer.
                    if (collectionTimer != null){
                        collectionTimer.cancel();
                        collectionTimer = null;
                        startShowCollection(binding.collectionIv.getMeasuredWidth(),binding.collectionIv);}
                }
            };
            collectionTimer.start();
        } else {
            binding.tvCollect.setVisibility(View.GONE);
            binding.toCircleTv.setVisibility(View.VISIBLE);
            // The tips popup appears once; the flag is stored in system preferences after the
            // first show.
            if (!SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips")) {
                new PopChatRoomTips(getContext())
                        .show(binding.getRoot());
                SPUserUtils.putBooleanSystemInfo("isShowChatRoomTips", true);
            }
        }
    }



    /**
     * Days are counted as whole UTC days since the epoch: millis / 86400000. For example, 86399999
     * and 86400000 fall on different days even though they are 1 ms apart.
     */
    public boolean isSameDate(long date1, long date2) {
        long day1 = date1 / (24 * 60 * 60 * 1000);
        long day2 = date2 / (24 * 60 * 60 * 1000);
        return day1 == day2;
    }

    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList;
    private ChatRoomRankListAdapter hostRankAdapter;
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList;
    private ChatRoomBossRankListAdapter bossRankAdapter;
    /**
     * Layout managers and adapters are attached on every call, whatever the visibility. When the
     * rank view is hidden, the host header row is shown instead, and the reverse.
     */
    private void setShowRankView(int show) {

        binding.onGlamourRankIv.setVisibility(show);
        binding.onWealthRankIv.setVisibility(show);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.glamourRankRv.setLayoutManager(layoutManager);
        binding.glamourRankRv.setAdapter(hostRankAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        binding.wealthRankRv.setLayoutManager(layoutManager2);
        binding.wealthRankRv.setAdapter(bossRankAdapter);

        // The rank list containers are hidden here but are not made visible in the VISIBLE branch.
        if (show != View.VISIBLE){
            binding.glamourRankLL.setVisibility(show);
            binding.wealthRankLl.setVisibility(show);
            //N位房主
            binding.hostHeadViewRl.setVisibility(View.VISIBLE);
        }else{
            binding.hostHeadViewRl.setVisibility(View.GONE);

            ChatRoomInfo.DataBean.AuctionInfo auctionInfo = chatRoomInfoData.getAuctionInfo();
            // A first boss with userId 0 counts as an empty rank. Both top slots then show the
            // placeholder and both lists are emptied, even if a first host exists.
            if (auctionInfo != null&&auctionInfo.getFirstBossInfo().getUserId()!= 0) {
                setRankViewData(auctionInfo);
            } else {
                //显示虚位以待
                binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
                if (auctionInfo != null) {
                    showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
                }
                binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
                if (auctionInfo != null) {
                    showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
                }


                //数值
                binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);

                binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
                //生成列表
                hostRankList.clear();
                hostRankAdapter.setNewData(hostRankList);
                bossRankList.clear();
                bossRankAdapter.setNewData(bossRankList);
            }
        }
    }


    /**
     * Each top slot is filled on its own. A userId of 0 means the slot is empty and gets the
     * default image and placeholder name. The seat frame animation is shown in both branches.
     */
    private void setRankViewData(ChatRoomInfo.DataBean.AuctionInfo auctionInfo) {
        //N位房主
        if (auctionInfo != null&&auctionInfo.getFirstHostInfo().getUserId()!= 0) {
            // With an empty head portrait, the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(auctionInfo.getFirstHostInfo().getHeadPortrait())) {
                PicUtils.showPic(getContext(), binding.glamourRankNumberOneHeadImgCiv
                        , auctionInfo.getFirstHostInfo().getHeadPortrait(), R.drawable.icon_defualt_ml);
            }
            showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
            binding.glamourRankNumberOneNikeNameTv.setText(auctionInfo.getFirstHostInfo().getNickName());
            // The gift score is shown in the form produced by StringUtils.intToKToInt.
            binding.glamourRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(auctionInfo.getFirstHostInfo().getGiftScore()));
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        }else {
            binding.glamourRankNumberOneHeadImgCiv
                    .setImageResource(R.drawable.icon_defualt_ml);
            binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
            showSvga(auctionInfo.getFirstHostInfo().getSeatFrameUrl(), binding.mlBgIvSVGA);
        }
        if (auctionInfo != null&&auctionInfo.getFirstBossInfo().getUserId()!= 0) {
            if (!TextUtils.isEmpty(auctionInfo.getFirstBossInfo().getHeadPortrait())) {
                PicUtils.showPic(getContext(),binding.wealthRankNumberOneHeadImgCiv, auctionInfo.getFirstBossInfo().getHeadPortrait(),
                        R.drawable.icon_defualt_cf);
            }
            showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
            binding.wealthRankNumberOneNikeNameTv.setText(auctionInfo.getFirstBossInfo().getNickName());
            binding.wealthRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(auctionInfo.getFirstBossInfo().getGiftScore()));
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
            binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
            showSvga(auctionInfo.getFirstBossInfo().getSeatFrameUrl(), binding.cfBgSVGA);
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        //生成列表
        hostRankList.clear();
        hostRankList.addAll(auctionInfo.getHostList());
        hostRankAdapter.setNewData(hostRankList);
        bossRankList.clear();
        bossRankList.addAll(auctionInfo.getBossList());
        bossRankAdapter.setNewData(bossRankList);

    }

}
