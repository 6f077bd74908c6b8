// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the title
// bar of the chat and conversation screens, built in code: back icon and left title, middle title,
// the app's extra row (a list of the peer's games, a follow button, a share icon) and a right group.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private LinearLayout mLeftGroup;
    private LinearLayout mRightGroup;
    private ImageView mLeftIcon;
    private ImageView mRightIcon;
    private TextView mLeftTitle;
    private TextView mMiddleTitle;
    private TextView mRightTitle;
    private RecyclerView mRvGames;
    private TextView mAttention;
    private ImageView mImgShare;

    public TitleBarLayout(Context context) {
        super(context);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Unlike TUIKit, which inflates its title bar from a layout resource and takes its icons from
     * image resources, this stub builds every view and draws both icons in code.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(ScreenUtil.getPxByDp(48));
        int pad = ScreenUtil.getPxByDp(8);

        mLeftGroup = new LinearLayout(context);
        mLeftGroup.setOrientation(HORIZONTAL);
        mLeftGroup.setGravity(Gravity.CENTER_VERTICAL);
        mLeftGroup.setPadding(pad, 0, pad, 0);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setImageDrawable(new IconDrawable(IconDrawable.BACK));
        mLeftGroup.addView(mLeftIcon, new LayoutParams(ScreenUtil.getPxByDp(24), ScreenUtil.getPxByDp(24)));
        mLeftTitle = text(context, 17);
        mLeftTitle.setPadding(pad / 2, 0, 0, 0);
        mLeftGroup.addView(mLeftTitle);
        mLeftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(mLeftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.getPxByDp(48)));

        mMiddleTitle = text(context, 17);
        mMiddleTitle.setGravity(Gravity.CENTER);
        addView(mMiddleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRvGames = new RecyclerView(context);
        mRvGames.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(mRvGames, new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.getPxByDp(28)));

        mAttention = text(context, 13);
        mAttention.setText("关注");
        mAttention.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScreenUtil.getPxByDp(12));
        bg.setStroke(1, Color.GRAY);
        mAttention.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        addView(mAttention, lp);

        mImgShare = new ImageView(context);
        mImgShare.setImageDrawable(new IconDrawable(IconDrawable.MORE));
        LayoutParams sp = new LayoutParams(ScreenUtil.getPxByDp(24), ScreenUtil.getPxByDp(24));
        sp.leftMargin = pad;
        addView(mImgShare, sp);

        mRightGroup = new LinearLayout(context);
        mRightGroup.setOrientation(HORIZONTAL);
        mRightGroup.setGravity(Gravity.CENTER_VERTICAL);
        mRightGroup.setPadding(pad, 0, pad, 0);
        mRightTitle = text(context, 15);
        mRightGroup.addView(mRightTitle);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightGroup.addView(mRightIcon, new LayoutParams(ScreenUtil.getPxByDp(24), ScreenUtil.getPxByDp(24)));
        addView(mRightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.getPxByDp(48)));
    }

    private static TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setText(title);
                break;
            case RIGHT:
                mRightTitle.setText(title);
                break;
            default:
                mMiddleTitle.setText(title);
                break;
        }
    }

    @Override
    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    @Override
    public TextView getLeftTitle() {
        return mLeftTitle;
    }

    @Override
    public TextView getMiddleTitle() {
        return mMiddleTitle;
    }

    @Override
    public TextView getRightTitle() {
        return mRightTitle;
    }

    @Override
    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    @Override
    public ImageView getRightIcon() {
        return mRightIcon;
    }

    /** The row of the peer's game icons. */
    public RecyclerView getRvGames() {
        return mRvGames;
    }

    /** The follow button. */
    public TextView getAttention() {
        return mAttention;
    }

    /** The share / more icon. */
    public ImageView mImgShare() {
        return mImgShare;
    }

    /** The back arrow and the "more" dots, drawn in code. */
    private static final class IconDrawable extends Drawable {
        static final int BACK = 0;
        static final int MORE = 1;
        private final int kind;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(int kind) {
            this.kind = kind;
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(4f);
            paint.setStyle(kind == BACK ? Paint.Style.STROKE : Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            if (kind == BACK) {
                Path p = new Path();
                p.moveTo(w * 0.65f, h * 0.2f);
                p.lineTo(w * 0.3f, h * 0.5f);
                p.lineTo(w * 0.65f, h * 0.8f);
                canvas.drawPath(p, paint);
            } else {
                float r = Math.min(w, h) / 12f;
                for (int i = 0; i < 3; i++) canvas.drawCircle(w * (0.25f + 0.25f * i), h / 2f, r, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
