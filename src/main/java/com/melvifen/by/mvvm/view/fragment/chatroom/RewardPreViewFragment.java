/*
 * Shows a reward preview list for the type chosen by whoever creates the fragment. onCreateView
 * restores the type and builds the binding and an ExploreModelView. initViews then creates the
 * adapter and sends the request through getList, and a LiveData observer puts each result into the
 * adapter. onSaveInstanceState saves the type so that a recreated fragment requests the same list.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentRewardPreviewBinding;
import com.melvifen.by.mvvm.adapter.RewardPreViewAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.RewardPreViewListBean;
import com.melvifen.by.mvvm.modelview.ExploreModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RewardPreViewFragment extends MyBaseFragment {

    /**
     * Sent as spatiotemporalType; it stays 0 when the no-argument constructor is used and no state
     * was saved.
     */
    private int type;
    private FragmentRewardPreviewBinding mBinding;
    private RewardPreViewAdapter mPreViewAdapter;
    private ExploreModelView mExploreModelView;

    public int getType() {
        return type;
    }

    public RewardPreViewFragment() {
    }

    public RewardPreViewFragment(int type) {
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment the system recreates through the no-argument constructor gets its type back.
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored before initViews, because getList reads type.
        if (savedInstanceState != null) type = savedInstanceState.getInt("type");
        mBinding = (FragmentRewardPreviewBinding) getDataBinding(R.layout.fragment_reward_preview);
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        initViews();
        // Attached after the request is sent; LiveData still hands its latest value to the
        // observer once the fragment is started, and by then mPreViewAdapter exists.
        mExploreModelView.getRewardPreViewListBeanMutableLiveData().observe(this, new Observer<RewardPreViewListBean>() {
            @Override
            public void onChanged(RewardPreViewListBean rewardPreViewListBean) {
                // setNewData replaces the whole list rather than appending to it.
                mPreViewAdapter.setNewData(rewardPreViewListBean.getData());
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();
        mPreViewAdapter = new RewardPreViewAdapter(R.layout.item_reward_preview, new ArrayList<>());
        mBinding.recycler.setAdapter(mPreViewAdapter);
        getList();
    }

    public void getList() {
        Map<String,Object> map = new HashMap<>();
        map.put("spatiotemporalType",type);
        mExploreModelView.rewardPreview(map);
    }
}
