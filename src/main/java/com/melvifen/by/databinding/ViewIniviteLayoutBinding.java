/*
 * Gives typed access to the views of view_inivite_layout: two TextViews, two EditTexts, a
 * RadioGroup, a LinearLayout and a CircleImageView. A caller either inflates the layout through an
 * inflate overload or wraps an inflated root with bind. Both paths reach ViewDataBinding, which
 * creates the concrete subclass and passes the looked-up views into the protected constructor. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated forms that make the calls.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for view_inivite_layout: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ViewIniviteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup RadioGroup;

  @NonNull
  public final TextView btnSumbit;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final CircleImageView headImgCiv;

  @NonNull
  public final LinearLayout layoutIniviteCode;

  @NonNull
  public final EditText nikeNameEdt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is the field order, not the order of the views in the layout. Subclasses must
   * cast each slot to the matching type before passing it.
   */
  protected ViewIniviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup RadioGroup,
      TextView btnSumbit,
      EditText etInputCode,
      CircleImageView headImgCiv,
      LinearLayout layoutIniviteCode,
      EditText nikeNameEdt,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RadioGroup = RadioGroup;
    this.btnSumbit = btnSumbit;
    this.etInputCode = etInputCode;
    this.headImgCiv = headImgCiv;
    this.layoutIniviteCode = layoutIniviteCode;
    this.nikeNameEdt = nikeNameEdt;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewIniviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIniviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIniviteLayoutBinding>inflateInternal(inflater, R.layout.view_inivite_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewIniviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIniviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ViewIniviteLayoutBinding>inflateInternal(inflater, R.layout.view_inivite_layout, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from view_inivite_layout.
   */
  public static ViewIniviteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIniviteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component and this layout's id go to the base bind, and the general result is narrowed
    // to this type.
    return (ViewIniviteLayoutBinding)bind(component, view, R.layout.view_inivite_layout);
  }
}
