/*
 * Builds the chat bubble for a like or comment on one of the user's posts from an OfficeInteraMsg.
 * The constructor extracts the post payload; onDraw picks a title by message type, inflates the
 * post view with cover, text and optional comment, and adds it to the message view group. For
 * types other than "like" and "comment", onDraw adds nothing and returns false.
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
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.InteraDyamicMsg;
import com.p.component_data.bean.OfficeInteraMsg;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.DynamicDetailsActivity;

public class InteraDynamicDraw {
    private OfficeInteraMsg mDyamicMsg;
    private InteraDyamicMsg mInteraDyamicMsg;

    public InteraDynamicDraw(OfficeInteraMsg mDyamicMsg) {
        this.mDyamicMsg = mDyamicMsg;
        // The cast requires the payload to be an InteraDyamicMsg; any other type throws
        // ClassCastException.
        mInteraDyamicMsg = (InteraDyamicMsg) mDyamicMsg.getInteraData();

    }

    public boolean onDraw(Context context, ICustomMessageViewGroup parent) {
        String type = getType(mDyamicMsg.getMType());
        if (TextUtils.isEmpty(type))
            return false;
        parent.addMessageContentView(getDrawView(context, type));
        return true;
    }

    private String getType(String mType) {
        String str = null;
        // A null type throws NullPointerException on this switch.
        switch (mType) {
            case "like":
                // Likes name the sender, falling back to "有人" when the nickname is empty; comments
                // always use a fixed title.
                str = (TextUtils.isEmpty(mDyamicMsg.getSendNickname()) ? "有人" : mDyamicMsg.getSendNickname()) + "赞了你的动态";
                break;
            case "comment":
                str = "有人评论了你的动态";
                break;
        }
        return str;
    }

    private View getDrawView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intera_dynamic, null, false);
        TextView tvTitle = view.findViewById(R.id.dynamic_title);
        LinearLayout lineComment = view.findViewById(R.id.ll_comment);
        TextView tvName = view.findViewById(R.id.intera_name);
        TextView tvComment = view.findViewById(R.id.intera_comment);
        TextView tvContent = view.findViewById(R.id.dynamic_content);
        ImageView dCover = view.findViewById(R.id.dynamic_cover);
        tvTitle.setText(title);
        // Only the first string taken from the cover field is shown; when it is empty, the image
        // view is hidden.
        String cover = StringUtils.GetFirstString(mInteraDyamicMsg.getCover());
        if (TextUtils.isEmpty(cover)) {
            dCover.setVisibility(View.GONE);
        } else {
            dCover.setVisibility(View.VISIBLE);
            PicUtils.showPic(context, dCover, "" + cover, 0);
        }
        String content = mInteraDyamicMsg.getDynamicContent();
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        if (TextUtils.equals(mDyamicMsg.getMType(), "comment")) {
            lineComment.setVisibility(View.VISIBLE);
            String cName = mDyamicMsg.getSendNickname();
            // With sender "B" the label reads "B:" plus a backspace character; with no name it
            // falls back to "他说:".
            tvName.setText(TextUtils.isEmpty(cName) ? "他说:\b" : cName + ":\b");
            tvComment.setText(mDyamicMsg.getComment());
        } else {
            lineComment.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            // The post id is cast to int for newStart.
            DynamicDetailsActivity.newStart(context,(int) mInteraDyamicMsg.getId());

        });
        return view;
    }
}
