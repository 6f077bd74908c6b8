/*
 * Shows one of two notices about blocking: that the user has blocked the other party, or that the
 * other party has blocked the user. The isBlack extra, set by the static starter, picks the
 * heading, the button label and whether the extra notice line is visible. The single button just
 * closes the screen.
 */
package com.melvifen.by.mvp.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

/**
 * 1、黑名单状态
 * 2、被黑名单状态
 *
 */
public class BlacklistStatusActivity extends BaseActivity {

    /**
     * A null activity is ignored. A null requestCode starts the screen normally, and any other
     * value starts it for a result with that code.
     */
    public static void startActivity(Activity activity, boolean isBlack,Integer requestCode) {
        if (activity==null){
            return;
        }
        Intent intent = new Intent(activity, BlacklistStatusActivity.class);
        intent.putExtra(IS_BLACK, isBlack);
        if (requestCode==null) {
            activity.startActivity(intent);
        }else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Extra key shared by the starter and initView.
     */
    private static final String IS_BLACK = "isBlack";


    private boolean isBlack;
    private TextView titleTv;
    private TextView setNoticeTv;
    private TextView commitTv;


    @Override
    protected void setListener() {
        // commitTv is assigned in initView, so this relies on initView having already run.
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_blacklist_status;
    }

    @Override
    protected void initView() {
        // Defaults to false, so a missing extra shows the "blocked by the other party" state.
        isBlack = getIntent().getBooleanExtra(IS_BLACK, false);
        titleTv = findViewById(R.id.title_tv);
        setNoticeTv = findViewById(R.id.set_notice_tv);
        commitTv = findViewById(R.id.commit_tv);

        initFinishByImgLeft();
        // Only the user-blocked-them state shows the notice line. The other state removes it from
        // the layout with GONE.
        if (isBlack) {
            titleTv.setText("您已经屏蔽了TA");
            setNoticeTv.setVisibility(View.VISIBLE);
            commitTv.setText("好的");
        } else {
            titleTv.setText("非常遗憾，您已被对方加入了黑名单");
            setNoticeTv.setVisibility(View.GONE);
            commitTv.setText("知道了");

        }
    }

    @Override
    protected void initData() {

    }
}
