/*
 * Binds order rows. convert fills the fields common to all orders through initData and resets the
 * serve-time view and the repeat button to visible. A status switch then applies that status's
 * label and button state. convert creates one span builder and one gray span per bind and hands
 * them to initData, which reuses the builder. Taps on the repeat button, the cancel button and the
 * head photo are reported through the adapter's child-click listener.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.OrderListInfo;
import com.melvifen.by.R;

import java.util.List;

public class OrderListAdapter extends MyBaseQuickAdapter<OrderListInfo.DataBean.OrderListBean, BaseViewHolder> {
    /**
     * Read once, when the adapter is constructed.
     */
    private int myUid = new LocalUserUtils().getUid();
    private String cancelReason;
    private boolean isBoss;

    public OrderListAdapter(Context context, @Nullable List<OrderListInfo.DataBean.OrderListBean> data) {
        super(context, R.layout.item_order, data);
    }

    public void setBoss(boolean boss) {
        this.isBoss = boss;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListInfo.DataBean.OrderListBean item) {
        helper.addOnClickListener(R.id.order_tv_want_again);
        helper.addOnClickListener(R.id.cancel_order);
        helper.addOnClickListener(R.id.iv_head_photo);
        ImageView iv_head_photo = helper.getView(R.id.iv_head_photo);
        PicUtils.showPic(mContext, iv_head_photo, item.getHeadPortrait(), R.drawable.default_head);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_999));
        TextView tv_way = helper.getView(R.id.tv_way);
        tv_way.setText("原因：" + item.getWhy());
        // INVISIBLE rather than GONE keeps the reason line's space when there is no reason.
        tv_way.setVisibility(TextUtils.isEmpty(item.getWhy()) ? View.INVISIBLE : View.VISIBLE);
        initData(helper,item,spannableString,span);
        // These two defaults are restored on every bind because rows are recycled; the status
        // handlers then hide what their status does not use.
        helper.getView(R.id.order_serve_time).setVisibility(View.VISIBLE);
        helper.setGone(R.id.order_tv_want_again, true);

        // Statuses: 0 waiting for acceptance, 1 in service, 2 completed, 3 cancelled, 4 waiting
        // for service. Any other value leaves the status text and the cancel button as the
        // recycled row had them.
        switch (item.getStatus()) {
            case 0:
                //待接单
                orderWaiting(helper);
                break;
            case 1:
                //服务中
                orderProceed(helper);
                break;
            case 2:
                //已完成
                orderComplete(helper,item,spannableString,span);
                break;
            case 3:
                //订单取消
                orderCancel(helper,item,spannableString,span);
                break;
            case 4:
                //等待服务
                confirmReceiveOrder(helper,item,spannableString,span);
                break;
        }

    }

    /**
     * Status 4 turns the repeat button into a contact button and hides cancel.
     */
    private void confirmReceiveOrder(BaseViewHolder helper,OrderListInfo.DataBean.OrderListBean item,SpannableStringBuilder spannableString,ForegroundColorSpan span) {
        helper.setText(R.id.order_tv_status, "等待服务");
        helper.setGone(R.id.cancel_order, false);
        helper.setText(R.id.order_tv_want_again, "联系TA");
    }

    private void initData(BaseViewHolder helper,OrderListInfo.DataBean.OrderListBean item,
                          SpannableStringBuilder spannableString,ForegroundColorSpan span){
        String icon = item.getIcon() + "";
        PicUtils.showPic((ImageView) helper.getView(R.id.order_head), icon);
        // The buy count is formatted through the order_sum_x string resource.
        String count = String.format(mContext.getString(R.string.order_sum_x), item.getBuyCount());
        helper.setText(R.id.order_tv_name, item.getNickname()).
                setText(R.id.order_game_name, item.getGameName()).
                setText(R.id.order_game_time, "创建时间：" + StringUtils.splitDate(item.getCreateTime())).
                setText(R.id.order_game_price, item.getPrice() + "星钻/" + item.getUnit()).
                setText(R.id.order_game_order_sum, count);
        //备注
        String orderRemark = "";
        // An empty note formats the remark template with an empty string, and the remark row is
        // then hidden below.
        if (TextUtils.isEmpty(item.getNote())) {
            orderRemark = String.format(mContext.getString(R.string.order_remark), "");
        } else {
            orderRemark = String.format(mContext.getString(R.string.order_remark), item.getNote());
        }
        // Replaces the builder's whole content with the remark, then grays its first three
        // characters.
        spannableString.replace(0, spannableString.length(), orderRemark);
        spannableString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.order_remark, spannableString);
        // Both lines give the same result: the remark is shown only when a note exists.
        helper.setGone(R.id.order_remark, !TextUtils.isEmpty(item.getNote()));
        helper.getView(R.id.order_remark).setVisibility(TextUtils.isEmpty(item.getNote()) ? View.GONE : View.VISIBLE);
        //服务时长
        String serviceLong = String.format(mContext.getString(R.string.order_serve_time), !TextUtils.isEmpty(item.getStartTime()) ? item.getStartTime() : "");
        spannableString.replace(0, spannableString.length(), serviceLong);
        spannableString.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The serve-time view gets a fixed label, not the formatted start time; the total below is
        // the raw value followed by the currency unit.
        helper.setText(R.id.order_serve_time, "合计：");
        //消费
        helper.setText(R.id.tv_total_money, item.getTotalMoney() + "星钻");
    }

    /**
     * Status 2 offers a repeat order and hides cancel.
     */
    private void orderComplete(BaseViewHolder helper,OrderListInfo.DataBean.OrderListBean item,SpannableStringBuilder spannableString,ForegroundColorSpan span) {
        helper.setText(R.id.order_tv_status, "已完成");
        helper.setText(R.id.order_tv_want_again, "再来一单");
        helper.setGone(R.id.cancel_order, false);
    }

    /**
     * Status 1 relabels the repeat button as finishing the order and hides cancel.
     */
    private void orderProceed(BaseViewHolder helper) {
        helper.setText(R.id.order_tv_status, "服务中");
        helper.setText(R.id.order_tv_want_again, "完成订单");
        helper.setGone(R.id.cancel_order, false);
        helper.setGone(R.id.order_tv_want_again, true);
    }

    /**
     * Status 0 hides the serve-time view but keeps its space, and it is the only status here that
     * shows the cancel button.
     */
    private void orderWaiting(BaseViewHolder helper) {
        helper.setText(R.id.order_tv_status, "等待接单");
        helper.getView(R.id.order_serve_time).setVisibility(View.INVISIBLE);
        helper.setText(R.id.order_tv_want_again, "联系TA");
        helper.setGone(R.id.cancel_order, true);
    }

    /**
     * Status 3 hides both buttons, leaving only the status text.
     */
    private void orderCancel(BaseViewHolder helper,OrderListInfo.DataBean.OrderListBean item,SpannableStringBuilder spannableString,ForegroundColorSpan span) {
        helper.setText(R.id.order_tv_status, "已取消");
        helper.setGone(R.id.cancel_order, false);
        helper.setGone(R.id.order_tv_want_again, false);
    }
}
