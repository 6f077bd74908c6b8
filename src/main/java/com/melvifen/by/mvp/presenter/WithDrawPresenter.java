/*
 * Presenter for two withdrawal requests: prepareWithdraw fetches PrepareWithdrawInfo for its view,
 * and withdraw submits the withdrawal and reports the result. Each request has its own view and
 * model, created only by its setter, so the matching setter must be called before the request.
 * Both go through getCommenFlowable with a MySubscriber and forward only successful results.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.PrepareWithdrawInfo;
import com.melvifen.by.mvp.contract.PrepareWithdrawContract;
import com.melvifen.by.mvp.contract.WithdrawContract;
import com.melvifen.by.mvp.model.PrepareWithdrawModel;
import com.melvifen.by.mvp.model.WithdrawModel;

import java.util.Map;

public class WithDrawPresenter extends CommentPresenter implements PrepareWithdrawContract.PrepareWithdrawPresenter, WithdrawContract.WithdrawPresenter{

    private PrepareWithdrawContract.PrepareWithdrawView mPrepareWithdrawView;
    private PrepareWithdrawContract.PrepareWithdrawModel mPrepareWithdrawModel;

    private WithdrawContract.WithdrawModel mWithdrawModel;
    private WithdrawContract.WithdrawView mWithdrawView;

    /**
     * Creates a new WithdrawModel on every call; must run before withdraw.
     */
    public void setWithdrawView(WithdrawContract.WithdrawView withdrawView) {
       this.mWithdrawModel = new WithdrawModel();
        this.mWithdrawView = withdrawView;
    }

    /**
     * Must run before prepareWithdraw, which reads mPrepareWithdrawModel.
     */
    public void setPrepareWithdrawView(PrepareWithdrawContract.PrepareWithdrawView repareWithdrawView) {
        this.mPrepareWithdrawModel = new PrepareWithdrawModel();
        this.mPrepareWithdrawView = repareWithdrawView;
    }

    @Override
    public void prepareWithdraw(Map<String, Object> params) {
        getCommenFlowable(mPrepareWithdrawModel.prepareWithdraw(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The result is cast to PrepareWithdrawInfo, so the model must emit that subtype.
                mPrepareWithdrawView.repareResult((PrepareWithdrawInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void withdraw(Map<String, Object> params) {
        getCommenFlowable(mWithdrawModel.withdraw(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The BaseData is passed to the view without a cast.
                mWithdrawView.withdrawSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
