/*
 * Shows a two-sided split bar for two gift counts. setGiftCount writes both counts into their text
 * views and turns them into side A's share as a 0–100 value. setProgress then sets the ProgressBar
 * and slides the line image so its centre sits at that share of the bar's width. The views come
 * from R.layout.progressbar_layout inflated into this frame. The line image's layout params must
 * be RelativeLayout params or the casts throw.
 */
package com.melvifen.by.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.melvifen.by.R;

public class CustomProgressBar extends FrameLayout {

    private Bitmap bitmap;
    private String text;
    private Rect textRect;
    private Paint mPaint;
    private int proHeight;
    private int proWidth;
    private ProgressBar progressBar;
    private ImageView lineIv;
    private TextView AGiftCountTv,BGiftCountTv;
    private int progress;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CustomProgressBar(Context context) {
        super(context);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.progressbar_layout, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        lineIv = view.findViewById(R.id.line_iv);
        AGiftCountTv = view.findViewById(R.id.pk_a_gift_count_tv);
        BGiftCountTv = view.findViewById(R.id.pk_b_gift_count_tv);

        progressBar.setProgress(50);
        // getWidth is 0 before layout and the progress field is still 0, so the margin below works
        // out to 0 minus half the line width, which is also 0 before layout.
        int puntaje = getWidth() ;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineIv.getLayoutParams();
        layoutParams.setMargins(puntaje* progress/100-lineIv.getWidth()/2,0,0,0);
        lineIv.setLayoutParams(layoutParams);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
        // The bar's width is only known after layout; if this runs earlier the width is 0 and the
        // margin becomes minus half the line width.
        int wtF = progressBar.getWidth() ;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineIv.getLayoutParams();
        // Integer maths centres the line on the split. For example, progress 75 and width 400 give
        // 300, and a 20px line gets a left margin of 290.
        layoutParams.setMargins(progress*wtF/100-lineIv.getWidth()/2,0,0,0);
        lineIv.setLayoutParams(layoutParams);
    }
    public void setGiftCount(double xCount,double yCount){
        // String.valueOf on a double always shows a decimal part, for example "30.0".
        AGiftCountTv.setText(String.valueOf(xCount));
        BGiftCountTv.setText(String.valueOf(yCount));
        double all = xCount + yCount;
        double jz =  (xCount- yCount);
        // Equal counts, including both 0, give 50, which also avoids dividing by a zero total.
        if(jz==0){
            progress=50;
        }else if(jz>0){
            // For example, x=30 and y=10 give 30/40*100 = 75. The cast truncates toward zero.
            progress = (int)(xCount/all * 100);
        }else{
            // For example, x=10 and y=30 give 100-75 = 25. With x=1 and y=2, 100-66.67 truncates
            // to 33.
            progress = (int)(100-yCount/all * 100);
        }
        Log.e("progress","xCount----"+xCount+"yCount-----"+yCount+"progress===="+ progress);
        setProgress(progress);

    }

    public void setText(String text){
        this.text = text;
    }




}
