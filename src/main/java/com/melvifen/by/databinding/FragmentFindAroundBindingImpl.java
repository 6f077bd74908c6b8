/*
 * Builds the concrete binding for fragment_find_around. A static table maps twenty-three view ids
 * to slots 1 to 23. mapBindings walks the inflated root and fills a 24-slot array, with the root
 * LinearLayout in slot 0. The private constructor then hands the slots to the parent in the
 * parent's parameter order. The layout has no variables or observable fields, so the binding cycle
 * is only bookkeeping: invalidateAll sets one dirty bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether that clear has happened.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class FragmentFindAroundBindingImpl extends FragmentFindAroundBinding  {

    /**
     * Null, so mapBindings gets no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot must stay below the 24 passed to mapBindings and must match the index the
        // constructor casts. For example, R.id.iv_bg_recommend is put at 8, and bindings[8]
        // becomes ivBgRecommend.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.mNestedScrollView, 2);
        sViewsWithIds.put(R.id.mBanner, 3);
        sViewsWithIds.put(R.id.layout_go_rank, 4);
        sViewsWithIds.put(R.id.iv_go_rank, 5);
        sViewsWithIds.put(R.id.layout_my_room, 6);
        sViewsWithIds.put(R.id.layout_bg_recommend, 7);
        sViewsWithIds.put(R.id.iv_bg_recommend, 8);
        sViewsWithIds.put(R.id.tv_partys, 9);
        sViewsWithIds.put(R.id.iv_more_party, 10);
        sViewsWithIds.put(R.id.iv_party_top, 11);
        sViewsWithIds.put(R.id.iv_second_top, 12);
        sViewsWithIds.put(R.id.iv_third_top, 13);
        sViewsWithIds.put(R.id.tl10, 14);
        sViewsWithIds.put(R.id.viewpager, 15);
        sViewsWithIds.put(R.id.tv_extended, 16);
        sViewsWithIds.put(R.id.iv_more_extended, 17);
        sViewsWithIds.put(R.id.tv_all_person, 18);
        sViewsWithIds.put(R.id.tv_match_find, 19);
        sViewsWithIds.put(R.id.tv_match_num, 20);
        sViewsWithIds.put(R.id.rv_find_friends, 21);
        sViewsWithIds.put(R.id.rv_my_join_circle, 22);
        sViewsWithIds.put(R.id.rv_friends_play, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFindAroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 24 covers slot 0 for the root plus the 23 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFindAroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches the empty onFieldChange switch. Arguments follow
        // the parent's field-name order, not slot order, so the first argument is slot 8 and the
        // second is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.youth.banner.Banner) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (com.melvifen.by.widget.AutoHeightViewPager) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes any tag left on the root LinearLayout after the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Field initialization has already set every dirty bit. This call narrows the flags to bit
        // 0 and schedules the first pass, which applies nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same monitor that executeBindings and hasPendingBindings hold while reading
        // and resetting the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing anything, since the layout declares no
        // variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and zeroing it under the lock ends the pending state.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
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
