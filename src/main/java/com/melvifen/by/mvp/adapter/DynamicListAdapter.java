/*
 * Binds post or video items: avatar, name, age and gender, time, content, like and comment counts,
 * and an optional distance. Each item's media is chosen by its fields. With no image and no video,
 * all media views are hidden. Images without a video go to initImg, which shows either one cover
 * or a nested grid. Any non-empty video goes to initVideo, which shows a cover with a play button.
 * The distance label depends on both the item's distance and the mNeedShowDistance flag set by the
 * owner.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.DynamicBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频或动态列表
 * 需要在布局中添加的控件：
 * 用户头像：dynamic_img_head
 * 封面（多图时封面为图一）：dynamic_img_cover
 * 多图列表：dynamic_imgs_rv
 * 视频播放按钮：dynamic_img_play
 * 用户名称：dynamic_tv_name
 * 动态年龄和性别：dynamic_tv_age
 * 动态发表时间：dynamic_tv_time
 * 动态正文：dynamic_tv_content
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Starts false, so distance stays hidden unless the owner turns it on. It is read on each
     * bind, so changing it affects rows bound afterwards.
     */
    private boolean mNeedShowDistance = false;

    public DynamicListAdapter(int layoutResId, @Nullable List<DynamicBean> data) {
        super(layoutResId, data);
    }

    public void setNeedShowDistance(boolean needShowDistance) {
        mNeedShowDistance = needShowDistance;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicBean dynamicBean) {

        // A null item leaves the row exactly as it was last bound.
        if(null == dynamicBean) {
            return;
        }

        // Concatenating with "" turns a null portrait into the string "null" rather than null.
        PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.dynamic_img_head), dynamicBean.getHeadPortrait() + "", R.drawable.ic_default_face);


        int zanCount = dynamicBean.getZanCount();
        int commentCount = dynamicBean.getCommentCount();

        //    动态发表时间：dynamic_tv_time
        String time = DateUtils.getTimeFormatText(dynamicBean.getCreateTime());
        String ageGender = DateUtils.getAge(dynamicBean.getBirthday());
        String userName = TextUtils.isEmpty(dynamicBean.getNickname()) ? "" : dynamicBean.getNickname();
        String userContent = TextUtils.isEmpty(dynamicBean.getContent()) ? "" : dynamicBean.getContent();


        TextView view = helper.getView(R.id.dynamic_tv_like);

        // Only the first entry of the images string is tested here, to decide whether the post has
        // any image at all.
        String resource = StringUtils.GetFirstString(dynamicBean.getImgs());
        // Exactly one branch runs: no media, images only, or video. A non-empty video wins even
        // when images are also present.
        if(TextUtils.isEmpty(resource) && TextUtils.isEmpty(dynamicBean.getVideo())){
            helper.getView(R.id.dynamic_img_cover).setVisibility(View.GONE);
            helper.getView(R.id.dynamic_img_play).setVisibility(View.GONE);
            helper.getView(R.id.dynamic_imgs_rv).setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(resource) && TextUtils.isEmpty(dynamicBean.getVideo())){
            initImg(helper, dynamicBean, dynamicBean.getImgs(), dynamicBean.getWidth(), dynamicBean.getHeight());
        }else{
            initVideo(helper, dynamicBean, dynamicBean.getVideo(), dynamicBean.getWidth(), dynamicBean.getHeight());
        }

        TextView disView = helper.getView(R.id.dynamic_tv_distance);
        View divider = helper.getView(R.id.dynamic_v_distance_divider);
        // Both a non-empty distance and the flag are required; for example, "2.5" is shown as
        // "2.5千米", with the divider made visible too.
        if(!TextUtils.isEmpty(dynamicBean.getDistance()) && mNeedShowDistance) {
            disView.setText(dynamicBean.getDistance() + "千米");
            disView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            disView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // An isZan of 0 shows the plain like icon; any other value shows the liked icon.
        view.setCompoundDrawablesWithIntrinsicBounds(dynamicBean.getIsZan() == 0 ? ContextCompat.getDrawable(mContext, R.drawable.ic_zan) : ContextCompat.getDrawable(mContext, R.drawable.ic_zan_yes), null, null, null);

        // A zero comment or like count shows the placeholder word instead of "0"; for example, 0
        // likes reads "点赞" and 7 likes reads "7".
        helper.setText(R.id.dynamic_tv_name, userName).setText(R.id.dynamic_tv_content, userContent).setText(R.id.dynamic_tv_time, time).setText(R.id.dynamic_tv_age, ageGender).setText(R.id.dynamic_tv_review, commentCount == 0 ? "评论" : commentCount + "").setText(R.id.dynamic_tv_like, zanCount == 0 ? "点赞" : zanCount + "");
        helper.addOnClickListener(R.id.dynamic_img_head);
        // Gender styling is applied after the age text is set, on the same TextView.
        ViewUtils.showGender(mContext, ((TextView) helper.getView(R.id.dynamic_tv_age)), dynamicBean.getGender());
    }


    /**
     * 初始化视频
     *
     */
    private void initVideo(BaseViewHolder helper, DynamicBean dynamicBean, String resource, int videoWidth, int videoHeight) {

        // Video rows hide the image grid and show the play button, undoing what an earlier image
        // bind of this holder may have set.
        helper.getView(R.id.dynamic_imgs_rv).setVisibility(View.GONE);
        helper.getView(R.id.dynamic_img_play).setVisibility(View.VISIBLE);
        ImageView coverImg = helper.getView(R.id.dynamic_img_cover);
        coverImg.setVisibility(View.VISIBLE);
        // The cover is loaded from the video URL itself, sized by the item's width and height.
        PicUtils.showCompressPic(mContext, coverImg, resource + "",videoWidth,videoHeight, R.drawable.ic_default_dynamic);

        // Tapping the cover opens the video detail screen for this URL.
        coverImg.setOnClickListener(v -> {
            VideoDetailsActivity.getInstance(mContext,resource + "");
        });
    }


    /**
     * 初始化图片
     *
     */
    private void initImg(BaseViewHolder helper, DynamicBean dynamicBean, String resource, int imgWidth, int imgHeight) {

        // resource is the full images string; a comma in it marks several images.
        RecyclerView imagesRv = helper.getView(R.id.dynamic_imgs_rv);
        helper.getView(R.id.dynamic_img_play).setVisibility(View.GONE);
        ImageView coverImg = helper.getView(R.id.dynamic_img_cover);
        if (!TextUtils.isEmpty(resource)) {
            if (resource.contains(",")) {
                // Each bind creates a new DynamicImgAdapter and layout manager for the nested
                // list.
                List<String> imgsUrlList = PicUtils.getImgList(resource);
                imagesRv.setVisibility(View.VISIBLE);
                coverImg.setVisibility(View.GONE);
                DynamicImgAdapter adapter = new DynamicImgAdapter(mContext, imgsUrlList);
                // Child clicks from DynamicImgAdapter carry the tapped index, so the viewer opens
                // on that image of the full list.
                adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> PictureActivity.start(mContext, imgsUrlList, i));

                imagesRv.setAdapter(adapter);
                // Exactly four images use two columns, giving a 2x2 block; any other count uses
                // three, so five images fill two rows of three.
                if(imgsUrlList.size() != 4){
                    imagesRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                }else {
                    imagesRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                }

            } else {
                // A single image is shown as a compressed cover, and the grid is hidden.
                coverImg.setVisibility(View.VISIBLE);
                final List<String> dynamicImgs = new ArrayList<>();
                dynamicImgs.add(resource);
                imagesRv.setVisibility(View.GONE);
                PicUtils.showCompressPic(mContext, coverImg, resource + "",imgWidth,imgHeight, R.drawable.ic_default_dynamic);
                coverImg.setOnClickListener(v -> {
                    PictureActivity.start(mContext, dynamicImgs.get(0));
                });
            }
        }
    }
}
