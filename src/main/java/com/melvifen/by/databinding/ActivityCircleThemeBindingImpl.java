/*
 * Fills the circle theme binding from an inflated view tree. The table assigns 21 view ids to
 * slots 1 through 21 of a 22-element array, and mapBindings puts the root FrameLayout in slot 0.
 * The private constructor casts each slot and passes it to the parent constructor. Because the
 * layout has no variables or observable fields, the overrides only manage one dirty-flag long,
 * which is read and written under this object's lock. Construction runs in this order:
 * mapBindings, the parent constructor, root tag setup, then invalidateAll, which schedules the
 * first bind.
 */
package com.melvifen.by.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.widget.SuperLikeLayout;

import pl.droidsonroids.gif.GifImageView;

public class ActivityCircleThemeBindingImpl extends ActivityCircleThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers only need to agree with the indexes cast below. For example, R.id.iv_img
        // maps to slot 4 and is read as bindings[4] for ivImg.
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.image_photo, 2);
        sViewsWithIds.put(R.id.layout_circle_info, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_dynamic_count, 6);
        sViewsWithIds.put(R.id.tv_collect_count, 7);
        sViewsWithIds.put(R.id.layout_circle, 8);
        sViewsWithIds.put(R.id.iv_play_anim, 9);
        sViewsWithIds.put(R.id.tv_hot, 10);
        sViewsWithIds.put(R.id.title_rl, 11);
        sViewsWithIds.put(R.id.layout_back, 12);
        sViewsWithIds.put(R.id.toolbar_img_left, 13);
        sViewsWithIds.put(R.id.tv_left, 14);
        sViewsWithIds.put(R.id.toolbar_tv_title, 15);
        sViewsWithIds.put(R.id.layout_enter_room, 16);
        sViewsWithIds.put(R.id.tv_tab, 17);
        sViewsWithIds.put(R.id.refresh, 18);
        sViewsWithIds.put(R.id.recycler, 19);
        sViewsWithIds.put(R.id.iv_pulish_dynamic, 20);
        sViewsWithIds.put(R.id.super_like_layout, 21);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ActivityCircleThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 counts the 21 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCircleThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The third parameter,
        // ivImg, takes bindings[4], and the fourth, ivPlayAnim, takes bindings[9].
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[4]
            , (GifImageView) bindings[9]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[16]
            , (RecyclerView) bindings[19]
            , (SmartRefreshLayout) bindings[18]
            , (SuperLikeLayout) bindings[21]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            );
        // The cast requires the layout's root element to be a FrameLayout; any other type throws
        // ClassCastException here.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because nothing here depends on which part changed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, so field notifications never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
