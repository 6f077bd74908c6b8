/*
 * Fills a contribution-list row with the contributor's circular avatar. When the contributed count
 * is non-zero, the row also shows that count formatted by StringUtils.getNumUnit.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.CommonContributeListBean;
import com.melvifen.by.R;

import java.util.List;

/**
 * 贡献列表
 */
public class LiveContributeAdapter extends MyBaseQuickAdapter<CommonContributeListBean,BaseViewHolder> {

    public LiveContributeAdapter(Context context, @Nullable List<CommonContributeListBean> data){
        super(context,R.layout.item_contribute,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonContributeListBean item) {
        PicUtils.showPicWithCircle(mContext, helper.getView(R.id.fans_head),
                item.getHeadPortrait() + "",R.drawable.ic_default_face);
        // A zero count hides the label with GONE, so it takes no space. The other branch makes it
        // visible again, because a reused row may still carry GONE from an earlier zero item.
        if (item.getScount() == 0) {
            helper.getView(R.id.fans_contribute).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.fans_contribute).setVisibility(View.VISIBLE);
            helper.setText(R.id.fans_contribute, StringUtils.getNumUnit(item.getScount()));
        }
    }
}
