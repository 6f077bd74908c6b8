/*
 * Shows one page of gifts as a four-column grid. The gift list travels in the fragment arguments
 * as a parcelable list, while the click listener passed to newInstance is kept only in a field.
 * Tapping a cell hands the cell view and its gift to that listener.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.NewLiveGiftAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftFragment extends BaseFragment {
    private RecyclerView mGiftRv;
    /**
     * Because this listener is not stored in the arguments, a copy re-created by the system
     * through the public constructor has it null; the click handler checks for that.
     */
    private GiftClickListener mGiftClickListener;

    public LiveGiftFragment() {}

    public static LiveGiftFragment newInstance(List<GiftListInfo.DataBean> listDatas, GiftClickListener giftClickListener) {
        Bundle args = new Bundle();
        // The cast requires listDatas to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("gift", (ArrayList<? extends Parcelable>) listDatas);

        LiveGiftFragment fragment = new LiveGiftFragment(giftClickListener);
        fragment.setArguments(args);
        return fragment;
    }

    private LiveGiftFragment(GiftClickListener giftClickListener) {
        mGiftClickListener = giftClickListener;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.gift_child;
    }

    @Override
    protected void initView() {
        mGiftRv = bindViewById(R.id.gift_rv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Reads back the list stored under the same "gift" key in newInstance.
        List<GiftListInfo.DataBean> data = getArguments().getParcelableArrayList("gift");
        NewLiveGiftAdapter adapter = new NewLiveGiftAdapter(mContext, data);
        mGiftRv.setAdapter(adapter);
        mGiftRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The gift is taken from the adapter at the tapped position, so it matches the cell shown.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GiftListInfo.DataBean dataBean = (GiftListInfo.DataBean) adapter1.getItem(position);
            if (mGiftClickListener != null) {
                mGiftClickListener.click(view, dataBean);
            }
        });
    }

    public interface GiftClickListener {
        void click(View view, GiftListInfo.DataBean dataBean);
    }
}
