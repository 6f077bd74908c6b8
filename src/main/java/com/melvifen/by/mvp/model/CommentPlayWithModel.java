/*
 * Implements CommentPlayWithContract's model: comment forwards its parameter map to BanyouModule's
 * commentPlayWith, so the generic name maps to that call, returning BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CommentPlayWithModel implements CommentPlayWithContract.CommentOrderModel{
    @Override
    public Flowable<BaseData> comment(Map<String, Object> params) {
        return BanyouModule.getInstance().commentPlayWith(params);
    }
}
