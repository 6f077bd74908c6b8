// Stand-in for BasePopup 2.x (razerdp.util.SimpleAnimationUtils): ready-made show/dismiss
// animations for popups.
package razerdp.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class SimpleAnimationUtils {

    /** in: grows from nothing to full size about the centre; out: shrinks back to nothing. */
    public static Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(in ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animation.setDuration(300);
        return animation;
    }
}
