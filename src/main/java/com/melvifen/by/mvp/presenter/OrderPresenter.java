/*
 * Loads order lists for either side of an order and sends play-session and comment requests,
 * handing each response to the registered view. Requests go through getCommenFlowable from
 * CommentPresenter, paired with a MySubscriber whose next passes the result on. The order-list
 * view is given in the constructor. The play-session and comment views are set later through
 * setters that also create their models, so those setters must run before the matching requests.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.OrderListInfo;
import com.melvifen.by.mvp.contract.CommentPlayWithContract;
import com.melvifen.by.mvp.contract.GetOrderContract;
import com.melvifen.by.mvp.contract.PlayWithContract;
import com.melvifen.by.mvp.model.CommentPlayWithModel;
import com.melvifen.by.mvp.model.GetAnchorOrder;
import com.melvifen.by.mvp.model.GetUserOrderModel;
import com.melvifen.by.mvp.model.PlayWithModel;

import java.util.Map;

public class OrderPresenter extends CommentPresenter implements GetOrderContract.GetOrderPresenter, PlayWithContract.PlayWithPresenter,CommentPlayWithContract.CommentOrderPresenter {

    private GetOrderContract.GetOrderModel mGetAnchorOrderModel;
    private GetOrderContract.GetOrderModel mGetUserOrderModel;
    private GetOrderContract.GetOrderView mGetOrderView;
    private PlayWithContract.PlayWithModel mPlayWithModel;
    private PlayWithContract.PlayWithView mPlayWithView;
    private CommentPlayWithContract.CommentOrderModel mCommentOrderModel;
    private CommentPlayWithContract.CommentOrderView mCommentOrderView;

    public void setCommentOrderView(CommentPlayWithContract.CommentOrderView mCommentOrderView) {
        mCommentOrderModel = new CommentPlayWithModel();
        this.mCommentOrderView = mCommentOrderView;
    }

    public void setPlayWithView(PlayWithContract.PlayWithView mPlayWithView) {
        mPlayWithModel = new PlayWithModel();
        this.mPlayWithView = mPlayWithView;
    }

    /**
     * Built once in the constructor and reused by getAnchorOrder and getUserOrder, so both lists
     * arrive through the same reOrder callback, and the callback does not say which request
     * answered.
     */
    MySubscriber mMySubscriber;

    public OrderPresenter(GetOrderContract.GetOrderView getOrderView) {
        this.mGetOrderView = getOrderView;
        mMySubscriber = new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The cast assumes the response is an OrderListInfo; any other BaseData subtype
                // delivered here throws ClassCastException.
                mGetOrderView.reOrder((OrderListInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        };
    }

    public void getAnchorOrder(Map<String, Object> map) {
        // A new model is made on every call, so the field only ever holds the most recent one.
        mGetAnchorOrderModel = new GetAnchorOrder();
        getCommenFlowable(mGetAnchorOrderModel.getOrder(map), mMySubscriber);
    }

    public void getUserOrder(Map<String, Object> map) {
        // Same pattern as getAnchorOrder, but with the user-side model, and the reply goes to the
        // same shared subscriber.
        mGetUserOrderModel = new GetUserOrderModel();
        getCommenFlowable(mGetUserOrderModel.getOrder(map), mMySubscriber);
    }

    @Override
    public void getOrder(Map<String, Object> map) {

    }

    @Override
    public void startPlayWith(Map<String, Object> map) {
        // Relies on setPlayWithView having created mPlayWithModel; without it this line
        // dereferences null.
        getCommenFlowable(mPlayWithModel.startPlayWith(map), new MySubscriber() {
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
        getCommenFlowable(mPlayWithModel.endPlayWith(map), new MySubscriber() {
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
        getCommenFlowable(mPlayWithModel.cancelPlayWith(map), new MySubscriber() {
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
        getCommenFlowable(mPlayWithModel.affirmService(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mPlayWithView.affirmServiceSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void comment(Map<String, Object> map) {
        // Relies on setCommentOrderView having created mCommentOrderModel and stored the view that
        // commentSuccess is called on.
        getCommenFlowable(mCommentOrderModel.comment(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mCommentOrderView.commentSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
