/*
 * Declares a view, model and presenter for SkillInfo. Both reSkillInfo and error receive a
 * SkillInfo, so the error path can still pass a result body to the view.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.SkillInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSkillInfoContract {
    public interface GetSkillInfoView{
        void reSkillInfo(SkillInfo skillInfo);
        void error(SkillInfo skillInfo);
    }

    public interface GetSkillInfoModel{
        Flowable<SkillInfo> getSkillInfo(Map<String,Object> map);

    }

    public interface GetSkillInfoPresenter{
        void getSkillInfo(Map<String,Object> map);
    }
}
