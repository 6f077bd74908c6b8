/*
 * Binds DynamicBean posts into feed rows: avatar and name, an optional circle badge, post time,
 * like and comment counts, a follow button, collapsible text, an image grid or video cover, and a
 * short nested list of comments. convert drives each bind. It sizes the single-image view through
 * setSingleImgWidthAndHeight, then either hides the media area or passes the comma-separated image
 * list to setImgShow; a video, checked afterwards, replaces whatever grid was shown. Both media
 * paths call initShowImage to hide every grid layout before revealing one, because row views are
 * recycled. Each bind clears and refills mImageViews with that row's preview ImageViews, which
 * getImageViews hands to the owner.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.DynamicBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.VideoDetailsActivity;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicFollowAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Supplies the current user's uid, which convert compares with each post's uid to decide
     * whether a follow button makes sense.
     */
    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();
    //存放能够预览的所有图片
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * When true, every row bound afterwards hides the circle badge, even for posts that carry a
     * circle image.
     */
    private boolean isCircle = false;
    /**
     * Display width minus dp_20 in pixels. It is read only for very wide single images, whose
     * height becomes a third of this value.
     */
    private int mScreenWidth;

    public DynamicFollowAdapter(Context context, int layoutResId, @Nullable List<DynamicBean> data) {
        super(context, layoutResId, data);
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels - getDimension(R.dimen.dp_20);
    }

    /**
     * Only stores the flag and triggers no refresh, so rows already on screen keep their badge
     * state until they are bound again.
     */
    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    /**
     * Runs once per row bind, including when a recycled view is reused for another post. For that
     * reason each visibility, text and listener is set explicitly in both branches rather than
     * relying on the layout's defaults.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicBean item) {
        // Resets the shared preview list so that, after this bind, it holds only the ImageViews
        // filled for this row, in grid order.
        mImageViews.clear();
        helper.setText(R.id.tv_name, StringUtils.stringSub(item.getNickname()));
        // setGone(id, true) makes a view VISIBLE and false makes it GONE, so the pinned marker
        // shows only when getIsTop() is 1.
        helper.setGone(R.id.layout_top, item.getIsTop() == 1);
        if (!TextUtils.isEmpty(item.getCircleImage())) {
            helper.setGone(R.id.layout_select_circle, true);
            helper.setText(R.id.tv_text, item.getCircleName());
            PicUtils.showPic((ImageView) helper.getView(R.id.iv_img), item.getCircleImage());
        } else {
            helper.setGone(R.id.layout_select_circle, false);
        }
        // Applied after the branch above so that circle mode overrides a post's own circle image.
        if (isCircle) {
            helper.setGone(R.id.layout_select_circle, false);
        }
        // Taps on this and the other addOnClickListener targets are forwarded to the item child
        // click listener set by the owner, not handled in this class.
        helper.addOnClickListener(R.id.layout_select_circle);
        ImageView imageView = helper.getView(R.id.iv_image);
        // The timestamp is formatted only when present. An empty one sets empty text, and the next
        // line hides the view.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : TimeUtils.getWxtime(item.getCreateTime()));
        helper.setGone(R.id.tv_time, !TextUtils.isEmpty(item.getCreateTime()));
        PicUtils.showPicWithCircle(imageView, item.getHeadPortrait());
        helper.setText(R.id.tv_like_count, item.getZanCount() + "");
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        // Writes back into the item: the author's own posts are forced to isFollow 1, so the
        // follow button below is hidden for them. Other posts keep the server value.
        item.setIsFollow(item.getUid() == mLocalUserUtils.getUid() ? 1 : item.getIsFollow());
        helper.setGone(R.id.layout_follow, item.getIsFollow() == 0);
        helper.addOnClickListener(R.id.layout_follow);
        // Kept as a local so the toggle listener below can change maxLines on this exact view.
        TextView tv_content = helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()));
        // The toggle appears only when the text is longer than 60 characters, the same length
        // passed to stringSub for the collapsed text. A null content hides the toggle.
        if (!TextUtils.isEmpty(item.getContent()) && item.getContent().length() > 60) {
            helper.setGone(R.id.tv_watch_all_content, true);
        } else {
            helper.setGone(R.id.tv_watch_all_content, false);
        }
        // The initial state comes from the item rather than the view, so a recycled row shows the
        // correct expanded or collapsed text for the post now bound to it.
        if (item.isExpand()) {
            helper.setText(R.id.tv_content, item.getContent());
            tv_content.setMaxLines(100);
        } else {
            tv_content.setMaxLines(3);
            helper.setText(R.id.tv_content, StringUtils.stringSub(item.getContent(), 60));
        }
        helper.setText(R.id.tv_watch_all_content, !item.isExpand() ? "查看全文" : "收起");
        // A new listener is set on every bind. It captures this item and helper, flips the text,
        // line limit and label together, and stores the new state on the item so the next bind
        // restores it.
        helper.setOnClickListener(R.id.tv_watch_all_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isExpand()) {
                    helper.setText(R.id.tv_content, item.getContent());
                    tv_content.setMaxLines(100);
                    helper.setText(R.id.tv_watch_all_content, "收起");
                    item.setExpand(true);
                } else {
                    helper.setText(R.id.tv_content, StringUtils.stringSub(item.getContent(), 60));
                    tv_content.setMaxLines(3);
                    helper.setText(R.id.tv_watch_all_content, "查看全文");
                    item.setExpand(false);
                }
            }
        });
        // iv_one is used both as the single-photo view and as the video cover.
        ImageView imageOne = helper.getView(R.id.iv_one);

        // The size is set on every bind, even for posts with several images or no media, because
        // iv_one is reused across rows. A video post later overrides the size to a square.
        setSingleImgWidthAndHeight(helper, item);
        helper.addOnClickListener(R.id.iv_right);
        // Both the avatar and the name open the author's profile using the post's uid.
        helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext, item.getUid());
            }
        });
        helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.neStart(mContext, item.getUid());
            }
        });
        // An empty or null image string hides the whole media block. Otherwise setImgShow picks
        // the grid that matches the image count.
        if (TextUtils.isEmpty(item.getImgs())) {
            helper.setGone(R.id.layout_imgs, false);
        } else {
            setImgShow(helper, item, imageOne);
        }
        // Runs after the image handling, so a post with both images and a video shows only the
        // video cover. initShowImage hides any grid that setImgShow opened, then the single layout
        // and the play icon are shown.
        if (!TextUtils.isEmpty(item.getVideo())) {
            PicUtils.showPic(imageOne, item.getVideo());
            initShowImage(helper);
            helper.setGone(R.id.layout_imgs, true);
            helper.setGone(R.id.dynamic_img_play, true);
            helper.setGone(R.id.layout_one, true);
            // The tap on the cover opens the video player with the video value directly, instead
            // of going to the child click listener.
            helper.setOnClickListener(R.id.iv_one, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailsActivity.getInstance(mContext, item.getVideo());
                }
            });
        }

        // An isZan value of 1 shows the liked icon; any other value shows the unliked one.
        helper.setImageResource(R.id.iv_zan, item.getIsZan() == 1 ? R.drawable.home_follow : R.drawable.un_home_follow);
        helper.addOnClickListener(R.id.layout_zan, R.id.layout_share);
        // A null or empty comment list hides both the preview list and the view-all link.
        if (item.getCommentList() == null || item.getCommentList().size() <= 0) {
            helper.setGone(R.id.rv_comment, false);
            helper.setGone(R.id.tv_watch_all, false);
        } else {
            helper.setGone(R.id.rv_comment, true);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_comment);
            // A fresh adapter and layout manager are created on every bind, so the nested list
            // always shows this post's comments even in a recycled row.
            HomeCommentAdapter commentAdapter = new HomeCommentAdapter(R.layout.item_home_comment, item.getCommentList());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the dynamic detail page using the tapped comment's dynamicId.
                    // Integer.parseInt throws NumberFormatException if that id is not numeric.
                    DynamicDetailsActivity.newStart(mContext, Integer.parseInt(item.getCommentList().get(position).getDynamicId()));
                }
            });
            recyclerView.setAdapter(commentAdapter);
            // The link appears only when the total comment count is above 3. For example, a count
            // of 5 shows it with 5 embedded in the label, while a count of 3 hides it.
            if (item.getCommentCount() > 3) {
                helper.setText(R.id.tv_watch_all, "查看全部" + item.getCommentCount() + "条对话");
                helper.setGone(R.id.tv_watch_all, true);
            } else {
                helper.setGone(R.id.tv_watch_all, false);
            }
        }
    }

    /**
     * 为了单张图片显示更自然
     */
    private void setSingleImgWidthAndHeight(BaseViewHolder helper, DynamicBean item) {
        // Sizes iv_one from the image's width/height ratio. Tall images are fixed to dp_200 high
        // and wide images to dp_200 wide, and extreme ratios are clamped.
        ImageView one = helper.getView(R.id.iv_one);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) one.getLayoutParams();
        // A missing or zero dimension falls back to a fixed dp_155 × dp_185 box, which also
        // prevents dividing by a zero height below.
        if (item.getWidth() == 0 || item.getHeight() == 0) {
            relativeParams.width = getDimension(R.dimen.dp_155);
            relativeParams.height = getDimension(R.dimen.dp_185);
        } else {
            // Example: 300 × 600 gives a rate of 0.5, which lands in the second branch: width is
            // half of dp_200 and height is dp_200.
            float rate = item.getWidth() * 1.0f / item.getHeight();
            // Example: 100 × 400 gives 0.25. Scaling that to dp_200 height would be very narrow,
            // so the width is pinned to a third of dp_200.
            if (rate < 1.0f / 3.0f) {
                //高图，超出屏幕范围的特殊处理
                relativeParams.width = getDimension(R.dimen.dp_200) / 3;
                relativeParams.height = getDimension(R.dimen.dp_200);
            } else if (1.0f / 3.0f <= rate && rate <= 1f) {
                relativeParams.width = (int) (getDimension(R.dimen.dp_200) * rate);
                relativeParams.height = getDimension(R.dimen.dp_200);
            } else if (1f < rate && rate <= 3f) {
                //rate = width:height 所以需要宽度固定时求高度：高度值 = 宽度值 / rate
                relativeParams.width = getDimension(R.dimen.dp_200);
                // Example: 1200 × 400 gives a rate of exactly 3, which still lands here: width is
                // dp_200 and height is a third of dp_200.
                relativeParams.height = (int) (getDimension(R.dimen.dp_200) / rate);
            } else {
                //宽图，超出屏幕范围的特殊处理
                relativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Above a rate of 3 the image fills the parent's width, and its height is a third
                // of mScreenWidth.
                relativeParams.height = mScreenWidth / 3;
            }
        }
        // A video cover ignores the ratio computed above and always uses a dp_200 square.
        if (!TextUtils.isEmpty(item.getVideo())) {
            relativeParams.width = getDimension(R.dimen.dp_200);
            relativeParams.height = getDimension(R.dimen.dp_200);
        }
        one.setLayoutParams(relativeParams);
    }

    /**
     * Fills the grid layout whose slot count equals the number of comma-separated entries. Each
     * case loads its pictures, registers child clicks on every slot and appends the slots to
     * mImageViews in display order.
     */
    private void setImgShow(@NonNull BaseViewHolder helper, DynamicBean item, ImageView imageOne) {
        helper.setGone(R.id.layout_imgs, true);
        // String.split drops trailing empty strings, so a value made only of commas yields an
        // empty array and the branch below hides the media block.
        String[] strImg = item.getImgs().split(",");
        if (strImg.length == 0) {
            helper.setGone(R.id.layout_imgs, false);
        } else {
            helper.setGone(R.id.layout_imgs, true);
            // Hides every grid before the switch opens exactly one, so a recycled row does not
            // keep the previous post's layout.
            initShowImage(helper);
            switch (strImg.length) {
                case 1:
                    // The play icon is hidden here because a single entry is a photo. A video post
                    // turns the icon back on later in convert.
                    helper.setGone(R.id.dynamic_img_play, false);

                    // Loads through the application context for every grid slot, while the video
                    // cover in convert uses the overload without a context.
                    PicUtils.showPic(mContext.getApplicationContext(), imageOne, strImg[0]);
                    helper.setGone(R.id.iv_one, true);
                    helper.addOnClickListener(R.id.iv_one);
                    helper.setGone(R.id.layout_one, true);
                    mImageViews.add(imageOne);
                    break;
                case 2:
                    helper.setGone(R.id.layout_type_2, true);
                    ImageView imageView2_1 = helper.getView(R.id.iv_type_1);
                    ImageView imageView2_2 = helper.getView(R.id.iv_type_2);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView2_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView2_2, strImg[1]);
                    helper.addOnClickListener(R.id.iv_type_1, R.id.iv_type_2);
                    mImageViews.add(imageView2_1);
                    mImageViews.add(imageView2_2);

                    break;
                case 3:
                    helper.setGone(R.id.layout_type_3, true);
                    ImageView imageView3_1 = helper.getView(R.id.iv_type_3_1);
                    ImageView imageView3_2 = helper.getView(R.id.iv_type_3_2);
                    ImageView imageView3_3 = helper.getView(R.id.iv_type_3_3);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView3_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView3_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView3_3, strImg[2]);
                    helper.addOnClickListener(R.id.iv_type_3_1, R.id.iv_type_3_2, R.id.iv_type_3_3);
                    mImageViews.add(imageView3_1);
                    mImageViews.add(imageView3_2);
                    mImageViews.add(imageView3_3);
                    break;
                case 4:
                    helper.setGone(R.id.layout_type_4, true);
                    ImageView imageView4_1 = helper.getView(R.id.iv_type_4_1);
                    ImageView imageView4_2 = helper.getView(R.id.iv_type_4_2);
                    ImageView imageView4_3 = helper.getView(R.id.iv_type_4_3);
                    ImageView imageView4_4 = helper.getView(R.id.iv_type_4_4);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView4_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView4_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView4_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView4_4, strImg[3]);
                    helper.addOnClickListener(R.id.iv_type_4_1, R.id.iv_type_4_2, R.id.iv_type_4_3, R.id.iv_type_4_4);
                    mImageViews.add(imageView4_1);
                    mImageViews.add(imageView4_2);
                    mImageViews.add(imageView4_3);
                    mImageViews.add(imageView4_4);
                    break;
                case 5:
                    helper.setGone(R.id.layout_type_5, true);
                    ImageView imageView5_1 = helper.getView(R.id.iv_type_5_1);
                    ImageView imageView5_2 = helper.getView(R.id.iv_type_5_2);
                    ImageView imageView5_3 = helper.getView(R.id.iv_type_5_3);
                    ImageView imageView5_4 = helper.getView(R.id.iv_type_5_4);
                    ImageView imageView5_5 = helper.getView(R.id.iv_type_5_5);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView5_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView5_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView5_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView5_4, strImg[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView5_5, strImg[4]);
                    helper.addOnClickListener(R.id.iv_type_5_1, R.id.iv_type_5_2, R.id.iv_type_5_3, R.id.iv_type_5_4, R.id.iv_type_5_5);
                    mImageViews.add(imageView5_1);
                    mImageViews.add(imageView5_2);
                    mImageViews.add(imageView5_3);
                    mImageViews.add(imageView5_4);
                    mImageViews.add(imageView5_5);
                    break;
                case 6:
                    helper.setGone(R.id.layout_type_6, true);
                    ImageView imageView6_1 = helper.getView(R.id.iv_type_6_1);
                    ImageView imageView6_2 = helper.getView(R.id.iv_type_6_2);
                    ImageView imageView6_3 = helper.getView(R.id.iv_type_6_3);
                    ImageView imageView6_4 = helper.getView(R.id.iv_type_6_4);
                    ImageView imageView6_5 = helper.getView(R.id.iv_type_6_5);
                    ImageView imageView6_6 = helper.getView(R.id.iv_type_6_6);
                    helper.addOnClickListener(R.id.iv_type_6_1, R.id.iv_type_6_2, R.id.iv_type_6_3, R.id.iv_type_6_4, R.id.iv_type_6_5, R.id.iv_type_6_6);

                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_4, strImg[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_5, strImg[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView6_6, strImg[5]);
                    mImageViews.add(imageView6_1);
                    mImageViews.add(imageView6_2);
                    mImageViews.add(imageView6_3);
                    mImageViews.add(imageView6_4);
                    mImageViews.add(imageView6_5);
                    mImageViews.add(imageView6_6);
                    break;
                case 7:
                    helper.setGone(R.id.layout_type_7, true);
                    ImageView imageView7_1 = helper.getView(R.id.iv_type_7_1);
                    ImageView imageView7_2 = helper.getView(R.id.iv_type_7_2);
                    ImageView imageView7_3 = helper.getView(R.id.iv_type_7_3);
                    ImageView imageView7_4 = helper.getView(R.id.iv_type_7_4);
                    ImageView imageView7_5 = helper.getView(R.id.iv_type_7_5);
                    ImageView imageView7_6 = helper.getView(R.id.iv_type_7_6);
                    ImageView imageView7_7 = helper.getView(R.id.iv_type_7_7);

                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_4, strImg[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_5, strImg[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_6, strImg[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView7_7, strImg[6]);
                    helper.addOnClickListener(R.id.iv_type_7_1, R.id.iv_type_7_2, R.id.iv_type_7_3, R.id.iv_type_7_4, R.id.iv_type_7_5, R.id.iv_type_7_6, R.id.iv_type_7_7);
                    mImageViews.add(imageView7_1);
                    mImageViews.add(imageView7_2);
                    mImageViews.add(imageView7_3);
                    mImageViews.add(imageView7_4);
                    mImageViews.add(imageView7_5);
                    mImageViews.add(imageView7_6);
                    mImageViews.add(imageView7_7);
                    break;
                case 8:
                    helper.setGone(R.id.layout_type_8, true);
                    ImageView imageView8_1 = helper.getView(R.id.iv_type_8_1);
                    ImageView imageView8_2 = helper.getView(R.id.iv_type_8_2);
                    ImageView imageView8_3 = helper.getView(R.id.iv_type_8_3);
                    ImageView imageView8_4 = helper.getView(R.id.iv_type_8_4);
                    ImageView imageView8_5 = helper.getView(R.id.iv_type_8_5);
                    ImageView imageView8_6 = helper.getView(R.id.iv_type_8_6);
                    ImageView imageView8_7 = helper.getView(R.id.iv_type_8_7);
                    ImageView imageView8_8 = helper.getView(R.id.iv_type_8_8);

                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_4, strImg[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_5, strImg[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_6, strImg[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_7, strImg[6]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView8_8, strImg[7]);
                    helper.addOnClickListener(R.id.iv_type_8_1, R.id.iv_type_8_2, R.id.iv_type_8_3, R.id.iv_type_8_4, R.id.iv_type_8_5, R.id.iv_type_8_6, R.id.iv_type_8_7, R.id.iv_type_8_8);
                    mImageViews.add(imageView8_1);
                    mImageViews.add(imageView8_2);
                    mImageViews.add(imageView8_3);
                    mImageViews.add(imageView8_4);
                    mImageViews.add(imageView8_5);
                    mImageViews.add(imageView8_6);
                    mImageViews.add(imageView8_7);
                    mImageViews.add(imageView8_8);
                    break;
                case 9:
                    helper.setGone(R.id.layout_type_9, true);
                    ImageView imageView9_1 = helper.getView(R.id.iv_type_9_1);
                    ImageView imageView9_2 = helper.getView(R.id.iv_type_9_2);
                    ImageView imageView9_3 = helper.getView(R.id.iv_type_9_3);
                    ImageView imageView9_4 = helper.getView(R.id.iv_type_9_4);
                    ImageView imageView9_5 = helper.getView(R.id.iv_type_9_5);
                    ImageView imageView9_6 = helper.getView(R.id.iv_type_9_6);
                    ImageView imageView9_7 = helper.getView(R.id.iv_type_9_7);
                    ImageView imageView9_8 = helper.getView(R.id.iv_type_9_8);
                    ImageView imageView9_9 = helper.getView(R.id.iv_type_9_9);

                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_1, strImg[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_2, strImg[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_3, strImg[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_4, strImg[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_5, strImg[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_6, strImg[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_7, strImg[6]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_8, strImg[7]);
                    PicUtils.showPic(mContext.getApplicationContext(), imageView9_9, strImg[8]);
                    helper.addOnClickListener(R.id.iv_type_9_1, R.id.iv_type_9_2, R.id.iv_type_9_3, R.id.iv_type_9_4, R.id.iv_type_9_5, R.id.iv_type_9_6, R.id.iv_type_9_7, R.id.iv_type_9_8, R.id.iv_type_9_9);
                    mImageViews.add(imageView9_1);
                    mImageViews.add(imageView9_2);
                    mImageViews.add(imageView9_3);
                    mImageViews.add(imageView9_4);
                    mImageViews.add(imageView9_5);
                    mImageViews.add(imageView9_6);
                    mImageViews.add(imageView9_7);
                    mImageViews.add(imageView9_8);
                    mImageViews.add(imageView9_9);
                    break;

            }
        }
    }

    /**
     * 提供给外部获取
     */
    public List<ImageView> getImageViews() {
        return mImageViews;
    }


    /**
     * Hides the single-image layout and all eight grid layouts. Callers then make exactly one
     * visible, so recycled rows never show two media layouts at once.
     */
    private void initShowImage(BaseViewHolder helper) {
        helper.setGone(R.id.layout_one, false);
        helper.setGone(R.id.layout_type_2, false);
        helper.setGone(R.id.layout_type_3, false);
        helper.setGone(R.id.layout_type_4, false);
        helper.setGone(R.id.layout_type_5, false);
        helper.setGone(R.id.layout_type_6, false);
        helper.setGone(R.id.layout_type_7, false);
        helper.setGone(R.id.layout_type_8, false);
        helper.setGone(R.id.layout_type_9, false);
    }
}
