/*
 * Drives a screen that lists a room's music play lists. The constructor wires the pull-to-refresh
 * layout and the RecyclerView, then loads the first page through MyMusicListModel into the shared
 * list that the adapter shows. Tapping a row either returns that list's id and name to the calling
 * activity (select mode) or opens its songs once storage read permission is granted. The row's
 * more button records currPosition and opens a bottom sheet, and its rename and delete actions,
 * like the name dialog, act on the row at currPosition. Rows are flagged checked when their id
 * matches the list BackgroundMusicUtils reports as playing.
 */
package com.melvifen.by.mvvm.modelview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MyMusicListBean;
import com.p.component_data.bean.MyMusicListItemBean;
import com.p.component_retrofit.BuildParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMyMusicListBinding;
import com.melvifen.by.mvvm.adapter.MyMusicListAdapter;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.MyMusicListModel;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MusicListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMusicListViewModel extends BaseViewModel {
    private ActivityMyMusicListBinding binding;
    private AppCompatActivity activity;
    private MyMusicListModel model;
    /**
     * Backing rows for the adapter; server pages are cleared into it or appended to it, and every
     * row action indexes it with currPosition.
     */
    private List<MyMusicListItemBean> list = new ArrayList<>();
    private MyMusicListAdapter adapter;
    /**
     * Page to request next: reset to 1 on refresh or after a create, and advanced by getPlayList
     * only while the server reports more pages.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Name dialog last shown; the create and rename callbacks only update the UI when this is
     * non-null.
     */
    private NiceDialog dialog;
    /**
     * Mode of the name dialog: 1 shows the create title and creates a list, while any other value
     * (the rename action sets 2) renames the row at currPosition.
     */
    private int type = 1;
    private TextView titleTv;
    private EditText nameEdt;
    /**
     * Adapter position of the last tapped row or more button; delete, rename and the select result
     * all read their row through it, so it must be set before they run.
     */
    private int currPosition;
    private int roomId;
    private static final String INTENT_ROOM_ID = "roomId";
    private static final String INTENT_PLAY_LIST_ID = "playListId";
    private static final String INTENT_PLAY_LIST_NAME = "playListName";
    /**
     * When true, tapping a row ends the activity with a result instead of opening the song list.
     */
    private boolean isSelect;

    /**
     * Loading starts inside initRecyclerView, so the binding must already be inflated when this is
     * constructed.
     */
    public MyMusicListViewModel(AppCompatActivity activity, int roomId ,boolean isSelect,ActivityMyMusicListBinding binding) {
        super(activity.getApplication(), activity);
        this.activity = activity;
        this.binding = binding;
        this.roomId = roomId;
        this.isSelect = isSelect;
        model = new MyMusicListModel();
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts from the first page, so getPlayList replaces the rows
                // instead of appending.
                pageIndex = 1;
                getPlayList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        adapter = new MyMusicListAdapter(activity, R.layout.item_my_music_list_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.mRecyclerView.setLayoutManager(layoutManager);
        binding.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the more icon inside a row reacts; other child clicks are ignored here.
                if (id == R.id.item_more_iv) {
                    currPosition = position;
                    showMoreDialog();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currPosition = position;
                if (isSelect){
                    // Return the chosen play list to the caller
                    Intent intent = new Intent();
                    // The room id is sent back with the chosen list's id and name under the three
                    // extra keys declared above.
                    intent.putExtra(INTENT_ROOM_ID,roomId);
                    intent.putExtra(INTENT_PLAY_LIST_ID,list.get(currPosition).getId());
                    intent.putExtra(INTENT_PLAY_LIST_NAME,list.get(currPosition).getPlayListName());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }else {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    // The song list opens only after the user grants READ_EXTERNAL_STORAGE; a
                    // refusal shows a short toast and stays on this screen.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            MusicListActivity.startActivity(activity, roomId, list.get(currPosition).getId(),list.get(currPosition).getPlayListName(),null);
                        }else {
                            ToastUtils.showToastShort("请开启权限");
                        }
                    });
                }
            }
        });
        // The adapter is bound to the shared list below; getPlayList's callback fills that list
        // and calls notifyDataSetChanged, so rows appear when the response arrives.
        getPlayList();
        adapter.setNewData(list);
    }

    /**
     * Bottom sheet of actions for the row at currPosition; tapping outside dismisses it.
     */
    private void showMoreDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_music_list_edit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cancelTv = holder.getConvertView().findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView renameTv = holder.getConvertView().findViewById(R.id.dialog_rename_tv);
                        renameTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switches the name dialog to rename mode before it is shown, so
                                // its title and confirm action target the current row.
                                type = 2;
                                showNewMusicListNameDialog();
                                dialog.dismiss();
                            }
                        });
                        TextView deleteMusicListTv = holder.getConvertView().findViewById(R.id.dialog_delete_list_tv);
                        deleteMusicListTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed straight away; the row disappears only
                                // when the delete succeeds.
                                deletePlayList();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .
                        show(activity.getSupportFragmentManager());
    }

    /**
     * Shows the centered name dialog used for both creating and renaming; type decides the title
     * when the view is built and the request when confirm is tapped.
     */
    public void showNewMusicListNameDialog() {
        // The dialog is kept so the create and rename callbacks can dismiss it, and they skip
        // their UI updates while it is still null.
        dialog = (NiceDialog) NiceDialog.init()
                .setLayoutId(R.layout.dialog_new_music_list_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        titleTv = holder.getConvertView().findViewById(R.id.title_tv);
                        if (type == 1) {
                            titleTv.setText("新建歌单");
                        } else {
                            titleTv.setText("重命名歌单");
                        }
                        nameEdt = holder.getConvertView().findViewById(R.id.name_edt);
                        TextView cancelTv = holder.getConvertView().findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView confirmTv = holder.getConvertView().findViewById(R.id.confirm_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Surrounding whitespace is trimmed, and a blank name leaves the
                                // dialog open without sending a request.
                                String name = nameEdt.getText().toString().trim();
                                if (TextUtils.isEmpty(name))
                                    return;
                                if (type == 1) {
                                    createPlayList(roomId, name);
                                } else {
                                    updatePlayList(roomId, name);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true)
                .setHeight(175)
                .setMargin(40)
                .setGravity(Gravity.CENTER)
                .
                        show(activity.getSupportFragmentManager());
    }

    /**
     * Deletes the list at currPosition on the server and, on success, removes that row locally
     * without reloading the page.
     */
    private void deletePlayList() {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("id", list.get(currPosition).getId());
        model.deletePlayList(pageMap, new MySubscriber() {
            @Override
            public void next(BaseData s) {
                ToastUtil.toastShortMessage("删除成功");
                // Stop the background music if it is playing from the deleted list
                if (BackgroundMusicUtils.getInstance(activity).getMyMusicListId()==list.get(currPosition).getId()){
                    BackgroundMusicUtils.getInstance(activity).stopBackGroundMusic();
                }
                // Removal uses currPosition as it stands when the response arrives, the same row
                // the playing-list check above compared.
                list.remove(currPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(BaseData error) {

            }
        });
    }

    /**
     * Re-marks which row is playing; it returns early when no list is playing (id -1) or no rows
     * are loaded.
     */
    public void reFreshData(){
        if (BackgroundMusicUtils.getInstance(activity).getMyMusicListId()==-1||list.size()<=0)return;
        // Every row is cleared first, so afterwards only rows whose id matches the playing id are
        // checked.
        for (int i=0;i<list.size();i++){
            list.get(i).setChecked(false);
            if (BackgroundMusicUtils.getInstance(activity).getMyMusicListId()==list.get(i).getId()){
                list.get(i).setChecked(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates a list named name in roomId; on success the toast, the dismiss and a reload from
     * page 1 are posted to the UI thread.
     */
    private void createPlayList(int roomId, String name) {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("roomId", roomId);
        pageMap.put("playListName", name);
        // Create and rename send their parameters as a JSON body built by BuildParams, while the
        // query and delete pass the map directly.
        model.creatPlayList(BuildParams.getInstance().getBodyByJson(pageMap), new MySubscriber() {
            @Override
            public void next(BaseData s) {
                if (dialog != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShortMessage("创建成功");
                            dialog.dismiss();
                            pageIndex = 1;
                            getPlayList();
                        }
                    });
                }
            }

            @Override
            public void error(BaseData error) {

            }
        });
    }

    /**
     * Renames the list at currPosition, sending its id together with the room and the new name.
     */
    private void updatePlayList(int roomId, String name) {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("roomId", roomId);
        pageMap.put("playListName", name);
        pageMap.put("id", list.get(currPosition).getId());
        model.updatePlayList(BuildParams.getInstance().getBodyByJson(pageMap), new MySubscriber() {
            @Override
            public void next(BaseData s) {
                if (dialog != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShortMessage("修改成功");
                            dialog.dismiss();
                            // Only the local row's name changes, so the rename shows without
                            // another page request.
                            list.get(currPosition).setPlayListName(name);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void error(BaseData error) {

            }
        });
    }

    /**
     * Requests page pageIndex of this room's lists, pageSize rows at a time, and merges the result
     * into list.
     */
    private void getPlayList() {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("roomId", roomId);
        pageMap.put("pageIndex", pageIndex);
        pageMap.put("pageSize", pageSize);
        model.getPlayList(pageMap, new MineSubscriber<MyMusicListBean>() {
            @Override
            public void next(BaseObject<MyMusicListBean> s) {
                // Both the refresh and load-more indicators are closed on success, whichever
                // gesture started the request.
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                Log.e("object", s.toString());
                // Page 1 replaces all rows and re-binds the adapter; any later page is appended to
                // the existing rows.
                if (pageIndex == 1) {
                    list.clear();
                    if (s.getData().getList().size() > 0) {
                        list.addAll(s.getData().getList());
                    }
                    adapter.setNewData(list);
                } else {
                    list.addAll(s.getData().getList());
                }
                // Mark the list that is currently playing
                if (BackgroundMusicUtils.getInstance(activity).getMyMusicListId()!=-1){
                    for (int i=0;i<list.size();i++){
                        list.get(i).setChecked(false);
                        if (BackgroundMusicUtils.getInstance(activity).getMyMusicListId()==list.get(i).getId()){
                            list.get(i).setChecked(true);
                        }
                    }
                }
                // pageIndex then names the next page: with totalPage 3, a response while pageIndex
                // is 1 moves it to 2 and keeps load-more enabled, while a response while it is 3
                // disables load-more.
                if (pageIndex < s.getData().getTotalPage()) {
                    pageIndex++;
                    binding.mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    binding.mSmartRefreshLayout.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(BaseObject<MyMusicListBean> error) {
                Log.e("error", error.toString());
                // A failed request closes both indicators with a failure flag and leaves the rows
                // and pageIndex unchanged.
                binding.mSmartRefreshLayout.finishRefresh(false);
                binding.mSmartRefreshLayout.finishLoadMore(false);
            }
        });
    }
}
