/*
 * Concrete binding for activity_music_list. It maps the root and eighteen id'd views once, passes
 * them to the base constructor, and accepts the viewModel variable. A static id-to-slot table
 * drives mapBindings, and the private constructor reads each field from its slot. Two dirty flags
 * share one word under the instance lock: 0x1 for viewModel and 0x2 for the whole layout.
 * invalidateAll sets only 0x2, and setViewModel leaves the flags alone. Because the layout binds
 * no expressions, executeBindings only clears the word.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.BR;
import com.melvifen.by.R;

public class ActivityMusicListBindingImpl extends ActivityMusicListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 follow layout order: toolbar first, then the list area, then the playback
        // bar; slot 0 is left for the root.
        sViewsWithIds.put(R.id.toolbar_img_left, 1);
        sViewsWithIds.put(R.id.toolbar_tv_title, 2);
        sViewsWithIds.put(R.id.toolbar_tv_right, 3);
        sViewsWithIds.put(R.id.have_data_ll, 4);
        sViewsWithIds.put(R.id.count_song_number_tv, 5);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 6);
        sViewsWithIds.put(R.id.mRecyclerView, 7);
        sViewsWithIds.put(R.id.no_data_ll, 8);
        sViewsWithIds.put(R.id.bottom_play_ll, 9);
        sViewsWithIds.put(R.id.song_name_tv, 10);
        sViewsWithIds.put(R.id.song_singer_tv, 11);
        sViewsWithIds.put(R.id.pay_curr_time_tv, 12);
        sViewsWithIds.put(R.id.mSeekBar, 13);
        sViewsWithIds.put(R.id.play_total_time_tv, 14);
        sViewsWithIds.put(R.id.play_status_iv, 15);
        sViewsWithIds.put(R.id.play_last_music, 16);
        sViewsWithIds.put(R.id.play_pouse_ck, 17);
        sViewsWithIds.put(R.id.play_next_music, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMusicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 19 is the root in slot 0 plus the eighteen id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes views in field-name order, not slot order; for example, bottomPlayLl
        // reads slot 9 first, and toolbarTvTitle reads slot 2 last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.SeekBar) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping, so setRootTag can store this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the layout flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the null entry below; flag 0 (0x1) for viewModel is not set
                // anywhere in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only id accepted. Any other id returns false, so callers can tell
        // that the value was not taken. A value of another type throws ClassCastException in the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.melvifen.by.mvvm.modelview.MusicListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melvifen.by.mvvm.modelview.MusicListViewModel ViewModel) {
        // Only stores the reference read by getViewModel; no flag is set and no rebind is
        // scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keep a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expressions, so there is nothing to apply.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
