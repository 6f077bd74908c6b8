/*
 * Backs the cross-room PK invitation dialog. It offers a fixed set of duration choices, checks
 * whether a target room id exists, and sends the PK invitation. Both requests go through
 * ChatRoomModel, and only replies with code 0 are published on their LiveData. A failed room
 * search shows the server message as a toast instead.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.SearchRoomIdBean;
import com.p.component_retrofit.BuildParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.SelectPkTimeBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogPkRoomAndRoomViewModel extends BaseViewModel {

    private ChatRoomModel mChatRoomModel;
    private MutableLiveData<BaseData> applyForPkLiveData;
    private MutableLiveData<SearchRoomIdBean> searchRoomLiveData;
    private List<SelectPkTimeBean> mSetTime;

    public DialogPkRoomAndRoomViewModel(@NonNull Application application) {
        super(application);
        mChatRoomModel = new ChatRoomModel();
        applyForPkLiveData = new MutableLiveData<>();
        searchRoomLiveData = new MutableLiveData<>();
    }
    public List<SelectPkTimeBean> getSetTime() {
        // Built once and cached, so the same list instance, and any selection flags changed on it,
        // survive later calls; 30 starts selected.
        if (mSetTime == null) {
            mSetTime = new ArrayList<>();
            mSetTime.add(new SelectPkTimeBean(30, true));
            mSetTime.add(new SelectPkTimeBean(60, false));
            mSetTime.add(new SelectPkTimeBean(90, false));
            mSetTime.add(new SelectPkTimeBean(0, false));//自定义时间
        }
        return mSetTime;
    }

    /**
     * 房间与房间 跨房间PK邀请
     */
    public void applyForPk(Map<String, Object> map){
        // The caller's map is turned into a JSON body by BuildParams before sending.
        mChatRoomModel.applyForPk(BuildParams.getInstance().getBodyByJson(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Other codes and errors are dropped without any update.
                if(baseData.getCode()==0){
                    applyForPkLiveData.setValue(baseData);
                }
            }

            @Override
            public void error(BaseData t) {

            }
        });
    }

    public MutableLiveData<BaseData> getApplyForPkLiveData() {
        return applyForPkLiveData;
    }

    /**
     * 搜索某个房间是否存在
     * @param roomId
     */
    public void searchRoom(String roomId){
        // roomId is sent as the given string, not converted to a number.
        Map<String,Object> map = new HashMap<>();
        map.put("roomId",roomId);

        mChatRoomModel.searchRoom(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                if(baseData.getCode() == 0){
                    SearchRoomIdBean searchRoomIdBean = (SearchRoomIdBean) baseData;
                    searchRoomLiveData.setValue(searchRoomIdBean);
                }else {
                    // Non-zero codes leave searchRoomLiveData unchanged, so the dialog learns of a
                    // miss only through this toast.
                    ToastUtil.toastLongMessage(baseData.getMsg());
                }

            }

            @Override
            public void error(BaseData t) {

            }
        });
    }

    public MutableLiveData<SearchRoomIdBean> getSearchRoomLiveData() {
        return searchRoomLiveData;
    }
}
