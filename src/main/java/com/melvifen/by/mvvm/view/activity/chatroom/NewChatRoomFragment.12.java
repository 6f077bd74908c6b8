package com.melvifen.by.mvvm.view.activity.chatroom;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BaseChatMicListFragment;
import com.melvifen.by.pop.PopChatRoomTips;
import com.melvifen.by.pop.PopShowCollectTime;
import com.melvifen.by.pop.PopShowFallowIntoChatRoomDownMic;
import com.melvifen.by.pop.PopShowFallowIntoChatRoomOnMic;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Chat room screen. It takes voice room and custom message callbacks and ignores any whose room id
 * differs from mRoomid.
 */
public class NewChatRoomFragment  extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {

    private FragmentChatRoomBinding binding;
    int mRoomid;
    VoiceRoomConfig mVoiceRoomConfig;

    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private PopShowCollectTime popShowCollectTime;
    private JoinRoomBean fallowBean;
    private BaseChatMicListFragment micListFragment;
    private List<MicroInfo> allMicroList;
    private int lastFallowPosition, changeFallowPosition;
    private PopShowFallowIntoChatRoomOnMic popShowFallowIntoChatRoom;
    private List<LevelUpgradePromptUserBean> levelUpgradePromptUserBeans;
    private MicroInfo mBossMic, mHostMic;
    private LocalUserUtils mLocalUserUtils;
    private boolean isShowLevelUpgrade;
    private RankUtils mRankUtils;
    private ChatUserInfo mVisitorInfo;
    private TextView tvGlamourLevel;
    private boolean isShowVipCard;
    private boolean isShowJoinRoom = false;
    private List<JoinRoomBean> joinRoomBeans;

    private int charmLevel;
    private int level;
    private MsgSendController mMsgSendController;
    private List<String> mCloseMics;
    ChatRoomInfo.DataBean chatRoomInfoData;
    ChatRoomModelView chatRoomModelView;
    private boolean haveNewMsg;
    private boolean isAtEndChatMsg;

    public void showConfirmAppPermissions() {
        // If the permission is granted, nothing happens. With no rationale to show, both storage
        // permissions are requested with request code 1. The rationale case does nothing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 播放卡片动画
     */
    private void loadAnimation(CustomMessage message) {
        isShowVipCard = true;
        PicUtils.showPic(getContext(), binding.card, message.getCardImgUrl(), 0);
        // Posting waits until the card is laid out. Without it, width and height are 0 and the
        // spin pivots at the corner.
        binding.card.post(new Runnable() {
            @Override
            public void run() {
                float cx = binding.card.getWidth() / 2.0f;
                float cy = binding.card.getHeight() / 2.0f;
                // The card spins 0 to 360 degrees about its centre in 1 s, and fillAfter keeps it
                // at the end state.
                Rotate3dAnimation rotation = new Rotate3dAnimation(getContext() ,0, 360, cx, cy, 0f, false);
                rotation.setDuration(1000);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setFillAfter(true);
                binding.card.startAnimation(rotation);
                binding.card.setVisibility(View.VISIBLE);
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the spin the card waits 3000 ms, then moves over 1500 ms. The
                        // offsets are the card position minus the chat list position, negated. For
                        // example, card x 300 and list x 20 give -280.
                        binding.card.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setAnimation(0, -(binding.card.getX() - binding.chatRvView.getX()), 0
                                        , -(binding.card.getY() - binding.chatRvView.getY()), 1500, binding.card);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }


    @Override
    public void joinMsg(CustomMessage message, JoinRoomBean joinRoomBean) {
        int roomid = joinRoomBean.getRoomId();
        // Callbacks can carry other rooms' ids. Only messages for mRoomid are shown.
        if (roomid != mRoomid) {
            return;
        }
        MsgBean bean = new MsgBean();
        bean.setMsgType(1);
        bean.setCmd("joinMSG");
        bean.setSendName(message.getNickname());
        bean.setSendUid(message.getUserId());
        bean.setUserGenre(message.getUserGenre());
        bean.setIsNewUser(joinRoomBean.getIsNewUser());

        // A source user id of 0 means the join did not come from following anyone.
        if (joinRoomBean.getSourceUserId() != 0) {
            bean.setSourceUserId(joinRoomBean.getSourceUserId());
            bean.setSourceNickname(joinRoomBean.getSourceNickname());
            bean.setSourceHeadPortrait(joinRoomBean.getSourceHeadPortrait());
            // The follow popup is only for the local user's own join. The string user id is
            // compared with the local uid as text.
            if (message.getUserId().equals(String.valueOf(mLocalUserUtils.getUid()))) {
                fallowBean = joinRoomBean;
                // The loop keeps the last mic index whose uid matches the source user. The value
                // -1 is what selects the "not on a mic" popup below.
                for (int i=0; i<allMicroList.size();i++) {
                    if (fallowBean.getSourceUserId() == allMicroList.get(i).getUid()) {
                        lastFallowPosition = i;
                    }
                }
                if (lastFallowPosition == -1) {
                    PopShowFallowIntoChatRoomDownMic popShowFallowIntoChatRoomDownMic = new PopShowFallowIntoChatRoomDownMic(getContext(), fallowBean);
                    popShowFallowIntoChatRoomDownMic.setJoinRoomBean(joinRoomBean);
                    popShowFallowIntoChatRoomDownMic.setCallHelloInterface(new PopShowFallowIntoChatRoomDownMic.CallHelloInterface() {
                        @Override
                        public void call() {
                            popShowFallowIntoChatRoomDownMic.dismiss();
                            ChatActivity.newStart(getContext(), TIMConversationType.C2C, String.valueOf(joinRoomBean.getSourceUserId()),joinRoomBean.getSourceNickname());
                        }
                    });
                    // The popup sits 120dp above the bottom edge of the screen, converted to
                    // pixels.
                    popShowFallowIntoChatRoomDownMic.show(0, ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.getPxByDp(120));
                } else {
                    showFallowIntoChatRoomOnMic(joinRoomBean);
                }
            }
        }
        if (joinRoomBean.getUserId() == mLocalUserUtils.getUid()) {
            charmLevel = joinRoomBean.getCharm();
            level = joinRoomBean.getLevel();
            mLocalUserUtils.setNickname(joinRoomBean.getNickname());
            if (chatRoomInfoData.getIsCollection() == 0) {
                // The collect reminder needs an uncollected room, a stored show time other than 0,
                // and a stored time from a different day. It then stores the current time. If
                // nothing has been stored yet (0), it neither shows nor stores.
                if (SPUserUtils.getLong("showCollectTime") != 0 && !isSameDate(SPUserUtils.getLong("showCollectTime"), System.currentTimeMillis())) {
                    SPUserUtils.putLong("showCollectTime", System.currentTimeMillis());
                    // This waits for layout so the measured widths are non-zero, and removes
                    // itself first so the popup is built only once. The x offset is the room name
                    // width plus half the collect button width.
                    binding.roomName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.roomName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            popShowCollectTime = new PopShowCollectTime(getContext(), binding.roomName.getMeasuredWidth() + binding.tvCollect.getMeasuredWidth() / 2);
                            popShowCollectTime.show(binding.roomName);
                        }
                    });
                }
            }
            // The tips popup appears once, 1 s after the user's own join. The flag is set only
            // after it has been shown.
            if (!SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips")) {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PopChatRoomTips(getContext()).show(binding.getRoot());
                        SPUserUtils.putBooleanSystemInfo("isShowChatRoomTips", true);
                    }
                }, 1000);
            }
        }
        // Every join in this room is added to the chat, not only the local user's.
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();
        if (joinRoomBeans == null) {
            joinRoomBeans = new ArrayList<>();
        }
        // Only joins that carry a url are queued for the entrance display. The first queued join
        // starts it when nothing is showing.
        if (!TextUtils.isEmpty(joinRoomBean.getUrl())) {
            joinRoomBeans.add(joinRoomBean);
            if (joinRoomBeans.size() > 0 && !isShowJoinRoom) {
                showJoinRoom(joinRoomBeans.get(0));
            }
        }
    }

    private void showFallowIntoChatRoomOnMic(JoinRoomBean joinRoomBean) {
        // -1 means the followed user has no mic. Any open popup is dismissed, and both positions
        // are reset.
        if (lastFallowPosition != -1) {
            // A seat view from the mic list is used first. Otherwise chat type 3 checks the host
            // and boss heads. Other types check only the host, using the rank head when auction is
            // 1.
            if (micListFragment.getPositionView(fallowBean.getSourceUserId()) != null) {
                popShowFallowIntoChatRoom = new PopShowFallowIntoChatRoomOnMic(getContext());
                showFallowIntoRoom(micListFragment.getPositionView(fallowBean.getSourceUserId()));
            } else {

                popShowFallowIntoChatRoom = new PopShowFallowIntoChatRoomOnMic(getContext());
                if (chatRoomInfoData.getChatType() == 3) {
                    if (fallowBean.getSourceUserId() == mHostMic.getUid()) {
                        CircleImageView hostHead = binding.hostHead;
                        binding.hostCheckedIv.setVisibility(View.VISIBLE);
                        showFallowIntoRoom(hostHead);
                    }
                    if (mBossMic != null && fallowBean.getSourceUserId() == mBossMic.getUid()) {
                        CircleImageView bossHead = binding.bossHead;
                        binding.bossCheckedIv.setVisibility(View.VISIBLE);
                        showFallowIntoRoom(bossHead);
                    }
                } else {
                    if (fallowBean.getSourceUserId() == mHostMic.getUid()) {
                        if (chatRoomInfoData.getAuction() == 1) {
                            CircleImageView hostHead = binding.hostHeadRank;
                            binding.hostRankCheckedIv.setVisibility(View.VISIBLE);
                            showFallowIntoRoom(hostHead);
                        } else {
                            CircleImageView hostHead = binding.hostHead;
                            binding.hostCheckedIv.setVisibility(View.VISIBLE);
                            showFallowIntoRoom(hostHead);
                        }
                    }
                }
            }
            // The popup is only non-null when one was created above, so the callbacks are attached
            // only in that case.
            if (popShowFallowIntoChatRoom != null) {
                popShowFallowIntoChatRoom.setCallHelloInterface(new PopShowFallowIntoChatRoomOnMic.CallHelloInterface() {
                    @Override
                    public void call() {
                        popShowFallowIntoChatRoom.dismiss();
                        popShowFallowIntoChatRoom = null;
                        ChatActivity.newStart(getContext(), TIMConversationType.C2C, String.valueOf(joinRoomBean.getSourceUserId()),joinRoomBean.getSourceNickname());
                    }
                });
                // On dismiss, every check mark is hidden, both positions go back to -1, and the
                // popup is dropped, so the next follow creates a new one.
                popShowFallowIntoChatRoom.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        binding.hostRankCheckedIv.setVisibility(View.GONE);
                        binding.bossCheckedIv.setVisibility(View.GONE);
                        binding.hostCheckedIv.setVisibility(View.GONE);
                        micListFragment.getPositionView(0);
                        lastFallowPosition = -1;
                        changeFallowPosition = -1;
                        popShowFallowIntoChatRoom = null;
                    }
                });
            }
        } else {
            if (popShowFallowIntoChatRoom != null) {
                popShowFallowIntoChatRoom.dismiss();
                lastFallowPosition = -1;
                changeFallowPosition = -1;
                popShowFallowIntoChatRoom = null;
            }
        }
    }

    private void showFallowIntoRoom(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. The isShowing guard stops the popup
                // from being shown again.
                if (popShowFallowIntoChatRoom != null && !popShowFallowIntoChatRoom.isShowing()) {
                    popShowFallowIntoChatRoom.show(view);
                }
            }
        });
    }


    /**
     * 升级弹窗
     */
    private void showGlamourUpgradeSvga(LevelUpgradePromptUserBean bean) {
        // This stays true for the whole prompt, until the exit animation's onAnimationEnd clears
        // it.
        isShowLevelUpgrade = true;
        SVGAParser parser = new SVGAParser(getContext());
        binding.upgradeSvga.setLoops(1);
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        String svgaPath = "";
        RankUtils.RankImageAndColor rankImageAndColor;
        // Type 1 ranks by getLevel() with rank kind 0 and the first asset. Every other type ranks
        // by getCharmLevel() with rank kind 1.
        if (bean.getType() == 1) {
            rankImageAndColor = mRankUtils.getLevel(bean.getLevel(), 0);
            svgaPath = "cf.svga";
        } else {
            rankImageAndColor = mRankUtils.getLevel(bean.getCharmLevel(), 1);
            svgaPath = "ml.svga";
        }
        PicUtils.showPic(getContext(), binding.upgradeHeadImg, bean.getHeadPortrait());
        binding.upgradeNameTv.setText(bean.getNickName());
        binding.upgradeLevelDescription.setText(bean.getDescription() + rankImageAndColor.subRank + "级");
        binding.ivGlamourLevel.setImageResource(rankImageAndColor.imageResId);
        binding.tvGlamourLevel.setText(rankImageAndColor.subRank + "");
        binding.tvGlamourLevel.setBackgroundColor(rankImageAndColor.color);
        parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                binding.upgradeSvga.setImageDrawable(drawable);
                binding.upgradeSvga.startAnimation();

                // The pivot is taken once, when decoding completes, and both scale animations use
                // it. An ABSOLUTE pivot is measured from the view's own top-left, so half the
                // width and height is its centre.
                float cx = binding.upgradeUserInfoRl.getWidth() / 2.0f;
                float cy = binding.upgradeUserInfoRl.getHeight() / 2.0f;
                // Timeline from decode: the card scales in from 1.2 to 1.0 at 500 ms, taking 500
                // ms. It stays on screen until 4600 ms, then shrinks to 0 in 100 ms, so it is
                // hidden at about 4.7 s.
                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.upgradeUserInfoRl.setVisibility(View.VISIBLE);
                        Animation anim = new ScaleAnimation(
                                1.2f, 1.0f, 1.2f, 1.0f, Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy);
                        anim.setDuration(500);

                        AnimationSet set = new AnimationSet(false);
                        set.addAnimation(anim);
                        binding.upgradeUserInfoRl.startAnimation(set);
                    }
                }, 500);

                binding.upgradeUserInfoRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation anim = new ScaleAnimation(
                                1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy);
                        anim.setDuration(100);

                        AnimationSet set = new AnimationSet(false);
                        set.addAnimation(anim);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                binding.upgradeSvga.clear();
                                binding.upgradeUserInfoRl.setVisibility(View.INVISIBLE);
                                isShowLevelUpgrade = false;

                                // The head of levelUpgradePromptUserBeans is the prompt on screen.
                                // It is removed only after the exit animation ends, and the next
                                // prompt starts 1000 ms later.
                                if (levelUpgradePromptUserBeans.size() > 0) {
                                    levelUpgradePromptUserBeans.remove(0);
                                    if (levelUpgradePromptUserBeans.size() > 0) {
                                        binding.upgradeSvga.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The size is checked again because the list can
                                                // change during the 1000 ms delay.
                                                if (levelUpgradePromptUserBeans.size() > 0) {
                                                    showGlamourUpgradeSvga(levelUpgradePromptUserBeans.get(0));
                                                }
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.upgradeUserInfoRl.startAnimation(set);
                    }
                }, 4600);
            }

            @Override
            public void onError() { }
        });
    }

    /**
     * If the list is at its end, it scrolls to the newest item. Otherwise it shows the new-message
     * hint instead of jumping. An empty list scrolls to 0.
     */
    private void setReclyScrollToEnd() {
        if (isAtEndChatMsg) {
            if (mChatroomMsgTypeAdapter.getData().size() > 0) {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size() - 1);
            } else {
                binding.chatRvView.smoothScrollToPosition(mChatroomMsgTypeAdapter.getData().size());
            }
        } else {
            binding.lookNewMsgTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void receivedCustomText(CustomMessage message) {
        int roomid = message.getRoomId();
        if (roomid != mRoomid) {
            return;
        }
        MsgBean bean = new MsgBean();
        bean.setSendName(message.nickname);
        bean.setMsg(message.text);
        bean.setCharm(message.charm);
        bean.setLevel(message.level);
        bean.setHide(message.hidden);
        bean.setSendUid(message.getUserId());
        bean.setUserGenre(message.getUserGenre());
        mChatroomMsgTypeAdapter.addData(bean);
        haveNewMsg = true;
        setReclyScrollToEnd();
    }

    @Override
    public void chatActivityPictureMessage(JSONObject data) {
        //刷新正在活动的活动图的用户列表
        chatRoomModelView.activityPictureUserList(mRoomid);
    }

    @Override
    public void updateMemberInfo(List<TIMGroupMemberInfo> timGroupCacheInfoList) {
        if (timGroupCacheInfoList != null && timGroupCacheInfoList.size() > 0) {
            TIMGroupMemberInfo timGroupCacheInfo = timGroupCacheInfoList.get(0);
            int role = timGroupCacheInfo.getRole();
            // Divided by 1000 so the current time is in seconds, the same unit as the silence
            // value.
            long silenceTime = System.currentTimeMillis() / 1000;// 当前时间戳(秒)
            // getSilenceSeconds is compared with the current time in seconds, so it is read as the
            // moment the mute ends, and the difference is the time left. For example, an end of
            // 1000 with now at 940 leaves 60 seconds. An end already in the past is clamped to 0.
            long silenceSecond = timGroupCacheInfo.getSilenceSeconds() - silenceTime;
            silenceSecond = silenceSecond > 0 ? silenceSecond : 0;
            mVisitorInfo.setIdentity(role);
            mVisitorInfo.silenceTime = silenceSecond;
        }
        // Room role codes map to identities: 500 host, 400 super admin, 300 admin, 200 member. Any
        // other code leaves the identity as it was.
        switch (mVoiceRoomConfig.mRole) {
            case 500:
                mVisitorInfo.setMyIdentity(mVisitorInfo.host);
                break;
            case 400:
                mVisitorInfo.setMyIdentity(mVisitorInfo.superAdmin);
                break;
            case 300:
                mVisitorInfo.setMyIdentity(mVisitorInfo.admin);
                break;
            case 200:
                mVisitorInfo.setMyIdentity(mVisitorInfo.member);
                break;
        }
        // Closed mics are stored as uid strings, so the uid is converted before the lookup. A
        // match marks the mic as closed and sets the microphone flag to 1.
        if (mCloseMics != null && mCloseMics.contains(String.valueOf(mVisitorInfo.getUid()))) {
            mVisitorInfo.isBeCloseMic = true;
            mVisitorInfo.setIsMicrophone(1);
        }
        showNewUserVisitor(mVisitorInfo);
    }

    @Override
    public void setSilence(long silenceTime) {
        // The silence message carries the room, its stream id, and the visitor's nickname and uid.
        mMsgSendController.sendSilenceMsg(mRoomid, chatRoomInfoData.getStreamId(), mVisitorInfo.getNickname(), mVisitorInfo.getUid(), silenceTime);
    }
}
