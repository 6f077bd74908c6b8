/*
 * Shows a room's management log in a pull-to-refresh list, filtered by category and day. A header
 * above the list holds three toggle chips and a date row. Each change sets type or timestamp and
 * calls autoRefresh, which reaches onRefresh and getList, and getList sends roomId, timestamp and
 * type to the view model. The view model's LiveData then replaces the adapter's data and ends the
 * refresh animation. The date picker offers today and the six days before it, newest first.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityRoomManageLogBinding;
import com.melvifen.by.mvvm.adapter.RoomManagerLogAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.RoomLogBean;
import com.melvifen.by.mvvm.modelview.RoomManagerLogModelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomManagerLogActivity extends MyBaseActivity implements OnRefreshListener {


    private TextView tvTitle;
    private LinearLayout layoutBack;
    private TextView toolbarTvRight;
    private View mLayoutEmpty;
    private ActivityRoomManageLogBinding mBinding;
    private RoomManagerLogAdapter mLogAdapter;
    private String roomId;
    /**
     * "0" means no category filter. Each chip toggles between its own code and "0".
     */
    private String type = "0";//房间日志类型: 1:用户管理，2:房间信息，3:功能项调整
    private TextView tvHeadTime;
    private TextView tvUserManager;
    private TextView tvRoomInfo;
    private TextView tvFunc;
    private LinearLayout layoutHead;
    /**
     * Epoch milliseconds as a String. It is set to the current time in initViews and to local
     * midnight of the chosen day after a pick.
     */
    private String timestamp = "";
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private View mHeadView;
    private RoomManagerLogModelView mRoomManagerLogModelView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_room_manage_log;
    }

    @Override
    protected void initViews() {
        mBinding = (ActivityRoomManageLogBinding) dataBinding;
        // Must run first, because mHeadView and layoutHead are used below.
        initHeadView();
        roomId = getIntent().getStringExtra("roomId");
        tvTitle = findViewById(R.id.toolbar_tv_title);
        tvTitle.setText("房间日志");
        layoutBack = findViewById(R.id.layout_back);
        toolbarTvRight = findViewById(R.id.toolbar_tv_right);
        // INVISIBLE keeps the toolbar's layout space, which GONE would remove.
        toolbarTvRight.setVisibility(View.INVISIBLE);
        mLogAdapter = new RoomManagerLogAdapter(R.layout.item_room_manager_log, new ArrayList<>());
        mLogAdapter.addHeaderView(mHeadView);
        mBinding.recycler.setAdapter(mLogAdapter);
        mBinding.recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getIntColor(R.color.c_f4f5f6))
                .sizeResId(R.dimen.dp_05)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .build());

        mRoomManagerLogModelView = new RoomManagerLogModelView(getApplication());
        mRoomManagerLogModelView.getRoomLogBeanMutableLiveData().observe(this, new Observer<RoomLogBean>() {
            @Override
            public void onChanged(RoomLogBean roomLogBean) {
                // setNewData replaces the whole list; there is no paging, because load-more is
                // disabled below.
                mLogAdapter.setNewData(roomLogBean.getData());
                mBinding.refresh.finishRefresh();
            }
        });
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.refresh.setOnRefreshListener(this);
        timestamp = new Date().getTime() + "";
        // layoutHead was found in initHeadView, so the date picker opens from the header row.
        addClick(layoutHead, o -> selectDate());
    }

    private void initHeadView() {
        mHeadView = getLayoutInflater().inflate(R.layout.head_room_manager_log, null);
        tvHeadTime = mHeadView.findViewById(R.id.tv_head_time);
        layoutHead = mHeadView.findViewById(R.id.layout_head);
        tvHeadTime.setText(df.format(new Date()));
        tvUserManager = mHeadView.findViewById(R.id.tv_user_manager);
        tvFunc = mHeadView.findViewById(R.id.tv_func);
        tvRoomInfo = mHeadView.findViewById(R.id.tv_room_info);
        // initSelectTap first styles all chips as unselected. For example, with type "1", tapping
        // this chip sets "0"; with type "2", tapping it sets "1" and highlights only this chip.
        addClick(tvUserManager, o -> {
            initSelectTap();
            if ("1".equals(type)) {
                type = "0";
            } else {
                tvUserManager.setBackgroundResource(R.drawable.shape_room_log_select);
                tvUserManager.setTextColor(getIntColor(R.color.white));
                type = "1";
            }
            mBinding.refresh.autoRefresh();
        });
        addClick(tvRoomInfo, o -> {
            initSelectTap();
            if ("2".equals(type)) {
                type = "0";
            } else {
                type = "2";
                tvRoomInfo.setBackgroundResource(R.drawable.shape_room_log_select);
                tvRoomInfo.setTextColor(getIntColor(R.color.white));
            }
            mBinding.refresh.autoRefresh();

        });
        addClick(tvFunc, o -> {
            initSelectTap();
            if ("3".equals(type)) {
                type = "0";
            } else {
                type = "3";
                tvFunc.setBackgroundResource(R.drawable.shape_room_log_select);
                tvFunc.setTextColor(getIntColor(R.color.white));
            }
            mBinding.refresh.autoRefresh();
        });
    }

    /**
     * Resets the background and text colour of all three chips to the unselected look.
     */
    private void initSelectTap() {
        tvRoomInfo.setBackgroundResource(R.drawable.shape_white_radius_15);
        tvFunc.setBackgroundResource(R.drawable.shape_white_radius_15);
        tvUserManager.setBackgroundResource(R.drawable.shape_white_radius_15);
        tvRoomInfo.setTextColor(getIntColor(R.color.c_111111));
        tvFunc.setTextColor(getIntColor(R.color.c_111111));

        tvUserManager.setTextColor(getIntColor(R.color.c_111111));
    }

    /**
     * Returns dates from count days ago up to today, inclusive and oldest first. For count 6 that
     * is 7 entries. Each step adds one calendar day to a time with the same time of day as now.
     */
    private List<String> getDaysBetwwen(int count) {
        List<String> dates = new ArrayList<>();
        Calendar calFrom = Calendar.getInstance();
        // Starts at now minus count days, keeping the current time of day.
        calFrom.setTime(getDateAdd(count));
        Long timeFrom = calFrom.getTimeInMillis();

        Calendar calTo = Calendar.getInstance();
        calTo.setTime(new Date());
        Long timeTo = calTo.getTimeInMillis();

        while (timeFrom <= timeTo) {
            Date date = new Date(timeFrom);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println(sdf.format(date));
            dates.add(sdf.format(date));
            // Calendar arithmetic rolls over month and year ends, so the last day of a month is
            // followed by the 1st of the next.
            calFrom.add(Calendar.DAY_OF_MONTH, 1);
            timeFrom = calFrom.getTimeInMillis();
        }
        return dates;
    }

    /**
     * Returns the current moment shifted back dayNum calendar days, with the time of day
     * unchanged.
     */
    private Date getDateAdd(int dayNum) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -dayNum);
        d = c.getTime();
        return d;
    }


    public void selectDate() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Seven entries, from six days ago up to today.
        List<String> daysBetwwen = getDaysBetwwen(6);
        // After reversing, index 0 is today, matching the picker's order.
        Collections.reverse(daysBetwwen);
        List<String> options1Items = daysBetwwen;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(RoomManagerLogActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // options1 is the picked row's index into the reversed list.
                    String dateStr = options1Items.get(options1);
                    tvHeadTime.setText(dateStr);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Parsing a date-only string gives local midnight, so picking today sends an
                    // earlier timestamp than the one set in initViews.
                    Date parse = sdf.parse(dateStr);
                    timestamp = String.valueOf(parse.getTime());
                    mBinding.refresh.autoRefresh();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    @Override
    protected void initData() {
        // roomId is read again here, and the first autoRefresh triggers onRefresh, which performs
        // the initial load.
        roomId = getIntent().getStringExtra("roomId");
        mBinding.refresh.autoRefresh();
    }

    private void getList() {
        // All three values are sent as strings; roomId is null if the extra was missing.
        Map<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("timestamp", timestamp);
        map.put("type", type);

        mRoomManagerLogModelView.getList(map);
    }


    @Override
    protected void setListener() {
        addClick(layoutBack, o -> finish());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getList();
    }
}
