/*
 * Declares adding a dynamic: a model returning a Flowable of BaseData for a request map, a
 * presenter taking that map, and a view receiving the BaseData.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class AddDynamicContract {
    public interface AddDynamicModel {
        Flowable<BaseData> addDynamic(Map<String,Object> obj);
    }
    public interface AddDynamicPresenter {
        void addDynamic(Map<String,Object> obj);
    }
    public interface AddDynamicView{
        void addDynamic(BaseData date);
    }
}
