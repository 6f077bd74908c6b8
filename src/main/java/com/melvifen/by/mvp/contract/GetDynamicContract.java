/*
 * Declares one view with two callbacks, one for DynamicListInfo and one for HotDynamicListInfo,
 * and a separate model interface for each list. The presenter declares only getDynamic, which
 * takes the same map type that both models use.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.HotDynamicListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicContract {

    public interface GetDynamicView {
        void reDynamic(DynamicListInfo dynamicListInfo);
        void reHotDynamic(HotDynamicListInfo hotDynamicListInfo);
    }

    public interface GetDynamicModel {
        Flowable<DynamicListInfo> getDynamic(Map<String, Object> map);
    }


    /**
     * Kept apart from GetDynamicModel, so a class may implement either model or both. Its emitted
     * type matches the type reHotDynamic accepts.
     */
    public interface GetHotDynamicModel {
        Flowable<HotDynamicListInfo> getHotDynamic(Map<String, Object> map);
    }

    public interface GetDynamicPresenter{
        void getDynamic(Map<String, Object> map);
    }

}
