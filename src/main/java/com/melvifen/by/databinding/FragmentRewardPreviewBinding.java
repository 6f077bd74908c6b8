/*
 * Gives typed access to the single RecyclerView of the fragment_reward_preview layout and creates
 * bindings for that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_reward_preview, and each bind overload ends in ViewDataBinding.bind with that
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * FragmentRewardPreviewBindingImpl finds the recycler view and passes it to the protected
 * constructor.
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

/**
 * Binding for fragment_reward_preview: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentRewardPreviewBinding extends ViewDataBinding {
  /**
   * Comes from id recycler, slot 1 of the Impl's array.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Only subclasses call this; the Impl passes 0 observed fields.
   */
  protected FragmentRewardPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * With attachToRoot false, root only lends layout parameters; with true, the layout is also
   * added to it.
   */
  @NonNull
  public static FragmentRewardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardPreviewBinding>inflateInternal(inflater, R.layout.fragment_reward_preview, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches the returned root view.
   */
  @NonNull
  public static FragmentRewardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardPreviewBinding>inflateInternal(inflater, R.layout.fragment_reward_preview, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_reward_preview.
   */
  public static FragmentRewardPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRewardPreviewBinding)bind(component, view, R.layout.fragment_reward_preview);
  }
}
