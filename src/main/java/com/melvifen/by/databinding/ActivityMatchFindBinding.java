/*
 * Gives typed access to the close icon, round photo and three text views of the
 * activity_match_find layout. An instance comes from one of two paths: inflating the layout
 * through an inflate overload, or wrapping an existing root with bind. Either path ends in
 * ViewDataBinding helpers, which choose the concrete subclass by layout id and pass the located
 * views to the protected constructor. The overloads that omit the component argument fill in
 * DataBindingUtil's default component.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_match_find: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityMatchFindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseMatchFind;

  /**
   * Typed as CircleImageView, so the iv_photo view in the layout must be that class or a subclass,
   * or the cast in the concrete constructor fails.
   */
  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateParty;

  @NonNull
  public final TextView tvSecond;

  protected ActivityMatchFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseMatchFind,
      CircleImageView ivPhoto,
      TextView tvCancel,
      TextView tvCreateParty,
      TextView tvSecond) {
    // The base stores the root and component; _localFieldCount is 0 when called from the concrete
    // class, since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseMatchFind = ivCloseMatchFind;
    this.ivPhoto = ivPhoto;
    this.tvCancel = tvCancel;
    this.tvCreateParty = tvCreateParty;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ActivityMatchFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot matters only when root is non-null; otherwise the inflated tree is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the layout id both to inflate the views and to pick the binding class
    // for them.
    return ViewDataBinding.<ActivityMatchFindBinding>inflateInternal(inflater, R.layout.activity_match_find, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no parent layout params; the caller attaches
    // it.
    return ViewDataBinding.<ActivityMatchFindBinding>inflateInternal(inflater, R.layout.activity_match_find, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_match_find.
   */
  public static ActivityMatchFindBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves the same as inflating through the default
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchFindBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves by layout id in the base class and narrows the general result to this binding type.
    return (ActivityMatchFindBinding)bind(component, view, R.layout.activity_match_find);
  }
}
