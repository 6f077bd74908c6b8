/*
 * Declares the binding type for the gift-list-details layout, which exposes a SmartRefreshLayout,
 * a title bar and a RecyclerView as final fields. Static factories inflate
 * R.layout.activity_gift_list_details or bind a view that is already inflated. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * call ViewDataBinding.inflateInternal or bind. A subclass supplies the three views through the
 * protected constructor, which assigns each once.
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
 * Binding for activity_gift_list_details: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityGiftListDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Order is refresh layout, title bar, then recycler, matching the field order. A subclass that
   * reorders them would put views in the wrong fields.
   */
  protected ActivityGiftListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout layoutRefresh,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recyclerview) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.mCustomTitleBar = mCustomTitleBar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityGiftListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params. The view is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityGiftListDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_list_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the caller
    // attaches the view.
    return ViewDataBinding.<ActivityGiftListDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_list_details, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_gift_list_details.
   */
  public static ActivityGiftListDetailsBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftListDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_gift_list_details. A binding of another
    // type would not fit.
    return (ActivityGiftListDetailsBinding)bind(component, view, R.layout.activity_gift_list_details);
  }
}
