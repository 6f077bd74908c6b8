/*
 * Lists users from a ban list with nickname and avatar, plus a tv_cancel_ban button. The type
 * passed to the constructor only changes that button's label.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.BannListBean;

import java.util.List;

public class ForbiddenWordAdapter extends BaseQuickAdapter<BannListBean.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction: 1 labels the button as removal, and any other value labels it as
     * lifting the mute.
     */
    private int type;

    public ForbiddenWordAdapter(int layoutResId, @Nullable List<BannListBean.DataBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BannListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        PicUtils.showPic((ImageView) helper.getView(R.id.iv_circle), item.getHeadPortrait());
        // Registering this child id routes the button tap, with the row's position, to the
        // adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_cancel_ban);
        if (type == 1) {
            helper.setText(R.id.tv_cancel_ban, "移除");
        } else {
            helper.setText(R.id.tv_cancel_ban, "解除禁言");
        }
    }
}
