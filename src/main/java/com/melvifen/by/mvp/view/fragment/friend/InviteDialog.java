/*
 * Shows a bottom dialog that lists the user's friends page by page, lets the user check friends,
 * and returns the checked ids through a callback. initDialog sets up the NiceDialog and its
 * view-binding listener. When the view is bound, the refresh layout gets a listener that adjusts
 * mCurrentPage and asks the presenter for a page. The presenter answers through reFriendsList,
 * which ends the refresh state, decides whether more pages may follow and passes the rows to
 * bindData. countShare counts the checked rows and drives the confirm button's state and label;
 * initDialog must run before show, since show does nothing while mNiceDialog is null.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.FriendsListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.InviteListAdapter;
import com.melvifen.by.mvp.contract.GetFriendsListContract;
import com.melvifen.by.mvp.presenter.FriendListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDialog implements GetFriendsListContract.GetFriendsListView {

    private Context mContext;
    private NiceDialog mNiceDialog;
    private RecyclerView mFriendsRv;
    private InviteListAdapter mFriendsListAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page index, reset to 1 on pull-to-refresh and raised by one on load-more. bindData
     * treats 1 as a fresh list to replace rather than append.
     */
    protected int mCurrentPage = 1;
    /**
     * Sent as the page size and also compared with the size of the returned list. With 10, a page
     * of 7 rows disables further loading.
     */
    protected int mPageSize = 10;
    private FriendListPresenter mFriendListPresenter;
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;


    public static InviteDialog with(Context mContext) {
        if(mContext == null)
            return null;
        // Every call builds a fresh dialog, which the chained setters return. A null context
        // yields null.
        return new InviteDialog(mContext);
    }

    private InviteDialog(Context mContext) {
        this.mContext = mContext;
    }

    public InviteDialog setSelectCardCallback(InviteDialog.SelectCardCallback selectCardCallback) {
        this.mSelectCardCallback = selectCardCallback;
        return this;
    }

    private InviteDialog.SelectCardCallback mSelectCardCallback;

    /**
     * Number of rows currently checked. It is set to 0 when page one replaces the data or when
     * every row is unchecked.
     */
    private int countShare;
    private TextView allInvite, allUnCheckedTv;


    /**
     * Reuses an existing NiceDialog if there is one, then reapplies the layout, binding listener,
     * height and bottom gravity. Returns this for chaining, as in
     * with(ctx).setSelectCardCallback(cb).initDialog().show(fm).
     */
    public InviteDialog initDialog() {

        if (mNiceDialog == null) {
            mNiceDialog = NiceDialog.init();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_friend_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        mFriendsRv = holder.getView(R.id.friends_list_rv);

                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mNiceDialog.dismiss();
                            }
                        });


                        // The refresh layout is stored here before initHttp runs, because
                        // reFriendsList calls finishRefresh on mSmartRefreshLayout when the first
                        // page arrives.
                        initRefresh(holder.getView(R.id.layout_refresh)
                                , getOnRefreshLoadMoreListener());
                        initHttp();


                        holder.setText(R.id.dialog_title, "好友列表");


                        allInvite = holder.getView(R.id.invite_tv);
                        allUnCheckedTv = holder.getView(R.id.all_unChecked_tv);

                        // Confirm starts dimmed and disabled until at least one friend is checked.
                        allInvite.setAlpha(0.5f);
                        allInvite.setEnabled(false);

                        holder.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setHeight(600)
                .setGravity(Gravity.BOTTOM);
        return this;
    }


    public void show(FragmentManager fm) {
        if (mNiceDialog != null)
            mNiceDialog.show(fm);
    }


    public interface SelectCardCallback {
        void selected(int type);

        void selecteds(List<Integer> types);
    }


    /**
     * Runs once per page response. The first call creates the adapter, attaches it with a vertical
     * layout manager and wires item clicks. Later calls replace the data for page one or append
     * rows for later pages.
     */
    private void bindData(List<FriendsListInfo.DataBean.FriendsListBean> FriendsListBeans) {

        if (mCurrentPage == 1 && FriendsListBeans != null && !FriendsListBeans.isEmpty()) {
            // Installed again only when page one has rows. The handler collects the ids of the
            // checked rows, passes them to selecteds and closes the dialog.
            allInvite.setOnClickListener(view -> {
                List<Integer> friendsLists = new ArrayList<>();
                // The adapter data holds every page loaded so far, so checked rows from earlier
                // pages are included too.
                for (int i = 0; i < mFriendsListAdapter.getData().size(); i++) {
                    if (mFriendsListAdapter.getData().get(i).isChecked()) {
                        friendsLists.add(mFriendsListAdapter.getData().get(i).getId());
                    }
                }
                mSelectCardCallback.selecteds(friendsLists);
                mNiceDialog.dismiss();
            });
            allInvite.setVisibility(View.VISIBLE);
        }

        // Installed again on every response. It unchecks every loaded row, redraws the list and
        // zeroes the count, so confirm returns to its dimmed, disabled state.
        allUnCheckedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mFriendsListAdapter.getData().size(); i++) {
                    mFriendsListAdapter.getData().get(i).setChecked(false);
                }
                mFriendsListAdapter.notifyDataSetChanged();
                countShare = 0;
                setCanInviteFriend();

            }
        });


        // Null only on the first response. Every later response goes through the replace or append
        // branch below.
        if (mFriendsListAdapter == null) {
            mFriendsListAdapter = new InviteListAdapter(mContext, FriendsListBeans);
            mFriendsRv.setAdapter(mFriendsListAdapter);
            mFriendsRv.setLayoutManager(new LinearLayoutManager(mContext));
            mFriendsListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            });

            mFriendsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FriendsListInfo.DataBean.FriendsListBean item =
                            (FriendsListInfo.DataBean.FriendsListBean) adapter.getItem(position);
                    // Toggle the selection and keep the selected count in sync
                    item.setChecked(!item.isChecked());
                    adapter.notifyItemChanged(position);
                    if (item.isChecked()) {
                        countShare++;
                    } else {
                        countShare--;
                    }
                    setCanInviteFriend();
                }
            });
        } else {
            if (mCurrentPage == 1) {
                mFriendsListAdapter.setNewData(FriendsListBeans);
                // The count restarts at 0 together with the replaced list, and the button state
                // and label follow it.
                countShare = 0;
                setCanInviteFriend();
            } else {
                mFriendsListAdapter.addData(FriendsListBeans);
            }
        }
    }


    /**
     * Keeps the confirm button in step with countShare. With 3 checked rows it is fully opaque,
     * enabled and shows 3 in parentheses; at 0 it is half transparent and disabled.
     */
    private void setCanInviteFriend() {
        if (countShare > 0) {
            allInvite.setAlpha(1);
            allInvite.setEnabled(true);
        } else {
            allInvite.setAlpha(0.5f);
            allInvite.setEnabled(false);
        }
        allInvite.setText("确认(" + countShare + ")");
    }

    /**
     * Built once and cached, so every call returns the same listener instance.
     */
    private OnRefreshLoadMoreListener getOnRefreshLoadMoreListener() {

        if (mOnRefreshLoadMoreListener == null) {
            mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is advanced before the request, because initHttp reads mCurrentPage
                    // when it builds the parameters.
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

    protected void initRefresh(SmartRefreshLayout mSmartRefreshLayout
            , OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    /**
     * The presenter is created lazily with this dialog as its view, so results come back through
     * reFriendsList. The request carries the current page and page size under the keys currentPage
     * and pageSize.
     */
    private void initHttp() {
        if (mFriendListPresenter == null)
            mFriendListPresenter = new FriendListPresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", mCurrentPage);
        params.put("pageSize", mPageSize);
        mFriendListPresenter.getFriendsList(params);
    }


    /**
     * Both finish calls run, so whichever gesture was active, refresh or load-more, stops its
     * indicator. Example: with pageSize 10, a response of 10 rows keeps load-more on, while 4 rows
     * or 0 rows turn it off.
     */
    @Override
    public void reFriendsList(FriendsListInfo friendsListInfo) {
        // Load-more stays enabled only after a full page; a shorter page is the last one.
        boolean enableLoadMore = !friendsListInfo.getData().getList().isEmpty()
                && friendsListInfo.getData().getList().size() == mPageSize;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
        bindData(friendsListInfo.getData().getList());
    }
}
