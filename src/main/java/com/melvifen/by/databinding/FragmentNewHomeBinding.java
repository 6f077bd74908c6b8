/*
 * Gives typed access to the twelve id'd views of fragment_new_home: two RelativeLayouts, one
 * LinearLayout, three TextViews, three plain View fields, two ImageViews and a ViewPager. All
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_new_home, and
 * both bind overloads reach ViewDataBinding.bind with it, so the subclass for that layout builds
 * the instance. The shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.R;

/**
 * Binding for fragment_new_home: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addMyselfRoomIv;

  @NonNull
  public final RelativeLayout findAroundRl;

  @NonNull
  public final TextView findAroundTv;

  @NonNull
  public final RelativeLayout lookAroundRl;

  @NonNull
  public final TextView lookAroundTv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView tvPlay;

  /**
   * Declared as plain View, so callers get only View methods; the subclass's cast to View succeeds
   * for any view type.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * This is the androidx.viewpager ViewPager, and the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters are in alphabetical order of field name. view1, view2 and view3 share the type
   * View, so any mix-up among them in a subclass call compiles without complaint.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addMyselfRoomIv,
      RelativeLayout findAroundRl,
      TextView findAroundTv,
      RelativeLayout lookAroundRl,
      TextView lookAroundTv,
      LinearLayout playLl,
      ImageView searchIv,
      TextView tvPlay,
      View view1,
      View view2,
      View view3,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMyselfRoomIv = addMyselfRoomIv;
    this.findAroundRl = findAroundRl;
    this.findAroundTv = findAroundTv;
    this.lookAroundRl = lookAroundRl;
    this.lookAroundTv = lookAroundTv;
    this.playLl = playLl;
    this.searchIv = searchIv;
    this.tvPlay = tvPlay;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_new_home.
   */
  public static FragmentNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewHomeBinding)bind(component, view, R.layout.fragment_new_home);
  }
}
