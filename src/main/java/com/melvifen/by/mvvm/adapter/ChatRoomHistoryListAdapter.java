/*
 * Lists total amounts per period, formatting the ymd string by the type set through setType. Type
 * 1 shows the raw value as a year, type 2 slices year and month, and any other type slices year,
 * month and day.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomHistoryMoneyList;

import java.util.List;

public class ChatRoomHistoryListAdapter extends BaseQuickAdapter<ChatRoomHistoryMoneyList.DataBean.ListBean, BaseViewHolder> {

    /**
     * Defaults to 0, so rows use the day format until setType is called; setType does not refresh
     * rows already shown.
     */
    private int type;
    public ChatRoomHistoryListAdapter(@Nullable List<ChatRoomHistoryMoneyList.DataBean.ListBean> data) {
        super(R.layout.item_history_list_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomHistoryMoneyList.DataBean.ListBean item) {

        switch (type) {
            case 1:
                helper.setText(R.id.name_tv, item.getYmd()+"年");
                break;
            case 2:
                // Type 2 uses characters 0–3 as the year and 4–5 as the month, so ymd needs at
                // least six characters.
                helper.setText(R.id.name_tv, item.getYmd().substring(0, 4)+"年"+item.getYmd().substring(4, 6)+"月");
                break;
            default:
                // Characters 0–3 are the year, 4–5 the month and 6–7 the day; a value shorter than
                // eight characters leaves the name view with its previous text.
                if (item.getYmd().length() >= 8) {
                    helper.setText(R.id.name_tv, item.getYmd().substring(0, 4) + "年" + item.getYmd().substring(4, 6) + "月" + item.getYmd().substring(6, 8) + "日");
                }
                break;
        }
        // The total is shown unformatted through String.valueOf.
        helper.setText(R.id.money_tv, String.valueOf(item.getTotal()));

    }

    public void setType(int type){
        this.type = type;
    }
}
