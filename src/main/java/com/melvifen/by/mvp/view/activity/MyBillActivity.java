/*
 * Shows a paged list of the user's bills, fetched through BillPresenter and displayed by
 * BillItemListAdapter. The int extra "type" sets the mode. With 1, the screen shows withdrawal
 * details: it has no tabs and sends an extra currency filter. Any other value shows three tabs
 * that set an income filter. Every fetch goes through http(), which reads mCurrentPage, mIncome
 * and mType when it is called, so those must be set first. The presenter answers in reBill, which
 * ends refresh and load-more and hands the rows to bindBill to replace or append.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_data.bean.BillInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.BillItemListAdapter;
import com.melvifen.by.mvp.model.GetBillContract;
import com.melvifen.by.mvp.presenter.BillPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyBillActivity extends BaseActivity implements GetBillContract.GetBillView {
  private final int GET_BILL_ALL = 0;
  private final int GET_BILL_WITHDRAW = 1;

  private BillItemListAdapter mBillItemListAdapter;
  private BillPresenter mBillPresenter;
  private RecyclerView mBillRv;

  /**
   * Launch mode from the intent extra "type"; it is -1 when the extra is absent, and only 1
   * changes behaviour.
   */
  private int mType;
  /**
   * Income filter sent to the server. -1 means no filter, and the key is then left out. The second
   * tab sets 1 and the third tab sets 0.
   */
  private int mIncome;
  private MagicIndicator mMagicIndicator;

  @Override protected void initView() {
    initFinishByImgLeft();

    mBillRv = (RecyclerView) bindViewById(R.id.bill_rv);
    mMagicIndicator = (MagicIndicator) bindViewById(R.id.type_tab);
    bindTitleMiddle("我的账单");
  }

  @Override protected void initData() {
    mType = getIntent().getIntExtra("type", -1);
    if (mType == 1) {
      bindTitleMiddle("提现明细");
      mMagicIndicator.setVisibility(View.GONE);
    } else {
      initTabs();
    }

    initLoading(null);
    // Starts unfiltered so the first load matches the "全部" tab.
    mIncome = -1;
    http();
  }

  private void initTabs() {
    final List<String> titles = new ArrayList<>();
    titles.add("全部");
    titles.add("入账");
    titles.add("出账");

    CommonNavigator commonNavigator = new CommonNavigator(mContext);
    commonNavigator.setAdjustMode(true);
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return titles.isEmpty() ? 0 : titles.size();
      }

      @Override public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(mContext);
        simplePagerTitleView.setText(titles.get(position));
        simplePagerTitleView.setNormalColor(
            ContextCompat.getColor(mContext, R.color.txt_999));
        simplePagerTitleView.setSelectedColor(
            ContextCompat.getColor(mContext, R.color.txt_24));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each click marks its tab selected on the indicator directly, then maps the position to
        // mIncome: 0 gives -1, 1 gives 1, 2 gives 0.
        addDisPosable(RxView.clicks(simplePagerTitleView).subscribe(unit -> {
          mMagicIndicator.onPageSelected(position);
          switch (position) {
            case 0:
              mIncome = -1;
              break;
            case 1:
              mIncome = 1;
              break;
            case 2:
              mIncome = 0;
              break;
            default:
              break;
          }

          // A new filter starts again from page 1, so bindBill replaces the list.
          mCurrentPage = 1;
          http();
        }));

        return simplePagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied, so selection shows only through the title colours.
        return null;
      }
    };
    commonNavigator.setAdapter(commonNavigatorAdapter);
    mMagicIndicator.setNavigator(commonNavigator);
  }

  /**
   * Ignores its resId and listener arguments and always passes R.id.layout_refresh and this
   * listener. Load-more advances mCurrentPage before fetching, while refresh resets it to 1;
   * bindBill later reads the page to decide whether to append or replace.
   */
  @Override protected void initRefresh(int resId, OnRefreshLoadMoreListener listener) {
    super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage++;
        http();
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        http();
      }
    });
  }

  private void http() {
    if (mBillPresenter == null) {
      mBillPresenter = new BillPresenter();
      mBillPresenter.setGetBillView(this);
    }

    // Always sends currentPage and pageSize. Adds "income" only while a tab filter is active, and
    // "currencyType" 2 only in mode 1. For example, page 3 on the 出账 tab sends currentPage=3,
    // pageSize and income=0.
    Map<String, Object> map = new HashMap<>();
    map.put("currentPage", mCurrentPage);
    map.put("pageSize", mPageSize);
    if (mIncome != -1)
      map.put("income", mIncome);

    if (mType == 1)
      map.put("currencyType", 2);

    mBillPresenter.getBill(map);
  }

  private void bindBill(List<BillInfo.DataBean.ListBean> result) {
    // The activity's first response creates the adapter with whatever page it holds. After that,
    // page 1 replaces the data and any later page is appended.
    if (mBillItemListAdapter == null) {
      mBillItemListAdapter = new BillItemListAdapter(mContext, result);
      mBillRv.setAdapter(mBillItemListAdapter);
      mBillRv.setLayoutManager(new LinearLayoutManager(mContext));
    } else {
      if (mCurrentPage == 1)
        mBillItemListAdapter.setNewData(result);
      else
        mBillItemListAdapter.addData(result);
    }
  }

  @Override public void reBill(BillInfo billInfo) {
    // Copies the server list into a new ArrayList before it reaches the adapter.
    List<BillInfo.DataBean.ListBean> result = new ArrayList<>(billInfo.getData().getList());
    // A full page suggests more rows may exist, and a short page ends paging. With mPageSize 10,
    // 10 rows keep load-more enabled and 7 rows disable it.
    boolean canLoadMore = result.size() == mPageSize;
    loadingSucess();
    finishRefresh(canLoadMore);
    finishLoadMore(canLoadMore);
    bindBill(result);
  }

  @Override protected Activity getActivity() {
    return this;
  }

  @Override protected int getContentView() {
    return R.layout.activity_bill;
  }

  @Override protected void setListener() {

  }
}
