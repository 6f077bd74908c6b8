/*
 * Lists chat room type entries passed in through the fragment arguments and reports which one the
 * user taps. onCreateView reads the list under the "data" key and gives it to a
 * MoreChatRoomAdapter. Each item click posts that item's type to a LiveData, which callers get
 * through getIntegerMutableLiveData and observe.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentMoreBinding;
import com.melvifen.by.mvvm.adapter.MoreChatRoomAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.MoreChatRoomTypeBean;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends MyBaseFragment {

    private FragmentMoreBinding binding;
    private List<MoreChatRoomTypeBean> data = new ArrayList<>();
    private MoreChatRoomAdapter mMoreChatRoomAdapter;

    /**
     * Holds the type of the last tapped entry and stays empty until the first tap.
     */
    private MutableLiveData<Integer> mIntegerMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getIntegerMutableLiveData() {
        return mIntegerMutableLiveData;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);

        // The arguments must carry a parcelable array list under "data"; the field's initial empty
        // list is replaced here.
        data = getArguments().getParcelableArrayList("data");

        mMoreChatRoomAdapter = new MoreChatRoomAdapter(R.layout.item_chat_room_more, data);
        binding.recyclerview.setAdapter(mMoreChatRoomAdapter);

        mMoreChatRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is looked up in data, the list handed to the adapter, so both
                // must hold the same entries in the same order.
                mIntegerMutableLiveData.setValue(data.get(position).getType());
            }
        });

        return binding.getRoot();
    }
}
