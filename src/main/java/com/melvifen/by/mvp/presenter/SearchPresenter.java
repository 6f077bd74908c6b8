/*
 * Runs a global search, adds and cancels follows, and checks room access before entry. There are
 * two model and view pairs, each created by its setter. Search and follow requests go through the
 * inherited getCommenFlowable. checkRoomAccess attaches the stored token, subscribes directly, and
 * routes the result either to the view or to a toast, depending on the response code.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SearchResultInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.SearchGlobalContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.SearchGlobalModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends CommentPresenter implements SearchGlobalContract.SearchGlobalPresenter, ChangeAttentionContract.ChangeAttentionPresenter {

    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    /**
     * Needed before addAttention, cancelAttention and checkRoomAccess, which all use this model
     * and view.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView attentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        mChangeAttentionView = attentionView;
    }

    private SearchGlobalContract.SearchGlobalModel mSearchGlobalModel;
    private SearchGlobalContract.SearchGlobalView mSearchGlobalView;

    /**
     * Needed before getSearchResult. It is independent of the follow pair.
     */
    public void setSearchGlobalView(SearchGlobalContract.SearchGlobalView globalView) {
        mSearchGlobalModel = new SearchGlobalModel();
        mSearchGlobalView = globalView;
    }

    @Override
    public void getSearchResult(Map<String, Object> map) {
        Flowable<? extends BaseData> flowable = mSearchGlobalModel.getSearchResult(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes search results arrive as SearchResultInfo.
                mSearchGlobalView.reSearchResult((SearchResultInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        Flowable<BaseData> flowable = mChangeAttentionModel.addAttention(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData o) {
                // The raw BaseData goes to addSuccess with no cast.
                mChangeAttentionView.addSuccess(o);
            }

            @Override
            public void error(BaseData o) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    @Override
    public void cancelAttention(Map<String, Object> map) {
        Flowable<BaseData> flowable = mChangeAttentionModel.cancelAttention(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData o) {
                // Reports to cancelSuccess, so the view can tell cancelling from adding.
                mChangeAttentionView.cancelSuccess(o);
            }

            @Override
            public void error(BaseData o) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    /**
     * Builds a one-entry map keyed roomId. roomId 12, for example, gives {roomId=12}.
     */
    public void checkRoomAccess(int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // Reads the value saved under key "token" by SPUserUtils. It is sent as its own argument,
        // not inside the map.
        String mAccessToken = SPUserUtils.getString("token");
        // Works on the io scheduler and delivers on the Android main thread.
        mChangeAttentionModel.checkRoomAccess(mAccessToken, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MineSubscriber<RoomLockInfo>() {
            @Override
            public void next(BaseObject<RoomLockInfo> roomLockInfoBaseObject) {
                // Only code 0 counts as success. Code 0 sends the RoomLockInfo to the view, while
                // code 1 shows msg as a long toast and the view hears nothing.
                if (roomLockInfoBaseObject.code == 0) {
                    mChangeAttentionView.checkRoomAccess(roomLockInfoBaseObject.getData());
                } else {
                    ToastUtils.showToastLong(roomLockInfoBaseObject.msg);
                }
            }

            @Override
            public void error(BaseObject<RoomLockInfo> s) {

            }
        });
    }
}
