/*
 * Turns incoming one-to-one IM messages into app events and system notifications, and resets local
 * session state when the account is forced offline. init creates the single instance, and its
 * constructor registers an IM event listener that drives everything else. Text messages and parsed
 * custom messages post NewMessageEvent and related events, then pass to notifyC2CMsg. That method
 * honours the static isShowNotify switch and loads the sender's avatar off the main thread when
 * one is known. It then calls showMsgNotifit, which builds a custom-layout notification keyed by
 * the sender id. getNotificationBuilder also registers the message channel on Android 8 and later.
 */
package com.melvifen.by.mvp.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.CustomShareMsg;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.NewMessageEvent;
import com.p.component_retrofit.BanyouModule;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.InteractiveMsgActivity;
import com.melvifen.by.mvp.view.activity.SystemInfoActivity;
import com.melvifen.by.mvvm.bean.WishNoticeBean;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.event.TrevFountainRefreshEvent;
import com.melvifen.by.mvvm.event.WishPrizeNoticeEvent;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatMsg.AppCustomerHelperActivity;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
    private final String TAG = "PUSH_MANAGER";
    /**
     * Set once by init; volatile, so the double-checked lock in init hands other threads a fully
     * constructed instance.
     */
    private volatile static PushManager instace;
    /**
     * Context from the first init call, kept for the object's lifetime and used for resources,
     * Glide and the notification service.
     */
    private Context mContext;
    /**
     * Static gate that canShowNotify sets and notifyC2CMsg reads; when it is false, events are
     * still posted but no notification appears.
     */
    private static boolean isShowNotify = true;
    /**
     * Channel id that getNotificationBuilder uses on Android 8 and later.
     */
    public static final String CHANNEL_MSG = "byMsg";
    public static final String CHANNEL_INTERACTIVE = "byIntera";

    /**
     * The constructor is private and reached only through init, so the IM listener is registered
     * exactly once.
     */
    private PushManager(Context context) {
        this.mContext = context;
        initPush();
    }

    /**
     * Only the first call creates the instance; later calls, even with a different context, do
     * nothing.
     */
    public static void init(Context context) {
        if (instace == null) {
            synchronized (PushManager.class) {
                if (instace == null) {
                    instace = new PushManager(context);
                }
            }
        }
    }

    private void initPush() {
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) throws JSONException {
                super.onNewMessages(msgs);
                // Every message of a batch is examined, but only its first element.
                for (TIMMessage msg : msgs) {
                TIMElem msgData = msg.getElement(0);
                // Messages from group and other conversation types fall through with no event and
                // no notification.
                if (msg.getConversation().getType() == TIMConversationType.C2C) {
                    if (msgData.getType() == TIMElemType.Text) {
                        TIMTextElem textData = (TIMTextElem) msgData;
                        String senderName = msg.getSenderNickname();
                        String senderId = msg.getSender();
                        String content = textData.getText();
                        // The event is posted before notifyC2CMsg runs, so listeners still hear
                        // about the message when notifications are switched off.
                        EventBus.getDefault().post(new NewMessageEvent(NewMessageEvent.type.Friend,1));
                        notifyC2CMsg(senderName, senderId, content);
                    } else if (msgData.getType() == TIMElemType.Custom) {
                        TIMCustomElem data = (TIMCustomElem) msgData;
                        // The payload bytes are decoded with the platform's default charset.
                        String strData = new String(data.getData());
                        JSONObject jsonObject = new JSONObject("{\"data\":{\"Content\":\"陪玩订单消息\",\"gameIcon\":\"https:\\/\\/oss.example\\/im\\/2020-09-27\\/9f900d62c0074a85af8f22f8e8ac977b980558.jpg\",\"gameName\":\"云顶之奕\",\"money\":\"100.0\",\"orderId\":\"1565\",\"status\":\"0\",\"total\":\"1\",\"uid\":\"1000001\",\"userName\":\"user***\",\"why\":\"\"},\"type\":\"order\"}");
                        Log.e("ttttt",jsonObject.optString("type")+"xxxx");
                        Log.e("tttt", strData);
                        // A payload that is not valid JSON throws JSONException here, which leaves
                        // onNewMessages and skips any remaining messages in the batch.
                        JSONObject js = new JSONObject(strData);
                        String mType = js.optString("mType");
                        if (!TextUtils.isEmpty(mType)) {
                            // This is a substring test, so any mType that merely contains xcPush
                            // also posts the event.
                            if (mType
                                    .contains("xcPush")) {
                                EventBus.getDefault().post(new NewMessageEvent(NewMessageEvent.type.Friend,1));
                            }
                        }
                        // A message without a "type" key (an mType notice) counts as not an
                        // order.
                        if (!"order".equals(js.optString("type"))){
                            // Combined with the xcPush branch, a message whose mType is xcPush and
                            // that has no order type posts two Friend events.
                            EventBus.getDefault().post(new NewMessageEvent(NewMessageEvent.type.Friend,1));
                        }

                        // These are exact matches, unlike the xcPush test. The whole payload is
                        // parsed into the bean with the application's shared Gson.
                        if ("trevFountain".equals(mType)) {
                            WishNoticeBean wishNoticeBean = BanyouApplication.getGson().fromJson(strData, WishNoticeBean.class);
                            WishPrizeNoticeEvent event = new WishPrizeNoticeEvent();
                            event.mWishNoticeBean = wishNoticeBean;

                            EventBus.getDefault().post(event);
                        } else if ("trevFountainRefresh".equals(mType)) {
                            TrevFountainRefreshEvent event = new TrevFountainRefreshEvent();
                            EventBus.getDefault().post(event);
                        }

                        String showMsg = null;
                        String type = null;
                        String data2 = null;
                        try {
                            String mTyp = js
                                    .optString("mType");
                            //含Ct或Live的消息是房间消息
                            if (TextUtils.indexOf(mTyp, "Ct") != -1
                                    || TextUtils.indexOf(mTyp, "Live") != -1) {
                                // Room messages skip only the notification, because the events
                                // above have already been posted. For example, an mType of CtGift
                                // contains Ct, so the loop moves on to the next message.
                                continue;
                            }

                            // When data is a nested object, optString returns its JSON text, which
                            // showSharePush then parses again.
                            type = js.optString("type");
                            data2 = js.optString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String senderName = msg.getSenderNickname();
                        // Share messages get a label derived from their data and order messages
                        // get a fixed order text. Any other type leaves showMsg null for the
                        // fallbacks below.
                        if (TextUtils.equals(type, "share"))
                            showMsg = showSharePush(data2);
                        else if ("order".equals(type))
                            showMsg = "您有新的陪玩订单消息";
                        // The fallback order is data.text, then msg, then title. A data value that
                        // is a string rather than an object gives null from optJSONObject and is
                        // skipped. If all three are empty, the notification is sent with empty
                        // content.
                        if (TextUtils.isEmpty(showMsg)) {
                            JSONObject dataObj = js.optJSONObject("data");
                            if (dataObj != null) {

                                showMsg = dataObj.optString("text");
                            }
                            if (TextUtils.isEmpty(showMsg))
                                showMsg = js.optString("msg");
                            if (TextUtils.isEmpty(showMsg))
                                showMsg = js.optString("title");
                        }
                        notifyC2CMsg(senderName, msg.getSender(), showMsg);
                    }
                }
                }
            }

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                // Room UI and audio are torn down before stored preferences are wiped. The logout
                // event is posted last, after the wipe, so its handlers run against cleared
                // preferences.
                FloatingView.get().remove();
                SPUserUtils.putBoolean("isShowLive", false);
                EventBus.getDefault().post(new ExitChatRoomEvent());
                BackgroundMusicUtils.getInstance(mContext).stopBackGroundMusic();
                SPUserUtils.clear();
                BanyouModule.getInstance().initClientWithToken(SPUserUtils.getString("token"));
                EventBus.getDefault().post(new LoginEvent(LoginEvent.loginType.out));
            }
        });
    }

    /**
     * A share without a type, like an unknown type, keeps the generic label.
     */
    private String showSharePush(String data3) {
        // An empty or JSON-null string makes Gson return a null bean, which the check below turns
        // into the generic label.
        Gson gson = new Gson();
        CustomShareMsg shareBean = gson.fromJson(data3, CustomShareMsg.class);
        String typeShare = "给你的分享";
        if (shareBean == null || shareBean.type == null) {
            return typeShare;
        }
        // Matching is exact and case-sensitive: cardElem gives the card label, while any unlisted
        // type hits default and keeps the generic label.
        switch (shareBean.type) {
            case "liveElem":
                typeShare = "分享给你直播间";
                break;
            case "dynamicElem":
                typeShare = "分享给你动态片";
                break;
            case "chatElem":
                typeShare = "分享给你聊天室";
                break;
            case "cardElem":
                typeShare = "分享给你名片";
                break;
            default:
                break;
        }
        return typeShare;
    }

    /**
     * A null profile or an empty face URL shows the notification at once with the app icon.
     * Otherwise the avatar is loaded as a Bitmap on an AsyncTask worker thread and the
     * notification is shown from onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void notifyC2CMsg(String name, String id, final String content) {
        Log.e("isShowNotify", isShowNotify  + "xxx");
        if (!isShowNotify) return;
        TIMUserProfile friend = TIMFriendshipManager.getInstance().queryUserProfile(id);
        final String face = friend == null ? "" : friend.getFaceUrl();
        if (TextUtils.isEmpty(face)) {
            showMsgNotifit(null, name, id, content);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap faceImg = null;
                try {
                    // Glide's submit().get() blocks until the image is loaded, which is why it
                    // runs in doInBackground. A failure leaves faceImg null, and the notification
                    // still appears with the app icon.
                    faceImg = Glide.with(mContext.getApplicationContext())
                            .asBitmap().load(face).submit()
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                return faceImg;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showMsgNotifit(bitmap, name, id, content);
            }
        }.execute();
    }

    public void showMsgNotifit(Bitmap bitmap, String name, String id, String content) {
        // For a sender named Tom, the title is the app name, a backspace character, a middle dot,
        // another backspace character, then Tom.
        String senderName = mContext.getString(R.string.app_name) + "\b" + "·" + "\b" + name;
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.notify_c2c_msg);
        remoteView.setTextViewText(R.id.message_title, senderName);
        remoteView.setTextViewText(R.id.message_content, content);
        if (bitmap == null) {
            remoteView.setImageViewResource(R.id.app_icon, R.mipmap.app_icon);
        } else {
            remoteView.setImageViewBitmap(R.id.app_icon, bitmap);
        }

        Intent intent;
        // Ids 3, 1 and 5 open dedicated screens. Any other id opens ChatActivity with the nickname
        // from the queried profile, or an empty nickname when none is found.
        if ("3".equals(id)) {
            intent = new Intent(mContext, SystemInfoActivity.class);
            intent.putExtra("nickName", "系统消息");
        } else if ("1".equals(id)) {
            intent = new Intent(mContext, InteractiveMsgActivity.class);
        } else if ("5".equals(id)) {
            intent = new Intent(mContext, AppCustomerHelperActivity.class);
        } else {
            intent = new Intent(mContext, ChatActivity.class);
            if (TIMFriendshipManager.getInstance().queryUserProfile(id) != null) {
                intent.putExtra("nickName", TIMFriendshipManager.getInstance().queryUserProfile(id).getNickName());
            } else {
                intent.putExtra("nickName", "");
            }
        }
        // Every target screen receives the raw id and the C2C ChatInfo extras, whichever screen it
        // is.
        intent.putExtra("id", id);

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);//会话类型：单聊
        chatInfo.setId(id);//会话好友id
        //设置会话标题
        String title = senderName + ":";
        chatInfo.setChatName(title);

        intent.putExtra("chatInfo", chatInfo);

        // 当点击消息时就触发这个PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent above uses id.hashCode() as its request code, so each sender keeps a
        // separate PendingIntent. FLAG_UPDATE_CURRENT refreshes that sender's extras when a new
        // message arrives.
        NotificationManager manager = (NotificationManager) mContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Only all-digit ids produce a notification, and the parsed id becomes the notification
        // id. A second message from sender 1024 therefore replaces notification 1024 rather than
        // stacking. For a non-numeric id the intent and views are built but nothing is shown.
        if (TextUtils.isDigitsOnly(id)) {
            manager.notify(Integer.parseInt(id), getNotificationBuilder(senderName, content, pendingIntent, remoteView).build());
        }
    }

    /**
     * Static and independent of any instance, because it uses the application object. Each call
     * returns a new Builder. On Android 8 and later it also registers the message channel, and
     * registering an existing channel id again does not create a second channel.
     */
    public static Notification.Builder getNotificationBuilder(String title, String content, PendingIntent pendingIntent, RemoteViews remoteView) {

        Notification.Builder builder = new Notification.Builder(BanyouApplication.getInstance())
                .setAutoCancel(true)//自动取消
                .setContentTitle(title)
                .setContentText(content)
                .setContent(remoteView)//自定义布局
                .setSmallIcon(R.mipmap.app_icon)//小图标
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8起通知必须设置channelID
            builder.setChannelId(PushManager.CHANNEL_MSG);
            // The channel has low importance with lights and vibration off, and its user-visible
            // name is the literal text channel_name.
            NotificationChannel channel = new NotificationChannel(PushManager.CHANNEL_MSG, "channel_name", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);//不闪灯
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});//不震动
            NotificationManager notificationManager = (NotificationManager) BanyouApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        return builder;
    }

    /**
     * @return true 在聊天界面中  false 不在聊天界面中
     */
    private boolean isTopActivity() {
        boolean isChatOnTop = false;
        if (BanyouApplication.getInstance().getTopActivity() instanceof ChatActivity) {
            isChatOnTop = true;
        }
        return isChatOnTop;
    }

    /**
     * A static switch shared by all callers. It takes effect on the next notifyC2CMsg call, and
     * notifications already on screen stay.
     */
    public static void canShowNotify(boolean isShow) {
        isShowNotify = isShow;
    }

}
