/*
 * Exposes typed references to the two views of dialog_chat_up_mic_apply_list_layout that carry
 * ids, along with the ways to obtain them. The inflate overloads build a new view tree from that
 * layout resource, and bind wraps a tree that already exists. Overloads without a component fill
 * in DataBindingUtil's default one and forward to the deprecated variants, which pass the work to
 * ViewDataBinding.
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
 * Binding for dialog_chat_up_mic_apply_list_layout: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class DialogChatUpMicApplyListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Runs only from a subclass constructor once the views are located; _localFieldCount is the
   * number of observable fields that subclass tracks and is passed up unchanged.
   */
  protected DialogChatUpMicApplyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static DialogChatUpMicApplyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatUpMicApplyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with it false, a non-null root
    // only supplies layout parameters for the new root view.
    return ViewDataBinding.<DialogChatUpMicApplyListLayoutBinding>inflateInternal(inflater, R.layout.dialog_chat_up_mic_apply_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatUpMicApplyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatUpMicApplyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view has no layout parameters until a caller adds
    // it to one.
    return ViewDataBinding.<DialogChatUpMicApplyListLayoutBinding>inflateInternal(inflater, R.layout.dialog_chat_up_mic_apply_list_layout, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from dialog_chat_up_mic_apply_list_layout.
   */
  public static DialogChatUpMicApplyListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatUpMicApplyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the cast holds only for a view
    // inflated from this layout.
    return (DialogChatUpMicApplyListLayoutBinding)bind(component, view, R.layout.dialog_chat_up_mic_apply_list_layout);
  }
}
