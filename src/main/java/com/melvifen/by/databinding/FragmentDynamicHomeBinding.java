/*
 * Base binding type for the dynamic home layout. It holds two ImageViews, a SlidingTabLayout, a
 * TextView and a ViewPager that a subclass constructor hands in. The static inflate overloads
 * inflate fragment_dynamic_home through ViewDataBinding with a given component or
 * DataBindingUtil's default, and bind wraps an existing tree of that layout.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;

/**
 * Binding for fragment_dynamic_home: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentDynamicHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPulishDynamic;

  @NonNull
  public final SlidingTabLayout tl10;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views that have already been found. ivBg and ivPulishDynamic are both ImageViews,
   * so callers must keep their order.
   */
  protected FragmentDynamicHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg,
      ImageView ivPulishDynamic,
      SlidingTabLayout tl10,
      TextView tvManager,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivPulishDynamic = ivPulishDynamic;
    this.tl10 = tl10;
    this.tvManager = tvManager;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the tree is added to root; with false,
    // root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_dynamic_home, and the binding for that id is created over the
    // result.
    return ViewDataBinding.<FragmentDynamicHomeBinding>inflateInternal(inflater, R.layout.fragment_dynamic_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing root null and attachToRoot false to the four-argument form.
    return ViewDataBinding.<FragmentDynamicHomeBinding>inflateInternal(inflater, R.layout.fragment_dynamic_home, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_dynamic_home.
   */
  public static FragmentDynamicHomeBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper binds view under this layout id, and the cast assumes that id maps to this type.
    return (FragmentDynamicHomeBinding)bind(component, view, R.layout.fragment_dynamic_home);
  }
}
