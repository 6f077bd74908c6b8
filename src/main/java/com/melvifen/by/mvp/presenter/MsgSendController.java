/*
 * Builds the app's custom chat messages and sends them over the Tencent IM SDK. Room events (text,
 * mutes, seat requests, mic control, locks, admin changes and kicks) fill a CustomMessage. Gson
 * serializes it to JSON, and it goes out as a TIMCustomElem through a TIMConversation keyed by
 * receivedId. That conversation is Group type except for the mic mute command. Shares, orders and
 * interaction notices instead wrap a payload in a C2CCustomMsg envelope with a type string and go
 * through the shared C2CChatManagerKit to a single peer. The sender's nickname, gender, id and
 * avatar are read from stored preferences once in the constructor and reused by the builders.
 */
package com.melvifen.by.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.C2CCustomMsg;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.CustomOrderMsg;
import com.p.component_data.bean.CustomShareMsg;
import com.p.component_data.bean.InteraCardMsg;
import com.p.component_data.bean.InteraDyamicMsg;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.OfficeInteraMsg;
import com.p.component_data.bean.SilenceInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class MsgSendController {

    /**
     * Log tag for the result logs of sendCustomMsg, sendShareMsg, sendOrderMsg and sendC2CMsg.
     */
    private final String TAG = "MSG_SEND";

    /**
     * Queried each time a message is built, for the nickname, user genre and uid; the other sender
     * fields come from the constructor snapshot instead.
     */
    private LocalUserUtils mLocalUserUtils;

    /**
     * Stored gender as a decimal string. For example, a saved 2 becomes "2" and a missing value
     * defaults to "1", so it always parses back to an int, as sendInteraCardMsg does.
     */
    private String gender;

    /**
     * Conversation type used only by controllerMic, where receivedId is a single user's id.
     */
    private TIMConversationType c2cType = TIMConversationType.C2C;

    /**
     * Conversation type for every other CustomMessage send, where receivedId is taken as the group
     * id.
     */
    private TIMConversationType groupType = TIMConversationType.Group;

    /**
     * Nickname snapshot, used as the sender name in kick messages and interaction notices.
     */
    private String sender;
    /**
     * Local user id from preferences; userIdstr holds the same value as text for the string-typed
     * message fields.
     */
    public int userId;
    public String userIdstr;

    /**
     * Avatar snapshot attached to seat, lock and mic messages and to interaction notices.
     */
    private String head;

    /**
     * Reads the sender profile from preferences once, so later changes to those stored values are
     * not seen by this instance; create a new controller to pick them up.
     */
    public MsgSendController() {
        sender = SPUserUtils.getString("nickname");
        gender = String.valueOf(SPCommenUtils.getInt("gender", 1));
        userId = SPUserUtils.getInt("user_id");
        userIdstr = String.valueOf(userId);
        mLocalUserUtils = new LocalUserUtils();
        head = SPUserUtils.getString("head_portrait");
    }

    /**
     * 向服务器发送消息
     *
     * @param customMessage 发送消息
     * @param type          type C2C 单聊 Group 群聊
     * @param isShow        未使用
     */
    public void sendCustomMsg(TIMConversationType type, CustomMessage customMessage, boolean isShow) {
        //修复性别字段信息
        customMessage.gender = gender;
        // By this point gender has been overwritten with the stored value, whatever the caller put
        // there, so the log shows the final content.
        Log.e("sendCustomMsg", customMessage.toString());
        String receivedId = customMessage.receivedId;

        // The SDK resolves a conversation of the requested type keyed by receivedId: a group id
        // for Group, a user id for C2C.
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, receivedId);
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        Gson gson = new Gson();
        // The whole CustomMessage becomes the element payload as JSON bytes in the default
        // charset, which is UTF-8 on Android.
        elem.setData(gson.toJson(customMessage).getBytes());
        message.addElement(elem);

        // Sending is asynchronous: the method returns before either callback runs, and the result
        // is only logged, never reported to the caller.
        conversation.sendMessage(message, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                // Only error code 10017 shows the long muted toast; every other failure is just
                // logged.
                if (i == 10017) {
                    ToastUtils.showToastLong("您已被禁言");
                }
                LogUtils.e(TAG, "发送到 " + receivedId + " 的消息失败\n" + i + "__" + s);
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.i(TAG, "发送到 " + receivedId + " 的消息成功");
            }
        });
    }

    /**
     * 发送文本消息
     *
     * @param text content
     */
    public CustomMessage sendCustomText(String receivedId, String text, int roomId) {
        CustomMessage customMessage = new CustomMessage();
        // Plain room text: the nickname comes from the local user helper, and receivedId and
        // roomId are copied from the arguments.
        customMessage.mType = MsgType.Text;
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = String.valueOf(userId);
        customMessage.receivedId = receivedId;
        customMessage.roomId = roomId;
        customMessage.text = text;
        Log.e("sendCustomText", customMessage.toString());
        // Goes through the common path, which also stamps gender and shows the muted toast on
        // error 10017.
        sendCustomMsg(groupType, customMessage, true);
        return customMessage;
    }

    /**
     * 发送文本消息
     *
     * @param text content
     */
    public CustomMessage sendCustomText(
            String receivedId,
            String text,
            String name,
            boolean isHide,
            int roomId,
            int charm,
            int level,
            TIMValueCallBack timValueCallBack
    ) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.mType = MsgType.Text;
        customMessage.nickname = name;
        customMessage.userId = String.valueOf(userId);
        customMessage.receivedId = receivedId;
        customMessage.roomId = roomId;
        // hidden, charm, level and userGenre are set only by this builder.
        customMessage.hidden = isHide;
        customMessage.text = text;
        customMessage.charm = charm;
        customMessage.level = level;
        customMessage.userGenre=mLocalUserUtils.getUserGenre();
        customMessage.gender = gender;
        // Builds and sends inline rather than through sendCustomMsg, so the caller's callback gets
        // the result directly and no muted toast or result log is produced.
        Log.e("sendCustomMsg", customMessage.toString());
        TIMConversation conversation = TIMManager.getInstance().getConversation(groupType, customMessage.receivedId);
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        Gson gson = new Gson();
        elem.setData(gson.toJson(customMessage).getBytes());
        message.addElement(elem);

        conversation.sendMessage(message, timValueCallBack);
        // Returns the same instance that was serialized, so its fields match what was sent.
        return customMessage;
    }

    /**
     * 发送自定义消息
     *
     * @param customMessage msg
     */
    public CustomMessage sendCustomMsg(CustomMessage customMessage) {
        // Sends a caller-built message to its receivedId group and returns the same object, now
        // with gender overwritten.
        sendCustomMsg(groupType, customMessage, true);
        return customMessage;
    }

    /**
     * @param roomId            roomId
     * @param receivedId        receivedId
     * @param processNickName   processNickName
     * @param shutupId          shutupId
     * @param ShutupBaseTimeGap ShutupBaseTimeGap
     */
    public CustomMessage sendSilenceMsg(int roomId, String receivedId, String processNickName, int shutupId, long ShutupBaseTimeGap) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.mType = MsgType.Beforbid;
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = String.valueOf(userId);
        customMessage.receivedId = receivedId;
        customMessage.roomId = roomId;
        // processId carries shutupId as a decimal string, e.g. 42 becomes "42"; the name and time
        // gap travel in the SilenceInfo data block.
        customMessage.processId = String.valueOf(shutupId);
        SilenceInfo silenceInfo = new SilenceInfo();
        silenceInfo.silenceName = processNickName;
        silenceInfo.silenceTime = ShutupBaseTimeGap;
        customMessage.data = silenceInfo;
        sendCustomMsg(groupType, customMessage, true);
        return customMessage;
    }

    /**
     * 主播公聊区全体禁言
     *
     * @param receivedId        roomId
     * @param processNickName   processNickName
     * @param shutupId          shutupId
     * @param ShutupBaseTimeGap ShutupBaseTimeGap
     */
    public CustomMessage sendSilenceMsg(String receivedId, String processNickName, int shutupId, long ShutupBaseTimeGap) {
        // Same mute notice as the room version but without setting roomId, so that field keeps
        // whatever default CustomMessage has.
        CustomMessage customMessage = new CustomMessage();
        customMessage.mType = MsgType.Beforbid;
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = String.valueOf(userId);
        customMessage.receivedId = receivedId;
        customMessage.processId = String.valueOf(shutupId);
        SilenceInfo silenceInfo = new SilenceInfo();
        silenceInfo.silenceName = processNickName;
        silenceInfo.silenceTime = ShutupBaseTimeGap;
        customMessage.data = silenceInfo;
        sendCustomMsg(groupType, customMessage, true);
        return customMessage;
    }


    /**
     * 主播请求邀请连麦
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     */
    public void sendRequestSeatMsg(int roomId, int seat, String receivedId, String anchorId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.receivedId = receivedId;
        customMessage.roomId = roomId;
        customMessage.processId = anchorId;
        // The seat number travels in text as a decimal string, e.g. seat 3 gives "3", and the
        // anchor id goes in processId.
        customMessage.text = String.valueOf(seat);
        customMessage.mType = MsgType.CtRequestSeat;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * Shorter seat request that leaves roomId and processId unset.
     */
    public void sendRequestSeatMsg(int seat, String receivedId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.receivedId = receivedId;
        customMessage.text = String.valueOf(seat);
        customMessage.mType = MsgType.CtRequestSeat;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 主播同意邀请连麦
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     */
    public void responseSeatMsg(int roomId, int seat, String receivedId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.roomId = roomId;
        customMessage.mType = MsgType.CtResponseSeat;
        // Seat index converted to text the same way as in sendRequestSeatMsg.
        customMessage.text = String.valueOf(seat);
        customMessage.receivedId = receivedId;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 主播同意 用户的连麦请求
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     */
    public void responseSeatMsg(int roomId, String seat, String receivedId, String anchorId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.mType = MsgType.CtResponseSeat;
        // Here seat is already a string and is sent as given, with no check that it is numeric.
        customMessage.text = seat;

        customMessage.roomId = roomId;
        customMessage.receivedId = receivedId;
        customMessage.processId = anchorId;

        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 上锁和解锁
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     */
    public void responseSetLockMsg(int roomId, String receivedId, String anchorId, MsgType lockType) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.mType = lockType;
        // Any lockType other than LockRoom gets the unlocked text, while mType still carries
        // whatever was passed.
        if (lockType == MsgType.LockRoom) {
            customMessage.text = "房间已上锁";
        } else {
            customMessage.text = "房间已解锁";
        }

        customMessage.roomId = roomId;
        customMessage.receivedId = receivedId;
        customMessage.processId = anchorId;

        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 邀请/下麦
     *
     * @param roomId      roomId
     * @param processId   processId
     * @param processName processName
     * @param receivedId  receivedId
     * @param action      0 邀请上麦，1是下麦
     */
    public void inviteMic(int roomId, int processId, String processName, String receivedId, int action, int micNum) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.roomId = roomId;
        customMessage.processId = String.valueOf(processId);
        customMessage.processName = processName;
        // action 0 means invite; every other value, not just 1, is sent as a down-mic command.
        customMessage.mType = action == 0 ? MsgType.CtInviteMic : MsgType.CtDownMic;
        customMessage.receivedId = receivedId;
        customMessage.microphoneNum = micNum;

        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 开麦 闭麦 指令
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     * @param isMute     isMute
     */
    public void controllerMic(int roomId, String receivedId, boolean isMute) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;
        customMessage.head = head;

        customMessage.roomId = roomId;
        // isMute true sends the disallow command, false the allow command.
        customMessage.mType = isMute ? MsgType.CtDisallowdMic : MsgType.CtAllowdMic;

        customMessage.receivedId = receivedId;

        // The only builder sent on the C2C type, so receivedId here must be a user id rather than
        // a group id.
        sendCustomMsg(c2cType, customMessage, true);
    }

    /**
     * 设置管理
     *
     * @param roomId      roomId
     * @param processId   processId
     * @param processName processName
     * @param receivedId  receivedId
     * @param isCancel    false 是 设为管理员，true 取消
     */
    public void setAdmin(int roomId, String receivedId, String processName, int processId, boolean isCancel) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;

        if (isCancel) {
            customMessage.mType = MsgType.CancelAdmin;
        } else {
            customMessage.mType = MsgType.SetAdmin;
        }

        // Unlike the seat and mic builders, no avatar is attached; the affected member's name and
        // id go in processName and processId.
        customMessage.roomId = roomId;
        customMessage.processName = processName;
        customMessage.processId = String.valueOf(processId);
        customMessage.receivedId = receivedId;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 开启/关闭自由麦
     *
     * @param roomId     roomId
     * @param receivedId receivedId
     * @param isOpen     开/关闭
     */
    public void ocMic(int roomId, String receivedId, boolean isOpen) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = mLocalUserUtils.getNickname();
        customMessage.userId = userIdstr;

        customMessage.roomId = roomId;
        customMessage.receivedId = receivedId;
        // Free-mic state is sent as the literal text "open" or "close" under the CtocMic type.
        customMessage.text = isOpen ? "open" : "close";
        customMessage.mType = MsgType.CtocMic;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 发送分享的消息
     *
     * @param customMessage 分享的信息
     */
    public void sendShareMsg(CustomShareMsg customMessage) {
        // Wraps the payload in an envelope typed "share"; card, dynamic, live and room shares are
        // told apart by the payload's own type field.
        C2CCustomMsg<CustomShareMsg> c2CCustomMsg = new C2CCustomMsg<>();
        c2CCustomMsg.type = "share";
        c2CCustomMsg.data = customMessage;
        String json = new Gson().toJson(c2CCustomMsg);

        final ChatInfo chatInfo = new ChatInfo();
        // The recipient comes from the payload's received field.
        chatInfo.setId(String.valueOf(customMessage.received));
        ChatManagerKit manager = C2CChatManagerKit.getInstance();
        Log.e("json", json);
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(json);
        // getInstance returns a shared kit, so its current chat is pointed at this recipient just
        // before sending, and it stays pointed there after the call.
        manager.setCurrentChatInfo(chatInfo);
        // The outcome is only logged; callers get no result.
        manager.sendMessage(msg, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e(TAG, "发送成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "发送失败:" + module + "__" + errCode + "__" + errMsg);
            }
        });
    }

    /**
     * 花样订单消息
     *
     * @param customOrderMsg oderMsg
     */
    public void sendOrderMsg(CustomOrderMsg customOrderMsg, String receiveUserId) {
        // Same envelope path as sendShareMsg, but typed "order" and with a fixed extra text and
        // offline push settings.
        C2CCustomMsg<CustomOrderMsg> c2CCustomMsg = new C2CCustomMsg<>();
        c2CCustomMsg.type = "order";
        c2CCustomMsg.data = customOrderMsg;
        String json = new Gson().toJson(c2CCustomMsg);

        final ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(receiveUserId);
        ChatManagerKit manager = C2CChatManagerKit.getInstance();

        MessageInfo msg = MessageInfoUtil.buildCustomMessage(json);

        msg.setExtra("陪我订单消息");
        manager.setCurrentChatInfo(chatInfo);
        Log.e("info1", msg.toString());
        // Offline push uses the sender's nickname as title and a fixed description; it is attached
        // to the underlying TIMMessage before sendMessage so it goes out with this message.
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();

        settings.setEnabled(true);
        String title = mLocalUserUtils.getNickname();//读取昵称
        settings.setTitle(title);
        settings.setDescr("您有新的陪玩订单消息");
        msg.getTIMMessage().setOfflinePushSettings(settings);

        manager.sendMessage(msg, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e(TAG, "发送成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "发送失败:" + module + "__" + errCode + "__" + errMsg);
            }
        });
    }

    /**
     * Builds exactly the share JSON that shareCardMsg would send for the same arguments, but
     * returns it instead of sending; the log names the recipient and the shared uid.
     */
    public String sendCardMsg(String receiveId, int uid, String avatar, String ct, String title) {
        LogUtils.e("share", "receivedId=" + receiveId + ",shareId=" + uid);
        CustomShareMsg cm = new CustomShareMsg();
        cm.anchor = avatar;
        cm.content = title;
        cm.cover = ct;
        cm.received = receiveId;
        cm.uid = String.valueOf(uid);
        cm.type = "cardElem";

        C2CCustomMsg<CustomShareMsg> c2CCustomMsg = new C2CCustomMsg<>();
        c2CCustomMsg.type = "share";
        c2CCustomMsg.data = cm;
        String json = new Gson().toJson(c2CCustomMsg);
        return json;
    }

    /**
     * 分享名片
     */
    public void shareCardMsg(String receiveId, int uid, String avatar, String ct, String title) {
        // Parameter mapping: avatar goes to anchor, title to content and ct to cover.
        CustomShareMsg cm = new CustomShareMsg();
        cm.anchor = avatar;
        cm.content = title;
        cm.cover = ct;
        cm.received = receiveId;
        cm.uid = String.valueOf(uid);
        cm.type = "cardElem";

        sendShareMsg(cm);
    }

    /**
     * 分享动态
     *
     * @param receiveId id
     * @param dynamicId dynamicId
     * @param avatar    avatar
     * @param content   content
     * @param cover     cover
     */
    public void sendDynamicMsg(String receiveId, int dynamicId, String avatar, String content, String cover) {
        CustomShareMsg cm = new CustomShareMsg();
        cm.anchor = avatar;
        cm.content = content;
        cm.cover = cover;
        // dynamicId and type "dynamicElem" distinguish this share; uid is left unset.
        cm.dynamicId = String.valueOf(dynamicId);
        cm.type = "dynamicElem";
        cm.received = receiveId;

        sendShareMsg(cm);
    }

    /**
     * 分享直播间
     *
     * @param receivedId receivedId
     * @param roomId     roomId
     * @param avatar     avatar
     * @param content    content
     * @param cover      cover
     */
    public void sendLiveMsg(String receivedId, int roomId, String avatar, String content, String cover) {

        CustomShareMsg cm = new CustomShareMsg();
        cm.anchor = avatar;
        cm.content = content;
        cm.cover = cover;
        // Live-room share carries roomid as a decimal string and type "liveElem".
        cm.roomid = String.valueOf(roomId);
        cm.type = "liveElem";
        cm.received = receivedId;

        sendShareMsg(cm);
    }

    /**
     * 分享约玩房间
     *
     * @param receivedId receivedId
     * @param roomId     roomId
     * @param avatar     avatar
     * @param content    content
     * @param cover      cover
     */
    public void sendCtMsg(String receivedId, int roomId, String avatar, String content, String cover) {

        CustomShareMsg cm = new CustomShareMsg();
        cm.anchor = avatar;
        cm.content = content;
        cm.cover = cover;
        cm.roomid = String.valueOf(roomId);
        cm.type = "chatElem";
        cm.received = receivedId;
        // Unlike the live share, this one also carries the local user's uid, read from the helper
        // at call time.
        cm.uid = String.valueOf(mLocalUserUtils.getUid());
        sendShareMsg(cm);
    }

    /**
     * Builds the order payload from the given fields, sets the reason and a fixed content text,
     * then sends it to receiveId through sendOrderMsg with its push settings.
     */
    public void sendNewOrderMsg(String receiveId, long interactionOrderId, String accompanyHeadPortrait,
                                String nickname, String accompanyUid, int goodsId, double goodsPrice,
                                int needOrderNumber, String discountCurrency, String why, String flag) {
        CustomOrderMsg cm = new CustomOrderMsg(
                accompanyHeadPortrait,
                nickname,
                accompanyUid,
                interactionOrderId,
                goodsId,
                goodsPrice,
                needOrderNumber,
                discountCurrency,
                flag
        );
        cm.why = why;
        cm.setContent("陪玩订单消息");
        sendOrderMsg(cm, receiveId);
    }

    /**
     * Generic envelope send: any payload is wrapped with the given type string, serialized by Gson
     * and sent to chatInfo's id through the shared kit, which is retargeted first. Only the
     * interaction notices below use it.
     */
    private <T> void sendC2CMsg(T baseModel, String t, ChatInfo chatInfo) {
        C2CCustomMsg<T> clc = new C2CCustomMsg<>();
        clc.type = t;
        clc.data = baseModel;
        String json = new Gson().toJson(clc);
        Log.e("json", json);
        ChatManagerKit manager = C2CChatManagerKit.getInstance();
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(json);
        manager.setCurrentChatInfo(chatInfo);
        manager.sendMessage(msg, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e(TAG, "发送成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "发送失败:" + module + "__" + errCode + "__" + errMsg);
            }
        });
    }

    public void sendInteraMsg() {

    }

    /*
     * 互动区消息结构
     * */
    public void sendInteraDynamicMsg(InteraDyamicMsg interaData, String mType, String dynamicUid) {

        OfficeInteraMsg<InteraDyamicMsg> msgInteraDynamicMsg = new OfficeInteraMsg<>();
        msgInteraDynamicMsg.setMType(mType);
        msgInteraDynamicMsg.setInteraContent("interaDynamic");//交互消息内容
        msgInteraDynamicMsg.setText("有人在你的动态留下痕迹");

        msgInteraDynamicMsg.setSendUid(String.valueOf(userId));//评论人UID
        // comment carries dynamicUid; the sender uid, nickname and avatar come from the
        // constructor snapshot.
        msgInteraDynamicMsg.setComment(dynamicUid);

        msgInteraDynamicMsg.setSendNickname(sender);
        msgInteraDynamicMsg.setSendHeadPortrait(head);
        msgInteraDynamicMsg.setInteraData(interaData);
        final ChatInfo chatInfo = new ChatInfo();
        // Addressed to the fixed conversation id set here regardless of the arguments; "interact"
        // becomes the envelope type.
        chatInfo.setId("100161");

        sendC2CMsg(msgInteraDynamicMsg, "interact", chatInfo);
    }

    /*
     * 互动区消息结构
     * */
    public void sendInteraCardMsg(String autograph, String mType, String dynamicUid) {
        OfficeInteraMsg<InteraCardMsg> msgInteraCardMsg = new OfficeInteraMsg<>();
        InteraCardMsg interaCardMsg = new InteraCardMsg();
        interaCardMsg.setUid(userId);
        // An empty or null autograph falls back to the stored one.
        interaCardMsg.setAutograph(TextUtils.isEmpty(autograph) ? SPUserUtils.getString("autograph") : autograph);
        // Age is derived by DateUtils from the stored birthday string.
        interaCardMsg.setAge(DateUtils.getAge(SPUserUtils.getString("birthday")));
        interaCardMsg.setGender(Integer.parseInt(gender));
        interaCardMsg.setHeadPortrait(head);
        interaCardMsg.setNickname(sender);

        msgInteraCardMsg.setMType(mType);
        msgInteraCardMsg.setInteraContent("interaCard");//交互消息内容
        msgInteraCardMsg.setText("有人在你的动态留下痕迹");

        msgInteraCardMsg.setSendUid(String.valueOf(userId));//评论人UID
        msgInteraCardMsg.setComment(dynamicUid);

        msgInteraCardMsg.setSendNickname(sender);

        msgInteraCardMsg.setSendHeadPortrait(head);

        msgInteraCardMsg.setInteraData(interaCardMsg);

        final ChatInfo chatInfo = new ChatInfo();
        // Same fixed conversation as sendInteraDynamicMsg.
        chatInfo.setId("100161");

        sendC2CMsg(msgInteraCardMsg, "interact", chatInfo);
    }

    /**
     * 主播 踢玩家出房间
     *
     * @param userName userName
     * @param userId   userId
     */
    public void sendLiveOutUserMsg(String userName, int userId, String receiveId) {
        // The userId parameter shadows the field: the kicked user's id goes to processId, while
        // the sender id comes from userIdstr. No roomId is set, unlike sendCtOutUserMsg.
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = sender;
        customMessage.userId = userIdstr;
        customMessage.mType = MsgType.LiveUserOutRoom;
        customMessage.processName = userName;
        customMessage.processId = String.valueOf(userId);
        customMessage.receivedId = receiveId;
        sendCustomMsg(groupType, customMessage, true);
    }

    /**
     * 玩家 踢用户出房间
     *
     * @param name   name
     * @param uid    uid
     * @param roomId roomId
     */
    public void sendCtOutUserMsg(String name, int uid, String receiveId, int roomId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = sender;
        customMessage.userId = userIdstr;
        customMessage.mType = MsgType.CtUserOutRoom;
        customMessage.processName = name;
        customMessage.processId = String.valueOf(uid);
        customMessage.receivedId = receiveId;
        // roomId is included here, unlike the live-room kick.
        customMessage.roomId = roomId;
        sendCustomMsg(groupType, customMessage, true);
    }
}
