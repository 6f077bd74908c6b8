/*
 * Shows a bottom dialog listing the online users of a live room, with the anchor added at the end.
 * with(context) stores a static instance, and showOnline records the room and anchor before
 * showing that instance. When the view is converted, the dialog keeps the RecyclerView and asks
 * the presenter for the users. receivedLiveOnline then appends the anchor, binds the list, and
 * opens UserDetailsActivity for whichever user is tapped.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.LiveOnlineUserAdapter;
import com.melvifen.by.mvp.contract.LiveOnlineUserContract;
import com.melvifen.by.mvp.presenter.GetLiveOnlineUserPresenter;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveOnlineUserDialog extends NiceDialog implements LiveOnlineUserContract.getLiveOnlineUserView {
    private Context mContext;
    private static LiveOnlineUserDialog instance;
    private int roomId;
    private RecyclerView mRecyclerView;
    /**
     * Built from the anchor arguments of showOnline; it is appended to every received list rather
     * than fetched from the server.
     */
    private LiveOnlineUserInfo mAnchorInfo;

    public static LiveOnlineUserDialog with(Context context) {
        instance = new LiveOnlineUserDialog(context);
        return instance;
    }

    private LiveOnlineUserDialog(Context context) {
        this.mContext = context;
    }

    public LiveOnlineUserDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private LiveOnlineUserContract.getLiveOnlineUserPresenter mGetLiveOnlineUserPresenter;
    /**
     * The presenter is created once with this dialog as its view, so results arrive in
     * receivedLiveOnline.
     */
    private void http() {
        if (mGetLiveOnlineUserPresenter == null) {
            mGetLiveOnlineUserPresenter = new GetLiveOnlineUserPresenter(this);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        mGetLiveOnlineUserPresenter.getLiveOnlineUser(map);
    }

    /**
     * roomId and mAnchorInfo are set before show because convertView calls http, which reads
     * roomId.
     */
    public void showOnline(FragmentManager manager, int roomId, int anchorId, String avatar, String nickname) {
        this.roomId = roomId;
        mAnchorInfo = new LiveOnlineUserInfo(anchorId, nickname, avatar);
        instance.setLayoutId(R.layout.dialog_online_user)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        mRecyclerView = holder.getView(R.id.online_user_rv);
                        http();
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0)
                .setHeight(400)
                .show(manager);
    }

    private LiveOnlineUserAdapter mLiveOnlineUserAdapter;
    @Override
    public void receivedLiveOnline(List<LiveOnlineUserInfo> list) {
        // Logs the received size, counting a null list as 0.
        LogUtils.e("拿到数据", "size_" + (list == null ? 0 : list.size()));
        // Nothing is bound when the list is null or the view has not been converted yet. Otherwise
        // the anchor is added to the received list itself, so it appears last.
        if (list != null && mRecyclerView != null) {
            list.add(mAnchorInfo);
            mLiveOnlineUserAdapter = new LiveOnlineUserAdapter(mContext, list);
            mRecyclerView.setAdapter(mLiveOnlineUserAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mLiveOnlineUserAdapter.setOnItemClickListener((adapter, view, position) -> {
                LiveOnlineUserInfo user = (LiveOnlineUserInfo) adapter.getItem(position);
                // Opens the details screen for the id of the tapped entry, including the anchor
                // entry.
                UserDetailsActivity.neStart(mContext, user.getId());
            });
        }
    }

}
