/*
 * Fills the comment and dynamic details binding. The table maps nine view ids to slots 1 through
 * 9, and mapBindings places the root LinearLayout in slot 0 of a 10-element array. The private
 * constructor casts each slot into the parent's fields and clears the root's tag. It then
 * registers this binding on the root and marks it dirty. With no variables or observable fields,
 * binding work is limited to setting and clearing one flag long under this object's lock.
 */
package com.melvifen.by.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityCommentDynamicDetailsBindingImpl extends ActivityCommentDynamicDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.refresh takes slot 1 and R.id.dynamic_ed_comment_input takes slot 9. The
        // constructor below reads those same indexes back.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.layout_head_title, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.dynamic_ll_comment_input, 8);
        sViewsWithIds.put(R.id.dynamic_ed_comment_input, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityCommentDynamicDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the nine mapped ids plus the root; a view missing from the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCommentDynamicDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first parameter, dynamicEdCommentInput, reads bindings[9], and refresh, sixth in the
        // parent's order, reads bindings[1].
        super(bindingComponent, root, 0
            , (EditText) bindings[9]
            , (LinearLayout) bindings[8]
            , (CircleImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Slot 0 is always the root, so the layout's root element must be a LinearLayout for this
        // cast to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled first bind finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, because a single bit stands for the whole binding.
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
        // Claims every id without storing a value, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the entire bind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
