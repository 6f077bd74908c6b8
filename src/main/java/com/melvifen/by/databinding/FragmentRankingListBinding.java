/*
 * Gives typed access to the seven views of the fragment_ranking_list layout and creates bindings
 * for that layout. The views are a RecyclerView, a RelativeLayout that holds the remaining views,
 * a CircleImageView and four TextViews. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_ranking_list, and both bind overloads end
 * in ViewDataBinding.bind with that id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentRankingListBindingImpl finds the views and passes
 * them to the protected constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_ranking_list: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentRankingListBinding extends ViewDataBinding {
  /**
   * Comes from id bottom_content_rl, slot 2 of the Impl's array.
   */
  @NonNull
  public final RelativeLayout bottomContentRl;

  /**
   * Comes from id is_in_list_tv, slot 5.
   */
  @NonNull
  public final TextView isInListTv;

  /**
   * Comes from id mRecyclerView, slot 1.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Comes from id number_string_tv, slot 7, the last slot.
   */
  @NonNull
  public final TextView numberStringTv;

  /**
   * Comes from id number_tv, slot 6.
   */
  @NonNull
  public final TextView numberTv;

  /**
   * Comes from id tv_my_name, slot 4.
   */
  @NonNull
  public final TextView tvMyName;

  /**
   * Comes from id user_img_head, slot 3.
   */
  @NonNull
  public final CircleImageView userImgHead;

  /**
   * The parameters are in field order, not slot order; the Impl does the reordering when it casts.
   */
  protected FragmentRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomContentRl,
      TextView isInListTv,
      RecyclerView mRecyclerView,
      TextView numberStringTv,
      TextView numberTv,
      TextView tvMyName,
      CircleImageView userImgHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContentRl = bottomContentRl;
    this.isInListTv = isInListTv;
    this.mRecyclerView = mRecyclerView;
    this.numberStringTv = numberStringTv;
    this.numberTv = numberTv;
    this.tvMyName = tvMyName;
    this.userImgHead = userImgHead;
  }

  /**
   * attachToRoot decides whether the new layout is added to root; without it, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingListBinding>inflateInternal(inflater, R.layout.fragment_ranking_list, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingListBinding>inflateInternal(inflater, R.layout.fragment_ranking_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_ranking_list.
   */
  public static FragmentRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankingListBinding)bind(component, view, R.layout.fragment_ranking_list);
  }
}
