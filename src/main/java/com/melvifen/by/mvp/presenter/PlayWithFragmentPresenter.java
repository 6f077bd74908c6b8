/*
 * Fetches online play data for a fragment. setOnlinePlayView creates the model and stores the
 * view, and must run before getOnlinePlay. The request runs on the io scheduler, and its result is
 * unwrapped from BaseObject and delivered to reOnlinePlay on the Android main thread.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OnlinePlayBean;
import com.melvifen.by.mvp.contract.OnlinePlayContract;
import com.melvifen.by.mvp.model.OnlinePlayModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PlayWithFragmentPresenter implements OnlinePlayContract.OnlinePlayPresenter {
    private OnlinePlayContract.OnlinePlayModel mOnlinePlayModel;
    private OnlinePlayContract.OnlinePlayView mOnlinePlayView;

    public void setOnlinePlayView(OnlinePlayContract.OnlinePlayView mOnlinePlayView) {
        mOnlinePlayModel = new OnlinePlayModel();
        this.mOnlinePlayView = mOnlinePlayView;
    }

    @Override
    public void getOnlinePlay(Map<String, Object> data) {
        mOnlinePlayModel.getOnlinePlay(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<OnlinePlayBean>() {
                    @Override
                    public void next(BaseObject<OnlinePlayBean> data) {
                        // getData() unwraps the OnlinePlayBean from the BaseObject envelope that
                        // MineSubscriber passes in.
                        mOnlinePlayView.reOnlinePlay(data.getData());
                    }

                    @Override
                    public void error(BaseObject<OnlinePlayBean> data) {

                    }
                });
    }
}
