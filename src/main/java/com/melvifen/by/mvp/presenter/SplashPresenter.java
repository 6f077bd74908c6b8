/*
 * Backs the startup screen with three independent requests: a version check, the full game list
 * and the splash image. Each is wired by its own setter, which creates the model and stores the
 * view. The version and splash requests go through getDetailsFlowable with a typed MineSubscriber
 * and unwrap getData, while the game list goes through getCommenFlowable and casts the raw result.
 * The splash request also reports exceptions through a LiveData that exists only after
 * setSplashImgView has run.
 */
package com.melvifen.by.mvp.presenter;

import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AllGameList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SplashImgInfo;
import com.p.component_data.bean.VersionInfo;
import com.melvifen.by.mvp.contract.GetAllGameKindContract;
import com.melvifen.by.mvp.contract.GetSplashImgContract;
import com.melvifen.by.mvp.contract.VersionContract;
import com.melvifen.by.mvp.model.GetAllGameKindModel;
import com.melvifen.by.mvp.model.GetSplashImgModel;
import com.melvifen.by.mvp.model.VersionModel;

import java.util.Map;

public class SplashPresenter extends CommentPresenter implements VersionContract.VersionPresenter,
        GetAllGameKindContract.presenter, GetSplashImgContract.Presenter {
    private VersionContract.VersionView mVersionView;
    private VersionContract.VersionModel mVersionModel;

    private GetAllGameKindContract.View mView;
    private GetAllGameKindContract.Model mModel;

    private GetSplashImgContract.Model mSplashImgModel;
    private GetSplashImgContract.View mSplashImgView;
    /**
     * Created by setSplashImgView; until then, getIntegerMutableLiveData returns null.
     */
    private MutableLiveData<Integer> mIntegerMutableLiveData;

    public void setVersionView(VersionContract.VersionView mVersionView) {
        mVersionModel = new VersionModel();
        this.mVersionView = mVersionView;
    }

    public void setView(GetAllGameKindContract.View mView) {
        mModel = new GetAllGameKindModel();
        this.mView = mView;
    }

    /**
     * Each call also replaces the LiveData, so observers attached to an earlier instance receive
     * no further values.
     */
    public void setSplashImgView(GetSplashImgContract.View mSplashImgView) {
        mSplashImgModel = new GetSplashImgModel();
        this.mSplashImgView = mSplashImgView;
        mIntegerMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Integer> getIntegerMutableLiveData() {
        return mIntegerMutableLiveData;
    }

    @Override
    public void checkVersion(Map<String, Object> params) {
        getDetailsFlowable(mVersionModel.checkVersion(params), new MineSubscriber<VersionInfo>() {
            @Override
            public void next(BaseObject<VersionInfo> baseObject) {
                // The view receives only the unwrapped VersionInfo payload, not the BaseObject
                // wrapper.
                mVersionView.getVersion(baseObject.getData());
            }

            @Override
            public void error(BaseObject<VersionInfo> baseObject) {

            }
        });
    }

    @Override
    public void getAllGameList(Map<String, Object> params) {
        // Requires setView first, since mModel is assigned only there.
        getCommenFlowable(mModel.getAllGameList(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mView.reAllGameList((AllGameList) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void getSplashImg(Map<String, Object> params) {
        getDetailsFlowable(mSplashImgModel.getSplashImg(params), new MineSubscriber<SplashImgInfo>() {
            @Override
            public void next(BaseObject<SplashImgInfo> baseObject) {
                mSplashImgView.getSplashImg(baseObject.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIntegerMutableLiveData.setValue(0);
            }

            @Override
            public void error(BaseObject<SplashImgInfo> baseObject) {

            }
        });

    }
}
