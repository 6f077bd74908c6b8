/*
 * Binds a WeChat account and checks the app version, each by passing a model's stream and a typed
 * MineSubscriber to getDetailsFlowable from the base class. The bind model is built together with
 * the presenter, while the version model exists only after setVersionView has run.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.VersionInfo;
import com.melvifen.by.mvp.contract.BindWxContract;
import com.melvifen.by.mvp.contract.VersionContract;
import com.melvifen.by.mvp.model.BindWxModel;
import com.melvifen.by.mvp.model.VersionModel;

import java.util.Map;

public class UserPrivacyPresenter extends CommentPresenter implements BindWxContract.BindWxPresenter, VersionContract.VersionPresenter{
    /**
     * Created eagerly, so bindWx works without any setter call.
     */
    private BindWxContract.BindWxModel mBindWxModel=new BindWxModel();
    private BindWxContract.BindWxView mBindWxView;

    private VersionContract.VersionView mVersionView;
    private VersionContract.VersionModel mVersionModel;

    public UserPrivacyPresenter(BindWxContract.BindWxView mBindWxView) {
        this.mBindWxView = mBindWxView;
    }

    public void setVersionView(VersionContract.VersionView mVersionView) {
        mVersionModel = new VersionModel();
        this.mVersionView = mVersionView;
    }

    @Override
    public void bindWx(Map<String, Object> params) {
        getDetailsFlowable(mBindWxModel.bindWx(params), new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                // Unlike checkVersion, the whole BaseObject wrapper goes to the view, not just
                // getData.
                mBindWxView.bindSuccess(baseObject);
            }

            @Override
            public void error(BaseObject<String> baseObject) {

            }
        });
    }

    @Override
    public void checkVersion(Map<String, Object> params) {
        // Requires setVersionView first, because mVersionModel is null before it runs.
        getDetailsFlowable(mVersionModel.checkVersion(params), new MineSubscriber<VersionInfo>() {
            @Override
            public void next(BaseObject<VersionInfo> baseObject) {
                mVersionView.getVersion(baseObject.getData());
            }

            @Override
            public void error(BaseObject<VersionInfo> baseObject) {

            }
        });
    }
}
