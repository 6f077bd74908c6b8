/*
 * Shows the online ranking through an OnlineRankModelView bound to its layout.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentOnlineRankBinding;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.OnlineRankModelView;

public class OnlineRankFragment extends MyBaseFragment {

    private FragmentOnlineRankBinding binding;
    private OnlineRankModelView modelView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_online_rank, null, false);
        modelView = new OnlineRankModelView(mActivity, binding);
        binding.setModelView(modelView);
        // Unlike the charm and contribution tabs, no load call is made here; refreshData is the
        // only method in this class that asks the model view for data.
        return binding.getRoot();

    }

    /**
     * Needs onCreateView to have run first, since modelView is null until then.
     */
    public void refreshData() {
        modelView.refresh();
    }

}
