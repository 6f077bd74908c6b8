/*
 * Exposes the single list view of activity_select_chat_room as a public final field, and builds
 * the binding through static factories that either inflate that layout or wrap an already inflated
 * root. Overloads without a component fetch DataBindingUtil's default component and forward to
 * deprecated overloads that take one. Those pass R.layout.activity_select_chat_room to
 * ViewDataBinding, which creates the concrete subclass. The subclass locates the list and supplies
 * it through the protected constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

/**
 * Binding for activity_select_chat_room: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivitySelectChatRoomBinding extends ViewDataBinding {
  /**
   * List view, taken by the subclass from slot 1 of its mapped array.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Only subclasses call this, with the list already found in the inflated tree; the subclass
   * gives 0 for _localFieldCount.
   */
  protected ActivitySelectChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static ActivitySelectChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. With attachToRoot true the tree is added to root;
    // otherwise a non-null root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectChatRoomBinding>inflateInternal(inflater, R.layout.activity_select_chat_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectChatRoomBinding>inflateInternal(inflater, R.layout.activity_select_chat_room, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_select_chat_room.
   */
  public static ActivitySelectChatRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.activity_select_chat_room being this class.
    return (ActivitySelectChatRoomBinding)bind(component, view, R.layout.activity_select_chat_room);
  }
}
