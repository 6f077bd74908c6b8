// Stand-in for CollapsibleTextView 1.x (com.timqi.collapsibletextview): a TextView that shows at most
// collapsedLines lines, ending in "..." and the collapsedText suffix; tapping the suffix (or, when
// suffixTrigger is false, the whole view) expands to the full text followed by expandedText, and back.
// Reads its attributes through the library's R (com.timqi.collapsibletextview.R) kept in the tree.
package com.timqi.collapsibletextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps the full text in mText and shows either all of it, or its first collapsedLines lines
 * trimmed back until "..." plus the collapsed suffix fit, with each suffix added as a coloured
 * clickable span. A setText call from outside replaces mText and re-applies the state. applyState
 * writes the shown text through super.setText with mApplying set, so that write does not overwrite
 * mText. Width changes re-run applyState on a post, because the cut depends on the laid-out width.
 */
public class CollapsibleTextView extends TextView {

    private static final String ELLIPSIS = "...";

    private int mCollapsedLines = 1;
    private String mCollapsedText = "展开";
    private String mExpandedText = "收起";
    private int mSuffixColor = 0xFF6495ED;
    private boolean mSuffixTrigger;
    private CharSequence mText = "";
    private boolean mExpanded;
    private boolean mInitialized;
    private boolean mApplying;
    private int mAppliedWidth = -1;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyleAttr, 0);
        mCollapsedLines = a.getInt(R.styleable.CollapsibleTextView_collapsedLines, 1);
        String collapsed = a.getString(R.styleable.CollapsibleTextView_collapsedText);
        if (collapsed != null) {
            mCollapsedText = collapsed;
        }
        String expanded = a.getString(R.styleable.CollapsibleTextView_expandedText);
        if (expanded != null) {
            mExpandedText = expanded;
        }
        mSuffixColor = a.getColor(R.styleable.CollapsibleTextView_suffixColor, mSuffixColor);
        mSuffixTrigger = a.getBoolean(R.styleable.CollapsibleTextView_suffixTrigger, false);
        a.recycle();
        mInitialized = true;
        mText = getText();
        if (mSuffixTrigger) {
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setClickable(true);
        }
        applyState();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mInitialized && !mApplying) {
            mText = text == null ? "" : text;
            mAppliedWidth = -1;
            super.setText(mText, type);
            applyState();
            return;
        }
        super.setText(text, type);
    }

    /** The whole text; it is shown collapsed or expanded as the view's state says. */
    public void setFullString(String str) {
        setText(str);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mAppliedWidth = -1;
        applyState();
    }

    @Override
    public boolean performClick() {
        if (!mSuffixTrigger && isCollapsible()) {
            setExpanded(!mExpanded);
        }
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != mAppliedWidth) {
            post(this::applyState);
        }
    }

    private int textWidth() {
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    private StaticLayout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private boolean isCollapsible() {
        int width = textWidth();
        return width > 0 && layoutOf(mText, width).getLineCount() > mCollapsedLines;
    }

    private void applyState() {
        int width = textWidth();
        if (width <= 0 || mCollapsedLines <= 0) {
            return;
        }
        mAppliedWidth = getWidth();
        CharSequence shown;
        if (!isCollapsible()) {
            shown = mText;
        } else if (mExpanded) {
            SpannableStringBuilder sb = new SpannableStringBuilder(mText);
            appendSuffix(sb, mExpandedText);
            shown = sb;
        } else {
            TextPaint paint = getPaint();
            StaticLayout full = layoutOf(mText, width);
            int end = full.getLineEnd(mCollapsedLines - 1);
            float suffixWidth = paint.measureText(ELLIPSIS + mCollapsedText);
            int lineStart = full.getLineStart(mCollapsedLines - 1);
            while (end > lineStart && (paint.measureText(mText, lineStart, end) + suffixWidth > width
                    || mText.charAt(end - 1) == '\n')) {
                end--;
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(mText.subSequence(0, end));
            sb.append(ELLIPSIS);
            appendSuffix(sb, mCollapsedText);
            shown = sb;
        }
        mApplying = true;
        super.setText(shown, BufferType.SPANNABLE);
        mApplying = false;
    }

    private void appendSuffix(SpannableStringBuilder sb, String suffix) {
        int start = sb.length();
        sb.append(suffix);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mSuffixTrigger) {
                    setExpanded(!mExpanded);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mSuffixColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
