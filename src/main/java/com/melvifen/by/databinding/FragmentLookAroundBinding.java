/*
 * Holds the Banner, NestedScrollView, RecyclerView and SmartRefreshLayout from
 * fragment_look_around, plus the static factories for this binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a root that is
 * already inflated. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take an explicit
 * one.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binding for fragment_look_around: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentLookAroundBinding extends ViewDataBinding {
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * The four views are assigned by position in field-name order. A subclass passing two same-typed
   * views in the wrong order would swap them without any error.
   */
  protected FragmentLookAroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner mBanner,
      NestedScrollView mNestedScrollView,
      RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout) {
    // The component, root and local field count go to ViewDataBinding before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBanner = mBanner;
    this.mNestedScrollView = mNestedScrollView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  /**
   * Uses the default component. With attachToRoot true the layout is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentLookAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root-taking inflate calls converge here with R.layout.fragment_look_around.
    return ViewDataBinding.<FragmentLookAroundBinding>inflateInternal(inflater, R.layout.fragment_look_around, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLookAroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the result is inflated detached through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned root unattached.
    return ViewDataBinding.<FragmentLookAroundBinding>inflateInternal(inflater, R.layout.fragment_look_around, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_look_around.
   */
  public static FragmentLookAroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLookAroundBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id and casts it to this type.
    return (FragmentLookAroundBinding)bind(component, view, R.layout.fragment_look_around);
  }
}
