/*
 * Declares the binding type for the exchange-star-diamond layout, which exposes a title bar, one
 * edit text and two text views. Static inflate and bind factories produce it. Overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and call the deprecated overload that
 * takes one. That overload passes R.layout.activity_exchange_star_diamond to
 * ViewDataBinding.inflateInternal or bind and casts the result. The protected constructor takes
 * the four views in field order and stores each in its final field.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_exchange_star_diamond: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityExchangeStarDiamondBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final EditText withdrawEdInputCount;

  @NonNull
  public final TextView withdrawTvToWithdraw;

  @NonNull
  public final TextView withdrawTvWithdrawAll;

  /**
   * The parameter order matters. A subclass must pass the views as title bar, input edit text,
   * to-withdraw text, then withdraw-all text, or they land in the wrong fields.
   */
  protected ActivityExchangeStarDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      EditText withdrawEdInputCount,
      TextView withdrawTvToWithdraw,
      TextView withdrawTvWithdrawAll) {
    // _localFieldCount is the number of observable fields that ViewDataBinding tracks for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.withdrawEdInputCount = withdrawEdInputCount;
    this.withdrawTvToWithdraw = withdrawTvToWithdraw;
    this.withdrawTvWithdrawAll = withdrawTvWithdrawAll;
  }

  @NonNull
  public static ActivityExchangeStarDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeStarDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_exchange_star_diamond under root. The view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityExchangeStarDiamondBinding>inflateInternal(inflater, R.layout.activity_exchange_star_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangeStarDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that takes a component, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeStarDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller attaches the returned binding's root
    // view.
    return ViewDataBinding.<ActivityExchangeStarDiamondBinding>inflateInternal(inflater, R.layout.activity_exchange_star_diamond, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_exchange_star_diamond.
   */
  public static ActivityExchangeStarDiamondBinding bind(@NonNull View view) {
    // Binds the default component to an existing view by delegating to the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeStarDiamondBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the superclass bind is cast to this type. The cast holds only when view is the
    // root of an activity_exchange_star_diamond layout.
    return (ActivityExchangeStarDiamondBinding)bind(component, view, R.layout.activity_exchange_star_diamond);
  }
}
