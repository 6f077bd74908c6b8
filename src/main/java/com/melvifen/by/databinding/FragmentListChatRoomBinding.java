/*
 * Holds the RecyclerView and the SmartRefreshLayout from fragment_list_chat_room, plus the static
 * factories for this binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads wrap a root that was already inflated. Overloads lacking a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms that take one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_list_chat_room: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class FragmentListChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatRoomItemRv;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  /**
   * Fields are filled by position: the RecyclerView comes first, then the refresh layout, exactly
   * as the subclass passes them.
   */
  protected FragmentListChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatRoomItemRv,
      SmartRefreshLayout layoutRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomItemRv = chatRoomItemRv;
    this.layoutRefresh = layoutRefresh;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated layout is added to root
   * or only takes its layout parameters.
   */
  @NonNull
  public static FragmentListChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root-taking inflate path ends here, with R.layout.fragment_list_chat_room.
    return ViewDataBinding.<FragmentListChatRoomBinding>inflateInternal(inflater, R.layout.fragment_list_chat_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a detached root with no parent layout parameters.
    return ViewDataBinding.<FragmentListChatRoomBinding>inflateInternal(inflater, R.layout.fragment_list_chat_room, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_list_chat_room.
   */
  public static FragmentListChatRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id and casts the result to this type.
    return (FragmentListChatRoomBinding)bind(component, view, R.layout.fragment_list_chat_room);
  }
}
