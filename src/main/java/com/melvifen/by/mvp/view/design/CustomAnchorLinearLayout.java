/*
 * Shows a titled three-column grid of GameLiveBean cells inside a LinearLayout. Construction
 * inflates layout_live_linear, looks up the title, more icon and RecyclerView, and wires a
 * CustomAnchorListAdapter to one list. Both data setters then clear and refill that list and
 * announce the change with notifyDataSetChanged, so the views are ready before any setter runs.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.GameLiveBean;
import com.p.component_data.bean.NearbyPlayWithAnchorInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CustomAnchorListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomAnchorLinearLayout extends LinearLayout {

    private TextView mTvTitle;
    private ImageView mImgMore;
    private RecyclerView mRecyclerView;

    private CustomAnchorListAdapter mCustomAnchorListAdapter;
    /**
     * The same list instance given to the adapter; the setters edit it in place instead of
     * replacing it.
     */
    private List<GameLiveBean> mHostsBeans;

    public CustomAnchorLinearLayout(Context context) {
        this(context, null);
    }

    public CustomAnchorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAnchorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_linear, this, true);

        mTvTitle = findViewById(R.id.tv_live_title);
        mImgMore = findViewById(R.id.img_more);
        mRecyclerView = findViewById(R.id.ll_live_rv);

        mHostsBeans = new ArrayList<>();
        // Three cells per row, so seven entries fill two full rows and one cell of a third.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mCustomAnchorListAdapter = new CustomAnchorListAdapter(getContext(), mHostsBeans);
        mCustomAnchorListAdapter.bindToRecyclerView(mRecyclerView);
    }

    public void setTvTitle(String title){
        // A null or empty title clears the text.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws NullPointerException on it.
     */
    public void setNewData(List<GameLiveBean> bean){
        mHostsBeans.clear();
        mHostsBeans.addAll(bean);
        mCustomAnchorListAdapter.notifyDataSetChanged();
    }

    /**
     * Uses only the size of the list: three PlayHostsBean entries give three newly constructed
     * GameLiveBean cells, and nothing is read from the entries themselves.
     */
    public void setNetData(List<NearbyPlayWithAnchorInfo.DataBean.PlayHostsBean> bean){
        mHostsBeans.clear();
        for (int i=0; i < bean.size(); i++){
            GameLiveBean hostsBean = new GameLiveBean();
            mHostsBeans.add(hostsBean);
        }
        mCustomAnchorListAdapter.notifyDataSetChanged();
    }
}
