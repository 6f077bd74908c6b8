/*
 * Lists the user's red packet records in two tabs, type 1 sent and type 2 received, with
 * pull-to-refresh and paged load-more. The starting type comes from the launch intent. Each tab
 * click, refresh or load-more calls getData, which asks the model view for one page of the chosen
 * kind. Responses arrive through the model view's LiveData, where the observer appends the page to
 * the list given to the adapter and advances pageIndex. Because type, pageIndex and list are
 * shared across these paths, tab clicks and refresh reset pageIndex to 1 before fetching.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityUserRedBagRecordListBinding;
import com.melvifen.by.mvvm.adapter.RedBagRecordListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.RedBagRecodListBean;
import com.melvifen.by.mvvm.modelview.RedBagChatRoomModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包记录页面
 */
public class UserRedBagRecordListActivity extends MyBaseActivity {

    private ActivityUserRedBagRecordListBinding binding;
    /**
     * Extra key that startActivity writes and initViews reads to pick the starting tab.
     */
    private static final String INTENT_RED_BAG_TYPE = "type";
    private RedBagRecordListAdapter adapter;
    /**
     * Backing list handed to the adapter's constructor; the observer mutates it and then notifies
     * the adapter.
     */
    private List<RedBagRecodListBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * pageIndex is the next page to request; the observer increments it after each page that is
     * not the last.
     */
    private int  type,pageSize=10,pageIndex=1;  //1:发红包 2:收红包
    private  RedBagChatRoomModelView redBagChatRoomModelView;

    /**
     * A null requestCode starts the screen with startActivity, and any other value uses
     * startActivityForResult.
     */
    public static void startActivity(Activity activity, int type, Integer requestCode) {
        Intent intent = new Intent(activity, UserRedBagRecordListActivity.class);
        intent.putExtra(INTENT_RED_BAG_TYPE, type);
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
        return R.layout.activity_user_red_bag_record_list;
    }

    @Override
    protected void initViews() {
        getTvRight().setVisibility(View.GONE);
        initFinishByImgLeft();
        bindTitleMiddle("我的红包记录");
        binding = (ActivityUserRedBagRecordListBinding) dataBinding;
        redBagChatRoomModelView=new RedBagChatRoomModelView(getActivity());
        // The observer uses adapter, which is assigned further down; the first request is only
        // sent at the end of initViews, after that assignment.
        redBagChatRoomModelView.getRedEnvelopeListMutableLiveData().observe(this, new Observer<RedBagRecodListBean>() {
            @Override
            public void onChanged(RedBagRecodListBean bean) {
                // Pushes the current type to the adapter because tab clicks may have changed it
                // since the adapter was created.
                adapter.setType(type);
                // Both finish calls run on every response, so whichever indicator started the
                // request is stopped.
                binding.mSmartRefreshLayout.finishLoadMore();
                binding.mSmartRefreshLayout.finishRefresh();
                // A response for page 1 replaces the list instead of appending, which covers the
                // first load, a refresh and a tab switch.
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
                //根据返回的总页数再次赋值
                if (pageIndex >= bean.getData().getTotalPage()) {
                    binding.mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    binding.mSmartRefreshLayout.setEnableLoadMore(true);
                    // Example with totalPage 3: the responses for pages 1 and 2 move pageIndex to
                    // 2 and then 3, and the page 3 response disables load-more without
                    // incrementing.
                    pageIndex++;
                }
            }
        });
        // Defaults to -1 when no type was passed; getData and setViewValue treat any value other
        // than 1 as the received tab.
        type = getIntent().getIntExtra(INTENT_RED_BAG_TYPE, -1);
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests pageIndex, which the last response already advanced to the next page.
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the next response clear the list.
                pageIndex = 1;
                getData();
            }
        });
        adapter = new RedBagRecordListAdapter(list);
        adapter.setType(type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager. VERTICAL);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        binding.mRecyclerView.setAdapter(adapter);
        binding.sendRedBagRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs restarts paging at page 1 and restyles both buttons before
                // fetching.
                type = 1;
                pageIndex=1;
                setViewValue();
                getData();
            }
        });
        binding.getRedBagRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                pageIndex=1;
                setViewValue();
                getData();
            }
        });
        setViewValue();
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * The active tab's button gets the txt_ff color and the ff7f0f shape, and the other button
     * gets c_111111 and the fff shape.
     */
    private void setViewValue() {
        if (type == 1) {
            binding.sendRedBagRecordTv.setTextColor(ContextCompat.getColor(this, R.color.txt_ff));
            binding.sendRedBagRecordTv.setBackgroundResource(R.drawable.shape_tv_ff7f0f);
            binding.getRedBagRecordTv.setTextColor(ContextCompat.getColor(this, R.color.c_111111));
            binding.getRedBagRecordTv.setBackgroundResource(R.drawable.shape_tv_fff);
        } else {
            binding.getRedBagRecordTv.setTextColor(ContextCompat.getColor(this, R.color.txt_ff));
            binding.getRedBagRecordTv.setBackgroundResource(R.drawable.shape_tv_ff7f0f);
            binding.sendRedBagRecordTv.setTextColor(ContextCompat.getColor(this, R.color.c_111111));
            binding.sendRedBagRecordTv.setBackgroundResource(R.drawable.shape_tv_fff);
        }
    }

    /**
     * Type 1 fetches sent records and any other value fetches received ones, each as page
     * pageIndex of pageSize (10) items.
     */
    private void getData() {
        if (type == 1) {
            redBagChatRoomModelView.redEnvelopeList(pageSize, pageIndex);
        } else {
            redBagChatRoomModelView.redEnvelopesReceivedList(pageSize, pageIndex);
        }
    }

}
