/*
 * Shows one dynamic's comment with its replies and lets the user reply to that comment or to one
 * of its replies. initData reads the comment and its reply list from the launching Intent, fills
 * the header views and hands a copy of the list to the adapter. Tapping the header or a reply row
 * stores the target id in mCommentId and changes the input hint to name that user. The send button
 * calls http(), which builds the request map for CommentReplyPresenter; on success commentSuccess
 * clears the input, posts a CommentSuccessEvent and closes the screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommentListInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommentReplyListAdapter;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.event.CommentSuccessEvent;
import com.melvifen.by.mvp.presenter.CommentReplyPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 *  交流--动态  针对动态的评论和回复列表
 */

public class CommentReplyActivity extends BaseActivity implements CommentDynamicContract.CommentView {
    private RecyclerView mReplyRv;
    private RelativeLayout mRlCommentUser;
    private ImageView mImghead;
    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvTime;
    private EditText mEdCommentInput;
    private TextView mTvSendComment;

    private CommentReplyPresenter mCommentReplyPresenter;
    private CommentListInfo.DataBean.DynamicCommentsBean mCommentsBean;
    private CommentReplyListAdapter mCommentReplyListAdapter;

    /**
     * -1 means no target has been tapped yet, and http() then uses the main comment's own id as
     * lastId; each later tap overwrites the value, so the last tapped item wins.
     */
    private int mCommentId=-1;//回复哪个评论id 不传就回复当前评论id  主评论id
    /**
     * Cached line count of the input, compared in afterTextChanged so that a layout pass is
     * requested only when the text wraps onto a different number of lines.
     */
    private int mEdInputLines=1;//输入框文字行数 可变的


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initView() {
        mRlCommentUser = findViewById(R.id.dynamic_rl_comment_user);
        mImghead = findViewById(R.id.dynamic_img_head);
        mTvName = findViewById(R.id.dynamic_tv_name);
        mTvContent = findViewById(R.id.dynamic_tv_content);
        addClick(mTvContent, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });
        mTvTime = findViewById(R.id.dynamic_tv_time);
        mReplyRv = findViewById(R.id.reply_rv);
        mEdCommentInput = findViewById(R.id.dynamic_ed_comment_input);
        mTvSendComment = findViewById(R.id.dynamic_tv_comment_send);
        initFinishByImgLeft();
        initRefresh(R.id.layout_refresh, null);
        bindTitleMiddle("回复详情");
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "comment" extra must be present, since initCommentUser and http() dereference
        // mCommentsBean without a null check.
        mCommentsBean = intent.getParcelableExtra("comment");
        initCommentUser();
        List<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean> replyBeans
                = intent.getParcelableArrayListExtra("reply");
        // Copies the list into a new ArrayList owned by the adapter; the "reply" extra must also
        // be present, because the ArrayList constructor throws on null.
        List<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean> newReplys= new ArrayList<>(replyBeans);
        bindData(newReplys);
    }

    private void initCommentUser() {

        mTvName.setText(mCommentsBean.getNickname());
        String time = DateUtils.getTimeFormatText(mCommentsBean.getCreateTime());
        mTvTime.setText(time);
        // Appending "" turns the head portrait value into a String, so a null value becomes the
        // text "null".
        PicUtils.showPicWithCircle(mContext, mImghead, mCommentsBean.getHeadPortrait()+"", R.drawable.ic_default_face);
        mTvContent.setText(mCommentsBean.getContent());
    }

    @Override
    protected void setListener() {
        //回复或者评论
        addDisPosable(RxView.clicks(mRlCommentUser).
                throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Header clicks are throttled to one per second; choosing the main comment sets its id
            // explicitly, which gives the same lastId that http() would use with -1.
            mCommentId=mCommentsBean.getId();
            mEdCommentInput.requestFocus();
            mEdCommentInput.setHint("回复@" + mCommentsBean.getNickname());
        }));
        // Send clicks are throttled to one per two seconds, so a quick double tap sends only one
        // request.
        addDisPosable(RxView.clicks(mTvSendComment).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            http();
        }));

        mEdCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Typing from one line into a second line changes getLineCount from 1 to 2, which
                // triggers one requestLayout; typing within the same line count does not.
                if (mEdInputLines != mEdCommentInput.getLineCount()) {
                    //文字行数改变时 刷新
                    mEdInputLines = mEdCommentInput.getLineCount();
                    mEdCommentInput.requestLayout();
                }
            }
        });

        // The requestFocus calls in the click handlers rely on this listener to bring up the soft
        // keyboard, and moving focus away hides it again.
        mEdCommentInput.setOnFocusChangeListener((v, hasFocus) -> {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!hasFocus && inputMethodManager != null) {
                //失去焦点隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                //获取焦点显示键盘
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });


    }


    //评论或者回复动态的请求
    private void http() {
        // The presenter is created on the first send and reused for every later send.
        if (mCommentReplyPresenter == null) {
            mCommentReplyPresenter = new CommentReplyPresenter(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mCommentsBean.getDynamicId());
        String commentContent = getCommentContent();
        // TextUtils.isEmpty rejects only zero-length text, so text made only of spaces is still
        // sent.
        if (!TextUtils.isEmpty(commentContent)) {
            map.put("content", commentContent);
            Log.e("content", commentContent);
            // With no tap, lastId is the main comment's id; after tapping a reply whose id is 57,
            // lastId is 57.
            if (mCommentId==-1) {
                //为-1则为新评论 回复时会改
               map.put("lastId", mCommentsBean.getId());
            } else {
                //评论也属于回复，只有没有点评论才回复当前自身ID
                map.put("lastId", mCommentId);
            }
            mCommentReplyPresenter.commentDynamic(map);
        } else {
            ToastUtils.showToastShort("评论内容为空");
        }
    }

    private String getCommentContent() {
        return mEdCommentInput.getText().toString();
    }


    private void bindData(List<CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean> nextNodes) {
        // The adapter and its item listener are created only once; while the adapter exists,
        // further calls ignore the list they receive.
        if (mCommentReplyListAdapter == null) {
            mCommentReplyListAdapter = new CommentReplyListAdapter(mContext, nextNodes);
            //绑定适配器
            mReplyRv.setAdapter(mCommentReplyListAdapter);
            mReplyRv.setLayoutManager(new LinearLayoutManager(mContext));
            //设置条目点击事件 回复
            mCommentReplyListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean nextNodesBean =
                        (CommentListInfo.DataBean.DynamicCommentsBean.NextNodesBean)
                                adapter.getItem(position);
                // The tapped row's reply id becomes the target, so the next send answers that
                // reply instead of the main comment.
                mCommentId=nextNodesBean.getId();
                mEdCommentInput.requestFocus();
                mEdCommentInput.setHint("回复@" + nextNodesBean.getNickname());
            });
        }
    }

    @Override
    public void commentSuccess(BaseData data) {
        ToastUtils.showToastShort(data.getMsg());
        mEdCommentInput.setText("");
        //传给交流界面刷动态  成功评论回复后
        EventBus.getDefault().post(new CommentSuccessEvent());
        finish();
    }
}
