/*
 * Lists the user's playlists for a room. The room id and a flag saying whether the screen is
 * opened to pick a playlist are read from the launch intent and passed to MyMusicListViewModel.
 * The list is reloaded in every onResume, so it is current again after returning from another
 * screen. The right title button asks the view model for the new-playlist name dialog.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMyMusicListBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.MyMusicListViewModel;

/**
 * @description 描述:我的歌单
 */
public class MyMusicListActivity extends MyBaseActivity {
    private static final String INTENT_ROOM_ID = "roomId";
    private static final String INTENT_IS_SELECT = "isSelect";

    /**
     * isSelect true opens the list for picking a playlist. A non-null requsetCode lets the caller
     * receive that pick as a result.
     */
    public static void startActivity(Activity actvity, int roomId, boolean isSelect, Integer requsetCode) {
        Intent intent = new Intent(actvity, MyMusicListActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(INTENT_IS_SELECT, isSelect);
        if (requsetCode == null) {
            actvity.startActivity(intent);
        } else {
            actvity.startActivityForResult(intent, requsetCode);
        }
    }

    private int roomId;             //房间id
    private boolean isSelect;       //是否进行选择
    private ActivityMyMusicListBinding binding;
    private MyMusicListViewModel viewModel;

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on initViews having created the view model before the first onResume.
        viewModel.reFreshData();
    }

    @Override
    protected void initViews() {
        // A missing room id defaults to -1, and a missing isSelect extra defaults to false.
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        isSelect = getIntent().getBooleanExtra(INTENT_IS_SELECT, false);
        binding =(ActivityMyMusicListBinding)dataBinding;
        viewModel = new MyMusicListViewModel(this, roomId, isSelect, binding);
        bindTitleMiddle("我的歌单");
        getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTvRight().setText("新建歌单");
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.showNewMusicListNameDialog();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_music_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
