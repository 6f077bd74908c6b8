/*
 * Publishes the results of several FindModel requests as LiveData. Most request methods read the
 * saved token from SPUserUtils under "token", pass the caller's map and that token to FindModel,
 * and supply a subscriber; getChatRoomType sends no token. On success the subscriber casts the
 * response to its concrete bean and sets it on the one field paired with that request, which
 * screens observe through the getters. Error callbacks are empty, so a failed request changes no
 * field and notifies no observer. A field keeps its last value until a later success replaces it.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.bean.ChanceEncounterFrequencyBean;
import com.melvifen.by.mvvm.bean.FindPlayBean;
import com.melvifen.by.mvvm.bean.FindRecommdendBean;
import com.melvifen.by.mvvm.bean.MatchFindBean;
import com.melvifen.by.mvvm.bean.UseJoinBean;
import com.melvifen.by.mvvm.model.FindModel;

import java.util.HashMap;
import java.util.Map;

public class FindModelView extends BaseViewModel {


    /**
     * Each request method creates a new subscriber per call, so overlapping calls of the same
     * method each end in their own setValue, and the holder ends up with whichever response
     * arrives last.
     */
    private FindModel mFindModel = new FindModel();

    /**
     * One holder per request; nothing here clears them, so an observer that attaches later still
     * receives the most recent successful result, as LiveData does for any new active observer.
     */
    private MutableLiveData<UseJoinBean> mUseJoinBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FindPlayBean> mFindPlayBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChanceEncounterBean> mChanceEncounterBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChatRoomTypeInfo> mChatRoomTypeInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FindRecommdendBean> mFindRecommdendBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<RoomLockInfo> checkRoomAccessMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<MatchFindBean> mMatchFindBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChanceEncounterFrequencyBean> mChanceEncounterFrequencyBeanMutableLiveData = new MutableLiveData<>();


    public MutableLiveData<ChanceEncounterFrequencyBean> getChanceEncounterFrequencyBeanMutableLiveData() {
        return mChanceEncounterFrequencyBeanMutableLiveData;
    }

    public MutableLiveData<MatchFindBean> getMatchFindBeanMutableLiveData() {
        return mMatchFindBeanMutableLiveData;
    }

    public MutableLiveData<RoomLockInfo> getCheckRoomAccessMutableLiveData() {
        return checkRoomAccessMutableLiveData;
    }

    public MutableLiveData<FindRecommdendBean> getFindRecommdendBeanMutableLiveData() {
        return mFindRecommdendBeanMutableLiveData;
    }

    public MutableLiveData<ChatRoomTypeInfo> getChatRoomTypeInfoMutableLiveData() {
        return mChatRoomTypeInfoMutableLiveData;
    }

    public MutableLiveData<ChanceEncounterBean> getChanceEncounterBeanMutableLiveData() {
        return mChanceEncounterBeanMutableLiveData;
    }

    public MutableLiveData<FindPlayBean> getFindPlayBeanMutableLiveData() {
        return mFindPlayBeanMutableLiveData;
    }

    public MutableLiveData<UseJoinBean> getUseJoinBeanMutableLiveData() {
        return mUseJoinBeanMutableLiveData;
    }

    public FindModelView(@NonNull Application application) {
        super(application);
    }

    /**
     * The caller's map is forwarded unchanged with no keys added. The token is read on every call,
     * so a token saved after this ViewModel was built is still used.
     */
    public void userJoinList(Map<String, Object> objectMap) {
        String token = SPUserUtils.getString("token");
        mFindModel.userJoinList(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The cast assumes FindModel delivers a UseJoinBean for this request; any other
                // BaseData subtype throws ClassCastException inside the callback.
                UseJoinBean useJoinBean = (UseJoinBean) data;
                // LiveData.setValue must run on the main thread, so this depends on the subscriber
                // delivering next there.
                mUseJoinBeanMutableLiveData.setValue(useJoinBean);
            }

            // The failure is not passed on: the holder keeps its previous value and no observer is
            // notified.
            @Override
            public void error(BaseData data) {

            }
        });
    }

    public void queryRecommendList(Map<String, Object> objectMap){
        String token = SPUserUtils.getString("token");
        mFindModel.queryRecommendList(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mFindRecommdendBeanMutableLiveData.setValue((FindRecommdendBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Results go to mMatchFindBeanMutableLiveData, not to mChanceEncounterBeanMutableLiveData,
     * which only chanceEncounterList fills.
     */
    public void chanceEncounterDetail(Map<String, Object> objectMap){
        String token = SPUserUtils.getString("token");
        mFindModel.chanceEncounterDetail(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mMatchFindBeanMutableLiveData.setValue((MatchFindBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Same token-plus-map flow; the result is cast to ChanceEncounterFrequencyBean and kept
     * separate from the encounter list and detail holders.
     */
    public void getChanceEncounterFrequency(Map<String, Object> objectMap){
        String token = SPUserUtils.getString("token");
        mFindModel.getChanceEncounterFrequency(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChanceEncounterFrequencyBeanMutableLiveData.setValue((ChanceEncounterFrequencyBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public void friendPlay(Map<String, Object> objectMap) {
        String token = SPUserUtils.getString("token");
        mFindModel.friendPlay(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                FindPlayBean findPlayBean = (FindPlayBean) data;
                mFindPlayBeanMutableLiveData.setValue(findPlayBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }



    /**
     * Feeds mChanceEncounterBeanMutableLiveData, the holder that chanceEncounterDetail leaves
     * alone.
     */
    public void chanceEncounterList(Map<String, Object> objectMap){
        String token = SPUserUtils.getString("token");
        mFindModel.chanceEncounterList(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ChanceEncounterBean chanceEncounterBean = (ChanceEncounterBean) data;
                mChanceEncounterBeanMutableLiveData.setValue(chanceEncounterBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Sends an empty map and, unlike the other requests in this class, passes no token to
     * FindModel.
     */
    public void getChatRoomType() {
        HashMap<String, Object> objectMap = new HashMap<>();
        mFindModel.getChatRoomType(objectMap, new MySubscriber() {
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

    /**
     * 进入房间之前，校验房间权限的接口
     *
     * @param roomId
     */
    public void checkRoomAccess(int roomId) {
        // This is the only request here whose parameters are built inside the method. For example,
        // roomId 42 is sent as the single entry "roomId" mapped to the boxed Integer 42.
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("roomId",roomId);
        String token = SPUserUtils.getString("token");
        // MineSubscriber hands back the BaseObject wrapper rather than the bean itself, so next
        // unwraps it with getData. If the response carries no data, null is set and observers
        // receive null.
        mFindModel.checkRoomAccess(objectMap,token,new MineSubscriber<RoomLockInfo>() {
            @Override
            public void next(BaseObject<RoomLockInfo> object) {
                checkRoomAccessMutableLiveData.setValue(object.getData());
            }

            @Override
            public void error(BaseObject object) {

            }
        });
    }
}
