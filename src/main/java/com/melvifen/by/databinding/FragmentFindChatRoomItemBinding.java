/*
 * Holds the single RecyclerView from fragment_find_chat_room_item, plus the static ways to obtain
 * it. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a root that is already inflated. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the forms that take one.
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
 * Binding for fragment_find_chat_room_item: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentFindChatRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes the view it found by id, and rvList is stored as passed.
   */
  protected FragmentFindChatRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentFindChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common end of the root-taking inflate calls. attachToRoot true adds the new layout to root;
   * false only uses root for layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentFindChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindChatRoomItemBinding>inflateInternal(inflater, R.layout.fragment_find_chat_room_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout detached, with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentFindChatRoomItemBinding>inflateInternal(inflater, R.layout.fragment_find_chat_room_item, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_find_chat_room_item.
   */
  public static FragmentFindChatRoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindChatRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id and casts it to this type.
    return (FragmentFindChatRoomItemBinding)bind(component, view, R.layout.fragment_find_chat_room_item);
  }
}
