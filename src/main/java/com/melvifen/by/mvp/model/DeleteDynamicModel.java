/*
 * Deletes a dynamic: deleteDynamic relays its parameter map to BanyouModule's deleteDynamic and
 * returns a Flowable of BaseObject wrapping a String rather than BaseData.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.DeleteDynamicContract;

import io.reactivex.Flowable;

import java.util.Map;

public class DeleteDynamicModel implements DeleteDynamicContract.DeleteModel{
    @Override
    public Flowable<BaseObject<String>> deleteDynamic(Map<String, Object> params) {
        return BanyouModule.getInstance().deleteDynamic(params);
    }
}
