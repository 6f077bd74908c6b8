/*
 * Fetches the banner list and the chat-room type list from HomeModel, each time with an empty
 * parameter map and no token. Each successful response is cast to its bean and set on its own
 * LiveData, which the screen observes through the getters. Failures reach empty handlers and leave
 * both holders unchanged.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.HomeModel;

import java.util.HashMap;

public class HappyModelView extends BaseViewModel {
    private HomeModel mHomeModel = new HomeModel();
    private MutableLiveData<BannerList> mBannerListMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChatRoomTypeInfo> mChatRoomTypeInfoMutableLiveData = new MutableLiveData<>();

    public HappyModelView(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BannerList> getBannerListMutableLiveData() {
        return mBannerListMutableLiveData;
    }

    public MutableLiveData<ChatRoomTypeInfo> getChatRoomTypeInfoMutableLiveData() {
        return mChatRoomTypeInfoMutableLiveData;
    }

    /**
     * A fresh empty map is built on every call; the cast throws ClassCastException if HomeModel
     * delivers anything other than a BannerList.
     */
    public void getBanner() {
        HashMap<String, Object> objectMap = new HashMap<>();
        mHomeModel.getBanner(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                BannerList bannerList = (BannerList) data;
                mBannerListMutableLiveData.setValue(bannerList);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Works like getBanner but fills the room-type holder, so the two requests never overwrite
     * each other.
     */
    public void getChatRoomType() {
        HashMap<String, Object> objectMap = new HashMap<>();
        mHomeModel.getChatRoomType(objectMap, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChatRoomTypeInfo roomTypeInfo = (ChatRoomTypeInfo) data;
                mChatRoomTypeInfoMutableLiveData.setValue(roomTypeInfo);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

}
