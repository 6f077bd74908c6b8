/*
 * Shows a dialog listing gift entries received in the room, newest first, with a popup filter for
 * all gifts or gifts priced at 10000 and above. giftMsgs holds every entry received, and
 * selectGift holds the filtered subset that the adapter shows. setGiftListData can run before the
 * view exists: entries still build up, and the list is refreshed only once the adapter is there.
 * The filter choice is kept in type, so later data and a rebuilt view follow it.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.CustomGiftMsg;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.adapter.RoomAllGiftListAdapter;
import com.melvifen.by.pop.PopScreenGiftList;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 房间内全部礼物
 */
public class DialogRoomAllGiftList extends NiceDialog {

    private TextView titleTv;
    private RecyclerView giftAllRecyclerView;
    private RoomAllGiftListAdapter adapter;
    private PopScreenGiftList screenGiftListPop;

    private int type;   //0:全部  1:只显示10000星钻以上礼物
    /**
     * Newest entries are inserted at index 0, so the list runs from newest to oldest.
     */
    private List<CustomGiftMsg.ReceiveListBean> giftMsgs = new ArrayList<>();
    private List<CustomGiftMsg.ReceiveListBean> selectGift = new ArrayList<>();

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        giftAllRecyclerView = holder.getView(R.id.gift_all_recyclerView);

        //初始化recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is bound to the selectGift list itself, and both the filter and
        // setGiftListData change that list in place.
        adapter = new RoomAllGiftListAdapter(selectGift);
        giftAllRecyclerView.setLayoutManager(linearLayoutManager);
        giftAllRecyclerView.setAdapter(adapter);

        // The popup is built once and reused on later conversions of the view.
        if (screenGiftListPop == null) {
            screenGiftListPop = new PopScreenGiftList(getContext());
        }

        //筛选礼物
        screenGiftListPop.setPopScreenGiftInterface(new PopScreenGiftList.PopScreenGiftInterface() {
            @Override
            public void currSelectStatus(int status) {
                // Rebuilds selectGift from the full list. For example, prices 500, 20000 and 10000
                // with status 1 keep 20000 and 10000, because the test is >= 10000.
                type = status;
                selectGift.clear();
                if (type == 0) {
                    selectGift.addAll(giftMsgs);
                    // titleTv is set further down in convertView, but this callback only runs
                    // after a tap on it, so it is already assigned by then.
                    titleTv.setText("全部礼物");
                } else {
                    titleTv.setText("10000星钻以上礼物");
                    for (int j = 0; j < giftMsgs.size(); j++) {
                        if (giftMsgs.get(j).getGiftPrice() >= 10000) {
                            selectGift.add(giftMsgs.get(j));
                        }
                    }
                }
                adapter.setNewData(selectGift);
                screenGiftListPop.dismiss();
            }
        });

        titleTv = holder.getView(R.id.screen_gift_tv);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenGiftListPop.show(titleTv);
            }
        });

        // Sets the title from the saved filter, so a rebuilt view matches the current selection.
        if (type == 0) {
            titleTv.setText("全部礼物");
        } else {
            titleTv.setText("10000星钻以上礼物");
        }
    }

    /**
     * 设置数据
     *
     * @param msg
     */
    public void setGiftListData(LiveGiftMsg msg) {
        // Copies the fields from the gift message onto each receiver entry, so that each row holds
        // the full gift details.
        for (int i = 0; i < msg.getList().size(); i++) {
            msg.getList().get(i).setLocalTime(msg.getLocalTime());
            msg.getList().get(i).setGiftPrice(msg.getGiftPrice());
            msg.getList().get(i).setGiftName(msg.getGiftName());
            msg.getList().get(i).setGiftImg(msg.getGiftImg());
            msg.getList().get(i).setGiftCount(msg.getGiftCount());
            msg.getList().get(i).setSendUserHeadPortrait(msg.getSendUserHeadPortrait());
            msg.getList().get(i).setSendUserName(msg.getSendUserName());
            msg.getList().get(i).setBlindBox(msg.isBlindBox());
            // Inserting each entry at index 0 reverses the order within one message: receivers A
            // then B appear as B, A above the older entries.
            giftMsgs.add(0, msg.getList().get(i));
            if (type == 0) {
                selectGift.add(0, msg.getList().get(i));
            } else {
                // Uses the same 10000 threshold as the popup filter, so new data fits the active
                // filter.
                if (msg.getList().get(i).getGiftPrice() >= 10000) {
                    selectGift.add(0, msg.getList().get(i));
                }
            }
        }
        // Before the first convertView there is no adapter. The entries are kept and appear once
        // the view binds selectGift.
        if (adapter != null) {
            adapter.setNewData(selectGift);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setWidth(310).setHeight(350).setGravity(Gravity.CENTER);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_all_send_gift_list_layout;
    }
}
