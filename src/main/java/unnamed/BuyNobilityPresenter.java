/*
 * Holds the model and view as public fields that callers set directly. Requests go through the
 * base class, and BuyNobilityObserver reads view back from this object.
 */
package unnamed;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;

import io.reactivex.Flowable;

/**
 * 开通贵族的 presenter：model 发请求，结果由 BuyNobilityObserver 交回 view。
 */
public class BuyNobilityPresenter extends CommentPresenter {
    public BuyNobilityModel model;
    public BuyNobilityView view;

    /**
     * 子线程请求，主线程回调
     */
    public void addSubscribe(Flowable flowable, MySubscriber subscriber) {
        getCommenFlowable(flowable, subscriber);
    }
}
