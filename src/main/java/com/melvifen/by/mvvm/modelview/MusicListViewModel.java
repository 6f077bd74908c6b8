/*
 * Runs a playlist screen: it pages one playlist's songs from MusicListModel into the shared field
 * list, shows them through MusicListAdapter, and mirrors the BackgroundMusicUtils player in a
 * bottom control bar. The constructor builds the adapter in initRecyclerView before
 * setOnClickListener registers the player listener, because that listener's onStart calls
 * adapter.notifyDataSetChanged. The row chosen by an item's more button is stored in currPosition,
 * and the delete and move actions read it later. Player callbacks feed initView and re-mark which
 * row is checked, so the list highlight follows whatever track the player starts.
 */
package com.melvifen.by.mvvm.modelview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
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
import com.p.component_data.bean.MusicListBean;
import com.p.component_data.bean.MusicListItemBean;
import com.p.component_data.bean.MyMusicListItemBean;
import com.p.component_retrofit.BuildParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMusicListBinding;
import com.melvifen.by.mvvm.adapter.MusicListAdapter;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.MusicListModel;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.utils.LocalMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.music.AddLocalMusicActivity;
import com.melvifen.by.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListViewModel extends BaseViewModel {
    private ActivityMusicListBinding binding;

    /**
     * Rows of every page loaded so far, in order; the same instance goes to adapter.setNewData on
     * page 1 and to the player's setSongList, and delete and move remove from it by currPosition.
     */
    private List<MusicListItemBean> list = new ArrayList<>();
    private MusicListModel model;
    private MusicListAdapter adapter;
    /**
     * pageIndex is the next page to request: it starts at 1 and grows by one after each successful
     * page; each request asks for pageSize (10) songs.
     */
    private int roomId, playListId = -1, pageIndex = 1, pageSize = 10;
    /**
     * Page count from the latest response; it starts at 1 so the first load-more is allowed
     * through.
     */
    private int totalPage = 1;

    /**
     * Playlist names, appended in the same order as musicListItemBeans, so a wheel index in
     * showSelectDialog also indexes musicListItemBeans in movingSongs.
     */
    private List<String> singList = new ArrayList<>();
    /**
     * Stays null until getAllPlayList succeeds; until then movingSongs returns without sending a
     * request.
     */
    private List<MyMusicListItemBean> musicListItemBeans;
    /**
     * Row index saved when an item's more button is tapped; deleteSong and movingSongs read it
     * after the dialogs close.
     */
    private int currPosition;

    private AppCompatActivity activity;

    /**
     * Order matters: initView needs binding and activity set, initRecyclerView creates the adapter
     * and starts the first page load, and only then are the listeners that touch the adapter
     * registered.
     */
    public MusicListViewModel(AppCompatActivity activity, int roomId,int playListId, ActivityMusicListBinding binding) {
        super(activity.getApplication(), activity);
        this.binding = binding;
        this.activity = activity;
        this.roomId = roomId;
        this.playListId = playListId;
        model = new MusicListModel();
        // The local song count is read once here and is not updated while the screen stays open.
        binding.countSongNumberTv.setText("本地歌曲（" + LocalMusicUtils.getmusic(activity).size() + "首）");
        // A null current track hides the bottom bar; otherwise the bar is filled from the player's
        // stored state.
        initView(BackgroundMusicUtils.getInstance(activity).getCurPlayMusic());
        initRecyclerView();
        getAllPlayList();
        setOnClickListener(activity, binding);
    }

    /**
     * Only changes the field and does not reload; the next getSongList, from refreshData or
     * load-more, requests this playlist's pages.
     */
    public void setPlayListId(int playListId) {
        this.playListId = playListId;
    }

    private void setOnClickListener(AppCompatActivity activity, ActivityMusicListBinding binding) {
        binding.playPouseCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means paused: the state is flipped first, then a selected button pauses
                // and an unselected one resumes, matching initView, which selects it when nothing
                // is playing.
                binding.playPouseCk.setSelected(!binding.playPouseCk.isSelected());

                if (binding.playPouseCk.isSelected()) {
                    BackgroundMusicUtils.getInstance(activity.getApplicationContext()).pauseBackGroundMusic();
                } else {
                    BackgroundMusicUtils.getInstance(activity.getApplicationContext()).resumeBackGroundMusic();
                }
            }
        });

        binding.playLastMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundMusicUtils.getInstance(activity.getApplicationContext()).playLastMusic();
            }
        });

        binding.playNextMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundMusicUtils.getInstance(activity.getApplicationContext()).playNextMusic();
            }
        });
        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Seeking happens only when the finger is lifted, so dragging does not seek on
                // every intermediate step.
                BackgroundMusicUtils.getInstance(activity.getApplicationContext()).seekMusicToPosInMS(progress);
            }
        });

        binding.playStatusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cycle play type 1 -> 2 -> 3 -> 1
                if (BackgroundMusicUtils.getInstance(activity.getApplicationContext()).getPlayType() < BackgroundMusicUtils.PLAY_TYPE_RANDOM) {
                    BackgroundMusicUtils.getInstance(activity.getApplicationContext()).setPlayType(BackgroundMusicUtils.getInstance(activity).getPlayType() + 1);
                } else {
                    BackgroundMusicUtils.getInstance(activity.getApplicationContext()).setPlayType(BackgroundMusicUtils.PLAY_TYPE_LOOP);
                }
                // The icon is redrawn from the player's updated type rather than from a local
                // copy.
                setPlayStatusImg(activity, binding);
            }
        });
        // A single listener is set on the shared player instance; its callbacks update this
        // screen's binding and list.
        BackgroundMusicUtils.getInstance(activity.getApplicationContext()).setPlayTXAudioEffectManagerListener(new BackgroundMusicUtils.PlayTXAudioEffectManagerListener() {
            @Override
            public void onStart(MusicListItemBean item) {
                initView(item);
                // Each time a track starts, the player records this screen's playListId.
                BackgroundMusicUtils.getInstance(activity).setMyMusicListId(playListId);

                if (BackgroundMusicUtils.getInstance(activity).getCurPlayMusic() != null) {
                    // Clears every row's check, then checks the rows whose id equals the playing
                    // track's id, so the highlight moves with the player.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                        if (BackgroundMusicUtils.getInstance(activity).getCurPlayMusic().getId() == list.get(i).getId()) {
                            list.get(i).setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPlayProgress(int code, final long curPtsMS, final long duration) {
                // The view updates are posted to the UI thread; the other callbacks in this
                // listener change views directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Milliseconds are divided by 1000 with integer division, so 65999 ms
                        // becomes 65 s and is shown as "01:05".
                        binding.payCurrTimeTv.setText(formattedTime(curPtsMS / 1000) + "");
                        binding.playTotalTimeTv.setText(formattedTime(duration / 1000) + "");
                        // Percent played: 30000 ms of 120000 gives 0.25 * 100 = 25.
                        binding.mSeekBar.setProgress((int) (curPtsMS * 1.0 / duration * 100));
                    }
                });
            }

            @Override
            public void onComplete() {
                initView(BackgroundMusicUtils.getInstance(activity.getApplicationContext()).getCurPlayMusic());
            }
        });
    }

    /**
     * With a null item the bar is hidden and nothing else changes. Otherwise it shows the title
     * and singer; when the player is not playing it also fills the times and progress from the
     * player's stored position and selects the paused state, and while playing it leaves those
     * fields to onPlayProgress.
     */
    private void initView(MusicListItemBean item) {
        if (item == null) {
            setPlayView(View.GONE);
            return;
        }
        setPlayStatusImg(activity, binding);
        setPlayView(View.VISIBLE);
        binding.songNameTv.setText(item.getName());
        binding.songSingerTv.setText(item.getSinger());

        if (!BackgroundMusicUtils.getInstance(activity.getApplicationContext()).ismIsPlaying()) {
            binding.payCurrTimeTv.setText(formattedTime(BackgroundMusicUtils.getInstance(activity).getmCurPtsMS() / 1000) + "");
            binding.playTotalTimeTv.setText(formattedTime(BackgroundMusicUtils.getInstance(activity).getmDurationMS() / 1000) + "");
            binding.mSeekBar.setProgress((int) (BackgroundMusicUtils.getInstance(activity).getmCurPtsMS() * 1.0 / BackgroundMusicUtils.getInstance(activity).getmDurationMS() * 100));
            binding.playPouseCk.setSelected(true);
        } else {
            binding.playPouseCk.setSelected(false);
        }

    }

    /**
     * Play types other than the three handled leave the current icon unchanged.
     */
    private void setPlayStatusImg(AppCompatActivity activity, ActivityMusicListBinding binding) {
        int playType = BackgroundMusicUtils.getInstance(activity.getApplicationContext()).getPlayType();
        switch (playType) {
            case BackgroundMusicUtils.PLAY_TYPE_LOOP:
                binding.playStatusIv.setImageResource(R.mipmap.icon_loop);
                break;
            case BackgroundMusicUtils.PLAY_TYPE_SING_LOOP:
                binding.playStatusIv.setImageResource(R.mipmap.icon_sing_loop);
                break;
            case BackgroundMusicUtils.PLAY_TYPE_RANDOM:
                binding.playStatusIv.setImageResource(R.mipmap.icon_random_song);
                break;
        }
    }

    private void setPlayView(int visibility) {
        binding.bottomPlayLl.setVisibility(visibility);
    }

    /**
     * The View argument is not used; the volume dialog opens either way.
     */
    public void setVolume(View v) {
        showSetVolumeDialog();
    }

    /**
     * Requests READ_EXTERNAL_STORAGE through RxPermissions; when it is granted it opens
     * AddLocalMusicActivity with playListId and 102, and when it is refused it only shows a toast.
     */
    @SuppressLint("CheckResult")
    public void addLocalMusic(View v) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        AddLocalMusicActivity.startActivity(activity, playListId, 102);
                    } else {
                        ToastUtils.showToastShort("请开启权限");
                    }
                });

    }

    /**
     * Sets up paging (refresh restarts at page 1, load-more continues from pageIndex), the list,
     * and row taps, then requests the first page.
     */
    private void initRecyclerView() {
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageIndex > totalPage) {
                    // No request follows on this path, so the load-more indicator has to be
                    // finished here or it keeps spinning.
                    refreshLayout.finishLoadMore();
                    return;
                }
                getSongList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter = new MusicListAdapter(activity, R.layout.item_music_list_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.mRecyclerView.setLayoutManager(layoutManager);
        binding.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_more_iv:
                        // The position is stored before the dialog opens because the dialog
                        // callbacks carry no row index.
                        currPosition = position;
                        showMoreDialog();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the whole list to the player and starts the tapped song by index; the row
                // highlight changes later, in the listener's onStart.
                BackgroundMusicUtils.getInstance(activity).setSongList(list);
                BackgroundMusicUtils.getInstance(activity).playBackgroundMusic(list.get(position).getUrl(), position);
            }
        });
        getSongList();
    }

    /**
     * Resetting to page 1 makes the next response replace list instead of appending to it.
     */
    public void refreshData() {
        pageIndex = 1;
        getSongList();
    }

    /**
     * Bottom sheet whose seek bar starts at the player's current background volume and applies a
     * new volume only when the finger is lifted; tapping the bottom area closes it.
     */
    private void showSetVolumeDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_set_volume_layout) //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        AppCompatSeekBar bar = holder.getConvertView().findViewById(R.id.mSeekBar);
                        bar.setProgress(BackgroundMusicUtils.getInstance(activity).getmBGMVolume());
                        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                int progress = seekBar.getProgress();
                                BackgroundMusicUtils.getInstance(activity).setBackGroundVolume(progress);
                            }
                        });
                        holder.getConvertView().findViewById(R.id.dialog_bottom_ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setHeight(230)
                .setGravity(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Bottom sheet of actions for the row at currPosition: move opens the playlist picker, delete
     * calls deleteSong, and each closes this sheet.
     */
    private void showMoreDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_music_edit_layout) //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getConvertView().findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.getConvertView().findViewById(R.id.move_music_list_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSelectDialog();
                                dialog.dismiss();
                            }
                        });
                        holder.getConvertView().findViewById(R.id.delete_music_list_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSong();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Picker that lists singList in a wheel starting at the first entry; confirming closes it and
     * passes the selected index to movingSongs, which checks the index against musicListItemBeans.
     */
    public void showSelectDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_select_music_list_layout) //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getConvertView().findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        WheelView wheelView = holder.getConvertView().findViewById(R.id.mWheelView);
                        wheelView.setOffset(2);
                        wheelView.setItems(singList);
                        wheelView.setSeletion(0);
                        holder.getConvertView().findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                movingSongs(wheelView.getSeletedIndex());
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Sends the song id at currPosition and the chosen playlist's id as a JSON body; on success
     * the row is removed locally, and on failure nothing changes.
     */
    private void movingSongs(int position) {
        // Returns without a request while playlists are not loaded or when the index does not fall
        // within the loaded playlists.
        if (musicListItemBeans == null || position < 0 || position >= musicListItemBeans.size()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", list.get(currPosition).getId());
        map.put("playListId", musicListItemBeans.get(position).getId());
        model.movingSongs(BuildParams.getInstance().getBodyByJson(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                list.remove(currPosition);
                adapter.notifyDataSetChanged();
                ToastUtils.showToastLong("移动成功");
            }

            @Override
            public void error(BaseData baseObject) {

            }
        });
    }


    /**
     * Requests page pageIndex of playListId. On success it stops both refresh indicators, then on
     * the UI thread either replaces or extends list, updates the checked row, advances pageIndex
     * and toggles the empty state.
     */
    private void getSongList() {
        Map<String, Object> map = new HashMap<>();
        map.put("playListId", playListId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        model.getSongList(map, new MineSubscriber<MusicListBean>() {

            @Override
            public void next(BaseObject<MusicListBean> object) {
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 clears list and passes it to setNewData; later pages are only
                        // appended, and notifyDataSetChanged further down redraws them.
                        if (pageIndex == 1) {
                            list.clear();
                            if (object.getData().getList().size() > 0) {
                                list.addAll(object.getData().getList());
                            }
                            adapter.setNewData(list);
                        } else
                            list.addAll(object.getData().getList());

                        // If the player has a current track, that row is checked. If not and rows
                        // exist, playback starts automatically: page 1 with 5 songs plays index 0,
                        // checks it and shows the bar.
                        if (BackgroundMusicUtils.getInstance(activity).getCurPlayMusic() != null) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setChecked(false);
                                if (BackgroundMusicUtils.getInstance(activity).getCurPlayMusic().getId() == list.get(i).getId()) {
                                    list.get(i).setChecked(true);
                                }
                            }
                        } else if (list.size() > 0) {
                            BackgroundMusicUtils.getInstance(activity).setSongList(list);
                            BackgroundMusicUtils.getInstance(activity).playBackgroundMusic(list.get(0).getUrl(), 0);
                            list.get(0).setChecked(true);
                            initView(list.get(0));
                        }

                        // Advances after every page. With totalPage 3, the index goes 1→2→3→4,
                        // and load-more stops once it passes totalPage.
                        totalPage = object.getData().getTotalPage();
                        pageIndex++;
                        adapter.notifyDataSetChanged();
                        // The empty-state layout shows only when no rows are loaded, including
                        // after the last row is removed by a fresh page 1.
                        if (list.size() > 0) {
                            binding.noDataLl.setVisibility(View.GONE);
                            binding.haveDataLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.noDataLl.setVisibility(View.VISIBLE);
                            binding.haveDataLl.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void error(BaseObject baseObject) {
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Deletes the song at currPosition on the server; on success it stops playback if that song is
     * the current track, then removes the row.
     */
    private void deleteSong() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", list.get(currPosition).getId());
        model.deleteSong(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                ToastUtil.toastShortMessage("删除成功");

                if (BackgroundMusicUtils.getInstance(activity).getCurPlayMusic() != null) {
                    // This comparison must run before list.remove(currPosition), because after the
                    // removal the same index points at the next song.
                    if (list.get(currPosition).getId() == BackgroundMusicUtils.getInstance(activity).getCurPlayMusic().getId()) {
                        BackgroundMusicUtils.getInstance(activity).stopBackGroundMusic();
                        // The bar is hidden only when the deleted song was the one playing.
                        initView(null);
                    }
                }
                list.remove(currPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(BaseData baseData) {
                // On failure the error is only logged and the list is left as it was.
                Log.e("deleteSong", baseData.toString());
            }
        });
    }

    /**
     * Loads the room's playlists once from the constructor, keeping the full objects for their ids
     * and appending their names to singList for the picker.
     */
    private void getAllPlayList() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        model.getAllPlayList(map, new MineSubscriber<List<MyMusicListItemBean>>() {
            @Override
            public void next(BaseObject<List<MyMusicListItemBean>> object) {
                musicListItemBeans = object.getData();
                for (int i = 0; i < object.getData().size(); i++)
                    singList.add(object.getData().get(i).getPlayListName());
            }

            @Override
            public void error(BaseObject<List<MyMusicListItemBean>> object) {
            }
        });

    }

    /**
     * Splits seconds into zero-padded parts and drops the hour field when it is zero: 3725 gives
     * 01:02:05 and 65 gives 01:05.
     */
    private String formattedTime(long secTime) {
        // secTime用来接收播放时间，单位秒
        // 分别取出时分秒
        long hour = secTime / 3600;
        long minute = (secTime % 3600) / 60;
        long second = (secTime % 3600) % 60;

        String hourText, minuteText, secondText;
        hourText = hour < 10 ? "0" + hour : "" + hour;
        minuteText = minute < 10 ? "0" + minute : "" + minute;
        secondText = second < 10 ? "0" + second : "" + second;

        return hour > 0 ? hourText + ":" + minuteText + ":" + secondText : minuteText + ":" + secondText;
    }

}
