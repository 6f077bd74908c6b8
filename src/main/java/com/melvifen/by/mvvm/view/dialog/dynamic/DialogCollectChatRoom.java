/*
 * A bottom dialog showing the user's collected rooms in a three-column grid, loaded through
 * DynamicModeView and LiveData observers. Manage mode is entered through tv_manager or a long
 * press. It flags every item, enables drag and swipe, and shows tv_tips. Leaving it through
 * tv_manager sends the current order of circle ids to updateCircleList. Deleting an item calls
 * setCollectCt and removes it locally. isModify records unsynced changes, so a ManageCircleEvent
 * is posted either on a successful update or on dismiss.
 */
package com.melvifen.by.mvvm.view.dialog.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.CollectChatRoomAdapter;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.event.ManageCircleEvent;
import com.melvifen.by.mvvm.modelview.DynamicModeView;
import com.melvifen.by.mvvm.utils.VibratorUtils;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 收藏房间对话框
 */
public class DialogCollectChatRoom extends BaseNiceDialog {


    private CollectChatRoomAdapter mRoomAdapter;
    private DynamicModeView mDynamicModeView;
    private TextView mTvEmpty;
    /**
     * Set after a delete or a long press. Cleared when the update succeeds or when the dialog is
     * dismissed, so each change batch posts one event.
     */
    public boolean isModify;
    private boolean isManager = false;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_collect_chat_room;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        TextView tvManager = holder.getView(R.id.tv_manager);
        mDynamicModeView = new DynamicModeView(getActivity().getApplication());
        ((TextView) holder.getView(R.id.tv_title)).getPaint().setFakeBoldText(true);
        // Reset on every view conversion, so a rebuilt dialog starts with no pending changes.
        isModify = false;
        tvManager.getPaint().setFakeBoldText(true);
        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Inflated once here but attached only when the list observer fires, so the empty text
        // cannot show before the first response.
        mTvEmpty = (TextView) getLayoutInflater().inflate(R.layout.empty_circler, null);
        mDynamicModeView.getCollectMuLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(@Nullable BaseData baseData) {

            }
        });

        mDynamicModeView.getUpdateLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(@Nullable BaseData baseData) {
                if (baseData.getCode() == 0) {
                    ManageCircleEvent event = new ManageCircleEvent();
                    EventBus.getDefault().post(event);
                    // Clearing the flag here stops onDismiss from posting a second event for the
                    // same change.
                    isModify = false;
                }
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler);
        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManager) {
                    // Ids are collected in the adapter's current order, which includes drag
                    // reorders. With three rooms and the third dragged to the front, the array
                    // lists the third room's id first.
                    JSONArray array = new JSONArray();
                    for (CircleTabListBean.DataBean bean : mRoomAdapter.getData()) {
                        bean.setManage(false);
                        array.put(bean.getCircleId());
                    }
                    ((TextView) v).setText("管理");
                    mRoomAdapter.disableSwipeItem();
                    mRoomAdapter.disableDragItem();
                    holder.getView(R.id.tv_tips).setVisibility(View.GONE);
                    mDynamicModeView.updateCircleList(array.toString());
                } else {

                    for (CircleTabListBean.DataBean bean : mRoomAdapter.getData()) {
                        bean.setManage(true);
                    }
                    ((TextView) v).setText("完成");
                    mRoomAdapter.enableSwipeItem();

                    holder.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                    mRoomAdapter.enableDragItem(mItemTouchHelper);
                }
                // Toggled after either branch. notifyDataSetChanged then redraws every item so its
                // manage flag takes effect.
                isManager = !isManager;
                mRoomAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRoomAdapter = new CollectChatRoomAdapter(R.layout.item_collect_chat_room, new ArrayList<>());
        mRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The same circle id goes under both "roomId" and "roomid". The item is
                    // removed locally at once, without waiting for the response.
                    Map<String, Object> map = new HashMap<>();
                    CircleTabListBean.DataBean bean = (CircleTabListBean.DataBean) adapter.getData().get(position);
                    map.put("roomId", bean.getCircleId());
                    map.put("roomid", bean.getCircleId());
                    mDynamicModeView.setCollectCt(map);
                    adapter.remove(position);
                    isModify = true;
                }
            }
        });

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        };


        // The helper must exist before enableDragItem is called, since that call receives it. Both
        // the tv_manager and the long-press handlers reuse this field.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRoomAdapter);
        mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mRoomAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // If manage mode is already on, a long press only vibrates and marks the list as
                // modified. Otherwise it enters manage mode the same way the tv_manager branch
                // does, and also sets isModify.
                if (isManager) {
                    VibratorUtils.startVibrator();
                    isManager = true;
                    isModify = true;
                } else {
                    for (CircleTabListBean.DataBean bean : mRoomAdapter.getData()) {
                        bean.setManage(true);
                    }
                    tvManager.setText("完成");
                    mRoomAdapter.enableSwipeItem();

                    holder.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                    mRoomAdapter.enableDragItem(mItemTouchHelper);
                    isManager = true;
                    mRoomAdapter.notifyDataSetChanged();
                    VibratorUtils.startVibrator();
                    isManager = true;

                    isModify = true;

                }
                return false;
            }
        });

        mRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In manage mode a tap does nothing, so touches go to drag, delete and swipe
                // instead of opening the room.
                if(isManager) return;
                Intent intent = new Intent(getActivity(), CirlceThemeActivity.class);
                intent.putExtra("circleId",mRoomAdapter.getData().get(position).getCircleId());
                getActivity().startActivity(intent);
            }
        });
        // The swipe flags allow upward swipes only. The listener set next does nothing on swipe
        // events.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.UP);
        mRoomAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mRoomAdapter.enableDragItem(mItemTouchHelper);
        recyclerView.setAdapter(mRoomAdapter);
        // An empty parameter map requests the whole list. LiveData hands the latest value to an
        // observer registered later, so the observer added below still receives the response.
        mDynamicModeView.circleDynamic(new HashMap<>());
        // Drag was enabled just above and is now turned off, so the dialog opens outside manage
        // mode with drag and swipe disabled.
        mRoomAdapter.disableSwipeItem();
        mRoomAdapter.disableDragItem();

        mDynamicModeView.getCircleTabListBeanMutableLiveData().observe(this, new Observer<CircleTabListBean>() {
            @Override
            public void onChanged(@Nullable CircleTabListBean circleTabListBean) {
                // Only code 0 replaces the data. The empty view is attached either way, so a
                // failed load keeps the previous items and otherwise shows the empty text.
                if (circleTabListBean.getCode() == 0) {
                    mRoomAdapter.setNewData(circleTabListBean.getData());
                }
                mRoomAdapter.setEmptyView(mTvEmpty);
            }
        });
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Height 500 and bottom gravity are applied to the dialog returned by the base show call.
        return super.show(manager).setHeight(500).setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posts the event only for changes that no successful update has yet reported. This covers
        // a deletion, or a long press, made without pressing "完成".
        if (isModify) {
            ManageCircleEvent event = new ManageCircleEvent();
            EventBus.getDefault().post(event);
            isModify = false;
        }
    }
}
