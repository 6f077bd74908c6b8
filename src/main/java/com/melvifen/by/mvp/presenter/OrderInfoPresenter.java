/*
 * Sends order-detail, play-session and comment requests for one screen and passes each answer to
 * the view registered for it. Each of the three setters creates a fresh model and stores its view,
 * so a setter must run before its matching request methods, or the model field is still null when
 * the request starts. Every request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread, so view callbacks run on the main thread. The four play-session methods
 * share one model and one view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.OrderInfo;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;
import com.melvifen.by.mvp.contract.GetOrderInfoContract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.model.CommentPlayWithModel;
import com.melvifen.by.mvp.model.GetOrderInfoModel;
import com.melvifen.by.mvp.model.PlayWithModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Holds three independent model and view pairs, so a screen can register only the ones it uses; a
 * request for a pair that was never registered reaches a null field.
 */
public class OrderInfoPresenter implements GetOrderInfoContract.GetInfoPresenter, PlayWithContract.PlayWithPresenter, CommentPlayWithContract.CommentOrderPresenter {
    private GetOrderInfoContract.GetInfoModel mGetInfoModel;
    private PlayWithContract.PlayWithModel mPlayWithModel;
    private CommentPlayWithContract.CommentOrderModel mCommentOrderModel;

    private GetOrderInfoContract.GetInfoView mGetInfoView;
    private PlayWithContract.PlayWithView mPlayWithView;
    private CommentPlayWithContract.CommentOrderView mCommentOrderView;

    /**
     * Calling this again replaces both the model and the view. Callbacks read the view field when
     * they fire, so responses still in flight also reach the newest view.
     */
    public void setCommentOrderView(CommentPlayWithContract.CommentOrderView mCommentOrderView) {
        mCommentOrderModel = new CommentPlayWithModel();
        this.mCommentOrderView = mCommentOrderView;
    }

    public void setPlayWithView(PlayWithContract.PlayWithView mPlayWithView) {
        mPlayWithModel = new PlayWithModel();
        this.mPlayWithView = mPlayWithView;
    }

    public void setGetInfoView(GetOrderInfoContract.GetInfoView mInfoView) {
        this.mGetInfoModel = new GetOrderInfoModel();
        this.mGetInfoView = mInfoView;
    }

    @Override
    public void getOrderInfo(Map<String, Object> data) {
        // The model call builds the request; the work runs on the io scheduler and the result is
        // delivered on the main thread, where the view may touch widgets.
        mGetInfoModel.getOrderInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<OrderInfo>() {
                    @Override
                    public void next(BaseObject<OrderInfo> data) {
                        // MineSubscriber hands over the whole BaseObject envelope, so getData()
                        // unwraps the OrderInfo payload before it reaches the view.
                        mGetInfoView.reOrderInfo(data.getData());
                    }

                    @Override
                    public void error(BaseObject<OrderInfo> data) {
                        // On failure the view is still called, but with null, so reOrderInfo must
                        // accept null as the failure signal.
                        mGetInfoView.reOrderInfo(null);
                    }
                });
    }

    @Override
    public void comment(Map<String, Object> map) {
        mCommentOrderModel.comment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mCommentOrderView.commentSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }

    @Override
    public void startPlayWith(Map<String, Object> map) {
        // Start, end, cancel and affirm all use the same mPlayWithModel, so setPlayWithView must
        // have run before any of them.
        mPlayWithModel.startPlayWith(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mPlayWithView.startSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }

    @Override
    public void endPlayWith(Map<String, Object> map) {
        mPlayWithModel.endPlayWith(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mPlayWithView.endSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }

    @Override
    public void cancelPlayWith(Map<String, Object> map) {
        mPlayWithModel.cancelPlayWith(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mPlayWithView.cancelSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }

    @Override
    public void affirmService(Map<String, Object> map) {
        mPlayWithModel.affirmService(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        mPlayWithView.affirmServiceSuccess(data);
                    }

                    @Override
                    public void error(BaseData data) {

                    }
                });
    }
}
