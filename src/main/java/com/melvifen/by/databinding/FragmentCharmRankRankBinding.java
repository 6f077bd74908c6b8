/*
 * Base type for the charm rank list layout. It holds the refresh layout and the RecyclerView that
 * a subclass constructor hands in, plus the modelView value that the subclass setter stores. The
 * static inflate and bind methods name the layout resource and a binding component, then let
 * ViewDataBinding create the concrete binding. Overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.modelview.CharmRankModelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_charm_rank_rank: the views that its callers reach by id, and the modelView variable.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentCharmRankRankBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setModelView is called.
   */
  @Bindable
  protected CharmRankModelView mModelView;

  /**
   * Subclasses pass views that they have already found in the inflated tree. _localFieldCount is
   * the number of observables the subclass tracks, and the superclass records it with the root.
   */
  protected FragmentCharmRankRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout mSmartRefreshLayout,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerview = recyclerview;
  }

  /**
   * The subclass implements this, and getModelView returns whatever it last stored.
   */
  public abstract void setModelView(@Nullable CharmRankModelView modelView);

  @Nullable
  public CharmRankModelView getModelView() {
    return mModelView;
  }

  @NonNull
  public static FragmentCharmRankRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set. With
    // attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCharmRankRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_charm_rank_rank through DataBindingUtil, and the
    // binding for that resource id is created over the new tree.
    return ViewDataBinding.<FragmentCharmRankRankBinding>inflateInternal(inflater, R.layout.fragment_charm_rank_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCharmRankRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params have nothing to resolve against.
    // Use the three-argument form when a container is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCharmRankRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentCharmRankRankBinding>inflateInternal(inflater, R.layout.fragment_charm_rank_rank, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_charm_rank_rank.
   */
  public static FragmentCharmRankRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCharmRankRankBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind asks the data binding mapper for the binding of this layout id over
    // view. The cast relies on that id mapping to this type.
    return (FragmentCharmRankRankBinding)bind(component, view, R.layout.fragment_charm_rank_rank);
  }
}
