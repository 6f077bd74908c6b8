/*
 * Loads the background images for a chat room through ChatRoomModel.getChatRoomBackground and
 * publishes them, as a BackgroundImgList, to a LiveData the screen observes via
 * getImgListMutableLiveData. Only replies with code 0 reach the LiveData and failures are ignored,
 * so observers see nothing until a successful reply.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BackgroundImgList;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.databinding.ActivitySelectRoomBackgroundBinding;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择背景
 *
 */
public class SelectRoomBackgroundModelView extends BaseViewModel {

    private ChatRoomModel mChatRoomModel;
    private MutableLiveData<BackgroundImgList> imgListMutableLiveData;
    private ActivitySelectRoomBackgroundBinding binding;

    public SelectRoomBackgroundModelView(@NonNull Application application, ActivitySelectRoomBackgroundBinding binding) {
        super(application);
        this.binding = binding;
        mChatRoomModel = new ChatRoomModel();
        imgListMutableLiveData = new MutableLiveData<>();
    }

    public void getChatRoomBackground(int roomId) {
        Map map = new HashMap<>();
        // Unlike the plain-value maps in the other model views, the room id is wrapped as a
        // text/plain RequestBody, e.g. roomId 12 becomes the body text "12"; the map is raw-typed
        // so it can hold that body.
        map.put("roomid", RequestBody.create(MediaType.parse("text/plain"), roomId + ""));
        mChatRoomModel.getChatRoomBackground(map, new MySubscriber() {
            @Override
            public void next(BaseData object) {
                if (object.getCode() == 0) {
                    BackgroundImgList backgroundImgList = (BackgroundImgList) object;
                    imgListMutableLiveData.setValue(backgroundImgList);
                }
            }

            @Override
            public void error(BaseData object) {

            }
        });
    }

    public MutableLiveData<BackgroundImgList> getImgListMutableLiveData() {
        return imgListMutableLiveData;
    }
}
