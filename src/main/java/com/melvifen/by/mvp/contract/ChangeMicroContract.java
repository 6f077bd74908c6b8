/*
 * Declares changing the micro: one model call, one presenter call and one view callback, all
 * carrying a request map or the BaseData it produces.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class ChangeMicroContract {

    public interface Model {
        Flowable<BaseData> changeMicro(Map<String, Object> map);
    }

    public interface View {
        void changeMicroResult(BaseData baseData);
    }

    public interface Presenter {
        void changeMicro(Map<String, Object> map);
    }
}
