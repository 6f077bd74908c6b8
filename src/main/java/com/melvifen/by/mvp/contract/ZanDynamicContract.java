/*
 * Declares a pair of actions, one to zan a dynamic and one to cancel the zan. Each action has a
 * presenter method that takes a parameter map, a model Flowable of BaseData and its own view
 * callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class ZanDynamicContract {

    public interface ZanDynamicView{

        /**
         * Keeps a separate callback for each action, because both results share the BaseData type
         * and the callback is how the view tells them apart.
         */
        void zanSuccess(BaseData baseData);

        void cancelZanSuccess(BaseData baseData);
    }

    public interface ZanDynamicPresenter{

        void zanDyanmic(Map<String, Object> params);

        void cancelZanDynamic(Map<String, Object> params);
    }

    public interface ZanDynamicModel{

        Flowable<BaseData> zanDynamic(Map<String, Object> params);

        Flowable<BaseData> cancelZanDynamic(Map<String, Object> params);
    }
}
