/*
 * Shows each comment on a post with a round avatar, a nickname, formatted time and content,
 * followed by a preview of at most two replies. Each reply preview is built as a SpannableString
 * reading "who 回复 target : text", with the replier's name tinted. Comments with no replies hide
 * the preview layout. Otherwise the layout's look-more action opens CommentReplyActivity with the
 * comment, its last id and the full reply list.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.basedesign.FollowCommentLayout;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.CommentListInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.CommentReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentListAdapter extends MyBaseQuickAdapter<CommentListInfo.DataBean.DynamicCommentsBean, BaseViewHolder> {

    public DynamicCommentListAdapter(Context context, @Nullable List<CommentListInfo.DataBean.DynamicCommentsBean> data) {
        super(context, R.layout.item_comment, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, CommentListInfo.DataBean.DynamicCommentsBean contributeListBean) {

        String headimg = "";
        String name = "";
        String time = "";
        String content = "";
        headimg += contributeListBean.getHeadPortrait();
        name = contributeListBean.getNickname();
        time = DateUtils.getTimeFormatText(contributeListBean.getCreateTime());
        content = contributeListBean.getContent();

        PicUtils.showPicWithCircle(mContext,(ImageView) helper.getView(R.id.comment_user_head), headimg, 0);
        helper.setText(R.id.comment_user_name_tv,name)
                .setText(R.id.comment_content_tv,content)
                .setText(R.id.comment_time,time);

        // Taps on the avatar are delivered as child clicks to whichever item-child listener the
        // owner sets on this adapter.
        helper.addOnClickListener(R.id.comment_user_head);

        List<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean> nextNodes = contributeListBean.getNextNodes();
        List<SpannableString> contentList = new ArrayList<>();

        // Without replies the follow layout is hidden and the method returns here.
        if(!nextNodes.isEmpty()){
            // Each reply becomes one preview line; the loop stops early, so at most two lines
            // reach the layout.
            for(CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean node : nextNodes){
                //谁回复了谁
                String who = node.getNickname();

                // For example, replier "A", target "B" and text "hi" give "A 回复 B : hi".
                String contentis = who + " 回复 "+ node.getLastName() +" : " + node.getContent();
                SpannableString spannableString = new SpannableString(contentis);

                //设置高亮
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.txt_3af))
                        , 0, who.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                contentList.add(spannableString);

                // With five replies, only the first two are shown; the rest are reachable through
                // the look-more action.
                if(contentList.size() == 2){
                    break;
                }

            }
        }else {
            // A reused row may still show a previous comment's replies, so the layout is hidden
            // explicitly, and no look-more listener is set.
            helper.getView(R.id.comment_follow_layout).setVisibility(View.GONE);
            return;
        }

        FollowCommentLayout followLayout = helper.getView(R.id.comment_follow_layout);
        // Visibility is restored here because an earlier bind of this holder may have hidden the
        // layout.
        followLayout.setVisibility(View.VISIBLE);
        followLayout.setContent(contentList);

        followLayout.setLookMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CommentReplyActivity.class);
                // The comment is looked up at click time from the holder's current adapter
                // position rather than captured at bind time, so it matches the row as it is now.
                CommentListInfo.DataBean.DynamicCommentsBean comment = getData().get(helper.getAdapterPosition());
                intent.putExtra("comment", comment);
                intent.putExtra("lastid", comment.getLastId());
                // Intent.putParcelableArrayListExtra requires an ArrayList, so the reply list is
                // copied into one.
                intent.putParcelableArrayListExtra("reply",new ArrayList<>(comment.getNextNodes()));
                mContext.startActivity(intent);

            }
        });
    }


}
