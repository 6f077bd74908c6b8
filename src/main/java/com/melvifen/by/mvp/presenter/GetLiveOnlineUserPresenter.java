/*
 * Presenter that fetches the live online user list for a parameter map and passes it to its view.
 * It uses its own RxJava chain rather than getCommenFlowable.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.melvifen.by.mvp.contract.LiveOnlineUserContract;
import com.melvifen.by.mvp.model.GetLiveOnlineUserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GetLiveOnlineUserPresenter extends CommentPresenter implements LiveOnlineUserContract.getLiveOnlineUserPresenter {
    private LiveOnlineUserContract.getLiveOnlineUserModel mGetLiveOnlineUserModel;
    private LiveOnlineUserContract.getLiveOnlineUserView mGetLiveOnlineUserView;

    /**
     * The model is created once here and reused for every request.
     */
    public GetLiveOnlineUserPresenter(LiveOnlineUserContract.getLiveOnlineUserView onlineUserView){
        mGetLiveOnlineUserModel = new GetLiveOnlineUserModel();
        mGetLiveOnlineUserView = onlineUserView;
    }

    @Override
    public void getLiveOnlineUser(Map<String, Object> map) {
        // Work runs on the io scheduler and results arrive on the Android main thread, so the view
        // callback runs on the UI thread.
        mGetLiveOnlineUserModel.getLiveOnlineUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<List<LiveOnlineUserInfo>>() {
                    @Override
                    public void next(BaseObject<List<LiveOnlineUserInfo>> object) {
                        // Only the list payload from getData is forwarded. The response code and
                        // message are not checked here.
                        mGetLiveOnlineUserView.receivedLiveOnline(object.getData());
                    }

                    @Override
                    public void error(BaseObject<List<LiveOnlineUserInfo>> object) {

                    }
                });
    }
}
