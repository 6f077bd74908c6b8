// Stand-in for jyn's VerificationCodeView 1.x (com.jyn.vcview): a row of one-character EditText boxes
// (4 digits); typing moves to the next box, delete goes back; onTextChange reports the code typed so far
// and onComplete the whole code once every box is filled.
package com.jyn.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The box count, input type, size and colours are fixed in code in this stub, and the attrs are
 * handed to LinearLayout without being read. The library instead reads its vcv_et_* XML
 * attributes, such as the number of boxes and the input type.
 */
public class VerificationCodeView extends LinearLayout {

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private static final int NUMBER = 4;

    private OnCodeFinishListener mOnCodeFinishListener;
    private int mEtTextColor = Color.BLACK;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(44);
        int margin = dp(8);
        for (int i = 0; i < NUMBER; i++) {
            final EditText et = new EditText(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            et.setLayoutParams(lp);
            et.setGravity(Gravity.CENTER);
            et.setPadding(0, 0, 0, 0);
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            et.setTextColor(mEtTextColor);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            et.setCursorVisible(false);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(dp(1), Color.GRAY);
            bg.setCornerRadius(dp(4));
            et.setBackground(bg);
            final int index = i;
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0 && index < NUMBER - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    onCodeChanged();
                }
            });
            et.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && et.getText().length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            });
            addView(et);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void onCodeChanged() {
        StringBuilder code = new StringBuilder();
        boolean full = true;
        for (int i = 0; i < getChildCount(); i++) {
            CharSequence text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                full = false;
            }
            code.append(text);
        }
        if (mOnCodeFinishListener == null) {
            return;
        }
        mOnCodeFinishListener.onTextChange(this, code.toString());
        if (full) {
            mOnCodeFinishListener.onComplete(this, code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    public void setmEtTextColor(int color) {
        mEtTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setTextColor(color);
        }
    }
}
