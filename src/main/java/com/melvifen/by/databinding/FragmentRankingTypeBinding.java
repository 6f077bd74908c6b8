/*
 * Gives typed access to the four views of the fragment_ranking_type layout, an ImageView, a plain
 * View, a SlidingTabLayout and a ViewPager, and creates bindings for it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_ranking_type, and both bind
 * overloads end in ViewDataBinding.bind with that id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). FragmentRankingTypeBindingImpl finds the views and
 * passes them to the protected constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;

/**
 * Binding for fragment_ranking_type: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentRankingTypeBinding extends ViewDataBinding {
  /**
   * Comes from id iv_type_image, slot 1 of the Impl's array.
   */
  @NonNull
  public final ImageView ivTypeImage;

  /**
   * Comes from id tab_layout, slot 3.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Typed as a plain View, so only View methods are available; comes from id view_title_bg, slot
   * 2.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * Comes from id viewpager, slot 4, the last slot.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow field order; the Impl maps slots 1, 3, 2 and 4 onto them.
   */
  protected FragmentRankingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTypeImage,
      SlidingTabLayout tabLayout,
      View viewTitleBg,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTypeImage = ivTypeImage;
    this.tabLayout = tabLayout;
    this.viewTitleBg = viewTitleBg;
    this.viewpager = viewpager;
  }

  /**
   * With attachToRoot true the layout is added to root; otherwise root only gives layout
   * parameters, and it may be null.
   */
  @NonNull
  public static FragmentRankingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingTypeBinding>inflateInternal(inflater, R.layout.fragment_ranking_type, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentRankingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingTypeBinding>inflateInternal(inflater, R.layout.fragment_ranking_type, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_ranking_type.
   */
  public static FragmentRankingTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankingTypeBinding)bind(component, view, R.layout.fragment_ranking_type);
  }
}
