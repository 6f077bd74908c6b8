/*
 * Binds each top-level comment of a dynamic post into a list row with name, content, relative
 * time, avatar and a nested list of replies shown through CommentOnCommentAdapter. Taps on the
 * avatar or name open that commenter's user details, and taps on a reply or the "view all" label
 * open DynamicCommentDetailsActivity with the comment bean. Long-presses on the content go to the
 * callback set through setOnLongClick. The value from setDynamicUid is read at bind and click
 * time, so it should be set before rows are bound.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.home.DynamicCommentDetailsActivity;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<HomeDynamicCommentBean.PageBean.ListBean, BaseViewHolder> {

    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();
    private onLongClick mOnLongClick;
    /**
     * Passed on to reply adapters and the details screen, but only in the branch with three or
     * fewer replies.
     */
    private int dynamicUid;

    public DynamicCommentAdapter(int layoutResId, @Nullable List<HomeDynamicCommentBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnLongClick(onLongClick onLongClick) {
        mOnLongClick = onLongClick;
    }

    public void setDynamicUid(int dynamicUid) {
        this.dynamicUid = dynamicUid;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDynamicCommentBean.PageBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.getWxtime(item.getCreateTime()));
        // setGone(id, true) means visible, so the time shows only when createTime is non-empty.
        helper.setGone(R.id.tv_time, !TextUtils.isEmpty(item.getCreateTime()));
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.getPaint().setFakeBoldText(true);
        // The long-press handler calls mOnLongClick without checking it, so a listener must be set
        // before content can be long-pressed.
        helper.getView(R.id.tv_content).setLongClickable(true);
        helper.getView(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at press time, so the position follows later inserts
                // or removals, and it can be RecyclerView.NO_POSITION (-1) while a layout update
                // is pending.
                mOnLongClick.onLongClick(helper.getAdapterPosition(),helper.getView(R.id.tv_content));
                return true;
            }
        });
        PicUtils.showPic((ImageView) helper.getView(R.id.iv_image), item.getHeadPortrait());
        RecyclerView rv_comment = helper.getView(R.id.rv_comment);
        // Routes content taps to the adapter's item-child click listener, alongside the long-press
        // handler above.
        helper.addOnClickListener(R.id.tv_content);

        helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext,item.getUid());
            }
        });
        helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext,item.getUid());
            }
        });
        // A new layout manager and reply adapter are created on every bind, so a recycled row
        // never keeps another comment's replies.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        // Resets visibility because a recycled row may have been hidden by the empty-replies case
        // below.
        rv_comment.setVisibility(View.VISIBLE);
        // Only the first three replies are shown inline. The sublist is capped at the size of
        // getNodes(), since only the reported count is checked.
        if (item.getNodesCount()>3){
            helper.setText(R.id.tv_watch_all,"查看全部"+item.getNodesCount()+"条对话");
            // For example, a nodesCount of 5 shows the label with 5 and lists the first three
            // replies.
            helper.setGone(R.id.tv_watch_all,true);
            CommentOnCommentAdapter mAdapter = new CommentOnCommentAdapter(R.layout.item_comment_on_comment,item.getNodes().subList(0,Math.min(3,item.getNodes().size())));
            rv_comment.setAdapter(mAdapter);
            helper.setOnClickListener(R.id.tv_watch_all, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicCommentDetailsActivity.class);
                    intent.putExtra("bean",item);
                    mContext.startActivity(intent);
                }
            });
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, DynamicCommentDetailsActivity.class);
                    intent.putExtra("bean",item);
                    mContext.startActivity(intent);
                }
            });
        }else {
            helper.setGone(R.id.tv_watch_all,false);
            // This adapter also gets the bean and dynamicUid, and the details intent carries
            // dynamicUid too.
            CommentOnCommentAdapter mAdapter = new CommentOnCommentAdapter(R.layout.item_comment_on_comment,item.getNodes());
            mAdapter.setBean(item);
            mAdapter.setDynamicUid(dynamicUid);
            rv_comment.setAdapter(mAdapter);
            // An empty reply list collapses the nested list so the row keeps no blank space.
            if (item.getNodes().size()==0){
                rv_comment.setVisibility(View.GONE);
            }
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, DynamicCommentDetailsActivity.class);
                    intent.putExtra("bean",item);
                    intent.putExtra("dynamicUid",dynamicUid);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public interface onLongClick{
        void onLongClick(int layoutPos, View view);
    }
}
