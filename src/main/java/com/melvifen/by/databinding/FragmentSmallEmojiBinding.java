/*
 * Gives typed access to the RecyclerView of the fragment_small_emoji layout, holds its viewModel
 * variable and creates bindings for the layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_small_emoji, and each bind overload ends
 * in ViewDataBinding.bind with that id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentSmallEmojiBindingImpl supplies the view and
 * implements setViewModel. Unlike the other bindings here, this one has a variable, which can be
 * set directly or through setVariable.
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
import com.melvifen.by.mvvm.modelview.SmallEmojiModelView;

/**
 * Binding for fragment_small_emoji: the views that its callers reach by id, and the viewModel variable.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentSmallEmojiBinding extends ViewDataBinding {
  /**
   * Comes from id recyclerview, slot 1 of the Impl's array.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected SmallEmojiModelView mViewModel;

  /**
   * The Impl passes 0 observed fields, since the view model is held but not observed.
   */
  protected FragmentSmallEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * FragmentSmallEmojiBindingImpl only stores the value; setVariable with BR.viewModel routes here
   * as well.
   */
  public abstract void setViewModel(@Nullable SmallEmojiModelView viewModel);

  /**
   * Returns whatever setViewModel last stored, which may be null.
   */
  @Nullable
  public SmallEmojiModelView getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSmallEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallEmojiBinding>inflateInternal(inflater, R.layout.fragment_small_emoji, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root.
   */
  @NonNull
  public static FragmentSmallEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallEmojiBinding>inflateInternal(inflater, R.layout.fragment_small_emoji, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_small_emoji.
   */
  public static FragmentSmallEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSmallEmojiBinding)bind(component, view, R.layout.fragment_small_emoji);
  }
}
