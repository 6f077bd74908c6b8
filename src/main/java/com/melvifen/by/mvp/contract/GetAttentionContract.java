/*
 * Declares a view, model and presenter for fetching an AttentionListInfo. The presenter takes the
 * same map type that the model consumes, and the view receives the type the model emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.AttentionListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAttentionContract {

    public interface GetAttentionView{
        void reAttentionList(AttentionListInfo attentionListInfo);
    }

    public interface GetAttentionModel{
        Flowable<AttentionListInfo> getAttentionList(Map<String,Object> map);

    }

    public interface GetAttentionPresenter{
        void getAttentionList(Map<String,Object> map);
    }
}
