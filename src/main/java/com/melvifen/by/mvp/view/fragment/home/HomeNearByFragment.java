/*
 * Shows two lists: recommended live hosts and nearby play-with hosts. initData checks location
 * permission, and once it is granted LocationUtils reports the position to locationCallback, which
 * stores it and reloads the nearby list. Both lists are requested at once anyway, and the nearby
 * request uses fixed coordinates until a position arrives. Requests go straight to presenter.model
 * on the io scheduler and are observed on the main thread by observer objects built around the
 * presenter. reGameLive and onNearbyLoaded are the view callbacks that fill the two layouts.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_base.utils.LocationUtils;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.NearbyPlayWithAnchorInfo;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.view.design.CustomAnchorLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.NearbyAnchorObserver;
import unnamed.NearbyLiveObserver;
import unnamed.NearbyPresenter;
import unnamed.NearbyView;

public class HomeNearByFragment extends BaseFragment implements GetAllGameLiveListContract.View, NearbyView {
    public CustomAnchorLinearLayout anchorList;
    public CustomAnchorLinearLayout nearbyList;
    public NearbyPresenter presenter;
    /**
     * Page number and size sent with both requests; loadPage's parameter shares this name, so it
     * reads the field as this.page.
     */
    public int page = 1;
    public int limit = 6;
    public double longitude;
    public double latitude;

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493088;
    }

    @Override
    public void initData() {

        // The runtime check runs only on Android 6.0 and later, so on older versions no location
        // is fetched and the nearby list keeps the fixed coordinates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only when neither fine nor coarse location is granted; holding just coarse is
            // enough to go straight to getCurrentLocation.
            if(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                LocationUtils.getCurrentLocation(context, locationCallback);//获取到location这个对象
            }
        }
        loadPage(0);
        loadPage(1);

    }

    @Override
    public void initView() {
        anchorList = (CustomAnchorLinearLayout) findView(R.id.recommend_list);
        nearbyList = (CustomAnchorLinearLayout) findView(R.id.nearby_list);
    }

    @Override
    public void initListener() {

    }

    /**
     * The argument chooses the request, 0 for live hosts and 1 for nearby hosts, while the page
     * number always comes from the field.
     */
    public final void loadPage(int page) {
        if (presenter == null) {
            presenter = new NearbyPresenter(this, this);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", this.page);
        params.put("pageSize", limit);
        switch (page) {
            case 0:
                presenter.model.getAllGameLive(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NearbyLiveObserver(presenter));
                break;
            case 1:
                // fixed coordinates until a position is located
                if (longitude == 0.0 && latitude == 0.0) {
                    params.put("lng", "113.0712890625");
                    params.put("lat", "29.4587311854");
                } else {
                    // Coordinates from the callback are sent as decimal strings, like the fixed
                    // ones.
                    params.put("lng", String.valueOf(longitude));
                    params.put("lat", String.valueOf(latitude));
                }
                presenter.model.getNearbyPlayWithAnchor(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NearbyAnchorObserver(presenter));
                break;
        }

    }

    /**
     * On success it stores the coordinates and reloads only the nearby list; a failure leaves the
     * fields as they were.
     */
    public LocationUtils.LocationCallBack locationCallback = new LocationUtils.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            longitude = location.getLongitude();//获取经度

            latitude = location.getLatitude();//获取纬度
            loadPage(1);
        }

        @Override
        public void onFail(String errInfo) {

        }
    };


    @Override
    public void reGameLive(AllGameLiveInfo nearbyList) {
        // The parameter shares its name with the field, so this.nearbyList is needed to reach the
        // layout. The title goes on the nearby section, while the live hosts fill anchorList.
        this.nearbyList.setTvTitle("附近主播");
        anchorList.setNewData(new ArrayList<>(nearbyList.getData().getLiveHosts()));
    }

    @Override
    public void onNearbyLoaded(NearbyPlayWithAnchorInfo info) {
        this.nearbyList.setNetData(info.getData().getPlayHosts());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Only the first result is checked, since the request asks for a single
                // permission.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//授权回调
                    LocationUtils.getCurrentLocation(context, locationCallback);
                }else {//拒绝授权回调
                    Log.e("BANYOU", "权限没获取！！！\n");
                }
                break;
            }
            default:
        }
    }

}
