/*
 * Pairs two independent share flows, one for a dynamic and one for a user. Each flow has its own
 * presenter, model and view interface, and each takes a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class SharePageContract {
    public interface ShareDynamicPresenter{

        void shareDynamic(Map<String, Object> params);
    }

    public interface ShareUserPresenter{

        void shareUser(Map<String, Object> params);
    }

    public interface ShareDynamicModel{

        Flowable<BaseObject<String>> shareDynamic(Map<String, Object> params);
    }

    public interface ShareUserModel{

        Flowable<BaseObject<String>> shareUser(Map<String, Object> params);
    }

    public interface ShareUserView{

        /**
         * Receives a String, but the model emits BaseObject<String>, so the string has to be taken
         * out of the wrapper first.
         */
        void shareResult(String result);
    }

    public interface ShareDynamicView{

        void shareDynamicResult(String result);
    }
}
