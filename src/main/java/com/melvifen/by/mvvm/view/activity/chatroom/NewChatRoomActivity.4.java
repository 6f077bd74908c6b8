package com.melvifen.by.mvvm.view.activity.chatroom;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.adapter.ChatRoomBossRankListAdapter;
import com.melvifen.by.mvvm.adapter.ChatRoomRankListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.DefaultMicListFragment;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import java.util.ArrayList;
import java.util.List;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    int mRoomid;

    private ActivityNewChatRoomBinding binding;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private TRTCCloud mTRTCCloud;
    VoiceRoomConfig mVoiceRoomConfig;
    ChatRoomInfo.DataBean chatRoomInfoData;
    private LocalUserUtils mLocalUserUtils;


    private BaseChatMicListFragment micListFragment;

    MicroInfo mySelfMicroInfo;
    private MicroInfo mHostMic;

    private MicroInfo mBossMic;
    private List<String> mCloseMics;
    private TRTCCloudListener mTRTCCloudListener;
    private List<MicroInfo> mMicroInfos;
    private List<MicroInfo> allMicroList;
    private List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostRankList;
    private List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossRankList;
    private ChatRoomRankListAdapter hostRankAdapter;
    private ChatRoomBossRankListAdapter bossRankAdapter;

    private void setRoomInfo(ChatRoomInfo bean) {
        chatRoomInfoData = bean.getData();
        // Everything below reads these three fields without further null checks, so a response
        // missing any of them closes the screen instead of continuing.
        if (chatRoomInfoData == null || chatRoomInfoData.getGreeting() == null || chatRoomInfoData.getChatHosts() == null) {
            ToastUtils.showToastLong("获取数据失败");
            this.finish();
            return;
        }
        addSystemNotice(chatRoomInfoData.getGreeting());
        setRoomInfo();
        addSystemInfoInfo();
        // Chat type 3 uses the blind-date seat layout, which swaps the gift bar for the boss seat;
        // the fragment must exist before setSeatStatus hands it seat data.
        if(chatRoomInfoData.getChatType() == 3){
            micListFragment = BlindDateMicListFragment.newInstance(mRoomid,"");
            binding.layoutGift.setVisibility(View.GONE);
            binding.layoutBossMic.setVisibility(View.VISIBLE);
        }else{
            micListFragment = DefaultMicListFragment.newInstance("","");
            binding.layoutGift.setVisibility(View.VISIBLE);
            binding.layoutBossMic.setVisibility(View.GONE);
        }
        micListFragment.setChatRoomInfo(chatRoomInfoData);
        setMicListData();

        // The config is built only on the first call. Later calls with fresh room data skip
        // enterRoom and the role-based setup, but still refresh the floating views, ranks and
        // seats below.
        if (mVoiceRoomConfig == null) {
            mVoiceRoomConfig = new VoiceRoomConfig();
            mVoiceRoomConfig.mRole = VoiceRoomConfig.getRoleType(chatRoomInfoData.getRole());
            mVoiceRoomConfig.isHighQuality = true;
            // TRTC SDKAppID placeholder
            mVoiceRoomConfig.sdkAppId = 0;
            mVoiceRoomConfig.roomId = chatRoomInfoData.getRoomid();
            mVoiceRoomConfig.userSig = mLocalUserUtils.getUserSig();
            mVoiceRoomConfig.userId = String.valueOf(mLocalUserUtils.getUid());
            mVoiceRoomConfig.streamId = chatRoomInfoData.getStreamId();
            mVoiceRoomConfig.microphoneWay = chatRoomInfoData.getMicrophoneWay();
            setLiveImageUrl(chatRoomInfoData.getCover());
            // The enter result code is ignored, so a failed entry is not reported here.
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
            // Only roles 500 and 400 may close a room-vs-room PK. A pending application is shown
            // only when both the apply room id is non-zero and the type is present.
            if (mVoiceRoomConfig.mRole == 500 || mVoiceRoomConfig.mRole == 400) {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(true);
                if (bean.getData().getChatPkApplyRoomId() != 0 && bean.getData().getChatPkType() != null) {
                    // The null check above is needed because the type is unboxed to int here.
                    int mRoomType = bean.getData().getChatPkType();
                    //(发起pk房type==1   接受pk房 type==2)
                    if (mRoomType == 1) {
                        binding.roomVsRoomApplyRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomAcceptRl.setVisibility(View.GONE);
                        binding.acceptPkNameTv.setText(bean.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(this, binding.acceptPkHeadIv, bean.getData().getChatPkCover(), 0);
                    } else if (mRoomType == 2) {
                        binding.roomVsRoomAcceptRl.setVisibility(View.VISIBLE);
                        binding.roomVsRoomApplyRl.setVisibility(View.GONE);
                        binding.applyPkNameTv.setText(bean.getData().getChatPkTheme());
                        PicUtils.showPicWithCircle(this, binding.applyPkHeadIv, bean.getData().getChatPkCover(), 0);
                    }
                    // The countdown starts for any pending type, including values other than 1 or
                    // 2 that show neither row.
                    showTime(bean.getData().getChatPkEndTime(), bean.getData().getChatPkSystemTime());
                }
            } else {
                binding.mRoomVSRoomFloatingView.setCanCloseRoomPk(false);
            }
        }
        binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
        // Type 3 shows both PK views, 2 only room-vs-room, 1 only the in-room PK; any other value
        // leaves both as they were.
        switch (bean.getData().getActivityType()) {
            case 3:
                if (bean.getData().getAppChatPk() != null) {
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    mRoomVsRoomPkTheme = bean.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(bean.getData().getAppChatPk(), mRoomid);
                }
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(bean.getData().getAppInternalActivity(), mRoomid);
                break;
            case 2:
                if (bean.getData().getAppChatPk() != null) {
                    mRoomVsRoomPkTheme = bean.getData().getAppChatPk().getTheme();
                    binding.mRoomVSRoomFloatingView.setVisibility(View.VISIBLE);
                    binding.mRoomVSRoomFloatingView.resetView();
                    binding.mRoomVSRoomFloatingView.setRoomId(mRoomid);
                    binding.mRoomVSRoomFloatingView.setStartRoomVsRoomPkBean(bean.getData().getAppChatPk(), mRoomid);
                }
                break;
            case 1:
                binding.mFloatingMagnetView.setVisibility(View.VISIBLE);
                binding.mFloatingMagnetView.resetView();
                binding.mFloatingMagnetView.setStartRoomPkBean(bean.getData().getAppInternalActivity(), mLocalUserUtils.getUid());
                break;
        }
        if (bean.getData().getAuction() == 0) {
            setShowRankView(View.GONE);
        } else {
            setShowRankView(View.VISIBLE);
        }
        // setSeatStatus reads mVoiceRoomConfig.microphoneWay, so it must run after the config
        // block above has run on some call.
        joinTalk();
        startCDNPlay();
        setSeatStatus();
        allMicroList = chatRoomInfoData.getChatHosts();
        mTRTCCloud.setListener(mTRTCCloudListener);
    }

    private void setShowRankView(int visibility) {
        binding.onGlamourRankIv.setVisibility(visibility);
        binding.onWealthRankIv.setVisibility(visibility);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.glamourRankRv.setLayoutManager(layoutManager);
        binding.glamourRankRv.setAdapter(hostRankAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.wealthRankRv.setLayoutManager(layoutManager1);
        binding.wealthRankRv.setAdapter(bossRankAdapter);
        // With no auction info, the top slots fall back to placeholders and both rank lists are
        // emptied, so stale ranks from an earlier call do not remain.
        if (visibility == View.VISIBLE) {
            binding.hostHeadViewRl.setVisibility(View.GONE);
            ChatRoomInfo.DataBean.AuctionInfo info = chatRoomInfoData.getAuctionInfo();
            if (info != null) {
                setRankViewData(info);
            } else {
                binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
                binding.mlBgIv.setImageResource(R.drawable.icon_ml_bg);
                binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
                binding.cfBgIv.setImageResource(R.drawable.icon_cf_bg);
                binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
                binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
                binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
                hostRankList.clear();
                hostRankAdapter.setNewData(hostRankList);
                bossRankList.clear();
                bossRankAdapter.setNewData(bossRankList);
            }
        } else {
            binding.glamourRankLL.setVisibility(visibility);
            binding.wealthRankLl.setVisibility(visibility);
            binding.hostHeadViewRl.setVisibility(View.VISIBLE);
        }
    }

    private void setRankViewData(ChatRoomInfo.DataBean.AuctionInfo info) {
        // A first-place user id of 0 means the slot is empty. info and its first host and boss
        // entries must be non-null, because the list copy below reads info without a check.
        if (info != null && info.getFirstHostInfo().getUserId() != 0) {
            // An empty avatar URL leaves the current image in place instead of loading a blank.
            if (!TextUtils.isEmpty(info.getFirstHostInfo().getHeadPortrait())) {
                PicUtils.showPic(this, binding.glamourRankNumberOneHeadImgCiv, info.getFirstHostInfo().getHeadPortrait(), R.drawable.icon_defualt_ml);
            }
            PicUtils.showPic(this, binding.mlBgIv, info.getFirstHostInfo().getSeatFrameUrl(), R.drawable.icon_ml_bg);
            binding.glamourRankNumberOneNikeNameTv.setText(info.getFirstHostInfo().getNickName());
            binding.glamourRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(info.getFirstHostInfo().getGiftScore()));
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.glamourRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_ml);
            binding.glamourRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showGlamourRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        if (info != null && info.getFirstBossInfo().getUserId() != 0) {
            if(!TextUtils.isEmpty(info.getFirstBossInfo().getHeadPortrait())) {
                PicUtils.showPic(this, binding.wealthRankNumberOneHeadImgCiv, info.getFirstBossInfo().getHeadPortrait(), R.drawable.icon_defualt_cf);
            }
            PicUtils.showPic(this, binding.cfBgIv, info.getFirstBossInfo().getSeatFrameUrl(), R.drawable.icon_cf_bg);
            binding.wealthRankNumberOneNikeNameTv.setText(info.getFirstBossInfo().getNickName());
            binding.wealthRankNumberOneMoneyTv.setText(StringUtils.intToKToInt(info.getFirstBossInfo().getGiftScore()));
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.VISIBLE);
        } else {
            binding.wealthRankNumberOneHeadImgCiv.setImageResource(R.drawable.icon_defualt_cf);
            binding.wealthRankNumberOneNikeNameTv.setText("虚位以待");
            binding.showWealthRankNumberOneMoneyLl.setVisibility(View.GONE);
        }
        // The same list instance is cleared, refilled and handed back to the adapter; addAll fails
        // if the server list is null.
        hostRankList.clear();
        List<ChatRoomInfo.DataBean.AuctionInfo.HostListBean> hostListBeans = info.getHostList();
        hostRankList.addAll(hostListBeans);
        hostRankAdapter.setNewData(hostRankList);
        bossRankList.clear();
        List<ChatRoomInfo.DataBean.AuctionInfo.BossListBean> bossListBeans = info.getBossList();
        bossRankList.addAll(bossListBeans);
        bossRankAdapter.setNewData(bossRankList);
    }

    /**
     * 设置房间信息
     */
    private void setRoomInfo() {
        binding.roomName.setText(chatRoomInfoData.getTheme());
        PicUtils.showPic(binding.ctCover.getContext(), binding.ctCover, chatRoomInfoData.getBackground(), R.drawable.icon_roombg);
        binding.tvRootInfo.setText("ID：" + chatRoomInfoData.getShowRoomId());
        if (chatRoomInfoData.getIsCollection() == 0) {
            binding.tvCollect.setText("收藏");
            binding.tvCollect.setBackgroundResource(R.drawable.shape_collect);
            binding.tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
            binding.tvCollect.setVisibility(View.VISIBLE);
            // Not-yet-collected rooms prompt after 300000 ms (5 minutes); the 1000 ms ticks do
            // nothing.
            collectionTimer = new CountDownTimer(300000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Nulling the field first means a timer already cleared elsewhere never
                    // triggers the animation.
                    if (collectionTimer != null) {
                        collectionTimer.cancel();
                        collectionTimer = null;
                        startShowCollection(binding.collectionIv.getMeasuredWidth(), binding.collectionIv);
                    }
                }
            };
            collectionTimer.start();
        } else {
            binding.tvCollect.setVisibility(View.GONE);
        }
    }

    DialogPkRoom mDialogPkRoom;
    DialogPKRoomAndRoom mDialogPKRoomAndRoom;

    private int mApplySeat;

    CountDownTimer collectionTimer;

    /**
     * 设置麦位状态
     */
    private void setSeatStatus() {
        binding.layoutLookApplyList.setVisibility(View.GONE);
        // Index 0 of chatHosts is always the host seat, so fewer than two entries leaves all seat
        // state untouched.
        if (chatRoomInfoData.getChatHosts().size() > 1) {
            mHostMic = chatRoomInfoData.getChatHosts().get(0);
            // Order matters: the boss-location check runs second, so status 1 overrides the lock
            // status 2 for the host seat.
            if (chatRoomInfoData.getChatHosts().get(0).getLockMicrophone() == 1) {
                mHostMic.setSeatStatus(2);
            }
            if (chatRoomInfoData.getChatHosts().get(0).getBossLocation() == 1) {
                mHostMic.setSeatStatus(1);
            }

            if (mHostMic.getUid() == mLocalUserUtils.getUid()) {
                if (mCloseMics == null) {
                    mCloseMics = new ArrayList<>();
                }
            }
            setHostMicView();
            if(chatRoomInfoData.getChatType() == 3){
                if(chatRoomInfoData.getChatHosts().size() > 9){
                    // Index 9 is the boss seat. Here the checks are reversed, so a lock (2)
                    // overrides boss location (1).
                    mBossMic = chatRoomInfoData.getChatHosts().get(9);
                    if (mBossMic.getBossLocation() == 1) {
                        mBossMic.setSeatStatus(1);
                    }
                    if (mBossMic.getLockMicrophone() == 1) {
                        mBossMic.setSeatStatus(2);
                    }
                    if (mBossMic.getUid() != 0) {
                        setBossMicView();
                    } else {
                        setBossEmpty(mBossMic.getSeatStatus());
                    }
                    setVipChooseLikeDataView();
                }
            }

            // Type 3 drops the host and the last entry (the boss seat): 10 entries give subList(1,
            // 9), seats 1 to 8. A type 3 room with 9 or fewer entries leaves mMicroInfos
            // unchanged, and the loop below needs it non-null.
            if(chatRoomInfoData.getChatType() == 3){
                if(chatRoomInfoData.getChatHosts().size() > 9){
                    mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size() - 1);
                }
            }else{
                // Other types keep every entry after the host: 9 entries give seats 1 to 8.
                // subList is a view backed by chatHosts, not a copy.
                mMicroInfos = chatRoomInfoData.getChatHosts().subList(1, chatRoomInfoData.getChatHosts().size());
            }
            if (micListFragment != null) {
                micListFragment.setMicroInfos(mMicroInfos);
                micListFragment.setHostMicroInfo(mHostMic);
                if(chatRoomInfoData.getChatType() == 3){
                    ((BlindDateMicListFragment) micListFragment).setBossMicroInfo(mBossMic);
                    ((BlindDateMicListFragment) micListFragment).setBlindDateChangeStatus(mHostMic,chatRoomInfoData,chatRoomInfoData.getAppChatBlindDateAudienceDtoList());
                }
            }
            // Every occupied seat is set to muted or unmuted explicitly, so remote audio always
            // matches closeMicrophone after a refresh.
            for (int i = 0; i < mMicroInfos.size(); i++) {
                if (mMicroInfos.get(i).getUid() != 0) {
                    if (mMicroInfos.get(i).getCloseMicrophone() == 1) {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), true);
                    } else {
                        mTRTCVoiceRoom.muteRemoteAudio("" + mMicroInfos.get(i).getUid(), false);
                    }
                }
                if (mMicroInfos.get(i).getUid() == mLocalUserUtils.getUid()) {
                    mySelfMicroInfo = mMicroInfos.get(i);
                    // Adding 1 converts the list index back to a chatHosts seat index, because the
                    // host at 0 was dropped: i = 0 is seat 1.
                    mApplySeat = i + 1;
                    joinSeat();
                }
            }
            mDialogPkRoom = new DialogPkRoom(this, mRoomid);
            if (mDialogPkRoom != null) {
                // The PK dialog receives the full list including the host; the cast throws if
                // chatHosts is not an ArrayList.
                mDialogPkRoom.setMicData((ArrayList<MicroInfo>) chatRoomInfoData.getChatHosts());
            }
            mDialogPKRoomAndRoom = new DialogPKRoomAndRoom(this, mRoomid);
        }

        // With microphoneWay 0, users not on a seat get the apply entry, and only seated admins
        // get the apply-list viewer.
        if (mVoiceRoomConfig.microphoneWay == 0) {
            if (mySelfMicroInfo == null) {
                binding.layoutLookApplyList.setVisibility(View.GONE);
                binding.layoutApplyList.setVisibility(View.VISIBLE);
            } else {
                if (VoiceRoomConfig.isAdmin(mVoiceRoomConfig.mRole)) {
                    binding.layoutLookApplyList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.layoutApplyList.setVisibility(View.GONE);
            binding.layoutApplyList.setVisibility(View.GONE);
        }
    }

    private String mRoomVsRoomPkTheme;

}
