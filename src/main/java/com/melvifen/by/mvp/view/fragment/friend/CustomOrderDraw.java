/*
 * Draws an order-status bubble for a chat message. It inflates the order layout and adds it to the
 * holder. It then picks the bubble background by comparing the local user's uid with the order's
 * under-uid, and sets a status line from the numeric status. Both branches show the same text for
 * each status; only the background differs.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.CustomOrderMsg;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.melvifen.by.R;

public class CustomOrderDraw {

    public static void onDrawOrder(Context con, ICustomMessageViewGroup parent, CustomOrderMsg msg) {

        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_new_message_order, null, false);
        // The view is added before the status is parsed, so it is already in the holder if parsing
        // throws.
        parent.addMessageContentView(view);

        // The concatenation makes a String for the equals check, so a local uid of 1234 matches an
        // under-uid of "1234".
        String uid = new LocalUserUtils().getUid() + "";
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // A null or non-numeric status throws NumberFormatException, which
        // CustomMessageonDraw.onDraw catches.
        int status = Integer.parseInt(msg.status);
        LinearLayout ll = view.findViewById(R.id.layout_bg);
        // When the local user is the order's under-user, the right-side background is used;
        // otherwise the left-side one.
        if (uid.equals(msg.getUnderUid())) {
            ll.setBackgroundResource(R.drawable.icon_right_txt_bg);
            // Statuses 0 to 4 each set a line; any other value leaves tv_msg with whatever the
            // layout defines.
            switch (status) {
                case 0:
                    tvMsg.setText("[你有一个待接订单，请及时处理]");
                    break;
                case 1:
                    tvMsg.setText("[已开始服务，请在结束后点击确认完成]");
                    break;
                case 2:
                    tvMsg.setText("[订单已完成，谢谢你的服务]");
                    break;
                case 3:
                    // The cancellation reason is appended only when it is non-empty.
                    if (TextUtils.isEmpty(msg.why)) {
                        tvMsg.setText("[取消订单]");
                    } else {
                        tvMsg.setText("[取消订单：" + msg.why + "]");
                    }
                    break;
                case 4:
                    tvMsg.setText("[我已确认接单，请确认开始服务时间]");
                    break;
            }
        } else {
            ll.setBackgroundResource(R.drawable.icon_left_txt_bg);
            switch (status) {
                case 0:
                    tvMsg.setText("[你有一个待接订单，请及时处理]");
                    break;
                case 1:
                    tvMsg.setText("[已开始服务，请在结束后点击确认完成]");
                    break;
                case 2:
                    tvMsg.setText("[订单已完成，谢谢你的服务]");
                    break;
                case 3:
                    if (TextUtils.isEmpty(msg.why)) {
                        tvMsg.setText("[取消订单]");
                    } else {
                        tvMsg.setText("[取消订单：" + msg.why + "]");
                    }
                    break;
                case 4:
                    tvMsg.setText("[我已确认接单，请确认开始服务时间]");
                    break;
            }
        }
    }

}
