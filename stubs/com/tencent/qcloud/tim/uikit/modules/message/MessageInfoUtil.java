// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): builds the
// MessageInfo of a text, custom, picture or voice message, and turns received TIMMessages into
// MessageInfos.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    private static MessageInfo outgoing(TIMMessage msg, int type, Object extra) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setRead(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    /** A text message (emoji travel as their "[name]" codes in the text). */
    public static MessageInfo buildTextMessage(String message) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        msg.addElement(elem);
        return outgoing(msg, MessageInfo.MSG_TYPE_TEXT, message);
    }

    /** A custom message whose data is the UTF-8 bytes of data. */
    public static MessageInfo buildCustomMessage(String data) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? new byte[0] : data.getBytes());
        msg.addElement(elem);
        return outgoing(msg, MessageInfo.MSG_TYPE_CUSTOM, "[自定义消息]");
    }

    /** A picture message of the picture at uri (copied to a local file when it is not one). */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = FileUtil.getPathFromUri(uri);
        if (path == null) return null;
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        msg.addElement(elem);
        MessageInfo info = outgoing(msg, MessageInfo.MSG_TYPE_IMAGE, "[图片]");
        info.setDataPath(path);
        info.setDataUri(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        info.setImgWidth(o.outWidth);
        info.setImgHeight(o.outHeight);
        return info;
    }

    /** A voice message of the recording at recordPath, duration in milliseconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(recordPath);
        elem.setDuration(Math.max(1, duration / 1000));
        msg.addElement(elem);
        MessageInfo info = outgoing(msg, MessageInfo.MSG_TYPE_AUDIO, "[语音]");
        info.setDataPath(recordPath);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        if (timMessage == null || timMessage.getElementCount() == 0) return null;
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setId(timMessage.getMsgId());
        info.setGroup(isGroup);
        info.setFromUser(timMessage.getSender());
        info.setSelf(timMessage.isSelf());
        info.setRead(timMessage.isRead());
        info.setMsgTime(timMessage.timestamp());
        // This stub marks a message as failed when its sequence number is zero and as sent
        // otherwise, so a received message never shows as sending; TUIKit reads the message's own
        // send status instead.
        info.setStatus(timMessage.getSeq() == 0 ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMCustomElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra("[自定义消息]");
        } else if (elem instanceof TIMImageElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setExtra("[图片]");
            info.setDataPath(((TIMImageElem) elem).getPath());
        } else if (elem instanceof TIMSoundElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
            info.setExtra("[语音]");
            info.setDataPath(((TIMSoundElem) elem).getPath());
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
            info.setExtra("[不支持的消息]");
        }
        return info;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> out = new ArrayList<>();
        if (timMessages == null) return out;
        for (TIMMessage m : timMessages) {
            MessageInfo info = TIMMessage2MessageInfo(m, isGroup);
            if (info != null) out.add(info);
        }
        return out;
    }
}
