/*
 * Gives typed access to the two views of the fragment_pop_emoji layout, a ViewPager and a
 * CircleIndicator, and creates bindings for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_pop_emoji, and each bind overload ends in
 * ViewDataBinding.bind with that same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. FragmentPopEmojiBindingImpl finds the two views
 * and hands them to the protected constructor.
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

import com.melvifen.by.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binding for fragment_pop_emoji: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentPopEmojiBinding extends ViewDataBinding {
  /**
   * Comes from the view with id indicator, which is slot 2 of the array the Impl builds with
   * mapBindings.
   */
  @NonNull
  public final CircleIndicator indicator;

  /**
   * Comes from the view with id viewpager, which is slot 1 of that array.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Only subclasses call this; _localFieldCount is the number of observed fields, and the Impl
   * passes 0.
   */
  protected FragmentPopEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only supplies layout
   * parameters, and a null root is allowed.
   */
  @NonNull
  public static FragmentPopEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopEmojiBinding>inflateInternal(inflater, R.layout.fragment_pop_emoji, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a parent itself.
   */
  @NonNull
  public static FragmentPopEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopEmojiBinding>inflateInternal(inflater, R.layout.fragment_pop_emoji, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_pop_emoji.
   */
  public static FragmentPopEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopEmojiBinding)bind(component, view, R.layout.fragment_pop_emoji);
  }
}
