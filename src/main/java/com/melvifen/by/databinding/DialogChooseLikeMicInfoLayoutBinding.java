/*
 * Holds typed references to the ten views of dialog_choose_like_mic_info_layout that carry ids:
 * three RecyclerViews, a CircleImageView from the de.hdodenhof library, text views, an image and
 * two layouts. The inflate overloads build a new tree from the layout resource, and bind attaches
 * to a tree already inflated from it. Overloads without a component substitute DataBindingUtil's
 * default component and forward to the deprecated variants, which call ViewDataBinding to create
 * the concrete subclass and hand it the located views.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for dialog_choose_like_mic_info_layout: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class DialogChooseLikeMicInfoLayoutBinding extends ViewDataBinding {
  /**
   * The layout inflates this class for boss_head, so the circleimageview library must be present
   * at runtime.
   */
  @NonNull
  public final CircleImageView bossHead;

  @NonNull
  public final RelativeLayout bossLayout;

  @NonNull
  public final TextView bossUserNameTv;

  @NonNull
  public final RecyclerView boyMicRv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final RecyclerView girlMicRv;

  @NonNull
  public final LinearLayout micDownUserListLayout;

  @NonNull
  public final RecyclerView micDownUsersRv;

  @NonNull
  public final ImageView selectLikeIv;

  /**
   * Parameters run in alphabetical order of field name, from bossHead to selectLikeIv. A subclass
   * must pass the views in exactly that order, because each parameter is stored as given with no
   * type or id check beyond its declared class.
   */
  protected DialogChooseLikeMicInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView bossHead,
      RelativeLayout bossLayout,
      TextView bossUserNameTv,
      RecyclerView boyMicRv,
      TextView cancelTv,
      TextView commitTv,
      RecyclerView girlMicRv,
      LinearLayout micDownUserListLayout,
      RecyclerView micDownUsersRv,
      ImageView selectLikeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bossHead = bossHead;
    this.bossLayout = bossLayout;
    this.bossUserNameTv = bossUserNameTv;
    this.boyMicRv = boyMicRv;
    this.cancelTv = cancelTv;
    this.commitTv = commitTv;
    this.girlMicRv = girlMicRv;
    this.micDownUserListLayout = micDownUserListLayout;
    this.micDownUsersRv = micDownUsersRv;
    this.selectLikeIv = selectLikeIv;
  }

  @NonNull
  public static DialogChooseLikeMicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component means this call and the four-argument one yield the
    // same binding when no component was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseLikeMicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root and root's parameters apply; when false,
    // a non-null root only shapes the layout parameters of the returned view.
    return ViewDataBinding.<DialogChooseLikeMicInfoLayoutBinding>inflateInternal(inflater, R.layout.dialog_choose_like_mic_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseLikeMicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseLikeMicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false, so the returned view has no
    // parent and no layout parameters.
    return ViewDataBinding.<DialogChooseLikeMicInfoLayoutBinding>inflateInternal(inflater, R.layout.dialog_choose_like_mic_info_layout, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from dialog_choose_like_mic_info_layout.
   */
  public static DialogChooseLikeMicInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseLikeMicInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout id is dialog_choose_like_mic_info_layout,
    // because that id selects which binding class is built.
    return (DialogChooseLikeMicInfoLayoutBinding)bind(component, view, R.layout.dialog_choose_like_mic_info_layout);
  }
}
