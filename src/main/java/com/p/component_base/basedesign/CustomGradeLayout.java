package com.p.component_base.basedesign;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.p.component_base.R;

/**
 * Five-star grade row. setGrade fills stars from the left.
 */
public class CustomGradeLayout extends LinearLayout {

    private ImageView[] mImageViews = new ImageView[5];
    private Drawable[] mDefaultDrawables = new Drawable[5];

    public CustomGradeLayout(Context context) {
        this(context, null);
    }

    public CustomGradeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGradeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_grade, this, true);
        mImageViews[0] = findViewById(R.id.img_anchor_grade0);
        mImageViews[1] = findViewById(R.id.img_anchor_grade1);
        mImageViews[2] = findViewById(R.id.img_anchor_grade2);
        mImageViews[3] = findViewById(R.id.img_anchor_grade3);
        mImageViews[4] = findViewById(R.id.img_anchor_grade4);
        for (int i = 0; i < 5; i++) {
            mDefaultDrawables[i] = mImageViews[i].getDrawable();
        }
    }

    /**
     * Each star takes one unit. 3.5 fills stars 0 to 2 and puts a half star at 3, and 3.0 fills 0
     * to 2. Any fraction shows as a half star. Stars after the last one set show their layout
     * image.
     */
    public void setGrade(float numStar) {
        TextView textView = findViewById(R.id.tv_grade);
        textView.setText(String.format(getContext().getString(R.string.play_with_grade), String.valueOf(numStar)));
        for (int i = 0; i < 5; i++) {
            mImageViews[i].setImageDrawable(mDefaultDrawables[i]);
        }
        // Zero updates the text and leaves every star at its layout image.
        if (numStar == 0) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            numStar -= 1;
            if (numStar > 0) {
                mImageViews[i].setImageResource(R.drawable.ic_star_full);
            } else if (numStar < 0) {
                mImageViews[i].setImageResource(R.drawable.ic_star_half);
                break;
            } else {
                mImageViews[i].setImageResource(R.drawable.ic_star_full);
                break;
            }

        }

    }
}
