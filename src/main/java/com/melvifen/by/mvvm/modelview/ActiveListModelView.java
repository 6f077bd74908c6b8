/*
 * Keeps two LiveData streams that RoomActivityModel requests fill: one holds a room's activity
 * picture list, the other holds the result of a switch request. Callers observe the getters and
 * then call getList or activityPictureSwitch. Each reply is posted with setValue from inside the
 * subscriber callback.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.ActivityRoomListBean;
import com.melvifen.by.mvvm.model.RoomActivityModel;

import java.util.HashMap;
import java.util.Map;

public class ActiveListModelView extends BaseViewModel {
    /**
     * Holds the latest room list. Only successful list replies are posted here.
     */
    private MutableLiveData<ActivityRoomListBean> mMutableLiveData = new MutableLiveData<>();
    private RoomActivityModel mRoomActivityModel = new RoomActivityModel();
    /**
     * Receives both the success and the error results of activityPictureSwitch, so observers must
     * inspect the BaseData itself to tell them apart.
     */
    private MutableLiveData<BaseData> mBaseDataMutableLiveData = new MutableLiveData<>();

    public ActiveListModelView(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseData> getBaseDataMutableLiveData() {
        return mBaseDataMutableLiveData;
    }

    public MutableLiveData<ActivityRoomListBean> getMutableLiveData() {
        return mMutableLiveData;
    }


    /**
     * Sends the room id as the only parameter. The reply is cast to ActivityRoomListBean before
     * posting, so the model must deliver that subtype. A failed request posts nothing, and the
     * list keeps its previous value.
     */
    public void getList(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mRoomActivityModel.activityPictureList(map, new MySubscriber() {
            @Override
            public void next(BaseData mbase) {
                ActivityRoomListBean data = (ActivityRoomListBean) mbase;
                mMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    public void activityPictureSwitch(Map<String, String> map) {
        mRoomActivityModel.activityPictureSwitch(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mBaseDataMutableLiveData.setValue(baseData);
            }
        });
    }
}
