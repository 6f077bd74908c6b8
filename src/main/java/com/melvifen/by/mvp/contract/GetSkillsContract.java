/*
 * Declares a view, model and presenter for SkillsListInfo, fetched by parameter map. This list
 * type is separate from the single SkillInfo used in GetSkillInfoContract.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.SkillsListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSkillsContract {

    public interface GetSKillView{
        void reSkillsInfo(SkillsListInfo skillsListInfo);
    }

    public interface GetSkillsModel{
        Flowable<SkillsListInfo> getSkills(Map<String,Object> map);

    }

    public interface GetSKillPresenter{
        void getSkills(Map<String,Object> map);
    }
}
