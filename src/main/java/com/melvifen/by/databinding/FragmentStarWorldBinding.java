/*
 * Gives typed access to the views of the fragment_star_world layout. A caller gets an instance in
 * one of two ways: it inflates the layout through an inflate overload, or it wraps an already
 * inflated root with bind. Both paths end in ViewDataBinding, which builds the concrete subclass
 * and passes the looked-up views into the protected constructor. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated forms, which
 * make the actual calls.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

/**
 * Binding for fragment_star_world: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentStarWorldBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyRecord;

  @NonNull
  public final TextView tvRedFragment;

  @NonNull
  public final TextView tvYellowFragment;

  /**
   * Subclasses pass each view already cast to its type. _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected FragmentStarWorldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      TextView tvBuy,
      TextView tvBuyRecord,
      TextView tvRedFragment,
      TextView tvYellowFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvBuy = tvBuy;
    this.tvBuyRecord = tvBuyRecord;
    this.tvRedFragment = tvRedFragment;
    this.tvYellowFragment = tvYellowFragment;
  }

  @NonNull
  public static FragmentStarWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component. When attachToRoot is true,
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStarWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStarWorldBinding>inflateInternal(inflater, R.layout.fragment_star_world, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStarWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentStarWorldBinding>inflateInternal(inflater, R.layout.fragment_star_world, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_star_world.
   */
  public static FragmentStarWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStarWorldBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, and the result is narrowed to
    // this type here.
    return (FragmentStarWorldBinding)bind(component, view, R.layout.fragment_star_world);
  }
}
