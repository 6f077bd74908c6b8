package com.melvifen.by.mvvm.view.activity.chatroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.SmallEmojiBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.pop.PopSmallEmoji;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Chat room screen. It reacts to voice-room seat and message events and to gift messages, and it
 * runs two queued floating banners: one for gifts in this room and one for gifts shown across
 * rooms.
 */
public class NewChatRoomFragment extends NewLazyFragment implements TRTCVoiceRoomDelegate, CtMsgCallback {
    private FragmentChatRoomBinding binding;
    ChatRoomInfo.DataBean chatRoomInfoData;
    ChatRoomModelView chatRoomModelView;
    private List<LiveGiftMsg> giftEffects;
    private boolean haveNewMsg;
    private boolean isShowGiftAnim;
    private MicroInfo mBossMic;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private MsgSendController mMsgSendController;
    int mRoomid;
    private SVGAParser mSvgaParser;
    private PopSmallEmoji popSmallEmoji;
    private String strUid;
    private int mCurrentRole;
    private float noAlpha;
    private List<ChatShowRoomGiftBean> roomGiftBeans;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private boolean isShowRoomGift;
    private FloatingScreenAnim mShowRoomGiftAnim;
    private boolean isShowAllGift;
    private List<ChatShowAllGiftBean> allGiftBeans;
    private FloatingScreenAnim mShowAllGiftAnim;
    private int charmLevel;
    private int level;
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Only the local user's own seat changes matter here. Taking a seat sets the role to 20
        // and shows the mic and small-emoji controls, and onAnchorLeaveSeat reverses both.
        if (strUid.equals(userInfo.userId)) {
            mCurrentRole = 20;
            binding.closeMic.setVisibility(View.VISIBLE);
            binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the boss seat to its vacant look. closeMic 1 and 2 each put a different dimmed
     * placeholder over the default waiting icon, and any other value keeps the default.
     */
    private void setBossEmpty(int closeMic) {
        mBossMic.setUid(0);
        mBossMic.setHeadPortrait("");
        mBossMic.setNickname("");
        binding.bossName.setText("vip座");
        binding.bossHead.setImageResource(R.drawable.icon_waite);
        binding.bossHeadBackbround.setImageDrawable(null);
        binding.bossHead.setBorderColor(getIntColor(R.color.c_ffffff_40));
        binding.bossName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FFF27F));
        binding.tvBossUserType.setVisibility(View.GONE);
        binding.layoutBossGift.setVisibility(View.INVISIBLE);
        if (closeMic == 1) {
            binding.bossHead.setImageResource(R.drawable.mic_boss);
            binding.bossHead.setBorderColor(getIntColor(R.color.c_FFE17A));
            binding.bossName.setTextColor(getIntColor(R.color.c_ffcc00));
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
        } else if (closeMic == 2) {
            binding.bossHead.setAlpha(noAlpha);
            binding.bossMuteIv.setAlpha(noAlpha);
            binding.bossHead.setImageResource(R.drawable.ic_close_mic_status);
            binding.bossHead.setBorderColor(getIntColor(R.color.c_33ffffff));
        }
        // The mute badge follows the flag stored on mBossMic, not the closeMic argument.
        if (mBossMic.getCloseMicrophone() == 1) {
            binding.bossMuteIv.setVisibility(View.VISIBLE);
        } else {
            binding.bossMuteIv.setVisibility(View.GONE);
        }
        // Stops and clears the frame animation so the previous occupant's effect does not stay on
        // the empty seat.
        binding.bossHeadBackbroundSvga.stopAnimation();
        binding.bossHeadBackbroundSvga.clear();
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        if (strUid.equals(userInfo.userId)) {
            mCurrentRole = 21;
            binding.closeMic.setVisibility(View.GONE);
            binding.ivSmallEmoji.setVisibility(View.GONE);
            // Leaving the seat also stops any background music this user was playing.
            BackgroundMusicUtils.getInstance(getContext()).stopBackGroundMusic();
        }
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        Log.e("volume", "volume" + volume);
    }

    @Override
    public void onRecvRoomCustomMsg(String userId, String userName, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.e("onRecvRoomCustomMsg1111", userName);
        // The JSON payload arrives in the userName parameter. Only Text messages become chat
        // lines, and other types are ignored here.
        CustomMessage customMessage = new Gson().fromJson(userName, CustomMessage.class);
        if (customMessage.mType == MsgType.Text) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.nickname);
            msgBean.setMsg(customMessage.text);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    private int mApplySeat;

    public void applySeat(int seat) {
        mApplySeat = seat;
        // The last argument joins the room owner's uid and the admin set with a comma, e.g.
        // "1001,<adminSet>".
        mMsgSendController.sendRequestSeatMsg(mRoomid, seat, chatRoomInfoData.getStreamId(), chatRoomInfoData.getUid() + "," + chatRoomInfoData.getAdminSet());
        ToastUtils.showToastShort("申请已发出，请等待主播处理");
    }

    @Subscribe
    public void smallEmoji(SmallEmojiBean.DataBean emojiBean) {
        // The popup is closed before sending, so it is gone even if the send fails.
        popSmallEmoji.dismiss();
        chatRoomModelView.sendSmallEmoji(strUid, mRoomid, emojiBean.getId());
    }

    private void showHostHeadSvg(String url) {
        showSvga(url, binding.hostSvga);
        showSvga(url, binding.hostSvgaRank);
    }

    /**
     * An empty or null url does nothing. A malformed URL is caught, and a decode error is ignored.
     * The view is made visible only after a successful decode.
     */
    private void showSvga(String url, SVGAImageView svgaImage) {
        if (!TextUtils.isEmpty(url)) {
            try {
                URL url1 = null;
                url1 = new URL(url);
                mSvgaParser.decodeFromURL(url1, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                        svgaImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                System.out.print(true);
            }
        }
    }

    private void showVipHeadSvg(String url) {
        showSvga(url, binding.bossSvga);
    }

    @Override
    public void receivedGiftMsg(LiveGiftMsg newTag, List<CtGiftReceivedInfo> mCtGiftReceivedInfos) {//收到礼物
        // Gift messages for any other room are dropped.
        if (newTag.getRoomId() != mRoomid)
            return;

        // Only gifts with an effect are queued. The head of giftEffects is played only when no
        // effect is already running, so later arrivals wait in the queue.
        if (!TextUtils.isEmpty(newTag.getGiftEffect())) {
            giftEffects.add(newTag);
            if (giftEffects.size()>0&&!isShowGiftAnim)
                showGiftAnim(giftEffects.get(0));
        }

        binding.giftRrot.addGift(newTag);
        // The mic list is refreshed only when the message carries a non-empty host list.
        if (newTag.getChatHosts() != null && newTag.getChatHosts().size() > 0) {
            setChangeMicListData((ArrayList) newTag.getChatHosts(), true);
        }
        List<String> list = new ArrayList<>();
        for (CtGiftReceivedInfo mCtGiftReceivedInfo : mCtGiftReceivedInfos) {
            list.add(mCtGiftReceivedInfo.getReceiveName());
        }
        String processName = StringUtils.List2StringGift(list);
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = newTag.getSendUserName();
        customMessage.userId = newTag.getSendUserId();
        customMessage.processName = processName;
        customMessage.charm = newTag.getCharmLevel();
        customMessage.level = newTag.getLevel();
        customMessage.text = newTag.getGiftName();
        customMessage.mType = MsgType.CtGift;

        // Only the local user's own gifts add a chat line here. Either way, the list is marked new
        // and scrolled.
        if (newTag.getSendUserId().equals(strUid)) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(newTag.getSendUserName());
            msgBean.setSendUid(newTag.getSendUserId());
            // A blind box shows the box name in the chat line instead of the gift name.
            if (newTag.isBlindBox()){
                msgBean.setMsg(newTag.getBoxName());
            }else
                msgBean.setMsg(newTag.getGiftName());
            msgBean.setMsgType(8);
            msgBean.setLevel(newTag.getLevel());
            msgBean.setCharm(newTag.getCharmLevel());
            msgBean.setAcceptName(processName);
            msgBean.setGiftCount(newTag.getGiftCount());
            msgBean.setLevel(newTag.getLevel());

            msgBean.setBlindBox(newTag.isBlindBox());
            msgBean.setBoxEffect(newTag.getBoxEffect());
            msgBean.setBoxImg(newTag.getBoxImg());
            msgBean.setBoxName(newTag.getBoxName());
            charmLevel = newTag.getCharmLevel();
            level = newTag.getLevel();
            msgBean.setCharm(newTag.getCharmLevel());
            mChatroomMsgTypeAdapter.addData(msgBean);
        }
        haveNewMsg = true;
        setReclyScrollToEnd();
        Log.e("all", "dgdgdfgf");
        binding.allSendNameTv.setText(newTag.getSendUserName());
        // Shows the last receiver, so getList() must be non-empty or this throws
        // IndexOutOfBoundsException.
        binding.allReciveNameTv.setText(newTag.getList().get(newTag.getList().size() - 1).getReceiveName());
        if (newTag.isBlindBox()){
            // Blind-box gifts get a "(奖)" marker, e.g. "Rose(奖)x3" instead of "Rosex3".
            binding.allGiftNameTv.setText(newTag.getGiftName()+"(奖)x" + newTag.getGiftCount());
        }else{
            binding.allGiftNameTv.setText(newTag.getGiftName()+"x" + newTag.getGiftCount());
        }
        binding.lastGiftTv.setVisibility(View.VISIBLE);
        // Stamps the local receipt time before the gift is handed to the room gift list dialog.
        newTag.setLocalTime(System.currentTimeMillis());
        roomAllGiftListDialog.setGiftListData(newTag);
    }

    /**
     * roomGiftBeans is a queue whose head is the banner being shown. endAnimal removes the head
     * and starts the next one, and isShowRoomGift stays true while a banner is up.
     */
    private void startShowRoomGift(ChatShowRoomGiftBean giftMsg) {
        isShowRoomGift = true;
        FloatScreenBean bean = new FloatScreenBean( 10000, 0, 300);
        // The pause is at least 5 seconds. A duration of 3 gives 5000 ms, and 8 gives 8000 ms.
        int suspendTime = giftMsg.getDuration() > 5 ? giftMsg.getDuration() : 5;
        bean.setStopTime(suspendTime * 1000);
        View gift = getLayoutInflater().inflate(R.layout.gift_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) gift.findViewById(R.id.mHorizontalScrollView);
        LinearLayout scrollView = gift.findViewById(R.id.scrollView);
        TextView sendName_tv = gift.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = gift.findViewById(R.id.receiveName_tv);
        ImageView sendUserImg = gift.findViewById(R.id.sendName_img_iv);
        ImageView receiveUserImg = gift.findViewById(R.id.receiveName_img_iv);
        ImageView giftImg = gift.findViewById(R.id.gift_img_iv);
        TextView giftCount = gift.findViewById(R.id.giftCount_tv);
        if (TextUtils.isEmpty(giftMsg.getSendUserName())) {
            sendName_tv.setText(giftMsg.getSendUserName());
        } else {
            sendName_tv.setText(giftMsg.getSendUserName());
        }
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        giftCount.setText(giftMsg.getGiftCount() + "个");
        PicUtils.showPicWithCircle(getContext(), sendUserImg, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveUserImg, giftMsg.getReceiveUserHeadPortrait(), 0);
        PicUtils.showPic(getContext(), giftImg, giftMsg.getGiftImg(), 0);
        if (mShowRoomGiftAnim == null) {
            mShowRoomGiftAnim = new FloatingScreenAnim();
            mShowRoomGiftAnim.bindActivity(getActivity());
        }
        mShowRoomGiftAnim.addFloatingScreen(bean, gift, getActivity(), false);
        mShowRoomGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void startAnimal() {
                // Content is scrolled only when it is at least half the screen wide, e.g. 540 px
                // or more on a 1080 px screen.
                if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(getContext()) / 2) {
                    startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), suspendTime);

                }
            }

            @Override
            public void endAnimal() {
                isShowRoomGift = false;
                if (roomGiftBeans.size()>0){
                    roomGiftBeans.remove(0);
                    if (roomGiftBeans.size()>0){
                        startShowRoomGift(roomGiftBeans.get(0));
                    }
                }
            }
        });
    }

    /**
     * Same queue rule as startShowRoomGift, using allGiftBeans and isShowAllGift. Banners here can
     * point to other rooms.
     */
    private void startShowAllGift(ChatShowAllGiftBean giftMsg) {
        isShowAllGift = true;
        FloatScreenBean bean = new FloatScreenBean( 10000, 0, 100);
        // Minimum pause is 5 seconds, as in startShowRoomGift.
        int suspendTime = giftMsg.getDuration() > 5 ? giftMsg.getDuration() : 5;
        bean.setStopTime(suspendTime * 1000);
        View gift = getLayoutInflater().inflate(R.layout.gift_all_super_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) gift.findViewById(R.id.mHorizontalScrollView);
        LinearLayout scrollView = gift.findViewById(R.id.scroll_view);
        TextView sendName_tv = gift.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = gift.findViewById(R.id.receiveName_tv);
        ImageView sendUserImg = gift.findViewById(R.id.sendName_img_iv);
        ImageView receiveUserImg = gift.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = gift.findViewById(R.id.money_tv);
        TextView gift_name_tv = gift.findViewById(R.id.gift_name_tv);
        TextView giftCount = gift.findViewById(R.id.gift_count_tv);
        TextView roomName = gift.findViewById(R.id.room_name);

        // The room label reads "<showRoomId>:<theme>".
        roomName.setText(giftMsg.getShowRoomId() + ":" + giftMsg.getTheme());
        if (TextUtils.isEmpty(giftMsg.getSendUserName())) {
            sendName_tv.setText(giftMsg.getSendUserName());
        } else {
            sendName_tv.setText(giftMsg.getSendUserName());
        }
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendUserImg, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveUserImg, giftMsg.getReceiveUserHeadPortrait(), 0);
        money_tv.setText(giftMsg.getGiftPrice() + " 星钻");
        gift_name_tv.setText("的" + giftMsg.getGiftName());
        giftCount.setText("x" + giftMsg.getGiftCount());
        gift.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the jump button for the room already open does nothing. Otherwise the
                // new room is started before this activity finishes, with the global roomId reset
                // to 0 and isStart cleared first.
                if (giftMsg.getRoomId() == mRoomid) return;
                BanyouApplication.roomId = 0;
                NewChatRoomGalleryActivity.newStart(getContext(),giftMsg.getRoomId());
                NewChatRoomGalleryActivity.isStart = false;
                getActivity().finish();
            }
        });
        if (mShowAllGiftAnim == null) {
            mShowAllGiftAnim = new FloatingScreenAnim();
            mShowAllGiftAnim.bindActivity(getActivity());
        }
        mShowAllGiftAnim.addFloatingScreen(bean, gift, getActivity(), false);
        mShowAllGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void startAnimal() {
                // The width check is posted to the view's message queue, so it reads the measured
                // width after layout instead of a possible zero.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView.getMeasuredWidth() >= ScreenUtil.getScreenWidth(getContext()) / 2) {
                            startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), suspendTime);
                        }
                    }
                });
            }

            @Override
            public void endAnimal() {
                isShowAllGift = false;
                if (allGiftBeans.size()>0){
                    allGiftBeans.remove(0);
                    if (allGiftBeans.size()>0){
                        startShowAllGift(allGiftBeans.get(0));
                    }
                }
            }
        });
    }

}
