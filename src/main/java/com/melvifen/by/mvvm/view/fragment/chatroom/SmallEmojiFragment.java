/*
 * Shows one page of small emojis from a list given at construction, through a SmallEmojiModelView
 * bound to its layout. The list is saved as a serializable copy and read back in onCreateView
 * before the model view is built, so a recreated fragment shows the same entries.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.p.component_data.bean.SmallEmojiBean;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentSmallEmojiBinding;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.SmallEmojiModelView;

import java.util.ArrayList;
import java.util.List;

public class SmallEmojiFragment extends MyBaseFragment {

    private FragmentSmallEmojiBinding binding;
    private SmallEmojiModelView modelView;
    private List<SmallEmojiBean.DataBean> mList;

    public SmallEmojiFragment(List<SmallEmojiBean.DataBean> list) {
        mList = list;
    }

    /**
     * The system recreates fragments through this constructor. A restored instance gets mList
     * back from its saved state in onCreateView.
     */
    public SmallEmojiFragment() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied: a page's list is a subList view of the whole set, which cannot be serialized.
        outState.putSerializable("list", new ArrayList<>(mList));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unchecked cast: the saved value is the ArrayList written in onSaveInstanceState. Without
        // saved state, mList is whatever the constructor set.
        if (savedInstanceState != null) mList = (List<SmallEmojiBean.DataBean>) savedInstanceState.getSerializable("list");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_small_emoji, container, false);

        // Built after the restore so the model view receives the restored list.
        modelView = new SmallEmojiModelView(mActivity, binding, mList);

        binding.setViewModel(modelView);

        // setData runs after setViewModel, once the binding already holds the model view.
        modelView.setData();

        return binding.getRoot();
    }

}
