/*
 * Dropdown list for filtering history by year or by month. setShowType fills a shared list with
 * years or months, or setValueList supplies arbitrary entries; a tap passes the tapped string and
 * the current showType to the listener, then dismisses. Each generated list starts with "0" before
 * the real values. The setters call into the adapter that onCreateContentView builds, so they
 * depend on it having run.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.PopScreenChatRoomMoneyAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 小窗口历史消耗筛选
 */
public class PopScreenHistoryChatRoomMoney extends BasePopupWindow {
    private RecyclerView mRecyclerView;
    private PopScreenChatRoomMoneyAdapter adapter;
    public boolean blur;
    /**
     * These values choose the generator in setShowType and are passed back to the listener
     * unchanged.
     */
    public static final int SHOW_YEAR = 1;
    public static final int SHOW_MONTH = 2;
    public int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private ScreenChatRoomHistoryMoneyClickListener clickListener;
    /**
     * A single list is reused: every setter clears it, refills it and hands it back to the
     * adapter.
     */
    private List<String> list = new ArrayList<>();
    private int showType = SHOW_YEAR;

    public PopScreenHistoryChatRoomMoney(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_screen_history_chat_room_money);
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PopScreenChatRoomMoneyAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, a tap neither reports anything nor dismisses.
                if (clickListener != null) {
                    clickListener.getScreenValue((String) adapter.getData().get(position), showType);
                    dismiss();
                }
            }
        });
        return contentView;
    }

    public void setClickListener(ScreenChatRoomHistoryMoneyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * For SHOW_MONTH, currentTime must be a plain year number, or Integer.parseInt throws
     * NumberFormatException. Any other type updates showType but leaves the list as it was.
     */
    public void setShowType(int showType, String currentTime) {
        this.showType = showType;
        switch (showType) {
            case SHOW_MONTH:
                getMonthData(Integer.parseInt(currentTime));
                break;
            case SHOW_YEAR:
                getYearData();
                break;
        }
    }

    /**
     * With calendar year Y above 2020, the list becomes "0", Y, Y-1, …, 2021, "2020". In 2020 or
     * earlier it is just "0", "2020".
     */
    private void getYearData() {
        list.clear();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        list.add("0");
        int maxYear = year - 2020;
        if (maxYear > 0) {
            // The loop stops before 2020, so 2020 is added exactly once after it.
            while (year > 2020) {
                list.add("" + year);
                year--;
            }
            list.add("2020");
        } else {
            list.add("2020");
        }

        adapter.setNewData(list);
    }

    /**
     * The months offered depend on whether currentYear is the current calendar year.
     */
    private void getMonthData(int currentYear) {
        list.clear();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        list.add("0");
        if (currentYear == year) {
            // Calendar.MONTH is zero-based, so i runs from 1 to month + 1. For example, MONTH 3
            // yields "1" through "4", ending at the current month.
            int month = cal.get(Calendar.MONTH);
            int i = 1;
            while (i < month + 2) {
                list.add("" + i);
                i++;
            }
        } else {
            // Any other year, past or future, offers all twelve months.
            int i = 1;
            while (i < 13) {
                list.add("" + i);
                i++;
            }
        }

        adapter.setNewData(list);
    }

    /**
     * Copies the entries into this popup's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void setValueList(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }


    public interface ScreenChatRoomHistoryMoneyClickListener {
        void getScreenValue(String value, int showType);
    }


    /**
     * Positions the popup at centre-horizontal and bottom relative to the anchor, with background
     * colour transform_00.
     */
    public void show(View anchor) {
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(anchor);
    }
}
