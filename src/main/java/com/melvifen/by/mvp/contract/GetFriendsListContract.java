/*
 * Declares a friends-list request and a room access check that share one view. The view's two
 * extra callbacks are default no-ops, so a view that implements only reFriendsList still compiles.
 * The model's checkRoomAccess takes a route string alongside the map.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.FriendsListInfo;
import com.p.component_data.bean.RoomLockInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetFriendsListContract {
    public interface GetFriendsListView{
        void reFriendsList(FriendsListInfo friendsListInfo);
        /**
         * 检查房间授权结果
         */
        default void checkRoomAccess(RoomLockInfo roomLockInfo) {}
        /**
         * 错误情况回调
         */
        default void errorData() {}
    }

    public interface GetFriendsListModel{

        Flowable<FriendsListInfo> getFriendList(Map<String,Object> map);

        /**
         * The Flowable emits a BaseObject wrapping RoomLockInfo, while the view's checkRoomAccess
         * takes the bare RoomLockInfo, so the value has to be unwrapped in between.
         */
        Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(String route, Map<String,Object> map);

    }

    public interface GetFriendsListPresenter{
        void getFriendsList(Map<String,Object> map);

    }
}
