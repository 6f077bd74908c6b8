/*
 * Shows one post from a recommended feed as a looping video, with the poster's avatar, name, age
 * and text, like and comment counts, and follow, like, comment and share actions. The post bean
 * arrives as a fragment argument from newInstance; initData reads it, then fills the views and
 * sets up the player. Every server request goes through http, which builds one
 * RandomDynamicPresenter on first use, registers this fragment as its views and dispatches by an
 * integer action code. Results return through the contract callbacks such as zanSuccess, reComment
 * and shareDynamicResult. The bean also holds local state: like status, like count and comment
 * count are written to it as they change. Playback starts after each onResume, pauses in onPause,
 * and the player is released in onDestroyView.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.like.LikeButton;
import com.p.component_base.like.OnLikeListener;
import com.p.component_base.nicedialog.CommentDynamicDialog;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ShareUtil;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.p.component_data.event.HomeRecommendEvent;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.AttentionContract;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.presenter.RandomDynamicPresenter;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.design.ShareDialog;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing the presenter views and the dialog callbacks means request results and user picks
 * all arrive as method calls on this fragment.
 */
public class RandomDynamicVideoFragment extends BaseFragment implements
        GetDynamicZanContract.GetDynamicZanView,
        ZanDynamicContract.ZanDynamicView,
        GetDynamicCommentContract.GetDynamicCommentView, CommentDynamicContract.CommentView,
        AttentionContract.AttentionView, SharePageContract.ShareDynamicView,
        ShareDialog.ShareCallback, SelectFriendSendCardDialog.SelectCardCallback,
        MessageConctract.MessageView {

    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Reports a like gesture and a pause gesture through the two listeners set in initVideoPlayer.
     */
    private CusLikeLayout likeLayout;

    public static RandomDynamicVideoFragment newInstance(HomeRecommendDynamicBean.DataBean.DynamicListBean dynamicListBean) {
        Bundle bundle = new Bundle();
        // The key "bean" must match the one initData reads; the two places have to change
        // together.
        bundle.putSerializable("bean", dynamicListBean);
        RandomDynamicVideoFragment fragment = new RandomDynamicVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImageView mImgHead;
    private ImageView mImgAttent;
    private ImageView mImgCover;
    private LikeButton likeBtn;
    private ImageView mImgComment;
    private ImageView mImgShare;

    private TextView mTvZanCount;
    private TextView mTvCommentCount;
    private TextView mTvUserName;
    private TextView mTvAge;
    private TextView mTvDynamicContent;
    private LinearLayout mLLComment, mLLShare;

    @Override
    protected void initView() {
        //动态视频
        videoPlayer = bindViewById(R.id.video_player);
        likeLayout = bindViewById(R.id.likeLayout);
        mImgHead = bindViewById(R.id.user_head);
        mImgAttent = bindViewById(R.id.user_attention);

        //动态喜欢
        likeBtn = bindViewById(R.id.likeBtn);
        mImgComment = bindViewById(R.id.send_comment);
        mImgShare = bindViewById(R.id.dynamic_share);

        mTvZanCount = bindViewById(R.id.tv_zan_count);
        mTvCommentCount = bindViewById(R.id.tv_comment_count);
        mTvUserName = bindViewById(R.id.tv_user_name);
        mTvAge = bindViewById(R.id.tv_age);
        mTvDynamicContent = bindViewById(R.id.dynamic_content);

        mLLComment = bindViewById(R.id.ll_comment);
        mLLShare = bindViewById(R.id.ll_share);
    }

    private HomeRecommendDynamicBean.DataBean.DynamicListBean mDynamicListBean;

    @Override
    protected void initData() {
        // Works only for a fragment built through newInstance; without arguments getArguments
        // returns null and this line throws.
        mDynamicListBean = (HomeRecommendDynamicBean.DataBean.DynamicListBean) getArguments().getSerializable("bean");
        initDynamicContent();
        initVideoPlayer();
    }

    private void initDynamicContent() {
        // The follow icon shows only when getIsFans is 0; any other value hides it, and INVISIBLE
        // keeps its space in the layout.
        mImgAttent.setVisibility(mDynamicListBean.getIsFans() == 0 ? View.VISIBLE : View.INVISIBLE);
        // String concatenation turns a null portrait into the text "null"; the default face
        // drawable is passed as the placeholder.
        PicUtils.showPic(mContext, mImgHead, mDynamicListBean.getHeadPortrait() + "", R.drawable.ic_default_face);
        mTvUserName.setText(mDynamicListBean.getNickname());
        mTvAge.setText(DateUtils.getAge(mDynamicListBean.getBirthday()));
        mTvDynamicContent.setText(mDynamicListBean.getContent());
        // Any nonzero getIsZan counts as liked.
        likeBtn.setLiked(mDynamicListBean.getIsZan() != 0);
        mTvZanCount.setText(String.valueOf(mDynamicListBean.getZanCount()));
        setCommentCount(mDynamicListBean.getCommentCount());
    }

    /**
     * The count is stored on the bean before the view check, so it is kept even when the text view
     * is not bound; e.g. commentSuccess with a stored 4 writes 5 and shows 5.
     */
    private void setCommentCount(int commentCount) {
        mDynamicListBean.setCommentCount(commentCount);
        if (mTvCommentCount == null) {
            return;
        }
        mTvCommentCount.setText(String.valueOf(mDynamicListBean.getCommentCount()));
    }

    private OrientationUtils orientationUtils;

    private void initVideoPlayer() {
        //初始化UI
        videoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏标题
        videoPlayer.getBackButton().setVisibility(View.GONE);//隐藏返回键
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);//隐藏全屏
        videoPlayer.setNeedShowWifiTip(false);//不需要提示是否移动端
        videoPlayer.setDismissControlTime(0);//设置控制ui消失时间
        //初始化数据加载
        videoPlayer.setUpLazy(mDynamicListBean.getVideo(), false, null, null, "");

        //循环播放
        videoPlayer.setLooping(true);

        // This gesture only adds a like: when the button is already liked nothing happens, and
        // otherwise the like goes through the button's click instead of calling addZan directly.
        likeLayout.setOnLikeListener(() -> {
            if (likeBtn.isLiked() == false) {
                LogUtils.e(TAG, "不喜欢");
                if (isLogin()) {
                    likeBtn.performClick(); // 相当于在代码中点击了爱好按钮
                }
            }
        });
        // Toggles playback: pauses when the manager reports playing, otherwise resumes with false.
        likeLayout.setOnPauseListener(() -> {
            LogUtils.e(TAG, "暂停");
            if (videoPlayer.getGSYVideoManager().isPlaying()) {
                videoPlayer.onVideoPause();
            } else {
                videoPlayer.onVideoResume(false);
            }
        });
    }

    /**
     * Captured in onPause after the video is paused and logged in onResume.
     */
    private long videoCurrenPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the player view, so the start runs on the UI thread 200 ms after the fragment
        // resumes.
        videoPlayer.postDelayed(() -> videoPlayer.startPlayLogic(), 200);
        LogUtils.e(TAG, "videoCurrentPosition=" + videoCurrenPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            // Read after onVideoPause, so it is the position at which playback stopped.
            videoCurrenPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
        }
    }

    /**
     * -1 means a comment on the post itself; any other value is the comment being replied to, sent
     * as lastId.
     */
    private int mCommentId = -1;
    /**
     * Action codes that select the request built in http.
     */
    private final int GET_ZAN_COUNT = 1;
    private final int ZAN_DYNAMIC = 2;
    private final int CANCEL_ZAN_DYNAMIC = 3;
    private final int GET_COMMENT = 4;
    private final int ATTENTION = 5;
    private final int COMMENT_DYNAMIC = 6;
    private final int GET_SHARE = 7;

    /**
     * Every request carries dynamicId; the paged requests add currentPage and pageSize from
     * mPageSize. The presenter is created and wired once, then reused for later calls.
     */
    private void http(int position) {
        if (mRandomDynamicPresenter == null) {
            mRandomDynamicPresenter = new RandomDynamicPresenter();
            mRandomDynamicPresenter.setCommentView(this);
            mRandomDynamicPresenter.setGetDynamicCommentView(this);
            mRandomDynamicPresenter.setGetDynamicZanView(this);
            mRandomDynamicPresenter.setZanDynamicView(this);
            mRandomDynamicPresenter.setAttentionView(this);
            mRandomDynamicPresenter.setMessageView(this);
            mRandomDynamicPresenter.setShareDynamicView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mDynamicListBean.getDynamicId());
        switch (position) {
            case GET_ZAN_COUNT:
                map.put("currentPage", mZanCurrentPage);
                map.put("pageSize", mPageSize);
                mRandomDynamicPresenter.getDynamicZanList(map);
                break;
            case ZAN_DYNAMIC:
                mRandomDynamicPresenter.zanDyanmic(map);
                break;
            case CANCEL_ZAN_DYNAMIC:
                mRandomDynamicPresenter.cancelZanDynamic(map);
                break;
            case GET_COMMENT:
                map.put("currentPage", mCommentCurrentPage);
                map.put("pageSize", mPageSize);
                mRandomDynamicPresenter.getComment(map);
                break;
            case ATTENTION:
                // Clearing drops dynamicId, so the follow request carries only followUserId.
                map.clear();
                map.put("followUserId", mDynamicListBean.getUid());
                mRandomDynamicPresenter.attentionAnchor(map);
                break;
            case COMMENT_DYNAMIC:
                // TextUtils.isEmpty is true for null or empty text, so no request is sent and a
                // toast is shown instead.
                if (!TextUtils.isEmpty(commentContent)) {
                    map.put("content", commentContent);
                    // lastId is added only for replies, when a comment id was stored by the input
                    // dialog.
                    if (mCommentId != -1) {
                        map.put("lastId", mCommentId);
                    }
                    mRandomDynamicPresenter.commentDynamic(map);
                } else {
                    ToastUtils.showToastShort("评论内容为空");
                }
                break;
            case GET_SHARE:
                mRandomDynamicPresenter.shareDynamic(map);
                break;
        }
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_radom_dynamic;
    }

    @Override
    protected void setListener() {
        // throttleFirst drops taps within two seconds of an accepted one; taps at 0 s, 1 s and 2.5
        // s let the first and third through.
        addDisPosable(RxView.clicks(mImgHead)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isLogin()) {
                        UserDetailsActivity.neStart(mContext,
                                mDynamicListBean.getUid());
                    }
                }));

        addDisPosable(RxView.clicks(mImgAttent)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // On success attentionSuccess hides the icon, using the same rule as
                    // initDynamicContent.
                    if (isLogin()) {
                        http(ATTENTION);
                    }
                }));

        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking requires a login; otherwise the button is reset so it does not show a
                // like that was never sent.
                if (isLogin()) {
                    addZan();
                } else {
                    // A like that needs a login first leaves the button unliked.
                    likeButton.setLiked(false);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                cancelZan();
            }
        });

        addDisPosable(RxView.clicks(mLLComment)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isLogin()) {
                        // Opening the comment list starts again from page 1; later pages are
                        // requested by the dialog's load-more listener.
                        mCommentCurrentPage = 1;
                        http(GET_COMMENT);
                    }
                }));

        addDisPosable(RxView.clicks(mLLShare)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isLogin()) {
                        // The share URL is fetched once: the first tap requests it and
                        // shareDynamicResult opens the dialog, and later taps reuse the stored
                        // URL.
                        if (TextUtils.isEmpty(mDynamicShareUrl)) {
                            http(GET_SHARE);
                        } else {
                            ShareDialog.with(mContext)
                                    .initDialog()
                                    .setShareCallback(this)
                                    .show(getChildFragmentManager());
                        }
                    }
                }));
    }

    //--------------------------------点赞相关-----------------------
    private void addZan() {
        // The bean and text change before the server answers; with 7 likes the prefix increment
        // stores 8, the request is sent and 8 is shown.
        mDynamicListBean.setIsZan(1);
        int zanCount = mDynamicListBean.getZanCount();
        mDynamicListBean.setZanCount(++zanCount);
        http(ZAN_DYNAMIC);
        mTvZanCount.setText(String.valueOf(zanCount));
    }

    /**
     * Mirror of addZan; with 8 likes, 7 is stored and shown before the cancel request returns.
     */
    private void cancelZan() {
        mDynamicListBean.setIsZan(0);
        int zanCount = mDynamicListBean.getZanCount();
        mDynamicListBean.setZanCount(--zanCount);
        http(CANCEL_ZAN_DYNAMIC);
        mTvZanCount.setText(String.valueOf(zanCount));
    }

    @Override
    public void reDynamicZanList(DynamicsZanListInfo data) {
    }

    @Override
    public void zanSuccess(BaseData data) {
        // The event carries no data; subscribers only learn that a like changed.
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void cancelZanSuccess(BaseData data) {
        EventBus.getDefault().post(new HomeRecommendEvent());
    }


    @Override
    public void unAttentionSuccess(BaseData data) {

    }

    @Override
    public void attentionSuccess(BaseData data) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        mImgAttent.setVisibility(View.INVISIBLE);
    }

    //---------------------评论相关-----------------------

    private String commentContent;

    private int mCommentCurrentPage = 1;
    /**
     * Kept so later pages append to the open dialog instead of opening a new one.
     */
    private DynamicCommentDialog mDynamicCommentDialog;
    /**
     * Set after a comment is posted and consumed by the next reComment, which clears the old list
     * first.
     */
    private boolean mNeedCleanFirst;

    private void showComments(List<CommentListInfo.DataBean.DynamicCommentsBean> list) {

        // A dialog that was dismissed is no longer added, so a new one is created, wired and shown
        // with this first page.
        if (mDynamicCommentDialog != null && mDynamicCommentDialog.isAdded()) {
            mDynamicCommentDialog.addComments(list);
        } else {
            mDynamicCommentDialog = new DynamicCommentDialog(mContext);
            // The dialog passes the page it wants; the result returns through reComment and is
            // appended here.
            mDynamicCommentDialog.setLoadMoreListener(currentPage -> {
                mCommentCurrentPage = currentPage;
                http(GET_COMMENT);
            });
            mDynamicCommentDialog.setSelectCommentCallback(new DynamicCommentDialog.SelectCommentCallback() {
                @Override
                public void selectComment(int commentid, String commentContent) {
                    // The comment's text arrives in sendComments as replyName for the input
                    // dialog.
                    sendComments(commentid, commentContent);
                }

                @Override
                public void selectReply(int replyId) {

                }

                @Override
                public void commentDynamic() {
                    // -1 with null text opens the input for a comment on the post itself.
                    sendComments(-1, null);
                }
            });
            mDynamicCommentDialog.show(list, getChildFragmentManager());
        }
    }

    /**
     * http reads mCommentId and commentContent, so each onTextSend stores both before sending; the
     * overload without an id resets mCommentId to -1 for a comment on the post.
     */
    private void sendComments(int commentId, String replyName) {
        CommentDynamicDialog.with(mContext)
                .setInputDialogCallback(new CommentDynamicDialog.InputDialogCallback() {
                    @Override
                    public void onTextSend(String commentContents) {
                        mCommentId = -1;
                        commentContent = commentContents;
                        http(COMMENT_DYNAMIC);
                    }

                    @Override
                    public void onTextSend(int commentId, String commentContent) {
                        mCommentId = commentId;
                        // The qualifier is needed because the parameter shadows the field of the
                        // same name.
                        RandomDynamicVideoFragment.this.commentContent = commentContent;
                        http(COMMENT_DYNAMIC);
                    }
                })
                .show(commentId, replyName, getChildFragmentManager());
    }

    @Override
    public void commentSuccess(BaseData data) {
        // mCommentId still holds the value set when sending, so it selects the comment or the
        // reply toast.
        if (mCommentId == -1) {
            ToastUtils.showToastShort("评论成功");
        } else {
            ToastUtils.showToastShort("回复成功");
        }
        // The list is refetched from the first page, and the flag makes reComment clear the
        // dialog first.
        mNeedCleanFirst = true;
        mCommentCurrentPage = 1;
        // The comment pages carry no total, so the count grows by the comment or reply just sent.
        setCommentCount(mDynamicListBean.getCommentCount() + 1);
        http(GET_COMMENT);
    }

    @Override
    public void reComment(CommentListInfo data) {
        //----------------处理评论内容---------
        if (mDynamicCommentDialog != null && mNeedCleanFirst) {
            mNeedCleanFirst = false;
            mDynamicCommentDialog.cleanComments();
        }
        showComments(data.getData().getDynamicComments());
    }

    private RandomDynamicPresenter mRandomDynamicPresenter;

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView");
        // Paused in onPause; released here when the view goes away.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Page sent with GET_ZAN_COUNT requests.
     */
    private int mZanCurrentPage = 1;
    //----------------------分享相关-------------------
    private MsgSendController mMsgSendController = new MsgSendController();
    /**
     * Null until shareDynamicResult stores it; the share callbacks build their links from it.
     */
    private String mDynamicShareUrl;

    @Override
    public void selectPy() {
        // The chosen friend comes back through selected.
        SelectFriendSendCardDialog.with(mContext)
                .setSelectCardCallback(this)
                .initDialog()
                .show(getChildFragmentManager());
    }

    @Override
    public void selectWx() {
        // Builds the same web card as selectWxFriendGroup; the two differ only in the second
        // argument to WxShare.
        ShareUtil.WxShare(mContext, 0, ShareUtil.getWxWeb(mDynamicShareUrl, mDynamicListBean.getNickname() + "个人动态", mDynamicListBean.getContent()));
    }

    @Override
    public void selectWxFriendGroup() {
        ShareUtil.WxShare(mContext, 1, ShareUtil.getWxWeb(mDynamicShareUrl, mDynamicListBean.getNickname() + "个人动态", mDynamicListBean.getContent()));
    }

    @Override
    public void selectQQ() {
        // requireNonNull throws when the fragment has no activity; the first entry from getImgs,
        // taken by GetFirstString, is passed as the image.
        ShareUtil.QQShare(Objects.requireNonNull(getActivity()), mDynamicListBean.getNickname() + "个人动态", mDynamicShareUrl, mDynamicListBean.getContent(), StringUtils.GetFirstString(mDynamicListBean.getImgs()));
    }

    @Override
    public void selectLink() {
        ShareUtil.copyUrl(mContext, mDynamicShareUrl);
    }

    @Override
    public void selected(int friendId) {
        // Sends the post as a chat message carrying its id, nickname, content and video URL;
        // success is reported through sendSuccess.
        mMsgSendController.sendDynamicMsg(String.valueOf(friendId), mDynamicListBean.getDynamicId(), mDynamicListBean.getNickname(), mDynamicListBean.getContent(), mDynamicListBean.getVideo());
    }

    @Override
    public void sendSuccess(BaseData data) {
        ToastUtils.showToastShort("分享成功");
    }

    @Override
    public void shareDynamicResult(String shareUrl) {
        // Stored so the next share tap opens the dialog without another request.
        mDynamicShareUrl = shareUrl;
        ShareDialog.with(mContext)
                .initDialog()
                .setShareCallback(this)
                .show(getChildFragmentManager());
    }
}
