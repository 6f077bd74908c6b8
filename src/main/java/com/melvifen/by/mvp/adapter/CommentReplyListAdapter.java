/*
 * Binds comment replies into rows that show the replier's circular avatar, name and formatted
 * time. Each row also has a "回复 name : content" line in which the replied-to name is colored.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.CommentListInfo;
import com.melvifen.by.R;

import java.util.List;

public class CommentReplyListAdapter extends MyBaseQuickAdapter<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean, BaseViewHolder> {
    public CommentReplyListAdapter(Context context, @Nullable List<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean> data) {
        super(context, R.layout.item_comment_reply, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean item) {
        String nickName = item.getNickname();
        // The prefix 回复 is two characters long, which is why the color span below starts at index
        // 2.
        SpannableString reply = new SpannableString("回复" + item.getLastName() + " : "
                + item.getContent());
        ForegroundColorSpan span = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.txt_3af));
        // For a last name "Ann" the span covers indices 2 to 5, exactly the name. A null last name
        // throws on the length call here.
        reply.setSpan(span, 2, item.getLastName().length() + 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The creation time is turned into display text by DateUtils.getTimeFormatText.
        helper.setText(R.id.reply_time, DateUtils.getTimeFormatText(item.getCreateTime()))
                .setText(R.id.reply_user_name_tv, item.getNickname())
                .setText(R.id.reply_content_tv, reply);
        reply.removeSpan(span);
        // Concatenating with "" turns a null avatar address into "null", and the default face
        // drawable is the fallback image.
        PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.reply_user_head),""+ item.getHeadPortrait(),R.drawable.ic_default_face);

    }
}
