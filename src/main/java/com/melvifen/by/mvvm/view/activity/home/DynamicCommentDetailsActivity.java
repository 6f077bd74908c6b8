/*
 * Shows one comment from the "bean" extra with its paged replies, and lets the user reply, copy or
 * delete. A pull refresh or a successful reply loads page 1 through getData. The adapter's
 * load-more callback asks for the next page, and setData either replaces or appends rows, based on
 * the shared mCurrentPage and isRefresh fields. Tapping a reply row or the header sets mLastId,
 * which is the comment a new reply is sent under. A long press records the text and the deletable
 * id before its popup opens, and the popup's action observers act on those fields.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BaseData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityCommentDynamicDetailsBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.CommentOfCommentAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.CommentNodeBean;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.event.DynamicCommentEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.pop.PopCopy;
import com.melvifen.by.pop.PopCopyAndDel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicCommentDetailsActivity extends MyBaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private TextView tvTitle;
    private TextView tvRight;
    private ActivityCommentDynamicDetailsBinding mBinding;
    private CommentOfCommentAdapter mCommentAdapter;
    /**
     * Next page to ask for; setData raises it after every response, while onRefresh and a
     * successful reply reset it to 1.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private Map<String, Object> params = new HashMap<>();
    /**
     * Read by the LiveData observer when a response arrives to choose between replacing and
     * appending rows, so it reflects the most recent request.
     */
    private boolean isRefresh = true;
    private HomeDynamicCommentBean.PageBean.ListBean bean;
    private int commentId;
    /**
     * Id of the comment a new reply is sent under as lastId; it starts at the header comment and
     * follows the last tapped reply row.
     */
    private int mLastId;
    private DynamicFollowModelView mModelView;
    private PopCopy mPopCopy;
    private ClipboardManager cmb;
    private PopCopyAndDel mPopCopyAndDel;
    private String mContentCopyText;
    private int dynamicUid;
    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();
    /**
     * Id chosen for deletion by the last long press that opened the copy-and-delete popup; -1
     * until such a long press.
     */
    private int clickMyComment = -1;
    private String lastName;

    @Override
    protected void initViews() {
        tvTitle = bindViewById(R.id.toolbar_tv_title);
        tvTitle.setText("回复详情");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mPopCopy = new PopCopy(this);
        mPopCopyAndDel = new PopCopyAndDel(this);
        tvRight = bindViewById(R.id.toolbar_tv_right);
        tvRight.setVisibility(View.GONE);
        mModelView = new DynamicFollowModelView(getApplication());
        mBinding = (ActivityCommentDynamicDetailsBinding) dataBinding;
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.recycler.setNestedScrollingEnabled(false);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCommentAdapter = new CommentOfCommentAdapter(R.layout.item_comment_of_comment, new ArrayList<>());
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only taps on the reply text start a reply; other child ids reaching this
                // listener do nothing.
                if (view.getId() == R.id.tv_content){
                    CommentNodeBean.PageBean.ListBean item = mCommentAdapter.getData().get(i);
                    lastName = item.getNickname();
                    mLastId = item.getId();
                    mBinding.dynamicEdCommentInput.setHint("回复@ "+item.getNickname());
                    showInputKeyboard(mBinding.dynamicEdCommentInput);
                }
            }
        });
        mCommentAdapter.setOnLoadMoreListener(this);
        // Pull-up loading in the refresh layout is off, so paging comes only from the adapter's
        // load-more callback registered just above.
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.recycler.setAdapter(mCommentAdapter);
        mModelView.getCommentNodeBeanMutableLiveData().observe(this, new Observer<CommentNodeBean>() {
            @Override
            public void onChanged(CommentNodeBean commentNodeBean) {
                // isRefresh is read here when the page arrives, not when the request was sent.
                setData(isRefresh, commentNodeBean.getPage().getList());
            }
        });
        // Starts the first load through onRefresh, which asks for page 1.
        mBinding.refresh.autoRefresh();
    }

    @Override
    protected void initData() {
        // Needs the Parcelable "bean" extra, and uses mBinding and both popups, so initViews must
        // already have run.
        bean = (HomeDynamicCommentBean.PageBean.ListBean)getIntent().getParcelableExtra("bean");
        dynamicUid = getIntent().getIntExtra("dynamicUid", 0);
        // Both ids start at the header comment: commentId fixes whose replies are listed, and
        // mLastId is where replies go until another row is tapped.
        mLastId = bean.getId();
        commentId = bean.getId();
        lastName = bean.getNickname();
        mBinding.tvName.setText(bean.getNickname());
        mBinding.tvContent.setText(bean.getContent());
        PicUtils.showPic(mBinding.ivImage, bean.getHeadPortrait());
        mBinding.tvName.getPaint().setFakeBoldText(true);
        mPopCopy.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Action 0 copies mContentCopyText, which the long press that opened this popup
                // has just set.
                if (integer == 0) {
                    cmb.setText(mContentCopyText);
                    ToastUtil.toastLongMessage("复制成功");
                }
            }
        });
        mPopCopyAndDel.getAction().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    cmb.setText(mContentCopyText);
                    ToastUtil.toastLongMessage("复制成功");
                } else if (integer == 1) {
                    // Action 1 sends the delete for clickMyComment and then updates the screen at
                    // once, without waiting for the request's result.
                    Map<String, Object> params = new HashMap<>();
                    params.put("dynamicCommentId", clickMyComment);
                    mModelView.deleteDynamicComment(params);
                    // Deleting the header comment posts DynamicCommentEvent and closes this
                    // screen; deleting a reply removes only the first row with that id.
                    if (clickMyComment == bean.getId()){
                        EventBus.getDefault().post(new DynamicCommentEvent());
                        DynamicCommentDetailsActivity.this.finish();
                    }else {
                        for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                            if (mCommentAdapter.getData().get(i).getId() == clickMyComment){
                                mCommentAdapter.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
        mBinding.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mContentCopyText = mBinding.tvContent.getText().toString();
                // The header comment gets copy only, unless the current user wrote it or owns the
                // dynamic; then delete is offered too.
                if (mLocalUserUtils.getUid() != bean.getUid() && mLocalUserUtils.getUid() != dynamicUid){
                    mPopCopy.show(mBinding.tvContent);
                }else {
                    clickMyComment = bean.getId();
                    mPopCopyAndDel.show(mBinding.tvContent);
                }
                return true;
            }
        });
        mBinding.tvTime.setText(TimeUtils.getWxtime(bean.getCreateTime()));
        mModelView.getCommentsDynamicLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // A successful reply reloads from page 1 and hides the keyboard; on failure only
                // the server message is shown, and the input was already cleared in sumbitComment.
                if (baseData.getCode() == 0) {
                    mCurrentPage = 1;
                    isRefresh = true;
                    getData();
                    ToastUtils.showShort("评论成功");
                    hideInputKeyboard(mBinding.dynamicEdCommentInput);
                } else {
                    ToastUtils.showShort(baseData.getMsg());
                }
            }
        });
    }

    private void getData() {
        // One params map is reused, and the three keys are overwritten each call, so a load-more
        // request sends the page that setData advanced.
        params.put("commentId", commentId);
        params.put("currentPage", mCurrentPage);
        params.put("pageSize", mPageSize);
        mModelView.getCommentListOfComments(params);
    }

    @Override
    protected void setListener() {
        addClick(findViewById(R.id.layout_back), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mBinding.dynamicEdCommentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only editor action id 4 submits; returning true consumes every action,
                    // including ones that do nothing.
                    case 4:
                        sumbitComment();
                        break;
                }
                return true;
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap on a whole row sets the reply target just as a tap on its text does.
                CommentNodeBean.PageBean.ListBean item = mCommentAdapter.getData().get(i);
                lastName = item.getNickname();
                mLastId = item.getId();
                mBinding.dynamicEdCommentInput.setHint("回复@ "+item.getNickname());
                showInputKeyboard(mBinding.dynamicEdCommentInput);
            }
        });
        mCommentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mContentCopyText = mCommentAdapter.getData().get(i).getContent();
                // Delete is offered only to the author of the pressed reply or the owner of the
                // dynamic. Everyone else gets copy only.
                if (mLocalUserUtils.getUid() != mCommentAdapter.getData().get(i).getUid() && mLocalUserUtils.getUid() != dynamicUid){
                    mPopCopy.show(view);
                }else {
                    clickMyComment = mCommentAdapter.getData().get(i).getId();
                    mPopCopyAndDel.show(view);
                }
                return true;
            }
        });
        addClick(mBinding.layoutHeadTitle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the header sends the next reply to the header comment again.
                lastName = bean.getNickname();
                mLastId = bean.getId();
                mBinding.dynamicEdCommentInput.setHint("发射评论...");
                showInputKeyboard(mBinding.dynamicEdCommentInput);
            }
        });
        addClick(mBinding.ivImage, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the header comment author's profile; the name click below does the same.
                UserDetailsActivity.neStart(mContext,bean.getUid());
            }
        });
        addClick(mBinding.tvName, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserDetailsActivity.neStart(mContext,bean.getUid());
            }
        });
    }

    private void sumbitComment() {
        String commentInput = mBinding.dynamicEdCommentInput.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so input of spaces alone passes
        // and is sent.
        if (TextUtils.isEmpty(commentInput)) {
            com.p.component_base.utils.ToastUtils.showToastShort("评论不能未空");
            return;
        }
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("dynamicId", bean.getDynamicId());
        // lastId is the header comment or the last tapped reply, as set by the click handlers.
        commentMap.put("lastId", mLastId);
        commentMap.put("content", commentInput);
        mModelView.commentsDynamic(commentMap);
        // The input is cleared right after the request is sent, before the result arrives.
        mBinding.dynamicEdCommentInput.setText("");
    }

    private void setData(boolean isRefresh, List<CommentNodeBean.PageBean.ListBean> data) {
        // Advances on every response, even an empty one; after page 1 loads, the next load-more
        // asks for page 2.
        mCurrentPage++;
        // A null list counts as 0 rows, which ends paging below.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mCommentAdapter.setNewData(data);
            // A refresh turns load-more back on after an earlier loadMoreEnd.
            mCommentAdapter.setEnableLoadMore(true);
        } else {
            if (size > 0) {
                mCommentAdapter.addData(data);
            }
        }
        // Fewer than mPageSize (10) rows marks the last page: 7 rows end paging, while 10 rows
        // allow another request.
        if (size < mPageSize) {
            mCommentAdapter.loadMoreEnd();
        } else {
            mCommentAdapter.loadMoreComplete();
        }
        // Stops the refresh indicator for both refresh and load-more responses.
        mBinding.refresh.finishRefresh();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_dynamic_details;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so setData replaces the rows with page 1.
        mCurrentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps mCurrentPage as setData left it, so the next page is appended.
        isRefresh = false;
        getData();
    }
}
