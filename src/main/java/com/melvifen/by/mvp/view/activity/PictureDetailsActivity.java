/*
 * Shows a full-screen image gallery for one post, passed in the launching Intent under "pics",
 * with a page counter, collapsible text, a like toggle and a comment box. initData reads the
 * PictureDetailsInfo, fills the text and like state, then builds one pager fragment per image URL.
 * The click handlers call http, which creates PicPresenter on first use and sends a request keyed
 * by dynamicId. The presenter reports back through zanSuccess, cancelZanSuccess or commentSuccess,
 * which update mInfo and the views. http and the like handler read mInfo, so they depend on
 * initData having run.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.PictureDetailsInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.PicPresenter;
import com.melvifen.by.mvp.view.fragment.PictureDetailsFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PictureDetailsActivity extends BaseActivity implements ZanDynamicContract.ZanDynamicView, CommentDynamicContract.CommentView {
    private ViewPager mPicVp;
    private TextView mTvShowContent, mTvPage, mTvContent, mTvToComment, mTvZan, mTvSendComment;
    private PictureDetailsInfo mInfo;
    /**
     * Selectors passed to http to pick which request to send; a value matching no case sends
     * nothing.
     */
    private final int COMMENT_DYNAMIC = 1;
    private final int ZAN_DYNAMIC = 4;
    private final int CANCEL_ZAN_DYNAMIC = 5;
    private PicPresenter mPicPresenter;
    /**
     * Total image count, used as the denominator of the page label; set in initVp.
     */
    private int mPicSum = 1;
    /**
     * Last seen line count of the comment box, so afterTextChanged relayouts only when the count
     * changes.
     */
    private int mEdInputLines = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_details;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mPicVp = findViewById(R.id.pic_vp);
        mTvShowContent = findViewById(R.id.pic_tv_show_content);
        mTvPage = findViewById(R.id.pic_tv_page);
        mTvContent = findViewById(R.id.pic_tv_content);
        mTvToComment = findViewById(R.id.pic_tv_to_comment);
        mTvZan = findViewById(R.id.dynamic_tv_zan);
        mTvSendComment = findViewById(R.id.dynamic_tv_comment_send);
    }

    @Override
    protected void initData() {
        // The launcher must put a PictureDetailsInfo under "pics", because every later step
        // dereferences mInfo.
        mInfo = getIntent().getParcelableExtra("pics");
        mTvContent.setText(mInfo.getContent());
        // isZan 0 means not liked and gets the outline icon; any other value gets the liked icon.
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, mInfo.getIsZan() == 0 ? R.drawable.ic_zan_withe : R.drawable.ic_zan_yes), null, null, null);
        // A zero count shows the word "点赞" instead of "0"; cancelZanSuccess keeps the same rule.
        mTvZan.setText(mInfo.getZanCount() == 0 ? "点赞" : String.valueOf(mInfo.getZanCount()));
        // Starting from state 0 expands the text and stores 1 in the tag for the first toggle
        // click.
        showContent(0);
        initVp();
    }

    /**
     * Builds the request map with dynamicId, then adds fields for the chosen case. The presenter
     * is created once and registered as both comment and like view, so its callbacks reach this
     * activity. An empty comment shows a toast and sends nothing.
     */
    private void http(int which) {
        if (mPicPresenter == null) {
            mPicPresenter = new PicPresenter();
            mPicPresenter.setCommentView(this);
            mPicPresenter.setZanDynamicView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mInfo.getDynamicId());
        switch (which) {
            case COMMENT_DYNAMIC:
                String commentConteny = mTvToComment.getText().toString();
                if (TextUtils.isEmpty(commentConteny)) {
                    ToastUtils.showToastShort("评论内容为空");
                    return;
                }
                map.put("content", commentConteny);
                mPicPresenter.commentDynamic(map);
                break;
            case ZAN_DYNAMIC:
                mPicPresenter.zanDyanmic(map);
                break;
            case CANCEL_ZAN_DYNAMIC:
                mPicPresenter.cancelZanDynamic(map);
                break;
        }
    }

    /**
     * Each time the window gains focus, hides the status and navigation bars and lays content out
     * behind them. Sticky immersive mode lets a swipe show the bars for a moment.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // Set to HIDE NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Adds one fragment per image URL and opens on getCurrentPage, which is zero-based. The label
     * is one-based, e.g. page 2 of 5 images shows "3/5", and onPageSelected keeps that format.
     */
    private void initVp() {
        List<BaseFragment> picFgs = new ArrayList<>();
        List<String> pics = mInfo.getImgs();
        for (int i = 0; i < pics.size(); i++) {
            picFgs.add(PictureDetailsFragment.getInstance(pics.get(i)));
        }
        mPicVp.setAdapter(new CommenFragmentPagerAdapter(getSupportFragmentManager(), null, picFgs));
        mPicVp.setCurrentItem(mInfo.getCurrentPage());
        mPicSum = mInfo.getImgs().size();
        String pic = (mInfo.getCurrentPage() + 1) + "/" + mPicSum;
        mTvPage.setText(pic);
        mPicVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String pic = (position + 1) + "/" + mPicSum;
                mTvPage.setText(pic);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * cur is the state held in the tag: 0 shows the content, stores 1 and labels the button "收起";
     * 1 hides the content, stores 0 and labels it "展开". The body runs only on API 21+, since
     * Context.getDrawable(int) needs that level.
     */
    private void showContent(int cur) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cur == 0) {
                mTvShowContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(R.drawable.ic_show_more));
                mTvContent.setVisibility(View.VISIBLE);
                cur = 1;
            } else if (cur == 1) {
                mTvShowContent.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_show_less), null, null);
                mTvContent.setVisibility(View.GONE);
                cur = 0;
            }
            // Storing the new state in the tag makes each click pass it back in, so clicks
            // alternate.
            mTvShowContent.setTag(cur);
            mTvShowContent.setText(cur == 0 ? "展开" : "收起");
        }
    }

    @Override
    protected void setListener() {
        // Unboxes the state that showContent stored in the tag.
        addDisPosable(RxView.clicks(mTvShowContent)
                .subscribe(unit -> showContent((int) mTvShowContent.getTag())));
        addDisPosable(RxView.clicks(mTvToComment)
                .subscribe(unit -> {

                }));
        // throttleFirst drops further clicks for 2 seconds after the first, so a double tap sends
        // one comment, and only when logged in.
        addDisPosable(RxView.clicks(mTvSendComment)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        http(COMMENT_DYNAMIC);
                    }
                }));
        addDisPosable(RxView.clicks(mTvZan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (isLogin()) {
                        // Picks like or unlike from the current isZan. isZan changes only in the
                        // success callbacks, so clicks before a reply resend the same request; the
                        // 1-second throttle limits this.
                        http(mInfo.getIsZan() == 0 ? ZAN_DYNAMIC : CANCEL_ZAN_DYNAMIC);
                    }
                }));
        mTvToComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable editable) {
                // Requests a layout only when the line count changes, so the box grows or shrinks
                // as text wraps.
                if (mEdInputLines != mTvToComment.getLineCount()) {
                    mEdInputLines = mTvToComment.getLineCount();
                    mTvToComment.requestLayout();
                }
            }
        });
    }

    /**
     * Marks the post liked and adds 1 to the local count without refetching, then posts a
     * HomeRecommendEvent on the default EventBus for its subscribers.
     */
    @Override
    public void zanSuccess(BaseData data) {
        mInfo.setIsZan(1);
        mInfo.setZanCount(mInfo.getZanCount() + 1);
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes), null, null, null);
        mTvZan.setText(String.valueOf(mInfo.getZanCount()));
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    /**
     * Subtracts 1 from the count. When it reaches 0 the label falls back to the word, matching
     * initData.
     */
    @Override
    public void cancelZanSuccess(BaseData data) {
        mInfo.setIsZan(0);
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_withe), null, null, null);
        mInfo.setZanCount(mInfo.getZanCount() - 1);
        if (mInfo.getZanCount() == 0) {
            mTvZan.setText("点赞");
        } else {
            mTvZan.setText(String.valueOf(mInfo.getZanCount()));
        }
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void commentSuccess(BaseData data) {
        // Clears the input after a successful comment; no count is updated here.
        mTvToComment.setText("");
    }
}
