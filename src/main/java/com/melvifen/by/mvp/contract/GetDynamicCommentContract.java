/*
 * Declares a view, model and presenter for fetching CommentListInfo with a parameter map. The
 * view's reComment method receives exactly the type that the model's Flowable emits.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.CommentListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetDynamicCommentContract {
    public interface GetDynamicCommentView {
        void reComment(CommentListInfo commentListInfo);
    }

    public interface GetDynamicCommentModel {
        Flowable<CommentListInfo> getComment(Map<String,Object> map);

    }

    public interface GetDynamicCommentPresenter{
        void getComment(Map<String,Object> map);
    }
}
