/*
 * Shows the charm ranking: onCreateView inflates the layout, binds a CharmRankModelView to it and
 * asks it for data at once, and refreshData lets the hosting fragment reload the list later.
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
import com.melvifen.by.databinding.FragmentCharmRankRankBinding;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.CharmRankModelView;

public class CharmRankFragment extends MyBaseFragment {

    private FragmentCharmRankRankBinding binding;
    private CharmRankModelView modelView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root takes no layout params from
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charm_rank_rank, null,false);
        modelView = new CharmRankModelView(mActivity, binding);
        binding.setModelView(modelView);

        modelView.getData();

        return binding.getRoot();

    }

    /**
     * Needs onCreateView to have run first, since modelView is null until then.
     */
    public void refreshData() {
        modelView.refresh();
    }

}
