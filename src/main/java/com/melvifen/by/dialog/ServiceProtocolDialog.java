/*
 * Shows a consent card built in code, with two inline links and two equal-width buttons; back
 * press and outside touches do not dismiss it. Agreeing saves a boolean preference, closes the
 * dialog and then runs the registered CallBack, if one was set. Declining closes the dialog and
 * finishes the owner activity, or the context when that is an Activity. Each link opens its
 * document through WebViewActivity together with a page title.
 */
package com.melvifen.by.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.p.component_base.utils.SPUserUtils;

/**
 * 首次打开时的《用户协议》《隐私政策》确认框。点“同意”记下 isAgressAuth 并回调 confirm；
 * 点“不同意”退出应用。不能点外面或返回键关掉。
 */
public class ServiceProtocolDialog extends Dialog {

    private static final String URL_USER_AGREEMENT = "https://pages.example/html/TreatyUsers.html";
    private static final String URL_PRIVACY_POLICY = "https://pages.example/html/TreatyPrivacy.html";

    /**
     * Implemented by the caller to continue after consent. It runs only on the agree path, after
     * the preference has been written.
     */
    public interface CallBack {
        void confirm();
    }

    private CallBack mCallBack;

    public ServiceProtocolDialog(@NonNull Context context) {
        super(context);
        // Dialog 的 getContext() 是主题包装，不是 Activity；“不同意”要关掉的页面记在 owner 上
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // Together these two calls leave the buttons as the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int dp16 = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("用户协议与隐私政策");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setLineSpacing(4 * density, 1f);
        content.setPadding(0, dp16, 0, dp16);
        // The body is built piece by piece, so each link span can be placed at the exact offsets
        // where its label lands.
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", URL_USER_AGREEMENT, "用户协议");
        text.append("和");
        appendLink(text, "《隐私政策》", URL_PRIVACY_POLICY, "隐私政策");
        text.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议。");
        content.setText(text);
        // A ClickableSpan only receives taps when this movement method is set. The transparent
        // highlight avoids a colored block on press.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView disagree = button(context, "不同意", false);
        TextView agree = button(context, "同意", true);
        // Width 0 with weight 1 on both buttons splits the row equally. The 8 dp right margin on
        // the first button leaves a gap between them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
        lp.rightMargin = (int) (8 * density);
        buttons.addView(disagree, lp);
        buttons.addView(agree, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
        root.addView(buttons);

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Context c = getContext();
                // If no owner was recorded and the context is not an Activity, only the dialog
                // closes and the app keeps running.
                if (getOwnerActivity() != null) {
                    getOwnerActivity().finish();
                } else if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The put call is made before dismiss and before the callback, so it has already
                // happened when confirm runs.
                SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
                dismiss();
                if (mCallBack != null) {
                    mCallBack.confirm();
                }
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
     * Appends label and makes exactly that range clickable: if the builder holds 30 chars and the
     * label has 6, the span covers 30 to 36. Exclusive ends keep text appended afterwards, such as
     * the joining character, out of the link.
     */
    private void appendLink(SpannableStringBuilder builder, String label, final String url, final String title) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.newStart(getContext(), url, title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link text takes the accent color without the default underline.
                ds.setColor(Color.parseColor("#7B4EFF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Primary buttons get the accent fill and white text, the other a light grey fill with grey
     * text. Both share the 20 dp corner radius.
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
