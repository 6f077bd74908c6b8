/*
 * InputFilter that works out how many characters of the incoming text fit within mMaxLength,
 * counting the existing text outside the range being replaced. It then keeps, trims or rejects the
 * insertion.
 */
package com.p.component_base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入框最多 maxLength 个字符，超出时截掉多出来的部分并提示。
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int mMaxLength;

    public MaxTextLengthFilter(int maxLength) {
        this.mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced span is removed: max 10, field length 8, replacing 2 chars
        // gives keep = 10 - 6 = 4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            ToastUtils.showToastShort("最多只能输入" + mMaxLength + "个字");
            return "";
        } else if (keep >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null;
        } else {
            // keep now becomes an end index into source rather than a count.
            keep += start;
            // 不把一个 emoji 之类的代理对拆开
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                // Stopping before a high surrogate keeps the cut from leaving half a pair; if that
                // empties the result, nothing is inserted.
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            ToastUtils.showToastShort("最多只能输入" + mMaxLength + "个字");
            return source.subSequence(start, keep);
        }
    }
}
