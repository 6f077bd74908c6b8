/*
 * Declares a game list request whose model emits a BaseObject holding a List of GameInfo, while
 * the view takes the bare list. The model also keeps checkInBlackList, which has no view or
 * presenter counterpart.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GameInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HomePlayContract {
    public interface HomePlayView {
        void getGameList(List<GameInfo> list);
    }

    public interface HomePlayModel {
        Flowable<BaseObject<List<GameInfo>>> getGameList(Map<String, Object> map);

        /**
         * Marked deprecated, so the compiler warns at each call site.
         */
        @Deprecated
        Flowable<BaseObject<Integer>> checkInBlackList(Map<String, Object> map);
    }

    public interface HomePlayPresenter {
        void getGameList(Map<String, Object> map);

    }
}
