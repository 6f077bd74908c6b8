/*
 * Renders chat room system messages and chat messages into one row layout, choosing the text and
 * the visible sub-layouts from each message's type. Most types build a SpannableString whose
 * colored ranges are computed from the lengths of fixed separator literals and names. Each "\b"
 * escape counts as one character in that arithmetic. The room id given at construction appears in
 * the greeting line.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MsgType;
import com.p.component_data.bean.SilenceInfo;
import com.melvifen.by.R;

import java.util.List;

public class CtCustomMsgAdapter extends MyBaseQuickAdapter<CustomMessage, BaseViewHolder> {

    /**
     * Room id shown in the greeting line.
     */
    private int roomid;
    /**
     * Read once from saved user preferences when the adapter is constructed.
     */
    private int userId;

    public CtCustomMsgAdapter(Context context, @Nullable List<CustomMessage> data, int roomid) {
        super(context, R.layout.item_ct_msg, data);
        this.roomid = roomid;
        userId = SPUserUtils.getInt("user_id");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomMessage item) {
        // Both optional layouts are hidden first because rows are recycled. Each case below shows
        // only what it needs again.
        helper.setGone(R.id.layout_enter_room, false);
        helper.setGone(R.id.layout_chat_info, false);
        switch (item.mType) {
            // Silence messages must carry a SilenceInfo in data, because getSilenceMsg casts it.
            case Beforbid:
                //禁言
                helper.setText(R.id.live_msg_content_new, getSilenceMsg(item));
                break;
            case Greeting:
                helper.setText(R.id.live_msg_content_new, getGreeting(item));
                break;
            // Gift rows show the sender's nickname in the chat-info header. The message line
            // itself starts at the verb, because getGiftMsg leaves the sender out.
            case CtGift:
                helper.setText(R.id.live_msg_content_new, getGiftMsg(item));
                helper.setGone(R.id.layout_chat_info, true);
                helper.setText(R.id.user_name, item.nickname + "：");
                break;
            case CtUserOutRoom:
                helper.setText(R.id.live_msg_content_new, getOutRoomMsg(item));
                break;
            case SetAdmin:
            case CancelAdmin:
                helper.setText(R.id.live_msg_content_new, getAdmin(item));
                break;
            // Join rows only reveal the enter-room layout and set no message text.
            case CtJoinRoom:
                helper.setGone(R.id.layout_enter_room, true);
                break;
            // Any other type is logged and shown as plain chat: the raw text, with the nickname in
            // the header.
            default:
                Log.e("hello",item.toString());
                helper.setGone(R.id.layout_chat_info, true);
                helper.setText(R.id.live_msg_content_new, item.text);
                helper.setText(R.id.user_name, item.nickname + "：");
                break;
        }
    }

    /**
     * 聊天室欢迎语
     */
    private SpannableString getGreeting(CustomMessage item) {
        // "聊天室id:" is six characters long, so the span starts at 6 and covers the room id digits.
        // For room 1234 it colors indices 6 to 10, in the sender's gender color.
        String roomIdStr = String.valueOf(roomid);
        String str = "聊天室id:" + roomIdStr + "\b" + item.text;
        SpannableString ss = new SpannableString(str);
        int color = getColorForGender(item.gender);
        ss.setSpan(new ForegroundColorSpan(color), 6, 6 + roomIdStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 根据性别获取颜色
     */
    private int getColorForGender(String gender) {
        // Gender "2" picks txt_fcd. Any other value, null included, picks txt_cff.
        return TextUtils.equals(gender, "2") ? getColor(R.color.txt_fcd) : getColor(R.color.txt_cff);
    }

    private int getColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }

    /**
     * 踢出房间
     */
    private SpannableString getOutRoomMsg(CustomMessage item) {
        String endStr = "\b将\b";
        String text = item.nickname + endStr + item.processName + "\b踢出聊天室，拜谢各位稳定聊天室良好氛围";
        int len1 = item.nickname.length();
        int len2 = item.processName.length();
        SpannableString ss = new SpannableString(text);
        int color = getColorForGender(item.gender);
        // "\b将\b" is three characters long. With a three-character nickname and a two-character
        // processName, the first span colors indices 0 to 3. The second span runs from 6 to 9,
        // covering the removed user's name and the separator after it.
        ss.setSpan(new ForegroundColorSpan(color), 0, len1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), len1 + endStr.length(), len1 + endStr.length() + len2 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 送礼信息
     */
    private SpannableString getGiftMsg(CustomMessage item) {
        Log.e("CustomMessage", item.toString());
        String endStr = "送给\b" + item.processName + "\b" + item.getGiftCount() + "个" + item.text;
        // A null processName throws here on the length call.
        int len = item.processName.length();
        SpannableString ss = new SpannableString(endStr);
        // "送给\b" is three characters long, so the yellow span starts at 3 and covers processName.
        // For "Bo" it covers indices 3 to 5.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.yellow)), "送给\b".length(), "送给\b".length() + len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 普通信息
     */
    private SpannableString getNormalMsg(CustomMessage item) {
        String text =  item.nickname + "\b\b"+ item.text;
        SpannableString ss = new SpannableString(text);
        int color = getColorForGender(item.gender);
        // Only the nickname is colored, by gender. Two separator characters sit between the
        // nickname and the text.
        ss.setSpan(new ForegroundColorSpan(color), 0, item.nickname.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 禁言信息
     */
    private SpannableString getSilenceMsg(CustomMessage item) {
        SilenceInfo info = (SilenceInfo) item.data;
        String str;
        // A silence time of 0 produces the cancel wording, and any other value produces the set
        // wording.
        if (info.silenceTime == 0) {
            str = item.nickname + "\b对\b" + info.silenceName + "\b取消了禁言";
        } else {
            str = item.nickname + "\b对\b" + info.silenceName + "\b设置了禁言";
        }
        int len1 = item.nickname.length();
        int len3 = info.silenceName.length();
        SpannableString ss = new SpannableString(str);
        // Both wordings share the three-character "\b对\b" separator, so one span formula fits
        // both. With nickname "Ann" and silenced name "Bo", it colors indices 6 to 8.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.yellow)), len1 + "\b对\b".length(), len1 + len3 + "\b对\b".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 设置/取消管理员
     */
    private SpannableString getAdmin(CustomMessage item) {
        String str;
        // SetAdmin picks the set wording. CancelAdmin, the only other type convert routes here,
        // picks the cancel wording.
        if (item.mType == MsgType.SetAdmin) {
            str = item.nickname + "\b设置了\b" + item.processName + "\b为管理员";
        } else {
            str = item.nickname + "\b取消了\b" + item.processName + "\b的管理员身份";
        }
        SpannableString ss = new SpannableString(str);
        int len1 = item.nickname.length();
        int len3 = item.processName.length();
        int color = getColorForGender(item.gender);
        ss.setSpan(new ForegroundColorSpan(color), 0, len1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Both separators are five characters long. With nickname "Ann" and target "Bo", the
        // second span covers indices 7 to 10: the separator character just before the name, plus
        // the name.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), len1 + 4, len1 + len3 + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

}
