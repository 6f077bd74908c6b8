/*
 * Shows one post's detail page, loaded by the id from the launching Intent, with its author, text,
 * image grid or video cover, zan summary and paged comments, plus actions to comment, reply, zan,
 * follow, share, report and delete. Requests are dispatched by http(type), which lazily builds one
 * DynamicCommentPresenter bound to this activity and fills a parameter map that starts with
 * dynamicId. Results return through the contract callbacks, which update the views and the shared
 * mDynamicDetailsBean. The detail request has to succeed first, because most handlers read that
 * bean, and its success callback starts the comment and zan-list loads. Zan changes go back to the
 * caller either as an activity result or as a HomeRecommendEvent, depending on whether a
 * "position" extra was passed.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.DynamicDetailsBean;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.DynamicCommentListAdapter;
import com.melvifen.by.mvp.adapter.DynamicImgAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.DeleteDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;
import com.melvifen.by.mvp.contract.GetDynamicDetailContract;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.event.CommentSuccessEvent;
import com.melvifen.by.mvp.presenter.DynamicCommentPresenter;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.design.ShareDialog;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.DynamicEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements every contract view and dialog callback itself, so one instance can be handed to the
 * presenter and to each dialog and receive all results and choices directly.
 */
public class DynamicDetailsActivity extends BaseActivity
        implements GetDynamicCommentContract.GetDynamicCommentView, CommentDynamicContract.CommentView,
        ZanDynamicContract.ZanDynamicView, GetDynamicZanContract.GetDynamicZanView,
        MoreOperationDialog.OperationCallback, ShareDialog.ShareCallback, MessageConctract.MessageView,
        SelectFriendSendCardDialog.SelectCardCallback, GetDynamicDetailContract.GetDynamicView, SharePageContract.ShareDynamicView,
        ChangeAttentionContract.ChangeAttentionView, DeleteDynamicContract.DeleteView {

    /**
     * Request codes read by the switch in http(int); they must stay distinct because each one is a
     * case label.
     */
    private final int GET_DYNAMIC_COMMENT = 0;
    private final int COMMENT_DYNAMIC = 1;
    private final int ZAN_DYNAMIC = 4;
    private final int CANCEL_ZAN_DYNAMIC = 5;
    private final int GET_ZAN_LIST = 6;
    private final int SEND_DYNAMIC = 7;
    private final int GET_DYNAMIC_DETAIL = 8;
    private final int GET_SHARE_DYNAMIC_PAGE = 9;
    private final int ATTENTION = 10;
    private final int UN_ATTENTION = 11;
    private final int DELETE_DYNAMIC = 12;
    private EditText mEdCommentInput;
    /**
     * Last line count seen by the text watcher; it starts at 1 to match an empty single-line
     * input.
     */
    private int mEdInputLines = 1;
    /**
     * Id of the comment being replied to. -1 means a comment on the post itself, and in that case
     * http(COMMENT_DYNAMIC) sends no lastId.
     */
    private int mCommentId = -1;
    private MsgSendController mMsgSendController = new MsgSendController();
    private ImageView mImgHead, mImgCover, mImgPlay, mImgMoreOperation;
    private TextView mTvName, mTvContent, mTvAge, mTvZan, mTvCreateTime;
    private RecyclerView mCommentRv;
    private RecyclerView mRvImgs;
    private DynamicImgAdapter mDynamicImgAdapter;
    private LinearLayout mLlZanTitle, mLlCommentInput;
    private TextView mTvZanCount, mTvZanContent, mTvZanMore, mTvCommentTitle, mTvComment, mTvSendComment;
    private DynamicCommentPresenter mDynamicCommentPresenter;
    private DynamicDetailsBean.DataBean mDynamicDetailsBean;
    private DynamicCommentListAdapter mCommentListAdapter;
    /**
     * Comment page sent with GET_DYNAMIC_COMMENT. It is reset to 1 on refresh or after posting and
     * incremented on load-more, and bindComment uses it to choose between replacing and appending
     * rows.
     */
    private int mCurrentPage = 1;
    /**
     * Page size for comments; reComment compares the returned count with it to decide whether more
     * pages may follow.
     */
    private int mPageSize = 10;
    private LinearLayout mLlParent;
    /**
     * Which media the cover shows: 0 for images, 1 for video, -1 while nothing is bound. The cover
     * click handler opens the picture or video viewer from this value.
     */
    private int mCoverType = -1;
    /**
     * Friend account picked in SelectFriendSendCardDialog. It stays -1 until selected() sets it,
     * and is then the target of the card message and of the chat.
     */
    private int toAccount = -1;
    /**
     * Post id from the "dynamicId" extra, -1 if the extra is absent; it is put into every request
     * map.
     */
    private int mDynamicId = -1;
    /**
     * List position from the "position" extra, or -9 when absent; setZanCountResult uses it to
     * pick how zan changes are reported.
     */
    private int mPosition;
    /**
     * Share page URL. It is fetched on the first share and reused afterwards.
     */
    private String mDynamicInfoURL;
    private LinearLayout mOpArea;
    private TextView mTvAttention;
    protected boolean isLogin = false;

    /**
     * Puts only the post id into the Intent; without a "position" extra, zan changes made on this
     * screen come back through setResult.
     */
    public static void newStart(Context context, int dynamicId) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView() {
        mLlParent = findViewById(R.id.ll_parent);
        mCommentRv = (RecyclerView) bindViewById(R.id.dynamic_comment_rv);
        mTvName = findViewById(R.id.dynamic_tv_name);
        mTvContent = findViewById(R.id.dynamic_tv_content);
        mTvAge = findViewById(R.id.dynamic_tv_age);
        mTvCreateTime = findViewById(R.id.dynamic_create_time);
        mImgHead = findViewById(R.id.dynamic_img_head);
        mImgCover = findViewById(R.id.dynamic_img_cover);
        mImgPlay = findViewById(R.id.dynamic_img_play);
        mTvZan = findViewById(R.id.dynamic_tv_zan);
        mRvImgs = findViewById(R.id.dynamic_imgs_rv);

        mLlZanTitle = findViewById(R.id.dynamic_ll_zan_title);
        mTvZanCount = findViewById(R.id.dynamic_tv_zan_count);
        mTvZanContent = findViewById(R.id.dynamic_tv_zan_content);
        mTvZanMore = findViewById(R.id.dynamic_tv_zan_more);

        mTvCommentTitle = findViewById(R.id.dynamic_tv_comment_title);

        mTvComment = findViewById(R.id.dynamic_tv_comment);
        mLlCommentInput = findViewById(R.id.dynamic_ll_comment_input);
        mEdCommentInput = findViewById(R.id.dynamic_ed_comment_input);
        mTvSendComment = findViewById(R.id.dynamic_tv_comment_send);
        mTvAttention = (TextView) findViewById(R.id.user_details_attention);
        mOpArea = (LinearLayout) findViewById(R.id.dynamic_ll_op_area);

        // The more-operations button reuses the base activity's right-hand title image.
        mImgMoreOperation = getImgRight();
        mImgMoreOperation.setImageResource(R.drawable.ic_more_operation_black);

        bindTitleMiddle("动态详情");
        initFinishByImgLeft();

        // Pull-to-refresh and load-more reload only the comment list. Refresh resets to page 1 so
        // bindComment replaces the rows, and load-more moves to the next page so they are
        // appended.
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                http(GET_DYNAMIC_COMMENT);
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                http(GET_DYNAMIC_COMMENT);
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state set here is cleared by mLoadService.showSuccess() in reDynamicDetail,
        // and only when the response code is 0.
        initLoading(null);
        Intent intent = getIntent();
        mDynamicId = intent.getIntExtra("dynamicId", -1);
        // -9 marks a start without a list position, as from newStart; setZanCountResult then uses
        // setResult instead of posting an event.
        mPosition = intent.getIntExtra("position", -9);
        // Only the detail is requested here. Comments and the zan list are requested from
        // reDynamicDetail once the bean exists.
        http(GET_DYNAMIC_DETAIL);
    }

    //关注
    private void initAttention() {
        //是否是自己
        boolean isAttention = false;
        // Despite its name, isAttention is true when the logged-in user_id equals the post's uid,
        // meaning the post is the user's own. The button is then made INVISIBLE, which keeps its
        // layout space, and neither style is applied.
        isAttention = SPUserUtils.getInt("user_id") == mDynamicDetailsBean.getUid();
        mTvAttention.setVisibility(isAttention ? View.INVISIBLE : View.VISIBLE);
        // For another user's post, an isFans of 0 gets the not-followed style and any other value
        // gets the followed style.
        if (!isAttention && mDynamicDetailsBean.getIsFans() == 0) {//未关注
            ViewUtils.unAttention(mContext, mTvAttention);
        } else if (!isAttention && mDynamicDetailsBean.getIsFans() != 0) {//已关注
            ViewUtils.attention(mContext, mTvAttention);
        }
    }

    @Override
    protected void setListener() {
        // The comment button needs a login. It resets mCommentId to -1 so the send is a top-level
        // comment, swaps the operation area for the input row and forces the soft keyboard
        // visible. throttleFirst drops repeat taps within two seconds.
        addDisPosable(RxView.clicks(mTvComment)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (isLogin()) {
                        //评论动态
                        mCommentId = -1;
                        mLlCommentInput.setVisibility(View.VISIBLE);
                        mOpArea.setVisibility(View.GONE);
                        mEdCommentInput.requestFocus();
                        mEdCommentInput.setHint("评论@" + mDynamicDetailsBean.getNickname());
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }));

        // Sending reads the input inside http(COMMENT_DYNAMIC). That method rejects empty text
        // with a toast and adds lastId when a reply target is set.
        addDisPosable(RxView.clicks(mTvSendComment)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    //发布评论
                    http(COMMENT_DYNAMIC);
                }));

        // Tapping the parent layout only swaps the input row back for the operation area. It
        // leaves the typed text and mCommentId as they are.
        addDisPosable(RxView.clicks(mLlParent).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    //评论区布局
                    mLlCommentInput.setVisibility(View.GONE);
                    mOpArea.setVisibility(View.VISIBLE);
                }));

        addDisPosable(RxView.clicks(mTvZan).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (isLogin()) {
                        // The request follows the current isZan: 0 sends a zan and any other value
                        // cancels it. The bean flag changes only later, in zanSuccess or
                        // cancelZanSuccess.
                        http(mDynamicDetailsBean.getIsZan() == 0 ? ZAN_DYNAMIC : CANCEL_ZAN_DYNAMIC);
                    }
                }));

        addDisPosable(RxView.clicks(mImgHead).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    UserDetailsActivity.neStart(mContext, mDynamicDetailsBean.getUid());
                }));

        addDisPosable(RxView.clicks(mImgCover).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The click is routed by mCoverType. While it is -1 nothing opens, and
                    // multi-image posts open their pictures from the grid adapter instead.
                    if (mCoverType == 0) {
                        //查看大图
                        PictureActivity.start(mContext, mDynamicDetailsBean.getImgs());
                    } else if (mCoverType == 1) {
                        //video大图
                        VideoDetailsActivity.getInstance(mContext, mDynamicDetailsBean.getVideo() + "");
                    }
                }));

        addDisPosable(RxView.clicks(mTvZanMore).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The full zan list screen receives only the post id.
                    Intent intent = new Intent(mContext, ZanListActivity.class);
                    intent.putExtra("dynamicId", mDynamicId);
                    startActivity(intent);
                }));

        //更多操作
        addDisPosable(RxView.clicks(mImgMoreOperation).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The dialog is told whether the post belongs to the current user, by
                    // comparing the post's uid with the stored user_id. Its report, share and
                    // delete choices call back into this activity.
                    MoreOperationDialog.with(mContext)
                            .initDialog(mDynamicDetailsBean.getUid() == SPUserUtils.getInt("user_id"))
                            .setOperationCallback(this)
                            .show(getSupportFragmentManager());
                }));

        addDisPosable(RxView.clicks(mTvAttention).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The tap is ignored until the detail bean exists. An isFans of 0 sends
                    // ATTENTION, and any other value sends UN_ATTENTION.
                    if (mDynamicDetailsBean != null) {
                        if (mDynamicDetailsBean.getIsFans() == 0)
                            http(ATTENTION);
                        else
                            http(UN_ATTENTION);
                    }
                }));

        // 对输入框文本改变进行监听，行数变化时重新布局
        mEdCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void afterTextChanged(Editable s) {
                //获取当前输入框的有效行数
                if (mEdInputLines != mEdCommentInput.getLineCount()) {
                    // Layout is requested only when the wrapped line count changes. Typing within
                    // the same number of lines triggers no relayout.
                    mEdInputLines = mEdCommentInput.getLineCount();
                    mEdCommentInput.requestLayout();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // 对输入框焦点进行监听，当输入框没焦点时，隐藏键盘
        mEdCommentInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus hides the keyboard and, through hideKeyboard, closes the input row.
            // Gaining focus asks the input method to show the keyboard.
            InputMethodManager mInputMethodMgr = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            if (!hasFocus && mInputMethodMgr != null) {
                hideKeyboard(mInputMethodMgr, v.getWindowToken());
            }
            // 获得焦点时弹出键盘
            else if (mInputMethodMgr != null) {
                mInputMethodMgr.showSoftInput(v, 1);
            }
        });
        //输入框按键监听
        mEdCommentInput.setOnKeyListener((v, keyCode, event) -> {
            // 输入框回退事件监听
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // 清除输入框焦点即可，无需隐藏键盘，因为setOnFocusChangeListener有回调
                mEdCommentInput.clearFocus();
            }
            // Returning false leaves the back key unconsumed, so normal back handling still runs
            // after the focus is cleared.
            return false;
        });
    }

    /**
     * Besides hiding the keyboard, this restores the operation area, so every focus loss returns
     * the bottom bar to its normal state.
     */
    private void hideKeyboard(InputMethodManager mInputMethodMgr, IBinder windowToken) {
        mInputMethodMgr.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        mLlCommentInput.setVisibility(View.GONE);
        mOpArea.setVisibility(View.VISIBLE);
    }

    private void http(int type) {
        // The presenter is built on the first call and reused. The constructor receives this
        // activity in each slot, and the setters attach the zan-list, message, attention and
        // delete view roles.
        if (mDynamicCommentPresenter == null) {
            mDynamicCommentPresenter = new DynamicCommentPresenter(this,
                    this, this, this, this);
            mDynamicCommentPresenter.setGetDynamicZanView(this);
            mDynamicCommentPresenter.setMessageView(this);
            mDynamicCommentPresenter.setChangeAttentionView(this);
            mDynamicCommentPresenter.setDeleteView(this);
        }

        // Each request map starts with dynamicId, and the cases below add their own keys.
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mDynamicId);

        switch (type) {
            case GET_DYNAMIC_COMMENT:
                map.put("currentPage", mCurrentPage);
                map.put("pageSize", mPageSize);
                mDynamicCommentPresenter.getComment(map);
                break;
            case COMMENT_DYNAMIC:
                // The text is read as typed. An empty input returns before the presenter is
                // called, so nothing is sent.
                String content = getCommentContent();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastShort("评论内容为空");
                    return;
                }
                map.put("content", content);
                // lastId is added only for a reply, when a comment was tapped. With -1 the comment
                // is attached to the post.
                if (mCommentId != -1) {
                    map.put("lastId", mCommentId);
                }
                mDynamicCommentPresenter.commentDynamic(map);
                break;
            case ZAN_DYNAMIC:
                mDynamicCommentPresenter.zanDyanmic(map);
                break;
            case CANCEL_ZAN_DYNAMIC:
                mDynamicCommentPresenter.cancelZanDynamic(map);
                break;
            case GET_ZAN_LIST:
                // The zan summary always asks for page 1 with 20 entries. The count shown next to
                // it comes from the response's total.
                map.put("currentPage", 1);
                map.put("pageSize", 20);
                mDynamicCommentPresenter.getDynamicZanList(map);
                break;
            case SEND_DYNAMIC:
                // Sending a card does not use the presenter or the map. MsgSendController sends it
                // to toAccount, using the video when present and otherwise the image picked by
                // PicUtils.getImgInList, and the toast is shown right after the call.
                String img = "";
                if (!TextUtils.isEmpty(mDynamicDetailsBean.getVideo())) {
                    img = mDynamicDetailsBean.getVideo();
                } else {
                    img = PicUtils.getImgInList(mDynamicDetailsBean.getImgs());
                }
                mMsgSendController.sendDynamicMsg(toAccount + "", mDynamicId
                        , mDynamicDetailsBean.getNickname()
                        , mDynamicDetailsBean.getContent()
                        , img);
                ToastUtils.showToastShort("分享成功");
                break;
            case GET_DYNAMIC_DETAIL:
                // The response arrives in reDynamicDetail.
                mDynamicCommentPresenter.getDynamicDetail(map);
                break;
            case GET_SHARE_DYNAMIC_PAGE:
                // The returned URL arrives in shareDynamicResult, which opens the share dialog.
                mDynamicCommentPresenter.shareDynamic(map);
                break;
            case ATTENTION:
                // Following and unfollowing both send the post author's uid as followUserId.
                map.put("followUserId", mDynamicDetailsBean.getUid());
                mDynamicCommentPresenter.addAttention(map);
                break;
            case UN_ATTENTION:
                map.put("followUserId", mDynamicDetailsBean.getUid());
                mDynamicCommentPresenter.cancelAttention(map);
                break;
            case DELETE_DYNAMIC:
                // The result arrives in deleteResult, which closes the screen only when the code
                // is 0.
                mDynamicCommentPresenter.deleteDynamic(map);
                break;
        }
    }

    private String getCommentContent() {
        return mEdCommentInput.getText().toString();
    }

    //动态内容
    private void bindDynamicContent() {
        // Reads the cached bean, so it must run only after reDynamicDetail has stored a successful
        // response.
        DynamicDetailsBean.DataBean data = mDynamicDetailsBean;
        mTvName.setText(data.getNickname());
        String content = data.getContent();
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // The age text is computed from the birthday, and the gender styling is applied to that
        // same view.
        mTvAge.setText(DateUtils.getAge(data.getBirthday()));

        ViewUtils.showGender(this, mTvAge, data.getGender());

        mTvCreateTime.setText(DateUtils.getTimeFormatText(data.getCreateTime()));
        String imgs = data.getImgs();
        String video = data.getVideo();
        // Video takes priority. When both video and imgs are set only the video cover is shown,
        // and with neither set no media view is made visible.
        if (!TextUtils.isEmpty(video)) {
            //视频
            initVideoCover(video);
        } else if (!TextUtils.isEmpty(imgs)) {
            //图片
            initImg(imgs);
        }
        //头像
        PicUtils.showPicWithCircle(mContext, mImgHead, mDynamicDetailsBean.getHeadPortrait() + "", 0);
    }

    //初始化图片
    private void initImg(String img) {
        // Set before either branch, so both the grid and the single cover count as image mode for
        // the cover click.
        mCoverType = 0;
        // A comma means several images, which PicUtils splits into a grid. For example, "a,b,c,d"
        // gives 4 items and a 2-column grid, while 2, 3 or 5 items get 3 columns. Without a comma,
        // the string is one cover image sized from the bean's width and height.
        if (img.contains(",")) {//九宫格
            List<String> list = PicUtils.getImgList(img);
            mRvImgs.setVisibility(View.VISIBLE);
            mDynamicImgAdapter = new DynamicImgAdapter(mContext, list);
            mRvImgs.setAdapter(mDynamicImgAdapter);
            if (list.size() != 4) {
                mRvImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            } else {
                mRvImgs.setLayoutManager(new GridLayoutManager(mContext, 2));
            }

            // Tapping a grid cell opens the picture viewer on the full list at that index.
            mDynamicImgAdapter.setOnItemChildClickListener((adapter, view, position) ->
                    PictureActivity.start(mContext, list, position));
        } else {
            //单一图片
            mImgCover.setVisibility(View.VISIBLE);
            PicUtils.showCompressPic(mContext, mImgCover, img + "", mDynamicDetailsBean.getWidth(),
                    mDynamicDetailsBean.getHeight(), 0);
        }
    }

    //视频缩略图
    private void initVideoCover(String video) {
        // The play overlay marks a video, and the thumbnail is loaded from the video string itself
        // through showCompressPic.
        mCoverType = 1;
        mImgCover.setVisibility(View.VISIBLE);
        mImgPlay.setVisibility(View.VISIBLE);
        PicUtils.showCompressPic(mContext, mImgCover, video + "", mDynamicDetailsBean.getWidth(),
                mDynamicDetailsBean.getHeight(), 0);
    }

    //评论及回复
    private void bindComment(List<CommentListInfo.DataBean.DynamicCommentsBean> commentList) {
        // The adapter and its listeners are created only on the first call. Later calls replace
        // the rows when the page is 1 and append them otherwise: a refresh gives setNewData, and
        // load-more to page 2 gives addData.
        if (mCommentListAdapter == null) {
            mCommentListAdapter = new DynamicCommentListAdapter(mContext, commentList);
            mCommentRv.setAdapter(mCommentListAdapter);
            mCommentRv.setLayoutManager(new LinearLayoutManager(mContext));

            mCommentListAdapter.setOnItemClickListener((adapter, view, position) -> {
                //回复
                CommentListInfo.DataBean.DynamicCommentsBean comment =
                        (CommentListInfo.DataBean.DynamicCommentsBean) adapter.getItem(position);
                // Keeps the tapped comment's id, so the next send includes it as lastId, and
                // changes the hint to name the person being replied to.
                mCommentId = comment.getId();
                mLlCommentInput.setVisibility(View.VISIBLE);
                mOpArea.setVisibility(View.GONE);
                mEdCommentInput.requestFocus();
                mEdCommentInput.setHint("回复@" + comment.getNickname());
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            });

            mCommentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Among the child views, only the avatar is handled; it opens that commenter's
                // profile.
                if (view.getId() == R.id.comment_user_head) {
                    //头像
                    CommentListInfo.DataBean.DynamicCommentsBean comment =
                            (CommentListInfo.DataBean.DynamicCommentsBean) adapter.getItem(position);
                    UserDetailsActivity.neStart(mContext, comment.getUid());
                }
            });

            // The comment title's visibility is set from the list that created the adapter.
            if (commentList.size() > 0) {
                mTvCommentTitle.setVisibility(View.VISIBLE);
            } else {
                mTvCommentTitle.setVisibility(View.GONE);
            }
        } else {
            if (mCurrentPage == 1) {
                mCommentListAdapter.setNewData(commentList);
            } else {
                mCommentListAdapter.addData(commentList);
            }
        }

    }

    //评论成功刷新
    @Subscribe
    public void commentSuccessEvent(CommentSuccessEvent event) {
        // A successful comment event reloads the whole detail, and reDynamicDetail then requests
        // comments and the zan list again.
        http(GET_DYNAMIC_DETAIL);
    }

    @Override
    public void reComment(CommentListInfo info) {
        // Passes whether the page came back full. With a page size of 10, 10 returned comments
        // gives true and 7 gives false.
        finishLoadMore(info.getData().getDynamicComments().size() == mPageSize);
        bindComment(info.getData().getDynamicComments());
    }

    @Override
    public void commentSuccess(BaseData data) {
        //评论成功
        mLlCommentInput.setVisibility(View.GONE);
        mOpArea.setVisibility(View.VISIBLE);
        // Page 1 is requested after clearing the input, so the refreshed list replaces the old
        // rows and includes the new comment.
        mCurrentPage = 1;
        mEdCommentInput.setText(null);
        http(GET_DYNAMIC_COMMENT);
    }

    @Override
    public void zanSuccess(BaseData data) {
        //点赞成功
        mDynamicDetailsBean.setIsZan(1);
        mDynamicDetailsBean.setZanCount(mDynamicDetailsBean.getZanCount() + 1);
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes), null, null, null);
        mTvZan.setText(String.valueOf(mDynamicDetailsBean.getZanCount()));

        http(GET_ZAN_LIST);
        setZanCountResult();
    }

    @Override
    public void cancelZanSuccess(BaseData data) {
        //取消点赞
        mDynamicDetailsBean.setIsZan(0);
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan), null, null, null);
        // After the decrement, a count of 0 shows the plain label instead of the number.
        mDynamicDetailsBean.setZanCount(mDynamicDetailsBean.getZanCount() - 1);
        if (mDynamicDetailsBean.getZanCount() == 0) {
            mTvZan.setText("点赞");
        } else {
            mTvZan.setText(String.valueOf(mDynamicDetailsBean.getZanCount()));
        }

        // The zan list is refreshed so the name summary and total match the server.
        http(GET_ZAN_LIST);
        setZanCountResult();
    }

    private void setZanCountResult() {
        //点赞结果回传到上页
        if (mPosition == -9) {
            Intent intent = new Intent();
            intent.putExtra("zanCount", mDynamicDetailsBean.getZanCount());
            intent.putExtra("isZan", mDynamicDetailsBean.getIsZan());
            setResult(RESULT_OK, intent);
        } else {
            //通过事件通知改变
            HomeRecommendEvent event = new HomeRecommendEvent(mPosition,
                    mDynamicDetailsBean.getZanCount(), mDynamicDetailsBean.getIsZan());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void reDynamicZanList(DynamicsZanListInfo info) {
        // Nicknames are joined with commas, and the loop breaks before adding a separator after
        // the last one. ["A","B","C"] gives "A,B,C", and an empty list gives empty text.
        StringBuilder sb = new StringBuilder();
        List<DynamicsZanListInfo.DataBean.DynamicZanUserListBean> zanList = info.getData().getDynamicZanUserList();
        for (int i = 0; i < zanList.size(); i++) {
            sb.append(zanList.get(i).getNickname());
            if (i == zanList.size() - 1) {
                break;
            }
            sb.append(",");
        }
        mTvZanContent.setText(sb);
        // The server total becomes the bean's zan count. A total of 0 shows the plain label and
        // hides the zan header row.
        mTvZanCount.setText(String.valueOf(info.getData().getTotal()));
        mDynamicDetailsBean.setZanCount(info.getData().getTotal());
        mTvZan.setText(info.getData().getTotal() == 0 ? "点赞" : String.valueOf(mDynamicDetailsBean.getZanCount()));
        if (mDynamicDetailsBean.getZanCount() > 0) {
            mLlZanTitle.setVisibility(View.VISIBLE);
        } else {
            mLlZanTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void report() {
        // Reporting passes the post author's uid and nickname, not the post id.
        ReportActivity.newStart(mContext, mDynamicDetailsBean.getUid(), mDynamicDetailsBean.getNickname());
    }

    @Override
    public void share() {
        // On the first share the URL is fetched, and the dialog opens in shareDynamicResult. Later
        // shares open the dialog directly with the saved URL.
        if (TextUtils.isEmpty(mDynamicInfoURL)) {
            http(GET_SHARE_DYNAMIC_PAGE);
        } else {
            ShareDialog.with(mContext).initDialog().setShareCallback(this)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void delete() {
        // Deletion waits for the user to confirm, and cancelling does nothing.
        ConfirmDialog.with(mContext).setTitle("提示").setContent("确定删除该动态?")
                .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        http(DELETE_DYNAMIC);
                    }

                    @Override
                    public void cancel() {

                    }
                }).initDialog().show(getSupportFragmentManager());
    }

    //分享选择
    @Override
    public void selectPy() {
        // Requires a login. The friend picker then calls selected(), which sends the card.
        if (isLogin()) {
            SelectFriendSendCardDialog.with(mContext).setSelectCardCallback(this).initDialog()
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void selectWx() {
        // selectWx and selectWxFriendGroup differ only in the second argument to
        // ShareUtil.WxShare. Both use mDynamicInfoURL, which is already set because the share
        // dialog opens only after the URL is known.
        ShareUtil.WxShare(mContext, 0, ShareUtil.getWxWeb(mDynamicInfoURL,
                mDynamicDetailsBean.getNickname() + "个人动态", mDynamicDetailsBean.getContent()));
    }

    @Override
    public void selectWxFriendGroup() {
        ShareUtil.WxShare(mContext, 1, ShareUtil.getWxWeb(mDynamicInfoURL,
                mDynamicDetailsBean.getNickname() + "个人动态", mDynamicDetailsBean.getContent()));
    }

    @Override
    public void selectQQ() {
        // The share image is the first entry of the post's imgs string, taken by
        // StringUtils.GetFirstString.
        ShareUtil.QQShare(this, mDynamicDetailsBean.getNickname() + "个人动态",
                mDynamicInfoURL, mDynamicDetailsBean.getContent(),
                StringUtils.GetFirstString(mDynamicDetailsBean.getImgs()));
    }

    @Override
    public void selectLink() {
        // Copies the same share URL that the other share targets use.
        ShareUtil.copyUrl(mContext, mDynamicInfoURL);
    }

    @Override
    public void sendSuccess(BaseData data) {
        //发送成功后询问是否前往聊天
        ConfirmDialog.with(mContext).setTitle("发送成功").setContent("是否前往聊天界面?")
                .setCancelText("留在动态").setConfirmText("立即前往")
                .initDialog().setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                ChatActivity.newStart(mContext, TIMConversationType.C2C, toAccount + "",
                        mDynamicDetailsBean.getNickname());
            }

            @Override
            public void cancel() {
            }
        }).show(getSupportFragmentManager());
    }


    @Override
    public void selected(int toAccount) {
        // toAccount has to be stored before the http call, because SEND_DYNAMIC reads it as the
        // message target.
        this.toAccount = toAccount;
        //发送动态卡片消息
        http(SEND_DYNAMIC);
    }

    @Override
    public void reDynamicDetail(DynamicDetailsBean dynamicDetailsBean) {
        // Codes 10033 and 10043 only show a toast that the post is missing or deleted. Any other
        // nonzero code does nothing, and neither case calls showSuccess.
        if (dynamicDetailsBean.getCode() == 10033 || dynamicDetailsBean.getCode() == 10043) {
            ToastUtils.showToastShort("动态不存在或已删除");
        } else if (dynamicDetailsBean.getCode() == 0) {
            // The bean is cached before anything else, because initAttention, bindDynamicContent
            // and later click handlers read it.
            mDynamicDetailsBean = dynamicDetailsBean.getData();
            //动态信息
            mLoadService.showSuccess();
            initAttention();
            bindDynamicContent();
            // Comments and zan names are requested only after the detail is bound, each through
            // its own callback.
            http(GET_DYNAMIC_COMMENT);
            http(GET_ZAN_LIST);

            // The zan icon follows isZan: 0 gets the empty icon and any other value the filled
            // one.
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, mDynamicDetailsBean.getIsZan() == 0 ?
                            R.drawable.ic_zan : R.drawable.ic_zan_yes), null, null, null);
        }

    }

    @Override
    public void shareDynamicResult(String url) {
        // Saving the URL lets later share() calls skip this request.
        mDynamicInfoURL = url;
        ShareDialog.with(mContext).initDialog().setShareCallback(this)
                .show(getSupportFragmentManager());
    }

    @Override
    public void addSuccess(BaseData baseData) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        // Setting isFans to 1 makes the next tap on the button send UN_ATTENTION.
        mDynamicDetailsBean.setIsFans(1);
        ViewUtils.attention(mContext, mTvAttention);
    }

    @Override
    public void cancelSuccess(BaseData baseData) {
        ToastUtils.showToastShort("取消关注成功，并已订阅对方动态~");
        // Setting isFans to 0 makes the next tap on the button send ATTENTION.
        mDynamicDetailsBean.setIsFans(0);
        ViewUtils.unAttention(mContext, mTvAttention);

    }

    @Override
    public void deleteResult(BaseObject baseObject) {
        // Only code 0 broadcasts a DynamicEvent, shows the toast and closes the page. Other codes
        // leave the screen open with no message.
        if (baseObject.code == 0) {
            EventBus.getDefault().post(new DynamicEvent());
            ToastUtils.showToastShort("删除成功");
            finish();
        }
    }
}
