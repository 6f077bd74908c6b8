/*
 * Exposes fourteen views of activity_room_manage as public final fields: a title bar, two images,
 * an edit text, two text views and eight linear layouts. Static factories build the binding by
 * inflating that layout or by wrapping a root already inflated from it. Overloads that take no
 * component fetch DataBindingUtil's default component and forward to deprecated overloads that
 * take one. Those pass R.layout.activity_room_manage to ViewDataBinding, which creates the
 * concrete subclass. The subclass finds each view and supplies all fourteen through the protected
 * constructor.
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

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_room_manage: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityRoomManageBinding extends ViewDataBinding {
  /**
   * Image view taken by the subclass from slot 8 of its mapped array.
   */
  @NonNull
  public final ImageView backgroundIv;

  /**
   * Layout taken from slot 14, the last slot.
   */
  @NonNull
  public final LinearLayout historyMoneyLl;

  /**
   * Layout taken from slot 11.
   */
  @NonNull
  public final LinearLayout layoutBan;

  /**
   * Layout taken from slot 12.
   */
  @NonNull
  public final LinearLayout layoutBlackList;

  /**
   * Layout taken from slot 13.
   */
  @NonNull
  public final LinearLayout layoutRoomLog;

  /**
   * Title bar, taken from slot 1.
   */
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  /**
   * Image view taken from slot 2.
   */
  @NonNull
  public final ImageView roomImg;

  /**
   * Editable text field taken from slot 4; it lives inside the layout from slot 3 in the tree
   * order that sViewsWithIds records.
   */
  @NonNull
  public final EditText roomNameEdt;

  /**
   * Layout taken from slot 3.
   */
  @NonNull
  public final LinearLayout roomNameLl;

  /**
   * Layout taken from slot 9.
   */
  @NonNull
  public final LinearLayout toAdminListLl;

  /**
   * Layout taken from slot 7.
   */
  @NonNull
  public final LinearLayout toSelectBackgroundLl;

  /**
   * Text view taken from slot 10.
   */
  @NonNull
  public final TextView tvCount;

  /**
   * Layout taken from slot 5.
   */
  @NonNull
  public final LinearLayout welcomeContentLl;

  /**
   * Text view taken from slot 6.
   */
  @NonNull
  public final TextView welcomeContentTv;

  /**
   * Only subclasses call this. The parameters are sorted by field name, not by slot, so a subclass
   * must pass each view in this exact order. The subclass gives 0 for _localFieldCount.
   */
  protected ActivityRoomManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundIv,
      LinearLayout historyMoneyLl,
      LinearLayout layoutBan,
      LinearLayout layoutBlackList,
      LinearLayout layoutRoomLog,
      CustomTitleBar mCustomTitleBar,
      ImageView roomImg,
      EditText roomNameEdt,
      LinearLayout roomNameLl,
      LinearLayout toAdminListLl,
      LinearLayout toSelectBackgroundLl,
      TextView tvCount,
      LinearLayout welcomeContentLl,
      TextView welcomeContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.historyMoneyLl = historyMoneyLl;
    this.layoutBan = layoutBan;
    this.layoutBlackList = layoutBlackList;
    this.layoutRoomLog = layoutRoomLog;
    this.mCustomTitleBar = mCustomTitleBar;
    this.roomImg = roomImg;
    this.roomNameEdt = roomNameEdt;
    this.roomNameLl = roomNameLl;
    this.toAdminListLl = toAdminListLl;
    this.toSelectBackgroundLl = toSelectBackgroundLl;
    this.tvCount = tvCount;
    this.welcomeContentLl = welcomeContentLl;
    this.welcomeContentTv = welcomeContentTv;
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. With attachToRoot true the inflated tree joins root;
    // otherwise a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomManageBinding>inflateInternal(inflater, R.layout.activity_room_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomManageBinding>inflateInternal(inflater, R.layout.activity_room_manage, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_room_manage.
   */
  public static ActivityRoomManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.activity_room_manage being this class.
    return (ActivityRoomManageBinding)bind(component, view, R.layout.activity_room_manage);
  }
}
