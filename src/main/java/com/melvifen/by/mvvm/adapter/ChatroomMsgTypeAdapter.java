/*
 * Binds chat room messages into a single row layout that holds one section per message kind:
 * ordinary chat, inspector notices, room entry, favouriting, prop use, gifts, room rules and red
 * envelopes. convert hides every section, then switches on the message type, shows the one
 * matching section and fills it using the SpannableString builders below, which colour each part
 * of the text by character offsets. Wealth and charm badges come from RankUtils through setLevel,
 * and blank padding keeps the text clear of them. When setUpMicPlaying(true) has been called,
 * entry rows get a clickable greeting icon that reports its adapter position to the
 * OnCallHelloCallBack set on the adapter.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.MsgBean;
import com.melvifen.by.mvvm.utils.RankUtils;

import java.util.List;

public class ChatroomMsgTypeAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    private float alpha = 0.5f;
    /**
     * Alpha applied to the chat and rules sections each time they are shown, so a recycled row is
     * always fully opaque.
     */
    private float alphaChatInfo = 1.0f;

    /**
     * Built once from the application context; it maps a level or charm value to a badge image, a
     * sub-rank number and a background colour.
     */
    private RankUtils mRankUtils;
    /**
     * Set by the owner through setUpMicPlaying; while true, rows for users entering the room (who
     * are not already called) get the greeting icon and click handling.
     */
    private boolean isUpMicPlaying = false;

    public void setUpMicPlaying(boolean upMicPlaying) {
        isUpMicPlaying = upMicPlaying;
    }

    /**
     * The rows come from layoutResId, so the layout must contain every view id that convert refers
     * to.
     */
    public ChatroomMsgTypeAdapter(Context context, int layoutResId, @Nullable List<MsgBean> data) {
        super(layoutResId, data);
        mRankUtils = new RankUtils(BanyouApplication.getInstance());
    }


    /**
     * Receives the adapter position captured when the row was bound, after the greeting icon in an
     * entry row is tapped.
     */
    public interface OnCallHelloCallBack {
        void onCallHello(int position);
    }


    /**
     * Resolves a colour resource through the application's resources instead of the bound context.
     */
    public int getIntColor(int color) {
        return BanyouApplication.getInstance().getResources().getColor(color);
    }

    /**
     * May stay null; the greeting span checks for null and then does nothing on a tap.
     */
    private OnCallHelloCallBack onCallHelloCallBack;

    public OnCallHelloCallBack getOnCallHelloCallBack() {
        return onCallHelloCallBack;
    }

    public void setOnCallHelloCallBack(OnCallHelloCallBack onCallHelloCallBack) {
        this.onCallHelloCallBack = onCallHelloCallBack;
    }

    /**
     * Rows are recycled, so every section is hidden and the main text colour reset before binding;
     * otherwise a row reused for a different message type would still show the previous type's
     * section.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgBean item) {
        helper.setGone(R.id.show_privilege_ll, false);
        helper.setGone(R.id.layout_enter_room, false);
        helper.setGone(R.id.layout_chat_info, false);
        helper.setGone(R.id.layout_red_bag, false);
        helper.setGone(R.id.layout_chat_info_protocol, false);
        helper.setGone(R.id.layout_chat_inspect_info, false);
        helper.setTextColor(R.id.live_msg_content_new, ContextCompat.getColor(mContext, R.color.txt_ff));
        SpannableString spanTxt_vip = null;
        // A type with no case here leaves all sections hidden, so the row shows nothing.
        switch (item.getMsgType()) {
            //发送文本消息
            case 0:
                // setLevel runs first because the padding below depends on the badge visibility it
                // sets.
                setLevel(helper, item);
                String simpleSpace1 = "";//设置等级
                if (helper.getView(R.id.layout_glamour).getVisibility() == View.VISIBLE && helper.getView(R.id.layout_level).getVisibility() == View.VISIBLE) {
                    // Both badges visible take 14 leading spaces and one badge takes 7, so the
                    // name starts after the badges drawn at the row's start; with no badges there
                    // is no padding.
                    simpleSpace1 = "              ";
                } else if (helper.getView(R.id.layout_glamour).getVisibility() == View.VISIBLE || helper.getView(R.id.layout_level).getVisibility() == View.VISIBLE) {
                    simpleSpace1 = "       ";
                }
                spanTxt_vip = showTextMsg(simpleSpace1, item);
                // Only the plain text of the built span reaches the emoji handler, which writes
                // the result into the text view.
                FaceManager.handlerEmojiText((TextView) helper.getView(R.id.live_msg_content_new), spanTxt_vip.toString(), false);
                helper.setGone(R.id.layout_chat_info, true);
                helper.setAlpha(R.id.layout_chat_info, alphaChatInfo);
                // UserGenre 1 replaces the normal chat section with the inspector section, which
                // shows a fixed label before the sender name and message.
                if (item.getUserGenre() == 1) {//巡查员
                    FaceManager.handlerEmojiText((TextView) helper.getView(R.id.live_inspect_msg_content_new), "     " + "巡查员" + item.getSendName() + ":" + item.getMsg(), false);
                    helper.setGone(R.id.layout_chat_inspect_info, true);
                    helper.setGone(R.id.layout_chat_info, false);
                } else {
                    helper.setGone(R.id.layout_chat_inspect_info, false);
                    helper.setGone(R.id.layout_chat_info, true);
                }
                break;
            //进入房间
            case 1:
                // An entering inspector gets the notice section only, and the normal entry text
                // stays hidden.
                if (item.getUserGenre() == 1) {//巡查员
                    spanTxt_vip = new SpannableString("     " + "巡查员" + item.getSendName() + "已进入房间，请注意规范行为");
                    helper.setText(R.id.live_inspect_msg_content_new, spanTxt_vip);
                    helper.setGone(R.id.layout_chat_inspect_info, true);
                    helper.setGone(R.id.layout_enter_room, false);
                    helper.setGone(R.id.content_tv, false);
                } else {
                    helper.setGone(R.id.layout_chat_inspect_info, false);
                    // A non-zero source user id means the user followed someone into the room,
                    // which uses the longer follow wording.
                    if (item.getSourceUserId() != 0) {
                        spanTxt_vip = showFallowJoinMsg(item);
                        helper.setText(R.id.content_tv, spanTxt_vip);
                    } else {
                        spanTxt_vip = showJoinMsg(item);
                        helper.setText(R.id.content_tv, spanTxt_vip);
                    }
                    helper.setGone(R.id.layout_enter_room, true);
                    helper.setGone(R.id.content_tv, true);
                    // The greeting icon is only added when the owner enabled it and the entering
                    // user is not already called; otherwise the greeting view is hidden.
                    if (isUpMicPlaying && !item.isCall()) {
                        helper.addOnClickListener(R.id.content_tv);
                        // Must run after content_tv has its text, since setImagespan places the
                        // icon from that view's current text length.
                        setImagespan(spanTxt_vip, (TextView) helper.getView(R.id.content_tv), helper.getAdapterPosition());
                    } else {
                        helper.setGone(R.id.say_hello_tv, false);
                    }
                }
                break;

            //收藏房间
            case 9:
                helper.setText(R.id.content_tv, getClloctMsg(item));
                helper.setGone(R.id.layout_enter_room, true);
                helper.setGone(R.id.content_tv, true);
                break;
            //使用的道具
            case 10:
                // The prop section shows the sender, the card name and the card image, loaded with
                // no placeholder.
                helper.setGone(R.id.show_privilege_ll, true);
                helper.setText(R.id.used_nikeName_tv, item.getSendName());
                helper.setText(R.id.privilege_name_iv, item.getCardName());
                PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.privilege_img_iv), item.getCardImgUrl(), 0);
                break;
            //礼物消息
            case 8:
                setLevel(helper, item);
                String simpleSpace = "";//设置等级
                if (helper.getView(R.id.layout_glamour).getVisibility() == View.VISIBLE && helper.getView(R.id.layout_level).getVisibility() == View.VISIBLE) {
                    // Same badge padding rule as for text messages: 14 spaces for two badges, 7
                    // for one.
                    simpleSpace = "              ";
                } else if (helper.getView(R.id.layout_glamour).getVisibility() == View.VISIBLE || helper.getView(R.id.layout_level).getVisibility() == View.VISIBLE) {
                    simpleSpace = "       ";
                }
                spanTxt_vip = getGiftMsg(simpleSpace, item);
                // Gift text uses the 70% white colour instead of the default reset at the top.
                helper.setTextColor(R.id.live_msg_content_new, ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                helper.setText(R.id.live_msg_content_new, spanTxt_vip);
                helper.setGone(R.id.layout_chat_info, true);
                break;
            //阅读和使用房间中的规约
            case 11:
                // Types 11 and 7 share the rules section and differ only in text colour, c_FFE500
                // against c_59FF00.
                helper.setText(R.id.live_msg_protocol, item.getMsg());
                helper.setTextColor(R.id.live_msg_protocol, getIntColor(R.color.c_FFE500));
                helper.setAlpha(R.id.layout_chat_info_protocol, alphaChatInfo);
                helper.setGone(R.id.layout_chat_info_protocol, true);
                break;
            //阅读和使用房间中的规约
            case 7:
                helper.setText(R.id.live_msg_protocol, item.getMsg());
                helper.setAlpha(R.id.layout_chat_info_protocol, alphaChatInfo);
                helper.setTextColor(R.id.live_msg_protocol, getIntColor(R.color.c_59FF00));
                helper.setGone(R.id.layout_chat_info_protocol, true);
                break;
            case 12:
                // Types 12 and 13 share the red envelope section; 12 is a grab and 13 is a send.
                helper.setGone(R.id.layout_red_bag, true);
                helper.setText(R.id.red_bag_tv, showGetRedBagMsg(item));
                break;
            case 13:
                helper.setGone(R.id.layout_red_bag, true);
                helper.setText(R.id.red_bag_tv, showSendRedBagMsg(item));
                break;
        }
    }


    /**
     * Puts the greeting icon and its click handler on the same character of an entry message and
     * pushes the span back into the view. Example: "欢迎  Bob  进入房间  " has length 15, so both spans
     * cover index 13, the first of the two trailing spaces that both join builders append.
     */
    private void setImagespan(final SpannableString span, TextView tv, final int postion) {
        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_wellcome_ta);
        int imagew = drawable1.getIntrinsicWidth();
        int imageh = drawable1.getIntrinsicHeight();
        // The left bound of 10 insets the icon 10 pixels inside its slot, leaving a gap after the
        // preceding text.
        drawable1.setBounds(10, 0, imagew, imageh);
        span.setSpan(new ImageSpan(drawable1, ImageSpan.ALIGN_BOTTOM), tv.getText().length() - 2, tv.getText().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = span.getSpanStart(drawable1);
        int end = span.getSpanEnd(drawable1);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onCallHelloCallBack != null) {
                    onCallHelloCallBack.onCallHello(postion);
                }
            }
        };
        // Any clickable span already present in the range is removed first, so only the new
        // handler with the current position reacts to taps.
        ClickableSpan[] clickableSpans = span.getSpans(start, end, ClickableSpan.class);
        if (clickableSpans.length != 0) {
            for (ClickableSpan clickableSpan1 : clickableSpans) {
                span.removeSpan(clickableSpan1);
            }
        }
        span.setSpan(clickableSpan, tv.getText().length() - 2, tv.getText().length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes touches on the text view to the ClickableSpan; without
        // it onClick would never run.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(span);
    }

    /**
     * A value of 0 hides the matching badge. Otherwise RankUtils.getLevel gives the image,
     * sub-rank text and background colour, with kind 0 for wealth level and kind 1 for charm.
     */
    private void setLevel(@NonNull BaseViewHolder helper, MsgBean item) {
        try {
            if (item.getLevel() == 0) {
                helper.setGone(R.id.layout_level, false);
            } else {
                helper.setGone(R.id.layout_level, true);
                RankUtils.RankImageAndColor rank = mRankUtils.getLevel(item.getLevel(), 0);
                helper.setImageResource(R.id.iv_wealth_level, rank.imageResId);
                helper.setText(R.id.tv_wealth_level, rank.subRank + "");
                helper.setBackgroundColor(R.id.tv_wealth_level, rank.color);
            }

            if (item.getCharm() == 0) {
                helper.setGone(R.id.layout_glamour, false);
            } else {
                helper.setGone(R.id.layout_glamour, true);
                RankUtils.RankImageAndColor rank = mRankUtils.getLevel(item.getCharm(), 1);
                helper.setImageResource(R.id.iv_glamour_level, rank.imageResId);
                helper.setText(R.id.tv_glamour_level, rank.subRank + "");
                helper.setBackgroundColor(R.id.tv_glamour_level, rank.color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "padding + sender + ':' + 送给 + receiver + ' ' + count + 个 + gift", with the prefix up
     * to the ASCII colon in one colour and the receiver name in yellow.
     */
    private SpannableString getGiftMsg(String simpleSpace, MsgBean item) {
        String str = simpleSpace + item.getSendName() + ":" + "送给" + item.getAcceptName() + " " + item.getGiftCount() + "个" + item.getMsg();
        SpannableString result = new SpannableString(str);
        String num = simpleSpace + item.getSendName() + ":";
        int len1 = num.length();
        int acceptNamelen = item.getAcceptName().length();
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_88ffffff)), 0, len1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The receiver name starts two characters after the colon to skip 送给. Example: no padding
        // and sender "Ann" give len1 = 4, so receiver "Bo" is coloured over offsets 6 to 8.
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), len1 + 2, len1 + acceptNamelen + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * Sender name in yellow and the rest of the sentence in the 88-alpha white.
     */
    private SpannableString getClloctMsg(MsgBean item) {
        String str = item.getSendName() + " 收藏了房间";
        String str2 = item.getSendName();
        SpannableString result = new SpannableString(str);
        String num = item.getSendName() + ":";
        int len = num.length();
        // len counts the name plus one, so the yellow span also covers the space after the name;
        // for "Ann" yellow covers 0 to 4 and the grey span starts at 3.
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_88ffffff)), str2.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * The prefix (padding, sender name and the full-width colon) is coloured 40% white and the
     * message after it 70% white; len splits the two parts.
     */
    private SpannableString showTextMsg(String simpleSpace, MsgBean item) {
        String str = simpleSpace + item.getSendName() + "：" + item.getMsg();
        SpannableString result = new SpannableString(str);
        String num = simpleSpace + item.getSendName() + "：";
        int len = num.length();
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_70)), len, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * 自然进入房间显示
     */
    private SpannableString showJoinMsg(MsgBean item) {
        // "欢迎" and two spaces take offsets 0 to 3, so the name always starts at offset 4; for
        // "Bob" yellow covers 4 to 7 and the rest is 40% white.
        String str = "欢迎  " + item.getSendName() + "  进入房间  ";
        SpannableString result = new SpannableString(str);

        if (item.getIsNewUser() > 0) {
            ImageSpan imageSpan = getImageSpan(item.getIsNewUser());
            // For a new user the badge image replaces offset 3, the second space after 欢迎, so the
            // name offset does not change.
            result.setSpan(imageSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FFE500)), 4, item.getSendName().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 4 + item.getSendName().length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FFE500)), 4, item.getSendName().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 4 + item.getSendName().length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return result;
    }

    /**
     * 他人跟随进入房间显示
     */
    private SpannableString showFallowJoinMsg(MsgBean item) {
        // For a new user, three leading spaces are added and offset 0 is later covered by the
        // badge image, so the whole string shifts right and the name stays readable.
        String str1;
        if (item.getIsNewUser() > 0) {
            str1 = "   " + item.getSendName();
        } else {
            str1 = item.getSendName();
        }
        String str2 = item.getSourceNickname();
        String str = str1 + " 跟随 " + str2 + "  进入房间  ";
        SpannableString result = new SpannableString(str);
        if (item.getIsNewUser() > 0) {
            ImageSpan imageSpan = getImageSpan(item.getIsNewUser());
            result.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FFE500)), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // " 跟随 " is four characters, so the followed user's name starts at str1.length() + 4.
        // Example: "Bob 跟随 Ann  进入房间  " gives yellow 0 to 3, grey 3 to 7, yellow 7 to 10 and grey
        // to the end.
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), str1.length(), str1.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FFE500)), str1.length() + 4, str1.length() + 4 + str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), str1.length() + 4 + str2.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * Values 1 to 6 of the new-user flag each select their own badge drawable; the callers only
     * ask for a badge when the flag is above zero.
     */
    private ImageSpan getImageSpan(int level) {
        Drawable drawable1 = null;
        switch (level) {
            case 1: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_1);
            }
            break;
            case 2: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_2);
            }
            break;
            case 3: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_3);
            }
            break;
            case 4: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_4);
            }
            break;
            case 5: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_5);
            }
            break;
            case 6: {
                drawable1 = ContextCompat.getDrawable(mContext, R.drawable.icon_new_6);
            }
            break;
        }
        int imagew = drawable1.getIntrinsicWidth();
        int imageh = drawable1.getIntrinsicHeight();
        // Same 10-pixel left inset as the greeting icon, with the image bottom-aligned to the
        // text.
        drawable1.setBounds(10, 0, imagew, imageh);
        return new ImageSpan(drawable1, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * 抢红包显示
     */
    private SpannableString showGetRedBagMsg(MsgBean item) {
        // Text is sender + 在 + owner nickname + 的红包里 + message + amount + 星钻, alternating 40%
        // white and the c_ffe9e colour; with one-character sender and owner, a two-character
        // message and amount 5, the spans are 0–2, 2–7, 7–9 and 9–12.
        String str3 = item.getSendName() + "在";
        String str1 = item.getSendUsernickName() + "的红包里";
        String str2 = item.getGetEnvelopeNumber() + "星钻";
        String str = str3 + str1 + item.getMsg() + str2;
        SpannableString result = new SpannableString(str);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), 0, str3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffe9e)), str3.length(), str3.length() + str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), str3.length() + str1.length(), str3.length() + str1.length() + item.getMsg().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffe9e)), str3.length() + str1.length() + item.getMsg().length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * 发送红包显示
     */
    private SpannableString showSendRedBagMsg(MsgBean item) {
        // Text is sender + message + 一个红包: the sender name and the fixed tail take the c_ffe9e
        // colour, and the message between them is 40% white.
        String str1 = item.getSendName();
        String str2 = item.getMsg() + "一个红包";
        String str = str1 + str2;
        SpannableString result = new SpannableString(str);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffe9e)), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_40)), str1.length(), str1.length() + item.getMsg().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffe9e)), str1.length() + item.getMsg().length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String ToSBC(String input) {
        // Converts half-width ASCII to its full-width form on a copy of the characters. Example:
        // "a b" becomes full-width a (97 + 65248 = 65345), the ideographic space 12288 and
        // full-width b.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            // The fixed offset 65248 moves each ASCII code below 127 into the Unicode full-width
            // forms block; anything at 127 or above is kept as is.
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);


    }
}
