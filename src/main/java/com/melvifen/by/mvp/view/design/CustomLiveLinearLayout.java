/*
 * Shows a titled two-column grid of live rooms with an empty-state label. Construction inflates
 * layout_live_linear, forwards taps on the title row to an optional OnTitleListener, and opens
 * LiveAudienceActivity with the tapped room's id and cover. setNewData replaces the shared item
 * list and toggles the empty label, while addData appends to it; both end with
 * notifyDataSetChanged.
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
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameLiveListAdapter;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomLiveLinearLayout extends LinearLayout {

    private TextView mTvTitle, mTvEmpty;
    private LinearLayout mLlTitle;
    private ImageView mImgMore;
    private RecyclerView mRecyclerView;
    /**
     * Null until setOnTitleListener is called; title taps are ignored while it is null.
     */
    private OnTitleListener mOnTitleListener;

    private GameLiveListAdapter mGameLiveListAdapter;
    private List<GameLiveBean> mHostsBeans;

    public CustomLiveLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLiveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLiveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_linear, this, true);

        mTvTitle = findViewById(R.id.tv_live_title);
        mTvEmpty = findViewById(R.id.tv_live_empty);
        mLlTitle = findViewById(R.id.ll_live_title);
        // The listener is read at click time, so one set after construction still receives taps.
        mLlTitle.setOnClickListener(v -> {
            if (mOnTitleListener != null){
                mOnTitleListener.onListener();
            }
        });

        mRecyclerView = findViewById(R.id.ll_live_rv);

        mHostsBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mGameLiveListAdapter = new GameLiveListAdapter(getContext(), mHostsBeans);
        mGameLiveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter item is cast to GameLiveBean; its room id and cover are passed as the
            // two arguments after the context.
            GameLiveBean bean = (GameLiveBean) adapter.getItem(position);
            LiveAudienceActivity.newStart(getContext(), bean.getRoomid(), bean.getCover());
        });
        mGameLiveListAdapter.bindToRecyclerView(mRecyclerView);
    }

    public void setTvTitle(String title){
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setNewData(List<GameLiveBean> bean){
        // Null and empty input both show the empty label and leave the grid with no items.
        if (bean == null || bean.isEmpty()){
            mTvEmpty.setVisibility(VISIBLE);
        } else {
            mTvEmpty.setVisibility(GONE);
        }
        mHostsBeans.clear();
        if (bean != null) {
            mHostsBeans.addAll(bean);
        }
        mGameLiveListAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without touching the empty label, so a label shown by an earlier empty setNewData
     * stays visible; the list must not be null.
     */
    public void addData(List<GameLiveBean> list){
        mHostsBeans.addAll(list);
        mGameLiveListAdapter.notifyDataSetChanged();
    }

    public interface OnTitleListener{
        void onListener();
    }

    public void setOnTitleListener(OnTitleListener listener){
        mOnTitleListener = listener;
    }
}
