/*
 * Wraps the platform DatePickerDialog, and optionally a TimePickerDialog, into one picker limited
 * to a range. show() turns the input text into a start time, clamps it into the range and opens
 * the date dialog. The date dialog's listener either opens the time dialog or delivers at once.
 * Both listeners write into one shared Calendar, so the time step starts from the day just chosen.
 * deliver() then trims that value and clamps it before the callback runs. Settings are read when
 * each dialog is built, so set them before show(). Call onDestroy() when the owning page goes
 * away.
 */
package com.p.component_base.datepicker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择：在 beginTime 和 endTime（毫秒时间戳）之间选一个日期，canShowPreciseTime 为 true 时
 * 选完日期再选时分。选中后回调 Callback.onTimeSelected(毫秒时间戳)。用的是系统的滚轮式日期/时间对话框。
 */
public class CustomDatePicker {

    /**
     * 选中时间的回调
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /**
     * Used to build both dialogs, so it must be able to show windows, such as an Activity.
     */
    private final Context mContext;
    private final Callback mCallback;
    private final long mBeginTime;
    private final long mEndTime;
    private boolean mCancelable = true;
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;
    /**
     * Kept so dismiss() can close a dialog left from an earlier show() before a new one opens, and
     * so onDestroy() can close both.
     */
    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerDialog;

    /**
     * @param beginTime 最早可选的时间（毫秒）
     * @param endTime   最晚可选的时间（毫秒），须大于 beginTime，否则不能选
     */
    public CustomDatePicker(Context context, Callback callback, long beginTime, long endTime) {
        mContext = context;
        mCallback = callback;
        mBeginTime = beginTime;
        mEndTime = endTime;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    /**
     * 是否在日期之后再选时分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 系统的日期滚轮首尾是否相接由系统决定，这里只记下设置
     */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    /**
     * false 时对话框出现和消失不带动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * 显示选择框，先选中 dateStr（格式按 canShowPreciseTime 对应 DateFormatUtils 的格式）；
     * 解析不了或超出范围时选中最近的可选时间
     */
    public void show(String dateStr) {
        // An empty or inverted range opens nothing and never calls back.
        if (mBeginTime >= mEndTime) {
            return;
        }
        // A failed parse returns 0, and the retry with the date-only pattern lets date-only text
        // work when times are expected. If both parses fail, 0 is below any positive mBeginTime,
        // so the clamp below starts the picker at mBeginTime.
        long time = DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        if (time == 0) {
            time = DateFormatUtils.str2Long(dateStr, false);
        }
        if (time < mBeginTime) {
            time = mBeginTime;
        } else if (time > mEndTime) {
            time = mEndTime;
        }
        // One Calendar shared by both dialog listeners and deliver(), so each step overwrites only
        // its own fields and keeps the rest.
        final Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(time);
        dismiss();
        mDatePickerDialog = new DatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                (DatePicker view, int year, int month, int dayOfMonth) -> {
                    selected.set(Calendar.YEAR, year);
                    selected.set(Calendar.MONTH, month);
                    selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    if (mCanShowPreciseTime) {
                        showTime(selected);
                    } else {
                        deliver(selected);
                    }
                },
                selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // These limits stop the user from picking a day outside the range but not an hour, which
        // is why deliver() clamps again.
        mDatePickerDialog.getDatePicker().setMinDate(mBeginTime);
        mDatePickerDialog.getDatePicker().setMaxDate(mEndTime);
        mDatePickerDialog.setCancelable(mCancelable);
        mDatePickerDialog.setCanceledOnTouchOutside(mCancelable);
        if (!mCanShowAnim && mDatePickerDialog.getWindow() != null) {
            mDatePickerDialog.getWindow().setWindowAnimations(0);
        }
        mDatePickerDialog.show();
    }

    private void showTime(final Calendar selected) {
        // Opens in 24-hour mode at the hour and minute of the start time, because selected still
        // holds them from show().
        mTimePickerDialog = new TimePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                (view, hourOfDay, minute) -> {
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    deliver(selected);
                },
                selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
        mTimePickerDialog.setCancelable(mCancelable);
        if (!mCanShowAnim && mTimePickerDialog.getWindow() != null) {
            mTimePickerDialog.getWindow().setWindowAnimations(0);
        }
        mTimePickerDialog.show();
    }

    /**
     * 只精确到天时，时分秒清零；结果再夹到可选范围内
     */
    private void deliver(Calendar selected) {
        // Example: the range begins at 10:30 on some day and the user picks that day without
        // times. Midnight is earlier than 10:30, so the value sent is mBeginTime itself, not
        // midnight.
        if (!mCanShowPreciseTime) {
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        long time = Math.max(mBeginTime, Math.min(mEndTime, selected.getTimeInMillis()));
        if (mCallback != null) {
            mCallback.onTimeSelected(time);
        }
    }

    private void dismiss() {
        if (mDatePickerDialog != null && mDatePickerDialog.isShowing()) {
            mDatePickerDialog.dismiss();
        }
        if (mTimePickerDialog != null && mTimePickerDialog.isShowing()) {
            mTimePickerDialog.dismiss();
        }
    }

    /**
     * 页面销毁时调用，关掉还开着的对话框
     */
    public void onDestroy() {
        // Dropping the references lets the dialogs, and the Context they hold, be collected.
        dismiss();
        mDatePickerDialog = null;
        mTimePickerDialog = null;
    }
}
