/*
 * Walks the user through a three-page circle guide, one tap per page, and closes after the last
 * page. Both click listeners share the step counter: the start button and the root view each
 * advance it. The root listener reads it to decide whether to reveal page two, reveal page three
 * or finish.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.MyBaseActivity;

public class CircleGuideActivity extends MyBaseActivity {
    private LinearLayout layoutStepOne;
    private LinearLayout layoutStepTwo;
    private ImageView layoutStepThree;
    private LinearLayout layoutRoot;

    /**
     * Page counter shared by both listeners; 1 means the first page is showing.
     */
    private int step = 1;
    private TextView tvStart;

    @Override
    protected void initViews() {
        layoutStepOne = findViewById(R.id.layout_step_one);
        layoutStepTwo = findViewById(R.id.layout_step_two);
        layoutStepThree = findViewById(R.id.layout_step_three);
        layoutRoot = findViewById(R.id.layout_root);
        tvStart = findViewById(R.id.tv_start);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this, a tap on the root at step 2 moves from page two to page three, just
                // as a root tap at step 1 would have shown page two.
                step++;
                layoutStepOne.setVisibility(View.INVISIBLE);
                layoutStepTwo.setVisibility(View.VISIBLE);
            }
        });
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace from the start: root taps at steps 1, 2 and 3 show page two, show page
                // three, then finish; values above 3 match no case and only increment.
                switch (step){
                    case 1:
                        layoutStepOne.setVisibility(View.INVISIBLE);
                        layoutStepTwo.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layoutStepTwo.setVisibility(View.INVISIBLE);
                        layoutStepThree.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        finish();
                        break;
                }
                // Incremented after the switch, so each case reads the page that is showing when
                // the tap happens.
                step++;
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
        return R.layout.dialog_circle_guide;
    }
}
