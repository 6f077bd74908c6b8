/*
 * A full-screen, transparent, untitled guide dialog that walks through three overlays, with the
 * step counter deciding what each tap does. A tap on tv_start moves from the first overlay to the
 * second. Taps on the root layout hide the current overlay and show the next; on the third step
 * they cancel the dialog. show() applies immersive system-UI flags to the decor view while the
 * window is briefly unfocusable.
 */
package com.melvifen.by.mvvm.view.dialog.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvifen.by.R;

public class CircleGuideDialog extends Dialog {

    private LinearLayout layoutStepOne ,layoutStepTwo;
    /**
     * Guide position, starting at 1 and raised after every handled tap; both listeners read and
     * write it.
     */
    private int step = 1;
    private ImageView layoutStepThree;
    private LinearLayout layoutRoot;
    private TextView tvStart;

    public CircleGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circle_guide);
        layoutStepOne = (LinearLayout) findViewById(R.id.layout_step_one);
        layoutStepTwo = (LinearLayout) findViewById(R.id.layout_step_two);
        layoutStepThree = (ImageView) findViewById(R.id.layout_step_three);
        layoutRoot = (LinearLayout) findViewById(R.id.layout_root);
        tvStart = (TextView) findViewById(R.id.tv_start);

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising the counter here keeps the root listener in step, so its next tap is
                // handled as step 2 and reveals the third overlay.
                step++;
                layoutStepOne.setVisibility(View.INVISIBLE);
                layoutStepTwo.setVisibility(View.VISIBLE);
            }
        });

        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps above 3 match no case, so later taps only raise the counter.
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
                        cancel();
                        break;
                }
                step++;
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        // The title feature has to be requested before super.setContentView adds content, because
        // Android rejects feature requests made after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResID);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void fullScreenImmersive(View view) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older devices keep the
        // window flags alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void show() {
        //设置窗口不可获取焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The immersive flags are applied to the decor view after the window exists but before
        // focus is allowed back.
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        //设置窗口可获取焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
