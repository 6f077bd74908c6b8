/*
 * Shows a chat room's mic seats in a RecyclerView through a MicAdapter and applies updates handed
 * in through the overridden setters: full seat lists, gift scores, speaking volumes, per-seat
 * emoji animations and the followed-owner mark. The adapter is only created in onCreateView, so
 * these setters and getMicListAdapter must not be used before the view exists. Seat taps are
 * passed on to the inherited itemClickListener when one has been set.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.micmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_data.bean.MicroInfo;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentDefaultBinding;
import com.melvifen.by.mvvm.adapter.MicAdapter;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认麦位列表
 */
public class DefaultMicListFragment extends BaseChatMicListFragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentDefaultBinding binding;
    private String mParam1;
    private String mParam2;

    private MicAdapter mMicListAdapter;      //麦位列表Ad

    public DefaultMicListFragment() {
    }

    /**
     * Both strings go into the arguments bundle so that onCreate can read them back, including
     * after the system recreates the fragment.
     */
    public static DefaultMicListFragment newInstance(String param1, String param2) {
        DefaultMicListFragment fragment = new DefaultMicListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public no-argument constructor is used directly, and in
        // that case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_default,null,false);
        // This must run before any setter is called, because every update goes through the adapter
        // built here.
        initMicListViewData();
        return binding.getRoot();
    }

    @Override
    public void setMicroInfos(List<MicroInfo> mMicroInfos) {
        this.mMicroInfos = mMicroInfos;
        // Replaces the adapter's whole data set with the list that was passed in and rebinds every
        // row.
        mMicListAdapter.setNewData(this.mMicroInfos);
    }

    @Override
    public void setMicroInfosGiftScore(List<MicroInfo> mMicroInfos) {
        this.mMicroInfos = mMicroInfos;
        // Only the on-screen gift score labels are rewritten, and the adapter's data list is left
        // as it was, so no rows are rebound.
        for (int i = 0; i < this.mMicroInfos.size(); i++) {
            TextView tv = (TextView) mMicListAdapter.getViewByPosition(i, R.id.giftScore_tv);
            // getViewByPosition returns null for a row that has no bound view, and such rows are
            // skipped.
            if (tv != null) {
                tv.setText(StringUtils.intToK(this.mMicroInfos.get(i).getGiftScore()));
            }
        }
    }

    @Override
    public void setMicListVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList) {
        mMicListAdapter.setUserTake(arrayList);
    }

    @Override
    public void setPositionMicroInfos(SendSmallEmojiBean sendSmallEmojiBean) {
        // Serial numbers start at 1 and adapter positions start at 0, so serial number 3 updates
        // the item at position 2.
        mMicListAdapter.getItem(sendSmallEmojiBean.getSerialNumber() - 1).setSvgUrl(sendSmallEmojiBean.getUrl());
        mMicListAdapter.notifyItemChanged(sendSmallEmojiBean.getSerialNumber() - 1);
    }

    /**
     * 设置当前房主关注按钮
     *
     * @param uid
     */
    @Override
    protected View flagFollowedSeat(int uid) {
        // Clears the flag on each seat until it reaches the first seat whose uid matches, then
        // marks that seat, refreshes only that row and returns its head view. When uid is 0 or
        // nothing matches, every flag is cleared, the whole list is refreshed and null is
        // returned.
        for (int i = 0; i < mMicListAdapter.getData().size(); i++) {
            mMicListAdapter.getData().get(i).setFallow(false);
            if (uid != 0 && uid == mMicListAdapter.getData().get(i).getUid()) {
                mMicListAdapter.getData().get(i).setFallow(true);
                mMicListAdapter.notifyItemChanged(i);
                return mMicListAdapter.getViewByPosition(i, R.id.user_head);
            }
        }
        mMicListAdapter.notifyDataSetChanged();
        return null;
    }


    /**
     * 初始化麦位数据
     */
    private void initMicListViewData() {
        // The adapter starts empty and is filled later by setMicroInfos.
        mMicListAdapter = new MicAdapter(R.layout.item_mic, new ArrayList<>());
        binding.chatRoomVisitorRv.setAdapter(mMicListAdapter);
        // The bound RecyclerView is what lets getViewByPosition find row views for the gift score
        // and follow updates.
        mMicListAdapter.bindToRecyclerView(binding.chatRoomVisitorRv);
        mMicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * Returns null until onCreateView has run.
     */
    public MicAdapter getMicListAdapter() {
        return mMicListAdapter;
    }
}
