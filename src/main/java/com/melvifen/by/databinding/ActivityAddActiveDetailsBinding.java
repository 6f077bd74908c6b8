/*
 * Typed view holder for activity_add_active_details, exposing the name field, the large and small
 * picture areas with their images and add markers, and the delete text. Callers get an instance
 * from the inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout
 * id. They can also call bind on a view already inflated from this layout. In both cases the
 * binder mapper picks the concrete subclass from the layout id, and that subclass fills every view
 * field in its constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;

/**
 * Binding for activity_add_active_details: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAddActiveDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBigPic;

  @NonNull
  public final ImageView ivBigShowAdd;

  @NonNull
  public final ImageView ivShowSmallAdd;

  @NonNull
  public final ImageView ivSmallPicShow;

  @NonNull
  public final RelativeLayout layoutBigPic;

  @NonNull
  public final RelativeLayout layoutSmallPic;

  @NonNull
  public final TextView tvDel;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the views in the
   * layout. A subclass must pass views in exactly this order: five of them share ImageView or
   * RelativeLayout types, so a swap would still compile.
   */
  protected ActivityAddActiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName,
      ImageView ivBigPic,
      ImageView ivBigShowAdd,
      ImageView ivShowSmallAdd,
      ImageView ivSmallPicShow,
      RelativeLayout layoutBigPic,
      RelativeLayout layoutSmallPic,
      TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivBigPic = ivBigPic;
    this.ivBigShowAdd = ivBigShowAdd;
    this.ivShowSmallAdd = ivShowSmallAdd;
    this.ivSmallPicShow = ivSmallPicShow;
    this.layoutBigPic = layoutBigPic;
    this.layoutSmallPic = layoutSmallPic;
    this.tvDel = tvDel;
  }

  @NonNull
  public static ActivityAddActiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component; otherwise the same as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddActiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with a non-null root and false it only
    // takes layout parameters from root.
    return ViewDataBinding.<ActivityAddActiveDetailsBinding>inflateInternal(inflater, R.layout.activity_add_active_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddActiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddActiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityAddActiveDetailsBinding>inflateInternal(inflater, R.layout.activity_add_active_details, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_add_active_details.
   */
  public static ActivityAddActiveDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddActiveDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder mapper resolves the concrete binding from this layout id, and the cast narrows
    // its general result.
    return (ActivityAddActiveDetailsBinding)bind(component, view, R.layout.activity_add_active_details);
  }
}
