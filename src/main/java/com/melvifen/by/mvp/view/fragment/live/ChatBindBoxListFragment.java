/*
 * Shows a list of blind box entries in a two-column grid and passes each tapped entry to a
 * listener supplied by the caller. newInstance stores the list in the arguments under "gift" and
 * hands the listener to a private constructor. initView binds the RecyclerView before initData
 * reads the list back and builds the adapter. The listener is held only in a field, so an instance
 * that Android recreates through the public no-arg constructor has no listener, and taps on it are
 * ignored.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.BlindBoxList;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.BlindBoxListAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 盲盒列表展示，一行两个
 */
public class ChatBindBoxListFragment extends BaseFragment {

    private RecyclerView mGiftRv;
    private GiftClickListener mGiftClickListener;

    public static ChatBindBoxListFragment newInstance(List<BlindBoxList.DataBean> list, GiftClickListener listener) {
        Bundle bundle = new Bundle();
        // The raw cast requires the caller to pass an ArrayList; any other List implementation
        // throws a ClassCastException here.
        bundle.putParcelableArrayList("gift", (ArrayList) list);
        ChatBindBoxListFragment giftChildFragment = new ChatBindBoxListFragment(listener);
        giftChildFragment.setArguments(bundle);
        return giftChildFragment;
    }

    /**
     * Android uses this constructor when it restores the fragment, which leaves mGiftClickListener
     * null.
     */
    public ChatBindBoxListFragment() {
    }

    private ChatBindBoxListFragment(GiftClickListener itemClickListener) {
        this.mGiftClickListener = itemClickListener;
    }

    @Override
    protected int setLayout() {
        return R.layout.gift_child;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {
        mGiftRv = (RecyclerView) bindViewById(R.id.gift_rv);
    }

    @Override
    protected void initData() {
        // This relies on the arguments set by newInstance; a fragment built any other way has no
        // "gift" entry.
        List<BlindBoxList.DataBean> list = getArguments().getParcelableArrayList("gift");


        BlindBoxListAdapter blindBoxListAdapter = new BlindBoxListAdapter(mContext, list);
        mGiftRv.setAdapter(blindBoxListAdapter);
        mGiftRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        blindBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BlindBoxList.DataBean bean = (BlindBoxList.DataBean) adapter.getItem(position);
            // This check covers the restored case, in which no listener was ever set.
            if (mGiftClickListener != null) {
                mGiftClickListener.click(view, bean);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    public interface GiftClickListener {
        void click(View view, BlindBoxList.DataBean bean);
    }
}
