/*
 * Exposes the list and refresh views of activity_my_music_list as public final fields, and offers
 * static factories that make a binding either by inflating that layout or by wrapping a view that
 * was already inflated. Each overload without a component argument fetches DataBindingUtil's
 * default component and delegates to the deprecated overload that takes one. That overload passes
 * R.layout.activity_my_music_list to ViewDataBinding, which builds the concrete subclass. The
 * subclass finds the views and hands them to the protected constructor.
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
 * Binding for activity_my_music_list: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityMyMusicListBinding extends ViewDataBinding {
  /**
   * The list view; the concrete subclass fills it from slot 2 of its mapped view array.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The refresh container; the concrete subclass fills it from slot 1 of the mapped view array.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observed fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityMyMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. When attachToRoot is true the inflated tree is added to
    // root; otherwise a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMusicListBinding>inflateInternal(inflater, R.layout.activity_my_music_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a parent until a caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMusicListBinding>inflateInternal(inflater, R.layout.activity_my_music_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_my_music_list.
   */
  public static ActivityMyMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.activity_my_music_list being of this class.
    return (ActivityMyMusicListBinding)bind(component, view, R.layout.activity_my_music_list);
  }
}
