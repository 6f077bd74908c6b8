/*
 * Gives typed access to six views of the fragment_blind_date layout that carry ids: a
 * RelativeLayout container, two RecyclerViews, two ImageViews and a TextView. The inflate
 * overloads create a new tree from that layout resource, and bind attaches to one already inflated
 * from it. Calls without a component use DataBindingUtil's default one and pass through the
 * deprecated overloads to ViewDataBinding, which creates the concrete subclass and supplies the
 * located views to the constructor below.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

/**
 * Binding for fragment_blind_date: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentBlindDateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout blindDateMicContentRl;

  @NonNull
  public final ImageView blindDateStepIv;

  @NonNull
  public final RecyclerView boyMicRl;

  @NonNull
  public final RecyclerView girlMicRl;

  @NonNull
  public final ImageView smallAnimationIv;

  @NonNull
  public final TextView starBlindDateTv;

  /**
   * Parameters follow alphabetical order of field name, from blindDateMicContentRl to
   * starBlindDateTv; a subclass must pass the views in that order, since each is stored as given.
   */
  protected FragmentBlindDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout blindDateMicContentRl,
      ImageView blindDateStepIv,
      RecyclerView boyMicRl,
      RecyclerView girlMicRl,
      ImageView smallAnimationIv,
      TextView starBlindDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blindDateMicContentRl = blindDateMicContentRl;
    this.blindDateStepIv = blindDateStepIv;
    this.boyMicRl = boyMicRl;
    this.girlMicRl = girlMicRl;
    this.smallAnimationIv = smallAnimationIv;
    this.starBlindDateTv = starBlindDateTv;
  }

  @NonNull
  public static FragmentBlindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component makes this equivalent to the four-argument overload when no
    // component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree under root; false returns it detached, and a non-null root
    // then only supplies its layout parameters.
    return ViewDataBinding.<FragmentBlindDateBinding>inflateInternal(inflater, R.layout.fragment_blind_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlindDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and has no layout parameters.
    return ViewDataBinding.<FragmentBlindDateBinding>inflateInternal(inflater, R.layout.fragment_blind_date, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_blind_date.
   */
  public static FragmentBlindDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlindDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by this layout id, so the cast holds only for a tree inflated
    // from fragment_blind_date.
    return (FragmentBlindDateBinding)bind(component, view, R.layout.fragment_blind_date);
  }
}
