/*
 * Implements updateSkill by calling BanyouModule.modifySkill with a RequestBody the caller builds,
 * so encoding the body is the caller's job; the result is BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.UpdateSkillContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UpdateSkillModel implements UpdateSkillContract.UpdateSkillModel {
    @Override
    public Flowable<BaseData> updateSkill(RequestBody body) {
        return BanyouModule.getInstance().modifySkill(body);
    }
}
