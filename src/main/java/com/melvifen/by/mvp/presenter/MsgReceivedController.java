/*
 * Receives messages from the Tencent IM SDK, decodes the JSON carried in each custom element, and
 * forwards a typed bean to a UI callback. onNewMessages reads the "mType" string and routes it
 * three ways: names containing "Ct" go to CtNews, names containing "Live" go to LiveNews, and all
 * others go to a general switch. Each branch calls a small private handler that uses the shared
 * Gson instance to build the bean and then invokes the matching callback method. Which callback
 * exists depends on the constructor used, and that choice is recorded in isCtMsg. A separate
 * helper, callbackOnThread, invokes a named method by reflection on the main thread.
 */
package com.melvifen.by.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.p.component_base.event.ReceiveApplyMicEvent;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.ApplyRoomVSRoomBean;
import com.p.component_data.bean.BarrageBean;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.p.component_data.bean.ChatRoomHotValue;
import com.p.component_data.bean.ChatRoomRankMsgInfo;
import com.p.component_data.bean.ChatShowAllGiftBean;
import com.p.component_data.bean.ChatShowRoomGiftBean;
import com.p.component_data.bean.ChatTopUserList;
import com.p.component_data.bean.CommonContributeListBean;
import com.p.component_data.bean.CustomGiftMsg;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.LevelUpgradePromptUserBean;
import com.p.component_data.bean.MicroInfo;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.RedEnvelope;
import com.p.component_data.bean.SilenceInfo;
import com.p.component_data.bean.StartRoomPkBean;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.p.component_data.bean.UpdateRoomInfo;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.listener.LiveMsgCallback;
import com.melvifen.by.mvp.view.fragment.chatroom.CtGiftReceivedInfo;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance serves one side only: the CtMsgCallback constructor leaves mLiveMsgCallback null,
 * and the LiveMsgCallback constructor leaves mCtMsgCallback null. The handlers call their callback
 * without a null check. A payload that reaches the other side's callback therefore throws, and the
 * catch in onNewMessages drops that element.
 */
public class MsgReceivedController implements TIMMessageListener {

    /**
     * Log tag for LogUtils. CtNews appends a suffix to it, and LiveNews and getChatPlatformBarrage
     * log under their own literal tags instead.
     */
    private final String TAG = "MSG_CONTROLLER";
    /**
     * One Gson instance is shared by every handler below. Gson does not keep per-call state, so
     * reusing it across messages is fine.
     */
    private Gson mGson = new Gson();
    private Context mContext;

    /**
     * Bound to the main looper and used only by callbackOnThread. The message handlers do not post
     * through it, so their callbacks run on whichever thread calls onNewMessages.
     */
    private Handler mHandler;

    private CtMsgCallback mCtMsgCallback;
    private LiveMsgCallback mLiveMsgCallback;

    /**
     * True when built with a CtMsgCallback. It is read only by receivedCustomTextMsg,
     * getSilenceMsg and getAdminSet, the three handlers that can serve either callback.
     */
    private boolean isCtMsg;

    /**
     * Chat-room mode: only mCtMsgCallback is set. The Handler takes the application's main looper
     * from the context.
     */
    public MsgReceivedController(Context context, CtMsgCallback msgCallback) {
        mContext = context;
        mHandler = new Handler(context.getMainLooper());
        mCtMsgCallback = msgCallback;
        isCtMsg = true;
    }

    /**
     * Live mode: only mLiveMsgCallback is set, so every path that goes through mCtMsgCallback
     * cannot be delivered by this instance.
     */
    public MsgReceivedController(Context context, LiveMsgCallback timMsgCallback) {
        mContext = context;
        mHandler = new Handler(context.getMainLooper());
        mLiveMsgCallback = timMsgCallback;
        isCtMsg = false;
    }

    /**
     * Scans each message element by element and handles only custom elements; every other element
     * type hits the default branch and is skipped. The result is false whatever was handled.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage timMessage : msgs) {
            if (timMessage != null) {
                // Elements are processed independently, so one message can trigger several
                // callbacks, one per custom element.
                for (int i = 0; i < timMessage.getElementCount(); ++i) {
                    TIMElem elem = timMessage.getElement(i);
                    // Logs the whole message once per element, so a message with three elements is
                    // logged three times.
                    LogUtils.e(TAG, "timMessage-->" + timMessage);
                    switch (elem.getType()) {
                        case Custom:
                            TIMCustomElem customElem = (TIMCustomElem) elem;
                            // The raw bytes are decoded with the platform default charset before
                            // JSON parsing.
                            String str = new String(customElem.getData());
                            // Everything that can fail for this element sits inside this try. A
                            // malformed JSON payload, a missing "mType", an unknown enum name or a
                            // null callback only drops this element, and the loops go on to the
                            // next one.
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String mType = jsonObject.getString("mType");
                                // The test is a case-sensitive substring match, and "Ct" is
                                // checked first, so a name containing both "Ct" and "Live" goes to
                                // CtNews. For example, "CtGift" goes to CtNews, "LiveGift" goes to
                                // LiveNews, and "Kick" falls through to the general switch.
                                if (TextUtils.indexOf(mType, "Ct") != -1) {
                                    CtNews(jsonObject, str);
                                } else if (TextUtils.indexOf(mType, "Live") != -1) {
                                    LiveNews(jsonObject, str);
                                } else {
                                    // MsgType.valueOf runs before MsgType.contains. A name that is
                                    // not an enum constant throws IllegalArgumentException here,
                                    // and the catch below handles it.
                                    MsgType msgType = MsgType.valueOf(mType);
                                    if (MsgType.contains(mType) && msgType != null) {
                                        LogUtils.e(TAG, str);
                                        // Of the cases here, only Text, Beforbid/UnBeforbid and
                                        // the admin types route on isCtMsg; all others use
                                        // mCtMsgCallback directly. Constants not listed are logged
                                        // above and otherwise ignored.
                                        switch (msgType) {
                                            // The parsed JSONObject is passed as is; no bean is
                                            // built for this type.
                                            case chatActivityPictureMessage:
                                                mCtMsgCallback.chatActivityPictureMessage(jsonObject);
                                                break;
                                            case Beforbid:
                                            case UnBeforbid:
                                                getSilenceMsg(str);
                                                break;
                                            case SetAdmin:
                                            case CancelAdmin:
                                            case SetSuperAdmin:
                                            case CancelSuperAdmin:
                                                getAdminSet(str);
                                                break;
                                            case clearScreen:
                                                getClearScreen(str);
                                                break;
                                            case ChatBarrage:
                                                getChatGiftBarrage(str);
                                                break;
                                            case platformBarrage:
                                                getChatPlatformBarrage(str);
                                                break;
                                            case Text:
                                                receivedCustomTextMsg(str);
                                                break;
                                            // Kick shares its handler with CtUserOutRoom, so both
                                            // reach getOutRoomMsg on the chat-room callback.
                                            case Kick:
                                                getCtOutRoom(str);
                                                break;
                                            case internalPk:
                                                getInternalPk(str);
                                                break;
                                            case endInternalPk:
                                                getEndInternalPkMsg(str);
                                                break;
                                            case chatRoomApplyForPk:
                                                getChatRoomApplyForPkMsg(str);
                                                break;
                                            case chatRoomCancelPk:
                                                getChatRoomCancelPk(str);
                                                break;
                                            case chatRoomRejectPk:
                                                getChatRoomRejectPk(str);
                                                break;
                                            case chatRoomPk:
                                                getStartChatRoomPk(str);
                                                break;
                                            case endChatRoomPk:
                                                getEndChatRoomPk(str);
                                                break;
                                            case LockRoom:
                                            case UnLockRoom:
                                                setRoomLock(str);
                                                break;
                                            case applyForMicrophoneList:
                                                getApplyForMicrophoneList(str);
                                                break;
                                            case adminRejectMicrophone:
                                                getAdminRejectMicrophoneCallBack(str);
                                                break;
                                            case auction:
                                                getChatRoomRankCallBack(str);
                                                break;
                                            case auctionMessage:
                                                getIsOpenChatRoomRankCallBack(str);
                                                break;
                                            case blindBoxChatBarrage:
                                                getChatBlindBoxGiftBarrage(str);
                                                break;
                                            case blindBoxPlatformBarrage:
                                                getChatSuperBlindBoxGiftBarrage(str);
                                                break;
                                            case levelUpgradePromptUser:
                                                getLevelUpgradePromptUser(str);
                                                break;
                                            // The room-level prompt reuses the user-level handler,
                                            // so it arrives at getLevelUpgradePromptUserCallBack,
                                            // not at a separate room callback.
                                            case levelUpgradePromptRoom:
                                                getLevelUpgradePromptUser(str);
                                                break;
                                            case levelUpgradePromptPlatform:
                                                getLevelUpgradePromptPlatform(str);
                                                break;
                                            // Both the state switch and the matching-success
                                            // message deserialize into ChatBlindDateStateSwitch
                                            // and reach the same callback.
                                            case chatBlindDateStateSwitch:
                                            case chatBlindDateMatchingSuccess:
                                                getChatBlindDateStateSwitch(str);
                                                break;
                                            case barrage:
                                                getBarrageBeanSuccess(str);
                                                break;
                                            case redEnvelope:
                                                getRedEnvelope(str);
                                                break;
                                            case GetRedEnvelop:
                                                getRedEnvelopeSuccess(str);
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like most handlers below, it deserializes the whole payload, including mType, into a bean
     * and passes it on unchanged. JSON keys with no matching field are ignored.
     */
    private void getChatRoomCancelPk(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getChatRoomCancelPkCallBack(customMessage);
    }

    private void getChatRoomRejectPk(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getChatRoomRejectPkCallBack(customMessage);
    }

    /**
     * The PK start payload needs its own bean, StartRoomVsRoomPkBean, unlike the cancel and reject
     * messages, which use CustomMessage.
     */
    private void getStartChatRoomPk(String statusResponseStr) {
        StartRoomVsRoomPkBean customMessage = mGson.fromJson(statusResponseStr, StartRoomVsRoomPkBean.class);
        mCtMsgCallback.getStartChatRoomPkCallBack(customMessage);
    }

    private void getEndChatRoomPk(String endChatRoomPkStr) {
        EndRoomVsRoomPkBean customMessage = mGson.fromJson(endChatRoomPkStr, EndRoomVsRoomPkBean.class);
        mCtMsgCallback.getEndChatRoomPkCallBack(customMessage);
    }

    private void setRoomLock(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getSetRoomLockCallBack(customMessage);
    }


    private void getApplyForMicrophoneList(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getApplyForMicrophoneListCallBack(customMessage);
    }


    private void getAdminRejectMicrophoneCallBack(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getAdminRejectMicrophoneCallBack(customMessage);
    }

    private void getChatRoomRankCallBack(String responseString) {
        ChatRoomRankMsgInfo customMessage = mGson.fromJson(responseString, ChatRoomRankMsgInfo.class);
        mCtMsgCallback.getChatRoomRankCallBack(customMessage);
    }

    private void getIsOpenChatRoomRankCallBack(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        mCtMsgCallback.getIsOpenChatRoomRankCallBack(customMessage);
    }

    /**
     * Handles chat-room types. mType is read again from the same object, and valueOf runs only
     * once MsgType.contains(mType) accepts the name. JSONException and IllegalArgumentException
     * from the handlers propagate to the catch in onNewMessages.
     */
    private void CtNews(JSONObject jsonObject, String str) throws JSONException, IllegalArgumentException {
        String mType = jsonObject.getString("mType");
        if (MsgType.contains(mType)) {
            MsgType msgType = MsgType.valueOf(mType);
            LogUtils.e(TAG + "11111", str);
            if (msgType == null) {
                return;
            }
            // Constants that have no case here are logged and then ignored.
            switch (msgType) {
                case CtGift:
                    receivedCtGiftMsg(jsonObject, str);
                    break;
                case CtJoinRoom:
                    ctJoinMsg(jsonObject);
                    break;
                case CtChangeMic:
                    changeMicro(jsonObject);
                    break;
                case CtRequestSeat:
                    requestSeatMsg(str);
                    // After the callback, a ReceiveApplyMicEvent is posted on the default
                    // EventBus, so subscribers outside this callback also learn of the seat
                    // request. The event carries no data from the payload.
                    EventBus.getDefault().post(new ReceiveApplyMicEvent());
                    break;
                case CtResponseSeat:
                    responseMsg(str);
                    break;
                case CtUpdateMember:
                    updateMembersInfoMsg(jsonObject);
                    break;
                case CtocMic:
                    ocMic(str);
                    break;
                case CtInviteMic:
                case CtDownMic:
                    inviteMic(str);
                    break;
                // Allowing and disallowing the microphone share one handler; the callback tells
                // them apart through the mType in the bean.
                case CtAllowdMic:
                case CtDisallowdMic:
                    controllerMic(str);
                    break;
                case CtUserOutRoom:
                    getCtOutRoom(str);
                    break;
                case CtChangeConfig:
                    vtChangeConfig(jsonObject);
                    break;
                case CtSendDynamicExpression:
                    getSendDynamicExpression(str);
                    break;
                // Resetting gift scores reuses changeMicro. The payload must therefore carry
                // "chatHosts" and "roomId" like CtChangeMic, and the result arrives at
                // changeMicroCallBack.
                case CtResetGiftScore:
                    changeMicro(jsonObject);
                    break;
                case CtCollection:
                    getCollectionRoom(str);
                    break;
                case CtOnlineList:
                    getCtOnlineList(str);
                    break;
                case CtHeatValue:
                    getCtHeatValue(str);
                    break;
                case CtUsedCard:
                    getUsedVipCard(str);
                    break;
            }

        }

    }


    private void getClearScreen(String str) {
        CustomMessage customMessage = mGson.fromJson(str, CustomMessage.class);
        mCtMsgCallback.getClearScreenCallBack(customMessage);
    }

    private void getCollectionRoom(String str) {
        CustomMessage customMessage = mGson.fromJson(str, CustomMessage.class);
        mCtMsgCallback.getCollectionRoomCallBack(customMessage);
    }

    private void getCtOnlineList(String str) {
        ChatTopUserList customMessage = mGson.fromJson(str, ChatTopUserList.class);
        mCtMsgCallback.getCtOnlineListCallBack(customMessage);
    }

    private void getCtHeatValue(String str) {
        ChatRoomHotValue customMessage = mGson.fromJson(str, ChatRoomHotValue.class);
        mCtMsgCallback.getCtHeatValueCallBack(customMessage);
    }

    private void getUsedVipCard(String str) {
        CustomMessage customMessage = mGson.fromJson(str, CustomMessage.class);
        mCtMsgCallback.getUsedVipCardCallBack(customMessage);
    }


    private void getChatGiftBarrage(String newMessage) {
        ChatShowRoomGiftBean customMessage = mGson.fromJson(newMessage, ChatShowRoomGiftBean.class);
        mCtMsgCallback.getChatShowRoomGiftBeanCallBack(customMessage);
    }

    /**
     * Logs the raw payload through android.util.Log, not LogUtils, before parsing.
     */
    private void getChatPlatformBarrage(String newMessage) {
        Log.e("getChatPlatformBarrage", newMessage);
        ChatShowAllGiftBean customMessage = mGson.fromJson(newMessage, ChatShowAllGiftBean.class);
        mCtMsgCallback.getChatPlatformBarrageCallBack(customMessage);
    }

    /**
     * Both blind-box barrage handlers parse into chatShowBlidBoxGiftBean; they differ only in the
     * callback they call.
     */
    private void getChatBlindBoxGiftBarrage(String newMessage) {
        chatShowBlidBoxGiftBean customMessage = mGson.fromJson(newMessage, chatShowBlidBoxGiftBean.class);
        mCtMsgCallback.getChatShowBlindBoxRoomGiftBeanCallBack(customMessage);
    }

    private void getChatSuperBlindBoxGiftBarrage(String newMessage) {
        chatShowBlidBoxGiftBean customMessage = mGson.fromJson(newMessage, chatShowBlidBoxGiftBean.class);
        mCtMsgCallback.getChatShowBlindSuperBoxRoomGiftBeanCallBack(customMessage);
    }

    /**
     * Serves both the user-level and the room-level prompt types.
     */
    private void getLevelUpgradePromptUser(String newMessage) {
        LevelUpgradePromptUserBean customMessage = mGson.fromJson(newMessage, LevelUpgradePromptUserBean.class);
        mCtMsgCallback.getLevelUpgradePromptUserCallBack(customMessage);
    }

    private void getLevelUpgradePromptPlatform(String newMessage) {
        LevelUpgradePromptUserBean customMessage = mGson.fromJson(newMessage, LevelUpgradePromptUserBean.class);
        mCtMsgCallback.getLevelUpgradePromptPlatformCallBack(customMessage);
    }

    /**
     * Shared by the state-switch and matching-success types.
     */
    private void getChatBlindDateStateSwitch(String newMessage) {
        ChatBlindDateStateSwitch cbdss = mGson.fromJson(newMessage, ChatBlindDateStateSwitch.class);
        mCtMsgCallback.getChatBlindDateStateSwitchCallBack(cbdss);
    }

    private void getRedEnvelope(String newMessage) {
        RedEnvelope customMessage = mGson.fromJson(newMessage, RedEnvelope.class);
        mCtMsgCallback.getRedEnvelopeCallBack(customMessage);
    }

    private void getRedEnvelopeSuccess(String newMessage) {
        CustomMessage customMessage = mGson.fromJson(newMessage, CustomMessage.class);
        mCtMsgCallback.getRedEnvelopeSuccessCallBack(customMessage);
    }

    private void getBarrageBeanSuccess(String newMessage) {
        BarrageBean customMessage = mGson.fromJson(newMessage, BarrageBean.class);
        mCtMsgCallback.getBarrageBeanCallBack(customMessage);
    }

    private void getSendDynamicExpression(String responseString) {
        SendSmallEmojiBean customMessage = mGson.fromJson(responseString, SendSmallEmojiBean.class);
        mCtMsgCallback.getSendDynamicExpressionCallBack(customMessage);
    }


    //房间信息更新
    private void vtChangeConfig(JSONObject jsonObject) throws JSONException {
        // Gson reads from text here, so the already parsed object is serialized back to JSON with
        // the same keys and then parsed into UpdateRoomInfo.
        String data = jsonObject.toString();
        UpdateRoomInfo customMessage = mGson.fromJson(data, UpdateRoomInfo.class);
        mCtMsgCallback.updateRoomInfoCallBack(customMessage);
    }

    //加入房间
    private void ctJoinMsg(JSONObject jsonObject) throws JSONException {
        // The join notice is built by hand with a fixed join text and the CtJoinRoom type. The
        // whole payload is also parsed into a JoinRoomBean, and both are passed to the callback
        // together.
        CustomMessage customMessage = new CustomMessage();
        // getString turns a numeric userId into its text, so 1024 becomes "1024". A missing key
        // throws JSONException, and nothing is delivered.
        customMessage.userId = jsonObject.getString("userId");
        customMessage.nickname = jsonObject.getString("nickname");
        customMessage.text = "进入了聊天室";
        customMessage.mType = MsgType.CtJoinRoom;
        // getInt accepts a number or a numeric string; any other value throws JSONException before
        // the callback is reached.
        customMessage.userGenre = jsonObject.getInt("userGenre");

        JoinRoomBean joinRoomBean = mGson.fromJson(jsonObject.toString(), JoinRoomBean.class);
        mCtMsgCallback.joinMsg(customMessage, joinRoomBean);
    }

    //麦位变化
    private void changeMicro(JSONObject jsonObject) throws JSONException {
        // If "chatHosts" holds a JSON array, getString returns that array's JSON text, which Gson
        // then parses. A two-element array yields a list of two MicroInfo entries.
        String str = jsonObject.getString("chatHosts");
        int roomId = jsonObject.getInt("roomId");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MicroInfo objects rather than untyped maps.
        ArrayList<MicroInfo> list = mGson.fromJson(str, new TypeToken<ArrayList<MicroInfo>>() {
        }.getType());
        mCtMsgCallback.changeMicroCallBack(list, roomId);
    }

    //请求上麦
    private void requestSeatMsg(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.requestSeat(customMessage);
    }

    private void responseMsg(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.responseSeat(customMessage);
    }

    private void updateMembersInfoMsg(JSONObject jsonObject) throws JSONException {
        // Passes the raw JSONObject on; this class does not parse the member fields.
        mCtMsgCallback.updateMembers(jsonObject);
    }

    private void ocMic(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.ocMic(customMessage);
    }

    //管理员邀上麦
    private void inviteMic(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.inviteMicCallBack(customMessage);
    }
    //管理员禁麦
    private void controllerMic(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.controllerMic(customMessage);
    }

    //用户离开房间
    private void getCtOutRoom(String rsp) {
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mCtMsgCallback.getOutRoomMsg(customMessage);
    }

    //房间内PK
    private void getInternalPk(String rsp) {
        StartRoomPkBean customMessage = mGson.fromJson(rsp, StartRoomPkBean.class);
        mCtMsgCallback.getInternalPkMsg(customMessage);
    }

    //结束房间内PK
    private void getEndInternalPkMsg(String rsp) {
        StartRoomPkBean customMessage = mGson.fromJson(rsp, StartRoomPkBean.class);
        mCtMsgCallback.getEndInternalPkMsg(customMessage);
    }

    //申请聊天室PK
    private void getChatRoomApplyForPkMsg(String rsp) {
        ApplyRoomVSRoomBean customMessage = mGson.fromJson(rsp, ApplyRoomVSRoomBean.class);
        mCtMsgCallback.getChatRoomApplyForPkMsgCallBack(customMessage);
    }


    /**
     * Handles live-room types. Unlike CtNews, it calls valueOf without a contains check, so an
     * unknown name throws IllegalArgumentException to onNewMessages. Known constants without a
     * case are ignored after logging.
     */
    private void LiveNews(JSONObject jsonObject, String str) throws JSONException, IllegalArgumentException {
        String mType = jsonObject.getString("mType");
        MsgType msgType = MsgType.valueOf(mType);
        LogUtils.e("MSG_CONTROLLER  LiveNews", str);
        switch (msgType) {
            case LiveGift:
                receivedLiveGiftMsg(str);
                break;
            case LiveJoinRoom:
                joinMsg(jsonObject);
                break;
            case LiveUpdateMember:
                updateLiveMembersMsg(jsonObject);
                break;
            case LiveSowing:
                AdminSowing(str);
                break;
            case LiveUserOutRoom:
                getLiveOutRoom(str);
                break;
        }
    }

    /**
     * Builds the live join notice by hand with a fixed join text. userId is read with getInt, so a
     * non-numeric value throws JSONException; the number is then turned back into text, so 1024
     * becomes "1024".
     */
    private void joinMsg(JSONObject jsonObject) throws JSONException {
        String name = jsonObject.getString("nickname");
        int userId = jsonObject.getInt("userId");
        CustomMessage customMessage = new CustomMessage();
        customMessage.nickname = name;
        customMessage.userId = String.valueOf(userId);
        customMessage.text = "进入了直播间";
        customMessage.mType = MsgType.LiveJoinRoom;
        mLiveMsgCallback.joinMsg(customMessage);
    }

    /**
     * This handler has its own catch, so a missing "fansCount" or "contributeList" is only printed
     * and updateMembers is not called.
     */
    private void updateLiveMembersMsg(JSONObject jsonObject) {
        try {
            int fansCount = jsonObject.getInt("fansCount");
            // getString returns the JSON text of an array value, which Gson then turns into
            // CommonContributeListBean entries.
            String str = jsonObject.getString("contributeList");
            List<CommonContributeListBean> list = mGson.fromJson(str, new TypeToken<List<CommonContributeListBean>>() {
            }.getType());
            mLiveMsgCallback.updateMembers(list, fansCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void receivedLiveGiftMsg(String response) {
        CustomGiftMsg customGiftMsg = mGson.fromJson(response, CustomGiftMsg.class);
        // The contribute list is copied into a new raw ArrayList. The copy constructor throws
        // NullPointerException if getContributeList() returns null, and the outer catch then drops
        // the gift.
        ArrayList list = new ArrayList<>(customGiftMsg.getContributeList());
        LiveGiftMsg giftMsg = new LiveGiftMsg();
        // Appending "" turns the image value into a String for the setter.
        giftMsg.setGiftImg(customGiftMsg.getGiftImg() + "");
        giftMsg.setGiftId(customGiftMsg.getGiftId());
        giftMsg.setSendUserName(customGiftMsg.getNickname());
        giftMsg.setSendUserId(String.valueOf(customGiftMsg.getSendUserId()));
        giftMsg.setGiftName(customGiftMsg.getGiftName());
        // The send moment field is filled with the gift count.
        giftMsg.setSendMoment(customGiftMsg.getGiftCount());
        giftMsg.setReceiveName(customGiftMsg.getReceiveName());
        String giftEffect = customGiftMsg.getGiftEffect();
        // A null or empty effect becomes "", so receivers always get a non-null string.
        giftMsg.setGiftEffect(TextUtils.isEmpty(giftEffect) ? "" : giftEffect);

        // The total is formatted by StringUtils.getNumUnit and passed as text beside the gift.
        String scount = StringUtils.getNumUnit(customGiftMsg.getScount());
        mLiveMsgCallback.receivedGiftMsg(giftMsg, list, scount);
    }


    /**
     * Parses the payload twice: Gson builds the CustomGiftMsg bean, and org.json builds the
     * receiver list passed as the callback's second argument.
     */
    private void receivedCtGiftMsg(JSONObject jsonObject, String rsp) {
        Log.e("receivedCtGiftMsg", jsonObject.toString());
        CustomGiftMsg customGiftMsg = mGson.fromJson(rsp, CustomGiftMsg.class);
        ArrayList<CtGiftReceivedInfo> list = new ArrayList<>();
        try {
            // A JSONException stops the loop but keeps the entries parsed so far, and the gift is
            // still delivered. With three receivers where the second lacks "receiveName", the list
            // holds only the first.
            JSONArray jsonArray = jsonObject.getJSONArray("receiveList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                CtGiftReceivedInfo info = new CtGiftReceivedInfo();
                info.setReceiveId(object.getInt("receiveId"));
                info.setReceiveName(object.getString("receiveName"));
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveGiftMsg giftMsg = new LiveGiftMsg();
        giftMsg.setGiftImg(customGiftMsg.getGiftImg() + "");
        giftMsg.setGiftId(customGiftMsg.getGiftId());
        giftMsg.setSendUserName(customGiftMsg.getNickname());
        giftMsg.setCharmLevel(customGiftMsg.getCharmLevel());
        giftMsg.setReceiveName(customGiftMsg.getReceiveName());
        giftMsg.setSendUserId(String.valueOf(customGiftMsg.getSendUserId()));
        giftMsg.setGiftName(customGiftMsg.getGiftName());
        giftMsg.setSendMoment(customGiftMsg.getGiftCount());
        giftMsg.setGiftCount(customGiftMsg.getGiftCount());
        giftMsg.setLevel(customGiftMsg.getLevel());
        giftMsg.setRoomId(customGiftMsg.getRoomId());
        giftMsg.setBoxEffect(customGiftMsg.getBoxEffect());
        giftMsg.setBoxImg(customGiftMsg.getBoxImg());
        giftMsg.setBoxName(customGiftMsg.getBoxName());
        giftMsg.setReceiveHeadPortrait(customGiftMsg.getReceiveHeadPortrait());
        giftMsg.setSendUserHeadPortrait(customGiftMsg.getSendUserHeadPortrait());
        // The gift message also carries the Gson-parsed receiver list, separately from the list
        // built above.
        giftMsg.setList(customGiftMsg.getReceiveList());
        giftMsg.setGiftPrice(customGiftMsg.getGiftPrice());
        giftMsg.setChatHosts(customGiftMsg.getChatHosts());
        giftMsg.setBlindBox(customGiftMsg.isBlindBox());
        giftMsg.setLevel(customGiftMsg.getLevel());
        giftMsg.setCharmLevel(customGiftMsg.getCharmLevel());
        String giftEffect = customGiftMsg.getGiftEffect();
        giftMsg.setGiftEffect(TextUtils.isEmpty(giftEffect) ? "" : giftEffect);
        // Delivered only to the chat-room callback. A live-mode instance throws here, and
        // onNewMessages drops the element.
        mCtMsgCallback.receivedGiftMsg(giftMsg, list);
    }

    /**
     * Text messages go to whichever callback this instance was built with.
     */
    private void receivedCustomTextMsg(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        if (isCtMsg) {
            mCtMsgCallback.receivedCustomText(customMessage);
        } else {
            mLiveMsgCallback.receivedCustomText(customMessage);
        }
    }

    private void getSilenceMsg(String responseString) {
        // The generic TypeToken makes Gson deserialize "data" as SilenceInfo instead of a generic
        // map.
        CustomMessage<SilenceInfo> customMessage = mGson.fromJson(responseString, new TypeToken<CustomMessage<SilenceInfo>>() {
        }.getType());
        // The silence time and name are copied from data to the top level of the message. If the
        // payload has no "data", data is null, this line throws, and onNewMessages drops the
        // element.
        customMessage.setSilenceTime(customMessage.data.getSilenceTime());
        customMessage.setSilenceName(customMessage.data.getSilenceName());
        if (isCtMsg) {
            mCtMsgCallback.getSilence(customMessage);
        } else {
            mLiveMsgCallback.getSilence(customMessage);
        }
    }

    /**
     * Serves setting and cancelling both admin and super-admin roles. The callback tells them
     * apart through mType and is chosen by isCtMsg.
     */
    private void getAdminSet(String responseString) {
        CustomMessage customMessage = mGson.fromJson(responseString, CustomMessage.class);
        if (isCtMsg) {
            mCtMsgCallback.adminSet(customMessage);
        } else {
            mLiveMsgCallback.adminSet(customMessage);
        }
    }

    private void AdminSowing(String responseString) {
        // Forwards the raw JSON string; the live callback does its own parsing.
        mLiveMsgCallback.adminSowing(responseString);
    }

    //用户离开房间
    private void getLiveOutRoom(String rsp) {
        // The live counterpart of getCtOutRoom; it reaches only the live callback.
        CustomMessage customMessage = mGson.fromJson(rsp, CustomMessage.class);
        mLiveMsgCallback.getOutRoomMsg(customMessage);
    }


    /***
     * 通过反射在主线程调用对象上指定名称的方法
     *
     */
    public void callbackOnThread(final Object target, final String callbackMethodName, final Object... args) {
        // Passing no extra arguments gives an empty, non-null array, so such a call still runs. A
        // bare null as the third argument makes args null and the call is ignored, whereas
        // (Object) null passes one null argument.
        if (target == null || callbackMethodName == null || args == null) {
            return;
        }
        mHandler.post(() -> {
            // Walks from the runtime class up through every superclass, so inherited methods are
            // found too, and a method declared lower in the hierarchy is found first.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                Method[] methods = c.getDeclaredMethods();
                // getDeclaredMethods includes private methods, and its order is not specified, so
                // with overloads of the same name it is not fixed which one is chosen.
                for (Method method : methods) {
                    String methodName = method.getName();
                    if (callbackMethodName.equals(methodName)) {
                        // A method this class cannot access, such as a private one in the target's
                        // class, throws IllegalAccessException, which is only printed. An argument
                        // mismatch throws IllegalArgumentException, which this catch does not
                        // cover.
                        try {
                            // args 需与目标方法的参数类型一一对应
                            method.invoke(target, args);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first method with a matching name whether or not the invoke
                        // succeeded; no other candidate is tried.
                        return;
                    }
                }
            }
        });
    }

}
