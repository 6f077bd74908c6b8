/*
 * Backs a dress-up screen with two LiveData outputs. getData asks for the user's items of a given
 * type and publishes the response cast to MyDecorateBean. useDressUp sends a type, id and
 * operation and publishes the raw response. Failures are ignored, so observers receive nothing
 * when a request fails.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.MyDecorateBean;
import com.melvifen.by.mvvm.model.MyDecorateModel;

import java.util.HashMap;
import java.util.Map;

public class MyDecorateModelView extends BaseViewModel {

    private MyDecorateModel mModel;

    /**
     * Receives each successful getData result; it is created in the constructor, so the getter
     * never returns null.
     */
    private MutableLiveData<MyDecorateBean> mMyDecorateBeanMutableLiveData;
    /**
     * Receives each successful useDressUp response unchanged.
     */
    private MutableLiveData<BaseData> mUseDressUp;

    public MutableLiveData<BaseData> getUseDressUp() {
        return mUseDressUp;
    }

    public MutableLiveData<MyDecorateBean> getMyDecorateBeanMutableLiveData() {
        return mMyDecorateBeanMutableLiveData;
    }

    public MyDecorateModelView(@NonNull Application application) {
        super(application);
        mModel = new MyDecorateModel();
        mMyDecorateBeanMutableLiveData = new MutableLiveData<>();
        mUseDressUp = new MutableLiveData<>();
    }


    public void getData(String type){
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        mModel.userDressUp(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Assumes the subscriber hands back a MyDecorateBean for this request; any other
                // BaseData subtype would fail the cast here.
                MyDecorateBean myDecorateBean = (MyDecorateBean) baseData;
                mMyDecorateBeanMutableLiveData.setValue(myDecorateBean);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });

    }

    /**
     * All three values are sent as strings exactly as given, without checking them.
     */
    public void useDressUp(String type, String id, String operation){
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("operation", operation);
        mModel.useDressUp(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mUseDressUp.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });

    }
}
