/*
 * Exposes the title bar and list views of activity_select_room_background as public final fields,
 * with static factories that inflate that layout or wrap a root already inflated from it.
 * Factories without a component argument fetch DataBindingUtil's default component and delegate to
 * deprecated overloads that take one. Those pass R.layout.activity_select_room_background to
 * ViewDataBinding, which creates the concrete subclass. The subclass finds both views and supplies
 * them through the protected constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_select_room_background: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivitySelectRoomBackgroundBinding extends ViewDataBinding {
  /**
   * Title bar, filled by the subclass from slot 1 of its mapped array.
   */
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  /**
   * List view, filled from slot 2 of the mapped array.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only subclasses call this, passing views already located in the inflated tree; the subclass
   * gives 0 for _localFieldCount because it observes no fields.
   */
  protected ActivitySelectRoomBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivitySelectRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. With attachToRoot true the inflated tree is added to
    // root; otherwise a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectRoomBackgroundBinding>inflateInternal(inflater, R.layout.activity_select_room_background, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent layout parameters
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectRoomBackgroundBinding>inflateInternal(inflater, R.layout.activity_select_room_background, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_select_room_background.
   */
  public static ActivitySelectRoomBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectRoomBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding made for R.layout.activity_select_room_background being this
    // class.
    return (ActivitySelectRoomBackgroundBinding)bind(component, view, R.layout.activity_select_room_background);
  }
}
