/*
 * Presenter for the dynamic feed screens. It fetches followed, nearby, hot, general and
 * anchor-specific dynamic lists, sends zan and cancel-zan requests, and follows or unfollows
 * anchors. Each request builds its model on first use, then hands the model's flowable and a
 * subscriber to the inherited getCommenFlowable. The subscriber forwards the response to the
 * matching view. The follow, nearby and general lists share one subscriber built in the
 * constructor, so all three land in reDynamic. The anchor list needs setGetAnchorDynamicView to be
 * called first. The attention calls need the three-argument constructor so that mAttentionView is
 * set.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.HotDynamicListInfo;
import com.melvifen.by.mvp.contract.AttentionContract;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.AttentionModel;
import com.melvifen.by.mvp.model.GetAnchorDynamicModel;
import com.melvifen.by.mvp.model.GetDynamicModel;
import com.melvifen.by.mvp.model.GetFollowDymicModel;
import com.melvifen.by.mvp.model.GetHotDynamicModel;
import com.melvifen.by.mvp.model.GetNearbyDynamicModel;
import com.melvifen.by.mvp.model.ZanDynamicModel;

import java.util.Map;

public class DynamicPresenter extends CommentPresenter implements GetDynamicContract.GetDynamicPresenter, ZanDynamicContract.ZanDynamicPresenter, AttentionContract.AttentionPresenter, GetAnchorDynamicContract.GetAnchorDynamicPresenter {
    /**
     * Typed as the generic GetDynamicModel, so the follow, nearby and general lists all go through
     * getDynamic. Only the hot list has its own model type.
     */
    private GetDynamicContract.GetDynamicModel mGetFollowDynamicModel;
    private GetDynamicContract.GetHotDynamicModel mGetHotDynamicModel;
    private GetDynamicContract.GetDynamicModel mGetNearbyDynamicModel;
    private GetDynamicContract.GetDynamicView mGetDynamicView;
    private ZanDynamicContract.ZanDynamicView mZanDynamicView;
    private GetDynamicContract.GetDynamicModel mGetDynamicModel;
    /**
     * Shared subscriber reused by every follow, nearby and general request. It casts any result to
     * DynamicListInfo.
     */
    private MySubscriber mMySubscriber;
    private ZanDynamicContract.ZanDynamicModel mZanDynamicModel;
    private AttentionContract.AttentionModel mAttentionModel;
    private AttentionContract.AttentionView mAttentionView;
    private GetAnchorDynamicContract.GetAnchorDynamicView mGetAnchorDynamicView;
    private GetAnchorDynamicContract.GetAnchorDynamicModel mGetAnchorDynamicModel;

    /**
     * Creates a new GetAnchorDynamicModel on every call, replacing any earlier one. It must run
     * before getAnchorDynamic, which does not create the model itself.
     */
    public void setGetAnchorDynamicView(GetAnchorDynamicContract.GetAnchorDynamicView getAnchorDynamicView) {
        mGetAnchorDynamicModel = new GetAnchorDynamicModel();
        mGetAnchorDynamicView = getAnchorDynamicView;
    }

    /**
     * This two-view constructor leaves mAttentionView null, so attentionAnchor and
     * unAttentionAnchor belong with presenters built through the three-argument form.
     */
    public DynamicPresenter(GetDynamicContract.GetDynamicView getDynamicView, ZanDynamicContract.ZanDynamicView zanDynamicView){
        mGetDynamicView = getDynamicView;
        this.mZanDynamicView = zanDynamicView;
        mMySubscriber = new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The view gets the same reDynamic callback, cast to DynamicListInfo, on success
                // and on error. It cannot tell the two apart by which method is called.
                mGetDynamicView.reDynamic((DynamicListInfo) data);
            }

            @Override
            public void error(BaseData data) {
                mGetDynamicView.reDynamic((DynamicListInfo) data);
            }
        };
    }


    public DynamicPresenter(GetDynamicContract.GetDynamicView getDynamicView, ZanDynamicContract.ZanDynamicView zanDynamicView, AttentionContract.AttentionView attentionView) {
        mGetDynamicView = getDynamicView;
        this.mZanDynamicView = zanDynamicView;
        this.mAttentionView = attentionView;
        mMySubscriber = new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mGetDynamicView.reDynamic((DynamicListInfo) data);
            }

            @Override
            public void error(BaseData data) {
                mGetDynamicView.reDynamic((DynamicListInfo) data);
            }
        };
    }

    /**
     * The hot list uses its own model and a per-call subscriber because its result type is
     * HotDynamicListInfo. That result reaches reHotDynamic on both next and error.
     */
    public void getHotDynamic(Map<String, Object> map) {
        if (mGetHotDynamicModel == null) {
            mGetHotDynamicModel = new GetHotDynamicModel();
        }
        getCommenFlowable(mGetHotDynamicModel.getHotDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mGetDynamicView.reHotDynamic((HotDynamicListInfo) data);
            }

            @Override
            public void error(BaseData data) {
                mGetDynamicView.reHotDynamic((HotDynamicListInfo) data);
            }
        });
    }

    /**
     * The follow, nearby and general lists differ only in which model builds the flowable. Each
     * response goes through the shared mMySubscriber to reDynamic.
     */
    public void getFollowDynamic(Map<String, Object> map) {
        if (mGetFollowDynamicModel == null) {
            mGetFollowDynamicModel = new GetFollowDymicModel();
        }
        getCommenFlowable(mGetFollowDynamicModel.getDynamic(map), mMySubscriber);
    }

    public void getNearbyDynamic(Map<String, Object> map) {
        if (mGetNearbyDynamicModel == null) {
            mGetNearbyDynamicModel = new GetNearbyDynamicModel();
        }
        getCommenFlowable(mGetNearbyDynamicModel.getDynamic(map), mMySubscriber);
    }

    @Override
    public void getDynamic(Map<String, Object> map) {
        if (mGetDynamicModel == null) {
            mGetDynamicModel = new GetDynamicModel();
        }
        getCommenFlowable(mGetDynamicModel.getDynamic(map), mMySubscriber);
    }

    /**
     * Shares one ZanDynamicModel with cancelZanDynamic, created by whichever of the two runs
     * first. Errors are not forwarded, so only successes reach zanSuccess.
     */
    @Override
    public void zanDyanmic(Map<String, Object> map) {
        if (mZanDynamicModel == null) {
            mZanDynamicModel = new ZanDynamicModel();
        }
        getCommenFlowable(mZanDynamicModel.zanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanDynamicView.zanSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void cancelZanDynamic(Map<String, Object> map) {
        if (mZanDynamicModel == null) {
            mZanDynamicModel = new ZanDynamicModel();
        }
        getCommenFlowable(mZanDynamicModel.cancelZanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanDynamicView.cancelZanSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Shares mAttentionModel with unAttentionAnchor, created by whichever runs first. Only
     * successful responses reach the attention view.
     */
    @Override
    public void attentionAnchor(Map<String, Object> map) {
        if (mAttentionModel == null) {
            mAttentionModel = new AttentionModel();
        }
        getCommenFlowable(mAttentionModel.attentionAnchor(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mAttentionView.attentionSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void unAttentionAnchor(Map<String, Object> map) {
        if (mAttentionModel == null) {
            mAttentionModel = new AttentionModel();
        }
        getCommenFlowable(mAttentionModel.unAttentionAnchor(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mAttentionView.unAttentionSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * No lazy creation here, because the model comes only from setGetAnchorDynamicView. Errors are
     * dropped, so the view sees only successful lists.
     */
    @Override
    public void getAnchorDynamic(Map<String, Object> map) {
        getCommenFlowable(mGetAnchorDynamicModel.getAnchorDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mGetAnchorDynamicView.reAnchorDynamic((DynamicListInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
