/*
 * Gives typed access to the two views of the fragment_pop_rank layout, a SlidingTabLayout and a
 * ViewPager, and creates bindings for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_pop_rank, and both bind overloads end in
 * ViewDataBinding.bind with that id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentPopRankBindingImpl supplies the two views to the
 * protected constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;

/**
 * Binding for fragment_pop_rank: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentPopRankBinding extends ViewDataBinding {
  /**
   * Comes from the view with id tab_layout, slot 1 of the array the Impl builds.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Comes from the view with id viewPager1, slot 2 of that array.
   */
  @NonNull
  public final ViewPager viewPager1;

  /**
   * Only subclasses call this; the Impl passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentPopRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      ViewPager viewPager1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager1 = viewPager1;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the new layout is
   * also added to it.
   */
  @NonNull
  public static FragmentPopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopRankBinding>inflateInternal(inflater, R.layout.fragment_pop_rank, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached until the caller adds it.
   */
  @NonNull
  public static FragmentPopRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopRankBinding>inflateInternal(inflater, R.layout.fragment_pop_rank, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_pop_rank.
   */
  public static FragmentPopRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopRankBinding)bind(component, view, R.layout.fragment_pop_rank);
  }
}
