/*
 * Gives typed access to the activity_withdraw_success layout, whose only view reached by id is a
 * CustomTitleBar. Instances come from inflating R.layout.activity_withdraw_success or from binding
 * a root already inflated from it. The short overloads fill in the default binding component and
 * forward to the long ones, and the subclass constructor hands over the title bar.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_withdraw_success: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityWithdrawSuccessBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped bindings.
   */
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  protected ActivityWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar) {
    // The base is set up first, then the single final view field.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is also added to root.
    return ViewDataBinding.<ActivityWithdrawSuccessBinding>inflateInternal(inflater, R.layout.activity_withdraw_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityWithdrawSuccessBinding>inflateInternal(inflater, R.layout.activity_withdraw_success, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_withdraw_success.
   */
  public static ActivityWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding made for this layout id.
    return (ActivityWithdrawSuccessBinding)bind(component, view, R.layout.activity_withdraw_success);
  }
}
