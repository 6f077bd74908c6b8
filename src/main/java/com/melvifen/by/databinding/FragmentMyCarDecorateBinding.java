/*
 * Gives typed access to the sixteen view fields of fragment_my_car_decorate, plus static
 * factories. Among these views are two SVGA player views, a circular image view, a RecyclerView,
 * and several level labels and containers. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_my_car_decorate, and the bind overloads
 * reach ViewDataBinding.bind with the same id, so the subclass for that layout constructs the
 * instance. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_my_car_decorate: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentMyCarDecorateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLl;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView ivGlamourLevel;

  /**
   * The subclass casts the view found for iv_photo to this class, so the layout must declare that
   * view as a CircleImageView.
   */
  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final LinearLayout layoutGlamour;

  @NonNull
  public final LinearLayout layoutHaveData;

  @NonNull
  public final LinearLayout layoutLevel;

  /**
   * SVGAImageView comes from com.opensource.svgaplayer, so that library must be on the classpath
   * for this class to load; rightSva has the same type.
   */
  @NonNull
  public final SVGAImageView leftSva;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SVGAImageView rightSva;

  @NonNull
  public final TextView tvGlamourLevel;

  @NonNull
  public final TextView tvMySeat;

  @NonNull
  public final TextView tvWealthLevel;

  @NonNull
  public final ImageView urlIv;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Several share a type, such as three LinearLayouts and four TextViews, so swapping two
   * of them in a subclass call still compiles but wires the wrong views.
   */
  protected FragmentMyCarDecorateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLl,
      RelativeLayout contentView,
      ImageView ivGlamourLevel,
      CircleImageView ivPhoto,
      ImageView ivWealthLevel,
      LinearLayout layoutGlamour,
      LinearLayout layoutHaveData,
      LinearLayout layoutLevel,
      SVGAImageView leftSva,
      TextView nameTv,
      RecyclerView recyclerview,
      SVGAImageView rightSva,
      TextView tvGlamourLevel,
      TextView tvMySeat,
      TextView tvWealthLevel,
      ImageView urlIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLl = contentLl;
    this.contentView = contentView;
    this.ivGlamourLevel = ivGlamourLevel;
    this.ivPhoto = ivPhoto;
    this.ivWealthLevel = ivWealthLevel;
    this.layoutGlamour = layoutGlamour;
    this.layoutHaveData = layoutHaveData;
    this.layoutLevel = layoutLevel;
    this.leftSva = leftSva;
    this.nameTv = nameTv;
    this.recyclerview = recyclerview;
    this.rightSva = rightSva;
    this.tvGlamourLevel = tvGlamourLevel;
    this.tvMySeat = tvMySeat;
    this.tvWealthLevel = tvWealthLevel;
    this.urlIv = urlIv;
  }

  @NonNull
  public static FragmentMyCarDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCarDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged. With attachToRoot false, the new view
    // takes layout parameters from root but is not added to it.
    return ViewDataBinding.<FragmentMyCarDecorateBinding>inflateInternal(inflater, R.layout.fragment_my_car_decorate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCarDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCarDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCarDecorateBinding>inflateInternal(inflater, R.layout.fragment_my_car_decorate, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_my_car_decorate.
   */
  public static FragmentMyCarDecorateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCarDecorateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the fragment_my_car_decorate id selects this layout's binding
    // subclass in the base class.
    return (FragmentMyCarDecorateBinding)bind(component, view, R.layout.fragment_my_car_decorate);
  }
}
