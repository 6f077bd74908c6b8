/*
 * Binds replies inside a comment thread: avatar, relative time, commenter name, and a styled text
 * of the form 回复 name: content. The avatar and the name both open the commenter's profile. Inside
 * the text, the replied-to name is a link to that user's profile. The content view also registers
 * click and long-click child listeners so the host can act on the reply itself.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.bean.CommentNodeBean;
import com.melvifen.by.mvvm.utils.TimeUtils;

import java.util.List;

public class CommentOfCommentAdapter extends BaseQuickAdapter<CommentNodeBean.PageBean.ListBean, BaseViewHolder> {

    public CommentOfCommentAdapter(int layoutResId, @Nullable List<CommentNodeBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentNodeBean.PageBean.ListBean item) {
        // The avatar loads from the item's headPortrait.
        PicUtils.showPic( (ImageView)helper.getView(R.id.iv_image), item.getHeadPortrait());
        //评论时间
        helper.setText(R.id.tv_time, TimeUtils.getWxtime(item.getCreateTime()));
        //评论人名字
        helper.setText(R.id.tv_name, item.getNickname());
        TextView tv_name = helper.getView(R.id.tv_name);
        //动态回复内容
        helper.setText(R.id.tv_content, showCommentMsg(item));
        TextView tv_content =  helper.getView(R.id.tv_content);
        // Without LinkMovementMethod, TextView does not dispatch taps to the ClickableSpan built
        // in showCommentMsg.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        helper.addOnLongClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_content);
        // Sets the hint colour to transparent.
        tv_content.setHintTextColor(mContext.getResources().getColor(android.R.color.transparent));//提示文字颜色设为透明
        // Listeners are set anew on every bind so they capture the current item, not the one a
        // reused holder showed before.
        helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext, item.getUid());
            }
        });
        helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext, item.getUid());
            }
        });
    }


    /**
     * Builds the reply text and colours three ranges. The first three characters are "回复" plus a
     * space. Next comes the replied-to name with ": ", which is coloured and clickable. The
     * content runs to the end.
     */
    private SpannableString showCommentMsg(CommentNodeBean.PageBean.ListBean item) {
        String e_name =  (item.getLastNickname() + "" + ": ");
        // Example: a last nickname of "Amy" gives e_name "Amy: " (5 characters) and text "回复 Amy:
        // hi". The spans then cover 0–3 for the prefix, 3–8 for the name and 8–10 for the content.
        String text = "回复" + " " + e_name + item.getContent();
        SpannableString ss = new SpannableString(text);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
        ss.setSpan(span1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_97A7C4));
        // A tap opens the profile of the user being replied to (lastUid). updateDrawState replaces
        // the default link style, which is the accent colour plus an underline.
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转用户中心
                UserDetailsActivity.neStart(mContext, item.getLastUid());
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.c_97A7C4));
                ds.setUnderlineText(false);
            }
        };

        // span2 and span3 share one range, so the name is both coloured and clickable. The end
        // offset is e_name.length() + 3 because the prefix takes the first three characters.
        ss.setSpan(span2, 3, e_name.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击被回复人名字跳转个人中心
        ss.setSpan(span3, 3, e_name.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ffffff_70));
        // Content colour runs from the end of the name range to the end of the text.
        ss.setSpan(span4, 3+e_name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
