package com.p.component_base.basedesign;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.p.component_base.R;

import java.util.List;

/**
 * Shows at most two reply lines plus a "more" link. Entries after the second are ignored.
 */
public class FollowCommentLayout extends LinearLayout {

    private TextView moreCommentTv;

    private TextView mTvComment1;

    private TextView mTvComment2;

    public FollowCommentLayout(Context context) {
        this(context, null);
    }

    public FollowCommentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_follow_comment, this, true);
        mTvComment1 = findViewById(R.id.comment_follow_reply1);
        mTvComment2 = findViewById(R.id.comment_follow_reply2);
        moreCommentTv = findViewById(R.id.more_comment_tv);
    }

    public void setContent(List<SpannableString> spannableStrings) {
        // An empty list changes nothing, so earlier text and visibility stay.
        if (!spannableStrings.isEmpty()) {
            mTvComment1.setText(spannableStrings.get(0));
            // One entry hides the second line and the more link. Two or more show both.
            if (spannableStrings.size() == 1) {
                mTvComment2.setVisibility(View.GONE);
                moreCommentTv.setVisibility(View.GONE);
            } else {
                mTvComment2.setText(spannableStrings.get(1));
                mTvComment2.setVisibility(View.VISIBLE);
                moreCommentTv.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The listener sits on the more link, which is visible only after at least two replies were
     * set.
     */
    public void setLookMoreListener(OnClickListener listener) {
        moreCommentTv.setOnClickListener(listener);
    }


}
