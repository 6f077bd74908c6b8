/*
 * Gives typed access to the activity_user_red_bag_record_list layout: two TextViews, a
 * SmartRefreshLayout and a RecyclerView. Callers get it by inflating
 * R.layout.activity_user_red_bag_record_list or by binding a root already inflated from it. The
 * short overloads add the default binding component and forward to the long ones. The concrete
 * subclass's constructor pulls the four views out of the mapped bindings array and passes them in
 * this constructor's parameter order, which is alphabetical by field name rather than slot order.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_user_red_bag_record_list: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityUserRedBagRecordListBinding extends ViewDataBinding {
  /**
   * Comes from slot 2 of the bindings array.
   */
  @NonNull
  public final TextView getRedBagRecordTv;

  /**
   * Comes from slot 4, the highest slot.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Comes from slot 3.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Comes from slot 1, the first id in the static map.
   */
  @NonNull
  public final TextView sendRedBagRecordTv;

  protected ActivityUserRedBagRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getRedBagRecordTv,
      RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout,
      TextView sendRedBagRecordTv) {
    // The fields are final and are assigned once, after the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.getRedBagRecordTv = getRedBagRecordTv;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.sendRedBagRecordTv = sendRedBagRecordTv;
  }

  @NonNull
  public static ActivityUserRedBagRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserRedBagRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must match the one the subclass's slot map was built for.
    return ViewDataBinding.<ActivityUserRedBagRecordListBinding>inflateInternal(inflater, R.layout.activity_user_red_bag_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserRedBagRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserRedBagRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached root: no parent is given and nothing is attached.
    return ViewDataBinding.<ActivityUserRedBagRecordListBinding>inflateInternal(inflater, R.layout.activity_user_red_bag_record_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_user_red_bag_record_list.
   */
  public static ActivityUserRedBagRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserRedBagRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding made for this layout id.
    return (ActivityUserRedBagRecordListBinding)bind(component, view, R.layout.activity_user_red_bag_record_list);
  }
}
