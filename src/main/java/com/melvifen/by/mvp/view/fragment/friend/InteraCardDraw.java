/*
 * Builds the chat bubble for an interaction with the user's card (like, comment or follow) from an
 * OfficeInteraMsg. The constructor extracts the card payload; onDraw composes a title from the
 * actor's nickname and the action, inflates the card view and adds it to the message view group.
 * For any type it does not recognize, onDraw adds nothing and returns false.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.InteraCardMsg;
import com.p.component_data.bean.OfficeInteraMsg;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;

public class InteraCardDraw {
    private OfficeInteraMsg mDyamicMsg;
    private InteraCardMsg mInteraCardMsg;

    public InteraCardDraw(OfficeInteraMsg mDyamicMsg) {
        this.mDyamicMsg = mDyamicMsg;
        // The cast requires the payload to be an InteraCardMsg; any other type throws
        // ClassCastException here.
        mInteraCardMsg = (InteraCardMsg) mDyamicMsg.getInteraData();

    }

    public boolean onDraw(Context context, ICustomMessageViewGroup parent) {
        String nName = mInteraCardMsg.getNickname();
        // An empty nickname becomes "有人"; for example "A" with type "like" gives the title
        // "A点赞了您诶".
        nName = TextUtils.isEmpty(nName) ? "有人" : nName;
        StringBuilder sb = new StringBuilder(nName);
        String type = getType(mDyamicMsg.getMType());
        // Unrecognized types leave the parent untouched and report false.
        if (TextUtils.isEmpty(type))
            return false;
        sb.append(type);
        parent.addMessageContentView(getDrawView(context, sb.toString()));
        return true;
    }


    private String getType(String mType) {
        String str = null;
        // Switching on a null String throws NullPointerException; for types other than these
        // three, null is returned.
        switch (mType) {
            case "like":
                str = "点赞了您诶";
                break;
            case "comment":
                str = "评论了您的名片";
                break;
            case "attention":
                str = "关注了你";
                break;
        }
        return str;
    }

    private View getDrawView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intera_card, null, false);
        LinearLayout lineComment = view.findViewById(R.id.ll_comment);
        TextView tvTitle = view.findViewById(R.id.dynamic_title);
        TextView tvName = view.findViewById(R.id.intera_name);
        TextView tvComment = view.findViewById(R.id.intera_comment);
        TextView tvSign = view.findViewById(R.id.user_sign);
        TextView tvAge = view.findViewById(R.id.user_age);
        ImageView imgHead = view.findViewById(R.id.user_head);
        tvTitle.setText(title);
        // Concatenation keeps a null portrait URL from reaching PicUtils as null; 0 is passed as
        // the placeholder.
        PicUtils.showPic(context, imgHead, "" + mInteraCardMsg.getHeadPortrait(), 0);
        String sign = mInteraCardMsg.getAutograph();
        tvSign.setText(TextUtils.isEmpty(sign) ? "他什么也没留下" : sign);
        String age = mInteraCardMsg.getAge();
        tvAge.setText(TextUtils.isEmpty(age) ? "保密" : age);
        // Only gender 1 gets the boy style; any other value, including unset, gets the girl style.
        if (mInteraCardMsg.getGender() == 1) {
            tvAge.setBackgroundResource(R.drawable.shape_tv_boy);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_boy, 0, 0, 0);
        } else {
            tvAge.setBackgroundResource(R.drawable.shape_tv_girl);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_girl, 0, 0, 0);
        }
        // The comment row appears only for "comment" messages, with a fixed label followed by a
        // backspace character.
        if (TextUtils.equals(mDyamicMsg.getMType(), "comment")) {
            lineComment.setVisibility(View.VISIBLE);
            String cName = mDyamicMsg.getSendNickname();
            tvName.setText("他说:\b");
            tvComment.setText(mDyamicMsg.getComment());
        } else {
            lineComment.setVisibility(View.GONE);

        }
        // Tapping the card opens the profile of the uid carried in the card payload.
        view.setOnClickListener(v -> {
            UserDetailsActivity.neStart(context, mInteraCardMsg.getUid());
        });
        return view;
    }
}
