/*
 * Loads an anchor's skills for GetSkillsContract: getSkills passes its parameter map to
 * BanyouModule's getAnchorSkillList and returns a Flowable emitting SkillsListInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.SkillsListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetSkillsContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetAnchorSkillListModel implements GetSkillsContract.GetSkillsModel{
    @Override
    public Flowable<SkillsListInfo> getSkills(Map<String, Object> params) {
        return BanyouModule.getInstance().getAnchorSkillList(params);
    }
}
