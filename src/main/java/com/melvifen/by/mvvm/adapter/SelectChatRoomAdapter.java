/*
 * Binds circle rows for a choose-a-circle list, each showing a name, a cover image and a selection
 * mark. A row whose circle name is empty stands for choosing no circle: it gets a fixed label and
 * hides its image.
 */
package com.melvifen.by.mvvm.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.CircleTabListBean;

import java.util.List;

public class SelectChatRoomAdapter extends BaseQuickAdapter<CircleTabListBean.DataBean, BaseViewHolder> {
    public SelectChatRoomAdapter(int layoutResId, @Nullable List<CircleTabListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleTabListBean.DataBean dataBean) {
        ImageView image = helper.getView(R.id.iv_image);
        if (TextUtils.isEmpty(dataBean.getCircleName())) {
            helper.setText(R.id.tv_name, "不选择圈子");
            // In BaseQuickAdapter, setGone(id, false) sets the view to GONE, so the empty-name row
            // takes no space for the image or the mark.
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setText(R.id.tv_name, dataBean.getCircleName());
            PicUtils.showPic(image, dataBean.getCover());
            helper.setGone(R.id.iv_image, true);
            helper.setGone(R.id.iv_select, true);
        }
        // This runs after either branch, so a selected empty-name row shows its mark again.
        // setVisible toggles VISIBLE and INVISIBLE, so an unselected row keeps the mark's space.
        helper.setVisible(R.id.iv_select, dataBean.isSelect());
    }
}
