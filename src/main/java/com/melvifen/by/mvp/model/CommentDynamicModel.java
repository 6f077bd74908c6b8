/*
 * Posts a comment on a dynamic: commentDynamic passes its parameter map unchanged to
 * BanyouModule's commentDynamic and returns the Flowable of BaseData it receives.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.CommentDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CommentDynamicModel implements CommentDynamicContract.CommentDynamicModel{
    @Override
    public Flowable<BaseData> commentDynamic(Map<String, Object> params) {
        return BanyouModule.getInstance().commentDynamic(params);
    }
}
