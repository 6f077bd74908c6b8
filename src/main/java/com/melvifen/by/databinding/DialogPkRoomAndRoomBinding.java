/*
 * Provides typed fields for the ten views of dialog_pk_room_and_room that carry ids, among them
 * two EditTexts for a room id and a theme, a RecyclerView and several text views. The inflate
 * overloads create the tree from that layout resource, and bind adopts a tree already inflated
 * from it. Calls without a component use DataBindingUtil's default component and go through the
 * deprecated overloads to ViewDataBinding, which builds the concrete subclass and passes in the
 * views.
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
 * Binding for dialog_pk_room_and_room: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class DialogPkRoomAndRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coverIv;

  /**
   * Holds the room id input; the binding reads and writes nothing in it, so any parsing or
   * validation belongs to callers.
   */
  @NonNull
  public final EditText etPkRoomId;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final TextView roomThemeTv;

  @NonNull
  public final RecyclerView rvSelectTime;

  @NonNull
  public final TextView searchRoomIdTv;

  @NonNull
  public final LinearLayout searchRoomLl;

  @NonNull
  public final TextView startRoomPkTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The ten views arrive in alphabetical order of field name, from cancelTv to tvTitle; a subclass
   * must pass them in this exact order.
   */
  protected DialogPkRoomAndRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv,
      ImageView coverIv,
      EditText etPkRoomId,
      EditText etTheme,
      TextView roomThemeTv,
      RecyclerView rvSelectTime,
      TextView searchRoomIdTv,
      LinearLayout searchRoomLl,
      TextView startRoomPkTv,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.coverIv = coverIv;
    this.etPkRoomId = etPkRoomId;
    this.etTheme = etTheme;
    this.roomThemeTv = roomThemeTv;
    this.rvSelectTime = rvSelectTime;
    this.searchRoomIdTv = searchRoomIdTv;
    this.searchRoomLl = searchRoomLl;
    this.startRoomPkTv = startRoomPkTv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPkRoomAndRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this overload behave like the four-argument one when no
    // component was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPkRoomAndRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false it stays detached, and a
    // non-null root only informs its layout parameters.
    return ViewDataBinding.<DialogPkRoomAndRoomBinding>inflateInternal(inflater, R.layout.dialog_pk_room_and_room, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPkRoomAndRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPkRoomAndRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned view.
    return ViewDataBinding.<DialogPkRoomAndRoomBinding>inflateInternal(inflater, R.layout.dialog_pk_room_and_room, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from dialog_pk_room_and_room.
   */
  public static DialogPkRoomAndRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPkRoomAndRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so this cast holds only for a tree inflated from
    // dialog_pk_room_and_room.
    return (DialogPkRoomAndRoomBinding)bind(component, view, R.layout.dialog_pk_room_and_room);
  }
}
