/*
 * Declares the binding type for the fontana-di-trevi layout. It holds two image views, a linear
 * layout and eight text views, which callers reach through public final fields. Static factories
 * either inflate R.layout.activity_fontana_di_trevi or bind an existing view. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overload
 * that takes one. That overload calls ViewDataBinding.inflateInternal or bind. The protected
 * constructor takes the eleven views in a fixed order and stores each once.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;

/**
 * Binding for activity_fontana_di_trevi: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityFontanaDiTreviBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout layoutWish;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUserProbability;

  @NonNull
  public final TextView tvWishRecord;

  @NonNull
  public final TextView tvWishRule;

  @NonNull
  public final TextView tvWishValue;

  /**
   * The eleven views come in field declaration order, ivBack through tvWishValue. A subclass
   * passing them out of order would place, for example, a text view in the wrong field.
   */
  protected ActivityFontanaDiTreviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivGift,
      LinearLayout layoutWish,
      TextView tvGiftName,
      TextView tvGiftPrice,
      TextView tvSecond,
      TextView tvUserCount,
      TextView tvUserProbability,
      TextView tvWishRecord,
      TextView tvWishRule,
      TextView tvWishValue) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivGift = ivGift;
    this.layoutWish = layoutWish;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvSecond = tvSecond;
    this.tvUserCount = tvUserCount;
    this.tvUserProbability = tvUserProbability;
    this.tvWishRecord = tvWishRecord;
    this.tvWishRule = tvWishRule;
    this.tvWishValue = tvWishValue;
  }

  @NonNull
  public static ActivityFontanaDiTreviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. root and attachToRoot are passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFontanaDiTreviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_fontana_di_trevi with root as the parent for layout params. The view is
    // attached to root only if attachToRoot is true.
    return ViewDataBinding.<ActivityFontanaDiTreviBinding>inflateInternal(inflater, R.layout.activity_fontana_di_trevi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFontanaDiTreviBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards without a parent, so the caller must add the binding's root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFontanaDiTreviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityFontanaDiTreviBinding>inflateInternal(inflater, R.layout.activity_fontana_di_trevi, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_fontana_di_trevi.
   */
  public static ActivityFontanaDiTreviBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontanaDiTreviBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on view being the root of activity_fontana_di_trevi, as the
    // bind(View) comment requires.
    return (ActivityFontanaDiTreviBinding)bind(component, view, R.layout.activity_fontana_di_trevi);
  }
}
