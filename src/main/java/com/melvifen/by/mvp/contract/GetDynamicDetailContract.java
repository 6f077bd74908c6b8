/*
 * Declares a view, model and presenter for a single DynamicDetailsBean. Its interface names repeat
 * those in GetDynamicContract, so code that uses both contracts must qualify each name with its
 * outer class.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.DynamicDetailsBean;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicDetailContract {

    public interface GetDynamicView {
        void reDynamicDetail(DynamicDetailsBean dynamicDetailsBean);
    }

    public interface GetDynamicModel {
        Flowable<DynamicDetailsBean> getDynamicDetail(Map<String, Object> map);
    }

    public interface GetDynamicPresenter{
        void getDynamicDetail(Map<String, Object> map);
    }

}
