/*
 * Binds each DynamicBean into an item_quick_match_dynamic row of a RecyclerView. convert reads the
 * content, the first entry of the image list and the video. It sets the visibility of the play
 * marker and the text, then picks one media source for the single dynamic_head image view. The two
 * private helpers resize that view before loading, giving 250dp for a video row and 150dp for an
 * image row. Both helpers load through PicUtils.showPic with the context held by the base adapter.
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
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.DynamicBean;
import com.melvifen.by.R;

import java.util.List;

public class QuickMatchDynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public QuickMatchDynamicAdapter(Context context, @Nullable List<DynamicBean> data) {
        super(context, R.layout.item_quick_match_dynamic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicBean item) {
        String content = item.getContent();
        // StringUtils.GetFirstString reduces the image list to one entry, so a row shows at most
        // one picture even when several are attached.
        String img = StringUtils.GetFirstString(item.getImgs());
        String video = item.getVideo();
        // The play marker is shown only for a video. The text block is hidden when the content is
        // empty and shown otherwise.
        helper.getView(R.id.dynamic_play).setVisibility(TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(content)) {
            helper.getView(R.id.dynamic_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.dynamic_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.dynamic_content, content);
        }
        // A video wins over images. If both are empty, the image view is hidden.
        if (!TextUtils.isEmpty(video)) {
            helper.getView(R.id.dynamic_head).setVisibility(View.VISIBLE);
            initVideo(((ImageView) helper.getView(R.id.dynamic_head)), video +"");
        } else if (!TextUtils.isEmpty(img)) {
            helper.getView(R.id.dynamic_head).setVisibility(View.VISIBLE);
            initImg(((ImageView) helper.getView(R.id.dynamic_head)), img+"");
        } else {
            helper.getView(R.id.dynamic_head).setVisibility(View.GONE);
        }
    }

    //初始化视频
    private void initVideo(ImageView iv, String videoCover) {
        // The video string itself is handed to the picture loader as the cover source. Assigning
        // the height on the existing LayoutParams does not re-measure the view by itself, and
        // requestLayout applies it. This matters because a recycled row may last have held a 150dp
        // image.
        iv.getLayoutParams().height = DisplayUtil.dp2px(mContext, 250);
        iv.requestLayout();
        PicUtils.showPic(mContext, iv, videoCover, 0);
    }

    //图片
    private void initImg(ImageView iv, String content) {
        // Same steps as initVideo with a 150dp height. Each bind that shows media sets the height,
        // so a reused view doesn't keep the other row type's size.
        iv.getLayoutParams().height = DisplayUtil.dp2px(mContext, 150);
        iv.requestLayout();
        PicUtils.showPic(mContext, iv, content, 0);
    }
}
