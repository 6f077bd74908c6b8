/*
 * Loads and shows one paged feed of dynamics, picked by the type passed to newInstance: 0 for hot,
 * 1 for follow, 2 for nearby. initData first resolves the location permission and a location, and
 * both the location callback and the permission result start the first load through http. http
 * builds the page parameters and calls DynamicPresenter, whose answers come back through reDynamic
 * or reHotDynamic and are passed to bindData. bindData creates the adapter on first use and later
 * replaces or appends rows. onActivityResult copies the like state returned by the detail screen
 * into the row that was opened.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.callback.NoLoginCallback;
import com.p.component_base.utils.LocationUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommenDynamic;
import com.p.component_data.bean.DynamicBean;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.HotDynamicListInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetDynamicContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.DynamicPresenter;
import com.melvifen.by.mvp.view.activity.DynamicDetailsActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.DynamicFollowAdapter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicItemFragment extends BaseFragment implements GetDynamicContract.GetDynamicView , ZanDynamicContract.ZanDynamicView {
    private RecyclerView mDynamicRv;
    private DynamicPresenter mDynamicPresenter;

    /**
     * The codes 0, 1 and 2 are the tab indexes that FriendDynamicFragment passes to newInstance,
     * and http also switches on 4 and 5 for like requests; REQUEST_DYNAMIC_DETAIL shares the value
     * 1 but is only compared against activity request codes.
     */
    private final int REQUEST_DYNAMIC_DETAIL = 1;
    private final int GET_DYNAMIC_HOT = 0;
    private final int GET_DYNAMIC_FOLLOW = 1;
    private final int GET_DYNAMIC_NEARBY = 2;
    private final int ZAN_DYNAMIC = 4;
    private final int CANCEL_ZAN_DYNAMIC = 5;

    /**
     * Read from the arguments in initData; it picks the request in http and the list that
     * reDynamic reads.
     */
    private int mDynamicType = -1;
    /**
     * Set by any child click on a row, and sent as dynamicId by the like and cancel-like requests.
     */
    private int mDynamicId = -1;
    private int mAnchorId = -1;
    private int mNeedReSetPosition; // 界面返回后记录需要重置状态的item的position
    private TextView mZanView;

    /**
     * These coordinates stay 0.0 until callBack succeeds, so a nearby request sent before that
     * carries 0.0 for both.
     */
    private double mLongtitude;
    private double mLatitude;

    private DynamicFollowAdapter mDynamicFollowAdapter;

    /**
     * Both outcomes start the first load, so the list still loads when no location is found; on
     * failure the nearby request uses whatever coordinates are already stored.
     */
    private LocationUtils.LocationCallBack callBack = new LocationUtils.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            mLongtitude = location.getLongitude();
            mLatitude = location.getLatitude();
            http(mDynamicType);
        }

        @Override
        public void onFail(String error) {
            http(mDynamicType);
        }
    };

    /**
     * The type goes into the "type" argument, which initData reads back.
     */
    public static DynamicItemFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DynamicItemFragment fragment = new DynamicItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected void initView() {
        mDynamicRv = bindViewById(R.id.friend_dynamic_rv);
        isNeedLoading = true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        mDynamicType = getArguments().getInt("type");
        // This adapter is never attached to mDynamicRv; bindData builds the attached one on its
        // first call.
        mDynamicFollowAdapter = new DynamicFollowAdapter(getContext(), R.layout.item_dynamic_follow, new ArrayList<>());

        // 获取当前经纬度。
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // A grant here only logs the location; the stored coordinates and the first load come from
        // the check below.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LocationUtils.getCurrentLocation(mContext, new LocationUtils.LocationCallBack() {
                            @Override
                            public void onSuccess(Location location) {
                                Log.e("loc", location.toString() );
                            }

                            @Override
                            public void onFail(String error) {
                                Log.e("loc",  error);
                            }
                        });
                    }
                });

        // Either fine or coarse location permission lets location start at once. Below API 23
        // location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With neither permission held, fine location is requested under code 100, and loading
            // waits for onRequestPermissionsResult.
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED  ) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                LocationUtils.getCurrentLocation(mContext, callBack);
            }
        } else {
            LocationUtils.getCurrentLocation(mContext, callBack);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            //处理获取定位权限申请结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtils.getCurrentLocation(mContext, callBack);
            } else {
                //权限未授予
                Log.e("BANYOU", "权限没获取！！！\n" );
                // Loading continues without a location, so a nearby request carries the stored
                // coordinates, 0.0 unless a fix came earlier.
                http(mDynamicType);
            }
        }
    }

    @Override
    protected void initRefresh(int refreshLayoutId, OnRefreshLoadMoreListener listener) {
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises the page before the request, and refresh resets it to 1 so that
                // bindData replaces the rows instead of appending.
                mCurrentPage++;
                http(mDynamicType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                http(mDynamicType);
            }
        });
    }

    /**
     * Every request carries currentPage and pageSize, and the type selects the presenter call: for
     * example, type 2 on page 3 sends currentPage 3, pageSize, lng and lat. A type outside 0, 1,
     * 2, 4 and 5 sends nothing.
     */
    private void http(int type) {
        // The presenter is created on first use, because the first call can come from the location
        // callback or the permission result.
        if (mDynamicPresenter == null) {
            mDynamicPresenter = new DynamicPresenter(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", mCurrentPage);
        params.put("pageSize", mPageSize);
        switch (type) {
            case GET_DYNAMIC_HOT:
                mDynamicPresenter.getHotDynamic(params); // 热门
                break;
            case GET_DYNAMIC_FOLLOW:
                mDynamicPresenter.getFollowDynamic(params); // 关注
                break;
            case GET_DYNAMIC_NEARBY:
                params.put("lng",  mLongtitude);
                params.put("lat",  mLatitude);
                mDynamicPresenter.getNearbyDynamic(params); // 附近
                break;
            case ZAN_DYNAMIC:
                params.put("dynamicId", mDynamicId);
                mDynamicPresenter.zanDyanmic(params);
                break;
            case CANCEL_ZAN_DYNAMIC:
                params.put("dynamicId", mDynamicId);
                mDynamicPresenter.cancelZanDynamic(params);
                break;
        }
    }

    @Override
    protected void setListener() {
    }

    /**
     * The first call attaches a new adapter holding the given list and sets the click handlers,
     * whatever the page number. Later calls replace all rows on page 1 and append on any other
     * page.
     */
    private void bindData(List<DynamicBean> datas) {
        if (mDynamicRv.getAdapter() == null) {
            mDynamicFollowAdapter = new DynamicFollowAdapter(getActivity(), R.layout.item_dynamic_follow, datas);
            mDynamicFollowAdapter.setHasStableIds(true);
            mDynamicRv.setAdapter(mDynamicFollowAdapter);
            mDynamicRv.setLayoutManager(new LinearLayoutManager(mContext));

            // 设置点击事件 点击了头像和进入他人界面
            mDynamicFollowAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                DynamicBean bean = (DynamicBean) adapter.getItem(position);
                mDynamicId = bean.getDynamicId();
                switch (view.getId()) {
                    case R.id.dynamic_img_head:
                        UserDetailsActivity.neStart(mContext, bean.getUid());
                        break;
                }
            });

            // dynamic Item 点击事件
            mDynamicFollowAdapter.setOnItemClickListener((adapter, view, position) -> {
                DynamicBean bean = (DynamicBean) adapter.getItem(position);
                // The position is kept so that onActivityResult can update this row when the
                // detail screen returns.
                mNeedReSetPosition = position;
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", bean.getDynamicId());
                startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
            });
        } else {
            if (mCurrentPage == 1) {
                mDynamicFollowAdapter.setNewData(datas);
            } else {
                mDynamicFollowAdapter.addData(datas);
            }
        }
    }

    /**
     * Sends a like for mDynamicId, then marks bean liked, adds one to its count and shows the
     * liked icon and the new count on mZanView, without waiting for the reply.
     */
    private void zanDynamic(CommenDynamic bean, TextView txt) {
        http(4);
        bean.setIsZan(1);
        bean.setZanCount(bean.getZanCount() + 1);

        mZanView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes), null, null, null);
        mZanView.setText(String.valueOf(bean.getZanCount()));
    }

    /**
     * Sends a cancel-like for mDynamicId and subtracts one from the count; when the count reaches
     * 0, the placeholder label is shown instead of a number, so 1 becomes the label.
     */
    private void cancelZanDynamic(CommenDynamic bean, TextView txt) {
        http(5);
        bean.setIsZan(0);

        mZanView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan), null, null, null);
        bean.setZanCount(bean.getZanCount() - 1);
        if (bean.getZanCount() == 0) {
            mZanView.setText("点赞");
        } else {
            mZanView.setText(String.valueOf(bean.getZanCount()));
        }
    }


    @Override
    public void reDynamic(DynamicListInfo dynamicListInfo) {
        requestCode = dynamicListInfo.getCode();
        if (dynamicListInfo.getCode() == 10043) {
            showEmpty();
            return;
        }
        if (dynamicListInfo.getCode() == 401) {
            showLoadCall(NoLoginCallback.class);
            return;
        }
        List<DynamicBean> datas = new ArrayList<>();

        // Only the follow and nearby lists are read here, and type 0 adds nothing; hot results
        // arrive through reHotDynamic.
        switch (mDynamicType) {
            case 0:
                break;
            case 1:
                datas.addAll(dynamicListInfo.getData().getFollowDynamicList());
                break;
            case 2:
                datas.addAll(dynamicListInfo.getData().getNearDynamicList());
                break;
        }

        // The argument is true only for a full page. For example, with a page size of 10, 10 items
        // give true, and 7 or 0 items give false.
        finishLoadMore(!(datas.isEmpty() || datas.size() != mPageSize));
        finishRefresh();
        if (isHaveData(datas)) {
            bindData(datas);
        }
    }

    @Override
    public void reHotDynamic(HotDynamicListInfo hotDynamicListInfo) {
        // Any non-zero code only ends the refresh and load-more states.
        if (hotDynamicListInfo.getCode() != 0) {
            finishLoadMore(true);
            finishRefresh();
        } else {
            List datas = new ArrayList<>(hotDynamicListInfo.getData());
            finishLoadMore(!(datas.isEmpty() || datas.size() != mPageSize));
            finishRefresh();
            if (isHaveData(datas)) {
                bindData(datas);
            }
        }
    }

    @Override
    public void zanSuccess(BaseData baseData) {
        // 修改成功则刷新用户界面
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void cancelZanSuccess(BaseData baseData) {
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DYNAMIC_DETAIL) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            int zanCount = data.getIntExtra("zanCount", -1);
            int isZan = data.getIntExtra("isZan", -1);
            // -1 marks a missing extra, so a result lacking either value changes nothing.
            if (zanCount == -1 || isZan == -1) {
                return;
            }
            if  (mDynamicFollowAdapter != null) {
                // The row at the remembered position gets the returned count and like flag, and
                // only that row is redrawn; if no item comes back, nothing changes.
                DynamicBean dynamicBean = mDynamicFollowAdapter.getItem(mNeedReSetPosition);
                if (dynamicBean == null) {
                    return;
                }
                dynamicBean.setZanCount(zanCount);
                dynamicBean.setIsZan(isZan);
                mDynamicFollowAdapter.notifyItemChanged(mNeedReSetPosition);
            }
        }
    }
}
