/*
 * Fetches a RoomLogBean through RoomManagerModel.getList and publishes it to a LiveData that
 * observers read through getRoomLogBeanMutableLiveData.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.RoomLogBean;
import com.melvifen.by.mvvm.model.RoomManagerModel;

import java.util.Map;

public class RoomManagerLogModelView extends BaseViewModel {

    private MutableLiveData<RoomLogBean> mRoomLogBeanMutableLiveData = new MutableLiveData<>();
    private RoomManagerModel mRoomManagerModel = new RoomManagerModel();

    public RoomManagerLogModelView(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<RoomLogBean> getRoomLogBeanMutableLiveData() {
        return mRoomLogBeanMutableLiveData;
    }

    /**
     * The caller's map is forwarded unchanged, so it must already hold every query key. Each reply
     * is published without a code check, and failures leave the LiveData untouched.
     */
    public void getList(Map<String,String> map) {
        mRoomManagerModel.getList(map, new MySubscriber() {

            @Override
            public void next(BaseData object) {
                RoomLogBean roomLogBean = (RoomLogBean) object;
                mRoomLogBeanMutableLiveData.setValue(roomLogBean);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }



}
