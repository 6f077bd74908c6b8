/*
 * Gives typed access to the eleven views of dialog_new_room_pk_layout that have ids, including the
 * theme input etTheme, two RecyclerViews and the start and cancel text views. inflate creates the
 * tree from that layout resource, and bind wraps an existing tree inflated from it. The public
 * overloads without a component add DataBindingUtil's default component and delegate to the
 * deprecated ones, where ViewDataBinding builds the concrete subclass and supplies each located
 * view to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

/**
 * Binding for dialog_new_room_pk_layout: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class DialogNewRoomPkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancleTv;

  /**
   * An EditText, so callers read the entered theme from it; the binding itself never writes to it.
   */
  @NonNull
  public final EditText etTheme;

  @NonNull
  public final ImageView hostHeadIv;

  @NonNull
  public final LinearLayout hostMicLl;

  @NonNull
  public final TextView hostNameTv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutHost;

  @NonNull
  public final RecyclerView rvSelectPk;

  @NonNull
  public final RecyclerView rvSelectTime;

  @NonNull
  public final TextView startRoomPkTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eleven views in alphabetical order of field name, from cancleTv to tvTitle; a subclass must
   * keep this order, as each argument is stored unchecked except for its declared type.
   */
  protected DialogNewRoomPkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancleTv,
      EditText etTheme,
      ImageView hostHeadIv,
      LinearLayout hostMicLl,
      TextView hostNameTv,
      ImageView ivSelect,
      LinearLayout layoutHost,
      RecyclerView rvSelectPk,
      RecyclerView rvSelectTime,
      TextView startRoomPkTv,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancleTv = cancleTv;
    this.etTheme = etTheme;
    this.hostHeadIv = hostHeadIv;
    this.hostMicLl = hostMicLl;
    this.hostNameTv = hostNameTv;
    this.ivSelect = ivSelect;
    this.layoutHost = layoutHost;
    this.rvSelectPk = rvSelectPk;
    this.rvSelectTime = rvSelectTime;
    this.startRoomPkTv = startRoomPkTv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogNewRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equivalent to the four-argument one
    // whenever no custom component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree under root; false leaves it detached, with a non-null
    // root used only to derive the root view's layout parameters.
    return ViewDataBinding.<DialogNewRoomPkLayoutBinding>inflateInternal(inflater, R.layout.dialog_new_room_pk_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is involved, so the caller must supply layout parameters or attach the returned
    // root itself.
    return ViewDataBinding.<DialogNewRoomPkLayoutBinding>inflateInternal(inflater, R.layout.dialog_new_room_pk_layout, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from dialog_new_room_pk_layout.
   */
  public static DialogNewRoomPkLayoutBinding bind(@NonNull View view) {
    // Fails for a view whose tree came from any other layout, since the library chooses the
    // binding by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewRoomPkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is safe only because the library chooses the binding class from the layout id given
    // here.
    return (DialogNewRoomPkLayoutBinding)bind(component, view, R.layout.dialog_new_room_pk_layout);
  }
}
