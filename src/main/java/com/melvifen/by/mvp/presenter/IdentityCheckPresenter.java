/*
 * Sends an identity-check request through its model and reports the outcome to the view given at
 * construction. The request is subscribed on the RxJava IO scheduler and observed on the Android
 * main thread, so both view callbacks run on the UI thread.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.melvifen.by.mvp.contract.IdentityCheckContract;
import com.melvifen.by.mvp.model.IdentityCheckModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IdentityCheckPresenter extends CommentPresenter implements IdentityCheckContract.IdentityCheckPresenter {

    private IdentityCheckContract.IdentityCheckView mIdentityCheckView;

    private IdentityCheckContract.IdentityCheckModel mIdentityCheckModel = new IdentityCheckModel();

    public IdentityCheckPresenter(IdentityCheckContract.IdentityCheckView identityCheckView) {
        mIdentityCheckView = identityCheckView;
    }

    @Override
    public void requestIdentityCheck(Map<String, Object> params) {
        // Both outcomes reach the view: success goes to identityCheck and failure to
        // identityCheckError, each with the whole BaseObject wrapper rather than just its payload.
        mIdentityCheckModel.identityCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject<String> baseObject) {
                        mIdentityCheckView.identityCheck(baseObject);
                    }

                    @Override
                    public void error(BaseObject<String> baseObject) {
                        mIdentityCheckView.identityCheckError(baseObject);
                    }
                });
    }
}
