/*
 * Declares fetching contribution entries. The model emits them inside BaseObject, while the view's
 * reCtContribute receives the bare list.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CtContributeInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CtContributeContract {
    public interface CtContributeModel {
        Flowable<BaseObject<List<CtContributeInfo>>> getCtContribute(Map<String,Object> obj);
    }

    public interface CtContributePresenter {
        void getCtContribute(Map<String,Object> obj);
    }

    public interface CtContributeView {
        void reCtContribute(List<CtContributeInfo> list);
    }
}
