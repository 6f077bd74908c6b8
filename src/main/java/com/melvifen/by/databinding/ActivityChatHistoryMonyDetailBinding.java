/*
 * Gives typed access to a RecyclerView and three TextViews, for year, month and total, in the
 * activity_chat_history_mony_detail layout, which has no binding variables. A binding comes from
 * an inflate overload, which creates the views from the layout, or from bind, which wraps a root
 * that is already inflated. Both routes pass R.layout.activity_chat_history_mony_detail to
 * ViewDataBinding, which creates the concrete subclass that fills these final fields.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

/**
 * Binding for activity_chat_history_mony_detail: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityChatHistoryMonyDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView selectMonthTv;

  @NonNull
  public final TextView selectYearTv;

  @NonNull
  public final TextView totleTv;

  /**
   * The argument order here is fixed; subclasses must pass the RecyclerView first and then the
   * month, year and total TextViews, whatever order they found them in.
   */
  protected ActivityChatHistoryMonyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView,
      TextView selectMonthTv,
      TextView selectYearTv,
      TextView totleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.selectMonthTv = selectMonthTv;
    this.selectYearTv = selectYearTv;
    this.totleTv = totleTv;
  }

  @NonNull
  public static ActivityChatHistoryMonyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatHistoryMonyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding of its root, typed to this
    // class.
    return ViewDataBinding.<ActivityChatHistoryMonyDetailBinding>inflateInternal(inflater, R.layout.activity_chat_history_mony_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatHistoryMonyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatHistoryMonyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back unattached and ignores layout params
    // from the layout.
    return ViewDataBinding.<ActivityChatHistoryMonyDetailBinding>inflateInternal(inflater, R.layout.activity_chat_history_mony_detail, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_chat_history_mony_detail.
   */
  public static ActivityChatHistoryMonyDetailBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatHistoryMonyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id; the cast is valid only for roots of
    // this layout.
    return (ActivityChatHistoryMonyDetailBinding)bind(component, view, R.layout.activity_chat_history_mony_detail);
  }
}
