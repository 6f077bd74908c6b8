/*
 * Gives typed access to the title bar and RecyclerView of the activity_app_customer_helper layout,
 * plus a slot for an AppCustomerHelperViewModel. Callers get an instance from an inflate overload,
 * which creates the views from the layout, or from bind, which wraps views that are already
 * inflated. Every path ends in a ViewDataBinding helper keyed by
 * R.layout.activity_app_customer_helper. A concrete subclass finds the views, hands them to the
 * constructor and implements setViewModel, which stores the value that getViewModel reads back.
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
import com.melvifen.by.mvvm.modelview.AppCustomerHelperViewModel;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_app_customer_helper: the views that its callers reach by id, and the viewModel variable.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAppCustomerHelperBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected AppCustomerHelperViewModel mViewModel;

  /**
   * Subclasses pass in the views they located in the inflated tree. The count of observed fields
   * goes straight to ViewDataBinding.
   */
  protected ActivityAppCustomerHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.recyclerview = recyclerview;
  }

  /**
   * Implementations store the argument in mViewModel, so getViewModel returns whatever was set
   * last, null included.
   */
  public abstract void setViewModel(@Nullable AppCustomerHelperViewModel viewModel);

  @Nullable
  public AppCustomerHelperViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the app-wide default component from DataBindingUtil, which is null unless one was
   * registered.
   */
  @NonNull
  public static ActivityAppCustomerHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppCustomerHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, cast to this type.
    return ViewDataBinding.<ActivityAppCustomerHelperBinding>inflateInternal(inflater, R.layout.activity_app_customer_helper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppCustomerHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppCustomerHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root whose layout params from the
    // layout are not applied.
    return ViewDataBinding.<ActivityAppCustomerHelperBinding>inflateInternal(inflater, R.layout.activity_app_customer_helper, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_app_customer_helper.
   */
  public static ActivityAppCustomerHelperBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppCustomerHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class that matches this layout; the cast
    // holds only for a view inflated from it.
    return (ActivityAppCustomerHelperBinding)bind(component, view, R.layout.activity_app_customer_helper);
  }
}
