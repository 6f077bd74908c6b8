/*
 * Gives typed access to the title bar and list inside the activity_guild_msg layout. Callers get
 * an instance in one of two ways: inflate the layout through an inflate overload, or wrap an
 * already inflated root with bind. Both paths go through ViewDataBinding helpers that choose the
 * concrete subclass by layout id and pass the found views to the protected constructor. The
 * overloads without a component argument supply the default binding component from
 * DataBindingUtil.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_guild_msg: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityGuildMsgBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final RecyclerView recyclerview;

  protected ActivityGuildMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      RecyclerView recyclerview) {
    // The base class keeps the root view and the component, and sizes its table of observed fields
    // from _localFieldCount; the concrete subclass passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityGuildMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null; with a null
    // root the tree is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuildMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding class to build
    // for it.
    return ViewDataBinding.<ActivityGuildMsgBinding>inflateInternal(inflater, R.layout.activity_guild_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuildMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuildMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent, and
    // the caller must add it to a container.
    return ViewDataBinding.<ActivityGuildMsgBinding>inflateInternal(inflater, R.layout.activity_guild_msg, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_guild_msg.
   */
  public static ActivityGuildMsgBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component, so both entry points resolve
    // the same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuildMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id through the base class, then narrows the general
    // ViewDataBinding result to this type.
    return (ActivityGuildMsgBinding)bind(component, view, R.layout.activity_guild_msg);
  }
}
