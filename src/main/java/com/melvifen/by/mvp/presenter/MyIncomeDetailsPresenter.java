/*
 * Runs the CheckIc model request on an IO thread and hands a successful result to the view on the
 * Android main thread.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.model.CheckIcModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyIncomeDetailsPresenter extends CommentPresenter implements CheckIcContract.CheckIcPresenter {
    /**
     * Model created with the presenter and reused for every request.
     */
    private CheckIcContract.CheckIcModel mCheckIcModel = new CheckIcModel();
    private CheckIcContract.CheckIcView mCheckIcView;

    public MyIncomeDetailsPresenter(CheckIcContract.CheckIcView view) {
        mCheckIcView = view;
    }

    @Override
    public void checkIc(Map<String, Object> map) {
        // Each call subscribes anew. A successful BaseObject goes to checkResult unchanged, while
        // the error callback is empty, so the view gets no call on failure.
        mCheckIcModel.checkIc(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<String>() {
                    @Override
                    public void next(BaseObject object) {
                        mCheckIcView.checkResult(object);
                    }

                    @Override
                    public void error(BaseObject<String> object) {

                    }
                });
    }
}
