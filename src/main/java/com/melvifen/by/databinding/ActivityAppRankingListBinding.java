/*
 * Gives typed access to the back ImageView, the SlidingTabLayout and the ViewPager of the
 * activity_app_ranking_list layout, which has no binding variables. The inflate overloads create
 * the views from the layout, and bind wraps a root that is already inflated. Both paths hand the
 * layout id to ViewDataBinding, which builds the concrete subclass that locates the views and
 * passes them to the constructor.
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
 * Binding for activity_app_ranking_list: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAppRankingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Each view argument is stored as-is in a final field; the count of observed fields goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityAppRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      SlidingTabLayout tabLayout,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityAppRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component from DataBindingUtil, null if none was registered, and
    // delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with it false, a non-null root
    // only supplies layout params.
    return ViewDataBinding.<ActivityAppRankingListBinding>inflateInternal(inflater, R.layout.activity_app_ranking_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityAppRankingListBinding>inflateInternal(inflater, R.layout.activity_app_ranking_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_app_ranking_list.
   */
  public static ActivityAppRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for this view; the cast
    // assumes the view came from that layout.
    return (ActivityAppRankingListBinding)bind(component, view, R.layout.activity_app_ranking_list);
  }
}
