/*
 * Renders guild messages, choosing content and visible sections by the mType string. Each bind
 * first resets the optional sections and the row tap, then enables only what the type needs.
 * Invites show the refuse/join bar. Dispatch orders show a details block and get a throttled row
 * tap that posts ClickMsgToChatRoomEvent on the default EventBus. Refuse and join taps go to the
 * adapter's child-click listener.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.StringUtils;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.utils.DateUtils;
import com.melvifen.by.mvvm.bean.GuildeMsgBean;
import com.melvifen.by.mvvm.event.ClickMsgToChatRoomEvent;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GuildMsgAdapter extends BaseQuickAdapter<GuildeMsgBean, BaseViewHolder> {

    public GuildMsgAdapter(int layoutResId, @Nullable List<GuildeMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuildeMsgBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // getTime is multiplied by 1000L, so the product is computed as a long and cannot overflow
        // int. For example, 1,700,000,000 becomes 1,700,000,000,000, far past the int range,
        // before it reaches stampToDate.
        helper.setText(R.id.tv_time, StringUtils.splitDate(DateUtils.stampToDate(item.getTime() * 1000L)));
        // All optional sections and the row's tap are dropped first, so a recycled row never keeps
        // sections or a room tap from a different message type.
        helper.setGone(R.id.view_line, false);
        helper.setGone(R.id.layout_details, false);
        helper.setGone(R.id.layout_opt, false);
        helper.getConvertView().setOnClickListener(null);
        // Registered on every row, but the buttons are only reachable when layout_opt is shown,
        // which happens for invites.
        helper.addOnClickListener(R.id.tv_refuse, R.id.tv_join);

        // The constant sits on the left of equals, so a null mType falls through to the final else
        // instead of throwing.
        if ("guildInvitesToJoin".equals(item.getMType())) {
            helper.setText(R.id.tv_content, item.getMsg());
            helper.setGone(R.id.layout_opt, true);
        } else if ("guildExit".equals(item.getMType())) {

            helper.setText(R.id.tv_content, item.getMsg());
        } else if ("sendOrders".equals(item.getMType())) {
            // Builds three fixed-label lines: the room theme, the displayed room id, and the order
            // description.
            helper.setText(R.id.tv_content, new StringBuffer()
                    .append("房间：" + item.getTheme() + "\n")
                    .append("房间ID：" + item.getShowRoomId() + "\n")
                    .append("派单要求：" + item.getDescription()).toString());

            helper.setGone(R.id.layout_details, true);
            helper.setGone(R.id.view_line, true);
            // The subscription is made only for sendOrders rows, and throttleFirst keeps one event
            // per CLICK_CHATROOM_SECOND window. The event carries getRoomId, not the getShowRoomId
            // shown in the text.
            RxView.clicks(helper.getConvertView()).throttleFirst(BanyouApplication.CLICK_CHATROOM_SECOND, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    ClickMsgToChatRoomEvent event = new ClickMsgToChatRoomEvent();
                    event.roomid = item.getRoomId();
                    EventBus.getDefault().post(event);
                }
            });
        } else if ("applyForUnion".equals(item.getMType())) {

            helper.setText(R.id.tv_content, item.getMsg());
        } else {
            helper.setText(R.id.tv_content, item.getMsg());
        }
    }

}
