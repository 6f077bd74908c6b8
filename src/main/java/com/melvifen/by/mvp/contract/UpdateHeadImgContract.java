/*
 * Declares a head image update. The presenter's parameter map goes to the model, whose Flowable
 * emits BaseData, and that result is passed unchanged to the view's success callback.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.Map;

public class UpdateHeadImgContract {

    public interface UpdateHeadImgView{

        void updateHeadImgSuccess(BaseData baseData);
    }

    public interface UpdateHeadImgPresenter{

        void updateHeadImg(Map<String, Object> params);
    }

    public interface UpdateHeadImgModel{

        Flowable<BaseData> updateHeadImg(Map<String, Object> params);
    }
}
