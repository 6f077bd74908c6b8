/*
 * Screen that only inflates activity_chat_room_audience; its initView, setListener and initData
 * are empty, so no views are bound, no listeners are set and no data is loaded.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

public class ChatRoomAudienceActivity extends BaseActivity {
    private void http(int way){

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_audience;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
    }
}
