/*
 * A single shared builder for a bottom dialog where the user picks weekdays or "every day", plus
 * an hourly start and end time for taking orders. initDialog rebuilds the option lists and empty
 * selections, then registers a converter that binds adapters and click handlers when the dialog
 * view is created. show displays the result, so initDialog has to run first. Selections live in
 * fields: the chosen day strings and their views, the "every day" view, and the highlighted start
 * and end views. Confirm formats these through WeekFormatUtils into a request string and a display
 * string for the callback.
 */
package com.melvifen.by.mvp.view.design;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WeekFormatUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ModifyPriceOrTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTimeDialog {
    /**
     * The static instance keeps a Context, so the lint warning about static fields is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static OrderTimeDialog instance;
    private NiceDialog mNiceDialog;
    /**
     * The date item that excludes individual weekdays: picking it clears them, and picking a
     * weekday clears it.
     */
    private final String ALL_DAY_KEY_WORD = "每天";
    private List<String> mDates;
    private List<String> mStartTimes;
    private List<String> mEndTimes;
    /**
     * Non-null only while "every day" is highlighted; its text is not in mSelectDates until
     * confirm adds it.
     */
    private TextView selectedAllDayTextView;
    /**
     * Kept parallel to mSelectDateViews: each is added and removed together, so views can be
     * un-highlighted when "every day" is chosen.
     */
    private List<String> mSelectDates;
    private List<TextView> mSelectDateViews;
    private TextView mSelectStartTv;
    private TextView mSelectEndTv;
    private SelectOrderTimeCallback mSelectOrderTimeCallback;
    private String mPrice;
    private String mUnit;
    private Context mContext;

    private OrderTimeDialog(Context context) {
        this.mContext = context;
    }

    public static OrderTimeDialog with(Context context) {
        // Later calls with another context return the same instance, rebound to that context.
        if (instance == null) {
            instance = new OrderTimeDialog(context);
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * Returns the shared instance so calls can be chained.
     */
    public OrderTimeDialog setSelectOrderTimeCallback(SelectOrderTimeCallback selectOrderTimeCallback) {
        this.mSelectOrderTimeCallback = selectOrderTimeCallback;
        return instance;

    }

    public interface SelectOrderTimeCallback {
        /**
         * 选择时间回调
         *
         * @param httpTime     接口需要的时间
         * @param displayCxStr 页面展示的文字
         */
        void selected(String httpTime, String displayCxStr);
    }

    /**
     * The NiceDialog is created once and reused, but initDatas runs on every call, so the option
     * lists and day selections start empty each time.
     */
    public OrderTimeDialog initDialog() {
        if (mNiceDialog == null) {
            mNiceDialog = NiceDialog.init();
        }
        initDatas();
        mNiceDialog.setLayoutId(R.layout.dialog_modify_ordertime)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Cleared on each view conversion so that views from an earlier display
                        // are not taken as the current selection.
                        mSelectStartTv = null;
                        mSelectEndTv = null;
                        RecyclerView mStartRv = holder.getView(R.id.dialog_start_rv);
                        RecyclerView mEndRv = holder.getView(R.id.dialog_end_rv);
                        TextView mCancelTv = holder.getView(R.id.dialog_cancel);
                        TextView mConfirmTv = holder.getView(R.id.dialog_confirm);
                        ModifyPriceOrTimeAdapter dateAdapter = new ModifyPriceOrTimeAdapter(mContext, mDates);
                        ModifyPriceOrTimeAdapter startAdapter = new ModifyPriceOrTimeAdapter(mContext, mStartTimes);
                        ModifyPriceOrTimeAdapter endAdapter = new ModifyPriceOrTimeAdapter(mContext, mEndTimes);
                        mStartRv.setAdapter(startAdapter);
                        mStartRv.setLayoutManager(new LinearLayoutManager(mContext));
                        mEndRv.setAdapter(endAdapter);
                        mEndRv.setLayoutManager(new LinearLayoutManager(mContext));

                        dateAdapter.setOnItemClickListener((adapter, view, position) -> {
                            String item = (String) adapter.getItem(position);
                            TextView child = (TextView) view;
                            if (item == null) {
                                return;
                            }
                            // The membership test is by string. Because "every day" is never put
                            // in mSelectDates here, tapping it again re-applies its highlight
                            // instead of deselecting it.
                            if (mSelectDates.contains(item)) {
                                mSelectDates.remove(item);
                                mSelectDateViews.remove(child);
                                child.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                                child.setBackgroundResource(0);
                            } else {
                                if (ALL_DAY_KEY_WORD.equals(item)) {
                                    for (TextView mSelectDateView : mSelectDateViews) {
                                        mSelectDateView.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                                        mSelectDateView.setBackgroundResource(0);
                                    }
                                    mSelectDates.clear();
                                    mSelectDateViews.clear();
                                    selectedAllDayTextView = child;
                                    selectedAllDayTextView.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                                    selectedAllDayTextView.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                                } else {
                                    if (selectedAllDayTextView != null) {
                                        selectedAllDayTextView.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                                        selectedAllDayTextView.setBackgroundResource(0);
                                        selectedAllDayTextView = null;
                                    }
                                    mSelectDates.add(item);
                                    mSelectDateViews.add(child);
                                    child.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                                    child.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                                }
                            }

                        });

                        // Hours are parsed from the text before the colon. Start "10:00" against
                        // end "08:00" gives 10 > 8 and is rejected, while equal hours are allowed.
                        startAdapter.setOnItemClickListener((adapter, view, position) -> {
                            if (mSelectEndTv != null) {
                                int startHour = Integer.parseInt(((TextView) view).getText().toString().split(":")[0]);
                                int endHour = Integer.parseInt(mSelectEndTv.getText().toString().split(":")[0]);
                                if (startHour > endHour) {
                                    ToastUtils.showToastShort("开始时间不能大于结束时间");
                                    return;
                                }
                            }
                            if (mSelectStartTv != null) {
                                mSelectStartTv.setBackgroundResource(0);
                                mSelectStartTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                            }
                            mSelectStartTv = (TextView) view;
                            mSelectStartTv.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                            mSelectStartTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                        });
                        // Mirror of the start check. Picking end "08:00" while start is "10:00" is
                        // rejected because 8 < 10.
                        endAdapter.setOnItemClickListener((adapter, view, position) -> {
                            if (mSelectStartTv != null) {

                                int startHour = Integer.parseInt(mSelectStartTv.getText().toString().split(":")[0]);
                                int endHour = Integer.parseInt(((TextView) view).getText().toString().split(":")[0]);
                                if (endHour < startHour) {
                                    ToastUtils.showToastShort("结束时间不能小于开始时间");
                                    return;
                                }
                            }
                            if (mSelectEndTv != null) {
                                mSelectEndTv.setBackgroundResource(0);
                                mSelectEndTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
                            }
                            mSelectEndTv = (TextView) view;
                            mSelectEndTv.setBackgroundResource(R.drawable.shape_ffffff_10_radius_aph3);
                            mSelectEndTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
                        });

                        mCancelTv.setOnClickListener(v -> {
                            mNiceDialog.dismiss();
                        });
                        mConfirmTv.setOnClickListener(v -> {
                            // Both times are required, but no day is: with no day picked, an empty
                            // list goes to the formatters.
                            if (mSelectStartTv == null) {
                                ToastUtils.showToastShort("请选择开始接单时间");
                                return;
                            }
                            if (mSelectEndTv == null) {
                                ToastUtils.showToastShort("请选择结束接单时间");
                                return;
                            }
                            // "every day" joins the list only at confirm time, and it is then the
                            // list's only entry, because choosing it cleared the others.
                            if (selectedAllDayTextView != null) {
                                mSelectDates.add(selectedAllDayTextView.getText().toString());
                            }
                            // For example "08:00-18:00", giving httpTime "<week
                            // string>|08:00-18:00" and displayStr "<week text> 08:00-18:00".
                            String times = mSelectStartTv.getText() + "-" + mSelectEndTv.getText();
                            String httpTime = WeekFormatUtils.getInstance().getWeek2HttpString(mSelectDates) + "|" + times;
                            String displayStr = WeekFormatUtils.getInstance().weekStr(mSelectDates) + " " + times;
                            // Called without a null check, so setSelectOrderTimeCallback must come
                            // before the user confirms.
                            mSelectOrderTimeCallback.selected(httpTime, displayStr);
                            // Resets the time selection so a later display starts with nothing
                            // highlighted.
                            mSelectStartTv = null;
                            mSelectEndTv = null;
                            mNiceDialog.dismiss();
                        });
                    }
                })
                .setHeight(251)
                .setGravity(Gravity.BOTTOM);
        return instance;
    }

    /**
     * Fills the lists. The start times run ascending, "00:00" to "23:00", and the end times run
     * descending, "24:00" to "01:00", 24 entries each. Single-digit hours are zero-padded, and the
     * builder is emptied after each entry so it can be reused.
     */
    private void initDatas() {
        mDates = new ArrayList<>();
        mStartTimes = new ArrayList<>();
        mEndTimes = new ArrayList<>();
        mSelectDates = new ArrayList<>();
        mSelectDateViews = new ArrayList<>();
        mDates.add(ALL_DAY_KEY_WORD);
        mDates.add("周一");
        mDates.add("周二");
        mDates.add("周三");
        mDates.add("周四");
        mDates.add("周五");
        mDates.add("周六");
        mDates.add("周日");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                builder.append("0");
            }
            builder.append(i);
            builder.append(":00");
            mStartTimes.add(builder.toString());
            builder.delete(0, builder.length());
        }
        for (int i = 24; i > 0; i--) {
            if (i < 10) {
                builder.append("0");
            }
            builder.append(i);
            builder.append(":00");
            mEndTimes.add(builder.toString());
            builder.delete(0, builder.length());
        }

    }


    public void show(FragmentManager fragmentManager) {
        // Does nothing when initDialog has never been called.
        if (mNiceDialog != null) {
            mNiceDialog.show(fragmentManager);
        }
    }
}
