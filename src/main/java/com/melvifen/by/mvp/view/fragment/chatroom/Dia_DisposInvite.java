/*
 * A confirm dialog built entirely in code, with no layout file. A caller gets an instance from
 * with, then calls showInvite with a fragment manager and a callback. The callback lives only in a
 * field, so it is lost when the fragment is recreated, and onCreate then closes the dialog. Either
 * button first dismisses and then calls its callback method, and onStart sizes the window to three
 * quarters of the screen width over a transparent background.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 主持邀请上麦的确认框：“接受”回调 received，“拒绝”回调 refuse，两者都会关闭弹窗。
 * 不能点外面关闭，必须二选一。
 */
public class Dia_DisposInvite extends DialogFragment {

    /**
     * Also serves as the fragment tag passed to show.
     */
    private static final String TAG = "Dia_DisposInvite";

    public interface inviteCallback {
        void received();

        void refuse();
    }

    private inviteCallback mCallback;

    /**
     * The context argument is not used; every call returns a new, empty dialog.
     */
    public static Dia_DisposInvite with(Context context) {
        return new Dia_DisposInvite();
    }

    public void showInvite(FragmentManager manager, inviteCallback callback) {
        // The callback is stored before the checks, so it is kept even when showing is skipped.
        mCallback = callback;
        // Showing after the host has saved its state would throw, so the dialog is quietly not
        // shown and neither callback ever runs.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Not cancelable means neither the back key nor a tap outside closes it, leaving the two
        // buttons as the only way out.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建后回调已丢失，没有意义再显示
        if (savedInstanceState != null && mCallback == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes come from density: at density 3, 16dp is 48px, and the cast truncates any
        // fraction.
        int dp16 = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView content = new TextView(context);
        content.setText("主持邀请你上麦，是否接受？");
        content.setTextSize(16);
        content.setTextColor(Color.parseColor("#333333"));
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp16, 0, dp16);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView refuse = button(context, "拒绝", false);
        TextView receive = button(context, "接受", true);
        // Width 0 with weight 1 gives each button half of the row; the 8dp right margin on the
        // first one is the gap between them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
        lp.rightMargin = (int) (8 * density);
        buttons.addView(refuse, lp);
        buttons.addView(receive, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
        root.addView(buttons);

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the dialog is closing even if the
                // callback starts other UI or throws.
                dismissAllowingStateLoss();
                if (mCallback != null) {
                    mCallback.refuse();
                }
            }
        });
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mCallback != null) {
                    mCallback.received();
                }
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background lets the rounded white shape of the root show its
            // corners instead of a square window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // At 1080px screen width the dialog is 810px wide; its height follows the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a pill button with a 20dp corner radius: primary gets a purple fill with white text,
     * otherwise a light grey fill with darker grey text.
     */
    private TextView button(Context context, String text, boolean primary) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(20 * context.getResources().getDisplayMetrics().density);
        bg.setColor(primary ? Color.parseColor("#7B4EFF") : Color.parseColor("#F4F5F6"));
        tv.setBackground(bg);
        tv.setTextColor(primary ? Color.WHITE : Color.parseColor("#666666"));
        return tv;
    }
}
