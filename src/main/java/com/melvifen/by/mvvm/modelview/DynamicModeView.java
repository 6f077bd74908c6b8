/*
 * Backs the circle tab screen. circleDynamic fetches the first page of circles, updateCircleList
 * sends a business-type string, and setCollectCt sends a collect request, each through the same
 * DynamicMode instance. Successful replies land in the three LiveData fields exposed by the
 * getters. Error callbacks post nothing, so a failure leaves the previous value.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.model.DynamicMode;

import java.util.Map;

public class DynamicModeView extends BaseViewModel {
    private MutableLiveData<CircleTabListBean> mCircleTabListBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> mCollectMuLiveData= new MutableLiveData<>();
    private MutableLiveData<BaseData> mUpdateLiveData = new MutableLiveData<>();
    private DynamicMode mDynamicMode = new DynamicMode();
    public DynamicModeView(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<BaseData> getCollectMuLiveData() {
        return mCollectMuLiveData;
    }

    public MutableLiveData<BaseData> getUpdateLiveData() {
        return mUpdateLiveData;
    }

    public MutableLiveData<CircleTabListBean> getCircleTabListBeanMutableLiveData() {
        return mCircleTabListBeanMutableLiveData;
    }
    /**
     * Overwrites any paging keys the caller set, and does so in the caller's map, so this always
     * fetches entries 1 to 20 and the map keeps pageIndex 1 and pageSize 20 afterwards.
     */
    public void circleDynamic(Map<String, Object> map){
        map.put("pageIndex",1);
        map.put("pageSize",20);
        mDynamicMode.circleList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Expects a CircleTabListBean from the model; a different BaseData subtype makes
                // the cast throw.
                CircleTabListBean bean= (CircleTabListBean) data;
                mCircleTabListBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Takes a plain string instead of a map and posts the raw BaseData, so observers read its code
     * to learn the outcome.
     */
    public void updateCircleList(String businessType){
        mDynamicMode.updateCircleList(businessType, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mUpdateLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Posts the raw reply to mCollectMuLiveData only on success.
     */
    public void setCollectCt(Map<String, Object> map){
        mDynamicMode.setCollectCt(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mCollectMuLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
