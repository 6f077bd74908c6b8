/*
 * Stateless model that loads the guess-like list, whose result arrives wrapped in BaseObject
 * exactly as BanyouModule returns it.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GuessLikeList;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetGuessLikeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGuessLikeListModel implements GetGuessLikeContract.Model {

    @Override
    public Flowable<BaseObject<GuessLikeList>> getGuessLikeList(Map<String, Object> map) {
        // The BaseObject is not unwrapped here, and the map is forwarded unchanged.
        return BanyouModule.getInstance().getGuessLikeList(map);
    }
}
