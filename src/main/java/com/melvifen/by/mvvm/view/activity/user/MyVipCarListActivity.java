/*
 * Screen listing the user's own privilege cards, driven by ChatRoomModelView. initData requests
 * the list, and the list LiveData replaces mList and refreshes the adapter. Tapping a card's
 * status icon sends changeVipCardStatus with the opposite operation, and that call's LiveData
 * triggers initData again, so the display follows the server. Pull-to-refresh also calls initData;
 * load-more is disabled, so each refresh reloads the whole list.
 */
package com.melvifen.by.mvvm.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMyVipCarListBinding;
import com.melvifen.by.mvp.adapter.MyVipCardListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.modelview.ChatRoomModelView;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的特权卡：列出自己的全部特权卡，点卡片右侧的开关启用 / 停用该卡（cardStatus 1 为启用）。
 */
public class MyVipCarListActivity extends MyBaseActivity {

    /**
     * changeVipCardStatus 的 operation：1 启用，0 停用
     */
    private static final int OPERATION_OPEN = 1;
    /**
     * Sent for a card whose status is currently 1.
     */
    private static final int OPERATION_CLOSE = 0;

    private ActivityMyVipCarListBinding binding;
    private ChatRoomModelView mChatRoomModelView;
    private MyVipCardListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter's constructor and to setNewData, and it is
     * cleared and refilled in place.
     */
    private final List<ChatRoomVipCardList.DataBean> mList = new ArrayList<>();

    /**
     * A non-null requestCode uses startActivityForResult, otherwise a plain start.
     */
    public static void startActivity(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, MyVipCarListActivity.class);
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
        return R.layout.activity_my_vip_car_list;
    }

    @Override
    protected void initViews() {
        binding = (ActivityMyVipCarListBinding) dataBinding;
        binding.mCustomTitleBar.setCenterText("我的特权卡");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The model view must exist before the observers below register and before initData uses
        // it.
        mChatRoomModelView = new ChatRoomModelView(this);
        mAdapter = new MyVipCardListAdapter(this, mList);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setAdapter(mAdapter);
        binding.mSmartRefreshLayout.setEnableLoadMore(false);

        mChatRoomModelView.getGetVipCardListMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Ends the refresh indicator on every response, including the first load that no
                // pull started.
                binding.mSmartRefreshLayout.finishRefresh();
                // Casts the payload to ChatRoomVipCardList; a null data list leaves the screen
                // empty, because mList was cleared first.
                ChatRoomVipCardList cardList = (ChatRoomVipCardList) baseData;
                mList.clear();
                if (cardList.getData() != null) {
                    mList.addAll(cardList.getData());
                }
                // Clearing before refilling means cards the server no longer returns disappear
                // from the screen.
                mAdapter.setNewData(mList);
            }
        });
        // 开关成功后重新拉列表，以服务端状态为准
        mChatRoomModelView.getChangeVipCardStatusMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Any status-change response reloads the list instead of flipping the card
                // locally.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // 0 为不带 queryUserId，即查自己的
        mChatRoomModelView.getVipCardList(0);
    }

    @Override
    protected void setListener() {
        binding.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads through the same path as the first load, and that list observer ends the
                // refresh indicator.
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the status icon reacts. The size check ignores a position past the end of
                // mList, which a reload may have just emptied.
                if (view.getId() != R.id.card_status_iv || position >= mList.size()) {
                    return;
                }
                ChatRoomVipCardList.DataBean card = mList.get(position);
                // Status 1 means enabled, so an enabled card gets OPERATION_CLOSE (0) and any
                // other status gets OPERATION_OPEN (1).
                int operation = card.getCardStatus() == 1 ? OPERATION_CLOSE : OPERATION_OPEN;
                mChatRoomModelView.changeVipCardStatus(String.valueOf(card.getId()), operation);
            }
        });
    }
}
