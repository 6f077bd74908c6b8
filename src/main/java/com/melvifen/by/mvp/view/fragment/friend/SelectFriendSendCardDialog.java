/*
 * Bottom-sheet dialog that pages through the user's friend list from the server and reports the
 * tapped friend to the caller. with builds it, and initDialog sets the layout. When the dialog
 * view is converted, it wires the cancel button and refresh layout and fires the first request,
 * and show displays it. Results reach reFriendsList, and bindData creates the adapter on the first
 * answer, then replaces or appends by page. mCurrentPage is shared by the refresh listener, the
 * request and bindData.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.FriendsListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.FriendsListAdapter;
import com.melvifen.by.mvp.contract.GetFriendsListContract;
import com.melvifen.by.mvp.presenter.FriendListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFriendSendCardDialog implements GetFriendsListContract.GetFriendsListView {

    private Context mContext;
    private NiceDialog mNiceDialog;
    private RecyclerView mFriendsRv;
    private FriendsListAdapter mFriendsListAdapter;
    private FriendListPresenter mFriendListPresenter;
    /**
     * Page number sent as currentPage. Refresh sets it to 1, load more adds one before requesting,
     * and bindData replaces the data on page 1 and appends on later pages.
     */
    protected int mCurrentPage = 1;//默认第1页
    protected int mPageSize = 10;
    private SmartRefreshLayout mSmartRefreshLayout;
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;
    private SelectCardCallback mSelectCardCallback;
    private SelectFriendCallback mSelectFriendCallback;

    /**
     * Builder-style setters return this, so callbacks can be chained before initDialog and show.
     */
    public SelectFriendSendCardDialog setSelectFriendCallback(SelectFriendCallback selectFriendCallback) {
        this.mSelectFriendCallback = selectFriendCallback;
        return this;
    }

    public interface SelectCardCallback {
        void selected(int cardId);
    }

    public interface SelectFriendCallback {
        void selected(FriendsListInfo.DataBean.FriendsListBean friend);
    }

    public SelectFriendSendCardDialog setSelectCardCallback(SelectCardCallback selectCardCallback) {
        this.mSelectCardCallback = selectCardCallback;
        return this;
    }

    private SelectFriendSendCardDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null for a null context, so chained calls on the result need a real context.
     */
    public static SelectFriendSendCardDialog with(Context context) {
        if (context != null) {
            return new SelectFriendSendCardDialog(context);
        }
        return null;
    }

    /**
     * Reuses the NiceDialog if one exists. The friends request starts from convertView, so no data
     * loads until the dialog view is built.
     */
    public SelectFriendSendCardDialog initDialog() {
        if (mNiceDialog == null) {
            mNiceDialog = NiceDialog.init();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_friend_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        mFriendsRv = holder.getView(R.id.friends_list_rv);
                        holder.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        initRefresh(holder.getView(R.id.layout_refresh), getOnRefreshLoadMoreListener());
                        initHttp();
                    }
                })
                .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.BOTTOM);
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        // Does nothing unless initDialog has run.
        if (mNiceDialog != null) {
            mNiceDialog.show(fragmentManager);
        }
    }

    private void bindData(List<FriendsListInfo.DataBean.FriendsListBean> list) {
        // The first answer builds the adapter with its list whatever the page; only later answers
        // use mCurrentPage to replace or append.
        if (mFriendsListAdapter == null) {
            mFriendsListAdapter = new FriendsListAdapter(mContext, list);
            mFriendsRv.setAdapter(mFriendsListAdapter);
            mFriendsRv.setLayoutManager(new LinearLayoutManager(mContext));
            mFriendsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // If both callbacks are set, both run and each dismisses the dialog; the success
                // toast shows even when neither is set.
                ToastUtil.toastShortMessage("分享成功");
                FriendsListInfo.DataBean.FriendsListBean item = ((FriendsListInfo.DataBean.FriendsListBean) adapter.getItem(position));
                if (mSelectCardCallback != null) {
                    mSelectCardCallback.selected(item.getId());
                    mNiceDialog.dismiss();
                }
                if (mSelectFriendCallback != null) {
                    mSelectFriendCallback.selected(item);
                    mNiceDialog.dismiss();
                }
            });
        } else {
            if (mCurrentPage == 1) {
                mFriendsListAdapter.setNewData(list);
            } else {
                mFriendsListAdapter.addData(list);
            }
        }
    }

    private OnRefreshLoadMoreListener getOnRefreshLoadMoreListener() {
        // Built once and reused on later calls.
        if (mOnRefreshLoadMoreListener == null) {
            mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    mCurrentPage++;
                    initHttp();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    mCurrentPage = 1;
                    initHttp();
                }
            };
        }
        return mOnRefreshLoadMoreListener;
    }

    protected void initRefresh(SmartRefreshLayout smartRefreshLayout, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mSmartRefreshLayout = smartRefreshLayout;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    private void initHttp() {
        if (mFriendListPresenter == null) {
            // The presenter is created lazily, with this dialog as its view.
            mFriendListPresenter = new FriendListPresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", mCurrentPage);
        params.put("pageSize", mPageSize);
        mFriendListPresenter.getFriendsList(params);
    }

    @Override
    public void reFriendsList(FriendsListInfo friendsListInfo) {
        boolean is;
        // Load more stays enabled only after a full page; a shorter page is the last one.
        if (friendsListInfo.getData().getList().size() == mPageSize) {
            is = true;
        } else {
            is = false;
        }
        // Spinners stop on every answer. With a page size of 10, an answer of 10 items keeps load
        // more on, and 7 items turn it off.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.setEnableLoadMore(is);
        bindData(friendsListInfo.getData().getList());
    }
}
