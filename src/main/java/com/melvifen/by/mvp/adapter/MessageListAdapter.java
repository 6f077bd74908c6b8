package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.melvifen.by.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one IM conversation per row: peer name, avatar, last message time, unread count and a
 * preview of the last message.
 */
public class MessageListAdapter extends MyBaseQuickAdapter<V2TIMConversation,BaseViewHolder> {

    public MessageListAdapter(Context context, @Nullable List<V2TIMConversation> data) {
        super(context,  R.layout.item_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2TIMConversation item) {

        String peer = item.getUserID();
        // This synchronous lookup only supplies the avatar. The title comes from the asynchronous
        // request below and is set when its callback runs.
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        List<String> users = new ArrayList<>();
        users.add(peer);
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // The catch also covers an empty result list, where get(0) throws. The title is
                // then left as it was.
                try {
                    String userName;
                    if (timUserProfiles.get(0) == null) {
                        userName = "大神";
                    }else {
                        userName = timUserProfiles.get(0).getNickName();
                    }
                    // A null profile already yields "大神" and skips this step. An empty nickname
                    // falls back to "大神" plus the peer id when the id has at least 5 characters,
                    // else "小C助手".
                    if (TextUtils.isEmpty(userName)) {
                        if (peer.length() >= 5) {
                                userName = "大神" + peer;
                        }else {
                            userName = "小C助手";
                        }
                    }
                    helper.setText(R.id.message_title, userName);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // A missing profile passes the non-null string "face". ic_default_friend is the fallback
        // image.
        String faceUrl = userProfile == null
                ? "face" : userProfile.getFaceUrl();
        ImageView iv_message_head = helper.getView(R.id.message_head);
        PicUtils.showPic(mContext, iv_message_head,
                faceUrl, R.drawable.ic_default_friend);
        TextView title = helper.getView(R.id.message_title);
        title.getPaint().setFakeBoldText(true);
        V2TIMMessage lastMessage = item.getLastMessage();
        // Without a last message, the time, unread count and preview are left untouched.
        if (lastMessage == null) {
            return;
        }
        Log.e("getTimestamp","getTimestamp---"+lastMessage.getTimestamp());
        // The SDK timestamp is in seconds and is a long, so the product is in milliseconds with no
        // int overflow, e.g. 60 becomes 60000.
        long time = lastMessage.getTimestamp()*1000;
        helper.setText(R.id.message_time, DateUtils.getTimeFormatText(new Date(time)));

        long unReadSum = item.getUnreadCount();
        if (unReadSum > 0) {
            LogUtils.e("peers=" + peer + ",unReadSum=" + unReadSum);
            helper.getView(R.id.message_new_count).setVisibility(View.VISIBLE);
            helper.setText(R.id.message_new_count, String.valueOf(unReadSum));
        } else {
            // INVISIBLE keeps the badge's space so the row layout does not shift.
            helper.getView(R.id.message_new_count).setVisibility(View.INVISIBLE);
        }

        initData(helper, item);
    }


    private void initData(BaseViewHolder helper, V2TIMConversation conversation) {
        V2TIMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage == null) {
            return;
        }
        int type = lastMessage.getElemType();
        switch (type) {
        case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            V2TIMTextElem textElem = lastMessage.getTextElem();
            String text = textElem.getText();
            String[] split = null;
            // Only the part before the first "&&&&" is shown, e.g. "hi&&&&extra" shows "hi". Text
            // without the marker is shown whole.
            if ( !TextUtils.isEmpty(text) && text.contains("&&&&")) {
                 split = text.split("&&&&");
            }
            String content = split == null ? text : split[0];
            helper.setText(R.id.message_content, content);
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
            helper.setText(R.id.message_content, "[一张图]");
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
            helper.setText(R.id.message_content, "[语音]");
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
            helper.setText(R.id.message_content, "[视频]");
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
            initCustom(helper, lastMessage.getCustomElem(), conversation);
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
            helper.setText(R.id.message_content, "[文件]");
            break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
            helper.setText(R.id.message_content, "[表情]");
            break;

            // Other element types leave the preview as it was.
            default:
        }

    }

    private void initCustom(BaseViewHolder helper, V2TIMCustomElem customElem, V2TIMConversation conversation) {
        // The payload bytes are decoded with the platform default charset. If JSON parsing fails,
        // type stays "" and the default branch handles the row.
        String customStr = new String(customElem.getData());
        String type = "";
        JSONObject jsonObject = null;
        String officeText = "";
        try {
             jsonObject = new JSONObject(customStr);
             type = jsonObject.optString("type");

             // User id "3" takes its preview from "msg". User id "5" takes it from "title",
             // falling back to "content" when the title is empty.
             if ("3".equals(conversation.getUserID())) {
                 officeText = jsonObject.optString("msg");
             }
            if ("5".equals(conversation.getUserID())) {
                officeText = jsonObject.optString("title");
                if (TextUtils.isEmpty(officeText)) {
                    officeText = jsonObject.optString("content");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (type) {
            case "order"://订单
                helper.setText(R.id.message_content, "[订单消息]");
                break;
            case "share":
                helper.setText(R.id.message_content, "[分享消息]");
                break;
            case "interact"://互动消息
                initOfficeMsg(helper, jsonObject);
                break;
            case "officeOrder":
                initOfficeMsg(helper, jsonObject);
                break;
            case "system":
                initSystemMeesage(helper, customElem);
                break;

            default:
                // The generic label is set first. It is replaced for the ids 3, 5 and 6 found
                // after the first underscore of the conversation id, which therefore must contain
                // at least one "_".
                helper.setText(R.id.message_content, "[自定义消息]");
                String conversationId = conversation.getConversationID();
                String[] split = conversationId.split("_");
                if ("3".equals(split[1])) {
                    helper.setText(R.id.message_content, officeText);
                }else if ("5".equals(split[1])) {
                    helper.setText(R.id.message_content, officeText);
                }else if ("6".equals(split[1])){
                    String mType = jsonObject.optString("mType");
                    String title = jsonObject.optString("title");
                    String msg = jsonObject.optString("msg");
                    // sendOrders shows the description, guildInvitesToJoin shows the inviter from
                    // "title", and any other mType shows "msg".
                    if ("sendOrders".equals(mType)) {
                        helper.setText(R.id.message_content, "派单要求：" + jsonObject.optString("description"));
                    }else if ("guildInvitesToJoin".equals(mType)){
                        helper.setText(R.id.message_content, "收到来自" + title + "的入会邀请");
                    }else {
                        helper.setText(R.id.message_content, msg);
                    }
                }
                break;
        }
    }

    /**
     * Expects {"data":{"text":...}}. A null object or an empty text shows "[自定义消息]". A missing
     * data or text key throws, and then the preview is not set.
     */
    private void initOfficeMsg(BaseViewHolder helper, JSONObject jsonObject) {
        // 数据格式 {"data":{"text":"..."}}
        String officeText = null;
        try {
            if (jsonObject != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                officeText = data.getString("text");
            }
            if (TextUtils.isEmpty(officeText)) {
                officeText = "[自定义消息]";
            }
            LogUtils.e("MessageList", "官方消息入口" + officeText);
            helper.setText(R.id.message_content,officeText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is parsed again from the raw bytes. The empty-text fallback only applies when
     * parsing succeeds. On a parse error the preview is set to "".
     */
    private void initSystemMeesage(BaseViewHolder helper, V2TIMCustomElem customElem) {
        String customStr = new String(customElem.getData());
        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(customStr);
            text = jsonObject.getString("text");
            if (TextUtils.isEmpty(text)) {
                text = "[自定义消息]";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.message_content, text);
    }
}
