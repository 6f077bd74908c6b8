/*
 * Declares a skill update that passes a single, already built OkHttp RequestBody from the
 * presenter to the model. The BaseData result goes to the view.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UpdateSkillContract {

    public interface UpdateSkillView{

        void updateSuccess(BaseData baseData);
    }

    public interface UpdateSkillPresenter{

        void updateSkill(RequestBody params);
    }

    public interface UpdateSkillModel{

        Flowable<BaseData> updateSkill(RequestBody params);
    }
}
