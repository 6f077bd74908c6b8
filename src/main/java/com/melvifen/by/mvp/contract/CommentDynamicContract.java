/*
 * Declares commenting on a dynamic: a model returning a Flowable of BaseData, a presenter taking
 * the same map, and a commentSuccess view callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class CommentDynamicContract {
    public interface CommentDynamicModel {
        Flowable<BaseData> commentDynamic(Map<String, Object> obj);
    }
    public interface CommentPresenter{
        void commentDynamic(Map<String, Object> obj);
    }
    public interface CommentView{
        void commentSuccess(BaseData fastJson);
    }
}
