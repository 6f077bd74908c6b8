/*
 * Declares non-null references to the newer dynamic details screen's views, with inflate and bind
 * factories for R.layout.activity_dynamic_details_new. The inflate overloads route through
 * ViewDataBinding.inflateInternal, and the bind overloads through the library's bind. Either way,
 * the library creates the concrete subclass that supplies these fields. The component-free
 * variants forward DataBindingUtil.getDefaultComponent() to the component-taking ones.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityDynamicDetailsNewBinding extends ViewDataBinding {
  /**
   * A ViewPager from the androidx viewpager library; its pages come from an adapter that callers
   * must set.
   */
  @NonNull
  public final ViewPager chatRoomVp;

  @NonNull
  public final EditText dynamicEdCommentInput;

  @NonNull
  public final LinearLayout dynamicLlCommentInput;

  @NonNull
  public final CircleImageView ivImage;

  /**
   * Both ivImage and ivImg are CircleImageView, so they are two separate views of the same type.
   */
  @NonNull
  public final CircleImageView ivImg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutSelectCircle;

  /**
   * Declared as ImageView, so callers set images on it rather than text.
   */
  @NonNull
  public final ImageView tvCollect;

  @NonNull
  public final CollapsibleTextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so only generic View methods such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View viewCommentCount;

  @NonNull
  public final View viewLineLike;

  @NonNull
  public final View viewShareCount;

  /**
   * Parameters follow alphabetical field order, and each is stored unchanged in the field of the
   * same name.
   */
  protected ActivityDynamicDetailsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager chatRoomVp, EditText dynamicEdCommentInput,
      LinearLayout dynamicLlCommentInput, CircleImageView ivImage, CircleImageView ivImg,
      ImageView ivLike, ImageView ivShare, LinearLayout layoutFollow,
      LinearLayout layoutSelectCircle, ImageView tvCollect, CollapsibleTextView tvComment,
      TextView tvCommentCount, TextView tvLikeCount, TextView tvName, TextView tvShareCount,
      TextView tvText, TextView tvTime, View viewCommentCount, View viewLineLike,
      View viewShareCount) {
    // The base constructor runs first and records the component, the root and the local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomVp = chatRoomVp;
    this.dynamicEdCommentInput = dynamicEdCommentInput;
    this.dynamicLlCommentInput = dynamicLlCommentInput;
    this.ivImage = ivImage;
    this.ivImg = ivImg;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.layoutFollow = layoutFollow;
    this.layoutSelectCircle = layoutSelectCircle;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvShareCount = tvShareCount;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.viewCommentCount = viewCommentCount;
    this.viewLineLike = viewLineLike;
    this.viewShareCount = viewShareCount;
  }

  @NonNull
  public static ActivityDynamicDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, forwarding to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityDynamicDetailsNewBinding>inflateInternal(inflater, R.layout.activity_dynamic_details_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is detached and its layout parameters have no
    // parent to resolve against.
    return ViewDataBinding.<ActivityDynamicDetailsNewBinding>inflateInternal(inflater, R.layout.activity_dynamic_details_new, null, false, component);
  }

  /**
   * Creates or returns the binding for an existing view inflated from
   * activity_dynamic_details_new.
   */
  public static ActivityDynamicDetailsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this class with a cast.
    return (ActivityDynamicDetailsNewBinding)bind(component, view, R.layout.activity_dynamic_details_new);
  }
}
