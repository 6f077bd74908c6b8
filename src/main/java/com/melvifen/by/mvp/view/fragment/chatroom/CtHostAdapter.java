/*
 * Binds MicroInfo items to seat cells, each with a circular avatar and a seat label. A selected
 * item gets a highlighted avatar border and label. The label shows a fixed host text for position
 * 0 and the seat number followed by a suffix for other positions.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.R;
import com.p.component_data.bean.MicroInfo;

import java.util.List;

import com.p.component_base.utils.PicUtils;

public class CtHostAdapter extends MyBaseQuickAdapter {
   public CtHostAdapter(Context context, @Nullable List<MicroInfo> list) {
      // The layout id and the list are passed to the base adapter, which creates the holders.
      super(context, 2131493161, list);
   }

   @Override
   public void convert(@NonNull BaseViewHolder holder, Object item) {
      // The base adapter is not generic, so each item is cast to MicroInfo.
      MicroInfo info = (MicroInfo) item;
      ImageView avatarView = (ImageView) holder.getView(2131296857);
      TextView positionView = (TextView) holder.getView(2131297654);
      // Both branches set every styled property, because holders are recycled and a reused cell
      // would otherwise keep the highlight of a selected seat.
      if (info.isSelect()) {
         avatarView.setBackgroundResource(R.drawable.shape_stroke_fb0_trans);
         positionView.setTextColor(this.getIntColor(R.color.white));
         positionView.setBackgroundResource(R.drawable.shape_solid_fc5);
      } else {
         avatarView.setBackground(null);
         positionView.setTextColor(this.getIntColor(2131099682));
         positionView.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.shape_recharge_btn);
      }

      // The avatar is loaded as a circle, with a default face image as its placeholder.
      PicUtils.showPicWithCircle(this.mContext, avatarView, info.getHeadPortrait(), com.tencent.qcloud.tim.uikit.R.drawable.ic_default_face);
      int position = info.getPos();
      // Position 0 is the host seat, the others are numbered mic seats
      if (position == 0) {
         holder.setText(2131297654, "主持");
      } else {
         // Builds the label from the position, so pos 3 gives "3麦".
         StringBuilder label = new StringBuilder();
         label.append(info.getPos());
         label.append("麦");
         holder.setText(2131297654, label.toString());
      }
   }
}
