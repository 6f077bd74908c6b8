/*
 * Declares a view, model and presenter for DynamicsZanListInfo. Each request takes a parameter
 * map, and the view receives the same type that the model's Flowable emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.DynamicsZanListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicZanContract {


    public interface GetDynamicZanView{
        void reDynamicZanList(DynamicsZanListInfo dynamicsZanListInfo);
    }

    public interface GetDynamiZanModel{
        Flowable<DynamicsZanListInfo> getDynamicZanList(Map<String,Object> map);

    }

    public interface GetDynamicZanPresenter{
        void getDynamicZanList(Map<String,Object> map);
    }
}
