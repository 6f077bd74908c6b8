/*
 * Presenter that fetches wallet information and passes it to the view given at construction. The
 * model is created on the first getWalletInfo call and kept for later calls, so only the
 * constructor is needed before use.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.model.GetWalletInfoModel;

import java.util.Map;

public class WalletPresenter extends CommentPresenter implements GetWalletContract.GetWalletPresenter{
    private GetWalletContract.GetWalletModel mGetWalletModel;
    private GetWalletContract.GetWalletView mGetWalletView;

    public WalletPresenter(GetWalletContract.GetWalletView walletView) {
        this.mGetWalletView = walletView;
    }

    @Override
    public void getWalletInfo(Map<String, Object> params) {
        // Creates the model once; repeated calls reuse the same GetWalletInfoModel.
        if (mGetWalletModel == null){
            mGetWalletModel = new GetWalletInfoModel();
        }
        getCommenFlowable(mGetWalletModel.getWalletInfo(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The result is cast to MyWalletInfo; only successful results reach the view.
                mGetWalletView.reWalletInfo((MyWalletInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
