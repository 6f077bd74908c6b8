/*
 * Shows a list of circles for the user to pick one, and passes the choice back to the caller
 * through EventBus rather than an activity result. The list is requested once through
 * DynamicModeView.circleDynamic. Its observer puts a blank placeholder row first and marks the
 * circle whose id came in the "circleId" extra. Tapping a row posts a SelectCircleEvent and closes
 * the screen. The event carries null for the placeholder row and the tapped circle for any other
 * row.
 */
package com.melvifen.by.mvvm.view.activity.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivitySelectChatRoomBinding;
import com.melvifen.by.mvvm.adapter.SelectChatRoomAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.event.SelectCircleEvent;
import com.melvifen.by.mvvm.modelview.DynamicModeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectChatRoomActivity extends MyBaseActivity {
    private ActivitySelectChatRoomBinding mBinding;
    private DynamicModeView mDynamicModeView;
    private SelectChatRoomAdapter mSelectChatRoomAdapter;
    private TextView tvTitle;
    /**
     * Circle id taken from the "circleId" extra; it is -1 when the extra is absent, so then no
     * circle is marked unless one reports id -1.
     */
    private int circleId;

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.toolbar_tv_title);
        tvTitle.setText("选择圈子");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.getPaint().setFakeBoldText(true);
        circleId = getIntent().getIntExtra("circleId", -1);
        mDynamicModeView = new DynamicModeView(getApplication());
        mDynamicModeView.getCircleTabListBeanMutableLiveData().observe(this, new Observer<CircleTabListBean>() {
            @Override
            public void onChanged(CircleTabListBean circleTabListBean) {
                // Only a response with code 0 changes the list; any other code leaves the rows
                // already shown as they are.
                if (circleTabListBean.getCode() == 0){
                    List<CircleTabListBean.DataBean> list = new ArrayList<>();
                    // Row 0 is an empty DataBean placeholder, and the click handler below treats
                    // position 0 on its own.
                    list.add(new CircleTabListBean.DataBean());
                    // Marks at most one circle, the first whose id matches circleId; the break
                    // ends the search there.
                    for (CircleTabListBean.DataBean dataBean : circleTabListBean.getData()) {
                        if (dataBean.getCircleId() == circleId){
                            dataBean.setSelect(true);
                            break;
                        }
                    }
                    // The adapter gets the placeholder followed by the circles in response order,
                    // so three circles give four rows, each circle one index later than in the
                    // response.
                    list.addAll(circleTabListBean.getData());
                    mSelectChatRoomAdapter.setNewData(list);
                }
            }
        });
        // Requests the circles with an empty parameter map; the result reaches the adapter only
        // through the observer above.
        mDynamicModeView.circleDynamic(new HashMap<>());
        // INVISIBLE hides the right toolbar text but keeps the space it takes in the layout.
        findViewById(R.id.toolbar_tv_right).setVisibility(View.INVISIBLE);
        addClick(findViewById(R.id.layout_back), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // dataBinding is supplied by the base class; it is cast to this screen's binding type
        // before the recycler is used.
        mBinding = (ActivitySelectChatRoomBinding) dataBinding;
        mSelectChatRoomAdapter = new SelectChatRoomAdapter(R.layout.item_select_chat_room,new ArrayList<>());
        mBinding.recycler.setAdapter(mSelectChatRoomAdapter);
        mSelectChatRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SelectCircleEvent selectCircleEvent = new SelectCircleEvent();
                // The placeholder row posts the event with a null mDataBean.
                if (i == 0){
                    selectCircleEvent.mDataBean = null;
                    EventBus.getDefault().post(selectCircleEvent);
                    finish();
                }else {
                    // Any other row posts the circle at that adapter index; both branches finish
                    // right after posting, so the caller learns the choice only from the event.
                    selectCircleEvent.mDataBean = (CircleTabListBean.DataBean) baseQuickAdapter.getData().get(i);
                    EventBus.getDefault().post(selectCircleEvent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_chat_room;
    }
}
