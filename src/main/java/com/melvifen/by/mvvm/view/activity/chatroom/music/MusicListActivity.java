/*
 * Playlist detail screen for one room, whose room id, playlist id and playlist name arrive as
 * intent extras. The toolbar title shows the name followed by "歌单", and the list itself is driven
 * by MusicListViewModel. The right toolbar button opens MyMusicListActivity in selection mode with
 * request code 101. When that returns OK, onActivityResult reads the new ids and name from the
 * result, updates the title and the view model, and reloads. Click subscriptions are handed to
 * add() together with their disposables.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.music;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMusicListBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.MusicListViewModel;

/**
 * @description 描述:歌单详情
 */
public class MusicListActivity extends MyBaseActivity {
    private static final String INTENT_ROOM_ID = "roomId";
    private static final String INTENT_PLAY_LIST_ID = "playListId";
    private static final String INTENT_PLAY_LIST_NAME = "playListName";

    /**
     * A null requestCode starts the screen plainly. Any other value uses startActivityForResult.
     */
    public static void startActivity(Activity actvity, int roomId, int playListId, String playListName, Integer requsetCode) {
        Intent intent = new Intent(actvity, MusicListActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(INTENT_PLAY_LIST_ID, playListId);
        intent.putExtra(INTENT_PLAY_LIST_NAME, playListName);
        if (requsetCode == null) {
            actvity.startActivity(intent);
        } else {
            actvity.startActivityForResult(intent, requsetCode);
        }
    }

    private int roomId;
    private int playListId;
    private String playListName;
    private ActivityMusicListBinding binding;
    private MusicListViewModel viewModel;

    @Override
    protected void initViews() {
        // Missing int extras default to -1.
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        playListId = getIntent().getIntExtra(INTENT_PLAY_LIST_ID, -1);
        playListName = getIntent().getStringExtra(INTENT_PLAY_LIST_NAME);
        binding =(ActivityMusicListBinding)dataBinding;
        viewModel = new MusicListViewModel(this, roomId, playListId, binding);

        binding.toolbarTvTitle.setText(playListName+"歌单");
        binding.setViewModel(viewModel);

        add(RxView.clicks(binding.toolbarImgLeft).subscribe(aVoid-> finish()));
        add(RxView.clicks(binding.toolbarTvRight).subscribe(aVoid -> {
            // 101 must match the case in onActivityResult that reads the selected playlist.
            MyMusicListActivity.startActivity(this, roomId, true, 101);
        }));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_music_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so backing out of the picker keeps the
        // current playlist.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    //修改了歌单
                    roomId = data.getIntExtra(INTENT_ROOM_ID, -1);
                    playListId = data.getIntExtra(INTENT_PLAY_LIST_ID, -1);
                    playListName = data.getStringExtra(INTENT_PLAY_LIST_NAME);
                    binding.toolbarTvTitle.setText(playListName + "歌单");
                    // The id is set before refreshData so that the reload fetches the newly chosen
                    // playlist.
                    viewModel.setPlayListId(playListId);
                    viewModel.refreshData();
                    break;
                case 102:
                    // Request 102 only reloads the current playlist without changing its id or
                    // title.
                    viewModel.refreshData();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected Activity getActivity() {
        return this;
    }
}
