/*
 * Stateless model that fetches skill info by delegating to BanyouModule.getSkillInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.SkillInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetSkillInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSkillInfoModel implements GetSkillInfoContract.GetSkillInfoModel {
    @Override
    public Flowable<SkillInfo> getSkillInfo(Map<String, Object> map) {
        // The map and the result pass through unchanged.
        return BanyouModule.getInstance().getSkillInfo(map);
    }
}
