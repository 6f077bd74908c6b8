/*
 * Base binding type for the dynamic follow layout. It holds five views: a header and an
 * empty-state LinearLayout, the refresh layout, the list and a SuperLikeLayout, all handed in by a
 * subclass constructor. The static inflate overloads inflate fragment_dynamic_follow through
 * ViewDataBinding, and bind wraps an existing tree of it. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.widget.SuperLikeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dynamic_follow: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentDynamicFollowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SuperLikeLayout superLikeLayout;

  /**
   * Stores the already-found views after the superclass records root and the local field count.
   * layoutEmpty and layoutHead share a type, so the caller must keep their order.
   */
  protected FragmentDynamicFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty,
      LinearLayout layoutHead,
      SmartRefreshLayout refresh,
      RecyclerView rvList,
      SuperLikeLayout superLikeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.layoutHead = layoutHead;
    this.refresh = refresh;
    this.rvList = rvList;
    this.superLikeLayout = superLikeLayout;
  }

  @NonNull
  public static FragmentDynamicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_dynamic_follow, and a binding for that id is created over the
    // result.
    return ViewDataBinding.<FragmentDynamicFollowBinding>inflateInternal(inflater, R.layout.fragment_dynamic_follow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's XML layout params go unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentDynamicFollowBinding>inflateInternal(inflater, R.layout.fragment_dynamic_follow, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_dynamic_follow.
   */
  public static FragmentDynamicFollowBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper builds the binding for this layout id over view, and the cast assumes that id
    // maps to this type.
    return (FragmentDynamicFollowBinding)bind(component, view, R.layout.fragment_dynamic_follow);
  }
}
