/*
 * Gives typed access to the dialog_all_send_gift_list_layout layout, with a RecyclerView and a
 * TextView reached by id. Callers inflate R.layout.dialog_all_send_gift_list_layout or bind a root
 * already inflated from it, and the short overloads forward with the default binding component.
 * The subclass constructor fills both final view fields from the mapped bindings array, so callers
 * can read them as soon as inflate or bind returns.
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
 * Binding for dialog_all_send_gift_list_layout: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class DialogAllSendGiftListLayoutBinding extends ViewDataBinding {
  /**
   * Comes from slot 2 of the bindings, although it is the first constructor parameter.
   */
  @NonNull
  public final RecyclerView giftAllRecyclerView;

  /**
   * Comes from slot 1 of the bindings.
   */
  @NonNull
  public final TextView screenGiftTv;

  protected DialogAllSendGiftListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView giftAllRecyclerView,
      TextView screenGiftTv) {
    // The base is set up first; the fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftAllRecyclerView = giftAllRecyclerView;
    this.screenGiftTv = screenGiftTv;
  }

  @NonNull
  public static DialogAllSendGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAllSendGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is also added to the given parent.
    return ViewDataBinding.<DialogAllSendGiftListLayoutBinding>inflateInternal(inflater, R.layout.dialog_all_send_gift_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAllSendGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAllSendGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<DialogAllSendGiftListLayoutBinding>inflateInternal(inflater, R.layout.dialog_all_send_gift_list_layout, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from dialog_all_send_gift_list_layout.
   */
  public static DialogAllSendGiftListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAllSendGiftListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding made for this layout id.
    return (DialogAllSendGiftListLayoutBinding)bind(component, view, R.layout.dialog_all_send_gift_list_layout);
  }
}
