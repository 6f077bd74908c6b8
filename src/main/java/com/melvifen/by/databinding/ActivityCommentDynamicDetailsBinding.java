/*
 * Declares non-null references to the comment and dynamic details screen's views, including a
 * header, a refreshable list and a comment input row, with static factories for that layout. Both
 * inflate paths reach ViewDataBinding.inflateInternal with
 * R.layout.activity_comment_dynamic_details. Both bind paths hand the view and the same layout id
 * to the library's bind, which chooses the concrete subclass. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCommentDynamicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText dynamicEdCommentInput;

  @NonNull
  public final LinearLayout dynamicLlCommentInput;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final LinearLayout layoutHeadTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in alphabetical field order. The subclass in this document supplies them from
   * slots 9, 8, 3, 2, 7, 1, 6, 4 and 5, and passes 0 observable fields.
   */
  protected ActivityCommentDynamicDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText dynamicEdCommentInput, LinearLayout dynamicLlCommentInput,
      CircleImageView ivImage, LinearLayout layoutHeadTitle, RecyclerView recycler,
      SmartRefreshLayout refresh, TextView tvContent, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicEdCommentInput = dynamicEdCommentInput;
    this.dynamicLlCommentInput = dynamicLlCommentInput;
    this.ivImage = ivImage;
    this.layoutHeadTitle = layoutHeadTitle;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityCommentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a component set through DataBindingUtil applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true, following LayoutInflater
    // rules.
    return ViewDataBinding.<ActivityCommentDynamicDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_dynamic_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityCommentDynamicDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_dynamic_details, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_comment_dynamic_details, rather than
   * inflating a new one.
   */
  public static ActivityCommentDynamicDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDynamicDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's type.
    return (ActivityCommentDynamicDetailsBinding)bind(component, view, R.layout.activity_comment_dynamic_details);
  }
}
