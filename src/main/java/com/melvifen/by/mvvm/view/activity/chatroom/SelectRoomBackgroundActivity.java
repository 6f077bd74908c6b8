/*
 * Shows a three-column grid of background images for a room and returns the tapped one to the
 * caller. The room id travels in the launch intent, and initViews passes it to the model view to
 * request the list. The model view's LiveData then feeds each loaded list into the adapter.
 * Tapping an item puts its bgdid and background into a result intent with RESULT_OK and closes the
 * screen, while the title bar's left button and the left image close it without a result.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BackgroundImgList;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivitySelectRoomBackgroundBinding;
import com.melvifen.by.mvvm.adapter.BackgroundImgListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.SelectRoomBackgroundModelView;

import java.util.concurrent.TimeUnit;

public class SelectRoomBackgroundActivity extends MyBaseActivity {

    private ActivitySelectRoomBackgroundBinding binding;
    private BackgroundImgListAdapter adapter;
    /**
     * Extra key that startActivity writes the room id under and initViews reads it back from.
     */
    private static final String INTENT_ROOM_ID = "roomId";
    private SelectRoomBackgroundModelView mModelView;
    private int roomId;

    /**
     * A null requestCode starts the screen plainly, so the picked background only reaches the
     * caller through onActivityResult when a request code is given.
     */
    public static void startActivity(Activity activity, int roomId, Integer requestCode) {
        Intent intent = new Intent(activity, SelectRoomBackgroundActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_room_background;
    }

    @Override
    protected void initViews() {
        // Falls back to -1 when the launcher put no room id in the intent.
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        binding = (ActivitySelectRoomBackgroundBinding) dataBinding;
        mModelView = new SelectRoomBackgroundModelView(getApplication(), binding);
        binding.mCustomTitleBar.setCenterText("背景选择");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The adapter must exist before the observer below can call setNewData on it.
        initRecyclerview();
        mModelView.getChatRoomBackground(roomId);
        mModelView.getImgListMutableLiveData().observe(this, new Observer<BackgroundImgList>() {
            @Override
            public void onChanged(BackgroundImgList backgroundImgList) {
                // Replaces the whole grid contents with the data list of each new response.
                adapter.setNewData(backgroundImgList.getData());
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void initRecyclerview() {
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BackgroundImgListAdapter(this);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Reads the tapped item by position from the adapter's current data, and the
                // caller receives these two values under the bgdid and background keys.
                intent.putExtra("bgdid", ((BackgroundImgList.DataBean) adapter.getData().get(position)).getBgdid());
                intent.putExtra("background", ((BackgroundImgList.DataBean) adapter.getData().get(position)).getBackground());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setListener() {

        // throttleFirst lets only the first tap in each two-second window through, so rapid
        // repeated taps call finish once.
        addDisPosable(RxView.clicks(getImgLeft())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> finish()));
    }
}
