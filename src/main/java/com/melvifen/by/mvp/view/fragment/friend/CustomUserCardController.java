/*
 * Static builders for the share and gift bubbles called from CustomMessageonDraw. Each one
 * inflates a layout and fills it from the message fields, using fallbacks for empty names or text.
 * It loads the cover through PicUtils and adds the view to the holder. Every builder except the
 * gift one sets a click that opens the matching screen (user details, dynamic details, live room
 * or chat room) with the id it was given. Layouts are inflated with a null root, so the root's
 * layout params come from the holder it is added to.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;

public class CustomUserCardController {
    public static void onDrawCard(Context con, ICustomMessageViewGroup parent, String cover,String anchor, String content, int uid) {

        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_message_card, null, false);
        parent.addMessageContentView(view);

        ImageView userHead = view.findViewById(R.id.user_head);
        TextView userName = view.findViewById(R.id.user_name);
        TextView userSign = view.findViewById(R.id.user_sign);

        // The concatenation passes the text "null" to the loader when the cover is null.
        PicUtils.showPic(con,userHead,cover+"",0);
        // An empty name or signature falls back to fixed default text.
        userName.setText(TextUtils.isEmpty(anchor)?"无名":anchor);
        userSign.setText(TextUtils.isEmpty(content)?"个人名片":content);

        view.setOnClickListener(v -> {
            // The uid was parsed by the caller before this view was built, so the click always has
            // a numeric id.
            UserDetailsActivity.neStart(con, uid);
        });

    }

    public static void onDrawGift(Context con, ICustomMessageViewGroup parent, String giftImg) {
        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_message_gift, null, false);
        parent.addMessageContentView(view);
        ImageView giftImgImg = view.findViewById(R.id.gift_img);
        PicUtils.showPic(con,giftImgImg,giftImg+"",0);


    }

    @SuppressLint("SetTextI18n")
    public static void onDrawDynamic(Context con, ICustomMessageViewGroup parent, String cover,String anchor, String content, int dynamicId) {
        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_message_dynamic,null,false);
        TextView dynamicTitle = view.findViewById(R.id.dynamic_title);
        TextView dynamicContent = view.findViewById(R.id.dynamic_content);
        ImageView dynamicCover = view.findViewById(R.id.dynamic_cover);

        // The title is the anchor followed by a fixed suffix, with "xx" standing in for an empty
        // anchor.
        dynamicTitle.setText((TextUtils.isEmpty(anchor)?"xx":anchor)+"的动态");
        dynamicContent.setText(TextUtils.isEmpty(content)?"":content);
        PicUtils.showPic(con,dynamicCover,cover+"",0);
        Log.e("dynamicId",dynamicId+"xxx111");
        parent.addMessageContentView(view);
        view.setOnClickListener(v->{
            DynamicDetailsActivity.newStart(con,dynamicId);
        });

    }

    @SuppressLint("SetTextI18n")
    public static void onDrawLiveRoom(Context con, ICustomMessageViewGroup parent, String cover,String anchor, String content, int roomId){
        // Reuses the dynamic layout and only relabels its message_type field for a live room.
        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_message_dynamic, null, false);
        TextView dynamicTitle = view.findViewById(R.id.dynamic_title);
        TextView dynamicContent = view.findViewById(R.id.dynamic_content);
        ImageView dynamicCover = view.findViewById(R.id.dynamic_cover);
        TextView messageType = view.findViewById(R.id.message_type);
        messageType.setText("直播");
        dynamicTitle.setText((TextUtils.isEmpty(anchor)?"xx":anchor)+"的直播间");
        dynamicContent.setText(TextUtils.isEmpty(content)?"":content);
        // The cover is passed as given, without the string conversion the card and dynamic
        // builders apply.
        PicUtils.showPic(con,dynamicCover,cover,0);
        parent.addMessageContentView(view);
        view.setOnClickListener(v->{
            LiveAudienceActivity.newStart(con, roomId,"");
        });
    }

    @SuppressLint("SetTextI18n")
    public static void onDrawCtRoom(Context con, ICustomMessageViewGroup parent, String anchor, String content, int roomId,String cover) {
        View view = LayoutInflater.from(con).inflate(R.layout.layout_share_chatroom, null, false);
        TextView dynamicContent = view.findViewById(R.id.dynamic_content);
        ImageView dynamicCover = view.findViewById(R.id.dynamic_cover);
        // A null anchor appears as the text "null" in this sentence.
        String  mText = "我在"+anchor+"听声音，快来一起听吧";
        SpannableString styledText = new SpannableString(mText);
        // The color span starts after the two-character prefix and covers the anchor: for "Room"
        // it colors indices 2 to 6. String.valueOf keeps the length right for a null anchor, which
        // is shown as "null".
        styledText.setSpan(new ForegroundColorSpan(BanyouApplication.getInstance().getResources().getColor(R.color.c_FF7B00)), 2, String.valueOf(anchor).length()+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // An empty anchor shows no text at all instead of the styled sentence.
        dynamicContent.setText(TextUtils.isEmpty(anchor)? "" :styledText);
        PicUtils.showPic(con,dynamicCover,cover, 0);
        parent.addMessageContentView(view);

        view.setOnClickListener(v->{
            NewChatRoomGalleryActivity.newStart(con, roomId);
        });
    }

}
