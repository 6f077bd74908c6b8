/*
 * Holds one queued banner animation: the AnimatorSet to play and the type that chose its queue.
 * FloatingScreenAnim sets the set to null once it ends, so getAnimatorSet returns null for a
 * holder that has already played.
 */
package com.melvifen.by.mvvm.anim;

import android.animation.AnimatorSet;

public class FloatingScreenAnimType {
    private AnimatorSet mAnimatorSet;

    private int type;
    private boolean isRuning;

    public boolean isRuning() {
        return isRuning;
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public int getType() {
        return type;
    }

    public void setRuning(boolean runing) {
        isRuning = runing;
    }


    public FloatingScreenAnimType(AnimatorSet mAnimatorSet, int type) {
        this.mAnimatorSet = mAnimatorSet;
        this.type = type;
    }

    public void setAnimatorSet(AnimatorSet mAnimatorSet) {
        this.mAnimatorSet = mAnimatorSet;
    }

    public void setType(int type) {
        this.type = type;
    }
}
