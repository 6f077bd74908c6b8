/*
 * Runs a voice chat room screen. It loads a room by id and fills a host seat and a grid of
 * numbered seats. A user who is not seated hears the host's stream through an FLV live player; a
 * seated user joins the TRTC voice room and sends local audio. Every server call goes through
 * request, whose integer type picks a presenter or model call, and the answers come back through
 * the view callbacks this activity implements. Room messages arrive through an IM listener into a
 * capped chat list, and initData needs the views that initView binds and runs again on every IM
 * reconnect.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MicroType;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.VoiceRoomConfig;
import com.p.component_data.event.NewMessageEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.dialog.NewTipsDialog;
import com.melvifen.by.mvp.adapter.CtCustomMsgAdapter;
import com.melvifen.by.mvp.adapter.MicListAdapter;
import com.melvifen.by.mvp.view.design.MsgTextView;
import com.melvifen.by.mvp.view.fragment.chatroom.ChatOnlineUserDialog;
import com.melvifen.by.mvp.view.fragment.chatroom.CtContributeDialog;
import com.melvifen.by.mvp.view.fragment.chatroom.RequestSeatDialog;
import com.melvifen.by.mvp.view.fragment.chatroom.ThumPeopleLayout;
import com.melvifen.by.mvp.view.fragment.chatroom.UserJoinCtLayout;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvp.view.fragment.live.SilenceDialog;
import com.melvifen.by.mvp.view.gift.GiftRootLayout;
import com.melvifen.by.pop.PopApplyMic;
import com.melvifen.by.mvvm.view.pop.chatroom.PopRank;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.event.ReceiveApplyMicEvent;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.nicedialog.InputDanmuDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.event.sendBagGiftSuccessEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.ChangeMicroContract;
import com.melvifen.by.mvp.contract.ChatRoomContract;
import com.melvifen.by.mvp.contract.ColletCtContract;
import com.melvifen.by.mvp.contract.DeleteCtUserContract;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.event.SilenceEvent;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.VoiceChatRoomPresenter;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ChatRoomMessageListener;
import unnamed.ContributeViewBinder;
import unnamed.GiftSelectListener;
import unnamed.GiftSvgaCallback;
import unnamed.GroupMemberManager;
import unnamed.HostSvgaCallback;
import unnamed.LeaveMicConfirmListener;
import unnamed.RequestSeatListener;
import unnamed.RequestSeatViewBinder;

public class ChatRoomActivity extends BaseActivity implements ChatRoomContract.ChatRoomView, GetGiftListContract.GetGiftListView,
        GetWalletContract.GetWalletView, ChangeAttentionContract.ChangeAttentionView, ChangeMicroContract.View,
        ColletCtContract.CollectCtView, GetVisitInfoContract.GetChatUserInfoView, DeleteCtUserContract.DeleteCtUserView {
    /**
     * Seats after the host seat, where seat n is micList index n - 1. setMicList sets it from the
     * room info's host list after removing that list's first entry.
     */
    public List<MicroInfo> micList;
    public TRTCCloud trtcCloud;
    /**
     * Seat 0, taken from the first entry of the room info's host list. A uid of 0 means the seat
     * is empty.
     */
    public MicroInfo hostMic;
    public VoiceChatRoomPresenter presenter;
    /**
     * User ids of remote TRTC users. It is created only when the current user holds the host seat,
     * which is why onRemoteUserLeaveRoom checks it for null.
     */
    public List<String> remoteUserIds;
    public int roomId;
    /**
     * Posts to the main looper, so addMessage may be called from IM or network threads and still
     * change the list and adapter on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seat chosen for the pending seat request: -1 for none, 0 for the host seat, n for seat n.
     * request sends it as microphoneNum for types 0 and 1, and enterMic reads it to decide whether
     * the host controls appear.
     */
    public int selectedMicIndex = -1;
    public LocalUserUtils session;
    public ChatRoomInfo.DataBean roomInfo;
    /**
     * Whether local audio capture is on. toggleMic flips it, and enterMic sets it to true after
     * startLocalAudio.
     */
    public boolean micOpen;
    public RecyclerView chatRecyclerView;
    /**
     * Backing list of msgAdapter. Every initData run replaces it, and addMessage trims it.
     */
    public List<CustomMessage> messages;
    public CtCustomMsgAdapter msgAdapter;
    public TextView themeText;
    public TextView secondaryText;
    /**
     * Built only by the first setRoomInfo call and kept across IM reconnects, so the role and TRTC
     * parameters survive a second room-info answer.
     */
    public VoiceRoomConfig voiceRoomConfig;
    /**
     * TRTC role of the current user in this room (the config keeps the numeric room role in mRole).
     */
    public VoiceRoomConfig.Role micRole;
    public ImageView backgroundImage;
    public SVGAImageView hostAvatarView;
    public TextView hostNameText;
    public ImageView hostAvatarImage;
    public ImageView hostSeatImage;
    public RecyclerView micRecyclerView;
    public ThumPeopleLayout thumPeopleLayout;
    public LinearLayout onlineUserLayout;
    public TextView collectText;
    public LinearLayout noticeLayout;
    public MicListAdapter micListAdapter;
    public TextView viewerCountText;
    /**
     * Stream id from room info, also used as the IM group id for group messages and mutes. While
     * it is empty, onDestroy skips the exit request.
     */
    public String streamId;
    public GiftRootLayout giftRootLayout;
    /**
     * Diamond balance handed to the gift dialog. It comes from the wallet answer or from result
     * code 102 in onActivityResult.
     */
    public double diamondCount;
    /**
     * Room greeting, shown as a chat message after each room-info answer and as the body of the
     * notice dialog.
     */
    public String greeting;
    public DialogCtGift giftDialog;
    public SVGAImageView svgaView;
    public SVGAParser svgaParser;
    /**
     * SVGA URLs that arrived while svgaView was still animating.
     */
    public List<String> pendingSvgaUrls;
    public List<GiftListInfo.DataBean> giftList;
    /**
     * True from enterMic until TRTC reports the exit. It decides whether the up-mic button looks
     * for a free seat or offers to leave, and it stops startCdnPlay.
     */
    public boolean onMic = false;
    public UserJoinCtLayout userJoinLayout;
    public LinearLayout titleBarLayout;
    public LinearLayout contributeLayout;
    public ImageView exitImage;
    public ChatRoomModel chatRoomModel = new ChatRoomModel();
    public ChatRoomMessageListener imMessageListener;
    public MsgSendController customMessageSender;
    public GroupMemberManager userManager;
    /**
     * Created once by setRoomInfo. It is handed to the request-seat dialog binder and cleared when
     * the current user enters the host seat.
     */
    public LinkedHashMap<Integer, CustomMessage> messageCache;
    public ImageView micStateIcon;
    public LinearLayout micSwitchLayout;
    public LinearLayout rankLayout;
    public MsgTextView requestSeatView;
    public TextView inviteText;
    public TextView upMicText;
    public MsgTextView chatEntryView;
    /**
     * True for the 60 second wait after a seat request goes to the host. While it is set, another
     * request only shows a toast.
     */
    public boolean seatCooldown;
    /**
     * Kind of the last seat request, set by applyMic. changeMicroResult joins TRTC unless it is
     * Cancel.
     */
    public MicroType micType;
    public ImageView giftButton;
    public TXLivePlayer livePlayer;
    public ChatUserInfo selectedUser;
    public GiftListInfo.DataBean selectedGift;
    /**
     * When false, toggleMic will not open the microphone but still lets it be closed.
     */
    public boolean micAllowed = true;
    /**
     * Countdown subscription started by a seat request. It is also registered through
     * addDisPosable.
     */
    public Disposable seatTimer;
    public View popupAnchor;
    /**
     * URL of the avatar last loaded into the host animation. loadHostAvatar skips a URL equal to
     * it, and setMicList clears it when the host seat is empty so the next host's avatar loads
     * again.
     */
    public String hostAvatarUrl;
    /**
     * On every IM reconnect, initData runs again in full: a fresh session, a new message list and
     * adapter, a replacement message listener, and new room-info, gift-list and join requests.
     */
    public IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            Log.e("imEventListener", "onConnected");
            initData();
        }

        @Override
        public void onDisconnected(int i, String s) {
            super.onDisconnected(i, s);
            Log.e("imEventListener", "onDisconnected" + s);
        }
    };
    /**
     * Attached to the shared TRTC instance only in enterMic, and detached again in onExitRoom.
     */
    public TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onSwitchRole(int code, String message) {
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtils.i(TAG, "我joinTalk了");
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
        }

        // Leaving TRTC resets the seat flag and the button label and drops this listener. Later
        // TRTC callbacks then stop reaching the activity until enterMic attaches it again.
        @Override
        public void onExitRoom(int i) {
            super.onExitRoom(i);
            onMic = false;
            upMicText.setText("上麦");
            trtcCloud.setListener(null);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtils.i(TAG, "有人在说话");
        }

        // Marks each seat as talking when its user is louder than 20. TRTC reports the local user
        // with an empty userId, so that entry is mapped to voiceRoomConfig.userId and the current
        // user's seat lights up too. Empty seats with uid 0 are never marked. Example: with local
        // id "1001", the volumes {"": 35, "1002": 10} give ["1001"], so only the seat of uid 1001
        // shows talking. Reports arrive at the 800 ms interval that enterMic sets.
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            List<String> volumeUserIds = new ArrayList<>();
            if (!userVolumes.isEmpty()) {
                Iterator<TRTCCloudDef.TRTCVolumeInfo> volumeInfoIterator = userVolumes.iterator();
                while (volumeInfoIterator.hasNext()) {
                    TRTCCloudDef.TRTCVolumeInfo volumeInfo = volumeInfoIterator.next();
                    if (volumeInfo.volume > 20) {
                        volumeUserIds.add(TextUtils.isEmpty(volumeInfo.userId) ? voiceRoomConfig.userId : volumeInfo.userId);
                    }
                }
            }
            List<MicroInfo> micDataList = micListAdapter.getData();
            Iterator<MicroInfo> microInfoIterator = micDataList.iterator();
            // The outer loop runs exactly once: the inner loop updates every seat, one full
            // refresh follows, and break leaves.
            while (true) {
                while (microInfoIterator.hasNext()) {
                    MicroInfo microInfo = microInfoIterator.next();
                    microInfo.isTalk = microInfo.getUid() != 0 && volumeUserIds.contains(String.valueOf(microInfo.getUid()));
                }
                micListAdapter.notifyDataSetChanged();
                break;
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (remoteUserIds != null && remoteUserIds.contains(userId)) {
                remoteUserIds.remove(userId);
            }
            LogUtils.i(TAG, "有人离开麦位了-->>" + userId);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            LogUtils.i(TAG, "有人进入麦位了-->>" + userId);
        }
    };

    /**
     * silence true asks for a duration and mutes the selected user for that many seconds. false
     * calls muteMember with 0 seconds and then posts SilenceEvent. Both paths need
     * selectedUser to be set.
     */
    public static void setUserSilence(ChatRoomActivity activity, boolean silence) {
        if (silence) {
            SilenceDialog.getInstance(activity.mContext, activity.selectedUser.getNickname())
                    .showDialog(activity.getSupportFragmentManager(), seconds -> activity.muteSelectedUser(seconds));
        } else {
            activity.userManager.muteMember(activity.streamId, String.valueOf(activity.selectedUser.getUid()), 0L);
            EventBus.getDefault().post(new SilenceEvent());
        }
    }

    /**
     * Asks before leaving the seat; a LeaveMicConfirmListener for this activity handles the
     * confirm.
     */
    public static void showLeaveMicDialog(ChatRoomActivity activity) {
        activity.showConfirmDialog("提示", "确认离开麦位？", "取消", "确定", new LeaveMicConfirmListener(activity));
    }

    /**
     * Calls setShowLive with the room id and closes the activity, the same steps the exit button
     * and the back confirmation take.
     */
    public static void leaveRoom(ChatRoomActivity activity) {
        activity.setShowLive(true, activity.roomId);
        activity.finish();
    }

    /**
     * The id travels as the "roomid" extra that initData reads. Without the extra, initData uses
     * -1.
     */
    public static void start(Context context, int roomId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("roomid", roomId);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The flag passed in is ignored, and the base class always gets true.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initWindow(boolean bool) {
        super.initWindow(true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat_room;
    }

    /**
     * Builds the room state from scratch, and imEventListener runs it again after each IM
     * reconnect. It asks for room info (type 2) and the gift list (type 11) first and sends the
     * join request (type 3) last. The shared TRTC instance and any existing live player are
     * reused. The chat list, adapter, message listener, sender and member manager are new on every
     * run.
     */
    @Override
    public void initData() {
        roomId = getIntent().getIntExtra("roomid", -1);
        session = new LocalUserUtils();
        request(2, null);
        request(11, null);
        // sharedInstance gives the process-wide TRTC object, which onDestroy later destroys.
        trtcCloud = TRTCCloud.sharedInstance(mContext);
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(mContext);
        }
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        livePlayer.setConfig(playConfig);
        // Remote audio is unmuted on every run, reconnects included.
        trtcCloud.muteAllRemoteAudio(false);
        chatRecyclerView = findViewById(R.id.chat_message_list);
        messages = new ArrayList<>();
        msgAdapter = new CtCustomMsgAdapter(mContext, messages, roomId);
        chatRecyclerView.setAdapter(msgAdapter);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The old listener is removed first. Otherwise each reconnect would add another listener,
        // and every incoming message would be handled more than once.
        if (imMessageListener != null) {
            TIMManager.getInstance().removeMessageListener(imMessageListener);
        }
        imMessageListener = new ChatRoomMessageListener(mContext, this);
        customMessageSender = new MsgSendController();
        userManager = new GroupMemberManager(this);
        TIMManager.getInstance().addMessageListener(imMessageListener);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomMessage message = msgAdapter.getItem(position);
                // A message without a userId gives 0 and opens no user card. A userId that is not
                // numeric makes parseInt throw NumberFormatException.
                int senderId = TextUtils.isEmpty(message.userId) ? 0 : Integer.parseInt(message.userId);
                if (senderId != 0) {

                    showUserInfo(senderId);

                }
            }
        });
        svgaParser = new SVGAParser(mContext);
        pendingSvgaUrls = new ArrayList<>();
        svgaView.setCallback(new GiftSvgaCallback(this));
        request(3, null);
    }

    /**
     * Applies the room-info answer (type 2). Response code 10038 closes the activity before any
     * field is read. Otherwise it shows the background, theme, listener count and collect state,
     * builds the voice config on the first call only, fills the seats, and adds the greeting to
     * the chat. It then joins TRTC if the current user already sits on a seat, or plays the CDN
     * stream if not.
     */
    public void setRoomInfo(ChatRoomInfo info) {
        if (info.getCode() == 10038) {
            finish();
            return;
        }
        ChatRoomInfo.DataBean data = info.getData();
        roomInfo = data;
        streamId = data.getStreamId();
        String background = data.getBackground();
        if (!TextUtils.isEmpty(background)) {
            PicUtils.showPic(mContext, backgroundImage, "" + background,
                    com.p.component_data.R.drawable.bg_chat_room);
        }
        themeText.setText(roomInfo.getTheme());
        setLiveName(roomInfo.getTheme());
        setLiveImageUrl(roomInfo.getCover());
        viewerCountText.setText(StringUtils.doubleToK(data.getScount()));
        // 0 means not collected. collectResult flips this value after each successful collect
        // request.
        if (roomInfo.getIsCollection() == 0) {
            collectText.setText("收藏");
            collectText.setBackgroundResource(R.drawable.shape_login_tv);
            collectText.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ff));
        } else {
            collectText.setText("已收藏");
            collectText.setBackgroundResource(R.drawable.shape_gray);
            collectText.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
        }
        if (messageCache == null) {
            messageCache = new LinkedHashMap<>();
        }
        // Only the first answer builds the config. "Member" users start as NoMicAudience and every
        // other role as NoMicHost, and a later answer keeps whatever role has been reached since.
        if (voiceRoomConfig == null) {
            voiceRoomConfig = new VoiceRoomConfig();
            micRole = TextUtils.equals(roomInfo.getRole(), "Member")
                    ? VoiceRoomConfig.Role.NoMicAudience : VoiceRoomConfig.Role.NoMicHost;
            voiceRoomConfig.isHighQuality = true;
            // TRTC SDK app id goes here
            voiceRoomConfig.sdkAppId = 0;
            voiceRoomConfig.roomId = roomInfo.getRoomid();
            voiceRoomConfig.userSig = SPUserUtils.getString("userSig");
            voiceRoomConfig.userId = String.valueOf(session.getUid());
            voiceRoomConfig.streamId = roomInfo.getStreamId();
            voiceRoomConfig.microphoneWay = roomInfo.getMicrophoneWay();
            Log.e("mVoiceRoomConfig", "" + micRole.name());
            // The request-seat button shows only when microphoneWay is 0 and the user is not a
            // "Member". Any other microphoneWay hides it.
            if (voiceRoomConfig.microphoneWay == 0) {
                if (!roomInfo.getRole().equals("Member")) {
                    requestSeatView.setVisibility(View.VISIBLE);
                } else {
                    requestSeatView.setVisibility(View.GONE);
                }
            } else {
                requestSeatView.setVisibility(View.GONE);
            }
        }
        // setMicList also sets hostMic, so the seat check below has to come after this call.
        setMicList(data.getChatHosts());
        greeting = data.getGreeting();
        CustomMessage message = new CustomMessage();
        message.mType = MsgType.Greeting;
        message.text = greeting;
        addMessage(message);
        // Example: if the user has uid 1001 and sits in seat 3 while the host is 1002, the loop
        // sets onSeat and enterMic joins the voice room. If 1001 holds no seat, startCdnPlay plays
        // the stream instead.
        int uid = session.getUid();
        boolean onSeat = hostMic.getUid() == uid;
        for (MicroInfo microInfo : micList) {
            if (microInfo.getUid() == uid) {
                onSeat = true;
                break;
            }
        }
        if (onSeat) {
            enterMic();
        } else {
            startCdnPlay();
        }
        LogUtils.i(TAG, "进入聊天室");
    }

    /**
     * The answer arrives in reChatUserInfo.
     */
    public final void showUserInfo(int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        request(8,map);
    }

    /**
     * Opens the confirm popup for a seat. When a broadcaster role (NoMicHost or MicHost) taps seat
     * 0, confirming takes the host seat at once through applyMic and shows the mic switch. Every
     * other case uses the numbered popup, and its confirm depends on microphoneWay. When it is 0,
     * the confirm sends a request to the host and starts a 60 second cooldown. Any other value
     * takes the seat directly, except that "Member" users may not take seat 0.
     */
    public final void showApplyMicPop(int microIndex) {
        boolean isBroadcaster = (micRole == VoiceRoomConfig.Role.NoMicHost
                || micRole == VoiceRoomConfig.Role.MicHost);
        if (microIndex == 0 && isBroadcaster) {
            if (isBroadcaster) {
                PopApplyMic popApplyMic = new PopApplyMic(ChatRoomActivity.this);
                popApplyMic.setMsg("确认上主持麦位？");
                popApplyMic.setCallback(new PopApplyMic.ConfirmCallback() {
                    @Override
                    public void cancel() {
                        popApplyMic.dismiss();
                    }

                    @Override
                    public void confirm() {
                        applyMic(microIndex);
                        micSwitchLayout.setVisibility(View.VISIBLE);
                        micStateIcon.setImageResource(R.drawable.current_mic);
                        popApplyMic.dismiss();
                    }
                });
                popApplyMic.show(popupAnchor);
            } else {
                ToastUtils.showToastShort("暂无主持");
            }
        } else {
            PopApplyMic popApplyMic = new PopApplyMic(ChatRoomActivity.this);
            popApplyMic.setMsg(microIndex + "号麦位");
            popApplyMic.setCallback(new PopApplyMic.ConfirmCallback() {
                @Override
                public void cancel() {
                    popApplyMic.dismiss();
                }

                @Override
                public void confirm() {
                    // The host has to leave the host seat before moving to another seat.
                    if (hostMic.getUid() == session.getUid()) {
                        ToastUtils.showToastShort("您是主持，请先下麦");
                    } else if (voiceRoomConfig.microphoneWay == 0) {
                        selectedMicIndex = microIndex;
                        // The request goes to the host as a C2C message, so with no host (uid 0)
                        // there is nobody to ask.
                        if (hostMic != null && hostMic.getUid() != 0) {
                            if (!seatCooldown) {
                                seatCooldown = true;
                                upMicText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                MsgSendController sender = customMessageSender;
                                String receiverId = String.valueOf(hostMic.getUid());
                                CustomMessage message = new CustomMessage();
                                message.nickname = SPUserUtils.getString("nickname");
                                message.userId = sender.userIdstr;
                                message.head = SPUserUtils.getString("head_portrait");
                                message.receivedId = receiverId;
                                message.mType = MsgType.CtRequestSeat;
                                sender.sendCustomMsg(TIMConversationType.C2C, message, true);
                                // intervalRange emits 0 through 59, one per second with no initial
                                // delay, and then completes. Each tick updates the button label,
                                // and the completion clears the cooldown.
                                addDisPosable(seatTimer = Observable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(given -> {
                                            onSeatCooldownTick(given);
                                        })
                                        .doOnComplete(() -> {
                                            onSeatCooldownEnd();
                                        })
                                        .subscribe());
                            } else {
                                ToastUtils.showToastShort("申请技能冷却中");
                            }
                        } else {
                            ToastUtils.showToastShort("该聊天室还没有主持");
                        }
                    } else {
                        if (microIndex == 0) {
                            boolean isNormal = "Member".equals(roomInfo.getRole());
                            if (isNormal) {
                                ToastUtil.toastLongMessage("只有管理和主持才能上主持位");
                                popApplyMic.dismiss();
                                return;
                            }
                        }
                        applyMic(microIndex);
                    }
                    // Every branch reaches this, except the Member refusal, which dismisses the
                    // popup and returns on its own.
                    popApplyMic.dismiss();
                }
            });
            popApplyMic.show(popupAnchor);
        }
    }

    /**
     * Shows the seconds left: tick 0 shows 60 and tick 59 shows 1. If the cooldown flag was
     * already cleared, the label shows "上麦".
     */
    public void onSeatCooldownTick(Long seconds) {
        if (!seatCooldown) {
            upMicText.setText("上麦");
        } else {
            upMicText.setText(String.valueOf(60L - seconds));
        }
    }

    /**
     * The label follows the current seat state, so a user who took a seat during the wait sees
     * "下麦".
     */
    public void onSeatCooldownEnd() {
        seatCooldown = false;
        upMicText.setText(onMic ? "下麦" : "上麦");
    }

    /**
     * Users whose TRTC role type is anchor change seats; all others apply for one. The enum's
     * valua becomes the request type. selectedMicIndex is stored first because request reads it as
     * microphoneNum.
     */
    public final void applyMic(int microIndex) {
        boolean isHost = micRole.getType() == TRTCCloudDef.TRTCRoleAnchor;
        micType = isHost ? MicroType.Change : MicroType.Apply;
        selectedMicIndex = microIndex;
        request(micType.valua, null);
    }

    /**
     * Seat 0 maps to hostMic and seat n to micList index n - 1, so seat 3 reads micList.get(2). An
     * empty seat opens nothing.
     */
    public final void showMicUserInfo(int microIndex) {
        int targetUserId = microIndex == 0 ? hostMic.getUid() : micList.get(microIndex - 1).getUid();
        if (targetUserId != 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", targetUserId);
            request(8, map);
        }
    }

    /**
     * Splits the host list. Entry 0 becomes hostMic and is removed from the passed list itself, so
     * that list then holds only the numbered seats. The adapter and its grid of 4 columns are
     * created on the first call only; later calls just swap the data, so the click listener is
     * attached once.
     */
    public final void setMicList(List<MicroInfo> microList) {
        hostMic = microList.get(0);
        // Only the user on the host seat gets a remote user list.
        if (hostMic.getUid() == session.getUid() && remoteUserIds == null) {
            remoteUserIds = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(hostMic.getHeadPortrait())) {
            String imageUrl = hostMic.getHeadPortrait();
            hostAvatarImage.setVisibility(View.VISIBLE);
            hostNameText.setText(hostMic.getNickname());
            loadHostAvatar(imageUrl);
            hostAvatarImage.setAlpha(1.0f);
        } else {
            // Empty host seat: a dimmed placeholder, the label "主持位", the animation stopped and
            // the stored avatar URL cleared.
            hostAvatarImage.setVisibility(View.VISIBLE);
            hostAvatarImage.setAlpha(0.2f);
            hostAvatarImage.setImageResource(R.drawable.host_ikon);
            hostAvatarUrl = null;
            hostNameText.setText("主持位");
            hostAvatarView.stopAnimation(true);
        }
        microList.remove(0);
        micList = microList;
        if (micListAdapter == null) {
            micListAdapter = new MicListAdapter(mContext, microList);
            micRecyclerView.setAdapter(micListAdapter);
            micRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // Adapter position p is seat p + 1, because seat 0 is the separate host view.
            micListAdapter.setOnItemClickListener((adapter, view, position) -> {
                MicroInfo micInfo = (MicroInfo) adapter.getItem(position);
                if (micInfo.getUid() == 0) {
                    showApplyMicPop(position + 1);
                } else {
                    showMicUserInfo(position + 1);
                }
            });
        } else {
            micListAdapter.setNewData(microList);
        }
    }

    /**
     * Flips local audio capture and tells the room group with a CtocMic message whose text is
     * "open" or "close". Closing always works. Opening is refused with a toast while micAllowed is
     * false; micOpen then stays as it was and no message is sent.
     */
    public final void toggleMic() {
        if (micOpen) {
            trtcCloud.stopLocalAudio();
            ToastUtil.toastShortMessage("已闭麦");
            micStateIcon.setImageResource(R.drawable.close_mic);
        } else {
            if (micAllowed) {
                trtcCloud.startLocalAudio();
                ToastUtil.toastShortMessage("已开麦");
                micStateIcon.setImageResource(R.drawable.current_mic);
            } else {
                ToastUtils.showToastShort("您已被主持禁麦");
                return;
            }
        }
        // The flag flips only after the audio call, so the message text describes the new state.
        micOpen = !micOpen;
        MsgSendController sender = customMessageSender;
        CustomMessage message = new CustomMessage();
        message.nickname = SPUserUtils.getString("nickname");
        message.userId = sender.userIdstr;
        message.receivedId = streamId;
        message.text = micOpen ? "open" : "close";
        message.mType = MsgType.CtocMic;
        sender.sendCustomMsg(TIMConversationType.Group, message, true);
    }

    /**
     * Binds the views and registers imEventListener, so reconnects rerun initData; onDestroy
     * removes it again. It also fits the title bar under the status bar and asks for RECORD_AUDIO.
     * FileUtil.initPath runs only when that permission is granted.
     */
    @Override
    public void initView() {
        TUIKit.addIMEventListener(imEventListener);
        backgroundImage = findViewById(R.id.chat_bg);
        hostAvatarView = findViewById(R.id.host_content_person);
        hostNameText = findViewById(R.id.host_name);
        hostAvatarImage = findViewById(R.id.host_content_img);
        hostAvatarImage.setAlpha(0.2f);
        hostSeatImage = findViewById(R.id.host_mic_img);
        micRecyclerView = findViewById(R.id.microphone_user_list_view);
        micStateIcon = findViewById(R.id.mic_state_icon);
        popupAnchor = findViewById(R.id.popup_anchor);
        chatEntryView = findViewById(R.id.hide_chat_view);
        chatEntryView.getCoverImg().setImageResource(R.drawable.icon_friend_message);
        themeText = findViewById(R.id.chat_title);
        secondaryText = findViewById(R.id.chat_host_name);
        thumPeopleLayout = findViewById(R.id.seat_view_group);
        onlineUserLayout = findViewById(R.id.host_on_seat);
        titleBarLayout = findViewById(R.id.ctop_title);
        contributeLayout = findViewById(R.id.ll_contribute);
        exitImage = findViewById(R.id.close_the_discussion_view);
        collectText = findViewById(R.id.collection_des);
        noticeLayout = findViewById(R.id.bulletin_bar_layout);
        viewerCountText = findViewById(R.id.count_the_number_of_listeners);
        giftRootLayout = findViewById(R.id.layout_gift_root);
        svgaView = findViewById(R.id.svga_view);
        chatEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatEntryView.setDotVisible(View.GONE);
                Intent intent = new Intent(getApplicationContext(), ChatFriendActivity.class);
                startActivity(intent);
            }
        });
        userJoinLayout = findViewById(R.id.user_join_view);
        inviteText = findViewById(R.id.invite_text);
        upMicText = findViewById(R.id.tv_up_mic);
        requestSeatView = findViewById(R.id.apply_way);
        giftButton = findViewById(R.id.send_gift);
        micSwitchLayout = findViewById(R.id.btn_mic_switch);
        rankLayout = findViewById(R.id.attend_the_rank);
        micSwitchLayout.setVisibility(View.GONE);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(titleBarLayout);
        immersionBar.init();
        RxPermissions permissionRequest = new RxPermissions(this);
        permissionRequest.request("android.permission.RECORD_AUDIO").subscribe(granted -> {
            if (granted) {
                FileUtil.initPath();
            }
        });
    }

    @Override
    public void setListener() {
        // Every button except collect is throttled for 1 or 2 seconds, so a quick double tap opens
        // one dialog or sends one request.
        addDisPosable(RxView.clicks(hostAvatarImage)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(i -> {
                    // A tap before room info arrives does nothing.
                    if (hostMic == null) {
                        return;
                    }
                    if (hostMic.getUid() == 0) {
                        showApplyMicPop(0);
                    } else {
                        showMicUserInfo(0);
                    }
                }));
        // Like the avatar, the seat image tolerates a host seat that has not loaded yet.
        addDisPosable(RxView.clicks(hostSeatImage)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(i -> {
                    if (hostMic == null) {
                        return;
                    }
                    if (hostMic.getUid() == 0) {
                        showApplyMicPop(0);
                    } else {
                        showMicUserInfo(0);
                    }
                }));
        // Each tap sends a collect request (type 7), and collectResult flips the shown state.
        addDisPosable(RxView.clicks(collectText)
                .subscribe(o -> request(7, null)));
        addDisPosable(RxView.clicks(inviteText)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onInputClick));
        addDisPosable(RxView.clicks(giftButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(i -> showGiftDialog()));
        addDisPosable(RxView.clicks(upMicText)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onUpMicClick));
        addDisPosable(RxView.clicks(requestSeatView)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onRequestSeatClick));
        addDisPosable(RxView.clicks(micSwitchLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(i -> toggleMic()));
        addDisPosable(RxView.clicks(rankLayout)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onRankClick));
        // The online-user dialog reads roomInfo's room id, so it relies on room info having
        // loaded.
        addDisPosable(RxView.clicks(onlineUserLayout)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(i -> ChatOnlineUserDialog.newInstance(mContext)
                        .showOnlineUsers(getSupportFragmentManager(), roomInfo.getRoomid())));
        addDisPosable(RxView.clicks(noticeLayout)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onNoticeClick));
        addDisPosable(RxView.clicks(contributeLayout)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onContributeClick));
        addDisPosable(RxView.clicks(exitImage)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onExitClick));
        // Tapping a face in the thumbnail strip opens that user's card through request 8.
        thumPeopleLayout.setCtClickUserListener(this::showUserInfo);
    }

    public void onRankClick(Unit event) {
        SPUserUtils.putStringSystemInfo("roomid", roomId + "");
        new PopRank(mContext).show(popupAnchor);
    }

    public void onNoticeClick(Unit event) {
        NewTipsDialog dialog = new NewTipsDialog(this);
        dialog.content = greeting;
        dialog.title = "公告";
        dialog.show();
    }

    /**
     * The dialog is stored in the static CtContributeDialog.instance before it is shown. It takes
     * roomInfo's id, so room info must be loaded.
     */
    public void onContributeClick(Unit event) {
        CtContributeDialog dialog = new CtContributeDialog(mContext);
        CtContributeDialog.instance = dialog;
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.roomId = roomInfo.getRoomid();
        dialog.setLayoutId(2131493017);
        dialog.setConvertListener(new ContributeViewBinder(dialog));
        dialog.setHeight(430);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show(fragmentManager);
    }

    public void onExitClick(Unit event) {
        setShowLive(true, roomId);
        finish();
    }

    /**
     * The typed text goes through sendTextMessage, which also adds it to the local chat.
     */
    public void onInputClick(Unit event) {
        InputDanmuDialog.with(mContext).setInputDialogCallback(message -> sendTextMessage(message))
                .show(getSupportFragmentManager());
    }

    /**
     * When not on a seat, opens the popup for the lowest empty seat. With seats 1 and 2 taken and
     * seat 3 empty, it opens seat 3; with no empty seat it shows the seats-full toast. When
     * already on a seat, it asks whether to leave.
     */
    public void onUpMicClick(Unit event) {
        boolean hasVacantSeat = false;
        if (!onMic) {
            for (int i = 0; i < micList.size(); i++) {
                if (micList.get(i).getUid() == 0) {
                    showApplyMicPop(i + 1);
                    hasVacantSeat = true;
                    break;
                }
            }
            if (!hasVacantSeat) {
                ToastUtils.showToastShort("当前座位已满");
            }
        } else {
            showConfirmDialog("提示", "确认离开麦位？", "取消", "确定", new LeaveMicConfirmListener(this));
        }
    }

    /**
     * Each tap puts a new dialog into the static RequestSeatDialog.instance, with a
     * RequestSeatListener for this activity and a binder reading messageCache.
     */
    public void onRequestSeatClick(Unit event) {
        (RequestSeatDialog.instance = new RequestSeatDialog(mContext)).listener = new RequestSeatListener(this);
        RequestSeatDialog dialog = RequestSeatDialog.instance;
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.setLayoutId(com.tencent.qcloud.tim.uikit.R.layout.dialog_request_seat);
        dialog.setConvertListener(new RequestSeatViewBinder(dialog, messageCache));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setHeight(500);
        dialog.show(fragmentManager);
    }

    @Override
    public void cancelSuccess(BaseData data) {
        ToastUtils.showToastShort("取消关注");
    }

    @Override
    public void addSuccess(BaseData data) {
        ToastUtils.showToastShort("关注成功");
    }

    /**
     * Until this answer arrives, giftList is null and showGiftDialog does nothing.
     */
    @Override
    public void reGiftList(GiftListInfo info) {
        giftList = info.getData();
    }

    /**
     * Answer to the wallet request (type 5); the balance is kept for the gift dialog.
     */
    @Override
    public void reWalletInfo(MyWalletInfo walletInfo) {
        diamondCount = walletInfo.getData().getDiamond();
    }

    /**
     * Answer to the join request (type 3). The room state shown comes from the room-info request
     * (type 2), so nothing is read here.
     */
    @Override
    public void enterSuccess(ChatRoomInfo chatRoomInfo) {
    }

    @Override
    public void exitSuccess(BaseData baseData) {
    }

    /**
     * Answer to a seat request (types 0 and 1). A taken seat joins TRTC; leaving needs nothing
     * more here. A refused request shows the server message.
     */
    @Override
    public void changeMicroResult(BaseData baseData) {
        if (baseData.getCode() != 0) {
            ToastUtils.showToastShort(baseData.getMsg());
        } else if (micType != MicroType.Cancel) {
            enterMic();
        }
    }

    /**
     * Each successful collect request flips the room between collected and not collected.
     */
    @Override
    public void collectResult(BaseObject result) {
        if (result.getCode() == 0) {
            roomInfo.setIsCollection(roomInfo.getIsCollection() == 0 ? 1 : 0);
            if (roomInfo.getIsCollection() == 0) {
                ViewUtils.disCollect(mContext, collectText);
            } else {
                ViewUtils.isCollect(mContext, collectText);
            }
        }
    }

    /**
     * The user card (request 8) becomes the selected user, the target of mute and unmute.
     */
    @Override
    public void reChatUserInfo(ChatUserInfo userInfo) {
        selectedUser = userInfo;
    }

    @Override
    public void deleteSuccess(BaseData baseData) {
    }

    /**
     * Mutes the selected user in the room group (streamId) for the given number of seconds.
     * setUserSilence passes 0 to unmute. reChatUserInfo must have set selectedUser first.
     */
    public void muteSelectedUser(long seconds) {
        userManager.muteMember(streamId, String.valueOf(selectedUser.getUid()), seconds);
    }

    /**
     * Result code 102 brings back a new diamond balance as a string extra and reopens the gift
     * dialog. The extra must parse as a double, or parseDouble throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102) {
            diamondCount = Double.parseDouble(data.getStringExtra("diamond"));
            showGiftDialog();
        }
    }

    /**
     * Back asks for confirmation first; confirming takes the same steps as the exit button.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog("提示", "请确定出聊天室", "再看看", "去意已决", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                setShowLive(true, roomId);
                finish();
            }
        });
    }

    /**
     * Tells the server the user left (type 4) only when a stream id was loaded. It then leaves the
     * TRTC room, destroys the shared TRTC instance and stops the CDN player. Finally it detaches
     * the IM listeners, so messages and reconnects no longer reach the finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(streamId)) {
            request(4, null);
        }
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
        livePlayer.stopPlay(true);
        TIMManager.getInstance().removeMessageListener(imMessageListener);
        imMessageListener = null;
        TUIKit.removeIMEventListener(imEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only friend-message events matter here: a positive unread count shows the dot on the chat
     * entry, and zero hides it.
     */
    @Subscribe
    public void onEvent(NewMessageEvent event) {
        NewMessageEvent.type type = event.mType;
        long unReadCount = event.unRead;
        if (type == NewMessageEvent.type.Friend) {
            chatEntryView.setDotVisible(unReadCount > 0 ? View.VISIBLE : View.GONE);
            LogUtils.i(TAG, "unread-->>" + unReadCount);
        }
    }

    /**
     * The sent message goes into the local list right away. A null result is ignored by
     * addMessage.
     */
    public final void sendTextMessage(String message) {
        CustomMessage customMessage = customMessageSender.sendCustomText(streamId, message, roomId);
        addMessage(customMessage);
    }

    /**
     * Appends on the main thread, trims the list and scrolls to the newest message. Null messages
     * are dropped before posting.
     */
    public final void addMessage(final CustomMessage message) {
        if (message == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                messages.add(message);
                int prevSize = messages.size();
                int limit = 120;
                // keep only the latest messages
                if (messages.size() > limit) {
                    // prevSize is read after the add, so the list can reach 121 before trimming.
                    // Then the first 21 entries are cleared and 100 remain. Lists of up to 120 are
                    // left alone.
                    messages.subList(0, prevSize - 100).clear();
                }
                msgAdapter.notifyDataSetChanged();
                chatRecyclerView.smoothScrollToPosition(messages.size() - 1);
            }
        });
    }

    /**
     * Skips a URL equal to hostAvatarUrl, so repeated room info with the same host does not
     * restart the host animation. Otherwise the "ct_host.svga" asset is decoded with a
     * HostSvgaCallback that carries the avatar URL. An exception thrown while starting the decode
     * is swallowed.
     */
    public final void loadHostAvatar(String avatarUrl) {
        if (TextUtils.equals(avatarUrl, hostAvatarUrl)) {
            return;
        }
        hostAvatarUrl = avatarUrl;
        SVGAParser svgaParser = new SVGAParser(mContext);
        try {
            svgaParser.decodeFromAssets("ct_host.svga", new HostSvgaCallback(this, avatarUrl));
        } catch (Exception e) {
            System.out.print(true);
        }
    }

    /**
     * Shared builder for the confirm dialogs. The left text labels the cancel button, the right
     * text the confirm button, and listener receives the choice.
     */
    public final void showConfirmDialog(String title, String message, String btnLeftText, String btnRightText,
            ConfirmDialog.ConfirmCallback listener) {
        ConfirmDialog dialog = ConfirmDialog.with(mContext).setConfirmCallback(listener).initDialog();
        dialog.setTitle(title);
        dialog.setContent(message);
        dialog.setCancelText(btnLeftText);
        dialog.setConfirmText(btnRightText);
        dialog.show(getSupportFragmentManager());
    }

    @Subscribe
    public void sendGiftBean(sendBagGiftSuccessEvent callback) {
    }

    @Subscribe
    public void receiveApplyMicEvent(ReceiveApplyMicEvent event) {
    }

    /**
     * While svgaView is animating, the URL is queued in pendingSvgaUrls instead of played. Empty
     * URLs and malformed URLs are skipped.
     */
    public final void playGiftSvga(final String url) {
        if (svgaView.isAnimating()) {
            pendingSvgaUrls.add(url);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                // Decoding runs asynchronously. On success the decoded animation replaces the
                // view's current item and starts, and decode errors are ignored.
                svgaParser.decodeFromURL(new URL("" + url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(final SVGAVideoEntity videoItem) {
                        svgaView.setVideoItem(videoItem);
                        svgaView.startAnimation();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showGiftDialog() {
        if (giftList == null) {
            return;
        }
        // 选好礼物后发请求 6；麦上的人（不含自己）由 DialogCtGift 自己列出
        giftDialog = DialogCtGift.with(mContext).setGiftSelectCallback(new GiftSelectListener(this)).setGift(diamondCount, 0, giftList);
        // hostMic and micList are passed to the dialog, along with the balance and gift list set
        // just above.
        giftDialog.showGift(getSupportFragmentManager(), hostMic, null, micList, null, 1);
    }

    /**
     * Plays the host's stream as a live FLV stream from roomInfo's stream URL, but only for a
     * listener. It returns when room info has not set a host seat yet, when the host seat is
     * empty, when playback is already running, or when the user is on a seat and hears the room
     * through TRTC.
     */
    public void startCdnPlay() {
        if (hostMic == null) {
            return;
        }
        if (hostMic.getUid() == 0) {
            return;
        }
        if (livePlayer.isPlaying()) {
            return;
        }
        if (onMic) {
            return;
        }
        LogUtils.i(TAG, "开始CDN播放");
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int eventId, Bundle bundle) {
                // PLAY_EVT_GET_MESSAGE: a message carried by the stream
                if (eventId != TXLiveConstants.PLAY_EVT_PLAY_BEGIN && eventId != TXLiveConstants.PLAY_EVT_PLAY_END && eventId >= 0 && eventId == TXLiveConstants.PLAY_EVT_GET_MESSAGE && bundle != null) {
                    byte[] data = bundle.getByteArray(TXLiveConstants.EVT_GET_MSG);
                    if (data != null && data.length > 0) {
                        try {
                            // The message bytes are read as UTF-8 text and only logged.
                            String msg = new String(data, "UTF-8");
                            LogUtils.i(TAG, "消息: " + msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        livePlayer.startPlay(roomInfo.getStreamUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /**
     * Central dispatcher for server calls. The first call creates the presenter and binds it to
     * every view interface. roomid is always added and overrides any value the caller put. Types:
     * 0 and 1 change seats, 2 loads room info, 3 joins, 4 exits, 5 loads the wallet, 6 sends a
     * gift, 7 collects, 8 loads a user card, 9 and 10 add and cancel attention, 11 loads the gift
     * list, 12 removes a room user. Any other type sends nothing.
     */
    public final void request(int type, Map<String, Object> params) {
        if (presenter == null) {
            presenter = new VoiceChatRoomPresenter();
            presenter.setChatRoomView(this);
            presenter.setGetVisitInfoView(this);
            presenter.setChangeMicView(this);
            presenter.setGetWalletView(this);
            presenter.setChangeAttentionView(this);
            presenter.setGetGiftListView(this);
            presenter.setCollectCtView(this);
            presenter.setDeleteCtUserView(this);
        }
        // A map passed by the caller is changed in place.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("roomid", roomId);
        switch (type) {
            case 0:
            case 1:
                params.put("microphoneNum", selectedMicIndex);
                params.put("type", type);
                presenter.changeMicro(params);
                break;

            case 2:
                // Room info goes through ChatRoomModel instead of the presenter, and the answer
                // goes straight to setRoomInfo. Errors are ignored.
                chatRoomModel.roomDetails(params, new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        setRoomInfo((ChatRoomInfo) data);
                    }

                    @Override
                    public void error(BaseData data) {
                    }
                });
                break;

            case 3:
                presenter.enterChatRoom(params);
                break;

            case 4:
                presenter.exitChatRoom(params);
                break;

            case 5:
                presenter.getWalletInfo(params);
                break;

            case 6:
                // Gifts go as a form post with the stored token. Every value is sent as its string
                // form.
                presenter.sendChatGift(params);
                break;

            case 7:
                presenter.collectCt(params);
                break;

            case 8:
                presenter.getChatUser(params);
                break;

            case 9:
                presenter.addAttention(params);
                break;

            case 10:
                presenter.cancelAttention(params);
                break;

            case 11:
                presenter.getGiftList(params);
                break;

            case 12:
                presenter.deleteRoomUser(params);
                break;

            default:
                break;
        }
    }

    /**
     * Switches from listening to speaking. It stops the CDN player, attaches trtcListener with
     * volume reports every 800 ms, and enters the voice chatroom scene as audience. It then moves
     * to the seat role with switchRole and starts local audio.
     */
    public final void enterMic() {
        livePlayer.stopPlay(true);
        trtcCloud.enableAudioVolumeEvaluation(800);
        trtcCloud.setListener(trtcListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userSig = voiceRoomConfig.userSig;
        params.roomId = voiceRoomConfig.roomId;
        params.sdkAppId = voiceRoomConfig.sdkAppId;
        params.role = TRTCCloudDef.TRTCRoleAudience;
        params.userId = voiceRoomConfig.userId;
        params.streamId = streamId;
        // businessInfo asks for pure audio push. If building the JSON fails, the object stays
        // empty and its text is sent as is.
        JSONObject extraParams = new JSONObject();
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("pure_audio_push_mod", 1);
            extraParams.put("Str_uc_params", paramsObject);
        } catch (Exception e) {
        }
        params.businessInfo = extraParams.toString();
        // setRoomInfo sets isHighQuality to true, so the sample rate is 48000; a false flag gives
        // 16000.
        boolean isLowQuality = !voiceRoomConfig.isHighQuality;
        JSONObject apiJson = new JSONObject();
        try {
            apiJson.put("api", "setAudioSampleRate");
            JSONObject objs = new JSONObject();
            objs.put("sampleRate", isLowQuality ? 16000 : 48000);
            apiJson.put("params", objs);
            trtcCloud.callExperimentalAPI(apiJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        onMic = true;
        upMicText.setText("下麦");
        // NoMicAudience becomes MicAud. Every other role, including one already on a seat, becomes
        // MicHost.
        micRole = (micRole == VoiceRoomConfig.Role.NoMicAudience) ? VoiceRoomConfig.Role.MicAud : VoiceRoomConfig.Role.MicHost;
        trtcCloud.startLocalAudio();
        trtcCloud.switchRole(micRole.getType());
        micOpen = true;
        micSwitchLayout.setVisibility(View.VISIBLE);
        micStateIcon.setImageResource(R.drawable.current_mic);
        // Taking a seat ends any pending request cooldown.
        seatCooldown = false;
        // Two cases count as the host seat: selectedMicIndex 0, or -1 (no seat chosen, as when
        // setRoomInfo finds the user already seated) while the host uid is the user's. Only then
        // does the request-seat button appear (when microphoneWay is 0) and messageCache get
        // cleared.
        if (selectedMicIndex == 0 || (selectedMicIndex == -1 && hostMic.getUid() == session.getUid())) {
            giftButton.setVisibility(View.VISIBLE);
            if (voiceRoomConfig.microphoneWay == 0) {
                requestSeatView.setVisibility(View.VISIBLE);
            }
            messageCache.clear();
        } else {
            giftButton.setVisibility(View.VISIBLE);
            requestSeatView.setVisibility(View.GONE);
        }
    }

}
