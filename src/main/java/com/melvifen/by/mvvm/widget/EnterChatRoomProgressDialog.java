/*
 * Shows a dark rounded box with a spinner and an optional caption while waiting. The layout is
 * built in code in onCreate, and setText works before or after that because applyText only touches
 * the TextView once it exists, while onCreate applies whatever text is stored. The static show and
 * dissmiss helpers accept a null dialog, skip showing on a finishing or destroyed activity, and
 * swallow exceptions from dismiss.
 */
package com.melvifen.by.mvvm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 进房（及其它等待接口返回时）的转圈提示。show/dissmiss 为静态方法，调用方不用判空、不用管页面是否已销毁。
 */
public class EnterChatRoomProgressDialog extends Dialog {

    private String mText = "加载中...";
    private TextView mTextView;

    public EnterChatRoomProgressDialog(@NonNull Context context) {
        super(context);
        // The back key cancels the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dp in whole pixels, truncated by the cast; every size below is a multiple of it,
        // e.g. density 3 gives 3, so the 36dp spinner is 108px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(20 * dp, 16 * dp, 20 * dp, 16 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new LinearLayout.LayoutParams(36 * dp, 36 * dp));
        TextView tv = new TextView(getContext());
        mTextView = tv;
        // Applied as soon as mTextView is assigned, so text passed to setText before the dialog
        // was first shown appears now.
        applyText();
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(13);
        tv.setPadding(0, 8 * dp, 0, 0);
        root.addView(tv);
        setContentView(root);
        // Clearing the window background and dim leaves only the rounded box visible and the page
        // behind it undarkened.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }

    /**
     * 转圈下方的提示文字，空串时只显示转圈
     */
    public void setText(String text) {
        mText = text;
        applyText();
    }

    private void applyText() {
        if (mTextView != null) {
            mTextView.setText(mText);
            // Null or empty text hides the caption with GONE, so the box shrinks to the spinner
            // alone.
            mTextView.setVisibility(android.text.TextUtils.isEmpty(mText) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /**
     * 页面已结束时不显示，已在显示时不重复显示
     */
    public static void show(EnterChatRoomProgressDialog dialog, Activity activity) {
        // A finishing or destroyed activity can't host a new dialog window, so the call returns
        // without doing anything.
        if (dialog == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The isShowing check makes repeated show calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dissmiss(EnterChatRoomProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 页面已销毁时 dismiss 会抛异常，忽略
            }
        }
    }
}
