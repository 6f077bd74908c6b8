/*
 * Rebuilds a row of circular avatars from a list of top users, and each click reports that user's
 * uid to the listener.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melvifen.by.R;
import com.melvifen.by.mvp.listener.CtClickUserListener;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatTopUserList;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 房间右上角的贡献榜前几名头像，横排、后一个压住前一个一点。点头像回调 clickUser(uid)。
 */
public class ThumPeopleLayout extends LinearLayout {

    private CtClickUserListener mCtClickUserListener;

    public ThumPeopleLayout(Context context) {
        this(context, null);
    }

    public ThumPeopleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumPeopleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setCtClickUserListener(CtClickUserListener listener) {
        mCtClickUserListener = listener;
    }

    public void initView(List<ChatTopUserList.ChatRoomContributesBean> users) {
        // Every call first removes all avatars, so repeated calls never stack rows; a null list
        // just leaves the row empty.
        removeAllViews();
        if (users == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (28 * density);
        // At density 3 each avatar is 84px and the overlap is 18px, applied as a negative left
        // margin on every avatar after the first.
        int overlap = (int) (6 * density);
        for (int i = 0; i < users.size(); i++) {
            final ChatTopUserList.ChatRoomContributesBean user = users.get(i);
            CircleImageView avatar = new CircleImageView(getContext());
            // The cast makes the border about 1dp, in white, so the overlapping edges stay apart
            // visually.
            avatar.setBorderWidth((int) density);
            avatar.setBorderColor(Color.WHITE);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -overlap;
            }
            PicUtils.showPicWithCircle(getContext(), avatar, user.getHeadPortrait(), R.drawable.default_user_icon);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the avatar is tapped, so it may be set after
                    // initView and still take effect.
                    if (mCtClickUserListener != null) {
                        mCtClickUserListener.clickUser(user.getUid());
                    }
                }
            });
            // Later children draw on top, so each avatar covers the right edge of the one before
            // it.
            addView(avatar, params);
        }
    }
}
