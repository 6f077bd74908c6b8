/*
 * Presenter that sends an identity certification request and passes the UserCertResult to its
 * view. It extends CommentPresenter but subscribes directly, with the request on the io scheduler
 * and the callback on the Android main thread. The model is created in the constructor, so
 * requestUserCert can be called right away.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.UserCertResult;
import com.melvifen.by.mvp.contract.IdentityCardContract;
import com.melvifen.by.mvp.model.IdentityCardModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class identityPresenter extends CommentPresenter implements IdentityCardContract.IdentityCardPresenter{

    private IdentityCardContract.IdentityCardView mIdentityCardView;
    private IdentityCardContract.IdentityCardModel mIdentityCardModel;

    public identityPresenter(IdentityCardContract.IdentityCardView identityCardView) {
        this.mIdentityCardModel = new IdentityCardModel();
        this.mIdentityCardView = identityCardView;
    }

    @Override
    public void requestUserCert(Map<String, Object> params) {
        // The presenter method is requestUserCert, but the model method it calls is userCert.
        mIdentityCardModel.userCert(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<UserCertResult>() {
                    @Override
                    public void next(BaseObject<UserCertResult> data) {
                            // Only the unwrapped UserCertResult payload reaches the view, and only
                            // on success.
                            mIdentityCardView.certSuccess(data.getData());
                    }

                    @Override
                    public void error(BaseObject<UserCertResult> data) {

                    }
                });
    }
}
