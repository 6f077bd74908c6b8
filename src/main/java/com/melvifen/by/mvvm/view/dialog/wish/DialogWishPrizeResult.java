/*
 * Centered dialog that shows the outcome of a wish round from a WishNoticeBean. convertView binds
 * the views, wires the close icon to dismiss and, if a bean was set beforehand, picks one of three
 * displays. setWishNoticeBean may also be called after the views exist, in which case it updates
 * only the result text and the gift image.
 */
package com.melvifen.by.mvvm.view.dialog.wish;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.WishNoticeBean;

public class DialogWishPrizeResult extends BaseNiceDialog {
    private TextView tvResult;
    private ImageView ivGift;
    private TextView tvUserName;
    private ImageView ivHeadPhoto;
    private TextView tvGiftName;
    private WishNoticeBean mWishNoticeBean;

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvResult = holder.getView(R.id.tv_result);
        ivGift = holder.getView(R.id.iv_gift);
        tvUserName = holder.getView(R.id.tv_user_name);
        ivHeadPhoto = holder.getView(R.id.iv_head_photo);
        tvGiftName = holder.getView(R.id.tv_gift_name);

        View ivClose = holder.getView(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With no bean set, the layout stays as inflated.
        if (mWishNoticeBean != null) {
            // Status 1 shows the prize layout with the message, gift image and gift name.
            if (mWishNoticeBean.getStatus()==1){
                holder.getView(R.id.layout_prize).setVisibility(View.VISIBLE);
                holder.getView(R.id.layout_no_prize).setVisibility(View.GONE);
                tvResult.setText(mWishNoticeBean.getMsg());
                PicUtils.showPic(ivGift, mWishNoticeBean.getGiftImg());
                tvGiftName.setText(mWishNoticeBean.getGiftName());
            }else {
                // Any other status shows the no-prize layout. A user id of zero or less means the
                // round had no winner, so a placeholder head image and fixed text stand in for the
                // winner's details, and the message is toasted instead of shown.
                if (mWishNoticeBean.getUserId()<=0){
                    holder.getView(R.id.layout_prize).setVisibility(View.GONE);
                    holder.getView(R.id.layout_no_prize).setVisibility(View.VISIBLE);
                    tvUserName.setText("本场无人获得");
                    tvResult.setText("");
                    ivHeadPhoto.setImageResource(R.drawable.no_wish_person);
                    tvUserName.setTextColor(0xFFC007F5);
                    ToastUtil.toastLongMessage(mWishNoticeBean.getMsg());
                }else {
                    holder.getView(R.id.layout_prize).setVisibility(View.GONE);
                    holder.getView(R.id.layout_no_prize).setVisibility(View.VISIBLE);
                    tvUserName.setText(mWishNoticeBean.getNickname());
                    tvResult.setText("本场获奖用户为");
                    PicUtils.showPic(ivHeadPhoto, mWishNoticeBean.getHeadPortrait());

                }
            }
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_wish_prize_result;
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(320).setGravity(Gravity.CENTER);
    }

    public void setWishNoticeBean(WishNoticeBean wishNoticeBean) {
        mWishNoticeBean = wishNoticeBean;
        // tvResult is set only in convertView, so a non-null value means the views exist and can
        // be updated directly.
        if (tvResult != null) {
            if (mWishNoticeBean.getStatus()==1){
                tvResult.setText(mWishNoticeBean.getMsg());
            }
            PicUtils.showPic(ivGift, mWishNoticeBean.getGiftImg());
        }
    }
}
