/*
 * Builds a code-entry widget. A frame holds a row of six boxes, and on top of it sits a full-width
 * number field whose text, cursor and background are hidden, so typing goes into the field while
 * the boxes display it. Every text change passes through the field's watcher to refreshBoxes,
 * which redraws digits and outlines, and then to the listener. Tapping the frame focuses the field
 * and asks for the soft keyboard. getCode and clearCode work on the field's text, so clearing also
 * repaints the boxes and notifies the listener.
 */
package com.melvifen.by.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排 6 个格子，背后是一个透明的数字输入框。每输入或删除一位回调 onInput，
 * 输满 6 位回调 onComplete(验证码)。
 */
public class VerificationCodeInputView extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private static final int CODE_LENGTH = 6;

    /**
     * Box i shows the i-th digit; the array length equals CODE_LENGTH so refreshBoxes can index it
     * directly.
     */
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnInputListener mOnInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        // Box height in pixels from 44 dp; zero width with weight 1 makes the six boxes share the
        // row width equally.
        int size = (int) (44 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.leftMargin = params.rightMargin = (int) (5 * density);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six digits, which keeps code.length() within the box
        // count used by refreshBoxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setLongClickable(false);
        // Added after the box row so it lies on top and takes touches and key input over the same
        // area.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, clearCode included. The boxes are refreshed before the null
            // check, so they repaint even without a listener. onInput always comes first;
            // onComplete follows whenever the text ends at exactly six digits.
            @Override
            public void afterTextChanged(Editable s) {
                refreshBoxes(s.toString());
                if (mOnInputListener == null) {
                    return;
                }
                mOnInputListener.onInput();
                if (s.length() == CODE_LENGTH) {
                    mOnInputListener.onComplete(s.toString());
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        // Gives every box its initial background, with the first box outlined, before any text
        // exists.
        refreshBoxes("");
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    public String getCode() {
        return mEditText.getText().toString();
    }

    public void clearCode() {
        mEditText.setText("");
    }

    /**
     * The field must hold focus before showSoftInput, because the keyboard is shown for that view.
     */
    private void showKeyboard() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * Rebuilds each box's text and background from the whole code, so after a deletion the
     * trailing boxes are emptied again.
     */
    private void refreshBoxes(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(6 * density);
            bg.setColor(Color.parseColor("#F4F5F6"));
            // 下一个要输入的格子描边高亮
            boolean current = i == Math.min(code.length(), CODE_LENGTH - 1);
            bg.setStroke((int) density, current ? Color.parseColor("#7B4EFF") : Color.TRANSPARENT);
            mBoxes[i].setBackground(bg);
        }
    }
}
