/*
 * Drives the dynamic-post screens. Most action methods forward a caller-built parameter map to
 * DynamicFollowModel and, when the request succeeds, store the reply in one of the MutableLiveData
 * fields that the getters hand to observers. Several actions share a LiveData: zan, unZan and
 * deleteDynamicComment all post to mZanLiveData, and getDynamicZanList and getDynamicShareList
 * both post to mLikeBeanMutableLiveData, so an observer sees whichever reply arrived last. Almost
 * every error callback is empty, so a failed request leaves the previous value in place;
 * dynamicShareCallback is the one method here that also posts failures.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.model.GetDynamicDetailModel;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.CircleDetailBean;
import com.melvifen.by.mvvm.bean.CommentNodeBean;
import com.melvifen.by.mvvm.bean.DynamicFollowBean;
import com.melvifen.by.mvvm.bean.DynamicLikeBean;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.bean.NewDynamicDetailBean;
import com.melvifen.by.mvvm.model.DynamicFollowModel;

import java.util.Map;

public class DynamicFollowModelView extends BaseViewModel {
    /**
     * Holds the latest post list from getList, whether it came from the watchlist branch or the
     * recommended-list branch.
     */
    private MutableLiveData<DynamicFollowBean> mMutableLiveData = new MutableLiveData<>();
    /**
     * Shared by zan, unZan and deleteDynamicComment, so one observer receives all three kinds of
     * reply and has to know which call it made last to interpret the value.
     */
    private MutableLiveData<BaseData> mZanLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> mShareLiveData = new MutableLiveData<>();
    /**
     * Filled by both getDynamicZanList and getDynamicShareList, each delivering a DynamicLikeBean.
     */
    private MutableLiveData<DynamicLikeBean> mLikeBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<HomeDynamicCommentBean> mHomeDynamicCommentBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<CommentNodeBean> mCommentNodeBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> commentsDynamicLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> deleteLiveData = new MutableLiveData<>();
    private MutableLiveData<CircleDetailBean> mCircleDetailBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> mCollectMLiveData = new MutableLiveData<>();
    private MutableLiveData<NewDynamicDetailBean> mDynamicDetailsBeanMutableLiveData = new MutableLiveData<>();
    private GetDynamicDetailModel mGetDynamicDetailModel = new GetDynamicDetailModel();
    private DynamicFollowModel mDynamicFollowModel = new DynamicFollowModel();
    public DynamicFollowModelView(@NonNull Application application) {
        super(application);
    }

    public GetDynamicDetailModel getGetDynamicDetailModel() {
        return mGetDynamicDetailModel;
    }

    public MutableLiveData<BaseData> getCollectMLiveData() {
        return mCollectMLiveData;
    }

    public MutableLiveData<CircleDetailBean> getCircleDetailBeanMutableLiveData() {
        return mCircleDetailBeanMutableLiveData;
    }

    public MutableLiveData<BaseData> getDeleteLiveData() {
        return deleteLiveData;
    }

    public MutableLiveData<CommentNodeBean> getCommentNodeBeanMutableLiveData() {
        return mCommentNodeBeanMutableLiveData;
    }

    public MutableLiveData<NewDynamicDetailBean> getDynamicDetailsBeanMutableLiveData() {
        return mDynamicDetailsBeanMutableLiveData;
    }

    /**
     * Casts the reply to NewDynamicDetailBean before posting, so the model must deliver that type
     * or a ClassCastException is thrown inside the callback; on error nothing is posted.
     */
    public void getDynamicDetail(Map<String, Object> map){
        mDynamicFollowModel.getDynamicDetail(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                NewDynamicDetailBean newDynamicDetailBean = (NewDynamicDetailBean) data;
                // setValue is only allowed on the main thread, so this callback, like every other
                // one in this class, has to be delivered there.
                mDynamicDetailsBeanMutableLiveData.setValue(newDynamicDetailBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Shows the success toast only when the reply code is 0, but posts every delivered reply, so
     * observers of getCollectMLiveData still have to check the code to know whether the collect
     * worked.
     */
    public void collectRoom(Map<String, Object> map){
        mDynamicFollowModel.collectRoom(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                if (data.getCode()==0){
                    ToastUtils.showToastLong("收藏成功");
                }
                mCollectMLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public MutableLiveData<HomeDynamicCommentBean> getHomeDynamicCommentBeanMutableLiveData() {
        return mHomeDynamicCommentBeanMutableLiveData;
    }

    public MutableLiveData<BaseData> getShareLiveData() {
        return mShareLiveData;
    }

    /**
     * Replaces the LiveData object itself; observers attached to the previous instance stop
     * receiving share results, so this has to be called before anyone observes getShareLiveData.
     */
    public void setShareLiveData(MutableLiveData<BaseData> mShareLiveData) {
        this.mShareLiveData = mShareLiveData;
    }

    public MutableLiveData<BaseData> getZanLiveData() {
        return mZanLiveData;
    }
    /**
     * Same rule as the share setter: swapping the instance detaches existing observers from later
     * like, unlike and comment-delete replies.
     */
    public void setZanLiveData(MutableLiveData<BaseData> mZanLiveData) {
        this.mZanLiveData = mZanLiveData;
    }
    public void zan(Map<String, Object> map){
        mDynamicFollowModel.zanDynamic(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Posts into mZanLiveData rather than a delete-specific field, so the result reaches the same
     * observers as like and unlike replies.
     */
    public void deleteDynamicComment(Map<String, Object> map){
        mDynamicFollowModel.deleteDynamicComment(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Expects a CircleDetailBean from the model; any other BaseData subtype makes the cast throw.
     */
    public void circleDetail(Map<String, Object> map){
        mDynamicFollowModel.circleDetail(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                 CircleDetailBean bean= (CircleDetailBean) data;
                 mCircleDetailBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Mirrors zan with the cancel endpoint and posts to the same LiveData, so a like followed
     * quickly by an unlike leaves whichever reply arrived last.
     */
    public void unZan(Map<String, Object> map){
        mDynamicFollowModel.cancelZanDynamic(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Posts both success and error payloads, so an observer gets a value even when the share
     * report fails and must inspect its code to tell the two apart.
     */
    public void dynamicShareCallback(Map<String, Object> map){
        mDynamicFollowModel.dynamicShareCallback(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mShareLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {
                mShareLiveData.setValue(data);
            }
        });
    }
    /**
     * Sends the follow request but ignores both outcomes, so callers get no signal of success or
     * failure from this ViewModel.
     */
    public void addAttention(Map<String, Object> map){
        mDynamicFollowModel.addAttention(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {

            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Posts the raw BaseData reply; its code is the only way an observer can tell whether the
     * comment was accepted.
     */
    public void commentsDynamic(Map<String, Object> map){
        mDynamicFollowModel.commentsDynamic(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                commentsDynamicLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Posts the raw reply to deleteLiveData only on success; a failed delete leaves the previous
     * value there.
     */
    public void deleteDynamic(Map<String, Object> map){
        mDynamicFollowModel.deleteDynamic(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                deleteLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public MutableLiveData<BaseData> getCommentsDynamicLiveData() {
        return commentsDynamicLiveData;
    }

    /**
     * Shares mLikeBeanMutableLiveData with getDynamicShareList; if both requests are in flight,
     * the later reply overwrites the earlier one.
     */
    public void getDynamicZanList(Map<String, Object> map){
        mDynamicFollowModel.getDynamicZanList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                DynamicLikeBean bean= (DynamicLikeBean) data;
                mLikeBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Same DynamicLikeBean cast and target LiveData as getDynamicZanList, so observers cannot tell
     * a share list from a like list by type.
     */
    public void getDynamicShareList(Map<String, Object> map){
        mDynamicFollowModel.getDynamicShareList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                DynamicLikeBean bean= (DynamicLikeBean) data;
                mLikeBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects a HomeDynamicCommentBean holding the top-level comments; errors post nothing.
     */
    public void getDynamicCommentList(Map<String, Object> map){
        mDynamicFollowModel.getDynamicCommentList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                HomeDynamicCommentBean bean= (HomeDynamicCommentBean) data;
                mHomeDynamicCommentBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Loads replies nested under a comment and expects a CommentNodeBean, kept in a separate
     * LiveData from the top-level comment list.
     */
    public void getCommentListOfComments(Map<String, Object> map){
        mDynamicFollowModel.getCommentListOfComments(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                CommentNodeBean bean= (CommentNodeBean) data;
                mCommentNodeBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public MutableLiveData<DynamicLikeBean> getLikeBeanMutableLiveData() {
        return mLikeBeanMutableLiveData;
    }

    /**
     * Swapping this instance detaches existing observers from both the like-list and share-list
     * replies.
     */
    public void setLikeBeanMutableLiveData(MutableLiveData<DynamicLikeBean> mLikeBeanMutableLiveData) {
        this.mLikeBeanMutableLiveData = mLikeBeanMutableLiveData;
    }

    /**
     * Chooses the endpoint by type: 0 loads the watchlist, 1 loads the recommended list
     * unfiltered, and any other value loads the recommended list filtered by that value. Both
     * branches post a DynamicFollowBean to mMutableLiveData, so the observer cannot tell which
     * branch produced it.
     */
    public void getList(Map<String, Object> map,int type){
        //0是默认关注
        if (type==0){
            mDynamicFollowModel.getWatchlist(map, new MySubscriber() {
                @Override
                public void next(BaseData data) {
                    DynamicFollowBean bean= (DynamicFollowBean) data;
                    mMutableLiveData.setValue(bean);
                }

                @Override
                public void error(BaseData data) {

                }
            });
        }else {
            // any type other than 1 is used as the circle id filter
            if (type!=1){
                // Writes into the caller's own map. For example, type 5 sends circleId=5, and a
                // later call with type 1 using the same map still sends circleId=5, because
                // nothing removes the key.
                map.put("circleId",type);
            }
            mDynamicFollowModel.getRecommendedList(map, new MySubscriber() {
                @Override
                public void next(BaseData data) {
                    DynamicFollowBean bean= (DynamicFollowBean) data;
                    mMutableLiveData.setValue(bean);
                }
                @Override
                public void error(BaseData data) {

                }
            });
        }
    }
    public MutableLiveData<DynamicFollowBean> getMutableLiveData() {
        return mMutableLiveData;
    }
}
