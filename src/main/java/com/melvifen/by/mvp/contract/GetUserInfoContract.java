/*
 * Declares a view, model and presenter for fetching UserInfo with a parameter map. The view
 * receives the same type that the model emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.UserInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetUserInfoContract {
    public interface GetUserView{
        void reUserInfo(UserInfo userInfo);
    }

    public interface GetUserModel{
        Flowable<UserInfo> getUserInfo(Map<String,Object> map);

    }

    public interface GetUserPresenter{
        void getUserInfo(Map<String,Object> map);
    }
}
