/*
 * Declares the binding type for the edit-user-sign layout and gives callers static factories that
 * inflate the layout or bind a view that is already inflated. Each overload without a component
 * fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes
 * one. That overload calls ViewDataBinding.inflateInternal or bind with the
 * activity_edit_user_sign layout id. A subclass supplies the title bar and sign edit text through
 * the protected constructor, which stores them once.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_edit_user_sign: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityEditUserSignBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final EditText signEdt;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected ActivityEditUserSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      EditText signEdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.signEdt = signEdt;
  }

  @NonNull
  public static ActivityEditUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the layout's top view its layout params, and attachToRoot decides
    // whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type comes from the generic type argument. It depends on the layout id
    // naming activity_edit_user_sign.
    return ViewDataBinding.<ActivityEditUserSignBinding>inflateInternal(inflater, R.layout.activity_edit_user_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is neither attached nor given layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityEditUserSignBinding>inflateInternal(inflater, R.layout.activity_edit_user_sign, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_edit_user_sign.
   */
  public static ActivityEditUserSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found or made for view to be of this type. This holds when the
    // view came from activity_edit_user_sign.
    return (ActivityEditUserSignBinding)bind(component, view, R.layout.activity_edit_user_sign);
  }
}
