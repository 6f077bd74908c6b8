/*
 * Asks the user to turn on notifications, using a rounded card built in code. The card has a
 * title, an explanation, a filled button that leads to system settings, and a plain text button
 * that only dismisses. Both buttons dismiss first. The filled one then calls
 * openNotificationSettings with the dialog's context, which builds an intent suited to the running
 * API level, starts it and only prints any failure.
 */
package com.melvifen.by.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 提示打开通知权限：“去开启”跳到本应用的通知设置页（8.0 起为 APP_NOTIFICATION_SETTINGS，
 * 更早的系统为应用详情页），“暂不开启”关掉。
 */
public class OpenNotifiDialog extends Dialog {

    public OpenNotifiDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels and truncated, used for all padding; at density 3 this is 48.
        int dp16 = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("开启消息通知");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setText("及时收到好友消息、订单和房间邀请，不错过每一条重要消息");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp16, 0, dp16);
        root.addView(content);

        TextView open = new TextView(context);
        open.setText("去开启");
        open.setGravity(Gravity.CENTER);
        open.setTextSize(15);
        open.setTextColor(Color.WHITE);
        GradientDrawable openBg = new GradientDrawable();
        openBg.setCornerRadius(20 * density);
        openBg.setColor(Color.parseColor("#7B4EFF"));
        open.setBackground(openBg);
        // Full width and a fixed 40 dp tall. The 20 dp corner radius is half the height, which
        // gives the button round ends.
        root.addView(open, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        TextView later = new TextView(context);
        later.setText("暂不开启");
        later.setGravity(Gravity.CENTER);
        later.setTextSize(14);
        later.setTextColor(Color.parseColor("#999999"));
        later.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(later);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the settings screen opens. getContext still returns the
                // same context after dismiss, so the settings call can use it.
                dismiss();
                openNotificationSettings(getContext());
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns nothing and reports no failure to the caller. If starting the intent throws, the
     * exception is only printed and the user stays where they are.
     */
    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From API 26 on, the per-app notification screen takes the package as an extra. Older
        // versions get the app details screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Lets the start succeed even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
