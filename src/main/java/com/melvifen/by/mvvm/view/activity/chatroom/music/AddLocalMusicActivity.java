/*
 * Screen for adding songs stored on the device to the playlist whose int id arrives in the launch
 * intent. The listing and saving work sits in AddLocalMusicViewModel, which initViews creates and
 * binds to the layout. The right title button starts a rescan: it clears the list, then reloads it
 * one second later. onDestroy disposes the view model.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAddLocalMusicBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.AddLocalMusicViewModel;

/**
 * @description 描述:添加本地歌曲页面
 */
public class AddLocalMusicActivity extends MyBaseActivity {

    private ActivityAddLocalMusicBinding binding;

    private static final String INTENT_PLAY_LIST_ID = "playListId";         //歌单id

    /**
     * A null requestCode starts the screen plainly. Any other value starts it for a result that
     * the caller can match on that code.
     */
    public static void startActivity(Activity actvity, int playListId, Integer requestCode) {
        Intent intent = new Intent(actvity, AddLocalMusicActivity.class);
        intent.putExtra(INTENT_PLAY_LIST_ID, playListId);
        if (requestCode == null) {
            actvity.startActivity(intent);
        } else {
            actvity.startActivityForResult(intent, requestCode);
        }
    }

    private int playListId;
    private AddLocalMusicViewModel viewModel;

    @Override
    protected void initViews() {
        // When the extra is missing, the id is -1 and it is still passed to the view model.
        playListId = getIntent().getIntExtra(INTENT_PLAY_LIST_ID, -1);
        binding =(ActivityAddLocalMusicBinding)dataBinding;
        viewModel = new AddLocalMusicViewModel(this, playListId, binding);
        binding.setViewModel(viewModel);

        bindTitleMiddle("添加本地音乐");
        initFinishByImgLeft();
        getTvRight().setText("重新扫描");
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.cleanMusic();
                // The reload is posted to run 1000 ms after the clear rather than straight away.
                getTvRight().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.getLocalMusicList();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_local_music;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model only exists once initViews has run.
        viewModel.dispose();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
