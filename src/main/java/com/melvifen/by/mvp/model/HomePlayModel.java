/*
 * Stateless model with two BanyouModule calls, one loading the game list and one checking the
 * blacklist.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GameInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.HomePlayContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomePlayModel implements HomePlayContract.HomePlayModel {

    @Override
    public Flowable<BaseObject<List<GameInfo>>> getGameList(Map<String, Object> map) {
        return BanyouModule.getInstance().getGameList(map);
    }

    @Override
    public Flowable<BaseObject<Integer>> checkInBlackList(Map<String, Object> map) {
        // The check yields a BaseObject holding an Integer, and nothing here interprets that
        // value.
        return BanyouModule.getInstance().checkInBlackList(map);
    }
}
