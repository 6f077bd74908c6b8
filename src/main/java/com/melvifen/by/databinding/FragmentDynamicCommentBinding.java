/*
 * Base binding type for the dynamic comment layout. It holds the RecyclerView and
 * SmartRefreshLayout that a subclass constructor hands in. The static inflate overloads inflate
 * fragment_dynamic_comment through ViewDataBinding with either a given component or
 * DataBindingUtil's default. bind wraps an existing tree of that layout in the same way.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dynamic_comment: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentDynamicCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The views arrive already located. This constructor only stores them after the superclass has
   * recorded root and the local field count.
   */
  protected FragmentDynamicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root serves only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below, always with
    // R.layout.fragment_dynamic_comment.
    return ViewDataBinding.<FragmentDynamicCommentBinding>inflateInternal(inflater, R.layout.fragment_dynamic_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with root null and attachToRoot false.
    return ViewDataBinding.<FragmentDynamicCommentBinding>inflateInternal(inflater, R.layout.fragment_dynamic_comment, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_dynamic_comment.
   */
  public static FragmentDynamicCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for view through the mapper under this layout id. The cast assumes the id
    // maps to this type.
    return (FragmentDynamicCommentBinding)bind(component, view, R.layout.fragment_dynamic_comment);
  }
}
