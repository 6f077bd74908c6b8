// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the
// chat's message list, rows built in code. Each row has the time (when it moved on by five
// minutes), the sender's avatar and a bubble with the text (emoji drawn), picture, voice (green while it plays) or, for a
// custom message, the view that the app's IOnCustomMessageDrawListener puts there. Position 0 of the
// list is an empty header, so item positions given to the listeners are the message's index + 1.
// Scrolling to the top asks the chat for older messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** Asked for older messages when the list is scrolled to its top. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final long TIME_GAP = 5 * 60;
    private static final String PHOTO_ACTIVITY = "com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewAct";
    /** The app's green of a playing voice (its play_voice_*_gif). */
    private static final int PLAYING_COLOR = Color.rgb(0x43, 0xA0, 0x47);

    private final MessageAdapter mAdapter = new MessageAdapter();
    private ChatProvider mProvider;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreHandler mLoadMoreHandler;
    private int mAvatarRadius;
    private MediaPlayer mPlayer;
    private MessageInfo mPlaying;

    public MessageLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
        setBackgroundColor(Color.rgb(0xF2, 0xF3, 0xF5));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(-1) && mLoadMoreHandler != null) {
                    mLoadMoreHandler.loadMore();
                }
            }
        });
    }

    /** Shows the messages of provider and follows its changes. */
    public void setProvider(ChatProvider provider) {
        if (mProvider != null) mProvider.setDataChangeListener(null);
        mProvider = provider;
        if (provider != null) {
            provider.setDataChangeListener(appended -> {
                mAdapter.notifyDataSetChanged();
                if (appended) scrollToEnd();
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /** Corner radius of the avatars, in dp. */
    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /** The menu of the message at index (copy a text, delete), shown at view. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        final boolean text = messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT;
        if (text) menu.getMenu().add(0, 1, 0, "复制");
        // The menu here offers only copy and delete, unlike TUIKit's message menu, which also
        // offers to revoke the user's own messages.
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                    ToastUtil.toastShortMessage("已复制");
                }
            } else if (item.getItemId() == 2) {
                if (messageInfo.getTIMMessage() != null) messageInfo.getTIMMessage().remove();
                if (mProvider != null) mProvider.deleteMessageInfo(messageInfo);
            }
            return true;
        });
        menu.show();
    }

    private List<MessageInfo> data() {
        return mProvider == null ? Collections.<MessageInfo>emptyList() : mProvider.getDataSource();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAudio();
    }

    private void playAudio(MessageInfo info) {
        stopAudio();
        String path = info.getDataPath();
        if (TextUtils.isEmpty(path)) return;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(mp -> stopAudio());
            mPlayer.prepare();
            mPlayer.start();
            mPlaying = info;
            mAdapter.notifyDataSetChanged();
        } catch (IOException | RuntimeException e) {
            stopAudio();
            ToastUtil.toastShortMessage("语音文件无法播放");
        }
    }

    private void stopAudio() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlaying != null) {
            mPlaying = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    private static GradientDrawable bubble(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(ScreenUtil.getPxByDp(6));
        return d;
    }

    private static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Bitmap decodeSampled(String path, int max) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int sample = 1;
        while (o.outWidth / sample > max * 2 || o.outHeight / sample > max * 2) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return data().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                return new ViewHolder(header) {
                };
            }
            return new MessageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof MessageHolder) {
                List<MessageInfo> list = data();
                MessageInfo prev = position >= 2 ? list.get(position - 2) : null;
                ((MessageHolder) holder).bind(list.get(position - 1), prev);
            }
        }
    }

    /** One message row; also the place where the app's drawer puts a custom message's view. */
    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout root;
        final TextView timeView;
        final LinearLayout row;
        final FrameLayout itemContainer;
        final ImageView leftAvatar;
        final ImageView rightAvatar;
        final TextView statusView;
        final LinearLayout column;
        final TextView nameView;
        final FrameLayout content;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            int pad = ScreenUtil.getPxByDp(8);
            int avatar = ScreenUtil.getPxByDp(40);
            root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            timeView = new TextView(context);
            timeView.setTextSize(11);
            timeView.setTextColor(Color.GRAY);
            timeView.setGravity(Gravity.CENTER);
            root.addView(timeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            itemContainer = new FrameLayout(context);
            itemContainer.setVisibility(GONE);
            root.addView(itemContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            leftAvatar = new ImageView(context);
            leftAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(leftAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            statusView = new TextView(context);
            statusView.setTextColor(Color.RED);
            statusView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            slp.gravity = Gravity.CENTER_VERTICAL;
            row.addView(statusView, slp);

            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            row.addView(column, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            nameView = new TextView(context);
            nameView.setTextSize(11);
            nameView.setTextColor(Color.GRAY);
            column.addView(nameView);
            content = new FrameLayout(context);
            column.addView(content, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            rightAvatar = new ImageView(context);
            rightAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(rightAvatar, new LinearLayout.LayoutParams(avatar, avatar));
        }

        @Override
        public void addMessageItemView(View view) {
            row.setVisibility(GONE);
            itemContainer.removeAllViews();
            detach(view);
            itemContainer.addView(view);
            itemContainer.setVisibility(VISIBLE);
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            detach(view);
            content.addView(view);
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }

        void bind(final MessageInfo info, MessageInfo prev) {
            final Context context = itemView.getContext();
            row.setVisibility(VISIBLE);
            itemContainer.removeAllViews();
            itemContainer.setVisibility(GONE);
            content.removeAllViews();
            content.setBackground(null);
            content.setPadding(0, 0, 0, 0);
            content.setOnClickListener(null);

            boolean showTime = prev == null || info.getMsgTime() - prev.getMsgTime() > TIME_GAP;
            timeView.setVisibility(showTime ? VISIBLE : GONE);
            timeView.setText(formatTime(info.getMsgTime() * 1000));

            boolean self = info.isSelf();
            row.setGravity(self ? Gravity.END : Gravity.START);
            leftAvatar.setVisibility(self ? GONE : VISIBLE);
            rightAvatar.setVisibility(self ? VISIBLE : GONE);
            ImageView avatar = self ? rightAvatar : leftAvatar;
            loadAvatar(avatar, info.getFromUser());
            avatar.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(v, getAdapterPosition(), info);
                }
            });

            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getFromUser());
            String name = profile == null || TextUtils.isEmpty(profile.getNickName()) ? info.getFromUser() : profile.getNickName();
            nameView.setVisibility(info.isGroup() && !self ? VISIBLE : GONE);
            nameView.setText(name);

            if (self && info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                statusView.setVisibility(VISIBLE);
                statusView.setText("\u2757");
            } else if (self && info.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
                statusView.setVisibility(VISIBLE);
                statusView.setText("\u2026");
            } else {
                statusView.setVisibility(GONE);
            }

            int pad = ScreenUtil.getPxByDp(10);
            int bubbleColor = self ? Color.rgb(0xC5, 0xE4, 0xFF) : Color.WHITE;
            switch (info.getMsgType()) {
                case MessageInfo.MSG_TYPE_CUSTOM:
                    if (mOnCustomMessageDrawListener != null) {
                        mOnCustomMessageDrawListener.onDraw(this, info);
                    } else {
                        content.setBackground(bubble(bubbleColor));
                        content.setPadding(pad, pad, pad, pad);
                        addMessageContentView(textView(context, "[自定义消息]"));
                    }
                    break;
                case MessageInfo.MSG_TYPE_IMAGE:
                    // Only a local file at the data path is shown, and a file that cannot be
                    // decoded leaves a text placeholder. TUIKit's image rows also fetch the
                    // picture from the message's image element.
                    Bitmap bitmap = decodeSampled(info.getDataPath(), ScreenUtil.getPxByDp(120));
                    if (bitmap == null) {
                        content.setBackground(bubble(bubbleColor));
                        content.setPadding(pad, pad, pad, pad);
                        addMessageContentView(textView(context, "[图片]"));
                    } else {
                        ImageView iv = new ImageView(context);
                        iv.setAdjustViewBounds(true);
                        iv.setMaxWidth(ScreenUtil.getPxByDp(160));
                        iv.setMaxHeight(ScreenUtil.getPxByDp(160));
                        iv.setImageBitmap(bitmap);
                        addMessageContentView(iv);
                    }
                    content.setOnClickListener(v -> {
                        Intent intent = new Intent().setClassName(context, PHOTO_ACTIVITY);
                        intent.putExtra("image_data", info.getDataPath());
                        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (RuntimeException e) {
                            ToastUtil.toastShortMessage("无法查看图片");
                        }
                    });
                    break;
                case MessageInfo.MSG_TYPE_AUDIO:
                    TIMElem elem = info.getElement();
                    long seconds = elem instanceof TIMSoundElem ? ((TIMSoundElem) elem).getDuration() : 0;
                    content.setBackground(bubble(info == mPlaying ? PLAYING_COLOR : bubbleColor));
                    content.setPadding(pad, pad, pad, pad);
                    addMessageContentView(textView(context, "\u25B6 " + seconds + "\u2033"));
                    content.setOnClickListener(v -> playAudio(info));
                    break;
                // Video, file, tip and any other type not named above fall through to the plain
                // text bubble here, unlike TUIKit, which has its own row holders for video, file
                // and tip messages.
                default:
                    content.setBackground(bubble(bubbleColor));
                    content.setPadding(pad, pad, pad, pad);
                    TextView tv = textView(context, "");
                    FaceManager.handlerEmojiText(tv, String.valueOf(info.getExtra()), false);
                    addMessageContentView(tv);
                    break;
            }
            content.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                }
                return true;
            });
        }

        private TextView textView(Context context, String text) {
            TextView tv = new TextView(context);
            tv.setTextSize(15);
            tv.setTextColor(Color.BLACK);
            tv.setMaxWidth(ScreenUtil.getScreenWidth(context) * 3 / 5);
            tv.setText(text);
            return tv;
        }

        private void loadAvatar(ImageView avatar, String userId) {
            int radius = ScreenUtil.getPxByDp(mAvatarRadius);
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(Color.LTGRAY);
            placeholder.setCornerRadius(radius);
            TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(userId);
            String face = p == null ? null : p.getFaceUrl();
            if (TextUtils.isEmpty(face)) {
                avatar.setImageDrawable(placeholder);
                return;
            }
            RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
            if (radius > 0) options = options.transform(new RoundedCorners(radius));
            Glide.with(avatar).load(face).apply(options).into(avatar);
        }
    }
}
