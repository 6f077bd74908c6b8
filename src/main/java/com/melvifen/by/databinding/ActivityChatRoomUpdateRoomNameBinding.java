/*
 * Gives typed access to the title bar and the room name EditText in the
 * activity_chat_room_update_room_name layout, which declares no binding variables. The inflate
 * overloads create the views from that layout, and bind wraps a root that is already inflated.
 * Each path passes R.layout.activity_chat_room_update_room_name to ViewDataBinding, whose concrete
 * subclass locates the views and fills the two final fields.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.R;
import com.p.component_base.widget.CustomTitleBar;

/**
 * Binding for activity_chat_room_update_room_name: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityChatRoomUpdateRoomNameBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar mCustomTitleBar;

  @NonNull
  public final EditText roomNameEdt;

  /**
   * The title bar comes first, then the EditText; the count of observed fields goes on to
   * ViewDataBinding.
   */
  protected ActivityChatRoomUpdateRoomNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar mCustomTitleBar,
      EditText roomNameEdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCustomTitleBar = mCustomTitleBar;
    this.roomNameEdt = roomNameEdt;
  }

  @NonNull
  public static ActivityChatRoomUpdateRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless registered, and
    // delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomUpdateRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding cast to this class.
    return ViewDataBinding.<ActivityChatRoomUpdateRoomNameBinding>inflateInternal(inflater, R.layout.activity_chat_room_update_room_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomUpdateRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomUpdateRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root whose layout params from the
    // layout are dropped.
    return ViewDataBinding.<ActivityChatRoomUpdateRoomNameBinding>inflateInternal(inflater, R.layout.activity_chat_room_update_room_name, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_chat_room_update_room_name.
   */
  public static ActivityChatRoomUpdateRoomNameBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomUpdateRoomNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the library create this layout's binding class; any other root breaks
    // the cast.
    return (ActivityChatRoomUpdateRoomNameBinding)bind(component, view, R.layout.activity_chat_room_update_room_name);
  }
}
