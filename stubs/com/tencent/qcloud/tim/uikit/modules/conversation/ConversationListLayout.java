// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the
// list of the logged-in user's conversations, rows built in code (avatar, name, last message, time,
// unread badge), latest first; it reloads whenever a conversation changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {
    private final List<TIMConversation> mConversations = new ArrayList<>();
    private final Adapter<ViewHolder> mAdapter = new ConversationAdapter();
    private int mItemAvatarRadius;

    private final IMCore.Observer mObserver = new IMCore.Observer() {
        @Override
        public void onConversation(TIMConversation conversation, boolean created) {
            loadConversation();
        }
    };

    public ConversationListLayout(Context context) {
        super(context);
        init(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /** Corner radius of the avatars, in pixels. */
    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
        mAdapter.notifyDataSetChanged();
    }

    /** Reads the logged-in user's conversations again. */
    public void loadConversation() {
        mConversations.clear();
        mConversations.addAll(TIMManager.getInstance().getConversationList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IMCore.get().addObserver(mObserver);
        loadConversation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMCore.get().removeObserver(mObserver);
    }

    private class ConversationAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mConversations.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((Row) holder).bind(mConversations.get(position));
        }
    }

    private class Row extends ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView last;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(new LinearLayout(context));
            int pad = ScreenUtil.getPxByDp(12);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = ScreenUtil.getPxByDp(48);
            root.addView(avatar, new LinearLayout.LayoutParams(size, size));

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            root.addView(middle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(title);
            last = new TextView(context);
            last.setTextSize(13);
            last.setTextColor(Color.GRAY);
            last.setSingleLine(true);
            last.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(last);

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            root.addView(right, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            time = new TextView(context);
            time.setTextSize(11);
            time.setTextColor(Color.GRAY);
            right.addView(time);
            unread = new TextView(context);
            unread.setTextSize(11);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(ScreenUtil.getPxByDp(18));
            int p = ScreenUtil.getPxByDp(4);
            unread.setPadding(p, 0, p, 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(ScreenUtil.getPxByDp(9));
            unread.setBackground(badge);
            right.addView(unread);
        }

        /**
         * A tap on a row does nothing here, unlike TUIKit's conversation list, which passes taps
         * to the listener set through setOnItemClickListener.
         */
        void bind(TIMConversation conversation) {
            String name = conversation.getPeer();
            String face = null;
            if (conversation.getType() == TIMConversationType.Group) {
                if (!TextUtils.isEmpty(conversation.getGroupName())) name = conversation.getGroupName();
            } else {
                TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
                if (p != null) {
                    if (!TextUtils.isEmpty(p.getNickName())) name = p.getNickName();
                    face = p.getFaceUrl();
                }
            }
            title.setText(name);

            TIMMessage lastMsg = conversation.getLastMsg();
            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(lastMsg, conversation.getType() == TIMConversationType.Group);
            if (info == null) {
                last.setText("");
                time.setText("");
            } else {
                FaceManager.handlerEmojiText(last, String.valueOf(info.getExtra()), false);
                time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(info.getMsgTime() * 1000)));
            }

            long count = conversation.getUnreadMessageNum();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));

            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(Color.LTGRAY);
            placeholder.setCornerRadius(mItemAvatarRadius);
            if (TextUtils.isEmpty(face)) {
                avatar.setImageDrawable(placeholder);
            } else {
                RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
                if (mItemAvatarRadius > 0) options = options.transform(new RoundedCorners(mItemAvatarRadius));
                Glide.with(avatar).load(face).apply(options).into(avatar);
            }
        }
    }
}
