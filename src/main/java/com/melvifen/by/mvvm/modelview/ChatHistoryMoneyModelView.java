/*
 * Fetches a room's historical flow bill through ChatRoomModel and publishes successful responses
 * on a LiveData that the view observes through its getter.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.HashMap;
import java.util.Map;

public class ChatHistoryMoneyModelView extends BaseViewModel {
    private ChatRoomModel mChatRoomModel;
    /**
     * Holds the latest successful bill response and stays empty until the first reply with code 0.
     */
    private MutableLiveData<BaseData> getHistoryFlowListMutableLiveData;

    public ChatHistoryMoneyModelView(@NonNull Application application) {
        super(application);

        mChatRoomModel = new ChatRoomModel();
        getHistoryFlowListMutableLiveData = new MutableLiveData<>();
    }

    /**
     * 获取历史流水账单
     *
     * @param roomId
     * @param year
     * @param month
     * @param type
     */
    public void getHistoryFlowList(int roomId, String year, String month, int type) {
        // year and month must be non-null because equals is called on them. The string "0" leaves
        // that key out, so year "0" with month "0" sends only roomId and type.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);


        if (!year.equals("0")) {
            map.put("year", year);
        }
        if (!month.equals("0")) {
            map.put("month", month);
        }
        map.put("type", type);

        mChatRoomModel.getHistoryFlowList(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Only code 0 reaches observers; other codes and errors produce no update.
                if (baseData.getCode() == 0) {

                    getHistoryFlowListMutableLiveData.setValue(baseData);
                }
            }

            @Override
            public void error(BaseData t) {

            }
        });

    }

    public MutableLiveData<BaseData> getGetHistoryFlowListMutableLiveData() {
        return getHistoryFlowListMutableLiveData;
    }
}
