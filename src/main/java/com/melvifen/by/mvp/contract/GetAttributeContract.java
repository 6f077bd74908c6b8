/*
 * Declares a model, view and presenter for AttributeListInfo. The model's Flowable emits the exact
 * type the view callback accepts, so the value needs no unwrapping between them.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AttributeListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAttributeContract {
    public interface GetAttributetModel{
        Flowable<AttributeListInfo> getAttributeList(Map<String,Object> map);
    }

    public interface GetAttributeView{
        void reAttributeList(AttributeListInfo attributeListInfo);
    }

    public interface GetAttributePresenter{
        void getAttributeList(Map<String,Object> map);
    }
}
