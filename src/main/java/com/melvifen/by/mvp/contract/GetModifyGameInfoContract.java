/*
 * Declares a view, model and presenter for fetching ModifyGameInfo from a parameter map. The view
 * receives exactly the type that the model's Flowable emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.ModifyGameInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetModifyGameInfoContract {


    public interface GameModifyGameInfoView{
        void reModifyGameInfo(ModifyGameInfo modifyGameInfo);
    }

    public interface GameModifyGameInfoModel{
        Flowable<ModifyGameInfo> getModifyGameInfo(Map<String,Object> map);

    }

    public interface GetModifyGameInfoPresenter{
        void getModifyGameInfo(Map<String,Object> map);
    }
}
