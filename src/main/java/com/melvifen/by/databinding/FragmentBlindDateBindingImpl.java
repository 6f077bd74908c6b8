/*
 * Links the blind-date fragment layout to its binding. The static table gives each view that has
 * an id a slot. The constructor gathers those views into a slot array, hands them to the
 * superclass and marks the binding dirty. No variable or observable field is handled, so a rebind
 * only reads and clears one dirty bit under the object's lock and applies nothing.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class FragmentBlindDateBindingImpl extends FragmentBlindDateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 5 and mapBindings needs an array of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.girl_mic_rl, 1);
        sViewsWithIds.put(R.id.boy_mic_rl, 2);
        sViewsWithIds.put(R.id.blind_date_step_iv, 3);
        sViewsWithIds.put(R.id.star_blind_date_tv, 4);
        sViewsWithIds.put(R.id.small_animation_iv, 5);
    }

    public FragmentBlindDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 6-slot array from sViewsWithIds before the private
        // constructor runs. The count must exceed the highest slot used, or that view has no
        // place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBlindDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, not in slot order: the RecyclerView
        // at slot 2 comes before the one at slot 1. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root layout's tag now that mapBindings has read it. setRootTag then stores
        // this binding on root so that it can be found from the view later.
        this.blindDateMicContentRl.setTag(null);
        setRootTag(root);
        // Field initializers have already set every dirty bit. This narrows the flags to 0x1 and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock. An invalidateAll that races with this
            // pass is either seen here or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expressions, so there is nothing to apply.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
