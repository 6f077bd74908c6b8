/*
 * Shows a bottom-anchored dialog that lists comments in a RecyclerView, built on one NiceDialog
 * per instance. show() sets the layout and a convert listener. Once the dialog's views exist, that
 * listener wires the input and close buttons and calls bindComment. bindComment creates the
 * adapter the first time and appends to it on later shows. addComments and cleanComments act on
 * that same adapter. Taps go out through SelectCommentCallback, except avatar taps, which open a
 * user detail screen.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.listener.LoadMoreListener;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.CommentListInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.DynamicCommentListAdapter;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;

import java.util.List;

/**
 * 动态评论列表对话框
 */

public class DynamicCommentDialog {

    /**
     * Kept across shows: the first bindComment creates it, and later calls reuse it and append
     * rows.
     */
    private DynamicCommentListAdapter mCommentListAdapter;
    private SelectCommentCallback mSelectCommentCallback;
    /**
     * Assigned only inside convertView, so it stays null until the dialog's views are built.
     */
    private RecyclerView mCommentRv;
    private static DynamicCommentDialog instance;
    private LoadMoreListener mLoadMoreListener;

    private int CommentsCurrentPage = 1;

    private NiceDialog mNiceDialog;
    private Context mContext;

    public DynamicCommentDialog(Context mContext) {
        if (mNiceDialog == null) {
            mNiceDialog = NiceDialog.init();
        }
        this.mContext = mContext;
    }


    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * 评论的回调事件
     *
     * @param mSelectCommentCallback 回调监听
     */
    public void setSelectCommentCallback(SelectCommentCallback mSelectCommentCallback) {
        this.mSelectCommentCallback = mSelectCommentCallback;
    }


    /**
     * The same NiceDialog is reused on each call, and beans are bound only when convertView runs,
     * not when show() is called.
     */
    public void show(final List<CommentListInfo.DataBean.DynamicCommentsBean> beans, FragmentManager supportFragmentManager) {
        mNiceDialog.setLayoutId(R.layout.dialog_dynamic_comment)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Must be fetched before bindComment, which reads mCommentRv.
                        mCommentRv = holder.getView(R.id.dynamic_comment_rv);
                        // The input and item handlers call the callback without a null check, so
                        // it must be set before the dialog is tapped.
                        holder.setOnClickListener(R.id.dialog_input, view -> mSelectCommentCallback.commentDynamic());
                        holder.setOnClickListener(R.id.iv_close_btn, view -> mNiceDialog.dismiss());
                        bindComment(beans);

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(500)
                .show(supportFragmentManager);

    }

    /**
     * 评论
     */
    private void bindComment(List<CommentListInfo.DataBean.DynamicCommentsBean> list) {
        // On first bind, the click handlers are registered once, together with the adapter.
        if (mCommentListAdapter == null) {
            mCommentListAdapter = new DynamicCommentListAdapter(mContext, list);
            mCommentRv.setAdapter(mCommentListAdapter);
            mCommentRv.setLayoutManager(new LinearLayoutManager(mContext));
            mCommentListAdapter.setOnItemClickListener((adapter1, view, position) -> {
                CommentListInfo.DataBean.DynamicCommentsBean commentsBean = (CommentListInfo.DataBean.DynamicCommentsBean) adapter1.getItem(position);
                mSelectCommentCallback.selectComment(commentsBean.getId(), commentsBean.getNickname());
            });
            mCommentListAdapter.setOnItemChildClickListener((adapter12, view, position) -> {
                // Child clicks do something only on the avatar view; other child views are
                // ignored.
                if (view.getId() == R.id.comment_user_head) {
                    CommentListInfo.DataBean.DynamicCommentsBean commentsBean = (CommentListInfo.DataBean.DynamicCommentsBean) adapter12.getItem(position);
                    UserDetailsActivity.neStart(mContext, commentsBean.getUid());
                }
            });
        } else {
            // A later show builds a fresh RecyclerView, so the existing adapter is reattached to
            // it and the list is appended. For example, 10 earlier rows plus 5 new ones display
            // 15.
            mCommentRv.setAdapter(mCommentListAdapter);
            mCommentRv.setLayoutManager(new LinearLayoutManager(mContext));
            mCommentListAdapter.addData(list);
        }

    }

    public void addComments(List<CommentListInfo.DataBean.DynamicCommentsBean> list) {
        // Does nothing if no dialog has been shown yet, because the adapter does not exist.
        if (mCommentListAdapter != null) {
            mCommentListAdapter.addData(list);
        }
    }

    public void cleanComments() {
        // Clears the adapter's data in place and then refreshes. It needs an earlier bindComment,
        // because the adapter is used directly.
        mCommentListAdapter.getData().clear();
        mCommentListAdapter.notifyDataSetChanged();
    }

    public interface SelectCommentCallback {
        void selectComment(int commentId, String nickname);
        void selectReply(int commentId);
        void commentDynamic();
    }

    public boolean isAdded() {
        // Returns false while the dialog is not attached to a FragmentManager.
        return mNiceDialog != null && mNiceDialog.isAdded();
    }

}
