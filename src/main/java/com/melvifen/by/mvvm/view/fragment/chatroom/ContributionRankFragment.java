/*
 * Shows the contribution ranking: onCreateView inflates the layout, binds a
 * ContributionRankModelView to it and asks it for data at once, and refreshData lets the hosting
 * fragment reload the list later.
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
import com.melvifen.by.databinding.FragmentContributionRankBinding;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.ContributionRankModelView;

public class ContributionRankFragment extends MyBaseFragment {

    private FragmentContributionRankBinding binding;
    private ContributionRankModelView modelView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contribution_rank, null, false);
        modelView = new ContributionRankModelView(mActivity, binding);
        binding.setModelView(modelView);

        // Loading here fills the tab on first display, without waiting for a refresh.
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
