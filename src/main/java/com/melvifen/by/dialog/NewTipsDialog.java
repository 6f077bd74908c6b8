/*
 * Builds a rounded white card in code rather than from a layout. The card holds a centered title,
 * a scrolling body text and a full-width button that dismisses the dialog. The title and content
 * fields are read only when onCreate builds the views, so values assigned after the first show do
 * not appear.
 */
package com.melvifen.by.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 带标题的文字提示框（房间公告等），show 之前设好 title 和 content。点“知道了”关闭。
 */
public class NewTipsDialog extends Dialog {

    public String title;
    public String content;

    public NewTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels and truncated; at density 2.75 this is 44.
        int dp16 = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView titleTv = new TextView(context);
        titleTv.setText(title == null ? "" : title);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);

        TextView contentTv = new TextView(context);
        // Null or empty content falls back to a placeholder, so the body never shows as blank.
        contentTv.setText(content == null || content.isEmpty() ? "暂无内容" : content);
        contentTv.setTextSize(14);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setPadding(0, dp16, 0, dp16);
        contentTv.setMaxLines(12);
        // At most 12 lines are visible, and this movement method lets longer text scroll inside
        // the view.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        root.addView(contentTv);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(15);
        ok.setTextColor(Color.WHITE);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setCornerRadius(20 * density);
        okBg.setColor(Color.parseColor("#7B4EFF"));
        ok.setBackground(okBg);
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is 80% of the screen width, truncated: 1080 px gives 864 px. The height
            // follows the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
