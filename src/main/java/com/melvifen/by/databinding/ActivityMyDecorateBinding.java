/*
 * Gives typed access to the title bar, sliding tab strip and pager of the activity_my_decorate
 * layout. An instance comes from an inflate overload or from bind on an already inflated root.
 * Both paths resolve through ViewDataBinding by layout id and deliver the found views to the
 * protected constructor. The overloads that leave out the component argument use the default
 * component from DataBindingUtil.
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
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_my_decorate: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityMyDecorateBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  /**
   * Typed as SlidingTabLayout, so the tab_layout view in the layout must be of that class, or the
   * cast in the concrete constructor fails.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityMyDecorateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      SlidingTabLayout tabLayout,
      ViewPager viewpager) {
    // The base keeps the root and component; the concrete class passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMyDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only has an effect with a non-null root; a null root gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks both the resource to inflate and the binding class built from it.
    return ViewDataBinding.<ActivityMyDecorateBinding>inflateInternal(inflater, R.layout.activity_my_decorate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root without parent layout params; the caller attaches it.
    return ViewDataBinding.<ActivityMyDecorateBinding>inflateInternal(inflater, R.layout.activity_my_decorate, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_my_decorate.
   */
  public static ActivityMyDecorateBinding bind(@NonNull View view) {
    // Supplies the default component, like the default inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDecorateBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id, then narrows the general result to this type.
    return (ActivityMyDecorateBinding)bind(component, view, R.layout.activity_my_decorate);
  }
}
