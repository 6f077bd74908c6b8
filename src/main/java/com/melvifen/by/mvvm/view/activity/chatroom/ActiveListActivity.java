package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAddActiveBinding;
import com.melvifen.by.mvvm.adapter.AddActiveAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ActivityRoomListBean;
import com.melvifen.by.mvvm.modelview.ActiveListModelView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the activities of the room given by the "roomId" extra and lets them be switched on or
 * off, opened or created. At most five are allowed.
 */
public class ActiveListActivity extends MyBaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * This one request code is used for every detail screen, so any RESULT_OK coming back reloads
     * the whole list.
     */
    private final int REFRESH_ACTIVITY=273;
    private ActivityAddActiveBinding mBinding;
    private List<String> mList = new ArrayList<>();
    private TextView tvTitle, tvRight;
    private TextView tvActivitySize;
    private LinearLayout layoutBack, layoutPulish;
    private ActiveListModelView mModelView;
    private AddActiveAdapter mAddActiveAdapter;
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private View emptyView;
    private View headView;
    private boolean isRefresh = true;
    private String roomId = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_active;
    }

    @Override
    protected void initViews() {
        mBinding = (ActivityAddActiveBinding) dataBinding;
        roomId = getIntent().getStringExtra("roomId");
        tvTitle = findViewById(R.id.toolbar_tv_title);
        tvRight = findViewById(R.id.toolbar_tv_right);
        layoutBack = findViewById(R.id.layout_back);
        headView = getLayoutInflater().inflate(R.layout.head_activity_size, null, false);
        tvActivitySize = headView.findViewById(R.id.tv_activity_size);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_add_active, null, false);
        layoutPulish = emptyView.findViewById(R.id.layout_pulish);
        tvTitle.setText("活动管理");
        tvRight.setText("新建");
        mModelView = new ActiveListModelView(getApplication());
        mAddActiveAdapter = new AddActiveAdapter(R.layout.item_add_active, new ArrayList<>());
        mBinding.recyclerview.setAdapter(mAddActiveAdapter);
        mAddActiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRoomListBean.DataBean.ListBean listBean = (ActivityRoomListBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), AddActiveDetailsActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("data", listBean);
                intent.putExtra("status", listBean.getStatus());
                startActivityForResult(intent,REFRESH_ACTIVITY);
            }
        });
        mModelView.getBaseDataMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Reload the list so each row shows the status the server holds.
                getData();
            }
        });
        mAddActiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRoomListBean.DataBean.ListBean listBean = (ActivityRoomListBean.DataBean.ListBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_status) {
                    // Status 1 becomes 2 and any other value becomes 1. The bean is changed
                    // locally before the request is sent.
                    if(listBean.getStatus()==1){
                        listBean.setStatus(2);
                    }else{
                        listBean.setStatus(1);
                    }
                    Map<String, String> map = new HashMap<>();
                    // All values go out as strings, for example roomId 12 becomes "12".
                    map.put("roomId" , listBean.getRoomId() + "");
                    map.put("id" , listBean.getId() + "");
                    map.put("status" , listBean.getStatus() + "");
                    mModelView.activityPictureSwitch(map);
                    // The row is redrawn at once, not after the server answers. The observer of
                    // the switch result reloads the list from the server.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mModelView.getMutableLiveData().observe(this, new Observer<ActivityRoomListBean>() {
            @Override
            public void onChanged(ActivityRoomListBean activityRoomListBean) {
                // isRefresh is only ever set to true, so every result replaces the list instead of
                // appending to it.
                setData(isRefresh,activityRoomListBean.getData().getList());
            }
        });
        mAddActiveAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh calls onRefresh, and that is what issues the first request.
        mBinding.layoutRefresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        mBinding.layoutRefresh.setOnRefreshListener(this);
        mBinding.layoutRefresh.setEnableLoadMore(false);
        addClick(layoutBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        addClick(tvRight, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The limit of five is checked against the rows currently loaded. The publish
                // button in the empty view skips the check because the list is empty then.
                if(mAddActiveAdapter.getData().size()>=5){
                    ToastUtils.showToastShort("活动最多五个");
                    return;
                }
                Intent intent = new Intent(getActivity(), AddActiveDetailsActivity.class);
                intent.putExtra("roomId", roomId);
                startActivityForResult(intent,REFRESH_ACTIVITY);
            }
        });
        addClick(layoutPulish, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), AddActiveDetailsActivity.class);
                intent.putExtra("roomId", roomId);
                startActivityForResult(intent,REFRESH_ACTIVITY);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        isRefresh = true;
        // The spinner stops before the request returns, and setData calls finishRefresh again when
        // data arrives.
        mBinding.layoutRefresh.finishRefresh();
        mAddActiveAdapter.setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        mModelView.getList(roomId);

    }

    private void setData(boolean isRefresh, List<ActivityRoomListBean.DataBean.ListBean> list) {
        // The page counter goes up on every result even though getList only takes the room id.
        mCurrentPage++;
        // A null list counts as size 0, so the empty view shows and no header is added.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            mAddActiveAdapter.setNewData(list);
            mAddActiveAdapter.setEnableLoadMore(true);
            mAddActiveAdapter.setEmptyView(emptyView);
            mAddActiveAdapter.loadMoreEnd();
            // The header is removed before it is re-added, so repeated refreshes never stack
            // duplicate headers.
            mAddActiveAdapter.removeAllHeaderView();
            if (size > 0) {
                mAddActiveAdapter.addHeaderView(headView);
                // For example, 3 items show "当前3/5". The limit of 5 is written here separately
                // from the check in setListener.
                tvActivitySize.setText("活动最多可同时存在5个，当前" + list.size() + "/" + 5);
            }

        } else {
            if (size > 0) {
                mAddActiveAdapter.addData(list);
            }
        }
        mBinding.layoutRefresh.finishRefresh();

    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen does not trigger a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REFRESH_ACTIVITY:
                mBinding.layoutRefresh.autoRefresh();
                break;
            default:
                break;
        }

    }
}
