/*
 * Shows the chat room guide layout as a screen that closes on a tap anywhere on its root view.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.MyBaseActivity;

public class ChatRoomGuideActivity extends MyBaseActivity {
    private LinearLayout layoutRoot;

    @Override
    protected void initViews() {
        // The root view covers the guide, so one tap on it closes the whole screen.
        layoutRoot = findViewById(R.id.layout_root);
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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

    @Override
    protected int getContentView() {
        return R.layout.dialog_chat_room_guide;
    }
}
