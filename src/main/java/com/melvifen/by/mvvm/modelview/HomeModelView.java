/*
 * Runs home-screen requests through HomeModel and publishes each result on its own LiveData. Every
 * request reads the token stored under "token". Most send an empty map; recommendRoomList sends
 * paging values, and checkAccompanyStatus sends accompanyId plus roomCate only when it is 3. The
 * MineSubscriber calls unwrap the data from BaseObject, except checkIC, which publishes the
 * response code instead. Error handlers are empty, so a failure never updates a holder.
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
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.LookRecommendRoomList;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.HomeModel;

import java.util.HashMap;
import java.util.Map;

public class HomeModelView extends BaseViewModel {
    private HomeModel mHomeModel = new HomeModel();
    /**
     * Holds the room id that intoOwnChat receives.
     */
    private MutableLiveData<Integer> roomIdMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the response code of checkIC, not the response data.
     */
    private MutableLiveData<Integer> checkICMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<LookRecommendRoomList> recommendRoomListMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<CheckAccompanyStatusBean> accompanyStatusBeanMutableLiveData = new MutableLiveData<>();


    public HomeModelView(@NonNull Application application) {
        super(application);
    }

    /**
     * 进入自己的房间，返回roomid
     */
    public void intoOwnChat(){
        HashMap<String, Object> objectMap = new HashMap<>();
        String token = SPUserUtils.getString("token");
        mHomeModel.intoOwnChat(objectMap, token, new MineSubscriber<Integer>() {
            @Override
            public void next(BaseObject<Integer> object) {
                // Unwraps the Integer data; if the response has no data, null is set.
                roomIdMutableLiveData.setValue(object.getData());
            }

            @Override
            public void error(BaseObject object) {

            }
        });
    }

    public MutableLiveData<Integer> getRoomIdMutableLiveData() {
        return roomIdMutableLiveData;
    }


    /**
     * 房间推荐列表
     * @param pageIndex
     * @param pageSize
     */
    public void recommendRoomList(int pageIndex,int pageSize){
        // For example, pageIndex 1 and pageSize 20 are sent as the entries "pageIndex"=1 and
        // "pageSize"=20. Each page replaces the previous value in the holder.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("pageIndex",pageIndex);
        objectMap.put("pageSize",pageSize);
        String token = SPUserUtils.getString("token");
        mHomeModel.recommendRoomList(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                LookRecommendRoomList lookRecommendRoomList = (LookRecommendRoomList) data;
                recommendRoomListMutableLiveData.setValue(lookRecommendRoomList);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    public MutableLiveData<LookRecommendRoomList> getRecommendRoomListMutableLiveData() {
        return recommendRoomListMutableLiveData;
    }

    /**
     * 检查语音，视频连接状态的接口
     *
     * @param accompanyId
     * @param roomCate    陪伴分类，仅为3时才传入
     */
    public void checkAccompanyStatus(int accompanyId, int roomCate) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("accompanyId", accompanyId);
        // Only the value 3 adds the key. For example, roomCate 1 sends just accompanyId, so the
        // server never sees the category.
        if (roomCate == 3) {
            objectMap.put("roomCate", roomCate);
        }
        String token = SPUserUtils.getString("token");
        mHomeModel.checkAccompanyStatus(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                CheckAccompanyStatusBean statusBean = (CheckAccompanyStatusBean) data;
                accompanyStatusBeanMutableLiveData.setValue(statusBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public MutableLiveData<CheckAccompanyStatusBean> getAccompanyStatusBeanMutableLiveData() {
        return accompanyStatusBeanMutableLiveData;
    }

    public void checkIC(){
        HashMap<String, Object> objectMap = new HashMap<>();
        String token = SPUserUtils.getString("token");
        mHomeModel.checkIC(objectMap, token, new MineSubscriber<Integer>() {
            @Override
            public void next(BaseObject<Integer> object) {
                // Publishes the code field of the BaseObject and ignores the Integer data, so
                // observers must compare result codes rather than read a payload.
                checkICMutableLiveData.setValue(object.code);
            }

            @Override
            public void error(BaseObject object) {

            }
        });
    }

    public MutableLiveData<Integer> getCheckICMutableLiveData() {
        return checkICMutableLiveData;
    }


    /**
     * Field initializers run during construction wherever they appear in the class, so this holder
     * exists before any method is called.
     */
    private MutableLiveData<String> getCertificationTokenMutableLiveData = new MutableLiveData<>();

    /**
     * 开始认证
     */
    public void getCertificationToken(){
        HashMap<String, Object> objectMap = new HashMap<>();
        String token = SPUserUtils.getString("token");

        mHomeModel.getCertificationToken(objectMap, token, new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> object) {
                // Publishes the certification token string; on failure the holder keeps its
                // previous token, which may be stale.
                getCertificationTokenMutableLiveData.setValue(object.getData());
            }

            @Override
            public void error(BaseObject object) {

            }
        });
    }

    public MutableLiveData<String> getCertificationTokenMutableLiveData() {
        return getCertificationTokenMutableLiveData;
    }


    /**
     * Kept separate from the token holder so that starting certification and reading its result
     * never overwrite each other.
     */
    private MutableLiveData<String> getCertificationResultMutableLiveData = new MutableLiveData<>();
    /**
     * 获取认证结果
     */
    public void getCertificationResult(){
        HashMap<String, Object> objectMap = new HashMap<>();
        String token = SPUserUtils.getString("token");

        mHomeModel.getCertificationResult(objectMap, token, new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> object) {
                // Sets the result string as received, with no parsing; observers interpret its
                // value themselves.
                getCertificationResultMutableLiveData.setValue(object.getData());
            }

            @Override
            public void error(BaseObject object) {

            }
        });
    }

    public MutableLiveData<String> getGetCertificationResultMutableLiveData() {
        return getCertificationResultMutableLiveData;
    }
}
