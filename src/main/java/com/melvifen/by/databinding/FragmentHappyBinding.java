/*
 * Holds the ViewPager and the SlidingTabLayout from fragment_happy, plus static factories for this
 * binding. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads wrap a root that is already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;

/**
 * Binding for fragment_happy: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentHappyBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager chatRoomVp;

  @NonNull
  public final SlidingTabLayout tl10;

  /**
   * The subclass passes the views positionally, ViewPager first. Both fields are stored as given.
   */
  protected FragmentHappyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager chatRoomVp,
      SlidingTabLayout tl10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomVp = chatRoomVp;
    this.tl10 = tl10;
  }

  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated layout to root; false only takes layout parameters from
   * it.
   */
  @Deprecated
  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHappyBinding>inflateInternal(inflater, R.layout.fragment_happy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<FragmentHappyBinding>inflateInternal(inflater, R.layout.fragment_happy, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_happy.
   */
  public static FragmentHappyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHappyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_happy's id and casts it to this type.
    return (FragmentHappyBinding)bind(component, view, R.layout.fragment_happy);
  }
}
