/*
 * Declares a user info update that sends one prebuilt OkHttp RequestBody. The model's Flowable
 * emits BaseData, and the view callback takes it as it is.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UpdateUserInfoContract {


    public interface UpdateUserView{

        void updateUserInfoSuccess(BaseData baseData);
    }

    public interface UpdateUserPresenter{

        void updateUserInfo(RequestBody params);
    }

    public interface UpdateUserModel{

        Flowable<BaseData> updateUserInfo(RequestBody params);
    }
}
