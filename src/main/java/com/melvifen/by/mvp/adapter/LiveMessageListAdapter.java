/*
 * Builds one coloured line of text for each public chat message in the live room. convert picks a
 * builder from mType: mute notices, setting or cancelling an admin, gifts, user removal, and a
 * plain nickname-plus-text form for all other types. Each builder joins its parts with \b
 * characters and places ForegroundColorSpans at offsets derived from the name lengths. The
 * connector strings and the span offsets must therefore change together.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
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

/**
 * 直播间公聊
 */
public class LiveMessageListAdapter extends MyBaseQuickAdapter<CustomMessage,BaseViewHolder> {
    private int userId;

    public LiveMessageListAdapter(Context context, @Nullable List<CustomMessage> data) {
        super(context, R.layout.item_live_message, data);
        userId = SPUserUtils.getInt("user_id");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomMessage item) {
        SpannableString sp;
        switch (item.mType) {
            case Beforbid:
                sp = getSilenceMsg(item);
                break;

            case SetAdmin:
            case CancelAdmin:
                sp = getAdmin(item);
                break;

            case LiveGift:
                sp = getGiftMsg(item);
                break;
            case LiveUserOutRoom:
                sp = getOutRoomMsg(item);
                break;

            default:
                sp = getNormalMsg(item);
        }
        helper.setText(R.id.live_msg_content_new, sp);

    }

    /**
     * Only the gender value "2" picks txt_fcd. Any other value picks txt_cff, including null,
     * which TextUtils.equals accepts.
     */
    private int getColorForGender(String gender) {
        if (TextUtils.equals(gender, "2")) {
            return ContextCompat.getColor(mContext, R.color.txt_fcd);
        }else {
            return ContextCompat.getColor(mContext, R.color.txt_cff);
        }
    }

    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    private SpannableString getNormalMsg(CustomMessage item) {
        SpannableString sp = new SpannableString(item.nickname + "\b\b" + item.text);
        int color = getColorForGender(item.gender);
        sp.setSpan(new ForegroundColorSpan(color), 0, item.nickname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 禁言
     */
    private SpannableString getSilenceMsg(CustomMessage item) {
        SilenceInfo silenceInfo = (SilenceInfo) item.data;
        String msg;
        // A silenceTime of zero produces the lifted-mute wording; any other value produces the
        // set-mute wording.
        if (silenceInfo.silenceTime == 0) {
            msg = item.nickname + "\b对\b" + silenceInfo.silenceName + "\b" + "取消了禁言";
        }else {
            msg = item.nickname + "\b对\b" + silenceInfo.silenceName + "\b" + "设置了禁言";
        }
        int colorSender = getColorForGender(item.gender);
        int senderLegth = item.nickname.length();
        int nickNameLegth = silenceInfo.silenceName.length();
        SpannableString sp = new SpannableString(msg);
        sp.setSpan(new ForegroundColorSpan(colorSender), 0, senderLegth, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The connector \b对\b is three characters, so the target name runs from senderLegth + 3 to
        // senderLegth + nickNameLegth + 3. A 4-character sender and a 2-character target give a
        // span of 7 to 9.
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), senderLegth + 3
              ,senderLegth + nickNameLegth + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }


    /**
     * 取消或设置管理员
     */
    private SpannableString getAdmin(CustomMessage item) {
        String msg;
        if (item.mType == MsgType.SetAdmin) {
           msg = item.nickname + "\b设置了\b" + item.processName + "\b为管理员";
        }else {
            msg = item.nickname + "\b" + "取消了" + "\b" + item.processName + "\b的管理员身份";
        }
        SpannableString sp = new SpannableString(msg);
        int senderLegth = item.nickname.length();
        int textLegth = item.processName.length();
        int color = getColorForGender(item.gender);
        sp.setSpan(new ForegroundColorSpan(color), 0, senderLegth, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Both admin connectors are five characters, so the target name starts at senderLegth + 5.
        // The span from senderLegth + 4 to senderLegth + textLegth + 5 also covers the \b just
        // before the name. A 3-character sender and a 2-character target give a span of 7 to 10.
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), senderLegth + 4
                , senderLegth + textLegth + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 送礼物消息
     */
    private SpannableString getGiftMsg(CustomMessage item) {
        String msg = item.nickname + "\b送给\b" + item.processName + "\b" + item.text;
        int senderLegth = item.nickname.length();
        int nickNameLegth = item.processName.length();
        SpannableString sp = new SpannableString(msg);
        int color = getColorForGender(item.gender);
        sp.setSpan(new ForegroundColorSpan(color), 0, senderLegth, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // With the four-character \b送给\b connector, the recipient starts at senderLegth + 4, so
        // this span covers the preceding \b and the recipient. The next span starts after the \b
        // that follows the recipient and colours item.text. A 3-character sender and a 2-character
        // recipient give spans of 6 to 9 and 10 to the end.
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), senderLegth + 3
                , senderLegth + nickNameLegth + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ff0737))
                , senderLegth + nickNameLegth + 5, msg.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 踢出房间
     */
    private SpannableString getOutRoomMsg(CustomMessage item) {
        String msg = item.nickname + "\b已将\b" + item.processName + "\b" + "踢出聊天室，拜谢各位稳定聊天室良好氛围";
        int senderLegth = item.nickname.length();
        int nickNameLegth = item.processName.length();
        SpannableString sp = new SpannableString(msg);
        int color = getColorForGender(item.gender);
        sp.setSpan(new ForegroundColorSpan(color), 0, senderLegth, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The offsets match the gift recipient span: the four-character \b已将\b connector puts the
        // removed user's name at senderLegth + 4, and the notice text after it stays uncoloured.
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.txt_ffd)), senderLegth + 3
                , senderLegth + nickNameLegth + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

}
