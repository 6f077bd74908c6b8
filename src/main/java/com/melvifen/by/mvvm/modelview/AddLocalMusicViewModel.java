/*
 * Runs a screen that lists audio files found on the device, lets the user tick songs, and adds the
 * ticked songs to a playlist. The constructor loads the local list into a RecyclerView and wires
 * three click streams: a select-all toggle, a link to an agreement page, and a save button. Saving
 * rebuilds songPaths from the checked flags and uploads those files in one multipart request. It
 * then pairs each returned server path with the song at the same index and sends the list with the
 * playlist id. Checked state lives on the Song objects, which both the adapter and the click
 * handlers read.
 */
package com.melvifen.by.mvvm.modelview;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAddLocalMusicBinding;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.adapter.AddLocalMusicListAdapter;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.Song;
import com.melvifen.by.mvvm.model.AddLocalMusicModel;
import com.melvifen.by.mvvm.utils.LocalMusicUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddLocalMusicViewModel extends BaseViewModel {
    /**
     * Select-all state: 0 after clearing all, 1 after selecting all. The click handler stops early
     * when it holds -1.
     */
    private int isAllChecked = 0;
    private int playListId;
    private AppCompatActivity activity;
    private ActivityAddLocalMusicBinding binding;
    private List<Song> songs;
    /**
     * Songs chosen for upload, rebuilt from the checked flags before each toggle and each save.
     * The upload reply indexes into it in step with the server's returned paths.
     */
    private List<Song> songPaths = new ArrayList<>();
    private AddLocalMusicListAdapter adapter;
    private AddLocalMusicModel musicModel;

    public AddLocalMusicViewModel(AppCompatActivity activity, int playListId, ActivityAddLocalMusicBinding binding) {
        super(activity.getApplication(), activity);
        this.binding = binding;
        this.activity = activity;
        this.playListId = playListId;
        musicModel = new AddLocalMusicModel();
        // getmusic returns the list directly, so songs is set within the constructor, before any
        // click can reach the handlers.
        getLocalMusicList();
        setOnClick();
    }

    private void setOnClick() {
        //全选
        add(RxView.clicks(binding.allCheckedTv).subscribe(unit -> {
            // Clears every box when all songs are already checked and at least one song exists;
            // otherwise it checks every song. Example: with 3 songs all checked, all become
            // unchecked and the label resets. With 2 of 3 checked, all 3 become checked and the
            // label switches.
            getSelectMusic();
            if (songPaths.size() > 0 && songPaths.size() == songs.size()) {
                for (int i = 0; i < songs.size(); i++) {
                    songs.get(i).setChecked(false);
                }
                isAllChecked = 0;
                binding.allCheckedTv.setText("全选");
                adapter.notifyDataSetChanged();
                return;
            }
            if (isAllChecked == -1) {
                return;
            }
            for (int i = 0; i < songs.size(); i++) {
                songs.get(i).setChecked(true);
            }
            adapter.notifyDataSetChanged();
            isAllChecked = 1;
            binding.allCheckedTv.setText("不全选");
        }));
        //查看协议
        add(RxView.clicks(binding.songAgreementTv).subscribe(unit -> WebViewActivity.newStart(activity, "https://app.example/html/TreatySongSharing.html", "小C陪练歌曲分享服务规则")));
        //保存到歌单
        add(RxView.clicks(binding.addSongListTv).subscribe(unit -> {
            // Refreshes songPaths from the current checked flags so the upload sends exactly what
            // is ticked now.
            getSelectMusic();
            uploadFile();
        }));
    }

    /**
     * closeLoading() runs in addSong's callbacks and on the upload error path.
     */
    public void uploadFile() {
        showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < songPaths.size(); i++) {
            File smallImg = new File(songPaths.get(i).getPath());
            // Each file becomes a part named "fileNames" whose file name is converted by
            // hanzi2base64. If building the part throws, it is retried with that name URL-encoded
            // as UTF-8. If the retry hits an encoding failure, that song is left out of parts.
            try {
                RequestBody multipartBody2 = RequestBody.create(MediaType.parse("audio/*"), smallImg);
                MultipartBody.Part bodylogBig = MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(smallImg.getName()), multipartBody2);
                parts.add(bodylogBig);
            } catch (Exception e) {
                try {
                    RequestBody multipartBody2 = RequestBody.create(MediaType.parse("audio/*"), smallImg);
                    MultipartBody.Part bodylogBig = MultipartBody.Part.createFormData("fileNames", URLEncoder.encode(StringUtils.hanzi2base64(smallImg.getName()), "UTF-8"), multipartBody2);
                    parts.add(bodylogBig);
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                }
            }
        }
        musicModel.uploadFile(parts, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Pairs the i-th returned path with the i-th entry of songPaths, relying on the
                // server returning paths in upload order. Example: uploading songs A and B returns
                // [p0, p1], which gives {name A, singer A, path p0} and {name B, singer B, path
                // p1}.
                UploadFilesResult plUrls = (UploadFilesResult) baseData;
                HashMap<String, Object> map = new HashMap<>();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < plUrls.getData().size(); i++) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("name", songPaths.get(i).getName());
                    map1.put("singer", songPaths.get(i).getSinger());
                    map1.put("path", plUrls.getData().get(i));
                    list.add(map1);
                }
                // The resulting body is {id: playlist id, songList: [...]}, which addSong sends as
                // JSON.
                map.put("id", playListId);
                map.put("songList", list);
                addSong(map);
            }

            @Override
            public void error(BaseData baseData) {
                Log.e("BaseData", baseData.toString());
                closeLoading();
            }
        });
    }

    private void addSong(HashMap<String, Object> map) {
        // BuildParams serialises the map to a JSON body. On success the screen shows a toast,
        // reports RESULT_OK to the activity that opened it, and closes.
        musicModel.addSong(BuildParams.getInstance().getBodyByJson(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                closeLoading();
                ToastUtils.showToastLong("上传成功");
                activity.setResult(AppCompatActivity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void error(BaseData baseData) {
                closeLoading();
            }
        });
    }

    /**
     * Collects checked songs in list order. If none are checked the result is empty, and the save
     * handler still calls uploadFile with no parts.
     */
    private void getSelectMusic() {
        songPaths.clear();
        for (int j = 0; j < songs.size(); j++) {
            if (songs.get(j).isChecked()) {
                songPaths.add(songs.get(j));
            }
        }
    }

    /**
     * Reads songs from the device through LocalMusicUtils on the calling thread, rebinds the
     * adapter and writes the song count into the header. closeLoading here closes any spinner
     * still showing, such as the one cleanMusic opens.
     */
    public void getLocalMusicList() {
        songs = LocalMusicUtils.getmusic(activity);
        initRecyclerView();
        binding.countSongNumberTv.setText("本地歌曲（" + songs.size() + "首）");
        closeLoading();
    }

    /**
     * Empties the song list and shows a scanning label with the spinner. getLocalMusicList is the
     * method here that refills songs and closes the spinner.
     */
    public void cleanMusic() {
        songs.clear();
        adapter.setNewData(songs);
        binding.countSongNumberTv.setText("正在扫描中...");
        showLoading();
    }

    private void initRecyclerView() {
        // The adapter and layout manager are created only once. Later calls just hand the adapter
        // the current songs list, which getLocalMusicList replaces on each scan.
        if (adapter == null) {
            adapter = new AddLocalMusicListAdapter(activity, R.layout.item_add_local_music_layout);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.mRecyclerView.setLayoutManager(manager);
            binding.mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap acts as single selection: every box is cleared and only the tapped
                    // song is checked. The select-all button, by contrast, checks them all.
                    for (int j = 0; j < songs.size(); j++) {
                        songs.get(j).setChecked(false);
                    }
                    songs.get(position).setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        adapter.setNewData(songs);
    }
}
