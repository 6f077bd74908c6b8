/*
 * Presenter for the friend list. It loads friends through the inherited getCommenFlowable path. It
 * also checks whether the user may enter a room, using its own RxJava chain. Friend results go to
 * reFriendsList and failures to errorData. The room check reads the stored token itself and
 * inspects the response code before calling the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.FriendsListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.melvifen.by.mvp.contract.GetFriendsListContract;
import com.melvifen.by.mvp.model.GetFriendsListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FriendListPresenter extends CommentPresenter implements GetFriendsListContract.GetFriendsListPresenter {
    private GetFriendsListContract.GetFriendsListModel mGetFriendsListModel;
    private GetFriendsListContract.GetFriendsListView mGetFriendsListView;

    public FriendListPresenter(GetFriendsListContract.GetFriendsListView getFriendsListView) {
        mGetFriendsListModel = new GetFriendsListModel();
        mGetFriendsListView = getFriendsListView;
    }

    @Override
    public void getFriendsList(Map<String, Object> map) {
        getCommenFlowable(mGetFriendsListModel.getFriendList(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mGetFriendsListView.reFriendsList((FriendsListInfo) data);
            }

            @Override
            public void error(BaseData data) {
               // List failures are reported to the view through errorData, with no data passed
               // along.
               mGetFriendsListView.errorData();
            }
        });
    }

    /**
     *判断用户是否可以进入该房间
     * @param roomId
     */
    public void checkRoomAccess(int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The token is read from saved user preferences under the key "token". It is passed to the
        // model separately from the map.
        String token = SPUserUtils.getString("token");
        // Network work runs on the io scheduler and the result is observed on the Android main
        // thread. This keeps the view and toast calls on the UI thread.
        mGetFriendsListModel.checkRoomAccess(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<RoomLockInfo>() {
                    @Override
                    public void next(BaseObject<RoomLockInfo> object) {
                        // Code 0 means the check passed, and the RoomLockInfo payload goes to the
                        // view. Any other code, such as 1, shows the server msg as a long toast
                        // and does not call the view.
                        if (object.code == 0) {
                            mGetFriendsListView.checkRoomAccess(object.getData());
                        } else {
                            ToastUtils.showToastLong(object.msg);
                        }
                    }

                    @Override
                    public void error(BaseObject<RoomLockInfo> object) {
                    }
                });
    }
}
