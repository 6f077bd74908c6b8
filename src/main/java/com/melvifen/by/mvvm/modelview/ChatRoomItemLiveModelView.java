/*
 * Loads room lists and room access info through HomeModel. getChatRoomList and getCollects both
 * publish to the same ChatRoomListInfo LiveData, so an observer sees whichever reply arrived last.
 * checkRoomAccess publishes RoomLockInfo on its own LiveData. The token for authorized calls comes
 * from a LocalUserUtils instance created with the view model.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.HomeModel;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomItemLiveModelView extends BaseViewModel {
    private HomeModel mHomeModel;
    /**
     * Shared by the room list and the collected rooms results.
     */
    private MutableLiveData<ChatRoomListInfo> mChatRoomListInfoMutableLiveData;
    private MutableLiveData<RoomLockInfo> checkRoomAccessMutableLiveData;
    private LocalUserUtils mLocalUserUtils;

    public MutableLiveData<ChatRoomListInfo> getChatRoomListInfoMutableLiveData() {
        return mChatRoomListInfoMutableLiveData;
    }

    public ChatRoomItemLiveModelView(@NonNull Application application) {
        super(application);
        mHomeModel = new HomeModel();
        mChatRoomListInfoMutableLiveData = new MutableLiveData<>();
        checkRoomAccessMutableLiveData = new MutableLiveData<>();
        mLocalUserUtils = new LocalUserUtils();
    }

    /**
     * 获取房间列表
     *
     * @param map
     */
    public void getChatRoomList(Map<String, Object> map) {
        // The caller builds the query map; the reply is cast to ChatRoomListInfo and pushed
        // unchanged, and errors are ignored.
        mHomeModel.getChatList(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                ChatRoomListInfo info = (ChatRoomListInfo) baseData;
                mChatRoomListInfoMutableLiveData.setValue(info);
            }

            @Override
            public void error(BaseData t) {

            }
        });
    }

    /**
     * 我的收藏的房间
     *
     * @param userId
     */
    public void getCollects(Map<String, Object> userId) {
        // Unlike getChatRoomList, this call also passes the current user token, and its result
        // replaces whatever list is on the shared LiveData.
        mHomeModel.requestMyCt(userId, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                ChatRoomListInfo info = (ChatRoomListInfo) baseData;
                mChatRoomListInfoMutableLiveData.setValue(info);
            }

            @Override
            public void error(BaseData t) {

            }
        },mLocalUserUtils.getToken());
    }

    public void checkRoomAccess(int roomId) {
        Map<String,Object> map = new HashMap<>();
        map.put("roomId",roomId);
        // The token is read at call time, so each check uses the token that is current when it
        // starts.
        String token = mLocalUserUtils.getToken();
        mHomeModel.checkRoomAccess(map,token, new MineSubscriber<RoomLockInfo>() {
            @Override
            public void next(BaseObject<RoomLockInfo> t) {
                // Only the data payload of the wrapped response is published, not its status
                // fields.
                checkRoomAccessMutableLiveData.setValue(t.getData());
            }

            @Override
            public void error(BaseObject t) {

            }
        });
    }

    public MutableLiveData<RoomLockInfo> getCheckRoomAccessMutableLiveData() {
        return checkRoomAccessMutableLiveData;
    }
}
