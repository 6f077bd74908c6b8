/*
 * Shows the paged comments of one dynamic, identified by dynamicId, with pull-to-refresh,
 * load-more, copy and delete. getData sends dynamicId, page and page size to the model view; its
 * LiveData result reaches setData, which replaces or appends items according to isRefresh and
 * advances mCurrentPage. Long-pressing a comment opens either a copy-only or a copy-and-delete
 * popup, chosen by comparing the local uid with the comment author and dynamicUid. Each popup
 * reports the chosen action through LiveData. dynamicId and dynamicUid survive recreation through
 * the saved-state bundle, and setDynamicUid must be called before onCreateView because initViews
 * hands the value to the adapter.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentDynamicCommentBinding;
import com.melvifen.by.mvvm.adapter.DynamicCommentAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.event.DynamicCommentEvent;
import com.melvifen.by.mvvm.event.HomeCommentRefreshEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.view.activity.home.DynamicCommentDetailsActivity;
import com.melvifen.by.pop.PopCopy;
import com.melvifen.by.pop.PopCopyAndDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicCommentListFragment extends MyBaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set only by the one-argument constructor or restored from saved state; it stays 0 otherwise.
     */
    private int dynamicId;
    private FragmentDynamicCommentBinding binding;
    private DynamicCommentAdapter mDynamicLikeAdapter;
    private View mLayoutEmpty;

    private DynamicFollowModelView mModelView;
    /**
     * mCurrentPage is the next page to fetch: reset to 1 on refresh and on both refresh events,
     * incremented by each setData.
     */
    private int mCurrentPage = 1, mPageSize = 10;
    private boolean isRefresh = true;
    private LocalUserUtils mLocalUserUtils;

    /**
     * Used when the system recreates the fragment; the ids then come from the bundle in
     * onCreateView.
     */
    public DynamicCommentListFragment() {
        mLocalUserUtils = new LocalUserUtils();
    }

    public DynamicCommentListFragment(int dynamicId) {
        this.dynamicId = dynamicId;
        mLocalUserUtils = new LocalUserUtils();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment the system recreates through the no-argument constructor gets its post back.
        outState.putInt("dynamicId", dynamicId);
        outState.putInt("dynamicUid", dynamicUid);
    }

    private PopCopy mPopCopy;
    private PopCopyAndDel mPopCopyAndDel;

    private String mContentCopyText;
    private ClipboardManager cmb;

    /**
     * Id of the last long-pressed comment the user may delete; -1 until such a press, and read by
     * the delete action.
     */
    private int clickMyComment = -1;
    /**
     * Owner of the dynamic: it grants delete rights on every comment and is passed to the adapter
     * and the details screen.
     */
    private int dynamicUid;

    public void setDynamicUid(int dynamicUid) {
        this.dynamicUid = dynamicUid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored before initViews so the adapter and the first request see the saved ids.
        if (savedInstanceState != null) {
            dynamicId = savedInstanceState.getInt("dynamicId");
            dynamicUid = savedInstanceState.getInt("dynamicUid");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_comment, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Reloads page one and replaces the whole list.
     */
    @Subscribe
    public void homeCommentRefreshEvent(HomeCommentRefreshEvent event) {
        mCurrentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void initViews() {
        super.initViews();
        cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        mPopCopy = new PopCopy(getActivity());
        mPopCopyAndDel = new PopCopyAndDel(getActivity());

        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);
        mDynamicLikeAdapter = new DynamicCommentAdapter(R.layout.item_dynamic_comment, new ArrayList<>());
        mDynamicLikeAdapter.setOnLoadMoreListener(this);
        mDynamicLikeAdapter.setOnLongClick(new DynamicCommentAdapter.onLongClick() {
            @Override
            public void onLongClick(int position, View view) {
                // Saved now because the copy happens later, when the popup's LiveData reports the
                // action.
                mContentCopyText = mDynamicLikeAdapter.getData().get(position).getContent();

                // the comment's author and the dynamic's owner may also delete it
                if (mLocalUserUtils.getUid() == mDynamicLikeAdapter.getData().get(position).getUid() || mLocalUserUtils.getUid() == dynamicUid) {
                    clickMyComment = mDynamicLikeAdapter.getData().get(position).getId();
                    mPopCopyAndDel.show(view);
                } else {
                    // Copy-only popup; clickMyComment keeps its previous value.
                    mPopCopy.show(view);
                }
            }
        });
        mDynamicLikeAdapter.setDynamicUid(dynamicUid);
        mDynamicLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the details screen with the tapped comment bean and the owner uid as
                // extras.
                final HomeDynamicCommentBean.PageBean.ListBean bean = (HomeDynamicCommentBean.PageBean.ListBean) adapter.getData().get(position);

                Intent intent = new Intent(getActivity(), DynamicCommentDetailsActivity.class);
                intent.putExtra("dynamicUid", dynamicUid);
                intent.putExtra("bean", bean);
                startActivity(intent);

            }
        });

        mPopCopy.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Action 0 copies the text saved at long press; other values are ignored by the
                // copy-only popup.
                if (integer == 0) {
                    cmb.setText(mContentCopyText);
                    ToastUtil.toastLongMessage("复制成功");
                }
            }
        });
        mPopCopyAndDel.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    cmb.setText(mContentCopyText);
                    ToastUtil.toastLongMessage("复制成功");
                } else if (integer == 1) {
                    // Action 1 sends the delete request and removes the matching item from the
                    // list at once, without waiting for the result; the loop stops at the first id
                    // match.
                    final Map<String, Object> map = new HashMap<>();
                    map.put("dynamicCommentId", clickMyComment);
                    mModelView.deleteDynamicComment(map);
                    for (int i = 0; i < mDynamicLikeAdapter.getData().size(); i++) {
                        if (mDynamicLikeAdapter.getData().get(i).getId() == clickMyComment){
                            mDynamicLikeAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
        mDynamicLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final HomeDynamicCommentBean.PageBean.ListBean listBean = (HomeDynamicCommentBean.PageBean.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_content:
                        // Tapping the content view posts the comment bean itself on the event bus
                        // for whichever subscriber handles replies.
                        EventBus.getDefault().post(listBean);
                        break;
                }
            }
        });

        // Must exist before autoRefresh below, since that runs onRefresh and getData, which call
        // the model view.
        mModelView = new DynamicFollowModelView(getActivity().getApplication());
        mModelView.getHomeDynamicCommentBeanMutableLiveData().observe(this, new Observer<HomeDynamicCommentBean>() {
            @Override
            public void onChanged(HomeDynamicCommentBean data) {
                // Replaces or appends according to isRefresh as it stands when the response
                // arrives.
                setData(isRefresh, data.getPage().getList());
            }
        });

        binding.refresh.setOnRefreshListener(this);
        binding.refresh.setEnableLoadMore(false);
        // Starts the first page load.
        binding.refresh.autoRefresh();
        binding.recycler.setAdapter(mDynamicLikeAdapter);
    }


    private void getData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        mModelView.getDynamicCommentList(map);
    }


    /**
     * Example with page size 10: a refresh returning 4 comments replaces the list, calls
     * loadMoreEnd and moves to page 2; a load-more returning 10 appends them and calls
     * loadMoreComplete. A null list counts as size 0.
     */
    private void setData(boolean isRefresh, List<HomeDynamicCommentBean.PageBean.ListBean> data) {

        mCurrentPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mDynamicLikeAdapter.setNewData(data);
            // Load-more is enabled only after a refresh has filled the list.
            mDynamicLikeAdapter.setEnableLoadMore(true);
            mDynamicLikeAdapter.setEmptyView(mLayoutEmpty);

        } else {
            if (size > 0) {
                mDynamicLikeAdapter.addData(data);
            }
        }
        if (size < mPageSize) {
            mDynamicLikeAdapter.loadMoreEnd();
        } else {
            mDynamicLikeAdapter.loadMoreComplete();
        }
        binding.refresh.finishRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page one so the response replaces the list.
        mCurrentPage = 1;
        isRefresh = true;

        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page; mCurrentPage was advanced by the previous setData.
        isRefresh = false;
        getData();
    }


    @Subscribe
    public void dynamic(DynamicCommentEvent event) {
        mCurrentPage = 1;
        isRefresh = true;
        getData();
    }

}
