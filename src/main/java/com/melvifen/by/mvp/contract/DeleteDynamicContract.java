/*
 * Declares deleting a dynamic: the model emits BaseObject of String, and the view's deleteResult
 * takes it as a raw BaseObject.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

public class DeleteDynamicContract {
    public interface DeleteModel {
        Flowable<BaseObject<String>> deleteDynamic(Map<String, Object> map);
    }

    public interface DeleteView {
        void deleteResult(BaseObject stringBaseObject);
    }

    public interface DeletePresenter {
        void deleteDynamic(Map<String, Object> map);
    }
}
