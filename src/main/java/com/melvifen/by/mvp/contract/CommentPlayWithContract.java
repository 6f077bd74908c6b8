/*
 * Declares commenting on an order: a model returning a Flowable of BaseData, a presenter taking
 * the same map, and a commentSuccess view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class CommentPlayWithContract {
    public interface CommentOrderModel {
        Flowable<BaseData> comment(Map<String, Object> obj);
    }
    public interface CommentOrderView{
         void commentSuccess(BaseData fastJson);
    }
    public interface CommentOrderPresenter{
        void comment(Map<String, Object> obj);
    }
}
