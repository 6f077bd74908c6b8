/*
 * Sends a request to bind a payment account and tells a view when it succeeds; setBindAlipayView
 * must run first to supply the view and a new model, after which bindAlipay passes its parameter
 * map to the model and forwards the result.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.BindAlipayContract;
import com.melvifen.by.mvp.model.BindAlipayModel;

import java.util.Map;

public class ModifyPayPresenter extends CommentPresenter implements BindAlipayContract.BindAlipayPresenter{
    private BindAlipayContract.BindAlipayModel mBindAlipayModel;
    private BindAlipayContract.BindAlipayView mBindAlipayView;

    public void setBindAlipayView(BindAlipayContract.BindAlipayView bindAlipayView) {
        mBindAlipayModel = new BindAlipayModel();
        mBindAlipayView = bindAlipayView;
    }

    @Override
    public void bindAlipay(Map<String, Object> parm) {
        getCommenFlowable(mBindAlipayModel.bindAlipay(parm), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mBindAlipayView.bindSuccess(baseData);
            }

            // Empty, so a failed bind produces no view call.
            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
