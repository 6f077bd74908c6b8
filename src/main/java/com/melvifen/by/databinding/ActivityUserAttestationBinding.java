/*
 * Gives typed access to the activity_user_attestation layout and its two views reached by id, an
 * ImageView and a TextView. Instances come from inflate, which inflates
 * R.layout.activity_user_attestation, or from bind, which attaches to a root already inflated from
 * it. In both cases the concrete subclass's constructor supplies the views. The short overloads
 * fill in the default binding component and forward to the long ones.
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

/**
 * Binding for activity_user_attestation: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityUserAttestationBinding extends ViewDataBinding {
  /**
   * Supplied from slot 1 of the mapped bindings by the subclass constructor.
   */
  @NonNull
  public final ImageView backIv;

  /**
   * Supplied from slot 2 of the mapped bindings.
   */
  @NonNull
  public final TextView starTv;

  protected ActivityUserAttestationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv,
      TextView starTv) {
    // The base is set up first; the view fields are assigned afterward and are final, so they
    // cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.starTv = starTv;
  }

  @NonNull
  public static ActivityUserAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated root; when attachToRoot is true, the root is also
    // added to the given parent.
    return ViewDataBinding.<ActivityUserAttestationBinding>inflateInternal(inflater, R.layout.activity_user_attestation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places binding.getRoot() itself.
    return ViewDataBinding.<ActivityUserAttestationBinding>inflateInternal(inflater, R.layout.activity_user_attestation, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_user_attestation.
   */
  public static ActivityUserAttestationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAttestationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base returning the binding made for this layout id.
    return (ActivityUserAttestationBinding)bind(component, view, R.layout.activity_user_attestation);
  }
}
