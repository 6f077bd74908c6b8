/*
 * Declares the interfaces that fetch OnlinePlayBean data using a parameter map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OnlinePlayBean;

import io.reactivex.Flowable;

import java.util.Map;

public class OnlinePlayContract {


    public interface OnlinePlayView{

        /**
         * Takes the bare OnlinePlayBean, but the model emits it wrapped in a BaseObject, so it
         * must be unwrapped before it reaches the view.
         */
        void reOnlinePlay(OnlinePlayBean onlinePlayBean);
    }


    public interface OnlinePlayPresenter{

        void getOnlinePlay(Map<String, Object> params);
    }

    public interface OnlinePlayModel{

        Flowable<BaseObject<OnlinePlayBean>> getOnlinePlay(Map<String, Object> params);
    }
}
