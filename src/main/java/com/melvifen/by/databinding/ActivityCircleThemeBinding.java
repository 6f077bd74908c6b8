/*
 * Declares non-null, typed references to the circle theme screen's views, plus static factories
 * that create or attach a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_circle_theme, and every bind overload
 * ends in the library's bind with the same layout id. The library therefore chooses the concrete
 * subclass, which fills these fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and are assigned once in the
 * constructor, in the parameter order that the subclass must follow.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.widget.SuperLikeLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityCircleThemeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final RoundedImageView ivImg;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, which can display animated GIF drawables
   * as well as ordinary images.
   */
  @NonNull
  public final GifImageView ivPlayAnim;

  @NonNull
  public final ImageView ivPulishDynamic;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutCircle;

  @NonNull
  public final LinearLayout layoutCircleInfo;

  @NonNull
  public final LinearLayout layoutEnterRoom;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A SmartRefreshLayout, the pull-to-refresh container from the scwang library; in this layout it
   * sits alongside the recycler list.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final SuperLikeLayout superLikeLayout;

  @NonNull
  public final LinearLayout titleRl;

  @NonNull
  public final ImageView toolbarImgLeft;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvDynamicCount;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTab;

  /**
   * Parameters come in alphabetical field order, not layout order. The concrete subclass in this
   * document passes 0 for _localFieldCount, meaning it tracks no observable fields.
   */
  protected ActivityCircleThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ImageView imagePhoto, RoundedImageView ivImg,
      GifImageView ivPlayAnim, ImageView ivPulishDynamic, LinearLayout layoutBack,
      LinearLayout layoutCircle, LinearLayout layoutCircleInfo, LinearLayout layoutEnterRoom,
      RecyclerView recycler, SmartRefreshLayout refresh, SuperLikeLayout superLikeLayout,
      LinearLayout titleRl, ImageView toolbarImgLeft, TextView toolbarTvTitle,
      TextView tvCollectCount, TextView tvDynamicCount, TextView tvHot, TextView tvLeft,
      TextView tvName, TextView tvTab) {
    // The base class records the root view and the component before the view fields below are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.imagePhoto = imagePhoto;
    this.ivImg = ivImg;
    this.ivPlayAnim = ivPlayAnim;
    this.ivPulishDynamic = ivPulishDynamic;
    this.layoutBack = layoutBack;
    this.layoutCircle = layoutCircle;
    this.layoutCircleInfo = layoutCircleInfo;
    this.layoutEnterRoom = layoutEnterRoom;
    this.recycler = recycler;
    this.refresh = refresh;
    this.superLikeLayout = superLikeLayout;
    this.titleRl = titleRl;
    this.toolbarImgLeft = toolbarImgLeft;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvCollectCount = tvCollectCount;
    this.tvDynamicCount = tvDynamicCount;
    this.tvHot = tvHot;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvTab = tvTab;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCircleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return the binding typed as this class, so callers
    // need no cast.
    return ViewDataBinding.<ActivityCircleThemeBinding>inflateInternal(inflater, R.layout.activity_circle_theme, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, with null as parent and false for
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCircleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means layout parameters on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<ActivityCircleThemeBinding>inflateInternal(inflater, R.layout.activity_circle_theme, null, false, component);
  }

  /**
   * For a view that already exists, such as one set through setContentView; it must be the root of
   * a view inflated from activity_circle_theme.
   */
  public static ActivityCircleThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (ActivityCircleThemeBinding)bind(component, view, R.layout.activity_circle_theme);
  }
}
