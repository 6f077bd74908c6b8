/*
 * Binds interaction notices to list rows: a formatted time, the sender's nickname in fake bold, an
 * optional cover image, and an avatar and message text that depend on the notice's mType. The four
 * handled types are "attention", "comment", "reply" and "like". Only "reply" fills and shows the
 * second text line, which pairs the sender's comment with the user's own last dynamic content.
 * Each bind first resets the views whose visibility varies, because the list reuses rows.
 */
package com.melvifen.by.mvp.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.bean.InteractiveBean;
import com.melvifen.by.mvp.utils.DateUtils;

import java.util.List;

public class InteractiveAdapter extends BaseQuickAdapter<InteractiveBean.DataBean, BaseViewHolder> {


    public InteractiveAdapter(int layoutResId, @Nullable List<InteractiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InteractiveBean.DataBean dataBean) {
        Log.e("convert",dataBean.toString());
        // getTime() is multiplied by the long literal 1000L, so the product is a long. For
        // example, 1700 becomes 1700000 before DateUtils.stampToDate formats it and
        // StringUtils.splitDate reshapes the result.
        helper.setText(R.id.tv_time, StringUtils.splitDate(DateUtils.stampToDate(dataBean.getTime()*1000L)));
        helper.setText(R.id.tv_name, dataBean.getSendNickname());
        ImageView iv_head = helper.getView(R.id.iv_head_photo);
        ImageView iv_game_cover = helper.getView(R.id.iv_game_cover);
        TextView tv_my_content = helper.getView(R.id.tv_my_content);
        // This line is hidden on every bind because a reused row may still show it from an earlier
        // "reply" item; only the reply branch makes it visible again.
        tv_my_content.setVisibility(View.GONE);
        // The cover shows only when interaData exists and its cover string is non-empty. Both
        // branches set visibility so that a recycled row never keeps an earlier state.
        if (dataBean.getInteraData() == null || TextUtils.isEmpty(dataBean.getInteraData().getCover())) {
            iv_game_cover.setVisibility(View.GONE);
        }else {
            iv_game_cover.setVisibility(View.VISIBLE);
            PicUtils.showPic(mContext, iv_game_cover, dataBean.getInteraData().getCover());
        }
        TextView tv_content = helper.getView(R.id.tv_content);
        ((TextView)helper.getView(R.id.tv_name)).getPaint().setFakeBoldText(true);
        // For "attention" the avatar and name come from interaData, when present, and replace the
        // sender nickname set above. The other types use the sender's avatar.
        if ("attention".equals(dataBean.getmType())) {
            helper.setText(R.id.tv_content,"关注了你");
            PicUtils.showPic(mContext, iv_head, dataBean.getInteraData() != null ? dataBean.getInteraData().getHeadPortrait() : dataBean.getSendHeadPortrait());
            helper.setText(R.id.tv_name, dataBean.getInteraData() != null ? dataBean.getInteraData().getNickname() : dataBean.getSendNickname());
        }else if ("comment".equals(dataBean.getmType())) {
            // A null interaData still produces the prefix text, followed by an empty string in
            // place of the dynamic content.
            helper.setText(R.id.tv_content,"评论你的动态："+(dataBean.getInteraData() != null ? dataBean.getInteraData().getDynamicContent() : ""));
            PicUtils.showPic(mContext, iv_head, dataBean.getSendHeadPortrait());
        }else if ("reply".equals(dataBean.getmType())) {
            helper.setText(R.id.tv_content,"回复了你："+dataBean.getComment());
            tv_my_content.setText("我："+(dataBean.getInteraData() != null ? dataBean.getInteraData().getLastDynamicContent() : ""));
            PicUtils.showPic(mContext, iv_head, dataBean.getSendHeadPortrait());
            tv_my_content.setVisibility(View.VISIBLE);
        }else if ("like".equals(dataBean.getmType())) {
            PicUtils.showPic(mContext, iv_head, dataBean.getSendHeadPortrait());
            helper.setText(R.id.tv_content,"点赞了你的动态");
            helper.setText(R.id.tv_name, dataBean.getSendNickname());
        }
    }

}
