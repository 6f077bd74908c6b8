/*
 * Finds the fourteen named views of activity_room_manage in an inflated tree, passes them to the
 * abstract binding, and tracks rebinds with one dirty flag. mapBindings fills a fifteen-slot array
 * from sViewsWithIds, with the root LinearLayout in slot 0 and the named views in slots 1 to 14.
 * The private constructor casts each slot into the matching superclass parameter. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * it; no variable or observed field affects it.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class ActivityRoomManageBindingImpl extends ActivityRoomManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 14 because slot 0 is the root, so the array passed to mapBindings
        // has 14 + 1 = 15 entries.
        sViewsWithIds.put(R.id.mCustomTitleBar, 1);
        sViewsWithIds.put(R.id.room_img, 2);
        sViewsWithIds.put(R.id.room_name_ll, 3);
        sViewsWithIds.put(R.id.room_name_edt, 4);
        sViewsWithIds.put(R.id.welcome_content_ll, 5);
        sViewsWithIds.put(R.id.welcome_content_tv, 6);
        sViewsWithIds.put(R.id.to_select_background_ll, 7);
        sViewsWithIds.put(R.id.background_iv, 8);
        sViewsWithIds.put(R.id.to_admin_list_ll, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.layout_ban, 11);
        sViewsWithIds.put(R.id.layout_black_list, 12);
        sViewsWithIds.put(R.id.layout_room_log, 13);
        sViewsWithIds.put(R.id.history_money_ll, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRoomManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once; the array it returns is consumed by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRoomManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, the first
        // parameter is the background image, and background_iv was put at slot 8 above, so it
        // reads bindings[8]; the title bar comes sixth but reads bindings[1]. Any change to
        // sViewsWithIds must be mirrored in these indexes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.p.component_base.widget.CustomTitleBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer below, so the all-ones start value becomes 0x1 and a
        // first rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, and every variable id is reported as set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flag under the lock means a later invalidateAll leaves 0x1
            // for another pass instead of being lost.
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
