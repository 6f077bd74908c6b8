/*
 * Loads comments on a dynamic: getComment passes its parameter map to BanyouModule's
 * getDynamicComment and returns a Flowable emitting CommentListInfo for the caller.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.CommentListInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicCommentModel implements GetDynamicCommentContract.GetDynamicCommentModel{
    @Override
    public Flowable<CommentListInfo> getComment(Map<String ,Object> params) {
        return BanyouModule.getInstance().getDynamicComment(params);
    }
}
