/*
 * Shows the dynamic emoji panel: it inflates the layout, links the page indicator to the view
 * pager, then hands the activity, the binding and this fragment to a PopEmojiModeView and asks it
 * for the dynamic expression list.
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
import com.melvifen.by.databinding.FragmentPopEmojiBinding;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.PopEmojiModeView;

public class PopEmojiFragment extends MyBaseFragment {

    private PopEmojiModeView modeView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPopEmojiBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_emoji, container, false);
        binding.indicator.setViewPager(binding.viewpager);
        modeView = new PopEmojiModeView(mActivity, binding,this);
        // Loading starts as soon as the view exists, after the indicator is linked.
        modeView.getDynamicExpressionList();

        return binding.getRoot();
    }

}
