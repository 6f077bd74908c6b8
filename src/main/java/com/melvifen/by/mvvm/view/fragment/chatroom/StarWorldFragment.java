/*
 * Lets the user pick one item from a list for a given type and exchange it, while showing the
 * user's redFragment and yellowFragment counts. onCreateView restores the type, creates the
 * binding and an ExploreModelView and observes the list LiveData. initViews then wires the
 * buy-record dialog, the single-selection list and the buy button, and initData requests the list.
 * The buy button sends the selected item to exchangeProp, and code 0 posts UpdateUserInfoEvent.
 * UpdateUserEvent replaces the shown counts.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentStarWorldBinding;
import com.melvifen.by.mvvm.adapter.StarWorldAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.FragmentStarWorldBean;
import com.melvifen.by.mvvm.event.UpdateUserEvent;
import com.melvifen.by.mvvm.event.UpdateUserInfoEvent;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBuyRecord;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StarWorldFragment extends MyBaseFragment {
    private StarWorldAdapter mStarWorldAdapter;
    private int type = 0;
    private FragmentStarWorldBinding mBinding;
    private ExploreModelView mExploreModelView;
    /**
     * Last tapped item; null until the first tap, and the buy button sends nothing while it is
     * null.
     */
    private FragmentStarWorldBean.DataBean.ListBean mSelectBean;
    private LocalUserUtils mLocalUserUtils;
    private DialogBuyRecord mDialogBuyRecord;


    public int getType() {
        return type;
    }

    public StarWorldFragment() {
    }

    public StarWorldFragment(int type) {
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment the system recreates through the no-argument constructor gets its type back.
        outState.putInt("type", type);
    }

    /**
     * Needs mBinding, so it must not be delivered before onCreateView; EventBus delivers it only
     * while this fragment is registered. String concatenation turns a null count into the text
     * null.
     */
    @Subscribe
    public void updateUser(UpdateUserEvent event) {
        mBinding.tvRedFragment.setText("" + event.mUserInfo.getData().getRedFragment());
        mBinding.tvYellowFragment.setText("" + event.mUserInfo.getData().getYellowFragment());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored before initViews and initData, which both read type.
        if (savedInstanceState != null) type = savedInstanceState.getInt("type");
        mLocalUserUtils = new LocalUserUtils();
        mBinding = (FragmentStarWorldBinding) getDataBinding(R.layout.fragment_star_world);
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        // The callback uses mStarWorldAdapter, which initViews creates below; LiveData calls it
        // only once the fragment is started, so the adapter exists by then.
        mExploreModelView.getFragmentStarWorldBean().observe(this, new Observer<FragmentStarWorldBean>() {
            @Override
            public void onChanged(FragmentStarWorldBean fragmentStarWorldBean) {
                mStarWorldAdapter.setNewData(fragmentStarWorldBean.getData().getList());
            }
        });
        initViews();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        getMarkList();
    }

    @Override
    public void initViews() {
        super.initViews();
        addClick(mBinding.tvBuyRecord, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mDialogBuyRecord = new DialogBuyRecord();
                mDialogBuyRecord.show(getChildFragmentManager());
            }
        });
        mStarWorldAdapter = new StarWorldAdapter(R.layout.item_star_world, new ArrayList<>());
        mStarWorldAdapter.setType(type);
        mBinding.recycler.setAdapter(mStarWorldAdapter);
        mStarWorldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear all, then mark the tapped item
                for (FragmentStarWorldBean.DataBean.ListBean item : mStarWorldAdapter.getData()) {
                    item.setIsSelect(false);
                }
                // Marking after clearing every item leaves at most one item selected.
                mStarWorldAdapter.getData().get(position).setIsSelect(true);
                // A full refresh is needed because any row may have lost its mark.
                mStarWorldAdapter.notifyDataSetChanged();
                mSelectBean = mStarWorldAdapter.getData().get(position);
            }
        });
        // The stored counts show until an UpdateUserEvent replaces them.
        mBinding.tvRedFragment.setText("" + SPUserUtils.getString("redFragment"));
        mBinding.tvYellowFragment.setText("" + SPUserUtils.getString("yellowFragment"));

        addClick(mBinding.tvBuy, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Map<String, Object> map = new HashMap<>();
                // Without a selection a toast is shown and no request is sent.
                if (mSelectBean == null) {
                    ToastUtil.toastLongMessage("未选择购买的商品");
                } else {
                    // The request carries the type, the selected item's propId, fragmentId and
                    // price, and the local user's uid.
                    map.put("type", type);
                    map.put("propId", mSelectBean.getPropId());
                    map.put("fragmentId", mSelectBean.getFragmentId());
                    map.put("userId", mLocalUserUtils.getUid());
                    map.put("price", mSelectBean.getPrice());
                    mExploreModelView.exchangeProp(map);
                }
            }
        });

        mExploreModelView.getExchangePropMd().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Only code 0 counts as success; other codes get no feedback here.
                if (baseData.getCode() == 0) {
                    ToastUtil.toastShortMessage("购买成功");
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }

            }
        });
    }

    public void getMarkList() {
        // Example: a fragment made with the no-argument constructor and no saved state keeps type
        // 0, so no request goes out and the list stays empty.
        if (type != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            // Asks for page 1 with up to 1000 items in one request; no later pages are requested.
            map.put("page", 1);
            map.put("limit", 1000);
            mExploreModelView.getMarkList(map);
        }
    }
}
