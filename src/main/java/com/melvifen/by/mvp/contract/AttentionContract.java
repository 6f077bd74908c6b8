/*
 * Declares follow and unfollow of an anchor. Each side has one method per action, and both actions
 * take a request map and produce BaseData.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class AttentionContract {
    public interface AttentionModel {
        Flowable<BaseData> attentionAnchor(Map<String, Object> map);

        /**
         * Same request shape as attentionAnchor; only the action differs.
         */
        Flowable<BaseData> unAttentionAnchor(Map<String, Object> map);
    }

    public interface AttentionView {
        void attentionSuccess(BaseData baseData);

        void unAttentionSuccess(BaseData baseData);
    }

    public interface AttentionPresenter {
        void attentionAnchor(Map<String, Object> map);

        void unAttentionAnchor(Map<String, Object> map);
    }
}
