/*
 * Renders message rows whose look depends on the message type: plain push text, a push with a
 * picture and title, or a push with a link. Each bind first hides the title and the picture, so
 * recycled rows start from the same state.
 */
package com.melvifen.by.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.utils.DateUtils;
import com.melvifen.by.mvvm.bean.SmallCMsgBean;

import java.util.List;

public class AppCustomerListAdapter extends BaseQuickAdapter<SmallCMsgBean,BaseViewHolder> {

    public AppCustomerListAdapter(int layoutResId, @Nullable List<SmallCMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SmallCMsgBean item) {
        // getTime is scaled from seconds to milliseconds before formatting. The 1000L makes the
        // product long, so large second counts do not overflow int.
        helper.setText(R.id.tv_time, StringUtils.splitDate(DateUtils.stampToDate(item.getTime()*1000L)));
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);

        helper.setGone(R.id.tv_title,false);
        helper.setText(R.id.tv_content,item.getContent());
        imageView.setVisibility(View.GONE);

        // For types other than these three, layout_details and the content colour stay as the
        // recycled row last had them.
        if ("xcPush".equals(item.getMType())){
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.c_ffffff_90));
            // Plain pushes hide the details area, while picture and URL pushes show it.
            helper.setGone(R.id.layout_details,false);
        }else if ("xcPushPicture".equals(item.getMType())){
            PicUtils.showPic(imageView,item.getPicture(),R.drawable.ic_default_play_with);
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setGone(R.id.tv_title,true);
            // The picture is made visible only in this branch, undoing the reset done above.
            imageView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_details,true);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.c_ffffff_70));
        }else if ("xcPushUrl".equals(item.getMType())){
            helper.setGone(R.id.layout_details,true);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.c_ffffff_90));
        }
    }

}
