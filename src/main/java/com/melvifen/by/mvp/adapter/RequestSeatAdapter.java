/*
 * Lists pending seat requests keyed by Integer seat position. The data list comes from
 * OrderMap.getArray, and convert looks each key up in the same map to get the CustomMessage
 * carrying the requester's nickname and avatar. The agree and disagree buttons are routed to the
 * adapter's item child click listener, so the owning screen decides the outcome.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.OrderMap;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.CustomMessage;
import com.melvifen.by.R;

public class RequestSeatAdapter extends MyBaseQuickAdapter<Integer, BaseViewHolder> {

    private OrderMap<Integer, CustomMessage> mOrderMap;
    public RequestSeatAdapter(Context context, OrderMap<Integer, CustomMessage> mOrderMap) {
        super(context, R.layout.item_request_seat, mOrderMap.getArray());
        this.mOrderMap = mOrderMap;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer seatpos) {
        CustomMessage cm = mOrderMap.get(seatpos);
        // When the map holds no message for the key, convert returns before touching any view.
        if (cm == null) return;
        helper.setText(R.id.apply_name, cm.nickname);

        ImageView apply_head = helper.getView(R.id.apply_head);
        PicUtils.showPicWithCircle(mContext, helper.getView(R.id.apply_head), cm.head, R.drawable.ic_default_face);

        helper.addOnClickListener(R.id.agree_apply)
                .addOnClickListener(R.id.disagree_apply);
    }
}
