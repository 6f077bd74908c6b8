/*
 * Binds wish-record rows. Each row shows the sender's nickname, shortened by
 * StringUtils.stringSub, the creation time and the gift name, plus the sender's avatar and the
 * gift picture loaded through PicUtils.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.WishRecordBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class WishRecordAdapter extends BaseQuickAdapter<WishRecordBean.DataBean.ListBean, BaseViewHolder> {
    public WishRecordAdapter(int layoutResId, @Nullable List<WishRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WishRecordBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_name, StringUtils.stringSub(bean.getNickName()));
        helper.setText(R.id.tv_time,bean.getCreatedTime());
        helper.setText(R.id.tv_gift_name,bean.getGiftName());

        // Both images are loaded again on every bind from the record's URLs, replacing whatever a
        // recycled holder showed before.
        ImageView mIvHeadPhoto=helper.getView(R.id.iv_head_photo);
        PicUtils.showPic(mIvHeadPhoto,bean.getHeadPortrait());
        ImageView mIvImage=helper.getView(R.id.iv_image);
        PicUtils.showPic(mIvImage,bean.getGiftImg());
    }
}
