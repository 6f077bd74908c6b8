/*
 * Decodes each custom IM element as JSON and dispatches it by message type into shared
 * ChatRoomActivity state. streamId filters text messages, messageCache collects seat requests, and
 * roomId together with selectedMicIndex decides what a seat response does. Null messages and
 * non-custom elements are passed over, and one bad element is logged without stopping the rest of
 * the batch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MsgType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

import java.util.List;

/**
 * 旧版聊天室的 IM 消息监听：自定义消息的内容是 CustomMessage 的 JSON。
 * 本房间（群 id 即 streamId）的文字消息加进公屏；发给自己的上麦申请（CtRequestSeat）按申请人 id 存进
 * activity 的 messageCache，供申请列表使用；主持对本房间申请的回应（CtResponseSeat）“同意”时上先前选的麦位，
 * “拒绝”时提示。别的消息和解析不了的内容都跳过。
 */
public class ChatRoomMessageListener implements TIMMessageListener {
    private static final String TAG = "ChatRoomMessageListener";
    private final Context context;
    private final ChatRoomActivity activity;
    /**
     * A single Gson instance is reused for every element of every batch.
     */
    private final Gson gson = new Gson();

    public ChatRoomMessageListener(Context context, ChatRoomActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage timMessage : msgs) {
            if (timMessage == null) {
                continue;
            }
            // One message can carry several elements, so each element is checked on its own.
            for (int i = 0; i < timMessage.getElementCount(); i++) {
                TIMElem elem = timMessage.getElement(i);
                if (elem.getType() != TIMElemType.Custom) {
                    continue;
                }
                try {
                    // new String(byte[]) uses the platform default charset to turn the payload
                    // into JSON text.
                    CustomMessage message = gson.fromJson(new String(((TIMCustomElem) elem).getData()), CustomMessage.class);
                    // A payload whose JSON lacks a type is skipped before any branch runs.
                    if (message == null || message.mType == null) {
                        continue;
                    }
                    if (message.mType == MsgType.Text && TextUtils.equals(message.receivedId, activity.streamId)) {
                        activity.addMessage(message);
                    } else if (message.mType == MsgType.CtRequestSeat && activity.messageCache != null
                            && !TextUtils.isEmpty(message.userId)) {
                        // Requests are keyed by sender id, so a second request from the same user
                        // replaces the first. A non-numeric userId throws NumberFormatException,
                        // which the catch below logs.
                        activity.messageCache.put(Integer.parseInt(message.userId), message);
                    } else if (message.mType == MsgType.CtResponseSeat && message.roomId == activity.roomId) {
                        // A negative selectedMicIndex means no seat was picked, so an approval
                        // then does nothing.
                        if (TextUtils.equals(message.text, "同意") && activity.selectedMicIndex >= 0) {
                            activity.applyMic(activity.selectedMicIndex);
                        } else if (TextUtils.equals(message.text, "拒绝")) {
                            ToastUtils.showToastShort("主持拒绝了您的连麦请求");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "skip message: " + e);
                }
            }
        }
        // Returning false leaves the messages to any other registered listeners as well.
        return false;
    }
}
