/*
 * Renders collected chat-room tiles in a draggable list. When an item's isManage flag is set, its
 * delete button shows and the tile shakes in an endless loop. The running animator is stored as a
 * tag on the item view, keyed by the view's own id. That lets a later bind of the same view find
 * and cancel it, whether to restart the shake or to stop it. Delete taps reach the host through
 * the adapter's child-click listener.
 */
package com.melvifen.by.mvvm.adapter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class CollectChatRoomAdapter extends BaseItemDraggableAdapter<CircleTabListBean.DataBean, BaseViewHolder> {


    public CollectChatRoomAdapter(int layoutResId, @Nullable List<CircleTabListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CircleTabListBean.DataBean item) {
        // The name goes through StringUtils.stringSub before display.
        holder.setText(R.id.tv_name, StringUtils.stringSub(item.getCircleName()));
        PicUtils.showPic((ImageView) holder.getView(R.id.iv_img), item.getCover());
        holder.setVisible(R.id.iv_del, item.isManage());
        // Registers iv_del as a child-click view, so the host's item-child-click listener handles
        // removal.
        holder.addOnClickListener(R.id.iv_del);
        if (item.isManage()) {
            // Both scale arguments are 1f, so the size never changes and only the rotation shakes:
            // plus or minus 2 degrees over a 1500 ms cycle.
            startShakeByPropertyAnim(holder.getConvertView(), 1f, 1f, 2.0f, 1500);
        } else {
            // Uses the same tag key as startShakeByPropertyAnim, so a view leaving manage mode
            // stops the animator attached by an earlier bind.
            if (holder.getConvertView().getTag(holder.getConvertView().getId()) != null) {
                ObjectAnimator anim1 = (ObjectAnimator) holder.getConvertView().getTag(holder.getConvertView().getId());
                anim1.cancel();
            }
            // cancel() leaves the view at whatever angle it had reached, so the rotation is reset
            // explicitly to stand the tile upright.
            holder.getConvertView().setRotation(0f);
        }
    }

    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        if (view == null) {
            return;
        }
        // A rebound view may still carry a running animator. Cancelling it first keeps two
        // animators from driving the same properties.
        Object previous = view.getTag(view.getId());
        if (previous instanceof ObjectAnimator) {
            ((ObjectAnimator) previous).cancel();
        }
        // The scale keyframes go from 1 to scaleSmall at a quarter of the cycle, then to
        // scaleLarge at half, hold until three quarters, and return to 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1.0f)
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(.25f, scaleSmall),
                Keyframe.ofFloat(.5f, scaleLarge),
                Keyframe.ofFloat(.75f, scaleLarge),
                Keyframe.ofFloat(1f, 1.0f)
        );
        // The sign flips every tenth of the cycle. With 1500 ms, each swing lasts 150 ms, and the
        // cycle starts and ends at 0 so repeats join smoothly.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, shakeDegrees),
                Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, shakeDegrees),
                Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, shakeDegrees),
                Keyframe.ofFloat(.7f, -shakeDegrees),
                Keyframe.ofFloat(.8f, shakeDegrees),
                Keyframe.ofFloat(.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0)

        );
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration);
        // The animation repeats until it is cancelled through the tag.
        anim.setRepeatCount(Animation.INFINITE);
        anim.start();
        // Saved under the view id so the next bind can find and cancel this animator.
        view.setTag(view.getId(), anim);
    }
}
