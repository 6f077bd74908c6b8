/*
 * Gives typed access to the five views of fragment_my_seat_decorate that have ids: an SVGA player
 * view, a circular image view, a container, a RecyclerView and a text label. The inflate overloads
 * pass R.layout.fragment_my_seat_decorate to ViewDataBinding.inflateInternal, and the bind
 * overloads pass it to ViewDataBinding.bind, so the subclass for that layout is what gets built.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Binding for fragment_my_seat_decorate: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentMySeatDecorateBinding extends ViewDataBinding {
  /**
   * The type comes from com.opensource.svgaplayer, and the subclass casts the view mapped from
   * iv_image to it, so the layout must declare that view with this class.
   */
  @NonNull
  public final SVGAImageView ivImage;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final LinearLayout layoutHaveData;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvMySeat;

  /**
   * Views arrive in alphabetical order of field name. The subclass must cast each array slot to
   * the matching parameter type, and a slot holding a different view type fails with
   * ClassCastException.
   */
  protected FragmentMySeatDecorateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView ivImage,
      CircleImageView ivPhoto,
      LinearLayout layoutHaveData,
      RecyclerView recyclerview,
      TextView tvMySeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivPhoto = ivPhoto;
    this.layoutHaveData = layoutHaveData;
    this.recyclerview = recyclerview;
    this.tvMySeat = tvMySeat;
  }

  @NonNull
  public static FragmentMySeatDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySeatDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMySeatDecorateBinding>inflateInternal(inflater, R.layout.fragment_my_seat_decorate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMySeatDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMySeatDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent returns the root detached, with no layout parameters from a container.
    return ViewDataBinding.<FragmentMySeatDecorateBinding>inflateInternal(inflater, R.layout.fragment_my_seat_decorate, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_my_seat_decorate.
   */
  public static FragmentMySeatDecorateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMySeatDecorateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMySeatDecorateBinding)bind(component, view, R.layout.fragment_my_seat_decorate);
  }
}
