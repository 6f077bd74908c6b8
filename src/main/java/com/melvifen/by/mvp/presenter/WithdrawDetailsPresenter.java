/*
 * Presenter that loads withdrawal details and passes them to its view. Unlike the other presenters
 * here it does not extend CommentPresenter; it subscribes to the model's stream itself, running
 * the request on the io scheduler and delivering on the Android main thread. The model is built in
 * the constructor, so getWithdraw can be called right after construction.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.WithdrawInfo;
import com.melvifen.by.mvp.contract.WithdrawDetailsContract;
import com.melvifen.by.mvp.model.WithdrawDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WithdrawDetailsPresenter implements WithdrawDetailsContract.DetailsPresenter{
    private WithdrawDetailsContract.DetailsView mDetailsView;
    private WithdrawDetailsContract.DetailsModel mDetailsModel;

    /**
     * Creating the model here means no setter call is needed before getWithdraw.
     */
    public WithdrawDetailsPresenter(WithdrawDetailsContract.DetailsView detailsView) {
        this.mDetailsModel = new WithdrawDetailsModel();
        this.mDetailsView = detailsView;
    }

    @Override
    public void getWithdraw(Map<String, Object> params) {
        mDetailsModel.getWithdraw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<WithdrawInfo>() {
                    @Override
                    public void next(BaseObject<WithdrawInfo> data) {
                            // next unwraps the BaseObject, so the view receives only the
                            // WithdrawInfo payload.
                            mDetailsView.reWithdraw(data.getData());
                    }

                    @Override
                    public void error(BaseObject<WithdrawInfo> data) {

                    }
                });
    }
}
