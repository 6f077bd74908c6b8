/*
 * Declares the interfaces for a quick match request built from a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.QuickMatchBean;

import io.reactivex.Flowable;

import java.util.Map;

public class QuickMatchContract {

    public interface QuickMatchView{

        /**
         * Takes the bare QuickMatchBean, but the model emits it inside a BaseObject, so it must be
         * unwrapped on the way to the view.
         */
        void matchResult(QuickMatchBean quickMatchBean);
    }

    public interface QuickMatchPresenter{

        void quickMatch(Map<String, Object> params);
    }

    public interface QuickMatchModel{

        Flowable<BaseObject<QuickMatchBean>> quickMatch(Map<String, Object> params);
    }
}
