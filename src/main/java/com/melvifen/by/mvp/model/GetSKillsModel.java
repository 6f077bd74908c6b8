/*
 * Stateless model whose getSkills forwards the map to BanyouModule's getSkillList call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.SkillsListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetSkillsContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetSKillsModel implements GetSkillsContract.GetSkillsModel {

    @Override
    public Flowable<SkillsListInfo> getSkills(Map<String, Object> map) {
        // The SkillsListInfo Flowable is passed back unchanged.
        return BanyouModule.getInstance().getSkillList(map);
    }
}
