/*
 * Shows a bottom dialog with the seven weekdays as toggle items, Monday first. On confirm, it
 * builds a seven-character mask of "1" and "0" in the same order plus a readable text, passes both
 * to ISelectTime, and closes the dialog. The readable text is "每天" when all seven days are chosen.
 * For a single day it is that day's label, for a run of consecutive days it is a range joined with
 * "至", and otherwise it is a comma-separated list. Callers chain with(), setISelectTimeListener()
 * and initDiloag(), then call show(), which does nothing until initDiloag() has created the
 * dialog. Each with() call creates a separate instance.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.ModifyWeekAdapter;
import com.melvifen.by.mvvm.bean.ModifyWeekBean;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectDialog {

    /**
     * The readable text sent when all seven days are selected.
     */
    private final String ALL_DAY_KEY_WORD = "每天";

    private Context mContext;

    private TextView mMOldPrice;

    private TextView mMOldUnit;

    private NiceDialog mNiceDialog;

    private String mPrice;

    private String mUnit;

    /**
     * Optional. When it is null, confirm computes nothing and only dismisses the dialog.
     */
    private ISelectTime mISelectTimeListener;

    /**
     * Returns a new instance bound to the given context.
     */
    public static WeekSelectDialog with(Context context) {
        return new WeekSelectDialog(context);
    }

    private WeekSelectDialog(Context context) {
        mContext = context;
    }

    public void show(FragmentManager fragmentManager) {
        if (null != mNiceDialog) {
            mNiceDialog.show(fragmentManager);
        }
    }


    public WeekSelectDialog setISelectTimeListener(ISelectTime listener) {
        mISelectTimeListener = listener;

        return this;
    }

    /**
     * Reuses an existing NiceDialog and installs a fresh layout and convert listener on every
     * call.
     */
    public WeekSelectDialog initDiloag() {
        if (null == mNiceDialog) {
            mNiceDialog = NiceDialog.init();
        }

        mNiceDialog.setLayoutId(R.layout.dialog_modify_week)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView week = holder.getView(R.id.grid_layout);
                        TextView cancel = holder.getView(R.id.dialog_cancel);
                        TextView confirm = holder.getView(R.id.dialog_confirm);

                        // The order numbers 1 through 7 are what the confirm handler uses to
                        // detect a consecutive run, so they must stay ascending in list order.
                        ModifyWeekBean mon = new ModifyWeekBean("周一", false, 1);
                        ModifyWeekBean tue = new ModifyWeekBean("周二", false, 2);
                        ModifyWeekBean wed = new ModifyWeekBean("周三", false, 3);
                        ModifyWeekBean thu = new ModifyWeekBean("周四", false, 4);
                        ModifyWeekBean fri = new ModifyWeekBean("周五", false, 5);
                        ModifyWeekBean sat = new ModifyWeekBean("周六", false, 6);
                        ModifyWeekBean sun = new ModifyWeekBean("周日", false, 7);
                        // The list is rebuilt each time convertView runs, so every newly built
                        // view starts with no day selected.
                        List<ModifyWeekBean> mList = new ArrayList<>();
                        mList.add(mon);
                        mList.add(tue);
                        mList.add(wed);
                        mList.add(thu);
                        mList.add(fri);
                        mList.add(sat);
                        mList.add(sun);

                        ModifyWeekAdapter mAdapter = new ModifyWeekAdapter(R.layout.item_modify_week, mList);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Toggles the tapped day and redraws the whole list so its
                                // selected style updates.
                                mList.get(position).isSelect = !mList.get(position).isSelect;
                                adapter.notifyDataSetChanged();
                            }
                        });
                        week.setAdapter(mAdapter);

                        cancel.setOnClickListener(v -> mNiceDialog.dismiss());
                        confirm.setOnClickListener(v -> {
                            if (null != mISelectTimeListener) {
                                List<ModifyWeekBean> list = new ArrayList<>();
                                int count = 0;
                                String type = "";
                                String date = "";
                                // Appends one mask character per day in list order. For example,
                                // choosing Monday, Wednesday and Thursday gives "1011000".
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).isSelect) {
                                        count++;
                                        list.add(mList.get(i));
                                        type += "1";
                                    } else {
                                        type += "0";
                                    }
                                }
                                // When nothing is selected, date stays "" while the mask "0000000"
                                // is still delivered.
                                if (count == 7) {
                                    date = ALL_DAY_KEY_WORD;
                                } else if (count != 0) {
                                    if (list.size() == 1) {
                                        date = list.get(0).week;
                                    } else {
                                        // A before value of 0 marks that no day has been seen yet,
                                        // which cannot clash with any real order because orders
                                        // start at 1. Each later day must equal the previous order
                                        // plus 1, or the run is marked as not consecutive. For
                                        // example, orders 2, 3, 4 stay consecutive, and orders 1,
                                        // 3 do not.
                                        int before = 0;
                                        boolean isMill = true;
                                        for (ModifyWeekBean bean : list) {
                                            if (before == 0) {
                                                before = bean.order;
                                            } else {
                                                before++;
                                                if (before != bean.order) {
                                                    isMill = false;
                                                }
                                                before = bean.order;
                                            }
                                            // The comma list is always built. The substring that
                                            // follows removes the trailing comma, so Monday and
                                            // Wednesday give "周一,周三".
                                            date = date + (bean.week +  ",");
                                        }
                                        date = date.substring(0, date.length() - 1);
                                        // A consecutive run replaces the list with first and last
                                        // labels. For example, Tuesday to Thursday gives "周二至周四",
                                        // and even two adjacent days such as Monday and Tuesday
                                        // give "周一至周二".
                                        if (isMill) {
                                            date = list.get(0).week + "至" + list.get(list.size() - 1).week;
                                        }
                                    }
                                }
                                mISelectTimeListener.selectTime(date, type);
                            }

                            // Runs whether or not a listener is set.
                            mNiceDialog.dismiss();
                        });
                    }
                })
                .setHeight(251)
                .setGravity(Gravity.BOTTOM);
        return this;
    }

    /**
     * 选择星期
     */
    public interface ISelectTime {
        /**
         * date is the readable text described above, and type is the seven-character Monday-first
         * mask.
         */
        void selectTime(String date, String type);
    }
}
