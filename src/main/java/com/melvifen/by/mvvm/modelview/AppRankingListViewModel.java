/*
 * Fetches ranking lists and handles actions taken from them: following a user, adding a room to
 * favourites, and checking whether a room can be entered. Ranking data and room-access results are
 * posted to LiveData for the fragment to observe. Follow and favourite replies only show a toast
 * on success. Each request builds a small parameter map and passes it to AppRankingListModel along
 * with a subscriber that handles the reply.
 */
package com.melvifen.by.mvvm.modelview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AppRankingListBean;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.RoomLockInfo;
import com.melvifen.by.databinding.FragmentRankingListBinding;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.AppRankingListModel;

import java.util.HashMap;
import java.util.Map;

public class AppRankingListViewModel extends BaseViewModel
{
    /**
     * Updated only when the reply has code 0 and non-null data, so a ranking request never posts
     * null to observers.
     */
    private MutableLiveData<AppRankingListBean> mAppRankingListBeanMutableLiveData;
    private MutableLiveData<RoomLockInfo> checkRoomAccessMutableLiveData;
    FragmentRankingListBinding binding;
    AppRankingListModel rankingListModel = new AppRankingListModel();

    public AppRankingListViewModel(AppCompatActivity activity, FragmentRankingListBinding binding)
    {
        super(activity.getApplication(), activity);
        this.binding = binding;
        mAppRankingListBeanMutableLiveData = new MutableLiveData<>();
        checkRoomAccessMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<AppRankingListBean> getAppRankingListBeanMutableLiveData()
    {
        return mAppRankingListBeanMutableLiveData;
    }

    /**
     * Sends type and listType exactly as given. A reply that fails the checks below leaves the
     * previous ranking in place.
     */
    public void getRankingList(int type, int listType)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("listType", listType);
        rankingListModel.getRankingList(map, new MineSubscriber<AppRankingListBean>()
        {
            @Override
            public void next(BaseObject<AppRankingListBean> data)
            {
                // Example: code 0 with data posts the list; code 0 with null data, or any non-zero
                // code, posts nothing.
                if(data.code == 0){
                    if(data.getData()!=null)
                        mAppRankingListBeanMutableLiveData.setValue(data.getData());
                }
            }

            @Override
            public void error(BaseObject<AppRankingListBean> data)
            {

            }
        });
    }

    public void addUserAttention(int id)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", id);
        rankingListModel.addAttention(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                // Shows the server's message text whatever the reply code, so every reply that
                // reaches next is reported the same way.
                ToastUtils.showToastLong(baseData.getMsg());
            }

            @Override
            public void error(BaseData baseData)
            {

            }
        });
    }

    /**
     * The caller builds the request map. The toast appears only when the reply code is 0.
     */
    public void collectRoom(Map<String, Object> map)
    {

        rankingListModel.collectRoom(map, new MySubscriber()
        {
            @Override
            public void next(BaseData baseData)
            {
                if (baseData.getCode() == 0)
                {
                    ToastUtils.showToastLong("收藏成功");
                }
            }

            @Override
            public void error(BaseData baseData)
            {

            }
        });
    }

    public void checkRoomAccess(int roomId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // Reads the saved token and passes it as a separate argument, not inside the map.
        String token = SPUserUtils.getString("token");
        rankingListModel.checkRoomAccess(map, token, new MineSubscriber<RoomLockInfo>()
        {
            @Override
            public void next(BaseObject<RoomLockInfo> data)
            {
                // Posts the returned data without checking the code or whether it is null, so
                // observers must handle both cases.
                checkRoomAccessMutableLiveData.setValue(data.getData());
            }

            @Override
            public void error(BaseObject<RoomLockInfo> data)
            {

            }
        });

    }

    public MutableLiveData<RoomLockInfo> getCheckRoomAccessMutableLiveData()
    {
        return checkRoomAccessMutableLiveData;
    }
}
