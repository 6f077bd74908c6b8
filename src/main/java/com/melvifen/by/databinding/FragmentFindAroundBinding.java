/*
 * Exposes twenty-three typed view references from the fragment_find_around layout, plus the static
 * entry points that produce them. Callers either inflate the layout through an inflate overload or
 * wrap an already inflated root through bind. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_find_around. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms that take one. A subclass supplies the view instances through the protected constructor,
 * so this type only holds them for callers.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;
import com.melvifen.by.widget.AutoHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binding for fragment_find_around: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentFindAroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgRecommend;

  @NonNull
  public final ImageView ivGoRank;

  @NonNull
  public final ImageView ivMoreExtended;

  @NonNull
  public final ImageView ivMoreParty;

  @NonNull
  public final ImageView ivPartyTop;

  @NonNull
  public final ImageView ivSecondTop;

  @NonNull
  public final ImageView ivThirdTop;

  @NonNull
  public final RelativeLayout layoutBgRecommend;

  @NonNull
  public final LinearLayout layoutGoRank;

  @NonNull
  public final LinearLayout layoutMyRoom;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvFindFriends;

  @NonNull
  public final RecyclerView rvFriendsPlay;

  @NonNull
  public final RecyclerView rvMyJoinCircle;

  @NonNull
  public final SlidingTabLayout tl10;

  @NonNull
  public final TextView tvAllPerson;

  @NonNull
  public final TextView tvExtended;

  @NonNull
  public final TextView tvMatchFind;

  @NonNull
  public final TextView tvMatchNum;

  @NonNull
  public final TextView tvPartys;

  @NonNull
  public final AutoHeightViewPager viewpager;

  /**
   * Argument order is the contract with the subclass, because fields are filled by position. For
   * example, the seven ImageView arguments land in ivBgRecommend through ivThirdTop in the order
   * given. Swapping two arguments of the same type would compile and silently swap the fields.
   */
  protected FragmentFindAroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgRecommend,
      ImageView ivGoRank,
      ImageView ivMoreExtended,
      ImageView ivMoreParty,
      ImageView ivPartyTop,
      ImageView ivSecondTop,
      ImageView ivThirdTop,
      RelativeLayout layoutBgRecommend,
      LinearLayout layoutGoRank,
      LinearLayout layoutMyRoom,
      Banner mBanner,
      NestedScrollView mNestedScrollView,
      SmartRefreshLayout refresh,
      RecyclerView rvFindFriends,
      RecyclerView rvFriendsPlay,
      RecyclerView rvMyJoinCircle,
      SlidingTabLayout tl10,
      TextView tvAllPerson,
      TextView tvExtended,
      TextView tvMatchFind,
      TextView tvMatchNum,
      TextView tvPartys,
      AutoHeightViewPager viewpager) {
    // The component, root and local field count go to ViewDataBinding before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgRecommend = ivBgRecommend;
    this.ivGoRank = ivGoRank;
    this.ivMoreExtended = ivMoreExtended;
    this.ivMoreParty = ivMoreParty;
    this.ivPartyTop = ivPartyTop;
    this.ivSecondTop = ivSecondTop;
    this.ivThirdTop = ivThirdTop;
    this.layoutBgRecommend = layoutBgRecommend;
    this.layoutGoRank = layoutGoRank;
    this.layoutMyRoom = layoutMyRoom;
    this.mBanner = mBanner;
    this.mNestedScrollView = mNestedScrollView;
    this.refresh = refresh;
    this.rvFindFriends = rvFindFriends;
    this.rvFriendsPlay = rvFriendsPlay;
    this.rvMyJoinCircle = rvMyJoinCircle;
    this.tl10 = tl10;
    this.tvAllPerson = tvAllPerson;
    this.tvExtended = tvExtended;
    this.tvMatchFind = tvMatchFind;
    this.tvMatchNum = tvMatchNum;
    this.tvPartys = tvPartys;
    this.viewpager = viewpager;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the new layout is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFindAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root-taking overload above funnels into this one. inflateInternal inflates
   * R.layout.fragment_find_around and returns the binding for the new root.
   */
  @Deprecated
  @NonNull
  public static FragmentFindAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindAroundBinding>inflateInternal(inflater, R.layout.fragment_find_around, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentFindAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view is detached.
    return ViewDataBinding.<FragmentFindAroundBinding>inflateInternal(inflater, R.layout.fragment_find_around, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_find_around.
   */
  public static FragmentFindAroundBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindAroundBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id and casts the result to this type.
    return (FragmentFindAroundBinding)bind(component, view, R.layout.fragment_find_around);
  }
}
