/*
 * Bottom dialog that lists wish records page by page and switches between two record types.
 * convertView loads page 1. Pull-to-refresh restarts from page 1, and the adapter's load-more
 * callback asks for the current page. One observer passes every response to setData, which
 * replaces or appends according to isRefresh and then advances page. Tapping the type label flips
 * type between 0 and 1 and triggers a refresh, and dismissing posts CLoseWishDialogEvent.
 */
package com.melvifen.by.mvvm.view.dialog.wish;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.WishRecordAdapter;
import com.melvifen.by.mvvm.bean.WishRecordBean;
import com.melvifen.by.mvvm.event.CLoseWishDialogEvent;
import com.melvifen.by.mvvm.modelview.FonanaModelView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class DialogWishRecord extends BaseNiceDialog implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private FonanaModelView mFonanaModelView;
    private WishRecordAdapter mWishRecordAdapter;
    private SmartRefreshLayout refresh;
    /**
     * True while the awaited response should replace the list; setData clears it after each
     * response so later pages append.
     */
    private boolean isRefresh;
    /**
     * Kept in a field so onRefresh can move the same observer onto a new model view.
     */
    private Observer<WishRecordBean> recordObserver;
    /**
     * page is the next page to request, starting at 1; pageSize also marks the last page when a
     * response holds fewer rows.
     */
    private int page = 1, pageSize = 10;
    private TextView tvType;
    /**
     * Sent as the type parameter and toggled between 0 and 1 by the label.
     */
    private int type = 0;

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        mRecyclerView = holder.getView(R.id.recycler);
        refresh = holder.getView(R.id.refresh);
        tvType = holder.getView(R.id.tv_type);
        layoutEmpty = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_wish, null);
        // Taps within two seconds of an accepted tap are dropped. Each accepted tap flips type and
        // sets the label to the text for switching back, and autoRefresh leads to onRefresh, which
        // reloads page 1 with the new type.
        RxView.clicks(tvType)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (type==0){
                            type=1;
                            tvType.setText("查看全部");
                            refresh.autoRefresh();
                        }else {
                            type=0;
                            refresh.autoRefresh();
                            tvType.setText("只看我的");
                        }
                    }
                });

        refresh.setOnRefreshListener(this);
        mFonanaModelView = new FonanaModelView(getActivity().getApplication());
        recordObserver = new Observer<WishRecordBean>() {
            @Override
            public void onChanged(WishRecordBean wishRecordBean) {
                setData(isRefresh,wishRecordBean.getData().getList());
            }
        };
        mFonanaModelView.getWishRecordBeanMutableLiveData().observe(this, recordObserver);
        mWishRecordAdapter = new WishRecordAdapter(R.layout.item_wish_record, new ArrayList<>());
        mRecyclerView.setAdapter(mWishRecordAdapter);
        //加载更多
        refresh.setEnableLoadMore(false);
        mWishRecordAdapter.setOnLoadMoreListener(this);
        page = 1;
        isRefresh = true;
        getData();
    }


    /**
     * Requests the page held in page with the current type; the answer arrives through
     * recordObserver.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        map.put("type", type);
        mFonanaModelView.recordList(map);
    }


    /**
     * Advances page on every response, so after the first response page is 2 and the next
     * load-more asks for page 2. A null list counts as zero rows. On refresh the list is replaced
     * and the empty view attached; otherwise any rows are appended. Fewer than pageSize rows, for
     * example 7 of 10, ends load-more, while exactly 10 keeps it open.
     */
    private void setData(boolean isRefresh, List<WishRecordBean.DataBean.ListBean> data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mWishRecordAdapter.setNewData(data);
            mWishRecordAdapter.setEnableLoadMore(true);
            mWishRecordAdapter.setEmptyView(layoutEmpty);
        } else {
            if (size > 0) {
                mWishRecordAdapter.addData(data);
            }
        }
        if (size < pageSize) {
            mWishRecordAdapter.loadMoreEnd();
        } else {
            mWishRecordAdapter.loadMoreComplete();
        }
        refresh.finishRefresh();
        this.isRefresh = false;
    }




    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new CLoseWishDialogEvent());
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    /**
     * Empty-state view inflated in convertView and attached to the adapter on each refresh
     * response.
     */
    private LinearLayout layoutEmpty;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_wish_record;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from the first page, on a model view of its own so that an answer still due to an
        // earlier request is not delivered. setData then replaces the list rather than appending.
        mFonanaModelView.getWishRecordBeanMutableLiveData().removeObserver(recordObserver);
        mFonanaModelView = new FonanaModelView(getActivity().getApplication());
        mFonanaModelView.getWishRecordBeanMutableLiveData().observe(this, recordObserver);
        page = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }
}
