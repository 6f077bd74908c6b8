/*
 * Declares a view, model and presenter for loading a DynamicListInfo from a parameter map. The
 * view in GetDynamicContract receives the same result type.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.DynamicListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAnchorDynamicContract {

    public interface GetAnchorDynamicView{
        void reAnchorDynamic(DynamicListInfo dynamicListInfo);
    }

    public interface GetAnchorDynamicModel {
        Flowable<DynamicListInfo> getAnchorDynamic(Map<String, Object> map);
    }

    public interface GetAnchorDynamicPresenter{
        void getAnchorDynamic(Map<String, Object> map);
    }
}
