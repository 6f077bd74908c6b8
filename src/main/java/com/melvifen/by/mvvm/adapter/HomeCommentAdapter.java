/*
 * Shows each comment as one two-coloured line, "nickname：content". The content is cut to 36 by
 * StringUtils.stringSub, and showCommentMsg builds the line as a SpannableString.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_data.bean.CommentBean;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class HomeCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {



    public HomeCommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommentBean item) {
        helper.setText(R.id.tv_comment_info, showCommentMsg(item));
        TextView textView =  (TextView) helper.getView(R.id.tv_comment_info);

    }


    /**
     * Two ForegroundColorSpans split the text at nickName.length(): the nickname and its
     * full-width colon get c_97A7C4, and the rest gets c_eeffffff. For nickname "Ann" and comment
     * "hi", nickName is "Ann：" with 4 characters, so the spans cover 0–4 and 4–6. A null nickname
     * becomes the text "null：" through concatenation.
     */
    private SpannableString showCommentMsg(CommentBean item) {
        String nickName = item.getNickname() + "：";
        String comment = StringUtils.stringSub(item.getContent(), 36);
        String sendContent = nickName + comment;
        SpannableString showMessage = new SpannableString(sendContent);
        showMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_97A7C4)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        showMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_eeffffff)), nickName.length(), comment.length() + nickName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return showMessage;
    }
}
