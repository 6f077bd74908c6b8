/*
 * A frame layout showing a horizontal strip of top contributors and a fan count. It inflates its
 * child views in each constructor. setContribute shows at most the first four entries: it creates
 * the adapter on its first non-empty call and only replaces the data on later calls. Tapping a
 * contributor passes that entry's id to the listener set through setClickUserListener.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.CommonContributeListBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.LiveContributeAdapter;
import com.melvifen.by.mvp.listener.ClickUserListener;

import java.util.List;

public class LiveOnlineUserLayout extends FrameLayout {
    private RecyclerView mRvContribute;
    private TextView mTvFansCount;

    public LiveOnlineUserLayout(Context context) {
        super(context);
        initView();
    }

    public LiveOnlineUserLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveOnlineUserLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this frame, so
        // findViewById finds them right after.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_most_attribute, this, true);
        mRvContribute = findViewById(R.id.rv_contribute);
        mTvFansCount = findViewById(R.id.live_push_fans_count);
    }

    private ClickUserListener mClickUserListener;
    private LiveContributeAdapter mLiveContributeAdapter;
    public void setContribute(List<CommonContributeListBean> list) {
        // A null or empty list is ignored, and the contributors shown before stay on screen.
        if (list != null && !list.isEmpty()) {
            if (list.size() > 4) {
                // Keeps indexes 0 to 3; for example, seven entries become the first four. subList
                // is a view backed by the caller's list.
                list = list.subList(0, 4);
            }
            // The first non-empty call creates the adapter, the horizontal layout manager and the
            // click handler; later calls only swap the data.
            if (mLiveContributeAdapter == null) {
                mLiveContributeAdapter = new LiveContributeAdapter(getContext(), list);
                mRvContribute.setAdapter(mLiveContributeAdapter);
                mRvContribute.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                mLiveContributeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CommonContributeListBean commonContributeListBean = (CommonContributeListBean) adapter.getItem(position);
                        // setClickUserListener must have been called before the first tap, since
                        // the handler calls the listener without a null check.
                        mClickUserListener.clickUser(commonContributeListBean.getId());
                    }
                });
            } else {
                mLiveContributeAdapter.setNewData(list);
            }
        }
    }

    public void setClickUserListener(ClickUserListener clickUserListener) {
        mClickUserListener = clickUserListener;
    }

    public void setFansCount(int fansCount) {
        // The count is formatted through StringUtils.getNumUnit rather than shown as a raw
        // integer.
        mTvFansCount.setText(StringUtils.getNumUnit(fansCount));
    }
}
