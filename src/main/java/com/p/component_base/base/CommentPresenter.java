package com.p.component_base.base;

import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.SendLiveMsgInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * Presenter 的基类， 封装了从订阅的在子线程 在主线程 回调的操作
 */

public class CommentPresenter {

    /**
     * Read once when the presenter is built, so a later login, or a 401 clearing the token, does
     * not update this field.
     */
    private String token = SPUserUtils.getString("token");

    //<被观察者的数据是基础类型，继承BaseData>
    protected void getCommenFlowable(Flowable flowable, MySubscriber mySubscriber) {
        if (flowable != null) {
            // Work runs on the io scheduler and callbacks arrive on the Android main thread, so
            // subscribers may touch views.
            flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mySubscriber);
        } else {
            // With a null flowable this is only logged, and mySubscriber never gets any callback.
            LogUtils.e("Flowable空的");
        }
    }

    ///被观察者的数据是请求详情的类型
    protected <T> void getDetailsFlowable(Flowable<BaseObject<T>> flowable, MineSubscriber<T> mMineSubscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mMineSubscriber);
    }

    protected void getBaseFlowable(Flowable<BaseObject<SendLiveMsgInfo>> flowable, MineSubscriber mMineSubscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mMineSubscriber);
    }
}
