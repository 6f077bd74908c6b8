/*
 * Gives typed access to the title bar, refresh container and list of the activity_more_extended
 * layout. An instance comes from one of two routes: inflating the layout through an inflate
 * overload, or wrapping an existing root with bind. Each route resolves through ViewDataBinding by
 * layout id and ends in the protected constructor with the located views. The overloads without a
 * component argument use DataBindingUtil's default component.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_more_extended: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityMoreExtendedBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as SmartRefreshLayout, so the refresh view in the layout must be of that class, or the
   * cast in the concrete constructor fails.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  protected ActivityMoreExtendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recycler,
      SmartRefreshLayout refresh) {
    // The base keeps the root and component; the concrete class passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static ActivityMoreExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is only honoured when root is non-null; a null root yields a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource to inflate and the binding class built for it.
    return ViewDataBinding.<ActivityMoreExtendedBinding>inflateInternal(inflater, R.layout.activity_more_extended, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no parent layout params are applied, and the caller must add
    // the root to a container.
    return ViewDataBinding.<ActivityMoreExtendedBinding>inflateInternal(inflater, R.layout.activity_more_extended, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_more_extended.
   */
  public static ActivityMoreExtendedBinding bind(@NonNull View view) {
    // Passes the default component, matching the default inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreExtendedBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves by layout id, then narrows the general ViewDataBinding to this type.
    return (ActivityMoreExtendedBinding)bind(component, view, R.layout.activity_more_extended);
  }
}
