/*
 * Binds recommended feed posts: a picture area, the text content, the author's round avatar and
 * name, and the like icon with its count. The picture area's height is set for each item and drops
 * to zero when the post has neither a static image nor a GIF. Tapping the author area reports the
 * author's uid to the listener from setClickAreaListener, which has to be set before a tap.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.GifLoadCallback;

import java.util.List;

import okhttp3.OkHttpClient;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页推荐-动态
 */
public class HomeRecommendDynamicListAdapter extends MyBaseQuickAdapter<HomeRecommendDynamicBean.DataBean.DynamicListBean, BaseViewHolder> {

    private ClickAreaListener mClickAreaListener;
    private GifLoadCallback mGifLoadCallback;

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    //dynamic head cardView attr
    private int mElevation;
    private int mRadius;

    public HomeRecommendDynamicListAdapter(Context mContext, @Nullable List<HomeRecommendDynamicBean.DataBean.DynamicListBean> data) {
        super(mContext, R.layout.item_home_recommend_dynamic, data);
    }

    public void setGifLoadCallback(GifLoadCallback gifLoadCallback) {
        this.mGifLoadCallback = gifLoadCallback;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRecommendDynamicBean.DataBean.DynamicListBean item) {
        //set dynamic head
        final GifImageView user_icon = helper.getView(R.id.dynamic_head);
        QMUILinearLayout cardView = helper.getView(R.id.card_view);
        // These are read from resources on every bind. Only the radius is applied, to round the
        // card's corners.
        mElevation = (int) mContext.getResources().getDimension(R.dimen.dp_2);
        mRadius = (int) mContext.getResources().getDimension(R.dimen.dp_10);
        cardView.setRadius(mRadius);
        String imgs = "";
        if (!TextUtils.isEmpty(item.getImgs())) {//如果有静态图，显示静态图
            imgs = item.getImgs();
            PicUtils.showPic(user_icon, imgs);
        }
        // When a post has both, the GIF is requested into the same view after the static image.
        if (!TextUtils.isEmpty(item.getGif())) {//如果有动图，显示到GifImageView里
            PicUtils.showPic(user_icon, item.getGif());
        }

        ViewGroup.LayoutParams params = user_icon.getLayoutParams();
        // A zero height hides the picture area without removing it. A post with a picture but no
        // positive height gets 260 pixels, so a getHeight() of 0 or -1 gives 260.
        if(TextUtils.isEmpty(item.getGif()) && TextUtils.isEmpty(imgs)){
            params.height = 0;
        } else {
            params.height = item.getHeight() > 0 ? item.getHeight() : 260;
        }
        user_icon.setLayoutParams(params);

        // Visibility is set in both branches because a recycled view may have been hidden by an
        // earlier post with no content.
        if (TextUtils.isEmpty(item.getContent())) helper.getView(R.id.dynamic_content).setVisibility(View.GONE);
        else {
            helper.getView(R.id.dynamic_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.dynamic_content, item.getContent());
        }

        //set dynamic user info
        ImageView iv_user_icon = helper.getView(R.id.user_icon);
        // Concatenating with "" turns a null portrait into the string "null" instead of passing
        // null.
        PicUtils.showPicWithCircle(mContext, iv_user_icon, "" + item.getHeadPortrait(), R.drawable.ic_default_play_with);
        helper.setText(R.id.user_name, item.getNickname());

        ImageView iv_zan = helper.getView(R.id.iv_zan_icon);
        // An isZan of 0 shows the plain like icon, and any other value shows the liked icon.
        if (item.getIsZan() == 0) iv_zan.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_zan));
        else iv_zan.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes));
        helper.setText(R.id.tv_zan_count, String.valueOf(item.getZanCount()));

        //set dynamic click event
        helper.getView(R.id.ll_user_area).setOnClickListener(view -> {
            mClickAreaListener.onClickUser(item.getUid());
        });

    }

    public void setClickAreaListener(final ClickAreaListener l) {
        mClickAreaListener = l;
    }

    /**
     * Callbacks for taps on a post: the author's uid, and a like action with the row position and
     * a like flag.
     */
    public interface ClickAreaListener {
        void onClickUser(int uid);

        void onClickZan(int position, boolean isZan);
    }
}
