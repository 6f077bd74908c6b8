/*
 * Shows a paged list of users for one room and lets the user lift each entry. The list is the
 * blacklist when the launch extra type is 1, and the muted-user list for any other value. initData
 * reads the room id and triggers an auto refresh, which calls getList for page 1. The
 * ForbiddenWordModelView live data then feeds each page into the shared list the adapter displays.
 * pageIndex links requests and responses: a refresh resets it, and a full page advances it.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.widget.CustomTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityForbiddenWordBinding;
import com.melvifen.by.mvvm.adapter.ForbiddenWordAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.BannListBean;
import com.melvifen.by.mvvm.modelview.ForbiddenWordModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForbiddenWordActivity extends MyBaseActivity {
    private ActivityForbiddenWordBinding mBinding;
    private ForbiddenWordAdapter mWordAdapter;
    private ForbiddenWordModelView mForbiddenWordModelView;

    private LinearLayout layoutBack;
    private TextView tvTitle;
    private TextView toolbarTvRight;

    private String roomId;
    private int bid;
    /**
     * Backing list handed to the adapter; it is changed in place and the adapter is then told to
     * redraw.
     */
    private List<BannListBean.DataBean> list = new ArrayList<>();
    /**
     * One-based page counter; only a full response page moves it forward.
     */
    private int pageIndex=1;
    private int pageSize=20;
    private int type;


    @Override
    protected void initViews() {
        // Defaults to -1 when the extra is absent, which falls into the muted-list branch
        // everywhere type is checked.
        type = getIntent().getIntExtra("type",-1);
        mBinding = (ActivityForbiddenWordBinding) dataBinding;
        mWordAdapter = new ForbiddenWordAdapter(R.layout.item_forbidden_word,list,type);
        mBinding.recycler.setAdapter(mWordAdapter);
        tvTitle = findViewById(R.id.toolbar_tv_title);
        if ( type==1){
            mBinding.mCustomTitleBar.setCenterText("黑名单");
        }else {
            mBinding.mCustomTitleBar.setCenterText( "禁言列表");
        }

        layoutBack = findViewById(R.id.layout_back);
        toolbarTvRight = findViewById(R.id.toolbar_tv_right);
        // The right-hand toolbar text is hidden because this screen has no right action.
        toolbarTvRight.setVisibility(View.INVISIBLE);
        mBinding.recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getIntColor(R.color.c_f4f5f6))
                .sizeResId(R.dimen.dp_05)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .build());
        mForbiddenWordModelView = new ForbiddenWordModelView(this.getApplication());
        mBinding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first so the response handler clears the old rows before adding page 1.
                pageIndex=1;
                getList();

            }
        });
        mForbiddenWordModelView.getMutableLiveData().observe(this, new Observer<BannListBean>() {
            @Override
            public void onChanged(BannListBean bannListBean) {
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishLoadMore();
                // Example with pageSize 20: page 1 returns 20 rows, so the list is cleared and
                // refilled, pageIndex becomes 2 and load more stays on. Page 2 then returns 7
                // rows, which are appended; pageIndex stays 2 and load more is turned off.
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(bannListBean.getData());
                if (bannListBean.getData().size() >= pageSize) {
                    pageIndex++;
                    mBinding.refresh.setEnableLoadMore(true);
                } else {
                    mBinding.refresh.setEnableLoadMore(false);
                }
                mWordAdapter.notifyDataSetChanged();
                // The recycler is hidden entirely when no rows remain after this response.
                if (list.size()>0){
                    mBinding.recycler.setVisibility(View.VISIBLE);
                }else {
                    mBinding.recycler.setVisibility(View.GONE);
                }

            }
        });

        mWordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id=view.getId();
                // Only the cancel-ban child view triggers removal; clicks on other child views are
                // ignored.
                if (id==R.id.tv_cancel_ban){
                    BannListBean.DataBean b= (BannListBean.DataBean) adapter.getData().get(position);
                   Map<String, Object> map = new HashMap<>();
                   map.put("roomId",roomId);
                   map.put("bid", b.getUserId());
                   // The remove request goes to the blacklist or the muted-list endpoint, matching
                   // the list on screen.
                   if (type==1){
                       mForbiddenWordModelView.removeRoomBlackList(map);
                   }else {
                       mForbiddenWordModelView.removeChatBannedList(map);
                   }
                   // The row is dropped locally right away, without waiting for the server's
                   // reply.
                   adapter.remove(position);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // roomId must be set before autoRefresh, because the refresh immediately builds the
        // request from it; here it is read as a String extra.
        roomId = getIntent().getStringExtra("roomId");
        bid = getIntent().getIntExtra("bid", 0);
        mBinding.refresh.autoRefresh();

    }

    private void getList() {
        Map<String ,Object> map = new HashMap<>();
        map.put("roomId",roomId);
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        // Both endpoints get the same paging parameters; only the model-view method differs by
        // type.
        if (type==1){
            mForbiddenWordModelView.getRoomBlackList(map);
        }else {
            mForbiddenWordModelView.getList(map);
        }
    }

    @Override
    protected void setListener() {
        mBinding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                ForbiddenWordActivity.this.finish();

            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forbidden_word;
    }
}
