/*
 * Handles requests to join the microphone in a chat room: listing pending applications, approving
 * or rejecting them, and applying or inviting. Each call builds a parameter map, sends it through
 * ChatRoomModel, and publishes the raw reply on one of three LiveData fields without checking its
 * code. Errors are dropped. Both approval methods share one LiveData, so an observer cannot tell
 * from the field alone which of them answered.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.ChatRoomApplyUpMicList;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;

public class ChatUpMicApplyListViewModel extends BaseViewModel {
    private ChatRoomModel mChatRoomModel;
    private MutableLiveData<ChatRoomApplyUpMicList> applyUpMicListMutableLiveData;
    /**
     * Written by both agreeOrRejectMicrophone and agreeChooseMicrophone.
     */
    private MutableLiveData<BaseData> agreeOrRejectMicrophoneMutableLiveData;
    private MutableLiveData<BaseData> setApplyForMicrophoneMutableLiveData;

    public ChatUpMicApplyListViewModel(@NonNull Application application) {
        super(application);
        mChatRoomModel = new ChatRoomModel();
        applyUpMicListMutableLiveData = new MutableLiveData<>();
        agreeOrRejectMicrophoneMutableLiveData = new MutableLiveData<>();
        setApplyForMicrophoneMutableLiveData = new MutableLiveData<>();
    }

    /**
     * 获取上麦申请列表
     *
     * @param roomId
     * @param pageIndex
     * @param pageSize
     */
    public void applyForMicrophoneList(int roomId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed through as given, so the paging state lives with the
        // caller.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        mChatRoomModel.applyForMicrophoneList(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The reply is cast to ChatRoomApplyUpMicList, and every reply reaches observers
                // whatever its code.
                ChatRoomApplyUpMicList changInfoBase = (ChatRoomApplyUpMicList) baseData;
                applyUpMicListMutableLiveData.setValue(changInfoBase);
            }

            @Override
            public void error(BaseData t) {
            }
        });
    }

    public MutableLiveData<ChatRoomApplyUpMicList> getApplyUpMicListMutableLiveData() {
        return applyUpMicListMutableLiveData;
    }

    /**
     * Sends the decision without a seat number, using the same endpoint as agreeChooseMicrophone.
     */
    public void agreeOrRejectMicrophone(int roomId, int userId, int agreeOrReject) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("agreeOrReject", agreeOrReject);

        mChatRoomModel.agreeOrRejectMicrophone(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                agreeOrRejectMicrophoneMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData t) {

            }
        });
    }

    /**
     * 只用于 agreeOrReject=1 1选择麦位以后的 同意操作
     *
     * @param roomId
     * @param userId
     * @param agreeOrReject
     * @param microphoneNum
     */
    public void agreeChooseMicrophone(int roomId, int userId, int agreeOrReject, int microphoneNum) {
        // Same request as agreeOrRejectMicrophone plus microphoneNum, the seat chosen for the
        // approved user.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("agreeOrReject", agreeOrReject);
        map.put("microphoneNum", microphoneNum);
        mChatRoomModel.agreeOrRejectMicrophone(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                agreeOrRejectMicrophoneMutableLiveData.setValue(baseData);

            }

            @Override
            public void error(BaseData t) {

            }
        });
    }

    public MutableLiveData<BaseData> getAgreeOrRejectMicrophoneMutableLiveData() {
        return agreeOrRejectMicrophoneMutableLiveData;
    }

    /**
     * 0 是邀请  1是主动申请
     *
     * @param roomId
     * @param userId
     */
    public void applyForMicrophone(int roomId, int userId, int applyOrRefused) {
        // applyOrRefused carries the mode described above, 0 for invite and 1 for
        // self-application, while userId names who is invited or applying.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("applyOrRefused", applyOrRefused);

        mChatRoomModel.applyForMicrophone(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Every reply is forwarded, so observers must check the code themselves.
                setApplyForMicrophoneMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData t) {
            }
        });
    }

    public MutableLiveData<BaseData> getSetApplyForMicrophoneMutableLiveData() {
        return setApplyForMicrophoneMutableLiveData;
    }
}
