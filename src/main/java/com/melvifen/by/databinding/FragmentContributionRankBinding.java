/*
 * Declares the typed view fields and the factory methods for a layout that holds a refresh
 * container and a list, plus one bindable model reference. Callers inflate or bind through the
 * static methods, which pass this layout's id to the data binding library. The library builds the
 * concrete subclass, whose constructor fills the two final fields.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.modelview.ContributionRankModelView;

public abstract class FragmentContributionRankBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;
  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected ContributionRankModelView mModelView;

  /**
   * The fields are assigned once here from views that the subclass found, and the local field
   * count goes to ViewDataBinding unchanged.
   */
  protected FragmentContributionRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout mSmartRefreshLayout, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerview = recyclerview;
  }

  /**
   * Implemented by the subclass; getModelView returns whatever was last stored, which is null
   * until a model is set.
   */
  public abstract void setModelView(@Nullable ContributionRankModelView modelView);

  @Nullable
  public ContributionRankModelView getModelView() {
    return mModelView;
  }

  /**
   * Uses the component installed through DataBindingUtil, so this overload and the deprecated one
   * agree when no other component is passed.
   */
  @NonNull
  public static FragmentContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContributionRankBinding>inflateInternal(inflater, R.layout.fragment_contribution_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContributionRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentContributionRankBinding>inflateInternal(inflater, R.layout.fragment_contribution_rank, null, false, component);
  }

  public static FragmentContributionRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContributionRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the concrete class from this layout id.
    return (FragmentContributionRankBinding)bind(component, view, R.layout.fragment_contribution_rank);
  }
}
