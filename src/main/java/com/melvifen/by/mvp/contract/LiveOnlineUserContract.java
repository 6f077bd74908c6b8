/*
 * Declares the interfaces for fetching the list of online users, using a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LiveOnlineUserInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class LiveOnlineUserContract {

    public interface getLiveOnlineUserView{

        /**
         * Takes the bare list, but the model emits it inside a BaseObject, so whatever links the
         * two must unwrap it first.
         */
        void receivedLiveOnline(List<LiveOnlineUserInfo> list);
    }

    public interface getLiveOnlineUserPresenter{

        void getLiveOnlineUser(Map<String, Object> params);
    }

    public interface getLiveOnlineUserModel{

        Flowable<BaseObject<List<LiveOnlineUserInfo>>> getLiveOnlineUser(Map<String, Object> params);
    }
}
