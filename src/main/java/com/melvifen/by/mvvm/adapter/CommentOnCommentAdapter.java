/*
 * Renders second-level comments under a top-level comment, each Node as a single spannable line:
 * replier name, " 回复 ", replied-to name with ": ", then content. The line has three tap regions.
 * The replier's name opens their profile, and the replied-to name opens that user's profile. The
 * content opens DynamicCommentDetailsActivity with the parent comment and dynamicUid. setBean and
 * setDynamicUid should be called before the list is shown, since the content span reads both
 * fields when it is tapped.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.view.activity.home.DynamicCommentDetailsActivity;

import java.util.List;

/**
 * 二级评论adapter
 */
public class CommentOnCommentAdapter extends BaseQuickAdapter<HomeDynamicCommentBean.PageBean.Node, BaseViewHolder> {

    /**
     * The parent comment this adapter's nodes belong to. It is sent to the details screen under
     * the extra "bean".
     */
    private HomeDynamicCommentBean.PageBean.ListBean bean ;
    /**
     * Stays 0 unless setDynamicUid is called. It is forwarded as the "dynamicUid" extra.
     */
    private int dynamicUid;
    public void setDynamicUid(int dynamicUid) {
        this.dynamicUid = dynamicUid;
    }
    public void setBean(HomeDynamicCommentBean.PageBean.ListBean bean) {
        this.bean = bean;
    }
    public CommentOnCommentAdapter(int layoutResId, @Nullable List<HomeDynamicCommentBean.PageBean.Node> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDynamicCommentBean.PageBean.Node item) {
        TextView tv_content =  helper.getView(R.id.tv_content);
        // Needed so taps inside tv_content reach the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(showCommentMsg(item));
    }

    private SpannableString showCommentMsg(HomeDynamicCommentBean.PageBean.Node item) {
        String e_name =  item.getNickname();
        String ee_pname =  (item.getLastNickname() + ": ");
        // Example: nickname "Bo" and last nickname "Cy" give "Bo 回复 Cy: ok". The ranges are 0–2
        // for the replier, 2–6 for " 回复 " (4 characters), 6–10 for "Cy: " and 10–12 for the
        // content.
        String text = e_name + " " + "回复" + " " + ee_pname + item.getContent();
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_97A7C4));
        // Opens the replier's profile (uid). updateDrawState gives it the name colour without an
        // underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转用户中心
                UserDetailsActivity.neStart(mContext, item.getUid());
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.c_97A7C4));
                ds.setUnderlineText(false);
            }
        };
        // The clickable span and the colour span cover the same replier range.
        ss.setSpan(clickableSpan, 0, e_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 0, e_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_90));

        // The 4-character connector, space 回复 space, gets the lighter colour.
        ss.setSpan(span1, e_name.length(), e_name.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_97A7C4));

        // Opens the profile of the user being replied to (lastUid).
        ClickableSpan clickableSpan1= new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转被回复人的用户中心
                UserDetailsActivity.neStart(mContext, item.getLastUid());
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.c_97A7C4));
                ds.setUnderlineText(false);
            }
        };
        // The replied-to range starts at e_name.length() + 4 and includes the trailing ": ".
        ss.setSpan(clickableSpan1, e_name.length()+4, e_name.length()+4 + ee_pname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_90));
        // Tapping the content opens the full comment page. It uses the bean and dynamicUid values
        // held at tap time, not at bind time.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转评论大全页面
                Intent intent = new Intent(mContext, DynamicCommentDetailsActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("dynamicUid", dynamicUid);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.c_ffffff_90));
                ds.setUnderlineText(false);
            }
        };

        // Covers everything after the replied-to name up to the end of the text, so only the
        // content opens the details page.
        ss.setSpan(clickableSpan2, e_name.length()+4 + ee_pname.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
