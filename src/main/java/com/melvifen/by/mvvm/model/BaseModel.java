/*
 * Common base for models: every flowableOpt overload subscribes the given Flowable on the io
 * scheduler and observes on the Android main thread, so network work stays off the UI thread while
 * subscribers run on it. The overloads differ only in the subscriber type they accept.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseModel {

    public void flowableOpt(Flowable flowable, MySubscriber subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void flowableOpt(Flowable flowable, MineSubscriber subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The one-second delay is applied before the scheduler hops; RxJava's delay runs on the
     * computation scheduler by default and does not delay an error, so onError can arrive at once
     * while values arrive a second later.
     */
    public void flowableOptDelay(Flowable flowable, MySubscriber subscriber) {
        flowable.delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
