/*
 * Runs a user profile page: visit info, sharing, follow and unfollow, blacklist changes and a room
 * access check. Visit info and sharing are ready from construction, each using its own
 * GetVisitInfoModel instance. Follow actions and the room check need setChangeAttentionView, and
 * blacklist actions need setBlankListView, because those setters create the models. Most calls
 * pass a model stream and a subscriber to the base class helpers; checkRoomAccess instead
 * subscribes itself, using an io to main thread schedule and a stored token.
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
import com.p.component_data.bean.VisitorInfo;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.model.BlackListManagerModel;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetVisitInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VisitorPresenter extends CommentPresenter implements GetVisitInfoContract.GetVisitInfoPresenter,
        SharePageContract.ShareUserPresenter, ChangeAttentionContract.ChangeAttentionPresenter {
    private GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView;
    /**
     * Created eagerly, so getVisitInfo needs no setter.
     */
    private GetVisitInfoContract.GetVisitInfoModel mGetVisitInfoModel = new GetVisitInfoModel();
    private SharePageContract.ShareUserModel mShareUserModel;
    private SharePageContract.ShareUserView mShareUserView;
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;
    private BlankListManagerContract.BlankListView blankListView;
    private BlankListManagerContract.BlankListManagerModule blankListModule;


    /**
     * Creates the model used by addAttention, cancelAttention and checkRoomAccess; call it before
     * any of them.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView mChangeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = mChangeAttentionView;
    }

    public VisitorPresenter(GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView, SharePageContract.ShareUserView mShareUserView) {
        this.mGetVisitInfoView = mGetVisitInfoView;
        // GetVisitInfoModel also serves as the share model, but this is a second instance,
        // separate from mGetVisitInfoModel.
        mShareUserModel = new GetVisitInfoModel();
        this.mShareUserView = mShareUserView;
    }

    /**
     * The only place blankListModule is assigned; addBlackList and removeBlackList need it.
     */
    public void setBlankListView(BlankListManagerContract.BlankListView blankListView) {
        this.blankListView = blankListView;
        blankListModule = new BlackListManagerModel();
    }

    @Override
    public void getVisitInfo(Map<String, Object> params) {
        getCommenFlowable(mGetVisitInfoModel.getVisitInfo(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mGetVisitInfoView.reVisitInfo((VisitorInfo) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
                // Failures also reach the view, with the payload cast to VisitorInfo just as on
                // success.
                mGetVisitInfoView.error((VisitorInfo) baseObject);
            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.addAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mChangeAttentionView.addSuccess(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mChangeAttentionView.cancelSuccess(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    @Override
    public void shareUser(Map<String, Object> params) {
        getDetailsFlowable(mShareUserModel.shareUser(params), new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                // Only the String payload from getData goes to the view.
                mShareUserView.shareResult(baseObject.getData());
            }

            @Override
            public void error(BaseObject<String> baseObject) {
                
            }
        });
    }

    public void addBlackList(Map<String, Object> params) {
        // The result is forwarded without a cast, and the error callback leaves the view
        // untouched.
        getCommenFlowable(blankListModule.addBlackList(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                blankListView.onAddBlackListCallBack(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    public void removeBlackList(Map<String, Object> params) {
        getCommenFlowable(blankListModule.removeBlackList(params), new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                blankListView.onRemoveBlackListCallBack(baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

    public void checkRoomAccess(int roomId){
        // The request map is built here, so callers pass only the room id; for roomId 12 the map
        // is {roomId=12}.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // Reads the stored login token and passes it to the model separately from the parameter
        // map.
        String token = SPUserUtils.getString("token");

        // Bypasses the base helpers and sets the schedulers directly: the request runs on io and
        // results are delivered on the main thread.
        mChangeAttentionModel.checkRoomAccess(token, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<RoomLockInfo>() {
                    @Override
                    public void next(BaseObject<RoomLockInfo> baseObject) {
                        // A code of 0 forwards the lock info to the attention view; any other code
                        // shows the server message as a long toast, and the view is not called.
                        if(baseObject.code == 0)
                            mChangeAttentionView.checkRoomAccess(baseObject.getData());
                        else
                            ToastUtils.showToastLong(baseObject.msg);
                    }

                    @Override
                    public void error(BaseObject<RoomLockInfo> baseObject) {

                    }
                });
    }
}
