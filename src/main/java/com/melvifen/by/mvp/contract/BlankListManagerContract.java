/*
 * Declares the blacklist calls: fetch, add and remove. The model returns a Flowable for each, and
 * the view has one callback per call.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.BlackListResult;

import io.reactivex.Flowable;

import java.util.Map;

public class BlankListManagerContract {
    public interface BlankListManagerModule {
        /**
         * The list comes wrapped in BaseObject, while onGetBlackListCallBack receives the bare
         * BlackListResult.
         */
        Flowable<BaseObject<BlackListResult>> getBlackList(Map<String, Object> map);

        Flowable<BaseData> addBlackList(Map<String, Object> map);

        Flowable<BaseData> removeBlackList(Map<String, Object> map);
    }

    public interface BlankListView {
        /**
         * Every view callback is a default no-op, so an implementer overrides only the ones it
         * uses.
         */
        default void onGetBlackListCallBack(BlackListResult blackListResult) {

        }

        default void onAddBlackListCallBack(BaseData baseData) {

        }

        default void onRemoveBlackListCallBack(BaseData baseData) {

        }
    }
}
