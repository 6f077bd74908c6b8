package com.melvifen.by.mvvm.view.activity.chatroom;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.CustomGiftMsg;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.SmallEmojiBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.MyBaseActivity;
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

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {
    int mRoomid;

    private ActivityNewChatRoomBinding binding;
    private ChatroomMsgTypeAdapter mChatroomMsgTypeAdapter;
    private MsgSendController mMsgSendController;
    private SVGAParser mSvgaParser;
    private PopSmallEmoji popSmallEmoji;
    ChatRoomModelView chatRoomModelView;
    private List<ChatShowAllGiftBean> allGiftBeans = new ArrayList<>();
    private FloatingScreenAnim mShowAllGiftAnim;
    private FloatingScreenAnim mShowRoomGiftAnim;
    private boolean isShowAllGift=false,isShowRoomGift=false,isShowGiftAnim=false;
    private List<ChatShowRoomGiftBean> roomGiftBeans = new ArrayList<>();
    private List<LiveGiftMsg> giftEffects = new ArrayList<>();
    private int level,charmLevel;
    private boolean haveNewMsg;
    private DialogRoomAllGiftList roomAllGiftListDialog;
    private String strUid;
    ChatRoomInfo.DataBean chatRoomInfoData;
    /**
     * Static flag shared across instances. It is cleared when the user leaves through back or
     * switches rooms.
     */
    public static boolean isStart=false;
    /**
     * 上麦
     * @param seatIndex 麦位下标
     * @param info 上麦的用户
     */
    @Override
    public void onAnchorEnterSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo info) {
        Log.d(TAG, "onAnchorEnterSeat callback:");
        // Only the local user's seat change switches the role and shows the mic and emoji
        // controls. Other users' seat changes are only logged.
        if (strUid.equals(info.userId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
            binding.closeMic.setVisibility(View.VISIBLE);
            binding.ivSmallEmoji.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnchorLeaveSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo info) {
        Log.d(TAG, "onAnchorLeaveSeat callback:");
        // Reverses the local user's anchor state. Background music is stopped because the user no
        // longer holds a seat.
        if (strUid.equals(info.userId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
            binding.closeMic.setVisibility(View.GONE);
            binding.ivSmallEmoji.setVisibility(View.GONE);
            BackgroundMusicUtils.getInstance(this).stopBackGroundMusic(); //停止BGM
        }
    }

    @Override
    public void onSeatMute(int seatIndex, boolean mute) {
        Log.d(TAG, "onSeatMute callback:");
    }

    @Override
    public void onSeatClose(int seatIndex, boolean isClose) {
        Log.d(TAG, "onSeatClose callback:");
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d(TAG, "onAudienceEnter callback:");
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d(TAG, "onAudienceExit callback:");
    }

    /**
     * 发言音量
     *
     * @param userId
     * @param volume
     */
    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        Log.e("volume", "volume" + volume);

    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, TRTCVoiceRoomDef.UserInfo userInfo) {
        // The userId argument carries the message body as JSON, not a user id. Only Text messages
        // become chat rows; other types are parsed and then dropped.
        Log.e("onRecvRoomCustomMsg1111", userId);
        CustomMessage customMessage = new Gson().fromJson(userId, CustomMessage.class);
        if (customMessage.mType == MsgType.Text) {
            MsgBean msgBean = new MsgBean();
            msgBean.setSendName(customMessage.nickname);
            msgBean.setMsg(customMessage.text);
            mChatroomMsgTypeAdapter.addData(msgBean);
            haveNewMsg = true;
            setReclyScrollToEnd();
        }
    }

    @Override
    public void onInviteeRejected(String id, String userId) {
        Log.d(TAG, "onInviteeRejected callback:" + userId);
    }

    @Override
    public void onInvitationCancelled(String id, String userId) {
        Log.d(TAG, "onInvitationCancelled callback:");
    }

    private int mApplySeat;

    public void applySeat(int mApplySeat) {


        this.mApplySeat = mApplySeat;

        // 申请上麦
        mMsgSendController.sendRequestSeatMsg(mRoomid, mApplySeat, chatRoomInfoData.getStreamId(), chatRoomInfoData.getUid() + "," + chatRoomInfoData.getAdminSet() );

        ToastUtils.showToastShort("申请已发出，请等待主播处理");
    }

    @Subscribe
    public void smallEmoji(SmallEmojiBean.DataBean dataBean){
        popSmallEmoji.dismiss();
        chatRoomModelView.sendSmallEmoji(strUid, mRoomid, dataBean.getId());

    }

    /**
     * 显示svg
     */
    private void showHostHeadSvg(String svg) {
        // An empty URL leaves both views untouched. A malformed URL or a failed parse is
        // swallowed, and the views keep their earlier visibility.
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.hostSvga.setImageDrawable(drawable);
                        binding.hostSvga.startAnimation();
                        binding.hostSvga.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
        // The same URL is decoded a second time so each view gets its own drawable: hostSvga
        // above, hostSvgaRank here.
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.hostSvgaRank.setImageDrawable(drawable);
                        binding.hostSvgaRank.startAnimation();
                        binding.hostSvgaRank.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
    }


    private void showVipHeadSvg(String svg) {
        // An empty or undecodable URL leaves bossSvga as it was. It only becomes visible after a
        // successful decode.
        if (!TextUtils.isEmpty(svg)) {
            try {
                URL url = new URL(svg);
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.bossSvga.setImageDrawable(drawable);
                        binding.bossSvga.startAnimation();
                        binding.bossSvga.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception ex) {
                System.out.print(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
       setShowLive(true,mRoomid);
        isStart=false;
        BanyouApplication.roomId=0;

        // The activity is not finished: the room task goes to the background and the task stored
        // in INTENT_EXTRA_TASK_ID comes back to the front. That id must be set before back is
        // pressed.
        moveTaskToBack(true);
        // 切换回执行之前的task任务栈
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        manager.moveTaskToFront(INTENT_EXTRA_TASK_ID, 0);
    }

    private int mCurrentRole;
    /**
     * Id of the task to bring forward when leaving the room. It stays 0 until something assigns
     * it.
     */
    public static int INTENT_EXTRA_TASK_ID = 0;

    @Override
    public void receivedGiftMsg(LiveGiftMsg msg, List<CtGiftReceivedInfo> receivedInfoList) {

        // Gift messages for any other room are ignored before they touch the queues or views.
        if (msg.getRoomId() != mRoomid){
            return;
        }

        if (!TextUtils.isEmpty(msg.getGiftEffect())) {
            giftEffects.add(msg);
            // Starts playback only when no effect is running. The effect shown is always the head
            // of the queue, so later effects wait their turn.
            if (giftEffects.size() > 0 && !isShowGiftAnim) {
                showGiftAnim(giftEffects.get(0));
            }
        }

        binding.giftRrot.addGift(msg);
        // The mic list is refreshed only when the gift message carries a non-empty host list.
        if (msg.getChatHosts() != null && msg.getChatHosts().size()>0){
            setChangeMicListData((ArrayList) msg.getChatHosts());
        }



        List<String> list = new ArrayList<>();
        for (CtGiftReceivedInfo receivedInfo : receivedInfoList) {
            list.add(receivedInfo.getReceiveName());
        }
        String processName = com.p.component_base.utils.StringUtils.List2StringGift(list);
        CustomMessage<String> msgx = new CustomMessage<>();
        msgx.nickname = msg.getSendUserName();
        msgx.userId = msg.getSendUserId();
        msgx.processName = processName;
        msgx.charm = msg.getCharmLevel();
        msgx.level = msg.getLevel();
        msgx.text = msg.getGiftName();
        msgx.mType = MsgType.CtGift;


        // Only gifts sent by the local user get a chat row here. The new-message flag and the
        // scroll below still run for every gift in this room.
        if (msg.getSendUserId().equals(strUid)){
            MsgBean msgBean= new MsgBean();
            msgBean.setSendName(msg.getSendUserName());
            msgBean.setSendUid(msg.getSendUserId());
            // A blind box row shows the box name instead of the gift name.
            if(msg.isBlindBox()){
                msgBean.setMsg(msg.getBoxName());
            }else {
                msgBean.setMsg(msg.getGiftName());
            }
            msgBean.setMsgType(8);
            msgBean.setLevel(msg.getLevel());
            msgBean.setCharm(msg.getCharmLevel());
            msgBean.setAcceptName(processName);
            msgBean.setGiftCount(msg.getGiftCount());
            msgBean.setLevel(msg.getLevel());
            msgBean.setBlindBox(msg.isBlindBox());
            msgBean.setBoxEffect(msg.getBoxEffect());
            msgBean.setBoxImg(msg.getBoxImg());
            msgBean.setBoxName(msg.getBoxName());

            // Remembers the local user's latest levels from their own gift.
            charmLevel = msg.getCharmLevel();
            level = msg.getLevel();
            msgBean.setCharm(msg.getCharmLevel());
            mChatroomMsgTypeAdapter.addData(msgBean);
        }
        haveNewMsg = true;
        setReclyScrollToEnd();
        binding.allSendNameTv.setText(msg.getSendUserName());
        // Shows the receiver taken from the last entry of getList(), so the list must hold at
        // least one entry.
        binding.allReciveNameTv.setText(((CustomGiftMsg.ReceiveListBean) msg.getList().get(msg.getList().size() - 1)).getReceiveName() );
        // Blind box gifts get the "(奖)" marker before the count, for example "Rose(奖)x3".
        if(msg.isBlindBox()){
            binding.allGiftNameTv.setText(msg.getGiftName() + "(奖)x" + msg.getGiftCount());
        }else {
            binding.allGiftNameTv.setText(msg.getGiftName() + "x" + msg.getGiftCount());
        }
        binding.lastGiftTv.setVisibility(View.VISIBLE);
        // Stamped with local receive time before being handed to the gift list dialog.
        msg.setLocalTime(System.currentTimeMillis());
        roomAllGiftListDialog.setGiftListData(msg);

    }


    private void startShowRoomGift(ChatShowRoomGiftBean giftMsg) {
        isShowRoomGift=true;
        final FloatScreenBean floatScreenInfo = new FloatScreenBean(Long.valueOf(10000), 0, 300);
        // The banner stays up for the gift's duration, but never less than 5 s. A duration of 8
        // gives 8000 ms; a duration of 3 gives 5000 ms.
        if (giftMsg.getDuration()>5){
            floatScreenInfo.setStopTime(giftMsg.getDuration()*1000);
        }else {
            floatScreenInfo.setStopTime(5000);
        }
        View view = getLayoutInflater().inflate(R.layout.gift_layout, null);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scrollView);



        TextView tv_name = view.findViewById(R.id.sendName_tv);
        TextView tv_acceptName = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img = view.findViewById(R.id.sendName_img_iv);
        ImageView acceptName_img = view.findViewById(R.id.receiveName_img_iv);
        ImageView giftImg = view.findViewById(R.id.gift_img_iv);
        TextView giftCount = view.findViewById(R.id.giftCount_tv);
        String lastSendUserName;
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())){
            lastSendUserName = giftMsg.getSendUserName();
        }else {
            lastSendUserName = "";
        }
        tv_name.setText(giftMsg.getSendUserName());
        String lastReciveUserName = giftMsg.getReceiveUserName();
        tv_acceptName.setText(lastReciveUserName);
        giftCount.setText(giftMsg.getGiftCount() + "个");
        PicUtils.showPicWithCircle(this, sendName_img, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, acceptName_img, giftMsg.getReceiveUserHeadPortrait(), 0);
        PicUtils.showPic(this, giftImg, giftMsg.getGiftImg(), 0);
        if (mShowRoomGiftAnim == null) {
            mShowRoomGiftAnim = new FloatingScreenAnim();
            mShowRoomGiftAnim.bindActivity(this);
        }
        mShowRoomGiftAnim.addFloatingScreen(floatScreenInfo, view, this, false);
        mShowRoomGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomGift = false;
                // Index 0 is the banner now on screen. It stays queued until its animation ends,
                // then it is removed and the next head, if any, is shown.
                if (roomGiftBeans.size() > 0) {
                    roomGiftBeans.remove(0);
                    if (roomGiftBeans.size() > 0) {
                        startShowRoomGift(roomGiftBeans.get(0));
                    }
                }
            }
        });
        // The same floor in seconds for the scroll: duration 8 scrolls over 8 s, and anything up
        // to 5 uses 5 s.
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        // The content scrolls only when it is at least half the screen width. A narrower banner
        // stays still.
        if (scrollView.getMeasuredWidth()>=ScreenUtil.getScreenWidth(this)/2){
            startScroll(scrollView.getMeasuredWidth(), scrollView, suspendTime);
        }
    }


    private void startShowAllGift(final ChatShowAllGiftBean giftMsg) {
        isShowAllGift=true;
        final FloatScreenBean floatScreenInfo = new FloatScreenBean(Long.valueOf(10000), 0, 100);
        if (giftMsg.getDuration()>5){
            floatScreenInfo.setStopTime(giftMsg.getDuration()*1000);
        }else {
            floatScreenInfo.setStopTime(5000);
        }
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_layout, null);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView tv_name = view.findViewById(R.id.sendName_tv);
        TextView tv_acceptName = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img = view.findViewById(R.id.sendName_img_iv);
        ImageView acceptName_img = view.findViewById(R.id.receiveName_img_iv);
        TextView tvMoney = view.findViewById(R.id.money_tv);
        TextView tvGiftName = view.findViewById(R.id.gift_name_tv);
        TextView tv_count = view.findViewById(R.id.gift_count_tv);
        String lastSendUserName;
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())){
            lastSendUserName = giftMsg.getSendUserName();
        }else {
            lastSendUserName = "";
        }
        tv_name.setText(giftMsg.getSendUserName());
        String lastReciveUserName = giftMsg.getReceiveUserName();
        tv_acceptName.setText(lastReciveUserName);
        PicUtils.showPicWithCircle(this, sendName_img, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, acceptName_img, giftMsg.getReceiveUserHeadPortrait(), 0);
        tvMoney.setText(giftMsg.getGiftPrice() + " 星钻");
        tvGiftName.setText("的"+giftMsg.getGiftName());
        tv_count.setText("x" + giftMsg.getGiftCount());


        /**
         * 点击进入直播间
         */
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the banner for the room already open does nothing. Otherwise the global
                // room id is cleared, the other room opens and this activity finishes.
                if (giftMsg.getRoomId()==mRoomid){
                  return;
                }

                BanyouApplication.roomId = 0;
                newStart(NewChatRoomActivity.this,giftMsg.getRoomId());
                isStart=false;
                finish();
            }
        });




        if (mShowAllGiftAnim == null) {
            mShowAllGiftAnim = new FloatingScreenAnim();
            mShowAllGiftAnim.bindActivity(this);
        }
        mShowAllGiftAnim.addFloatingScreen(floatScreenInfo, view, this, false);
        mShowAllGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowAllGift = false;
                // Index 0 is the banner now on screen. It is removed only when its animation ends,
                // then the next queued banner starts.
                if (allGiftBeans.size() > 0) {
                    allGiftBeans.remove(0);
                    if (allGiftBeans.size() > 0) {
                        startShowAllGift(allGiftBeans.get(0));
                    }
                }
            }
        });
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        int finalSuspendTime = suspendTime;
        // The width is read after layout, inside post, so the half-screen-width check sees the
        // measured size.
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                Log.e("suspendTime","suspendTime----" +scrollView.getWidth());
                if (scrollView.getMeasuredWidth()>=ScreenUtil.getScreenWidth(mContext)/2){
                    startScroll(scrollView.getMeasuredWidth(), scrollView, finalSuspendTime);
                }
            }
        });
    }







}
