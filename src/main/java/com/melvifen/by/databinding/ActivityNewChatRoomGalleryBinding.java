/*
 * Declares the view references for the gallery chat room layout, a root RelativeLayout and a
 * ControlViewpger, along with static factories that inflate or attach a binding for that layout.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated twin. That twin calls ViewDataBinding with the fixed layout id and
 * casts the result to this type.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;
import com.melvifen.by.widget.ControlViewpger;

public abstract class ActivityNewChatRoomGalleryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentRl;
    @NonNull
    public final ControlViewpger mViewPager;
    /**
     * Subclasses pass in the views they looked up, and both fields are final, so each reference is
     * set once here and stays fixed for the life of the binding.
     */
    protected ActivityNewChatRoomGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentRl
        , ControlViewpger mViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRl = contentRl;
        this.mViewPager = mViewPager;
    }

    /**
     * Inflates with root as the parent; when attachToRoot is false, root only supplies layout
     * params and the new view is not added to it.
     */
    public static ActivityNewChatRoomGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewChatRoomGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNewChatRoomGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_chat_room_gallery, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller is responsible for adding the
     * returned root view to a hierarchy.
     */
    public static ActivityNewChatRoomGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewChatRoomGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityNewChatRoomGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_chat_room_gallery, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated instead of creating a new one; the cast in the
     * overload below holds only if that view came from this layout.
     */
    public static ActivityNewChatRoomGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewChatRoomGalleryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNewChatRoomGalleryBinding)bind(bindingComponent, view, R.layout.activity_new_chat_room_gallery);
    }
}
