/*
 * Loads a UserReceiveGift for one user and a page of UserReceiveGiftList through UserGiftModel,
 * using MineSubscriber callbacks that receive BaseObject wrappers. Each next callback unwraps
 * getData() and publishes it to its own LiveData. Failures are ignored, so observers simply get no
 * new value.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserReceiveGift;
import com.p.component_data.bean.UserReceiveGiftList;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.UserGiftModel;

import java.util.HashMap;
import java.util.Map;

public class UserGiftListModelView extends BaseViewModel {
    private MutableLiveData<UserReceiveGift> userReceiveGiftMutableLiveData;
    /**
     * The capitalised name is used as-is by its getter; this LiveData holds only the page from
     * giftWallList.
     */
    private MutableLiveData<UserReceiveGiftList> UserReceiveGiftListGiftMutableLiveData;
    private UserGiftModel userGiftModel = null;

    public UserGiftListModelView(@NonNull Application application) {
        super(application);
        userGiftModel = new UserGiftModel();
        userReceiveGiftMutableLiveData = new MutableLiveData<>();
        UserReceiveGiftListGiftMutableLiveData = new MutableLiveData<>();
    }

    public void giftWall(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        userGiftModel.giftWall(map, new MineSubscriber<UserReceiveGift>() {
            @Override
            public void next(BaseObject<UserReceiveGift> object) {
                // Publishes the unwrapped data without checking the reply code, so if getData()
                // returns null, observers receive null.
                userReceiveGiftMutableLiveData.setValue(object.getData());

            }

            @Override
            public void error(BaseObject<UserReceiveGift> object) {

            }
        });
    }

    public MutableLiveData<UserReceiveGift> getUserReceiveGiftMutableLiveData() {
        return userReceiveGiftMutableLiveData;
    }

    /**
     * The argument order is pageIndex then pageSize, the reverse of the red-envelope list calls,
     * and the values go in as Integers rather than strings.
     */
    public void giftWallList(int pageIndex,int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        userGiftModel.giftWallList(map, new MineSubscriber<UserReceiveGiftList>() {
            @Override
            public void next(BaseObject<UserReceiveGiftList> object) {
                UserReceiveGiftListGiftMutableLiveData.setValue(object.getData());

            }

            @Override
            public void error(BaseObject<UserReceiveGiftList> object) {

            }
        });
    }

    public MutableLiveData<UserReceiveGiftList> getUserReceiveGiftListGiftMutableLiveData() {
        return UserReceiveGiftListGiftMutableLiveData;
    }
}
