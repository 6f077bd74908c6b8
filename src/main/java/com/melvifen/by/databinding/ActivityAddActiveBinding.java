/*
 * Typed view holder for the activity_add_active layout, exposing its refresh layout and
 * RecyclerView and offering static ways to create or attach an instance. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id. bind passes the same id to
 * ViewDataBinding.bind, and the binder mapper uses that id to choose the concrete subclass that
 * looks up the views.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_add_active: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAddActiveBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass here passes
   * 0.
   */
  protected ActivityAddActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout layoutRefresh,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityAddActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, so the result matches the four-argument
    // form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, root supplies layout parameters for the new root view, and
    // attachToRoot true also adds the view to root.
    return ViewDataBinding.<ActivityAddActiveBinding>inflateInternal(inflater, R.layout.activity_add_active, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one and the caller must
    // attach it.
    return ViewDataBinding.<ActivityAddActiveBinding>inflateInternal(inflater, R.layout.activity_add_active, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_add_active.
   */
  public static ActivityAddActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder mapper pick the matching concrete binding; the cast narrows
    // that general result to this type.
    return (ActivityAddActiveBinding)bind(component, view, R.layout.activity_add_active);
  }
}
