/*
 * Declares the binding type for the forbidden-word layout, which gives callers a title bar, a
 * SmartRefreshLayout and a RecyclerView. Static inflate and bind factories create it. The variants
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_forbidden_word. The
 * protected constructor stores the three views, in the order they are given, in final fields.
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
 * Binding for activity_forbidden_word: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityForbiddenWordBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Views are passed as title bar, recycler, then refresh layout. A subclass must keep this order
   * so that each lands in its own field.
   */
  protected ActivityForbiddenWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recycler,
      SmartRefreshLayout refresh) {
    // _localFieldCount is passed on unchanged to ViewDataBinding as the number of observable
    // fields watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static ActivityForbiddenWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForbiddenWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, provides layout params. The inflated view joins root only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityForbiddenWordBinding>inflateInternal(inflater, R.layout.activity_forbidden_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForbiddenWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForbiddenWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root null and attachToRoot false mean the caller must attach the returned root view.
    return ViewDataBinding.<ActivityForbiddenWordBinding>inflateInternal(inflater, R.layout.activity_forbidden_word, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_forbidden_word.
   */
  public static ActivityForbiddenWordBinding bind(@NonNull View view) {
    // Delegates to the overload that takes a component, using the default one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForbiddenWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass result to this type. This holds only for a root view inflated from
    // activity_forbidden_word.
    return (ActivityForbiddenWordBinding)bind(component, view, R.layout.activity_forbidden_word);
  }
}
