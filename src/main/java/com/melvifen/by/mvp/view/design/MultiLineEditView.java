/*
 * Inflates an input box plus a counter label into this layout, reads its limit, counting mode and
 * text styling from XML attributes, and keeps the typed text within the limit. After every edit a
 * TextWatcher deletes the overflow around the cursor and then refreshes the counter. The counter
 * shows either used/max or remaining/max. Length is counted either as one per char, or with ASCII
 * chars as half and the total rounded. Setters store the value and, once the views exist, push it
 * to the inner EditText.
 */
package com.melvifen.by.mvp.view.design;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvifen.by.R;

public class MultiLineEditView extends LinearLayout {
    private EditText id_et_input;
    private TextView id_tv_input;
    private Context mContext;
    //最大的字符限制
    private int MAX_COUNT = 240;
    // 中文和英文（字母、数字、标点符号、空格）都算一个字符，所以取字符个数，false时，按中文2个，英文1个算
    private boolean ignoreCnOrEn = true;
    //true正计数，false倒计数
    private boolean showPositive = true;
    //外界设置EditView不可输入
    private boolean isInputAble = true;
    /**
     * Pixel height applied to the input box in init; the default is 140dp converted with dp2px.
     */
    private float contentViewHeight;

    //hint内容
    private String hintText;
    //hint颜色
    private int hintTextColor;

    //输入的内容
    private String contentText;
    //输入内容的颜色
    private int contentTextColor;
    //输入内容的大小
    private int contentTextSize;

    /**
     * Only stored here; onInterceptTouchEvent reads it on the next touch, and the EditText itself
     * stays enabled.
     */
    public void setInputAble(boolean inputAble) {
        isInputAble = inputAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInputAble) {

            return super.onInterceptTouchEvent(ev);
        } else {

            // Consuming the interception means child views, including the input, never get touch
            // events, so it cannot be focused or typed into by touch.
            return true;
        }
    }

    // 监听输入文字
    private TextWatcher mTextWatcher = new TextWatcher() {
        // Cursor positions captured at the start of afterTextChanged; overflow is deleted one char
        // at a time just before the cursor, moving both back each step.
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = id_et_input.getSelectionStart();
            editEnd = id_et_input.getSelectionEnd();
            // The watcher is detached while deleting so that s.delete does not re-enter
            // afterTextChanged; it is attached again once trimming ends.
            id_et_input.removeTextChangedListener(mTextWatcher);
            if (ignoreCnOrEn) {
                // Example with MAX_COUNT 5: text "abcde", the user types X after "ab", giving
                // "abXcde" with the cursor at 3; the loop deletes range 2..3 (the X), the cursor
                // moves to 2 and the length is back to 5.
                while (calculateLengthIgnoreCnOrEn(s.toString()) > MAX_COUNT) {
                    // With the cursor at the very start, nothing sits before it to delete, so
                    // trimming moves to the end of the text.
                    if (editStart <= 0) {
                        editStart = editEnd = s.length();
                    }
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                }
            } else {
                while (calculateLength(s.toString()) > MAX_COUNT) {
                    if (editStart <= 0) {
                        editStart = editEnd = s.length();
                    }
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                }
            }
            // Leaves the cursor where the deletions stopped rather than where the edit ended.
            id_et_input.setSelection(editStart);
            id_et_input.addTextChangedListener(mTextWatcher);
            configCount();
        }
    };

    public MultiLineEditView(Context context) {
        this(context, null);
    }

    public MultiLineEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute falls back to a default: 240 chars, per-char counting, positive count,
     * translucent white hint, white text, 15dp size and 140dp height.
     */
    public MultiLineEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        @SuppressLint("CustomViewStyleable") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiLineEditView);
        MAX_COUNT = typedArray.getInteger(R.styleable.MultiLineEditView_maxCount, 240);
        ignoreCnOrEn = typedArray.getBoolean(R.styleable.MultiLineEditView_ignoreCnOrEn, true);
        showPositive = typedArray.getBoolean(R.styleable.MultiLineEditView_showPositive, true);

        hintText = typedArray.getString(R.styleable.MultiLineEditView_hintText);
        hintTextColor = typedArray.getColor(R.styleable.MultiLineEditView_hintTextColor, Color.parseColor("#40ffffff"));

        contentText = typedArray.getString(R.styleable.MultiLineEditView_contentText);
        contentTextColor = typedArray.getColor(R.styleable.MultiLineEditView_contentTextColor, Color.parseColor("#ffffffff"));
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.MultiLineEditView_contentTextSize, dp2px(context, 15));
        contentViewHeight = typedArray.getDimensionPixelSize(R.styleable.MultiLineEditView_contentTextViewHeight, dp2px(context, 140f));


        typedArray.recycle();
        // init applies the fields read above, so it has to run after they are set.
        init();
    }

    // 计算中文和英文长度
    private long calculateLength(CharSequence c) {
        // Char codes 1 to 126 add 0.5 and all others add 1, then Math.round rounds half up: "ab中"
        // gives 2, "abc" gives 1.5 and so 2, and "a" gives 1.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    // 计算字符个数
    private int calculateLengthIgnoreCnOrEn(CharSequence c) {
        // The loop adds one per UTF-16 unit, so the result equals c.length().
        int len = 0;
        for (int i = 0; i < c.length(); i++) {
            len++;
        }
        return len;
    }

    /**
     * Uses the same counting rule as the trimming in afterTextChanged. With showPositive false,
     * MAX_COUNT 240 and length 10, the label reads "230/240".
     */
    private void configCount() {
        long len;
        if (ignoreCnOrEn) {
            len = calculateLengthIgnoreCnOrEn(id_et_input.getText().toString());
        } else {
            len = calculateLength(id_et_input.getText().toString());
        }
        if (showPositive) {
            id_tv_input.setText(len + "/" + MAX_COUNT);
        } else {
            id_tv_input.setText((MAX_COUNT - len) + "/" + MAX_COUNT);
        }

    }

    private void init() {
        LayoutInflater.from(mContext).
                inflate(R.layout.layout_multi_line_edit_view, this, true);
        id_et_input = findViewById(R.id.id_et_input);
        id_tv_input = findViewById(R.id.id_tv_input);

        // A default background is set only when none came from XML or the style.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.trans_bg);
        }
        // The watcher is added before setText, so an initial contentText longer than the limit is
        // also trimmed.
        id_et_input.addTextChangedListener(mTextWatcher);
        id_et_input.setHint(hintText);
        id_et_input.setHintTextColor(hintTextColor);
        id_et_input.setText(contentText);
        id_et_input.setTextColor(contentTextColor);
        id_et_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        id_et_input.setHeight((int) contentViewHeight);
        // Focus is requested on the counter label, not the input box.
        id_tv_input.requestFocus();
        configCount();
        // Places the cursor after any initial text.
        id_et_input.setSelection(id_et_input.length());
        id_et_input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Mirrors the input's focus into this layout's selected state, which a state-based
                // background can react to.
                MultiLineEditView.this.setSelected(b);
            }
        });
    }

    /**
     * 将dp转为px
     */
    private static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25
        // + 0.5 = 41.75, which becomes 41.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //以下为控件暴露的接口
    public void setContentText(String contentText) {
        // Stored even before the views exist; once they do, setText goes through the watcher and
        // is trimmed to the limit.
        this.contentText = contentText;
        if (id_et_input == null) {
            return;
        }
        id_et_input.setText(contentText);
    }

    public String getContentText() {
        if (null != id_et_input) {
            // Once inflated, the live input text replaces the cached value, with null mapped to an
            // empty string.
            contentText = id_et_input.getText() == null ? "" : id_et_input.getText().toString();
        }
        return contentText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (id_et_input == null) {
            return;
        }
        id_et_input.setHint(hintText);
    }

    public void setContentTextSize(int textSize) {
        if (id_et_input == null) {
            return;
        }
        // The size is taken in pixels and is not written back to contentTextSize.
        id_et_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setContentTextColor(int textColor) {
        if (id_et_input == null) {
            return;
        }
        id_et_input.setTextColor(textColor);
    }

    public void setHintColor(int hintColor) {
        if (id_et_input == null) {
            return;
        }
        id_et_input.setHintTextColor(hintColor);
    }

    public String getHintText() {
        if (null != id_et_input) {
            hintText = id_et_input.getHint() == null ? "" : id_et_input.getHint().toString();
        }
        return hintText;
    }

    public void setMaxCount(int maxCount) {
        MAX_COUNT = maxCount;
        // Only the counter is refreshed; text already longer than the new limit stays until the
        // next edit triggers the watcher.
        configCount();
    }

    public void setIgnoreCnOrEn(boolean ignoreCnOrEn) {
        this.ignoreCnOrEn = ignoreCnOrEn;
        configCount();
    }

}
