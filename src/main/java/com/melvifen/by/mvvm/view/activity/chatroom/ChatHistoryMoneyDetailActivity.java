/*
 * Shows a room's history flow entries and their total, filtered by all time, one year or one
 * month. initViews binds the adapter to the list field and observes the model view's LiveData.
 * Each emission sets the total, replaces the list contents and passes mShowType to the adapter.
 * initData requests the list with roomId, year, month and mShowType. A selection in the popup,
 * wired in setListener, updates those three fields and calls initData again.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityChatHistoryMonyDetailBinding;
import com.melvifen.by.mvvm.adapter.ChatRoomHistoryListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomHistoryMoneyList;
import com.melvifen.by.mvvm.modelview.ChatHistoryMoneyModelView;
import com.melvifen.by.pop.PopScreenHistoryChatRoomMoney;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryMoneyDetailActivity extends MyBaseActivity {
    private static final String INTENT_ROOM_ID = "roomId";
    private ActivityChatHistoryMonyDetailBinding binding;
    private int roomId;
    private ChatHistoryMoneyModelView modelView;
    private ChatRoomHistoryListAdapter adapter;
    private List<ChatRoomHistoryMoneyList.DataBean.ListBean> list = new ArrayList<>();
    private PopScreenHistoryChatRoomMoney screenHistoryChatRoomMoney;
    /**
     * "0" stands for no year or month chosen and is sent as is in the request.
     */
    private String year = "0", month = "0";
    /**
     * Read by initData and by the adapter on each LiveData emission, so it must be set before
     * initData runs.
     */
    private int mShowType = 1;//1全部，2年，3月

    public static void startActivity(Activity activity, int roomId, Integer requestCode) {
        Intent intent = new Intent(activity, ChatHistoryMoneyDetailActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_history_mony_detail;
    }

    @Override
    protected void initViews() {
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        binding = ((ActivityChatHistoryMonyDetailBinding) dataBinding);
        modelView = new ChatHistoryMoneyModelView(getApplication());
        screenHistoryChatRoomMoney = new PopScreenHistoryChatRoomMoney(this);
        initFinishByImgLeft();
        bindTitleMiddle("历史流水");
        getTvRight().setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChatRoomHistoryListAdapter(list);
        binding.mRecyclerView.setAdapter(adapter);
        // Each emission clears the list before adding, so a new filter replaces the old rows.
        modelView.getGetHistoryFlowListMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                ChatRoomHistoryMoneyList roomHistoryMoneyList = ((ChatRoomHistoryMoneyList) baseData);
                binding.totleTv.setText("合计：" + roomHistoryMoneyList.getData().getTotalFlow());
                list.clear();
                list.addAll(roomHistoryMoneyList.getData().getList());
                adapter.setType(mShowType);
                adapter.setNewData(list);
            }
        });
    }

    @Override
    protected void initData() {
        modelView.getHistoryFlowList(roomId, year, month, mShowType);
    }

    @Override
    protected void setListener() {
        screenHistoryChatRoomMoney.setClickListener(new PopScreenHistoryChatRoomMoney.ScreenChatRoomHistoryMoneyClickListener() {
            @Override
            public void getScreenValue(String s, int type) {
                // Every branch below overwrites this, so type only matters for choosing the branch
                // when s is not positive.
                mShowType = type;
                // Values above 1000 are treated as a year, which resets the month to all and shows
                // the month selector. Values from 1 to 1000 are months: s = "3" shows "3月" and
                // sends month "03", while "12" is sent unchanged. A non-numeric s makes parseInt
                // throw.
                if (Integer.parseInt(s) > 1000) {
                    mShowType = 2;
                    year = s;
                    month = "0";
                    binding.selectYearTv.setText(year + "年");

                    binding.selectMonthTv.setText("全部");
                    binding.selectMonthTv.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(s) > 0) {
                    mShowType = 3;
                    month = s;
                    binding.selectMonthTv.setText(month + "月");
                    if (Integer.parseInt(s) < 10) {
                        month = "0" + s;
                    }
                } else if (type == 1) {
                    mShowType = 1;
                    year = "0";
                    month = "0";
                    binding.selectYearTv.setText("全部");
                    binding.selectMonthTv.setVisibility(View.GONE);
                } else {
                    mShowType = 2;

                    binding.selectMonthTv.setText("全部");
                    month = "0";
                }
                initData();
            }
        });


        binding.selectYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenHistoryChatRoomMoney.show(binding.selectYearTv);
                // The year selector opens the popup in mode 1 with "0". The month selector opens
                // it in mode 2 with the current year, so month choices are tied to the chosen
                // year.
                screenHistoryChatRoomMoney.setShowType(1, "0");
            }
        });
        binding.selectMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenHistoryChatRoomMoney.show(binding.selectMonthTv);
                screenHistoryChatRoomMoney.setShowType(2, year);
            }
        });
    }
}
