/*
 * Binds one order card, with its layout chosen by the order's status code. convert loads the head
 * photo, sets default button visibility for the status in initView, fills the fields shared by all
 * statuses in initData, and registers the child-click ids. The status handler for codes 0 to 4
 * then sets the status text and shows or hides the action buttons. One SpannableStringBuilder and
 * one gray ForegroundColorSpan are made per bind and passed to the helpers, and each helper
 * replaces the whole builder text before graying its leading label.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.basedesign.CustomGradeLayout;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.OrderListInfo;
import com.melvifen.by.R;

import java.util.List;

//根据返回的status显示不同状态
public class AnchorOrderListAdapter extends MyBaseQuickAdapter<OrderListInfo.DataBean.OrderListBean, BaseViewHolder> {
    public AnchorOrderListAdapter(Context context, @Nullable List<OrderListInfo.DataBean.OrderListBean> data) {
        super(context,R.layout.item_anchor_order, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The same span object is set on the same builder again and again; setting a span that is
        // already attached moves it, so only the latest range is gray.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_999));
        //头像
        ImageView ivHead = helper.getView(R.id.iv_head_photo);
        PicUtils.showPic(mContext,ivHead, item.getHeadPortrait(), R.drawable.default_head);
        //0等待接单 1服务中 2已完成 3已取消 4等待服务
        int status = item.getStatus();
        // initView must run before the status handlers. It sets the defaults that they then
        // override. Unknown codes leave these views as the layout or an earlier bind left them.
        initView(helper,status);
        initData(helper,item,builder,foregroundColorSpan);
        // The ids are registered for every status, including buttons hidden for that status; the
        // taps are delivered through the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.order_tv_start, R.id.order_tv_end_serve,
                R.id.order_tv_cancel_serve, R.id.tv_concat_ta, R.id.cancel_order,
                R.id.order_tv_want_again,R.id.iv_head_photo);
        switch (status){//根据状态码处理不同界面
            case 0://等待接单
                orderWaiting(helper);
                break;
            case 1://已接单 服务中
                orderProceed(helper);
                break;
            case 2://服务结束 完成
                orderComplete(helper,item,builder,foregroundColorSpan);
                break;
            case 3://订单已取消
                orderCancel(helper, item,builder,foregroundColorSpan);
                break;
            // Status 4 gets the same defaults from initView as status 0; only orderWaitService
            // tells the two apart.
            case 4:
                orderWaitService(helper, item,builder,foregroundColorSpan);
                break;
        }
    }

    private void orderWaitService(BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item, SpannableStringBuilder builder, ForegroundColorSpan foregroundColorSpan) {
        helper.setText(R.id.order_tv_status, "等待服务");
        // setGone(id, false) sets GONE and true sets VISIBLE; the visibility of
        // order_tv_want_again and tv_concat_ta is not set here, so they keep what the layout or an
        // earlier bind of this holder gave them.
        helper.setGone(R.id.cancel_order, false);
        // Status 0 labels this same view as accept, so one child-click id stands for both actions
        // and only the item's status separates them.
        helper.setText(R.id.order_tv_want_again, "开始服务");
    }

    private void initData(BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item, SpannableStringBuilder builder, ForegroundColorSpan foregroundColorSpan) {
        String orderText;
        String startTime = "";
        // Concatenation turns a null icon into the string "null" instead of passing null to
        // PicUtils.
        final String head = item.getIcon() + "";
        final ImageView ivHead = helper.getView(R.id.order_head);
        PicUtils.showPic(ivHead, head);
        String price = String.valueOf(item.getPrice());
        String orderPrice = String.format(mContext.getString(R.string.order_price), price);
        String sum = String.format(mContext.getString(R.string.order_sum_x), item.getBuyCount());
        helper.setText(R.id.order_tv_name, item.getNickname())
                .setText(R.id.order_game_name, item.getGameName())
                .setText(R.id.order_game_time, "创建时间：" + (StringUtils.splitDate(item.getCreateTime())))
                .setText(R.id.order_game_price, orderPrice)
                .setText(R.id.order_game_order_sum, sum);
        final String why = item.getWhy();
        final TextView tvWhy = helper.getView(R.id.tv_way);
        tvWhy.setText("原因：  "+why);
        // The reason text is always set but is hidden when why is null or empty, so "原因：  null" is
        // never visible.
        int whyVs = TextUtils.isEmpty(why) ? View.GONE : View.VISIBLE;
        tvWhy.setVisibility(whyVs);
        //订单号
        int oid = item.getOid();
        orderText = String.format(mContext.getString(R.string.order_number),oid);
        builder.replace(0,builder.length(),orderText);
        // Graying characters 0 to 5 needs the formatted text to be at least five characters long,
        // or setSpan throws IndexOutOfBoundsException; the remark below needs three.
        builder.setSpan(foregroundColorSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String note = item.getNote();
        // A null note becomes "", so the format never prints "null"; the next steps also hide the
        // whole remark row in that case.
        orderText = TextUtils.isEmpty(note) ? "" : item.getNote();//备注
        orderText = String.format(mContext.getString(R.string.order_remark),orderText);
        builder.replace(0,builder.length(),orderText);
        builder.setSpan(foregroundColorSpan,0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.order_remark, builder);
        helper.setGone(R.id.order_remark,!TextUtils.isEmpty(note));
        // A null or empty start time keeps the initial "".
        startTime = TextUtils.isEmpty(item.getStartTime()) ? startTime : item.getStartTime();
        //服务时间
        orderText = String.format(mContext.getString(R.string.order_serve_time),startTime);
        builder.replace(0,builder.length(),orderText);
        builder.setSpan(foregroundColorSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // order_serve_time shows a fixed label; orderCancel makes it INVISIBLE for status 3, and
        // the next line makes it visible again for every other bind of the holder.
        helper.setText(R.id.order_serve_time,"合计：");
        helper.getView(R.id.order_serve_time).setVisibility(View.VISIBLE);

        //合计
        String total = item.getTotalMoney() + "";
        // The total is turned into text with + "" and passed as the format argument of
        // order_total.
        orderText = mContext.getString(R.string.order_total,total);
        helper.setText(R.id.tv_total_money, orderText);

    }

    private void orderComplete(BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item, SpannableStringBuilder builder, ForegroundColorSpan foregroundColorSpan) {
        helper.setText(R.id.order_tv_status, "已完成");
        CustomGradeLayout grade = helper.getView(R.id.order_custom_grade);
        LogUtils.e("服务",item.getServiceScore()+"");
        // initView has already hidden the grade for status 2, so a score of zero or less leaves it
        // hidden and only a positive score shows it.
        if (item.getServiceScore() > 0){
            grade.setVisibility(View.VISIBLE);
            grade.setGrade(item.getServiceScore());
        }
        // A completed order hides all three action buttons.
        helper.setGone(R.id.order_tv_want_again,false)
                .setGone(R.id.cancel_order,false)
                .setGone(R.id.tv_concat_ta,false);
    }

    private void orderProceed(BaseViewHolder helper) {
        helper.setText(R.id.order_tv_status, "服务中");
        // While in service, contact is shown and cancel and repeat are hidden; initView has
        // already shown order_tv_end_serve for status 1.
        helper.setGone(R.id.tv_concat_ta, true);
        helper.setGone(R.id.cancel_order, false);
        helper.setGone(R.id.order_tv_want_again, false);
    }

    private void orderWaiting(BaseViewHolder helper) {
        helper.setText(R.id.order_tv_status, "等待接单");
        // Waiting orders show all three: the relabeled accept button, contact and cancel.
        helper.setGone(R.id.order_tv_want_again, true);
        helper.setText(R.id.order_tv_want_again, "确认接单");
        helper.setGone(R.id.tv_concat_ta, true);
        helper.setGone(R.id.cancel_order, true);
    }

    private void orderCancel(BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item, SpannableStringBuilder builder, ForegroundColorSpan foregroundColorSpan) {
        helper.setText(R.id.order_tv_status, "已取消");
        helper.setGone(R.id.tv_concat_ta, false);
        helper.setGone(R.id.cancel_order, false);
        helper.setGone(R.id.order_tv_want_again, false);
        // INVISIBLE hides the text but keeps its space in the layout; initData sets it VISIBLE
        // again on the next bind.
        helper.getView(R.id.order_serve_time).setVisibility(View.INVISIBLE);
        //取消原因
        String cancel = TextUtils.isEmpty(item.getWhy()) ? "" : item.getWhy();
        String orderText = String.format(mContext.getString(R.string.order_cancel_reason),cancel);
        builder.replace(0,builder.length(),orderText);
        builder.setSpan(foregroundColorSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.order_tv_cancel_reason,builder);

    }

    /**
     * For known codes, sets five views to their per-status defaults: order_tv_start and the grade
     * are always hidden, end_serve shows only for 1, cancel_serve only for 0 and 4, and the cancel
     * reason only for 3.
     */
    private void initView(BaseViewHolder helper, int status) {
        switch (status) {
            case 0:
            case 4:
                helper.getView(R.id.order_tv_start).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_end_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_serve).setVisibility(View.VISIBLE);
                helper.getView(R.id.order_tv_cancel_reason).setVisibility(View.GONE);
                helper.getView(R.id.order_custom_grade).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.order_tv_start).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_end_serve).setVisibility(View.VISIBLE);
                helper.getView(R.id.order_tv_cancel_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_reason).setVisibility(View.GONE);
                helper.getView(R.id.order_custom_grade).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.order_tv_start).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_end_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_reason).setVisibility(View.GONE);
                helper.getView(R.id.order_custom_grade).setVisibility(View.GONE);
                break;
            case 3:
                helper.getView(R.id.order_tv_start).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_end_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_serve).setVisibility(View.GONE);
                helper.getView(R.id.order_tv_cancel_reason).setVisibility(View.VISIBLE);
                helper.getView(R.id.order_custom_grade).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
