/*
 * Binds DynamicBean items to item_game_user_dynamic rows. convert fills each row with the
 * formatted creation time, the content, and the comment and like counts after their Chinese labels
 * (评论 "comment", 点赞 "like"). It then picks a cover: the first image, a compressed preview of the
 * video when there is no image, or no cover card at all.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.DynamicBean;
import com.melvifen.by.R;

import java.util.List;

public class UserSimpleHorizonDynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public UserSimpleHorizonDynamicAdapter(Context context, @Nullable List<DynamicBean> data) {
        super(context, R.layout.item_game_user_dynamic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicBean item) {
        helper.setText(R.id.user_dynamic_time, DateUtils.getTimeFormatText(item.getCreateTime()))
                .setText(R.id.user_dynamic_content, item.getContent())
                .setText(R.id.user_dynamic_comment_count, "评论" + item.getCommentCount())
                .setText(R.id.user_dynamic_zan_count, "点赞" + item.getZanCount());
        String firstImg = StringUtils.GetFirstString(item.getImgs());
        // The card is hidden only when both the image and the video are empty, so a video with no
        // images still gets a cover.
        if (TextUtils.isEmpty(firstImg) && TextUtils.isEmpty(item.getVideo())) {
            helper.getView(R.id.card_cover).setVisibility(View.GONE);
        } else {
            ImageView coverIv = (ImageView) helper.getView(R.id.user_dynamic_cover);
            if (!TextUtils.isEmpty(firstImg)) {
                PicUtils.showPic(mContext, coverIv, "" + PicUtils.getImgInList(item.getImgs()), 0);
            } else {
                // Reached only when there is no image but a video exists; ic_default_play_with is
                // passed to showCompressPic with the video path.
                PicUtils.showCompressPic(mContext, coverIv, "" + item.getVideo(), 0, 0, R.drawable.ic_default_play_with);
            }
        }

    }
}
