/*
 * Holds a reference to the single list view of one layout and offers static inflate and bind entry
 * points. These pass the layout's id to the data binding library, which builds the concrete
 * subclass and supplies the view to the constructor. No bindable variables are declared.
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

public abstract class FragmentDefaultBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView chatRoomVisitorRv;

  /**
   * The list view arrives already found by the subclass and is stored once in a final field.
   */
  protected FragmentDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatRoomVisitorRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomVisitorRv = chatRoomVisitorRv;
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDefaultBinding>inflateInternal(inflater, R.layout.fragment_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root comes back unattached and without parent layout
    // params; attaching it is up to the caller.
    return ViewDataBinding.<FragmentDefaultBinding>inflateInternal(inflater, R.layout.fragment_default, null, false, component);
  }

  public static FragmentDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the concrete class from this layout id.
    return (FragmentDefaultBinding)bind(component, view, R.layout.fragment_default);
  }
}
