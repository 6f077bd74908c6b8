/*
 * Static factories build one-second attention animations on a view from keyframed property
 * holders. Both methods return an unstarted ObjectAnimator, so the caller must call start() and
 * may change the duration or add listeners first. The shakeFactor argument scales the rotation
 * swing.
 */
package com.melvifen.by.mvvm.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

public class AnimatorUtils {

    /**
     * tada：缩放并左右摇摆的抖动动画
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {

        // Keyframe fractions step by 0.1, which is 100 ms at the one-second duration. The view
        // shrinks to 0.9 for the first 200 ms, grows to 1.1 from 300 ms to 900 ms, then settles
        // back to 1 at the end.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f), Keyframe
            .ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.4f,
            1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f), Keyframe.ofFloat(.7f, 1.1f), Keyframe
            .ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f), Keyframe
            .ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.4f,
            1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f), Keyframe.ofFloat(.7f, 1.1f), Keyframe
            .ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));

        // The rotation alternates between -3 and +3 times shakeFactor degrees and returns to 0 at
        // the end. For example, shakeFactor 2 swings the view between -6 and 6 degrees.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.1f, -3 * shakeFactor), Keyframe.ofFloat(.2f, -3 * shakeFactor), Keyframe.ofFloat(.3f,
            3 * shakeFactor), Keyframe.ofFloat(.4f, -3 * shakeFactor), Keyframe.ofFloat(.5f, 3 * shakeFactor),
            Keyframe.ofFloat(.6f, -3 * shakeFactor), Keyframe.ofFloat(.7f, 3 * shakeFactor), Keyframe.ofFloat(.8f,
                -3 * shakeFactor), Keyframe.ofFloat(.9f, 3 * shakeFactor), Keyframe.ofFloat(1f, 0f));

        // All three holders run on one animator, so the scaling and the wobble stay in step on the
        // same timeline.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }

    /**
     * nope：左右摇摆的抖动动画
     */
    public static ObjectAnimator nope(View view, float shakeFactor) {

        // This is the same rotation track as tada, without the scaling, so only the wobble plays.
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe
            .ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3 * shakeFactor), Keyframe.ofFloat(.2f, -3 * shakeFactor),
            Keyframe.ofFloat(.3f, 3 * shakeFactor), Keyframe.ofFloat(.4f, -3 * shakeFactor), Keyframe.ofFloat(.5f,
                3 * shakeFactor), Keyframe.ofFloat(.6f, -3 * shakeFactor), Keyframe.ofFloat(.7f, 3 * shakeFactor),
            Keyframe.ofFloat(.8f, -3 * shakeFactor), Keyframe.ofFloat(.9f, 3 * shakeFactor), Keyframe.ofFloat(1f,
                0f))).setDuration(1000);
    }
}
