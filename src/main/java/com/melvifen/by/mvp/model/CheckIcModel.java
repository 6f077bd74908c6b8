/*
 * Three separate reads for CheckIcContract, each forwarding its parameter map to BanyouModule:
 * checkIc goes to checkIC, getNauthorizedTopUp and topUpIsHidden to methods of the same names.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.TopUpIsHiddenBean;
import com.p.component_data.bean.UnauthorizedTopUpBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.CheckIcContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CheckIcModel implements CheckIcContract.CheckIcModel{
    @Override
    public Flowable<BaseObject<String>> checkIc(Map<String, Object> params) {
        return BanyouModule.getInstance().checkIC(params);
    }

    @Override
    public Flowable<UnauthorizedTopUpBean> getNauthorizedTopUp(Map<String, Object> params) {
        return BanyouModule.getInstance().getNauthorizedTopUp(params);
    }

    /**
     * Returns TopUpIsHiddenBean directly instead of inside BaseObject, as getNauthorizedTopUp does
     * with UnauthorizedTopUpBean.
     */
    @Override
    public Flowable<TopUpIsHiddenBean> topUpIsHidden(Map<String, Object> params) {
        return BanyouModule.getInstance().topUpIsHidden(params);
    }
}
